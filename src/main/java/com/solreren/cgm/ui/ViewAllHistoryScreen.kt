/*
 * Shows every glucose reading as a paged, pull-to-refresh list of cards under a top bar with a
 * back button. The screen collects paged readings, device details and a refreshing flag from the
 * view model. It passes each reading, with the lab tests and the device list, to
 * HistoryReadingRow, which draws one card. The three top-level lambdas are the list items for the
 * first load, the empty state and loading further pages. A tap on a card sends its reading to
 * onDeleteRequested.
 */
package com.solreren.cgm.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.solreren.base.model.LabTestModel
import com.solreren.base.util.formatDateTime
import com.solreren.base.util.parseDateTime
import com.solreren.cgm.R
import com.solreren.cgm.ui.fragment.ViewAllHistoryFragment
import com.solreren.cgm.ui.viewmodel.ViewAllHistoryViewModel
import com.solreren.cgm.util.formatTimestamp
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import com.solreren.theme.CardBorderColor
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.SecondaryTextColor
import com.solreren.theme.SurfaceColor
import com.solreren.theme.ui.kit.CaptionText
import com.solreren.theme.ui.kit.SmallText
import com.solreren.theme.ui.kit.ValueText
import com.solreren.theme.ui.kit.customTopAppBar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.solreren.theme.ui.kit.NoDataAvailable
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegularFont14

/**
 * Item shown while the first page loads. It is typed on LazyItemScope so that fillParentMaxWidth
 * can stretch it to the LazyColumn's width.
 */
val loadingLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillParentMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        textRobotoMedium16("Loading", modifier = Modifier.padding(8.dp))
        CircularProgressIndicator(color = Color.Black)
    }
}
/**
 * Footer shown while the next page is appended; unlike loadingLambda it uses plain fillMaxWidth.
 */
val loadingTextLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        textRobotoRegularFont14("Loading")
        CircularProgressIndicator(color = Color.Black)
    }
}
/**
 * Empty-state item, used only when the refresh is not loading and the list has no items.
 */
val noDataLambda: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier.padding(top = 160.dp), contentAlignment = Alignment.Center) {
        NoDataAvailable(3, null)
    }
}

/**
 * All readings, page by page from the local table, newest first. A tap on a reading asks to edit
 * or delete it; pulling down refreshes from the server.
 */
@Composable
fun ViewAllHistoryScreen(
    viewModel: ViewAllHistoryViewModel,
    labTests: () -> Array<LabTestModel>?,
    onDeleteRequested: (GlucometerTestData?) -> Unit,
    eventHandler: ViewAllHistoryFragment.EventHandler
) {
    // remember keeps one paging flow across recompositions; without it, every recomposition would
    // call getPagedTestData and collect a fresh flow.
    val items = remember { viewModel.getPagedTestData() }.collectAsLazyPagingItems()
    val devices = viewModel.deviceDataLiveData.observeAsState()
    // Drives the swipe indicator: onRefresh calls viewModel.refresh, and the spinner stays shown
    // while this value is true.
    val refreshing = viewModel.refreshing.collectAsState()
    val context = LocalContext.current
    Scaffold(topBar = {
        customTopAppBar(title = stringResource(R.string.history_title),
            onNavigationClick = { eventHandler.onBackClicked() })
    }, containerColor = SurfaceColor) { padding ->
        SwipeRefresh(state = rememberSwipeRefreshState(refreshing.value), onRefresh = { viewModel.refresh() }) {
            LazyColumn(modifier = Modifier.padding(padding)) {
                // The loading check comes first, so "no data" appears only once the refresh has
                // settled. The item loop below still runs, so readings already held can show under
                // the loading header.
                if (items.loadState.refresh is LoadState.Loading) {
                    item(content = loadingLambda)
                } else if (items.itemCount == 0) {
                    item(content = noDataLambda)
                }
                // Reading items[index] also tells paging which position is being shown, which is
                // what triggers loading of later pages. The value can be null, and the row then
                // renders blank texts.
                items(items.itemCount) { index ->
                    val reading = items[index]
                    // labTests is a function, so it is called again for every row on each
                    // recomposition. The click handler captures this row's reading.
                    HistoryReadingRow(reading, labTests(), devices.value, context) { onDeleteRequested(reading) }
                }
                // Footer only while an append is in flight; a finished or failed append adds
                // nothing here.
                if (items.loadState.append is LoadState.Loading) {
                    item(content = loadingTextLambda)
                }
            }
        }
    }
}

/**
 * Draws one reading card: time and meal context, then an icon with the value and unit, then the
 * device name. Each text falls back to an empty string when its source is null.
 */
@Composable
private fun HistoryReadingRow(
    reading: GlucometerTestData?,
    labTests: Array<LabTestModel>?,
    devices: List<DeviceDetails>?,
    context: Context,
    onClick: () -> Unit
) {
    // Range lookup: take the first GLUCOSE category, then the first FBS and the first RBS test,
    // each with its general range. Any missing link yields null. For example, a null labTests
    // passes four null bounds to getGlucoseLevelIcon.
    val glucoseTests = labTests?.firstOrNull { it.category == "GLUCOSE" }?.tests
    val fbs = glucoseTests?.firstOrNull { it.lookupKey == "FBS" }?.attributes?.range?.general
    val rbs = glucoseTests?.firstOrNull { it.lookupKey == "RBS" }?.attributes?.range?.general
    val icon = getGlucoseLevelIcon(reading, fbs?.min?.toLong(), fbs?.max?.toLong(), rbs?.min?.toLong(), rbs?.max?.toLong())
    // The device embedded in the reading wins. Otherwise its patientHealthDeviceId is matched
    // against the observed devices list, and if neither gives a name, the last line is empty.
    val deviceName = reading?.patientHealthDevice?.deviceModelName
        ?: devices?.firstOrNull { it.id == reading?.patientHealthDeviceId }?.deviceModelName
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
        .clickable { onClick() },
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = SurfaceColor),
        border = androidx.compose.foundation.BorderStroke(0.5.dp, CardBorderColor)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The timestamp goes through formatTimestamp, parseDateTime and formatDateTime. If
                // parsing returns null, the caption is empty rather than showing an unformatted
                // value.
                CaptionText(text = formatTimestamp(reading).parseDateTime()?.formatDateTime() ?: "", color = SecondaryTextColor)
                CaptionText(text = getMealContextText(reading, context),
                    modifier = Modifier.padding(start = 8.dp), color = SecondaryTextColor)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With no icon the value text begins the row, still offset by its 8 dp start
                // padding.
                icon?.let { Image(painter = painterResource(it), contentDescription = null) }
                ValueText(text = reading?.glucoseConcentration?.toString() ?: "",
                    modifier = Modifier.padding(start = 8.dp), color = PrimaryTextColor)
                SmallText(text = reading?.glucoseConcentrationUnits ?: "",
                    modifier = Modifier.padding(start = 8.dp), color = PrimaryTextColor)
            }
            SmallText(text = deviceName ?: "")
        }
    }
}
