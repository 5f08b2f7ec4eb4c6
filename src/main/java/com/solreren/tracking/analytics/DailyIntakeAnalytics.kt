/*
 * Base analytics for the daily intake trackers: it builds event names from a tracker type through
 * DailyIntakeEventContract and sends them with AnalyticUtil. Calendar actions, calendar views,
 * date changes and date differences keep the last sent value in lastValues under a key made of the
 * event name followed by the property name. A call that repeats that value is dropped. Back, plan
 * and notes events bypass this cache and are sent on every call. Subclasses write to the same map,
 * so their keys must not collide with these.
 */
package com.solreren.tracking.analytics

import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.util.log
import com.solreren.base.util.parseDate
import com.solreren.base.util.toDayCount
import com.solreren.tracking.analytics.contract.DailyIntakeEventContract

open class DailyIntakeAnalytics {
    /**
     * One AnalyticUtil per instance, used by this class and by its subclasses.
     */
    val analyticUtil = AnalyticUtil()

    // Last value sent per event and property, used to skip repeated events
    val lastValues = mutableMapOf<String, Any>()

    /**
     * A null or empty type or action sends nothing; every action wrapper shares the one "action"
     * key, so expand, expand, collapse sends two events.
     */
    private fun trackCalendarAction(type: String?, action: String?) {
        log("Event calendarActions type $type action $action ")
        if (action.isNullOrEmpty() || type.isNullOrEmpty()) return
        val eventName = DailyIntakeEventContract.toCalendarEventName(type)

        val key = "${eventName}action"
        val lastValue = lastValues[key] as String?
        if (lastValue != null && lastValue.isNotEmpty() && lastValue == action) return

        lastValues[key] = action
        analyticUtil.trackEvent(eventName, mapOf("action" to action))
    }

    /**
     * Monthly and weekly share the "view" key, so a view event is sent only when the view
     * switches.
     */
    private fun trackCalendarView(type: String?, action: String?) {
        log("Event calendarView type $type view $action ")
        if (action.isNullOrEmpty() || type.isNullOrEmpty()) return
        val eventName = DailyIntakeEventContract.toCalendarEventName(type)

        val key = "${eventName}view"
        val lastValue = lastValues[key] as String?
        if (lastValue != null && lastValue.isNotEmpty() && lastValue == action) return
        lastValues[key] = action
        analyticUtil.trackEvent(eventName, mapOf("view" to action))
    }

    fun trackDateChanged(type: String?, action: String?) {
        log("Event dateChanged type $type")
        // A null type is passed on as an empty string, so an event name is still looked up; only
        // an empty action stops the call.
        val eventName = DailyIntakeEventContract.toChangeDateEventName(type.orEmpty())

        val key = "${eventName}date"
        val lastValue = lastValues[key] as String?
        if (action.isNullOrEmpty()) return
        if (lastValue != null && lastValue
                .isNotEmpty() && lastValue == action
        ) return
        lastValues[key] = action

        analyticUtil.trackEvent(eventName, mapOf("date" to action))
    }

    fun trackDateChangedDifference(type: String?, action: String?) {
        log("Event dateChangedDifference type $action")
        val eventName = DailyIntakeEventContract.toTrackerEventName(type)

        val key = "${eventName}days_before"
        val lastValue = lastValues[key] as String?
        if (action.isNullOrEmpty()) return
        if (lastValue != null && lastValue
                .isNotEmpty() && lastValue == action
        ) return
        // The repeat check compares the raw date string, while the event carries the day count
        // derived from it.
        val days = action.parseDate().toDayCount()
        lastValues[key] = action
        analyticUtil.trackEvent(
            DailyIntakeEventContract.toTrackerEventName(type),
            mapOf("days_before" to days)
        )
    }

    fun trackCollapse(type: String?) = trackCalendarAction(type, "collapse")
    fun trackNextDay(type: String?) = trackCalendarAction(type, "next_day")
    fun trackPrevDay(type: String?) = trackCalendarAction(type, "prev_day")
    fun trackSelectDate(type: String?) = trackCalendarAction(type, "select_date")
    fun trackExpand(type: String?) = trackCalendarAction(type, "expand")
    fun trackMonthlyView(type: String?) = trackCalendarView(type, "monthly")
    fun trackWeeklyView(type: String?) = trackCalendarView(type, "weekly")

    /**
     * No repeat check: each call with a non-empty type sends the event.
     */
    fun trackBackWithDiscard(type: String?) {
        log("Event backWithDiscard type $type")
        if (type.isNullOrEmpty()) return
        analyticUtil.trackEvent(DailyIntakeEventContract.toBackWithoutSavingEventName(type))
    }

    fun trackPlanSelected(questionType: String) {
        log("Event planSelected")
        analyticUtil.trackEvent(DailyIntakeEventContract.toViewPlanEventName(questionType))
    }

    fun trackNotesUpdated() {
        log("Event notesUpdated")
        analyticUtil.trackEvent("medication_notes", mapOf("action" to "updated"))
    }

    fun trackNotesOpened() {
        log("Event notesOpened")
        analyticUtil.trackEvent("medication_notes", mapOf("action" to "opened"))
    }

    fun trackNotesDiscarded() {
        log("Event notesDiscarded")
        analyticUtil.trackEvent("medication_notes", mapOf("action" to "discarded"))
    }
}
