package com.soldara.patient.widgets

import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.solreren.tracking.dailyintake.DailyIntakeFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import org.robolectric.RuntimeEnvironment
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import org.junit.Before
import com.soldara.patient.glucosedaywidget.GlucoseDayGlanceWidgetReceiver
import com.soldara.patient.glucosedaywidget.GlucoseDayWidgetRepository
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

    /** Work (Glance's widget sessions among it) runs for this test's application, as in a new process. */
    @Before
    fun workForThisApp() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build()))
    }

    private fun awaitWork(id: UUID): WorkInfo {
        fun info() = WorkManager.getInstance(context).getWorkInfoById(id).get()
        ComposeWindows.waitFor { info()?.state?.isFinished == true }
        return info()!!
    }

    /** Places a widget as a launcher does (provider installed, id bound, update sent) and waits for its first drawing. */
    private fun place(receiver: Class<*>): Int {
        val id = ++placed // a new id each time: Glance's sessions, keyed by id, outlive a test
        val provider = ComponentName(context, receiver)
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        manager.addInstalledProvider(AppWidgetProviderInfo().also { it.provider = provider })
        manager.bindAppWidgetId(id, provider)
        // Robolectric hands an explicit broadcast to every receiver of its action; with a data uri only the named one gets it, as on a phone
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, Uri.parse("widget:$id")).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        assertTrue(ComposeWindows.waitFor { shown(id).isNotEmpty() })
        return id
    }

    companion object { private var placed = 0 }

    /** The views the placed widget shows. */
    private fun shown(id: Int): List<View> {
        val all = ArrayList<View>()
        fun walk(v: View) { if (v.visibility == View.VISIBLE) { all.add(v); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) } }
        shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id)?.let { walk(it) }
        return all
    }

    private fun texts(id: Int) = shown(id).filterIsInstance<TextView>().map { it.text.toString() }

    private fun icons(id: Int) = shown(id).filterIsInstance<ImageView>().mapNotNull { it.drawable?.let { d -> shadowOf(d).createdFromResId } }

    /** Taps a view as a finger would: the nearest view that takes the click. */
    private fun tap(view: View) = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /** Placing the first activity widget schedules the midnight reset. */
    @Test
    fun activityWidgetSchedulesTheDailyUpdate() {
        MyAppWidgetReceiver().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("DailyWidgetUpdate").get()
        assertEquals(1, work.size)
    }

    /**
     * The placed activity widget shows an icon for each of the patient's trackers once the home has
     * them; a tracker screen's broadcast marks that tracker done, and tapping its icon opens its screen.
     */
    @Test
    fun trackerBroadcastMarksItDone() {
        HomeTestSupport.signIn(HomeTestSupport.startServer())
        val id = place(MyAppWidgetReceiver::class.java)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val pending = listOf(R.drawable.glucose_reading, R.drawable.sleep_icon, R.drawable.diet_icon, R.drawable.exercise_icon)
        assertTrue(ComposeWindows.waitFor { icons(id).containsAll(pending) })
        context.sendBroadcast(Intent("com.solreren.mywidget.UPDATE_ACTION").putExtra("UPDATE_KEY", "DIET"))
        assertTrue(ComposeWindows.waitFor { icons(id).containsAll(pending - R.drawable.diet_icon + R.drawable.diet_done) && R.drawable.diet_icon !in icons(id) })

        tap(shown(id).first { it is ImageView && shadowOf(it.drawable).createdFromResId == R.drawable.diet_done })
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(context as Application).nextStartedActivity).setup().get()
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is DailyIntakeFragment })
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

    /** A saved reading reaches the placed glucose widget: today's latest value and its chart; a tap opens the app. */
    @Test
    fun glucoseWorkerFetchesToday() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val id = place(GlucoseDayGlanceWidgetReceiver::class.java)
        server.account("patient@example.com").list("glucose").add(JsonObject().apply {
            addProperty("id", 7001); addProperty("value", 142); addProperty("dateTime", Instant.now().toString()); addProperty("source", "MANUAL")
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.updateWidget()
        assertTrue(ComposeWindows.waitFor { texts(id).contains("142") })
        assertTrue(shown(id).any { it is ImageView && it.drawable is BitmapDrawable })

        tap(shown(id).first { it.hasOnClickListeners() })
        assertEquals(MainActivity::class.java.name, shadowOf(context as Application).nextStartedActivity.component?.className)
    }
}
