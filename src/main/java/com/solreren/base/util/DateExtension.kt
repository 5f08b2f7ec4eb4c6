package com.solreren.base.util

import com.solreren.base.R
import com.solreren.base.helper.AppContextProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

// ---------------- Calendar -> String ----------------

fun calendarToIsoUtc(cal: Calendar): String =
    cal.time.toIsoUtcString()

fun Calendar.toDayMonthYear(): String =
    SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(this.time)

fun Calendar.calendarToTime12h(): String =
    SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(this.time)

fun Calendar.toDayMonth(): String =
    SimpleDateFormat("dd MMM", Locale.ENGLISH).format(this.time)

/**
 * Parse yyyy-MM-dd into a Calendar
 */
fun String?.toCalendar(): Calendar? {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    val calendar = Calendar.getInstance()

    return this?.let {
        if (it.isNotEmpty()) {
            // Parse errors give null, the same as a null or empty string.
            try {
                // SimpleDateFormat is lenient by default, so "2026-02-30" rolls over to 2 March
                // instead of failing. The time of day is local midnight.
                calendar.time = format.parse(it)
                calendar
            } catch (_: Exception) {
                null
            }
        } else null
    }
}

// ---------------- Date -> String ----------------

/**
 * Formats a Date into ISO 8601 UTC format: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
 *
 * Example:
 * 2026-01-09T00:07:29.598Z
 */
fun Date.toIsoUtcString(): String {
    // A new formatter is built on each call, as SimpleDateFormat keeps parse state and must not be
    // shared between threads.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(this)
}
/**
 * Formats a Date into ISO 8601 local time format: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
 *
 * Example: 2026-01-09T00:07:29.598Z
 */
fun Date.toIsoLocalString(): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    sdf.timeZone = TimeZone.getDefault()
    return sdf.format(this)
}

/**
 * Formats a Date into ISO 8601 UTC timestamp format: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
 *
 * Example: 2026-01-09T00:07:29.598Z
 */
fun Date.toIsoUtcTimestamp(): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(this)
}

/**
 * Formats a Date into 12-hour time
 *
 * Example:
 * 07:45 PM
 */
fun Date.toTime12h(): String {
    // hh pads to two digits in 1..12, so midnight shows as "12:00 AM".
    val formatter = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
    return formatter.format(this)
}

/**
 * Formats a Date into day name of the week
 *
 * Example:
 * Thursday
 */
fun Date.toDayOfWeekName(): String {
    val cal = Calendar.getInstance()
    cal.time = this
    // Uses the device locale, so the name may not be English, unlike toDayOfWeekFullName.
    val dayFormat = SimpleDateFormat("EEEE", Locale.getDefault())
    return dayFormat.format(cal.time)
}

/**
 * Formats a Date into compact date-time format
 *
 * Example:
 * 20260109194500
 */
fun Date.toCompactDateTime(): String {
    // HH is 24-hour and every field is zero-padded, so these strings sort in time order.
    val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
    return formatter.format(this)
}

/**
 * Formats a Date into readable format with padding
 *
 * Example:
 *  09 January 2026
 */
fun Date.toDayMonthYearPadded(): String {
    val formatter = SimpleDateFormat(" dd MMMM yyyy ", Locale.ENGLISH)
    return formatter.format(this)
}

/**
 * Formats the initial day of week, or a space for a null date
 *
 * Example:
 * M (Monday)
 */
fun Date?.toDayOfWeekInitial(): String {
    val cal = Calendar.getInstance()
    // A null date skips the lookup and falls to the else branch.
    val dayOfWeek = this?.let {
        cal.time = it
        cal.get(Calendar.DAY_OF_WEEK)
    }

    return when (dayOfWeek) {
        // Tuesday and Thursday share "T", and Saturday and Sunday share "S", so an initial alone
        // does not identify the day.
        Calendar.MONDAY -> "M"
        Calendar.TUESDAY -> "T"
        Calendar.WEDNESDAY -> "W"
        Calendar.THURSDAY -> "T"
        Calendar.FRIDAY -> "F"
        Calendar.SATURDAY -> "S"
        Calendar.SUNDAY -> "S"
        else -> " "
    }
}

