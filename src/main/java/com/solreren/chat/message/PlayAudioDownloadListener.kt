/*
 * Handles Downloader events for an audio message that must be fetched before it can play.
 * onComplete clears loadingState and resets the status of originalMessage. onFileSaved passes an
 * existing file and the row index to playAudioDownloadedWork. Both run the repository work on
 * Dispatchers.Default, and onError does nothing.
 */
package com.solreren.chat.message

import androidx.lifecycle.viewModelScope
import com.solreren.repository.api.OnEventListener
import com.solreren.repository.common.model.chat.WeCareMessage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayAudioDownloadListener(private val model: MessageViewModel, private val message: WeCareMessage,
                                private val index: Int, private val originalMessage: WeCareMessage) : OnEventListener {
    override fun onError(url: String) {
    }

    /**
     * Cancel resets originalMessage, while success updates message.
     */
    override fun onComplete() {
        model.loadingState.postValue(false)
        model.viewModelScope.launch(Dispatchers.Default) {
            model.markPlayAudioCancelled(originalMessage, model)
        }
    }

    override fun onFileSaved(file: File?) {
        // A null or missing file leaves both the message and loadingState unchanged.
        file?.let {
            if (it.exists()) {
                model.viewModelScope.launch(Dispatchers.Default) {
                    model.playAudioDownloadedWork(message, it, model, index)
                }
            }
        }
    }
}
