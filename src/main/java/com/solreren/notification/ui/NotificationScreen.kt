/*
 * Shows a back bar above a lazily paged list of notifications collected from the view model's
 * paging flow. The list picks one of four states from the first-load status and the item count: a
 * loader, an error placeholder, an empty placeholder or the rows. Each row reads its item by
 * index, which lets paging fetch more pages as the user scrolls.
 */
package com.solreren.notification.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.solreren.notification.R
import com.solreren.repository.common.model.Notification
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular12
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

/**
 * The notification list, paged from the server through NotificationViewModel. A date header
 * stands above each item whose showDate is set; a tap hands the notification to the fragment.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun NotificationScreen(
    onBackClick: () -> Unit,
    onNotificationClick: (Notification) -> Unit,
    viewModel: NotificationViewModel = viewModel()
) {
    // remember keeps the same flow across recompositions, so collection is not restarted; the cast
    // makes the view model's flow a flow of Notification pages.
    val items = remember { viewModel.pagedNotifications as Flow<PagingData<Notification>> }.collectAsLazyPagingItems()
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            textRobotoMedium16(stringResource(R.string.notification_screen_title))
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            when {
                // The loader appears only while nothing has loaded; a refresh with rows already on
                // screen keeps showing those rows.
                items.loadState.refresh is LoadState.Loading && items.itemCount == 0 ->
                    item(content = NotificationScreenSingletons.loadingLambda)
                // A failed refresh with earlier items still present keeps the old rows rather than
                // showing the placeholder.
                items.loadState.refresh is LoadState.Error && items.itemCount == 0 ->
                    item(content = NotificationScreenSingletons.emptyStateLambda)
                // Reached once the refresh has finished with zero items.
                items.itemCount == 0 ->
                    item(content = NotificationScreenSingletons.noDataLambda)
                else -> items(items.itemCount) { index ->
                    val notification = items[index] ?: return@items
                    if (notification.showDate) {
                        textRobotoRegular12(notification.formattedDate ?: "", Modifier.padding(16.dp, 8.dp))
                    }
                    Column(modifier = Modifier.fillMaxWidth()
                        .clickable { onNotificationClick(notification) }
                        .padding(16.dp, 8.dp)) {
                        // Prefers the spanned message as plain text, then the raw message, then an
                        // empty string.
                        textRobotoMedium14(notification.data?.spannedMessage?.toString() ?: notification.data?.message ?: "")
                        textRobotoRegular12(notification.time ?: "")
                    }
                    // One divider follows each drawn notification, including the last.
                    HorizontalDivider()
                }
            }
        }
    }
}
