/*
 * Runs a background Android service that keeps a chat client and its channel list in step with the
 * backend. Intents reaching onStartCommand pick an action: initChat fetches a token when needed,
 * applyAccessToken either builds a client through createClient or refreshes the token on the
 * existing one, and onClientCreated stores the client, may register the push token and starts
 * populateWeCareChannels. That load fetches chat details, saves them and hands the stored channels
 * to syncConversationData, which keeps only the channels the client has joined. Progress is shared
 * through the sync version held by ConversationsClientService and the local chatState, and
 * broadcastChatState sends out the sync version after most changes.
 */
package com.solreren.chat.core

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.ConversationsClientListener
import com.twilio.conversations.User
import com.twilio.util.ErrorInfo
import com.solreren.base.session.AccountSession
import com.solreren.base.util.log
import com.solreren.chat.listener.ToastStatusListener
import com.solreren.repository.common.ChatRepository
import com.solreren.repository.common.model.chat.ChatToken
import com.solreren.repository.common.model.chat.WeCareChannel
import com.solreren.repository.common.model.chat.WeCareChat
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the conversations client listener callbacks; most only log, conversation changes
 * reload the channels, token events fetch a new token and errors drop the client.
 */
class ChatService : Service(), ConversationsClientListener {

    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val job: CompletableJob = Job()
    /**
     * Coroutines launched here are tied to job, so cancelling job in onDestroy or logout cancels
     * pending channel saves and syncs; enqueued network calls are not tied to it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private var status: String? = null

    private val repository = ChatRepository()
    /**
     * Together with status, these filters are set by the Action.Channel.Sync.With.Filter intent
     * and are passed unchanged to getChatDetailsSync on every later load, until another filter
     * intent replaces them.
     */
    private var gender: String? = null
    private var diabetesStages: String? = null
    private var search: String? = null
    private var doctorIds: ArrayList<Long>? = null
    /**
     * Last successful chat details response; onFailure reads it to choose chatState, and
     * shutdownClient clears it.
     */
    private var chat: WeCareChat? = null
    /**
     * Local load state: 1 from the start of a load until its result, 2 after a failed load with no
     * earlier channels, 3 after a sync or a failure with earlier channels, 4 when the response has
     * no channels; null before any load.
     */
    private var chatState: Int? = null

