/*
 * Keeps chat data in step between the remote chat services and a local chat database, giving the
 * UI observable queries and background writes. The three DAO fields are filled once at
 * construction when an app context exists; channel and message work is mostly passed on to the
 * ChatChannelProvider and MessageDataProvider singletons. Network calls are either handed back as
 * unexecuted Retrofit calls or wrapped in LiveData that first emits a LOADING DataResult and then
 * the outcome. Fire-and-forget updates run on coroutineScopeIO, and the only local decision logic
 * is in updateSuspendMessage, which settles deleted state and the delete window before storing a
 * message.
 */
package com.solreren.repository.common

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.PagingSource
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.util.dateTimeToMillis
import com.solreren.base.util.verbose
import com.solreren.repository.common.model.chat.ChatToken
import com.solreren.repository.common.model.chat.WeCareChannel
import com.solreren.repository.common.model.chat.WeCareChat
import com.solreren.repository.common.model.chat.WeCareMessage
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.ChatChannelProvider
import com.solreren.repository.core.MessageDataProvider
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.repository.dao.ChatChannelDao
import com.solreren.repository.dao.ChatDao
import com.solreren.repository.dao.ChatMessageDao
import com.solreren.repository.db.ChatDatabase
import com.solreren.repository.patient.model.ChatConnectRequestModel
import com.solreren.repository.patient.model.DeleteMessageBody
import com.solreren.repository.patient.model.DocumentShareRequestModel
import com.solreren.repository.patient.model.DocumentShareResponseModel
import com.solreren.repository.patient.model.S3FilePath
import kotlinx.coroutines.launch
import retrofit2.Call
import java.util.concurrent.TimeUnit

/**
 * Relies on the inherited patientWSInterface, commonAPIInterface, version and coroutineScopeIO
 * members for network calls and background work.
 */
class ChatRepository : BaseRepository() {

    /**
     * These stay null when no app context exists at construction; the null-safe calls below then
     * return null or do nothing.
     */
    private var chatMessageDao: ChatMessageDao? = null
    private var chatChannelDao: ChatChannelDao? = null
    private var chatDao: ChatDao? = null

    init {
        val context: Context? = AppContextProvider.instance.appContext
        if (context != null) {
            chatMessageDao = ChatDatabase.getDatabase(context).chatMessagesDao()
            chatChannelDao = ChatDatabase.getDatabase(context).chatChannelDao()
            chatDao = ChatDatabase.getDatabase(context).chatDao()
        }
    }

    /**
     * A computed property, so each read logs and asks the DAO for the total unread count again.
     */
    val totalUnReadCountLiveData: LiveData<Long>? get() {
        verbose(this, "getTotalUnReadCountLiveData")
        return chatChannelDao?.getUnReadCount()
    }

    /**
     * Work is queued on the database write executor, so this returns before anything is deleted.
     */
    fun clearTables() {
        verbose(this, "clearTables")
        ChatDatabase.getDatabaseWriteExecutor().execute {
            chatChannelDao?.deleteChannelAll()
            chatMessageDao?.deleteMessageAll()
            chatDao?.deleteChatDetails()

            // clearAllTables runs after the three DAO deletes and empties every table of the
            // database, not just the three covered above.
            val context: Context = AppContextProvider.instance.appContext!!
            ChatDatabase.getDatabase(context).clearAllTables()
        }
    }

    /**
     * Goes through the channel provider rather than the local channel DAO.
     */
    suspend fun deleteAllChannels() {
        verbose(this, "deleteChatDetails")
        ChatChannelProvider.instance.deleteChannelAll()
    }

    /**
     * A null chat returns null without touching storage. A chat with channels saves them with both
     * flags set to true and returns the provider's list. A chat without channels removes all
     * stored channels and returns null.
     */
    suspend fun saveChatDetails(chat: WeCareChat?) : List<String>? {
        verbose(this, "saveChatDetails")
        chat?:return null
        chatDao?.insertAll(chat)
        return if (!chat.channels.isNullOrEmpty()) {
            saveChannels(chat.channels, true, true)
        } else {
            ChatChannelProvider.instance.deleteChannelAll()
            null
        }
    }

