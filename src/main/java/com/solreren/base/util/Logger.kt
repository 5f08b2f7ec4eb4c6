/*
 * Extension functions on Any that write to Android's Log, tagged with the caller's simple class
 * name unless a tag is passed. Every public entry point ends in the private log(level, ...), which
 * picks Log.d, v, i, w or e from a level string. suppressLog defaults to true everywhere, so
 * nothing is written unless the caller passes false. logD, trace, logEvent and verbose hard-code
 * true, and the scope-first top-level wrappers rely on that default. The scope-first wrappers let
 * callers that hold an object, such as Java code, reach the same path.
 */
package com.solreren.base.util

import android.util.Log

/**
 * Taken from the runtime class, so a method inherited from a base class still logs under the
 * subclass name.
 */
val Any.TAG: String
    get() = this::class.java.simpleName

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
    // Only this level and "warn" hand the throwable on to Log, so it is printed with its stack
    // trace here.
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
    // A level string with no branch here logs nothing. The debug, verbose and info branches drop
    // the throwable, even when a caller passes one.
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

/**
 * The names the callers use: logError/e/logException write at "exception", logDebug/logMessage/log/logD/
 * logEvent/trace at "debug", logInfo at "info", verbose at "verbose". One form each; the extra named
 * parameters (t, exception, e, error, methodName, extras) are the other names callers give the same values.
 */
@JvmOverloads
fun Any.logError(
    message: String? = null,
    tag: String? = null,
    throwable: Throwable? = null,
    suppressLog: Boolean = true,
    t: Throwable? = null,
    exception: Throwable? = null,
    e: Throwable? = null,
    methodName: String? = null,
    extras: Any? = null
) {
    // The message falls back to methodName, and extras is added after a space. Example: message
    // null, methodName "load", extras 3 gives "load 3". The throwable is the first non-null of
    // throwable, t, exception and e, in that order.
    log("exception", listOfNotNull(message ?: methodName, extras).joinToString(" "), tag, throwable ?: t ?: exception ?: e, suppressLog)
}

@JvmOverloads
fun Any.logException(message: String, tag: String? = null, throwable: Throwable? = null, suppressLog: Boolean = true) {
    log("exception", message, tag, throwable, suppressLog)
}

fun Any.e(
    msg: String? = null,
    tag: String? = null,
    throwable: Throwable? = null,
    suppressLog: Boolean = true,
    e: Throwable? = null,
    exception: Throwable? = null,
    error: Throwable? = null,
    t: Throwable? = null
) {
    // A null msg is sent as an empty message. The throwable is the first non-null of throwable, e,
    // exception, error and t.
    log("exception", msg ?: "", tag, throwable ?: e ?: exception ?: error ?: t, suppressLog)
}

fun Any.logDebug(message: String? = null, tag: String? = null, throwable: Throwable? = null, suppressLog: Boolean = true, methodName: String? = null) {
    // The message is message if given, otherwise methodName, otherwise empty.
    log("debug", message ?: methodName ?: "", tag, throwable, suppressLog)
}

fun Any.logInfo(message: String, tag: String? = null, throwable: Throwable? = null, suppressLog: Boolean = true) {
    log("info", message, tag, throwable, suppressLog)
}

fun Any.logMessage(message: String, tag: String? = null, throwable: Throwable? = null, suppressLog: Boolean = true) {
    log("debug", message, tag, throwable, suppressLog)
}

fun Any.log(message: String, tag: String? = null, throwable: Throwable? = null, suppressLog: Boolean = true) {
    log("debug", message, tag, throwable, suppressLog)
}

/**
 * suppressLog is fixed to true here, so this call and the three below never write anything.
 */
fun Any.logD(message: String) = log("debug", message, null, null, true)

fun Any.trace(message: String) = log("debug", message, null, null, true)

fun Any.logEvent(message: String, tag: String? = null) = log("debug", message, tag, null, true)

fun Any.verbose(message: String, tag: String? = null) = log("verbose", message, tag, null, true)

/** The same calls written with the caller passed first, as from Java (`logError(this, "…")`). */
fun logError(scope: Any, message: String, throwable: Throwable? = null) = scope.logError(message, throwable = throwable)
fun logDebug(scope: Any, message: String) = scope.logDebug(message)
fun logInfo(scope: Any, message: String) = scope.logInfo(message)
fun logMessage(scope: Any, message: String) = scope.logMessage(message)
fun log(scope: Any, message: String) = scope.log(message)
/**
 * Exposed to the JVM as logEventOf rather than logEvent.
 */
@JvmName("logEventOf") fun logEvent(scope: Any, message: String) = scope.logEvent(message)
fun verbose(scope: Any, message: String) = scope.verbose(message)
fun debug(scope: Any, message: String) = scope.debug(message)
fun info(scope: Any, message: String) = scope.info(message)
fun exception(scope: Any, message: String) = scope.exception(message)
