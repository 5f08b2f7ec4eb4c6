/*
 * Top-level helpers that turn patient-record data (abnormality summaries and inputs, lab form
 * values, vitals, record type codes) into display text, severity colors and drawable resource ids
 * for Compose screens. Text comes either from LanguageService translations or from Android string
 * resources. Some helpers read those resources through the Context they are given, and others
 * through the application context from AppContextProvider, so those return null when no
 * application context is set. Icon helpers compare parsed numbers with a range, or map
 * VitalFormatter status strings to up, down or neutral trend drawables. No function keeps state,
 * so they can be called in any order.
 */
package com.solreren.healthvault.uicompose.utils

import android.content.Context
import android.util.TypedValue
import androidx.compose.ui.graphics.Color
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.Resources
import com.solreren.base.res.ResourceUtil
import com.solreren.base.tools.lang.LanguageService
import com.solreren.base.util.DateUtil
import com.solreren.base.util.formatDisplayDate
import com.solreren.base.util.parseIsoDate
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.vitals.util.VitalFormatter
import com.solreren.repository.patient.model.AbnormalityConditions
import com.solreren.repository.patient.model.AbnormalityDuration
import com.solreren.repository.patient.model.AbnormalityInput
import com.solreren.repository.patient.model.AbnormalitySummaryList
import com.solreren.repository.patient.model.Vitals
import com.solreren.theme.SeverityMild
import com.solreren.theme.SeverityModerate
import com.solreren.theme.SeveritySevere
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale

fun translate(key: String?): String? {
    return LanguageService.getInstance().getTranslation(key)
}

/**
 * "GLUCOSE" is the only key read from a local string resource instead of the translation service;
 * every other key, null included, is handled exactly as translate handles it.
 */
fun translateLookupKey(key: String?): String? {
    if (key == "GLUCOSE") {
        return AppContextProvider.getInstance().appContext?.getString(R.string.label_glucose)
    }
    return LanguageService.getInstance().getTranslation(key)
}

fun describeAbnormality(
    summary: AbnormalitySummaryList? = null,
    input: AbnormalityInput? = null,
    context: Context
): String {
    // A non-empty summary key always wins; the input field is used only when the summary value is
    // null or empty. For example, a summary body part of "" with input.bodyParts "HEAD" yields
    // "HEAD".
    val bodyKey =
        if (summary?.bodyPart?.key.isNullOrEmpty()) input?.bodyParts else summary?.bodyPart?.key
    val symptomKey =
        if (summary?.symptom?.key.isNullOrEmpty()) input?.symptom else summary?.symptom?.key

    // Without a body part nothing is shown, even when a symptom key exists.
    if (bodyKey.isNullOrEmpty()) return ""

    val description = StringBuilder()

    // "GENERAL" adds no text. A general symptom therefore reads as the bare symptom translation,
    // because the " - " separator below is added only when the builder already holds text.
    if (bodyKey != "GENERAL") description.append(
        LanguageService.getInstance().getTranslation(bodyKey)
    )

    // Keys starting with "B_" get the back suffix after their translation, except the five listed
    // keys. For example, "B_SHOULDER" gets the translation plus the suffix, while "B_LOWER_BACK"
    // gets the translation alone.
    if (bodyKey.startsWith("B_") && bodyKey != "B_BACK_OF_HEAD" && bodyKey != "B_BACK_OF_NECK" && bodyKey != "B_BUTTOCKS" && bodyKey != "B_UPPER_BACK" && bodyKey != "B_LOWER_BACK") {
        description.append(context.getString(R.string.body_part_back_suffix))
    }
    if (!symptomKey.isNullOrEmpty()) {
        if (description.isNotEmpty()) {
            description.append(" - ")
        }
        description.append(LanguageService.getInstance().getTranslation(symptomKey))
    }
    return description.toString()
}


/**
 * The conditions list takes precedence, and the plain keys are used only when conditions is null
 * or empty. When both are null or empty, the result is "".
 */
fun joinConditions(
    conditions: List<AbnormalityConditions>? = null,
    keys: List<String>? = null,
    context: Context
): String {
    val sb = StringBuilder()
    if (!conditions.isNullOrEmpty()) {
        conditions.forEach { condition ->
            if (sb.isNotEmpty()) {
                // The separator is padded with a space on each side and is inserted only before
                // the second and later items. For example, keys ["A","B"] give "tA sep tB", where
                // tA and tB are the translations.
                sb.append(" ").append(context.getString(R.string.condition_separator) + " ")
            }
            sb.append(translate(condition.key))
        }
    } else if (!keys.isNullOrEmpty()) {
        keys.forEach { key ->
            if (sb.isNotEmpty()) {
                sb.append(" ").append(context.getString(R.string.condition_separator) + " ")
            }
            sb.append(translate(key))
        }
    }
    return sb.toString()
}

