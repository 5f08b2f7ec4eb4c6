package com.solreren.insulin.utils;

import java.util.Comparator;
import java.util.List;

import com.solreren.repository.patient.model.insulin.InsulinSchedule;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders schedules by meal: BREAKFAST 0, LUNCH 1, DINNER 2, BEDTIME 3.
 */
public final class InsulinRbsSortingUtils {
    public static final InsulinRbsSortingUtils INSTANCE = new InsulinRbsSortingUtils();

    private InsulinRbsSortingUtils() {}

    /**
     * Determines the rank of a given meal type for sorting purposes.
     * <p>
     * The rank dictates the order in which meals are sorted (lower values come first).
     *
     * @param mealType The name of the meal type (e.g., "LUNCH", "DINNER").
     * @return An integer rank for the meal type.
     * - -1 if the meal type is not recognized, placing it first.
     */
    private static int rankOfMealType(String mealType) {
        // Matching is exact and case-sensitive. "lunch" or an unknown key ranks -1, like null.
        if (mealType == null) return -1;
        switch (mealType) {
            case "LUNCH":
                return 1;
            case "DINNER":
                return 2;
            case "BEDTIME":
                return 3;
            case "BREAKFAST":
                return 0;
            default:
                return -1;
        }
    }

    /**
     * Sorts a list of insulin schedules based on the predefined rank of their meal types.
     *
     * @param schedules The list of {@link InsulinSchedule} to sort.
     * @return The sorted list of schedules.
     */
    public static List<InsulinSchedule> sortInsulinRbsSchedules(List<InsulinSchedule> schedules) {
        // A null or one-element list comes back unchanged. Otherwise the same list instance is
        // returned, not a copy.
        if (schedules == null || schedules.size() <= 1) {
            return schedules;
        }
        CollectionsKt.sortWith(schedules, new Comparator<InsulinSchedule>() {
            @Override
            public int compare(InsulinSchedule o1, InsulinSchedule o2) {
                // The elements must be non-null, because getLookupKey is called on each one. Ranks
                // are small ints, so this comparison cannot overflow.
                return ComparisonsKt.compareValues(
                        rankOfMealType(o1.getLookupKey()),
                        rankOfMealType(o2.getLookupKey())
                );
            }
        });
        return schedules;
    }
}
