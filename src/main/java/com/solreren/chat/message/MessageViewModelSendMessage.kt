/*
 * Hands each sent message to ChatMessageWorker.enqueue instead of handling it inside the view
 * model.
 */
package com.solreren.chat.message

import com.solreren.chat.worker.ChatMessageWorker
import com.solreren.repository.common.model.chat.WeCareMessage

internal fun MessageViewModel.onMessageSent(message: WeCareMessage) {
    ChatMessageWorker.enqueue(message)
}