fun formatDuration(duration: AbnormalityDuration?, context: Context): String {
    // A null duration or a null value both give an empty string.
    if (duration == null) return ""
    val value = duration.value ?: return ""
    // The type is compared with "HOURS" ignoring case, and any other type, null included, is shown
    // in days. Values of 1 or less, including 0, take the singular form: 1 with "hours" gives "1
    // <hour>", and 3 with "DAYS" gives "3 <days>".
    val unit = if ("HOURS".equals(duration.type, ignoreCase = true))
        if (value <= 1L) context.getString(R.string.duration_hour) else context.getString(R.string.duration_hours)
    else
        if (value <= 1L) context.getString(R.string.duration_day) else context.getString(R.string.duration_days)
    return "$value $unit"
}

fun getLabCategoryName(category: String): String? {
    // Unrecognised category codes fall back to the generic "other" label rather than null.
    val label = when (category) {
        "HEMATOLOGY" -> R.string.lab_category_hematology
        "KFT" -> R.string.lab_category_kft
        "LFT" -> R.string.lab_category_lft
        "TFT" -> R.string.lab_category_tft
        "PUS" -> R.string.lab_category_pus
        "URINE" -> R.string.lab_category_urine
        "STOOL" -> R.string.lab_category_stool
        "SPUTUM" -> R.string.lab_category_sputum
        "ASCITIC" -> R.string.lab_category_ascitic
        "PLEURAL" -> R.string.lab_category_pleural
        "CSF" -> R.string.lab_category_csf
        "GLUCOSE" -> R.string.lab_category_glucose
        "CHOLESTEROL" -> R.string.lab_category_cholesterol
        else -> R.string.lab_category_other
    }
    // Null when the application context is unavailable.
    return AppContextProvider.getInstance().appContext?.getString(label)
}

fun getSeverityLabel(severity: String?, context: Context): String? {
    // The severity is uppercased with the English locale, so letter case in the input does not
    // matter. A null severity becomes "" and so returns null.
    return when (severity?.uppercase(Locale.ENGLISH).orEmpty()) {
        "SEVERE" -> context.getString(R.string.severity_severe)
        "MODERATE" -> context.getString(R.string.severity_moderate)
        "MILD" -> context.getString(R.string.severity_mild)
        else -> null
    }
}

fun formatHours(hour: String?): String? {
    val context = AppContextProvider.getInstance().appContext
    // "10+" maps to a dedicated string, and any other value gets "h" appended unchanged, so "3"
    // becomes "3h". A null hour returns null.
    return hour?.let { if (it == "10+") context?.getString(R.string.hours_ten_plus) else "${it}h" }
}

fun getSeverityColor(severity: String?): Color? {
    // This matches the same words as getSeverityLabel. A null severity goes straight to the else
    // branch.
    return when (severity?.uppercase(Locale.ENGLISH)) {
        "SEVERE" -> SeveritySevere
        "MODERATE" -> SeverityModerate
        "MILD" -> SeverityMild
        else -> null
    }
}

fun formatCalendarDate(context: Context, calendar: Calendar?): String {
    // A null calendar gives "" rather than a date label.
    val date = calendar?.time ?: return ""
    return DateUtil.getDateLabelWithTime(context, date)
}

fun getTrendIcon(trend: Int?): Int? {
    // Only the sign matters: positive is up, negative is down, and 0 is neutral.
    if (trend == null) return null
    if (trend > 0) return R.drawable.ic_trend_up
    if (trend < 0) return R.drawable.ic_trend_down
    return R.drawable.ic_trend_neutral
}

fun getRangeIcon(value: String?, start: Float?, end: Float?): Int {
    // A 0..0 range is treated as having no range.
    if (value == null || start == null || end == null || (start == 0f && end == 0f)) {
        return R.drawable.ic_range_unavailable
    }
    val numValue = try {
        value.toFloat()
    } catch (_: NumberFormatException) {
        return R.drawable.ic_range_unavailable
    }
    // Values equal to start or end count as in range. With start 4 and end 10, "12" is up, "3.5"
    // is down and "10" is neutral, while "abc" returned unavailable above.
    return when {
        numValue > end -> R.drawable.ic_trend_up // UP
        numValue < start -> R.drawable.ic_trend_down // DOWN
        else -> R.drawable.ic_trend_neutral // MINUS
    }
}

