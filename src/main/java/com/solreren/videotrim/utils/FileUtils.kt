package com.solreren.videotrim.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns a picked video's uri into a file path: a file uri gives its path; a content uri is
 * copied into the cache (named after its display name), and that copy's path is returned.
 */
object FileUtils {

    @JvmStatic
    fun getPath(context: Context, uri: Uri): String {
        if (ContentResolver.SCHEME_FILE == uri.scheme || uri.scheme == null) {
            return uri.path ?: ""
        }
        var name = "picked_video_" + System.currentTimeMillis() + ".mp4"
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                val displayName = File(cursor.getString(0)).name
                if (displayName.isNotEmpty() && displayName != "." && displayName != "..") name = displayName
            }
        }
        val file = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file.absolutePath
    }
}
