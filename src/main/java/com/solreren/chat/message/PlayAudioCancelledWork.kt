/*
 * Resets progressStatus to 0 and saves the message, when PlayAudioDownloadListener's onComplete
 * fires.
 */
package com.solreren.chat.message

import com.solreren.repository.common.model.chat.WeCareMessage

suspend fun MessageViewModel.markPlayAudioCancelled(message: WeCareMessage, model: MessageViewModel) {
    message.progressStatus = 0
    model.chatRepository.updateMessage(message)
}
