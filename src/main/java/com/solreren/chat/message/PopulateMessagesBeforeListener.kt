/*
 * Callback for a page of older messages. A non-empty page is copied into a list and stored through
 * the fragment's storeWeCareMessages, while an error is logged and clears the view model's loading
 * flag.
 */
package com.solreren.chat.message

import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Message
import com.twilio.util.ErrorInfo
import com.solreren.base.util.logError

class PopulateMessagesBeforeListener(private val fragment: MessageFragment) :
    CallbackListener<List<Message>> {
    override fun onSuccess(messages: List<Message>?) {
        // Process messages
        if (!messages.isNullOrEmpty()) {
            fragment.storeWeCareMessages(messages.toList())
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        logError("populateMessages getMessagesBefore $errorInfo")
        fragment.viewModel.loadingState.value = false
    }
}
