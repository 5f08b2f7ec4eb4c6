package com.solreren.chat.listener

import com.twilio.conversations.StatusListener
import com.twilio.util.ErrorInfo

/**
 * Implementation of StatusListener that uses status event handlers
 * to take action on both success and failure calls
 */
abstract class ChatStatusListener(
    private val fail: (ErrorInfo) -> Unit,
    private val success: () -> Unit,
) : StatusListener {
    override fun onError(err: ErrorInfo) = this.fail(err)

    /**
     * Exposes the private success handler so subclasses can run it from onSuccess, which stays
     * abstract here.
     */
    @JvmName("getSuccessHandler")
    fun getSuccessHandler() = this.success
}