/**
 * Formats the full day of week, or a space for a null date
 *
 * Example:
 * Monday
 */
fun Date?.toDayOfWeekFullName(): String {
    val cal = Calendar.getInstance()
    val dayOfWeek = this?.let {
        cal.time = it
        cal.get(Calendar.DAY_OF_WEEK)
    }

    return when (dayOfWeek) {
        Calendar.MONDAY -> "Monday"
        Calendar.TUESDAY -> "Tuesday"
        Calendar.WEDNESDAY -> "Wednesday"
        Calendar.THURSDAY -> "Thursday"
        Calendar.FRIDAY -> "Friday"
        Calendar.SATURDAY -> "Saturday"
        Calendar.SUNDAY -> "Sunday"
        else -> " "
    }
}

/**
 * Formats a time in milliseconds to readable day and Month
 *
 * Example: Jan 05
 */
fun Long?.formatChartDate(): String? {
    val simpleDateFormat = SimpleDateFormat("MMM dd", Locale.ENGLISH)
    val calendar = Calendar.getInstance()
    this?.let {
        calendar.timeInMillis = it
        return simpleDateFormat.format(calendar.time)
    }
    return null
}

/**
 * Formats a time in milliseconds to readable hour
 *
 * Example:
 * 8 AM
 */
fun Long?.formatHourAmPm(): String? {
    // A single h is not padded, giving "8 AM" rather than "08 AM".
    val simpleDateFormat = SimpleDateFormat("h a", Locale.ENGLISH)
    val calendar = Calendar.getInstance()
    this?.let {
        calendar.timeInMillis = it
        return simpleDateFormat.format(calendar.time)
    }
    return null
}

/**
 * Formats a time in milliseconds to seconds
 *
 * Example:
 * 45s
 */
fun Long.formatSecondsPart(): String {
    // Milliseconds are cut to whole seconds and only the part within a minute is kept, so 125000
    // gives "05s".
    val seconds = (this / 1000 % 60).padTwoDigits()
    return "${seconds}s"
}

/**
 * Pads a number below 10 with a leading zero
 *
 * Example:
 * 5 -> 05
 */
fun Long.padTwoDigits(): String {
    if (this < 10L) {
        return "0$this"
    }
    return this.toString()
}

/**
 * Formats a time in seconds to hour and minutes
 *
 * Example:
 * 08:45 PM
 */
fun Int.formatHourMinute(): String {
    // The receiver is seconds since midnight, and % 24 wraps values past one day. For example
    // 74700 gives hours 20 and minutes 45, so "08:45 PM". 0 gives "12:00 AM".
    val hours = (this / 3600) % 24
    val minutes = (this % 3600) / 60
    val amPm = if (hours < 12) "AM" else "PM"
    // Hours 0 and 12 both map to 12, as a 12-hour clock shows midnight and noon.
    val hour12 = if (hours % 12 == 0) 12 else hours % 12
    return String.format("%02d:%02d %s", hour12, minutes, amPm)
}

/**
 * Formats a time in milliseconds to year
 *
 * Example:
 * 2026
 */
fun Long.formatYear(): String {
    val simpleDateFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)
    return simpleDateFormat.format(Date(this))
}

/**
 * Subtracts the device timezone offset at the given time from a time in milliseconds
 */
fun Long.localToUtcMillis(): Long =
    this - TimeZone.getTimeZone(TimeZone.getDefault().id).getOffset(this)

/**
 * Formats a time in milliseconds to UTC date with day and Month
 *
 * Example:
 * 06 Jan 2026
 */
fun Long.formatDayMonthYearShortUtc(): String {
    // The month name follows the device locale, unlike formatDayMonthYearShort, which is fixed to
    // English.
    val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(Date(this)) // interpret as UTC
}

/**
 * Formats a time in milliseconds as ISO 8601 UTC and parses it back into a Date
 */
