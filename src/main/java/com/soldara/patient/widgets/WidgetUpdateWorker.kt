/*
 * Refreshes the home-screen widgets in the background. It first copies the session's tracked
 * activities with isTodayLogged cleared into DestinationsRepository. It then redraws every placed
 * MyAppWidget Glance instance and finally broadcasts an update action to
 * GlucoseDayGlanceWidgetReceiver. All of this runs on the IO dispatcher, and any exception turns
 * the run into a retry.
 */
package com.soldara.patient.widgets

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.soldara.patient.glucosedaywidget.GlucoseDayGlanceWidgetReceiver
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetUpdateWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                Log.d("WidgetUpdateWorker", "Updating widget...")
                // Copy the tracked activities with the selection flag cleared
                val dispatchData = AccountSession.getTracker()?.map {
                    it.copy(isTodayLogged = false)
                }

                // Call destinationsRepository.updateDestinations with the converted data
                if (dispatchData != null) {
                    DestinationsRepository.getInstance().updateDestinations(dispatchData)
                }

                //Update glance widget
                val manager = GlanceAppWidgetManager(applicationContext)
                // Only widgets the user has placed have Glance IDs, so with none placed the loop
                // does nothing.
                val glanceWidgetIds = manager.getGlanceIds(MyAppWidget::class.java)
                for (id in glanceWidgetIds) {
                    MyAppWidget().update(applicationContext, id)
                }

                //Update GlucoseDay widget
                val intent = Intent(applicationContext, GlucoseDayGlanceWidgetReceiver::class.java)
                intent.action = "com.solreren.mywidget.UPDATE_ACTION_GLUCOSE_DAY_WIDGET"
                // This uses the context from AppContextProvider rather than applicationContext. If
                // that context is null the broadcast is skipped silently and the run still reports
                // success.
                AppContextProvider.getInstance().getAppContext()?.sendBroadcast(intent)
                Log.d("WidgetUpdateWorker", "Widget updated successfully")


                Result.success()
            } catch (e: Exception) {
                Log.e("WidgetUpdateWorker", "Error updating widget", e)
                // Any exception, from the repository or a Glance update, makes WorkManager retry
                // with backoff. Steps that finished before the exception are not undone.
                Result.retry()
            }
        }
    }
}
