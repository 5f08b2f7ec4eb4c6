/*
 * Records microphone audio to a fresh MPEG-4 file in a cache records folder and reports start,
 * elapsed time, stop and the saved file through AudioRecorderCallBack. toggleRecording is the
 * entry point: if the microphone permission is missing it asks for it through the fragment's
 * launcher, and a grant calls toggleRecording again; otherwise it starts or stops recording. While
 * recording, a Timer ticks every 500 ms and posts finishRecording to the main thread at 120 s.
 * Every stop path goes through releaseRecorder; cancel also deletes the file, while
 * finishRecording hands it to the callback.
 */
package com.solreren.base.tools.audio

import android.Manifest
import android.content.Context
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.solreren.base.R
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.FileUtil
import com.solreren.base.util.hasPermission
import com.solreren.base.util.logDebug
import com.solreren.base.util.logError
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.random.Random

class AudioRecorder(
    private val context: Context?,
    private val callback: AudioRecorderCallBack?,
    fragment: BaseFragment?
) : LifecycleObserver, MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {

    private var recordDir: String?
    private var recorder: MediaRecorder? = null
    private var outputFile: File? = null
    private var isRecording: Boolean = false
    private var timer: Timer? = null
    private var elapsedMillis: Long = 0
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * registerForActivityResult must be called before the fragment is created, so this recorder
     * has to be built while the fragment is being set up. With a null fragment the launcher is
     * null, and a missing permission is never requested.
     */
    private val permissionLauncher = fragment?.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onPermissionResult(it)
    }

    init {
        this.recordDir = FileUtil.getCacheDirPath(context, "records")
        if (!this.recordDir.isNullOrEmpty()) {
            val file = File(this.recordDir!!)
            // mkdir creates only the last path segment, so the parent cache directory must already
            // exist.
            if (!file.exists()) file.mkdir()
        }
    }

    private fun onPermissionResult(value: Boolean) {
        if (value) {
            toggleRecording()
        } else {
            Toast.makeText(context, context?.getString(R.string.record_permission_denied), Toast.LENGTH_SHORT).show()
        }
    }

    private fun createOutputFile() {
        logDebug("generateNewFile")
        outputFile = FileUtil.buildFile(recordDir, generateFileName(), "audio/mp4")
        outputFile?.createNewFile()
    }

    private fun generateFileName(): String {
        logDebug("getLocalFileName")
        // The random part may be negative, so millis 1000 and random -42 give "1000-42".
        return "" + System.currentTimeMillis() + Random.nextInt()
    }

    private fun attachListeners() {
        logDebug("registerFunction")
        recorder?.setOnInfoListener(this)
        recorder?.setOnErrorListener(this)
    }

    private fun releaseRecorder() {
        logDebug("release")
        recorder?.let {
            it.reset()
            it.release()
            recorder = null
        }
        stopTimer()
        isRecording = false
        // onRecordingStopped fires on every release, including onStop when nothing was recording.
        callback?.onRecordingStopped()
    }

    private fun startRecording() {
        logDebug("startRecording")
        // Configure recorder
        createOutputFile()
        // MediaRecorder needs the source set before the output format, and the format set before
        // the output file and encoder, so these calls must keep this order.
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(outputFile?.path)
            setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC)
            // set max file size
            setMaxFileSize(4_000_000)
            // set max duration
            setMaxDuration(120_000)
            setAudioSamplingRate(44100)
        }
        attachListeners()
        try {
            recorder?.prepare()
            recorder?.start()
            isRecording = true
            callback?.onRecordingStarted()
            startTimer()
        } catch (e: Exception) {
            recorder?.logDebug("prepare", throwable = e)
            // A failed prepare or start releases the recorder and deletes the output file created
            // above.
            cancel()
        }
    }

    private fun startTimer() {
        logDebug("startRecordingTimer")
        timer  = Timer().apply {
            // The task runs on the Timer's background thread, so onTimeUpdated is called off the
            // main thread, while finishRecording is posted back to the main thread. The first tick
            // reports 0, and the 241st tick, which reports 120000, triggers the finish.
            schedule(object: TimerTask() {
                override fun run() {
                    recorder ?: return
                    try {
                        callback?.onTimeUpdated(elapsedMillis)
                    } catch (e: IllegalStateException) {
                        logError("startRecordingTimer", throwable = e)
                    }
                    if (elapsedMillis >= 120_000) {
                        mainHandler.post { finishRecording() }
                    }
                    elapsedMillis += 500
                }
            }, 0, 500)
        }
    }

    private fun stopTimer() {
        logDebug("stopTimer")
        timer?.cancel()
        timer?.purge()
        // Resetting to 0 lets the next recording count from zero.
        elapsedMillis = 0
    }

    fun cancel() {
        logDebug("cancel")
        releaseRecorder()
        outputFile?.run {
            if (exists()) delete()
        }
    }

    fun finishRecording() {
        logDebug("fetchRecorded")
        releaseRecorder()
        outputFile?.run {
            if (exists()) callback?.onRecordingSaved(this)
        }
    }

    fun toggleRecording() {
        logDebug("record")
        if (!hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            permissionLauncher?.launch(Manifest.permission.RECORD_AUDIO)
            return
        }
        if (isRecording) {
            try {
                recorder?.stop()
            } catch (e: RuntimeException) {
                logError("record", throwable = e)
            }
            // Unlike finishRecording, this stop path does not pass the file to onRecordingSaved.
            releaseRecorder()
            isRecording = false
        } else {
            startRecording()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        logDebug("onStop")
        releaseRecorder()
    }

    override fun onInfo(mr: MediaRecorder?, what: Int, extra: Int) {
        logDebug("onInfo what $what extra $extra")
    }

    override fun onError(mr: MediaRecorder?, what: Int, extra: Int) {
        logDebug("onError what $what extra $extra")
        stopTimer()
        callback?.onRecordingStopped()
    }

    companion object
}
