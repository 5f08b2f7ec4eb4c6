package com.solreren.videotrim.utils

/**
 * Factory for creating video processor implementations.
 */
object VideoProcessorFactory {

    /**
     * Available processor types.
     */
    enum class ProcessorType {
        MEDIA3
    }

    /**
     * Create a processor instance for the requested type.
     */
    fun create(type: ProcessorType): VideoProcessor = when (type) {
        // The when is exhaustive, so each new ProcessorType needs its own branch here.
        ProcessorType.MEDIA3 -> Media3VideoProcessor()
    }
}