fun getDecimalRangeIcon(basicFromModel: BasicFormModel): Int? {
    // Only "decimal" fields get an icon. A missing input, minimum or maximum gives null.
    if (basicFromModel.type != "decimal") return null

    val inputVal = basicFromModel.inputValue ?: return null
    val min = basicFromModel.minValue ?: return null
    val max = basicFromModel.maxValue ?: return null

    val num = try {
        inputVal.toFloat()
    } catch (_: NumberFormatException) {
        // Unparsable input gives the neutral icon here, unlike getRangeIcon, which reports
        // unavailable.
        return R.drawable.ic_trend_neutral
    }

    return when {
        num > max -> R.drawable.ic_trend_up
        num < min -> R.drawable.ic_trend_down
        else -> R.drawable.ic_trend_neutral
    }
}

fun formatReferenceRange(basicFormModel: BasicFormModel): String? {
    // "#.##" prints at most two decimals and drops trailing zeros, and the English symbols always
    // use '.' as the separator. For example, min 3.5, max 10.0 and unit "mg" give "3.5-10mg", with
    // the unit appended without a space.
    val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
    val min = basicFormModel.minValue
    val max = basicFormModel.maxValue
    return if (min != null && max != null) {
        "${df.format(min)}-${df.format(max)}${basicFormModel.unit}"
    } else {
        null
    }
}

fun getCategoryIcon(category: String): Int {
    // Categories without their own icon use the default lab icon.
    return when (category) {
        "HEMATOLOGY" -> R.drawable.ic_lab_hematology
        "KFT" -> R.drawable.ic_lab_kft
        "LFT" -> R.drawable.ic_lab_lft
        "TFT" -> R.drawable.ic_lab_tft
        "CHOLESTEROL" -> R.drawable.ic_lab_cholesterol
        "GLUCOSE" -> R.drawable.ic_lab_glucose
        else -> R.drawable.ic_lab_default
    }
}

fun getAbnormalityIcon(type: Int?, isAbnormal: Boolean? = true, bodyPart: String? = null): Int {
    return when (type) {
        // Types 4 and 5 show the generic body icon when abnormal (the default). A null isAbnormal
        // counts as not abnormal and falls through to the body-part lookup.
        5, 4 -> if (isAbnormal == true) {
            R.drawable.ic_body_default
        } else if (!bodyPart.isNullOrEmpty()) {
            // only positive resource ids from the map are usable
            ResourceUtil.getDrawableMap()[bodyPart]?.takeIf { it > 0 } ?: R.drawable.ic_record_default
        } else {
            R.drawable.ic_record_default
        }

        3 -> R.drawable.ic_record_type_3
        8 -> R.drawable.ic_record_type_8
        6 -> R.drawable.ic_record_type_6
        else -> R.drawable.ic_record_default
    }
}

fun getTypeLabelRes(type: Int?, bodyPartKey: String?): Int? {

    // Any non-empty body part key suppresses the label. Only types 3, 8 and 6 have one.
    return if (!bodyPartKey.isNullOrEmpty()) {
        null
    } else if (type != null && type > 0) {
        when (type) {
            3 -> R.string.record_type_3_label
            8 -> R.string.record_type_8_label
            6 -> R.string.record_type_6_label
            else -> null
        }
    } else {
        null
    }
}

fun getTypeDescriptionRes(type: Int?): Int {
    // Type 6 shares the default description, and types 4 and 5 share the body description. Null,
    // zero and negative types get the default.
    return if (type != null && type > 0) {
        when (type) {
            3 -> R.string.record_type_3_description
            8 -> R.string.record_type_8_description
            6 -> R.string.record_type_default_description
            5, 4 -> R.string.record_type_body_description
            else -> R.string.record_type_default_description
        }
    } else {
        R.string.record_type_default_description
    }
}

fun formatDateString(timeStr: String?): String? {
    // Gives null when the input is null or when parseIsoDate returns null.
    return timeStr?.let {
        val date = it.parseIsoDate()
        date?.let { parsed -> parsed.formatDisplayDate() }
    }
}

fun getLastVitalUnitLabel(vital: Vitals): String? {
    var unit: String? = null
    // Every item overwrites unit, so the result is the unit of the last vital, even if that is
    // null while earlier items had one. An empty list gives null.
    vital.vitals.forEach { item ->
        unit = VitalFormatter.unitFor(item.lookupKey, item.unitType)
    }
    return unit
}

