/*
 * Builds the intent that starts VideoTrimmerActivity and reads its result. ActivityBuilder
 * collects the trim type, duration bounds and compression settings. start turns them into extras
 * under the activity's keys and hands the intent to the caller's launcher. The caller then passes
 * the result intent to getTrimmedVideoPath.
 */
package com.solreren.videotrim.utils

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.solreren.videotrim.ui.VideoTrimmerActivity

/**
 * Entry point of the trimmer: `TrimVideo.activity(uri)...start(fragment, launcher)` opens
 * [VideoTrimmerActivity]; its result intent carries the trimmed file's path.
 */
object TrimVideo {

    const val TRIM_VIDEO_URI = "trim_video_uri"
    /**
     * The activity puts the output path under this key only when it finishes with RESULT_OK.
     */
    const val TRIMMED_VIDEO_PATH = "trimmed_video_path"

    @JvmStatic
    fun activity(uri: String?): ActivityBuilder = ActivityBuilder(uri)

    @JvmStatic
    fun getTrimmedVideoPath(intent: Intent): String? = intent.getStringExtra(TRIMMED_VIDEO_PATH)

    class ActivityBuilder(private val videoUri: String?) {

        val options = TrimVideoOptions()
        // Both bounds are in seconds. Left at 0, they are raised to a 1 s lower bound, and the
        // activity treats the whole video as the upper bound.
        var minDuration: Long = 0
        var maxDuration: Long = 0
        var compressEnabled: Boolean = false

        fun setTrimType(trimType: TrimType): ActivityBuilder {
            options.trimType = trimType
            return this
        }

        fun setDurationRange(min: Long, max: Long): ActivityBuilder {
            minDuration = min
            maxDuration = max
            return this
        }

        fun setCompressOption(compressOption: CompressOption): ActivityBuilder {
            options.compressOption = compressOption
            return this
        }

        fun setCompressEnabled(enabled: Boolean): ActivityBuilder {
            compressEnabled = enabled
            return this
        }

        fun start(fragment: Fragment, launcher: ActivityResultLauncher<Intent>) {
            // requireContext throws if the fragment is not attached.
            val intent = Intent(fragment.requireContext(), VideoTrimmerActivity::class.java)
                .putExtra(TRIM_VIDEO_URI, videoUri)
                .putExtra(VideoTrimmerActivity.EXTRA_TRIM_TYPE, TrimmerUtils.toTrimTypeCode(options.trimType))
                .putExtra(VideoTrimmerActivity.EXTRA_MIN_DURATION, minDuration)
                .putExtra(VideoTrimmerActivity.EXTRA_MAX_DURATION, maxDuration)
                .putExtra(VideoTrimmerActivity.EXTRA_COMPRESS, compressEnabled)
            // These extras are added only when an option was set. The activity compresses only if
            // compressEnabled is also true.
            options.compressOption?.let {
                intent.putExtra(VideoTrimmerActivity.EXTRA_FRAME_RATE, it.frameRate)
                    .putExtra(VideoTrimmerActivity.EXTRA_BIT_RATE, it.bitRate)
                    .putExtra(VideoTrimmerActivity.EXTRA_WIDTH, it.width)
                    .putExtra(VideoTrimmerActivity.EXTRA_HEIGHT, it.height)
            }
            launcher.launch(intent)
        }
    }
}
