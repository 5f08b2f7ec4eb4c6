/*
 * Starts a Downloader for the audio attachment into path, with a listener that carries the row
 * index and originalMessage for the outcome.
 */
package com.solreren.chat.message

import com.solreren.repository.api.Downloader
import com.solreren.repository.common.model.chat.WeCareMessage

suspend fun MessageViewModel.playAudioDownloadWork(message: WeCareMessage, path: String?, model: MessageViewModel,
                                                   index: Int, originalMessage: WeCareMessage) {
    // The !! calls throw if attribute, awsKey or messageId is null, and a null path becomes an
    // empty string.
    val downloader = Downloader(
        message.attribute!!.awsKey!!, message.messageId!!, path.orEmpty(),
        message.attribute!!.mimeType.orEmpty(), "Chat", null,
        model.chatId,
        PlayAudioDownloadListener(model, message, index, originalMessage)
    )
    downloader.execute()
}
