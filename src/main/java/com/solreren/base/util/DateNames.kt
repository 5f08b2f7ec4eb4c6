/*
 * Gives the rest of the app many names for a few date conversions, each a one-line delegate to a
 * shared formatter or parser, so changing a target function changes every name that points at it.
 * The same name can yield different text depending on the receiver or parameter type:
 * Date.formatDate gives the message day, formatDate(Date?) the short shown date and
 * formatDate(String?) the smart text. Likewise, Date.toTimestamp gives a 12-hour time, while
 * toTimestamp(Calendar) gives ISO UTC. The file-level JvmName makes Java see all of these as
 * static methods of DateNames.
 */
@file:JvmName("DateNames")

package com.solreren.base.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/*
 * The date names the other parts call, in the form they call them. Each gives the format of the
 * DateExtension/StringExtensions function it calls: ISO UTC for values sent to the servers
 * (toIsoUtcString), "yyyy-MM-dd" for day keys (toDateOnlyOrNull), "dd MMM yyyy" for shown dates
 * (formatDayMonthYearShort), "hh:mm a" for shown times (toTime12h). Chat messages keep their day as
 * "dd MMMM yyyy" and their time as "hh:mm a"; minutesSince reads the two back together.
 */

private const val MESSAGE_DAY = "dd MMMM yyyy"

/**
 * A new SimpleDateFormat is built per call because the class keeps mutable state and must not be
 * shared between threads. The English locale fixes the month name, so the text parses back in
 * dateTimeToMillis whatever the device locale.
 */
private fun Date.messageDay(): String = SimpleDateFormat(MESSAGE_DAY, Locale.ENGLISH).format(this)

// ISO UTC (server values)
fun Date.toIsoString(): String = toIsoUtcString()
fun Date.toIsoDateString(): String = toIsoUtcString()
/**
 * The Calendar forms pass only the calendar's instant (time), so the calendar's own time zone
 * plays no part in the output.
 */
fun Calendar.toIsoDateString(): String = time.toIsoUtcString()
fun Date.toApiDateTime(): String = toIsoUtcString()
fun Calendar.toApiDateTime(): String = time.toIsoUtcString()
fun Date.toDateString(): String = toIsoUtcString()
fun Calendar.toDateString(): String = time.toIsoUtcString()
fun Date.toDateTimeString(): String = toIsoUtcString()
fun Calendar.toDate(): String = time.toIsoUtcString()
fun Calendar.formatDate(): String = time.toIsoUtcString()
/**
 * JvmName is needed because this function and Calendar.formatDate both compile to a static
 * formatDate(Calendar) in DateNames; Java calls this one as formatDateOf.
 */
@JvmName("formatDateOf")
fun formatDate(calendar: Calendar): String = calendar.time.toIsoUtcString()
@JvmName("toTimestampOf")
fun toTimestamp(calendar: Calendar): String = calendar.time.toIsoUtcString()
fun Calendar.formatCalendar(): String = time.toIsoUtcString()
fun Calendar.toFormattedString(): String = time.toIsoUtcString()
fun Calendar.calendarToDateString(): String = time.toIsoUtcString()
fun Date.formatApiDate(): String = toIsoUtcString()
@JvmName("formatApiDateOf")
fun formatApiDate(date: Date?): String? = date?.toIsoUtcString()
fun toApiDate(date: Date?): String? = date?.toIsoUtcString()
fun Date.toApiDateString(): String = toIsoUtcString()
fun Date.formatIntakeDate(): String = toIsoUtcString()
fun Calendar.formatCalendarDate(): String = time.toIsoUtcString()
@JvmName("formatCalendarDateOf")
fun formatCalendarDate(calendar: Calendar): String = calendar.time.toIsoUtcString()
fun Date?.toAnalyticsDate(): String? = this?.toIsoUtcString()

