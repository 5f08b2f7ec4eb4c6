/*
 * Marks a tracked activity as logged today when a broadcast names it, then refreshes the widget
 * data. onReceive reads the UPDATE_KEY extra and copies the session's tracker list, setting
 * isTodayLogged on entries whose lookupKey matches. It appends a GLUCOSE entry if none exists and
 * saves the list back to AccountSession. DestinationsRepository and all MyAppWidget instances are
 * then updated on an IO coroutine.
 */
package com.soldara.patient

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.glance.appwidget.updateAll
import com.soldara.patient.widgets.DestinationsRepository
import com.soldara.patient.widgets.MyAppWidget
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.TrackedActivities
import com.solreren.base.session.AccountSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val updateKey = intent?.getStringExtra("UPDATE_KEY")
        val tracker = AccountSession.getTracker()
        // A null or empty tracker list ends the call with no change, so no GLUCOSE entry is added
        // either.
        if (tracker?.isNotEmpty() == true) {
            val newTracker = tracker.map {
                if (it.lookupKey == updateKey) it.copy(isTodayLogged = true) else it
            }.toCollection(ArrayList())
            if (!newTracker.any{ it.lookupKey == "GLUCOSE"}) {
                newTracker.add(TrackedActivities(100L, "GLUCOSE", "GLUCOSE", false))
            }
            AccountSession.setTracker(newTracker)
            Log.d("UpdateReceiver", "updated tracker values : $newTracker")

            // The coroutine runs in a new scope that onReceive does not wait for.
            CoroutineScope(Dispatchers.IO).launch {
                DestinationsRepository.getInstance().updateDestinations(newTracker)
                AppContextProvider.getInstance().appContext?.let {
                    MyAppWidget().updateAll(it)
                }
            }
        }
    }
}
