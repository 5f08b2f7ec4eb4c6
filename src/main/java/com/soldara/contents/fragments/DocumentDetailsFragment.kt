/*
 * Shows the details of one content item. It reads the navigation arguments, then binds the title,
 * author, cover, HTML description, reviewer and optional video, and wires up like, bookmark,
 * feedback and programme navigation. Content is taken first from a local cache, then from JSON
 * passed in the arguments, and for programme steps from the view model's programme media result.
 * State lives in an activity-scoped view model, so flags, titles, lists and playback position
 * outlive this fragment, and some of them are cleared on back. Each view-model result is observed
 * to show toasts, send analytics or roll back optimistic like and bookmark flags, while an
 * ExoPlayer is built and released by lifecycle callbacks with its position kept in the view model.
 */
package com.soldara.contents.fragments

import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.soldara.contents.R
import com.soldara.contents.adapter.ProgrammeListAdapter
import com.soldara.contents.adapter.ProgrammeListClickListener
import com.soldara.contents.databinding.FragmentDocumentDetailsBinding
import com.soldara.contents.ui.ProgramDetailsScreen
import com.soldara.contents.utils.ContentAnalytics
import com.soldara.contents.utils.ContentDataUtils
import com.soldara.contents.utils.shouldShow
import com.soldara.contents.utils.loadHtml
import com.soldara.contents.utils.loadTemplateHtml
import com.soldara.contents.utils.performHapticFeedback
import com.soldara.contents.viewmodels.DocumentDetailsViewModel
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.returnResult
import com.solreren.base.util.openContent
import com.solreren.repository.contents.DataMediaResult
import com.solreren.repository.contents.Image
import com.solreren.repository.contents.MediaContent
import com.solreren.repository.contents.MediaContentData
import com.solreren.repository.contents.ProgrammeModelData
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme

class DocumentDetailsFragment : BaseFragment() {
    private lateinit var binding: FragmentDocumentDetailsBinding
    /**
     * Created only when the arguments mark this screen as a programme, so it stays null otherwise
     * and every use goes through a safe call.
     */
    private var adapter: ProgrammeListAdapter? = null
    /**
     * For "File" sources this is set from the media's video URL, or to an empty string when that
     * URL is null or empty. Playback itself reads viewModel.videoUrl, not this field.
     */
    private var videoUrl: String? = null
    /**
     * Non-null only between startPlayer and releasePlayer. The lifecycle callbacks check it for
     * null so they do not build a second player.
     */
    private var player: ExoPlayer? = null
    /**
     * Assigned in onCreateView from binding.mediaPlayer, so startPlayer must not run before the
     * view exists.
     */
    private lateinit var playerView: PlayerView
    /**
     * Holds the first title text of the bound content for the feedback email body. It stays empty
     * if the content has no title.
     */
    private var contentTitle: String = ""
    /**
     * Scoped to the activity, so its values survive this fragment and are shared with other
     * fragments of the same activity. onBackPressed clears several of them for that reason.
     */
    private val viewModel: DocumentDetailsViewModel by activityViewModels()

    /**
     * Position of this item in its programme, taken from the arguments. A negative value means the
     * screen was not opened at a programme position, and the media list observer then shows the
     * whole list instead of a single next item.
     */
    private var programmeIndex: Int = -1

    // ---------- UI event handlers ----------
    inner class EventHandler {
        /**
         * One instance is set on the binding and handed to the Compose screen, so clicks from
         * either route into the fragment methods below.
         */
        fun onLikeClick() = toggleLikeAnimation()
        fun onBookmarkClick() = toggleBookmarkAnimation()
        fun onFeedbackClick() = sendFeedback()
        fun onClose() = onBackPressed()
        fun onItemClick(index: Int, data: MediaContentData?) = openMediaItem(index, data)

        /**
         * Only "File" sources play in-app. Setting playWhenReady to true lets startPlayer pass its
         * gate, and isVideoStarted is the flag onStart checks before starting playback.
         */
        fun onPlayButtonClick() {
            if (viewModel.mediaContent?.video_source == "File") {
                viewModel.playWhenReady = true
                viewModel.isVideoStarted.postValue(true)
            }
        }
    }

