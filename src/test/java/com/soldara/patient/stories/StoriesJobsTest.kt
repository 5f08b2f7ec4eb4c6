package com.soldara.patient.stories

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.core.PatientApp
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.patient.stories.fragment.StoriesDashboardFragment
import com.solreren.base.util.getFileNameFromUrl
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The dashboard's stories: sharing downloads the page's file; the pre-cache worker fills the player's cache. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoriesJobsTest {

    private val bytes = ByteArray(4096) { (it % 251).toByte() }

    /** MainActivity's dashboard over a one-page story of [media]. */
    private fun dashboard(media: String): Pair<String, MainActivity> {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        server.files["stories/card.png"] = "image/png" to bytes
        server.files["stories/clip.mp4"] = "video/mp4" to bytes
        val base = server.baseUrl + "/s3/object/stories/"
        val file = if (media == "image") "card.png" else "clip.mp4"
        server.data.getAsJsonArray("stories").add(JsonParser.parseString(
            """{"id": 1, "pages": [{"type": "STATIC", "media": {"type": "$media", "url": "$base$file"}}]}"""))
        return base to Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Taps the lowest clickable node whose description [matches]. */
    private fun tap(matches: (String) -> Boolean) = ComposeWindows.waitFor {
        ComposeWindows.layOut()
        ComposeWindows.nodes().filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                matches(it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString().orEmpty())
        }.maxByOrNull { it.boundsInRoot.top }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true
    }

    @Test
    fun shareDownloadsTheStoryFile() {
        ShadowChoreographer.setPaused(true) // frames at the looper's pace, so the story's running bars and spinner don't hold it
        val (_, activity) = dashboard("image")
        assertTrue(tap { it == activity.getString(R.string.image_loader) })
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is StoriesDashboardFragment })
        assertTrue(tap { it.isEmpty() }) // the page's share icon, at the bottom (the close button is at the top)
        var shared: Intent? = null
        assertTrue(ComposeWindows.waitFor { shared = shared ?: shadowOf(activity.application).nextStartedActivity; shared != null })
        val stream = shared!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertArrayEquals(bytes, activity.contentResolver.openInputStream(stream)!!.readBytes())
    }

    /** Fault mended: a signed url whose query holds slashes is named by its path (the name's substring threw). */
    @Test
    fun signedUrlIsNamedByItsPath() {
        assertEquals("clip.mp4", getFileNameFromUrl("https://media.example/stories/clip.mp4?X-Amz-Credential=key/20261217/s3&X-Amz-Expires=3600"))
    }

    @Test
    fun preCachingFillsTheStoriesCache() {
        val (base, _) = dashboard("video")
        assertTrue(ComposeWindows.waitFor { PatientApp.simpleCache!!.getCachedBytes(base + "clip.mp4", 0, bytes.size.toLong()) > 0 })
    }
}
