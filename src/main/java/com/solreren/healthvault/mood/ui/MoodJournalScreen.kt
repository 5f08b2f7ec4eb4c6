/*
 * Shows a paged mood journal for one patient id and lets a patient add entries through a bottom
 * sheet. The view model's paging flow is collected into lazy paging items. Rows are drawn from
 * these items with a date header wherever the date changes, and the refresh load state picks
 * between rows, a progress bar and an empty view. A refresh happens when the view model's loading
 * value turns true or when the sheet closes asking for one. AccountSession.isPatient picks the app
 * bar, whether the add button and section title appear, and which empty view is shown.
 */
package com.solreren.healthvault.mood.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.healthvault.R
import com.solreren.healthvault.mood.MoodJournalFragment
import com.solreren.healthvault.mood.viewmodel.MoodJournalViewModel
import com.solreren.healthvault.mood.viewmodel.MoodTrackViewModel
import com.solreren.theme.dateTextColor
import com.solreren.theme.fabContainerColor
import com.solreren.theme.screenBackgroundColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.ListEmptyViewScreen
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.customTopAppBarWithProfile
import com.solreren.theme.ui.kit.emptyAddButton
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegular14

@Composable
fun MoodJournalScreen(
    eventHandler: MoodJournalFragment.EventHandler,
    patient: Patient?,
    moodPatientId: Long,
    viewModel: MoodJournalViewModel,
    moodTrackViewModel: MoodTrackViewModel,
    showSuccessDialog: (Boolean) -> Unit,
) {
    // The flow for moodPatientId is turned into lazy paging items; calling refresh() on them
    // reloads the list from its paging source.
    val moodPagingItems = viewModel.getMoodList(moodPatientId)
        .collectAsLazyPagingItems()
    // This stays null until the LiveData first emits, so the checks below compare it with true
    // instead of reading it as a Boolean.
    val loading by viewModel.loading.observeAsState()
    val showBottomSheet = remember { mutableStateOf(false) }
    // This starts as true, so the progress bar shows before the first load state is read. It is
    // then set from the load-state branch at the end of the list builder.
    val loadingFlag = remember { mutableStateOf(true) }

    // The effect restarts each time loading changes, but reloads only when the new value is true.
    // A move to false or null does nothing, so each false-to-true change gives one refresh.
    LaunchedEffect(key1 = loading) {
        if (loading == true) {
            moodPagingItems.refresh()
        }
    }
    val listState = rememberLazyListState()
    Scaffold(
        floatingActionButton = {
            if (AccountSession.isPatient && moodPagingItems.itemSnapshotList.items.isNotEmpty()) {
                FloatingActionButton(
                    onClick = { showBottomSheet.value = true },
                    containerColor = fabContainerColor(),
                    contentColor = screenBackgroundColor()
                ) {
                    Icon(Icons.Default.Add, "Floating action button.")
                }
            }
        },
        containerColor = screenBackgroundColor(),
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding),
        ) {
            if (showBottomSheet.value) {
                // This runs each time the sheet enters composition and clears the chosen mood
                // icon, so every new entry starts with none picked. Closing the sheet removes the
                // effect, so reopening runs it again.
                LaunchedEffect(Unit) { moodTrackViewModel.setMoodIcon(null) }
                MoodTrackBottomSheet(
                    moodTrackViewModel = moodTrackViewModel,
                    onDismiss = { refreshList ->
                        showBottomSheet.value = false
                        if (refreshList) {
                            moodPagingItems.refresh()
                        }
                    },
                    showSuccessDialogue = showSuccessDialog
                )
            }
            // Patients get a titled bar with a back button, and others get a bar built from the
            // patient, which may be null. Both send taps to onJournalClicked.
            if (AccountSession.isPatient) {
                customTopAppBar(
                    title = stringResource(R.string.D4),
                    onNavigationClick = { eventHandler.onJournalClicked() },
                    showBackButton = true
                )
            } else {
                customTopAppBarWithProfile(
                    onClick = { eventHandler.onJournalClicked() },
                    patient = patient
                )
            }
            // The bar below the app bar is either the progress indicator or a plain divider,
            // depending on the flag set by the load-state branch.
            if (loadingFlag.value) {
                CustomLinearProgressBar()
            } else {
                customDivider()
            }
            // Non-patients see the profile bar instead of a titled one, so the title is drawn here
            // as text.
            if (!AccountSession.isPatient) {
                textRobotoMedium16(
                    text = stringResource(R.string.D4),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    color = secondaryTextColor()
                )
            }
            LazyColumn(state = listState) {
                // itemCount includes placeholders for pages not yet loaded. Reading an index
                // returns null for those placeholders and also tells paging which position is
                // being shown, so it can load more.
                items(moodPagingItems.itemCount) { index ->
                    val moodItem = moodPagingItems[index]
                    // Index 0 gives false, so the first row always gets a header. Otherwise the
                    // result is null when the previous item or its date is null, and then no
                    // header is drawn. With dates A, A, B, headers appear at indexes 0 and 2.
                    val sameDateWithPreviousItem: Boolean? = if (index == 0) false else {
                        moodPagingItems[index - 1]?.formattedDate?.equals(moodItem?.formattedDate)
                    }
                    // The date header is shown only where the day changes
                    if (sameDateWithPreviousItem == false) {
                        // A header also needs the current item's own date; items without one get
                        // no header.
                        moodItem?.formattedDate?.let {
                            textRobotoMedium16(
                                text = it, modifier = Modifier.padding(
                                    start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp
                                ),
                                color = dateTextColor()
                            )
                        }
                    }
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null placeholder leaves this row empty, so it keeps only its padding.
                        if (moodItem != null) {
                            // The weight lets the icon and feeling take the spare width, which
                            // pushes the sync image and the time to the end of the row.
                            Row(
                                modifier = Modifier.weight(1f),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // moodIcon must be a non-null drawable resource id here, because
                                // the !! throws otherwise.
                                val icon = painterResource(
                                    id = moodItem.moodIcon!!
                                )
                                Image(
                                    painter = icon,
                                    contentDescription = stringResource(R.string.D4),
                                    modifier = Modifier
                                        .width(35.dp)
                                        .height(35.dp)
                                )
                                // The feeling text is optional. Its 40dp end padding keeps a gap
                                // before the trailing items.
                                moodItem.moodFeeling?.let { feeling ->
                                    textRobotoRegular14(
                                        text = feeling,
                                        modifier = Modifier.padding(
                                            start = 16.dp,
                                            end = 40.dp
                                        )
                                    )
                                }
                            }
                            // This image appears only on entries whose dataSyncStatus is false.
                            if (!moodItem.dataSyncStatus) {
                                Image(
                                    painterResource(R.drawable.N3),
                                    stringResource(R.string.S3),
                                    modifier = Modifier.padding(end = 6.dp)
                                )
                            }
                            moodItem.formattedTime?.let {
                                textRobotoRegular12(text = it, modifier = Modifier.wrapContentSize())
                            }
                        }
                    }
                    // A divider follows an entry only when its divValue is true; placeholders
                    // never get one.
                    if (moodItem?.divValue == true)
                        customDivider()
                }

                // This branch runs each time the lazy list content is built. It changes the
                // progress flag and adds at most one empty-view item after the rows.
                moodPagingItems.apply {
                    when {
                        // On a refresh error, the empty view appears only if nothing is loaded.
                        // Entries that are already loaded stay on screen.
                        loadState.refresh is LoadState.Error -> {
                            loadingFlag.value = false
                            if (itemSnapshotList.items.isEmpty()) {
                                if (AccountSession.isPatient) {
                                    // The patient empty view includes an add button that opens the
                                    // same sheet as the floating button.
                                    item {
                                        Column(
                                            modifier = Modifier.padding(top = 160.dp),
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            ListEmptyViewScreen(
                                                emptyType = 5,
                                                message = stringResource(id = R.string.B4),
                                                customTitleRes = R.string.u7,
                                                iconType = 0
                                            )
                                            emptyAddButton(
                                                onClick = { showBottomSheet.value = true },
                                                text = stringResource(id = R.string.t)
                                            )
                                        }
                                    }
                                } else {
                                    // The non-patient empty view uses a different title and has no
                                    // add button.
                                    item {
                                        ListEmptyViewScreen(
                                            emptyType = 5,
                                            message = stringResource(id = R.string.B4),
                                            customTitleRes = R.string.Y4,
                                            iconType = 0,
                                        )
                                    }
                                }
                            }
                        }

                        // While a refresh runs, no empty view is added, so it does not flash up
                        // during a reload.
                        loadState.refresh is LoadState.Loading -> {
                            loadingFlag.value = true
                        }

                        else -> {
                            // This covers a refresh that is not loading. The empty view needs both
                            // an empty list and isIdle, so it waits until no load of any kind is
                            // running.
                            loadingFlag.value = false
                            if (itemSnapshotList.items.isEmpty() &&
                                moodPagingItems.loadState.isIdle
                            ) {
                                if (AccountSession.isPatient) {
                                    item {
                                        Column(
                                            modifier = Modifier.padding(top = 160.dp),
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            ListEmptyViewScreen(
                                                emptyType = 5,
                                                message = stringResource(id = R.string.B4),
                                                customTitleRes = R.string.u7,
                                                iconType = 0
                                            )
                                            emptyAddButton(
                                                onClick = {
                                                    showBottomSheet.value = true
                                                },
                                                text = stringResource(id = R.string.t)
                                            )
                                        }
                                    }
                                } else {
                                    // As in the error branch, non-patients get the empty view
                                    // without an add button.
                                    item {
                                        ListEmptyViewScreen(
                                            emptyType = 5,
                                            message = stringResource(id = R.string.B4),
                                            customTitleRes = R.string.Y4,
                                            iconType = 0
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
