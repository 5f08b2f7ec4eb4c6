package com.solreren.tracking

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseIsoDate
import com.solreren.tracking.dailyintake.DailyIntakeFragment
import com.solreren.tracking.exercise.ExerciseFragment
import com.solreren.tracking.fluidintake.FluidIntakeFragment
import com.solreren.tracking.planscreen.DietPlanScreenFragment
import com.solreren.tracking.yesornoquestion.PolarQuestionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

/** The daily intake jobs: MainActivity on the deep link the notifications and the widget use. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackingJobsTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        repeat(150) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
    }

    private fun open(link: Uri): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(link)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        HomeTestSupport.settle(2000)
        return activity
    }

    private fun dailyIntake(activity: MainActivity) = HomeTestSupport.currentFragment(activity) as DailyIntakeFragment

    private inline fun <reified T : Fragment> child(activity: MainActivity): T {
        waitFor { dailyIntake(activity).childFragmentManager.findFragmentById(R.id.z) is T }
        return dailyIntake(activity).childFragmentManager.findFragmentById(R.id.z) as T
    }

    /** Fluid logged for the previous day is saved under that day and the completion dialog shows (faults mended). */
    @Test
    fun fluidGlassesAreSavedForTheChosenDay() {
        val activity = open(WeCareNavigation.dailyIntakeUri("FLUID"))
        val fluid = child<FluidIntakeFragment>(activity)
        fluid.setDateRange(Calendar.getInstance().apply { add(Calendar.DATE, -3) }.time, Calendar.getInstance().time)
        HomeTestSupport.settle(500)
        dailyIntake(activity).binding.eventHandler!!.onFinish()
        HomeTestSupport.settle(500)
        fluid.binding.viewModel!!.onFluidIncrement()
        fluid.binding.viewModel!!.onWaterIncrement()
        fluid.binding.viewModel!!.onWaterIncrement()
        fluid.binding.eventHandler!!.onActionClick()
        waitFor { server.account("patient@example.com").list("fluid").isNotEmpty() }
        val saved = server.account("patient@example.com").list("fluid").single()
        assertEquals(2, saved.get("waterGlassesCount").asInt)
        assertTrue(!saved.get("intakeDate").asString.parseIsoDate()!!.isSameDay(Calendar.getInstance().time))
        waitFor { dailyIntake(activity).childFragmentManager.findFragmentByTag("ActionBottomDialog") != null }
        assertTrue(dailyIntake(activity).childFragmentManager.findFragmentByTag("ActionBottomDialog") != null)
    }

    /** Medication: "did you take your medication" answered no, with the reason, is saved. */
    @Test
    fun medicationAnswerIsSaved() {
        val activity = open(WeCareNavigation.dailyIntakeUri("MEDICATION"))
        val model = child<PolarQuestionFragment>(activity).binding.viewModel!!
        model.setYesNoAnswer(false)
        model.noteText.set("ran out")
        model.submit()
        waitFor { server.account("patient@example.com").list("intakeMedication").isNotEmpty() }
        val saved = server.account("patient@example.com").list("intakeMedication").single()
        assertTrue(!saved.get("following").asBoolean)
        assertEquals("ran out", saved.get("comment").asString)
    }

    /** Exercise: a category, duration and intensity picked are saved as an activity. */
    @Test
    fun exerciseIsSaved() {
        val activity = open(WeCareNavigation.dailyIntakeUri("EXERCISE"))
        val exercise = child<ExerciseFragment>(activity)
        val model = exercise.binding.viewModel!!
        model.categoryIndex.set(0)
        model.subCategoryIndex.set(0)
        model.durationIndex.set(0)
        model.challengeIndex.set(0)
        model.onSaveClicked()
        waitFor { server.account("patient@example.com").list("exercise").isNotEmpty() }
        assertEquals(model.categoryList[0].param, server.account("patient@example.com").list("exercise").single().get("activity").asString)
    }

    /** The diet plan link opens the plan sheet in its style (set after the dialog was built). */
    @Test
    fun dietPlanOpens() {
        val activity = open(WeCareNavigation.questionTypeUri("DIET"))
        assertEquals("DietPlanScreenFragment", HomeTestSupport.nav(activity).currentDestination?.label)
        val host = activity.supportFragmentManager.findFragmentById(com.soldara.patient.R.id.nav_host_fragment)!!
        val sheet = host.childFragmentManager.fragments.filterIsInstance<DietPlanScreenFragment>().single()
        assertEquals(com.solreren.base.R.style.FullBottomSheetDialogStyle, sheet.theme)
    }
}
