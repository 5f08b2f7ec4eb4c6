/*
 * The sheet observes the insight view model's period, range text and graph data as Compose state
 * and collects its paged readings for the list. A period tap calls the matching select method. The
 * new period then starts an effect that calls updateDateRange, and the chart picks up the
 * resulting graphData on its next update. The chart is a classic View: createChart builds it once
 * and bindChartData redraws it from graphData and period. The list adds loading or empty rows,
 * chosen from the paging load states, around the readings themselves.
 */
package com.solreren.healthvault.uicompose.lab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.insight.LabTestInsightViewModel
import com.solreren.healthvault.lab.insight.LabTestInsightsFragment
import com.solreren.healthvault.lab.util.bindChartData
import com.solreren.healthvault.lab.util.createChart
import com.solreren.healthvault.uicompose.utils.translate
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegularFont14

/**
 * One lab test's insight sheet (written from its caller in LabTestInsightScreen and the pieces in
 * ComposableSingletonsLabTestInsightBottomSheetKt): the period options, the graph of the readings
 * in that period, an add button that opens the report input, and the paged list of all readings.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LabTestInsightBottomSheet(
    onDismiss: () -> Unit,
    labTestForm: BasicFormModel,
    labFormDetail: LabTestInsightViewModel,
    callback: LabTestInsightsFragment.EventHandler,
    reportStatus: String?,
) {
    // Each value is null until its LiveData first holds one, hence the null checks below.
    val period by labFormDetail.periodLive.observeAsState()
    val range by labFormDetail.rangeLive.observeAsState()
    val graphData by labFormDetail.graphData.observeAsState()
    // remember keyed on the view model keeps one paging flow across recompositions. A fresh
    // getPagedData() on each recomposition would restart collection and reload from the first
    // page.
    val readings = remember(labFormDetail) { labFormDetail.getPagedData() }.collectAsLazyPagingItems()

    // Each period choice loads its date range; the graph follows graphData.
    LaunchedEffect(period) {
        // Runs again each time period changes, cancelling the previous run; a null period before
        // the first value loads nothing.
        period?.let { labFormDetail.updateDateRange(false, it) }
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        dragHandle = ComposableSingletonsLabTestInsightBottomSheetKt.dragHandle,
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    // A null subcategory shows an empty title.
                    textRobotoMedium16(translate(labTestForm.subCategory).orEmpty())
                    reportStatus?.let { textRobotoRegularFont14(it) }
                }
                SmallFloatingActionButton(onClick = { callback.onClick() }) {
                    ComposableSingletonsLabTestInsightBottomSheetKt.addIcon()
                }
            }
            Row(modifier = Modifier.padding(vertical = 8.dp)) {
                Row(modifier = Modifier.clickable { labFormDetail.selectPeriodOne() }) {
                    ComposableSingletonsLabTestInsightBottomSheetKt.firstOptionLabel()
                }
                Row(modifier = Modifier.clickable { labFormDetail.selectPeriodTwo() }) {
                    ComposableSingletonsLabTestInsightBottomSheetKt.secondOptionLabel()
                }
                Row(modifier = Modifier.clickable { labFormDetail.selectPeriodThree() }) {
                    ComposableSingletonsLabTestInsightBottomSheetKt.thirdOptionLabel()
                }
            }
            range?.let { textRobotoRegularFont14(it) }
            // factory runs once while the view stays in composition. update runs after it and
            // again whenever graphData or period, the state it reads, changes. A null period is
            // drawn as period 1.
            AndroidView(
                factory = { createChart(labTestForm, labFormDetail) },
                update = { chart ->
                    bindChartData(labTestForm, labFormDetail, chart, graphData, period ?: 1)
                },
                modifier = Modifier
                    .height(280.dp)
                    .fillMaxWidth()
            )
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // During a refresh the loading row shows above any readings still counted from the
                // earlier load. The empty row shows only once no refresh is running and the count
                // is zero.
                if (readings.loadState.refresh is LoadState.Loading) {
                    item(content = ComposableSingletonsLabTestInsightBottomSheetKt.loadingItem)
                } else if (readings.itemCount == 0) {
                    item(content = ComposableSingletonsLabTestInsightBottomSheetKt.noDataItem)
                }
                // Reading an index through the paging items also tells paging which rows are near,
                // and that is what triggers loading the next page. A null entry, a placeholder,
                // draws nothing.
                items(readings.itemCount) { index ->
                    readings[index]?.let { reading ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            textRobotoRegularFont14(reading.formattedDate.orEmpty())
                            textRobotoMedium16(reading.labTestValue?.toString().orEmpty())
                        }
                    }
                }
                // A compact loading row is added at the end while the next page loads.
                if (readings.loadState.append is LoadState.Loading) {
                    item(content = ComposableSingletonsLabTestInsightBottomSheetKt.compactLoadingItem)
                }
            }
        }
    }
}
