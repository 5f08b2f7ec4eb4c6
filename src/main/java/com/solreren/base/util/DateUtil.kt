/*
 * Builds dates relative to now or to a given date and turns them into display text. Plain
 * "yyyy-MM-dd" strings, timestamp strings and Date values are parsed with SimpleDateFormat,
 * shifted with Calendar arithmetic in the device time zone, and rendered as day, month or range
 * labels. The range formatters compare the year first and then the month of the two ends to decide
 * how much of each end to print, so a shared month or year appears once. Today and yesterday are
 * read from string resources through the context held by AppContextProvider. Other dates go to the
 * private formattedAs helpers at the end, which delegate to Date extensions. The object holds no
 * fields, and each call builds its own Calendar or formatter where it needs one.
 */
package com.solreren.base.util

import android.content.Context
import com.solreren.base.R
import com.solreren.base.helper.AppContextProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {

    fun threeMonthsAgo(): Date? {
        // Calendar.add on MONTH clamps the day to the target month's length, so 31 May becomes 28
        // or 29 Feb; the time of day is kept, and the locale affects only the calendar's week
        // data, not the time zone.
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.add(Calendar.MONTH, -3)
        return calendar.time
    }


    fun startOfWeek(date: Date?): Date {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        if (date != null) {
            calendar.time = date
        }
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so adding 1 minus the current value lands
        // on Sunday: a Wednesday (4) moves back 3 days. The time of day is kept rather than reset
        // to midnight, and a null date means the current moment.
        calendar.add(Calendar.DAY_OF_WEEK, -calendar.get(Calendar.DAY_OF_WEEK) + 1)
        return calendar.time
    }

    fun endOfWeek(date: Date?): Date {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        if (date != null) {
            calendar.time = date
        }
        // Moves forward to Saturday: a Wednesday (4) gets 7-4=3 days added, and a Saturday gets 0.
        calendar.add(Calendar.DAY_OF_WEEK, Calendar.SATURDAY - calendar.get(Calendar.DAY_OF_WEEK))
        return calendar.time
    }

    fun getNextDay(date: String): String? {
        // An empty input skips parsing and falls through to return null.
        if (date.isNotEmpty()) {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

            try {
                val calendar = Calendar.getInstance()
                // A parse failure, or a null result hitting !!, is caught below, and the method
                // then returns null.
                calendar.time = format.parse(date)!!
                // Adding to DAY_OF_YEAR rolls into the next year, so "2023-12-31" becomes
                // "2024-01-01".
                calendar.add(Calendar.DAY_OF_YEAR, 1)

                return format.format(calendar.time)
            } catch (ex: Exception) {
                e("getFormattedDateRange", throwable = ex)
            }

        }

        return null
    }

    fun getDateLabelWithRange(startDateString: String?, endDateString: String?): String? {
        val context = AppContextProvider.getInstance().appContext
        val startDate = startDateString?.let { it.parseIsoDate() }
        val endDate = endDateString?.let { it.parseIsoDate() }

        // With no parsable start date, the end date is ignored and the result is null.
        if (startDate != null) {
            // Get the date part
            val datePart = when {
                startDate.isToday() -> context!!.getString(R.string.today)
                startDate.isYesterday() -> context!!.getString(R.string.yesterday)
                else -> formattedAsDate(startDate)
            }

            // If there's a time part, add it
            if (endDate != null && startDate.isSameDay(endDate)) {
                return "$datePart, ${formattedAsTime(startDate)}"
            }

            return datePart
        }

        return null
    }

    /**
     * Both strings must be "yyyy-MM-dd" in the device time zone. A missing or empty end returns
     * null before parsing, and any parse failure is caught and returns null.
     */
    fun formatDateStringRange(
        startDateString: String?,
        endDateString: String?,
        monthOnly: Boolean = false,
        withYearInMonthOnly: Boolean = false
    ): String? {

        if (startDateString.isNullOrEmpty() || endDateString.isNullOrEmpty()) {
            return null
        }

        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

        try {
            val startCal = Calendar.getInstance()
            val endCal = Calendar.getInstance()
            startCal.time = format.parse(startDateString)!!
            endCal.time = format.parse(endDateString)!!

            // Months are compared only inside the same year. For example, 2024-03-05 to 2024-03-20
            // gives "05 - 20 Mar", and "05 - 20 Mar 2024" with the year flag. 2024-02-28 to
            // 2024-03-05 gives "28 Feb - 05 Mar".
            if (startCal[Calendar.YEAR] == endCal[Calendar.YEAR]) {
                // In month-only mode the month test is skipped, so a same-month range still prints
                // both ends, as "Mar - Mar".
                if (monthOnly) {
                    val startMonthFormat =
                        SimpleDateFormat(if (withYearInMonthOnly) "MMM yyyy" else "MMM", Locale.ENGLISH)
                    return startMonthFormat.format(startCal.time) + " - " + startMonthFormat.format(
                        endCal.time
                    )
                } else if (startCal[Calendar.MONTH] == endCal[Calendar.MONTH]) {
                    val startDayFormat = SimpleDateFormat("dd", Locale.ENGLISH)
                    val endDayFormat =
                        SimpleDateFormat(if (withYearInMonthOnly) "dd MMM yyyy" else "dd MMM", Locale.ENGLISH)
                    return startDayFormat.format(startCal.time) + " - " + endDayFormat.format(
                        endCal.time
                    )
                } else {
                    val startDayFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
                    val endDayFormat =
                        SimpleDateFormat(if (withYearInMonthOnly) "dd MMM yyyy" else "dd MMM", Locale.ENGLISH)
                    return startDayFormat.format(startCal.time) + " - " + endDayFormat.format(
                        endCal.time
                    )
                }
            } else {

                // Across years the year is always printed and the year flag is not consulted: "Dec
                // 2023 - Jan 2024" in month-only mode, otherwise "28 Dec 2023 - 05 Jan 2024".
                if (monthOnly) {
                    val monthFormat = SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
                    return monthFormat.format(startCal.time) + " - " + monthFormat.format(endCal.time)
                } else {
                    val fullFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    return fullFormat.format(startCal.time) + " - " + fullFormat.format(endCal.time)
                }
            }
        } catch (ex: Exception) {
            e("getFormattedDateRange", throwable = ex)
        }

        return null
    }

    /**
     * Same branching and output as formatDateStringRange, differing only in the input pattern it
     * parses.
     */
    fun formatUtcDateStringRange(
        startDateString: String?,
        endDateString: String?,
        monthOnly: Boolean = false,
        withYearInMonthOnly: Boolean = false
    ): String? {

        if (startDateString.isNullOrEmpty() || endDateString.isNullOrEmpty()) {
            return null
        }

        // Inputs must have milliseconds and end in a literal Z, as in 2024-03-05T10:15:00.000Z.
        // Any other shape throws ParseException, which is caught, and the method returns null.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)

        try {
            val startCal = Calendar.getInstance()
            val endCal = Calendar.getInstance()
            startCal.time = format.parse(startDateString)!!
            endCal.time = format.parse(endDateString)!!

            if (startCal[Calendar.YEAR] == endCal[Calendar.YEAR]) {
                if (monthOnly) {
                    val startMonthFormat =
                        SimpleDateFormat(if (withYearInMonthOnly) "MMM yyyy" else "MMM", Locale.ENGLISH)
                    return startMonthFormat.format(startCal.time) + " - " + startMonthFormat.format(
                        endCal.time
                    )
                } else if (startCal[Calendar.MONTH] == endCal[Calendar.MONTH]) {
                    val startDayFormat = SimpleDateFormat("dd", Locale.ENGLISH)
                    val endDayFormat =
                        SimpleDateFormat(if (withYearInMonthOnly) "dd MMM yyyy" else "dd MMM", Locale.ENGLISH)
                    return startDayFormat.format(startCal.time) + " - " + endDayFormat.format(
                        endCal.time
                    )
                } else {
                    val startDayFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
                    val endDayFormat =
                        SimpleDateFormat(if (withYearInMonthOnly) "dd MMM yyyy" else "dd MMM", Locale.ENGLISH)
                    return startDayFormat.format(startCal.time) + " - " + endDayFormat.format(
                        endCal.time
                    )
                }
            } else {

                if (monthOnly) {
                    val monthFormat = SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
                    return monthFormat.format(startCal.time) + " - " + monthFormat.format(endCal.time)
                } else {
                    val fullFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    return fullFormat.format(startCal.time) + " - " + fullFormat.format(endCal.time)
                }
            }
        } catch (ex: Exception) {
            e("getFormattedDateRange", throwable = ex)
        }

        return null
    }

    /**
     * A null date gives "". A missing app context makes the safe call yield null, which the
     * trailing elvis also turns into "".
     */
    fun getRelativeDateLabel(date: Date?): String {
        return date?.let {
            when {
                it.isToday() -> AppContextProvider.getInstance().appContext?.getString(R.string.today)

                it.isYesterday() -> AppContextProvider.getInstance().appContext?.getString(R.string.yesterday)

                else -> formattedAsDate(it)
            }
        } ?: ""
    }

    /**
     * The caller supplies the context here, so the today and yesterday labels do not depend on
     * AppContextProvider. The result always carries a time, as "Yesterday, " plus the time.
     */
    fun getDateLabelWithTime(context: Context, date: Date?): String {
        return date?.let {
            // Get the date part
            val datePart = when {
                it.isToday() -> context.getString(R.string.today)
                it.isYesterday() -> context.getString(R.string.yesterday)
                else -> formattedAsDate(it)
            }
            // Add the time part
            val timePart = formattedAsTime(it)
            "$datePart, $timePart"
        } ?: ""
    }


    /**
     * Only an explicit true counts for the nullable year flag, so false and null behave alike.
     * Output uses a bare hyphen without spaces, unlike the string-based range formatters.
     */
    fun formatDateRange(
        startDate: Date?,
        endDate: Date?,
        monthOnly: Boolean = false,
        withYearInMonthOnly: Boolean? = false
    ): String? {
        if (startDate == null || endDate == null) {
            return null
        }

        try {
            val startCal = Calendar.getInstance()
            val endCal = Calendar.getInstance()
            startCal.time = startDate
            endCal.time = endDate

            if (startCal[Calendar.YEAR] == endCal[Calendar.YEAR]) {
                // Month-only mode applies only within one month and prints just the start's month,
                // "Mar" or "Mar 2024". Otherwise 5 to 20 March gives "05 Mar-20 Mar" whatever the
                // year flag.
                if (startCal[Calendar.MONTH] == endCal[Calendar.MONTH]) {
                    if (withYearInMonthOnly == true) {
                        return if (monthOnly) {
                            val singleMonthFormat = SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
                            singleMonthFormat.format(startCal.time)
                        } else {
                            val singleFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
                            singleFormat.format(startCal.time) + "-" + singleFormat.format(endCal.time)
                        }
                    } else {
                        return if (monthOnly) {
                            val singleMonthFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
                            singleMonthFormat.format(startCal.time)
                        } else {
                            val singleFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
                            singleFormat.format(startCal.time) + "-" + singleFormat.format(endCal.time)
                        }
                    }
                } else {
                    // Different months in one year ignore both flags: "28 Feb-05 Mar".
                    val singleFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
                    return singleFormat.format(startCal.time) + "-" + singleFormat.format(endCal.time)
                }
            } else {
                // Different years print the year on both ends: "28 Dec 2023-05 Jan 2024".
                val singleFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                return singleFormat.format(startCal.time) + "-" + singleFormat.format(endCal.time)
            }
        } catch (ex: Exception) {
            e("getFormattedDateRange", throwable = ex)
        }

        return null
    }

    /**
     * Follows formatDateRange branch for branch except across years, where the year is dropped
     * too, so 28 Dec 2023 to 5 Jan 2024 gives "28 Dec-05 Jan".
     */
    fun formatDateRangeCompact(
        startDate: Date?,
        endDate: Date?,
        monthOnly: Boolean = false,
        withYearInMonthOnly: Boolean? = false
    ): String? {
        if (startDate == null || endDate == null) {
            return null
        }

        try {
            val startCal = Calendar.getInstance()
            val endCal = Calendar.getInstance()
            startCal.time = startDate
            endCal.time = endDate

            if (startCal[Calendar.YEAR] == endCal[Calendar.YEAR]) {
                if (startCal[Calendar.MONTH] == endCal[Calendar.MONTH]) {
                    if (withYearInMonthOnly == true) {
                        return if (monthOnly) {
                            val singleMonthFormat = SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
                            singleMonthFormat.format(startCal.time)
                        } else {
                            val singleFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
                            singleFormat.format(startCal.time) + "-" + singleFormat.format(endCal.time)
                        }
                    } else {
                        return if (monthOnly) {
                            val singleMonthFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
                            singleMonthFormat.format(startCal.time)
                        } else {
                            val singleFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
                            singleFormat.format(startCal.time) + "-" + singleFormat.format(endCal.time)
                        }
                    }
                } else {
                    val singleFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
                    return singleFormat.format(startCal.time) + "-" + singleFormat.format(endCal.time)
                }
            } else {
                val singleFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
                return singleFormat.format(startCal.time) + "-" + singleFormat.format(endCal.time)
            }
        } catch (ex: Exception) {
            e("getFormattedDateRange", throwable = ex)
        }

        return null
    }

    /**
     * Same rules as getRelativeDateLabel; only dates older than yesterday use the shorter
     * day-month form.
     */
    fun getRelativeDateLabelShort(date: Date?): String {
        return date?.let {
            when {
                it.isToday() -> AppContextProvider.getInstance().appContext?.getString(R.string.today)

                it.isYesterday() -> AppContextProvider.getInstance().appContext?.getString(R.string.yesterday)

                else -> {
                    formattedAsShortDate(it)
                }
            }
        } ?: ""
    }

    /**
     * Today's date in the device time zone, as "2024-03-05".
     */
    fun getTodayString(): String {
        val today = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return sdf.format(today.time)
    }

    fun getTodayDisplay(): String {
        val today = Calendar.getInstance().time
        return formattedAsDayText(today)
    }

    fun getTodayDateString(): String {
        return formattedAsDateString(Calendar.getInstance().time)
    }

    /**
     * The start of today in the device time zone, so any moment of an earlier day is before it.
     */
    fun getCurrentDate(): Date? = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    fun getTomorrowDisplay(): String {
        val today = Calendar.getInstance()
        today.add(Calendar.DAY_OF_YEAR, 1)
        return formattedAsDayText(today.time)
    }


    /**
     * The string is read as UTC, but the fields come from a Calendar in the device zone. In UTC+2,
     * "2024-03-05T23:30:00.000Z" therefore yields (6, 3, 2024). ParseException is not caught here
     * and reaches the caller.
     */
    fun parseDateParts(dateString: String): Triple<Int, Int, Int>? {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        val date = sdf.parse(dateString) ?: return null

        val calendar = Calendar.getInstance()
        calendar.time = date

        val day = calendar.get(Calendar.DAY_OF_MONTH)       // 1–31
        val month = calendar.get(Calendar.MONTH) + 1        // 0–11 → 1–12
        val year = calendar.get(Calendar.YEAR)              // full year

        return Triple(day, month, year)
    }

    /**
     * ParseException is caught and gives null; other exceptions propagate.
     */
    fun parseUtcDate(value: String): Date? {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC") // interpret as UTC

        return try {
            val date = inputFormat.parse(value)
            // Now convert to local timezone
            inputFormat.timeZone = TimeZone.getDefault()
            // The UTC midnight is re-rendered in the device zone and parsed back as local midnight
            // of that day. "2024-03-05" becomes local midnight 5 March in UTC+2, but 4 March in
            // UTC-5.
            date?.let { inputFormat.parse(inputFormat.format(it)) }
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Formats the two-digit day and converts it, so "07" becomes 7.
     */
    fun Date.getDayOfMonth(): Int {
        val sdf = SimpleDateFormat("dd", Locale.getDefault())
        return sdf.format(this).toInt()
    }

    /**
     * Covers seven days including today, since only 6 are subtracted. On 12 Mar 2024 it gives "6 -
     * 12 Mar, 2024", with only the day shown for the start.
     */
    fun getLastWeekRange(): String {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("d MMM, yyyy", Locale.getDefault())

        val endDate = calendar.time
        calendar.add(Calendar.DAY_OF_MONTH, -6)
        val startDate = calendar.time

        val dayFormat = SimpleDateFormat("d", Locale.getDefault())
        return dayFormat.format(startDate) + " - " + sdf.format(endDate)
    }

    fun Date.getYearNumber(): Int {
        val sdf = SimpleDateFormat("yyyy", Locale.getDefault())
        return sdf.format(this).toInt()
    }

    fun Date.getMonthNumber(): Int {
        val sdf = SimpleDateFormat("MM", Locale.getDefault())
        return sdf.format(this).toInt()
    }

    /**
     * A null or unparsable string, or a date in the future (negative difference), yields false.
     * Exactly seven days old already counts as older.
     */
    fun isOlderThanWeek(dateString: String?): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            val date = sdf.parse(dateString) ?: return false
            val oneWeekMillis = 7 * 24 * 60 * 60 * 1000L // 604,800,000 ms in a week
            val difference = System.currentTimeMillis() - date.time
            difference >= oneWeekMillis
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Subtracting 27 days gives a 28-day window when the end day is included: 28 Mar goes to 1
     * Mar. A null date starts from now.
     */
    fun getTwentySevenDaysAgo(from: Date?): String {
        val calendar = Calendar.getInstance()
        if (from != null) {
            calendar.time = from
        }
        calendar.add(Calendar.DAY_OF_YEAR, -27)
        return formattedAsDateString(calendar.time)
    }

    /**
     * A seven-day window ending on the given day (12 Mar gives 6 Mar), rendered with the label
     * format rather than the date-string format used by getSixDaysAgo.
     */
    fun getSixDaysAgoLabel(from: Date?): String {
        val calendar = Calendar.getInstance()
        if (from != null) {
            calendar.time = from
        }
        calendar.add(Calendar.DAY_OF_YEAR, -6)
        return formattedAsLabel(calendar.time)
    }

    /**
     * Same shift as getSixDaysAgoLabel, rendered as a date string; a null date starts from now.
     */
    fun getSixDaysAgo(from: Date?): String {
        val calendar = Calendar.getInstance()
        if (from != null) {
            calendar.time = from
        }
        calendar.add(Calendar.DAY_OF_YEAR, -6)
        return formattedAsDateString(calendar.time)
    }

    /**
     * Month addition clamps the day, so 31 Aug goes to the end of February.
     */
    fun getSixMonthsLater(from: Date?): String {
        val calendar = Calendar.getInstance()
        if (from != null) {
            calendar.time = from
        }
        calendar.add(Calendar.MONTH, 6)
        return formattedAsDateString(calendar.time)
    }

    /**
     * Defaults to now; a 29 February start clamps to 28 February of the previous year.
     */
    fun getOneYearAgoLabel(from: Date? = null): String {
        val calendar = Calendar.getInstance()
        if (from != null) {
            calendar.time = from
        }
        calendar.add(Calendar.YEAR, -1)
        return formattedAsLabel(calendar.time)
    }

    /**
     * Year, then month, then day. For 15 Mar 2024: minus a year gives 15 Mar 2023, plus a month
     * gives 15 Apr 2023, and day 1 gives 1 Apr 2023. Setting the day last means an earlier clamp,
     * as 31 Jan to 28 Feb, cannot change the result.
     */
    fun getFirstOfMonthLastYear(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -1)
        calendar.add(Calendar.MONTH, 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return formattedAsDateString(calendar.time)
    }

    /**
     * Same steps as getFirstOfMonthLastYear, starting from the given date, or from now when it is
     * null.
     */
    fun getFirstOfMonthLastYearFrom(from: Date?): String {
        val calendar = Calendar.getInstance()
        if (from != null) {
            calendar.time = from
        }
        calendar.add(Calendar.YEAR, -1)
        calendar.add(Calendar.MONTH, 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return formattedAsDateString(calendar.time)
    }

    // The formats these labels use, as DateExtension holds them.
    private fun formattedAsDate(date: Date) = date.formatDayMonthYearShort()
    private fun formattedAsTime(date: Date) = date.toTime12h()
    private fun formattedAsShortDate(date: Date) = date.formatDayMonthShort()
    /**
     * orEmpty turns a null from toDateOnlyOrNull into "", so getTodayDisplay, getTomorrowDisplay
     * and the date-string builders above never return null.
     */
    private fun formattedAsDayText(date: Date) = date.toDateOnlyOrNull().orEmpty()
    private fun formattedAsLabel(date: Date) = date.formatDayMonthYearShort()
    /**
     * Same conversion as formattedAsDayText. formattedAsLabel and formattedAsDate likewise share
     * one extension, so changing one format does not change the other wrapper's callers.
     */
    private fun formattedAsDateString(date: Date) = date.toDateOnlyOrNull().orEmpty()
}
