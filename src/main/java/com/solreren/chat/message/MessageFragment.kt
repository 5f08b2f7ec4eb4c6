/*
 * Runs the chat screen for one conversation, whose id comes from the navigation arguments and
 * seeds the view model. Chat and channel state arrive as broadcasts and are posted into view-model
 * LiveData. A channel state other than 1 or 2 makes initChannel find the Conversation, register
 * this fragment as its listener and pull messages in pages of 100 into the local repository. The
 * Compose list and the data-bound layout read the view model and send taps back through
 * MessageHandler. Audio recording and playback, file and video picking, message deletion and
 * attachment taps all feed back into the same view model.
 */
package com.solreren.chat.message

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.twilio.conversations.Attributes
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationListener
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import com.twilio.conversations.StatusListener
import com.twilio.conversations.User
import com.twilio.util.ErrorInfo
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.AudioFile
import com.solreren.base.tools.StringHelper
import com.solreren.base.tools.audio.AudioPlayer
import com.solreren.base.tools.audio.AudioPlayerCallBack
import com.solreren.base.tools.audio.AudioRecorder
import com.solreren.base.tools.audio.AudioRecorderCallBack
import com.solreren.base.tools.picker.CameraUtilCalBack
import com.solreren.base.tools.picker.FileCameraOptHelper
import com.solreren.base.ui.AlertFragment
import com.solreren.base.ui.BaseFragment
import com.solreren.base.ui.FilePickerTypeBottomSheet
import com.solreren.base.ui.help.HelpDocumentFragment
import com.solreren.base.util.isNetworkConnected
import com.solreren.base.util.logDebug
import com.solreren.base.util.logError
import com.solreren.base.util.mimeType
import com.solreren.base.util.navigateToAbnormalitySummary
import com.solreren.base.util.navigateToChat
import com.solreren.base.util.navigateToChatRequest
import com.solreren.base.util.navigateToFileViewer
import com.solreren.base.util.navigateToHealthVaultEntries
import com.solreren.base.util.navigateToHealthVaultMain
import com.solreren.base.util.navigateToLabTest
import com.solreren.base.util.navigateToNewAbnormality
import com.solreren.base.util.navigateToPDailyIntakePlan
import com.solreren.base.util.navigateToPDailyIntakePlanOptions
import com.solreren.base.util.navigateToPatientDetails
import com.solreren.base.util.navigateToSleepTrackingList
import com.solreren.base.util.navigateToVitalInput
import com.solreren.base.util.openFile
import com.solreren.base.util.toAgeInYears
import com.solreren.chat.R
import com.solreren.chat.core.ChatServiceContract
import com.solreren.chat.core.ConversationsClientService
import com.solreren.chat.core.isConsumedAttachment
import com.solreren.chat.core.isUploaded
import com.solreren.chat.core.parseAttribute
import com.solreren.chat.databinding.FragmentMessageBinding
import com.solreren.chat.listener.ChatCallbackListener
import com.solreren.chat.listener.CommandListListener
import com.solreren.chat.message.command.data.CommandHelper
import com.solreren.chat.message.listener.DownloadCompleteListener
import com.solreren.chat.message.listener.MessageListListener
import com.solreren.chat.message.ui.MessageListScreen
import com.solreren.chat.model.Command
import com.solreren.chat.util.ChatUtilities
import com.solreren.chat.worker.ChatWorker
import com.solreren.healthvault.mood.MoodBottomSheetInterface
import com.solreren.healthvault.mood.MoodTrackBottomSheetFragment
import com.solreren.repository.common.ChatRepository
import com.solreren.repository.common.model.chat.MessageAttribute
import com.solreren.repository.common.model.chat.WeCareChannel
import com.solreren.repository.common.model.chat.WeCareMessage
import com.solreren.repository.core.model.BoundaryResult
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.AttributeData
import com.solreren.repository.patient.model.ClinicalDocument
import com.solreren.repository.patient.model.DocumentShareResponseModel
import com.solreren.theme.providerTheme
import com.solreren.videotrim.utils.CompressOption
import com.solreren.videotrim.utils.FileUtils
import com.solreren.videotrim.utils.LogMessage
import com.solreren.videotrim.utils.TrimType
import com.solreren.videotrim.utils.TrimVideo
import com.solreren.videotrim.utils.TrimmerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.json.JSONObject
import java.io.File
import java.util.Locale
import com.solreren.base.R as BaseR
import com.solreren.healthvault.R as HealthVaultR

