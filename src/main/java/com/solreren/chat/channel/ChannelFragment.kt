package com.solreren.chat.channel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.debug
import com.solreren.base.util.exception
import com.solreren.base.util.navigateToHealthVaultEntries
import com.solreren.base.util.navigateToHealthVaultItem
import com.solreren.base.util.navigateToHealthVaultOverview
import com.solreren.base.util.navigateToHealthVaultRecords
import com.solreren.base.util.navigateToHealthVaultSummary
import com.solreren.base.util.navigateToPDailyIntakePlanOptions
import com.solreren.base.util.setupNavigation
import com.solreren.chat.R
import com.solreren.chat.channel.composables.ChannelListClickListener
import com.solreren.chat.channel.composables.ChannelListScreen
import com.solreren.chat.core.ChatServiceContract
import com.solreren.chat.databinding.FragmentChannelsBinding
import com.solreren.repository.common.model.chat.WeCareChannel
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.provider.model.DashboardCount
import com.solreren.theme.providerTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Channel list screen. It reports chat state, sends a patient with a single channel straight to
 * its messages, opens a channel passed in the arguments, and hosts the bottom navigation bars.
 */
class ChannelFragment : BaseFragment(), BottomNavigationView.OnNavigationItemSelectedListener {
  private var binding: FragmentChannelsBinding? = null
  private val viewModel: ChannelViewModel by viewModels { createViewModelFactory() }
  private val serviceReceiver =
      object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) = handleChatStateIntent(intent)
      }

  /**
   * Listens on the local "CHAT_STATUS" broadcast and resyncs only when a patient is assigned or
   * unassigned. Every other status, and a missing one, is ignored.
   */
  private val channelStateBroadCastReceiver =
      object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
          if (intent != null) {
            val status = intent.getStringExtra("STATUS")
            if (!status.isNullOrEmpty()) {
              when (status) {
                "PATIENT_ASSIGNED",
                "PATIENT_UNASSIGNED" -> {
                  Log.d("Chat Channel", " PATIENT_ASSIGNED / PATIENT_UNASSIGNED")
                  // All four filters held by the view model are passed again, so a resync keeps
                  // the current search, status, name and patient filters.
                  ChatServiceContract.INSTANCE.syncChannelsWithFilter(
                      null,
                      viewModel.filterKeyword,
                      viewModel.channelName,
                      viewModel.requestId,
                      viewModel.patientId)
                }
                else -> {
                  // Do nothing
                }
              }
            }
          }
        }
      }

  @Composable
  private fun composeChannelContent() {
    providerTheme { composeChannelList() }
  }

  @Composable
  private fun composeChannelList() {
    ChannelListScreen(
        listener =
            object : ChannelListClickListener {
              // Each filter handler stores its value in the view model before syncing, so the sync
              // sends the new value together with the earlier selections.
              override fun onFilterStatusChanged(status: String?) {
                viewModel.filterKeyword = status
                ChatServiceContract.INSTANCE.syncChannelsWithFilter(
                    null,
                    viewModel.filterKeyword,
                    viewModel.channelName,
                    viewModel.requestId,
                    viewModel.patientId)
              }

              override fun onFilterGenderChanged(name: String?) {
                viewModel.channelName = name
                ChatServiceContract.INSTANCE.syncChannelsWithFilter(
                    null,
                    viewModel.filterKeyword,
                    viewModel.channelName,
                    viewModel.requestId,
                    viewModel.patientId)
              }

              override fun onDoctorSelected(patientId: Long?) {
                viewModel.patientId = patientId
                ChatServiceContract.INSTANCE.syncChannelsWithFilter(
                    null,
                    viewModel.filterKeyword,
                    viewModel.channelName,
                    viewModel.requestId,
                    viewModel.patientId)
              }

              override fun onFilterCleared() {
                this@ChannelFragment.navigateToPDailyIntakePlanOptions()
              }

              // A channel without an id cannot be opened, so the tap is dropped.
              override fun onChannelClicked(channel: WeCareChannel) {
                channel.channelID?.let {
                  onChannelClicked(it, channel.name, channel.userAvatar, channel.patientId)
                }
              }

              override fun onSearchQueryChanged(query: String?) {
                viewModel.requestId = query
                ChatServiceContract.INSTANCE.syncChannelsWithFilter(
                    null,
                    viewModel.filterKeyword,
                    viewModel.channelName,
                    viewModel.requestId,
                    viewModel.patientId)
              }

              // The tapped channel is kept in refreshLiveData and opened by
              // observeChannelSelection once connectLiveData reports status 100. Patients connect
              // with their own session id, and everyone else uses the channel's patientId.
              override fun onDoctorChannelClicked(patientId: Long?, channel: WeCareChannel?) {
                viewModel.refreshLiveData.value = channel
                if (AccountSession.isPatient) {
                  viewModel.connectToChat(AccountSession.patientId)
                } else {
                  viewModel.connectToChat(channel?.patientId)
                }
              }
            },
        viewModel = viewModel,
    )
  }

  private fun handleChatStateIntent(intent: Intent?) {
    if (intent != null &&
        intent.action == "Action.chat.state.changed" &&
        intent.hasExtra("Param.chat.state")) {
      // If the extra is not an int, this reads as 0.
      val status = intent.getIntExtra("Param.chat.state", 0)
      viewModel.channelLiveData.postValue(status)
    }
  }

  private fun handleChatStatus(state: Int?) {
    debug("handleChatStatus $state")
    // An empty list that came before the chat state was known is handled again with it.
    if (viewModel.recentChatList.value?.isEmpty() == true) handleChannelList(emptyList(), getChannelID())
  }

  /**
   * This runs on Dispatchers.Default when called from handleSort. Navigation and setValue are
   * therefore relaunched on Main, and the updates outside those blocks use postValue.
   */
  private fun handleChannelList(channels: List<WeCareChannel>?, channelId: String?) {
    debug("handleChannelList")
    // A patient with exactly one channel is routed by that channel's coach link status.
    if (AccountSession.isPatient && channels != null && channels.isNotEmpty() && channels.size == 1) {
      viewModel.viewModelScope.launch(Dispatchers.Main) {
        val status = channels[0].coachLinkStatus
        if (status == "connected") {
          navigateToMessage(
              channels[0].userAvatar,
              channels[0].name,
              channels[0].channelID,
              true,
              AccountSession.patientId)
          viewModel.messageLiveData.value = 0
        } else if (status == "not-initiated") {
          viewModel.messageLiveData.value = 2
          binding?.secondaryNav?.visibility = View.VISIBLE
          binding?.primaryNav?.visibility = View.GONE
        } else {
          viewModel.messageLiveData.value = 1
          binding?.secondaryNav?.visibility = View.VISIBLE
          binding?.primaryNav?.visibility = View.GONE
        }
      }
    } else if (channels != null && channels.isNotEmpty()) {
      // A channelID argument that matches a channel opens that chat directly and skips the loading
      // and unread updates. An unmatched id falls through to them.
      if (!channelId.isNullOrEmpty()) {
        val channel = channels.firstOrNull { e -> e.channelID == channelId }
        if (channel != null) {
          viewModel.viewModelScope.launch(Dispatchers.Main) {
            navigateToMessage(
                channel.userAvatar, channel.name, channel.channelID, true, channel.patientId)
          }
          return
        }
      }
      viewModel.loadingLiveData.postValue(7)
      viewModel.unreadLiveData.postValue(true)
    } else {
      // For a null or empty list, loading state 5 is posted unless the chat state is 4. Nothing is
      // posted while the chat state is still null.
      if (viewModel.channelLiveData.value != null) {
        val value = viewModel.channelLiveData.value
        if (value != 4) {
          viewModel.loadingLiveData.postValue(5)
        }
      }
    }
  }

  private fun onChannelClicked(
      channelId: String?,
      channelName: String?,
      avatar: String?,
      patientId: Long?
  ) {
    debug("onChannelClicked")
    navigateToMessage(avatar, channelName, channelId, false, patientId)
  }

  private fun observeChannelSelection() {
    viewModel.connectLiveData.observe(this.viewLifecycleOwner) { result ->
      when (result?.status) {
        DataResult.SUCCESS -> {
          val channel = viewModel.refreshLiveData.value
          channel?.channelID?.let {
            onChannelClicked(it, channel.name, channel.userAvatar, channel.patientId)
          }
          // The result is cleared because LiveData hands its last value to new observers, and a
          // recreated view would open the channel again.
          viewModel.connectLiveData.postValue(null)
        }
        else -> {
          // ignore
        }
      }
    }
  }

  private fun observeChannelList() {
    debug("observeChannelLiveData")
    observeFilter()
    // Every list update is sorted with the current sort key before it is handled.
    viewModel.recentChatList.observe(this.viewLifecycleOwner) { channels ->
      handleSort(channels, viewModel.timeStampLiveData.value, getChannelID())
    }
  }

  private fun observeFilter() {
    debug("observeChannelLiveData")
    // A sort key change hands the current list straight to handleChannelList without sorting it.
    viewModel.timeStampLiveData.observe(this.viewLifecycleOwner) {
      handleChannelList(viewModel.recentChatList.value, getChannelID())
    }
  }

  private fun observeChatState() {
    viewModel.channelLiveData.observe(this.viewLifecycleOwner) { state -> handleChatStatus(state) }
  }

  /**
   * The count is also stored in the session. The badge shows only for a count above 0, so 0 or a
   * missing count hides it.
   */
  private fun updateUnreadBadge(unread: Int) {
    AccountSession.setClinicalNotesCount(unread.toLong())
    val badge = binding?.primaryNav?.getOrCreateBadge(R.id.x)
    badge?.number = unread
    badge?.isVisible = unread > 0
  }

  private fun observeDashboardCount() {
    viewModel.dashboardLiveData.observe(this.viewLifecycleOwner) { result ->
      when (result.status) {
        DataResult.SUCCESS -> {
          val dashboard = result.data as DashboardCount?
          val unread = dashboard?.clinicalNotes?.toInt() ?: 0
          updateUnreadBadge(unread)
        }
        else -> {
          // ignore
        }
      }
    }
  }

  private fun getChannelID(): String? {
    // requireArguments throws IllegalStateException when the fragment has no arguments.
    return ChannelFragmentArgs.fromBundle(requireArguments()).channelId
  }

  private fun createViewModelFactory(): ViewModelProvider.Factory {
    // The factory runs when viewModel is first read, so the fragment arguments must already be set
    // by then.
    val isBackToHome = WeCareNavigation.isBackToHome(requireArguments())
    return ChannelViewModelFactory(isBackToHome)
  }

  /**
   * Sorting is skipped when a channelID argument is present. A null key sorts by timeStamp.
   * "lastMessageCount" sorts by count and then timeStamp, both descending, only if some count is
   * above 0. For example, A(0, t9), B(3, t5), C(3, t7) becomes C, B, A. If every count is 0 or
   * null, the list falls back to timeStamp.
   */
  private fun handleSort(channels: List<WeCareChannel>?, sort: String?, channelId: String?) {
    viewModel.viewModelScope.launch(Dispatchers.Default) {
      if (!channelId.isNullOrEmpty()) {
        handleChannelList(channels, getChannelID())
      } else {
        when (sort ?: "timeStamp") {
          "lastMessageCount" -> {
            if (channels != null && channels.isNotEmpty()) {
              if (channels.any { it.lastMessageCount != null && ((it.lastMessageCount?:0L) > 0) }) {
                val sortedList =
                  channels.sortedWith(
                    compareByDescending<WeCareChannel> { it.lastMessageCount?.toInt()?:0 }.thenByDescending { it.timeStamp }
                  )
                handleChannelList(sortedList, getChannelID())
                return@launch
              }
            }
            val sortedList = channels?.sortedByDescending { it.timeStamp }
            handleChannelList(sortedList, getChannelID())
          }
          else -> {
            val sorted = channels?.sortedByDescending { it.timeStamp }
            handleChannelList(sorted, getChannelID())
          }
        }
      }
    }
  }

  /**
   * An empty channelID does nothing, and a null patientId is sent as 0.
   */
  private fun navigateToMessage(
      chatAvatar: String?,
      channelName: String?,
      channelID: String?,
      backToHome: Boolean,
      patientId: Long?,
  ) {
    try {
      if (!channelID.isNullOrEmpty()) {
        findNavController()
            .navigate(
                ChannelFragmentDirections.actionToMessageFragment(
                    chatAvatar,
                    channelName,
                    channelID,
                    ChannelFragmentArgs.fromBundle(requireArguments()).requestType,
                    ChannelFragmentArgs.fromBundle(requireArguments()).requestID,
                    viewModel.isSingleChannel,
                    backToHome,
                    patientId ?: 0L,
                ))
      }
    } catch (e: IllegalStateException) {
      exception("navigateToMessage", throwable = e)
    } catch (e: IllegalArgumentException) {
      exception("navigateToMessage", throwable = e)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding =
        DataBindingUtil.inflate<FragmentChannelsBinding>(inflater, R.layout.fragment_channels, container, false)
    viewModel.reset()
    // A view shown again (back from a conversation) has its filters cleared, so the list is synced
    // again without them.
    ChatServiceContract.INSTANCE.syncChannelsWithFilter(null, null, null, null, null)
    // Only non-patients are switched to the primary bar here. For patients, handleChannelList
    // shows the secondary bar once the channel status is known.
    if (!AccountSession.isPatient) {
      binding?.secondaryNav?.visibility = View.GONE
      binding?.primaryNav?.visibility = View.VISIBLE
    }
    binding?.composeView?.setContent { composeChannelContent() }
    if (AccountSession.isPatient) {
      // Each role gets the listener only on the bar it uses.
      binding?.secondaryNav?.setOnItemSelectedListener(this)
    } else {
      binding?.primaryNav?.setOnItemSelectedListener(this)
    }
    observeChannelList()
    observeChatState()
    viewModel.resetTyping()
    observeDashboardCount()
    observeChannelSelection()
    return binding?.root
  }

  override fun onResume() {
    super.onResume()
    binding?.primaryNav?.selectedItemId = R.id.z
    binding?.secondaryNav?.selectedItemId = R.id.t
    // On Android 14 and later, a receiver registered at runtime must state whether it is exported,
    // so the flag is passed there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      ContextCompat.registerReceiver(
          requireContext(),
          serviceReceiver,
          IntentFilter("Action.chat.state.changed"),
          ContextCompat.RECEIVER_EXPORTED)
    } else {
      requireActivity()
          .registerReceiver(
              serviceReceiver, IntentFilter("Action.chat.state.changed"))
    }
    // The status request is sent only after serviceReceiver is registered.
    ChatServiceContract.INSTANCE.requestChatStatus()
    var unread = AccountSession.clinicalNotesCount
    updateUnreadBadge(unread?.toInt()?:0)
  }

  /**
   * The local status receiver is registered in onStart and unregistered in onStop, so it is active
   * only while the fragment is started.
   */
  override fun onStart() {
    super.onStart()
    if (context != null) {
      registerStatusReceiver()
    }
  }

  private fun registerStatusReceiver() {
    if (context != null) {
      LocalBroadcastManager.getInstance(requireContext())
          .registerReceiver(
              channelStateBroadCastReceiver, IntentFilter("CHAT_STATUS"))
    }
  }

  /**
   * Returning true shows the tapped item as selected. Unknown ids are still consumed.
   */
  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The same item leads to daily intake for patients and to the health vault summary for
      // everyone else.
      R.id.v -> {
        if (AccountSession.isPatient) {
          // Patient -> Daily Intake
          navigateToPDailyIntakePlanOptions()
        } else {
          navigateToHealthVaultSummary()
        }
      }
      R.id.A -> {
        navigateToHealthVaultItem(canEdit = true)
      }
      R.id.y -> {
        navigateToHealthVaultItem(type = "HealthVaultBundle.request.journal", canEdit = true)
      }
      R.id.u -> {
        navigateToHealthVaultEntries()
      }
      R.id.w -> {
        navigateToHealthVaultRecords()
      }
      R.id.x -> {
        navigateToHealthVaultOverview()
      }
    }
    return true
  }

  override fun onStop() {
    super.onStop()
    unregisterStatusReceiver()
  }

  private fun unregisterStatusReceiver() {
    if (context != null) {
      LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(channelStateBroadCastReceiver)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    requireActivity().unregisterReceiver(serviceReceiver)
  }

  /**
   * The initial sync uses default filters, and the chat service starts once per fragment instance
   * rather than once per view.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ChatServiceContract.INSTANCE.syncChannelsWithFilter(null, null, null, null, null)
    ChatServiceContract.INSTANCE.startChatService()
    enableBackCallback()
  }

  override fun onBackPressed() {
    hideKeyboard()
    // A single-channel session leaves through setupNavigation. Typing state 2 is cleared back to 1
    // instead of leaving the screen. Otherwise a second back press is needed to exit.
    if (viewModel.isSingleChannel) {
      setupNavigation()
    } else {
      if (viewModel.typingLiveData.value == 2) {
        viewModel.clearSignal()
        viewModel.typingLiveData.postValue(1)
      } else {
        exitOnDoubleBack()
      }
    }
  }
}
