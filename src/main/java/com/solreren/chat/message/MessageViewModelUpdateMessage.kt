/*
 * Saves a changed message through the chat repository and does nothing for null.
 */
package com.solreren.chat.message

import com.solreren.repository.common.model.chat.WeCareMessage

internal suspend fun MessageViewModel.updateMessageInternal(message: WeCareMessage?) {
    message?.let {
        chatRepository.updateSuspendMessage(it)
    }
}
