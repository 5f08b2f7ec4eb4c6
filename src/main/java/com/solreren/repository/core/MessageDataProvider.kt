/*
 * Holds one process-wide access point to the chat message DAO and forwards message reads and
 * writes to it. The instance is created lazily with double-checked locking. The DAO is taken from
 * ChatDatabase once, in the constructor, using the application context. If that context is missing
 * at first access, the DAO stays null for the life of the singleton, and every method returns null
 * or false or does nothing.
 */
package com.solreren.repository.core

import com.solreren.base.helper.AppContextProvider
import com.solreren.repository.common.model.chat.WeCareMessage
import com.solreren.repository.dao.ChatMessageDao
import com.solreren.repository.db.ChatDatabase

class MessageDataProvider private constructor() {
    private var chatMessageDao: ChatMessageDao? = null

    companion object {
        private val lock = Any()

        @Volatile
        private var mInstance: MessageDataProvider? = null

        val instance: MessageDataProvider
            get() {
                var result = mInstance
                if (result == null) {
                    synchronized(this) {
                        result = mInstance
                        if (result == null) {
                            result = MessageDataProvider()
                            mInstance = result
                        }
                    }
                }
                return result!!
            }
    }

    init {
        AppContextProvider.getInstance().getAppContext()?.let {
            chatMessageDao = ChatDatabase.getDatabase(it).chatMessagesDao()
        }
    }


    /**
     * The only method guarded by the instance monitor and the only non-suspending one, so it runs
     * the lookup on the caller's thread.
     */
    @Synchronized
    fun getMessage(channelId: String, uuid: String): WeCareMessage? {
        return chatMessageDao?.getMessage(channelId, uuid)
    }

    /**
     * A null message is ignored; a message without a uid is treated as new and inserted, and any
     * other message is updated.
     */
    suspend fun insertOrUpdateMessageSuspend(message: WeCareMessage?) {
        message?.let {
            if (message.uid == null) {
                insertSuspendMessage(message)
            } else {
                updateSuspendMessage(message)
            }
        }
    }

    /**
     * The DAO may return several rows, but only the first is used, and an empty list gives null.
     */
    suspend fun loadAllByIdsSuspend(id: String?): WeCareMessage? {
        return chatMessageDao?.loadAllByIdsSuspend(id)?.firstOrNull()
    }

    suspend fun loadAllByDeviceUUIDSuspend(deviceUuid: String?): WeCareMessage? {
        return chatMessageDao?.loadAllByDeviceUUIDSuspend(deviceUuid)?.firstOrNull()
    }

    suspend fun getMessageBySid(sid: String?): List<WeCareMessage>? {
        return chatMessageDao?.getMessageById(sid)
    }

    suspend fun getAllNewMessagesSuspend(channelId: String?): List<WeCareMessage>? {
        return chatMessageDao?.getAllNewMessagesSuspend(channelId)
    }

    suspend fun getDeletableMessages(channelId: String?): List<WeCareMessage>? {
        return chatMessageDao?.getDeletePossibleMessages(channelId)
    }

    suspend fun hasFirstMessage(channelId: String?): Boolean {
        // A count above zero means true; a missing DAO or a null count gives false.
        return (chatMessageDao?.getMessageIndexCountOne(channelId) ?: 0L) > 0
    }

    suspend fun getMessageMaxIndexValueSuspend(channelId: String?): Long? {
        return chatMessageDao?.getMessageMaxIndexValueSuspend(channelId)
    }

    suspend fun getPendingMessageToCorrectStatus(channelId: String?): List<WeCareMessage>? {
        return chatMessageDao?.getPendingMessageToCorrectStatus(channelId);
    }

    suspend fun getMessageMaxIndex(channelId: String?): Long? {
        return chatMessageDao?.getMessageMaxIndex(channelId);
    }

    suspend fun updateSuspendMessage(message: WeCareMessage?) {
        chatMessageDao?.updateSuspend(message)
    }

    suspend fun insertSuspendMessage(message: WeCareMessage?) {
        chatMessageDao?.insertSuspend(message)
    }

    suspend fun readStatusUpdate(channelId: String?, index: Long?) {
        // Skips the update when the channel is null or empty or when no index is given.
        if (!channelId.isNullOrEmpty() && index != null) {
            chatMessageDao?.updateReadStatus(
                channelId, index
            )
        }
    }
}
