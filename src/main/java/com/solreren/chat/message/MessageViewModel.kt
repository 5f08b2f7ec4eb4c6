/*
 * Drives a chat conversation screen: it keeps UI state in LiveData fields, turns typed text, slash
 * commands and attachment attributes into stored outgoing messages, soft-deletes the user's own
 * messages and withdraws the delete option once it has aged out. Text goes from sendCurrentText
 * through sendMessageToChat, which either hands a matching slash command to handleCommand or
 * launches sendMessage on the IO dispatcher. Attachments take the same path through
 * sendAttachment, so every outgoing message gets its index from sendMessage. The avatar is
 * requested once from init, and each result goes through onAvatarResult into avatarPath and
 * avatarResult. Repository work runs in viewModelScope on IO, while the completion callbacks are
 * posted back to Main.
 */
package com.solreren.chat.message

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.AudioFile
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.util.formatDate
import com.solreren.base.util.formatTime
import com.solreren.base.util.isAudio
import com.solreren.base.util.isImage
import com.solreren.base.util.isVideo
import com.solreren.base.util.log
import com.solreren.base.util.parseDateTimeMillis
import com.solreren.chat.R
import com.solreren.chat.message.data.MessageRepository
import com.solreren.chat.message.listener.DownloadCompleteListener
import com.solreren.chat.model.Command
import com.solreren.chat.util.ChatUtilities
import com.solreren.repository.common.ChatRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.common.model.chat.MessageAttribute
import com.solreren.repository.common.model.chat.WeCareMessage
import com.solreren.repository.core.model.BoundaryResult
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.S3FilePath
import kotlinx.coroutines.Dispatchers
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.io.File
import java.util.Date
import java.util.Locale

/**
 * title is read only by init, which posts it to chatTitle; chatId is nullable, but getMessageFlow
 * requires it to be set.
 */