    /**
     * Inside a programme the tapped position is ignored and the next step index is sent instead:
     * with programmeIndex 2 the target index is 3. Outside a programme the adapter position is
     * passed through, and items with no id open nothing.
     */
    private fun openMediaItem(position: Int, data: MediaContentData?) {
        if (programmeIndex >= 0) {
            data?.id?.let { openContent(this, programmeIndex + 1, it) }
        } else {
            data?.id?.let { openContent(this, position, it) }
        }
    }

    // ---------- Parse argument ----------
    private fun parseMediaContent(json: String): MediaContentData? =
        try {
            // Malformed JSON is caught, logged and turned into null, so callers treat a bad
            // argument the same as a missing one.
            Gson().fromJson(json, MediaContentData::class.java)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }

    // ---------- Cached load ----------
    private fun loadContent() {
        // Must run after the binding is inflated, because the programme adapter is attached to
        // binding.recyclerList here.
        val contentId = DocumentDetailsFragmentArgs.fromBundle(requireArguments()).contentId
        viewModel.contentId = contentId
        val isHome = DocumentDetailsFragmentArgs.fromBundle(requireArguments()).isHome
        val isProgramme = DocumentDetailsFragmentArgs.fromBundle(requireArguments()).isProgramme

        val mediaStr =
            DocumentDetailsFragmentArgs.fromBundle(requireArguments()).mediaContentString
        // An empty string is skipped before parsing, so media is null both when the argument is
        // absent and when it is empty.
        val media =
            mediaStr
                ?.takeIf { it.isNotEmpty() }
                ?.let { parseMediaContent(it) }
        programmeIndex = DocumentDetailsFragmentArgs.fromBundle(requireArguments()).index
        if (isProgramme) {
            // The click lambda repeats the index rule of openMediaItem: a non-negative
            // programmeIndex sends programmeIndex + 1, otherwise the clicked position is sent.
            adapter =
                ProgrammeListAdapter(
                    programmeIndex,
                    ProgrammeListClickListener { position, data ->
                        if (programmeIndex >= 0) {
                            data?.id?.let { openContent(this, programmeIndex + 1, it) }
                        } else {
                            data?.id?.let { openContent(this, position, it) }
                        }
                    },
                )
            binding.recyclerList.adapter = adapter
        }

        if (contentId != null) {
            // Cached content takes priority over the JSON argument. When found, it is also posted
            // to contentData, which attachReadStatus and markProgrammeItemRead later read for
            // their read flags.
            val cached = ContentDataUtils.getContentWithId(contentId, isHome, isProgramme)
            if (cached != null) {
                viewModel.contentData.postValue(cached)
                bindContent(cached.data, isHome)
            } else {
                // Fallback when the cache has nothing: the parsed argument is bound, or nothing is
                // bound if it has no data.
                if (media?.data != null) bindContent(media.data, isHome)
            }

            // Only the programme itself, not one of its steps, records its id as programmeId.
            // Steps rely on the value already held in the activity-scoped view model.
            if (isProgramme && programmeIndex < 0) {
                viewModel.programmeId.value = contentId
            }
        }

        // A step inside a programme rebinds from the programme media list, so its content replaces
        // whatever was bound from the cache or argument above.
        if (programmeIndex >= 0) {
            userProgrammeMediaList(isHome, programmeIndex)
        }
    }

    /**
     * Reads the media list already held in the view model rather than fetching it. If the list is
     * missing or has no more than position entries, nothing is bound. Example: position 2 needs at
     * least three results and binds results[2].
     */
    private fun userProgrammeMediaList(isHome: Boolean, position: Int) {
        val dataResult = viewModel.programmeMediaResult.value
        val data = dataResult?.data as? DataMediaResult
        val contentList = data?.results
        if (contentList != null && contentList.size > position) {
            val media = contentList[position]
            bindContent(media.data, isHome)
            val programmeId = viewModel.programmeId.value
            // The step is marked read only when a programme id is known. The outcome arrives
            // through markReadResult and observeProgrammeRead.
            if (programmeId != null) {
                viewModel.markContentRead(programmeId, media.id)
            }
        }
    }

