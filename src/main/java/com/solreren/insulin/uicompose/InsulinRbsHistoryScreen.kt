/*
 * Draws the glucose and insulin history screen inside a pull-to-refresh wrapper around one
 * scrolling column, fed by the view models' LiveData and flows. Two effects share a remembered
 * flag: prescription events set it from the prescription's enabled state, and session events clear
 * or set it. That flag, or a premium account, decides whether the prescription button appears. A
 * third effect copies the displayed readings back into the view model. Every tap goes to the
 * fragment's event handler, and a pull calls the view model's refresh.
 */
package com.solreren.insulin.uicompose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Card
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.formatDate
import com.solreren.base.util.formatMonth
import com.solreren.insulin.R
import com.solreren.insulin.fragments.history.InsulinRbsPatientHistoryFragment
import com.solreren.insulin.uicompose.components.NoDataAvailableGraph
import com.solreren.insulin.uicompose.components.UnSyncedGlucoseCard
import com.solreren.insulin.uicompose.utils.getAverageFbsText
import com.solreren.insulin.uicompose.utils.getGlucoseValueText
import com.solreren.insulin.uicompose.utils.getInsulinDoseText
import com.solreren.insulin.uicompose.utils.getMealTypeLabel
import com.solreren.insulin.uicompose.utils.getTirText
import com.solreren.insulin.viewmodel.InsulinRbsHistoryViewModel
import com.solreren.insulin.viewmodel.InsulinUnifiedInputViewModel
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.insulin.GlucoseSummary
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel
import com.solreren.repository.patient.model.insulin.InsulinSchedule
import com.solreren.theme.ui.kit.CaptionText
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.customTopAppBar
import java.util.Calendar

/**
 * Root of the glucose and insulin history screen: summary, current dosage, prescription, digest
 * card, unsynced readings and the latest readings. Every action goes through the fragment's event
 * handler; a pull refreshes through the view model.
 */
