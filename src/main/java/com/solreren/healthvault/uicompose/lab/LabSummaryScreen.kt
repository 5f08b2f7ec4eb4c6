/*
 * Renders the lab test summary screen from the state of a LabTestsViewModel. Six LiveData streams
 * are observed as Compose state and passed to the top bar, the floating action button and the
 * body. Two locally remembered flags are shared between those parts: one opens the add-report
 * dialog and the other overlays a no-data view. The integer loading state chooses what is drawn: 2
 * swaps the divider for a progress bar, 7 shows the two-column card grid and the button, and 5
 * shows an empty view. Tapping a card passes its summary model to the caller's callback.
 */
package com.solreren.healthvault.uicompose.lab

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.util.formatDisplayDate
import com.solreren.base.util.parseIsoDate
import androidx.compose.material.icons.filled.Add
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.tests.LabTestsFragment
import com.solreren.healthvault.lab.tests.LabTestsViewModel
import com.solreren.healthvault.uicompose.components.WarningCard
import com.solreren.base.model.LabTestModel
import com.solreren.healthvault.uicompose.utils.getCategoryIcon
import com.solreren.healthvault.uicompose.utils.getLabCategoryName
import com.solreren.repository.patient.model.LabTestsSummaryModel
import com.solreren.theme.colorBackground
import com.solreren.theme.colorDivider
import com.solreren.theme.colorPrimary
import com.solreren.theme.colorSurface
import com.solreren.theme.colorTextPrimary
import com.solreren.theme.colorTextSecondary
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.ListEmptyViewScreen
import com.solreren.theme.ui.kit.NoDataAvailable
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.customTopAppBarWithProfile
import com.solreren.theme.ui.kit.emptyAddButton
import com.solreren.theme.ui.kit.textRobotoMedium16

@Composable
internal fun LabSummaryScreen(
    labReportsViewModel: LabTestsViewModel,
    eventHandler: LabTestsFragment.EventHandler,
    onLabReportClicked: (LabTestsSummaryModel, Boolean) -> Unit
) {
    // Each observeAsState call starts from the LiveData's current value, so these states hold null
    // until the view model has posted something.
    val patientData = labReportsViewModel.patientData.observeAsState()
    val loadingState = labReportsViewModel.loadingState.observeAsState()
    val isPatient = labReportsViewModel.isPatient.observeAsState()
    val labTestSummaries = labReportsViewModel.labTestSummaries.observeAsState()
    val errorEvent = labReportsViewModel.errorEvent.observeAsState()
    val masterList = labReportsViewModel.masterList.observeAsState()

    // The flag is kept with remember, so it outlives recompositions but is reset when the
    // composition is recreated. It is opened by the floating button or the empty-view add button
    // and closed by the dialog's dismiss callback.
    val reportDialogShown = remember { mutableStateOf(false) }
    // Written by LabSummaryContent during composition and read there to decide whether the no-data
    // overlay is drawn above the body.
    val emptyStateVisible = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            LabSummaryTopBar(
                model = labReportsViewModel,
                step = loadingState,
                handler = eventHandler,
                patient = patientData
            )
        },
        floatingActionButton = {
            LabSummaryFab(step = loadingState, isPatient = isPatient, reportDialogShown = reportDialogShown)
        },
        containerColor = colorBackground(),
        content = { padding ->
            LabSummaryContent(
                step = loadingState,
                isPatient = isPatient,
                summaryList = labTestSummaries,
                onLabReportClicked = onLabReportClicked,
                emptyStateVisible = emptyStateVisible,
                dialogOpen = reportDialogShown,
                emptyMessage = errorEvent,
                paddingValues = padding
            )
        }
    )

    // Null entries are filtered out of the master list; a null master list gives null, which also
    // keeps the dialog closed.
    val tests = masterList.getTestsList()
    // The dialog needs both the open flag and at least one non-null test. If the flag is set while
    // the list is empty, nothing shows, but the flag stays true until the list fills.
    if (reportDialogShown.isReportDialogShown() && !tests.isNullOrEmpty()) {
        // This post runs on every composition pass in which the dialog is shown, not only once
        // when it opens.
        labReportsViewModel.labReportState.postValue(false)
        LabTestDialogue(
            onDismissRequest = { reportDialogShown.closeDialog() },
            labReportsViewModel = labReportsViewModel,
            list = tests
        )
    }
}

