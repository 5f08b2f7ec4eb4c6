package com.solreren.chat.listener

import com.twilio.conversations.CallbackListener
import com.twilio.util.ErrorInfo

/**
 * Implementation for both success and failure callbacks. Both handlers default to no-ops.
 */
class ChatCallbackListener<T>(
    private val failHandler: (ErrorInfo) -> Unit = {},
    private val successHandler: (T) -> Unit = {}
) : CallbackListener<T> {
    // Each callback only forwards to its handler, so with the defaults an unhandled outcome does
    // nothing.
    override fun onError(err: ErrorInfo) = failHandler(err)

    override fun onSuccess(result: T) = successHandler(result)

}
