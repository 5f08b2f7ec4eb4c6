/*
 * Turns a millisecond count into "HH:MM:SS", or "MM:SS" when it is under an hour; a null receiver
 * returns null.
 */
package com.solreren.base.util

import java.util.concurrent.TimeUnit

fun Long?.formatDuration(): String? {
    this?.let {
        val hours = TimeUnit.MILLISECONDS.toHours(it)
        // Minutes and seconds keep only the remainder within the larger unit. Example: 3,725,000
        // ms gives 1 h, 2 min, 5 s, so "01:02:05"; 65,000 ms gives "01:05".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(it) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(
                it
            )
        )
        val seconds = TimeUnit.MILLISECONDS.toSeconds(it) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(
                it
            )
        )
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }
    return null
}
