package com.solreren.videotrim.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solreren.videotrim.utils.CompressOption
import com.solreren.videotrim.utils.CustomProgressView
import com.solreren.videotrim.utils.LocaleHelper
import com.solreren.videotrim.utils.LogMessage
import com.solreren.videotrim.utils.TrimVideo
import com.solreren.videotrim.utils.TrimmerUtils
import com.solreren.videotrim.utils.VideoProcessor
import com.solreren.videotrim.utils.VideoProcessorFactory
import java.io.File

/**
 * The trimming activity TrimVideo starts: it cuts the picked video to the allowed duration range
 * with the Media3 processor while a progress dialog shows, then returns the output path.
 */
class VideoTrimmerActivity : AppCompatActivity() {

    private var progressView: CustomProgressView? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrap(newBase, "en"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getStringExtra(TrimVideo.TRIM_VIDEO_URI)
        if (source.isNullOrEmpty()) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        val uri = Uri.parse(source)
        val durationSec = TrimmerUtils.getVideoDurationSeconds(this, uri)
        val maxSec = intent.getLongExtra(EXTRA_MAX_DURATION, 0L)
        val endSec = if (maxSec in 1 until durationSec) maxSec else durationSec
        LogMessage.log("Trimming " + TrimmerUtils.formatDurationText(endSec))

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
        val output = File(cacheDir, "trimmed_" + System.currentTimeMillis() + ".mp4").absolutePath

        progressView = CustomProgressView(this).also { it.show() }
        VideoProcessorFactory.create(VideoProcessorFactory.ProcessorType.MEDIA3).process(
            this, uri, output, 0L, endSec * 1000L, compressOption, true,
            object : VideoProcessor.ProcessingListener {
                override fun onCompleted(outputPath: String) {
                    runOnUiThread {
                        progressView?.dismiss()
                        setResult(Activity.RESULT_OK, Intent().putExtra(TrimVideo.TRIMMED_VIDEO_PATH, outputPath))
                        finish()
                    }
                }

                override fun onError(e: Exception) {
                    runOnUiThread {
                        progressView?.dismiss()
                        LogMessage.log(e.message ?: "trim failed")
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        progressView?.dismiss()
        super.onDestroy()
    }

    companion object {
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
