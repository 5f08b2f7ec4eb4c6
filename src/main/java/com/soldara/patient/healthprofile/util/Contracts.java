/*
 * Gathers, in one place, the exact string values used for health profile fields: blood group
 * codes, uppercase category keys, sex values and yes/no/occasionally answers. Code that writes
 * these values and code that reads them back can then share one spelling.
 */
package com.soldara.patient.healthprofile.util;

public final class Contracts {
    public static final String ART_KEY = "ART";
    /**
     * Blood group keys are the group letters followed by a sign, for example AB- for AB negative.
     * Any value compared against them must use the same letters and symbol exactly.
     */
    public static final String BLOOD_GROUP_AB_NEGATIVE_KEY = "AB-";
    public static final String BLOOD_GROUP_AB_POSITIVE_KEY = "AB+";
    public static final String BLOOD_GROUP_A_NEGATIVE_KEY = "A-";
    public static final String BLOOD_GROUP_A_POSITIVE_KEY = "A+";
    public static final String BLOOD_GROUP_B_NEGATIVE_KEY = "B-";
    public static final String BLOOD_GROUP_B_POSITIVE_KEY = "B+";
    public static final String BLOOD_GROUP_O_NEGATIVE_KEY = "O-";
    public static final String BLOOD_GROUP_O_POSITIVE_KEY = "O+";
    public static final String COOKING_KEY = "COOKING";
    public static final String DANCING_KEY = "DANCING";
    public static final String DUST_KEY = "DUST";
    public static final String ENVIRONMENT_KEY = "ENVIRONMENT";
    /**
     * FEMALE, MALE and OTHERS are lowercase while the category keys are uppercase, so comparisons
     * cannot assume a single case across all constants.
     */
    public static final String FEMALE = "female";
    public static final String FOOD_KEY = "FOOD";
    /**
     * Single shared instance; the private constructor stops anyone from creating another.
     */
    public static final Contracts INSTANCE = new Contracts();
    public static final String MALE = "male";
    public static final String MEDICINE_KEY = "MEDICINE";
    public static final String NO_KEY = "no";
    public static final String OCCASIONALLY_KEY = "occasionally";
    public static final String OTHERS = "others";
    public static final String READING_KEY = "READING";
    public static final String SINGING_KEY = "SINGING";
    public static final String SPORTS_KEY = "SPORTS";
    public static final String TRAVEL_KEY = "TRAVEL";
    public static final String YES_KEY = "yes";

    private Contracts() {
    }
}
