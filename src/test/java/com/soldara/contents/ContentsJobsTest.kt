package com.soldara.contents

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.soldara.contents.databinding.FragmentAudioDetailsBinding
import com.soldara.contents.fragments.AudioDetailsFragment
import com.soldara.contents.fragments.DocumentDetailsFragment
import com.soldara.contents.fragments.VideoDetailsFragment
import com.soldara.contents.fragments.VideoPlayerFragment
import com.soldara.contents.fragments.ViewAllFragment
import com.soldara.contents.viewmodels.AudioDetailsViewModel
import com.soldara.patient.contents.ContentHomeFragment
import com.soldara.patient.contents.ContentsHomeViewModel
import com.solreren.repository.contents.MediaContentData
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The content library from MainActivity: the content home and the items it opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContentsJobsTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        // The content session keeps the first test's preferences for the whole run: start it empty, as
        // a fresh install does, or the home lists an earlier test's copy of the items.
        ContentDataSession.setReference(null)
        ContentDataSession.setData(null)
        ContentDataSession.setProgrammeData(null)
        // The content country and language the patient picked on the getting-started screen.
        AccountSession.setContentCountryCode("IND")
        ContentDataSession.setLanguage("en-us")
    }

    @After
    fun tearDown() = server.stop()

    private fun docs() = server.data.getAsJsonObject("cms").getAsJsonArray("documents")

    private fun data(id: String) = docs().map { it.asJsonObject }.first { it.get("id").asString == id }.getAsJsonObject("data")

    private fun current(): Fragment? = HomeTestSupport.currentFragment(activity)

    private fun waitFor(check: () -> Boolean) = ComposeWindows.waitFor { ComposeWindows.layOut(); check() }

    private fun tap(text: String): Boolean {
        val node = ComposeWindows.nodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        } ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    /** The content home, then its handler for the item [title] or category [viewAll]. */
    private fun open(title: String? = null, viewAll: String? = null): Fragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
        assertTrue(waitFor { ContentDataSession.getReference() != null })
        HomeTestSupport.nav(activity).navigate(com.soldara.patient.R.id.contentHomeFragment)
        assertTrue(waitFor { current() is ContentHomeFragment })
        val home = current() as ContentHomeFragment
        val model = ViewModelProvider(home)[ContentsHomeViewModel::class.java]
        var item: MediaContentData? = null
        assertTrue(waitFor {
            val categories = model.contentDataList.value.orEmpty()
            item = if (viewAll != null) categories.firstOrNull { it.title == viewAll }?.mediaList?.firstOrNull()
            else (categories.flatMap { it.mediaList } + model.programmeList.value.orEmpty()).firstOrNull { it.data.title?.firstOrNull()?.text == title }
            item != null
        })
        if (viewAll != null) home.EventHandlers().onSearchSubmit(item!!.id) else home.EventHandlers().onMediaContentClick(item!!)
        assertTrue(waitFor { current() !is ContentHomeFragment })
        return current()!!
    }

    /** Audio: title and author (they were crossed), a like that stays, play. */
    @Test
    fun audioDetailsShowTitleAndAuthorAndPlay() {
        val url = server.baseUrl + "/s3/object/audio.mp3"
        data("audio-1").getAsJsonObject("audio").addProperty("url", url)
        data("audio-1").add("cover_image", JsonObject().apply { addProperty("url", server.baseUrl + "/s3/object/cover.png") })
        val fragment = open("Placeholder audio") as AudioDetailsFragment
        val binding = DataBindingUtil.getBinding<FragmentAudioDetailsBinding>(fragment.requireView())!!
        assertEquals("Placeholder audio", binding.titleText.text.toString())
        assertEquals("Author One", binding.authorText.text.toString())
        // The like stays while loading (the loading status undid it).
        val model = ViewModelProvider(fragment)[AudioDetailsViewModel::class.java]
        assertTrue(waitFor { model.engagementResult.value?.status == 100 })
        binding.likeButton.performClick()
        assertTrue(waitFor { model.isLiked.value == true })
        assertTrue(waitFor { model.likeResult.value?.status == 100 })
        assertEquals(true, model.isLiked.value)
        assertTrue(server.account("patient@example.com").list("like").isNotEmpty())
        binding.bookmarkButton.performClick() // the view the binding gives the play callback
        assertTrue(waitFor { current() is VideoPlayerFragment })
        assertEquals(url, current()!!.requireArguments().getString("url"))
    }

    /** Article: the screen's title and its subtitle, the author (it was set from the title). */
    @Test
    fun articleDetailsShowTitleAndAuthor() {
        data("article-1").getAsJsonArray("author")[0].asJsonObject.addProperty("text", "Article writer")
        assertTrue(open("Placeholder article") is DocumentDetailsFragment)
        assertTrue(waitFor { ComposeWindows.shows("Placeholder article") && ComposeWindows.shows("Article writer") })
    }

    /** A programme lists its contents, fetched from the CMS. */
    @Test
    fun programmeListsItsContents() {
        open("Placeholder programme")
        assertTrue(waitFor { ComposeWindows.shows("Placeholder video") && ComposeWindows.shows("Placeholder article") })
    }

    /** A category's "view all"; a video there opens its details. */
    @Test
    fun categoryViewAllOpensAVideo() {
        for (n in 2..5) docs().add(JsonObject().apply {
            addProperty("id", "video-$n"); addProperty("type", "diabetes_content"); addProperty("lang", "en-us")
            add("data", data("video-1").deepCopy().apply {
                addProperty("category_name", "Food"); addProperty("view_type", "List")
                getAsJsonArray("title")[0].asJsonObject.addProperty("text", "Video $n")
            })
        })
        open(viewAll = "Food")
        assertTrue(current() is ViewAllFragment)
        assertTrue(waitFor { ComposeWindows.shows("Food") && tap("Video 3") })
        assertTrue(waitFor { current() is VideoDetailsFragment })
        val video = current() as VideoDetailsFragment
        assertEquals("Video 3", video.binding.titleText.text.toString())
        assertEquals("Author One", video.binding.authorText.text.toString())
    }
}
