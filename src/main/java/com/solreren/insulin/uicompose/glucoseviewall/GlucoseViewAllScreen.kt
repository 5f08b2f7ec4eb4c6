/*
 * Builds a paged glucose history screen for one patient: a view model made from the patient id
 * supplies paged entries, and a lazy list draws them as rows grouped under date headers. Each row
 * shows the time with a dosage icon, the meal text with a source icon and the reading, an optional
 * sync mark, and the glucose type with its units, followed by an optional remarks card that can
 * expand when its text runs past two lines. Back, add and row taps go to the fragment's event
 * handler, and add and row taps only act in a patient session. Below the rows, the refresh load
 * state adds a loading row, an error with retry, or an empty-state item.
 */
package com.solreren.insulin.uicompose.glucoseviewall

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.solreren.base.model.GlucoseListData
import com.solreren.base.session.AccountSession
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseIsoDate
import com.solreren.insulin.R
import com.solreren.insulin.fragments.history.GlucoseHistoryViewAllFragment
import com.solreren.insulin.uicompose.components.HistorySubItem
import com.solreren.insulin.uicompose.components.NoDataAvailableGraph
import com.solreren.insulin.viewmodel.GlucoseHistoryViewAllViewModel
import com.solreren.insulin.viewmodel.GlucoseViewAllModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import com.solreren.theme.cardContainerColor
import com.solreren.theme.fabContainerColor
import com.solreren.theme.glucoseTextColor
import com.solreren.theme.remarksTextColor
import com.solreren.theme.scaffoldContainerColor
import com.solreren.theme.ui.kit.customButton
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.textRobotoMedium14

import java.util.Date

/**
 * Screen entry point; the patient id picks the view model through its factory, so the paged data
 * is scoped to that patient.
 */
