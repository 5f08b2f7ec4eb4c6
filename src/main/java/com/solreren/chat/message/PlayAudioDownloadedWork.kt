/*
 * After the audio file is on disk, decodedPath gets its path and progressStatus becomes 2. The
 * message is saved, then an AudioFile holding the file, messageId, progress (0 when null) and
 * sbCurrent is posted to uploadState.
 */
package com.solreren.chat.message

import com.solreren.base.tools.AudioFile
import com.solreren.repository.common.model.chat.WeCareMessage
import java.io.File

suspend fun MessageViewModel.playAudioDownloadedWork(
    message: WeCareMessage,
    audioFile: File,
    model: MessageViewModel,
    sbCurrent: Int,
) {
    message.decodedPath = audioFile.path
    message.progressStatus = 2
    model.chatRepository.updateMessage(message)
    // sbCurrent receives the row index from PlayAudioDownloadListener.
    model.uploadState.postValue(
        AudioFile(
            audioFile,
            message.messageId!!,
            message.progress ?: 0,
            null,
            true,
            null,
            sbCurrent,
            message
        )
    )
}
