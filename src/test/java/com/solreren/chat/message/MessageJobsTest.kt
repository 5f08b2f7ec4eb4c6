/*
 * Robolectric tests drive one conversation screen, opened through MainActivity's channel deep link
 * after ChatService has synced. They check sending text, attachments and commands, deleting,
 * tapping typed messages, voice notes, send requests as ChatMessageWorker makes them, and the
 * video trimmer. The other participant is a second ConversationsClient created for the uid in
 * other in the same ConversationsHub. Through it the tests post into the conversation and read
 * back what the app sent. Screens are read through Compose semantics nodes after
 * ComposeWindows.layOut. waitFor polls by settling the main looper and sleeping, for at most 20
 * seconds. setUp resets the hub, the chat database, the conversation client and MessagingService,
 * because they outlive one test's application.
 */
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
import com.solreren.chat.R
import com.solreren.chat.channel.ChannelWatcher
import com.solreren.chat.core.ChatService
import com.solreren.chat.core.ConversationsClientService
import com.solreren.chat.core.MessagingService
import com.solreren.chat.worker.ChatMessageWorker
import com.solreren.chat.message.listener.DownloadCompleteListener
import com.solreren.repository.common.model.chat.MessageAttribute
import com.solreren.repository.common.model.chat.WeCareMessage
import com.solreren.repository.patient.model.DocumentShareRequestModel
import com.twilio.conversations.Attributes
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.ConversationsHub
import com.twilio.conversations.Message
import com.solreren.videotrim.ui.VideoTrimmerActivity
import com.solreren.videotrim.R as VR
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.RandomAccessFile

