/*
 * Draws a conversation from a paging flow of stored messages plus the view model's LiveData for
 * the header, text, commands and recording. Remembered local states control the send button, the
 * open input panel and the delete dialog. Two kinds of boundary result are written to the view
 * model: one when the store is empty and one, with the message, when the oldest loaded row is
 * reached. A send disables the button, sends, then scrolls and re-enables the button in a
 * coroutine. A file row hands its own loading and path states to a download listener, and the
 * setter functions here write such states.
 */
package com.solreren.chat.message.ui

import android.graphics.BitmapFactory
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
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
import com.solreren.videotrim.utils.TrimmerUtils
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

/**
 * Writes the state so any composable reading it recomposes. The send click passes false here to
 * block a second send until re-enabled.
 */
internal fun updateSendPending(sendPending: MutableState<Boolean>, value: Boolean) {
    sendPending.value = value
}

/**
 * The row click sets this to true before asking for a download. The row shows its spinner while
 * the value is true.
 */
internal fun setImageLoading(loading: MutableState<Boolean>, value: Boolean) {
    loading.value = value
}

/**
 * A row's bitmap decode is keyed on this path, so setting a new value makes that row read the file
 * again.
 */
internal fun setDecodedPathState(decodedPath: MutableState<String>, value: String) {
    decodedPath.value = value
}

/** The emoji panel's choices (code points, shown as they are). */
private val emojis = listOf(
    "\uD83D\uDE00", "\uD83D\uDE0A", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE22", "\uD83D\uDE37",
    "\uD83D\uDC4D", "\uD83D\uDC4B", "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83D\uDCAA", "\uD83C\uDF4E"
)

/**
 * One conversation: header (back, online icon, title and subtitle, help), the stored messages paged
 * from the database (newest at the bottom), the command suggestions for "/", the input row (attach,
 * camera, emoji, text, send or voice note) and, while recording, the voice note's time with cancel
 * and send. A long press on one's own deletable message opens its menu. Clicks go to the handler.
 */