    /**
     * Binding is not offered; the service is driven only by started intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        log(this, "onCreate")
        // For an Action.Init start, initChat runs again from onStartCommand; that second call
        // returns early when the first has already set sync version 4 for a token request.
        initChat()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        log(this, "onStartCommand")
        handleAction(intent)
        // After the system restarts the service, the intent can be null, which handleAction
        // ignores.
        return START_STICKY_COMPATIBILITY
    }

    override fun onDestroy() {
        super.onDestroy()
        log(this, "onDestroy")
        job.cancel()
    }

    override fun onTokenAboutToExpire() {
        log(this, "onTokenAboutToExpire")
        if (ConversationsClientService.instance.getClient() != null) {
            log(this, "Token will expire in 3 minutes. Getting new token.")
            // Setting isConnected to true makes initChat skip the channel-reload branch, which
            // needs it false, and fetch a fresh token that applyAccessToken passes to updateToken
            // on the existing client.
            ConversationsClientService.instance.isConnected = true
            initChat()
        }
    }

    override fun onTokenExpired() {
        log(this, "onTokenExpired")
        // The identity is cleared first, so the token fetched by initChat replaces the expired
        // one.
        ConversationsClientService.instance.setIdentity(null)
        if (ConversationsClientService.instance.getClient() != null) {
            log(this, "Token expired. Getting new token.")
            ConversationsClientService.instance.isConnected = true
            initChat()
        }
    }

    override fun onClientSynchronization(status: ConversationsClient.SynchronizationStatus) {
        log(this, "onClientSynchronization $status")
    }

    override fun onConnectionStateChange(state: ConversationsClient.ConnectionState) {
        log(this, "onConnectionStateChange $state")
    }

    override fun onError(info: ErrorInfo) {
        log(this, "onError $info")
        // Shutting down and dropping the client makes the next initChat() take the token branch,
        // and applyAccessToken() then builds a new client through createClient().
        ConversationsClientService.instance.getClient()?.shutdown()
        ConversationsClientService.instance.setClient(null)
        // The client is gone and the sync version is 2, so the next initChat fails the reload
        // conditions and requests a token.
        ConversationsClientService.instance.setSyncVersion(2)
        broadcastChatState()
    }

	override fun onUserUpdated(user: User, reason: User.UpdateReason) {
        log(this, "onUserUpdated $user")
	}

	override fun onUserSubscribed(user: User) {
        log(this, "onUserSubscribed $user")
	}

	override fun onUserUnsubscribed(user: User) {
        log(this, "onUserUnsubscribed $user")
	}

	override fun onConversationAdded(conversation: Conversation) {
        log(this, "onConversationAdded $conversation")
        // Bursts of conversation events start only one load, because populateWeCareChannels
        // returns while chatState is 1.
        populateWeCareChannels()
    }

	override fun onConversationUpdated(conversation: Conversation, reason: Conversation.UpdateReason) {
        log(this, "onChannelUpdated $conversation")
        log(this, "onChannelUpdated $reason")
        populateWeCareChannels()
	}

	override fun onConversationDeleted(conversation: Conversation) {
        log(this, "onConversationDeleted $conversation")
        populateWeCareChannels()
	}

	override fun onConversationSynchronizationChange(conversation: Conversation) {
        log(this, "onConversationSynchronizationChange $conversation")
	}

	override fun onNewMessageNotification(conversationSid: String, userIdentity: String, messageIndex: Long) {
        log(this, "onNewMessageNotification")
	}

	override fun onAddedToConversationNotification(conversationSid: String) {
        log(this, "onAddedToConversationNotification $conversationSid")
	}

	override fun onRemovedFromConversationNotification(conversationSid: String) {
        log(this, "onRemovedFromConversationNotification $conversationSid")
	}

	override fun onNotificationSubscribed() {
        log(this, "onNotificationSubscribed")
	}

	override fun onNotificationFailed(errorInfo: ErrorInfo) {
        log(this, "onNotificationFailed")
	}

    private fun shutdownClient() {
        log(this, "shutdown")
        // The client is shut down only after the unregister call reports back, since shutting it
        // down cancels the pending call.
        val client = ConversationsClientService.instance.getClient()
        if (client != null && !AccountSession.fcmTokenWecare.isNullOrEmpty()) {
            client.unregisterFCMToken(
                ConversationsClient.FCMToken(AccountSession.fcmTokenWecare),
                ToastStatusListener(
                    errorHandler = { client.shutdown() },
                    successHandler = {
                        onFcmUnregisterSuccess()
                        client.shutdown()
                    }
                )
            )
        } else {
            client?.shutdown()
        }
        // Shared state is cleared at once, without waiting for the unregister callback; only the
        // lambdas still hold the client.
        ConversationsClientService.instance.setClient(null)
        // With no client, isConnected false and a null sync version, the next initChat must take
        // the token branch.
        ConversationsClientService.instance.isConnected = false
        chat = null
        ConversationsClientService.instance.setIdentity(null)
        ConversationsClientService.instance.setAccessToken(null)
        ConversationsClientService.instance.setSyncVersion(null)
    }

    private fun unregisterFcmToken() {
        log(this, "unregisterFcmToken")
        // Does nothing when no token is stored or no client exists.
        if (!AccountSession.fcmTokenWecare.isNullOrEmpty()) {
            ConversationsClientService.instance.getClient()
                ?.unregisterFCMToken(
                    ConversationsClient.FCMToken(AccountSession.fcmTokenWecare),
                    ToastStatusListener(
                        successHandler = { onFcmUnregisterSuccess() }
                    )
                )
        }
    }

    private fun onFcmUnregisterSuccess() {
        // Marks registration as needed again, since setupFcmToken registers only while this flag
        // is true.
        AccountSession.fcmChatRegisteringReq = true
    }

    /**
     * Keeps the stored channels whose channelID equals the sid of a joined conversation. For
     * example, stored A, B, C and joined B, C, D keep B and C. If either list is empty, an empty
     * list is saved and the states still move to 3 and 1.
     */
    private suspend fun syncConversationData(channels: List<WeCareChannel>?) {
        log(this, "getChannels")

        // Snapshots the joined conversations, so the check after the broadcast can compare this
        // snapshot with the client's current list.
        val joinedConversations: List<Conversation>? =
            ConversationsClientService.instance.getJoinedConversations().let {
                ArrayList(
                    it
                )
            }
        val mJoinedAndWecareChannelList = mutableListOf<WeCareChannel>()
        if (!channels.isNullOrEmpty()
            && (joinedConversations?.size ?: 0) > 0
        ) {
            for (wecareChannel in channels)
                joinedConversations?.forEach { joinedConversation ->
                    if (wecareChannel.channelID == joinedConversation.sid) {
                        mJoinedAndWecareChannelList.add(wecareChannel)
                    }
                }
        }

        ConversationsClientService.instance.setWeCareChannels(mJoinedAndWecareChannelList)

        repository.saveChannels(
            mJoinedAndWecareChannelList,
            setChatFlags = false,
            onConnect = true
        )

        // Leaving state 1 releases the guard in populateWeCareChannels and initChat, so later
        // events can reload.
        chatState = 3
        ConversationsClientService.instance.setSyncVersion(1)
        broadcastChatState()
        ChatServiceContract.INSTANCE.syncChannels()
        // A client created during a load begun without one had its own load dropped by the guard.
        if (joinedConversations.isNullOrEmpty() &&
            ConversationsClientService.instance.getJoinedConversations().isNotEmpty()
        ) populateWeCareChannels()
    }

