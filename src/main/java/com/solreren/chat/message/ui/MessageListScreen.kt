package com.solreren.chat.message.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.solreren.base.util.isAudio
import com.solreren.base.util.isImage
import com.solreren.chat.R
import com.solreren.chat.message.MessageFragment
import com.solreren.chat.message.MessageViewModel
import com.solreren.chat.util.ChatUtilities
import com.solreren.repository.common.model.chat.WeCareMessage
import com.solreren.repository.core.model.BoundaryResult
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular12
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

internal fun updateSendPending(sendPending: MutableState<Boolean>, value: Boolean) {
    sendPending.value = value
}

internal fun setImageLoading(loading: MutableState<Boolean>, value: Boolean) {
    loading.value = value
}

internal fun setDecodedPathState(decodedPath: MutableState<String>, value: String) {
    decodedPath.value = value
}

/**
 * One conversation: header (title, subtitle, online icon, help), the stored messages paged from
 * the database (newest at the bottom), the command suggestions for "/" and the input row (text,
 * send, attachment, camera, voice note). Clicks go to the fragment's handler.
 */
@Composable
fun MessageListScreen(handler: MessageFragment.MessageHandler, viewModel: MessageViewModel) {
    val items = remember(viewModel) { viewModel.getMessageFlow() }.collectAsLazyPagingItems()
    val title by viewModel.chatTitle.observeAsState()
    val subtitle by viewModel.chatSubtitle.observeAsState()
    val statusIcon by viewModel.placeholderImage.observeAsState()
    val text by viewModel.textMessage.observeAsState()
    val sendEnabled by viewModel.sendEnabled.observeAsState()
    val showCommands by viewModel.showCommands.observeAsState()
    val recording by viewModel.recordingActive.observeAsState()
    val recordingTime by viewModel.recordingTime.observeAsState()
    val sendPending = remember { mutableStateOf(true) }
    val deleteDialog = remember { mutableStateOf(false) }
    val toDelete = remember { mutableStateOf<WeCareMessage?>(null) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // Nothing stored yet: the fragment fetches the conversation's messages.
    LaunchedEffect(items.loadState.refresh, items.itemCount) {
        if (items.loadState.refresh is LoadState.NotLoading && items.itemCount == 0) {
            viewModel.boundaryResult.value = BoundaryResult(1)
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClick = { handler.onBackPressed() }) { Text("<") }
            statusIcon?.let { Image(painterResource(it), null, Modifier.size(12.dp)) }
            Column(modifier = Modifier.weight(1f).padding(start = 8.dp).clickable { handler.onPatientDetailClicked() }) {
                textRobotoMedium14(title ?: "")
                subtitle?.let { textRobotoRegular12(it) }
            }
            TextButton(onClick = { handler.onHelpClicked() }) { Text("?") }
        }
        HorizontalDivider()
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth().testTag("messageList"),
            state = listState,
            reverseLayout = true
        ) {
            items(count = items.itemCount) { index ->
                val message = items[index] ?: return@items
                // The oldest loaded message reached: older pages are fetched from the conversation.
                if (index == items.itemCount - 1) {
                    LaunchedEffect(message.messageIndex) {
                        MessageIndexUpdater(true, viewModel, message).execute()
                        viewModel.boundaryResult.value = BoundaryResult(3, message)
                    }
                }
                MessageRow(message, index, handler, items, onLongClick = {
                    toDelete.value = message
                    deleteDialog.value = true
                })
            }
        }
        if (showCommands == true) {
            val typed = text?.trim()?.removePrefix("/")?.trim()?.lowercase(Locale.ENGLISH) ?: ""
            Column(modifier = Modifier.fillMaxWidth().testTag("commandList")) {
                viewModel.commands.orEmpty()
                    .filter { it.command.lowercase(Locale.ENGLISH).contains(typed) }
                    .forEach { command ->
                        textRobotoRegular12(
                            "/" + command.command,
                            Modifier.fillMaxWidth().clickable {
                                viewModel.textMessage.value = "/" + command.command
                            }.padding(12.dp, 6.dp)
                        )
                    }
            }
        }
        if (recording == true) {
            textRobotoRegular12("● " + ((recordingTime ?: 0L) / 1000) + " s", Modifier.padding(12.dp, 4.dp))
        }
        Row(modifier = Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { handler.onFilePickerClicked() }) { Text("+") }
            TextButton(onClick = { handler.onCaptureClicked() }) { Text("Cam") }
            OutlinedTextField(
                value = text ?: "",
                onValueChange = {
                    viewModel.textMessage.value = it
                    viewModel.onTextChanged()
                },
                modifier = Modifier.weight(1f).testTag("messageInput")
            )
            if (sendEnabled == true) {
                TextButton(
                    enabled = sendPending.value,
                    onClick = {
                        updateSendPending(sendPending, false)
                        viewModel.sendCurrentText()
                        scope.launch {
                            ScrollListToTop(listState).execute()
                            EnableSendAfterDelay(sendPending).execute()
                        }
                    },
                    modifier = Modifier.testTag("sendButton")
                ) { Text("Send") }
            } else {
                TextButton(
                    onClick = {
                        if (recording == true) handler.onRecordingReleased() else handler.onRecordingStartRequested()
                    },
                    modifier = Modifier.testTag("recordButton")
                ) { Text(if (recording == true) "Stop" else "Mic") }
            }
        }
    }
    toDelete.value?.let { message ->
        DeleteMessageDialog(
            onConfirmClick = { deleteDialog.value = false },
            onDismissClick = { handler.onMessageDeleteClicked(message) },
            weCareMessage = message,
            openDeleteDialog = deleteDialog
        )
    }
}

@Composable
private fun MessageRow(
    message: WeCareMessage,
    index: Int,
    handler: MessageFragment.MessageHandler,
    items: androidx.paging.compose.LazyPagingItems<WeCareMessage>,
    onLongClick: () -> Unit,
) {
    val mine = message.isMyMessage == true
    val loading = remember { mutableStateOf(false) }
    val decodedPath = remember(message.messageId) { mutableStateOf(message.decodedPath ?: "") }
    val attribute = message.attribute
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp, 4.dp),
        horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .background(if (mine) Color(0xFFD7ECFF) else Color(0xFFEEEEEE), RoundedCornerShape(8.dp))
                .combinedClickable(
                    onClick = {
                        val mimeType = attribute?.mimeType
                        when {
                            mimeType == null -> {}
                            ChatUtilities.isWeCareMimeType(attribute) -> handler.onAttachmentClicked(message)
                            mimeType.isAudio() -> handler.onAudioPlayClicked(message, index, null)
                            mimeType.isImage() && File(decodedPath.value).exists() ->
                                handler.onImageClicked(File(decodedPath.value))
                            else -> {
                                setImageLoading(loading, true)
                                handler.onFileDownloadClicked(
                                    message, ShowImageDownloadListener(items, index, loading, decodedPath)
                                )
                            }
                        }
                    },
                    onLongClick = { if (mine) onLongClick() }
                )
                .padding(10.dp)
        ) {
            Column {
                if (attribute?.isDeleted == 1) {
                    textRobotoRegular12("—")
                } else {
                    if (attribute?.mimeType != null) {
                        textRobotoRegular12("[" + attribute.mimeType + (if (loading.value) " …" else "") + "]")
                    }
                    textRobotoMedium14(message.body ?: "")
                }
                textRobotoRegular12(message.time ?: "")
            }
        }
    }
}
