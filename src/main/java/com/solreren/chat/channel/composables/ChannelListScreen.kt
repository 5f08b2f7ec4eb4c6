/*
 * Renders the channel list from the view model's LiveData and keeps the search text and the status
 * and gender choices in remembered local state, seeded once from the view model. Each filter
 * change is stored locally and then handed to the listener; the list shown is whatever the view
 * model publishes back. Dialog and sheet visibility are plain boolean flags that the chips set and
 * the dialogs' callbacks clear. The view model's typing value links the search field and the
 * fragment: the field writes 1 or 2 into it, and an outside write of 1 clears the field.
 */
package com.solreren.chat.channel.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.chat.R
import com.solreren.chat.channel.ChannelViewModel
import com.solreren.chat.channel.doctorFilter.DoctorFilterBottomSheet
import com.solreren.chat.core.ChatServiceContract
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular12

/** Channel status values the server filters by (the coach link statuses ChannelFragment routes on), with their labels. */
private val statusOptions = listOf("connected" to R.string.status_connected, "not-initiated" to R.string.status_not_initiated)
/**
 * Each pair is the value sent to the listener and the string resource shown for it. The chip label
 * and the dialog both look values up here, so a value missing from the list shows the default
 * label.
 */
private val genderOptions = listOf("male" to R.string.male, "female" to R.string.female)

/**
 * The channel list: a search field and the status, gender and doctor filters (each sent through the
 * listener, which syncs the channels with them) above the synced channels, sorted by the view
 * model's key with the comparators beside this file. A lost chat connection shows with Reconnect; a
 * channel not yet started offers Start chat; a patient whose only channel waits can go home.
 */
