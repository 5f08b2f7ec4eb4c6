/*
 * Trims a video chosen by the caller to a range picked on a slider and returns the result.
 * onCreate reads the uri and the duration and trim-type extras, works out the shortest and longest
 * allowed range in seconds, and sets up the slider. The slider listener keeps start and end up to
 * date, and showRange displays them. trim reads the compression extras, passes the range to the
 * Media3 processor in milliseconds and handles the result on the UI thread. progressView is shared
 * between trim, its callbacks and onDestroy.
 */
package com.solreren.videotrim.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.slider.RangeSlider
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.videotrim.R
import com.solreren.videotrim.utils.CompressOption
import com.solreren.videotrim.utils.CustomProgressView
import com.solreren.videotrim.utils.LogMessage
import com.solreren.videotrim.utils.TrimVideo
import com.solreren.videotrim.utils.TrimmerUtils
import com.solreren.videotrim.utils.VideoProcessor
import com.solreren.videotrim.utils.VideoProcessorFactory
import java.io.File

/**
 * The trimming activity TrimVideo starts. The user picks a range of the video with the slider; the
 * range's length stays within the bounds the trim type sets (DEFAULT: any, FIXED_DURATION: the
 * maximum, MIN_DURATION: at least the minimum, MIN_MAX_DURATION: between the two). A video shorter
 * than the lower bound is refused with a message. Done cuts the range with the Media3 processor
 * while a progress dialog shows and returns the output path; a failure is shown and done may be
 * tried again.
 */
class VideoTrimmerActivity : AppCompatActivity() {

