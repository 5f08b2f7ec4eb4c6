/*
 * Wraps the chat message count and message list LiveData from ChatMessageDao with
 * Transformations.distinctUntilChanged, so observers are notified only when the emitted value
 * differs from the previous one. The observe methods return the same wrapped streams.
 */
package com.solreren.repository.dao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

public abstract class ChatMessageLiveData {
    public static LiveData messageCountLiveData(ChatMessageDao chatMessageDao, String senderChatId) {
        // Each call builds a new filtered LiveData, so separate callers get separate wrappers over
        // the DAO source.
        return Transformations.distinctUntilChanged(chatMessageDao.getMessageCountLiveData(senderChatId));
    }

    public static LiveData messagesLiveData(ChatMessageDao chatMessageDao, String senderChatId) {
        return Transformations.distinctUntilChanged(chatMessageDao.getMessagesLiveData(senderChatId));
    }

    // Delegates to messageCountLiveData.
    public static LiveData observeMessageCount(ChatMessageDao chatMessageDao, String senderChatId) {
        return messageCountLiveData(chatMessageDao, senderChatId);
    }

    // Delegates to messagesLiveData.
    public static LiveData observeMessages(ChatMessageDao chatMessageDao, String senderChatId) {
        return messagesLiveData(chatMessageDao, senderChatId);
    }
}
