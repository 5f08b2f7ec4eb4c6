/*
 * Turns patient, insulin-schedule and glucose-reading data into the text, icons, colours and
 * visibility of views, mostly through data-binding adapters that layouts call with a bound value.
 * Schedule and meal adapters map a lookup key such as "BREAKFAST" to a string, drawable or colour
 * resource. Several of them leave the view untouched when the model or key is null or not
 * recognised, so a recycled view can keep its earlier value. Date text comes from DateUtil and the
 * date extension functions, plus formatEpochTime and formatDate. Strings come either from the
 * view's own context or from AppContextProvider's application context.
 */
@file:JvmName("BindingUtilsKt")

package com.solreren.insulin.utils

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.card.MaterialCardView
import com.solreren.base.R as BaseR
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.GlucoseListData
import com.solreren.base.model.provider.Patient
import com.solreren.base.tools.StringHelper
import com.solreren.base.tools.lang.LanguageService
import com.solreren.base.util.DateUtil
import com.solreren.base.util.formatCalendarTime
import com.solreren.base.util.formatDateString
import com.solreren.base.util.getAge
import com.solreren.base.util.isToday
import com.solreren.base.util.isYesterday
import com.solreren.base.util.normalizeDate
import com.solreren.base.util.parseDateOnlyLocal
import com.solreren.base.util.toCalendarUtc
import com.solreren.insulin.R
import com.solreren.repository.patient.model.insulin.InsulinRbsModel
import com.solreren.repository.patient.model.insulin.InsulinSchedule
import com.solreren.repository.patient.model.insulin.MealTypeModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Converts seconds to milliseconds and formats in UTC on a 12-hour clock, so 3600 gives "01:00 AM"
 * whatever the device time zone is; the AM/PM marker follows the default locale because no Locale
 * is passed.
 */
private fun formatEpochTime(epochSeconds: Long): String {
    val tz = TimeZone.getTimeZone("UTC")
    val formatter = SimpleDateFormat("hh:mm a").apply { timeZone = tz }
    return formatter.format(Date(epochSeconds * 1000))
}

fun formatDate(date: Date): String {
    // The pattern has a leading and a trailing space, so the result is padded on both sides, and
    // month abbreviations are always English.
    val dateFormat = SimpleDateFormat(" dd MMM yyyy ", Locale.ENGLISH)
    return dateFormat.format(date)
}

@BindingAdapter("setNumber")
fun TextView.setNumberText(number: Int) {
    // Zero is shown as empty text, so a zero count cannot be told apart from a blank field;
    // negative numbers are still printed.
    if (number == 0)
        text = ""
    else
        text = number.toString()
}

/**
 * Builds up to four segments in a fixed order: age, gender, diabetic status and UID. Each segment
 * after age is preceded by StringHelper.appendGenderDivider. A null patient gives an empty string.
 */
fun buildPatientSummary(patient: Patient?): String {

    val sb = StringBuilder()


    patient?.let {

        if (!it.dob.isNullOrEmpty()) {

            val age = getAge(it.dob!!)

            // An age of zero or below shows the under-one-year string instead of a number.
            if (age > 0) {
                sb.append(age)
                    .append(AppContextProvider.getInstance().appContext?.getString(BaseR.string.age_years_suffix))
            } else {
                sb.append(AppContextProvider.getInstance().appContext?.getString(BaseR.string.age_under_one_year))
            }
        }

        // Gender
        val gender = StringHelper.localizeGender(it.gender)
        if (gender.isNotEmpty()) {
            StringHelper.appendGenderDivider(sb)
            sb.append(gender)
        }

        // Diabetic status
        val diabeticStatus = it.diabeticStatus
        // Only these three status keys add a segment; any other non-empty status is skipped
        // entirely, with no divider.
        if (!diabeticStatus.isNullOrEmpty() && (diabeticStatus == "S_TYPE1_DIABETES" ||
                    diabeticStatus == "S_TYPE2_DIABETES" ||
                    diabeticStatus == "S_GESTATIONAL_DIABETES")
        ) {

            StringHelper.appendGenderDivider(sb)
            when (diabeticStatus) {

                "S_TYPE1_DIABETES" -> {
                    sb.append(
                        AppContextProvider.getInstance().appContext?.getString(R.string.type1_diabetes)
                    )
                }
                "S_TYPE2_DIABETES" ->{
                    sb.append(
                        AppContextProvider.getInstance().appContext?.getString(R.string.type2_diabetes)
                    )
                }
                else ->{
                    sb.append(
                        LanguageService.getInstance().getTranslation(diabeticStatus)
                    )
                }
            }

        }

        // UID

        if (!it.uid.isNullOrEmpty()) {

            StringHelper.appendGenderDivider(sb)

            sb.append(it.uid)
        }
    }

    return sb.toString()
}