@Composable
fun ChannelListScreen(listener: ChannelListClickListener, viewModel: ChannelViewModel) {
    val channels by viewModel.recentChatList.observeAsState(emptyList())
    val sort by viewModel.timeStampLiveData.observeAsState()
    val loading by viewModel.loadingLiveData.observeAsState()
    val chatState by viewModel.channelLiveData.observeAsState()
    val typing by viewModel.typingLiveData.observeAsState()
    val unread by viewModel.unreadLiveData.observeAsState()
    val message by viewModel.messageLiveData.observeAsState()
    val doctor by viewModel.selectedChannelLiveData.observeAsState()
    // The initial values come from requestId, filterKeyword and channelName as they stand.
    // remember keeps the first value, so later changes to those view-model fields do not reach
    // these states.
    var query by remember { mutableStateOf(viewModel.requestId ?: "") }
    var status by remember { mutableStateOf(viewModel.filterKeyword) }
    var gender by remember { mutableStateOf(viewModel.channelName) }
    var statusDialog by remember { mutableStateOf(false) }
    var genderDialog by remember { mutableStateOf(false) }
    var doctorFilter by remember { mutableStateOf(false) }
    // Re-sorted only when the channel list or the sort key changes. The key "lastMessageCount"
    // sorts by count and then by time stamp; any other key, including null, sorts by time stamp
    // alone.
    val sorted = remember(channels, sort) {
        channels.sortedWith(
            if (sort == "lastMessageCount") ChannelThenByTimeStampComparator(ChannelLastMessageCountComparator())
            else ChannelTimeStampComparator()
        )
    }
    // Back on the fragment turns typing state 2 (a search entered) into 1: the search is cleared.
    LaunchedEffect(typing) {
        // The emptiness check stops a double reset. Emptying the field already writes 1 and sends
        // null to the listener, so when this effect then runs with an empty query it does nothing.
        if (typing == 1 && query.isNotEmpty()) {
            query = ""
            listener.onSearchQueryChanged(null)
        }
    }
    // Apply, clear and dismiss all just hide the sheet. The sheet reaches the listener and view
    // model itself.
    if (doctorFilter) {
        DoctorFilterBottomSheet(
            onDismissRequest = { doctorFilter = false }, channelViewModel = viewModel,
            onApplyClicked = { doctorFilter = false }, onFilterCleared = { doctorFilter = false }, clickListener = listener
        )
    }
    if (statusDialog) {
        // Clear filter arrives here as null, which stores null, unselects the chip and sends null
        // to the listener.
        FilterDialog(statusOptions, status, onDismiss = { statusDialog = false }) {
            status = it
            statusDialog = false
            listener.onFilterStatusChanged(it)
        }
    }
    if (genderDialog) {
        FilterDialog(genderOptions, gender, onDismiss = { genderDialog = false }) {
            gender = it
            genderDialog = false
            listener.onFilterGenderChanged(it)
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        // chatState 4 adds a progress bar above everything. State 2 adds a failure row whose
        // button restarts the chat service; any other value shows neither.
        if (chatState == 4) CustomLinearProgressBar()
        if (chatState == 2) {
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp, 4.dp), verticalAlignment = Alignment.CenterVertically) {
                textRobotoRegular12(stringResource(R.string.chat_connection_failed), modifier = Modifier.weight(1f))
                TextButton(onClick = { ChatServiceContract.INSTANCE.startChatService() }, content = ComposableSingletons.`lambda-13`)
            }
        }
        // A non-empty query sets typing to 2, an empty one sets it to 1. The listener gets null
        // for an empty query rather than an empty string.
        OutlinedTextField(
            value = query,
            onValueChange = {
                query = it
                viewModel.typingLiveData.value = if (it.isEmpty()) 1 else 2
                listener.onSearchQueryChanged(it.ifEmpty { null })
            },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp)
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The chip is selected whenever a status is set. Its label is that status's text, or
            // the default label when status is null or not among statusOptions.
            FilterChip(
                selected = status != null, onClick = { statusDialog = true },
                label = { Text(stringResource(statusOptions.firstOrNull { it.first == status }?.second ?: R.string.filter_status)) },
                leadingIcon = if (status != null) ComposableSingletons.`lambda-1` else null,
                trailingIcon = ComposableSingletons.`lambda-8`
            )
            FilterChip(
                selected = gender != null, onClick = { genderDialog = true },
                label = { Text(stringResource(genderOptions.firstOrNull { it.first == gender }?.second ?: R.string.gender)) },
                leadingIcon = if (gender != null) ComposableSingletons.`lambda-2` else null,
                trailingIcon = ComposableSingletons.`lambda-9`
            )
            // The doctor chip reads the view model's selected channel rather than local state, so
            // only the sheet changes it.
            FilterChip(
                selected = doctor != null, onClick = { doctorFilter = true },
                label = { Text(doctor?.name ?: stringResource(R.string.doctor)) },
                leadingIcon = if (doctor != null) ComposableSingletons.`lambda-4` else null,
                trailingIcon = ComposableSingletons.`lambda-10`
            )
        }
        LazyColumn(modifier = Modifier.weight(1f)) {
            // The empty-state item appears only when loading is 5 and the sorted list is empty.
            // Any other loading value with no channels shows nothing.
            if (loading == 5 && sorted.isEmpty()) item(content = ComposableSingletons.`lambda-20`)
            items(sorted) { channel ->
                // A channel whose link is not started yet is started (connected, then opened) instead of opened.
                val notStarted = channel.coachLinkStatus == "not-initiated"
                // The row click is disabled for a channel not yet started, so only its Start chat
                // button acts on it.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(enabled = !notStarted) { listener.onChannelClicked(channel) }
                        .padding(16.dp, 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        textRobotoMedium14(channel.name ?: "")
                        textRobotoRegular12(if (channel.isTyping == true) stringResource(R.string.typing) else channel.lastMessage ?: "")
                    }
                    // A missing count counts as 0, so it never shows a badge.
                    val count = channel.lastMessageCount ?: 0L
                    if (notStarted) {
                        TextButton(onClick = { listener.onDoctorChannelClicked(channel.patientId, channel) }, content = ComposableSingletons.`lambda-14`)
                    } else if (unread == true && count > 0 && channel.isTyping != true) {
                        Badge { Text(count.toString()) }
                    }
                }
                HorizontalDivider()
            }
        }
        // A patient's only channel that is neither connected nor ready to start: the way back is home.
        if (message == 1) {
            // message is the view model's messageLiveData value; any value other than 1 hides this
            // button.
            TextButton(onClick = { listener.onFilterCleared() }, modifier = Modifier.align(Alignment.CenterHorizontally),
                content = ComposableSingletons.`lambda-15`)
        }
    }
}

/** The options of one filter: picking one applies it, Clear filter removes it, Cancel keeps it. */
@Composable
private fun FilterDialog(options: List<Pair<String, Int>>, selected: String?, onDismiss: () -> Unit, onSelected: (String?) -> Unit) {
    // The confirm slot is a fixed composable. Choices take effect only through onSelected, and
    // Cancel or an outside tap only calls onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = ComposableSingletons.`lambda-21`,
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletons.`lambda-17`) },
        title = ComposableSingletons.`lambda-22`,
        text = {
            Column {
                options.forEach { (value, label) ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onSelected(value) }.padding(vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        textRobotoMedium14(stringResource(label), modifier = Modifier.weight(1f))
                        // The check mark shows only on the row whose value equals selected. With
                        // nothing selected, no row is marked.
                        if (value == selected) ComposableSingletons.`lambda-7`()
                    }
                }
                // Clear filter is disabled while nothing is selected, so it cannot send a second
                // null.
                textRobotoMedium14(
                    stringResource(R.string.clear_filter),
                    modifier = Modifier.align(Alignment.End).clickable(enabled = selected != null) { onSelected(null) }
                )
            }
        }
    )
}
