/*
 * Receives Downloader events for an attachment download that downloadFileWork started. onComplete
 * is handled as a cancellation and onFileSaved as a success. Both clear loadingState, then save
 * the message inside a coroutine on Dispatchers.Default, so the repository write runs off the
 * callback's thread. onError only logs.
 */
package com.solreren.chat.message

import androidx.lifecycle.viewModelScope
import com.solreren.base.util.log
import com.solreren.chat.message.listener.DownloadCompleteListener
import com.solreren.repository.api.OnEventListener
import com.solreren.repository.common.model.chat.WeCareMessage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadFileListener(private val model: MessageViewModel,private val message: WeCareMessage,
                           private val listener: DownloadCompleteListener?) : OnEventListener {

    override fun onError(url: String) {
        log("downloadFile onSuccessUrl")
    }

    override fun onComplete() {
        log("downloadFile onCancelled")
        model.loadingState.postValue(false)
        model.viewModelScope.launch(Dispatchers.Default) {
            model.markDownloadCancelled(message, model)
            // The row's own spinner is cleared by its listener, on failure as on success.
            listener?.onDownloadComplete(message)
        }
    }

    override fun onFileSaved(file: File?) {
        model.loadingState.postValue(false)
        model.viewModelScope.launch(Dispatchers.Default) {
            // A null file still counts as success: markDownloadSuccess stores a null decodedPath
            // with status 5.
            model.markDownloadSuccess(message, file, model, listener)
        }
    }
}