class MessageViewModel(
    title: String?, val chatId: String?,
    private val avatarId: String?
) : ViewModel() {

    private var analytics = AnalyticUtil()

    var items: List<Any>? = null

    var currentMessage: WeCareMessage? = null
        private set

    private var editing = false

    val chatRepository = ChatRepository()

    val avatarResult = CustomLiveData<DataResult<S3FilePath>>()

    val loadingState = MutableLiveData(false)

    /**
     * Captured once at construction, falling back to an empty string; every outgoing message and
     * attachment reads its author from here.
     */
    internal val messageAuthor = MutableLiveData(AccountSession.chatIdentity ?: "")

    val messageList = MutableLiveData<Any>()

    val userSession = MutableLiveData<Boolean>()

    val uploadState = MutableLiveData<AudioFile?>()

    var commands: List<Command>? = null

    val textMessage = MutableLiveData<String?>()

    val placeholderImage = MutableLiveData<Int>()

    val chatTitle = MutableLiveData<String?>()

    val avatarPath = MutableLiveData<String?>()

    val sendEnabled = MutableLiveData<Boolean?>()

    val editState = MutableLiveData<Boolean>()

    val chatSubtitle = MutableLiveData<String>()

    val progressState = MutableLiveData<Int>()

    val audioPlayback = MutableLiveData<AudioFile>()

    val processing = MutableLiveData<Boolean>()

    val sentState = MutableLiveData<Boolean>()

    /**
     * Holds AccountSession.isPatient as it was when the view model was built and does not follow
     * later session changes.
     */
    val adminFlag = MutableLiveData(AccountSession.isPatient)

    val fileState = MutableLiveData<Any>()

    val downloadState = MutableLiveData<Any>()

    val pendingState = MutableLiveData<Boolean>()

    val commandState = MutableLiveData<Command>()

    val typingState = MutableLiveData<Boolean>()

    /**
     * Both repository queries run once, as property initializers, before the init block below.
     */
    val chatDetail = chatRepository.getChannelDetail(chatId)

    var messageCount = chatRepository.getMessagesCount(chatId)
        private set

    val downloadResult = CustomLiveData<Any>()

    val showStatus = MutableLiveData(false)

    val pendingCommand = MutableLiveData<Long?>(null)

    val scrollLock = MutableLiveData<Boolean>()

    val showCommands = MutableLiveData<Boolean>()

    val participantTyping = MutableLiveData<Boolean>()

    val channelSubtitle = MutableLiveData<String?>()

    val chatStatus = MutableLiveData<Int>()

    val channelStatus = MutableLiveData<Int>()

    val boundaryResult = MutableLiveData<BoundaryResult?>()

    val loadMoreRequested = MutableLiveData<Boolean>()

    val chatRequestResult = MutableLiveData<DataResult<*>>()

    val documentShareResult = MutableLiveData<DataResult<*>?>()

    var sharedMessage: WeCareMessage? = null

    val recordingTime = MutableLiveData<Long?>()

    val recordingActive = MutableLiveData<Boolean>()

    /**
     * Concatenating with an empty literal yields the same characters; handleCommand passes every
     * attachment label through here.
     */
    fun toStringValue(content: String): String {
        return "" + content
    }

    /**
     * Builds a new MessageRepository on every call; chatId!! throws NullPointerException when
     * chatId is null.
     */
    fun getMessageFlow(): Flow<PagingData<WeCareMessage>> {
        val repository = MessageRepository()
        return repository.messagesFlow(chatId!!, chatRepository)
    }


    /**
     * Does nothing for a null or empty avatarId, so avatarResult then never receives a value;
     * otherwise each result of the URL lookup is forwarded to onAvatarResult.
     */
    private fun loadChatAvatar() {
        if (avatarId != null && avatarId!!.isNotEmpty()) {
            val profile = chatRepository.getChatAvatarFileURL(avatarId)
            avatarResult.addSource(profile) { result ->
                onAvatarResult(result)
            }
        }
    }


    /**
     * avatarPath changes only on SUCCESS with a non-empty path, but every result, errors included,
     * is reposted to avatarResult for observers.
     */
    private fun onAvatarResult(result: DataResult<S3FilePath>) {
        when (result.status) {
            DataResult.SUCCESS -> {
                if (result.data?.path != null && result.data?.path!!.isNotEmpty()) {
                    avatarPath.postValue(result.data?.path)
                }
            }
        }
        avatarResult.postValue(result)
    }

    /**
     * A null audio file is ignored and no coroutine is started.
     */
    fun updatePlayStatus(audioFile: AudioFile?) {
        if (audioFile != null) viewModelScope.launch(Dispatchers.IO) {
            updatePlayStatusInternal(audioFile)
        }
    }

    /**
     * Walks the stored deletable messages for this chat and clears isDeletePossible on the user's
     * own messages that are past the window or already deleted, then posts sentState. An empty
     * result posts false.
     */
    fun loadNonExpiredMessages() {
        viewModelScope.launch(Dispatchers.IO) {
            if (chatId == null || chatId!!.isEmpty()) return@launch

            val messages = chatRepository.getDeletableMessages(chatId)

            if (messages == null || messages.isEmpty()) {
                sentState.postValue(false);
                return@launch
            }

            for (msg in messages) {
                if (msg?.isMyMessage == true && msg.formattedDate != null && msg.formattedDate?.isNotEmpty() == true && msg.time != null && msg.time?.isNotEmpty() == true) {
                    // Date and time strings are joined with a space before parsing; if parsing
                    // returns null, only the isDeleted check below can disable deletion.
                    val time: Long? = parseDateTimeMillis(msg.formattedDate + " " + msg.time)

                    // Deletion is no longer possible 3 minutes after sending or once the message is already deleted
                    if ((time != null && System.currentTimeMillis() - time >= 1000 * 60 * 3) || msg.attribute?.isDeleted == 1) {
                        msg.isDeletePossible = 0
                        chatRepository.updateSuspendMessage(msg)
                    }
                }
            }

            // Reads value on a background thread, so a post still pending from an earlier call is
            // not seen and true may be posted again.
            if (sentState.value != true) sentState.postValue(true);
        }
    }

    /**
     * Text commands put their message into the input box. Action commands clear the box and, for
     * non-patients only, send one attachment whose mimeType is chosen by the command name. Any
     * Action returns true even when no branch matches, and other types return false so the caller
     * sends the text as a message.
     */
    fun handleCommand(command: Command): Boolean {
        if ("Command.Text" == command.type) {
            textMessage.postValue(command.message)
            return true
        } else if ("Command.Action" == command.type) {
            viewModelScope.launch(Dispatchers.IO) {
                textMessage.postValue("")
                // This branch alone marks its attribute type as request; every other branch below
                // uses view.
                if (("Attach Abnormality report" == command.command) && !AccountSession.isPatient) {
                    val attr = MessageAttribute()
                    attr.mimeType = "application/x-wecare-abnormality"
                    attr.type = "request"
                    attr.role = AccountSession.role
                    attr.userId = AccountSession.uid
                    var message = ""

                    // With no application context the label stays empty, and the attachment is
                    // still sent.
                    context?.getString(R.string.attach_abnormality_report)?.let {
                        message = it
                    }

                    sendAttachment(attr, toStringValue(message))
                } else if (("Diet plan" == command.command) && !AccountSession.isPatient) {
                    val attr = MessageAttribute()
                    attr.mimeType = "application/x-wecare-diet-plan"
                    attr.type = "view"
                    attr.role = AccountSession.role
                    attr.userId = AccountSession.uid
                    var message = ""

                    context?.getString(R.string.diet_plan)?.let {
                        message = it
                    }

                    sendAttachment(attr, toStringValue(message))

                } else if (("Daily log" == command.command) && !AccountSession.isPatient) {
                    val attr: MessageAttribute = MessageAttribute()
                    attr.mimeType = "application/x-wecare-daily-log"
                    attr.type = "view"
                    attr.role = AccountSession.role
                    attr.userId = AccountSession.uid
                    var message = ""

                    context?.getString(R.string.daily_log)?.let {
                        message = it
                    }

                    sendAttachment(
                        attr,
                        toStringValue(message),
                    )
                } else if (("RBS" == command.command) && !AccountSession.isPatient) {
                    val attr = MessageAttribute()
                    attr.mimeType = "application/x-wecare-rbs"
                    attr.type = "view"
                    attr.role = AccountSession.role
                    attr.userId = AccountSession.uid

                    var message = ""
                    context?.getString(R.string.rbs)?.let {
                        message = it
                    }
                    sendAttachment(
                        attr,
                        toStringValue(message)
                    )
                } else if (("Vitals" == command.command) && !AccountSession.isPatient) {
                    val attr = MessageAttribute()
                    attr.mimeType = "application/x-wecare-vitals"
                    attr.type = "view"
                    attr.role = AccountSession.role
                    attr.userId = AccountSession.uid
                    var message = ""

                    context?.getString(R.string.vitals)?.let {
                        message = it
                    }

                    sendAttachment(
                        attr,
                        toStringValue(message)
                    )
                } else if (("Docs" == command.command) && !AccountSession.isPatient) {
                    val attr = MessageAttribute()
                    attr.mimeType = "application/x-wecare-clinical-docs"
                    attr.type = "view"
                    attr.role = AccountSession.role
                    attr.userId = AccountSession.uid
                    var message = ""
                    context?.getString(R.string.clinical_docs)?.let {
                        message = it
                    }

                    sendAttachment(
                        attr,
                        toStringValue(message)
                    )
                } else if (("Sleep" == command.command) && !AccountSession.isPatient) {
                    val attr = MessageAttribute()
                    attr.mimeType = "application/x-wecare-activity-sleep"
                    attr.type = "view"
                    attr.role = AccountSession.role
                    attr.userId = AccountSession.uid
                    var message = ""
                    context?.getString(R.string.sleep)?.let {
                        message = it
                    }

                    sendAttachment(
                        attr,
                        toStringValue(message)
                    )
                } else if (("Journal" == command.command) && !AccountSession.isPatient) {
                    val attr = MessageAttribute()
                    attr.mimeType = "application/x-wecare-journal"
                    attr.type = "view"
                    attr.role = AccountSession.role
                    attr.userId = AccountSession.uid
                    var message = ""
                    context?.getString(R.string.journal)?.let {
                        message = it
                    }
                    sendAttachment(
                        attr,
                        toStringValue(message)
                    )
                } else if (("Mood" == command.command)  && !AccountSession.isPatient) {
                    val attr = MessageAttribute()
                    attr.mimeType = "application/x-wecare-activity-mood"
                    attr.type = "view"
                    attr.role = AccountSession.role
                    attr.userId = AccountSession.uid
                    var message = ""
                    context?.getString(R.string.mood)?.let {
                        message = it
                    }
                    sendAttachment(
                        attr,
                        toStringValue(message)
                    )
                }
            }
            // Returned right away, before the launched coroutine has sent anything.
            return true
        }

        return false
    }

    fun updateMessage(message: WeCareMessage?) {
        viewModelScope.launch(Dispatchers.IO) {
            updateMessageInternal(message)
        }
    }

    /**
     * sendEnabled is true only when the trimmed input has characters; a null input posts null,
     * which observers must handle as well. Every change also posts typingState true.
     */
    private fun updateSendButtonState() {
        log(this, "onTextMessageChanges")
        typingState.postValue(true)
        sendEnabled.postValue(textMessage.value?.trim()?.isNotEmpty())
    }

    fun onTextChanged() = updateSendButtonState()

    fun playAudioFile(
        weCareMessage: WeCareMessage,
        filePath: String?,
        timeIndex: Int
    ) {
        log(this, "playAudioFile")
        // The copy goes to the worker along with the original, so the worker can change one
        // without touching the other.
        val item = weCareMessage.copy()
        loadingState.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            playAudioFileWork(item, this@MessageViewModel, timeIndex, filePath, weCareMessage)
        }
    }

    fun downloadFile(weCareMessage: WeCareMessage, path: String?, listener: DownloadCompleteListener?) {
        log(this, "downloadFile")

        loadingState.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            downloadFileWork(weCareMessage, this@MessageViewModel, path, listener)
        }
    }


    fun setProcessing(processing: Boolean) {
        log(this, "processing")
        this@MessageViewModel.processing.postValue(processing)
    }

    /**
     * The parameter order differs from uploadFileInternal, which receives path before text.
     */
    fun uploadFile(filePath: File?, text: String, path: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            uploadFileInternal(filePath, path, text)
        }
    }

    fun sendCurrentText() {
        sendMessageToChat(textMessage.value)
    }


    fun setEditing(value: Boolean) {
        editing = value
    }


    /**
     * Must be called on the main thread, because textMessage is cleared with setValue before any
     * command or send work begins.
     */
    private fun sendMessageToChat(chatText: String?) {
        log(this, "sendMessageToChat")
        val inputText = chatText?.trim()
        if (inputText.isNullOrEmpty()) return

        textMessage.value = null
        log(this, "sendMessageToChat textMessage")
        // inputText is already trimmed and non-empty here, so this test reduces to a leading
        // slash.
        if (inputText.isNotEmpty() && inputText.trim().startsWith('/')) {
            val availableCommands = commands
            if (!availableCommands.isNullOrEmpty()) {
                // Example: the input "/ Diet Plan " becomes "diet plan", which is compared
                // case-insensitively with each command name; the first match wins.
                val requested =
                    inputText.trim().substring(1).trim().lowercase(Locale.ENGLISH)
                val matched =
                    availableCommands.firstOrNull { it.command.lowercase(Locale.ENGLISH) == requested }
                // A slash that matches no command, or a command that is not handled, falls through
                // and is sent as ordinary text.
                if (matched != null && handleCommand(matched)) return
            }
        }

        // A fresh device UID is generated for every message, and deleteMessage later finds the
        // stored row by this UID.
        val attribute = MessageAttribute()
        attribute.messageAuthor = messageAuthor.value
        attribute.deviceMsgUid = ChatUtilities.generateUniqueId()
        attribute.role = AccountSession.role
        attribute.userId = AccountSession.uid

        viewModelScope.launch(Dispatchers.IO) {
            sendMessage(inputText.trim(), chatId, messageAuthor.value, attribute)
        }
    }

    /**
     * Stores the message first, then runs onMessageSent on Main and posts sentState true; a
     * repository exception stops both.
     */
    private suspend fun sendMessage(
        text: String?,
        chatId: String?,
        author: String?,
        attribute: MessageAttribute? = null,
        caption: String? = null,
    ) {
        loadingState.postValue(false)
        // The new message takes the next index after the highest one stored for the channel
        val maxIndex = chatRepository.getMessageMaxIndexValueSuspend(chatId)
        // Example: a stored maximum of 41 gives index 42, while an empty channel gives 0. Two
        // sends running at once can read the same maximum.
        val index = if (maxIndex == null) 0L else maxIndex + 1
        // A single Date supplies the millisecond string, the formatted date, the formatted time
        // and the raw millis, so all four describe the same instant.
        val date = Date()
        val message = WeCareMessage(
            null, index, text, author, date.time.toString(), date.formatDate(), date.formatTime(), date.time,
            null, null, attribute, caption, null, chatId, null, 1, true, 1
        )
        chatRepository.sendMessageSuspend(message)
        viewModelScope.launch(Dispatchers.Main) {
            onMessageSent(message)
        }
        sentState.postValue(true)
    }

    /**
     * A null attribute returns true without sending anything, and the result is always true, so
     * callers cannot use it to detect failure.
     */
    suspend fun sendAttachment(
        attribute: MessageAttribute?,
        chatText: String? = null,
        caption: String? = null,
    ): Boolean {
        log(this, "sendAttachment")
        val attr = attribute ?: return true

        // Analytics are recorded before the author and UID are filled in and before the send, so
        // they are counted even if the send then fails.
        trackAttachmentSent(attr)
        attr.messageAuthor = messageAuthor.value
        attr.deviceMsgUid = ChatUtilities.generateUniqueId()

        // postValue here clears the input box after the main thread picks it up.
        textMessage.postValue(null)
        sendMessage(chatText?.trim(), chatId, messageAuthor.value, attr, caption)

        return true
    }

    /**
     * Reports the raw mime type when it is present, then one attachment_sent event whose category
     * is checked in the order audio, image, video, file.
     */
    private fun trackAttachmentSent(attachment: MessageAttribute) {

        val linkType = attachment?.mimeType
        if(!linkType.isNullOrEmpty()){
            analytics.trackFileType(linkType)
        }

        val properties: MutableMap<String, Any> = HashMap()
        if (attachment.mimeType.isAudio()) properties["attachment_type"] = "audio"
        else if (attachment.mimeType.isImage()) properties["attachment_type"] = "image"
        else if (attachment.mimeType.isVideo()) properties["attachment_type"] = "video"
        else properties["attachment_type"] = "file"
        // Durations are in milliseconds and reported in seconds: 4500 gives 4.5, and a missing
        // duration gives 0.0.
        val durationMs = attachment.fileDuration ?: 0L
        properties["attachment_duration"] = durationMs / 1000.0
        analytics.trackEvent("attachment_sent", properties)
    }

    /**
     * A null message is ignored, and the deletion runs on IO.
     */
    fun softDeleteMessage(message: WeCareMessage?) {
        log(this, "deleteMessageToChat")
        if (message == null) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            deleteMessage(message)
        }
    }

    /**
     * Expects the shown message to carry a device UID in its attribute; without one, the shown
     * copy is used as it is.
     */
    suspend fun deleteMessage(shown: WeCareMessage) {
        loadingState.postValue(false)
        // The list's copy may predate the sent status; the stored row decides.
        val message = shown.attribute?.deviceMsgUid?.let { chatRepository.loadAllByDeviceUUIDSuspend(it) } ?: shown
        // Messages with status 2 are marked as deleted and sent again; all others are removed locally
        val messageStatus = message.messageStatus
        if (messageStatus == null || messageStatus != 2) {
            chatRepository.deleteMessage(message)
            return
        }
        // The row is reused as a deletion notice: status 5, consumption reset, ownership forced
        // and the attribute flagged, then stored through the same send path as a new message.
        message.messageStatus = 5
        message.isConsumed = null
        message.isMyMessage = true
        message.attribute?.isDeleted = 1
        chatRepository.sendMessageSuspend(message)
        viewModelScope.launch(Dispatchers.Main) {
            onMessageDeleted(message)
        }
    }

    /**
     * Resets progressStatus to 0 on each message the repository reports as pending for this chat.
     * A missing chat id or a null list does nothing.
     */
    fun clearStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            if (chatId == null || chatId!!.isEmpty()) return@launch
            val pendingMessages = chatRepository.getPendingMessageToCorrectStatus(chatId)
                ?: return@launch
            for (message in pendingMessages) {
                message.progressStatus = 0
                chatRepository.updateSuspendMessage(message)
            }
        }
    }


    /**
     * Runs after every property initializer above, so chatRepository and avatarResult exist before
     * loadChatAvatar uses them. The posted values reach observers on the main thread later.
     */
    init {
        log(this, "init")
        userSession.postValue(AccountSession.isCoach())
        chatTitle.postValue(title)
        avatarPath.postValue(null)
        placeholderImage.postValue(R.drawable.chat_avatar_placeholder)
        loadChatAvatar()
    }

    override fun onCleared() {
        super.onCleared()
        log(this, "onCleared")
    }

    /**
     * Matches substrings of the lowercased type, so "IMAGE/PNG" gives the image label; a type
     * containing several keywords takes the first in the order image, audio, video. The result is
     * empty when the type is null or empty, or when there is no context.
     */
    fun getFileTypeLabel(mimeType: String?): String {
        if (mimeType.isNullOrEmpty()) return ""
        return mimeType.lowercase(Locale.ENGLISH).let {
            when {
                it.contains("image") -> context?.getString(R.string.file_type_image) ?: ""
                it.contains("audio") -> context?.getString(R.string.file_type_audio) ?: ""
                it.contains("video") -> context?.getString(R.string.file_type_video) ?: ""
                else -> context?.getString(R.string.file_type_file) ?: ""
            }
        }
    }

    /**
     * Looked up on every access rather than stored in a field; a null result makes each string
     * lookup in this class return null.
     */
    private val context: Context?
        get() {
            return AppContextProvider.getInstance().getAppContext()
        }

}
