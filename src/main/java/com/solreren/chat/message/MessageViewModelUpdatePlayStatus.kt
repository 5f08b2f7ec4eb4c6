/*
 * Copies an audio file's playback state onto the message held in its data field, then saves that
 * message through the chat repository.
 */
package com.solreren.chat.message

import com.solreren.base.tools.AudioFile
import com.solreren.repository.common.model.chat.WeCareMessage

internal suspend fun MessageViewModel.updatePlayStatusInternal(file: AudioFile) {
    val message: WeCareMessage? = file.data as WeCareMessage?
    message?.apply {
        // A null isPlaying counts as not playing, so playing gives progressStatus 2 and anything
        // else gives 0.
        when {
            file.isPlaying == true -> {
                progress = file.progress
                progressStatus = 2
            }

            else -> {
                progressStatus = 0
            }
        }
        progress = file.progress
    }
    message?.let { chatRepository.updateSuspendMessage(it) }
}
