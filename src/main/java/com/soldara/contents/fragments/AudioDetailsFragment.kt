/*
 * Shows one audio content item (title, author, cover, HTML description and reviewer details) and
 * handles like, bookmark, play and feedback-email actions on it. The item comes from the
 * navigation arguments: the content id is looked up through ContentDataUtils, and a JSON
 * MediaContentData argument parsed with Gson is the fallback. Like and bookmark taps set the
 * view-model flag at once and play an animation. The view model's result LiveData are observed; a
 * failed add resets the flag and shows a toast, and a success sends an analytics event built from
 * the same arguments. Leaving the screen hands a result flag back through returnResult.
 */
package com.soldara.contents.fragments

import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.soldara.contents.R
import com.soldara.contents.databinding.FragmentAudioDetailsBinding
import com.soldara.contents.utils.ContentAnalytics
import com.soldara.contents.utils.ContentDataUtils
import com.soldara.contents.utils.loadHtml
import com.soldara.contents.utils.loadHtmlBase64
import com.soldara.contents.utils.performHapticFeedback
import com.soldara.contents.viewmodels.AudioDetailsViewModel
import com.soldara.contents.viewmodels.AudioDetailsViewModelFactory
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.returnResult
import com.solreren.repository.contents.MediaContent
import com.solreren.repository.contents.MediaContentData
import com.solreren.repository.core.model.DataResult

class AudioDetailsFragment: BaseFragment() {

	private lateinit var binding: FragmentAudioDetailsBinding

	/**
	 * Created lazily with a factory built from the content id, so the first access reads the
	 * fragment arguments and throws if none were set.
	 */
	private val viewModel: AudioDetailsViewModel by viewModels{createViewModelFactory()}

	/**
	 * Set by bindContent, and left as an empty string when the content has no audio URL;
	 * onPlayClick needs it non-empty.
	 */
	private var audioUrl: String? = null

	/**
	 * Stays empty until bindContent finds a title; the feedback email includes it as it is.
	 */
	private var contentTitle: String = ""

	/**
	 * Stays null unless the content has a cover image URL; playback needs it as well as audioUrl.
	 */
	private var coverImageUrl: String? = null

	private fun createViewModelFactory() = AudioDetailsViewModelFactory(getContentId())

	/**
	 * Reads the arguments and re-parses the JSON argument on every call, so values come from
	 * navigation data rather than from what was bound. Missing values are sent as empty strings,
	 * so the map holds no nulls.
	 */
	private fun trackContentAction(eventName: String) {
		val args = AudioDetailsFragmentArgs.fromBundle(requireArguments())
		val contentId = args.contentId
		val isFromCarousel = args.isHome
		val currentContentData = args.mediaContentString?.let {
			parseMediaContent(it)
		}

		AnalyticUtil().trackEvent(eventName, HashMap<String, Any>().apply {
			put("content_id", contentId?: "")
			put("content_category", currentContentData?.data?.category_name?: "")
			put("content_title", currentContentData?.data?.title?.get(0)?.text?: "")
			put("content_type", currentContentData?.data?.type?: "")
			put("content_language", ContentDataSession.getLanguage()?: "")
			put("is_featured_content", isFromCarousel)
		})
	}

	/**
	 * The ACTION_SENDTO selector with a bare mailto: URI limits the chooser to email apps, while
	 * the ACTION_SEND intent carries the recipient, subject and body extras. If no app can handle
	 * it, the exception is only printed and the user sees nothing.
	 */
	private fun sendFeedbackEmail(emailBody: String) {
		val selectorIntent = Intent(Intent.ACTION_SENDTO)
		selectorIntent.setData(Uri.parse("mailto:"))
		val emailIntent = Intent(Intent.ACTION_SEND)

		emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@wellness.example"))
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sample Health Android Application Feedback for Content")
		emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody)
		emailIntent.selector = selectorIntent

