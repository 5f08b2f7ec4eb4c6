package com.solreren.healthvault.sleep

import android.os.Bundle
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.util.toDateString
import com.solreren.base.bottomsheet.zendialog.ZenDialogFragmentSleep
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.HvRecordsTestSupport
import com.solreren.healthvault.databinding.FragmentSleepTrackingBinding
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.SleepPattern
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowInstrumentation
import java.util.Calendar
import java.util.concurrent.Executors

/** The sleep journal and logging sleep, from MainActivity by the health-vault home's sleep request. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SleepTrackingTest {

    private lateinit var app: HvRecordsTestSupport

    @After
    fun stop() {
        if (::app.isInitialized) app.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 1000) { if (done()) return; HomeTestSupport.settle(20); Thread.sleep(20) }
    }

    /** The title of the newest result sheet (each closes itself after 3 s). */
    private fun sheetTitle(): String? {
        val sheet = app.activity.supportFragmentManager.fragments.filterIsInstance<ZenDialogFragmentSleep>().lastOrNull()
        val titles = listOf(R.string.sleep_good_title, R.string.sleep_poor_title).map { app.activity.getString(it) }
        return ComposeWindows.viewTexts(sheet?.dialog?.window?.decorView).firstOrNull { it in titles }
    }

    /** The sleep journal's add opens the tracking screen on today without a record. */
    private fun openTracking(): Pair<SleepTrackingViewModel, FragmentSleepTrackingBinding> {
        app = HvRecordsTestSupport()
        app.request("sleep")
        val model = ViewModelProvider(app.activity)[SleepTrackingViewModel::class.java]
        var hoursSet = -1
        model.sleepHours.observeForever { hoursSet++ }
        (app.current() as SleepJournalFragment).EventHandler().onTrackRequested()
        // The arguments' hours (0), then, 200 ms after drawing, the reset of a day without a record.
        waitFor { model.viewState.value == 7 && hoursSet >= 2 }
        assertEquals(7, model.viewState.value)
        assertEquals(2, hoursSet)
        return model to DataBindingUtil.getBinding<FragmentSleepTrackingBinding>(app.current()!!.requireView())!!
    }

    /** A new entry offers all six patterns; 5-7 hours and rested: saved to server and device, the good sheet shown, the widget told. */
    @Test
    fun loggedSleepIsSavedShowsItsResultAndUpdatesTheWidget() {
        val (model, binding) = openTracking()
        fun slider(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.SetProgress) != null) node else node.children.firstNotNullOfOrNull { slider(it) }
        val root = (binding.composeBottom.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        slider(root)!!.config[SemanticsActions.SetProgress].action!!.invoke(0.6f)
        repeat(5) { HomeTestSupport.settle(16) }
        val patterns = listOf(R.string.sleep_pattern_rested, R.string.sleep_pattern_tired_on_waking, R.string.sleep_pattern_sleepy_during_day,
            R.string.sleep_pattern_interrupted, R.string.sleep_pattern_difficulty_falling_asleep, R.string.sleep_pattern_difficulty_waking_up)
        assertTrue(app.texts().containsAll(patterns.map { app.activity.getString(it) }))
        app.click(app.activity.getString(R.string.sleep_pattern_rested))
        assertEquals(6f, model.sleepHours.value)
        assertTrue(binding.doneButton.isEnabled)
        binding.doneButton.performClick()

        val dao = ActivityDatabase.getDatabase(app.activity).sleepDataDao()
        val io = Executors.newSingleThreadExecutor()
        fun rows() = io.submit<List<Pair<String?, Boolean>>> { dao.getAllData().map { it.hours to it.dataSyncStatus } }.get()
        val broadcasts = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
        var title: String? = null
        waitFor {
            title = title ?: sheetTitle()
            title != null && broadcasts.isNotEmpty() && rows() == listOf("5-7" to true)
        }
        val saved = app.account.list("sleep").single()
        assertEquals("5-7", saved.get("hours").asString)
        assertEquals("RESTED", saved.getAsJsonArray("patterns").single().asJsonObject.get("lookupKey").asString)
        assertEquals(listOf("5-7" to true), rows())
        assertEquals(app.activity.getString(R.string.sleep_good_title), title)
        val widget = broadcasts.single { it.action == "com.solreren.mywidget.UPDATE_ACTION" }
        assertEquals("SLEEP", widget.getStringExtra("UPDATE_KEY"))
    }

    /** The result sheet: rested is good, a problem pattern poor, else more than two hours good. */
    @Test
    fun goodOrPoorFollowsThePatternsThenTheHours() {
        val (model, binding) = openTracking()
        val good = app.activity.getString(R.string.sleep_good_title)
        val poor = app.activity.getString(R.string.sleep_poor_title)
        val cases = listOf(Triple("RESTED", 2f, good), Triple("INTERRUPTED", 6f, poor), Triple(null, 4f, good), Triple(null, 2f, poor))
        val shown = cases.mapIndexed { i, (pattern, hours, _) ->
            model.editMode.value = false
            model.resetSleepFlags()
            model.updateSelectedPatterns(listOfNotNull(pattern?.let { SleepPattern(it) }))
            model.sleepHours.value = hours
            binding.doneButton.performClick()
            waitFor { app.account.list("sleep").size == i + 1 && sheets() == i + 1 }
            sheetTitle()
        }
        assertEquals(cases.map { it.third }, shown)
    }

    private fun sheets() = app.activity.supportFragmentManager.fragments.filterIsInstance<ZenDialogFragmentSleep>().size

    /** Six hours entered and Done tapped on the tracking screen, until its result sheet shows. */
    private fun resultSheetShown() {
        val (model, binding) = openTracking()
        model.sleepHours.value = 6f
        binding.doneButton.performClick()
        waitFor { sheets() == 1 }
    }

    /** Sleep logged from the journal for the same day a month back is saved on that day, not today. */
    @Test
    fun sleepForADayAMonthBackIsSavedOnThatDay() {
        app = HvRecordsTestSupport()
        val monthBack = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        app.open(com.solreren.base.tools.WeCareNavigation.dateWidgetUri(monthBack.toDateString()))
        val model = ViewModelProvider(app.activity)[SleepTrackingViewModel::class.java]
        waitFor { model.viewState.value == 7 }
        model.sleepHours.value = 6f
        DataBindingUtil.getBinding<FragmentSleepTrackingBinding>(app.current()!!.requireView())!!.doneButton.performClick()
        waitFor { app.account.list("sleep").isNotEmpty() }
        val day = com.solreren.base.util.DateUtil.parseDateParts(app.account.list("sleep").single().get("date").asString)
        assertEquals(Triple(monthBack.get(Calendar.DAY_OF_MONTH), monthBack.get(Calendar.MONTH) + 1, monthBack.get(Calendar.YEAR)), day)
    }

    /** Today tapped on the screen's calendar is the day saved, not the same day a month earlier. */
    @Test
    fun todayTappedOnTheCalendarIsTheDaySaved() {
        val (model, binding) = openTracking()
        val today = com.prolificinteractive.materialcalendarview.CalendarDay.today()
        fun day(v: android.view.View): android.view.View? =
            if (v.javaClass.simpleName == "DayView" && v.javaClass.getMethod("getDate").apply { isAccessible = true }.invoke(v) == today) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { day(g.getChildAt(it)) } }
        day(binding.calendarView)!!.performClick()
        HomeTestSupport.settle(300)
        model.sleepHours.value = 6f
        binding.doneButton.performClick()
        waitFor { app.account.list("sleep").isNotEmpty() }
        val now = Calendar.getInstance()
        val saved = com.solreren.base.util.DateUtil.parseDateParts(app.account.list("sleep").single().get("date").asString)
        assertEquals(Triple(now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)), saved)
    }

    /** The sleep log is paged from the server into the journal. */
    @Test
    fun sleepJournalListsThePatientsSleep() {
        app = HvRecordsTestSupport()
        app.account.list("sleep").add(JsonObject().apply { addProperty("date", Calendar.getInstance().toDateString()); addProperty("hours", "7") })
        app.request("sleep")
        assertTrue(app.current() is SleepJournalFragment)
        val dao = ActivityDatabase.getDatabase(app.activity).sleepDataDao()
        val io = Executors.newSingleThreadExecutor()
        fun stored() = io.submit<List<String?>> { dao.getAllData().map { it.hours } }.get()
        assertTrue(app.waitFor { "7" in stored() })  // the device store outlives a test here
    }

    /** A record without a date is left off the calendar; the screen goes on (it crashed). */
    @Test
    fun recordWithoutDateDoesNotStopTheCalendar() {
        val (model, _) = openTracking()
        app.account.list("sleep").add(JsonObject().apply { addProperty("hours", "8-10") })
        model.populateSleepData(model.startDateValue.value!!, model.endDateValue.value!!)
        waitFor { model.sleepSummary.value?.any { it.date == null } == true }
        assertTrue(model.sleepSummary.value!!.any { it.date == null && it.hours == "8-10" })
    }

    /** The result sheet recreated (as on rotation), whose screen hears it through a listener of its own, closes; the screen stays. */
    @Test
    fun resultSheetClosesOnRecreation() {
        resultSheetShown()
        val activity = app.recreated()
        assertEquals(0, activity.supportFragmentManager.fragments.filterIsInstance<ZenDialogFragmentSleep>().size)
        assertTrue(HomeTestSupport.currentFragment(activity) is SleepTrackingFragment)
        activity.findViewById<android.view.ViewGroup>(android.R.id.content).removeAllViews()
    }

    /** Leaving the app while the result sheet shows: it still closes, without a crash. */
    @Test
    fun resultSheetClosesAfterTheAppIsLeft() {
        resultSheetShown()
        val instrumentation = ShadowInstrumentation.getInstrumentation()
        instrumentation.callActivityOnPause(app.activity)
        instrumentation.callActivityOnStop(app.activity)
        instrumentation.callActivityOnSaveInstanceState(app.activity, Bundle())
        HomeTestSupport.settle(3100)
        assertEquals(0, sheets())
    }
}