fun Long.utcRoundTrip(): Date? {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    val utcLocal = sdf.format(Date(this))
    return sdf.parse(utcLocal)
}

/**
 * Formats a date to readable format
 *
 * Example:
 * 06 Jan
 */
fun Date.formatDayMonthShort(): String =
    SimpleDateFormat("dd MMM", Locale.ENGLISH).format(this.time)

/**
 * Formats a date to readable format
 *
 * Example:
 * Jan 09
 */
fun Date.formatMonthDayShort(): String =
    SimpleDateFormat("MMM dd", Locale.ENGLISH).format(this.time)

/**
 * Formats a date to readable format
 *
 * Example:
 * 06 Jan 2026
 */
fun Date.formatDayMonthYearShort(): String =
    SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(this.time)

/**
 * Extension function to convert a Date to a date-only string (yyyy-MM-dd) or null if exception occurs
 *
 * Example:
 * 2026-01-06
 */
fun Date?.toDateOnlyOrNull(): String? {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    return try {
        // A null receiver gives null without formatting.
        this?.let { simpleDateFormat.format(it) }
    } catch (_: Exception) {
        null
    }
}

/**
 * Formats a date as a time if today, otherwise as a smart day-month string
 *
 * Example:
 * 04:45 PM / 06 January
 */
fun Date.formatTimeOrDayMonth(): String {
    return when {
        this.isToday() -> this.toTime12hFromMillis() // e.g., "04:45 PM"
        else -> this.formatDayMonthSmart() // e.g., "06 January" or "06 January 2025" if not in current year
    }
}

/**
 * Formats a date to readable format
 *
 * Example:
 * 06 January / 06 January 2024
 */
fun Date.formatDayMonthSmart(): String {
    val dayMonthFormat = SimpleDateFormat("dd MMMM", Locale.ENGLISH)
    val dayMonthYearFormat = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)

    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    val calendar = Calendar.getInstance()
    calendar.time = this
    val dateYear = calendar.get(Calendar.YEAR)

    // Only the year is compared, so a date in December of last year still shows its year in
    // January.
    return if (currentYear == dateYear) {
        dayMonthFormat.format(this)
    } else {
        dayMonthYearFormat.format(this)
    }
}

/**
 * Formats an ISO date-time string to readable format
 *
 * Example:
 * 06 January / 06 January 2024
 */
fun String?.formatDayMonthSmartIso(): String {
    if (this.isNullOrBlank()) return ""

    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    inputFormat.timeZone = TimeZone.getTimeZone("UTC")
    val dayMonthFormat = SimpleDateFormat("dd MMMM", Locale.ENGLISH)
    val dayMonthYearFormat = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)

    // Only null or blank input returns "". Other unparseable text throws ParseException to the
    // caller.
    val date: Date = inputFormat.parse(this.trim())

    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    val dateYear = Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)

    return if (currentYear == dateYear) {
        dayMonthFormat.format(date)
    } else {
        dayMonthYearFormat.format(date)
    }
}

/**
 * Formats a date string with day, month and year
 *
 * Example:
 * 06 January / 06 January 2024
 */
fun String?.formatDayMonthSmartFromText(): String {
    if (this.isNullOrBlank()) return ""

    val inputFormat = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
    val dayMonthFormat = SimpleDateFormat("dd MMMM", Locale.ENGLISH)
    val dayMonthYearFormat = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)

    Calendar.getInstance().time
    // Unparseable text throws ParseException, as the input must match "dd MMMM yyyy" exactly.
    val date: Date = inputFormat.parse(this.trim())

    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    val dateYear = Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)

    return if (currentYear == dateYear) {
        dayMonthFormat.format(date)
    } else {
        dayMonthYearFormat.format(date)
    }
}

/**
 * Returns the number of minutes between the provided time string and the current time.
 *
 * @param timeString A time string in "dd MMMM yyyy hh:mm a" format, e.g., "06 January 2026 04:15 PM".
 * @return The number of minutes elapsed, or null if parsing fails or input is invalid.
 */
