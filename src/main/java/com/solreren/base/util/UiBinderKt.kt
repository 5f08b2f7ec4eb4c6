/*
 * Pushes model values such as patients, providers, follow-up reminders, help-screen images,
 * validation keys and units into Android views, and offers a few variants that return formatted
 * strings instead. Many functions take a view and a possibly null value, then set both the content
 * and the visibility, so missing data hides or blanks the view. String-returning variants read
 * resources through AppContextProvider.instance.appContext, while view variants use the view's own
 * context. Several pairs repeat the same mapping and must change together: formatRelativeDay and
 * setRelativeDayText, getValidationErrorMessage and setValidationError, setWeightText and
 * formatWeightWithUnit, and getUnitLabel and setUnitLabel. Images load through Glide with circle
 * cropping, and localized text comes from LanguageService.instance.
 */
@file:JvmName("UiBinderKt")

package com.solreren.base.util

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.solreren.base.R
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.patient.FollowUpReminderModel
import com.solreren.base.model.provider.Patient
import com.solreren.base.model.provider.Provider
import com.solreren.base.res.ResourceUtil
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.lang.Language
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.tools.lang.LanguageService
import com.solreren.base.ui.help.HelpDataModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Reads the current layout params as MarginLayoutParams, so the view must already have params that
 * carry margins or the cast fails. The float is truncated, so 12.9 becomes 12. Reassigning
 * layoutParams makes the change take effect.
 */
fun View.setTopMargin(margin: Float) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = margin.toInt()
    layoutParams = params
}

/**
 * Loads the profile URL circle-cropped. R.drawable.c is the placeholder, and it is also the image
 * shown when the patient or the URL is null or empty.
 */
fun setPatientImage(imageView: ImageView, patient: Patient?) {
    imageView.loadImageWithPlaceholder(patient?.profile, R.drawable.c)
}

/**
 * A null patient and an empty username both hide the view with GONE, so no blank row keeps its
 * space.
 */
fun setPatientName(tv: TextView, patient: Patient?) {
    val name = patient?.username.orEmpty()
    if (name.isNotEmpty()) {
        tv.visibility = View.VISIBLE
        tv.text = name
    } else tv.visibility = View.GONE
}

/**
 * Only the first reminder counts. A null or empty list, or a null title on the first item, yields
 * an empty string.
 */
fun getFollowUpTitle(followUpList: ArrayList<FollowUpReminderModel>?): String {
    val title = if (!followUpList.isNullOrEmpty()) followUpList[0].title else null
    return title ?: ""
}

/**
 * Same first-item rule as getFollowUpTitle, applied to the description.
 */
fun getFollowUpDescription(followUpList: ArrayList<FollowUpReminderModel>?): String {
    val description = if (!followUpList.isNullOrEmpty()) followUpList[0].description else null
    return description ?: ""
}

/**
 * The fallback image depends on isCoach being exactly true. A null provider or a null flag falls
 * to R.drawable.o0.
 */
fun setProviderImage(imageView: ImageView, provider: Provider?) {
    val defaultRes = if (provider?.isCoach == true) R.drawable.g else R.drawable.o0
    imageView.loadImageWithPlaceholder(provider?.profile, defaultRes)
}

// Coaches show the plain name, other roles use the formatted name.
fun setRole(tv: TextView, isCoach: String?, roleIcon: String?) {
    // The comparison is exact and case-sensitive against lowercase "coach". When either argument
    // is null the raw roleIcon is written, and a null roleIcon clears the text.
    if (isCoach != null && roleIcon != null) {
        if (isCoach == "coach".lowercase()) tv.text = roleIcon
        else tv.text = tv.context.getString(R.string.H, roleIcon)
    } else tv.text = roleIcon
}

/**
 * Matches only the exact string "Coach", and any other non-null value gets R.drawable.e0. Null
 * uses INVISIBLE, so the icon keeps its layout space.
 */
fun ImageView.setProviderRoleIcon(isCoach: String?) {
    if (isCoach != null) {
        visibility = View.VISIBLE
        if (isCoach == "Coach") setImageResource(R.drawable.d0)
        else setImageResource(R.drawable.e0)
    } else visibility = View.INVISIBLE
}

/**
 * true picks R.drawable.k and false picks R.drawable.l, both resolved through ContextCompat
 * against the view's context.
 */
fun ImageView.setToggleIcon(toggleIcon: Boolean) {
    if (toggleIcon) {
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.k))
    } else {
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.l))
    }
}