    /**
     * Registers only when a client exists, registration is flagged as needed and a push token is
     * stored.
     */
    private fun setupFcmToken() {
        log(this, "setupFcmToken")
        // Registering for push notifications (FCM Token)
        if (ConversationsClientService.instance.getClient() != null
            && AccountSession.fcmChatRegisteringReq
            && !AccountSession.fcmTokenWecare.isNullOrEmpty()
        ) {
            ConversationsClientService.instance.getClient()
                ?.registerFCMToken(
                    ConversationsClient.FCMToken(AccountSession.fcmTokenWecare),
                    ToastStatusListener(
                        errorHandler = {
                            onFcmRegisterError(it)
                        },
                        successHandler = {
                            onFcmRegisterSuccess()
                        }
                    )
                )
        }
    }

    /**
     * The flag stays true, so the next setupFcmToken call tries again.
     */
    private fun onFcmRegisterError(error: ErrorInfo) {
        AccountSession.fcmChatRegisteringReq = true
    }

    /**
     * Clearing the flag stops later setupFcmToken calls from registering again.
     */
    private fun onFcmRegisterSuccess() {
        AccountSession.fcmChatRegisteringReq = false
    }

    /**
     * Without a client, builds one from the stored identity; otherwise hands the new token to the
     * existing client.
     */
    private fun applyAccessToken() {
        log(this, "applyAccessToken")
        if (ConversationsClientService.instance.getClient() == null) {
            createClient()
            return
        }

        log(this, "updateToken")
        // While updateToken is pending, sync version 4 makes initChat return early.
        ConversationsClientService.instance.setSyncVersion(4)
        ConversationsClientService.instance.getClient()?.updateToken(
            ConversationsClientService.instance.getIdentity(),
            ToastStatusListener(
                errorHandler = { onUpdateTokenError(it) },
                successHandler = { onUpdateTokenSuccess() }
            )
        )

        // Broadcasts the pending value 4 right away, before either callback runs.
        broadcastChatState()
    }

    private fun onUpdateTokenError(error: ErrorInfo) {
        ConversationsClientService.instance.setSyncVersion(2)
        // isConnected true makes the next initChat request another token instead of reloading
        // channels.
        ConversationsClientService.instance.isConnected = true

        log(this, "updateToken error $error")

        broadcastChatState()
    }

    private fun onUpdateTokenSuccess() {
        ConversationsClientService.instance.setSyncVersion(1)
        // isConnected false lets the next initChat take the channel-reload branch when the
        // client's state allows it.
        ConversationsClientService.instance.isConnected = false

        log(this, "updateToken success")

        broadcastChatState()
    }

