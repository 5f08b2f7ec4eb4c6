/*
 * Moves outgoing chat messages stored in the local repository through attachment upload or
 * deletion on S3 and through delivery to, or deletion from, a Twilio conversation. Any step that
 * is not finished is retried by enqueuing ChatMessageWorker with a delay. handleRequest loads a
 * message and passes it to attemptFileUpload or sendMessageTask. Once the client is connected,
 * sendMessageTask gathers the channel's new messages and sends them through handleChannelObj to
 * sendMessageToChatService, which sends each one or passes status-5 messages to
 * hardDeleteMessageFromChatService. The integer messageStatus is the shared state, saved with
 * updateSuspendMessage around each remote call. Work runs in GlobalScope coroutines that move
 * between the IO, Default and Main dispatchers.
 */
package com.solreren.chat.core

import androidx.work.ListenableWorker
import com.google.gson.Gson
import com.twilio.conversations.Attributes
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.Message
import com.twilio.conversations.extensions.MessageBuilder
import com.solreren.base.util.logDebug
import com.solreren.base.util.logError
import com.solreren.base.util.logInfo
import com.solreren.base.util.toFormattedDate
import com.solreren.base.util.toTimestamp
import com.solreren.chat.listener.ChatCallbackListener
import com.solreren.chat.util.ChatUtilities
import com.solreren.chat.worker.ChatMessageWorker
import com.solreren.chat.worker.ChatWorker
import com.solreren.repository.api.AmazonS3Utilty
import com.solreren.repository.common.ChatRepository
import com.solreren.repository.common.model.chat.WeCareMessage
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.DeleteMessageBody
import java.io.File
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Singleton reached only through getInstance, so the repository and sharedCounterLock below are
 * shared by every caller in the process.
 */
class MessagingService private constructor() {

    val repository = ChatRepository()
    /**
     * Gates batch dispatch in handleConnectedRequest. It is locked on the main thread, so every
     * unlock is also posted to Dispatchers.Main: a ReentrantLock throws
     * IllegalMonitorStateException when a thread that does not hold it tries to unlock it.
     */
    private val sharedCounterLock = ReentrantLock()
    companion object {
        @Volatile
        private var instance: MessagingService? = null
        // Used only by handleRequest. It serialises launching the coroutine, not the coroutine's
        // work, which runs after the lock is released.
        private val lock = Any()
        const val MAX_RETRIES = 8

        // Double-checked locking: the first read without a lock relies on @Volatile. The second
        // check inside synchronized stops two racing threads from each creating an instance.
        fun getInstance(): MessagingService {
            return instance ?: synchronized(this) {
                instance ?: MessagingService().also { instance = it }
            }
        }
    }

    /**
     * Returns success at once, before the launched coroutine even reads the message. The worker
     * result therefore never reports upload or send outcomes; retries come only from the
     * ChatMessageWorker jobs scheduled further down. A requestType other than the two strings,
     * including null, does nothing.
     */
    fun handleRequest(
        channelID: String,
        uuidID: String,
        requestType: String?

    ):  ListenableWorker.Result{
        logDebug(this, "handleRequest")
        synchronized(lock) {
            logDebug(this, "handleRequest lock")
            GlobalScope.launch(Dispatchers.Default) {

                // A message that is no longer stored comes back null and is dropped silently.
                val weCareMessage = repository.getMessage(channelID, uuidID)
                logDebug(this, "handleRequest weCareMessage")
                // Status 2: the message was already sent
                if (weCareMessage != null && weCareMessage.messageStatus != 2) {
                    if (requestType == "ChatMessageWorker.File.Upload") {
                        attemptFileUpload(weCareMessage)
                    } else if (requestType == "ChatMessageWorker.Msg.Send") {
                        sendMessageTask(weCareMessage)
                    }
                }
            }
        }
        return ListenableWorker.Result.success()
    }