    /**
     * Returns the call unexecuted, so the caller decides whether to execute or enqueue it.
     * Arguments are passed on in a different order from this signature: version, ids, uniqueId,
     * device, userId, lastIndexes.
     */
    fun getChatDetailsSync(uniqueId: String?, userId: String?, device: String?, ids: String?, lastIndexes: ArrayList<Long>?): Call<WeCareChat> {
        verbose(this, "getChatDetailsSync")
        return patientWSInterface.getChatDetailsSync(version, ids, uniqueId, device, userId, lastIndexes)
    }

    fun getChatTokenSync(): Call<ChatToken> {
        verbose(this, "getChatTokenSync")
        return patientWSInterface.getChatTokenSync(version)
    }

    /**
     * Observers first get the LOADING result. Then they get either the response or the caught
     * exception, converted through DataResult.from with that same result object.
     */
    fun getSharableDocument(documentShareRequestModel: DocumentShareRequestModel) =
        liveData {
            val result = DataResult<DocumentShareResponseModel>(DataResult.LOADING)
            emit(result)
            try {
                val response = patientWSInterface.createShareDocumentLink(
                    version, documentShareRequestModel
                )
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }

    /**
     * The patient id is wrapped in a ChatConnectRequestModel even when it is null.
     */
    fun getConnectToChat(patientId: Long?) =
        liveData {
            val result = DataResult<ErrorMessage>(DataResult.LOADING)
            emit(result)
            try {
                val response = patientWSInterface.connectChatChannel(version, ChatConnectRequestModel(patientId))
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }

    /**
     * Looks up the stored path for an avatar file key through the common API, with the same
     * LOADING-then-outcome emission.
     */
    fun getChatAvatarFileURL(fileKey: String) =
        liveData {
            val result = DataResult<S3FilePath>(DataResult.LOADING)
            emit(result)
            try {
                val response = commonAPIInterface.getUploadedFilePathAvatar(
                    version, fileKey
                )
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }

    /**
     * Both this and getLastMessageIndex ask for a channel's highest message index, through two
     * different provider methods.
     */
    suspend fun getMessageMaxIndexValueSuspend(channelId: String?): Long? {
        verbose(this, "getMessageMaxIndexValueSuspend")
        return MessageDataProvider.instance.getMessageMaxIndexValueSuspend(channelId)
    }

    suspend fun getLastMessageIndex(channelId: String?): Long? {
        verbose(this, "getLastMessageIndex")
        return MessageDataProvider.instance.getMessageMaxIndex(channelId)
    }

    fun getMessage(channelId: String, uuid: String): WeCareMessage? {
        verbose(this, "getMessage")
        return MessageDataProvider.instance.getMessage(channelId, uuid)
    }

    /**
     * A null chat id returns null instead of querying.
     */
    fun getMessagesUnReadCount(chatId: Long?): LiveData<Long>? {
        verbose(this, "getMessagesUnReadCount")
        chatId ?: return null
        return chatChannelDao?.getUnReadCount(chatId)
    }

    fun getMessagesCount(channelId: String?): LiveData<Int>? {
        verbose(this, "getMessagesCount")
        return chatMessageDao?.getMessageCount(channelId)
    }

    fun getChannelDetail(channelId: String?): LiveData<WeCareChannel>? {
        verbose(this, "getChannelDetail")
        channelId ?: return null
        return chatChannelDao?.getChannelDetail(channelId)
    }

    suspend fun getChannelObject(channelId: String?): WeCareChannel? {
        verbose(this, "getChannelObject")
        return channelId?.let { ChatChannelProvider.instance.getChannelObject(it) }
    }

    /**
     * Launched on coroutineScopeIO, so the caller returns before the status is stored.
     */
    fun updateChannelUserOnlineStatus(channelId: String?, status: Int) {
        verbose(this, "updateChannelUserOnlineStatus")
        coroutineScopeIO.launch {
            ChatChannelProvider.instance.updateChannelUserOnlineStatus(channelId, status)
        }
    }

    fun updateChannelUserOnlineStatusRemove(channelId: String?, status: Int) {
        verbose(this, "updateChannelUserOnlineStatusRemove")
        coroutineScopeIO.launch {
            ChatChannelProvider.instance.updateChannelUserOnlineStatusRemove(channelId, status)
        }
    }

    fun updateChannelUserTypeStatus(channelId: String?, isTyping: Boolean) {
        verbose(this, "updateChannelUserTypeStatus")
        coroutineScopeIO.launch {
            ChatChannelProvider.instance.updateChannelUserTypeStatus(channelId, isTyping)
        }
    }

    /**
     * Reads the channel list once, unlike the LiveData queries that keep updating.
     */
    suspend fun getChannelsSuspend(): List<WeCareChannel>? {
        verbose(this, "getChannelsSuspend")
        return chatChannelDao?.getAllChannels()
    }

    /**
     * Uses !! on the DAO, so this throws when the DAOs were never set up.
     */
    fun getChatListRecent(): LiveData<List<WeCareChannel>> {
        verbose(this, "getChatListRecent")
        return chatChannelDao?.getAllRecent()!!
    }

    /**
     * A PagingSource cannot be reused after it is invalidated, so each call returns a new source
     * from the DAO.
     */
    fun getMessagesPageList(channelId: String?): PagingSource<Int, WeCareMessage> {
        return chatMessageDao!!.getMessagesLiveDataPageList(channelId)
    }

    suspend fun getNewMessageSuspendByChannel(channelId: String?): List<WeCareMessage>? {
        verbose(this, "getNewMessageSuspendByChannel")
        return MessageDataProvider.instance.getAllNewMessagesSuspend(channelId)
    }

    suspend fun getPendingMessageToCorrectStatus(channelId: String?): List<WeCareMessage>? {
        verbose(this, "getPendingMessageToCorrectStatus")
        return MessageDataProvider.instance.getPendingMessageToCorrectStatus(channelId)
    }

    /**
     * Unlike the LiveData wrappers, this returns a single DataResult: the response or the caught
     * exception converted through DataResult.from. The LOADING object is only the base for that
     * conversion.
     */
    suspend fun deleteChatMessage(request: DeleteMessageBody?) = run {
        val result = DataResult<Unit>(DataResult.LOADING)
        try {
            val response = commonAPIInterface.deleteChat(version, request)
            DataResult.from(response, result)
        } catch (e: Exception) {
            DataResult.from(e, result)
        }
    }

    /**
     * The delete is queued on the write executor, so it finishes after this method returns.
     */
    fun deleteMessage(weCareMessage: WeCareMessage) {
        verbose(this, "deleteMessage")
        ChatDatabase.getDatabaseWriteExecutor().execute {
            chatMessageDao?.deleteSuspend(weCareMessage)
        }
    }

    /**
     * Only the first stored row matching the sid is deleted, and the deletion itself runs later on
     * the write executor.
     */
    suspend fun deleteMessageBySid(sid: String?) {
        verbose(this, "deleteMessage")
        sid ?: return
        val list = chatMessageDao?.getMessageById(sid)
        if (!list.isNullOrEmpty()) {
            deleteMessage(list[0])
        }
    }

    fun markRead(sid: String?) {
        verbose(this, "markRead")
        coroutineScopeIO.launch {
            ChatChannelProvider.instance.markRead(sid)
        }
    }

    fun unreadCountReset(weCareChannel: WeCareChannel?) {
        coroutineScopeIO.launch {
            ChatChannelProvider.instance.unreadCountReset(weCareChannel)
        }
    }

    /**
     * Null entries are dropped before saving; a null list is passed on as null.
     */
    suspend fun saveChannels(channels: List<WeCareChannel?>?, setChatFlags: Boolean, onConnect: Boolean): List<String>? {
        verbose(this, "saveChannels")
        return ChatChannelProvider.instance.saveChannels(channels?.filterNotNull(), setChatFlags, onConnect)
    }

    suspend fun sendMessageSuspend(newMessage: WeCareMessage?) {
        verbose(this, "sendMessageSuspend")
        MessageDataProvider.instance.insertSuspendMessage(newMessage)
    }

    /**
     * Passes the last consumed index to the message provider in the background to update read
     * status.
     */
    fun readStatusUpdate(channelId: String?, lastConsumedMessageIndex: Long?) {
        verbose(this, "readStatusUpdate")
        coroutineScopeIO.launch {
            MessageDataProvider.instance.readStatusUpdate(channelId, lastConsumedMessageIndex)
        }
    }

    /**
     * Runs updateSuspendMessage in the background, so its deleted and delete-window rules apply
     * here as well.
     */
    fun updateMessage(message: WeCareMessage) {
        verbose(this, "updateMessage")
        coroutineScopeIO.launch {
            updateSuspendMessage(message)
        }
    }

    suspend fun insertOrUpdateMessageSuspend(message: WeCareMessage?) {
        verbose(this, "insertOrUpdateMessageSuspend")
        MessageDataProvider.instance.insertOrUpdateMessageSuspend(message)
    }

    suspend fun hasFirstMessage(channelId: String?): Boolean? {
        verbose(this, "hasFirstMessage")
        return MessageDataProvider.instance.hasFirstMessage(channelId)
    }

    suspend fun loadAllByIdsSuspend(messageId: String?): WeCareMessage? {
        return MessageDataProvider.instance.loadAllByIdsSuspend(messageId)
    }

    suspend fun loadAllByDeviceUUIDSuspend(deviceUuid: String?): WeCareMessage? {
        verbose(this, "loadAllByDeviceUUIDSuspend")
        return MessageDataProvider.instance.loadAllByDeviceUUIDSuspend(deviceUuid)
    }

    /**
     * Finds the stored copy by messageId, or by the device message uid when no row matches that
     * id. If the incoming copy is not marked deleted but the stored copy has status 5 and
     * isDeleted 1, the incoming copy becomes deleted too. For example, an update with isDeleted 0
     * is rewritten to isDeleted 1, status 5 and an empty body.
     */
    suspend fun updateSuspendMessage(message: WeCareMessage) {
        verbose(this, "updateSuspendMessage")
        // A null messageId is looked up as an empty string rather than skipping the lookup.
        var deletedMessage: WeCareMessage? = loadAllByIdsSuspend(message.messageId ?: "")
        if (deletedMessage == null) {
            if (message.attribute?.deviceMsgUid?.isNotEmpty() == true) {
                deletedMessage = loadAllByDeviceUUIDSuspend(message.attribute!!.deviceMsgUid!!)
            }
        }
        // A message already stored as deleted (status 5) stays deleted locally
        if (message.attribute?.isDeleted != 1
            && deletedMessage != null
        ) {
            if (deletedMessage.messageStatus == 5) {
                if (deletedMessage.attribute?.isDeleted == 1) {
                    message.attribute?.isDeleted = 1
                    message.messageStatus = 5
                    message.body = ""
                }
            }
        }
        // A null isMyMessage counts as not own, so the delete window is only checked for own
        // messages.
        if (message.isMyMessage == true) {
            if (!message.formattedDate.isNullOrEmpty() && !message.time.isNullOrEmpty()) {
                val dateTime =
                    "${message.formattedDate} ${message.time}"
                dateTimeToMillis(dateTime)?.also {
                    // Own messages can be deleted for 3 minutes after they were sent.
                    if (TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - it) >= 3L) {
                        message.isDeletePossible = 0
                    }
                }
            }
        }
        // The stored message always gets the adjusted copy, whether or not any of the rules above
        // changed it.
        MessageDataProvider.instance.updateSuspendMessage(message)
    }

    suspend fun getDeletableMessages(channelId: String?): List<WeCareMessage>? {
        verbose(this, "getDeletableMessages")
        return MessageDataProvider.instance.getDeletableMessages(channelId)
    }

    fun resetTyping() {
        coroutineScopeIO.launch {
            ChatChannelProvider.instance.resetTyping()
        }
    }

    /**
     * A null channel is ignored.
     */
    suspend fun updateWeCareChannel(channel: WeCareChannel?) {
        verbose(this, "updateWeCareChannel")
        channel?.let { ChatChannelProvider.instance.updateWeCareChannel(it) }
    }

    /**
     * Stores the given count in the background through the channel provider.
     */
    fun updateMessageCount(channelId: String?, messageCount: Long) {
        verbose(this, "updateMessageCount")
        coroutineScopeIO.launch {
            ChatChannelProvider.instance.updateMessageCount(channelId, messageCount)
        }
    }

    /**
     * Limits and error codes for chat uploads. The unsupported types are a comma-separated list of
     * extensions, and the size cap is 20_000_000.
     */
    companion object {
        const val ERROR_CHAT_UPLOAD_SIZE_EXCEPTION = 10000
        const val ERROR_CHAT_UPLOAD_UNSUPPORTED = 20000
        const val UNSUPPORTED_FILE_TYPES_CHAT = "exe,msi"
        const val MAX_FILE_SIZE_ALLOWED_IN_CHAT: Long = 20_000_000
    }

}
