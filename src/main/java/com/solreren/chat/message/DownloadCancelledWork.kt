/*
 * Resets a message's progressStatus to 0 and saves it through chatRepository, when a download's
 * onComplete fires.
 */
package com.solreren.chat.message

import com.solreren.repository.common.model.chat.WeCareMessage

suspend fun MessageViewModel.markDownloadCancelled(message: WeCareMessage, model: MessageViewModel) {
    message.progressStatus = 0
    model.chatRepository.updateMessage(message)
}
