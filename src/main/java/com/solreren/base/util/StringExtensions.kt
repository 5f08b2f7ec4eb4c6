/*
 * Extension helpers that turn strings into dates, calendars, spans and simple flags. Most date
 * helpers use an ISO pattern whose trailing Z is matched as literal text, so the zone comes from
 * the formatter rather than from the string. Several parse, format the instant in the device zone
 * and parse it back. Failures are caught and become null, an empty string, false or the current
 * time instead of exceptions.
 */
package com.solreren.base.util

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.Patterns
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun String?.toUnderlinedSpannable(): SpannableString {
    if (this.isNullOrEmpty()) return SpannableString("")
    val spannable = SpannableString(this)
    spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
    return spannable
}

/**
 * Returns the text after the last dot, so "a.b.c" gives "c". It returns an empty string when there
 * is no dot or the receiver is null.
 */
fun String?.removeDots(): String = this?.substringAfterLast('.', "") ?: ""

/**
 * Parses the text as UTC and prints only the date in the device zone. A late-UTC instant can
 * therefore print as the next day east of UTC. Any failure yields "".
 */
fun String.toDateOnlyString(): String {
    val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    input.timeZone = TimeZone.getTimeZone("UTC")  // Input is in UTC

    val output = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    return try {
        val date = input.parse(this)
        if (date != null) {
            output.format(date)
        } else ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * getAge returns 0 for null, empty or unparseable input, so those values count as under 13.
 */
fun String?.isUnder13(): Boolean = getAge(this) < 13

/**
 * Text ending in Z goes through the ISO parser and other text goes through the date-only parser.
 * Either null result falls back to the "yyyy MMM dd" form.
 */
fun String.parseDate(): Date? = when {
    this.endsWith("Z", ignoreCase = true) -> this.parseIsoDate()
    else -> this.parseDateOnly()
} ?: this.parseSpacedDate()


fun String.toCalendarLocal(): Calendar? {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    return try {
        sdf.timeZone = TimeZone.getDefault()
        val date = sdf.parse(this)
        if (date != null) {
            val localDateStr = sdf.format(date)
            val calendar = Calendar.getInstance()
            calendar.time = sdf.parse(localDateStr) ?: return null
            calendar
        } else null
    } catch (e: Exception) {
        null
    }
}

fun String.toCalendarUtc(): Calendar? {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        val date = sdf.parse(this)
        if (date != null) {
            sdf.timeZone = TimeZone.getDefault()
            val localDateStr = sdf.format(date)
            val calendar = Calendar.getInstance()
            val localDate = sdf.parse(localDateStr)
            if (localDate != null) {
                calendar.time = localDate
                calendar
            } else null
        } else null
    } catch (e: Exception) {
        null
    }
}

/**
 * The formatter keeps the device zone. On a ParseException it tries the date-only form and
 * otherwise returns the current time.
 */
fun String.toDateOrNow(): Date {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    val calendar = Calendar.getInstance()

    try {
        calendar.time = format.parse(this) ?: calendar.time
    } catch (e: ParseException) {
        parseDateOnly()?.let { return it }
    }

    return calendar.time
}

/**
 * Only ParseException is caught here, so parseDate relies on parse(String) signalling failure that
 * way.
 */
fun String.parseIsoDate(): Date? = try {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .parse(this)
        ?.let {
            val local = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                .apply { timeZone = TimeZone.getDefault() }
                .format(it)
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).parse(local)
        }
} catch (e: ParseException) {
    null
}

fun String.toDisplayDate(): String? = try {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .parse(this)
        ?.let {
            val localDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                .apply { timeZone = TimeZone.getDefault() }
                .format(it)
                .let { date -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).parse(date) }
            localDate.toDateOnlyOrNull()
        }
} catch (e: ParseException) {
    null
}

/**
 * Subtracts one year when the birth month is still ahead, or when it is the same month and the
 * birth day is still ahead. For example, a birth day of the 20th in the current month, with today
 * being the 10th, gives one less than the plain year difference.
 */
fun getAge(birthDateStr: String?): Int {
    if (birthDateStr.isNullOrEmpty()) return 0
    return birthDateStr.toCalendar()?.let { birthCal ->
        Calendar.getInstance().run {
            val year = get(Calendar.YEAR) - birthCal.get(Calendar.YEAR)
            val monthDiff = get(Calendar.MONTH) - birthCal.get(Calendar.MONTH)
            when {
                monthDiff < 0 -> year - 1
                monthDiff == 0 && get(Calendar.DAY_OF_MONTH) < birthCal.get(Calendar.DAY_OF_MONTH) -> year - 1
                else -> year
            }
        }
    } ?: 0
}

fun String.parseSpacedDate(): Date? = try {
    SimpleDateFormat("yyyy MMM dd", Locale.ENGLISH).run {
        val date = parse(this@parseSpacedDate)
        timeZone = TimeZone.getDefault()
        if (date != null) parse(format(date)) else null
    }
} catch (e: ParseException) {
    null
}

fun String.parseIsoLocalDate(): Date? = try {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).run {
        timeZone = TimeZone.getDefault()
        val date = parse(this@parseIsoLocalDate)
        if (date != null) parse(format(date)) else null
    }
} catch (e: ParseException) {
    null
}

fun String.parseDateOnly(): Date? = try {
    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(this)
} catch (e: ParseException) {
    null
}

fun String.parseDateOnlyLocal(): Date? = try {
    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).run {
        val date = parse(this@parseDateOnlyLocal)
        this.timeZone = TimeZone.getDefault()
        if (date != null) parse(format(date)) else null
    }
} catch (e: ParseException) {
    null
}

/**
 * The flagged overload is available only from API 24. Older devices fall back to the deprecated
 * single-argument form.
 */
fun String?.toHtmlSpanned(): Spanned {
    if (isNullOrEmpty()) return SpannableString("")

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

/**
 * This is a case-insensitive substring test, so a MIME type such as "audio/mpeg" matches. isImage
 * and isVideo work the same way.
 */
fun String?.isAudio(): Boolean = this?.lowercase(Locale.ENGLISH)?.contains("audio") ?: false

/**
 * toBoolean is true only for "true" in any letter case, and null gives false.
 */
fun String?.toBooleanSafe(): Boolean = try {
    this?.toBoolean() ?: false
} catch (e: Exception) {
    false
}

/**
 * On a ParseException the subtraction is skipped, so the current time is formatted instead of the
 * day before.
 */
fun String.yesterdayIsoString(): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    val calendar = Calendar.getInstance()
    try {
        calendar.time = sdf.parse(this) ?: calendar.time
        calendar.add(Calendar.DAY_OF_MONTH, -1)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return sdf.format(calendar.time)
}

/**
 * An empty string is reported as valid. Any other value must match Android's EMAIL_ADDRESS
 * pattern.
 */
fun String.isValidEmail(): Boolean {
    if (TextUtils.isEmpty(this))
        return true
    return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun String?.isImage(): Boolean = this?.lowercase(Locale.ENGLISH)?.contains("image") ?: false

/**
 * Returns the whole string when it contains no "T".
 */
fun String.stripTimePart(): String = substringBefore("T")

fun String?.isVideo(): Boolean = this?.lowercase(Locale.ENGLISH)?.contains("video") ?: false

/**
 * The result is local midnight of the calendar date that the UTC instant falls on in the device
 * zone.
 */
fun String.parseDateLocal(): Date? = try {
    val utcSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    val date = utcSdf.parse(this) ?: return null
    val localSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
        timeZone = TimeZone.getDefault()
    }
    localSdf.parse(localSdf.format(date))
} catch (e: ParseException) {
    null
}
