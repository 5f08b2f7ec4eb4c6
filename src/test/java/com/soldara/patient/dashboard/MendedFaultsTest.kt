/*
 * Three Robolectric tests, each starting a stub server, signing the patient in and building
 * MainActivity. The first two find the dashboard's meter icon among the composed nodes and click
 * it. They then wait for the "AlertFragment" child of DashboardFragment. One presses the dialog's
 * first button and expects the meter guide's title. The other recreates the activity and expects
 * the dashboard to come back without the dialog. The third calls downloadFile directly, with a
 * listener that records every file it is handed.
 */
package com.soldara.patient.dashboard

import com.soldara.patient.splash.HomeTestSupport
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.stories.util.OnStoriesFileDownloaded
import com.soldara.patient.stories.util.downloadFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The slips mended in the patient home, each through the code that had it. */
@RunWith(RobolectricTestRunner::class)
class MendedFaultsTest {

    /** The dashboard's meter icon: "Enable" opens the guide (the buttons' answers were swapped). */
    @Test
    fun glucometerPermissionEnableOpensTheGuide() {
        // Signing in before the activity is built lets MainActivity open on the dashboard, which
        // the later DashboardFragment cast relies on.
        HomeTestSupport.signIn(HomeTestSupport.startServer())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle(500)
        // The icon's content description only has to contain this string, so a longer description
        // still matches.
        val meterIcon = activity.getString(R.string.profile_title)
        // Retries until a matching node exists and its click action returns true; lastOrNull takes
        // the last match in window and tree order.
        assertTrue(ComposeWindows.waitFor {
            ComposeWindows.nodes().lastOrNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(meterIcon) == true }
                ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
        })
        val dashboard = HomeTestSupport.currentFragment(activity) as DashboardFragment
        // The wait is for the view, not just the fragment, because the buttons are collected from
        // that view.
        assertTrue(ComposeWindows.waitFor { dashboard.childFragmentManager.findFragmentByTag("AlertFragment")?.view != null })
        val dialog = dashboard.childFragmentManager.findFragmentByTag("AlertFragment") as GlucometerPermissionDialog
        val buttons = ArrayList<MaterialButton>()
        // Collects depth-first in child order, so buttons[0] is the first MaterialButton in layout
        // order, the "Enable" answer here.
        fun collect(v: android.view.View) {
            if (v is MaterialButton) buttons.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(dialog.requireView())
        // With no MaterialButton in the dialog this index throws and the test fails.
        buttons[0].performClick()
        assertTrue(ComposeWindows.waitFor { ComposeWindows.shows(activity.getString(R.string.glucometer_guideline_title)) })
    }

    /** Recreated (as on rotation), the meter dialog closes rather than stay with buttons that answer no one. */
    @Test
    fun recreatedGlucometerPermissionDialogCloses() {
        HomeTestSupport.signIn(HomeTestSupport.startServer())
        // The controller is kept because recreate needs it; controller.get() afterwards returns
        // the new activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        HomeTestSupport.settle(500)
        val meterIcon = controller.get().getString(R.string.profile_title)
        assertTrue(ComposeWindows.waitFor {
            ComposeWindows.nodes().lastOrNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(meterIcon) == true }
                ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
        })
        // dialog() is looked up again on every call, so after recreation it reads the new
        // activity's fragments. The safe cast gives null until the dashboard is current, and the
        // wait simply retries.
        fun dialog() = (HomeTestSupport.currentFragment(controller.get()) as? DashboardFragment)
            ?.childFragmentManager?.findFragmentByTag("AlertFragment")
        assertTrue(ComposeWindows.waitFor { dialog()?.view != null })
        controller.recreate()
        HomeTestSupport.settle(500)
        // Both must hold: the dashboard is current again and no "AlertFragment" was restored under
        // it.
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(controller.get()) is DashboardFragment && dialog() == null })
    }

    /** A failed story download reports null once, so nothing is shared. */
    @Test
    fun failedStoryDownloadReportsNullOnce() {
        HomeTestSupport.signIn(HomeTestSupport.startServer())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val results = ArrayList<File?>()
        // Nothing listens on port 1 of the loopback address, so the connection fails and the
        // listener should receive null.
        downloadFile(activity.lifecycleScope, "http://127.0.0.1:1/story.mp4", "story", object : OnStoriesFileDownloaded {
            override fun onFileDownloaded(file: File?) { results.add(file) }
        }, "video/mp4")
        // The result is ignored here. If the wait times out, results stays empty and the size
        // check below fails.
        ComposeWindows.waitFor { results.isNotEmpty() }
        // The extra settle gives a second callback time to arrive, so a double report would show
        // up as size 2.
        HomeTestSupport.settle(200)
        assertEquals(1, results.size)
        assertNull(results[0])
    }
}
