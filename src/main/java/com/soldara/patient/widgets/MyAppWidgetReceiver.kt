/*
 * Connects MyAppWidget to the system's widget broadcasts and reports placement and removal as
 * analytics events. Glance's base receiver does the rendering. onReceive adds an Installed event
 * on the enabled action, onDeleted sends a Removed event, and onEnabled passes the context to
 * scheduleDailyUpdate.
 */
package com.soldara.patient.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.util.toTimeOfDay
import java.util.Calendar
import java.util.HashMap

class MyAppWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = MyAppWidget()

    override fun onReceive(context: Context, intent: Intent) {
        // super runs first and dispatches to callbacks such as onEnabled, so on the enabled action
        // scheduleDailyUpdate runs before the Installed event is sent.
        super.onReceive(context, intent)
        // This action arrives when the widget is placed, not on periodic updates, so an
        // "Installed" event is sent only then.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_ENABLED) {
            trackWidgetEvent(true)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // This runs for each removal, so removing two widgets one at a time sends two Removed
        // events, while Installed is sent only when the first instance appears.
        trackWidgetEvent(false)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context?.let { scheduleDailyUpdate(it) }
    }

    private fun trackWidgetEvent(isAdded: Boolean) {
        val eventParams = HashMap<String, String>().apply {
            put("user_id", AccountSession.getUid().toString())
            put("widget_name", "Activity")
            put("app_version", "1.3.3")
            put("time_of_day", Calendar.getInstance().toTimeOfDay())
            put("widget_status", if (isAdded) "Installed" else "Removed")
        }
        // Both cases use the same event name, and widget_status tells Installed apart from
        // Removed.
        AnalyticUtil().trackEvent("activity_widget_added", eventParams)
    }
}
