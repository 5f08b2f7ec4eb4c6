/*
 * Plays one video from a URL with Media3 ExoPlayer and shows a poster image loaded with Glide.
 * onCreateView reads the URLs from the fragment arguments and starts the poster load. On API 24
 * and above the player is built in onStart and freed in onStop; below that it is built in onResume
 * and freed in onPause. releasePlayer saves the play flag, position and item index into fields
 * that the next preparePlayer restores, so playback picks up where it stopped.
 */
package com.soldara.contents.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.soldara.contents.R
import com.soldara.contents.databinding.FragmentVideoPlayerBinding

class VideoPlayerFragment : Fragment() {

    private lateinit var playerView: PlayerView
    private var player: ExoPlayer? = null
    /**
     * Written by releasePlayer and read back by preparePlayer, so these survive each rebuild of
     * the player.
     */
    private var mediaItemIndex = 0
    private var playbackPosition = 0L
    private var playWhenReady = true
    /**
     * Set in onCreateView, which runs before onStart. While it stays null or empty, no player is
     * built.
     */
    private var mediaUrl: String? = ""
    private var imageUrl: String? = ""

    lateinit var binding: FragmentVideoPlayerBinding

    private inner class PlayerEventListener : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Keep the screen on while the video is playing, and allow it to turn off
            // while not playing.
            binding.videoPlayerView.keepScreenOn = isPlaying
        }
    }

    private fun preparePlayer(url: String) {
        // The seek back and seek forward controls each jump 10000 ms, that is 10 seconds.
        player = ExoPlayer.Builder(requireContext())
            .setSeekBackIncrementMs(10000)
            .setSeekForwardIncrementMs(10000)
            .build()

        playerView.player = player
        player?.addListener(PlayerEventListener())

        val mediaItem = MediaItem.fromUri(url)
        player?.setMediaItem(mediaItem)
        player?.playWhenReady = playWhenReady
        // On first build this is item 0 at 0 ms. After a stop at 42000 ms, the next build resumes
        // at 42000 ms.
        player?.seekTo(mediaItemIndex, playbackPosition)
        player?.prepare()
    }

    private fun releasePlayer() {
        player?.let {
            // The state is copied before release because the instance is discarded right after.
            playWhenReady = it.playWhenReady
            playbackPosition = it.currentPosition
            mediaItemIndex = it.currentMediaItemIndex
            it.release()
        }
        // A null player is what tells onResume that one must be built again.
        player = null
    }

    private fun loadThumbnail() {
        val imageHolder = binding.posterImage
        // The poster is kept out of Glide's memory cache, while the ALL disk strategy stores both
        // the source and the transformed image.
        if (imageUrl != null) Glide.with(imageHolder.context).load(imageUrl).placeholder(R.drawable.video_thumbnail_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(imageHolder)
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (mediaUrl?.isEmpty() == false) preparePlayer(mediaUrl!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // On API 24 and above, onStart has normally built the player already, so this returns.
        // Below API 24, or when no player exists, a player is built here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && player != null) return
        if (mediaUrl?.isEmpty() == false) preparePlayer(mediaUrl!!)
    }

    override fun onPause() {
        super.onPause()
        // Below API 24 the player is released on pause, matching its creation in onResume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        // On API 24 and above the player lives from onStart until here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        data: Bundle?
    ): View? {
        binding = FragmentVideoPlayerBinding.inflate(inflater)
        playerView = binding.videoPlayerView
        mediaUrl = VideoPlayerFragmentArgs.fromBundle(requireArguments()).url
        // The arguments must be read here because the lifecycle methods above depend on mediaUrl
        // being set.
        imageUrl = VideoPlayerFragmentArgs.fromBundle(requireArguments()).imageUrl


        loadThumbnail()

        return binding.root
    }
}