/**
 * Shown only when the list is non-null, non-empty and contains type as an exact element. Otherwise
 * the view is hidden with GONE.
 */
fun ImageButton.setButtonVisibilityForType(onTypeList: ArrayList<String>?, type: String) {
    if(!onTypeList.isNullOrEmpty() && onTypeList!!.contains(type)) {
        visibility =View.VISIBLE
    } else {
        visibility =View.GONE
    }
}

/**
 * Same test as setButtonVisibilityForType, returned as a Boolean instead of applied to a view.
 */
fun listContainsType(onTypeList: ArrayList<String>?, type: String): Boolean {
    return if(!onTypeList.isNullOrEmpty() && onTypeList!!.contains(type)) true else false
}

/**
 * Passes isCurrentState as false, so statuses 4 and 5 always go through the category lookup in
 * setStatusImage rather than the current-state icon.
 */
fun ImageView.setStatusIcon(status: Int?, statusCategory: String?) {
    setStatusImage(this, status, false, statusCategory)
}

/**
 * A non-empty text argument wins over the status entirely. Only when the text is empty are
 * statuses 3, 8 and 6 mapped to fixed strings; every other value, including 4 and 5, clears and
 * hides the view.
 */
fun setStatusText(tv: TextView, status: Int?, text: String?) {
    if (!text.isNullOrEmpty()) {
        tv.visibility = View.VISIBLE
        tv.text = text
    } else {
        if(status != null && status > 0) {
            when(status) {
                3 -> { tv.visibility = View.VISIBLE; tv.text = tv.context.getString(R.string.D1) }
                8 -> { tv.visibility = View.VISIBLE; tv.text = tv.context.getString(R.string.y1) }
                6 -> { tv.visibility = View.VISIBLE; tv.text = tv.context.getString(R.string.d2) }
                else -> { tv.text = ""; tv.visibility =View.GONE }
            }
        } else {
            tv.text = ""
            tv.visibility =View.GONE
        }
    }
}

/**
 * A positive value is resolved as a colour resource id against the view's context. Null, zero or
 * negative falls back to R.color.l.
 */
fun setStatusTextColor(tv: TextView, status: Int?) {
    if(status != null && status > 0)
        tv.setTextColor(ContextCompat.getColor(tv.context, status))
    else tv.setTextColor(ContextCompat.getColor(tv.context, R.color.l))
}

/**
 * Like the mapping in setStatusText, except that 4 and 5 share R.string.z1. Null, zero, negative
 * or unmapped values clear the text and use GONE.
 */
fun TextView.setCategoryText(category: Int?) {
    if(category != null && category > 0) {
        when(category) {
            3 -> { visibility = View.VISIBLE; setText(context.getString(R.string.A1)) }
            8 -> { visibility = View.VISIBLE; setText(context.getString(R.string.x1)) }
            6 -> { visibility = View.VISIBLE; setText(context.getString(R.string.B1)) }
            4, 5 -> { visibility = View.VISIBLE; setText(context.getString(R.string.z1)) }
            else -> { setText(""); visibility =View.GONE }
        }
    } else {
        setText("")
        visibility =View.GONE
    }
}

/**
 * All four conditions must hold: a non-null patient, isReferredToMe exactly true,
 * isReferredPatient exactly false (null fails), and a doctor session. Otherwise INVISIBLE keeps
 * the slot in the layout. A specialCategory of true selects R.drawable.b0.
 */
fun ImageButton.setReferralButtonIcon(patient: Patient?, isReferredToMe: Boolean?) {
    if (patient != null && isReferredToMe == true && patient.isReferredPatient == false && AccountSession.isDoctor()) {
        visibility = View.VISIBLE
        if (patient.specialCategory == true)
            setImageResource(R.drawable.b0)
        else setImageResource(R.drawable.m)
    } else visibility = View.INVISIBLE
}

/**
 * Requires specialCategory to be true. isActive true gives R.drawable.c0 and false gives
 * R.drawable.n; a null isActive or a non-special patient hides the view.
 */
fun setPatientStatusIcon(imageView: ImageView, patient: Patient?) {
    if(patient?.isActive == true && patient.specialCategory == true) {
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(R.drawable.c0)
    }
    else if(patient?.isActive == false && patient?.specialCategory ==true ) {
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(R.drawable.n)
    } else imageView.visibility = View.GONE
}

