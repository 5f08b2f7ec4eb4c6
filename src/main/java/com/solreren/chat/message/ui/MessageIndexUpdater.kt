/*
 * Only when visible, posts true to the model's showStatus and stores the message's index as its
 * pending command.
 */
package com.solreren.chat.message.ui

import com.solreren.chat.message.MessageViewModel
import com.solreren.repository.common.model.chat.WeCareMessage

class MessageIndexUpdater(
    private val visible: Boolean,
    private val model: MessageViewModel,
    private val message: WeCareMessage?,
) {
    suspend fun execute() {
        if (visible) {
            model.showStatus.postValue(true)
            // A null message stores null.
            model.pendingCommand.value = message?.messageIndex
        }
    }
}
