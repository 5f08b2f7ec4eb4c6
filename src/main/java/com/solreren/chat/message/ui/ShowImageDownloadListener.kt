/*
 * Handles a finished image download for one list slot by first passing false for the loading state
 * to setImageLoading. Then, if the slot still holds the downloaded message, it copies that
 * message's attribute and decoded path into the cached item and passes the path text to
 * setDecodedPathState.
 */
package com.solreren.chat.message.ui

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems

import com.solreren.chat.message.listener.DownloadCompleteListener
import com.solreren.repository.common.model.chat.WeCareMessage

class ShowImageDownloadListener(
    private val items: LazyPagingItems<WeCareMessage>,
    private val index: Int,
    private val loadingState: MutableState<Boolean>,
    private val decodedPathState: MutableState<String>,
) : DownloadCompleteListener {
    override fun onDownloadComplete(weCareMessage: WeCareMessage) {
        setImageLoading(loadingState, false)
        // An index at or past the snapshot's end skips the update, for example index 5 with 5
        // items.
        if (items.itemSnapshotList.size > index) {
            // Only update the item if the slot still holds the downloaded message
            if (items.itemSnapshotList[index]?.messageId == weCareMessage.messageId) {
                items.itemSnapshotList[index]?.attribute = weCareMessage.attribute
                items.itemSnapshotList[index]?.decodedPath = weCareMessage.decodedPath
                setDecodedPathState(decodedPathState, weCareMessage.decodedPath.toString())
            }
        }
    }
}
