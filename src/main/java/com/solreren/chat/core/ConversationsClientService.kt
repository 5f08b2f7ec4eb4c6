/*
 * Holds chat session state for a Twilio Conversations client: identity, client, connection flag,
 * conversation and channel lists, sync version, pending count, active channel sid and access
 * token. One instance per process is created lazily through the companion, and callers share it
 * through instance. Only the access token accessors are synchronized; the other fields are plain
 * mutable properties. getJoinedConversations keeps the client's conversations whose status is
 * JOINED.
 */
package com.solreren.chat.core

import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient
import com.solreren.repository.common.model.chat.WeCareChannel

class ConversationsClientService private constructor() {

    private var identity: String? = null
    private var client: ConversationsClient? = null
    var isConnected = false
    private var channels: List<Conversation>? = null
    private var weCareChannels: List<WeCareChannel>? = null
    private var syncVersion: Int? = null
    var pendingCount: Int? = null
    private var activeChannelSid: String? = null

    private var accessToken: String? = null

    fun getIdentity() = identity
    fun setIdentity(identity: String?) { this.identity = identity }
    fun getClient() = client
    fun setClient(client: ConversationsClient?) { this.client = client }
    /**
     * Never returns null; an empty list is returned while channels is unset.
     */
    fun getConversations(): List<Conversation> = channels ?: emptyList()
    fun setWeCareChannels(channels: List<WeCareChannel>?) { weCareChannels = channels }
    fun getSyncVersion() = syncVersion
    fun setSyncVersion(syncVersion: Int?) { this.syncVersion = syncVersion }
    fun getActiveChannelSid() = activeChannelSid
    fun setActiveChannelSid(sid: String?) { activeChannelSid = sid }

    @Synchronized
    fun getAccessToken() = accessToken
    @Synchronized
    fun setAccessToken(accessToken: String?) { this.accessToken = accessToken }


    /**
     * Reads the client of the shared singleton rather than this. It returns a new empty list when
     * there is no client or no joined conversation.
     */
    fun getJoinedConversations(): ArrayList<Conversation> {
        val mInstance = getOrCreateInstance()
        val joinedConversations = mInstance.client?.myConversations?.filter { conversation ->
            conversation.status == Conversation.ConversationStatus.JOINED
        }
        return if (!joinedConversations.isNullOrEmpty()) ArrayList(joinedConversations) else ArrayList()
    }

    companion object {

        private var mInstance: ConversationsClientService? = null

        val instance: ConversationsClientService
            get() = getOrCreateInstance()

        /**
         * Locks on the companion, so two threads arriving first at the same time cannot both
         * create an instance through this path.
         */
        @Synchronized
        fun getOrCreateInstance(): ConversationsClientService {
            ensureInstance()
            return mInstance!!
        }

        fun ensureInstance() {
            if (mInstance == null) {
                mInstance = ConversationsClientService()
            }
        }
    }

}
