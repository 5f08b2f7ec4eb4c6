/*
 * Loads the conversation's 20 most recent messages through the Twilio Conversations callback API
 * and passes them to storeWeCareMessages. A null conversation does nothing, an empty result is
 * skipped and an error is only logged.
 */
package com.solreren.chat.message

import androidx.lifecycle.lifecycleScope
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Message
import com.twilio.util.ErrorInfo
import com.solreren.base.util.logError
import kotlinx.coroutines.launch

fun MessageFragment.populateLastMessages() = lifecycleScope.launch {
    conversation?.getLastMessages(20, object : CallbackListener<List<Message>> {
        override fun onSuccess(messages: List<Message>?) {
            if (!messages.isNullOrEmpty()) {
                storeWeCareMessages(messages)
            }
        }

        override fun onError(errorInfo: ErrorInfo) {
            logError("populateMessages getLastMessages $errorInfo")
        }
    })
}
