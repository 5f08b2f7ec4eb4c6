/*
 * Turns glucose readings, insulin prescription records, patients and glucose summaries into
 * display text and drawable ids for the Compose UI. Missing input usually becomes "--" or null.
 * Localized text comes either from a passed Context or from the application context held by
 * AppContextProvider. For non-null data, each status helper and its change helper are
 * complementary: getCurrentDoseStatus is null exactly when getCurrentDoseChangeText has text, and
 * the same holds for getCurrentInsulinStatus and getCurrentInsulinChangedName.
 */
package com.solreren.insulin.uicompose.utils

import android.content.Context
import androidx.annotation.DrawableRes
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.GlucoseListData
import com.solreren.base.model.provider.Patient
import com.solreren.insulin.R
import com.solreren.insulin.utils.buildPatientSummary
import com.solreren.repository.patient.model.insulin.GlucoseSummary
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionData
import java.util.Locale
import kotlin.math.roundToInt

fun getGlucoseValueText(data: GlucoseListData?): String {
    // The value goes through toInt, so any fraction is dropped: a value of 7.9 shows as 7 followed
    // by its unit.
    return data?.value?.toInt()?.let { "$it ${data.unit}" } ?: "--"
}

fun getInsulinName(data: GlucoseListData?): String? {
    // A null or empty name, or null data, gives the localized fallback string instead, which is
    // itself null if the app context is null.
    if (data?.insulinDetails?.name.isNullOrEmpty()) {
        return AppContextProvider.getInstance().appContext?.getString(R.string.p0)
    }
    return data?.insulinDetails?.name
}

fun getInsulinDoseText(data: GlucoseListData?): String {
    return data?.insulinDose
        ?.let { "$it ${AppContextProvider.getInstance().appContext?.getString(R.string.X1) }" }
        ?: "--"
}

fun getMealContextLabel(data: GlucoseListData?): String? {
    if (data == null) return null
    val context = AppContextProvider.getInstance().appContext

    // A null or unrecognized mealContext gets the same label as "preprandial".
    return when (data.mealContext) {
        "postprandial" -> context?.getString(R.string.postprandial)
        "fasting" -> context?.getString(R.string.fasting)
        "preprandial" -> context?.getString(R.string.preprandial)
        else -> context?.getString(R.string.preprandial)
    }
}


@DrawableRes
fun getMealIconResource(mealType: String?): Int {
    // Keys are lowercase here, unlike the uppercase keys of getMealTypeIcon. Any other value,
    // including null, gets R.drawable.T.
    return when (mealType) {
        "breakfast" -> R.drawable.j
        "lunch" -> R.drawable.N
        "dinner" -> R.drawable.s
        "bedtime" -> R.drawable.f
        "casual" -> R.drawable.c0
        else -> R.drawable.T
    }
}

@DrawableRes
fun getMealTypeIcon(type: String?): Int? {
    return when (type) {
        // Any non-null value other than the three listed, including lowercase or "BEDTIME", falls
        // to R.drawable.f.
        null -> null
        "BREAKFAST" -> R.drawable.j
        "LUNCH" -> R.drawable.N
        "DINNER" -> R.drawable.s
        else -> R.drawable.f
    }
}

@DrawableRes
fun getMealTypeIconAlt(type: String?): Int? {
    // Same key handling as getMealTypeIcon, but each key maps to a parallel set of drawables.
    return when (type) {
        null -> null
        "BREAKFAST" -> R.drawable.k
        "LUNCH" -> R.drawable.O
        "DINNER" -> R.drawable.t
        else -> R.drawable.g
    }
}



@DrawableRes
fun getMealIconForData(it: GlucoseListData?): Int? {
    // Known values map as in getMealIconResource, but the fallback differs: a null mealType (or
    // null data) gives R.drawable.T, while an unrecognized non-null mealType gives null.
    return when (it?.mealType) {
        "breakfast" -> R.drawable.j
        "lunch" -> R.drawable.N
        "dinner" -> R.drawable.s
        "bedtime" -> R.drawable.f
        "casual" -> R.drawable.c0
        else -> null
    } ?: if (it?.mealType == null)  R.drawable.T else null
}

@DrawableRes
fun getGlucoseRangeIcon(min: Long?,max: Long?,data: GlucoseListData?,): Int? {
    // Without a lower bound no icon is chosen. A null max leaves the range open above. With min 70
    // and max 180: 120 gives U, 65 gives a, 200 gives c.
    if (min == null) return null
    val value = data?.value ?: return null
    return when {
        value >= min && (max == null || value <= max) -> R.drawable.U
        value < min -> R.drawable.a
        else -> R.drawable.c
    }    }

@DrawableRes
fun getGlucoseStatusIcon(data: GlucoseListData?,G_Fasting_Min: Long?,G_Fasting_Max: Long?,
                         G_PreMeal_Min: Long?, G_PreMeal_Max: Long?,
                         G_PostMeal_Min: Long?, G_PostMeal_Max: Long?
 ): Int? {
    // A null or unknown meal context is judged against the pre-meal bounds, matching the label
    // fallback in getMealContextLabel.
    return when (data?.mealContext) {
        "fasting" ->    getGlucoseRangeIcon( G_Fasting_Min, G_Fasting_Max,data)

        "preprandial" ->  getGlucoseRangeIcon(G_PreMeal_Min, G_PreMeal_Max,data)


        "postprandial" -> getGlucoseRangeIcon(G_PostMeal_Min, G_PostMeal_Max,data)



        else -> getGlucoseRangeIcon(G_PreMeal_Min, G_PreMeal_Max,data)
    }
}