fun minutesSince(timeString: String?): Long? {
    val simpleDateFormat = SimpleDateFormat("dd MMMM yyyy hh:mm a", Locale.ENGLISH)
    val calendar = Calendar.getInstance()
    return try {
        if (timeString != null && timeString.isNotEmpty()) {
            // A time in the future gives a negative count, and minutes are truncated toward zero.
            val date: Date = simpleDateFormat.parse(timeString)
            calendar.time = date
            val duration = Date().time - calendar.time.time
            TimeUnit.MINUTES.convert(duration, TimeUnit.MILLISECONDS)
        } else null
    } catch (_: Exception) {
        null
    }
}

/**
 * Returns the number of days since the provided date.
 * If expectedToday is true, the current date is moved to the end of day before calculation.
 *
 * @param date The starting date to calculate from.
 * @param expectedToday If true, sets current date to end of day before calculation.
 * @return Number of days since `date`, or 0 if invalid or future date.
 */
fun daysSince(date: Date?, expectedToday: Boolean = false): Long {
    // With expectedToday the reference moves to 23:59:59.999 today, so any time earlier today
    // already counts as one day.
    val presentDate = if (expectedToday) Date().endOfDay() else Date()
    // A null date becomes Long.MAX_VALUE, so the difference goes negative and the result is 0.
    // Whole days are truncated, so 36 hours ago gives 1.
    val timeDiff = (presentDate?.time ?: 0L) - (date?.time ?: Long.MAX_VALUE)
    return if (timeDiff > 0) {
        TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS)
    } else 0
}

/**
 * Joins week day indexes (0 = Sunday .. 6 = Saturday) into short day names.
 * Null or out-of-range entries are skipped.
 *
 * Example:
 * [1, 3] -> "Mon, Wed"
 */
fun formatWeekdays(days: ArrayList<Int?>?): String? {
    val dayNames = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    // A null list gives null, and an empty or all-invalid list gives "".
    return days?.mapNotNull { day ->
        if (day != null && day in 0..6) dayNames[day] else null
    }?.joinToString(", ")
}

/**
 * Checks whether the given date is today.
 *
 * @return `true` if the date is today, `false` otherwise.
 */
fun Date.isToday(): Boolean {
    val format = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
    val today = Date()
    // Compares formatted day strings, so the day is judged in the device's default time zone and
    // the time of day is ignored.
    return format.format(this) == format.format(today)
}

/**
 * Checks whether the given date string represents today.
 *
 * @param date The date string to check.
 * @return `true` if the date is today, `false` otherwise.
 */
fun isTodayText(date: String?): Boolean {
    // The padding spaces are trimmed from both sides, so text from toDayMonthYearPadded matches
    // with or without its spaces.
    val format = SimpleDateFormat(" dd MMMM yyyy ", Locale.ENGLISH)
    val today = format.format(Date())
    return date?.trim() == today.trim()
}

/**
 * Checks whether an ISO or date-only string represents today.
 *
 * @return `null` if the value is empty or cannot be parsed.
 */
fun isTodayIso(value: String?): Boolean? {
    if (value.isNullOrEmpty()) return null
    // ISO date-time is tried first, then date-only. Empty or unparseable text gives null instead
    // of false.
    val date = value?.parseIsoDate() ?: value?.parseDateOnlyLocal() ?: return null
    return date.isToday()
}

/**
 * Checks whether the given date is in the future (after today).
 *
 * @return `true` if the date is after today, `false` otherwise.
 */
fun Date.isAfterToday(): Boolean {
    val todayEnd = Calendar.getInstance().endOfDay()
    // Only times after 23:59:59.999 today count, so a later hour today still returns false.
    return this.time > (todayEnd?.time?.time ?: Long.MAX_VALUE)
}

/**
 * Checks whether this date is yesterday.
 *
 * @return `true` if the date is yesterday, `false` otherwise.
 */
fun Date.isYesterday(): Boolean {
    val yesterday = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -1)
    }
    val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
    return dateFormat.format(yesterday.time) == dateFormat.format(this)
}

