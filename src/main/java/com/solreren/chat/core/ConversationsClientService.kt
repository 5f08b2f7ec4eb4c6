package com.solreren.chat.core

import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient

/**
 * Shared through getOrCreateInstance. Only accessToken has synchronized accessors.
 */
class ConversationsClientService private constructor() {

    var identity: String? = null
    var client: ConversationsClient? = null
    var connected = false
    var channels: List<Conversation>? = null
    var syncVersion: Int? = null
    var pendingCount: Int? = null

    @get:Synchronized
    @set:Synchronized
    var accessToken: String? = null


    fun getJoinedConversations(): ArrayList<Conversation> {
        val mInstance = getOrCreateInstance()
        val joinedConversations = mInstance.client?.myConversations?.filter { conversation ->
            conversation.status == Conversation.ConversationStatus.JOINED
        }
        // Never returns null: no client or no joined conversations gives an empty list.
        return if (!joinedConversations.isNullOrEmpty()) ArrayList(joinedConversations) else ArrayList()
    }

    companion object {

        private var instance: ConversationsClientService? = null

        /**
         * Locks the companion so concurrent first calls get the same instance.
         */
        @Synchronized
        fun getOrCreateInstance(): ConversationsClientService {
            ensureInstance()
            return instance!!
        }

        fun ensureInstance() {
            if (instance == null) {
                instance = ConversationsClientService()
            }
        }
    }

}
