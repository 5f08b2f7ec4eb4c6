package com.solreren.healthvault.sleep

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import com.solreren.base.bottomsheet.zendialog.ZenDialogFragmentSleep
import com.solreren.healthvault.databinding.FragmentSleepTrackingBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Sleep tracking, opened from the sleep journal's add (SleepJournalFragmentDirections.actionToSleepTracking)
 * in MainActivity's host: the hours and patterns are saved to the stand-in server, the good or poor
 * result sheet follows, and the widget is told to refresh.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SleepTrackingTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(250) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the tracking screen from the journal, sets the slider's hours and the chips' patterns, taps done. */
    private fun logSleep(server: StubServer, hours: Float, toggle: (SleepTrackingViewModel) -> Unit): MainActivity {
        // Frames run only as the test moves the clock: the slider's persistent label is a popup that asks for a frame each frame.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle(1000)
        val nav = HomeTestSupport.nav(activity)
        val graph = nav.navInflater.inflate(R.xml.healthvault_navigation).apply { setStartDestination(R.id.sleepJournalFragment2) }
        nav.setGraph(graph, Bundle())
        HomeTestSupport.settle(500)
        nav.navigate(SleepJournalFragmentDirections.actionToSleepTracking())
        HomeTestSupport.settle(500)
        assertEquals("SleepTrackingFragment", nav.currentDestination?.label)
        val viewModel = ViewModelProvider(activity)[SleepTrackingViewModel::class.java]
        waitFor { viewModel.viewState.value == 7 }
        // The screen first puts the slider of a day without a record back to zero, 200 ms of real time after drawing.
        repeat(50) { HomeTestSupport.settle(20); Thread.sleep(20) }
        assertEquals(7, viewModel.viewState.value)
        // The slider writes its position times ten into sleepHours; the chips call the toggles.
        viewModel.sleepHours.value = hours
        toggle(viewModel)
        HomeTestSupport.settle(200)
        val fragment = HomeTestSupport.currentFragment(activity)!!
        val binding = DataBindingUtil.getBinding<FragmentSleepTrackingBinding>(fragment.requireView())!!
        assertTrue(binding.doneButton.isEnabled)
        binding.doneButton.performClick()
        waitFor { server.account("patient@example.com").list("sleep").isNotEmpty() &&
            activity.supportFragmentManager.findFragmentByTag("ActionBottomDialog") != null }
        return activity
    }

    private fun resultSheetTexts(activity: MainActivity): List<String> {
        val sheet = activity.supportFragmentManager.findFragmentByTag("ActionBottomDialog") as ZenDialogFragmentSleep
        return texts((sheet as DialogFragment).dialog?.window?.decorView ?: sheet.view)
    }

    /** Rested sleep of 5-7 hours is saved with its pattern, shows the good sheet and refreshes the widget. */
    @Test
    fun loggedSleepIsSavedShowsTheGoodSheetAndUpdatesTheWidget() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val activity = logSleep(server, 6f) { it.toggleRested() }

        val saved: JsonObject = server.account("patient@example.com").list("sleep").single()
        assertEquals("5-7", saved.get("hours").asString)
        assertEquals("RESTED", saved.getAsJsonArray("patterns")[0].asJsonObject.get("lookupKey").asString)

        val app = RuntimeEnvironment.getApplication()
        assertTrue(resultSheetTexts(activity).contains(app.getString(com.solreren.healthvault.R.string.sleep_good_title)))

        val broadcast = shadowOf(app).broadcastIntents.lastOrNull { it.action == "com.solreren.mywidget.UPDATE_ACTION" }
        assertNotNull(broadcast)
        assertEquals("SLEEP", broadcast!!.getStringExtra("UPDATE_KEY"))
    }

    /**
     * Difficulty falling asleep is one of the problem patterns, so enough hours with it give the poor
     * sheet (it was left out of the check, with rested counted as a problem in its place).
     */
    @Test
    fun difficultyFallingAsleepGivesThePoorSheet() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val activity = logSleep(server, 6f) { it.toggleDifficultyFallingAsleep() }

        val saved: JsonObject = server.account("patient@example.com").list("sleep").single()
        assertEquals("DIFFICULTY_FALLING_ASLEEP", saved.getAsJsonArray("patterns")[0].asJsonObject.get("lookupKey").asString)
        val app = RuntimeEnvironment.getApplication()
        assertTrue(resultSheetTexts(activity).contains(app.getString(com.solreren.healthvault.R.string.sleep_poor_title)))
    }

    /** With no problem pattern, the hours decide: under two hours is poor sleep. */
    @Test
    fun shortSleepWithoutPatternsGivesThePoorSheet() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val activity = logSleep(server, 2f) { }

        assertEquals("<2", server.account("patient@example.com").list("sleep").single().get("hours").asString)
        val app = RuntimeEnvironment.getApplication()
        assertTrue(resultSheetTexts(activity).contains(app.getString(com.solreren.healthvault.R.string.sleep_poor_title)))
    }
}
