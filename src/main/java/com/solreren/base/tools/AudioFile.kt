/*
 * Data class holding one audio file with its playback progress, timer text, playing flag, length
 * and extra fields.
 */
package com.solreren.base.tools

import java.io.File

data class AudioFile constructor(
    val file: File? = null,
    var dataID: String? = null,
    var progress: Int? = 0,
    var timer: String? = "00:00",
    var isPlaying: Boolean? = false,
    var maxLength: Int? = 0,
    var request: Int? = -1,
    var data: Any? = null,
)