@Composable
private fun LabSummaryTopBar(
    model: LabTestsViewModel,
    step: State<Int?>,
    handler: LabTestsFragment.EventHandler,
    patient: State<Patient?>
) {
    Column {
        // The global session flag picks the bar style here, while the floating button and warning
        // card use the view model's isPatient stream instead. Both bar variants call
        // showStatusDialog when their navigation or profile area is clicked.
        if (AccountSession.isPatient) {
            customTopAppBar(
                thirdActionContent = {},
                secondActionContent = {},
                firstActionContent = {
                    Image(
                        painter = painterResource(R.drawable.ic_help),
                        contentDescription = stringResource(R.string.help),
                        modifier = Modifier
                            .clickable { handler.onHelpClicked() }
                            .size(48.dp)
                            .padding(8.dp),
                        contentScale = ContentScale.Fit
                    )
                },
                title = stringResource(R.string.lab_tests_title),
                onNavigationClick = { model.showStatusDialog() }
            )
        } else {
            customTopAppBarWithProfile(
                patient = patient.getPatient(),
                onClick = { model.showStatusDialog() }
            )
        }

        // A loading state of 2 replaces the divider with an indeterminate bar. A null state still
        // shows the divider, because null is not equal to 2.
        if (step.value != 2) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = colorDivider()
            )
        } else {
            CustomLinearProgressBar()
        }
    }
}

@Composable
private fun LabSummaryFab(
    step: State<Int?>,
    isPatient: State<Boolean?>,
    reportDialogShown: MutableState<Boolean>
) {
    // The button appears only when the loading state is exactly 7 and the view model reports a
    // patient. A null in either value hides it.
    if (step.value == 7 && isPatient.value == true) {
        FloatingActionButton(
            onClick = { reportDialogShown.onFabClick() },
            containerColor = colorPrimary(),
            contentColor = colorBackground(),
            content = { renderAddIcon() }
        )
    }
}

@Composable
private fun LabSummaryContent(
    step: State<Int?>,
    isPatient: State<Boolean?>,
    summaryList: State<List<LabTestsSummaryModel>?>,
    onLabReportClicked: (LabTestsSummaryModel, Boolean) -> Unit,
    emptyStateVisible: MutableState<Boolean>,
    dialogOpen: MutableState<Boolean>,
    emptyMessage: State<String?>,
    paddingValues: PaddingValues
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The branches also maintain emptyStateVisible. State 7 clears it, state 5 leaves it
            // unchanged, and any other non-null state except 2 sets it. For example, going from 3
            // to 2 keeps the overlay from state 3, while going from 3 to 7 removes it.
            when (step.value) {
                7 -> {
                    // Writing the flag during composition triggers another recomposition only when
                    // the stored value actually changes.
                    emptyStateVisible.setEmptyStateVisible(false)
                    if (isPatient.value == true) {
                        WarningCard()
                    }
                    // The section title is drawn only for non-patient sessions, whose top bar
                    // shows a profile instead of the screen title.
                    if (!AccountSession.isPatient) {
                        textRobotoMedium16(
                            text = stringResource(id = R.string.lab_tests_title),
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                            color = colorTextPrimary()
                        )
                    }
                    // The grid is fixed at two columns. Its 4dp spacing adds to the 10dp padding
                    // each card sets on itself.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.padding(8.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        LabGridContent(summaryList, onLabReportClicked)
                    }
                }
                5 -> {
                    Column {
                        if (AccountSession.isPatient) {
                            ListEmptyViewScreen(
                                emptyType = 5,
                                iconType = 5,
                                message = stringResource(id = R.string.empty_lab_tests_message),
                                customTitleRes = R.string.empty_lab_tests_description,
                                action = { EmptyViewContent(dialogOpen) }
                            )
                        } else {
                            // Non-patient sessions get the plain no-data view with no message and
                            // no add action.
                            NoDataAvailable(5, null)
                        }
                    }
                }
                else -> {
                    // A null state skips this update, so the flag keeps whatever value it had
                    // before.
                    step.value?.let {
                        if (it != 2) {
                            emptyStateVisible.setEmptyStateVisible(true)
                        }
                    }
                }
            }
        }
        // The overlay is drawn after the padded column inside the same Box, so it is stacked on
        // top of that column. It receives the raw loading state and the latest error text, which
        // may be null.
        if (emptyStateVisible.isEmptyStateShown()) {
            NoDataAvailable(step.value, message = emptyMessage.getEmptyMessage())
        }
    }
}

