/*
 * On any broadcast it receives, clears today's logged state and redraws the widget. It reloads
 * trackers from the session, copies each one with isTodayLogged set to false, stores them in the
 * shared repository, and then asks Glance to update every MyAppWidget instance, which reads the
 * repository when it composes.
 */
package com.soldara.patient.widgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.glance.appwidget.updateAll
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GlanceWidgetResetReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        Log.d("widgetResetReceiver", "Received intent action: ${intent?.action}")
        CoroutineScope(Dispatchers.Default).launch() {
            // Re-reads the trackers from AccountSession with every activity marked as not logged today
            val destinationData =
                AccountSession.getTracker()?.toMutableList()?.map { it.copy(isTodayLogged = false) }
            // The repository is written before updateAll so the redraw sees the cleared flags; if
            // the session has no trackers, null is stored and the widget falls back to its default
            // list.
            DestinationsRepository.getInstance().updateDestinations(destinationData)

            // Update the app widget UI directly
            val appContext = AppContextProvider.getInstance().appContext
            appContext?.let {
                MyAppWidget().updateAll(it)
            }
        }
    }
}
