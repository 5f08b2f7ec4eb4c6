/*
 * Robolectric tests of the journal, driven through HvRecordsTestSupport, which owns the stub
 * server, the signed-in account and the activity. hv.request("journal") opens JournalHomeFragment.
 * JournalViewModel is read from the activity's scope, so the home and the tests share it. Tests
 * seed the account's "diet" list before opening the journal and read the "diet" and "exercise"
 * lists to see what the app saved. Every asynchronous result is awaited with hv.waitFor before it
 * is checked.
 */
package com.solreren.healthvault.journal

import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.soldara.stubserver.Route
import com.solreren.base.util.DateUtil
import com.solreren.base.util.toDate
import com.solreren.base.util.toDateKey
import com.solreren.base.util.toDateString
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.HvRecordsTestSupport
import com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel
import com.solreren.repository.core.model.DataResult
import com.solreren.tracking.dailyintake.DailyIntakeFragment
import com.solreren.tracking.yesornoquestion.PolarQuestionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar
import java.util.concurrent.CountDownLatch

/** The journal jobs, reached from MainActivity by the health-vault home's journal request. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JournalJobsTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own host; stop() tears it
     * down afterwards.
     */
    private val hv = HvRecordsTestSupport()

    @After
    fun stop() = hv.stop()

    /**
     * Opens the journal and returns the home with the activity-scoped model once saveState reads
     * 7.
     */
    private fun openJournal(): Pair<JournalHomeFragment, JournalViewModel> {
        hv.request("journal")
        val home = hv.current() as JournalHomeFragment
        val model = ViewModelProvider(hv.activity)[JournalViewModel::class.java]
        assertTrue(hv.waitFor { model.saveState.value == 7 })
        return home to model
    }

    /**
     * Returns the daily items of the week row whose lookUpKey is type. It is null while weekItems
     * is unset or when no row has that key, so callers compare with == true.
     */
    private fun week(model: JournalViewModel, type: String) = model.weekItems.value?.firstOrNull { it.lookUpKey == type }?.dailyIntakeItems

    /** The journal home shows the six cards and the server's week. */
    @Test
    fun journalHomeShowsTheWeek() {
        // A diet entry dated today and marked following, seeded before the journal opens so the
        // first week load includes it.
        hv.account.list("diet").add(JsonObject().apply {
            addProperty("intakeDate", Calendar.getInstance().toDateString()); addProperty("following", true)
        })
        val (_, model) = openJournal()
        assertTrue(hv.waitFor { week(model, "DIET")?.any { it.isCompleted == true } == true })
        assertEquals(listOf("EXERCISE", "DIET", "SLEEP", "MEDICATION", "FLUID", "MOODS"), model.journalItems.value?.map { it.type })
        // The week has 7 days; single() below also requires exactly one of them to be completed.
        assertEquals(7, week(model, "DIET")?.size)
        assertTrue(week(model, "DIET")!!.single { it.isCompleted == true }.activityJournal?.diet?.isFollowing == true)
        // The graph's legend names the diet; no label shows a link.
        assertTrue(hv.shown(), hv.waitFor { hv.texts().contains(hv.activity.getString(R.string.hv_journal_diet)) })
        assertTrue(hv.shown(), hv.texts().none { "://" in it })
    }

    /** Next tapped while the previous week still loads: the week shown is the one the dates name. */
    @Test
    fun nextWeekWhileThePreviousLoadsIsLoaded() {
        hv.account.list("diet").add(JsonObject().apply {
            addProperty("intakeDate", Calendar.getInstance().toDateString()); addProperty("following", true)
        })
        val (_, model) = openJournal()
        assertTrue(hv.waitFor { week(model, "DIET")?.any { it.isCompleted == true } == true })
        // Finds the existing GET route that serves the journal path.
        val journal = hv.server.routes.first { it.method == "GET" && it.regex.matches("/api/v1/activityJournal") }
        val held = CountDownLatch(1)
        // A wrapper route, put first in the list, that blocks on the latch and then delegates to
        // the original handler. This keeps the next journal request in flight.
        hv.server.routes.add(0, Route("GET", "/api/{v}/activityJournal", false) { held.await(); journal.handler(it) })
        // Moving back one week starts a request that stays LOADING while the latch holds it.
        model.onPreviousClick()
        assertTrue(hv.waitFor { model.journalResult.value?.status == DataResult.LOADING })
        // Next is tapped while that request is still held, then the request is released. One week
        // back and one forward lands on the current week, which is the start date checked below.
        model.onNextClick()
        held.countDown()
        assertTrue(hv.waitFor { model.journalResult.value?.status != DataResult.LOADING && week(model, "DIET")?.any { it.isCompleted == true } == true })
        assertEquals(DateUtil.startOfWeek(Calendar.getInstance().time).toDateKey(), model.startDate.value?.toDateKey())
    }

    /** The diet logged from the home's card shows as done in its week. */
    @Test
    fun dietLoggedFromTheHomeShowsInItsWeek() {
        val (home, model) = openJournal()
        val today = Calendar.getInstance().time.toDateKey()
        home.EventHandler().onItemClick(model.journalItems.value!!.first { it.type == "DIET" })
        assertTrue(hv.waitFor { hv.current() is DailyIntakeFragment })
        val daily = hv.current() as DailyIntakeFragment
        // Waits until the child container z holds the yes/no question fragment, then drives its
        // view model directly.
        assertTrue(hv.waitFor { daily.childFragmentManager.findFragmentById(com.solreren.tracking.R.id.z) is PolarQuestionFragment })
        val question = (daily.childFragmentManager.findFragmentById(com.solreren.tracking.R.id.z) as PolarQuestionFragment).binding.viewModel!!
        question.setYesNoAnswer(true)
        question.submit()
        assertTrue(hv.waitFor { hv.account.list("diet").isNotEmpty() })
        assertTrue(hv.account.list("diet").single().get("following").asBoolean)
        assertTrue(hv.waitFor { hv.current() is JournalHomeFragment })
        // Compares date keys, so the time of day of the saved entry does not matter.
        assertTrue(hv.waitFor { week(model, "DIET")?.any { it.isCompleted == true && it.date.toDate().toDateKey() == today } == true })
    }

    /** The exercise sheet's choices reach the server (duration in seconds, challenge). */
    @Test
    fun exerciseSheetChoicesAreSaved() {
        val (home, _) = openJournal()
        // The exercise view model is scoped to the journal home fragment.
        val model = ViewModelProvider(home)[ExerciseViewModel::class.java]
        model.selectedActivityLiveData.value = "WALK_RUN"
        // The "30" choice must reach the server as 1800, that is 30 × 60 seconds.
        model.selectedCategoryLiveData.value = "30"
        model.selectedCommentLiveData.value = "EASY"
        // Gives saveResult an active observer, so work that LiveData runs only while observed
        // takes place.
        model.saveResult.observeForever { }
        model.saveActivity()
        // The same list object is checked again on each waitFor round.
        val list = hv.account.list("exercise")
        assertTrue(hv.waitFor { list.isNotEmpty() })
        val saved = list.single()
        assertEquals("WALK_RUN", saved.get("activity").asString)
        assertEquals(1800, saved.get("activityDuration").asInt)
        assertEquals("EASY", saved.get("challenge").asString)

        // The journal's week (asked for with the filter "activity") shows it.
        hv.request("journal")
        val journal = ViewModelProvider(hv.activity)[JournalViewModel::class.java]
        assertTrue(hv.waitFor { week(journal, "EXERCISE")?.any { it.isCompleted == true } == true })
    }
}