@Composable
private fun EmptyViewContent(dialogOpen: MutableState<Boolean>) {
    // The add button is shown only for patient sessions, which is also the only branch that calls
    // this function.
    if (AccountSession.isPatient) {
        emptyAddButton(
            onClick = { dialogOpen.onAddButtonClick() },
            text = stringResource(R.string.add)
        )
    }
}

/**
 * This builds grid items inside the LazyVerticalGrid block rather than emitting UI directly, so it
 * can only be called from a LazyGridScope.
 */
private fun LazyGridScope.LabGridContent(
    summaryList: State<List<LabTestsSummaryModel>?>,
    onLabReportClicked: (LabTestsSummaryModel, Boolean) -> Unit
) {
    val list = summaryList.getSummaryList()
    // A null or empty summary list adds no items, so the grid stays blank and no empty view is
    // shown from here.
    if (!list.isNullOrEmpty()) {
        // Items are keyed by position, so each card closes over the model at its index when the
        // grid is built.
        items(list.size) { index ->
            val labTest = list[index]
            // A null lookupKey leaves both the title and the icon null, and TestsCards then drops
            // those rows. The click always passes true as the second argument.
            TestsCards(
                title = labTest.lookupKey?.let { getLabCategoryName(it) },
                icon = labTest.lookupKey?.let { getCategoryIcon(it) },
                date = labTest.createdAt.formatDisplayDate(),
                onLabReportClicked = { onLabReportClicked(labTest, true) }
            )
        }
    }
}

// --- Lambda / extension helpers ---

private fun MutableState<Boolean>.onFabClick() { setDialogOpen(true) }
/**
 * This behaves the same as onFabClick; both entry points open the same dialog flag.
 */
private fun MutableState<Boolean>.onAddButtonClick() { setDialogOpen(true) }
private fun MutableState<Boolean>.closeDialog() { setDialogOpen(false) }
private fun MutableState<Boolean>.isReportDialogShown(): Boolean { return value }
private fun MutableState<Boolean>.setDialogOpen(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.isEmptyStateShown(): Boolean { return value }
private fun MutableState<Boolean>.setEmptyStateVisible(value: Boolean) { this.value = value }

private fun State<String?>.getEmptyMessage(): String? { return value }

private fun State<List<LabTestsSummaryModel>?>.getSummaryList(): List<LabTestsSummaryModel>? { return value }

private fun State<Patient?>.getPatient(): Patient? { return value }

/**
 * Returns null when the state is null. A list of only null entries becomes empty, and the dialog
 * check treats that the same as null.
 */
private fun State<List<LabTestModel?>?>.getTestsList(): List<LabTestModel>? { return value?.filterNotNull() }

/**
 * Draws one summary card whose whole width is clickable. The icon, title and date rows are each
 * emitted only when their value is non-null, so a card with all three null shows nothing but its
 * container.
 */
@Composable
fun TestsCards(
    title: String?,
    icon: Int?,
    date: String?,
    onLabReportClicked: () -> Unit
) {
    Card(
        modifier = Modifier.padding(10.dp),
        colors = CardDefaults.cardColors(containerColor = colorSurface())
    ) {
        // The clickable modifier is placed before fillMaxWidth, so the touch target covers the
        // full card width and not just the text column.
        Box(
            modifier = Modifier
                .clickable { onLabReportClicked.onClick() }
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Center
            ) {
                if (icon != null) {
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = stringResource(R.string.lab_tests_title),
                        modifier = Modifier.padding(top = 18.dp)
                    )
                }
                if (title != null) {
                    Column(
                        modifier = Modifier.wrapContentWidth(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The title is capped at two lines, and its 28dp top padding sets it apart
                        // from the icon above.
                        Text(
                            text = title,
                            modifier = Modifier.padding(top = 28.dp, end = 16.dp),
                            color = colorTextPrimary(),
                            fontSize = 16.sp,
                            maxLines = 2,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
                if (date != null) {
                    // The 20dp bottom padding on the date gives the card its lower margin. Without
                    // a date, the card ends directly under the title.
                    Text(
                        text = date,
                        modifier = Modifier.padding(top = 2.dp, end = 8.dp, bottom = 20.dp),
                        color = colorTextSecondary(),
                        fontSize = 12.sp,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}

/**
 * Calls the receiver lambda directly; the card uses it for its click handler.
 */
private fun (() -> Unit).onClick() { this.invoke() }

/** The add button's icon. */
@Composable
private fun renderAddIcon() {
    androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Add, "Add")
}
