package com.solreren.chat.message

import com.solreren.chat.worker.ChatMessageWorker
import com.solreren.repository.common.model.chat.WeCareMessage

// Hands the message over to the chat worker for deletion.
suspend fun MessageViewModel.onMessageDeleted(message: WeCareMessage) {
    // Only enqueues the message; this returns without waiting for the worker.
    ChatMessageWorker.enqueue(message)
}
