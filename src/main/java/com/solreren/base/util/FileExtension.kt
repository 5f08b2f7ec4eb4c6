package com.solreren.base.util

import android.media.MediaMetadataRetriever
import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onPreExecute and onPostExecute run on the scope's dispatcher, and only doInBackground runs on
 * IO. If doInBackground throws, onPostExecute is skipped and the exception goes to the scope.
 * Cancelling the Job skips onPostExecute.
 */
fun <T> CoroutineScope.executeAsyncTask(
    onPreExecute: () -> Unit,
    doInBackground: () -> T,
    onPostExecute: (T) -> Unit
): Job {
    return launch {
        onPreExecute()
        val result = withContext(Dispatchers.IO) {
            doInBackground()
        }
        onPostExecute(result)
    }
}

/**
 * Returns "" for a null file.
 */
fun getFileExtension(file: File?): String {
    var extension = ""

    file?.let {
        // Try to get the extension using MimeTypeMap first
        extension = MimeTypeMap.getFileExtensionFromUrl(file.path.lowercase(Locale.getDefault())) ?: ""

        // If that fails or is empty, try a simple extension extraction
        if (extension.isEmpty()) {
            extension = file.extension
        }

        // Last resort: try to extract extension from the path
        if (extension.isEmpty()) {
            val lastDotIndex = file.name.lastIndexOf(".")
            // A trailing dot leaves the extension empty.
            if (lastDotIndex >= 0 && lastDotIndex + 1 < (file.name.length)) {
                extension = file.name.substring(lastDotIndex + 1)
            }
        }
    }

    return extension
}

/**
 * Returns the duration in milliseconds, or null when the file is missing, has no duration tag, the
 * tag is not numeric, or reading fails.
 */
fun getAudioDuration(file: File?): Long? {
    // If the file is null or doesn't exist, return null
    if (file == null || !file.exists()) {
        return null
    }

    val retriever = MediaMetadataRetriever()

    return try {
        // Set the data source to the file path
        retriever.setDataSource(file.path)

        // Extract the duration metadata, which is returned in milliseconds
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

        // Convert the duration to a Long, if it exists
        duration?.toLongOrNull()
    } catch (e: Exception) {
        // Return null if an exception occurs
        null
    } finally {
        // Release the MediaMetadataRetriever resources
        try {
            retriever.release()
        } catch (e: Exception) {
        }
    }
}

/**
 * Returns "" for a null file or an unknown extension.
 */
fun getMimeType(file: File?): String {
    file?.let {
        // First get the file extension
        val extension = getFileExtension(file)
        // Then look up the MIME type based on the extension
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
    }
    return ""
}

/**
 * Returns null if any argument is null or empty. parentPath is used as the parent directory and
 * name as the file name.
 */
fun buildFile(parentPath: String?, name: String?, extension: String?): File? {
    if (parentPath.isNullOrEmpty() || name.isNullOrEmpty() || extension.isNullOrEmpty()) {
        return null
    } else {
        return File(parentPath, "${name}")
    }
}

// The names other parts call for the two above.
fun fileExtension(file: File?): String = getFileExtension(file)

@JvmName("fileExtensionOf")
fun File?.fileExtension(): String = getFileExtension(this)

fun File?.getMediaDuration(): Long? = getAudioDuration(this)

fun mimeType(file: File?): String = getMimeType(file)
