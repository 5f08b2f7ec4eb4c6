/*
 * Saves the message with status 1, then starts a Downloader whose events reach a
 * DownloadFileListener.
 */
package com.solreren.chat.message

import com.solreren.chat.message.listener.DownloadCompleteListener
import com.solreren.repository.api.Downloader
import com.solreren.repository.common.model.chat.WeCareMessage

// Marks the message as loading and downloads its attachment.
suspend fun MessageViewModel.downloadFileWork(
    message: WeCareMessage, model: MessageViewModel, cacheDir: String?,
    listener: DownloadCompleteListener?,
) {
    // The listener later replaces this status with 5 when a file is saved, or with 0 on
    // onComplete.
    message.progressStatus = 1
    model.chatRepository.updateMessage(message)
    // The !! calls throw if attribute, awsKey or messageId is null, after status 1 is already
    // saved; a null cacheDir becomes an empty string.
    val downloader = Downloader(
        message.attribute!!.awsKey!!, message.messageId!!, cacheDir.orEmpty(),
        message.attribute!!.mimeType.orEmpty(), "Chat", null,
        model.chatId,
        DownloadFileListener(model, message, listener)
    )
    downloader.execute()
}
