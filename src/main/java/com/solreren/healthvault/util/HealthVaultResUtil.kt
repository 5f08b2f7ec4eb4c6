/*
 * Maps health-log category keys (EXERCISE, DIET, MEDICATION, FLUID, SLEEP, MOODS) and mood keys to
 * drawable and string resource ids, and turns a mood key into display text. The icon and label
 * lookups build a new map on each call. Their keys are the category key followed by the string
 * forms of the Boolean flags, so any unlisted or differently cased key returns null. getMoodText
 * checks getMoodLabelResources first and uses the language service only when the key has no
 * bundled string.
 */
package com.solreren.healthvault.util

import com.solreren.base.helper.AppContextProvider
import com.solreren.base.tools.lang.LanguageService
import com.solreren.healthvault.R

object HealthVaultResUtil {

    /**
     * The lookup key is key + isReview, so ("SLEEP", true) becomes "SLEEPtrue" and returns
     * ic_sleep_review. The map is rebuilt on every call.
     */
    fun getIconResource(key: String, isReview: Boolean): Int? {
        val map: MutableMap<String, Int?>? = mutableMapOf()
        map?.put("EXERCISEfalse", R.drawable.ic_exercise)
        map?.put("EXERCISEtrue", R.drawable.ic_exercise_review)
        map?.put("DIETtrue", R.drawable.ic_diet_review)
        map?.put("DIETfalse", R.drawable.ic_diet)
        map?.put("MEDICATIONtrue", R.drawable.ic_medication_review)
        map?.put("MEDICATIONfalse", R.drawable.ic_medication)
        map?.put("FLUIDfalse", R.drawable.ic_fluid)
        map?.put("FLUIDtrue", R.drawable.ic_fluid_review)
        map?.put("SLEEPtrue", R.drawable.ic_sleep_review)
        map?.put("SLEEPfalse", R.drawable.ic_sleep)
        map?.put("MOODStrue", R.drawable.ic_moods_review)
        map?.put("MOODSfalse", R.drawable.ic_moods)
        return map?.get(key + isReview)
    }
    /* Get label resources */
    fun getLabelResource(key: String, isCurrentPatient: Boolean, isEdit: Boolean): Int? {
        val map: MutableMap<String, Int?>? = mutableMapOf()
        map?.put("EXERCISEfalsetrue", R.string.exercise_label_other_edit)
        map?.put("EXERCISEfalsefalse", R.string.exercise_label_other)
        map?.put("EXERCISEtruetrue", R.string.exercise_label_patient_edit)
        map?.put("EXERCISEtruefalse", R.string.exercise_label_patient)
        map?.put("DIETtruetrue", R.string.diet_medication_label_patient)
        map?.put("DIETtruefalse", R.string.diet_medication_label_patient)
        map?.put("DIETfalsefalse", R.string.diet_medication_label_other)
        map?.put("DIETfalsetrue", R.string.diet_medication_label_other)
        map?.put("MEDICATIONtruetrue", R.string.diet_medication_label_patient)
        map?.put("MEDICATIONtruefalse", R.string.diet_medication_label_patient)
        map?.put("MEDICATIONfalsetrue", R.string.diet_medication_label_other)
        map?.put("MEDICATIONfalsefalse", R.string.diet_medication_label_other)
        map?.put("FLUIDfalsetrue", R.string.fluid_label_edit)
        map?.put("FLUIDfalsefalse", R.string.fluid_label)
        map?.put("FLUIDtruetrue", R.string.fluid_label_edit)
        map?.put("FLUIDtruefalse", R.string.fluid_label)
        map?.put("SLEEPtruetrue", R.string.sleep_label_patient)
        map?.put("SLEEPtruefalse", R.string.sleep_label_patient)
        map?.put("SLEEPfalsetrue", R.string.sleep_label_other)
        map?.put("SLEEPfalsefalse", R.string.sleep_label_other)
        map?.put("MOODStruetrue", R.string.moods_label_patient)
        map?.put("MOODStruefalse", R.string.moods_label_patient)
        map?.put("MOODSfalsetrue", R.string.moods_label_other)
        map?.put("MOODSfalsefalse", R.string.moods_label_other)
        // The key order is category, then isCurrentPatient, then isEdit. For example ("EXERCISE",
        // false, true) becomes "EXERCISEfalsetrue" and returns exercise_label_other_edit. Only
        // EXERCISE depends on both flags. FLUID depends only on isEdit, and DIET, MEDICATION,
        // SLEEP and MOODS depend only on isCurrentPatient. DIET and MEDICATION share the
        // diet_medication strings.
        return map?.get(key + isCurrentPatient + isEdit)
    }

    /**
     * Plain category-to-title map, with no flag suffix on the keys, built fresh on each call.
     */
    fun getCategoryLabels(): Map<String, Int> = buildMap {
        put("EXERCISE", R.string.category_exercise)
        put("DIET", R.string.category_diet)
        put("MEDICATION", R.string.category_medication)
        put("FLUID", R.string.category_fluid)
        put("SLEEP", R.string.category_sleep)
        put("MOODS", R.string.category_moods)
    }

    /* Get mood text */
    fun getMoodText(key: String): String {
        // An unknown key gives null here.
        val moodResource = getMoodLabelResources()[key]
        // A null id is treated as 0, which fails the test and goes to the translation branch. That
        // is why moodResource is non-null inside the first branch. If the application context is
        // missing, the result is an empty string rather than null.
        return if ((moodResource ?: 0) > 0) {
            AppContextProvider.getInstance().appContext?.getString(moodResource!!) ?: ""
        } else {
            // Keys with no bundled string, such as a mood outside the twelve listed below, are
            // passed raw to LanguageService.
            LanguageService.getInstance().getTranslation(key)
        }
    }

    /**
     * The twelve mood keys that resolve through getMoodText to bundled strings and not to
     * LanguageService.
     */
    fun getMoodLabelResources(): Map<String, Int> = buildMap {
        put("TIRED", R.string.mood_tired)
        put("ANGRY", R.string.mood_angry)
        put("ANXIOUS", R.string.mood_anxious)
        put("IRRITABLE", R.string.mood_irritable)
        put("LOW", R.string.mood_low)
        put("UPS_AND_DOWNS", R.string.mood_ups_and_downs)
        put("EXCITED", R.string.mood_excited)
        put("CALM", R.string.mood_calm)
        put("ENERGISED", R.string.mood_energised)
        put("MOTIVATED", R.string.mood_motivated)
        put("JOYFUL", R.string.mood_joyful)
        put("LOVED", R.string.mood_loved)
    }

}
