package com.solreren.chat.channel.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Badge
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solreren.chat.channel.ChannelViewModel
import com.solreren.chat.channel.doctorFilter.DoctorFilterBottomSheet
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular12

/**
 * The channel list: a search field (sent through the listener as the channel search) above the
 * synced channels, each with its last message and unread count. A tap opens the channel.
 */
@Composable
fun ChannelListScreen(listener: ChannelListClickListener, viewModel: ChannelViewModel) {
    val channels by viewModel.recentChatList.observeAsState(emptyList())
    var query by remember { mutableStateOf(viewModel.requestId ?: "") }
    var doctorFilter by remember { mutableStateOf(false) }
    if (doctorFilter) {
        DoctorFilterBottomSheet(
            onDismissRequest = { doctorFilter = false }, channelViewModel = viewModel,
            onApplyClicked = { doctorFilter = false }, onFilterCleared = { doctorFilter = false }, clickListener = listener
        )
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = query,
                onValueChange = {
                    query = it
                    listener.onSearchQueryChanged(it.ifEmpty { null })
                },
                singleLine = true,
                modifier = Modifier.weight(1f).padding(16.dp, 8.dp)
            )
            TextButton(onClick = { doctorFilter = true }) { Text("Doctor") }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(channels) { channel ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { listener.onChannelClicked(channel) }.padding(16.dp, 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        textRobotoMedium14(channel.name ?: "")
                        textRobotoRegular12(channel.lastMessage ?: "")
                    }
                    val unread = channel.lastMessageCount ?: 0L
                    if (unread > 0) Badge { Text(unread.toString()) }
                }
                HorizontalDivider()
            }
        }
    }
}