fun getLastInsulinName( data: InsulinPrescriptionData?): String?{
  if (data == null) return null
  // Presence is decided by the insulin id, not the name, so an id with a null name returns null.
  return if (data.prescriptionsLast?.insulin?.id == null) {
        "--"
    } else {
      data.prescriptionsLast?.insulin?.name
    }
}

fun getLastDoseText(data: InsulinPrescriptionData?, context: Context) :String?{
    if (data == null) return null

    // A dose of 0.0 is treated the same as no dose.
    return if (data.prescriptionsLast?.dose == null || data.prescriptionsLast?.dose == 0.0)
    {
        "--"
    } else {
        "${data.prescriptionsLast?.dose} ${context.getString(R.string.y0)}"
    }

}


fun getCurrentDoseStatus(data: InsulinPrescriptionData?, context: Context): String? {
    if (data == null) return null
    return when {
        // Current and last dose are equal
        data.prescriptionsCurrent?.dose == data.prescriptionsLast?.dose -> {
            context.getString(R.string.O0)
        }
        // Equality is tested first, so when both doses are null the result is R.string.O0 rather
        // than "--".
        data.prescriptionsCurrent?.dose == null || data.prescriptionsCurrent?.dose == 0.0 -> {
            "--" // No data / empty
        }
        else -> {
            null // Has a changed value, shown by getCurrentDoseChangeText
        }
    }
}

fun getCurrentInsulinStatus(data: InsulinPrescriptionData?, context: Context): String? {
    if (data == null) return null
    return when {
        // Current and last insulin match
        data.prescriptionsCurrent?.insulin?.id == data.prescriptionsLast?.insulin?.id -> {
            context.getString(R.string.O0)
        }
        // Current is nothing
        data.prescriptionsCurrent?.insulin?.id == null -> {
            "--"
        }
        // Has a different value, shown by getCurrentInsulinChangedName
        else -> {
            null
        }
    }
}

/**
 * The null branches mirror getCurrentDoseStatus, so text appears only when the current dose is
 * non-zero and differs from the last one.
 */
fun getCurrentDoseChangeText(data: InsulinPrescriptionData?, context: Context): String? {
    return when {
        // Current and last dose are equal
        data?.prescriptionsCurrent?.dose == data?.prescriptionsLast?.dose -> {

            null
        }
        data?.prescriptionsCurrent?.dose == null || data.prescriptionsCurrent?.dose == 0.0 -> {
            null

        }
        else -> {
            "${data.prescriptionsCurrent?.dose} ${context.getString(R.string.y0)}"
        }
    }    }

fun getCurrentInsulinChangedName(data: InsulinPrescriptionData?): String? {
    return when {

        // Current and last insulin are equal
        data?.prescriptionsCurrent?.insulin?.id == data?.prescriptionsLast?.insulin?.id -> {

            null
        }
        data?.prescriptionsCurrent?.insulin?.id == null  -> {
            null
        }
        else -> {
            data?.prescriptionsCurrent?.insulin?.name
        }
    }    }

fun getPatientName(patient: Patient?): String? {
    val summary = buildPatientSummary(patient)

    // Only an empty summary becomes null; a whitespace-only summary is returned as is.
    return if (summary.isNotEmpty() == true) {
        summary
    } else {
        null
    }
}


fun formatGlucose(value: Double?, unitCode: String?): String {
    if (value == null) return ""
    // Both branches use Locale.ENGLISH, so the decimal separator is always a dot. For the imperial
    // code, 5.0 becomes "11.0".
    return if (unitCode == UnitSystem.IMPERIAL.code) {
        val mgdlValue = value * 2.20462
        "%.1f".format(Locale.ENGLISH, mgdlValue)
    } else {
        "%.1f".format(Locale.ENGLISH, value)
    }
}

fun getUnitLabel(unitCode: String?): String? {
    val context = AppContextProvider.getInstance().appContext
    // Uses the same unit-code test as formatGlucose, so the label matches the number's formatting.
    // Any other code, including null, gets R.string.n0.
    val unitLabel = if (unitCode == UnitSystem.IMPERIAL.code) {
        context?.getString(com.solreren.base.R.string.o0)
    } else {
        context?.getString(com.solreren.base.R.string.n0)
    }
    return unitLabel
}


fun getMealTypeLabel(context: Context, mealType: String?): String? {
    // Uses uppercase keys like getMealTypeIcon. Any unrecognized non-null value gets R.string.m.
    return when (mealType) {
        null -> null
        "BREAKFAST" -> context.getString(R.string.t)
        "LUNCH" -> context.getString(R.string.G0)
        "DINNER" -> context.getString(R.string.H)
        else -> context.getString(R.string.m)
    }
}

fun getAverageFbsText(summary: GlucoseSummary?): String {
    return summary?.averageFBSValue?.let { avg ->
        val avgStr = String.format("%.1f", avg)
        "$avgStr ${AppContextProvider.getInstance().appContext?.getString(R.string.glucose_unit)}"
    } ?: "--"
}

fun getTirText(summary: GlucoseSummary?): String {
    val tirValue = summary?.metrics?.tirValue
    val isEligible = summary?.metrics?.isEligible

    // TIR is shown only when the eligible flag is true. A false or null flag gives "--" even when
    // a value exists.
    return if (tirValue != null && isEligible == true) {
        // roundToInt rounds a half upward, so 72.5 shows as 73.
        val roundedTir = summary.metrics?.tirValue?.roundToInt()
        "$roundedTir ${AppContextProvider.getInstance().appContext?.getString(R.string.tir_unit)}"
    } else {
        "--"
    }
}
