package com.soldara.patient.stories

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.soldara.patient.core.PatientApp
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.patient.stories.service.PreCachingService
import com.soldara.patient.stories.util.OnStoriesFileDownloaded
import com.soldara.patient.stories.util.downloadFile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The stories' media jobs: sharing downloads the story file; the pre-cache worker fills the player's cache. */
@RunWith(RobolectricTestRunner::class)
class StoriesJobsTest {

    private val video = ByteArray(4096) { (it % 251).toByte() }

    @Test
    fun shareDownloadsTheStoryFile() {
        val server = HomeTestSupport.startServer()
        server.files["stories/clip.mp4"] = "video/mp4" to video
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = ArrayList<File?>()
        downloadFile(activity.lifecycleScope, server.baseUrl + "/s3/object/stories/clip.mp4", "clip", object : OnStoriesFileDownloaded {
            override fun onFileDownloaded(path: File?) { results.add(path) }
        }, "video/mp4")
        repeat(100) { if (results.isEmpty()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
        assertEquals(1, results.size)
        assertArrayEquals(video, results[0]!!.readBytes())
    }

    @Test
    fun preCachingFillsTheStoriesCache() {
        val server = HomeTestSupport.startServer()
        server.files["stories/pre.mp4"] = "video/mp4" to video
        val url = server.baseUrl + "/s3/object/stories/pre.mp4"
        val context = RuntimeEnvironment.getApplication()
        val request = OneTimeWorkRequestBuilder<PreCachingService>()
            .setInputData(workDataOf("KEY_STORY_DATA" to arrayOf(url))).build()
        WorkManager.getInstance(context).enqueue(request)
        var info: WorkInfo? = null
        repeat(100) {
            info = WorkManager.getInstance(context).getWorkInfoById(request.id).get()
            if (info?.state?.isFinished == true) return@repeat
            HomeTestSupport.settle(20); Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info?.state)
        assertTrue(PatientApp.simpleCache!!.getCachedBytes(url, 0, video.size.toLong()) > 0)
    }
}
