/*
 * Fetches messages from a given index up to the newest one. It first asks for the last message to
 * learn the newest index, then requests the range starting one before startIndex and stores the
 * result.
 */
package com.solreren.chat.message

import androidx.lifecycle.lifecycleScope
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Message
import com.twilio.util.ErrorInfo
import com.solreren.base.util.logError
import kotlinx.coroutines.launch

fun MessageFragment.populateMessagesAfter(startIndex: Long?) = lifecycleScope.launch {
    conversation?.getLastMessages(1, object : CallbackListener<List<Message>> {
        override fun onSuccess(messages: List<Message>?) {
            val message = messages?.firstOrNull()
            // A null startIndex throws here. The start steps back one and is clamped at 0.
            val actualStartIndex = if (startIndex!! - 1 < 0) 0L else (startIndex - 1)
            // Example: startIndex 5 gives a start of 4, and a newest index of 10 gives 6. The
            // request below asks for 7 messages from index 4, reaching index 10. With no message
            // the newest counts as 0, so the count is not positive and nothing is fetched.
            val numMessagesToFetch = ((message?.messageIndex ?: 0L) - actualStartIndex).toInt()

            if (numMessagesToFetch > 0) {
                conversation?.getMessagesAfter(
                    actualStartIndex, numMessagesToFetch + 1,
                    object : CallbackListener<List<Message>> {
                        override fun onSuccess(messages: List<Message>?) {
                            // Process messages
                            if (!messages.isNullOrEmpty()) {
                                storeWeCareMessages(messages)
                            }
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            logError("populateMessages getLastMessages $errorInfo")
                        }
                    })
            }
        }

        override fun onError(errorInfo: ErrorInfo) {
            logError("populateMessages getLastMessages $errorInfo")
        }
    })
}