// Day bounds, ISO UTC
fun Calendar?.calendarStart(): Calendar? = startOfDay()
fun Calendar?.calendarEnd(): Calendar? = endOfDay()
fun Date?.toStartDateParam(): String? = startOfDayDateIsoUtc()
fun Date?.toEndDateParam(): String? = endOfDayDateIsoUtc()
fun Date?.toApiStartDate(): String? = startOfDayDateIsoUtc()
fun Date?.toApiEndDate(): String? = endOfDayDateIsoUtc()
fun Date?.toStartDateString(): String? = startOfDayDateIsoUtc()
fun Date?.toEndDateString(): String? = endOfDayDateIsoUtc()
fun Date?.formatStartDate(): String? = startOfDayDateIsoUtc()
fun Date?.formatEndDate(): String? = endOfDayDateIsoUtc()
@JvmName("formatStartDateOf")
fun formatStartDate(date: Date?): String? = date.startOfDayDateIsoUtc()
@JvmName("formatEndDateOf")
fun formatEndDate(date: Date?): String? = date.endOfDayDateIsoUtc()
fun Date?.toStartOfDayString(): String? = startOfDayDateIsoUtc()
fun Date?.toEndOfDayString(): String? = endOfDayDateIsoUtc()
@JvmName("toStartOfDayStringOf")
fun toStartOfDayString(date: Date?): String? = date.startOfDayDateIsoUtc()
@JvmName("toEndOfDayStringOf")
fun toEndOfDayString(date: Date?): String? = date.endOfDayDateIsoUtc()
fun startDateString(date: Date?): String? = date.startOfDayDateIsoUtc()
fun endDateString(date: Date?): String? = date.endOfDayDateIsoUtc()
fun Date?.toStartOfDay(): String? = startOfDayDateIsoUtc()
fun Date?.toEndOfDay(): String? = endOfDayDateIsoUtc()
@JvmName("toStartOfDayOf")
fun toStartOfDay(date: Date?): Date? = date.startOfDay()
fun normalizeDate(date: Date): Date? = date.startOfDay()
/**
 * A null string gives null without parsing. Calendar.toDate above goes the other way and returns a
 * String.
 */
fun String?.toDate(): Date? = this?.parseIsoDate()

// Day keys, yyyy-MM-dd
fun Date?.toDateKey(): String? = toDateOnlyOrNull()
fun Calendar.formatDayKey(): String? = time.toDateOnlyOrNull()
@JvmName("formatDateOnlyOf")
fun formatDateOnly(date: Date?): String? = date.toDateOnlyOrNull()
fun Date.dateToDateString(): String? = toDateOnlyOrNull()

// Shown dates and times
@JvmName("formatDateOf")
fun formatDate(date: Date?): String? = date?.formatDayMonthYearShort()
/**
 * Takes raw text, not a parsed Date. The JvmName separates it from the String?.formatDate
 * extension below, which compiles to the same static signature.
 */
@JvmName("formatDateText")
fun formatDate(value: String?): String? = formatSmartDateTime(value)
@JvmName("formatDateTextExtension")
fun String?.formatDate(): String? = formatSmartDateTime(this)
/**
 * This receiver form gives the chat message day, not the short shown date that formatDate(Date?)
 * returns.
 */
fun Date.formatDate(): String = messageDay()
fun Date.toFormattedDate(): String = messageDay()
/**
 * Although it shares a name with toTimestamp(Calendar), which returns ISO UTC, this gives only the
 * 12-hour time.
 */
fun Date.toTimestamp(): String = toTime12h()
fun Date.toTimeString(): String = toTime12h()
fun Date.formatTime(): String = toTime12h()
@JvmName("formatTimeOf")
fun formatTime(date: Date?): String? = date?.toTime12h()
fun Date.formatTimeOnly(): String = toTime12h()
fun Calendar.formatDisplayTime(): String = time.toTime12h()
fun Calendar.formatCalendarTime(): String = time.toTime12h()
fun Date.formatDisplayDate(): String = formatDayMonthYearShort()
/**
 * Yields null when the string is null or when parseIsoDate yields null.
 */
fun String?.formatDisplayDate(): String? = this?.parseIsoDate()?.formatDayMonthYearShort()
/**
 * Joins the short shown date and the 12-hour time with a comma and a space.
 */
