package com.solreren.videotrim.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import java.io.File

/**
 * Video processor backed by Media3 Transformer: clips [startMs,endMs) and compresses the result.
 */
class Media3VideoProcessor : VideoProcessor {

    override fun process(
        context: Context,
        inputUri: Uri,
        outputPath: String,
        startMs: Long,
        endMs: Long,
        compressOption: CompressOption?,
        isNeedTrim: Boolean,
        listener: VideoProcessor.ProcessingListener
    ) {

        try {
            // Parent directories must exist before export writes the output file; a failure here
            // is reported before any export starts.
            val out = File(outputPath)
            out.parentFile?.mkdirs()
        } catch (e: Exception) {
            listener.onError(e)
            return
        }

        // Integer division truncates, so 60 999 ms gives 60 s, which does not reach the over-60
        // tier.
        val durationSeconds: Long = ((endMs - startMs) / 1000)

        // Probe input size to estimate the average bitrate (kbps) for a more aggressive compress decision
        val bitrateKbps: Long = try {
            // statSize is the whole source file, so it is divided by the whole source's duration,
            // not the clipped range. For example, 50 MB over a 400 s source gives
            // 50 000 000 * 8 / 1000 / 400 = 1 000 kbps.
            val retriever = MediaMetadataRetriever()
            val sourceSeconds = try {
                retriever.setDataSource(context, inputUri)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong() / 1000
            } finally {
                retriever.release()
            }
            context.contentResolver.openFileDescriptor(inputUri, "r")?.use { descriptor ->
                val sizeBytes = descriptor.statSize
                if (sourceSeconds > 0L) sizeBytes * 8 / 1000 / sourceSeconds else 0L
            } ?: 0L
        } catch (e: Exception) {
            // An unknown bitrate of 0 never selects the high-bitrate tier.
            0L
        }

        try {
            // Order matters: duration tiers win over the bitrate tier. The caller's option is used
            // only for clips of 30 s or less with a bitrate of at most 10 Mbps.
            val optionToUse: CompressOption = if (durationSeconds > 60L) {
                // Longer than a minute -> lowest tier: 300k
                CompressOption().apply { bitRate = "300k"; frameRate = 12; width = 300; height = 520 }
            } else if (bitrateKbps > 10000L) {
                // High-bitrate source (above 10 Mbps) -> 300k
                CompressOption().apply { bitRate = "300k"; frameRate = 12; width = 480; height = 800 }
            } else if (durationSeconds > 30L) {
                // Longer than 30s -> 350k
                CompressOption().apply { bitRate = "350k"; frameRate = 15; width = 360; height = 640 }
            } else if (compressOption != null && compressOption.bitRate != "0k") {
                // A bitRate of "0k" means the caller left the option unset.
                compressOption
            } else {
                CompressOption().apply { bitRate = "350k"; frameRate = 15; width = 360; height = 640 }
            }
            val transformer = createTransformer(context, optionToUse, isNeedTrim, listener, outputPath)
            startExport(inputUri, startMs, endMs, transformer, outputPath, listener, optionToUse)
        } catch (e: Exception) {
            listener.onError(e)
        }
    }

    /** Build MediaItem with clipping configuration. */
    private fun buildClippedItem(inputUri: Uri, startMs: Long, endMs: Long): MediaItem {
        val builder = MediaItem.Builder()
            .setUri(inputUri)
            .setClippingConfiguration(
                MediaItem.ClippingConfiguration.Builder()
                    .setStartPositionMs(startMs)
                    .setEndPositionMs(endMs)
                    .build()
            )
        return builder.build()
    }

    /** Create Transformer with video bitrate settings and a completion listener. */
    private fun createTransformer(
        context: Context,
        compressOption: CompressOption?,
        isNeedTrim: Boolean,
        listener: VideoProcessor.ProcessingListener,
        outputPath: String
    ): Transformer {
        val builder = Transformer.Builder(context)

        // Encode video as H.264 (AVC)
        builder.setVideoMimeType(MimeTypes.VIDEO_H264)

        // Apply bit rate if provided (e.g., "300k" or 300000)
        try {
            val bitrateInt = if (compressOption != null && compressOption.bitRate != "0k") {
                val rate = compressOption.bitRate
                // "300k" becomes 300000 and "300000" is used as is. Any other form throws, and the
                // catch below keeps the default encoder factory.
                if (rate.endsWith("k")) rate.substring(0, rate.length - 1).toInt() * 1000 else rate.toInt()
            } else {
                350000
            }
            val encoderSettings = androidx.media3.transformer.VideoEncoderSettings.Builder()
                .setBitrate(bitrateInt)
                .build()
            val encoderFactory = DefaultEncoderFactory.Builder(context)
                .setRequestedVideoEncoderSettings(encoderSettings)
                .setEnableFallback(true)
                .build()
            builder.setEncoderFactory(encoderFactory)
        } catch (_: Exception) {
            // Keep default factory if settings cannot be constructed
        }

        builder.addListener(object : Transformer.Listener {
            override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                // Reports the requested output path rather than anything read from exportResult.
                listener.onCompleted(outputPath)
            }

            override fun onError(
                composition: Composition,
                exportResult: ExportResult,
                exportException: ExportException
            ) {
                listener.onError(exportException)
            }
        })
        return builder.build()
    }

    /** Start export for a clipped item with an optional resolution downscale effect. */
    private fun startExport(
        inputUri: Uri,
        startMs: Long,
        endMs: Long,
        transformer: Transformer,
        outputPath: String,
        listener: VideoProcessor.ProcessingListener,
        compressOption: CompressOption?
    ) {
        try {
            val mediaItem = buildClippedItem(inputUri, startMs, endMs)
            // Apply video/audio edit options
            val edited = EditedMediaItem.Builder(mediaItem)
            // Apply resolution downscale when width/height provided
            if ((compressOption?.width ?: 0) > 0 && (compressOption?.height ?: 0) > 0) {
                try {
                    val presentation = Presentation.createForWidthAndHeight(
                        compressOption!!.width,
                        compressOption!!.height,
                        Presentation.LAYOUT_SCALE_TO_FIT
                    )
                    edited.setEffects(Effects(emptyList<AudioProcessor>(), listOf(presentation)))
                } catch (_: Exception) { }
            }
            // Keep the audio track
            try { edited.setRemoveAudio(false) } catch (_: Exception) {}
            // Returns without waiting for the export; the outcome arrives through the listener
            // added in createTransformer.
            transformer.start(edited.build(), outputPath)
        } catch (e: Exception) {
            listener.onError(e)
        }
    }
}