/** One conversation from MainActivity's chat link; messages go out through ChatMessageWorker to the Twilio stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageJobsTest {

    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The one conversation every test uses; signIn lists it as the account's channel.
     */
    private val sid = "CHconversation1"
    /**
     * Uid of the second participant, whose client plays the other side of the conversation.
     */
    private val other = "other-side-1"

    @Before
    fun setUp() {
        // Frames run only as the test moves the clock (popups ask for frame after frame).
        ShadowChoreographer.setPaused(true)
        server = HomeTestSupport.startServer()
        ConversationsHub.clear()
        // Room rejects clearAllTables on the main thread, so it runs through io on Dispatchers.IO.
        io { com.solreren.repository.db.ChatDatabase.getDatabase(app).clearAllTables() }
        ConversationsClientService.instance.setSyncVersion(null)
        ConversationsClientService.instance.setClient(null)
        // A fresh MessagingService: a batch that ended as the last test did may have left its unlock
        // queued on the main looper, which is cleared between tests, and a held lock defers every send.
        MessagingService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The shadow MimeTypeMap is given the three extensions the picked files use, so the app
        // can resolve their types.
        for ((extension, type) in listOf("jpg" to "image/jpeg", "png" to "image/png", "pdf" to "application/pdf")) {
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(extension, type)
        }
        // Recording and media reads are granted up front, so voice notes and pickers do not stop
        // at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun tearDown() {
        // The screen goes and its last frames run, or Compose's shared choreographer starves the next test.
        if (::activity.isInitialized) {
            activity.findViewById<ViewGroup>(android.R.id.content).removeAllViews()
            repeat(5) { HomeTestSupport.settle(16) }
        }
        server.stop()
    }

    private fun waitFor(check: () -> Boolean): Boolean {
        // Uses a wall-clock limit because sends run on worker and IO threads. Each round settles
        // the looper for 20 ms and then sleeps 20 ms so those threads progress. The final check
        // counts a condition met on the last pass.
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
        // One connected channel with the test's sid. Both the signed-in user and other join it in
        // the hub, so either client can reach the conversation.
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

    /** ChatService syncs, MainActivity opens the channel link, the list forwards to the conversation. */
    private fun openConversation(): MessageFragment {
        Robolectric.buildService(ChatService::class.java).create()
        // Waits until the client service reports sync version 1, the value setUp's reset cleared,
        // before the link is opened.
        assertTrue(waitFor { ConversationsClientService.instance.getSyncVersion() == 1 })
        val link = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("app://soldara.patient/channelRequest?channel_id=$sid&backToHome=true"))
        activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        assertTrue(waitFor { HomeTestSupport.currentFragment(activity) is MessageFragment })
        val fragment = HomeTestSupport.currentFragment(activity) as MessageFragment
        // ChannelWatcher is started by hand with the sync action, since Robolectric starts no
        // service itself. The test then waits until the fragment holds its conversation.
        Robolectric.buildService(ChannelWatcher::class.java, Intent().setAction("Action.Channel.Sync")).create().startCommand(0, 1)
        assertTrue(waitFor { fragment.conversation != null })
        return fragment
    }

    /**
     * ViewModelProvider returns the instance the fragment already holds for this class, so the
     * test sees the screen's own state.
     */
    private fun model(fragment: MessageFragment) = ViewModelProvider(fragment)[MessageViewModel::class.java]

    /**
     * A new client for other is created on each call. The block runs only when both callbacks
     * succeed, and errors are ignored, so a failed lookup runs nothing and the caller's wait times
     * out. Settling 50 ms gives the callbacks time to run.
     */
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

    private fun otherSide(): List<Message> {
        // Filled by callback, so the list may come back short or empty if the callbacks have not
        // run. Callers therefore poll it inside waitFor.
        val result = ArrayList<Message>()
        onOtherSide { conversation ->
            conversation.getLastMessages(100, object : CallbackListener<List<Message>> {
                override fun onSuccess(messages: List<Message>) { result.addAll(messages) }
            })
        }
        HomeTestSupport.settle(50)
        return result
    }

    /**
     * Converts the message attributes to org.json through their string form, so optString gives ""
     * for a missing key instead of throwing.
     */
    private fun attributes(message: Message) = JSONObject(message.attributes.toString())

    /**
     * Reads the local row for a device message uid; the result is null once the row is deleted.
     */
    private fun MessageViewModel.stored(uid: String) = io { chatRepository.loadAllByDeviceUUIDSuspend(uid) }

    /**
     * Finds the message whose aws_key ends with the file name, e.g. "play.m4a", and returns its
     * attributes; the result is null until that upload has been sent.
     */
    private fun sent(name: String) = otherSide().firstOrNull { attributes(it).optString("aws_key").endsWith(name) }?.let { attributes(it) }

    private fun <T> io(block: suspend () -> T): T = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { block() }

    private fun layOut() = ComposeWindows.layOut()

    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    private fun shows(text: String): Boolean {
        layOut()
        // The unmerged tree is searched, so texts inside merged rows are matched one by one.
        return ComposeWindows.nodes(merged = false).any { it.says(text) }
    }

    private fun act(text: String, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.OnClick): Boolean {
        // Waits for a node that both matches the text and carries the action, since a label can be
        // drawn before its action is attached. It then invokes the first such node and settles.
        if (!waitFor { layOut(); ComposeWindows.nodes().any { it.says(text) && it.config.getOrNull(action) != null } }) return false
        ComposeWindows.nodes().first { it.says(text) && it.config.getOrNull(action) != null }.config[action].action?.invoke()
        HomeTestSupport.settle()
        return true
    }

    private fun string(id: Int) = activity.getString(id)

    private fun typeAndSend(text: String) {
        layOut()
        // The first node offering SetText is taken as the message field, and the text is set
        // directly instead of typed key by key.
        ComposeWindows.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        assertTrue(act(string(R.string.send)))
    }

    private fun attach(fragment: MessageFragment, option: (BottomSheetFilePickerBinding) -> View, file: File) {
        assertTrue(act(string(R.string.chat_attach)))
        // The picker sheet is found under the tag "sheet". The option lambda picks one of its rows
        // from the sheet's binding.
        val sheet = fragment.childFragmentManager.findFragmentByTag("sheet") as FilePickerTypeBottomSheet
        val view = option(DataBindingUtil.getBinding(sheet.requireView())!!)
        // Waits until the row has its click listener before tapping it.
        assertTrue(waitFor { view.hasOnClickListeners() })
        view.performClick()
        // The tap starts a picker for result. The test answers it with RESULT_OK and the file's
        // uri as data, as a system picker would.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** Text sent; the other side's typing and reply show. */
    @Test
    fun patientSendsATextSeesTheOtherTypingAndReadsTheReply() {
        signIn("Patient")
        openConversation()

        typeAndSend("Hello doctor")
        assertTrue(waitFor { otherSide().any { it.body == "Hello doctor" } })

        // typing() on the other side must show the typing text on this screen.
        onOtherSide { it.typing() }
        assertTrue(waitFor { shows(string(R.string.typing)) })
        onOtherSide { it.prepareMessage().setBody("Hello Ana").build().send(object : CallbackListener<Message> {
            override fun onSuccess(result: Message) {}
        }) }
        assertTrue(waitFor { shows("Hello Ana") })
    }

    /** A photo and a document picked through Attach are uploaded, sent and shown; the photo downloads again. */
    @Test
    fun patientSendsAPhotoAndADocumentShownAsSuch() {
        signIn("Patient")
        val fragment = openConversation()
        val model = model(fragment)
        val photo = File(app.cacheDir, "scan.png").apply {
            // Writes a real 8 by 8 PNG, so the file decodes as an image.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val document = File(app.cacheDir, "report.pdf").apply { writeBytes("%PDF-1.4 report".toByteArray()) }

        attach(fragment, { it.firstOptionText }, photo)
        // A non-empty aws_key shows the file was uploaded before its message went out.
        assertTrue(waitFor { otherSide().any { attributes(it).optString("mime_type") == "image/png" && attributes(it).optString("aws_key").isNotEmpty() } })
        attach(fragment, { it.secondOptionText }, document)
        assertTrue(waitFor { otherSide().any { attributes(it).optString("mime_type") == "application/pdf" && attributes(it).optString("aws_key").isNotEmpty() } })
        // file_size must equal the photo's byte length.
        assertEquals(photo.length(), attributes(otherSide().first { attributes(it).optString("mime_type") == "image/png" }).getLong("file_size"))

        assertTrue(waitFor { layOut(); ComposeWindows.nodes(merged = false).any {
            // The image bubble carries its file-type label as a content description, looked up
            // through the model's own label function.
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(model.getFileTypeLabel("image/png")) == true } })
        assertTrue(shows(model.getFileTypeLabel("application/pdf")))

        // The sent photo is downloaded again from the channel's files.
        val uid = attributes(otherSide().first { attributes(it).optString("mime_type") == "image/png" }).getString("device_msg_uid")
        var downloaded: String? = null
        // Only the length is compared, so this shows the download produced a file of the photo's
        // size.
        fragment.onFileDownloadClicked(model.stored(uid)!!, DownloadCompleteListener { downloaded = it.decodedPath })
        assertTrue(waitFor { downloaded != null })
        assertEquals(photo.length(), File(downloaded!!).length())
    }

    /** Mended: a document whose download fails kept its row's spinner turning. */
    @Test
    fun failedDownloadStopsTheRowsSpinner() {
        signIn("Patient")
        val model = model(openConversation())
        val label = model.getFileTypeLabel("application/pdf")
        // Sends a PDF message whose key has no file stored on the server, so the download started
        // by tapping its label fails.
        onOtherSide { it.prepareMessage().setBody("").setAttributes(Attributes(JSONObject().put("mime_type", "application/pdf")
            .put("aws_key", "chat/$sid/gone.pdf"))).build().send(object : CallbackListener<Message> { override fun onSuccess(result: Message) {} }) }

        assertTrue(act(label))

        // After the failure, loading must be false and no node may still carry progress-bar
        // semantics.
        assertTrue(waitFor { layOut(); model.loadingState.value == false &&
            ComposeWindows.nodes(merged = false).none { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null } })
    }

    @Test
    fun coachCommandSendsTheDietPlanRequest() {
        signIn("Coach")
        val fragment = openConversation()
        val model = model(fragment)
        // The coach's command list must hold a "Diet plan" entry.
        assertTrue(model.commands.orEmpty().any { it.command == "Diet plan" })

        // "/" followed by a command's name sends that command, which goes out as a typed message
        // with the diet-plan mime type and type "view".
        model.textMessage.value = "/Diet plan"
        model.sendCurrentText()

        assertTrue(waitFor { otherSide().any { attributes(it).optString("mime_type") == "application/x-wecare-diet-plan" } })
        val sent = otherSide().first { attributes(it).optString("mime_type") == "application/x-wecare-diet-plan" }
        assertEquals("view", attributes(sent).getString("type"))
    }

    /** Long press, menu, dialog: the message is gone everywhere. */
    @Test
    fun patientDeletesHisOwnMessageThroughItsMenu() {
        signIn("Patient")
        val fragment = openConversation()
        val model = model(fragment)
        model.textMessage.value = "Sent by mistake"
        model.sendCurrentText()
        assertTrue(waitFor { otherSide().any { it.body == "Sent by mistake" } })
        val uid = attributes(otherSide().first { it.body == "Sent by mistake" }).getString("device_msg_uid")
        // Waits until the local row's status is 2, the value the other send tests also wait for,
        // before deleting.
        assertTrue(waitFor { model.stored(uid)?.messageStatus == 2 })
        // The message's stored time is shown only once its bubble is drawn.
        assertTrue(waitFor { shows(model.stored(uid)!!.time!!) })

        // Long press opens the message menu, then the delete item, then the confirming delete in
        // the dialog.
        assertTrue(act("Sent by mistake", SemanticsActions.OnLongClick))
        assertTrue(act(string(R.string.delete_message)))
        assertTrue(act(string(R.string.delete)))

        // The message must be gone from the local store, from the other side's messages and from
        // the screen.
        assertTrue(waitFor { model.stored(uid) == null })
        assertTrue(waitFor { otherSide().none { it.body == "Sent by mistake" } })
        assertTrue(waitFor { !shows("Sent by mistake") })
    }

    /** Fault mended: typed attachments ("application/x-wecare-...") were not recognised. */
    @Test
    fun patientTapsAMoodRequestAndTheMoodSheetOpens() {
        signIn("Patient")
        val fragment = openConversation()
        val request = WeCareMessage(body = "Mood", channelId = sid,
            attribute = MessageAttribute(mimeType = "application/x-wecare-activity-mood", type = "view"))

        // The message is handed straight to onMessage, and the mood sheet must open under the tag
        // "tag.mood.tracking".
        fragment.onMessage(request)
        HomeTestSupport.settle()

        assertTrue(fragment.childFragmentManager.findFragmentByTag("tag.mood.tracking") is com.solreren.healthvault.mood.MoodTrackBottomSheetFragment)
    }

    /** The bar's health vault and journal items, "view" daily-log, journal and sleep messages and a shared document open their screens. */
    @Test
    fun barItemsViewMessagesAndASharedDocumentOpenTheirScreens() {
        signIn("Patient")
        val model = model(openConversation())
        val nav = HomeTestSupport.nav(activity)
        // Waits until the message screen is current with a view, taps, and waits for the
        // destination. It then pops back, so each call starts from the conversation.
        fun opens(destination: Int, tap: () -> Unit) {
            assertTrue(waitFor { HomeTestSupport.currentFragment(activity)?.view != null && nav.currentDestination?.id == R.id.messageFragment })
            tap()
            assertTrue(waitFor { nav.currentDestination?.id == destination })
            nav.popBackStack()
        }
        // Returns a tap that clicks a view of the current fragment by id. The trailing Unit gives
        // the lambda the type opens takes.
        fun bar(item: Int) = { HomeTestSupport.currentFragment(activity)!!.requireView().findViewById<View>(item).performClick(); Unit }
        opens(R.id.healthVaultFragment, bar(R.id.nav_health_vault))
        opens(R.id.journalFragment, bar(R.id.nav_journal))
        // Each message is tapped as it arrives (the newest stay in view).
        for ((type, destination) in listOf("daily-log" to R.id.journalFragment, "journal" to R.id.journalFragment, "activity-sleep" to R.id.sleepJournalFragment2)) {
            onOtherSide { it.prepareMessage().setBody(type).setAttributes(Attributes(JSONObject().put("mime_type", "application/x-wecare-$type")
                .put("type", "view"))).build().send(object : CallbackListener<Message> { override fun onSuccess(result: Message) {} }) }
            opens(destination) { assertTrue(act(type)) }
        }
        // The server's reply to a document shared in the conversation opens the shared copy.
        server.files["clinical-documents/1/report.pdf"] = "application/pdf" to "%PDF-1.4".toByteArray()
        model.sharedMessage = WeCareMessage(attribute = MessageAttribute(mimeType = "application/pdf"))
        opens(R.id.addNewDocumentFragment) {
            model.chatRepository.getSharableDocument(DocumentShareRequestModel("clinical-documents/1/report.pdf", sid, other))
                .observe(activity) { if (it.status == 100) model.documentShareResult.value = it }
        }
    }

    /** Mended: after a send the empty field gives the voice note back; a second text and then a voice note follow. */
    @Test
    fun twoTextsInARowThenAVoiceNote() {
        signIn("Patient")
        openConversation()

        typeAndSend("First")
        // After a send, the empty field shows the voice note button and no Send button.
        assertTrue(waitFor { shows(string(R.string.record_voice_note)) && !shows(string(R.string.send)) })
        // 60 settles of 20 ms make 1.2 seconds, longer than the second before Send returns.
        repeat(60) { HomeTestSupport.settle(20) } // Send comes back a second after a send
        typeAndSend("Second")
        // containsAll ignores order and any other messages in the conversation.
        assertTrue(waitFor { otherSide().map { it.body }.containsAll(listOf("First", "Second")) })

        assertTrue(act(string(R.string.record_voice_note)))
        assertTrue(waitFor { shows(string(R.string.cancel)) })
        assertTrue(act(string(R.string.cancel)))
    }

    /** Two messages waiting in the conversation, each with its own send request (as their workers make), go out once each. */
    @Test
    fun twoWaitingMessagesEachRequestedAreSentOnce() {
        signIn("Patient")
        val model = model(openConversation())
        val uids = listOf("waiting-1", "waiting-2")
        // Two rows are stored directly with status 1, indexes 0 and 1 and their uids as bodies.
        // Each then gets its own send request.
        uids.forEachIndexed { i, uid ->
            io { model.chatRepository.sendMessageSuspend(WeCareMessage(messageIndex = i.toLong(), body = uid, author = "Ana", timestamp = i.toLong(),
                channelId = sid, messageStatus = 1, isMyMessage = true, isDeletePossible = 1, attribute = MessageAttribute(deviceMsgUid = uid))) }
        }
        uids.forEach { MessagingService.getInstance().handleRequest(sid, it, ChatMessageWorker.ACTION_MSG_SEND) }
        assertTrue(waitFor { uids.all { model.stored(it)?.messageStatus == 2 } })
        // A further second of settling gives any repeated send time to arrive. The sorted bodies
        // must then be the two uids exactly, so a message sent twice would make three entries and
        // fail.
        repeat(50) { HomeTestSupport.settle(20) }
        assertEquals(uids, otherSide().mapNotNull { it.body }.filter { it in uids }.sorted())
    }

    /** Recording keeps the screen on; cancel stops it and sends nothing. */
    @Test
    fun patientStartsAndCancelsAVoiceNote() {
        signIn("Patient")
        openConversation()

        assertTrue(act(string(R.string.record_voice_note)))
        assertTrue(waitFor { shows(string(R.string.cancel)) })
        // The window carries FLAG_KEEP_SCREEN_ON while recording, and cancelling clears it.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        assertTrue(act(string(R.string.cancel)))
        assertTrue(waitFor { shows(string(R.string.record_voice_note)) })
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Waits a second so a late send could arrive, then checks that no audio message went out.
        HomeTestSupport.settle(1000)
        assertTrue(otherSide().none { attributes(it).optString("mime_type").startsWith("audio/") })
    }

    @Test
    fun aVoiceNoteIsPlayedFromTheConversation() {
        signIn("Patient")
        val fragment = openConversation()
        val model = model(fragment)
        val note = File(app.cacheDir, "play.m4a").apply { writeBytes(ByteArray(32)) }
        // The 32-byte file gets media info with a 5000 ms duration and no preparation delay, so
        // the shadow player can play it and report progress.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(note)), ShadowMediaPlayer.MediaInfo(5000, 0))
        fragment.onRecordingSaved(note)
        assertTrue(waitFor { sent("play.m4a") != null })
        val uid = sent("play.m4a")!!.getString("device_msg_uid")
        // The sent voice note's attributes carry the status "NEW".
        assertEquals("NEW", sent("play.m4a")!!.getString("status"))
        assertTrue(waitFor { model.stored(uid)?.messageStatus == 2 })

        // Plays from position 0. The local row must reach progressStatus 2 and a progress above 0.
        fragment.onAudioPlayClicked(model.stored(uid)!!, 0, null)

        assertTrue(waitFor { model.stored(uid)?.progressStatus == 2 })
        assertTrue(waitFor { (model.stored(uid)?.progress ?: 0) > 0 })
    }

    private fun openTrimmer(fragment: MessageFragment, seconds: Int): VideoTrimmerActivity {
        // A 64-byte file whose registered duration metadata is seconds times 1000, e.g. 200 gives
        // "200000".
        val video = File(app.cacheDir, "clip$seconds.mp4").apply { writeBytes(ByteArray(64)) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(video)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, (seconds * 1000).toString())
        fragment.onUriReady(Uri.fromFile(video))
        // onUriReady starts the trimmer for result, and the test builds that activity from the
        // same intent, since Robolectric does not start it.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VideoTrimmerActivity::class.java.name, started.intent.component?.className)
        return Robolectric.buildActivity(VideoTrimmerActivity::class.java, started.intent).setup().get()
    }

    private fun VideoTrimmerActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The range stays within 10-180 s; trimming fails on a host without encoder; a shorter clip is refused. */
    @Test
    fun aPickedVideoIsTrimmedToAChosenRangeWithinItsBounds() {
        signIn("Patient")
        val fragment = openConversation()
        val trimmer = openTrimmer(fragment, 200)
        val slider = trimmer.findViewById<RangeSlider>(VR.id.trimmerSlider)
        // A 200 s clip opens with the range 0 to 180 s.
        assertEquals("00:00 – 03:00", trimmer.text(VR.id.trimmerRange))

        // Moving the start to 20 s moves the end with it to 200 s (03:20). Moving the start to 10
        // s gives 00:10 – 03:10 though the slider's end is still 200, so the end is shown as start
        // plus 180 s and the length as "3 Mins ".
        slider.values = listOf(20f, 200f)
        assertEquals("00:20 – 03:20", trimmer.text(VR.id.trimmerRange))
        slider.values = listOf(10f, 200f)
        assertEquals("00:10 – 03:10", trimmer.text(VR.id.trimmerRange))
        assertEquals("3 Mins ", trimmer.text(VR.id.trimmerLength))

        // Done runs the trim, which fails here for lack of an encoder. The message shows, Done
        // stays enabled and the activity does not finish.
        trimmer.findViewById<Button>(VR.id.trimmerDone).performClick()
        assertTrue(waitFor { trimmer.findViewById<TextView>(VR.id.trimmerMessage).visibility == View.VISIBLE })
        assertEquals(trimmer.getString(VR.string.video_trim_failed), trimmer.text(VR.id.trimmerMessage))
        assertTrue(trimmer.findViewById<Button>(VR.id.trimmerDone).isEnabled)
        assertFalse(trimmer.isFinishing)

        // A 6 s clip is under the 10 s minimum. The message names "10 Secs " and Done is disabled.
        val short = openTrimmer(fragment, 6)
        assertEquals(short.getString(VR.string.video_too_short, "10 Secs "), short.text(VR.id.trimmerMessage))
        assertFalse(short.findViewById<Button>(VR.id.trimmerDone).isEnabled)
    }

    /** A video over the size limit whose metadata gives no size still opens the trimmer, with compression. */
    @Test
    fun aLargeVideoWithoutSizeMetadataOpensTheTrimmer() {
        signIn("Patient")
        val fragment = openConversation()
        // setLength makes a 20,000,001-byte file without writing data. No metadata is registered
        // for it, so its size is known only from the file.
        val video = File(app.cacheDir, "large.mp4").apply { RandomAccessFile(this, "rw").use { it.setLength(20_000_001L) } }

        fragment.onUriReady(Uri.fromFile(video))

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VideoTrimmerActivity::class.java.name, started.intent.component?.className)
        // The trimmer intent must carry EXTRA_COMPRESS set to true.
        assertTrue(started.intent.getBooleanExtra(VideoTrimmerActivity.EXTRA_COMPRESS, false))
    }
}