@Composable
fun MessageListScreen(handler: MessageFragment.MessageHandler, viewModel: MessageViewModel) {
    // Keyed on the view model so the flow is built once per view model. Building it on every
    // recomposition would restart paging each time.
    val items = remember(viewModel) { viewModel.getMessageFlow() }.collectAsLazyPagingItems()
    val title by viewModel.chatTitle.observeAsState()
    val subtitle by viewModel.chatSubtitle.observeAsState()
    val statusIcon by viewModel.placeholderImage.observeAsState()
    val loading by viewModel.loadingState.observeAsState()
    val text by viewModel.textMessage.observeAsState()
    val sendEnabled by viewModel.sendEnabled.observeAsState()
    val showCommands by viewModel.showCommands.observeAsState()
    val recording by viewModel.recordingActive.observeAsState()
    val recordingTime by viewModel.recordingTime.observeAsState()
    // Starts true, meaning the send button is enabled.
    val sendPending = remember { mutableStateOf(true) }
    // Tracks which input panel is open. The emoji button toggles EMOJI, and the camera sets
    // PICTURE, which hides the emoji panel.
    val selector = remember { mutableStateOf(InputSelector.NONE) }
    val deleteDialog = remember { mutableStateOf(false) }
    // Holds the message last picked for deletion. Once set, the dialog stays composed and
    // deleteDialog alone decides whether it shows.
    val toDelete = remember { mutableStateOf<WeCareMessage?>(null) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // Nothing stored yet: the fragment fetches the conversation's messages.
    LaunchedEffect(items.loadState.refresh, items.itemCount) {
        // Fires only once a refresh has finished with no rows. While the first load is still
        // running, refresh is Loading and nothing is sent; the keys make it check again whenever
        // the count or the refresh state changes.
        if (items.loadState.refresh is LoadState.NotLoading && items.itemCount == 0) {
            viewModel.boundaryResult.value = BoundaryResult(1)
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { handler.onBackPressed() }) {
                Image(painterResource(R.drawable.ic_back), stringResource(R.string.back))
            }
            // Shown only when a drawable id has been published.
            statusIcon?.let { Image(painterResource(it), stringResource(R.string.avatar_badge_description), Modifier.size(12.dp)) }
            Column(modifier = Modifier.weight(1f).padding(start = 8.dp).clickable { handler.onPatientDetailClicked() }) {
                textRobotoMedium14(title ?: "")
                subtitle?.let { textRobotoRegular12(it) }
            }
            IconButton(onClick = { handler.onHelpClicked() }) {
                Image(painterResource(R.drawable.ic_help), stringResource(R.string.help))
            }
        }
        HorizontalDivider()
        if (loading == true) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // reverseLayout puts index 0 at the bottom. The last index is therefore at the top and is
        // the oldest message loaded.
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            state = listState,
            reverseLayout = true
        ) {
            // Reading items[index] also tells paging which position is on screen, which lets it
            // load further pages. A null item is a placeholder, and its row is skipped.
            items(count = items.itemCount) { index ->
                val message = items[index] ?: return@items
                // The oldest loaded message reached: older pages are fetched from the conversation.
                if (index == items.itemCount - 1) {
                    // Keyed on messageIndex, so the effect runs once for each message that becomes
                    // the last row. The index updater finishes before boundary result 3 is posted
                    // with that message.
                    LaunchedEffect(message.messageIndex) {
                        MessageIndexUpdater(true, viewModel, message).execute()
                        viewModel.boundaryResult.value = BoundaryResult(3, message)
                    }
                }
                MessageRow(message, index, handler, viewModel, items, onDelete = {
                    toDelete.value = message
                    deleteDialog.value = true
                })
            }
        }
        if (showCommands == true) {
            // Example: " /Ap " trims to "/Ap", loses the slash to "Ap" and lowercases to "ap",
            // which matches a command such as "Apply". An empty result matches every command.
            // Locale.ENGLISH keeps the case mapping the same on every device locale.
            val typed = text?.trim()?.removePrefix("/")?.trim()?.lowercase(Locale.ENGLISH) ?: ""
            Column(modifier = Modifier.fillMaxWidth()) {
                // A null command list shows no suggestions. Picking one replaces the whole text
                // with "/" plus the command.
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
            Row(modifier = Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // The value is divided by 1000 before formatting, with integer division; for
                // example 65400 becomes 65. A null time shows as 0.
                textRobotoRegular12(
                    TrimmerUtils.formatTimestamp((recordingTime ?: 0L) / 1000),
                    Modifier.weight(1f).padding(start = 12.dp)
                )
                TextButton(onClick = { handler.onRecordingStopRequested() }) { Text(stringResource(R.string.cancel)) }
                TextButton(onClick = { handler.onRecordingReleased() }) { Text(stringResource(R.string.send)) }
            }
        } else {
            Row(modifier = Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { handler.onFilePickerClicked() }) { Text(stringResource(R.string.chat_attach)) }
                // Setting PICTURE before the capture call closes the emoji panel, since that panel
                // shows only for EMOJI.
                IconButton(onClick = {
                    selector.value = InputSelector.PICTURE
                    handler.onCaptureClicked()
                }) {
                    Image(painterResource(R.drawable.ic_camera), stringResource(R.string.camera_label))
                }
                TextButton(onClick = {
                    selector.value = if (selector.value == InputSelector.EMOJI) InputSelector.NONE else InputSelector.EMOJI
                }) { Text(stringResource(R.string.chat_emoji)) }
                // A null text shows as empty. Each edit is written to the view model before
                // onTextChanged runs, so that call sees the new text.
                OutlinedTextField(
                    value = text ?: "",
                    onValueChange = {
                        viewModel.textMessage.value = it
                        viewModel.onTextChanged()
                    },
                    modifier = Modifier.weight(1f)
                )
                // Only true shows Send. A false or null value offers the voice note button
                // instead.
                if (sendEnabled == true) {
                    // The button is disabled first so a quick second tap cannot send twice, and
                    // the emoji panel closes. Scrolling and re-enabling run in order in one
                    // coroutine, so the button comes back only after the scroll helper returns.
                    TextButton(
                        enabled = sendPending.value,
                        onClick = {
                            updateSendPending(sendPending, false)
                            selector.value = InputSelector.NONE
                            viewModel.sendCurrentText()
                            viewModel.onTextChanged()
                            scope.launch {
                                ScrollListToTop(listState).execute()
                                EnableSendAfterDelay(sendPending).execute()
                            }
                        }
                    ) { Text(stringResource(R.string.send)) }
                } else {
                    TextButton(onClick = { handler.onRecordingStartRequested() }) {
                        Text(stringResource(R.string.record_voice_note))
                    }
                }
            }
            // Each emoji is appended to the current text, then onTextChanged runs as it does for
            // typed input.
            if (selector.value == InputSelector.EMOJI) {
                EmojiPanel(onEmoji = {
                    viewModel.textMessage.value = (text ?: "") + it
                    viewModel.onTextChanged()
                })
            }
        }
    }
    // The dialog is composed only after a message has been picked from a row's menu.
    toDelete.value?.let { message ->
        DeleteMessageDialog(
            onConfirmClick = { deleteDialog.value = false },
            onDismissClick = { handler.onMessageDeleteClicked(message) },
            weCareMessage = message,
            openDeleteDialog = deleteDialog
        )
    }
}

