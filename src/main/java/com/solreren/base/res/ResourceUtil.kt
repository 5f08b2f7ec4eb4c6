/*
 * Maps fixed category and sleep keys to Android resource ids and display strings. The drawable and
 * colour maps are built fresh on each call, and looking up a key they lack gives null. Labels take
 * sleep keys from bundled strings and pass every other key to the language service.
 */
package com.solreren.base.res

import com.solreren.base.R
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.tools.lang.LanguageService

object ResourceUtil {

    /**
     * FLUID_FLUID and FLUID_WATER share the FLUID icon, so all three keys draw the same image.
     */
    fun getDrawableMap(): Map<String, Int> {
        return mapOf(
            "EXERCISE" to R.drawable.ic_exercise,
            "DIET" to R.drawable.ic_diet,
            "MEDICATION" to R.drawable.ic_medication,
            "FLUID" to R.drawable.ic_fluid,
            "FLUID_FLUID" to R.drawable.ic_fluid,
            "FLUID_WATER" to R.drawable.ic_fluid,
            "SLEEP" to R.drawable.ic_sleep,
            "MOODS" to R.drawable.ic_moods
        )
    }

    // Sleep sub-categories use bundled strings; any other key is translated by the language service.
    fun getLabel(key: String): String {
        val labelMap = mapOf(
            "RESTED" to R.string.sleep_rested,
            "INTERRUPTED" to R.string.sleep_interrupted,
            "TIRED_ON_WAKING" to R.string.sleep_tired_on_waking,
            "DIFFICULTY_FALLING_ASLEEP" to R.string.sleep_difficulty_falling_asleep,
            "SLEEPY_DURING_DAY" to R.string.sleep_sleepy_during_day,
            "DIFFICULTY_IN_WAKING_UP" to R.string.sleep_difficulty_in_waking_up
        )

        val resId = labelMap[key]
        return resId?.let {
            // A sleep key with no app context yields an empty string, not the translation, because
            // the inner elvis replaces the null before the outer one can see it.
            AppContextProvider.getInstance().getAppContext()?.getString(it) ?: ""
        } ?: LanguageService.getInstance().getTranslation(key)
    }

    /**
     * Unlike the drawable map, this has no FLUID_FLUID or FLUID_WATER entries, so those keys find
     * no colour.
     */
    fun getColorMap(): Map<String, Int> {
        return mapOf(
            "EXERCISE" to R.color.color_exercise,
            "DIET" to R.color.color_diet,
            "MEDICATION" to R.color.color_medication,
            "FLUID" to R.color.color_fluid,
            "SLEEP" to R.color.color_sleep,
            "MOODS" to R.color.color_moods
        )
    }
}