fun Date.formatDateTime(): String = "${formatDayMonthYearShort()}, ${toTime12h()}"
@JvmName("formatDateTimeOf")
fun formatDateTime(date: Date?): String? = date?.formatDateTime()
fun String?.toDisplayDateTime(): String? = formatRelativeDateTime(this)
fun Date.toDisplayString(): String = formatDayMonthYearShort()
@JvmName("toDisplayStringOf")
fun toDisplayString(date: Date?): String? = date?.formatDayMonthYearShort()
fun Date.toDisplayDateString(): String = formatDayMonthYearShort()
fun Date?.toDisplayLabel(): String? = this?.formatDayMonthSmart()
fun Date.getDisplayDate(): String = formatDayMonthYearShort()
fun Calendar.getDisplayDate(): String = time.formatDayMonthYearShort()
fun Calendar.calendarToDisplayDate(): String = time.formatDayMonthYearShort()
fun Date.toLocalizedString(): String = formatDayMonthYearShort()
fun Calendar.toDateFromCalendar(): Date = time
fun String?.toDateHeader(): String? = formatRelativeDateOnly(this)
fun String?.toRelativeLabel(): String? = formatRelativeDateTime(this)
fun String?.toDateLabel(): String? = formatRelativeDate(this)
fun String?.toTimeLabel(): String? = this?.parseIsoDate()?.toTime12h()
fun String?.formatDateString(): String? = formatRelativeDate(this)
@JvmName("formatDateStringOf")
fun formatDateString(value: String?): String? = formatRelativeDate(value)
fun formatSummaryDate(date: Date?): String? = date?.formatDayMonthYearShort()
fun formatSubtitle(date: Date?): String? = date?.formatDayMonthSmart()
fun toSubtitleString(date: Date?): String? = date?.formatDayMonthSmart()
fun String?.formatDisplay(): String? = formatSmartDateTime(this)
fun String?.formatDateHeader(): String? = formatRelativeDateOnly(this)
fun String?.formatDateOnly(): String? = formatRelativeDateOnly(this)
fun formatWeekday(date: Date?): String = date.toDayOfWeekFullName()
/**
 * Gives the full English month name followed by the four-digit year; a new formatter is made per
 * call for the same reason as in messageDay.
 */
fun formatMonth(date: Date): String = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(date)
fun Calendar.toTimeOfDay(): String = time.toTime12h()
fun formatDateLabel(millis: Long): String? = millis.formatChartDate()
fun formatTimeLabel(millis: Long): String? = millis.formatHourAmPm()
fun formatTimeSeconds(seconds: Int): String = seconds.formatHourMinute()
fun Int.formatSecondsOfDay(): String = formatHourMinute()
fun ArrayList<Int?>?.formatDays(): String? = formatWeekdays(this)
fun formatCountdown(millis: Long): String = millis.formatSecondsPart()
fun String?.toAgeInYears(): Int = getAge(this)
fun String?.parseDateTime(): Date? = this?.parseIsoDate()
fun String?.parseToCalendar(): Calendar? = this?.toCalendarLocal()
val String?.tryLocalDateTime: Date?
    get() = this?.parseIsoLocalDate()
val Date.monthNameDay: String
    get() = formatMonthDayShort()

// Chat messages: "dd MMMM yyyy hh:mm a" read back as epoch millis, or as minutes since then
fun dateTimeToMillis(dateTime: String?): Long? =
    try { dateTime?.let { SimpleDateFormat("$MESSAGE_DAY hh:mm a", Locale.ENGLISH).parse(it)?.time } } catch (e: java.text.ParseException) { null }
/**
 * dateTimeToMillis parses the message day followed by hh:mm a, in English and in the default time
 * zone; a null string or a ParseException gives null. Because hh runs 01 to 12 and the marker
 * picks the half of the day, 09:05 PM reads back as 21:05.
 */
fun parseDateTimeMillis(dateTime: String?): Long? = dateTimeToMillis(dateTime)
/**
 * Despite the name, this returns the minutes value from minutesSince, not epoch millis as
 * parseDateTimeMillis does.
 */
fun String?.parseTimestamp(): Long? = minutesSince(this)

// Day checks
fun Date.isTodayOrLater(): Boolean = isToday() || isAfterToday()
fun Date.isFutureDate(): Boolean = isAfterToday()
/**
 * True exactly when isToday and isAfterToday are both false.
 */
fun Date.isPastDate(): Boolean = !isToday() && !isAfterToday()
/**
 * Adds one day to the current time (Calendar.add carries into the next month or year) and compares
 * the result with this date through isSameDay.
 */
fun Date.isTomorrow(): Boolean = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time.isSameDay(this)
/**
 * A null other counts as no lower bound and returns true; otherwise the result is true when
 * isSameDay holds or this date is strictly after other.
 */
fun Date.isOnOrAfter(other: Date?): Boolean = other == null || isSameDay(other) || after(other)
fun Date.isNotAfter(other: Date): Boolean = isSameDay(other) || before(other)
/**
 * The nullable receiver and both bounds go straight to withinRange, which decides how nulls count.
 */
fun Date?.isDateInRange(from: Date?, to: Date?): Boolean = withinRange(from, to)
fun Date?.toDayCount(): Long = daysSince(this)
