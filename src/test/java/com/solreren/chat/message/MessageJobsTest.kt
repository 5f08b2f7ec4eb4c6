package com.solreren.chat.message

import android.content.Intent
import android.net.NetworkCapabilities
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.Account
import com.soldara.stubserver.StubServer
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.util.formatDate
import com.solreren.base.util.formatTime
import com.solreren.chat.channel.ChannelWatcher
import com.solreren.chat.core.ChatService
import com.solreren.chat.core.ConversationsClientService
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.ConversationsHub
import com.twilio.conversations.Message
import com.twilio.util.ErrorInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * One conversation, opened as Android opens it: MainActivity on the chat deep link, the channel list
 * forwarding to the channel, the watcher's channel state; messages go out through ChatMessageWorker to
 * the Twilio stand-in, where the other participant reads them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageJobsTest {

    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val sid = "CHconversation1"
    private val other = "other-side-1"

    @Before
    fun setUp() {
        server = HomeTestSupport.startServer()
        ConversationsHub.clear()
        ConversationsClientService.instance.setSyncVersion(null)
        ConversationsClientService.instance.setClient(null)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) {
            HomeTestSupport.settle(20)
            Thread.sleep(20)
        }
        return check()
    }

    private fun signIn(role: String): Account {
        val account = server.account("chat-$role@example.org")
        account.role = role
        val tokens = server.tokens(account)
        AccountSession.setAccessToken(tokens.get("accessToken").asString)
        AccountSession.setRefreshAccessToken(tokens.get("refreshToken").asString)
        AccountSession.saveUserProfile(UserProfile(role = role, specialCategory = true, dob = "1990-01-01", gender = "female", name = "Ana"))
        AccountSession.setDiabetic("TYPE_2")
        account.list("channels").add(JsonObject().apply {
            addProperty("id", 1); addProperty("userId", 2); addProperty("name", "Care team"); addProperty("patientId", 7)
            addProperty("channelSid", sid); addProperty("memberSid", "MB1"); addProperty("isLocked", false)
            addProperty("coachLinkStatus", "connected")
        })
        ConversationsHub.addParticipant(sid, account.uid)
        ConversationsHub.addParticipant(sid, other)
        return account
    }

    /** ChatService syncs, MainActivity opens the channel link, the channel list forwards to the conversation. */
    private fun openConversation(): MessageFragment {
        Robolectric.buildService(ChatService::class.java).create()
        assertTrue(waitFor { ConversationsClientService.instance.getSyncVersion() == 1 })
        val link = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("app://soldara.patient/channelRequest?channel_id=$sid&backToHome=true"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        assertTrue(waitFor { HomeTestSupport.currentFragment(activity) is MessageFragment })
        val fragment = HomeTestSupport.currentFragment(activity) as MessageFragment
        // The watcher's report (ChatService asks for it after each sync) lets the screen take the conversation.
        Robolectric.buildService(ChannelWatcher::class.java, Intent().setAction("Action.Channel.Sync")).create().startCommand(0, 1)
        assertTrue(waitFor { fragment.conversation != null })
        return fragment
    }

    private fun model(fragment: MessageFragment) = ViewModelProvider(fragment)[MessageViewModel::class.java]

    /** The messages the other participant's app sees in the conversation. */
    private fun otherSide(): List<Message> {
        val result = ArrayList<Message>()
        ConversationsClient.create(app, other, ConversationsClient.Properties.newBuilder().createProperties(),
            object : CallbackListener<ConversationsClient> {
                override fun onSuccess(client: ConversationsClient) {
                    client.getConversation(sid, object : CallbackListener<Conversation> {
                        override fun onSuccess(conversation: Conversation) {
                            conversation.getLastMessages(100, object : CallbackListener<List<Message>> {
                                override fun onSuccess(messages: List<Message>) { result.addAll(messages) }
                            })
                        }
                        override fun onError(errorInfo: ErrorInfo) {}
                    })
                }
                override fun onError(errorInfo: ErrorInfo) {}
            })
        HomeTestSupport.settle(50)
        return result
    }

    private fun attributes(message: Message) = JSONObject(message.attributes.toString())

    @Test
    fun patientOpensTheChannelSendsATextAndReadsTheReply() {
        signIn("Patient")
        val fragment = openConversation()
        val model = model(fragment)

        model.textMessage.value = "Hello doctor"
        model.onTextChanged()
        model.sendCurrentText()
        assertTrue(waitFor { otherSide().any { it.body == "Hello doctor" } })

        // The other side answers; the screen stores the new message for its paged list.
        var reply: String? = null
        ConversationsClient.create(app, other, ConversationsClient.Properties.newBuilder().createProperties(),
            object : CallbackListener<ConversationsClient> {
                override fun onSuccess(client: ConversationsClient) {
                    client.getConversation(sid, object : CallbackListener<Conversation> {
                        override fun onSuccess(conversation: Conversation) {
                            conversation.prepareMessage().setBody("Hello Ana").build().send(object : CallbackListener<Message> {
                                override fun onSuccess(result: Message) { reply = result.sid }
                            })
                        }
                        override fun onError(errorInfo: ErrorInfo) {}
                    })
                }
                override fun onError(errorInfo: ErrorInfo) {}
            })
        assertTrue(waitFor {
            kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
                reply?.let { model.chatRepository.loadAllByIdsSuspend(it) }
            }?.body == "Hello Ana"
        })
    }

    @Test
    fun patientSendsAPhotoAndItIsUploadedBeforeSending() {
        signIn("Patient")
        val fragment = openConversation()
        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }

        fragment.onFileReady(photo)

        assertTrue(waitFor { otherSide().any { attributes(it).optString("aws_key").isNotEmpty() } })
        val sent = otherSide().first { attributes(it).optString("aws_key").isNotEmpty() }
        assertEquals("image/jpeg", attributes(sent).getString("mime_type"))
        assertEquals(64L, attributes(sent).getLong("file_size"))
    }

    @Test
    fun patientSendsAVoiceNote() {
        signIn("Patient")
        val fragment = openConversation()
        val note = File(app.cacheDir, "note.m4a").apply { writeBytes(ByteArray(32)) }

        fragment.onRecordingSaved(note)

        assertTrue(waitFor { otherSide().any { attributes(it).optString("mime_type").startsWith("audio/") && attributes(it).optString("aws_key").isNotEmpty() } })
        val sent = otherSide().first { attributes(it).optString("mime_type").startsWith("audio/") }
        assertEquals("NEW", attributes(sent).getString("status"))
    }

    @Test
    fun coachCommandSendsTheDietPlanRequest() {
        signIn("Coach")
        val fragment = openConversation()
        val model = model(fragment)
        assertTrue(model.commands.orEmpty().any { it.command == "Diet plan" })

        model.textMessage.value = "/Diet plan"
        model.sendCurrentText()

        assertTrue(waitFor { otherSide().any { attributes(it).optString("mime_type") == "application/x-wecare-diet-plan" } })
        val sent = otherSide().first { attributes(it).optString("mime_type") == "application/x-wecare-diet-plan" }
        assertEquals("view", attributes(sent).getString("type"))
    }

    private fun <T> io(block: suspend () -> T): T = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { block() }

    @Test
    fun patientDeletesHisOwnMessageWithinThreeMinutes() {
        signIn("Patient")
        val fragment = openConversation()
        val model = model(fragment)
        model.textMessage.value = "Sent by mistake"
        model.sendCurrentText()
        assertTrue(waitFor { otherSide().any { it.body == "Sent by mistake" } })
        val uid = attributes(otherSide().first { it.body == "Sent by mistake" }).getString("device_msg_uid")
        assertTrue(waitFor { io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) }?.messageStatus == 2 })

        fragment.onMessageDeleteRequest(io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) })

        assertTrue(waitFor { io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) } == null })
    }

    /** Fault mended: the delete window compared the message's epoch millis with 3, so no own message stayed deletable. */
    @Test
    fun ownMessagesStayDeletableForThreeMinutes() {
        signIn("Patient")
        val fragment = openConversation()
        val model = model(fragment)
        fun own(id: String, minutesAgo: Int) = com.solreren.repository.common.model.chat.WeCareMessage(
            messageIndex = 100L + minutesAgo, body = id, messageId = id, channelId = sid, messageStatus = 2, isMyMessage = true,
            isDeletePossible = 1, attribute = com.solreren.repository.common.model.chat.MessageAttribute(deviceMsgUid = id)
        ).apply {
            val date = java.util.Date(System.currentTimeMillis() - minutesAgo * 60_000L)
            formattedDate = date.formatDate(); time = date.formatTime()
        }
        io { model.chatRepository.insertOrUpdateMessageSuspend(own("recent", 1)); model.chatRepository.insertOrUpdateMessageSuspend(own("old", 5)) }

        model.loadNonExpiredMessages()

        assertTrue(waitFor { io { model.chatRepository.loadAllByIdsSuspend("old") }?.isDeletePossible == 0 })
        assertEquals(1, io { model.chatRepository.loadAllByIdsSuspend("recent") }?.isDeletePossible)
    }

    /** Fault mended: typed attachments ("application/x-wecare-...") were not recognised, so tapping one did nothing. */
    @Test
    fun patientTapsAMoodRequestAndTheMoodSheetOpens() {
        signIn("Patient")
        val fragment = openConversation()
        val request = com.solreren.repository.common.model.chat.WeCareMessage(body = "Mood", channelId = sid,
            attribute = com.solreren.repository.common.model.chat.MessageAttribute(mimeType = "application/x-wecare-activity-mood", type = "view"))

        fragment.onMessage(request)
        HomeTestSupport.settle()

        assertTrue(fragment.childFragmentManager.findFragmentByTag("tag.mood.tracking") is com.solreren.healthvault.mood.MoodTrackBottomSheetFragment)
    }

    @Test
    fun aSentPhotoIsDownloadedAgainFromTheChannelFiles() {
        signIn("Patient")
        val fragment = openConversation()
        val model = model(fragment)
        fragment.onFileReady(File(app.cacheDir, "scan.jpg").apply { writeBytes(ByteArray(48) { 7 }) })
        assertTrue(waitFor { otherSide().any { attributes(it).optString("aws_key").endsWith("scan.jpg") } })
        val uid = attributes(otherSide().first { attributes(it).optString("aws_key").endsWith("scan.jpg") }).getString("device_msg_uid")
        val stored = io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) }!!

        var downloaded: String? = null
        fragment.onFileDownloadClicked(stored, com.solreren.chat.message.listener.DownloadCompleteListener { downloaded = it.decodedPath })

        assertTrue(waitFor { downloaded != null })
        assertEquals(48L, File(downloaded!!).length())
    }

    @Test
    fun aVoiceNoteIsPlayedFromTheConversation() {
        signIn("Patient")
        val fragment = openConversation()
        val model = model(fragment)
        val note = File(app.cacheDir, "play.m4a").apply { writeBytes(ByteArray(32)) }
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
            org.robolectric.shadows.util.DataSource.toDataSource(app, Uri.fromFile(note)),
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0)
        )
        fragment.onRecordingSaved(note)
        assertTrue(waitFor { otherSide().any { attributes(it).optString("aws_key").endsWith("play.m4a") } })
        val uid = attributes(otherSide().first { attributes(it).optString("aws_key").endsWith("play.m4a") }).getString("device_msg_uid")
        assertTrue(waitFor { io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) }?.messageStatus == 2 })

        fragment.onAudioPlayClicked(io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) }!!, 0, null)

        assertTrue(waitFor { io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) }?.progressStatus == 2 })
        assertTrue(waitFor { (io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) }?.progress ?: 0) > 0 })
    }
}
