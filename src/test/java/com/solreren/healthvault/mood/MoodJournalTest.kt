/*
 * Covers adding moods through MainActivity under Robolectric. Each test starts a fake server and
 * signs in, then opens the app by deep link or from the dashboard. The screens are driven by
 * tapping Compose nodes or views found by their text. Checks are made on the server account's mood
 * list, on the Room mood table read on a background executor, and on the result dialog.
 * saveAGreatMoodWithAFeeling is shared by two tests and returns the activity with the live server
 * list, so later steps can watch that list grow.
 */
package com.solreren.healthvault.mood

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonObject
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.bottomsheet.zendialog.ZenDialogFragmentSleep
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.util.toDateString
import com.solreren.repository.db.ActivityDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowInstrumentation
import java.util.Calendar

/** The mood journal, opened as base navigateToMoodList opens it (deep link "date"). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoodJournalTest {

    /**
     * Up to 150 checks, with 20 ms of looper settling and 20 ms of sleep after each failure. It
     * never throws, so a later assertion or step has to fail instead.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(150) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
    }

    /** Taps, once it shows, what shows this text or description (its clickable ancestor). */
    private fun tap(text: String) {
        // Searches unmerged nodes, joining each node's texts and content descriptions, and matches
        // by prefix. A label with trailing text still matches.
        fun find() = ComposeWindows.nodes(merged = false).firstOrNull { n ->
            ((n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
                (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())).any { it.startsWith(text) }
        }
        waitFor { find() != null }
        // Searched again after the wait. If the node is still absent, the test fails with the text
        // in its message.
        var node = find() ?: error("\"$text\" is not shown")
        // Climbs to the nearest ancestor that has a click action. A node without one fails on a
        // null parent.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Settles 300 ms so the tap's result is drawn before the next search.
        HomeTestSupport.settle(300)
    }

    /** With yesterday's mood on the server: add, "great", one feeling, save. */
    private fun saveAGreatMoodWithAFeeling(): Pair<MainActivity, MutableList<JsonObject>> {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        server.account("patient@example.com").role = "Patient"
        AccountSession.saveUserProfile(UserProfile(role = "Patient", dob = "1990-01-01", gender = "female", name = "Ana"))
        val moods = server.account("patient@example.com").list("mood")
        // Yesterday's BAD mood is seeded on the server. The main test later finds it in the device
        // table.
        moods.add(JsonObject().apply {
            addProperty("date", Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.toDateString())
            add("mood", JsonObject().apply { addProperty("lookupKey", "BAD") })
        })
        // A VIEW intent on the date deep link with date=-1, built before the activity so that it
        // starts on that link.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("app://soldara.patient/date?date=-1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        HomeTestSupport.settle(1000)
        // Opens the add sheet, picks great, picks the accomplished feeling and saves. Each tap
        // waits until its label shows.
        tap("Floating action button.")
        tap("Mood great")
        tap("Mood accomplished")
        tap("Save")
        return activity to moods
    }

    /** Server moods are listed (page size was sent as user id); an added mood is saved and synced (faults mended). */
    @Test
    fun patientAddsAMoodWithAFeelingAndSeesTheResult() {
        val (activity, moods) = saveAGreatMoodWithAFeeling()
        // Found by its ActionBottomDialog tag, and null once the dialog has closed.
        fun result() = activity.supportFragmentManager.findFragmentByTag("ActionBottomDialog")
        val dao = ActivityDatabase.getDatabase(RuntimeEnvironment.getApplication()).moodDataDao()
        // Room reads run on one background thread and are awaited with get(), which keeps them off
        // the main thread.
        val io = java.util.concurrent.Executors.newSingleThreadExecutor()
        // Lookup keys of rows not yet synced. An empty list means every device row was synced.
        fun unsynced() = io.submit<List<String?>> { dao.getAllData().filter { !it.dataSyncStatus }.map { it.mood?.lookupKey } }.get()
        assertEquals("MoodJournalFragment", HomeTestSupport.nav(activity).currentDestination?.label)

        // Waits for the second server mood, the dialog and an empty unsynced list together, since
        // each arrives on its own.
        waitFor { moods.size == 2 && result() != null && unsynced().isEmpty() }
        assertEquals("GREAT", moods[1].getAsJsonObject("mood").get("lookupKey").asString)
        // The accomplished tap is saved under lookup key MOTIVATED.
        assertEquals("MOTIVATED", moods[1].getAsJsonArray("feelings")[0].asJsonObject.get("lookupKey").asString)
        assertEquals(emptyList<String?>(), unsynced())
        // The seeded BAD mood was pulled into the device table as well.
        assertTrue(io.submit<Boolean> { dao.getAllData().any { it.mood?.lookupKey == "BAD" } }.get())
        assertTrue((result() as ZenDialogFragmentSleep).dialog!!.isShowing)
        // Settles past 3 s, after which the dialog has closed on its own.
        HomeTestSupport.settle(3100)
        assertEquals(null, result())
        // Stamped by the server now, the new mood's line reads today's date.
        val today = java.text.SimpleDateFormat("dd MMMM yyyy", java.util.Locale.ENGLISH).format(java.util.Date())
        // Lays out the Compose windows, then searches unmerged nodes for text equal to today's
        // long English date.
        fun dated() = ComposeWindows.layOut().let { ComposeWindows.nodes(merged = false) }.any { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == today } == true }
        waitFor { dated() }
        assertTrue(dated())
    }

    /** The same day a month back tapped on the dashboard's mood sheet calendar is the day shown and saved. */
    @Test
    fun dayAMonthBackTappedOnTheMoodSheetIsShownAndSaved() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        HomeTestSupport.settle(500)
        // The button opens the mood sheet in the dashboard's child fragments under
        // tag.mood.tracking.
        tap(activity.getString(com.solreren.healthvault.R.string.track_mood_button))
        val dashboard = HomeTestSupport.currentFragment(activity)!!
        fun sheet() = dashboard.childFragmentManager.findFragmentByTag("tag.mood.tracking")?.view
        waitFor { sheet() != null }
        val monthBack = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        val calendar = sheet()!!.findViewById<com.prolificinteractive.materialcalendarview.MaterialCalendarView>(com.solreren.healthvault.R.id.calendarView)
        // Pages the calendar back one month so the target day's cell is on the shown page.
        calendar.setCurrentDate(monthBack)
        HomeTestSupport.settle(300)
        val target = com.prolificinteractive.materialcalendarview.CalendarDay.from(monthBack)
        // Depth-first search for the DayView whose getDate equals the target. getDate is made
        // accessible through reflection before it is called.
        fun day(v: View): View? =
            if (v.javaClass.simpleName == "DayView" && v.javaClass.getMethod("getDate").apply { isAccessible = true }.invoke(v) == target) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { day(g.getChildAt(it)) } }
        day(calendar)!!.performClick()
        HomeTestSupport.settle(300)
        val shown = sheet()!!.findViewById<TextView>(com.solreren.healthvault.R.id.dateText).text.toString()
        // The sheet's date text reads year, short month and day, in English, for the picked day.
        assertEquals(java.text.SimpleDateFormat("yyyy MMM dd", java.util.Locale.ENGLISH).format(monthBack.time), shown)
        // Clicks the first shown view in the sheet whose content description, or its text when the
        // description is null, equals the given text. It returns false when no view matches, so
        // waitFor can retry.
        fun click(text: String): Boolean {
            fun find(v: View): View? = if (v.isShown && (v.contentDescription ?: (v as? TextView)?.text)?.toString() == text) v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            return find(sheet()!!)?.performClick() != null
        }
        // Great and excited are retried until they show, while save must succeed on the first try.
        waitFor { click(activity.getString(com.solreren.healthvault.R.string.rating_great)) }
        waitFor { click(activity.getString(com.solreren.healthvault.R.string.mood_excited)) }
        assertTrue(click(activity.getString(com.solreren.healthvault.R.string.save)))
        val moods = server.account("patient@example.com").list("mood")
        // Until the device copy is dropped too, as the next test reads the device store.
        val dao = ActivityDatabase.getDatabase(RuntimeEnvironment.getApplication()).moodDataDao()
        val io = java.util.concurrent.Executors.newSingleThreadExecutor()
        waitFor { moods.isNotEmpty() && io.submit<Boolean> { dao.getAllData().all { it.dataSyncStatus } }.get() }
        // parseDateParts gives day, month and year. Calendar months count from 0, hence the plus
        // one in the expected triple.
        val saved = com.solreren.base.util.DateUtil.parseDateParts(moods.single().get("date").asString)
        assertEquals(Triple(monthBack.get(Calendar.DAY_OF_MONTH), monthBack.get(Calendar.MONTH) + 1, monthBack.get(Calendar.YEAR)), saved)
    }

    /** Leaving the app while the result sheet shows: it closes once the app is back, without a crash. */
    @Test
    fun resultSheetClosesAfterTheAppIsLeftAndBack() {
        val (activity, _) = saveAGreatMoodWithAFeeling()
        fun result() = activity.supportFragmentManager.findFragmentByTag("ActionBottomDialog")
        waitFor { result() != null }
        val instrumentation = ShadowInstrumentation.getInstrumentation()
        // Pause, stop and state save, in the order an activity is left, while the dialog shows.
        instrumentation.callActivityOnPause(activity)
        instrumentation.callActivityOnStop(activity)
        instrumentation.callActivityOnSaveInstanceState(activity, Bundle())
        // 3.1 s away from the app, longer than the dialog stays before closing itself.
        HomeTestSupport.settle(3100)
        // Restart, start and resume bring the activity back. After a further settle the dialog
        // must be gone.
        instrumentation.callActivityOnRestart(activity)
        instrumentation.callActivityOnStart(activity)
        instrumentation.callActivityOnResume(activity)
        HomeTestSupport.settle(3100)
        assertEquals(null, result())
    }
}
