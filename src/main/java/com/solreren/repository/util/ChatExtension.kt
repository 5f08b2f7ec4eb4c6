package com.solreren.repository.util

import com.solreren.base.util.getAudioDuration as getFileAudioDuration
import com.solreren.repository.common.model.chat.WeCareMessage
import java.io.File

/**
 * Returns the duration of the audio message or null.
 *
 * @return The duration of the audio message or null, if it is empty.
 */
fun WeCareMessage?.getAudioDuration(): Long? {
    // A stored fileDuration takes precedence. Otherwise the decoded file is measured, and a null
    // or empty decodedPath passes a null file.
    return if (this?.attribute?.fileDuration != null) this?.attribute?.fileDuration ?: 0L
    else {
        val file: File? = when {
            this?.decodedPath.isNullOrEmpty() -> null
            else -> File(this?.decodedPath!!)
        }
        getFileAudioDuration(file)
    }
}
