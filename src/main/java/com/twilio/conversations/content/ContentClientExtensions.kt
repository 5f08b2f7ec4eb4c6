package com.twilio.conversations.content

import com.twilio.conversations.CallbackListener
import com.twilio.conversations.CancellationToken
import com.twilio.conversations.internal.CallbackListenerForwarder
import com.twilio.util.ErrorReason
import com.twilio.util.toTwilioException
import com.twilio.util.getLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Gets Content Templates.
 *
 * @param coroutineScope used to launch the [ContentClient.getContentTemplates] calls on
 * @param listener notified about the result of the call
 * @return cancellation token to cancel retrieval of templates
 */
fun ContentClient.getContentTemplates(
    coroutineScope: CoroutineScope,
    listener: CallbackListener<List<ContentTemplate>>
): CancellationToken {
    val forwarder = CallbackListenerForwarder(listener)
    // The call returns at once; the listener is notified later from within the given scope.
    val job = coroutineScope.launch {
        // Only the fetch itself is guarded; errors thrown by the listener are not reported back to it.
        runCatching {
            getContentTemplates()
        }.onSuccess { templates ->
            forwarder.onSuccess(templates)
        }.onFailure { e ->
            val twilioException = e.toTwilioException(ErrorReason.ContentTemplatesFetchError)
            // Any error is mapped to a TwilioException tagged ContentTemplatesFetchError, so the
            // log and the listener share one errorInfo.
            getLogger().e("Error fetching content templates", twilioException)
            forwarder.onError(
                twilioException.errorInfo
            )
        }
    }

    // Cancels only this launched job, not the caller's scope.
    return CancellationToken { job.cancel() }
}