@Composable
fun GlucoseViewAllScreen(
    patientId: Long,
    eventHandler: GlucoseHistoryViewAllFragment.EventHandler,
) {
    val viewModel: GlucoseHistoryViewAllViewModel = viewModel(factory = GlucoseViewAllModelFactory(patientId))
    // Collecting the paging flow here gives the list its item count and load states, and reading
    // an index through it signals the pager which pages are needed.
    val dataItems = viewModel.glucoseTestData.collectAsLazyPagingItems()
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = { GlucoseViewAllTopBar(eventHandler) },
        floatingActionButton = {
            GlucoseViewAllFab(eventHandler)
        },
        containerColor = scaffoldContainerColor()
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            customDivider()
            val state = rememberLazyListState()
            LazyColumn(
                modifier = Modifier,
                state = state,
            ) {
                // Rows are added by position with no key, so any remembered state inside a row
                // follows its index in the list.
                items(dataItems.itemCount) { index ->
                    // The date header is shown only when the day changes from the previous entry
                    var shouldShowDate = true
                    // Index 0 always gets a header; later rows compare their parsed date with the
                    // previous row's, so entries from the same day fall under one header.
                    if (index != 0) {
                        val previousTestDate: Date? =
                            dataItems[index - 1]?.dateTime?.let { it.parseIsoDate() }
                        // A previous row that is not loaded yet or has no parsable date hides the
                        // header, for example when row 4 is a placeholder and row 5 has data.
                        if (previousTestDate != null) {
                            val currentTestDate: Date? =
                                dataItems[index]?.dateTime?.let { it.parseIsoDate() }
                            shouldShowDate = !previousTestDate.isSameDay(currentTestDate)
                        } else {
                            shouldShowDate = false
                        }
                    }
                    // A placeholder (null) item draws nothing, so it neither takes up space nor
                    // shows a header.
                    dataItems[index]?.let { GlucoseHistoryList(it, shouldShowDate, eventHandler) }
                }

                // Only the refresh state is checked, so the extra rows below reflect the initial
                // or reloaded fetch, not appends at the end of the list.
                when (dataItems.loadState.refresh) {
                    is LoadState.Loading -> {
                        // During a refresh this item is added after any rows that are already
                        // present, not in their place.
                        item {
                            ComposableSingletonsGlucoseViewAllScreenKt.progressItemContent(this)
                        }
                    }

                    is LoadState.Error -> {
                        // A failed refresh with no rows to show says so, with a button that loads
                        // again.
                        if (dataItems.itemSnapshotList.items.isEmpty()) {
                            item {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    NoDataAvailableGraph(text = stringResource(R.string.generic_error_message))
                                    customButton(text = stringResource(R.string.try_again), onClick = { dataItems.retry() })
                                }
                            }
                        }
                    }

                    else -> {
                        // When loading is not running and has not failed, an empty snapshot means
                        // the source had no entries, so the no-data item is shown.
                        if (dataItems.itemSnapshotList.items.isEmpty()) {
                            item {
                                ComposableSingletonsGlucoseViewAllScreenKt.noDataItemContent(this)
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun GlucoseViewAllTopBar(eventHandler: GlucoseHistoryViewAllFragment.EventHandler) {
    customTopAppBar(
        title = stringResource(id = R.string.glucose_history),
        onNavigationClick = { eventHandler.onBackClick() },
        showBackButton = true)
}

/**
 * Only a patient session gets the add button; any other session has no floating action button at
 * all.
 */
@Composable
private fun GlucoseViewAllFab(eventHandler: GlucoseHistoryViewAllFragment.EventHandler) {
    if (AccountSession.isPatient()) {
        FloatingActionButton(
            onClick = {
                eventHandler.onAddClick()
            },
            modifier = Modifier
                .padding(bottom = 8.dp),
            containerColor = fabContainerColor(),
            contentColor = scaffoldContainerColor()
        ) {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null
            )
        }
    }
}

/**
 * Draws one history entry: either a date header or a divider above it, then the value row and,
 * when remarks exist, the remarks card.
 */
@Composable
fun GlucoseHistoryList(
    data: GlucoseListData?,
    shouldShowDate: Boolean?,
    eventHandler: GlucoseHistoryViewAllFragment.EventHandler
) {
    // Whether the remarks are fully expanded; it starts collapsed and lasts only while this row
    // stays composed.
    var showRemark by remember { mutableStateOf(false) }
    // A null shouldShowDate counts as false, so such an entry gets a divider instead of a header.
    if (shouldShowDate == true) {
        data?.formattedDate?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, bottom = 4.dp),
                color = glucoseTextColor(),
                fontSize = 14.sp,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    } else {
        customDivider()
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .clickable {
                    // The row reacts to taps in every session, but only a patient session forwards
                    // the tapped entry to the handler.
                    if (AccountSession.isPatient()) {
                        eventHandler.onItemClick(data)
                    }
                }
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            HistorySubItem(
                Modifier.weight(1f),
                data?.time
            ) { DosageImage(data) }

            // The source string picks the icon: "device" and "lab-test" get their own drawables,
            // and any other value, or null, gets no icon.
            HistorySubItem(
                Modifier.weight(1f),
                data?.mealText,
                when (data?.source) {
                    "device" -> R.drawable.ic_device
                    "lab-test" -> R.drawable.ic_lab_test
                    else -> null
                }
            ) { GlucoseValueRow(data) }
            // The padded box stays in the row even when no sync icon is drawn, so the third column
            // keeps the same position on every row.
            Box(modifier = Modifier.padding(end = 8.dp)) {
                if (data?.dataSyncStatus == true) {
                    Image(
                        painter = painterResource(R.drawable.ic_sync),
                        contentDescription = stringResource(R.string.sync_status),
                    )
                }
            }
            HistorySubItem(
                Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                data?.glucoseType
            ) { GlucoseUnitsText(data) }

        }

        val remarks = data?.remarks
        // Both null and empty remarks skip the whole card, including the measuring work below.
        if (!remarks.isNullOrEmpty()) {
            var isOverflowing by remember { mutableStateOf(false) }
            val textMeasurer = rememberTextMeasurer()
            val density = LocalDensity.current
            val configuration = LocalConfiguration.current
            val remarkStyle = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
            // For example, a 360 dp wide screen leaves 360 - 68 = 292 dp, which is 584 px at
            // density 2.0; on very narrow screens the width is clamped to 0, never negative.
            val screenWidthPx = with(density) {
                // The remarks are measured against the width left inside the card, after the
                // card's start padding, its inner padding and the toggle icon, in the remark style.
                (configuration.screenWidthDp.dp - 16.dp - 24.dp - 28.dp).toPx().toInt()
                    .coerceAtLeast(0)
            }

            // Measure the remarks to decide whether the expand toggle is needed
            LaunchedEffect(remarks, screenWidthPx) {
                // The text is read again from data, which matches the remarks key that restarts
                // this effect.
                val text = data?.remarks ?: ""
                val measured = textMeasurer.measure(
                    text = AnnotatedString(text),
                    style = remarkStyle,
                    constraints = Constraints(maxWidth = screenWidthPx)
                )
                // Three or more lines at the measured width means two-line clipping would hide
                // text, so the toggle is needed; exactly two lines fit and show no toggle.
                isOverflowing = measured.lineCount > 2
            }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, bottom = 12.dp),
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(containerColor = cardContainerColor()),
                border = BorderStroke(0.dp, Color.Transparent)
            ) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The text uses the same 14 sp body style that was measured, so the line
                        // count above agrees with what is drawn here.
                        Text(
                            text = remarks,
                            modifier = Modifier
                                .weight(1f),
                            color = remarksTextColor(),
                            fontSize = 14.sp,
                            style = MaterialTheme.typography.bodyMedium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (showRemark) Int.MAX_VALUE else 2,
                        )
                        // isOverflowing starts false and is only set once the effect has run, so
                        // the toggle can appear one frame after the card does.
                        if (isOverflowing) {
                            // Tapping flips the expanded state, and the drawable follows it: a
                            // collapse icon while expanded and an expand icon while collapsed.
                            Icon(
                                modifier = Modifier
                                    .clickable { showRemark = showRemark.not() }
                                    .padding(start = 8.dp)
                                    .size(20.dp),
                                painter = painterResource(
                                    id = if (showRemark)
                                        R.drawable.ic_collapse
                                    else R.drawable.ic_expand
                                ),
                                contentDescription = "toggle remarks"
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the entry's dosage image as a 24 dp square when the entry has a drawable resource for it,
 * and nothing otherwise.
 */
@Composable
private fun RowScope.DosageImage(data: GlucoseListData?) {
    data?.dosageImage?.let {
        Image(
            painter = painterResource(it),
            contentDescription = stringResource(R.string.dosage_image),
            modifier = Modifier
                .padding(top = 12.dp)
                .width(24.dp)
                .height(24.dp),
        )
    }
}

@Composable
private fun GlucoseValueRow(data: GlucoseListData?) {
    // The min/max marker comes before the reading, with a 4 dp gap; either part can be missing on
    // its own.
    Row(
        modifier = Modifier.padding(top = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        data?.minMaxImage?.let {
            Image(
                painter = painterResource(it),
                contentDescription = stringResource(R.string.min_max_image)
            )
        }
        data?.glucoseValue?.let {
            // The reading is limited to a single line so it cannot push the row taller inside its
            // weighted column.
            textRobotoMedium14(
                text = it,
                Modifier.padding(start = 4.dp),
                color = glucoseTextColor(),
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun GlucoseUnitsText(data: GlucoseListData?) {
    // Missing units draw nothing, which leaves the third column holding only the glucose type
    // label.
    data?.glucoseUnits?.let {
        textRobotoMedium14(
            text = it,
            Modifier.padding(top = 12.dp),
            color = glucoseTextColor(),
        )
    }
}