/**
 * Compares the raw input against today's and yesterday's dates rendered with "yyyy MMM dd" in
 * English, so only input in exactly that shape can match those two cases. Anything else is parsed
 * by toCalendarUtc and formatted by formatDayMonthSmart, with "" when parsing fails. Strings come
 * from the application context, which may be null.
 */
fun formatRelativeDay(text: String?): String? {
    val context = AppContextProvider.instance.appContext
    val today = Calendar.getInstance()
    val formatter = SimpleDateFormat("yyyy MMM dd", Locale.ENGLISH)
    val todayStr = formatter.format(today.time)
    // Today must be formatted before this line, because add mutates the same Calendar to step back
    // one day. Month and year roll over, so the first of a month yields the last day of the
    // previous month.
    today.add(Calendar.DAY_OF_MONTH, -1)
    val yesterdayStr = formatter.format(today.time)

    return when {
        // Empty text is returned as an empty string without any date work.
        text.isNullOrEmpty() -> text.toString()
        text == todayStr -> context?.getString(R.string.P1)
        text == yesterdayStr -> context?.getString(R.string.l2)
        else -> {
            val date = text.toCalendarUtc()?.time
            date?.formatDayMonthSmart() ?: ""
        }
    }
}

/**
 * Same logic as formatRelativeDay, but strings are resolved through this TextView's context and
 * the result is written straight into the view.
 */
fun TextView.setRelativeDayText(text: String?) {
    val today = Calendar.getInstance()
    val formatter = SimpleDateFormat("yyyy MMM dd", Locale.ENGLISH)
    val todayStr = formatter.format(today.time)
    today.add(Calendar.DAY_OF_MONTH, -1)
    val yesterdayStr = formatter.format(today.time)

    this.text = when {
        text.isNullOrEmpty() -> text.toString()
        text == todayStr ->  context.getString(R.string.P1)
        text == yesterdayStr ->  context.getString(R.string.l2)
        else -> {
            val date = text.toCalendarUtc()?.time
            date?.formatDayMonthSmart() ?: ""
        }
    }
}

fun TextView.setFormattedDateText(dateStr: String?) {
    this.text = formatSmartDateTime(dateStr)
}

/**
 * Passing null clears the error, because TextInputLayout drops its error state when given null.
 */
fun TextInputLayout.setErrorText(errorText: String?) {
    this.error =errorText
}

/**
 * The model fields hold drawable resource ids that are used as backgrounds. The bottom, right and
 * top images also toggle visibility, so a missing image hides the view with GONE.
 */
fun ImageView.setHelpBackgroundIcon(helpDataModel: HelpDataModel?) {
    if(helpDataModel?.bottomImage != null){
        this.setBackgroundResource(helpDataModel.bottomImage!!)
        this.visibility =View.VISIBLE
    } else this.visibility =View.GONE
}

/**
 * Unlike setHelpBackgroundIcon, a missing descriptionImage changes nothing, so a recycled view
 * keeps whatever background it had before.
 */
fun ImageView.setHelpSecondaryBackground(helpDataModel: HelpDataModel?) {
    if(helpDataModel?.descriptionImage != null) {
        this.setBackgroundResource(helpDataModel.descriptionImage!!)
    }
}

/**
 * Sets the foreground image, not the background, and changes nothing when headerImage is null.
 */
fun ImageView.setHelpImage(helpDataModel: HelpDataModel?) {
    if(helpDataModel?.headerImage != null){
        this.setImageResource(helpDataModel.headerImage!!)
    }
}

/**
 * Same no-op-on-null rule as setHelpSecondaryBackground, applied to leftImage.
 */
fun ImageView.setHelpHighlightBackground(helpDataModel: HelpDataModel?) {
    if(helpDataModel?.leftImage != null){
        this.setBackgroundResource(helpDataModel.leftImage!!)
    }
}

/**
 * Same show-or-GONE rule as setHelpBackgroundIcon, applied to rightImage.
 */
fun ImageView.setHelpBadgeBackground(helpDataModel: HelpDataModel?) {
    if(helpDataModel?.rightImage != null) {
        this.setBackgroundResource(helpDataModel.rightImage!!)
        this.visibility =View.VISIBLE
    } else this.visibility =View.GONE
}

fun ImageView.setHelpOverlayBackground(helpDataModel: HelpDataModel?) {
    if(helpDataModel?.topImage != null){
        this.setBackgroundResource(helpDataModel.topImage!!)
        this.visibility =View.VISIBLE
    } else this.visibility =View.GONE
}

