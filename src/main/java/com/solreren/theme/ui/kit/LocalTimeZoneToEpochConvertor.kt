package com.solreren.theme.ui.kit

import java.util.Calendar
import java.util.TimeZone

// Returns midnight UTC of the calendar day the given time falls on locally.
fun localTimeToEpoch(epochMillis: Long): Long {
    val localTime = Calendar.getInstance()
    localTime.timeInMillis = epochMillis

    // Example: 23:30 local in UTC-5 yields 00:00 UTC of that same local day, not of the next
    // day.
    val utcTime = Calendar.getInstance()
    utcTime.set(
        localTime.get(Calendar.YEAR),
        localTime.get(Calendar.MONTH),
        localTime.get(Calendar.DAY_OF_MONTH),
        0,
        0
    )
    // The five-field set leaves the current seconds and milliseconds in place, so both are
    // zeroed here.
    utcTime.set(Calendar.SECOND, 0)
    utcTime.set(Calendar.MILLISECOND, 0)
    utcTime.timeZone = TimeZone.getTimeZone("UTC")

    return utcTime.timeInMillis
}
