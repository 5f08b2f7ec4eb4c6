package com.solreren.theme.ui.kit

import java.util.Calendar
import java.util.TimeZone

// Reads the wall-clock date and time in UTC and applies it in the device's time zone.
fun epochToLocalTime(epochMillis: Long): Long {
    // Example: 10:30:45 UTC on a device at UTC+2 yields 10:30:00 local time, that is, 08:30
    // UTC.
    val utcTime = Calendar.getInstance()
    utcTime.timeZone = TimeZone.getTimeZone("UTC")
    utcTime.timeInMillis = epochMillis

    val localTime = Calendar.getInstance()
    localTime.set(
        utcTime.get(Calendar.YEAR),
        utcTime.get(Calendar.MONTH),
        utcTime.get(Calendar.DAY_OF_MONTH),
        utcTime.get(Calendar.HOUR_OF_DAY),
        utcTime.get(Calendar.MINUTE)
    )
    // set(year, month, day, hour, minute) keeps the seconds and milliseconds from
    // getInstance(), so both are cleared here.
    localTime.set(Calendar.SECOND, 0)
    localTime.set(Calendar.MILLISECOND, 0)
    localTime.timeZone = TimeZone.getDefault()

    return localTime.timeInMillis
}