/**
 * With a URL, R.drawable.o0 is the placeholder while loading, centerCrop runs before the circle
 * crop, and skipMemoryCache(false) keeps Glide's memory cache in use. Without a URL the same
 * drawable is loaded directly and only circle-cropped.
 */
fun ImageView.loadImageUrl(url: String?) {
    if (!url.isNullOrEmpty())
        Glide.with(this).load(url).placeholder(R.drawable.o0).centerCrop()
            .skipMemoryCache(false).apply(RequestOptions.circleCropTransform()).into(this)
    else
        Glide.with(this).load(R.drawable.o0)
            .apply(RequestOptions.circleCropTransform())
            .into(this)
}

/**
 * Visible only when three things hold: the isDoctor argument is true, the patient is
 * special-category, and it is not the case that the session is a doctor's and the patient is
 * referred. The argument and AccountSession.isDoctor are checked separately.
 */
fun setSpecialCategoryVisibility(textView: TextView, isDoctor: Boolean, patient: Patient?) {
    if(isDoctor == false || !(patient?.specialCategory == true)) { textView.visibility = View.GONE }
    else {
        if(AccountSession.isDoctor() && patient?.isReferredPatient ==true) textView.visibility = View.GONE
        else textView.visibility = View.VISIBLE
    }
}

/**
 * A null defaultRes becomes placeholder 0 on the URL path. Otherwise this behaves like
 * loadImageUrl with a caller-chosen fallback drawable.
 */
fun ImageView.loadImageWithPlaceholder(url: String?, defaultRes: Int?) {
    if (!url.isNullOrEmpty())
        Glide.with(this).load(url).placeholder(defaultRes ?: 0).centerCrop()
            .skipMemoryCache(false).apply(RequestOptions.circleCropTransform()).into(this)
    else Glide.with(this).load(defaultRes)
        .apply(RequestOptions.circleCropTransform())
        .into(this)
}

/**
 * Maps validation keys to localized messages from the application context; unknown keys, or a null
 * context, yield null. ageRestriction is the format argument, so both restriction keys show the
 * same message with 13 inserted. "user.insulin.dose.empty" returns a single space rather than
 * null.
 */
fun getValidationErrorMessage(validationMsg:String?): String? {
    val ageRestriction = 13
    val context = AppContextProvider.instance.appContext
    when(validationMsg) {
        "user.insulin.value" -> return context?.getString(R.string.g0)
        "user.weight.lbs.invalid" -> return context?.getString(R.string.m0)
        "user.weight.kg.invalid" -> return context?.getString(R.string.l0)
        "user.insulin.dose.empty" -> return " "
        "user.insulin.dose.value" -> return context?.getString(R.string.i0)
        "user.invalid.age" -> return context?.getString(R.string.Z)
        "user.invalid.dob" -> return context?.getString(R.string.b0)
        "user.invalid.age.restriction" -> return context?.getString(R.string.c0, ageRestriction)
        "user.insulin.date" -> return context?.getString(R.string.f0)
        "user.insulin.dose" -> return context?.getString(R.string.h0)
        "user.invalid.country.code" -> return context?.getString(R.string.a0)
        "user.invalid.email" -> return context?.getString(R.string.d0)
        "user.invalid.phone" -> return context?.getString(R.string.j0)
        "user.invalid.name" -> return context?.getString(R.string.k0)
        "user.invalid.dob.restriction" -> return context?.getString(R.string.c0, ageRestriction)
        "user.invalid.gender" -> return context?.getString(R.string.e0)
    }
    return null
}

/**
 * Statuses 3, 8 and 6 each get a fixed icon, and 4 and 5 share one branch. Any other value, null,
 * zero or negative hides the view with GONE.
 */
fun setStatusImage(view: ImageView, status: Int?, isCurrentState: Boolean?, statusCategory: String?) {
    if (status != null && status > 0) {
        when (status) {
            3 -> {
                view.visibility = View.VISIBLE
                view.setImageResource(R.drawable.W)
            }
            8 -> {
                view.visibility = View.VISIBLE
                view.setImageResource(R.drawable.a)
            }
            6 -> {
                view.visibility = View.VISIBLE
                view.setImageResource(R.drawable.X)
            }
            5, 4 -> {
                view.visibility = View.VISIBLE

                // The early return skips the category lookup, so the current-state icon always
                // wins over statusCategory.
                if (isCurrentState == true) {
                    view.setImageResource(R.drawable.V)
                    return
                }

                if (!statusCategory.isNullOrEmpty()) {
                    // Looks the category up in ResourceUtil.getDrawableMap(), where a missing key
                    // maps to 0. Any non-positive id falls back to R.drawable.O, as does a null or
                    // empty category.
                    val finalCategory = ResourceUtil.getDrawableMap()[statusCategory] ?: 0
                    if (finalCategory > 0) {
                        view.setImageResource(finalCategory)
                    } else view.setImageResource(R.drawable.O)
                } else view.setImageResource(R.drawable.O)
            }
            else -> view.visibility = View.GONE
        }
    } else view.visibility = View.GONE
}

