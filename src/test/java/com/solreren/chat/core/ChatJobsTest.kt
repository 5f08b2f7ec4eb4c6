package com.solreren.chat.core

import android.app.Application
import android.net.NetworkCapabilities
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.gson.JsonObject
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import com.solreren.base.BaseModule
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.session.AppSession
import com.solreren.chat.core.ChatService
import com.solreren.chat.core.ConversationsClientService
import com.solreren.chat.worker.ChatMessageWorker
import com.solreren.chat.worker.RegisterChatFCMWorker
import com.solreren.repository.Repository
import com.solreren.repository.common.ChatRepository
import com.solreren.repository.common.model.chat.MessageAttribute
import com.solreren.repository.common.model.chat.WeCareMessage
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.ConversationsHub
import com.twilio.conversations.Message
import com.twilio.util.ErrorInfo
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Chat's jobs against the stand-in server and the Twilio stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatJobsTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer()
            System.setProperty("soldara.server", "http://127.0.0.1:" + server.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("soldara.server")
        }
    }

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContextProvider.initialize(app)
        BaseModule.saveSession("Patient", null, "analytics-token", null)
        Repository.initialize(app, "patient")
        AppSession.init(app)
        ConversationsHub.clear()
    }

    private fun waitFor(check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return check()
    }

    /** Work runs on a plain executor with a validated network, as the workers' constraints ask. */
    private fun startWorkManager() {
        HomeTestSupport.giveInternet()
        try {
            WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        } catch (e: IllegalStateException) {
            // already set up
        }
    }

    @Test
    fun messageSentFromThePatientArrivesAtTheDoctor() {
        val patient = server.account("chat-patient@example.org")
        val tokens = server.tokens(patient)
        AccountSession.setAccessToken(tokens.get("accessToken").asString)
        AccountSession.saveUserProfile(com.solreren.base.model.UserProfile(role = "Patient", specialCategory = true))
        val sid = "CHdoctor1"
        patient.list("channels").add(JsonObject().apply {
            addProperty("id", 1); addProperty("userId", 2); addProperty("name", "Doctor")
            addProperty("channelSid", sid); addProperty("memberSid", "MBdoctor"); addProperty("isLocked", false)
        })
        ConversationsHub.addParticipant(sid, patient.uid)
        ConversationsHub.addParticipant(sid, "doctor-1")

        // ChatService: token from the server, Twilio client, channels synced.
        Robolectric.buildService(ChatService::class.java).create()
        assertTrue(waitFor { ConversationsClientService.instance.getSyncVersion() == 1 })
        assertEquals(patient.uid, ConversationsClientService.instance.getClient()?.myIdentity)

        // The doctor's app listens on the same conversation.
        val received = ArrayList<String?>()
        ConversationsClient.create(app, "doctor-1", ConversationsClient.Properties.newBuilder().createProperties(),
            object : CallbackListener<ConversationsClient> {
                override fun onSuccess(client: ConversationsClient) {
                    client.getConversation(sid, object : CallbackListener<Conversation> {
                        override fun onSuccess(conversation: Conversation) {
                            conversation.addListener(object : com.twilio.conversations.ConversationListener {
                                override fun onMessageAdded(message: Message) { received.add(message.body) }
                                override fun onMessageUpdated(message: Message, reason: Message.UpdateReason) {}
                                override fun onMessageDeleted(message: Message) {}
                                override fun onParticipantAdded(participant: com.twilio.conversations.Participant) {}
                                override fun onParticipantUpdated(participant: com.twilio.conversations.Participant, reason: com.twilio.conversations.Participant.UpdateReason) {}
                                override fun onParticipantDeleted(participant: com.twilio.conversations.Participant) {}
                                override fun onTypingStarted(conversation: Conversation, participant: com.twilio.conversations.Participant) {}
                                override fun onTypingEnded(conversation: Conversation, participant: com.twilio.conversations.Participant) {}
                                override fun onSynchronizationChanged(conversation: Conversation) {}
                            })
                        }
                        override fun onError(errorInfo: ErrorInfo) {}
                    })
                }
                override fun onError(errorInfo: ErrorInfo) {}
            })
        ShadowLooper.idleMainLooper()

        // A queued message goes out through ChatMessageWorker -> MessagingService.
        val message = WeCareMessage(body = "Hello doctor", author = patient.uid, channelId = sid, messageStatus = 1,
            isMyMessage = true, attribute = MessageAttribute(deviceMsgUid = "device-msg-1"))
        runBlocking(Dispatchers.IO) { ChatRepository().sendMessageSuspend(message) }
        startWorkManager()
        ChatMessageWorker.enqueue(message)

        assertTrue(waitFor { received.contains("Hello doctor") })
        assertTrue(waitFor {
            runBlocking(Dispatchers.IO) { ChatRepository().getMessage(sid, "device-msg-1") }?.messageStatus == 2
        })
    }

    /** Fault mended: the worker asked ChatService to register only when registration was NOT required. */
    @Test
    fun registerWorkerAsksChatServiceToRegisterTheFcmToken() {
        AccountSession.saveUserProfile(com.solreren.base.model.UserProfile(role = "Patient", specialCategory = true))
        AccountSession.setFcmTokenWecare("fcm-token-1")
        AccountSession.setFcmChatRegisteringReq(true)
        startWorkManager()

        RegisterChatFCMWorker.enqueueRegister()

        var started: android.content.Intent? = null
        assertTrue(waitFor {
            started = started ?: shadowOf(app).nextStartedService
            started?.action == "Action.setup.fcm"
        })
    }
}