		try {
			requireActivity().startActivity(Intent.createChooser(emailIntent, getString(R.string.d)))
		} catch (ex: ActivityNotFoundException) {
			ex.printStackTrace()
		}
	}

	/**
	 * Only the first element of the title and author lists is shown; an empty list leaves that
	 * view's text unchanged. The reviewer block runs only when a reviewer id resolves to locally
	 * known author data.
	 */
	private fun bindContent(content: MediaContent, backToHome: Boolean) {
		ContentAnalytics().trackContentView(content, backToHome)
		if (!content.title.isEmpty()) {
			binding.titleText.text = content.title[0].text
			contentTitle = content.title[0].text
		}
		if (!content.author.isEmpty()) {
			binding.authorText.text = content.author[0].text
		}

		// An empty URL is stored as an empty string, which later blocks onPlayClick.
		audioUrl = if (content.audio.url.isEmpty()) ""
		else content.audio.url

		if (content.cover_image?.url != null) {
			coverImageUrl = content.cover_image?.url
			// Memory caching is skipped, so each bind reloads the cover from the disk cache or the
			// network.
			Glide.with(binding.playButton.context).load(content.cover_image!!.url).placeholder(R.drawable.s)
				.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true).into(binding.playButton)
		}

		if (!content.description.isEmpty()) {
			binding.descriptionWebView.loadHtml(content.description)
		}

		// 0x00000000 is ARGB with zero alpha, so the page background shows through the WebView.
		binding.descriptionWebView.setBackgroundColor(0x00000000)
		binding.descriptionWebView.isHorizontalScrollBarEnabled = false
		binding.descriptionWebView.isVerticalScrollBarEnabled = false


		// The reviewer's full name goes into likeCountText, the avatar into thumbnailImage as a
		// circle, and the description into transcriptWebView through loadHtmlBase64.
		if (content.reviewed_by != null) {
			val authorId = content.reviewed_by?.id
			if (authorId != null && authorId.isNotEmpty()) {
				val authorData = ContentDataUtils.getAuthorById(authorId)
				if (authorData?.data != null) {
					if (!authorData.data!!.fullname.isEmpty()) {
						binding.likeCountText.text = authorData.data!!.fullname[0].text
					}
					if (authorData.data!!.avatar != null) {
						Glide.with(binding.thumbnailImage.context).load(authorData.data!!.avatar?.url)
							.placeholder(R.drawable.j)
							.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
							.circleCrop()
							.skipMemoryCache(true)
							.into(binding.thumbnailImage)
					}

					binding.transcriptWebView.setBackgroundColor(0x00000000)
					binding.transcriptWebView.isHorizontalScrollBarEnabled = false
					binding.transcriptWebView.isVerticalScrollBarEnabled = false

					if (!authorData.data!!.description.isEmpty()) {
						binding.transcriptWebView.loadHtmlBase64(authorData.data!!.description)
					}
				}
			}
		}
	}

	/**
	 * The body opens with blank lines for the user's message above a marker line, followed by
	 * account, app, device and content details for support.
	 */
	private fun sendFeedback() {
		AnalyticUtil().trackEvent("content_feedback_initiated")

		val userEmail = AccountSession.getEmail()
		val appVersionName = getAppVersion()
		val deviceOS = "Android-" + Build.VERSION.RELEASE
		val deviceModel = Build.MANUFACTURER + "-" + Build.MODEL

		//Obtain user email id and app version and send them along with the generated email.
		val sbEmailBody = StringBuilder()
		sbEmailBody.append("\n\n")
		sbEmailBody.append("\n").append("---- Write above the line ----")
		sbEmailBody.append("\n").append("User email: ").append(userEmail)
		sbEmailBody.append("\n").append("App Version: ").append(appVersionName)
		sbEmailBody.append("\n").append("Device OS: ").append(deviceOS)
		sbEmailBody.append("\n").append("Device: ").append(deviceModel)
		//Content Reference ID
		sbEmailBody.append("\n").append("Content ID: ").append(viewModel.contentId)
		// Empty if bindContent found no title.
		sbEmailBody.append("\n").append("Content title: ").append(contentTitle)

		sendFeedbackEmail(sbEmailBody.toString())
	}

	/**
	 * Returns an empty string when the package lookup fails or no version name is set, so the
	 * email line reads "App Version: " with nothing after it.
	 */
	private fun getAppVersion(): String {
		try {
			val pInfo: PackageInfo? = requireContext().packageManager?.getPackageInfo(requireContext().packageName, 0)

			return pInfo?.versionName ?: ""
		} catch (e: PackageManager.NameNotFoundException) {
			return ""
		}
	}

	/**
	 * Bound to the layout through data binding, so the layout's click bindings call these methods;
	 * each one delegates to the fragment.
	 */
	inner class EventHandler {
		fun onBackClick() {
			onBackPressed()
		}

		fun onFeedbackClick() {
			sendFeedback()
		}

		fun onBookmarkClick() {
			this@AudioDetailsFragment.onBookmarkClick()
		}

		fun onLikeClick() {
			this@AudioDetailsFragment.onLikeClick()
		}

		fun onPlayClick() {
			// A tap does nothing until both URLs are non-empty, meaning content with a cover image
			// and an audio URL has been bound.
			if (audioUrl?.isNotEmpty() == true &&  coverImageUrl?.isNotEmpty() == true) {
				findNavController().navigate(
					AudioDetailsFragmentDirections.actionAudioDetailsFragmentToVideoPlayerFragment(audioUrl!!, false, coverImageUrl!!)
				)
			}
		}
	}

	private fun getContentId(): String? {
		val args = AudioDetailsFragmentArgs.fromBundle(requireArguments())
		return args.contentId
	}

	/**
	 * The value != false check treats a null (not yet loaded) state as liked, so a tap before the
	 * state arrives calls removeLike. Adding posts true at once; handleLikeAddResult resets it to
	 * false if the request fails.
	 */
	private fun onLikeClick() {
		if (viewModel.isLiked.value != false) {
			viewModel.removeLike()
		}
		else {
			performHapticFeedback(requireContext())
			viewModel.addLike()
			viewModel.isLiked.postValue(true)
			binding.likeAnimation.visibility = View.VISIBLE
			// The animation starts from frame 27 instead of its first frame.
			binding.likeAnimation.setMinFrame(27)
			binding.likeAnimation.playAnimation()
			binding.likeAnimation.addAnimatorListener(object: Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {}

				override fun onAnimationEnd(animation: Animator) {
					binding.likeAnimation.visibility = View.GONE
					// The listener removes itself when the animation ends, so repeated taps do not
					// stack listeners that would each hide the view.
					binding.likeAnimation.removeAnimatorListener(this)
				}

				override fun onAnimationCancel(animation: Animator) {}

				override fun onAnimationRepeat(animation: Animator) {}

			})
		}
	}

	/**
	 * Same pattern as onLikeClick: a null state counts as bookmarked, and an add sets the flag at
	 * once, which handleBookmarkAddResult resets on failure. This animation plays from its first
	 * frame.
	 */
	private fun onBookmarkClick() {
		if (viewModel.isBookmarked.value != false) {
			viewModel.removeFromBookmark()
		}
		else {
			performHapticFeedback(requireContext())
			viewModel.addBookmark()
			viewModel.isBookmarked.postValue(true)
			binding.downloadAnimation.visibility = View.VISIBLE
			binding.downloadAnimation.playAnimation()
			binding.downloadAnimation.addAnimatorListener(object: Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {}

				override fun onAnimationEnd(animation: Animator) {
					binding.downloadAnimation.visibility = View.GONE
					binding.downloadAnimation.removeAnimatorListener(this)
				}

				override fun onAnimationCancel(animation: Animator) {}

				override fun onAnimationRepeat(animation: Animator) {}

			})
		}
	}

	/**
	 * Returns null when the JSON is malformed; the parse error is only printed.
	 */
	private fun parseMediaContent(mediaContent: String): MediaContentData? {
		try {
			return Gson().fromJson(mediaContent, MediaContentData::class.java)
		}
		catch (ex: JsonParseException) {
			ex.printStackTrace()
		}

		return null
	}

	private fun observeBookmarkAdded() {
		viewModel.bookmarkResult.observe(viewLifecycleOwner) {
			handleBookmarkAddResult(it)
		}
	}

	/**
	 * A null result falls through to the else branch and shows the generic toast, while status 0
	 * is ignored. On failure the optimistic bookmark flag is reset. The message chosen is: an IO
	 * error gives string h, a missing or empty server message gives string j, and any other
	 * message is shown as sent.
	 */
	private fun handleBookmarkAddResult(result: DataResult<*>?) {
		when (result?.status) {
			DataResult.LOADING -> {
				return
			}
			DataResult.SUCCESS -> {
				trackContentAction("add_bookmark_content")
			}
			DataResult.FAILURE -> {
				viewModel.isBookmarked.postValue(false)

				if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
					showToast(R.string.h)
				}
				else if (result.errorMessage?.message.isNullOrEmpty()){
					showToast(R.string.j)
				}
				else {
					showToast(result.errorMessage?.message!!)
				}
			}
			0 -> {}
			else -> {
				showToast(R.string.j)
			}
		}
	}

	private fun observeLikeAdded() {
		viewModel.likeResult.observe(viewLifecycleOwner) {
			handleLikeAddResult(it)
		}
	}

	/**
	 * Same handling as bookmark adds, but for likes: a failure resets isLiked and a success sends
	 * add_like_content.
	 */
	private fun handleLikeAddResult(result: DataResult<*>?) {
		when (result?.status) {
			DataResult.LOADING -> {}
			DataResult.SUCCESS -> {
				trackContentAction("add_like_content")
			}
			DataResult.FAILURE -> {
				viewModel.isLiked.postValue(false)

				if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
					showToast(R.string.h)
				}
				else if (result.errorMessage?.message.isNullOrEmpty()){
					showToast(R.string.j)
				}
				else {
					showToast(result.errorMessage?.message!!)
				}
			}
			0 -> {}
			else -> {
				showToast(R.string.j)
			}
		}
	}

	/**
	 * The locally cached content is preferred over the JSON argument. When contentId is null
	 * nothing is bound, even if the JSON argument is present.
	 */
	private fun loadContent() {
		val args = AudioDetailsFragmentArgs.fromBundle(requireArguments())
		val contentId = args.contentId
		// Passed to the analytics view event in bindContent.
		val backToHome = WeCareNavigation.isBackToHome(requireArguments())
		val mediaContentString = args.mediaContentString
		val currentContentData = if (mediaContentString.isNullOrEmpty())  null
		else parseMediaContent(mediaContentString)

		if (contentId != null) {
			val content = ContentDataUtils.getContentWithId(contentId)?.data

			if (content != null) {
				bindContent(content, backToHome)
			} else if (currentContentData?.data != null) {
				bindContent(currentContentData.data!!, backToHome)
			}
		}
	}

	private fun observeContentResult() {
		viewModel.engagementResult.observe(viewLifecycleOwner) {
			handleContentResult(it)
		}
	}

	/**
	 * Only failures are reported here; unlike the add handlers, no flag is reset.
	 */
	private fun handleContentResult(result: DataResult<*>?) {
		when (result?.status) {
			DataResult.LOADING, DataResult.SUCCESS -> {}
			DataResult.FAILURE -> {
				if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
					showToast(R.string.h)
				}
				else if (result.errorMessage?.message.isNullOrEmpty()){
					showToast(R.string.j)
				}
				else {
					showToast(result.errorMessage?.message!!)
				}
			}
			0 -> {}
			else -> {
				showToast(R.string.j)
			}
		}
	}

	private fun observeBookmarkRemoved() {
		viewModel.removeBookmarkResult.observe(viewLifecycleOwner) {
			handleBookmarkRemoveResult(it)
		}
	}

	/**
	 * A failed removal shows a toast but does not set isBookmarked back to true.
	 */
	private fun handleBookmarkRemoveResult(result: DataResult<*>?) {
		when (result?.status) {
			DataResult.LOADING -> {
				return
			}
			DataResult.SUCCESS -> {
				trackContentAction("remove_bookmark_content")
			}
			DataResult.FAILURE -> {
				if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
					showToast(R.string.h)
				}
				else if (result.errorMessage?.message.isNullOrEmpty()){
					showToast(R.string.j)
				}
				else {
					showToast(result.errorMessage?.message!!)
				}
			}
			0 -> {}
			else -> {
				showToast(R.string.j)
			}
		}
	}

	private fun observeLikeRemoved() {
		viewModel.removeLikeResult.observe(viewLifecycleOwner) {
			handleLikeRemoveResult(it)
		}
	}

	/**
	 * A failed removal shows a toast but does not set isLiked back to true.
	 */
	private fun handleLikeRemoveResult(result: DataResult<*>?) {
		when (result?.status) {
			DataResult.LOADING -> {}
			DataResult.SUCCESS -> {
				trackContentAction("remove_like_content")
			}
			DataResult.FAILURE -> {
				if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
					showToast(R.string.h)
				}
				else if (result.errorMessage?.message.isNullOrEmpty()){
					showToast(R.string.j)
				}
				else {
					showToast(result.errorMessage?.message!!)
				}
			}
			0 -> {}
			else -> {
				showToast(R.string.j)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		applyFadeTransition()
	}

	/**
	 * The event handler and view model are set on the binding before the content is bound. Each of
	 * the five observers sends its results to its own handler.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentAudioDetailsBinding.inflate(inflater)

		binding.setEventHandler(EventHandler())
		binding.lifecycleOwner = this
		binding.setViewModel(viewModel)

		loadContent()
		observeContentResult()
		observeLikeRemoved()
		observeBookmarkRemoved()
		observeBookmarkAdded()
		observeLikeAdded()

		enableBackCallback()

		return binding.root
	}

	/**
	 * Always passes true under this key, whether or not a like or bookmark actually changed.
	 */
	override fun onBackPressed() {
		super.onBackPressed()

		returnResult("NavContracts.bookmark.changes", true)
	}

}
