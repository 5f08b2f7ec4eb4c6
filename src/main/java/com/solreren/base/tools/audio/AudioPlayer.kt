/*
 * Plays one local audio file at a time with MediaPlayer and publishes the playing item, with its
 * progress and a formatted timer, through positionLiveData. play first tears down any earlier
 * playback with stop, then prepares a new player asynchronously. The prepared callback seeks to
 * the saved progress, starts playback and begins a 100 ms polling loop on the handler. Completion
 * and errors reset the item's progress and stop the loop, and the lifecycle callbacks decide
 * whether play may create a player at all.
 */
package com.solreren.base.tools.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.solreren.base.tools.AudioFile
import com.solreren.base.util.formatDuration
import com.solreren.base.util.logError
import java.io.File

class AudioPlayer(
     private val context: Context?,
     private val callback: AudioPlayerCallBack?
): LifecycleObserver, MediaPlayer.OnErrorListener {
     private var mediaPlayer: MediaPlayer? = null
     /**
      * Progress values on AudioFile are in tenths of a second: a position of 2350 ms is stored as
      * 23 and later restored with seekTo(2300).
      */
     val positionLiveData = MutableLiveData<AudioFile?>()
     private var audioFile: AudioFile? = null
     private var isResumed = false
     private var progressRunnable: Runnable? = null
     /**
      * The handler binds to the looper of the constructing thread, and the !! throws if that
      * thread has none. The polling loop calls setValue on positionLiveData, which LiveData allows
      * only on the main thread, so this object has to be created there.
      */
     private var handler: Handler? = Handler(Looper.myLooper()!!)

     private fun resetFileState(model: AudioFile?) {
          model?.let {
               it.progress = 0
               it.isPlaying = false
               positionLiveData.postValue(it)
          }
          stopProgressTimer()
     }

     private fun startProgressTimer() {
          // maxLength uses the same tenth-of-a-second unit as progress, so a duration of 65000 ms
          // gives 650.
          audioFile?.maxLength = (mediaPlayer?.duration ?: 0) / 100
          progressRunnable = Runnable {
               audioFile?.run {
                    if (this != null) {
                         progress = (mediaPlayer?.currentPosition ?: 0) / 100
                    }
                    audioFile?.run {
                         if (this != null) {
                              timer = (mediaPlayer?.currentPosition ?: 0).toLong().formatDuration()
                         }
                    }
                    positionLiveData.value = audioFile
               }
               // The runnable reposts itself, so the loop keeps running until stopProgressTimer
               // removes it.
               handler?.postDelayed(progressRunnable!!, 100)
          }
          handler?.postDelayed(progressRunnable!!, 100)
     }

     private fun stopProgressTimer() {
          if (handler != null && progressRunnable != null) {
               handler?.removeCallbacks(progressRunnable!!)
          }
     }

     fun play(audioFileModel: AudioFile?) {
          if (audioFileModel != null) {
               stop()
               audioFile = audioFileModel
               audioFileModel.file?.let {
                    val audioFile: File = it
                    // If the lifecycle is paused, the context is missing or the file is missing,
                    // only the teardown from stop and the stored audioFile remain, and no player
                    // is created.
                    if (null == context || !audioFile.exists() || !isResumed) {
                         return@let
                    }
                    positionLiveData.postValue(audioFileModel)
                    mediaPlayer = MediaPlayer().apply {
                         setAudioAttributes(
                              AudioAttributes.Builder()
                                   .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                   .build()
                         )
                         setDataSource(context, Uri.fromFile(audioFile))
                         prepareAsync()
                    }
                    mediaPlayer?.setOnErrorListener(this)
                    mediaPlayer?.setOnCompletionListener { player: MediaPlayer ->
                         resetFileState(
                            audioFileModel)
                    }
                    // Seeking and starting wait for this callback because prepareAsync returns
                    // before the player is ready.
                    mediaPlayer?.setOnPreparedListener { player: MediaPlayer ->
                         audioFileModel.progress?.let {
                              if (it > 0) {
                                   player.seekTo(it * 100)
                              }
                         }
                         player.start()
                         startProgressTimer()
                    }
               }
          }
     }

     fun stop() {
          // The player is torn down whenever one exists, even before it reached onPrepared.
          if (handler != null) {
               if (mediaPlayer != null) {
                    try {
                         if (mediaPlayer?.isPlaying == true) {
                              mediaPlayer?.stop()
                              mediaPlayer?.reset()
                         }
                         mediaPlayer?.release()
                         mediaPlayer = null
                    } catch (e: IllegalStateException) {
                         logError("stop", throwable = e)
                    }
               }
               stopProgressTimer()
          }
          // Null is posted only when an item was set, so observers see a single clear for each
          // stopped item.
          if (audioFile != null) {
               audioFile = null
               positionLiveData.postValue(null)
          }
     }

     override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
          resetFileState(audioFile)
          this.callback?.onProgress(what, extra)
          // Returning true marks the error as handled, so MediaPlayer does not also call the
          // completion listener.
          return true
     }

     @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
     fun onPause() {
          isResumed = false
     }

     @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
     fun onResume() {
          isResumed = true
     }

     companion object
}
