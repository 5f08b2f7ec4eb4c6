/*
 * Maps activity type, duration and difficulty keys to lowercase analytics labels. Each function
 * returns null for any key it does not list, and BRISK_WALK and WALK_RUN share one label.
 */
package com.solreren.tracking.analytics.contract

object ActivityTrackerEventContract {
    @JvmStatic
    fun toActivityTypeLabel(key: String): String? = when (key) {
        "BRISK_WALK", "WALK_RUN" -> "walk_run"
        "WORKOUT" -> "workout"
        "SPORTS" -> "sports"
        "CYCLING" -> "cycling"
        "INACTIVE" -> "inactive"
        "OTHERS" -> "others"
        else -> null
    }

    /**
     * Only "60" becomes "1 hour" and "MINS_60+" becomes "1+ hour"; any other count, such as "90",
     * gives null.
     */
    @JvmStatic
    fun toDurationLabel(key: String): String? = when (key) {
        "15" -> "15 mins"
        "30" -> "30 mins"
        "45" -> "45 mins"
        "60" -> "1 hour"
        "MINS_60+" -> "1+ hour"
        else -> null
    }

    @JvmStatic
    fun toDifficultyLabel(key: String): String? = when (key) {
        "EASY" -> "easy"
        "MODERATE" -> "moderate"
        "HARD" -> "hard"
        else -> null
    }
}
