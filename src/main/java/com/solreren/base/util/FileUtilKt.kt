/*
 * Provides two top-level helpers: one extracts the file name segment of a URL, the other names a
 * timestamped JPEG file in a temp directory under filesDir.
 */
package com.solreren.base.util

import android.content.Context

import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.Date

fun getFileNameFromUrl(urlStr: String?): String {
    if (urlStr == null) {
        return ""
    }
    try {
        val url = URL(urlStr)
        val host = url.host
        if (host.isNotEmpty() && urlStr.endsWith(host)) {
            return ""
        }
    } catch (e: MalformedURLException) {
        return ""
    }
    val length = urlStr.length
    var lastQMPostfix: Int = urlStr.indexOf('?')
    lastQMPostfix = if (lastQMPostfix == -1) length else lastQMPostfix
    var lastHashPostfix: Int = urlStr.indexOf('#')
    lastHashPostfix = if (lastHashPostfix == -1) length else lastHashPostfix
    val indexEnd: Int = minOf(lastQMPostfix, lastHashPostfix)
    val startIndex = urlStr.lastIndexOf('/', indexEnd - 1) + 1
    return urlStr.substring(startIndex, indexEnd)
}

fun createTempImageFile(context: Context): File? {
    val fileSeparator = File.separator
    val mediaDirectory = File("${context.filesDir.path}$fileSeparator${"temp"}")

    // Only the directory is created; the returned File does not exist yet.
    if (mediaDirectory.exists() || mediaDirectory.mkdirs()) {

        val timeStamp = Date().toCompactDateTime()
        val imageFileName = "${"IMG"}_$timeStamp"

        return File("${mediaDirectory.path}$fileSeparator$imageFileName.jpg")
    }
    return null
}
