package com.solreren.chat.message.listener;

import com.solreren.repository.common.model.chat.WeCareMessage;

// Callback interface that receives a message from a message list.
public interface MessageListListener {
    /**
     * Returns nothing, so the caller gets no result back from the handler.
     */
    void onMessage(WeCareMessage data);
}