/**
 * Uses the same key table as getValidationErrorMessage, but resolves through the layout's context
 * and writes the result into the layout. Keep both tables in step when adding keys.
 */
fun setValidationError(view: TextInputLayout, errorMsg: String?) {
    val ageRestriction = 13
    var message: String? = null
    when (errorMsg) {
        "user.insulin.value" -> message = view.context.getString(R.string.g0)
        "user.weight.lbs.invalid" -> message = view.context.getString(R.string.m0)
        "user.weight.kg.invalid" -> message = view.context.getString(R.string.l0)
        "user.insulin.dose.empty" -> message = " "
        "user.insulin.dose.value" -> message = view.context.getString(R.string.i0)
        "user.invalid.age" -> message = view.context.getString(R.string.Z)
        "user.invalid.dob" -> message = view.context.getString(R.string.b0)
        "user.invalid.age.restriction" -> message = view.context.getString(R.string.c0, ageRestriction)
        "user.insulin.date" -> message = view.context.getString(R.string.f0)
        "user.insulin.dose" -> message = view.context.getString(R.string.h0)
        "user.invalid.country.code" -> message = view.context.getString(R.string.a0)
        "user.invalid.email" -> message = view.context.getString(R.string.d0)
        "user.invalid.phone" -> message = view.context.getString(R.string.j0)
        "user.invalid.name" -> message = view.context.getString(R.string.k0)
        "user.invalid.dob.restriction" -> message = view.context.getString(R.string.c0, ageRestriction)
        "user.invalid.gender" -> message = view.context.getString(R.string.e0)
    }
    // An unknown key leaves message null, which clears any earlier error on this layout.
    view.error = message
    // The single-space message for "user.insulin.dose.empty" counts as non-empty, so it still
    // pulls focus to the field.
    if (!message.isNullOrEmpty())
        view.requestFocus()
}

/**
 * When bmiValue equals UnitSystem.METRIC.code the number is converted from kg to lbs, otherwise
 * from lbs to kg. Each result is rounded to one decimal with an English locale, so the separator
 * is a dot. Example: "70" with METRIC gives 154.3234, shown as "154.3 lbs"; "154" otherwise gives
 * 69.853, shown as "69.9 kg".
 */
fun setWeightText(tv: TextView, weightValue: String?, bmiValue: String?) {
    if(!weightValue.isNullOrEmpty()) {
        if (bmiValue != null && bmiValue == UnitSystem.METRIC.code) {
            // The multiply by 10 here and the divide by 10 below cancel out, so the result equals
            // the value times 2.20462 up to floating-point rounding.
            val weightDouble = weightValue.toDoubleOrNull()?.times(10)
            val kgToLbs = weightDouble?.times(2.20462)
            // A non-numeric weight leaves the previous text in place, whereas an empty or null
            // weight clears it.
            if (kgToLbs != null) {
                val lib = kgToLbs.div(10.0)
                val formatted = String.format(Locale.ENGLISH, "%.1f", lib)
                tv.text = "$formatted lbs"
            }
        } else {
            val lbsToKg = weightValue.toDoubleOrNull()?.div(2.20462)
            if (lbsToKg != null) {
                val formatted = String.format(Locale.ENGLISH, "%.1f", lbsToKg)
                tv.text = "$formatted kg"
            }
        }
    } else tv.text=""
}

/**
 * Example: 10 becomes 10 * 10 * 0.3937008 / 10 = 3.937008, formatted as "3.9". Non-numeric input
 * gives "".
 */
fun centimetersToInches(value: String): String {
    val cm = value.toDoubleOrNull()
    return cm?.let {
        val inches = it * 10 * 0.3937008 / 10
        String.format(Locale.ENGLISH, "%.1f", inches)
    } ?: ""
}

/**
 * A null input leaves the current text untouched, whereas a string that parseIsoDate cannot read
 * clears it.
 */