/**
 * Checks whether the given date string represents yesterday.
 *
 * @param date The date string to check.
 * @return `true` if the date is yesterday, `false` otherwise.
 */
fun isYesterdayText(date: String?): Boolean {
    val yesterday = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -1)
    }
    val format = SimpleDateFormat(" dd MMMM yyyy ", Locale.ENGLISH)
    val yesterdayStr = format.format(yesterday.time)
    return date?.trim() == yesterdayStr.trim()
}

/**
 * Extension function to check if the date falls within the date range
 *
 * @param from The start date
 * @param to The end date
 */
fun Date?.withinRange(from: Date?, to: Date?): Boolean {
    if (from == null || to == null || this == null) return false

    val fromStart = from.startOfDay()?.time
    val toEnd = to.endOfDay()?.time
    val dateToCheck = this.time

    // Both ends are widened to whole days and included. If from falls after to, the range is empty
    // and the result is false.
    return fromStart != null && toEnd != null && dateToCheck in fromStart..toEnd
}

/**
 * Returns the start of day as a Calendar instance
 *
 * @return Calendar with time set to 00:00:00.000
 */
fun Calendar?.startOfDay(): Calendar? {
    this?.let {
        // Copies into a new Calendar so the caller's instance is not changed. The copy uses the
        // device's default zone, not the receiver's zone.
        val calendar = Calendar.getInstance().apply { time = it.time }
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        return calendar
    } ?: run { return null }
}

/**
 * Extension function to get the start of day (00:00:00.000)
 *
 * @return Date
 */
fun Date?.startOfDay(): Date? {
    this?.let {
        val calendar = Calendar.getInstance().apply { time = it }
        return calendar.startOfDay()?.time
    } ?: run { return null }
}

/**
 * Extension function to get the end of day as a Calendar instance (23:59:59.999)
 *
 * @return Calendar
 */
fun Calendar?.endOfDay(): Calendar? {
    this?.let {
        // Works on a copy for the same reason as startOfDay, so the receiver keeps its
        // time.
        val calendar = Calendar.getInstance().apply { time = it.time }
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }

        return calendar
    } ?: run { return null }
}

/**
 * Extension function to get the end of day (23:59:59.999)
 *
 * @return Date
 */
fun Date?.endOfDay(): Date? {
    this?.let {
        val calendar = Calendar.getInstance().apply { time = it }
        return calendar.endOfDay()?.time
    } ?: run { return null }
}

/**
 * Extension function to get the start of the day in ISO UTC format.
 * The calendar itself is moved to the start of the day.
 *
 *Example:
 * 2026-01-09T18:30:00.000Z
 */
fun Calendar?.startOfDayIsoUtc(): String? {
    // Fields are set in the calendar's own time zone. At +05:30 local midnight prints as 18:30 of
    // the previous UTC day, as in the example.
    this?.set(Calendar.HOUR_OF_DAY, 0)
    this?.set(Calendar.MINUTE, 0)
    this?.set(Calendar.SECOND, 0)
    this?.set(Calendar.MILLISECOND, 0)

    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return this?.time?.let { sdf.format(it) }
}

/**
 * Extension function to get the end of the day in ISO UTC format.
 * The calendar itself is moved to the end of the day.
 *
 * Example:
 * 2026-01-09T18:29:59.999Z
 */
fun Calendar?.endOfDayIsoUtc(): String? {
    // At +05:30, 23:59:59.999 local prints as 18:29:59.999Z on the same UTC date.
    this?.set(Calendar.HOUR_OF_DAY, 23)
    this?.set(Calendar.MINUTE, 59)
    this?.set(Calendar.SECOND, 59)
    this?.set(Calendar.MILLISECOND, 999)

    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return this?.time?.let { sdf.format(it) }
}

/**
 * Extension function to get the start of day in ISO UTC
 *
 * Example:
 * 2026-01-09T18:30:00.000Z
 */
fun Date?.startOfDayDateIsoUtc(): String? {
    startOfDay()?.let {
        return it.toIsoUtcString()
    } ?: run { return null }
}

