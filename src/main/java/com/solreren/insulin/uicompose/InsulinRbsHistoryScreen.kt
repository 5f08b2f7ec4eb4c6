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
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Card
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solreren.base.model.GlucoseListData
import com.solreren.base.session.AccountSession
import com.solreren.insulin.fragments.history.InsulinRbsPatientHistoryFragment
import com.solreren.insulin.uicompose.components.UnSyncedGlucoseCard
import com.solreren.insulin.uicompose.utils.getAverageFbsText
import com.solreren.insulin.uicompose.utils.getGlucoseValueText
import com.solreren.insulin.uicompose.utils.getInsulinDoseText
import com.solreren.insulin.uicompose.utils.getTirText
import com.solreren.insulin.viewmodel.InsulinRbsHistoryViewModel
import com.solreren.insulin.viewmodel.InsulinUnifiedInputViewModel
import com.solreren.repository.patient.model.insulin.GlucoseSummary
import com.solreren.repository.patient.model.insulin.InsulinSchedule
import com.solreren.theme.ui.kit.customTopAppBar

/**
 * Root of the glucose and insulin history screen: summary, current dosage, digest card, unsynced
 * readings and the latest readings. Every action goes through the fragment's event handler.
 */
@Composable
fun insulinRbsHistory(
    eventHandler: InsulinRbsPatientHistoryFragment.EventHandler,
    historyViewModel: InsulinRbsHistoryViewModel,
    unifiedInputViewModel: InsulinUnifiedInputViewModel,
) {
    val header by historyViewModel.headerTextLiveData.observeAsState()
    val summary by historyViewModel.prescriptionDetails.observeAsState()
    val schedules by historyViewModel.glucoseListLiveData.observeAsState()
    val prescription by historyViewModel.prescriptions.observeAsState()
    val hasDigest by historyViewModel.syncing.observeAsState(false)
    val unSynced by historyViewModel.unSyncedGlucoseCount.collectAsState(null)
    val readings by historyViewModel.allGlucoseData.collectAsState(null)
    val isPremium by unifiedInputViewModel.isPremium.observeAsState(false)

    // The list shown is the one onGlucoseItemClick indexes into.
    LaunchedEffect(readings) {
        historyViewModel.summaryLiveData.value = readings
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            customTopAppBar(
                title = header,
                onNavigationClick = { eventHandler.onBackClick() },
                firstActionContent = { Icon(Icons.Filled.Info, contentDescription = "help") },
                onFirstActionClick = { eventHandler.onHelpClick() },
                secondActionContent = { Icon(Icons.Filled.List, contentDescription = "history") },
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
            (summary as? GlucoseSummary)?.let {
                Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(getAverageFbsText(it))
                        Text(getTirText(it))
                        it.latestReading?.let { latest -> Text(latest) }
                    }
                }
            }

            if ((unSynced as? Int ?: 0) > 0) {
                UnSyncedGlucoseCard(unSynced as Int)
            }

            (schedules as? List<*>)?.filterIsInstance<InsulinSchedule>()?.forEach { schedule ->
                Text(
                    text = "${schedule.lookupKey ?: ""} ${schedule.dose ?: ""}",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                )
            }

            if (prescription?.data != null || isPremium == true) {
                TextButton(
                    onClick = { eventHandler.onPrescriptionClick() },
                    modifier = Modifier.padding(horizontal = 8.dp)
                ) {
                    Text("Prescription")
                }
            }

            if (hasDigest == true) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .clickable { eventHandler.onHealthDigestClick() },
                    content = ComposableSingletonsInsulinRbsHistoryScreenKt.infoCardContent
                )
            }

            (readings as? List<*>)?.filterIsInstance<GlucoseListData>()?.forEachIndexed { index, reading ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { eventHandler.onGlucoseItemClick(index) }
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    Text(reading.dateTime ?: "", modifier = Modifier.weight(1f))
                    Text(getGlucoseValueText(reading), modifier = Modifier.weight(1f))
                    Text(getInsulinDoseText(reading), modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Slot at the top of the digest card's text column; the card passes it nothing to show.
 */
@Composable
fun RbsHistoryScreen() {
}
