package com.solreren.cgm.ui

import android.content.Context
import com.solreren.cgm.R
import com.solreren.repository.cgm.repository.model.GlucometerTestData

/**
 * Level icon of a reading: fasting readings are checked against the FBS range, all others against
 * the RBS range. Null when the range or the value is unknown, or the value sits on a bound.
 */
fun getGlucoseLevelIcon(item: GlucometerTestData?, fbsMin: Long?, fbsMax: Long?, rbsMin: Long?, rbsMax: Long?): Int? {
    val fasting = item?.mealContext == "fasting"
    val minRange = (if (fasting) fbsMin else rbsMin) ?: return null
    val maxRange = (if (fasting) fbsMax else rbsMax) ?: return null
    val glucose = item?.glucoseConcentration ?: return null
    return when {
        glucose > minRange && glucose < maxRange -> R.drawable.ic_glucose_normal
        glucose < minRange -> R.drawable.ic_glucose_low
        glucose > maxRange -> R.drawable.ic_glucose_high
        else -> null
    }
}

/** The shown label of a reading's meal context. */
fun getMealContextText(item: GlucometerTestData?, context: Context): String {
    return when (item?.mealContext) {
        "fasting" -> context.getString(R.string.meal_fasting)
        "preprandial" -> context.getString(R.string.meal_preprandial)
        "postprandial" -> context.getString(R.string.meal_postprandial)
        "bedtime" -> context.getString(R.string.meal_bedtime)
        "casual" -> context.getString(R.string.meal_casual)
        else -> context.getString(R.string.meal_undefined)
    }
}
