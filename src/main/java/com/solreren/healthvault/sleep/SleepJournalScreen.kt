/*
 * Shows a paged sleep journal with Jetpack Compose: the screen gets a SleepTrackingViewModel,
 * collects its paged SleepData for the given date, and passes the items to a Scaffold whose top
 * bar, add button and list body each branch on whether the session user is a patient. One
 * isHintVisible flag is shared: each composed row sets it to true, and the content reads it to
 * show a header to non-patient users. The list emits one row per item position, then a progress
 * bar, an empty view or nothing, chosen by the refresh load state. Append errors are only logged.
 */
package com.solreren.healthvault.sleep

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.healthvault.R
import com.solreren.healthvault.util.getSleepPatternSummary
import com.solreren.repository.patient.model.SleepData
import com.solreren.theme.*
import com.solreren.theme.ui.kit.*
import com.solreren.healthvault.uicompose.components.showNoDataAvailable

/**
 * The paging items and hint flag are built here and passed down, so the top bar, floating button
 * and list all read the same item snapshot and the same flag.
 */
@Composable
/**
 * This composable function is to display the sleep journal screen
 */
fun SleepJournalScreen(
    onBackClicked: () -> Unit,
    clickAdd: () -> Unit,
    patient: Patient?,
    date: Long?,
) {
    val viewModel: SleepTrackingViewModel = viewModel()
    val pagingItems = viewModel.getSleepDataList(date).collectAsLazyPagingItems()
    // Starts false, so the non-patient header stays hidden until the first row is composed;
    // remember keeps the value across recompositions.
    val isHintVisible = remember { mutableStateOf(false) }

    Log.d("CurrentScreen", "SleepJournalScreen")

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopBarContent(onBackClicked, patient) },
        floatingActionButton = { FloatingAddButton(pagingItems, clickAdd) },
        containerColor = backgroundColor(),
        content = { innerPadding -> SleepJournalContent(pagingItems, clickAdd, isHintVisible, innerPadding) },
    )
}

@Composable
private fun TopBarContent(onBackClicked: () -> Unit, patient: Patient?) {
    // Patients get a titled bar with a back button; other users get a profile bar for the given
    // patient, which may be null.
    if (AccountSession.isPatient()) {
        customTopAppBar(title = stringResource(com.solreren.healthvault.R.string.sleep_journal), onNavigationClick = onBackClicked, showBackButton = true)
    } else {
        customTopAppBarWithProfile(onClick = onBackClicked, patient = patient)
    }
}

@Composable
private fun FloatingAddButton(pagingItems: LazyPagingItems<SleepData>, clickAdd: () -> Unit) {
    // itemSnapshotList.items skips unloaded placeholders, so the button appears only once a real
    // entry is loaded; on an empty list patients get the add button from the empty view instead.
    if (AccountSession.isPatient() && pagingItems.itemSnapshotList.items.isNotEmpty()) {
        FloatingActionButton(
            onClick = { clickAdd() },
            containerColor = accentColor(),
            contentColor = backgroundColor(),
            content = {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = null,
                )
            },
        )
    }
}

@Composable
private fun SleepJournalContent(
    pagingItems: LazyPagingItems<SleepData>,
    clickAdd: () -> Unit,
    isHintVisible: MutableState<Boolean>,
    innerPadding: PaddingValues
) {
    Column(
        modifier = Modifier.padding(innerPadding).fillMaxSize(),
    ) {
        customDivider()
        // The flag is set while rows compose, after this check has run, so the header shows up on
        // a later recomposition.
        if (!AccountSession.isPatient() && isHintVisible.value) {
            textRobotoMedium16(
                stringResource(com.solreren.healthvault.R.string.sleep_journal),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                hintTextColor(),
            )
        }
        // remember keeps the same scroll state across recompositions of this content.
        LazyColumn(modifier = Modifier.fillMaxSize(), state = remember { LazyListState() }) {
            buildSleepList(pagingItems, isHintVisible, clickAdd)
        }
    }
}

