package com.soldara.contents

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.soldara.contents.databinding.FragmentAudioDetailsBinding
import com.soldara.contents.fragments.AudioDetailsFragment
import com.soldara.contents.fragments.DocumentDetailsFragment
import com.soldara.contents.fragments.VideoDetailsFragment
import com.soldara.contents.fragments.VideoPlayerFragment
import com.soldara.contents.fragments.ViewAllFragment
import com.soldara.contents.viewmodels.AudioDetailsViewModel
import com.soldara.contents.viewmodels.DocumentDetailsViewModel
import com.soldara.patient.contents.ContentHomeFragment
import com.soldara.patient.databinding.FragmentContentHomeBinding
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The content library from MainActivity: the content home and the items it opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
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
        ContentDataSession.setBanner(null)
        // The content country and language the patient picked on the getting-started screen.
        AccountSession.setContentCountryCode("IND")
        ContentDataSession.setLanguage("en-us")
        // The CMS gives each item a cover (a list's first item shows as a banner of its cover).
        for (doc in docs()) doc.asJsonObject.getAsJsonObject("data").add("cover_image", JsonObject().apply { addProperty("url", server.baseUrl + "/s3/object/cover.png") })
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

    /** A new user's dashboard shows the featured card (untitled until the library stores a banner); a tap opens the library. */
    private fun home(): ContentHomeFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
        val min = 220 * activity.resources.displayMetrics.density
        assertTrue(waitFor {
            val card = ComposeWindows.nodes().firstOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && n.size.height >= min &&
                    n.config.getOrNull(SemanticsProperties.Text).orEmpty().all { it.text.isEmpty() }
            }
            card?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true
        })
        // The list shows the CMS items once loaded.
        assertTrue(waitFor { current() is ContentHomeFragment && ComposeWindows.shows("Placeholder audio") })
        return current() as ContentHomeFragment
    }

    /** From the content home, under the type [chip], the item [title] (or a category's "View all") tapped as shown. */
    private fun open(title: String, chip: Int = com.soldara.patient.R.id.chip_one): Fragment {
        home()
        if (chip != com.soldara.patient.R.id.chip_one) chip(chip)
        assertTrue(waitFor { tap(title) })
        assertTrue(waitFor { current() !is ContentHomeFragment })
        return current()!!
    }

    private fun chip(id: Int) = current()!!.requireView().findViewById<View>(id).performClick()

    private fun homeBinding() = DataBindingUtil.getBinding<FragmentContentHomeBinding>(current()!!.requireView())!!

    /** A document screen's clickable icons, top first: the bookmark in its bar, last the heart beside the like count. */
    private fun icons() = ComposeWindows.nodes().filter {
        it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null &&
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(activity.getString(com.soldara.contents.R.string.image_description))
    }.sortedBy { it.boundsInRoot.top }

    private fun shown(text: String) = ComposeWindows.nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** From the home, under [chip], opens [title], bookmarks it by [press] and goes back. */
    private fun bookmark(chip: Int, title: String, press: (Fragment) -> Boolean) {
        val saved = server.account("patient@example.com").list("bookmark")
        val before = saved.size
        chip(chip)
        assertTrue(waitFor { tap(title) })
        assertTrue(waitFor { current() !is ContentHomeFragment })
        assertTrue(press(current()!!))
        assertTrue(waitFor { saved.size == before + 1 })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { current() is ContentHomeFragment })
    }

    /** Audio: title and author (they were crossed), a like that stays, play. */
    @Test
    fun audioDetailsShowTitleAndAuthorAndPlay() {
        val url = server.baseUrl + "/s3/object/audio.mp3"
        data("audio-1").getAsJsonObject("audio").addProperty("url", url)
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

    /** The chips and the search narrow the list; an audio, a video and an article bookmarked reach the server and are drawn under Saved. */
    @Test
    fun chipsAndSearchNarrowTheListAndBookmarksShowUnderSaved() {
        val binding = DataBindingUtil.getBinding<FragmentContentHomeBinding>(home().requireView())!!
        chip(com.soldara.patient.R.id.chip_two)
        assertTrue(waitFor { !ComposeWindows.shows("Placeholder video") && !ComposeWindows.shows("Placeholder article") })
        chip(com.soldara.patient.R.id.chip_one)
        binding.searchView.setText("article")
        assertTrue(waitFor { !ComposeWindows.shows("Placeholder video") && !ComposeWindows.shows("Placeholder audio") })
        binding.searchView.setText("")
        // Saved holds nothing yet: its empty view.
        chip(com.soldara.patient.R.id.chip_four)
        assertTrue(waitFor { binding.fourthComposeView.isShown })

        bookmark(com.soldara.patient.R.id.chip_two, "Placeholder audio") { f ->
            val model = ViewModelProvider(f)[AudioDetailsViewModel::class.java]
            waitFor { model.engagementResult.value?.status == 100 } &&
                DataBindingUtil.getBinding<FragmentAudioDetailsBinding>(f.requireView())!!.downloadButton.performClick()
        }
        // A video and an article open on the document screen: its bookmark icon, once the item's (unset) state shows.
        val document = { _: Fragment ->
            val model = ViewModelProvider(activity)[DocumentDetailsViewModel::class.java]
            waitFor { model.isBookmarked.value == false && icons().isNotEmpty() } && icons().first().config[SemanticsActions.OnClick].action!!.invoke()
        }
        bookmark(com.soldara.patient.R.id.chip_three, "Placeholder video", document)
        bookmark(com.soldara.patient.R.id.chip_six, "Placeholder article", document)
        val saved = homeBinding().secondRecyclerView
        chip(com.soldara.patient.R.id.chip_four)
        assertTrue(waitFor { saved.isShown && ComposeWindows.viewTexts(saved).sorted() == listOf("Placeholder article", "Placeholder audio", "Placeholder video") })
    }

    /** Article: the screen's title and its subtitle, the author (it was set from the title); the heart likes, the feedback row opens the email. */
    @Test
    fun articleDetailsShowTitleAndAuthorAndLikeAndFeedback() {
        data("article-1").getAsJsonArray("author")[0].asJsonObject.addProperty("text", "Article writer")
        home()
        chip(com.soldara.patient.R.id.chip_six)
        assertTrue(waitFor { !ComposeWindows.shows("Placeholder audio") && tap("Placeholder article") })
        assertTrue(waitFor { current() is DocumentDetailsFragment })
        assertTrue(waitFor { ComposeWindows.shows("Placeholder article") && ComposeWindows.shows("Article writer") })
        val model = ViewModelProvider(activity)[DocumentDetailsViewModel::class.java]
        assertTrue(waitFor { model.contentDetailsResult.value?.status == 100 && shown("0") })
        shadowOf(activity).clearNextStartedActivities()
        icons().last().config[SemanticsActions.OnClick].action!!.invoke()
        val likes = server.account("patient@example.com").list("like")
        assertTrue(waitFor { likes.any { it.get("uniqueId").asString == "article-1" } && model.isLiked.value == true && shown("1") })
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(tap(activity.getString(com.soldara.contents.R.string.feedback_action)))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith("Feedback for Content"))
    }

    /** A query cut below the minimum before it was reported and typed again is reported (it was taken as already reported). */
    @Test
    fun queryRetypedWithinTheDelayNarrowsTheList() {
        val binding = DataBindingUtil.getBinding<FragmentContentHomeBinding>(home().requireView())!!
        binding.searchView.setText("article")
        binding.searchView.setText("ar")
        binding.searchView.setText("article")
        assertTrue(waitFor { !ComposeWindows.shows("Placeholder video") && !ComposeWindows.shows("Placeholder audio") })
    }

    /** A programme lists its contents, fetched from the CMS; the Programmes tab lists it and opens it. */
    @Test
    fun programmeListsItsContents() {
        // The programmes come first in the list, as its banner.
        home()
        assertTrue(waitFor { tap("Placeholder programme") })
        assertTrue(waitFor { current() !is ContentHomeFragment })
        assertTrue(waitFor { ComposeWindows.shows("Placeholder video") && ComposeWindows.shows("Placeholder article") })
        // The Programmes tab draws the programme as a row, which opens it too.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { current() is ContentHomeFragment })
        val list = homeBinding().firstRecyclerView
        chip(com.soldara.patient.R.id.chip_five)
        assertTrue(waitFor { list.isShown && ComposeWindows.viewTexts(list) == listOf("Placeholder programme") })
        list.getChildAt(0).performClick()
        assertTrue(waitFor { current() !is ContentHomeFragment && ComposeWindows.shows("Placeholder video") && ComposeWindows.shows("Placeholder article") })
    }

    /** A category's "view all"; a video there opens its details. */
    @Test
    fun categoryViewAllOpensAVideo() {
        for (n in 2..6) docs().add(JsonObject().apply {
            addProperty("id", "video-$n"); addProperty("type", "diabetes_content"); addProperty("lang", "en-us")
            add("data", data("video-1").deepCopy().apply {
                addProperty("category_name", "Food"); addProperty("view_type", "List")
                getAsJsonArray("title")[0].asJsonObject.addProperty("text", "Video $n")
            })
        })
        assertTrue(open("View all", com.soldara.patient.R.id.chip_three) is ViewAllFragment)
        assertTrue(waitFor { ComposeWindows.shows("Food") && tap("Video 3") })
        assertTrue(waitFor { current() is VideoDetailsFragment })
        val video = current() as VideoDetailsFragment
        assertEquals("Video 3", video.binding.titleText.text.toString())
        assertEquals("Author One", video.binding.authorText.text.toString())
    }

    /** An item the CMS files under no category still lists, with the rest (the home was left empty). */
    @Test
    fun itemWithoutCategoryIsListed() {
        data("article-1").remove("category_name")
        home()
        chip(com.soldara.patient.R.id.chip_six)
        assertTrue(waitFor { ComposeWindows.shows("Placeholder article") })
    }

    /** A chat status arriving while the library shows leaves the user there (it opened the health vault). */
    @Test
    fun chatStatusKeepsTheContentHome() {
        home()
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("CHAT_STATUS").putExtra("STATUS", "ASSIGNED"))
        HomeTestSupport.settle(1000)
        assertTrue(current() is ContentHomeFragment)
    }
}
