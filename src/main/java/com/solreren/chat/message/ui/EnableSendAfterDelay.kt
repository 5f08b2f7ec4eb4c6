/*
 * Suspends for one second, then hands the send-pending state and true to updateSendPending.
 */
package com.solreren.chat.message.ui

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

class EnableSendAfterDelay(private val sendPending: MutableState<Boolean>) {
    suspend fun execute() {
        delay(1000)
        updateSendPending(sendPending, true)
    }
}
