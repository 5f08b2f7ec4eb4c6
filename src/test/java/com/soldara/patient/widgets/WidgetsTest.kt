package com.soldara.patient.widgets

import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.soldara.patient.glucosedaywidget.GlucoseDayGlanceWidgetReceiver
import com.soldara.patient.glucosedaywidget.GlucoseDayWidgetRepository
import com.soldara.patient.glucosedaywidget.UpdateApiWorker
import com.solreren.base.model.GlucoseListData
import com.solreren.base.model.TrackedActivities
import com.solreren.base.session.AccountSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** The home-screen widgets, driven by broadcasts and workers as the system drives them. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun trackers(logged: Boolean) = arrayListOf(
        TrackedActivities(1L, "Diet", "DIET", logged),
        TrackedActivities(100L, "GLUCOSE", "GLUCOSE", logged)
    )

    private fun awaitWork(id: UUID): WorkInfo {
        fun info() = WorkManager.getInstance(context).getWorkInfoById(id).get()
        ComposeWindows.waitFor { info()?.state?.isFinished == true }
        return info()!!
    }

    /** Placing the first activity widget schedules the midnight reset. */
    @Test
    fun activityWidgetSchedulesTheDailyUpdate() {
        MyAppWidgetReceiver().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("DailyWidgetUpdate").get()
        assertEquals(1, work.size)
    }

    /** A tracker screen's broadcast marks that tracker done for today. */
    @Test
    fun trackerBroadcastMarksItDone() {
        AccountSession.setTracker(trackers(false))
        context.sendBroadcast(Intent("com.solreren.mywidget.UPDATE_ACTION").putExtra("UPDATE_KEY", "DIET"))
        HomeTestSupport.settle()
        val diet = AccountSession.getTracker()!!.first { it.lookupKey == "DIET" }
        assertEquals(true, diet.isTodayLogged)
    }

    /** The reset broadcast shows every activity as not logged. */
    @Test
    fun resetReceiverClearsTheDay() {
        AccountSession.setTracker(trackers(true))
        DestinationsRepository.getInstance().updateDestinations(trackers(true))
        GlanceWidgetResetReceiver().onReceive(context, Intent())
        assertTrue(ComposeWindows.waitFor { DestinationsRepository.getInstance().destinations.value!!.all { it.isTodayLogged == false } })
    }

    /** The midnight worker clears the day's ticks. */
    @Test
    fun midnightWorkerResetsTrackers() {
        AccountSession.setTracker(trackers(true))
        val request = OneTimeWorkRequestBuilder<WidgetUpdateWorker>().build()
        WorkManager.getInstance(context).enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(request.id).state)
        assertTrue(DestinationsRepository.getInstance().destinations.value!!.all { it.isTodayLogged == false })
    }

    /** The glucose widget's receiver reloads today's readings on the update broadcast. */
    @Test
    fun glucoseWidgetReloadsOnBroadcast() {
        val reading = 123L
        AccountSession.setGlucoseToday(arrayListOf(GlucoseListData(value = reading)))
        val intent = Intent(context, GlucoseDayGlanceWidgetReceiver::class.java)
            .setAction("com.solreren.mywidget.UPDATE_ACTION_GLUCOSE_DAY_WIDGET")
        GlucoseDayGlanceWidgetReceiver().onReceive(context, intent)
        assertTrue(ComposeWindows.waitFor { GlucoseDayWidgetRepository.getInstance().entriesFlow.value.firstOrNull()?.value == reading })
    }

    /** The glucose widget's worker fetches today's readings from the server. */
    @Test
    fun glucoseWorkerFetchesToday() {
        HomeTestSupport.signIn(HomeTestSupport.startServer())
        val request = OneTimeWorkRequestBuilder<UpdateApiWorker>().build()
        WorkManager.getInstance(context).enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(request.id).state)
    }
}