    /**
     * Picks one branch from the awsKey and deletion status. If an upload is done or not needed, it
     * hands on after 1 s. If the message needs uploading, it uploads to S3. If it is marked for
     * deletion with a key, it deletes the remote attachment. Every retry is a new
     * ChatMessageWorker job, and this method does not call the send path directly.
     */
    private fun attemptFileUpload(message: WeCareMessage) {
        logDebug(this, "attemptFileUpload")
        GlobalScope.launch(Dispatchers.IO){
            // Status 5: the message is marked for deletion
            if (!message.attribute?.awsKey.isNullOrEmpty() && message.messageStatus != 5) {
                scheduleMessageWorker(message, 1)
            } else if (message.attribute?.awsKey.isNullOrEmpty() && message.messageStatus == 5) {
                scheduleMessageWorker(message, 1)
            } else if (message.messageStatus != 5) {
                val path = message.decodedPath
                // Invalid MIME types, the app's own MIME types and a missing local path are not
                // uploaded. The message gets status 3 and is retried after 2 s.
                if (!ChatUtilities.isValidMimeType(message.attribute) || ChatUtilities.isWeCareMimeType(
                        message.attribute
                    ) || path.isNullOrEmpty()
                ) {
                    message.messageStatus = 3
                    repository.updateSuspendMessage(message)
                    scheduleMessageWorker(message, 2)
                } else {
                    val fileObj = File(path)
                    // Uploads the local file under the "Chat" folder for this channel. On success
                    // the returned key becomes awsKey, which sends the next run down the first
                    // branch above.
                    val uploadMedia = AmazonS3Utilty.getUploadedPath(
                        fileObj,
                        "Chat", message.channelId
                    )
                    // Result status 100 is success, 101 failure; HTTP status 4000 needs a later retry
                    if (uploadMedia.status == DataResult.SUCCESS) {
                        // A success result without data is treated as a failure and retried after
                        // 10 s.
                        if (uploadMedia.data != null) {
                            message.attribute?.awsKey = uploadMedia.data!!.key
                            repository.updateSuspendMessage(message)
                            scheduleMessageWorker(message, 1)
                        } else {
                            message.messageStatus = 3
                            repository.updateSuspendMessage(message)
                            scheduleMessageWorker(
                                message, 10
                            )
                        }
                    } else if (uploadMedia.status == DataResult.FAILURE && uploadMedia.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        message.messageStatus = 3
                        repository.updateSuspendMessage(message)
                        scheduleMessageWorker(message, 60)
                    } else {
                        message.messageStatus = 3
                        repository.updateSuspendMessage(message)
                        scheduleMessageWorker(message, 10)
                    }
                }
            } else if (ChatUtilities.isValidMimeType(message.attribute) && !ChatUtilities.isWeCareMimeType(
                    message.attribute
                ) && !message.decodedPath.isNullOrEmpty()
            ) {
                val result = AmazonS3Utilty.deleteChatAttachment(
                    message, "Chat"
                )
                // Clearing awsKey and decodedPath means the next attemptFileUpload run for this
                // message matches the status-5, empty-key branch and simply moves on after 1 s.
                if (result.status == DataResult.SUCCESS) {
                    message.apply {
                        messageStatus = 5
                    }
                    message.attribute?.awsKey = ""
                    message.decodedPath = ""

                    repository.updateSuspendMessage(message)
                    scheduleMessageWorker(message, 1)
                } else if (result.status == DataResult.FAILURE && result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    message.messageStatus = 5
                    scheduleMessageWorker(message, 60)
                }
            } else {
                // Status 5 with a key, but no deletable local attachment: the status is saved and
                // the message moves on after 2 s without an S3 call.
                message.apply {
                    messageStatus = 5
                }
                repository.updateSuspendMessage(message)
                scheduleMessageWorker(message, 2)
            }
        }

    }


