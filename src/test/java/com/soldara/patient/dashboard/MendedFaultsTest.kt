package com.soldara.patient.dashboard

import com.soldara.patient.splash.HomeTestSupport
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableIntStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.soldara.patient.dashboard.GlucometerPermissionDialog
import com.soldara.patient.stories.stepToNextPage
import com.soldara.patient.stories.util.OnStoriesFileDownloaded
import com.soldara.patient.stories.util.downloadFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The slips mended in the patient home, each through the code that had it. */
@RunWith(RobolectricTestRunner::class)
class MendedFaultsTest {

    /** "Enable" reports positive and "Not now" negative (they were swapped). */
    @Test
    fun glucometerPermissionButtonsReportTheirOwnChoice() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answers = ArrayList<String>()
        GlucometerPermissionDialog.showAlert(activity.supportFragmentManager, object : GlucometerPermissionDialog.GlucometerAlertListener {
            override fun onPositive() { answers.add("positive") }
            override fun onNegative() { answers.add("negative") }
        })
        HomeTestSupport.settle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("AlertFragment") as GlucometerPermissionDialog
        val buttons = ArrayList<MaterialButton>()
        fun collect(v: android.view.View) {
            if (v is MaterialButton) buttons.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(dialog.requireView())
        buttons[0].performClick()
        assertEquals(listOf("positive"), answers)
    }

    /** A failed story download reports null once, so nothing is shared. */
    @Test
    fun failedStoryDownloadReportsNullOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = ArrayList<File?>()
        downloadFile(activity.lifecycleScope, "http://127.0.0.1:1/story.mp4", "story", object : OnStoriesFileDownloaded {
            override fun onFileDownloaded(file: File?) { results.add(file) }
        }, "video/mp4")
        repeat(100) { if (results.isEmpty()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
        HomeTestSupport.settle(200)
        assertEquals(1, results.size)
        assertNull(results[0])
    }

    /** Stepping on from the last story reports all seen and stays on the last page. */
    @Test
    fun lastStoryStepReportsSeenAndStaysInRange() = runBlocking {
        val page = mutableIntStateOf(2)
        var seenAll = 0
        stepToNextPage(page, 2, null, PagerState(currentPage = 2) { 3 }) { seenAll++ }
        assertEquals(2, page.intValue)
        assertEquals(1, seenAll)
    }
}
