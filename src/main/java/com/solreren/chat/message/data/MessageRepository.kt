/*
 * Exposes a paged flow of a channel's messages with 20-item pages, asking the ChatRepository for a
 * new paging source whenever Paging needs one.
 */
package com.solreren.chat.message.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.solreren.repository.common.ChatRepository

class MessageRepository() {

    private fun loadMessagesPage(chatRepo: ChatRepository, channelID:String) = chatRepo.getMessagesPageList(channelID)
    fun messagesFlow(channelID:String, chatRepository:ChatRepository) = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { loadMessagesPage(chatRepository, channelID) }
    ).flow
}
