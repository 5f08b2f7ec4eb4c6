/*
 * Sends the followed toggle for the diet or medication tracker, treating every type other than
 * "DIET" as medication.
 */
package com.solreren.tracking.analytics

import com.solreren.base.util.log

class PolarQuestionTracker : DailyIntakeAnalytics() {

    fun trackFollowedToggle(type: String, value: Boolean) {
        log("Event activityTypeSelected $type")
        val eventName = if (type == "DIET") "diet_tracker" else "medication_tracker"
        val action = if (type == "DIET") "followed_diet" else "followed_medication"
        val key = eventName + action

        val lastValue = lastValues[key] as String?

        if (eventName.isEmpty() || action.isEmpty()) return

        if (lastValue != null && lastValue
                .isNotEmpty() && lastValue == value.toString()
        ) return

        // The cache holds "true" or "false", while the event sends "yes" or "no"; turning the
        // toggle on twice in a row sends one event.
        lastValues[key] = value.toString()
        analyticUtil.trackEvent(eventName, mapOf(action to if (value) "yes" else "no"))
    }
}
