/*
 * Groups compile-time constants in a companion object: type codes 1 to 6, codes 101 and 102, and
 * two language tag strings.
 */
package com.soldara.patient.healthprofile.util

class Constants {

    companion object {
        const val TYPE_HOBBIES = 1
        const val TYPE_ALLERGIES = 2
        /**
         * Values 101 and 102 lie outside the 1 to 6 range used by the type codes.
         */
        const val NAVIGATE_BACK = 101
        const val HIDE_KEYBOARD = 102
        const val TYPE_PHYSICAL_ACTIVITY = 3
        const val TYPE_SMOKE = 4
        const val TYPE_ALCOHOL = 5
        const val TYPE_HEALTH_CONDITION = 6
        const val PRISMIC_LANGUAGE_BURMESE = "my-bu"
        const val PRISMIC_LANGUAGE_ENGLISH = "en-us"
    }

}
