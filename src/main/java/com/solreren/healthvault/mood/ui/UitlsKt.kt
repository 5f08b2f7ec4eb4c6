/*
 * Formatting helpers for mood entries. They join feeling names into one line, map a mood lookup
 * key to a drawable, and turn an ISO date string into a display label. MoodJournalPagingSource
 * calls all three while decorating entries.
 */
package com.solreren.healthvault.mood.ui

import com.solreren.base.helper.AppContextProvider
import com.solreren.base.util.formatDisplayDate
import com.solreren.base.util.parseIsoDate
import com.solreren.healthvault.R
import com.solreren.healthvault.util.HealthVaultResUtil
import com.solreren.repository.patient.model.Feeling

fun joinFeelingNames(list: List<Feeling>?): String? {
    // Null or empty input returns the fixed dash string instead of null.
    if (list != null && !list.isEmpty()) {
        val stringBuilder: StringBuilder =
            StringBuilder()
        var index = 0
        for (element in list) {
            // Fall back to the feeling's own name when no mood text is found
            val name =
                HealthVaultResUtil.getMoodText(element.lookupKey ?: "")
                    .ifEmpty { element.name }
            stringBuilder.append(name)
            // Items before the last two get a comma, the second-to-last gets the localized
            // last_item_separator, and the last gets nothing. For example, A, B, C becomes "A, B"
            // plus the separator plus "C".
            if (index < list.size - 2) {
                stringBuilder.append(", ")
            } else if (index == list.size - 2) {
                stringBuilder.append(
                    AppContextProvider.getInstance().getAppContext()
                        ?.getString(R.string.last_item_separator)
                )
            }
            index++
        }
        return stringBuilder.toString()
    }
    return "--------"
}

fun getMoodIconRes(type: String): Int? {
    // Keys must match exactly, including case; any other key returns null, and no icon is set.
    return when (type) {
        "GREAT" -> R.drawable.ic_mood_great
        "BETTER" -> R.drawable.ic_mood_better
        "BAD" -> R.drawable.ic_mood_bad
        "HORRIBLE" -> R.drawable.ic_mood_horrible
        "CANT_SAY" -> R.drawable.ic_mood_cant_say
        else -> null
    }
}

fun formatDateLabel(dateTime: String): String? {
    // The ?. makes the result null when parseIsoDate returns null.
    return dateTime.parseIsoDate()?.formatDisplayDate()
}