private fun LazyListScope.buildSleepList(
    pagingItems: LazyPagingItems<SleepData>,
    isHintVisible: MutableState<Boolean>,
    clickAdd: () -> Unit,
) {
    // itemCount counts every position, including ones not yet loaded, so a row can be asked for an
    // item that is still null.
    items(
        pagingItems.itemCount) { index ->
            SleepDataRow(isHintVisible, pagingItems, index)
        }

    // With refresh Error and no loaded items, patients get the empty view with an add button and
    // other users get a progress bar; if items exist, nothing is added. Loading always adds a
    // progress bar under any existing rows.
    when (pagingItems.loadState.refresh) {
        is LoadState.Error -> {
            if (pagingItems.itemSnapshotList.items.isEmpty()) {
                if (AccountSession.isPatient()) {
                    item { ErrorEmptyView(clickAdd) }
                } else {
                    item(content = { CustomLinearProgressBar() })
                }
            }
        }
        is LoadState.Loading -> { item(content = { CustomLinearProgressBar() }) }
        is LoadState.NotLoading -> {
            // isIdle requires every load, not only refresh, to be finished, so the empty view is
            // not shown while another page is still loading.
            if (pagingItems.itemSnapshotList.items.isEmpty() && pagingItems.loadState.isIdle) {
                if (AccountSession.isPatient()) {
                    item { EmptyStateView(clickAdd) }
                } else {
                    item(content = { showNoDataAvailable(5, null, null) })
                }
            }
        }
    }

    // A failed append is only logged; no error or retry item is added to the list.
    when (val appendState = pagingItems.loadState.append) {
        is LoadState.Error -> Log.d("paginationError", appendState.error.toString())
        else -> {}
    }
}

@Composable
private fun LazyItemScope.SleepDataRow(
    isHintVisible: MutableState<Boolean>,
    pagingItems: LazyPagingItems<SleepData>,
    index: Int
) {
    // Once any entry is shown, the header text becomes visible for non-patient users
    isHintVisible.value = true
    Row(modifier = Modifier) {
        // Reading by index lets the paging library know which position was reached, so it can load
        // more near the end; the result is null for a placeholder.
        val item = pagingItems[index]
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .weight(1f),
        ) {
            item?.formattedDate?.let { textRobotoRegularFont12(it, modifier = Modifier.padding(vertical = 2.dp), primaryTextColor()) }
            textRobotoRegularFont12(item?.weekDay ?: "", modifier = Modifier.padding(vertical = 4.dp), secondaryTextColor())
        }
        // The not-synced icon appears only for a loaded item whose dataSyncStatus is false.
        if (item != null && !item.dataSyncStatus) {
            Image(
                painter = painterResource(id = R.drawable.ic_not_synced),
                contentDescription = stringResource(id = R.string.not_synced),
                modifier = Modifier.padding(top = 16.dp)
            )
        }
        Column(
            modifier = Modifier
                .padding(12.dp)
                .weight(1f),
        ) {
            // An empty formattedHours becomes "--", and a null item or null hours also falls back
            // to "--" below; for example "" shows "--" and "7h 30m" stays as it is.
            val formattedDuration = item?.formattedHours?.ifEmpty { "--" }?.toString()
            textRobotoMedium14(formattedDuration ?: "--", modifier = Modifier.padding(vertical = 2.dp), primaryTextColor())
            textRobotoRegularFont14(getSleepPatternSummary(sleepPatterns = item?.patterns), modifier = Modifier.padding(vertical = 4.dp), primaryTextColor())
        }
    }
    // The divider sits outside the Row, so each entry is followed by exactly one line.
    customDivider()
}

@Composable
private fun LazyItemScope.ErrorEmptyView(clickAdd: () -> Unit) {
    Column(
        modifier = Modifier.padding(top = 160.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Callers reach this view only for patients, so the add button below is always shown with
        // it.
        ListEmptyViewScreen(emptyType = 5, message = stringResource(com.solreren.healthvault.R.string.sleep_journal_empty_title), customTitleRes = com.solreren.healthvault.R.string.sleep_journal_empty_message, iconType = 5)
        if (AccountSession.isPatient()) {
            emptyAddButton( { clickAdd() }, stringResource(com.solreren.healthvault.R.string.add_record))
        }
    }
}

@Composable
private fun LazyItemScope.EmptyStateView(clickAdd: () -> Unit) {
    Column(
        modifier = Modifier.padding(top = 160.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Renders the same content as ErrorEmptyView; it is used when refresh finished with no
        // items, not when it failed.
        ListEmptyViewScreen(emptyType = 5, message = stringResource(com.solreren.healthvault.R.string.sleep_journal_empty_title), customTitleRes = com.solreren.healthvault.R.string.sleep_journal_empty_message, iconType = 5)
        if (AccountSession.isPatient()) {
            emptyAddButton( { clickAdd() }, stringResource(com.solreren.healthvault.R.string.add_record))
        }
    }
}
