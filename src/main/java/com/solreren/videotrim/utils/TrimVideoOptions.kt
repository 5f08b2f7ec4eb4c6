/*
 * Mutable settings holder whose fields all have defaults, so callers set only what they need;
 * compressOption stays null unless assigned.
 */
package com.solreren.videotrim.utils

class TrimVideoOptions {
    var overwrite: Boolean = false
    var trimType: TrimType = TrimType.DEFAULT
    var sourcePath: String? = null
    var endTime: Long = 0
    var removeAudio: Boolean = false
    var outputName: String? = null
    var startTime: Long = 0
    var segments: ArrayList<*> = ArrayList<Any?>()
    var showProgress: Boolean = false
    var outputPath: String? = null

    var   compressOption: CompressOption? = null
}