@BindingAdapter("setSummary")
fun TextView.setPatientSummary(patient: Patient?) {

    val summary = buildPatientSummary(patient)

    // An empty summary hides the view, which covers a null patient and a patient with no usable
    // fields.
    if (summary.isNotEmpty()) {

        visibility = View.VISIBLE

        text = summary

    } else {

        visibility = View.GONE
    }
}

/**
 * Returns a localised "today" or "yesterday" label, a formatDate string for older dates, or null
 * when the input is null, empty or fails both parses.
 */
fun formatRelativeDate(dateString: String?): String? {


    if (dateString.isNullOrEmpty()) {
        return null
    }

    var date: Date? = DateUtil.parseUtcDate(dateString)

    date?.let {

        normalizeDate(it)
    }

    // Falls back to a date-only parse when the UTC parse fails
    if (date == null) {

        // The fallback only runs when the UTC parse returns null, so a string that parses as UTC
        // never takes the local date-only path.
        date = dateString.parseDateOnlyLocal()
    }

    if (date != null) {

        return when {
            date!!.isToday() -> AppContextProvider.getInstance().appContext?.getString(BaseR.string.today)
                ?: ""

            date!!.isYesterday() -> AppContextProvider.getInstance().appContext?.getString(BaseR.string.yesterday)
                ?: ""

            else -> formatDate(date!!)

        }
    }

    return null
}


@BindingAdapter("setDateText")
fun TextView.setDateLabelText(date: String?) {
    // A null date leaves the previous text in place instead of clearing it.
    date?.let {
        val context = context
        text = context.getString(R.string.date_label_prefix) + " " + formatDateString(it)
    }
}

@BindingAdapter("setTimeText")
fun TextView.setTimeText(epochSeconds: Long?) {
    // A null value leaves the existing text unchanged.
    epochSeconds?.let {
        text = formatEpochTime(it)
    }
}

@BindingAdapter("setLabel")
fun TextView.setMealLabelText(lookUpKey: String?) {
    lookUpKey?.let {
        // Any key other than the three listed, including "SNACKS" or an unknown value, shows the
        // bedtime label.
        when (it) {
            "BREAKFAST" -> text = context.getString(R.string.breakfast)
            "LUNCH" -> text = context.getString(R.string.lunch)
            "DINNER" -> text = context.getString(R.string.dinner)
            else -> text = context.getString(R.string.bedtime)
        }
    }
}

/**
 * This has no binding annotation, so it is called from code. Unlike setMealLabelText, a null
 * schedule, a null key or an unknown key falls to the empty branch and leaves the text unchanged.
 */
fun TextView.setScheduleLabelText(schedule: InsulinSchedule?) {
    schedule?.lookupKey.let {
        when (it) {
            "BREAKFAST" -> text = context.getString(R.string.breakfast)
            "LUNCH" -> text = context.getString(R.string.lunch)
            "DINNER" -> text = context.getString(R.string.dinner)
            "BEDTIME" -> text = context.getString(R.string.bedtime)
            else -> {}
        }
    }
}

@BindingAdapter("setIcon")
fun ImageView.setMealIcon(mealType: String?) {
    mealType?.let {
        // As in setMealLabelText, every key that is not breakfast, lunch or dinner gets the
        // bedtime icon.
        when (it) {
            "BREAKFAST" -> setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_breakfast
                )
            )

            "LUNCH" -> setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_lunch
                )
            )

            "DINNER" -> setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_dinner
                )
            )

            else -> setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bedtime))
        }
    }
}

/**
 * Returns the resource for the current selection state. A null isSelected counts as unselected,
 * and a null model returns null.
 */
fun getMealImageResource(mealType: MealTypeModel?): Int? {
    mealType?.let {
        return if (it.isSelected == true) {
            it.imageResourceSelected
        } else {
            it.imageResourceUnselected
        }
    }
    return null
}