class MessageFragment : BaseFragment(), MessageListListener, CommandListListener,
    AlertFragment.AlertListener, ConversationListener, AudioPlayerCallBack, AudioRecorderCallBack,
    CameraUtilCalBack, BottomNavigationView.OnNavigationItemSelectedListener,
    MoodBottomSheetInterface,
    HelpDocumentFragment.AlertListener {

    /**
     * Set only by storeChannelObject once a fully synchronized conversation is found; while it is
     * null, typing signals, listener removal and message paging through it are skipped.
     */
    internal var conversation: Conversation? = null
    /**
     * Created in onCreateView and read with !! from then on, so any method that touches it must
     * run while the view exists.
     */
    private var binding: FragmentMessageBinding? = null
    /**
     * Both are built in onCreate with the application context and this fragment as callback, then
     * registered as lifecycle observers; onDestroy reads the player's current file to stop
     * playback.
     */
    private var audioRecorder: AudioRecorder? = null
    private var audioPlayer: AudioPlayer? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var fileCameraHelper: FileCameraOptHelper? = null
    /**
     * Soft-input mode of the activity window, captured before onCreate changes it and put back in
     * onDestroyView; it stays null when there is no activity window.
     */
    private var savedSoftInputMode: Int? = null
    /**
     * Built lazily by createViewModelFactory on first access, which reads the navigation
     * arguments, so it must not be touched before the fragment has its arguments.
     */
    internal val viewModel by viewModels<MessageViewModel> { createViewModelFactory(this) }
    /**
     * Registered in onStart and unregistered in onStop, so chat and channel state changes are
     * acted on only while the screen is started.
     */
    private val chatStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleBroadcast(intent)
        }
    }
    /**
     * Registered at construction, as activity-result launchers must be before the fragment is
     * created; both branches of trimPickedVideo start the trimmer through it.
     */
    private val trimVideoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // The path returned by the trimmer is parsed into a uri and handed to the camera
            // helper to be saved; a cancelled trim or one without data is only logged.
            val uri = Uri.parse(
                result.data?.let { TrimVideo.getTrimmedVideoPath(it) }
            )
            Log.d("TAG", "Trimmed path:: $uri")
            fileCameraHelper?.saveToFile(uri)
        } else {
            LogMessage.log("videoTrimResultLauncher data is null")
        }
    }

    /**
     * True from the first tick of typingTimer until it finishes or is cancelled in onPause;
     * observeTimerState reads it to cancel a running countdown before starting it again.
     */
    private var timerActive: Boolean = false
    /**
     * mainScope runs on the main thread under a SupervisorJob, so one failed child coroutine does
     * not cancel the others; backgroundScope runs on the IO dispatcher and is used only to start
     * conversation paging calls.
     */
    private var job = SupervisorJob()
    private val mainScope = CoroutineScope(Dispatchers.Main + job)
    private val backgroundScope = CoroutineScope(Dispatchers.IO)

    /**
     * Started when a message is sent (see observeTimerState): over 210,000 ms it ticks every
     * 30,000 ms, at 0, 30, 60 and so on up to 180 seconds, and each tick reloads non-expired
     * messages, so about seven reloads follow one sent message before onFinish clears timerActive.
     */
    private val typingTimer = object : CountDownTimer(210000L, 30000L) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d("onTick", "onTick")
            timerActive = true

            viewModel.loadNonExpiredMessages()
        }

        override fun onFinish() {
            Log.d("onTick", "Finished")
            timerActive = false
        }
    }

    /**
     * Event target handed both to the Compose MessageListScreen and to the data-bound layout; each
     * method forwards a UI action to the fragment, and the recording methods also set or clear the
     * keep-screen-on flag.
     */
    inner class MessageHandler {

        fun onMessageDeleteClicked(message: WeCareMessage?) {
            onMessageDeleteRequest(message)
        }

        fun onBackPressed() {
            this@MessageFragment.onBackPressed()
        }

        fun onFileDownloadClicked(
            message: WeCareMessage?,
            listener: DownloadCompleteListener
        ) {
            // A null message from the list is ignored instead of being passed on as a download.
            if (message != null) {
                this@MessageFragment.onFileDownloadClicked(message, listener)
            }
        }

        fun onImageClicked(file: File) {
            onImageOpen(file)
        }

        fun onAttachmentClicked(message: WeCareMessage?) {
            this@MessageFragment.onMessage(message)
        }

        fun onPatientDetailClicked() {
            this@MessageFragment.openPatientDetail()
        }

        fun onCaptureClicked() {
            this@MessageFragment.captureImage()
        }

        fun onFilePickerClicked() {
            this@MessageFragment.launchBottomSheetForOptions()
        }

        fun onHelpClicked() {
            this@MessageFragment.openHelpBottomSheet()
        }

        fun onAudioPlayClicked(
            weCareMessage: WeCareMessage,
            position: Int,
            newPosition: Int?
        ) {
            this@MessageFragment.onAudioPlayClicked(weCareMessage, position, newPosition)
        }

        /**
         * The screen stays on for the whole recording. Release ends it with finishRecording, stop
         * calls cancel instead, and both clear the flag again.
         */
        fun onRecordingStartRequested() {
            keepScreenOn()
            audioRecorder?.toggleRecording()
        }

        fun onRecordingReleased() {
            clearKeepScreenOn()
            audioRecorder?.finishRecording()
        }

        fun onRecordingStopRequested() {
            clearKeepScreenOn()
            audioRecorder?.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logDebug("onCreate")
        // Read before either mode change below, so onDestroyView can restore the activity's own
        // setting.
        savedSoftInputMode = activity?.window?.let { it.getSoftInputMode() }
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        fileCameraHelper =
            FileCameraOptHelper(context, this, this)
        // Both receive this fragment as their callback, which is why the fragment implements
        // AudioPlayerCallBack and AudioRecorderCallBack; registering them as lifecycle observers
        // ties them to this fragment's lifecycle.
        audioPlayer = AudioPlayer(requireContext().applicationContext, this)
        audioRecorder = AudioRecorder(requireContext().applicationContext, this, this)
        AccountSession.getChatIdentity()
        lifecycle.addObserver(audioPlayer!!)
        lifecycle.addObserver(audioRecorder!!)
        enableBackCallback()
        // Only on first creation: after a configuration change savedInstanceState is non-null, so
        // the abnormality result is not sent a second time.
        if (savedInstanceState == null) sendAbnormalityAttribute()
        // The mode saved at the start of onCreate is restored in onDestroyView. While this screen is
        // shown, the window resizes for the keyboard so the input field stays visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Set when recording starts; it is cleared again on release, on stop and in onPause.
     */
    fun keepScreenOn() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Clear the 'Keep screen on' flag so that the device can go to sleep when the user's focus is
     * gone.
     */
    fun clearKeepScreenOn() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logDebug("onCreateView")
        // The layout holds both a ComposeView for the message list and classic views such as the
        // bottom navigation and the recycler view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false)
        binding!!.composeView.setContent {
            val handler = MessageHandler()
            providerTheme {
                MessageListScreen(handler, viewModel)
            }
        }

        // A null tint list lets the menu icons show their own colours instead of a uniform tint.
        binding!!.bottomNavigationView.itemIconTintList = null
        binding!!.bottomNavigationView.setOnItemSelectedListener(this)
        binding!!.setHeaderIcon(
            if (!AccountSession.isPatient()) R.drawable.ic_chat_header_provider
            else R.drawable.ic_chat_header_patient
        )
        // Every observer below uses viewLifecycleOwner, so it is removed with the view and
        // attached again each time the view is recreated.
        setupRecyclerView()
        setupLayoutManager()
        observeMessageCountsLive()
        observeScrollLockFlag()
        observeBoundaryConditions()
        observeMessages()
        observeDocumentList()
        setupCommands()
        observeAudioDownload()
        observeTimerState()
        observeAudioPlayer()
        observeOnlineIcon()
        observeChatStatus()
        observeChannelStatus()
        observeScrollLock()
        observeChannel()
        observeTypingStatus()
        observeTyping()
        observeMessage()
        observeDataResult()
        setupKeyboardListener()
        observeDocumentShareResult()
        binding!!.setViewModel(viewModel)
        binding!!.setHandler(MessageHandler())
        binding!!.lifecycleOwner = this
        // The status is reset first, then cached messages load and the chat service is started;
        // its state reaches this screen through the broadcasts registered in onStart.
        viewModel.clearStatus()
        viewModel.loadNonExpiredMessages()
        ChatServiceContract.INSTANCE.startChatService()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops conversation callbacks reaching a fragment without a view. The
        // conversation field stays set, so a new view goes straight to
        // loadConversationParticipants, which adds the listener again.
        conversation?.removeListener(this)
        savedSoftInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
        // Handler.hasCallbacks exists only from API 29, so older versions just remove the
        // runnable; removing one that is not queued does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mainHandler.hasCallbacks(commandRunnable)) {
                mainHandler.removeCallbacks(commandRunnable)
            }
        } else {
            mainHandler.removeCallbacks(commandRunnable)
        }
    }

    /**
     * The key is removed first so the same document is not delivered again when the saved-state
     * LiveData is observed anew; the document is then passed on to handleClinicalDocuments.
     */
    private fun onDocumentResult(document: ClinicalDocument?) {
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.remove<ClinicalDocument>("NavContracts.Document.List")
        }
        handleClinicalDocuments(document)
    }

    private fun setupKeyboardListener() {
        // Checked once when the view is created, so if adminFlag turns true later no listener is
        // added. While the keyboard is open the bottom navigation is hidden, and it is shown again
        // when the keyboard closes.
        if (viewModel.adminFlag.value == true) {
            KeyboardVisibilityEvent.setEventListener(
                requireActivity()
            ) { isOpen ->
                if (isOpen) {
                    binding!!.bottomNavigationView.visibility = View.GONE
                } else {
                    binding!!.bottomNavigationView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun observeAudioDownload() {
        // Scrolling is locked on every emission. A non-null value is an audio file ready to play:
        // loading ends, it plays, a received voice message is marked consumed, and the value is
        // reset to null so a later re-observation does not play it again.
        viewModel.uploadState.observe(viewLifecycleOwner) { audioFile ->
            logDebug("observeAudioFileDownloaded")
            viewModel.scrollLock.postValue(true)
            audioFile?.let {
                viewModel.loadingState.postValue(false)
                audioPlayer!!.play(audioFile)
                updateAudioStatus(audioFile)
                viewModel.uploadState.postValue(null)
            }
        }
    }

    private fun updateAudioStatus(audioFile: AudioFile) {
        logDebug("updateAudioStatus audioFile")
        // The file's untyped data slot is cast to WeCareMessage; any other type stored there would
        // throw a ClassCastException.
        val weCareMessage = audioFile.data as WeCareMessage?

        if (weCareMessage?.messageIndex != null && !weCareMessage.isConsumedAttachment && weCareMessage.isMyMessage != true) {
            logDebug("updateAudioStatus weCareMessage?.messageIndex ${weCareMessage.messageIndex}")
            conversation?.getMessageByIndex(
                weCareMessage.messageIndex!!,
                ChatCallbackListener {
                    logDebug("updateAudioStatus getMessageByIndex ChatCallbackListener")
                    val attributes = it.parseAttribute()

                    // Rechecked on the fetched copy, so attributes that already read CONSUMED are
                    // not written again.
                    if (attributes?.status != "CONSUMED") {
                        attributes?.status = "CONSUMED"
                        it.setAttributes(
                            Attributes(JSONObject(Gson().toJson(attributes))),
                            object : StatusListener {
                                override fun onSuccess() {
                                }
                            })
                    }
                })
        }
    }

    private fun observeAudioPlayer() {
        // Each playback update that carries a data id locks scrolling and then updates that
        // message's play status; updates without a data id are ignored.
        audioPlayer!!.positionLiveData.observe(viewLifecycleOwner) { audioFile ->
            logDebug("observeAudioPlayerLiveData audioFile")
            if (audioFile != null && !audioFile.dataID.isNullOrEmpty()) {
                logDebug("observeAudioPlayerLiveData dataID")
                setScrollLocked()
                viewModel.updatePlayStatus(audioFile)
            }
        }
    }

    private fun observeMessage() {
        logDebug("observeMessage")
        viewModel.textMessage
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                handleIncomingMessage(it)
            })
    }

    /**
     * showCommands becomes true only when the trimmed text starts with a slash, the command list
     * is non-empty, and some command contains the text after the slash, ignoring case. For
     * example, "/Vit" gives "vit" and matches any command containing "vit"; a bare "/" gives an
     * empty string, which every command contains, so the whole list shows. Any other text, or an
     * empty or null command list, hides it.
     */
    private fun handleIncomingMessage(message: String?) {

        logDebug("message $message")
        if (!message.isNullOrEmpty() && message.trim().toString().startsWith("/")) {
            val commands = viewModel.commands
            if (commands?.isNotEmpty() ?: false) {
                val messageText = message.trim().toString().substring(1)

                viewModel.showCommands.postValue(
                    (viewModel.commands
                        ?.find {
                            // Locale.ENGLISH keeps the lowercase comparison independent of the
                            // device language.
                            it.command.lowercase(Locale.ENGLISH)
                                .contains(messageText.trim().toString().lowercase(Locale.ENGLISH))
                        } != null))
                return
            }
        }
        viewModel.showCommands.postValue(false)
    }

    private fun observeTyping() {
        // true sends a typing signal to the conversation on every emission; null is normalised by
        // posting false back; false does nothing.
        viewModel.typingState.observe(viewLifecycleOwner) {
            logDebug("observeTyping")
            if (it == true) {
                conversation?.typing()
            } else if (it != false) {
                viewModel.typingState.postValue(false)
            }
        }
    }

    private fun observeMessages() {
        logDebug("observeMessages")
    }


    private fun observeChatStatus() {
        viewModel.chatStatus.observe(viewLifecycleOwner) {
            handleChatStatus(it)
        }
    }

    private fun observeMessageCountsLive() {
        viewModel.messageCount?.observe(viewLifecycleOwner) {
            logDebug("observeMessageCounts $it")
        }
    }

    private fun observeTypingStatus() {
        // While the other participant types, the subtitle shows the typing text; otherwise it goes
        // back to the stored channelSubtitle.
        viewModel.participantTyping.observe(viewLifecycleOwner) {
            logDebug("observeTyping")
            if (it == true) {
                viewModel.chatSubtitle.postValue(getString(R.string.typing))
            } else {
                viewModel.chatSubtitle.postValue(viewModel.channelSubtitle.value)
            }

        }
    }

    private fun observeChannel() {
        logDebug("observeChannelLiveData")
        viewModel.chatDetail?.observe(viewLifecycleOwner) {
            updateChannelInfo(it)
        }
    }

    private fun observeChannelStatus() {
        viewModel.channelStatus.observe(viewLifecycleOwner) {
            handleChannelStatus(it)
        }
    }

    /**
     * 1 and 2 are only logged; every other value, including 0 and null, runs initChannel, which
     * either looks the conversation up or, when one is already held, refreshes participants and
     * messages.
     */
    private fun handleChannelStatus(newState: Int?) {
        when (newState) {
            1 -> {
                logDebug("handleChannelStatus LOADING")
            }

            2 -> {
                logDebug("handleChannelStatus FAILED")
            }

            else -> {
                logDebug("handleChannelStatus initChannel")
                initChannel()
            }
        }
    }

    private fun observeBoundaryConditions() {
        viewModel.boundaryResult.observe(viewLifecycleOwner) {
            logDebug("observeBoundaryConditions $it")
            handleBoundaryConditions(it)
        }
    }

    private fun observeScrollLockFlag() {
        // A load-more request is served only when pendingCommand holds a value, which is used as
        // the message index to page back from; the flag is then reset so the same request is not
        // served twice.
        viewModel.loadMoreRequested.observe(viewLifecycleOwner) { newFlag ->
            if (newFlag == true && viewModel.pendingCommand.value != null) {
                loadMessagesBefore(viewModel.pendingCommand.value)
                viewModel.loadMoreRequested.postValue(false)
            }
        }
    }

    private fun observeDataResult() {
        // Only non-patient users observe this; a failure is replaced by an empty DataResult so it
        // is not handled again on the next emission.
        if (!AccountSession.isPatient()) {
            viewModel.chatRequestResult.observe(viewLifecycleOwner) {
                when (it.status) {
                    DataResult.FAILURE -> {
                        viewModel.chatRequestResult.postValue(DataResult<Any>())
                    }
                }
            }
        }
    }

    private fun observeDocumentList() {
        // Patients only: a document picked on another screen comes back through this back-stack
        // entry's saved state under the key below.
        if (AccountSession.isPatient()) {
            findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
                handle.getLiveData<ClinicalDocument>("NavContracts.Document.List")
                    .observe(viewLifecycleOwner) { documentData ->
                        onDocumentResult(documentData)
                    }
            }
        }
    }

    private fun observeDocumentShareResult() {
        viewModel.documentShareResult.observe(viewLifecycleOwner) {
            // On success a share key opens the file viewer with the mime type of
            // viewModel.sharedMessage, and the result is cleared to null. On failure an IO error
            // shows the not-allowed message; otherwise the server's message is shown, or a generic
            // one when it is empty.
            when (it?.status) {
                DataResult.SUCCESS -> {
                    val data = it.data as? DocumentShareResponseModel
                    if (data?.key != null) {
                        navigateToFileViewer(
                            (it.data as? DocumentShareResponseModel)?.key!!,
                            viewModel.sharedMessage?.attribute?.mimeType!!
                        )
                    }
                    viewModel.documentShareResult.postValue(null)

                }

                DataResult.FAILURE -> {
                    if (it.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(HealthVaultR.string.document_share_not_allowed)
                    } else {
                        if (it.errorMessage?.message.isNullOrEmpty()) {
                            showToast(HealthVaultR.string.something_went_wrong)
                        } else {
                            showToast(it.errorMessage?.message!!)
                        }
                    }

                }
            }
        }
    }

    private fun observeOnlineIcon() {
        viewModel.placeholderImage.observe(viewLifecycleOwner) {
        }
    }

    private fun observeScrollLock() {
        viewModel.scrollLock.observe(viewLifecycleOwner) {
            logDebug("observerScrollLock lockScroll $it")
        }
    }

    private fun observeTimerState() {
        // A true sentState restarts the refresh countdown from 210,000 ms, cancelling a running
        // one first; false only cancels it.
        viewModel.sentState.observe(viewLifecycleOwner) {
            if (it == true) {
                if (timerActive) {
                    typingTimer.cancel()
                }
                typingTimer.start()
            } else {
                if (timerActive) {
                    typingTimer.cancel()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Both actions are registered as not exported, so broadcasts from other apps are not
        // received; requestChatStatus then asks the service to report its current state.
        val intentFilter = IntentFilter()
        intentFilter.addAction("Action.chat.state.changed")
        intentFilter.addAction("Action.channel.state.changed")
        ContextCompat.registerReceiver(
            requireContext(), chatStateReceiver, intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ChatServiceContract.INSTANCE.requestChatStatus()
    }

    /**
     * There are three ways to get a conversation. A cached one is used only if it is fully
     * synchronized (ALL). If the client already lists its conversations, the sid is fetched from
     * the server. If neither holds, the client is not ready and ChatWorker.enqueue() is run. A
     * conversation that is fetched but not fully synchronized is not stored, so a later
     * channel-state broadcast that comes back here tries again.
     */
    private fun initChannel() {
        // Only a missing conversation is looked up; when one is held, as after the view is
        // recreated, the else branch just refreshes participants and messages.
        if (conversation == null) {
            logDebug("initChannel")
            // The channel id from the navigation arguments is matched against the sid of each
            // conversation the client already has.
            val channelOld = ConversationsClientService.instance.getConversations()
                .firstOrNull { it.sid == MessageFragmentArgs.fromBundle(requireArguments()).channelId }
            if (channelOld != null && channelOld.synchronizationStatus == Conversation.SynchronizationStatus.ALL) {
                logDebug("initChannel channelOld")
                storeChannelObject(channelOld)
            } else if (ConversationsClientService.instance.getClient()?.myConversations != null) {
                logDebug("initChannel ChatClientService.getInstance().chatClient?.channels?")
                ConversationsClientService.instance
                    .getClient()
                    ?.getConversation(
                        MessageFragmentArgs.fromBundle(requireArguments()).channelId,
                        object : CallbackListener<Conversation> {
                            override fun onSuccess(channel: Conversation?) {
                                logDebug("initChannel onSuccess")
                                if (channel != null && channel.synchronizationStatus == Conversation.SynchronizationStatus.ALL)
                                    storeChannelObject(channel)
                            }

                            override fun onError(errorInfo: ErrorInfo?) {
                                logDebug("initChannel errorInfo ${errorInfo?.message}")
                                showToast(R.string.channel_load_failed)
                            }
                        })

            } else {
                logDebug("initChannel ChatWorker.enqueue()")
                ChatWorker.enqueue()
            }
        } else {
            loadConversationParticipants()
        }
    }

    /**
     * The field is set before loadConversationParticipants because that method reads it.
     */
    private fun storeChannelObject(channel: Conversation) {
        logDebug("storeChannelObject")
        this.conversation = channel
        loadConversationParticipants()
    }

    private fun loadConversationParticipants() {
        // Each step here also runs whenever initChannel finds the conversation already held:
        // online statuses refresh, scrolling unlocks, messages are fetched and this fragment is
        // added as listener.
        conversation?.participantsList?.forEach { member ->
            updateParticipantStatus(member)
        }
        viewModel.scrollLock.value = false
        populateMessages()
        conversation?.addListener(this)
    }

    /**
     * Fetches messages incrementally, with the repository's last stored index deciding the query.
     * For example, a stored index of 57 fetches up to 100 messages after 57, while null or 0
     * fetches the newest 100. Without a conversation it hands off to ChatWorker.enqueue(1) unless
     * the chat status is 4 or there is no network. Exceptions are caught and printed.
     */
    private fun populateMessages() {
        logDebug("populateMessages channelId level 1")
        mainScope.launch {
            try {
                if (viewModel.chatId.isNullOrEmpty()) {
                    return@launch
                }
                val lastMessageIndex =
                    viewModel.chatRepository.getLastMessageIndex(viewModel.chatId!!)

                if (conversation != null) {
                    // A null index counts as 0, so an empty local store starts from the newest 100
                    // messages.
                    if ((lastMessageIndex ?: 0L) > 0L)
                        backgroundScope.launch {
                            populateMessagesFromIndex(lastMessageIndex)
                        }
                    else
                        backgroundScope.launch {
                            populateMessagesFromFirstToLast()
                        }
                } else {
                    val value = viewModel.chatStatus.value
                    if (value == 4 || !context.isNetworkConnected()) {
                        logDebug("populateMessages messages is null")
                    } else {
                        ChatWorker.enqueue(1)
                    }
                }
            } catch (err: Exception) {
                err.printStackTrace()
            }
        }
    }

    private fun populateMessagesFromFirstToLast() {
        conversation
            ?.getLastMessages(
                100,
                object : CallbackListener<List<Message>> {
                    override fun onSuccess(messages: List<Message>) {
                        onMessagesReceived(messages)
                    }
                })
    }

    private fun populateMessagesFromIndex(lastMessageIndex: Long?) {
        if (conversation != null) {
            conversation?.getMessagesAfter(
                lastMessageIndex ?: 0L,
                100,
                object : CallbackListener<List<Message>> {
                    override fun onSuccess(messages: List<Message>) {
                        logDebug("populateMessages getMessagesAfter messages!=null${messages.size}")
                        onMessagesReceived(messages)
                    }
                })
        } else {
            logError("populateMessages getMessagesAfter messages is null")
        }
    }

    /**
     * An empty or null page leaves nothing to store, so scrolling is locked; a non-empty page is
     * stored locally.
     */
    private fun onMessagesReceived(messages: List<Message>?) {
        if (!messages.isNullOrEmpty()) {
            logDebug("populateMessages getMessages messages ${messages.size}")
            storeWeCareMessage(messages)
        } else {
            viewModel.scrollLock.value = true
            logDebug("populateMessages getMessages messages is null")
        }
    }

    /**
     * Pages backwards for older history: index 300 asks for up to 100 messages before 300. Null,
     * zero or negative indexes do nothing.
     */
    private fun loadMessagesBefore(lastMessageIndex: Long?) {
        logDebug("populateMessages level based  on index")
        if (lastMessageIndex != null && lastMessageIndex > 0) {
            backgroundScope.launch {
                if (conversation != null) {
                    conversation?.getMessagesBefore(
                        lastMessageIndex,
                        100,
                        object : CallbackListener<List<Message>> {
                            override fun onSuccess(messages: List<Message>) {
                                handleMessagesBefore(messages)
                            }
                        }
                    )
                } else {
                    logError("populateMessages getMessagesBefore messages is null")
                }
            }
        }
    }

    /**
     * An empty page means no older messages came back: scrolling is locked and the load-more flag
     * is cleared so observeScrollLockFlag does not ask again.
     */
    private fun handleMessagesBefore(messages: List<Message>?) {
        if (messages.isNullOrEmpty()) {
            logDebug("populateMessages getMessagesBefore messages is null")
            viewModel.scrollLock.value = true
            viewModel.loadMoreRequested.postValue(false)
        } else {
            logDebug("populateMessages getMessagesBefore messages!=null${messages.size}")
            storeWeCareMessage(messages)
        }
    }

    private fun storeWeCareMessage(messages: List<Message>?) {
        logDebug("storeWeCareMessage")
        // Storage runs on the main scope whichever thread the paging callback arrived on.
        mainScope.launch {
            storeWeCareMessages(messages)
        }
    }

    /**
     * 3 reports a connection failure, 1 starts the chat service again, 4 marks the screen as
     * processing, and any other value, including null, clears processing. Status 4 also makes
     * populateMessages skip the worker when there is no conversation.
     */
    private fun handleChatStatus(newState: Int?) {
        logDebug("handleChatStatus")
        when (newState) {
            3 -> {
                showToast(R.string.chat_connection_failed)
                viewModel.setProcessing(false)
            }

            1 -> {
                ChatServiceContract.INSTANCE.startChatService()
                viewModel.setProcessing(false)
            }

            4 -> {
                viewModel.setProcessing(true)
            }

            else -> {
                viewModel.setProcessing(false)
            }
        }
    }

    /**
     * The two actions are checked independently; an intent without the matching extra is ignored,
     * so the 0 default is never posted.
     */
    private fun handleBroadcast(intent: Intent?) {
        if (intent?.action == "Action.chat.state.changed") {
            if (intent.hasExtra("Param.chat.state")) {
                val newState = intent.getIntExtra("Param.chat.state", 0)
                viewModel.chatStatus.postValue(newState)
            }
        }
        if (intent?.action == "Action.channel.state.changed") {
            if (intent.hasExtra("Param.channel.state")) {
                val newState = intent.getIntExtra("Param.channel.state", 0)
                viewModel.channelStatus.postValue(newState)
            }
        }
    }

    /**
     * For non-patient users the subtitle is built once, the first time a channel with an id
     * arrives while channelSubtitle is null. For example, an age of 34 gives "34" followed by the
     * years_old text, an age of 0 uses less_than_a_year, and a non-empty localised gender follows
     * a divider. The online status code then picks the icon: 109 online, 111 away, anything else
     * offline, matching the codes updateParticipantStatus writes.
     */
    private fun updateChannelInfo(channel: WeCareChannel?) {
        channel?.let {
            if (!AccountSession.isPatient()) {
                if (viewModel.channelSubtitle.value == null && !channel.channelID.isNullOrEmpty()) {
                    val subTitle = StringBuilder()
                    if (!channel.dob.isNullOrEmpty()) {
                        val age = channel.dob.toAgeInYears()
                        val appContext = AppContextProvider.getInstance().getAppContext()
                        if (age > 0) {
                            subTitle.append(age)
                            subTitle.append(appContext?.getString(BaseR.string.years_old))
                        } else {
                            subTitle.append(appContext?.getString(BaseR.string.less_than_a_year))
                        }
                    }
                    val gender = StringHelper.localizeGender(channel.gender)
                    if (gender.isNotEmpty()) {
                        StringHelper.appendGenderDivider(subTitle)
                        subTitle.append(gender)
                    }
                    viewModel.channelSubtitle.value = subTitle.toString()
                    viewModel.chatSubtitle.postValue(viewModel.channelSubtitle.value)
                }
            }
            when (channel.onlineStatus) {
                109 -> {
                    viewModel.placeholderImage.postValue(R.drawable.ic_status_online)
                }

                111 -> {
                    viewModel.placeholderImage.postValue(R.drawable.ic_status_away)
                }

                else -> {
                    viewModel.placeholderImage.postValue(R.drawable.ic_status_offline)
                }
            }
        }
    }

    /**
     * State 1 refetches messages and unlocks scrolling, then clears the result so it is not
     * handled twice. State 3 locks scrolling and pages back from the index of the message in its
     * data when that index is above 0. Other states, and null, do nothing.
     */
    private fun handleBoundaryConditions(newValue: BoundaryResult?) {
        logDebug("handleBoundaryConditions ")
        when (newValue?.state) {
            1 -> {
                logDebug("handleBoundaryConditions ZERO_ITEM_LOADED")
                populateMessages()
                viewModel.scrollLock.value = false
                viewModel.boundaryResult.postValue(null)
            }

            3 -> {
                logDebug("handleBoundaryConditions ITEM_AT_END_LOADED")
                val message = newValue.data as WeCareMessage?
                viewModel.scrollLock.value = true
                if ((message?.messageIndex ?: 0L) > 0L) {
                    loadMessagesBefore(message?.messageIndex)
                }
            }
        }
    }

    /**
     * Sets the value only when it is not already true, since LiveData notifies observers on every
     * set, even of the same value.
     */
    private fun setScrollLocked() {
        if (viewModel.scrollLock.value != true) viewModel.scrollLock.value = true
    }

    private fun openChatRequest() {
        // Request.From.Chat tells the chat request screen where it was opened from; a null chat id
        // is passed as an empty string.
        navigateToChatRequest("Request.From.Chat", viewModel.chatId.orEmpty())
    }

    private fun openPatientDetail() {
        val patientId = MessageFragmentArgs.fromBundle(requireArguments()).patientId
        // Ids of 0 or less are ignored and no navigation happens.
        if (patientId > 0L) {
            navigateToPatientDetails(patientId)
        }
    }

    private fun setupCommands() {
        viewModel.commands = CommandHelper.buildCommands(requireContext())
    }

    /**
     * The file must exist and be strictly smaller than MAX_FILE_SIZE_ALLOWED_IN_CHAT; its label
     * comes from its mime type. A file at or over the limit shows the limit formatted by
     * Formatter.formatFileSize, and a null or missing file shows file_not_found. attribute is
     * passed through to uploadFile; recordings pass NEW.
     */
    private fun sendFile(file: File?, attribute: String? = null) {
        logDebug("onActivityResult")
        if (file != null && file.exists()) {
            if (file.length() < ChatRepository.MAX_FILE_SIZE_ALLOWED_IN_CHAT) {
                viewModel.uploadFile(
                    file, viewModel.toStringValue(viewModel.getFileTypeLabel(mimeType(file))), attribute
                )
            } else {
                val mb = Formatter.formatFileSize(context, ChatRepository.MAX_FILE_SIZE_ALLOWED_IN_CHAT)
                showToast("${getString(R.string.file_size_limit)} $mb")
            }
        } else {
            showToast(R.string.file_not_found)
        }
    }

    /**
     * Called as recording time advances; besides updating the timer it keeps sending typing
     * signals so the other participant sees activity during a recording.
     */
    override fun onTimeUpdated(time: Long?) {
        logDebug("onRecordingInProgress time $time")
        viewModel.recordingTime.postValue(time)
        viewModel.recordingActive.postValue(true)
        conversation?.typing()

    }

    override fun onRecordingStarted() {
        logDebug("onAudioRecordingStarted")
        viewModel.recordingActive.postValue(true)
    }

    override fun onRecordingStopped() {
        logDebug("onAudioRecordingStopped")
        viewModel.recordingActive.postValue(false)
    }

    /**
     * Patients pop one entry. Other users opened with backToHome go to the chat list instead, and
     * when isOnlyOneChannel is set two entries are popped so the screen below this one is skipped
     * too.
     */
    override fun onBackPressed() {
        logDebug("onDeviceBackButtonPressed")
        if (AccountSession.isPatient()) {
            findNavController().popBackStack()
        } else {
            if (MessageFragmentArgs.fromBundle(requireArguments())
                    .backToHome
            ) {
                navigateToChat()
            } else if (MessageFragmentArgs.fromBundle(requireArguments()).isOnlyOneChannel) {
                findNavController().popBackStack()
                findNavController().popBackStack()
            } else {
                findNavController().popBackStack()
            }

        }
    }

    /**
     * Exceptions from creating or showing the sheet, such as showing it after state is saved, are
     * logged instead of crashing the screen.
     */
    private fun showMoodTracker() {
        try {
            MoodTrackBottomSheetFragment(listener = this).show(
                childFragmentManager,
                "tag.mood.tracking"
            )
        } catch (exception: Exception) {
            logError("Exception $exception")
        }
    }

    /**
     * Stops the refresh countdown and drops keep-screen-on whenever the screen leaves the
     * foreground, even in the middle of a recording.
     */
    override fun onPause() {
        if (timerActive) {
            typingTimer.cancel()
            timerActive = false
        }
        clearKeepScreenOn()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resets the bottom navigation to the chat tab, since the other tabs navigate away. The
        // active channel sid set here is cleared in onDestroy.
        binding!!.bottomNavigationView.selectedItemId = R.id.nav_chat
        ConversationsClientService.instance
            .setActiveChannelSid(viewModel.chatId)
    }

    override fun onStop() {
        super.onStop()
        // Mirrors the registration in onStart; the unread count of the current chat detail is then
        // reset in the repository.
        requireActivity().unregisterReceiver(chatStateReceiver)
        viewModel.chatRepository.unreadCountReset(viewModel.chatDetail?.value)
    }

    override fun onDestroy() {
        super.onDestroy()
        ConversationsClientService.instance
            .setActiveChannelSid(null)
        // A file still loaded in the player is marked not playing and stopped, so the stored play
        // state does not stay on after the screen is gone.
        val audioFile = audioPlayer!!.positionLiveData.value
        if (audioFile != null) {
            audioFile.isPlaying = false
            viewModel.updatePlayStatus(audioFile)
            audioPlayer!!.stop()
        }
    }

    /**
     * Acts as a toggle: tapping the uploaded message already loaded in the player marks it not
     * playing and stops it. Otherwise an uploaded message gets progressStatus 0 and any current
     * playback stops, and then, for uploaded or not, the status is cleared and playAudioFile is
     * called with the chat cache path and position.
     */
    fun onAudioPlayClicked(
        weCareMessage: WeCareMessage,
        position: Int,
        newPosition: Int?
    ) {
        logDebug("onAudioPlayClicked position $position newPosition $newPosition")
        setScrollLocked()
        if (audioPlayer!!.positionLiveData.value?.dataID == weCareMessage.messageId && weCareMessage.isUploaded) {
            val audioFile = audioPlayer!!.positionLiveData.value
            audioFile?.isPlaying = false
            viewModel.updatePlayStatus(audioPlayer!!.positionLiveData.value)
            audioPlayer!!.stop()
        } else {

            if (weCareMessage.isUploaded) {
                weCareMessage.progressStatus = 0
                viewModel.updateMessage(weCareMessage)
                audioPlayer!!.stop()
            }

            viewModel.clearStatus()
            viewModel.playAudioFile(
                weCareMessage,
                ChatUtilities.getCachePath(
                    context
                ),
                position
            )
        }
    }

    /**
     * The file goes into the chat cache directory; listener is passed on unchanged and may be
     * null.
     */
    fun onFileDownloadClicked(
        weCareMessage: WeCareMessage,
        listener: DownloadCompleteListener?
    ) {
        logDebug("onFileDownloadClicked")
        viewModel.downloadFile(
            weCareMessage,
            ChatUtilities.getCachePath(
                context
            ),
            listener
        )
    }

    /**
     * The vertical divider uses chat_divider; getDrawable is forced non-null with !!, so that
     * drawable must exist.
     */
    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.layoutManager = linearLayoutManager

        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.chat_divider)!!
        )
        binding!!.recyclerView.addItemDecoration(dividerItemDecoration)
    }

    private fun setupLayoutManager() {
        linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager!!.stackFromEnd = true
        linearLayoutManager!!.reverseLayout = false
    }

    fun onImageOpen(file: File) {
        logDebug("openImage")
        openFile(file)
    }

    /**
     * A picked video arrives as a uri and goes to the trimmer; a null uri is ignored.
     */
    override fun onUriReady(uri: Uri?) {
        logDebug("onVideoPicked")
        uri?.let {
            trimPickedVideo(uri)
        }
    }

    override fun onFileReady(file: File?) {
        logDebug("onFilePicked")
        sendFile(file)
    }

    /**
     * Finished recordings are sent with the attribute NEW, unlike picked files, which send none.
     */
    override fun onRecordingSaved(file: File) {
        logDebug("onAudioRecordingSCompleted file ${file.parent} size ${file.length()} mime type ${mimeType(file)}")
        sendFile(file, "NEW")
    }

    /**
     * extra -1010 shows the unsupported-format message; every other code is only logged.
     */
    override fun onProgress(what: Int, extra: Int) {
        if (extra == -1010) {
            showToast(R.string.audio_format_unsupported)
        }
        logDebug("onAudioPlayError what $what")
    }

    /**
     * Only the app's own attachment mime types are handled, compared in lower case. The
     * abnormality type opens a new abnormality form for a patient's request and the summary for a
     * result, for any role; every other type acts only for a patient when the type is view.
     * Unknown mime types do nothing.
     */
    override fun onMessage(message: WeCareMessage?) {
        logDebug("onAttachHealthVault")
        if (ChatUtilities.isWeCareMimeType(message?.attribute)) {
            when (message?.attribute?.mimeType?.lowercase(Locale.ENGLISH)) {
                "application/x-wecare-abnormality" -> {
                    if (AccountSession.isPatient() && message?.attribute?.type == "request") {
                        navigateToNewAbnormality(true)
                    } else if (message?.attribute?.type == "result") {
                        try {
                            // userId and dataId are parsed as Long, with -1 when absent; a
                            // non-numeric value throws NumberFormatException, which is caught
                            // below.
                            navigateToAbnormalitySummary(
                                message?.attribute?.data?.userId?.toLong() ?: -1L,
                                message?.attribute?.data?.dataId?.toLong() ?: -1L
                            )
                        } catch (err: NumberFormatException) {
                            logError("onAttachHealthVault", throwable = err)
                        }
                    }
                }

                "application/x-wecare-vitals" -> {
                    if (AccountSession.isPatient() && message?.attribute?.type == "view") {
                        try {
                            navigateToVitalInput(
                                "CHAT",
                                false
                            )
                        } catch (err: Exception) {
                            logError("onVitals", throwable = err)
                        }
                    }
                }

                "application/x-wecare-activity-mood" -> {
                    if (AccountSession.isPatient() && message?.attribute?.type == "view") {
                        try {
                            showMoodTracker()
                        } catch (err: Exception) {
                            logError("onMood", throwable = err)
                        }
                    }
                }

                "application/x-wecare-rbs" -> {
                    if (AccountSession.isPatient() && message?.attribute?.type == "view") {
                        try {
                            navigateToPDailyIntakePlanOptions(
                                0L
                            )
                        } catch (err: Exception) {
                            logError("onInsulinRbs", throwable = err)
                        }
                    }
                }

                "application/x-wecare-daily-log" -> {
                    if (AccountSession.isPatient() && message?.attribute?.type == "view") {
                        try {
                            // Daily log and journal attachments both open the health vault entries
                            // list.
                            navigateToHealthVaultEntries()
                        } catch (err: Exception) {
                            logError("onDailyLog", throwable = err)
                        }
                    }
                }

                "application/x-wecare-journal" -> {
                    if (AccountSession.isPatient() && message?.attribute?.type == "view") {
                        try {
                            navigateToHealthVaultEntries()
                        } catch (err: Exception) {
                            logError("onJournal", throwable = err)
                        }
                    }
                }

                "application/x-wecare-activity-sleep" -> {
                    if (AccountSession.isPatient() && message?.attribute?.type == "view") {
                        try {
                            navigateToSleepTrackingList()
                        } catch (err: Exception) {
                            logError("onSleep", throwable = err)
                        }
                    }
                }

                "application/x-wecare-clinical-docs" -> {
                    if (AccountSession.isPatient() && message?.attribute?.type == "view") {
                        try {
                            navigateToLabTest("")
                        } catch (err: Exception) {
                            logError("onClinicalDocs", throwable = err)
                        }
                    }
                }

                "application/x-wecare-diet-plan" -> {
                    if (AccountSession.isPatient() && message?.attribute?.type == "view") {
                        try {
                            navigateToPDailyIntakePlan(
                                "DIET"
                            )
                        } catch (err: Exception) {
                            logError("onDietPlan", throwable = err)
                        }
                    }
                }
            }
        }
    }

    override fun onDismissed() {

    }

    override fun onConfirm() {

    }

    override fun onSubmitted() {

    }

    /**
     * Deletion needs all three: the message is the user's own, it is not already marked deleted,
     * and it is younger than 1000 * 60 * 3 = 180,000 ms. For example, a message sent 2 min 59 s
     * ago is deleted, and one sent 3 min 1 s ago shows message_delete_expired and ends the loading
     * state. A null timestamp does nothing further.
     */
    fun onMessageDeleteRequest(message: WeCareMessage?) {
        if (message != null && message.isMyMessage == true && message.attribute?.isDeleted != 1) {
            viewModel.loadingState.postValue(true)
            if (message.timestamp != null) {
                if (System.currentTimeMillis() - message.timestamp!! < (1000 * 60 * 3)) {
                    mainScope.launch {
                        viewModel.deleteMessage(message)
                    }
                } else {
                    viewModel.loadingState.postValue(false)
                    showToast(getString(R.string.message_delete_expired))
                }
            }
        }
    }

    /**
     * Applies the same rules as onMessageDeleteRequest to the item returned by the confirm dialog;
     * the cast throws if the item is not a WeCareMessage.
     */
    override fun onConfirm(requestCode: Int, item: Any?, position: Int?) {
        val message = item as WeCareMessage?
        if (message != null && message.isMyMessage == true && message.attribute?.isDeleted != 1) {
            viewModel.loadingState.postValue(true)
            if (message.timestamp != null) {
                if (System.currentTimeMillis() - message.timestamp!! < (1000 * 60 * 3)) {
                    mainScope.launch {
                        viewModel.deleteMessage(message)
                    }
                } else {
                    viewModel.loadingState.postValue(false)
                    showToast(getString(R.string.message_delete_expired))
                }
            }
        }
    }

    override fun onDecline(requestCode: Int, item: Any?, position: Int?) {

    }

    /**
     * A new message unlocks scrolling and refetches from the last stored index, so only messages
     * after it are requested.
     */
    override fun onMessageAdded(message: Message?) {
        logDebug("onMessageAdded")
        viewModel.scrollLock.value = false
        populateMessages()
    }

    /**
     * Removes the message from the local repository by sid; a null message passes a null sid.
     */
    override fun onMessageDeleted(message: Message?) {
        logDebug("onMessageDeleted")
        mainScope.launch {
            viewModel.chatRepository
                .deleteMessageBySid(message?.sid)
        }
    }

    override fun onMessageUpdated(message: Message?, updateReason: Message.UpdateReason?) {
        logDebug("onMessageUpdated")
        // Updated messages are passed to sendUpdatedMessage; a null message is ignored.
        message?.let {
            sendUpdatedMessage(message)
        }
    }

    /**
     * A new participant triggers a message refresh as well as an online-status lookup.
     */
    override fun onParticipantAdded(member: Participant?) {
        logDebug("onParticipantAdded")
        populateMessages()
        updateParticipantStatus(member)
    }

    override fun onParticipantDeleted(member: Participant?) {
        logDebug("onParticipantDeleted")
        updateParticipantStatus(member)
    }

    override fun onParticipantUpdated(member: Participant?, updateReason: Participant.UpdateReason?) {
        logDebug("onMemberUpdated reason $updateReason")
        when (updateReason) {
            // Read receipts from other participants update read status in the repository for this
            // conversation; updates about the current user, or with no identity or read index, are
            // skipped. Every update reason then refreshes online status.
            Participant.UpdateReason.LAST_READ_MESSAGE_INDEX -> {
                if (member != null && member.lastReadMessageIndex != null && !AccountSession.getChatIdentity()
                        .isNullOrEmpty() && !member.identity.isNullOrEmpty() &&
                    AccountSession.getChatIdentity() != member.identity
                ) {
                    viewModel.chatRepository
                        .readStatusUpdate(
                            conversation?.sid,
                            member.lastReadMessageIndex
                        )
                }
            }

            else -> {}
        }
        updateParticipantStatus(member)
    }

    override fun onSynchronizationChanged(channel: Conversation?) {
        logDebug("onSynchronizationChanged")
    }

    override fun onTypingEnded(channel: Conversation?, member: Participant?) {
        logDebug("onTypingEnded")
        // Typing events from the current user are ignored, so only the other participant changes
        // the subtitle.
        if (channel != null && member != null && AccountSession.getChatIdentity() != member.identity) {
            viewModel.participantTyping.postValue(false)
        }
    }

    override fun onTypingStarted(channel: Conversation?, member: Participant?) {
        logDebug("onTypingStarted")
        if (channel != null && member != null && AccountSession.getChatIdentity() != member.identity) {
            viewModel.participantTyping.postValue(true)
        }
    }

    /**
     * Looks up and subscribes to each other participant's user, then writes a status code to the
     * repository and picks the icon: online gives 109, otherwise notifiable gives 111, otherwise
     * 110. These are the codes updateChannelInfo reads back. Nothing happens for the current user,
     * for a null participant, when the chat identity is empty, or when there is no chat id.
     */
    private fun updateParticipantStatus(member: Participant?) {
        logDebug("channelMemberOnlineStatus")
        if (member != null) {
            if (!AccountSession.getChatIdentity().isNullOrEmpty() && AccountSession.getChatIdentity() != member.identity) {
                member.getAndSubscribeUser(object : CallbackListener<User> {
                    override fun onSuccess(user: User) {
                        logDebug("channelMemberOnlineStatus getAndSubscribeUser $user")
                        if (!viewModel.chatId.isNullOrEmpty()) {
                            if (user.isOnline) {
                                viewModel.chatRepository
                                    .updateChannelUserOnlineStatus(
                                        viewModel.chatId!!,
                                        109
                                    )
                                viewModel.placeholderImage.postValue(R.drawable.ic_status_online)
                            } else if (user.isNotifiable) {
                                viewModel.chatRepository
                                    .updateChannelUserOnlineStatus(
                                        viewModel.chatId!!,
                                        111
                                    )
                                viewModel.placeholderImage.postValue(R.drawable.ic_status_away)
                            } else {
                                viewModel.chatRepository
                                    .updateChannelUserOnlineStatus(
                                        viewModel.chatId!!,
                                        110
                                    )
                                viewModel.placeholderImage.postValue(R.drawable.ic_status_offline)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Every item returns true so the tab shows as selected; unknown items do nothing else.
     * onResume selects the chat tab again on return.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.nav_blood_sugar -> {
                navigateToPDailyIntakePlanOptions(showGlucose = true)
            }

            R.id.nav_health_vault -> {
                navigateToHealthVaultMain()
            }

            R.id.nav_journal -> {
                navigateToHealthVaultEntries()
            }

            R.id.nav_my_chats -> {
                navigateToChat()
            }
            else -> {}
        }
        return true
    }

    /**
     * When the view model accepts the command, commandRunnable is queued 500 ms later on
     * mainHandler; onDestroyView removes it if it is still pending.
     */
    override fun onCommand(command: Command) {
        if (viewModel.handleCommand(command)) {
            mainHandler.postDelayed(commandRunnable, 500)
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; !! throws if that thread has
     * none.
     */
    private val mainHandler = Handler(Looper.myLooper()!!)
    private val commandRunnable = Runnable { onCommandDelayEnded() }

    private fun onCommandDelayEnded() {
    }

    private fun captureImage() {
        fileCameraHelper?.launchCamera()
    }

    /**
     * Patients choose between images, documents and a new chat request; other users go straight to
     * the document picker.
     */
    private fun launchBottomSheetForOptions() {
        logDebug("launchBottomSheetForOptions")
        if (AccountSession.isPatient()) {
            FilePickerTypeBottomSheet(object : FilePickerTypeBottomSheet
                .FileBottomSheetClickEventListener {
                override fun onFirstOption() {
                    fileCameraHelper?.launchImagePicker()
                }

                override fun onSecondOption() {
                    fileCameraHelper?.launchDocumentPicker()
                }

                override fun onThirdOption() {
                    openChatRequest()
                }

            })
                .show(childFragmentManager, "sheet")
        } else {
            fileCameraHelper?.launchDocumentPicker()
        }
    }

    private fun openHelpBottomSheet() {
        HelpDocumentFragment.show(
            childFragmentManager,
            2,
            this
        )

    }

    /**
     * A patient who arrives with requestType NavContracts.Abnormality.data and a requestId that is
     * neither empty nor "-1" sends a result attachment with the abnormality mime type, carrying
     * the request id and user id, with abnormality_result_shared as its text. Any other arguments
     * send nothing. Tapping such a result attachment later goes through onMessage, which opens the
     * abnormality summary.
     */
    private fun sendAbnormalityAttribute() {
        if (AccountSession.isPatient()
            && AccountSession.getUserId() != null
            && !MessageFragmentArgs.fromBundle(requireArguments()).requestType.isNullOrEmpty()
        ) {
            if (MessageFragmentArgs.fromBundle(
                    requireArguments()
                ).requestType == "NavContracts.Abnormality.data"
                && !MessageFragmentArgs.fromBundle(requireArguments())
                    .requestId.isNullOrEmpty() && MessageFragmentArgs.fromBundle(
                    requireArguments()
                ).requestId != "-1"
            ) {
                mainScope.launch(Dispatchers.Main) {
                    val attribute = MessageAttribute(
                        type = "result",
                        data = AttributeData(
                            MessageFragmentArgs.fromBundle(
                                requireArguments()
                            ).requestId,
                            AccountSession.getUserId().toString()
                        ),
                        mimeType = "application/x-wecare-abnormality"
                    )
                    viewModel.sendAttachment(
                        attribute,
                        viewModel.toStringValue(getString(R.string.abnormality_result_shared))
                    )
                }
            }
        }
    }

    /**
     * A video that exists and is under 20,000,000 bytes is trimmed without compression. Any other
     * video, including a path that does not exist, is compressed using the width and height read
     * from its metadata. A blank or unreadable width or height falls back to 0. Both paths use the
     * same duration range, 10 to 180.
     */
    private fun trimPickedVideo(uri: Uri) {
        // The picked uri is resolved to a file path so its size can be checked; the same path
        // feeds the metadata reader below.
        val path = FileUtils.getPath(
            requireActivity(), uri
        )
        val videoUri = Uri.parse(path)

        val file = File(path)
        val isVideoInSizeLimit = file.exists() && file.length() < ChatRepository.MAX_FILE_SIZE_ALLOWED_IN_CHAT
        if (isVideoInSizeLimit) {
            TrimVideo
                .activity(uri.toString())
                .setTrimType(TrimType.MIN_MAX_DURATION)
                .setDurationRange(10L, 180L)
                .setCompressEnabled(false)
                .start(this, trimVideoLauncher)
        } else {
            val metaDataRetriever = MediaMetadataRetriever()
            var videoHeight: String? = null
            var videoWidth: String? = null
            try {
                metaDataRetriever.setDataSource(videoUri.toString())
                videoHeight = metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                videoWidth = metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            } catch (err: RuntimeException) {
                // The trimmer reads the picked uri itself; only the size is unknown here.
                logError("trimPickedVideo", throwable = err)
            } finally {
                metaDataRetriever.release()
            }
            // Dimensions are parsed only when sanitizeValue leaves something; for example "1280"
            // becomes 1280, while null or blank gives 0.
            val width = if (TrimmerUtils.sanitizeValue(videoWidth).isNotEmpty()) videoWidth!!.toInt() else 0
            val height = if (TrimmerUtils.sanitizeValue(videoHeight).isNotEmpty()) videoHeight!!.toInt() else 0

            TrimVideo.activity(uri.toString())
                .setCompressOption(
                    CompressOption(
                        30,
                        "1000k",
                        width,
                        height
                    )
                )
                .setTrimType(TrimType.MIN_MAX_DURATION)
                .setDurationRange(10L, 180)
                .setCompressEnabled(true)
                .start(this, trimVideoLauncher)
        }
    }

    /**
     * Called lazily by viewModels; the title depends on the user's role, and the channel id and
     * avatar come from the navigation arguments.
     */
    private fun createViewModelFactory(messageFragment: MessageFragment): ViewModelProvider.Factory {
        return MessageViewModelFactory(
            messageFragment.getChannelTitle(),
            MessageFragmentArgs.fromBundle(messageFragment.requireArguments()).channelId,
            MessageFragmentArgs.fromBundle(messageFragment.requireArguments()).avatar
        )
    }

    /**
     * Patients always see the care_team title; other users see the channel name, or an empty
     * string when there is none.
     */
    private fun getChannelTitle(): String {
        return if (AccountSession.isPatient()) {
            getString(R.string.care_team)
        } else {
            MessageFragmentArgs.fromBundle(requireArguments()).channelName.orEmpty()

        }
    }

    companion object
}