/** Emojis add to the text; the sticker tab keeps its panel's place (the app has no stickers). */
@Composable
private fun EmojiPanel(onEmoji: (String) -> Unit) {
    // The tab choice is local to the panel. It starts on EMOJI each time the panel enters
    // composition.
    val tab = remember { mutableStateOf(EmojiStickerSelector.EMOJI) }
    Column(modifier = Modifier.fillMaxWidth()) {
        // selectedTabIndex is the enum ordinal, so the tab order matches the order of
        // EmojiStickerSelector.values().
        TabRow(selectedTabIndex = tab.value.ordinal) {
            EmojiStickerSelector.values().forEach { option ->
                Tab(selected = tab.value == option, onClick = { tab.value = option }, text = {
                    Text(stringResource(if (option == EmojiStickerSelector.EMOJI) R.string.chat_emoji else R.string.chat_stickers))
                })
            }
        }
        Box(modifier = Modifier.fillMaxWidth().height(160.dp)) {
            when (tab.value) {
                // Adaptive fits as many columns of at least 48dp as the width allows; for example,
                // 360dp gives 7 columns, since 360 / 48 is 7.5.
                EmojiStickerSelector.EMOJI -> LazyVerticalGrid(columns = GridCells.Adaptive(48.dp)) {
                    items(emojis) { emoji ->
                        Text(emoji, Modifier.clickable { onEmoji(emoji) }.padding(12.dp))
                    }
                }
                EmojiStickerSelector.STICKER ->
                    androidx.compose.animation.AnimatedVisibility(visible = true, content = UserInputSingletons.animatedContentLambda)
            }
        }
    }
}

/**
 * One bubble per message: own messages sit at the end on a light blue background, others at the
 * start on grey. A click chooses an action from the attachment type, and a long press opens the
 * delete menu only for one's own message that is deletable and not already deleted.
 */
@Composable
private fun MessageRow(
    message: WeCareMessage,
    index: Int,
    handler: MessageFragment.MessageHandler,
    viewModel: MessageViewModel,
    items: LazyPagingItems<WeCareMessage>,
    onDelete: () -> Unit,
) {
    val mine = message.isMyMessage == true
    val loading = remember { mutableStateOf(false) }
    val menu = remember { mutableStateOf(false) }
    // Keyed on the message id and stored path, so a new message or a changed stored path resets
    // it. In between, the download listener can update it for this row.
    val decodedPath = remember(message.messageId, message.decodedPath) { mutableStateOf(message.decodedPath ?: "") }
    val attribute = message.attribute
    val mimeType = attribute?.mimeType
    // A file sent or received (not one of the app's typed attachments): its type label, or the image.
    val isFile = mimeType != null && !ChatUtilities.isWeCareMimeType(attribute)
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp, 4.dp),
        horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .background(if (mine) Color(0xFFD7ECFF) else Color(0xFFEEEEEE), RoundedCornerShape(8.dp))
                .combinedClickable(
                    onClick = {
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
                    onLongClick = {
                        if (mine && message.isDeletePossible == 1 && attribute?.isDeleted != 1) menu.value = true
                    }
                )
                .padding(10.dp)
        ) {
            Column {
                // The deleted notice is checked first, so it replaces the content of any message
                // type.
                if (attribute?.isDeleted == 1) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(painterResource(R.drawable.ic_message_type_deleted), null, Modifier.size(16.dp))
                        textRobotoRegular12(stringResource(R.string.message_deleted))
                    }
                } else if (isFile) {
                    val label = viewModel.getFileTypeLabel(mimeType)
                    // The decode runs again only when the path changes. A non-image type or a
                    // missing file gives null, and the row falls back to the type label.
                    val image = remember(decodedPath.value) {
                        val file = File(decodedPath.value)
                        if (mimeType.isImage() && file.isFile) file.inputStream().use { BitmapFactory.decodeStream(it) } else null
                    }
                    if (image != null) {
                        Image(image.asImageBitmap(), label, Modifier.size(160.dp))
                    } else {
                        textRobotoMedium14(label)
                    }
                    if (loading.value) CircularProgressIndicator(Modifier.size(16.dp))
                } else {
                    textRobotoMedium14(message.body ?: "")
                }
                textRobotoRegular12(message.time ?: "")
            }
            // Choosing the item closes the menu before handing the message up through onDelete.
            DropdownMenu(expanded = menu.value, onDismissRequest = { menu.value = false }) {
                DropdownMenuItem(
                    text = MessageListScreenSingletons.textLambda,
                    leadingIcon = MessageListScreenSingletons.iconLambda,
                    onClick = {
                        menu.value = false
                        onDelete()
                    }
                )
            }
        }
    }
}
