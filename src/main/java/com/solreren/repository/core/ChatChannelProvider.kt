package com.solreren.repository.core

import android.content.Context
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.util.formatDate
import com.solreren.base.util.log
import com.solreren.repository.common.model.chat.WeCareChannel
import com.solreren.repository.dao.ChatChannelDao
import com.solreren.repository.db.ChatDatabase

/**
 * Singleton access point for the chat channels stored in the local database.
 */
class ChatChannelProvider private constructor() {
    /**
     * DAO for the chat channels; stays null when no application context is available.
     */
    private var chatChannelDao: ChatChannelDao? = null

    /**
     * Initializes the ChatChannelProvider class.
     *
     * This block of code initializes the ChatChannelProvider class and sets up the necessary dependencies.
     */
    init {
        val context = AppContextProvider.getInstance().appContext
        if (context != null) {
            val database = ChatDatabase.getDatabase(context)
            chatChannelDao = database.chatChannelDao()
        }
    }

    companion object {
        @Volatile
        private var mInstance: ChatChannelProvider? = null
        val instance: ChatChannelProvider get() {
            return mInstance ?: synchronized(this) {
                mInstance ?: ChatChannelProvider().also {
                    mInstance = it
                }
            }
        }
    }

    /**
     * Retrieves all the channel objects asynchronously.
     *
     * @return A list of all the channel objects, or null if the DAO is unavailable.
     */
    private suspend fun getAllChannels(): List<WeCareChannel>? {
        return chatChannelDao?.getAllChannels()
    }

    /**
     * Inserts a new chat channel object into the database asynchronously.
     *
     * @param channelObject The chat channel object to be inserted.
     */
    private suspend fun insertSuspend(channelObject: WeCareChannel) {
        chatChannelDao?.insertSuspend(channelObject)
    }

    /**
     * Retrieves the weCareChannelLet channel object by its ID or a combination of IDs.
     *
     * @param ids The IDs or a combination of IDs of the channel object to retrieve.
     * @return The weCareChannelLet channel object with the specified ID or a combination of IDs,
     * or null if not found.
     */
    private suspend fun loadAllByIds(ids: String?): WeCareChannel? {
        return if (!ids.isNullOrEmpty()) chatChannelDao?.loadAllByIds(ids) else null
    }

    /**
     * Deletes the specified weCareChannelLet object from the database.
     *
     * @param channelObject The weCareChannelLet object to delete.
     */
    suspend fun delete(channelObject: WeCareChannel) {
        chatChannelDao?.delete(channelObject)
    }

    /**
     * Deletes all chat channels asynchronously.
     */
    suspend fun deleteChannelAll() {
        chatChannelDao?.deleteChannelAllSuspend()
    }

    /**
     * Retrieves a specific chat channel object by its channel ID.
     *
     * @param channelId The channel ID of the channel to retrieve.
     * @return The WeCareChannel object corresponding to the given channel ID, or null if not found.
     */
    suspend fun getChannelObject(channelId: String): WeCareChannel? {
        return chatChannelDao?.getOneChannelSuspend(channelId)
    }

    /**
     * Marks all messages in the specified channel as read.
     *
     * This method retrieves the channel object from the DAO, and if it is found and has a valid ID,
     * it checks if there are unread messages. If unread messages exist, it sets the last message count to 0
     * and updates the channel's status in the DAO.
     *
     * @param channelId The ID of the channel to be marked as read.
     */
    suspend fun markRead(channelId: String?) {
        if (channelId.isNullOrEmpty()) return
        val dao = chatChannelDao ?: return
        val channelObj = dao.getOneChannelSuspend(channelId) ?: return
        if (channelObj.id == null) return
        val lastMessageCount = channelObj.lastMessageCount ?: 0L
        if (lastMessageCount > 0) {
            channelObj.lastMessageCount = 0
            dao.updateSuspend(channelObj)
        }
    }

    /**
     * Resets the typing status of all users in the chat channels.
     *
     * This method updates the typing status of all users in the chat channels to false.
     */
    suspend fun resetTyping() {
        chatChannelDao?.resetTyping(false)
    }

