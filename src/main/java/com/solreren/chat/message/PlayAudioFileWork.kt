/*
 * Chooses between playing an audio message now and fetching it first, based on whether the file at
 * decodedPath exists. When it exists, the message is saved with status 2 and an AudioFile is
 * posted at once. Otherwise the message is saved with status 1 and a download is launched. That
 * download ends in playAudioDownloadedWork or markPlayAudioCancelled.
 */
package com.solreren.chat.message

import androidx.lifecycle.viewModelScope
import com.solreren.base.tools.AudioFile
import com.solreren.repository.common.model.chat.WeCareMessage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Plays the audio file if it is already on disk, otherwise downloads it first.
suspend fun MessageViewModel.playAudioFileWork(message: WeCareMessage, model: MessageViewModel,
                                               index: Int, path: String?, originalMessage: WeCareMessage) {
    val audioFile = File(message.decodedPath ?: "")
    if (audioFile.exists()) {
        message.progressStatus = 2
        model.chatRepository.updateMessage(message)
        // Posts the same AudioFile that playAudioDownloadedWork builds, with index in the
        // sbCurrent position.
        model.uploadState.postValue(
            AudioFile(
                audioFile, message.messageId!!,
                message.progress ?: 0, null,
                true, null, index, message
            )
        )
    }else {
        message.progressStatus = 1
        model.chatRepository.updateMessage(message)

        // The download runs in its own coroutine, so this function returns once status 1 is saved
        // and does not wait for the file.
        model.viewModelScope.launch(Dispatchers.Default) {
            playAudioDownloadWork(message, path, model, index, originalMessage)
        }
    }
}
