/*
 * Maps a question type string to its daily intake model and to drawable and color resource ids.
 * The lookups and the builders agree: each builder passes the drawable and colors that
 * getDrawableResId, getColorResId and getSecondaryColorResId return for its type as its fourth,
 * fifth and seventh arguments. Only "MEDICATION", "EXERCISE", "DIET" and "FLUID" are matched. The
 * model lookup returns null for any other type, while the resource lookups fall back to the same
 * ids as DIET.
 */
package com.solreren.tracking

import com.solreren.base.helper.AppContextProvider
import com.solreren.tracking.dailyintake.DailyIntakeModel

object DailyIntakeHelper {
    /**
     * Matching is exact and case-sensitive, so "diet" yields null; each call builds a new model
     * and reads its strings again.
     */
    fun getModelForType(questionType: String): DailyIntakeModel? {
        return when (questionType) {
            "MEDICATION" -> buildMedicationModel()
            "EXERCISE" -> buildExerciseModel()
            "DIET" -> buildDietModel()
            "FLUID" -> buildFluidModel()
            else -> null
        }
    }

    /**
     * DIET has no branch of its own here; it reaches the else case, which also serves unknown
     * types.
     */
    fun getDrawableResId(questionType: String): Int = when (questionType) {
        "MEDICATION" -> R.drawable.z
        "EXERCISE" -> R.drawable.l
        "FLUID" -> R.drawable.u
        else -> R.drawable.f
    }

    fun getColorResId(questionType: String): Int = when (questionType) {
        "MEDICATION" -> R.color.l
        "EXERCISE" -> R.color.f
        "FLUID" -> R.color.i
        else -> R.color.c
    }

    fun getSecondaryColorResId(questionType: String): Int = when (questionType) {
        "MEDICATION" -> R.color.k
        "EXERCISE" -> R.color.e
        "FLUID" -> R.color.h
        else -> R.color.b
    }

    /**
     * The title and the second string come from the shared app context; without a context both
     * become empty strings rather than null.
     */
    private fun buildDietModel(): DailyIntakeModel {
        val title = AppContextProvider.getInstance().getAppContext()?.getString(R.string.d).orEmpty()
        val image =
            AppContextProvider.getInstance().getAppContext()?.getString(R.string.e).orEmpty()
        // The four builders differ only in strings, drawables and colors; the flags, the null and
        // the 0.5F are the same in all of them.
        return DailyIntakeModel(
            title,
            image,
            R.drawable.h,
            R.drawable.f,
            R.color.c,
            R.color.a,
            R.color.b,
            false,
            false,
            null,
            false,
            false,
            0.5F,
            false
        )
    }

    private fun buildExerciseModel(): DailyIntakeModel {
        val title = AppContextProvider.getInstance().getAppContext()?.getString(R.string.j).orEmpty()
        val image = AppContextProvider.getInstance().getAppContext()?.getString(R.string.l).orEmpty()

        return DailyIntakeModel(
            title,
            image,
            R.drawable.s,
            R.drawable.l,
            R.color.f,
            R.color.d,
            R.color.e,
            false,
            false,
            null,
            false,
            false,
            0.5F,
            false
        )
    }

    private fun buildFluidModel(): DailyIntakeModel {
        val title = AppContextProvider.getInstance().getAppContext()?.getString(R.string.M).orEmpty()
        val image = AppContextProvider.getInstance().getAppContext()?.getString(R.string.q).orEmpty()
        return DailyIntakeModel(
            title,
            image,
            R.drawable.v,
            R.drawable.u,
            R.color.i,
            R.color.g,
            R.color.h,
            false,
            false,
            null,
            false,
            false,
            0.5F,
            false
        )
    }

    private fun buildMedicationModel(): DailyIntakeModel {
        val title = AppContextProvider.getInstance().getAppContext()?.getString(R.string.w).orEmpty()
        val image = AppContextProvider.getInstance().getAppContext()?.getString(R.string.G).orEmpty()
        return DailyIntakeModel(
            title,
            image,
            R.drawable.B,
            R.drawable.z,
            R.color.l,
            R.color.j,
            R.color.k,
            false,
            false,
            null,
            false,
            false,
            0.5F,
            false
        )
    }
}
