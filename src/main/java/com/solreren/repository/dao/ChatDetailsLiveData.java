package com.solreren.repository.dao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

/**
 * LiveData helpers for chat details.
 */
public abstract class ChatDetailsLiveData {
    
    /**
     * Creates a LiveData for chat details from the DAO that only emits changed values
     * @param chatDao The ChatDao instance
     * @return LiveData for chat details
     */
    public static LiveData observeChatDetails(ChatDao chatDao) {
        // distinctUntilChanged drops any value equal, by equals, to the previous one, so observers
        // skip updates that leave the chat details unchanged.
        return Transformations.distinctUntilChanged(chatDao.getChatDetailsDB());
    }
    
    /**
     * Same as {@link #observeChatDetails(ChatDao)}
     * @param chatDao The ChatDao instance
     * @return LiveData for chat details
     */
    public static LiveData observeChatDetailsDirect(ChatDao chatDao) {
        return observeChatDetails(chatDao);
    }
}
