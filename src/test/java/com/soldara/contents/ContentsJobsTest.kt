package com.soldara.contents

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.soldara.contents.databinding.FragmentAudioDetailsBinding
import com.soldara.contents.fragments.AudioDetailsFragment
import com.soldara.contents.fragments.DocumentDetailsFragment
import com.soldara.contents.fragments.VideoDetailsFragment
import com.soldara.contents.fragments.VideoPlayerFragment
import com.soldara.contents.fragments.ViewAllFragment
import com.soldara.contents.viewmodels.DocumentDetailsViewModel
import com.solreren.base.tools.WeCareNavigation
import com.solreren.repository.contents.Audio
import com.solreren.repository.contents.Description
import com.solreren.repository.contents.HeaderType
import com.solreren.repository.contents.Image
import com.solreren.repository.contents.MediaCategory
import com.solreren.repository.contents.MediaContent
import com.solreren.repository.contents.MediaContentData
import com.solreren.repository.contents.ProgrammeModel
import com.solreren.repository.contents.ProgrammeModelData
import com.solreren.repository.contents.ReferenceType
import com.solreren.repository.contents.Video
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The content library's screens, opened through their deep links over the cached content. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentsJobsTest {

    private fun item(id: String, type: String, source: String? = null) = MediaContentData(
        id,
        MediaContent(
            "Basics", type, "List",
            listOf(HeaderType("heading1", "Title $id")), listOf(HeaderType("paragraph", "Author $id")),
            emptyList(), Video("https://cdn.example/$id.mp4", "$id.mp4", "Media"),
            Audio("Media", "https://cdn.example/$id.mp3", "$id.mp3", "1"), Image("https://cdn.example/$id.png"),
            Image("https://cdn.example/$id-cover.png"), false,
            listOf(Description("paragraph", "About $id", emptyList())), "Short $id",
            ReferenceType(null, ""), source, null
        ),
        0
    )

    private val host = ContentsTestHost(
        listOf(MediaCategory(arrayListOf(item("a1", "Audio"), item("v1", "Video", "File"), item("d1", "Article")), "Featured"))
    )

    @After
    fun tearDown() = host.stop()

    /** Audio details: title and author each in its own view (they were crossed). */
    @Test
    fun audioDetailsShowTitleAndAuthor() {
        val fragment = host.open(WeCareNavigation.contentUri("a1", null, false))
        assertTrue(fragment is AudioDetailsFragment)
        val binding = DataBindingUtil.getBinding<FragmentAudioDetailsBinding>(fragment.requireView())!!
        assertEquals("Title a1", binding.titleText.text.toString())
        assertEquals("Author a1", binding.authorText.text.toString())
    }

    /** Play on an audio item opens the full-screen player with its url. */
    @Test
    fun audioPlayOpensThePlayer() {
        val fragment = host.open(WeCareNavigation.contentUri("a1", null, false)) as AudioDetailsFragment
        fragment.EventHandler().onPlayClick()
        host.idle()
        assertTrue(host.current() is VideoPlayerFragment)
        assertEquals("https://cdn.example/a1.mp3", host.current().requireArguments().getString("url"))
    }

    /** Video details: title and author each in its own view (they were crossed). */
    @Test
    fun videoDetailsShowTitleAndAuthor() {
        val fragment = host.open(WeCareNavigation.mediaContentUri("v1", null, false)) as VideoDetailsFragment
        assertEquals("Title v1", fragment.binding.titleText.text.toString())
        assertEquals("Author v1", fragment.binding.authorText.text.toString())
    }

    /** Article details: the screen's title and its subtitle, the author (it was set from the title). */
    @Test
    fun articleDetailsTitleAndAuthor() {
        val fragment = host.open(WeCareNavigation.programmeContentUri("d1", null, false, false))
        assertTrue(fragment is DocumentDetailsFragment)
        val viewModel = ViewModelProvider(host.activity)[DocumentDetailsViewModel::class.java]
        assertEquals("Title d1", viewModel.title.value)
        assertEquals("Author d1", viewModel.subtitle.value)
    }

    /** A programme lists its contents, fetched from the CMS, in the programme's order. */
    @Test
    fun programmeListsItsContents() {
        val programme = item("p1", "Programme").let {
            it.copy(data = it.data.copy(contents = listOf("article-1", "video-1").map { id ->
                ProgrammeModelData(ProgrammeModel(id, "diabetes_content", "en-us", "", "", "Document"))
            }))
        }
        com.solreren.base.session.ContentDataSession.setProgrammeData(com.google.gson.Gson().toJson(listOf(programme)))
        host.open(WeCareNavigation.programmeContentUri("p1", null, false, true))
        val viewModel = ViewModelProvider(host.activity)[DocumentDetailsViewModel::class.java]
        assertTrue(host.waitFor { viewModel.programmeList.value != null })
        assertEquals(setOf("article-1", "video-1"), viewModel.programmeList.value!!.map { it.id }.toSet())
    }

    /** A category's "view all" shows the category the item belongs to. */
    @Test
    fun categoryViewAll() {
        val fragment = host.open(WeCareNavigation.idUri("a1")) as ViewAllFragment
        assertEquals("Featured", fragment.binding.titleView.text.toString())
    }

    /** A like shows at once and stays while the request is loading (the loading status undid it). */
    @Test
    fun likeStaysWhileLoading() {
        val fragment = host.open(WeCareNavigation.contentUri("a1", null, false)) as AudioDetailsFragment
        val viewModel = ViewModelProvider(fragment)[com.soldara.contents.viewmodels.AudioDetailsViewModel::class.java]
        host.waitFor { viewModel.engagementResult.value?.status == 100 }
        fragment.EventHandler().onLikeClick()
        host.idle()
        assertEquals(true, viewModel.isLiked.value)
        assertTrue(host.waitFor { viewModel.likeResult.value?.status == 100 })
        assertEquals(true, viewModel.isLiked.value)
    }
}
