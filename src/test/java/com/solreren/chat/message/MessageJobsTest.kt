package com.solreren.chat.message

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.google.android.material.slider.RangeSlider
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.Account
import com.soldara.stubserver.StubServer
import com.solreren.base.model.UserProfile
import com.solreren.base.databinding.BottomSheetFilePickerBinding
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.FilePickerTypeBottomSheet
import com.solreren.base.util.formatDate
import com.solreren.base.util.formatTime
import com.solreren.chat.R
import com.solreren.chat.channel.ChannelWatcher
import com.solreren.chat.core.ChatService
import com.solreren.chat.core.ConversationsClientService
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.ConversationsHub
import com.twilio.conversations.Message
import com.solreren.videotrim.ui.VideoTrimmerActivity
import com.twilio.util.ErrorInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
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
        // Frames run only as the test moves the clock: the menu's popup and the loading bar ask for frame after frame.
        ShadowChoreographer.setPaused(true)
        server = HomeTestSupport.startServer()
        ConversationsHub.clear()
        ConversationsClientService.instance.setSyncVersion(null)
        ConversationsClientService.instance.setClient(null)
        for ((extension, type) in listOf("jpg" to "image/jpeg", "png" to "image/png", "pdf" to "application/pdf")) {
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(extension, type)
        }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun tearDown() {
        // Compose keeps the first test's choreographer for the main thread: a frame it asked for and never got
        // would leave the next test's screens without frames, so the screen goes and its last frames run.
        if (::activity.isInitialized) {
            activity.findViewById<ViewGroup>(android.R.id.content).removeAllViews()
            repeat(5) { HomeTestSupport.settle(16) }
        }
        server.stop()
    }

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

    private lateinit var activity: MainActivity

    /** ChatService syncs, MainActivity opens the channel link, the channel list forwards to the conversation. */
    private fun openConversation(): MessageFragment {
        Robolectric.buildService(ChatService::class.java).create()
        assertTrue(waitFor { ConversationsClientService.instance.getSyncVersion() == 1 })
        val link = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("app://soldara.patient/channelRequest?channel_id=$sid&backToHome=true"))
        activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        assertTrue(waitFor { HomeTestSupport.currentFragment(activity) is MessageFragment })
        val fragment = HomeTestSupport.currentFragment(activity) as MessageFragment
        // The watcher's report (ChatService asks for it after each sync) lets the screen take the conversation.
        Robolectric.buildService(ChannelWatcher::class.java, Intent().setAction("Action.Channel.Sync")).create().startCommand(0, 1)
        assertTrue(waitFor { fragment.conversation != null })
        return fragment
    }

    private fun model(fragment: MessageFragment) = ViewModelProvider(fragment)[MessageViewModel::class.java]

    /** The conversation as the other participant's app has it. */
    private fun onOtherSide(block: (Conversation) -> Unit) {
        ConversationsClient.create(app, other, ConversationsClient.Properties.newBuilder().createProperties(),
            object : CallbackListener<ConversationsClient> {
                override fun onSuccess(client: ConversationsClient) {
                    client.getConversation(sid, object : CallbackListener<Conversation> {
                        override fun onSuccess(conversation: Conversation) = block(conversation)
                        override fun onError(errorInfo: ErrorInfo) {}
                    })
                }
                override fun onError(errorInfo: ErrorInfo) {}
            })
        HomeTestSupport.settle(50)
    }

    /** The messages the other participant's app sees in the conversation. */
    private fun otherSide(): List<Message> {
        val result = ArrayList<Message>()
        onOtherSide { conversation ->
            conversation.getLastMessages(100, object : CallbackListener<List<Message>> {
                override fun onSuccess(messages: List<Message>) { result.addAll(messages) }
            })
        }
        HomeTestSupport.settle(50)
        return result
    }

    private fun attributes(message: Message) = JSONObject(message.attributes.toString())

    private fun <T> io(block: suspend () -> T): T = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { block() }

    /** Robolectric draws no frames: every window's composed roots are measured and laid out as a frame would. */
    private fun layOut() {
        fun layOut(v: View) {
            if (v is RootForTest) v.measureAndLayoutForTest()
            if (v is ViewGroup) for (i in 0 until v.childCount) layOut(v.getChildAt(i))
        }
        ComposeWindows.windows().forEach { layOut(it) }
    }

    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    /** Whether the screen shows [text] (as text or as an image's description). */
    private fun shows(text: String): Boolean {
        layOut()
        return ComposeWindows.nodes(merged = false).any { it.says(text) }
    }

    /** Performs [action] (a tap unless told) on the node that shows [text]. */
    private fun act(text: String, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.OnClick): Boolean {
        if (!waitFor { layOut(); ComposeWindows.nodes().any { it.says(text) && it.config.getOrNull(action) != null } }) return false
        ComposeWindows.nodes().first { it.says(text) && it.config.getOrNull(action) != null }.config[action].action?.invoke()
        HomeTestSupport.settle()
        return true
    }

    private fun string(id: Int) = activity.getString(id)

    /** The input's text typed and sent from the screen. */
    private fun typeAndSend(text: String) {
        layOut()
        ComposeWindows.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        assertTrue(act(string(R.string.send)))
    }

    /** Attach, then the sheet's option (media or document), then the file as Android's picker returns it. */
    private fun attach(fragment: MessageFragment, option: (BottomSheetFilePickerBinding) -> View, file: File) {
        assertTrue(act(string(R.string.chat_attach)))
        val sheet = fragment.childFragmentManager.findFragmentByTag("sheet") as FilePickerTypeBottomSheet
        val view = option(DataBindingUtil.getBinding(sheet.requireView())!!)
        // Its click handler is bound on the sheet's first frame.
        assertTrue(waitFor { view.hasOnClickListeners() })
        view.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** The text goes out from the screen; the other side's typing and reply show in the conversation. */
    @Test
    fun patientSendsATextSeesTheOtherTypingAndReadsTheReply() {
        signIn("Patient")
        openConversation()

        typeAndSend("Hello doctor")
        assertTrue(waitFor { otherSide().any { it.body == "Hello doctor" } })

        onOtherSide { it.typing() }
        assertTrue(waitFor { shows(string(R.string.typing)) })
        onOtherSide { it.prepareMessage().setBody("Hello Ana").build().send(object : CallbackListener<Message> {
            override fun onSuccess(result: Message) {}
        }) }
        assertTrue(waitFor { shows("Hello Ana") })
    }

    /** A photo and a document picked through Attach are uploaded, sent, and shown as the image and as a file. */
    @Test
    fun patientSendsAPhotoAndADocumentShownAsSuch() {
        signIn("Patient")
        val fragment = openConversation()
        val model = model(fragment)
        val photo = File(app.cacheDir, "scan.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val document = File(app.cacheDir, "report.pdf").apply { writeBytes("%PDF-1.4 report".toByteArray()) }

        attach(fragment, { it.firstOptionText }, photo)
        assertTrue(waitFor { otherSide().any { attributes(it).optString("mime_type") == "image/png" && attributes(it).optString("aws_key").isNotEmpty() } })
        attach(fragment, { it.secondOptionText }, document)
        assertTrue(waitFor { otherSide().any { attributes(it).optString("mime_type") == "application/pdf" && attributes(it).optString("aws_key").isNotEmpty() } })
        assertEquals(photo.length(), attributes(otherSide().first { attributes(it).optString("mime_type") == "image/png" }).getLong("file_size"))

        // The photo shows as the image itself (described by its type), the document by its type.
        assertTrue(waitFor { layOut(); ComposeWindows.nodes(merged = false).any {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(model.getFileTypeLabel("image/png")) == true } })
        assertTrue(shows(model.getFileTypeLabel("application/pdf")))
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

    /** Long press, the message's menu, the dialog: gone on the server, from the sender's list and from the other participant. */
    @Test
    fun patientDeletesHisOwnMessageThroughItsMenu() {
        signIn("Patient")
        val fragment = openConversation()
        val model = model(fragment)
        model.textMessage.value = "Sent by mistake"
        model.sendCurrentText()
        assertTrue(waitFor { otherSide().any { it.body == "Sent by mistake" } })
        val uid = attributes(otherSide().first { it.body == "Sent by mistake" }).getString("device_msg_uid")
        assertTrue(waitFor { io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) }?.messageStatus == 2 })
        // The list shows the sent copy (its server time) before the long press.
        assertTrue(waitFor { shows(io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) }!!.time!!) })

        assertTrue(act("Sent by mistake", SemanticsActions.OnLongClick))
        assertTrue(act(string(R.string.delete_message)))
        assertTrue(act(string(R.string.delete)))

        assertTrue(waitFor { io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) } == null })
        assertTrue(waitFor { otherSide().none { it.body == "Sent by mistake" } })
        assertTrue(waitFor { !shows("Sent by mistake") })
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
        assertEquals(48L, attributes(otherSide().first { attributes(it).optString("aws_key").endsWith("scan.jpg") }).getLong("file_size"))

        var downloaded: String? = null
        fragment.onFileDownloadClicked(stored, com.solreren.chat.message.listener.DownloadCompleteListener { downloaded = it.decodedPath })

        assertTrue(waitFor { downloaded != null })
        assertEquals(48L, File(downloaded!!).length())
    }

    /** The voice note button starts recording (screen kept on, its time shown); cancel stops it and sends nothing. */
    @Test
    fun patientStartsAndCancelsAVoiceNote() {
        signIn("Patient")
        openConversation()

        assertTrue(act(string(R.string.record_voice_note)))
        assertTrue(waitFor { shows(string(R.string.cancel)) })
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        assertTrue(act(string(R.string.cancel)))
        assertTrue(waitFor { shows(string(R.string.record_voice_note)) })
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        HomeTestSupport.settle(1000)
        assertTrue(otherSide().none { attributes(it).optString("mime_type").startsWith("audio/") })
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
        assertEquals("NEW", attributes(otherSide().first { attributes(it).optString("aws_key").endsWith("play.m4a") }).getString("status"))
        assertTrue(waitFor { io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) }?.messageStatus == 2 })

        fragment.onAudioPlayClicked(io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) }!!, 0, null)

        assertTrue(waitFor { io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) }?.progressStatus == 2 })
        assertTrue(waitFor { (io { model.chatRepository.loadAllByDeviceUUIDSuspend(uid) }?.progress ?: 0) > 0 })
    }

    /** A picked video of [seconds] opens the trimmer the conversation asks for (10 to 180 s). */
    private fun openTrimmer(fragment: MessageFragment, seconds: Int): VideoTrimmerActivity {
        val video = File(app.cacheDir, "clip$seconds.mp4").apply { writeBytes(ByteArray(64)) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(video)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, (seconds * 1000).toString())
        fragment.onUriReady(Uri.fromFile(video))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VideoTrimmerActivity::class.java.name, started.intent.component?.className)
        return Robolectric.buildActivity(VideoTrimmerActivity::class.java, started.intent).setup().get()
    }

    private fun VideoTrimmerActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The range is chosen within the bounds (a longer choice moves the other end along) and trimmed. The host has
     * no video encoder (Media3 needs the device's codecs and GL), so the trim's failure is shown and done offered again.
     */
    @Test
    fun aPickedVideoIsTrimmedToAChosenRangeWithinItsBounds() {
        signIn("Patient")
        val trimmer = openTrimmer(openConversation(), 200)
        val slider = trimmer.findViewById<RangeSlider>(com.solreren.videotrim.R.id.trimmerSlider)
        assertEquals("00:00 – 03:00", trimmer.text(com.solreren.videotrim.R.id.trimmerRange))

        slider.values = listOf(20f, 200f)
        assertEquals("00:20 – 03:20", trimmer.text(com.solreren.videotrim.R.id.trimmerRange))
        slider.values = listOf(10f, 200f)
        assertEquals("00:10 – 03:10", trimmer.text(com.solreren.videotrim.R.id.trimmerRange))
        assertEquals("3 Mins ", trimmer.text(com.solreren.videotrim.R.id.trimmerLength))

        trimmer.findViewById<Button>(com.solreren.videotrim.R.id.trimmerDone).performClick()
        assertTrue(waitFor { trimmer.findViewById<TextView>(com.solreren.videotrim.R.id.trimmerMessage).visibility == View.VISIBLE })
        assertEquals(trimmer.getString(com.solreren.videotrim.R.string.video_trim_failed), trimmer.text(com.solreren.videotrim.R.id.trimmerMessage))
        assertTrue(trimmer.findViewById<Button>(com.solreren.videotrim.R.id.trimmerDone).isEnabled)
        assertFalse(trimmer.isFinishing)
    }

    /** A clip shorter than the conversation's 10 s minimum is refused with its message; nothing can be trimmed. */
    @Test
    fun aVideoShorterThanTheMinimumIsRefused() {
        signIn("Patient")
        val trimmer = openTrimmer(openConversation(), 6)

        assertEquals(trimmer.getString(com.solreren.videotrim.R.string.video_too_short, "10 Secs "),
            trimmer.text(com.solreren.videotrim.R.id.trimmerMessage))
        assertFalse(trimmer.findViewById<Button>(com.solreren.videotrim.R.id.trimmerDone).isEnabled)
    }
}
