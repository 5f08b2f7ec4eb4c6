/*
 * Writes verbose log lines under one fixed tag.
 */
package com.solreren.videotrim.utils

import android.util.Log

object LogMessage {
  @JvmStatic
  fun log(message: String?) {
    // A null message throws NullPointerException at the !! check.
    Log.v("VIDEO_TRIMMER ::", message!!)
  }
}