    /**
     * start and end are in seconds. The slider listener writes them, and showRange and trim read
     * them.
     */
    private var progressView: CustomProgressView? = null
    private var start = 0L
    private var end = 0L

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageManager(newBase).wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_trimmer)
        val slider = findViewById<RangeSlider>(R.id.trimmerSlider)
        val done = findViewById<Button>(R.id.trimmerDone)
        // A missing extra is parsed as an empty string.
        val uri = Uri.parse(intent.getStringExtra(TrimVideo.TRIM_VIDEO_URI).orEmpty())
        val durationSec = TrimmerUtils.getVideoDurationSeconds(this, uri)
        // Both bounds default to 0 when the caller did not set them.
        val minSec = intent.getLongExtra(EXTRA_MIN_DURATION, 0L)
        val maxSec = intent.getLongExtra(EXTRA_MAX_DURATION, 0L)
        // Trim type codes as TrimmerUtils.toTrimTypeCode gives them.
        val trimType = intent.getIntExtra(EXTRA_TRIM_TYPE, 0)
        // Examples: type 1 with max 30 gives 30, types 2 and 3 with min 5 give 5, and type 0 gives
        // 1. maxOf keeps the result at least 1, so a missing bound of 0 becomes 1.
        val shortest = maxOf(1L, if (trimType == 1) maxSec else if (trimType >= 2) minSec else 1L)
        // Only types 1 and 3 cap the length, and only when max lies from 1 up to just under the
        // duration. With a duration of 120, max 30 gives 30, while max 200 gives 120, the whole
        // video.
        val longest = if ((trimType == 1 || trimType == 3) && maxSec in 1 until durationSec) maxSec else durationSec
        // For example, a 3 s video under type 2 with min 5 is refused.
        if (durationSec < shortest) {
            LogMessage.log("Video of $durationSec s is shorter than $shortest s")
            slider.visibility = View.GONE
            done.isEnabled = false
            showMessage(getString(R.string.video_too_short, TrimmerUtils.formatDurationText(shortest)))
            // Returning here means done never gets a click listener.
            return
        }
        start = 0L
        end = longest
        slider.valueFrom = 0f
        slider.valueTo = durationSec.toFloat()
        slider.stepSize = 1f
        // The thumbs can never come closer than shortest. Under type 1, when max is below the
        // duration, shortest equals longest, so the range keeps a fixed length.
        slider.setMinSeparationValue(shortest.toFloat())
        slider.values = listOf(0f, longest.toFloat())
        slider.addOnChangeListener { s, _, _ ->
            var newStart = s.values[0].toLong()
            var newEnd = s.values[1].toLong()
            // Longer than allowed: the thumb that did not move follows the one that did.
            if (newEnd - newStart > longest) {
                // The moved thumb is found by comparing against the saved start. With longest 30
                // and a range of 10 to 40, dragging the start to 5 gives 35 > 30, so the end
                // becomes 35. Dragging the end to 50 instead moves the start to 20.
                if (newStart != start) newEnd = newStart + longest else newStart = newEnd - longest
                s.values = listOf(newStart.toFloat(), newEnd.toFloat())
            }
            start = newStart
            end = newEnd
            showRange()
        }
        // Shows the initial range before any drag.
        showRange()
        done.setOnClickListener { trim(uri) }
    }

    private fun showRange() {
        findViewById<TextView>(R.id.trimmerRange).text =
            getString(R.string.trim_range, TrimmerUtils.formatTimestamp(start), TrimmerUtils.formatTimestamp(end))
        findViewById<TextView>(R.id.trimmerLength).text = TrimmerUtils.formatDurationText(end - start)
    }

    private fun showMessage(message: String?) {
        findViewById<TextView>(R.id.trimmerMessage).apply {
            text = message
            // Passing null hides the message view.
            visibility = if (message == null) View.GONE else View.VISIBLE
        }
    }

    private fun trim(uri: Uri) {
        // Compression needs both the flag and a bit-rate extra. Missing values default to 24 fps,
        // "0k" and a size of 0 by 0.
        val compressOption = if (intent.getBooleanExtra(EXTRA_COMPRESS, false) && intent.hasExtra(EXTRA_BIT_RATE)) {
            CompressOption(
                intent.getIntExtra(EXTRA_FRAME_RATE, 24),
                intent.getStringExtra(EXTRA_BIT_RATE) ?: "0k",
                intent.getIntExtra(EXTRA_WIDTH, 0),
                intent.getIntExtra(EXTRA_HEIGHT, 0)
            )
        } else {
            null
        }
        // The millisecond timestamp gives each trim its own cache file.
        val output = File(cacheDir, "trimmed_" + System.currentTimeMillis() + ".mp4").absolutePath
        LogMessage.log("Trimming " + TrimmerUtils.formatDurationText(end - start) + "from " + start + " s")
        showMessage(null)
        // Done stays disabled while a trim runs; only onError turns it back on.
        findViewById<Button>(R.id.trimmerDone).isEnabled = false
        progressView = CustomProgressView(this).also { it.show() }
        // The range is converted from seconds to milliseconds for the processor.
        VideoProcessorFactory.create(VideoProcessorFactory.ProcessorType.MEDIA3).process(
            this, uri, output, start * 1000L, end * 1000L, compressOption, true,
            object : VideoProcessor.ProcessingListener {
                override fun onCompleted(outputPath: String) {
                    // Dismissing the dialog, setting the result and finishing are all run on the
                    // UI thread.
                    runOnUiThread {
                        progressView?.dismiss()
                        setResult(Activity.RESULT_OK, Intent().putExtra(TrimVideo.TRIMMED_VIDEO_PATH, outputPath))
                        finish()
                    }
                }

                override fun onError(e: Exception) {
                    runOnUiThread {
                        progressView?.dismiss()
                        LogMessage.log(e.message ?: e.toString())
                        showMessage(getString(R.string.video_trim_failed))
                        findViewById<Button>(R.id.trimmerDone).isEnabled = true
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity while a trim is still
        // running.
        progressView?.dismiss()
        super.onDestroy()
    }

    companion object {
        /**
         * These keys are shared with TrimVideo.ActivityBuilder.start, which writes the extras this
         * activity reads.
         */
        const val EXTRA_TRIM_TYPE = "trim_type"
        const val EXTRA_MIN_DURATION = "min_duration"
        const val EXTRA_MAX_DURATION = "max_duration"
        const val EXTRA_COMPRESS = "compress_enabled"
        const val EXTRA_FRAME_RATE = "frame_rate"
        const val EXTRA_BIT_RATE = "bit_rate"
        const val EXTRA_WIDTH = "width"
        const val EXTRA_HEIGHT = "height"
    }
}