fun setFormattedDateFromString(tv: TextView, isoDateString: String?) {
    if (isoDateString != null) {
        val date: Date? = isoDateString.parseIsoDate()

        date?.let {
            val formattedDate = it.formatDayMonthYearShort()
            tv.text = formattedDate
        } ?: run {
            tv.text = ""
        }
    }
}

/**
 * Same conversion and rounding as setWeightText. Returns "" for an empty, null or non-numeric
 * weight.
 */
fun formatWeightWithUnit(weightValue : String?, bmiValue : String?): String {
    if(!weightValue.isNullOrEmpty()) {
        if (bmiValue != null && bmiValue == UnitSystem.METRIC.code) {
            val weightDouble = weightValue.toDoubleOrNull()?.times(10)
            val kgToLbs = weightDouble?.times(2.20462)
            if (kgToLbs != null) {
                val lib = kgToLbs.div(10.0)
                val formatted = String.format(Locale.ENGLISH, "%.1f", lib)
                return "$formatted lbs"
            }
        } else {
            val lbsToKg = weightValue.toDoubleOrNull()?.div(2.20462)
            if (lbsToKg != null) {
                val formatted = String.format(Locale.ENGLISH, "%.1f", lbsToKg)
                return "$formatted kg"
            }
        }
    }
    return ""
}

/**
 * Only an exact match to UnitSystem.IMPERIAL.code selects R.string.o0; null or any other value
 * gets R.string.n0. The result is null when the application context is null.
 */
fun getUnitLabel(unitValue: String?): String? {
    return if(unitValue != null && unitValue == UnitSystem.IMPERIAL.code) AppContextProvider.instance.appContext?.getString(R.string.o0)
    else AppContextProvider.instance.appContext?.getString(R.string.n0)
}

/**
 * Builds a countdown to the first reminder's dateTime in whole days, then hours, then minutes.
 * Each unit comes from integer division of the remaining milliseconds and is subtracted before the
 * next unit is computed. A null or empty list, a null dateTime or an unparseable date returns "".
 */
fun getTimeUntilFollowUp(followups: ArrayList<FollowUpReminderModel>?): String? {
    val context = AppContextProvider.instance.appContext
    val date = if (!followups.isNullOrEmpty()) followups[0].dateTime else null
    if (date != null) {
        val now = Calendar.getInstance().time

        // Differences (time in milliseconds)
        val oneSecond: Long = 1000
        val oneMinute = oneSecond * 60
        val oneHour = 60 * oneMinute
        val oneDay = 24 * oneHour

        // Parse follow-up date
        val followupDate: Date = date.parseIsoDate()?:return ""
        var day = ""
        var hour = ""
        var min = ""
        var sec = ""

        // Positive when the follow-up lies ahead. When it has passed, every quotient is zero or
        // negative and the unit texts stay empty.
        var diff = followupDate.time - now.time
        val days = diff / oneDay
        if (days > 0) {
            // Example: for 2 days 3 hours 10 minutes ahead, days is 2, leaving 3 h 10 min; hours
            // is then 3, leaving 10 min.
            diff -= oneDay * days
            if (days == 1L) day = "$days ${context?.getString(R.string.t)}"
            else day = "$days ${context?.getString(R.string.u)} "
        }
        val hours = diff / oneHour
        if (hours > 0) {
            diff -= oneHour * hours
            if (hours == 1L) hour = "$hours ${context?.getString(R.string.W)}"
            else hour = "$hours ${context?.getString(R.string.X)} "
        }
        // More than one day gives R.string.O1 followed by the day text, and exactly one day gives
        // R.string.Q1 alone. Otherwise O1 is followed by the hour text. trim drops the trailing
        // space that the plural branches append.
        var result: String? = if (days > 1)
            "${context?.getString(R.string.O1)} ${day.trim()}"
        else if (days.toInt() == 1) {
            context?.getString(R.string.Q1)
        } else {
            "${context?.getString(R.string.O1)} ${hour.trim()}"
        }
        // Less than an hour left: show the remaining minutes
        if (day.isEmpty() && hour.isEmpty()) {
            // Runs when both day and hour are empty, which includes a date that has passed. It
            // overwrites the result chosen above with O1 and the minute text, so 45 minutes gives
            // O1, "45" and R.string.D0.
            val minutes = diff / oneMinute
            if (minutes > 0) {
                diff -= oneMinute * minutes
                if (minutes == 1L) min = "$minutes ${context?.getString(R.string.D0)}"
                else min = "$minutes ${context?.getString(R.string.D0)} "
            }

            if (diff / oneSecond > 0) {
                sec =
                    if ((diff / oneSecond) == 1L)
                        (diff / oneSecond).toString() + " " + context?.getString(R.string.J1)
                    else
                        (diff / oneSecond).toString() + " " + context?.getString(R.string.J1)
            }
            result = "${context?.getString(R.string.O1)} ${min.trim()}"
        }
        return result
    } else return ""
}

