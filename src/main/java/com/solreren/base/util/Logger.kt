package com.solreren.base.util

import android.util.Log

/**
 * Default tag when none is passed.
 */
val Any.TAG: String
    get() = this::class.java.simpleName

/**
 * suppressLog defaults to true, so nothing is written unless a caller passes false.
 */
fun Any.debug(
    message: String,
    tag: String? = null,
    throwable: Throwable? = null,
    suppressLog: Boolean = true
) {
    log("debug", message, tag, throwable, suppressLog)
}

fun Any.exception(
    message: String,
    tag: String? = null,
    throwable: Throwable? = null,
    suppressLog: Boolean = true
) {
    log("exception", message, tag, throwable, suppressLog)
}

fun Any.info(
    message: String,
    tag: String? = null,
    throwable: Throwable? = null,
    suppressLog: Boolean = true
) {
    log("info", message, tag, throwable, suppressLog)
}


private fun Any.log(
    logLevel: String,
    message: String,
    tag: String?,
    throwable: Throwable?,
    suppress: Boolean
) {
    val tagName: String = tag ?: this.TAG
    // Only the five listed level strings write anything, and any other string is ignored. The
    // throwable is passed on only for warn and exception.
    when (logLevel) {
        "debug" -> message.takeIf { !suppress }?.let {
            Log.d(tagName, message)
        }
        "verbose" -> message.takeIf { !suppress }?.let {
            Log.v(tagName, message)
        }
        "info" -> message.takeIf { !suppress }?.let {
            Log.i(tagName, message)
        }
        "warn" -> message.takeIf { !suppress }?.let {
            Log.w(tagName, message, throwable)
        }
        "exception" -> message.takeIf { !suppress }?.let {
            Log.e(tagName, message, throwable)
        }
    }
}