/**
 * Follows the same selection rule as getMealImageResource. A null resource id passes null to
 * setImageDrawable, which clears the image.
 */
@BindingAdapter("setMealImageIcon")
fun ImageView.setMealImage(mealType: MealTypeModel?) {
    mealType?.let {
        if (it.isSelected == true) {
            setImageDrawable(
                it.imageResourceSelected?.let {
                    ContextCompat.getDrawable(
                        context,
                        it
                    )
                }
            )
        } else {
            setImageDrawable(
                it.imageResourceUnselected?.let {
                    ContextCompat.getDrawable(
                        context, it
                    )
                }
            )
        }
    }
}

@BindingAdapter("setTextMealColor")
fun TextView.setMealTextColor(mealType: MealTypeModel?) {
    mealType?.let {
        // A null isSelected falls to the unselected colour.
        if (it.isSelected == true) {
            setTextColor(ContextCompat.getColor(context, R.color.meal_text_selected))
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.meal_text_unselected))
        }
    }
}

@BindingAdapter("setScheduleIcon")
fun ImageView.setScheduleIcon(schedule: InsulinSchedule?) {
    // A null schedule makes the key null, which shows the info icon. An unknown non-null key
    // leaves the current icon as it is.
    schedule?.lookupKey.let {
        when (it) {
            "BREAKFAST" -> setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_breakfast
                )
            )

            "LUNCH" -> setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_lunch
                )
            )

            "DINNER" -> setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_dinner
                )
            )

            "SNACKS" -> setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_circle
                )
            )

            "BEDTIME" -> setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_bedtime
                )
            )

            null -> setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_info))

            else -> {}
        }
    }
}

@BindingAdapter("setIconColor")
fun ImageView.setScheduleColorFilter(schedule: InsulinSchedule?) {
    // A null or unknown key applies no filter, so a colour filter set earlier stays on the view.
    schedule?.lookupKey.let {
        when (it) {
            "BREAKFAST" -> setColorFilter(ContextCompat.getColor(context, R.color.icon_tint_breakfast))
            "LUNCH" -> setColorFilter(ContextCompat.getColor(context, R.color.icon_tint_lunch))
            "DINNER" -> setColorFilter(ContextCompat.getColor(context, R.color.icon_tint_dinner))
            "SNACKS" -> setColorFilter(ContextCompat.getColor(context, R.color.icon_tint_snacks))
            "BEDTIME" -> setColorFilter(ContextCompat.getColor(context, R.color.icon_tint_bedtime))
            else -> {}
        }
    }
}

@BindingAdapter("setCardBackColor")
fun MaterialCardView.setScheduleCardColor(schedule: InsulinSchedule?) {
    // As with the icon tint, an unmatched key keeps the card's previous background colour.
    schedule?.lookupKey.let {
        when (it) {
            "BREAKFAST" -> setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.card_bg_breakfast
                )
            )

            "LUNCH" -> setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.card_bg_lunch
                )
            )

            "DINNER" -> setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.card_bg_dinner
                )
            )


            "BEDTIME" -> setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.card_bg_bedtime
                )
            )

            "SNACKS" -> setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.card_bg_snacks
                )
            )

            else -> {}
        }
    }
}

@BindingAdapter("setScheduleText")
fun TextView.setScheduleSpannedText(schedule: InsulinSchedule?) {
    // Builds "name dose units" and bolds everything after the name, including the separating
    // space. For example, a name "X" with dose 10 gives "X 10 …", and the bold span starts at
    // index 1. An empty name makes the text start with a space and be bold throughout.
    schedule?.let {
        val insuline = it.insulin?.name.orEmpty()
        val units = context.getString(R.string.insulin_units)
        val dose = "${it.dose} $units"
        val fulldoseText = "$insuline $dose"
        val spannable = SpannableStringBuilder(fulldoseText)

        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            insuline.length,
            fulldoseText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = spannable
    }
}