    /**
     * Status 5 goes to remote deletion. Any other status either checks an earlier attempt on the
     * server or sends the message again.
     */
    private fun sendMessageToChatService(message: WeCareMessage, channel: Conversation?) {
        if (message.messageStatus != 5) {
            logDebug(this, "sendMessageToChatService")
            // Built from the conversation before the coroutine starts. A null channel yields a
            // null unsent message, and the later send call is then skipped by the safe call.
            val unsentMessage: Conversation.UnsentMessage? =
                channel?.let { conv ->
                    MessageBuilder(conv.prepareMessage()).apply {
                        if (!message.body.isNullOrEmpty())
                            setBody(message.body)
                        if (message.attribute != null) {
                            // Gson turns the attribute object into a JSON string, which is rebuilt
                            // as a JSONObject for Twilio Attributes. The server copy therefore
                            // carries the same fields, including the deviceMsgUid compared below.
                            val jsonObject = Gson().toJson(message.attribute).let {
                                JSONObject(it)
                            }
                            setAttributes(Attributes(jsonObject))
                        }
                    }.build()
                }

            GlobalScope.launch(Dispatchers.IO) {
                // Status 4: the message is pending and may already be on the server
                if (message.messageStatus == 4 && message.messageIndex != null) {
                    // Looks up the server message at the stored index instead of sending again, so
                    // a message that already arrived is not duplicated.
                    channel?.getMessageByIndex(
                        message.messageIndex!!,
                        ChatCallbackListener(
                            failHandler = { _ ->
                                scheduleMessageWorker(message, 40)
                            },
                            successHandler = { resultMessage ->
                                GlobalScope.launch(Dispatchers.IO) {
                                    val deviceAttribute = resultMessage.parseAttribute()
                                    // Example: with local deviceMsgUid "a" and the server message
                                    // at that index also carrying "a", the row is marked 2 and
                                    // updated from the server message. A null or different uid
                                    // sets status 3 and sends again after 40 s.
                                    if (deviceAttribute?.deviceMsgUid != null && deviceAttribute.deviceMsgUid == message.attribute?.deviceMsgUid
                                    ) {
                                        message.messageStatus = 2
                                        val weCareMessage =
                                            message.copyFromMessage(resultMessage)
                                        // If copyFromMessage returns null, nothing is saved,
                                        // although the in-memory status is already 2.
                                        weCareMessage?.let {
                                            repository.updateSuspendMessage(it)
                                        }
                                    } else {
                                        message.messageStatus = 3
                                        repository.updateSuspendMessage(message)
                                        scheduleMessageWorker(message, 40)
                                    }
                                }
                            }
                        )
                    )
                } else {
                    // Status 4 is saved before the send. The server check above runs only once a
                    // messageIndex is also stored.
                    message.messageStatus = 4
                    val time = Date()
                    message.messageIndex = message.messageIndex
                    // The local time is shown until the success callback replaces it with the
                    // server's creation date.
                    message.time = time.toTimestamp()
                    message.formattedDate = time.toFormattedDate()
                    repository.updateSuspendMessage(message)
                    // The send call is made from the main thread. Its callbacks move repository
                    // writes back to IO.
                    GlobalScope.launch(Dispatchers.Main) {
                        unsentMessage?.send(
                            ChatCallbackListener(
                                failHandler = { resultMessage ->
                                    logError(this, "sendMessage ChatCallbackListener resultMessage: $resultMessage")
                                    message.messageStatus = 3
                                    GlobalScope.launch(Dispatchers.IO) {
                                        repository.updateSuspendMessage(message)
                                    }
                                    ChatWorker.enqueue()
                                    scheduleMessageWorker(message, 40)
                                },
                                successHandler = { resultMessage ->
                                    resultMessage?.let {
                                        val utcDate = it.dateCreatedAsDate
                                        message.apply {
                                            // The server's index, sid and creation date are copied
                                            // onto the local row. Status 2 then stops
                                            // scheduleMessageWorker from enqueuing any further
                                            // job.
                                            messageIndex = it.messageIndex
                                            this.time = utcDate!!.toTimestamp()
                                            formattedDate = utcDate.toFormattedDate()
                                            messageId = it.sid
                                            messageStatus = 2
                                        }
                                        logDebug(this, "sendMessage ChatCallbackListener resultMessage: $message")
                                        GlobalScope.launch(Dispatchers.IO) {
                                            repository.updateSuspendMessage(message)
                                        }
                                    }
                                }
                            )
                        )
                    }
                }
            }
        } else {
            // Messages marked for deletion are removed from the service instead of being sent.
            hardDeleteMessageFromChatService(message, channel)
        }
    }


