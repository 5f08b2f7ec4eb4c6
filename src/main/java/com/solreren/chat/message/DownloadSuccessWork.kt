/*
 * Records a finished download: decodedPath gets the file's path, progressStatus becomes 5, and the
 * message is saved before the listener sees it.
 */
package com.solreren.chat.message

import com.solreren.chat.message.listener.DownloadCompleteListener
import com.solreren.repository.common.model.chat.WeCareMessage
import java.io.File

suspend fun MessageViewModel.markDownloadSuccess(
    message: WeCareMessage, file: File?, model: MessageViewModel,
    listener: DownloadCompleteListener?,
) {
    message.decodedPath = file?.path
    message.progressStatus = 5
    model.chatRepository.updateMessage(message)
    listener?.onDownloadComplete(message)
}