/**
 * Extension function to get the end of day in ISO UTC
 *
 * Example:
 * 2026-01-09T18:29:59.999Z
 */
fun Date?.endOfDayDateIsoUtc(): String? {
    endOfDay()?.let {
        return it.toIsoUtcString()
    } ?: run { return null }
}

/**
 * Formats an ISO date-time or date-only string into day-month-year + time.
 * Example: "23 Jan 2026, 10:45 PM"
 */
fun formatRelativeDateTimeLocal(value: String?): String? {
    if (value.isNullOrEmpty()) return null

    // Only a parsed ISO date-time gets a time label. Date-only input falls back to the day label
    // alone.
    val isoDate = value?.parseIsoDate()
    val timeLabel = isoDate?.toTime12hFromMillis()
    val date = isoDate ?: value?.parseDateOnlyLocal() ?: return null

    val dayLabel = date.formatDayMonthYearShort()

    return if (!timeLabel.isNullOrEmpty()) "$dayLabel, $timeLabel" else dayLabel
}

/**
 * Formats ISO date-time string into a relative day + time.
 * Example: "Today, 05:31 PM"
 */
fun formatRelativeDateTime(value: String?): String? {
    if (value.isNullOrEmpty()) return null

    // The time label comes only from a full ISO value, so date-only input shows just the day.
    val isoDate = value?.parseIsoDate()
    val timeLabel = isoDate?.toTime12hFromMillis()
    val date = isoDate ?: value?.parseDateOnlyLocal() ?: return null

    val dayLabel = when {
        // If no application context is available, the label is an empty string, not null.
        date.isToday() -> AppContextProvider.getInstance().appContext?.getString(R.string.today) ?: ""
        date.isYesterday() -> AppContextProvider.getInstance().appContext?.getString(R.string.yesterday) ?: ""
        else -> {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val dateYear = value.toCalendarUtc()?.get(Calendar.YEAR)
            // When the year cannot be read, the year is shown, so the label is never ambiguous.
            if (dateYear == null || currentYear != dateYear) {
                date.formatDayMonthYearShort()
            } else {
                date.formatDayMonthShort()
            }
        }
    }

    return if (!timeLabel.isNullOrEmpty()) "$dayLabel, $timeLabel" else dayLabel
}

/**
 * Formats an ISO or date-only string into a relative label.
 */
fun formatRelativeDate(value: String?): String? {
    if (value.isNullOrEmpty()) return null

    // Unlike the other relative formatters, dates older than yesterday always include the year.
    val date = value?.parseIsoDate() ?: value?.parseDateOnlyLocal() ?: return null
    return when {
        date.isToday() -> AppContextProvider.getInstance().appContext?.getString(R.string.today) ?: ""
        date.isYesterday() -> AppContextProvider.getInstance().appContext?.getString(R.string.yesterday) ?: ""
        else -> date.formatDayMonthYearShort()
    }
}

/**
 * Formats ISO date to relative date only.
 * Example: "Today", "Yesterday", "26 Jan 2026"
 */
fun formatRelativeDateOnly(value: String?): String? {
    if (value.isNullOrEmpty()) return null
    val isoDate = value?.parseIsoDate()
    isoDate?.toTime12hFromMillis()
    val date = isoDate ?: value?.parseDateOnlyLocal() ?: return null
    return when {
        date.isToday() -> AppContextProvider.getInstance().appContext?.getString(R.string.today) ?: ""
        date.isYesterday() -> AppContextProvider.getInstance().appContext?.getString(R.string.yesterday) ?: ""
        else -> {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val dateYear = value.toCalendarUtc()?.get(Calendar.YEAR)
            if (dateYear == null || currentYear != dateYear) {
                date.formatDayMonthYearShort()
            } else {
                date.formatDayMonthShort()
            }
        }
    }
}

/**
 * Formats a local ISO or date-only string to relative date only.
 */
