package com.solreren.healthvault.journal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.util.toDate
import com.solreren.base.util.toDateKey
import com.solreren.base.util.toDateString
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.HvRecordsTestSupport
import com.solreren.healthvault.databinding.FragmentSleepTrackingBinding
import com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel
import com.solreren.healthvault.sleep.SleepTrackingFragment
import com.solreren.healthvault.sleep.SleepTrackingViewModel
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

/** The journal jobs, reached from MainActivity by the health-vault home's journal request. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JournalJobsTest {
    private val hv = HvRecordsTestSupport()

    @After
    fun stop() = hv.stop()

    private fun openJournal(): Pair<JournalHomeFragment, JournalViewModel> {
        hv.request("journal")
        val home = hv.current() as JournalHomeFragment
        val model = ViewModelProvider(hv.activity)[JournalViewModel::class.java]
        assertTrue(hv.waitFor { model.saveState.value == 7 })
        return home to model
    }

    private fun week(model: JournalViewModel, type: String) = model.weekItems.value?.firstOrNull { it.lookUpKey == type }?.dailyIntakeItems

    /** The journal home shows the six cards and the week from the server's journal: a diet followed today is done. */
    @Test
    fun journalHomeShowsTheWeek() {
        hv.account.list("diet").add(JsonObject().apply {
            addProperty("intakeDate", Calendar.getInstance().toDateString()); addProperty("following", true)
        })
        val (_, model) = openJournal()
        assertTrue(hv.waitFor { week(model, "DIET")?.any { it.isCompleted == true } == true })
        assertEquals(listOf("EXERCISE", "DIET", "SLEEP", "MEDICATION", "FLUID", "MOODS"), model.journalItems.value?.map { it.type })
        assertEquals(7, week(model, "DIET")?.size)
        assertTrue(week(model, "DIET")!!.single { it.isCompleted == true }.activityJournal?.diet?.isFollowing == true)
    }

    /**
     * Logging from the journal home: sleep on its own screen (which settles; its own save shows the result sheet,
     * which closes and hands the result back), then the diet in the daily intake. Each returns to the home, which
     * reloads: today's sleep and diet are done in their weeks.
     */
    @Test
    fun sleepAndDietLoggedFromTheHomeShowInTheirWeeks() {
        val (home, model) = openJournal()
        home.EventHandler().onItemClick(model.journalItems.value!!.first { it.type == "SLEEP" })
        assertTrue(hv.waitFor { hv.current() is SleepTrackingFragment })
        val sleep = ViewModelProvider(hv.activity)[SleepTrackingViewModel::class.java]
        // The day shown without a record; its slider is reset 200 ms after it is drawn.
        assertTrue(hv.waitFor { sleep.viewState.value == 7 && sleep.editMode.value == false })
        HomeTestSupport.settle(300)
        val binding = DataBindingUtil.getBinding<FragmentSleepTrackingBinding>(hv.current()!!.requireView())!!
        fun slider(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.SetProgress) != null) node else node.children.firstNotNullOfOrNull { slider(it) }
        fun root() = (binding.composeBottom.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        assertTrue(hv.shown() + " state " + sleep.viewState.value + " edit " + sleep.editMode.value + " hours " + sleep.sleepHours.value + " content " + binding.contentLayout.visibility,
            hv.waitFor { slider(root()) != null })
        slider(root())!!.config[SemanticsActions.SetProgress].action!!.invoke(0.6f)
        assertTrue(hv.waitFor { sleep.hasSelectedPatterns.value == true && sleep.sleepHours.value == 6f })
        val rested = hv.activity.getString(R.string.sleep_pattern_rested)
        assertTrue(hv.shown(), hv.waitFor { hv.texts().contains(rested) })
        hv.click(rested)
        assertTrue(binding.doneButton.isEnabled)
        binding.doneButton.performClick()

        fun texts(v: View?): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun sheet() = hv.activity.supportFragmentManager.findFragmentByTag("ActionBottomDialog") as DialogFragment?
        assertTrue(hv.waitFor { texts(sheet()?.dialog?.window?.decorView).contains(hv.activity.getString(R.string.sleep_good_title)) })
        assertEquals("5-7", hv.account.list("sleep").single().get("hours").asString)
        assertTrue(hv.waitFor { hv.current() is JournalHomeFragment })
        val today = Calendar.getInstance().time.toDateKey()
        fun doneToday(type: String) = week(model, type)?.any { it.isCompleted == true && it.date.toDate().toDateKey() == today } == true
        assertTrue(hv.waitFor { doneToday("SLEEP") })

        (hv.current() as JournalHomeFragment).EventHandler().onItemClick(model.journalItems.value!!.first { it.type == "DIET" })
        assertTrue(hv.waitFor { hv.current() is DailyIntakeFragment })
        val daily = hv.current() as DailyIntakeFragment
        assertTrue(hv.waitFor { daily.childFragmentManager.findFragmentById(com.solreren.tracking.R.id.z) is PolarQuestionFragment })
        val question = (daily.childFragmentManager.findFragmentById(com.solreren.tracking.R.id.z) as PolarQuestionFragment).binding.viewModel!!
        question.setYesNoAnswer(true)
        question.submit()
        assertTrue(hv.waitFor { hv.account.list("diet").isNotEmpty() })
        assertTrue(hv.waitFor { hv.current() is JournalHomeFragment })
        assertTrue(hv.waitFor { doneToday("DIET") })
    }

    /**
     * The exercise sheet's choices (category card, time covered, challenge) are the fields saveActivity
     * reads: the activity logged reaches the server with its duration in seconds and its challenge.
     */
    @Test
    fun exerciseSheetChoicesAreSaved() {
        val (home, _) = openJournal()
        val model = ViewModelProvider(home)[ExerciseViewModel::class.java]
        model.selectedActivityLiveData.value = "WALK_RUN"
        model.selectedCategoryLiveData.value = "30"
        model.selectedCommentLiveData.value = "EASY"
        model.saveResult.observeForever { }
        model.saveActivity()
        val list = hv.account.list("exercise")
        assertTrue(hv.waitFor { list.isNotEmpty() })
        val saved = list.single()
        assertEquals("WALK_RUN", saved.get("activity").asString)
        assertEquals(1800, saved.get("activityDuration").asInt)
        assertEquals("EASY", saved.get("challenge").asString)
    }
}
