package com.solreren.chat.message.listener;

import com.solreren.repository.common.model.chat.WeCareMessage;

// Callback interface for receiving download completion events.
public interface DownloadCompleteListener {
    /**
     * Returns nothing, so the notifier gets no result back from the receiver.
     */
    void onDownloadComplete(WeCareMessage data);
}