fun formatRelativeDateIso(value: String?): String? {
    if (value.isNullOrEmpty()) return null
    val isoDate = value?.parseIsoLocalDate()
    isoDate?.toTime12hFromMillis()
    val date = isoDate ?: value?.parseDateOnlyLocal() ?: return null
    return when {
        date.isToday() -> AppContextProvider.getInstance().appContext?.getString(R.string.today) ?: ""
        date.isYesterday() -> AppContextProvider.getInstance().appContext?.getString(R.string.yesterday) ?: ""
        else -> {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val dateYear = value.toCalendarUtc()?.get(Calendar.YEAR)
            if (dateYear == null || currentYear != dateYear) {
                date.formatDayMonthYearShort()
            } else {
                date.formatDayMonthShort()
            }
        }
    }
}

/**
 * Formats ISO date-time string into a smart label.
 * Example:
 * - "Today, 10:16 AM"
 * - "27 Jan, 10:16 AM" (if current year)
 * - "15 Feb 2026, 10:16 AM" (if different year)
 */
fun formatSmartDateTime(value: String?): String? {
    if (value.isNullOrEmpty()) return null

    val isoDate = value?.parseIsoDate()
    val timeLabel = isoDate?.toTime12hFromMillis()
    val date = isoDate ?: value?.parseDateOnlyLocal() ?: return null

    val dayLabel = when {
        date.isToday() -> AppContextProvider.getInstance().appContext?.getString(R.string.today) ?: ""
        date.isYesterday() -> AppContextProvider.getInstance().appContext?.getString(R.string.yesterday) ?: ""
        else -> {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val dateYear = value.toCalendarUtc()?.get(Calendar.YEAR)
            if (dateYear == null || currentYear != dateYear) {
                date.formatDayMonthYearShort()
            } else {
                date.formatDayMonthShort()
            }
        }
    }

    return if (!timeLabel.isNullOrEmpty()) "$dayLabel, $timeLabel" else dayLabel
}

/**
 * Returns the total number of days spanned by a list of ISO-formatted dates (inclusive).
 * Example: ["2026-01-13T00:00:00.000Z", "2026-01-13T00:00:00.000Z"] => 1
 *          ["2026-01-13T00:00:00.000Z", "2026-01-14T00:00:00.000Z"] => 2
 *          ["2026-01-01T00:00:00.000Z", "2026-01-14T00:00:00.000Z"] => 14
 */
fun List<String>?.countInclusiveDays(): Long {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    val datesList = this?.mapNotNull {
        try {
            // Each entry is read as UTC but cut back to midnight in the device zone. Unparseable
            // entries are dropped, and a null or all-invalid list gives 0.
            val calendar = Calendar.getInstance()
            calendar.time = sdf.parse(it)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.time
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    // Only the first and last parsed entries are used, so the list must be in ascending order. A
    // middle entry never changes the result.
    val first = datesList?.firstOrNull()
    val last = datesList?.lastOrNull()
    return if (first != null && last != null) {
        val diff = last.time - first.time
        // For 2026-01-01 and 2026-01-14 the difference is 13 days, and adding 1 counts both ends,
        // giving 14.
        Math.round(diff.toDouble() / TimeUnit.DAYS.toMillis(1)) + 1
    } else {
        0L
    }
}

/**
 * Converts a Date to a 12-hour formatted time string.
 * Example: Date -> "10:16 AM"
 *
 * @return 12-hour time as a String
 */
fun Date.toTime12hFromMillis(): String {
    val formatter = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
    return formatter.format(this.time)
}

/**
 * Checks if this `Date` and another `Date` represent the same day.
 *
 * @param other The date to compare. Can be null.
 * @return True if both dates fall on the same calendar day in the default timezone, false otherwise.
 */
fun Date.isSameDay(other: Date?): Boolean {
    if (other == null) return false

    // The day is compared in the device's default time zone, so two instants on the same UTC date
    // can differ here.
    val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
    val formattedA = sdf.format(other)
    val formattedB = sdf.format(this)

    // Compare the formatted strings to determine if they represent the same day
    return formattedA == formattedB
}