    /**
     * Updates the local database with the provided list of remote channels.
     *
     * If a channel exists locally, it updates the local data if there are changes. If a channel
     * does not exist locally and insert is true, it inserts the new channel.
     *
     * If deleteOldChannel is true, any local channel that is not present in the remote list is deleted.
     *
     * @param weCareChannelList The list of remote channels to be saved or updated.
     * @param insert Whether to insert new channels if they do not exist locally.
     * @param deleteOldChannel Whether to delete local channels that are not present in the remote list.
     * @return The IDs of the local channels that were deleted.
     */
    suspend fun saveChannels(weCareChannelList: List<WeCareChannel>?, insert: Boolean, deleteOldChannel: Boolean) : MutableList<String> {
        val actions = mutableListOf<String>()
        weCareChannelList?.forEach { channel ->
            val channelID = channel.channelID
            if (channelID.isNullOrEmpty()) return@forEach
            val localChannel = loadAllByIds(channelID)
            if (localChannel != null) {
                var update = false
                if (localChannel.name != channel.name) {
                    update = true
                    localChannel.name = channel.name
                }
                if (localChannel.userAvatar != channel.userAvatar) {
                    update = true
                    localChannel.userAvatar = channel.userAvatar
                }
                if (localChannel.avatarThumb != channel.avatarThumb) {
                    update = true
                    localChannel.avatarThumb = channel.avatarThumb
                }
                if (localChannel.dob != channel.dob) {
                    update = true
                    localChannel.dob = channel.dob
                }
                if (localChannel.gender != channel.gender) {
                    update = true
                    localChannel.gender = channel.gender
                }
                if (localChannel.isLocked != channel.isLocked) {
                    update = true
                    localChannel.isLocked = channel.isLocked
                }
                if (localChannel.coachLinkStatus != channel.coachLinkStatus) {
                    update = true
                    localChannel.coachLinkStatus = channel.coachLinkStatus
                }
                log("saveChannels updateSuspend result.channelID ${localChannel.channelID} update $update")
                if (update) updateWeCareChannel(localChannel)

            } else if (insert) {
                log("saveChannels insert local.channelID ${channel.channelID}")
                channel.lastMessageTime = channel.lastMessageTime.formatDate()
                insertSuspend(channel)
            }
        }
        if (deleteOldChannel) {
            getAllChannels()?.forEach { localChannel ->
                val localChannelID = localChannel.channelID
                if (localChannelID.isNullOrEmpty()) return@forEach
                if (weCareChannelList?.any { it.channelID == localChannelID } == true) return@forEach
                actions.add(localChannelID)
                localChannel.let { delete(it) }
                log("saveChannels delete local.channelID ${localChannel.channelID}")
            }
        }
        return actions
    }

    /**
     * Suspends the function and sets the unread count of the given channel to 0.
     * If the channel is not null, updates its unread count in the database.
     *
     * @param weCareChannel The channel to reset the unread count for.
     */
    suspend fun unreadCountReset(weCareChannel: WeCareChannel?) {
        if (weCareChannel != null) {
            weCareChannel.lastMessageCount = 0
            chatChannelDao?.updateSuspend(weCareChannel)
        }
    }

    /**
     * Updates the user online status in a chat channel.
     *
     * This function takes two parameters: 'userBoxID' and 'onlineStatus'.
     * 'userBoxID' is the ID of the user in the chat channel.
     * 'onlineStatus' is the new online status of the user.
     *
     * The function updates the user's online status in the chat channel if it is different from the current status.
     */
    suspend fun updateChannelUserOnlineStatus(userBoxID: String?, onlineStatus: Int) {
        if (userBoxID.isNullOrEmpty()) return
        val dao = chatChannelDao ?: return
        val channelObj = dao.getOneChannelSuspend(userBoxID) ?: return
        if (channelObj.id == null) return
        val localOnlineStatus = channelObj.onlineStatus
        if (localOnlineStatus == null || localOnlineStatus != onlineStatus) {
            channelObj.onlineStatus = onlineStatus
            dao.updateSuspend(channelObj)
        }
    }

    /**
     * Clears the user online status in a chat channel.
     *
     * This function takes two parameters: 'userBoxID' and 'onlineStatus'.
     * 'userBoxID' is the ID of the user in the chat channel.
     * 'onlineStatus' is the online status to be removed.
     *
     * The function clears the user's online status in the chat channel if it equals the given status.
     */
    suspend fun updateChannelUserOnlineStatusRemove(userBoxID: String?, onlineStatus: Int) {
        if (userBoxID.isNullOrEmpty()) return
        val dao = chatChannelDao ?: return
        val channelObj = dao.getOneChannelSuspend(userBoxID) ?: return
        if (channelObj.id == null) return
        val localOnlineStatus = channelObj.onlineStatus
        if (localOnlineStatus != null && localOnlineStatus == onlineStatus) {
            channelObj.onlineStatus = null
            dao.updateSuspend(channelObj)
        }
    }

    /**
     * Updates the user typing status in a chat channel.
     *
     * This function takes two parameters: 'userBoxID' and 'typing'.
     * 'userBoxID' is the ID of the user in the chat channel.
     * 'typing' is a boolean indicating whether the user is typing or not.
     *
     * The function updates the user's typing status in the chat channel if it is different from the current status.
     */
    suspend fun updateChannelUserTypeStatus(userBoxID: String?, typing: Boolean) {
        if (userBoxID.isNullOrEmpty()) return
        val dao = chatChannelDao ?: return
        val channelObj = dao.getOneChannelSuspend(userBoxID) ?: return
        if (channelObj.id == null) return
        if (channelObj.isTyping != typing) {
            channelObj.isTyping = typing
            dao.updateSuspend(channelObj)
        }
    }

    /**
     * Updates the message count for a specific channel.
     *
     * This function updates the message count for a specific channel in the database.
     * If the channel's current message count is different from the new message count,
     * it updates the channel's message count and saves the changes to the database.
     *
     * @param channelID The ID of the channel to update the message count for.
     * @param messageCount The new message count for the channel.
     */
    suspend fun updateMessageCount(channelID: String?, messageCount: Long) {
        val channelObj = if (channelID != null) chatChannelDao?.getOneChannelSuspend(channelID) else null
        if (channelObj == null || channelObj.id == null) return
        if ((channelObj.lastMessageCount ?: 0L) == messageCount) return
        channelObj.lastMessageCount = messageCount
        chatChannelDao?.updateSuspend(channelObj)
    }

    /**
     * Updates the specified WeCareChannel object in the database.
     *
     * @param weCareChannelLet The WeCareChannel object to update.
     */
    suspend fun updateWeCareChannel(weCareChannelLet: WeCareChannel) {
        chatChannelDao?.updateSuspend(weCareChannelLet)
    }
}
