package com.soldara.patient.glucosedaywidget

import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.updateAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Host receiver of the glucose-day widget. The two update broadcasts (today's readings fetched by
 * UpdateApiWorker, the midnight reset by WidgetUpdateWorker) reload the stored readings and redraw.
 */
class GlucoseDayGlanceWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = GlucoseDayGlanceWidget()

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            "com.solreren.mywidget.UPDATE_ACTION_API_SUCCESS_GLUCOSE_DAY_WIDGET",
            "com.solreren.mywidget.UPDATE_ACTION_GLUCOSE_DAY_WIDGET" -> {
                // Null when onReceive is called directly rather than by the system's broadcast.
                val pending: PendingResult? = goAsync()
                CoroutineScope(Dispatchers.Default).launch {
                    try {
                        GlucoseDayWidgetRepository.getInstance().refresh()
                        GlucoseDayGlanceWidget().updateAll(context)
                    } finally {
                        pending?.finish()
                    }
                }
            }
        }
    }
}
