package com.solreren.tracking

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prolificinteractive.materialcalendarview.spans.DotSpan
import com.soldara.stubserver.StubServer
import com.solreren.base.databinding.FragmentZenDialogBinding
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.util.formatDayMonthSmart
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.toApiDateTime
import com.solreren.tracking.dailyintake.DailyIntakeFragment
import com.solreren.tracking.databinding.PlanItemsBinding
import com.solreren.tracking.exercise.ExerciseFragment
import com.solreren.tracking.fluidintake.FluidIntakeFragment
import com.solreren.tracking.planscreen.DietPlanScreenFragment
import com.solreren.tracking.yesornoquestion.PolarQuestionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

/** The daily intake jobs: MainActivity on the deep link the notifications and the widget use. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackingJobsTest {

    /**
     * Assigned in each `setUp`, and stopped in `tearDown`.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        // Runs 150 rounds, settling and sleeping only while `done` is false; it never fails on a
        // timeout, so the assertion that follows is what reports a screen that never arrived.
        repeat(150) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
    }

    private fun open(link: Uri): MainActivity = openController(link).get()

    /** MainActivity started on [link], as a controller that can recreate it. */
    private fun openController(link: Uri): ActivityController<MainActivity> {
        // An explicit component plus ACTION_VIEW and the link as data, so MainActivity receives
        // the link in its launch intent.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(link)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Settling here lets navigation to the link's destination finish before callers read the
        // current fragment.
        HomeTestSupport.settle(2000)
        return controller
    }

    /**
     * The cast throws if another destination is current.
     */
    private fun dailyIntake(activity: MainActivity) = HomeTestSupport.currentFragment(activity) as DailyIntakeFragment

    private inline fun <reified T : Fragment> child(activity: MainActivity): T {
        // The reified type lets `is T` be checked at run time; if the child never appears, the
        // cast after polling throws.
        waitFor { dailyIntake(activity).childFragmentManager.findFragmentById(R.id.z) is T }
        return dailyIntake(activity).childFragmentManager.findFragmentById(R.id.z) as T
    }

    private fun store(list: String, vararg fields: Pair<String, Any>) = server.account("patient@example.com").list(list).add(JsonObject().apply {
        // Numbers and Booleans keep their JSON types, and everything else is stored as its string.
        // For example, "following" to true stays a boolean, and a date from toApiDateTime stays a
        // string.
        fields.forEach { (k, v) -> if (v is Number) addProperty(k, v) else if (v is Boolean) addProperty(k, v) else addProperty(k, v.toString()) }
    })

    /** The day labels of the calendar that carry a dot. */
    private fun dottedDays(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { dottedDays(view.getChildAt(it)) }
        // A day label counts when its text is Spanned and holds at least one DotSpan; the label
        // text itself is returned, for example "14".
        view is CheckedTextView && (view.text as? Spanned)?.getSpans(0, view.text.length, DotSpan::class.java)?.isNotEmpty() == true -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Fluid logged for the previous day is saved under that day and the completion dialog shows (faults mended). */
    @Test
    fun fluidGlassesAreSavedForTheChosenDay() {
        val activity = open(WeCareNavigation.dailyIntakeUri("FLUID"))
        val fluid = child<FluidIntakeFragment>(activity)
        // Widens the date range to three days back, so an earlier day can be chosen.
        fluid.setDateRange(Calendar.getInstance().apply { add(Calendar.DATE, -3) }.time, Calendar.getInstance().time)
        HomeTestSupport.settle(500)
        // The later assertion requires that the saved intakeDate is not today, so the entry must
        // be logged for the earlier day this step leaves chosen.
        dailyIntake(activity).binding.eventHandler!!.onFinish()
        HomeTestSupport.settle(500)
        // One fluid glass and two water glasses; only the water count is checked, as 2.
        fluid.binding.viewModel!!.onFluidIncrement()
        fluid.binding.viewModel!!.onWaterIncrement()
        fluid.binding.viewModel!!.onWaterIncrement()
        fluid.binding.eventHandler!!.onActionClick()
        waitFor { server.account("patient@example.com").list("fluid").isNotEmpty() }
        // `single()` also checks that exactly one record was saved.
        val saved = server.account("patient@example.com").list("fluid").single()
        assertEquals(2, saved.get("waterGlassesCount").asInt)
        // Only checks that the date differs from today's date, not which earlier day it is.
        assertTrue(!saved.get("intakeDate").asString.parseIsoDate()!!.isSameDay(Calendar.getInstance().time))
        waitFor { dailyIntake(activity).childFragmentManager.findFragmentByTag("ActionBottomDialog") != null }
        assertTrue(dailyIntake(activity).childFragmentManager.findFragmentByTag("ActionBottomDialog") != null)
    }

    /** Medication: "did you take your medication" answered no (the chip shows checked) is refused without a reason, then saved with it. */
    @Test
    fun medicationAnswerIsSaved() {
        val activity = open(WeCareNavigation.dailyIntakeUri("MEDICATION"))
        val polar = child<PolarQuestionFragment>(activity)
        // Answers are given only after the parent's view model reports tab index 7.
        waitFor { dailyIntake(activity).binding.viewModel!!.tabIndex.value == 7 }
        polar.binding.optionChipB.performClick()
        HomeTestSupport.settle(200)
        assertTrue(polar.binding.optionChipB.isChecked)
        assertFalse(polar.binding.optionChipD.isChecked)
        polar.binding.yesButton.performClick()
        HomeTestSupport.settle(1100)
        // The first "yes" without a comment shows R.string.c on the answer field; the later
        // `single()` shows that this refused attempt stored nothing.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.c), polar.binding.answerLayout.error?.toString())
        polar.binding.answerInput.setText("ran out")
        polar.binding.yesButton.performClick()
        waitFor { server.account("patient@example.com").list("intakeMedication").isNotEmpty() }
        val saved = server.account("patient@example.com").list("intakeMedication").single()
        // Chip B, answered with a comment, is stored as following false.
        assertTrue(!saved.get("following").asBoolean)
        assertEquals("ran out", saved.get("comment").asString)
    }

    /** Opening loads the shown month: the calendar dots the day the server has, and "previous" moves back to it and shows its answer. */
    @Test
    fun openingLoadsTheDaysAndPreviousDayShowsItsAnswer() {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        // Seeded before opening, so the month load at start returns yesterday's record.
        store("intakeMedication", "intakeDate" to yesterday.time.toApiDateTime(), "following" to true)
        val activity = open(WeCareNavigation.dailyIntakeUri("MEDICATION"))
        val binding = dailyIntake(activity).binding
        val polar = child<PolarQuestionFragment>(activity)
        binding.proteinText.performClick()
        waitFor { dottedDays(binding.calendarView).isNotEmpty() }
        // Exactly yesterday's day of month is dotted; if today is the 15th, the set is {"14"}.
        assertEquals(setOf(yesterday.get(Calendar.DAY_OF_MONTH).toString()), dottedDays(binding.calendarView).toSet())
        // Today has no stored answer, so the description shows R.string.F.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.F), polar.binding.descriptionText.text.toString())
        assertTrue(binding.previousButton.isEnabled)
        binding.previousButton.performClick()
        waitFor { polar.binding.descriptionText.text.toString() == RuntimeEnvironment.getApplication().getString(R.string.Q) }
        // After "previous", the date text is yesterday's day and month, with no hh:mm time.
        assertEquals(yesterday.time.formatDayMonthSmart(), binding.dateText.text.toString())
        assertFalse(Regex("\\d{2}:\\d{2}").containsMatchIn(binding.dateText.text))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Q), polar.binding.descriptionText.text.toString())
    }

    /** Fluid reopens at the day's stored totals, and a glass more saves the new totals. */
    @Test
    fun fluidReopensAtTheDaysTotals() {
        // Seeds today's totals: 3 water glasses and 1 fluid glass, which the screen shows in
        // labelText and valueText.
        store("fluid", "id" to 1, "intakeDate" to Calendar.getInstance().time.toApiDateTime(), "waterGlassesCount" to 3, "fluidGlassesCount" to 1)
        val activity = open(WeCareNavigation.dailyIntakeUri("FLUID"))
        val fluid = child<FluidIntakeFragment>(activity)
        waitFor { fluid.binding.labelText.text.toString() == "3" }
        assertEquals("3", fluid.binding.labelText.text.toString())
        assertEquals("1", fluid.binding.valueText.text.toString())
        fluid.binding.addButton.performClick()
        fluid.binding.actionButton.performClick()
        // The save adds a second record rather than changing the seeded one, so the new totals are
        // read from the last entry: 4 water and 1 fluid.
        waitFor { server.account("patient@example.com").list("fluid").size == 2 }
        val saved = server.account("patient@example.com").list("fluid").last()
        assertEquals(4, saved.get("waterGlassesCount").asInt)
        assertEquals(1, saved.get("fluidGlassesCount").asInt)
    }

    /** Exercise: a category, duration and intensity picked are saved as an activity. */
    @Test
    fun exerciseIsSaved() {
        val activity = open(WeCareNavigation.dailyIntakeUri("EXERCISE"))
        val exercise = child<ExerciseFragment>(activity)
        val model = exercise.binding.viewModel!!
        // Index 0 everywhere picks the first option of each list; only the category's param is
        // checked on the server.
        model.categoryIndex.set(0)
        model.subCategoryIndex.set(0)
        model.durationIndex.set(0)
        model.challengeIndex.set(0)
        model.onSaveClicked()
        waitFor { server.account("patient@example.com").list("exercise").isNotEmpty() }
        assertEquals(model.categoryList[0].param, server.account("patient@example.com").list("exercise").single().get("activity").asString)
    }

    /**
     * Exercise recreated (as on rotation) after its days loaded, with the note dialog open, opens again without a
     * crash; the dialog, whose screen hears it through a listener of its own, closes.
     */
    @Test
    fun exerciseSurvivesRecreation() {
        val controller = openController(WeCareNavigation.dailyIntakeUri("EXERCISE"))
        // Waits until the days result reports status 100, so recreation happens after the load, as
        // the test's scenario requires.
        waitFor { child<ExerciseFragment>(controller.get()).binding.viewModel!!.dailyActivitiesResult.value?.status == 100 }
        dailyIntake(controller.get()).EventHandler().onAddNote()
        HomeTestSupport.settle(500)
        assertTrue(dailyIntake(controller.get()).childFragmentManager.findFragmentByTag("tag.add.note") != null)
        // After `recreate`, `controller.get()` returns the new activity, so each lookup below
        // reaches the new fragments.
        controller.recreate()
        HomeTestSupport.settle(2000)
        assertTrue(child<ExerciseFragment>(controller.get()).isResumed)
        // The note dialog is gone after recreation.
        assertTrue(dailyIntake(controller.get()).childFragmentManager.findFragmentByTag("tag.add.note") == null)
    }

    /** The completion dialog recreated (as on rotation) comes back with its message. */
    @Test
    fun completionDialogSurvivesRecreation() {
        val controller = openController(WeCareNavigation.dailyIntakeUri("FLUID"))
        val fluid = child<FluidIntakeFragment>(controller.get())
        fluid.binding.viewModel!!.onWaterIncrement()
        fluid.binding.eventHandler!!.onActionClick()
        // The dialog is looked up again on each call, so after `recreate` it reads the new
        // instance; it yields null while the dialog or its view is absent.
        fun title() = dailyIntake(controller.get()).childFragmentManager.findFragmentByTag("ActionBottomDialog")?.view
            ?.let { DataBindingUtil.getBinding<FragmentZenDialogBinding>(it)!!.title.text.toString() }
        waitFor { title() != null }
        val shown = title()!!
        controller.recreate()
        HomeTestSupport.settle(500)
        // Checking for a non-empty title keeps two empty titles from passing as equal.
        assertTrue(shown.isNotEmpty())
        assertEquals(shown, title())
    }

    /** The diet plan link opens the plan sheet in its style (set after the dialog was built) and draws the plan's meals. */
    @Test
    fun dietPlanOpens() {
        // Meals are stored as Lunch, Breakfast, Dinner with sequences 2, 1, 3, so the expected
        // order Breakfast, Lunch, Dinner can only come from sorting by sequence.
        server.account("patient@example.com").list("dietPlan").add(JsonObject().apply {
            addProperty("id", 7)
            add("repast", JsonArray().apply {
                listOf("Lunch", "Breakfast", "Dinner").forEachIndexed { i, meal ->
                    add(JsonObject().apply { addProperty("id", i + 1); addProperty("name", meal); addProperty("description", "$meal plate"); addProperty("sequence", listOf(2, 1, 3)[i]); addProperty("icon", "ICON_" + meal.uppercase()) })
                }
            })
        })
        val activity = open(WeCareNavigation.questionTypeUri("DIET"))
        assertEquals("DietPlanScreenFragment", HomeTestSupport.nav(activity).currentDestination?.label)
        // The patient app's R is fully qualified here, because `R.id.z` elsewhere in this file
        // resolves to a different R.
        val host = activity.supportFragmentManager.findFragmentById(com.soldara.patient.R.id.nav_host_fragment)!!
        val sheet = host.childFragmentManager.fragments.filterIsInstance<DietPlanScreenFragment>().single()
        // The sheet's theme must be FullBottomSheetDialogStyle.
        assertEquals(com.solreren.base.R.style.FullBottomSheetDialogStyle, sheet.theme)
        waitFor { sheet.binding.planList.childCount == 3 }
        val list = sheet.binding.planList
        // Reads each row's subtitleText through its data binding, in the order shown.
        val meals = (0 until list.childCount).map { DataBindingUtil.getBinding<PlanItemsBinding>(list.getChildAt(it))!!.subtitleText.text.toString() }
        assertEquals(listOf("Breakfast", "Lunch", "Dinner"), meals)
    }
}