    /**
     * Acts only when a messageIndex is known. It fetches the server message, asks the backend to
     * delete it by channelId and messageId, and removes the local row only after the backend
     * reports success.
     */
    private fun hardDeleteMessageFromChatService(message: WeCareMessage, channel: Conversation?) {
        GlobalScope.launch(Dispatchers.IO) {
            if (message.messageStatus == 5 && message.messageIndex != null) {
                channel?.getMessageByIndex(
                    message.messageIndex!!,
                    ChatCallbackListener(
                        successHandler = { resultMessage ->
                            GlobalScope.launch(Dispatchers.IO) {
                                val result = repository.deleteChatMessage(
                                    DeleteMessageBody(
                                        message.channelId, message.messageId
                                    )
                                )
                                if (result.status == DataResult.SUCCESS) {
                                    GlobalScope.launch(Dispatchers.IO) {
                                        updateMessageBody(resultMessage, message)
                                    }
                                }
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * The resultMessage argument is not read. Only the local row is deleted.
     */
    private fun updateMessageBody(resultMessage: Message, message: WeCareMessage) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.deleteMessage(message)
        }
    }


    /**
     * The message passed in supplies only the channelId, and it is the one rescheduled when a
     * batch cannot start. The batch itself is every new message the repository returns for that
     * channel. The !! on channelId throws if it is null.
     */
    private fun handleConnectedRequest(message: WeCareMessage) {
        logInfo(this, "handleConnectedRequest")
        GlobalScope.launch(Dispatchers.IO) {
            val listOfMessage = repository.getNewMessageSuspendByChannel(message.channelId!!)

            listOfMessage?.let { messages ->
                if (messages.isNotEmpty()) {
                    logDebug(this, "handleConnectedRequest getNewMessageSuspendByChannel listOfMessage ${messages.size}")
                    GlobalScope.launch(Dispatchers.Main) {
                        logDebug(this, "handleConnectedRequest sharedCounterLock sharedCounterLock")
                        // The lock is taken here and released either in handleChannelObj after its
                        // loop or in onError, so only one batch of pending messages is dispatched
                        // at a time. All of this runs on the main thread, where the reentrant lock
                        // would never block, so a request that finds it held leaves the sending to
                        // that batch and retries its message after 10 seconds. An empty or null list
                        // never takes it.
                        if (sharedCounterLock.isLocked) {
                            scheduleMessageWorker(message, 10)
                            return@launch
                        }
                        sharedCounterLock.lock()

                        logDebug(this, "handleConnectedRequest chatClient.channels.getChannel")
                        // A joined conversation with synchronizationStatus ALL is used directly.
                        // Anything else is fetched from the client, whose result must also be
                        // fully synchronised.
                        val conversationByName = ConversationsClientService.getOrCreateInstance().getJoinedConversations().find { it.sid == message.channelId }
                        if (conversationByName != null && conversationByName.synchronizationStatus == Conversation.SynchronizationStatus.ALL) {
                            handleChannelObj(messages,conversationByName)

                        } else {

                            ConversationsClientService.getOrCreateInstance().getClient()?.getConversation(
                                message.channelId,
                                object : CallbackListener<Conversation> {
                                    override fun onSuccess(conversation: Conversation?) {
                                        logDebug(this, "handleConnectedRequest chatClient.channels.getChannel onSuccess")

                                        if (conversation != null && message.channelId != null && conversation.synchronizationStatus == Conversation.SynchronizationStatus.ALL) {
                                            handleChannelObj(messages, conversation)
                                        } else {
                                            scheduleMessageWorker(message, 10)
                                            // The fetched conversation is missing or not fully
                                            // synchronised, so the whole batch is dropped. Only
                                            // this message is retried after 10 s, and the lock is
                                            // freed.
                                            GlobalScope.launch(Dispatchers.Main) {
                                                sharedCounterLock.unlock()
                                            }
                                        }
                                    }

                                    override fun onError(errorInfo: com.twilio.util.ErrorInfo?) {
                                        // A fetch error also enqueues ChatWorker along with the 10
                                        // s retry.
                                        ChatWorker.enqueue()
                                        logDebug(this, "handleConnectedRequest chatClient.channels.getChannel errorInfo ${errorInfo?.message}")
                                        scheduleMessageWorker(message, 10)
                                        GlobalScope.launch(Dispatchers.Main) {
                                            sharedCounterLock.unlock()
                                            logDebug(this, "handleConnectedRequest chatClient.channels.getChannel errorInfo sharedCounterLock unlock")
                                        }
                                    }
                                }) ?: run {
                                    // getClient returned null. This block already runs on Main, so
                                    // the lock is released directly.
                                    scheduleMessageWorker(message, 10)
                                    sharedCounterLock.unlock()
                                }
                        }

                    }
                }
            }
        }
    }

    /**
     * Skips messages already sent (status 2). An attachment still waiting for its S3 key is
     * retried after 10 s instead of being sent. Each call to sendMessageToChatService launches its
     * own coroutines, so the loop ends once every send has started, not when they finish.
     */
    private fun handleChannelObj(
        listOfMessage: List<WeCareMessage>,
        channel: Conversation?

    ) {
        GlobalScope.launch(Dispatchers.Default){
            for (message in listOfMessage) {
                logDebug(this, "handleConnectedRequest listOfMessage message $message")
                if (message.messageStatus != 2) {
                    when {
                        message.isPendingAttachment -> {
                            if (message.hasAwsKey) {
                                sendMessageToChatService(message, channel)
                            } else {
                                scheduleMessageWorker(message, 10)
                            }
                        }
                        else -> {
                            sendMessageToChatService(message, channel)
                        }
                    }
                }
            }
            // Posted to Main because the lock was taken on the main thread in
            // handleConnectedRequest.
            GlobalScope.launch(Dispatchers.Main) {
                sharedCounterLock.unlock()
                logDebug(this, "handleConnectedRequest chatClient.channels.getChannel onSuccess sharedCounterLock unlock")
            }
        }
    }



    /**
     * Nothing is enqueued for status 2, so a sent message ends its retry chain. The delay is
     * passed to ChatMessageWorker unchanged.
     */
    private fun scheduleMessageWorker(message: WeCareMessage, delaySeconds: Int?) {
        if (message.messageStatus != 2) {
            ChatMessageWorker.enqueue(message, delaySeconds)
        }
    }

    /**
     * Chooses by connection state. CONNECTED starts batch dispatch, and CONNECTING retries after
     * 30 s. Other states, or a missing client, enqueue ChatWorker and retry after 35 s.
     */
    private fun sendMessageTask(
        message: WeCareMessage
    ) {
        logDebug(this, "sendMessageTask")
        if (ConversationsClientService.getOrCreateInstance().getClient() != null) {
            when (ConversationsClientService.getOrCreateInstance().getClient()?.connectionState) {
                ConversationsClient.ConnectionState.CONNECTED -> {
                    logDebug(this, "sendMessageTask CONNECTED")
                    handleConnectedRequest(message)
                }
                // DENIED only logs, so no retry is scheduled from here for this message.
                ConversationsClient.ConnectionState.DENIED -> {
                    logDebug(this, "sendMessageTask DENIED")
                }
                ConversationsClient.ConnectionState.CONNECTING -> {
                    logDebug(this, "sendMessageTask CONNECTING")
                    scheduleMessageWorker(message, 30)
                }
                else -> {
                    logDebug(this, "sendMessageTask initChat")
                    ChatWorker.enqueue()
                    scheduleMessageWorker(message, 35)
                }
            }
        } else {
            // With no client at all, the message takes the same ChatWorker-plus-35-s path as an
            // unknown connection state.
            ChatWorker.enqueue()
            logDebug(this, "sendMessageTask initChat 2")
            scheduleMessageWorker(message, 35)
        }
    }


}
