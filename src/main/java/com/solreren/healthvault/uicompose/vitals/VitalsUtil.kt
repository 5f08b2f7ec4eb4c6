/*
 * Turns Vitals readings and lookup keys into display data: localized names, icons, status icons,
 * formatted dates and units. Value formatting, ranges and status rules are delegated to
 * VitalFormatter. Lookup keys must match exact upper-case strings, and unknown keys fall back to
 * null or the blood pressure icon. Status strings are mapped to icons through getStatusIconRes.
 */
package com.solreren.healthvault.uicompose.vitals

import com.solreren.base.helper.AppContextProvider
import com.solreren.base.util.formatDate
import com.solreren.base.util.parseIsoDate
import com.solreren.healthvault.R
import com.solreren.healthvault.vitals.util.VitalFormatter
import com.solreren.repository.patient.model.Vitals

/**
 * Joins the localized normal range label, a space, and the range text that VitalFormatter returns
 * for the key.
 */
fun buildVitalTitle(lookUpKey: String): String {
    return AppContextProvider.getInstance().appContext?.getString(R.string.normal_range).plus(" ")
        .plus(VitalFormatter.normalRangeText(lookUpKey))
}

/**
 * A null input gives null. If parseIsoDate returns null, the result is an empty string; otherwise
 * it is the formatDate form.
 */
fun formatDateString(dateString: String?): String? {
    return dateString?.let { str ->
        str.parseIsoDate()
            ?.let { it.formatDate() }
            ?: ""
    }
}

fun formatVitals(vital: Vitals): String? {
    return VitalFormatter.formatVitalsValue(vital)
}

/**
 * Takes the unit from the first entry only, using its lookup key and unit type. An empty list
 * gives null.
 */
fun formatFirstVital(vital: Vitals): String? {
    return vital.vitals.getOrNull(0)?.let { VitalFormatter.unitFor(it.lookupKey, it.unitType) }
}

/**
 * SYSTOLIC and DIASTOLIC get separate names here, whereas getVitalDisplayName gives both the blood
 * pressure name.
 */
fun getVitalNameResId(vitalLookUp: String): Int? {
    return when (vitalLookUp) {
        "HEART_RATE" -> R.string.heart_rate
        "TEMPERATURE" -> R.string.temperature
        "SYSTOLIC" -> R.string.systolic
        "DIASTOLIC" -> R.string.diastolic
        "OXYGEN_SATURATION" -> R.string.oxygen_saturation
        "RESPIRATORY_RATE" -> R.string.respiratory_rate
        else -> null
    }
}

/**
 * Unknown keys fall back to the blood pressure icon, so this never returns null.
 */
fun getVitalIconRes(vitalLookUp: String): Int {
    return when (vitalLookUp) {
        "HEART_RATE" -> R.drawable.ic_heart_rate
        "TEMPERATURE" -> R.drawable.ic_temperature
        "SYSTOLIC", "DIASTOLIC" -> R.drawable.ic_blood_pressure
        "OXYGEN_SATURATION" -> R.drawable.ic_oxygen_saturation
        "RESPIRATORY_RATE" -> R.drawable.ic_respiratory_rate
        else -> R.drawable.ic_blood_pressure
    }
}

/**
 * Status icon for a reading: the blood pressure status when both systolic and diastolic
 * values are present, otherwise the first status that is not normal.
 */
fun getVitalsStatusIconRes(vitals: Vitals): Int? {
    return when {
        // An empty reading counts as normal, whereas a single entry with a null status returns
        // null rather than the normal icon.
        vitals.vitals.isEmpty() -> R.drawable.ic_status_normal
        vitals.vitals.size == 1 -> {
            val status = VitalFormatter.vitalStatus(vitals.vitals[0]) ?: return null
            getStatusIconRes(status)
        }
        else -> {
            // With several entries, the first diastolic and systolic values are combined into one
            // blood pressure status, passed diastolic first.
            val diastolic =
                vitals.vitals.firstOrNull { it.lookupKey == "DIASTOLIC" }?.value
            val systolic =
                vitals.vitals.firstOrNull { it.lookupKey == "SYSTOLIC" }?.value

            if (diastolic != null && systolic != null) {
                val bpStatus = VitalFormatter.bloodPressureStatus(diastolic, systolic)
                getStatusIconRes(bpStatus)
            } else {
                // Statuses are scanned in list order, and the first one that is not NORMAL wins.
                // For example, [NORMAL, HIGH, LOW] shows the high icon. If every status is NORMAL
                // or null, the result is null.
                val statuses = vitals.vitals
                    .mapNotNull { VitalFormatter.vitalStatus(it) }
                val worstStatus = statuses.firstOrNull { it != "NORMAL" }
                worstStatus?.let { getStatusIconRes(it) }
            }
        }
    }
}

/**
 * Any other value, including null, NORMAL or an unrecognised string, maps to the normal icon.
 */
fun getStatusIconRes(status: String?): Int {
    return when (status) {
        "LOW", "LOW_DIASTOLIC" -> R.drawable.ic_status_low
        "HIGH", "HIGH_SYSTOLIC", "HIGH_DIASTOLIC" -> R.drawable.ic_status_high
        else -> R.drawable.ic_status_normal
    }
}

/**
 * Returns null for unknown keys, and also when AppContextProvider has no application context.
 */
fun getVitalDisplayName(vitalLookUp: String): String? {
    return when (vitalLookUp) {
        "HEART_RATE" -> AppContextProvider.getInstance().appContext?.getString(R.string.heart_rate)
        "TEMPERATURE" -> AppContextProvider.getInstance().appContext?.getString(R.string.temperature)
        "SYSTOLIC", "DIASTOLIC" -> AppContextProvider.getInstance().appContext?.getString(R.string.blood_pressure)
        "OXYGEN_SATURATION" -> AppContextProvider.getInstance().appContext?.getString(R.string.oxygen_saturation)
        "RESPIRATORY_RATE" -> AppContextProvider.getInstance().appContext?.getString(R.string.respiratory_rate)
        else -> null
    }
}