    /**
     * Decides between reloading channels with the current client and fetching a new token, then
     * broadcasts the sync version.
     */
    private fun initChat() {
        log(this, "initChat")

        // Skip while channels are loading or the client is being initialized
        if (chatState == 1
            || ConversationsClientService.instance.getSyncVersion() == 4
        ) {
            return
        }

        // Only coach or special-patient accounts get a client; other accounts get sync version 2
        // unless a token request is pending.
        if (AccountSession.isCoachOrSpecialPatient) {
            if (ConversationsClientService.instance.getClient() == null ||
                ConversationsClientService.instance.getSyncVersion() != 4
            ) {
                // Reloads only if isConnected is false, a client exists, the sync version is not
                // null, 2 or 3, and the connection state is known and is not ERROR, DISCONNECTED
                // or FATAL_ERROR. After onUpdateTokenSuccess (version 1, isConnected false) with a
                // connected client this branch runs; after onError (no client, version 2) the
                // token branch runs.
                if (!ConversationsClientService.instance.isConnected &&
                    ConversationsClientService.instance.getClient() != null &&
                    ConversationsClientService.instance.getSyncVersion() != null &&
                    ConversationsClientService.instance.getSyncVersion() != 2 &&
                    ConversationsClientService.instance.getSyncVersion() != 3 &&
                    ConversationsClientService.instance.getClient()?.connectionState != null &&
                    ConversationsClientService.instance.getClient()?.connectionState !=
                    ConversationsClient.ConnectionState.ERROR &&
                    ConversationsClientService.instance.getClient()?.connectionState !=
                    ConversationsClient.ConnectionState.DISCONNECTED &&
                    ConversationsClientService.instance.getClient()?.connectionState !=
                    ConversationsClient.ConnectionState.FATAL_ERROR
                ) {
                    log(this, "initChat populateWeCareChannels")
                    populateWeCareChannels()
                } else {
                    // Set before the request, so repeated initChat calls return early until the
                    // response arrives.
                    ConversationsClientService.instance.setSyncVersion(4)
                    repository.getChatTokenSync().enqueue(object : Callback<ChatToken> {
                        override fun onResponse(call: Call<ChatToken>, response: Response<ChatToken>) {
                            log(this, "initChat getChatTokenSync onResponse")
                            if (response.isSuccessful) {
                                // For a coach with no recent chats, channel loading starts right
                                // away, alongside the client setup.
                                if (repository.getChatListRecent().value.isNullOrEmpty() &&
                                    AccountSession.isCoach
                                ) {
                                    populateWeCareChannels()
                                }
                                // The body's token becomes the identity that createClient later
                                // passes to the client.
                                ConversationsClientService.instance.setIdentity(response.body()?.token)
                                if (ConversationsClientService.instance.getIdentity()
                                    .isNullOrEmpty()
                                ) {
                                    // An empty token counts as a failure: there is nothing to give
                                    // applyAccessToken.
                                    ConversationsClientService.instance.setSyncVersion(
                                        2
                                    )
                                    broadcastChatState()
                                } else {
                                    applyAccessToken()
                                }
                            } else {
                                ConversationsClientService.instance.setSyncVersion(2)
                                broadcastChatState()
                            }
                        }

                        override fun onFailure(call: Call<ChatToken>, t: Throwable) {
                            log(this, "initChat getChatTokenSync onFailure")
                            ConversationsClientService.instance.setSyncVersion(2)
                            broadcastChatState()
                        }
                    })
                }
            }
        } else {
            if (ConversationsClientService.instance.getSyncVersion() != 4) {
                ConversationsClientService.instance.setSyncVersion(2)
            }
        }

        // On the token branch this reports 4 before the response arrives; on the other branches it
        // reports the current value.
        broadcastChatState()
    }

    /**
     * Loads chat details with the current filters and either syncs, clears or reports failure;
     * chatState 1 guards against overlapping loads.
     */
    private fun populateWeCareChannels() {
        log(this, "populateWeCareChannels")
        if (chatState == 1) {
            return
        }

        chatState = 1

        repository.getChatDetailsSync(diabetesStages, status, gender, search, doctorIds).enqueue(object : Callback<WeCareChat> {
            override fun onResponse(call: Call<WeCareChat>, response: Response<WeCareChat>) {
                log(this, "populateWeCareChannels onResponse")
                if (response.isSuccessful) {
                    chat = response.body()
                    // chatState stays 1 while saving, until syncConversationData sets 3.
                    if (chat?.channels?.isNullOrEmpty() == false) {
                        scope.launch {
                            // Stamps the saved details with the client's identity, or null when no
                            // client exists yet.
                            chat?.identity = ConversationsClientService.instance.getClient()?.myIdentity
                            repository.saveChatDetails(chat)

                            val mChannels = repository.getChannelsSuspend()
                            syncConversationData(mChannels)
                        }
                    } else {
                        // A response without channels clears the stored channels but still counts
                        // as a finished sync.
                        scope.launch { repository.deleteAllChannels() }
                        chatState = 4
                        ConversationsClientService.instance.setSyncVersion(
                            1
                        )
                        broadcastChatState()
                    }
                } else {
                    chatState = 2
                    ConversationsClientService.instance.setSyncVersion(2)
                    broadcastChatState()
                }
            }

            override fun onFailure(call: Call<WeCareChat>, throwable: Throwable) {
                log(this, "populateWeCareChannels onFailure")
                // Earlier channels keep the view usable: with channels from a previous load the
                // state is 3, otherwise 2.
                chatState = if (chat?.channels.isNullOrEmpty()) {
                    2
                } else {
                    3
                }
                ConversationsClientService.instance.setSyncVersion(2)
                broadcastChatState()
            }
        })
    }

