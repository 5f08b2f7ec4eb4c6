/*
 * Sends activity tracker events that each carry one property, duration, intensity or type, after
 * turning the raw value into a label through ActivityTrackerEventContract. Each method caches the
 * last label it sent under its own key in the inherited lastValues map. A repeat of the same label
 * is dropped, and only a change is sent.
 */
package com.solreren.tracking.analytics

import com.solreren.base.util.log
import com.solreren.tracking.analytics.contract.ActivityTrackerEventContract

class ActivityTrackerAnalytics : DailyIntakeAnalytics() {

    fun trackDuration(duration: String) {
        log("Event activityDurationSelected $duration")
        val key = "activity_exercise_trackertime_covered"
        val label = ActivityTrackerEventContract.toDurationLabel(duration)
        // The cache key is the event name plus the property name; a null or empty label sends
        // nothing and leaves the cached label as it was.
        val lastValue = lastValues[key] as String?
        if (!label.isNullOrEmpty()) {
            // A label sent twice in a row goes out once; A, B, A sends three events, since only
            // the last label is kept.
            if (lastValue != null && lastValue
                    .isNotEmpty() && lastValue == label
            ) return
            lastValues[key] = label
            analyticUtil.trackEvent(
                "activity_exercise_tracker",
                mapOf("time_covered" to label)
            )
        }
    }

    fun trackIntensity(intensity: String) {
        log("Event activityIntensitySelected $intensity")
        val key = "activity_exercise_trackerintensity"
        val lastValue = lastValues[key] as String?
        val label = ActivityTrackerEventContract.toDifficultyLabel(intensity)
        if (!label.isNullOrEmpty()) {
            if (lastValue != null && lastValue
                    .isNotEmpty() && lastValue == label
            ) return
            lastValues[key] = label
            analyticUtil.trackEvent(
                "activity_exercise_tracker",
                mapOf("intensity" to label)
            )
        }
    }

    fun trackType(type: String) {
        log("Event activityTypeSelected $type")
        val key = "activity_exercise_trackertype"
        val label = ActivityTrackerEventContract.toActivityTypeLabel(type)
        val lastValue = lastValues[key] as String?
        if (!label.isNullOrEmpty()) {
            if (lastValue != null && lastValue
                    .isNotEmpty() && lastValue == label
            ) return
            lastValues[key] = label
            analyticUtil.trackEvent("activity_exercise_tracker", mapOf("type" to label))
        }
    }
}