fun Resources?.resolveResourceText(): String? {
    // An id of 0 with non-empty text returns the text, and a positive id is resolved through the
    // application context. Anything else gives null, such as a negative id, or id 0 with empty
    // text. A null receiver counts as id 0 with no text.
    return when {
        (this?.resources ?: 0) == 0 && !this?.text.isNullOrEmpty() -> this?.text
        (this?.resources ?: 0) > 0 -> AppContextProvider.getInstance()
            .appContext?.getString(this?.resources!!)

        else -> null
    }
}

fun getVitalIconRes(vitalLookUp: String): Int {
    return when (vitalLookUp) {
        "HEART_RATE" -> R.drawable.ic_vital_heart_rate
        "TEMPERATURE" -> R.drawable.ic_vital_temperature
        "SYSTOLIC" -> R.drawable.ic_vital_blood_pressure
        "DIASTOLIC" -> R.drawable.ic_vital_blood_pressure
        "OXYGEN_SATURATION" -> R.drawable.ic_vital_oxygen_saturation
        "RESPIRATORY_RATE" -> R.drawable.ic_vital_respiratory_rate
        else -> R.drawable.ic_vital_blood_pressure
    }
}

fun getVitalLabelRes(vitalLookUp: String): Int? {
    return when (vitalLookUp) {
        "HEART_RATE" -> R.string.vital_heart_rate
        "TEMPERATURE" -> R.string.vital_temperature
        "SYSTOLIC" -> R.string.vital_blood_pressure
        "DIASTOLIC" -> R.string.vital_blood_pressure
        "OXYGEN_SATURATION" -> R.string.vital_oxygen_saturation
        "RESPIRATORY_RATE" -> R.string.vital_respiratory_rate
        else -> null
    }
}

fun getActionBarHeight(context: Context): Int {
    val typedValue = TypedValue()
    if (context.theme.resolveAttribute(
            android.R.attr.actionBarSize,
            typedValue, true
        )
    ) {
        // The resolved action bar size is returned in dp, as the fallback is; callers use it as dp.
        return Math.round(TypedValue.complexToDimension(
            typedValue.data,
            context.resources.displayMetrics
        ) / context.resources.displayMetrics.density)
    }
    // fallback when the attr doesn't resolve
    return 56
}

fun formatVitals(vital: Vitals): String? {
    return VitalFormatter.formatVitals(vital)
}

fun getVitalsStatusIcon(vitals: Vitals): Int {
    if (vitals.vitals.isNotEmpty()) {
        // A single vital with a null status is looked up as "", which maps to the neutral icon.
        if (vitals.vitals.size == 1) {
            return getVitalStatusIcon(
                VitalFormatter.vitalStatus(vitals.vitals[0]) ?: ""
            )
        } else if (vitals.vitals.size == 2) {
            var diastolic: Double? = 0.0
            if (vitals.vitals[0].lookupKey == "DIASTOLIC"){
                diastolic = vitals.vitals[0].value
            } else if(vitals.vitals[1].lookupKey == "DIASTOLIC") {
                diastolic = vitals.vitals[1].value
            }
            var systolic: Double? = 0.0
            if (vitals.vitals[0].lookupKey == "SYSTOLIC"){
                systolic = vitals.vitals[0].value
            } else if(vitals.vitals[1].lookupKey == "SYSTOLIC") {
                systolic = vitals.vitals[1].value
            }
            val status =
                VitalFormatter.bloodPressureStatus(diastolic, systolic)
            return getVitalStatusIcon(status)
        } else if (vitals.vitals.size > 2) {
            // first abnormal vital decides the icon
            vitals.vitals.forEach { vital ->
                val status = VitalFormatter.vitalStatus(vital)
                // Null or empty statuses are skipped along with "NORMAL". If every status is
                // skipped, the result is the neutral icon.
                if (!status.isNullOrEmpty() && status != "NORMAL") {
                    return getVitalStatusIcon(status)
                }
            }
            return getVitalStatusIcon("NORMAL")
        }
    }
    // An empty vitals list gives the neutral icon.
    return R.drawable.ic_trend_neutral
}

fun getVitalStatusIcon(status: String?): Int {
    // Any status not listed, including "NORMAL" and null, maps to the neutral icon.
    return when (status) {
        "HIGH", "HIGH_DIASTOLIC",
        "HIGH_SYSTOLIC" -> R.drawable.ic_trend_up

        "LOW", "LOW_DIASTOLIC" -> R.drawable.ic_trend_down
        else -> R.drawable.ic_trend_neutral
    }
}
