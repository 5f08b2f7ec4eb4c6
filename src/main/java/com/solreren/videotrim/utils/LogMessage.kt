package com.solreren.videotrim.utils

import android.util.Log

object LogMessage {
  @JvmStatic
  fun logVerbose(message: String?) {
    // A null message throws NullPointerException here.
    Log.v("VIDEO_TRIMMER ::", message!!)
  }
}