@BindingAdapter("setRbsText")
fun TextView.setRbsSummaryText(rbsModel: InsulinRbsModel?) {

    // The text is always replaced, so a null model or a model with neither field yields empty
    // text.
    val sb = StringBuilder()

    rbsModel?.let {

        if (!it.insulin?.name.isNullOrEmpty()) {

            sb.append(it.insulin?.name)
        }

        if (!it.time.isNullOrEmpty()) {

            StringHelper.appendGenderDivider(sb)
            // The time string is read as UTC and then formatted through formatCalendarTime.
            val calendar = it.time?.toCalendarUtc()
            sb.append(calendar?.formatCalendarTime())
        }

    }

    text = sb

}

@BindingAdapter("setMealText")
fun TextView.setMealContextText(schedule: GlucoseListData?) {

    schedule?.let {

        // A null or unrecognised meal context is shown as preprandial, the same as the explicit
        // "preprandial" case.
        when (it.mealContext) {

            "postprandial" -> {

                text = context.getString(R.string.postprandial)
            }

            "preprandial" -> {

                text = context.getString(R.string.preprandial)
            }

            "fasting" -> {

                text = context.getString(R.string.fasting)
            }

            else -> {

                text = context.getString(R.string.preprandial)
            }
        }
    }
}


@BindingAdapter("setRbsViewHelp")
fun ImageView.setRbsLevelIcon(schedule: InsulinRbsModel) {

    // A null or zero reading hides the icon. Otherwise it is compared against the thresholds held
    // by InsulinRbsNormalValueManger, and a value exactly equal to either threshold counts as
    // normal.
    if (schedule.rbsValue != null && schedule.rbsValue != 0) {

        visibility = View.VISIBLE
        if (schedule.rbsValue!! > InsulinRbsNormalValueManger.upperRbsThreshold) {

            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hi))
        } else if (schedule.rbsValue!! < InsulinRbsNormalValueManger.lowerRbsThreshold) {

            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_low))
        } else {

            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_normal))
        }

    } else {

        visibility = View.GONE
    }
}

@BindingAdapter("rbsViewDose")
fun ImageView.setRbsDoseVisibility(schedule: InsulinRbsModel) {

    // The icon is hidden when the dose is exactly zero, or when the reading is null or zero. A
    // null dose with a non-zero reading stays visible.
    if (schedule.dose != null && schedule.dose!!.toDouble() == 0.0) {

        visibility = View.GONE
    } else if ((schedule?.rbsValue ?: 0) == 0) {

        visibility = View.GONE
    } else {

        visibility = View.VISIBLE
    }
}

@BindingAdapter("sourceDeviceVisibility")
fun View.setDeviceSourceVisibility(schedule: GlucoseListData?) {

    // Only the exact string "device" shows the view; a null schedule or any other source hides it.
    visibility = if (schedule?.source == "device") {

        View.VISIBLE
    } else {
        View.GONE
    }
}

@BindingAdapter("sourceLabTestVisibility")
fun View.setLabTestSourceVisibility(schedule: GlucoseListData?) {

    // Only the exact string "lab-test" shows the view; all other cases, null included, hide it.
    visibility = if (schedule?.source == "lab-test") {

        View.VISIBLE
    } else {
        View.GONE
    }
}

@BindingAdapter("setRbsInsulinValue")
fun TextView.setInsulinDoseText(schedule: GlucoseListData?) {

    if (schedule?.insulinDose != null) {

        val prefix = context.getString(R.string.insulin_units)

        // Puts the dose before the units string from resources; a missing dose shows "--".
        text = "${schedule.insulinDose} $prefix"
    } else {

        text = "--"
    }

}

@BindingAdapter("setRbsValueNew")
fun TextView.setGlucoseValueText(schedule: GlucoseListData?) {

    if (schedule?.value != null) {

        // Joins the value and its unit with one space; a null value shows "--".
        text = "${schedule.value} ${schedule.unit}"
    } else {

        text = "--"
    }

}

@BindingAdapter("setGlucoseDate")
fun TextView.bindGlucoseDateText(data: GlucoseListData?) {
    // Delegates to setDateLabelText, so a null dateTime leaves the old text in place.
    setDateLabelText(data?.dateTime)
}

@BindingAdapter("setGlucoseNote")
fun TextView.bindGlucoseNoteText(data: GlucoseListData?) {
    // A null note sets null text, which shows the TextView as empty.
    text = data?.note
}

@BindingAdapter("setRbsValue")
fun TextView.setRbsValueText(value: Int) {
    // Unlike setNumberText, zero is shown as "0".
    text = value.toString()
}
