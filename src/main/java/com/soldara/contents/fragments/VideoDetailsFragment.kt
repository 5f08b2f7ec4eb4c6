/*
 * Displays one media content item (title, author, cover, HTML description and reviewer block) and
 * plays its video in an in-page ExoPlayer or as a YouTube iframe in a WebView. Content comes from
 * a cache looked up by the content id in the arguments, falling back to JSON passed in the same
 * arguments, and is bound when the view is created. Like and bookmark taps update view-model flags
 * at once and start requests; their LiveData results are observed to log analytics, undo the flag
 * on failure and show toasts. The player is built and released across lifecycle callbacks, with
 * its play flag, item index and offset saved in the view model so playback resumes where it
 * stopped.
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
import android.webkit.WebChromeClient
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.soldara.contents.R
import com.soldara.contents.databinding.FragmentContentDetailsBinding
import com.soldara.contents.utils.ContentAnalytics
import com.soldara.contents.utils.ContentDataUtils
import com.soldara.contents.utils.loadHtmlBase64
import com.soldara.contents.utils.loadTemplateHtml
import com.soldara.contents.utils.performHapticFeedback
import com.soldara.contents.viewmodels.VideoDetailsViewModel
import com.soldara.contents.viewmodels.VideoDetailsViewModelFactory
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.returnResult
import com.solreren.repository.contents.MediaContent
import com.solreren.repository.contents.MediaContentData
import com.solreren.repository.core.model.DataResult
import java.util.HashMap

/**
 * Reads contentId, isHome and mediaContentString from its navigation arguments; requireArguments
 * means it must be created with an arguments bundle.
 */
class VideoDetailsFragment : BaseFragment() {
    lateinit var binding: FragmentContentDetailsBinding
    /**
     * The view model is keyed to the content id; the factory runs on first access in onCreateView,
     * when the arguments are already attached.
     */
    private val viewModel by viewModels<VideoDetailsViewModel>(factoryProducer = {
        VideoDetailsViewModelFactory(
            getContentId()
        )
    })

    /**
     * Non-null only between playVideo and releasePlayer; onResume checks for null to decide
     * whether a player still has to be built.
     */
    private var exoPlayer: ExoPlayer? = null

    private lateinit var playerView: PlayerView
    /**
     * Copied from the first title entry in bindContent and written into the feedback email body;
     * stays empty if the content has no title.
     */
    private var contentTitle: String = ""

    private var videoUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFadeTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before loadContent runs, because bindContent writes straight into
        // its views.
        binding = FragmentContentDetailsBinding.inflate(inflater)

        binding.setEventHandler(EventHandler())
        // Lets layout expressions follow LiveData from the view model set on the next line.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        playerView = binding.playerView

        loadContent() // Content Details
        setupFullscreenButton()
        enableBackCallback()
        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again if the view is recreated.
        observeContentStatus()
        observeRemoveLike()
        observeRemoveBookmark()
        observeAddBookmark()
        observeAddLike()

        enableBackCallback()