/**
 * Same rule as getUnitLabel, resolved through the view's context.
 */
fun setUnitLabel(textView: TextView, unitValue: String?) {
    if (unitValue != null && unitValue == UnitSystem.IMPERIAL.code) {
        textView.text = textView.context.getString(R.string.o0)
    } else {
        textView.text = textView.context.getString(R.string.n0)
    }
}

/**
 * Loads the HTML as UTF-8 text/html with no base URL and no history URL. A null html leaves the
 * WebView's current content in place.
 */
fun setHtmlData(view: WebView, html: String?) {
    if (html != null) {
        view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }
}

/**
 * Inserts the unit word into the R.string.e2 template: R.string.o0 for IMPERIAL, R.string.n0
 * otherwise. Requires a non-null application context, since the !! throws otherwise.
 */
fun getFormattedUnitHint(unitValue: String?): String {
    val context = AppContextProvider.instance.appContext
    if (unitValue != null && unitValue == UnitSystem.IMPERIAL.code) {
        val template = context!!.getString(R.string.e2)
        return String.format(template, context.getString(R.string.o0))
    }
    val template = context!!.getString(R.string.e2)
    return String.format(template, context.getString(R.string.n0))
}

/**
 * Chooses among four font resources by two tests: bold or regular, and whether the app language
 * code equals Language.BURMESE.code, which gets its own pair. A new LanguageManager is created on
 * every call.
 */
fun TextView.setFontStyle(isBold: Boolean) {
    val appFont = if (isBold) {
        if(LanguageManager(context).getAppLanguage().code == Language.BURMESE.code)
            ResourcesCompat.getFont(this.context, R.font.b)!!
        else ResourcesCompat.getFont(this.context, R.font.g)!!
    } else {
        if(LanguageManager(context).getAppLanguage().code == Language.BURMESE.code)
            ResourcesCompat.getFont(this.context, R.font.c)!!
        else ResourcesCompat.getFont(this.context, R.font.h)!!
    }
    typeface = appFont
}

/**
 * A null id leaves the current image unchanged.
 */
fun ImageView.setImageResourceIfNotNull(imageRes: Int?) {
    imageRes?.let { setImageResource(it) }
}

/**
 * Same template and unit choice as getFormattedUnitHint, resolved through this layout's context
 * and applied as its hint.
 */
fun TextInputLayout.setUnitHint(unitValue: String?) {
    if (unitValue != null && unitValue == UnitSystem.IMPERIAL.code) {
        val template = this.context.getString(R.string.e2)
        val formattedText = String.format(template, this.context.getString(R.string.o0))
        this.hint = formattedText
    } else {
        val template = this.context.getString(R.string.e2)
        val formattedText = String.format(template, this.context.getString(R.string.n0))
        this.hint = formattedText
    }
}

/**
 * Zero or negative ids leave the current colour untouched.
 */
fun TextView.setTextColorIfPositive(colorRes: Int) {
    if (colorRes > 0) {
        setTextColor(ContextCompat.getColor(context, colorRes))
    }
}

/**
 * Describes the first reminder as day name, month-day and, unless isAllDay is true, the lowercased
 * 12-hour time, joined as "<day>, <monthDay> <time>". A null or empty list returns null.
 */
fun getFollowUpDisplayText(followUpReminderList : ArrayList<FollowUpReminderModel>?): String? {
    val context = AppContextProvider.instance.appContext
    if (!followUpReminderList.isNullOrEmpty()) {
        val isoDateString = followUpReminderList[0].dateTime
        val date = isoDateString?.let { it.parseIsoDate() }
        var day: String? = date.toDayOfWeekFullName()
        var monthDay =date?.formatMonthDayShort()
        // When isToday holds, the day name becomes R.string.P1 and the month-day is emptied,
        // leaving the comma and the time after it.
        if (date != null && date.isToday()) {
            day = context?.getString(R.string.P1)
            monthDay=""
        }
        // The date string is parsed a second time here, independently of the parse above.
        val time = isoDateString?.let {
            val date = it.parseIsoDate()
            date?.toTime12h()?.lowercase()
        }

        return if(followUpReminderList[0].isAllDay == true){
            "$day, $monthDay"
        } else {
            "$day, $monthDay $time"
        }
    }
    return null
}

