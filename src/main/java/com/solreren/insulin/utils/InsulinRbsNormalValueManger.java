package com.solreren.insulin.utils;

/**
 * The limits are static. They are shared by the whole process, not by one instance, and INSTANCE
 * is the only instance.
 */
public final class InsulinRbsNormalValueManger {

    public static final int SLOT_COUNT = 8;

    /**
     * Defaults: post-meal 90–120, fasting 90–125, overall 90–125.
     */
    public static int postMealUpperLimit = 120;
    public static int postMealLowerLimit = 90;

    public static final InsulinRbsNormalValueManger INSTANCE = new InsulinRbsNormalValueManger();

    private InsulinRbsNormalValueManger() {}

    /**
     *
     * @return the upper limit of post meal rbs
     */
    public final int getPostMealUpperLimit() {
        return postMealUpperLimit;
    }

    /**
     *
     * @return the lower limit of post meal rbs
     */
    public final int getPostMealLowerLimit() {
        return postMealLowerLimit;
    }

    public static int fastingLowerLimit = 90;

    public static int fastingUpperLimit = 125;

    /**
     *
     * @return the lower limit of fasting rbs
     */
    public final int getFastingLowerLimit() {
        return fastingLowerLimit;
    }

    /**
     *
     * @return the upper limit of fasting rbs
     */
    public final int getFastingUpperLimit() {
        return fastingUpperLimit;
    }


    public static int upperRbsThreshold = 125;

    /**
     *
     * @return the upper limit of rbs
     */
    public final int getUpperRbsThreshold() {
        return upperRbsThreshold;
    }


    public static int lowerRbsThreshold = 90;

    /**
     *
     * @return the lower limit of rbs
     */
    public final int getLowerRbsThreshold() {
        return lowerRbsThreshold;
    }


    private static boolean rbsCheckEnabled = true;

    /**
     *
     * @return true if the rbs check is enabled
     */
    public final boolean isRbsCheckEnabled() {
        return rbsCheckEnabled;
    }

    /**
     * Every setter stores the value exactly as given. No setter checks that a lower limit stays at
     * or below its upper limit, so callers must keep that order.
     */
    public final void setPostMealUpperLimit(int value) {
        postMealUpperLimit = value;
    }

    public final void setPostMealLowerLimit(int value) {
        postMealLowerLimit = value;
    }

    public final void setFastingLowerLimit(int value) {
        fastingLowerLimit = value;
    }

    public final void setFastingUpperLimit(int value) {
        fastingUpperLimit = value;
    }

    public final void setUpperRbsThreshold(int value) {
        upperRbsThreshold = value;
    }

    public final void setLowerRbsThreshold(int value) {
        lowerRbsThreshold = value;
    }

    public final void setRbsCheckEnabled(boolean value) {
        rbsCheckEnabled = value;
    }
}
