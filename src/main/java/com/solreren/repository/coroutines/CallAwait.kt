/*
 * Suspends the coroutine until an OkHttp call finishes: the call is enqueued, its callback resumes
 * with the response or the failure, and cancelling the coroutine cancels the call. With recording
 * on, the thrown error carries the caller's stack.
 */
package com.solreren.repository.coroutines

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

suspend fun Call.awaitCall(
    enableStackRecording: Boolean = CallStackRecorderKt.stackRecorderEnabled
): Response {
    // Built before suspending so that its trace shows the caller; the first frame, this function's
    // own, is dropped.
    val stackCaptor = if (enableStackRecording) IOException().apply {
        stackTrace = stackTrace.copyOfRange(1, stackTrace.size)
    } else null

    return suspendCancellableCoroutine { continuation ->
        enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (continuation.isCancelled) return
                stackCaptor?.initCause(e)
                continuation.resumeWithException(stackCaptor ?: e)
            }

            override fun onResponse(call: Call, response: Response) {
                // If the coroutine was cancelled first, the response is closed instead of being
                // delivered.
                continuation.resume(response) { response.close() }
            }
        })

        continuation.invokeOnCancellation {
            // Errors while cancelling the call are ignored
            try {
                cancel()
            } catch (ex: Throwable) {
            }
        }
    }
}