/**
 * Uses the same gating as setReferralButtonIcon, but hides with GONE and also requires at least
 * one follow-up. The first follow-up selects formatRelativeDateOnly for all-day entries and
 * formatSmartDateTime otherwise.
 */
fun setFollowUpButton(button: MaterialButton, patient: Patient?, isReferredToMe: Boolean?) {
    if(isReferredToMe == true && patient?.isReferredPatient == false && patient != null && AccountSession.isDoctor()) {
        if(!patient?.followups.isNullOrEmpty()) {
            button.visibility = View.VISIBLE
            if (patient?.followups?.get(0)?.isAllDay == true) {
                button.text = formatRelativeDateOnly(patient?.followups?.get(0)?.dateTime)
            } else {
                button.text = formatSmartDateTime(patient?.followups?.get(0)?.dateTime)
            }
        } else button.visibility = View.GONE
    } else button.visibility =View.GONE
}

/**
 * Null or empty keys return null without calling LanguageService.
 */
fun localizeText(key: String?): String? {
    return if(key.isNullOrEmpty()) null else LanguageService.instance.translate(key)
}

/**
 * A null hint clears the layout's hint instead of being translated.
 */
fun TextInputLayout.setLocalizedHint(hint: String?) {
    this.hint = hint?.let {
        LanguageService.instance.translate(it)
    }
}

/**
 * Coaches get R.drawable.d0, while primary doctors and every other provider get R.drawable.e0. A
 * null provider returns null.
 */
fun getProviderRoleIconRes(provider: Provider?): Int? {
    provider ?: return null
    return when {
        provider.isCoach -> R.drawable.d0
        provider.isPrimaryDoctor -> R.drawable.e0
        else -> R.drawable.e0
    }
}

/**
 * Both types present gives R.string.s, email only gives R.string.q, and phone only gives
 * R.string.r. A list with neither type, or a null or empty list, gives "", and a null context
 * gives null.
 */
fun getOtherAuthTypesLabel(provider: ArrayList<String>?, typePhone: String, typeEmail: String): String? {
    val context = AppContextProvider.instance.appContext
    if (!provider.isNullOrEmpty()) {
        return when {
            provider.contains(typeEmail) && provider.contains(typePhone) -> context?.getString(R.string.s)
            provider.contains(typeEmail) -> context?.getString(R.string.q)
            provider.contains(typePhone) -> context?.getString(R.string.r)
            else -> ""
        }
    }
    return ""
}

/**
 * True when the list holds typeEmail or typePhone as an exact element.
 */
fun hasOtherAuthTypes(onTypeList: ArrayList<String>?, typePhone: String, typeEmail: String): Boolean {
    return if(!onTypeList.isNullOrEmpty() && (
                onTypeList.contains(typeEmail) || onTypeList.contains(typePhone))
    ) true else false
}

/**
 * The key is passed through as given, including null, so getTranslation decides what a missing key
 * shows.
 */
fun setLocalizedText(view: TextView, key: String?) {
    view.text = LanguageService.instance.getTranslation(key)
}

/**
 * Recognised keys are "15", "30", "45", "60" and "MINS_60+". A null or empty key gives "", while
 * any other key sets the text to null.
 */
fun setDurationText(view: TextView, key: String?) {
    view.text = if(key.isNullOrEmpty()) "" else when(key) {
        "15" -> view.context.getString(R.string.E0)
        "30" -> view.context.getString(R.string.F0)
        "45" -> view.context.getString(R.string.G0)
        "60" -> view.context.getString(R.string.H0)
        "MINS_60+" -> view.context.getString(R.string.I0)
        else -> null
    }
}

fun capitalizeFirst(text: String?): String {
    return if (text.isNullOrEmpty()) "" else text.substring(0, 1).uppercase(Locale.getDefault())
}

fun TextView.setCapitalizedText(txt: String?) {
    this.text = if(txt.isNullOrEmpty()) "" else txt.substring(0, 1).uppercase(Locale.getDefault())
}

fun View.setBottomMargin(margin: Float) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = margin.toInt()
    layoutParams = params
}

fun View.setRightMargin(margin: Float) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.rightMargin = margin.toInt()
    layoutParams = params
}

fun View.setLeftMargin(margin: Float) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.leftMargin = margin.toInt()
    layoutParams = params
}

/**
 * false uses GONE, so the view also gives up its layout space.
 */
fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
