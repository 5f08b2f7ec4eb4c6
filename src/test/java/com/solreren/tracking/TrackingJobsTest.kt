package com.solreren.tracking

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import com.solreren.base.tools.WeCareNavigation
import com.solreren.tracking.dailyintake.DailyIntakeFragment
import com.solreren.tracking.fluidintake.FluidIntakeFragment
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

/** The daily intake jobs, opened as the notifications and the widget open them: MainActivity on the deep link. */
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

    /** Fluid: two glasses of water saved reach the server for today, and the completion dialog shows. */
    @Test
    fun fluidGlassesAreSaved() {
        val activity = open(WeCareNavigation.dailyIntakeUri("FLUID"))
        val fluid = child<FluidIntakeFragment>(activity)
        fluid.setDateRange(Calendar.getInstance().apply { add(Calendar.DATE, -3) }.time, Calendar.getInstance().time)
        HomeTestSupport.settle(500)
        fluid.binding.viewModel!!.onWaterIncrement()
        fluid.binding.viewModel!!.onWaterIncrement()
        fluid.binding.eventHandler!!.onActionClick()
        waitFor { server.account("patient@example.com").list("fluid").isNotEmpty() }
        val saved = server.account("patient@example.com").list("fluid").single()
        assertEquals(2, saved.get("waterGlassesCount").asInt)
        waitFor { dailyIntake(activity).childFragmentManager.findFragmentByTag("ActionBottomDialog") != null }
        assertTrue(dailyIntake(activity).childFragmentManager.findFragmentByTag("ActionBottomDialog") != null)
    }

    /** Diet: "did you follow the diet" answered yes with a comment is saved. */
    @Test
    fun dietAnswerIsSaved() {
        val activity = open(WeCareNavigation.dailyIntakeUri("DIET"))
        val polar = child<PolarQuestionFragment>(activity)
        val model = polar.binding.viewModel!!
        model.setYesNoAnswer(true)
        model.noteText.set("ate well")
        model.submit()
        waitFor { server.account("patient@example.com").list("diet").isNotEmpty() }
        val saved = server.account("patient@example.com").list("diet").single()
        assertTrue(saved.get("following").asBoolean)
        assertEquals("ate well", saved.get("comment").asString)
    }
}