@Composable
fun insulinRbsHistory(
    eventHandler: InsulinRbsPatientHistoryFragment.EventHandler,
    historyViewModel: InsulinRbsHistoryViewModel,
    unifiedInputViewModel: InsulinUnifiedInputViewModel,
) {
    // Used only to resolve the meal-type labels in the dosage rows.
    val context = LocalContext.current
    val header by historyViewModel.headerTextLiveData.observeAsState()
    // Held untyped and cast to GlucoseSummary further down, so a null or any other type draws no
    // summary card.
    val summary by historyViewModel.prescriptionDetails.observeAsState()
    // 2 loading, 4 failed, 7 shown (the fragment's observers set it from the summary and dosage).
    val state by historyViewModel.medicationLiveData.observeAsState()
    // True while a non-empty current dosage is loaded.
    val hasDosage by historyViewModel.loading.observeAsState(false)
    // Also untyped: only elements that are InsulinSchedule become dosage rows, and anything else
    // in the list is dropped silently.
    val schedules by historyViewModel.glucoseListLiveData.observeAsState()
    val hasDigest by historyViewModel.syncing.observeAsState(false)
    // The spinner shows while either this flow or digestLoading is true; a null from LiveData
    // counts as false through the == true check.
    val refreshing by historyViewModel.refreshingFlow.collectAsState()
    val digestLoading by historyViewModel.refreshing.observeAsState(false)
    // The initial null stands until the flow emits and is read as zero, so the unsynced card stays
    // hidden until a count above zero arrives.
    val unSynced by historyViewModel.unSyncedGlucoseCount.collectAsState(null)
    // Null until the flow's first emission, so no reading rows are drawn before then.
    val readings by historyViewModel.allGlucoseData.collectAsState(null)
    // Defaults to false, so the prescription button waits on the session flag until the premium
    // state is known.
    val isPremium by unifiedInputViewModel.isPremium.observeAsState(false)
    // Whether the patient's prescription is in force: set by its loads, cleared when it ends.
    val isSessionAlive = remember { mutableStateOf(false) }

    // Keyed on Unit, so collection starts once when the screen enters composition, survives
    // recomposition and is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        // The view model outlives this view and loads the prescription once: what it holds counts first.
        historyViewModel.prescriptions.value?.let { handlePrescriptionEvent(UiEvent.Success(it), isSessionAlive) }
        // Events after the stored value overwrite the flag as they arrive, so the newest
        // prescription result wins.
        historyViewModel.prescriptionEvents.collect { handlePrescriptionEvent(it, isSessionAlive) }
    }
    // A separate effect because collect suspends for as long as the flow lives; a second collect
    // placed after the first inside one effect would never start.
    LaunchedEffect(Unit) {
        historyViewModel.uiEvents.collect { handleSessionEndEvent(it, isSessionAlive) }
    }
    // The list shown is the one onGlucoseItemClick indexes into.
    LaunchedEffect(readings) {
        // Runs again whenever the readings change, and writes null too while no readings have
        // arrived.
        historyViewModel.summaryLiveData.value = readings
    }

    SwipeRefresh(
        state = rememberSwipeRefreshState(refreshing || digestLoading == true),
        onRefresh = { historyViewModel.refresh() },
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                customTopAppBar(
                    title = header,
                    onNavigationClick = { eventHandler.onBackClick() },
                    firstActionContent = ComposableSingletonsInsulinRbsHistoryScreenKt.headerImage,
                    onFirstActionClick = { eventHandler.onHelpClick() },
                    secondActionContent = {
                        Icon(Icons.Filled.List, contentDescription = stringResource(R.string.glucose_history))
                    },
                    onSecondActionClick = { eventHandler.onHistoryClick() },
                    thirdActionContent = {},
                )
            },
            floatingActionButton = {
                if (AccountSession.isPatient()) {
                    FloatingActionButton(onClick = { eventHandler.onAddGlucoseClick() }) {
                        ComposableSingletonsInsulinRbsHistoryScreenKt.addIcon()
                    }
                }
            },
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // Any other value, including null, adds nothing here, and the sections below still
                // draw whatever data they have.
                when (state) {
                    2 -> CustomLinearProgressBar()
                    4 -> NoDataAvailableGraph(text = stringResource(R.string.generic_error_message))
                }
                (summary as? GlucoseSummary)?.let {
                    Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text(getAverageFbsText(it))
                            Text(getTirText(it))
                            // The latest-reading line appears only when the summary carries one.
                            it.latestReading?.let { latest -> Text(latest) }
                        }
                    }
                }

                // For example, a count of 3 shows the card, while 0 or null hides it.
                if ((unSynced ?: 0) > 0) {
                    UnSyncedGlucoseCard(unSynced)
                }

                // Each row joins the meal label, insulin name and dose with spaces and drops null
                // parts; a schedule with dose 4 and no insulin reads as the label, then 4 and the
                // units string.
                if (hasDosage == true) {
                    (schedules as? List<*>)?.filterIsInstance<InsulinSchedule>()?.forEach { schedule ->
                        Text(
                            text = listOfNotNull(
                                getMealTypeLabel(context, schedule.lookupKey),
                                schedule.insulin?.name,
                                schedule.dose?.let { "$it ${stringResource(R.string.insulin_units)}" },
                            ).joinToString(" "),
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                        )
                    }
                }

                // Either condition alone is enough, so a premium user sees the button even with no
                // prescription in force.
                if (isSessionAlive.value || isPremium == true) {
                    TextButton(
                        onClick = { eventHandler.onPrescriptionClick() },
                        modifier = Modifier.padding(horizontal = 8.dp)
                    ) {
                        Text(stringResource(R.string.prescription_title))
                    }
                }

                // The card is clickable across its full width and opens the health digest through
                // the fragment.
                if (hasDigest == true) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .clickable { eventHandler.onHealthDigestClick() },
                        content = ComposableSingletonsInsulinRbsHistoryScreenKt.infoCardContent
                    )
                }

                // The index passed on a tap is the row's position in this list, the same list the
                // effect above stores in the view model.
                readings?.forEachIndexed { index, reading ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { eventHandler.onGlucoseItemClick(index) }
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    ) {
                        // An unformattable date becomes an empty string, so the three equal-weight
                        // columns keep their alignment.
                        Text(formatDate(reading.dateTime) ?: "", modifier = Modifier.weight(1f))
                        Text(getGlucoseValueText(reading), modifier = Modifier.weight(1f))
                        Text(getInsulinDoseText(reading), modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Heads the digest card's text: the month the report covers, the one before the current month.
 */
@Composable
fun RbsHistoryScreen() {
    // Calendar.getInstance uses the device's default time zone and locale, so the month shown
    // follows the device clock.
    val calendar = Calendar.getInstance()
    // Rolling back one month crosses the year in January, giving December of the year before, and
    // a day past the end of the shorter month is clamped, so the 31st of March becomes the end of
    // February.
    calendar.add(Calendar.MONTH, -1)
    CaptionText(formatMonth(calendar.time))
}

/**
 * The params of a Success are read as a prescription result with an unchecked cast, and the flag
 * follows only that result's data.
 */
internal suspend fun handlePrescriptionEvent(it: UiEvent, isSessionAlive: MutableState<Boolean>) {
  if (it is UiEvent.Success) {
    var result: DataResult<InsulinPrescriptionModel> =
        it.params as DataResult<InsulinPrescriptionModel>
    // Only a Success with status 100 updates the flag; any other event or status leaves it
    // unchanged.
    if (result.status == DataResult.SUCCESS) {
      // Null data, or a prescription whose isEnabled is false or null, turns the flag off; only an
      // enabled prescription turns it on.
      isSessionAlive.value = result.data != null && result.data?.isEnabled == true
    }
  }
}

/**
 * A Success event means the session ended and clears the flag, a Loading event leaves it as it is,
 * and every other event sets it.
 */
internal suspend fun handleSessionEndEvent(it: UiEvent, isSessionAlive: MutableState<Boolean>) {
  if (it is UiEvent.Success) {
    isSessionAlive.value = false
  }
  else if (!(it is UiEvent.Loading)) {
    isSessionAlive.value = true
  }
}