    // ---------- Fullscreen toggle ----------
    private fun setupFeedbackButton() {
        // Wires the player's fullscreen button if the layout contains one; a null lookup leaves
        // the button without a listener.
        binding.root.findViewById<ImageButton>(R.id.exo_fullscreen)?.setOnClickListener {
            // Leaving fullscreen always forces portrait and puts the player back over
            // thumbnailCard.
            if (viewModel.isFullScreen.value == true) {
                viewModel.isFullScreen.value = false
                unlockOrientation()
                anchorPlayerToCover()
            } else {
                // Entering fullscreen rotates and re-anchors only landscape content; for portrait
                // content only the flag flips.
                if (viewModel.isLandscape) {
                    lockLandscape()
                    anchorPlayerToTop()
                }
                viewModel.isFullScreen.value = true
            }
        }
    }

    private fun observeContentError() {
        // Observed with the view lifecycle, so the observer is dropped along with the view. The
        // observers below repeat the same status handling.
        viewModel.contentDetailsResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.LOADING -> {
                }
                DataResult.SUCCESS -> {
                }
                DataResult.FAILURE -> {
                    // Failure messages are chosen in order: the network error text for an IO
                    // failure, then the server message if it is non-empty, then a generic text.
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.network_error_message)
                    } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                        showToast(result.errorMessage?.message!!)
                    } else {
                        showToast(R.string.something_went_wrong)
                    }
                }
                // A status of 0 is ignored, while a null result or any other unlisted status shows
                // the generic error toast.
                0 -> {
                }
                else -> {
                    showToast(R.string.something_went_wrong)
                }
            }
        }
    }

    // ---------- LiveData ----------
    private fun observeRemoveBookmark() {
        // Removal has no rollback on failure, unlike the add observers; success only sends the
        // analytics event.
        viewModel.removeBookmarkResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.LOADING -> {
                }
                DataResult.FAILURE -> {
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.network_error_message)
                    } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                        showToast(result.errorMessage?.message!!)
                    } else {
                        showToast(R.string.something_went_wrong)
                    }
                }
                DataResult.SUCCESS -> {
                    sendAnalyticsEvent("remove_bookmark_content")
                }
                0 -> {
                }
                else -> {
                    showToast(R.string.something_went_wrong)
                }
            }
        }
    }

    private fun observeBookmarkAdd() {
        viewModel.addBookmarkResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.LOADING -> {
                }
                DataResult.FAILURE -> {
                    // Reverts the bookmark flag that toggleBookmarkAnimation set to true before
                    // the request finished.
                    viewModel.isBookmarked.postValue(false)
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.network_error_message)
                    } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                        showToast(result.errorMessage?.message!!)
                    } else {
                        showToast(R.string.something_went_wrong)
                    }
                }
                DataResult.SUCCESS -> {
                    // Analytics is sent only once the server confirms the change, not at tap time.
                    sendAnalyticsEvent("add_bookmark_content")
                }
                0 -> {
                }
                else -> {
                    showToast(R.string.something_went_wrong)
                }
            }
        }
    }

    private fun observeRemoveLike() {
        // Like removal reports errors and sends analytics on success; isLiked is not changed here.
        viewModel.removeLikeResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.LOADING -> {
                }
                DataResult.FAILURE -> {
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.network_error_message)
                    } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                        showToast(result.errorMessage?.message!!)
                    } else {
                        showToast(R.string.something_went_wrong)
                    }
                }
                DataResult.SUCCESS -> {
                    sendAnalyticsEvent("remove_like_content")
                }
                0 -> {
                }
                else -> {
                    showToast(R.string.something_went_wrong)
                }
            }
        }
    }

    private fun observeLikeAdd() {
        viewModel.addLikeResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.LOADING -> {
                }
                DataResult.FAILURE -> {
                    // Reverts the optimistic like that toggleLikeAnimation set before the request
                    // finished.
                    viewModel.isLiked.postValue(false)
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.network_error_message)
                    } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                        showToast(result.errorMessage?.message!!)
                    } else {
                        showToast(R.string.something_went_wrong)
                    }
                }
                DataResult.SUCCESS -> {
                    sendAnalyticsEvent("add_like_content")
                }
                0 -> {
                }
                else -> {
                    showToast(R.string.something_went_wrong)
                }
            }
        }
    }

    private fun observeProgrammeRead() {
        // Success marks the current step read in the cached programme data. Any other status,
        // including null, is ignored.
        viewModel.markReadResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.LOADING -> {
                }
                DataResult.FAILURE -> {
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.network_error_message)
                    } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                        showToast(result.errorMessage?.message!!)
                    } else {
                        showToast(R.string.something_went_wrong)
                    }
                }
                DataResult.SUCCESS -> {
                    markProgrammeItemRead()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Sets isRead on contents[programmeIndex] of the content data, reposts it, and writes it back
     * through ContentDataUtils.updateReadStatus. Example: programmeIndex 1 with three contents
     * marks contents[1]; with only one content nothing is marked, but the data is still reposted.
     */
    private fun markProgrammeItemRead() {
        if (programmeIndex >= 0) {
            val dataResult = viewModel.contentData.value
            val contentList = dataResult?.data?.contents
            if (contentList != null && contentList.isNotEmpty()) {
                if (contentList.size > programmeIndex) {
                    contentList[programmeIndex].content.isRead = true
                }
            }
            // Reposting the same mutated object lets contentData observers see the changed flag.
            viewModel.contentData.postValue(dataResult)
            val programmeId = viewModel.programmeId.value
            if (programmeId != null && dataResult != null) {
                ContentDataUtils.updateReadStatus(programmeId, dataResult)
            }
        }
    }

    private fun observeMediaList() {
        // Null results, such as the one onBackPressed sets, fall into the empty else branch.
        viewModel.programmeMediaResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.LOADING -> {
                }
                DataResult.FAILURE -> {
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.network_error_message)
                    } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                        showToast(result.errorMessage?.message!!)
                    } else {
                        showToast(R.string.something_went_wrong)
                    }
                }
                DataResult.SUCCESS -> {
                    val dataResponse = (result.data as? DataMediaResult)
                    if (dataResponse != null) {
                        if (!dataResponse.results.isNullOrEmpty()) {
                            val media = (result.data as? DataMediaResult)?.results!!
                            // Read flags are copied from contentData first, so the list can show
                            // which steps are done.
                            val enriched = attachReadStatus(media)

                            // Inside a programme only the step after the current one is shown.
                            // Example: programmeIndex 2 with 5 results shows enriched[3] and the
                            // next-content card. programmeIndex 4 with 5 results has no next step,
                            // so the finished state and headerCard are shown instead.
                            if (programmeIndex >= 0) {
                                if (programmeIndex + 1 < (result.data as? DataMediaResult)?.results?.size!!) {
                                    val item = enriched[programmeIndex + 1]
                                    adapter?.submitList(arrayListOf(item))

                                    viewModel.programmeList.value = listOf(item)

                                    binding.labelThree.visibility = View.VISIBLE
                                    viewModel.hasNextContent.value = true
                                    binding.iconSix.visibility = View.VISIBLE
                                    binding.actionCard.visibility = View.VISIBLE
                                    binding.headerCard.visibility = View.GONE
                                    viewModel.isProgrammeFinished.value = false
                                } else {
                                    binding.labelThree.visibility = View.GONE
                                    viewModel.hasNextContent.value = false
                                    binding.iconSix.visibility = View.GONE
                                    binding.actionCard.visibility = View.GONE
                                    binding.headerCard.visibility = View.VISIBLE
                                    viewModel.isProgrammeFinished.value = true
                                }
                            } else {
                                // Outside a programme the full enriched list is shown, and every
                                // next and finished indicator is turned off.
                                adapter?.submitList(enriched)

                                viewModel.programmeList.value = enriched

                                binding.labelThree.visibility = View.GONE
                                viewModel.hasNextContent.value = false
                                binding.iconSix.visibility = View.GONE
                                binding.actionCard.visibility = View.GONE
                                binding.headerCard.visibility = View.GONE
                                viewModel.isProgrammeFinished.value = false
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Mutates the given items in place and returns the same list. For each item, the first
     * contentData entry with the same id supplies isRead; items with no match keep their own flag,
     * and a missing or empty contentData leaves all items unchanged.
     */
    private fun attachReadStatus(media: List<MediaContentData>): List<MediaContentData> {
        val dataResult = viewModel.contentData.value
        val contentList = dataResult?.data?.contents
        if (contentList != null && contentList.isNotEmpty()) {
            for (item in media) {
                val matches = contentList.filter { it.content.id == item.id }
                if (matches.isNotEmpty()) {
                    item.data.isRead = matches[0].content.isRead
                }
            }
        }
        return media
    }

    // ---------- Player ----------
    private fun startPlayer(url: String) {
        // Does nothing unless playWhenReady is true. releasePlayer stores the player's last
        // playWhenReady, so a player released while paused is not rebuilt until the play button
        // sets the flag to true again.
        if (viewModel.playWhenReady) {
            binding.mediaPlayer.visibility = View.VISIBLE
            // Seek back and seek forward steps are 10000 ms each.
            player =
                ExoPlayer.Builder(requireContext())
                    .setSeekBackIncrementMs(10000)
                    .setSeekForwardIncrementMs(10000)
                    .build()
            playerView.player = player
            player?.addListener(PlayerEventListener())
            val mediaItem = MediaItem.fromUri(url)
            player?.setMediaItem(mediaItem)
            player?.playWhenReady = viewModel.playWhenReady
            // Restores the item index and position saved by releasePlayer. Before the first
            // release, these are whatever the view model already holds.
            player?.seekTo(viewModel.currentItemIndex, viewModel.playbackPosition)
            player?.prepare()
        }
    }

    /**
     * Keeps the screen on only while media is actually playing.
     */
    private inner class PlayerEventListener : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            binding.mediaPlayer.keepScreenOn = isPlaying
        }
    }

    // ---------- Analytics, utility ----------
    private fun sendAnalyticsEvent(event: String) {
        // The arguments are re-read and the JSON re-parsed on every event, so the fields come from
        // the argument media, not from cached content bound on screen. Missing values are sent as
        // empty strings.
        val args = DocumentDetailsFragmentArgs.fromBundle(requireArguments())
        val contentId = args.contentId
        val isHome = args.isHome
        val mediaString = args.mediaContentString
        val media = mediaString?.let { parseMediaContent(it) }
        val analyticUtil = AnalyticUtil()
        analyticUtil.trackEvent(
            event,
            hashMapOf<String, Any>(
                "content_category" to (media?.data?.category_name ?: ""),
                "content_id" to (contentId ?: ""),
                "content_type" to (media?.data?.type ?: ""),
                "is_featured_content" to isHome,
                "content_title" to media?.data?.title?.get(0)?.text.orEmpty(),
                "content_language" to (ContentDataSession.getLanguage() ?: ""),
            ),
        )
    }

    /**
     * Binds one MediaContent to both the view model and the binding views, and records a content
     * view in analytics. It is called from the cache, argument or programme step path, possibly
     * more than once per screen.
     */
    private fun bindContent(
        content: MediaContent,
        isHome: Boolean,
    ) {
        ContentAnalytics().trackContentView(content, isHome)
        // Stored so onPlayButtonClick can check the video source.
        viewModel.mediaContent = content
        // Only the first title entry is used, and its text is asserted non-null.
        if (content.title.isNotEmpty()) {
            contentTitle = content.title[0].text!!
            viewModel.title.value = content.title[0].text
            binding.titleText.text = content.title[0].text
        }

        val programmeList: List<ProgrammeModelData>? = content.contents
        if (programmeList != null && programmeList.isNotEmpty()) {
            // A non-empty programme list asks the view model to load its contents.
            viewModel.loadProgrammeContents(programmeList)
        }

        // Only the first author entry is shown; the subtitle is left unchanged when there is no
        // author.
        if (content.author != null && content.author.isNotEmpty()) {
            binding.subtitleText.text = content.author[0].text
            viewModel.subtitle.value = content.author[0].text
        }

        val cover: Image? = content.cover_image
        // skipMemoryCache combined with DiskCacheStrategy.ALL keeps the image in the disk cache
        // only.
        if (cover?.url != null) {
            Glide.with(binding.iconOne.context)
                .load(cover.url)
                .placeholder(R.drawable.content_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(binding.iconOne)
        }

        // The description is HTML rendered through the template helper. The background and
        // scrollbar settings below apply whether or not a description exists.
        if (content.description?.isNotEmpty() == true) {
            content.description?.let { html ->
                val webView = binding.contentWebView
                webView.loadTemplateHtml(requireContext(), html)
            }
        }
        // A fully transparent background lets the page sit on the screen's own background.
        binding.contentWebView.setBackgroundColor(0x00000000)
        binding.contentWebView.isHorizontalScrollBarEnabled = false
        binding.contentWebView.isVerticalScrollBarEnabled = false

        // Any non-empty video source goes to bindVideo. With no source, the player, iconSeven and
        // secondWebView are hidden.
        if (content.video_source?.isNotEmpty() == true) {
            bindVideo(content, isHome)
        } else {
            binding.mediaPlayer.visibility = View.GONE
            binding.iconSeven.visibility = View.GONE
            binding.secondWebView.visibility = View.GONE
        }

        // Reviewer details are looked up through ContentDataUtils by id. Without an id iconNine is
        // hidden; with an id but no stored author, only iconNine is shown.
        val reviewer = content.reviewed_by.id
        if (!reviewer.isNullOrEmpty()) {
            binding.iconNine.visibility = View.VISIBLE
            val reviewerData = ContentDataUtils.getAuthorById(reviewer)
            if (reviewerData?.data != null) {
                // The reviewer name is the first fullname entry, and the avatar is circle-cropped.
                if (reviewerData.data!!.fullname.isNotEmpty()) {
                    binding.statusText.text = reviewerData.data!!.fullname[0].text
                }
                if (reviewerData.data!!.avatar != null) {
                    val avatar: Image? = reviewerData.data!!.avatar
                    Glide.with(binding.iconEight.context)
                        .load(avatar?.url)
                        .placeholder(R.drawable.avatar_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .skipMemoryCache(true)
                        .into(binding.iconEight)
                }
                // The reviewer bio uses plain loadHtml, not the template helper used for the
                // content description.
                binding.thirdWebView.setBackgroundColor(0x00000000)
                binding.thirdWebView.isHorizontalScrollBarEnabled = false
                binding.thirdWebView.isVerticalScrollBarEnabled = false
                if (reviewerData.data!!.description?.isNotEmpty() == true && reviewerData.data!!.description != null) {
                    reviewerData.data!!.description?.let { html ->
                        val webView = binding.thirdWebView
                        webView.loadHtml(html)
                    }
                }
            }
        } else {
            binding.iconNine.visibility = View.GONE
        }
    }

    /**
     * The body starts with blank lines and a marker line, so the user types above the device and
     * content details appended below it.
     */
    private fun sendFeedback() {
        AnalyticUtil().trackEvent(
            "content_feedback_initiated",
        )
        val start =
            "\n\n\n---- Write above the line ----\n" +
                "User email: ${AccountSession.getEmail()}\n" +
                "App Version: $appVersionName\n" +
                "Device OS: Android-${android.os.Build.VERSION.RELEASE}\n" +
                "Device: ${android.os.Build.MANUFACTURER}-${android.os.Build.MODEL}\n" +
                "Content ID: ${viewModel.contentId}\n" +
                "Content title: $contentTitle"
        sendFeedbackEmail(start)
    }

    /**
     * Records is_landscape for the fullscreen button, then prepares the cover for "File" sources
     * or a thumbnail for "Youtube" sources. Any other value only sets the landscape flag.
     */
    private fun bindVideo(
        content: MediaContent,
        isHome: Boolean,
    ) {
        viewModel.isLandscape = content.is_landscape
        var source = content.video_source ?: ""
        if (source == "File") {
            videoUrl = if (!content.video.url.isNullOrEmpty()) content.video.url else ""
            // viewModel.videoUrl is the value the lifecycle callbacks check before starting
            // playback.
            viewModel.videoUrl = content.video.url
            val cover: Image? = content.cover_image
            if (cover?.url != null) {
                Glide.with(binding.iconOne.context)
                    .load(cover.url)
                    .placeholder(R.drawable.content_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(binding.iconOne)
            }
        } else if (source == "Youtube") {
            binding.iconFive.visibility = View.GONE
            if (!content.video_id.isNullOrEmpty()) {
                // The thumbnail URL comes from a string resource formatted with video_id; nothing
                // is loaded if the id is empty.
                val videoUrl: String = getString(R.string.youtube_thumbnail_url, content.video_id)
                Glide.with(binding.iconOne.context)
                    .load(videoUrl)
                    .placeholder(R.drawable.content_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(binding.iconOne)
            }
        }
    }

    /**
     * The mailto SENDTO selector limits the send intent to apps that handle mailto, while
     * ACTION_SEND still carries the recipient, subject and body. The intent is shown through a
     * chooser.
     */
    private fun sendFeedbackEmail(text: String?) {
        val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
        emailSelectorIntent.data = Uri.parse("mailto:")
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@wellness.example"))
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Acme Health Android Application Feedback for Content",
        )
        emailIntent.putExtra(Intent.EXTRA_TEXT, text)
        emailIntent.selector = emailSelectorIntent
        try {
            requireActivity()
                .startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_chooser_title)))
        } catch (ex: ActivityNotFoundException) {
            // If no activity can handle the intent, the exception is only logged and the user sees
            // no message.
            ex.printStackTrace()
        }
    }

    private fun lockLandscape() {
        // Sensor landscape follows the device between the two landscape directions.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    private fun unlockOrientation() {
        // Forces portrait rather than restoring the previous orientation.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun anchorPlayerToTop() {
        // All four sides are constrained to footerLayout so the player fills it in fullscreen. The
        // layout params must be reassigned for the change to apply.
        val lp = binding.mediaPlayer.layoutParams as ConstraintLayout.LayoutParams
        lp.topToTop = binding.footerLayout.id
        lp.startToStart = binding.footerLayout.id
        lp.endToEnd = binding.footerLayout.id
        lp.bottomToBottom = binding.footerLayout.id
        binding.mediaPlayer.layoutParams = lp
    }

    private fun anchorPlayerToCover() {
        val lp = binding.mediaPlayer.layoutParams as ConstraintLayout.LayoutParams
        // The same four constraints are set back to thumbnailCard, placing the player over the
        // cover.
        lp.topToTop = binding.thumbnailCard.id
        lp.startToStart = binding.thumbnailCard.id
        lp.endToEnd = binding.thumbnailCard.id
        lp.bottomToBottom = binding.thumbnailCard.id
        binding.mediaPlayer.layoutParams = lp
    }

    private fun toggleLikeAnimation() {
        // Only an explicit false adds a like; true or null takes the remove path. The flag is set
        // to true before the request completes, and observeLikeAdd reverts it on failure.
        if (viewModel.isLiked.value == false) {
            performHapticFeedback(requireContext())
            viewModel.addLike(contentType())
            viewModel.isLiked.postValue(true)
            binding.loadingAnimation.visibility = View.VISIBLE
            // The animation starts from a fixed minimum frame set here.
            binding.loadingAnimation.setMinFrame(27)
            binding.loadingAnimation.playAnimation()
            binding.loadingAnimation.addAnimatorListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // The listener hides the view and removes itself, so repeated likes do not
                    // stack listeners.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.loadingAnimation.visibility = View.GONE
                        binding.loadingAnimation.removeAnimatorListener(this)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                },
            )
        } else {
            viewModel.removeLike(contentType())
        }
    }

    private fun toggleBookmarkAnimation() {
        // Follows the same optimistic flow as likes: an explicit false adds, anything else
        // removes, and observeBookmarkAdd reverts the flag on failure.
        if (viewModel.isBookmarked.value == false) {
            performHapticFeedback(requireContext())
            viewModel.addBookmark(contentType())
            viewModel.isBookmarked.postValue(true)
            binding.emptyAnimation.visibility = View.VISIBLE
            binding.emptyAnimation.playAnimation()
            binding.emptyAnimation.addAnimatorListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.emptyAnimation.visibility = View.GONE
                        binding.emptyAnimation.removeAnimatorListener(this)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                },
            )
        } else {
            viewModel.removeBookmark(contentType())
        }
    }

    /**
     * Returns "" when the package lookup fails or versionName is null. It is used only in the
     * feedback body.
     */
    private val appVersionName: String
        get() {
            return try {
                val pInfo: PackageInfo? =
                    requireContext().packageManager?.getPackageInfo(
                        requireContext().packageName,
                        0,
                    )
                pInfo?.versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

    /**
     * Gives "programme" only for a programme opened at its top level (isProgramme true,
     * isContentInsideProgramme false); every other combination gives "content". The value is sent
     * with like, bookmark and details requests.
     */
    private fun contentType(): String {
        val isProgramme = DocumentDetailsFragmentArgs.fromBundle(requireArguments()).isProgramme
        val isProgrammeInner =
            DocumentDetailsFragmentArgs.fromBundle(requireArguments()).isContentInsideProgramme

        return if (!isProgramme) {
            "content"
        } else if (isProgramme && !isProgrammeInner) {
            "programme"
        } else {
            "content"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the view exists, so the back callback is registered once per
        // fragment instance.
        enableBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the data binding
        binding = FragmentDocumentDetailsBinding.inflate(inflater, container, false)

        // The same handler instance goes to the binding and to the Compose screen.
        val eventHandler = EventHandler()
        binding.setEventHandler(eventHandler)
        binding.setViewModel(viewModel)
        // The binding's lifecycleOwner is the fragment itself, not the view lifecycle.
        binding.lifecycleOwner = this
        val isProgramme = DocumentDetailsFragmentArgs.fromBundle(requireArguments()).isProgramme
        val isProgrammeInner =
            DocumentDetailsFragmentArgs.fromBundle(requireArguments()).isContentInsideProgramme
        binding.setFlagOne(isProgramme)
        binding.setFlagTwo(isProgrammeInner)

        // Order matters here. loadContent needs the inflated binding and sets programmeIndex,
        // which the Compose screen below receives, and playerView must be set before any lifecycle
        // callback starts the player.
        loadContent()
        setupFeedbackButton()
        playerView = binding.mediaPlayer
        viewModel.fetchContentDetails(contentType())
        observeMediaList()
        observeContentError()
        observeProgrammeRead()
        observeRemoveBookmark()
        observeRemoveLike()
        observeBookmarkAdd()
        observeLikeAdd()
        applyFadeTransition()

        // The Compose screen receives the shouldShow flags and programmeIndex as they stand when
        // setContent runs.
        return ComposeView(requireContext()).apply {
            val flags = shouldShow(isProgramme, isProgrammeInner)
            setContent {
                providerTheme {
                    ProgramDetailsScreen(eventHandler, viewModel, flags, isProgramme, programmeIndex)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Below API 24 the player starts on every resume if a video URL exists. From API 24,
        // onResume starts it only when no player exists and the video was started, so it does not
        // build a second player after onStart has already built one.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N || (player == null && viewModel.isVideoStarted.value == true)) && !viewModel.videoUrl.isNullOrEmpty()) {
            startPlayer(viewModel.videoUrl!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // From API 24 playback starts in onStart, and only after the play button has set
        // isVideoStarted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            !viewModel.videoUrl.isNullOrEmpty() &&
            viewModel.isVideoStarted.value == true
        ) {
            startPlayer(viewModel.videoUrl!!)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the start calls: from API 24 the player is released in onStop, below it in
        // onPause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    /**
     * Clears the shared view-model fields that would otherwise carry this screen's subtitle,
     * programme list and media result into later screens. It then returns true under the bookmark
     * changes key through returnResult.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.subtitle.value = null
        viewModel.isDetailsOpen.value = false
        viewModel.programmeList.value = null
        viewModel.programmeMediaResult.value = null
        returnResult("NavContracts.bookmark.changes", true)
    }

    private fun releasePlayer() {
        // Saves play state, position and item index into the view model before release, so
        // startPlayer can resume from them. Nulling the field lets the lifecycle checks build a
        // new player later.
        if (player != null) {
            viewModel.playWhenReady = player!!.playWhenReady
            viewModel.playbackPosition = player!!.currentPosition
            viewModel.currentItemIndex = player!!.currentMediaItemIndex
            player!!.release()
            player = null
        }
    }
}