        return binding.root
    }

    private fun observeContentStatus() {
        viewModel.engagementDetails.observe(viewLifecycleOwner) { result ->
            onContentStatusResult(result)
        }
    }

    private fun observeRemoveLike() {
        viewModel.likeRemove.observe(viewLifecycleOwner) { result ->
            onRemoveLikeResult(result)
        }
    }

    private fun observeRemoveBookmark() {
        viewModel.bookmarkRemove.observe(viewLifecycleOwner) { result ->
            onRemoveBookmarkResult(result)
        }
    }

    private fun observeAddBookmark() {
        viewModel.bookmarkAdd.observe(viewLifecycleOwner) { result ->
            onAddBookmarkResult(result)
        }
    }

    private fun observeAddLike() {
        viewModel.likeAdd.observe(viewLifecycleOwner) { result ->
            onAddLikeResult(result)
        }
    }


    /**
     * Builds a player only when the view model says playback should run, so a video paused before
     * the fragment stopped stays unloaded on return. seekTo takes viewModel.position as the media
     * item index and viewModel.duration as the offset in milliseconds, matching how releasePlayer
     * stores them: index 0 and 42000 restart the clip 42 seconds in. Seek back and forward steps
     * are 10000 ms each.
     */
    private fun playVideo(source: String) {
        if (viewModel.isPlaying) {
            binding.playerView.visibility = View.VISIBLE
            exoPlayer = ExoPlayer.Builder(requireContext())
                .setSeekBackIncrementMs(10 * 1000)
                .setSeekForwardIncrementMs(10 * 1000)
                .build()
            playerView.player = exoPlayer
            exoPlayer?.addListener(PlayerEventListener())

            val mediaItem = MediaItem.fromUri(source)
            exoPlayer?.setMediaItem(mediaItem)
            // Always true here because of the guard above, so playback starts as soon as the
            // player is ready.
            exoPlayer?.playWhenReady = viewModel.isPlaying
            exoPlayer?.seekTo(viewModel.position, viewModel.duration)
            // prepare comes last so the media item and start position are set before loading
            // begins.
            exoPlayer?.prepare()
        }
    }

    private inner class PlayerEventListener : Player.Listener {
        /**
         * Keeps the screen awake only while frames are playing, so pausing or buffering lets the
         * device sleep again.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            binding.playerView.keepScreenOn = isPlaying
        }
    }

    /**
     * Reads the arguments on every call and parses the passed JSON again, so category, type and
     * title come from the argument payload rather than the cached content used for display; each
     * missing field is logged as an empty string.
     */
    private fun logContentEvent(eventName: String) {
        val contentId = getContentId()
        val isHome = VideoDetailsFragmentArgs.fromBundle(requireArguments()).isHome
        val mediaContentStr = VideoDetailsFragmentArgs.fromBundle(requireArguments()).mediaContentString
        val mediaContent = mediaContentStr?.let { parseMediaContent(it) }

        val analyticsUtil = AnalyticUtil()
        analyticsUtil.trackEvent(
            eventName,
            HashMap<String, Any>().apply {
                put("content_category", mediaContent?.data?.category_name ?: "")
                put("content_id", contentId ?: "")
                put("content_type", mediaContent?.data?.type ?: "")
                put("is_featured_content", isHome)
                put("content_title", mediaContent?.data?.title?.firstOrNull()?.text ?: "")
                put("content_language", ContentDataSession.getLanguage() ?: "")
            }
        )
    }

    /**
     * Saves the player's state before releasing it: playWhenReady into isPlaying, current position
     * in ms into duration and current item index into position, the pair playVideo's seekTo reads
     * back. Without a player the view model is left unchanged, but the reference is cleared either
     * way.
     */
    private fun releasePlayer() {
        exoPlayer?.let {
            viewModel.isPlaying = it.playWhenReady
            viewModel.duration = it.currentPosition
            viewModel.position = it.currentMediaItemIndex
            it.release()
        }
        exoPlayer = null
    }

    /**
     * Builds an ACTION_SEND intent with recipient, subject and body, plus an ACTION_SENDTO mailto:
     * selector so the chooser offers only email apps. If no app can handle it, the exception is
     * printed and nothing else happens.
     */
    private fun sendFeedbackEmail(feedbackData: String) {
        val selectorIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
        }
        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@contentapp.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Sample Health Android Application Feedback for Content")
            putExtra(Intent.EXTRA_TEXT, feedbackData)
            selector = selectorIntent
        }

        try {
            requireActivity().startActivity(Intent.createChooser(emailIntent, getString(R.string.d)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }


    // ----------------------- Event Handler ---------------------------
    inner class EventHandler {
        /**
         * Called from layout click bindings through setEventHandler; closing behaves like the back
         * button, including leaving fullscreen mode first.
         */
        fun onCloseClick() {
            onBackPressed()
        }

        /**
         * Only the "File" and "Youtube" source strings do anything; any other value, or no loaded
         * content, makes the tap a no-op.
         */
        fun onPlayClick() {
            val isPlayVideo = viewModel.mediaContent?.video_source ?: ""
            if (isPlayVideo == "File") {
                // Both flags are set before playVideo because it returns early when isPlaying is
                // false, and likeField is what onStart and onResume check to rebuild the player
                // after the fragment comes back.
                viewModel.isPlaying = true
                viewModel.likeField.set(true)
                viewModel.source?.let { playVideo(it) }
            } else if(isPlayVideo == "Youtube") {
                val youtubeID = viewModel.mediaContent?.video_id
                if(!youtubeID.isNullOrEmpty()) {
                    loadYoutubeVideo(youtubeID)
                }
            }
        }

        fun onLikeClick() {
            animateLike()
        }

        fun onBookmarkClick() {
            animateBookmark()
        }

        fun onFeedbackClick() {
            openFeedback()
        }
    }

    // ----------------------- HELPER METHODS ---------------------------


    override fun onResume() {
        // Below API 24 the player is built here, paired with the release in onPause. From API 24
        // this only acts when playback was requested but no player exists yet, so the player
        // already built in onStart is not duplicated.
        super.onResume()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N ||
            (exoPlayer == null && viewModel.likeField.get() == true)
        ) {
            val source = viewModel.source
            if (!source.isNullOrEmpty()) {
                playVideo(source)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // From API 24 the player lives from onStart to onStop, so it keeps running while the
        // fragment is visible but paused, such as in multi-window mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val source = viewModel.source
            if (!source.isNullOrEmpty() && viewModel.likeField.get() == true) {
                playVideo(source)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        // Before API 24 the release happens as early as onPause, mirroring the creation in
        // onResume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    /**
     * Records a content view, hands the content to the view model for playback and feedback, then
     * fills the views; title and author use only the first entry of their lists.
     */
    private fun bindContent(content: MediaContent, isHome: Boolean) {
        ContentAnalytics().trackContentView(content, isHome)
        viewModel.mediaContent = content
        if (content.title.isNotEmpty()) {
            binding.titleText.text = content.title[0].text
            contentTitle = content.title[0].text
        }
        if (content.author.isNotEmpty()) {
            binding.authorText.text = content.author[0].text
        }

        // A missing is_landscape value counts as false, so the fullscreen button will not rotate
        // the screen for this item.
        viewModel.isFullscreen = content.is_landscape ?: false

        // Video Details
        val videoSource = content.video_source ?: ""
        // For file videos the URL goes to viewModel.source, read by onPlayClick, onStart and
        // onResume; a null URL makes onPlayClick skip playback, and a null or empty one makes
        // onStart and onResume skip it.
        if (videoSource == "File") {
            videoUrl = if (!content.video.url.isNullOrEmpty()) {
                content.video.url
            } else {
                ""
            }
            viewModel.source = content.video.url
            // The cover is drawn into the view bound as bookmarkButton, which is also the box
            // layoutPlayerInline pins the player to.
            content.cover_image?.url?.let {
                Glide.with(binding.bookmarkButton.context)
                    .load(it)
                    .placeholder(R.drawable.s)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(binding.bookmarkButton)
            }
        }
        else if (videoSource == "Youtube") {
            // YouTube items hide the regular cover and load a thumbnail whose URL comes from
            // formatting the string resource with the video id.
            binding.coverImage.visibility = View.GONE
            if(!content.video_id.isNullOrEmpty()) {
                val imageUrl = getString(R.string.l, content.video_id)

                Glide.with(binding.bookmarkButton.context)
                    .load(imageUrl)
                    .placeholder(R.drawable.s)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(binding.bookmarkButton)
            }
        }

        // Content Details
        if (content.description.isNotEmpty()) {
            binding.descriptionWebView.loadTemplateHtml(requireContext(), content.description)
        }
        // Transparent background and no scrollbars let the HTML blend into the layout; these are
        // applied even when there is no description.
        binding.descriptionWebView.setBackgroundColor(0x00000000)
        binding.descriptionWebView.setHorizontalScrollBarEnabled(false)
        binding.descriptionWebView.setVerticalScrollBarEnabled(false)

        // Reviewer Details
        val reviewId = content.reviewed_by.id
        // The reviewer block is filled only when the reviewed_by id resolves through
        // ContentDataUtils; otherwise its views keep their layout defaults.
        if(!reviewId.isNullOrEmpty()) {
            val author = ContentDataUtils.getAuthorById(reviewId)
            author?.data?.let {
                if (it.fullname.isNotEmpty()) {
                    // The reviewer's first name entry goes into likeCountText and the
                    // circle-cropped avatar into playButton.
                    binding.likeCountText.text = it.fullname.get(0).text
                }
                it.avatar?.let { avatar ->
                    Glide.with(binding.playButton.context)
                        .load(avatar.url)
                        .placeholder(R.drawable.j)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .skipMemoryCache(true)
                        .into(binding.playButton)
                }

                binding.transcriptWebView.setBackgroundColor(0x00000000)
                binding.transcriptWebView.setHorizontalScrollBarEnabled(false)
                binding.transcriptWebView.setVerticalScrollBarEnabled(false)
                if (it.description.isNotEmpty()) {
                    binding.transcriptWebView.loadHtmlBase64(it.description)
                }
            }
        }
    }

    /**
     * Shows the WebView and loads an iframe embed with autoplay on, sound on, the JS API enabled
     * and player controls hidden. The YouTube base URL gives the inline HTML that origin, and
     * dropping the user-gesture requirement lets the autoplay parameter take effect.
     */
    fun loadYoutubeVideo(youtubeID: String) {
        binding.webContentView.visibility = View.VISIBLE
        binding.webContentView.settings.javaScriptEnabled = true

        val videoUrl =
            "<iframe id=\"ytplayer\" type=\"text/html\" width=\"100%\" height=\"100%\"\n"+
                    "  src=\"https://www.youtube.com/embed/$youtubeID?autoplay=1&mute=0&enablejsapi=1&controls=0\""+
                    " allow=\"autoplay;\" frameborder=\"0\" ></iframe>"

        binding.webContentView.loadDataWithBaseURL("https://www.youtube.com", videoUrl, "text/html", "utf-8", null);
        binding.webContentView.webChromeClient = WebChromeClient()
        binding.webContentView.settings.mediaPlaybackRequiresUserGesture = false
    }

    /**
     * Places user email, app version, OS release, maker and model, content id and title below a
     * few blank lines and a marker line, so the user types the message above the marker.
     */
    private fun composeFeedbackEmail() {
        AnalyticUtil().trackEvent("content_feedback_initiated")
        val userEmail = AccountSession.getEmail()
        val appVersion = getAppVersion()
        val osVersion = "Android-${Build.VERSION.RELEASE}"
        val deviceModel = "${Build.MANUFACTURER}-${Build.MODEL}"

        val feedbackData = "\n\n\n---- Write above the line ----" +
                "\nUser email: $userEmail" +
                "\nApp Version: $appVersion" +
                "\nDevice OS: $osVersion" +
                "\nDevice: $deviceModel" +
                "\nContent ID: ${viewModel.contentId}" +
                "\nContent title: $contentTitle"

        sendFeedbackEmail(feedbackData)
    }

    private fun setLandscapeOrientation() {
        // SENSOR_LANDSCAPE lets either landscape direction follow the sensor, while the portrait
        // setter locks a single orientation.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    private fun setPortraitOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Pins all four sides of the player to overlayLayout so it fills that container; reassigning
     * layoutParams makes the new constraints take effect. layoutPlayerInline undoes this by
     * pinning to the cover view.
     */
    private fun layoutPlayerFullscreen() {
        val params = playerView.layoutParams as ConstraintLayout.LayoutParams
        params.topToTop = binding.overlayLayout.id
        params.bottomToBottom = binding.overlayLayout.id
        params.leftToLeft = binding.overlayLayout.id
        params.rightToRight = binding.overlayLayout.id
        playerView.layoutParams = params
    }

    private fun layoutPlayerInline() {
        val params = playerView.layoutParams as ConstraintLayout.LayoutParams
        params.topToTop = binding.bookmarkButton.id
        params.bottomToBottom = binding.bookmarkButton.id
        params.leftToLeft = binding.bookmarkButton.id
        params.rightToRight = binding.bookmarkButton.id
        playerView.layoutParams = params
    }

    /**
     * Only an explicit false counts as not liked; true or a not-yet-loaded null goes to
     * removeLike. The flag is set to true at once, and onAddLikeResult posts false back if the
     * request fails. The animation starts at frame 27, and its listener hides the view and
     * detaches itself at the end so repeated likes do not stack listeners.
     */
    private fun animateLikeToggle() {
        if (viewModel.liked.value == false) {
            performHapticFeedback(requireContext())
            viewModel.addLike()
            viewModel.liked.postValue(true)

            binding.likeAnimation.visibility = View.VISIBLE
            binding.likeAnimation.setMinFrame(27)
            binding.likeAnimation.playAnimation()
            binding.likeAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    binding.likeAnimation.visibility = View.GONE
                    binding.likeAnimation.removeAnimatorListener(this)
                }
            })
        } else {
            viewModel.removeLike()
        }
    }

    // Animation Function
    private fun animateBookmarkToggle() {
        // Same pattern as the like toggle, using the download animation from its first frame;
        // onAddBookmarkResult posts false back if the request fails.
        if (viewModel.bookmarked.value == false) {
            performHapticFeedback(requireContext())
            viewModel.addBookmark()
            viewModel.bookmarked.postValue(true)

            binding.downloadAnimation.visibility = View.VISIBLE
            binding.downloadAnimation.playAnimation()
            binding.downloadAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    binding.downloadAnimation.visibility = View.GONE
                    binding.downloadAnimation.removeAnimatorListener(this)
                }
            })
        } else {
            viewModel.removeBookmark()
        }
    }

    /**
     * Returns an empty string when the package lookup fails or gives no version name.
     */
    private fun getAppVersion(): String {
        return try {
            val pInfo: PackageInfo? = requireContext().packageManager?.getPackageInfo(requireContext().packageName, 0)
            pInfo?.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * Throws if the fragment has no arguments bundle; the id itself may be null.
     */
    private fun getContentId(): String? = VideoDetailsFragmentArgs.fromBundle(requireArguments()).contentId

    /**
     * Returns null for malformed JSON after printing the stack trace; callers treat null as no
     * passed content.
     */
    private fun parseMediaContent(json: String): MediaContentData? {
        return try {
            Gson().fromJson(json, MediaContentData::class.java)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Prefers cached content for the id and falls back to the argument JSON only when the cache
     * has nothing; an empty JSON string is not parsed. With a null content id nothing is bound,
     * even if JSON was passed.
     */
    private fun loadContent() {
        val contentId = getContentId()
        val isHome = VideoDetailsFragmentArgs.fromBundle(requireArguments()).isHome
        val mediaContentString = VideoDetailsFragmentArgs.fromBundle(requireArguments()).mediaContentString
        val mediaContent = mediaContentString?.let {  if(it.isNotEmpty()) parseMediaContent(it) else null }

        contentId?.let {
            val cachedContent = ContentDataUtils.getContentWithId(it, isHome)
            cachedContent?.data?.let { content ->
                bindContent(content, isHome)
            } ?: run {
                mediaContent?.data?.let { data ->
                    bindContent(data, isHome)
                }
            }
        }
    }

    /**
     * Toggles a fullscreen mode tracked in bookmarkField. Entering always sets the flag but
     * rotates and stretches the player only when isFullscreen is true: with it false, the first
     * tap just sets the flag and the second still forces portrait and the inline layout.
     */
    private fun setupFullscreenButton() {
        binding.root.findViewById<ImageButton>(R.id.r)?.setOnClickListener {
            if (viewModel.bookmarkField.get() != true) {
                if (viewModel.isFullscreen) {
                    setLandscapeOrientation()
                    layoutPlayerFullscreen()
                }
                viewModel.bookmarkField.set(true)
            } else {
                viewModel.bookmarkField.set(false)
                setPortraitOrientation()
                layoutPlayerInline()
            }
        }
    }


    // ----------------------- EVENTS HANDLER ---------------------------

    private fun openFeedback() {
        composeFeedbackEmail()
    }

    private fun animateLike() {
        animateLikeToggle()
    }

    private fun animateBookmark() {
        animateBookmarkToggle()
    }

    /**
     * Loading, success and a status of 0 need no action. A failure with ERROR_IO_EXCEPTION shows
     * R.string.h, otherwise the server message if it has text, else R.string.j; any other status
     * also shows R.string.j.
     */
    private fun onContentStatusResult(result: DataResult<*>?) {
        when (result?.status) {
            DataResult.LOADING, DataResult.SUCCESS -> return
            0 -> return
            DataResult.FAILURE -> {
                if (result?.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    showToast(R.string.h)
                } else {
                    val error = result?.errorMessage?.message
                    if (error.isNullOrEmpty().not()) {
                        showToast(error!!)
                    } else {
                        showToast(R.string.j)
                    }
                }
            }
            else -> showToast(R.string.j)
        }
    }

    /**
     * Success logs the analytics event; failure handling matches onContentStatusResult and, unlike
     * the add handlers, leaves the liked flag as it is.
     */
    private fun onRemoveLikeResult(result: DataResult<*>?) {
        when (result?.status) {
            DataResult.LOADING -> return
            0 -> return
            DataResult.SUCCESS -> {
                logContentEvent("remove_like_content")
            }
            DataResult.FAILURE -> {
                if (result?.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    showToast(R.string.h)
                } else {
                    val error = result?.errorMessage?.message
                    if (error.isNullOrEmpty().not()) {
                        showToast(error!!)
                    } else {
                        showToast(R.string.j)
                    }
                }
            }
            else -> showToast(R.string.j)
        }
    }

    /**
     * Same handling as onRemoveLikeResult, logging remove_bookmark_content on success and leaving
     * the bookmarked flag unchanged on failure.
     */
    private fun onRemoveBookmarkResult(result: DataResult<*>?) {
        when (result?.status) {
            DataResult.LOADING -> return
            0 -> return
            DataResult.SUCCESS -> {
                logContentEvent("remove_bookmark_content")
            }
            DataResult.FAILURE -> {
                if (result?.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    showToast(R.string.h)
                } else {
                    val error = result?.errorMessage?.message
                    if (error.isNullOrEmpty().not()) {
                        showToast(error!!)
                    } else {
                        showToast(R.string.j)
                    }
                }
            }
            else -> showToast(R.string.j)
        }
    }

    private fun onAddBookmarkResult(result: DataResult<*>?) {
        when (result?.status) {
            DataResult.LOADING -> return
            0 -> return
            DataResult.SUCCESS -> {
                logContentEvent("add_bookmark_content")
            }
            DataResult.FAILURE -> {
                // Undoes the true posted in animateBookmarkToggle before reporting the error.
                viewModel.bookmarked.postValue(false)
                if (result?.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    showToast(R.string.h)
                } else {
                    val error = result?.errorMessage?.message
                    if (error.isNullOrEmpty().not()) {
                        showToast(error!!)
                    } else {
                        showToast(R.string.j)
                    }
                }
            }
            else -> showToast(R.string.j)
        }
    }

    private fun onAddLikeResult(result: DataResult<*>?) {
        when (result?.status) {
            DataResult.LOADING -> return
            0 -> return
            DataResult.SUCCESS -> {
                logContentEvent("add_like_content")
            }
            DataResult.FAILURE -> {
                // Undoes the true posted in animateLikeToggle before reporting the error.
                viewModel.liked.postValue(false)
                if (result?.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    showToast(R.string.h)
                } else {
                    val error = result?.errorMessage?.message
                    if (error.isNullOrEmpty().not()) {
                        showToast(error!!)
                    } else {
                        showToast(R.string.j)
                    }
                }
            }
            else -> showToast(R.string.j)
        }
    }

    /**
     * In fullscreen mode, back only restores the portrait inline player and returns without
     * calling returnResult; otherwise it passes true under the bookmark-changes key through
     * returnResult.
     */
    override fun onBackPressed() {
        if (viewModel.bookmarkField.get() == true) {
            playerView.visibility = View.VISIBLE
            viewModel.bookmarkField.set(false)
            setPortraitOrientation()
            layoutPlayerInline()
            return
        } else {
            returnResult("NavContracts.bookmark.changes", true)
        }
    }
}
