/*
 * Stateless helpers that trim whitespace from strings, turn second counts into clock or word text,
 * read a video's length from its metadata, and map a trim type to an integer code.
 */
package com.solreren.videotrim.utils

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object TrimmerUtils {
    /**
     * Removes leading and trailing characters at or below ' ', which covers space and control
     * characters, and returns an empty string for null. For example "  ab\n" becomes "ab", while
     * an all-space input leaves start one past end and so yields "".
     */
    fun sanitizeValue(s: String?): String {
        var s = s
        if (s == null) return ""
        var start = 0
        var end = s.length - 1
        var startedTrimming = false
        while (start <= end) {
            // Scans from the front until the first non-space character is found, then switches to
            // scanning from the back.
            val c = s[if (!startedTrimming) start else end]
            val isSpace = c <= ' '
            if (!startedTrimming) {
                if (!isSpace) {
                    startedTrimming = true
                } else {
                    start++
                }
            } else {
                if (!isSpace) {
                    break
                } else {
                    end--
                }
            }
        }
        s = s.subSequence(start, end + 1).toString()
        if (s == null) return ""
        return s
    }

    /**
     * Takes seconds. Hours appear only when nonzero and get a leading zero below 10, while minutes
     * and seconds are always two digits. For example 3725 gives "01:02:05" and 65 gives "01:05".
     */
    fun formatTimestamp(value: Long): String {
        val secondsPerHour = 60 * 60
        val secondsPerMinute = 60

        var hours = value / secondsPerHour
        var minutes = (value - hours * secondsPerHour) / secondsPerMinute
        var seconds = value - hours * secondsPerHour - minutes * secondsPerMinute

        var timestring = ""

        if (hours < 10L && hours != 0L) {
            timestring += "0$hours:"
        } else if (hours != 0L) {
            timestring += "$hours:"
        }
        if (minutes < 10) {
            timestring += "0"
        }
        timestring += "$minutes:"
        if (seconds < 10) {
            timestring += "0"
        }
        timestring += seconds
        return timestring
    }

    fun getColor(context: Context?, @ColorRes color: Int): Int {
        // Throws NullPointerException when context is null.
        return ContextCompat.getColor(context!!, color)
    }

    /**
     * Truncates to whole seconds. Missing metadata or any failure returns 0, and the retriever is
     * released in every case.
     */
    fun getVideoDurationSeconds(activity: Activity, uri: Uri): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(activity, uri)
            val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
            durationMs / 1000 // seconds
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        } finally {
            retriever.release()
        }
    }
    /**
     * Zero parts are dropped, except seconds when hours and minutes are both zero, and the text
     * keeps a trailing space. For example 3605 gives "1 Hrs 5 Secs " and 0 gives "0 Secs ".
     */
    fun formatDurationText(durationSeconds: Long): String {
        var timestring = ""

        val hours = durationSeconds / (60 * 60)
        val minutes = (durationSeconds - hours * (60 * 60)) / 60
        val seconds = durationSeconds - (hours * (60 * 60) + minutes * 60)

        if (hours != 0L) {
            timestring = "$hours Hrs "
            timestring += (if (minutes != 0L) "$minutes Mins " else "")
            timestring += if (seconds != 0L) "$seconds Secs " else ""
        } else {
            if (minutes != 0L) {
                timestring += "$minutes Mins "
                timestring += if (seconds != 0L) "$seconds Secs " else ""
            } else {
                timestring = "$seconds Secs "
            }
        }

        LogMessage.log(timestring)
        return timestring
    }

    fun toTrimTypeCode(type: TrimType?): Int {
        // Null and DEFAULT fall through to 0.
        return when (type) {
            TrimType.FIXED_DURATION -> 1
            TrimType.MIN_DURATION -> 2
            TrimType.MIN_MAX_DURATION -> 3
            else -> 0
        }
    }
}