    private fun createClient() {
        log(this, "createClient")
        if (ConversationsClientService.instance.getClient() == null) {
            // The command timeout is 210 * 1000 = 210000.
            val builder = ConversationsClient.Properties.newBuilder()
                .setDeferCertificateTrustToPlatform(true)
                .setCommandTimeout(210 * 1000)

            // The identity is non-null here, because applyAccessToken is reached only after
            // initChat has checked that the token is not empty.
            ConversationsClient.create(
                applicationContext.applicationContext,
                ConversationsClientService.instance.getIdentity()!!,
                builder.createProperties(),
                object : CallbackListener<ConversationsClient> {
                    override fun onSuccess(mClient: ConversationsClient) {
                        onClientCreated(mClient)
                        log(this, "createClient onSuccess")
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // Creation failures get the same cleanup as client errors: shut down, drop
                        // the client and set 2.
                        handleClientError(errorInfo)
                        log(this, "createClient onError")
                    }
                })
        } else {
            log(this, "createClient ChatClientFinished")
            // An existing client is kept, and the version is only marked as 1.
            ConversationsClientService.instance.setSyncVersion(1)
        }
    }

    private fun handleAction(intent: Intent?) {
        log(this, "handleAction action ${intent?.action}")

        // Null intents from a restart, and intents without an action, are ignored.
        if (intent?.action.isNullOrEmpty()) return

        when (intent?.action) {
            "Action.Init" -> initChat()
            "Action.Channel" -> initChat()
            "Action.Logout" -> logout()
            "Action.setup.fcm" -> setupFcmToken()
            "Action.remove.fcm" -> unregisterFcmToken()
            "Action.Status" -> broadcastChatState()
            "Action.Channel.Sync.With.Filter" -> {
                gender = intent.getStringExtra("gender")
                diabetesStages = intent.getStringExtra("diabetesStages")
                status = intent.getStringExtra("status")
                search = intent.getStringExtra("search")
                // A missing extra gives -1, which becomes null doctorIds (no doctor filter); a
                // value of 42 becomes [42].
                doctorIds = (intent.getLongExtra("doctorId", -1).takeIf { it != -1L })
                    ?.let { arrayListOf(it) }
                initChat()
            }
        }
    }

    /**
     * Routes client-creation failures into onError.
     */
    fun handleClientError(errorInfo: ErrorInfo) {
        log(this, "onErrorResult $errorInfo")
        onError(errorInfo)
    }

    /**
     * The client is stored first, so that setupFcmToken and the identity read during the load can
     * use it.
     */
    fun onClientCreated(mClient: ConversationsClient?) {
        log(this, "onClientSuccess $mClient")
        ConversationsClientService.instance.setClient(mClient)
        if (mClient != null) {
            AccountSession.setChatIdentity(mClient.myIdentity)
        }
        setupFcmToken()
        populateWeCareChannels()
    }

    fun broadcastChatState() {
        log(this, "chatStatusChanged")
        // Receivers read the sync version from the Param.chat.state extra; it can be null after a
        // shutdown.
        val intent = Intent("Action.chat.state.changed")
        intent.putExtra(
            "Param.chat.state",
            ConversationsClientService.instance.getSyncVersion()
        )
        sendBroadcast(intent)
    }

    /**
     * Cancels pending coroutines in scope before the tables are cleared, then shuts the client
     * down and stops the service.
     */
    fun logout() {
        log(this, "logout")
        job.cancel()
        clearLocalDb()
        shutdownClient()
        stopSelf()
    }

    private fun clearLocalDb() {
        log(this, "clearLocalDB")
        repository.clearTables()
    }
}
