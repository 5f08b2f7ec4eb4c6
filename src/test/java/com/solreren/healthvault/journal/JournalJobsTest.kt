package com.solreren.healthvault.journal

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.util.toDateString
import com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

/** The journal jobs, reached from MainActivity through the app graph. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JournalJobsTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(150) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
    }

    private fun openJournal(): JournalHomeFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle(1000)
        // The journal is reached from the health-vault home's tab (its graph, w0); here its graph starts at the journal.
        val nav = HomeTestSupport.nav(activity)
        val graph = nav.navInflater.inflate(R.xml.healthvault_navigation).apply { setStartDestination(R.id.journalFragment) }
        nav.setGraph(graph, Bundle().apply { putLong("patientId", 0L) })
        HomeTestSupport.settle(500)
        return HomeTestSupport.currentFragment(activity) as JournalHomeFragment
    }

    /** The journal home shows the six cards and the week from the server's journal: a diet followed today is done. */
    @Test
    fun journalHomeShowsTheWeek() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        server.account("patient@example.com").list("diet").add(JsonObject().apply {
            addProperty("intakeDate", Calendar.getInstance().toDateString()); addProperty("following", true)
        })
        val home = openJournal()
        val model = ViewModelProvider(home.requireActivity())[JournalViewModel::class.java]
        fun dietWeek() = model.weekItems.value?.firstOrNull { it.lookUpKey == "DIET" }?.dailyIntakeItems
        waitFor { model.saveState.value == 7 && dietWeek()?.any { it.isCompleted == true } == true }
        assertEquals(7, model.saveState.value)
        assertEquals(listOf("EXERCISE", "DIET", "SLEEP", "MEDICATION", "FLUID", "MOODS"), model.journalItems.value?.map { it.type })
        assertEquals(7, dietWeek()?.size)
        assertTrue(dietWeek()!!.single { it.isCompleted == true }.activityJournal?.diet?.isFollowing == true)
    }

    /**
     * The exercise sheet's choices (category card, time covered, challenge) are the fields saveActivity
     * reads: the activity logged reaches the server with its duration in seconds and its challenge.
     */
    @Test
    fun exerciseSheetChoicesAreSaved() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val home = openJournal()
        val model = ViewModelProvider(home)[ExerciseViewModel::class.java]
        model.selectedActivityLiveData.value = "WALK_RUN"
        model.selectedCategoryLiveData.value = "30"
        model.selectedCommentLiveData.value = "EASY"
        model.saveResult.observeForever { }
        model.saveActivity()
        val list = server.account("patient@example.com").list("exercise")
        waitFor { list.isNotEmpty() }
        val saved = list.single()
        assertEquals("WALK_RUN", saved.get("activity").asString)
        assertEquals(1800, saved.get("activityDuration").asInt)
        assertEquals("EASY", saved.get("challenge").asString)
    }
}
