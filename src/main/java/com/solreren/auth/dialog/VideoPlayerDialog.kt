/*
 * Shows a video from a url in a dialog that can't be cancelled, playing it with a Media3 ExoPlayer
 * inside a PlayerView. The url goes through the fragment arguments into the view model. Lifecycle
 * callbacks create the player (onStart on API 24+, onResume below) and release it (onStop or
 * onPause). On release the play flag, position and item index are saved in the view model, so the
 * next startPlayback resumes from there. A fullscreen button switches between a landscape
 * full-window layout and a portrait fixed-height one, and closing releases the player, restores
 * portrait and dismisses.
 */
package com.solreren.auth.dialog

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.solreren.auth.R
import com.solreren.auth.databinding.DialogVideoPlayerBinding
import com.solreren.base.util.e

class VideoPlayerDialog() : DialogFragment() {

    // The url is kept in the arguments so the dialog can be recreated (for example when the
    // fullscreen button turns the screen to landscape).
    constructor(url: String) : this() {
        arguments = Bundle().apply { putString("url", url) }
    }

    /**
     * Throws if the dialog was created without a "url" argument, since the !! rejects a missing
     * value.
     */
    private val url: String get() = requireArguments().getString("url")!!

    companion object {
        fun show(fragmentManager: FragmentManager, url: String) {
            try {
                // Showing can throw IllegalStateException, such as when the fragment manager has
                // already saved its state; it is logged here instead of crashing.
                VideoPlayerDialog(url).show(fragmentManager, "AlertFragment")
            } catch (e: IllegalStateException) {
                this.e("showAlert", null, e)
            }
        }
    }

    private val viewModel: VideoPlayerDialogViewModel by viewModels()

    lateinit var binding: DialogVideoPlayerBinding
    private lateinit var playerView: PlayerView

    private var player: ExoPlayer? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<DialogVideoPlayerBinding>(
            inflater,
            R.layout.dialog_video_player, container, false
        ).apply {
            eventHandler = EventHandler()
            viewModel = this@VideoPlayerDialog.viewModel
            lifecycleOwner = this@VideoPlayerDialog
        }
        playerView = binding.playerView
        viewModel.videoUrl = url

        binding.playerView.layoutParams = FrameLayout.LayoutParams(
            MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.video_player_height)
        )
        initViewModelState()
        // showLoading acts as the fullscreen flag here: true means fullscreen is on, so a click
        // while it is true goes back to portrait and clears it.
        binding.root.findViewById<ImageButton>(R.id.fullscreen)?.setOnClickListener {
            if (viewModel.showLoading.get() == true) {
                viewModel.showLoading.set(false)
                setPortraitMode()
            } else {
                setFullscreenMode()
                viewModel.showLoading.set(true)
            }
        }

        return binding.root
    }


    private fun setFullscreenMode() {
        activity?.requestedOrientation = SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // The dialog window is stretched along with the player view, because the view can't grow
        // past the window that holds it.
        dialog!!.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
        binding.playerView.layoutParams = FrameLayout.LayoutParams(
            MATCH_PARENT, MATCH_PARENT
        )
    }

    private fun setPortraitMode() {
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        dialog!!.window!!.setLayout(MATCH_PARENT, WRAP_CONTENT)
        binding.playerView.layoutParams = FrameLayout.LayoutParams(
            MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.video_player_height)
        )
    }

    private fun startPlayback(videoUrl: String) {
        binding.playerView.visibility = View.VISIBLE

        // Both seek steps are 10000 ms, so the seek buttons jump 10 seconds.
        player = ExoPlayer.Builder(requireContext())
            .setSeekBackIncrementMs(10000)
            .setSeekForwardIncrementMs(10000)
            .build()
        playerView.player = player
        player?.addListener(PlayerEventListener())

        val mediaItem = MediaItem.fromUri(videoUrl)
        player?.setMediaItem(mediaItem)
        // initViewModelState sets playing, and releasePlayer overwrites it with playWhenReady, so a
        // video paused before the player was released comes back paused.
        player?.playWhenReady = viewModel.playing
        // progress holds the media item index and positionMillis the offset within it, both saved
        // by releasePlayer.
        player?.seekTo(viewModel.progress, viewModel.positionMillis)
        player?.prepare()
    }

    /**
     * Runs on every onCreateView, so a recreated view starts playing again; showControls being
     * true is what lets onStart and onResume start playback.
     */
    private fun initViewModelState() {
        viewModel.playing = true
        viewModel.showControls.set(true)
    }

    private fun releasePlayer() {
        if (player != null) {
            // State is read before release() because the values are gone once the player is
            // released. Setting player to null afterwards is what lets onResume start a new
            // player.
            viewModel.playing = player?.playWhenReady == true
            player?.currentPosition?.let { viewModel.positionMillis = it }
            player?.currentMediaItemIndex?.let { viewModel.progress = it }
            player?.release()
            player = null
        }
    }

    // On API 24+ the player lives from onStart to onStop, below that from onResume to onPause.
    override fun onStart() {
        super.onStart()
        // WRAP_CONTENT lets the window fit the fixed-height player. Because the dialog can't be
        // cancelled, closing goes only through onClose.
        dialog!!.window!!.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawableResource(R.drawable.bg_alert_frame)
        dialog!!.setCancelable(false)
        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            // Without a url, or with showControls not true, no player is created.
            if (viewModel.videoUrl.isNullOrEmpty() || viewModel.showControls.get() != true) return
            startPlayback(requireNotNull(viewModel.videoUrl))
        }
    }

    override fun onResume() {
        super.onResume()
        // On API 24+ this starts playback only if onStart did not, meaning no player exists and
        // showControls is true. Below API 24 it always falls through to the url check.
        if (VERSION.SDK_INT >= VERSION_CODES.N && (player != null || viewModel.showControls.get() != true)) {
            return
        }
        if (viewModel.videoUrl.isNullOrEmpty()) return
        startPlayback(requireNotNull(viewModel.videoUrl))
    }

    override fun onStop() {
        super.onStop()
        // Orientation and layout go back to portrait on every stop, at any API level.
        setPortraitMode()
        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            releasePlayer()
        }
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        if (VERSION.SDK_INT < VERSION_CODES.N) {
            releasePlayer()
        }
    }


    private inner class PlayerEventListener : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Keeps the screen awake only while the video is actually playing.
            binding.playerView.keepScreenOn = isPlaying
        }
    }

    inner class EventHandler {
        /**
         * Releasing first saves the player state, and portrait is restored before dismissing so
         * the activity isn't left in landscape.
         */
        fun onClose() {
            releasePlayer()
            setPortraitMode()
            dismissDialog()
        }
    }
}
