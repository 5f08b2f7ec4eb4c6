/*
 * Builds the glucometer home screen in Jetpack Compose from LiveData and a loading flow held by
 * GlucometerViewModel. GlucometerScreen observes those sources as Compose State and passes them
 * into one LazyColumn. The column shows cards for paired meters, the guide buttons, an optional
 * Bluetooth notice, and a short history of readings. Each history row works out its own date
 * heading and glucose-level icon from lab-test reference ranges. User actions do not change state
 * here; every tap is passed to GlucometerFragment.EventHandler, and swipe-to-refresh calls the
 * view model's refresh.
 */
package com.solreren.cgm.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.RichTooltipColors
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.solreren.base.model.LabTestModel
import com.solreren.base.model.LabTests
import com.solreren.base.util.formatDateHeader
import com.solreren.base.util.formatTime
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseDate
import com.solreren.base.util.parseDateTime
import com.solreren.cgm.R
import com.solreren.cgm.ui.getGlucoseLevelIcon
import com.solreren.cgm.ui.getMealContextText
import com.solreren.cgm.ui.fragment.GlucometerFragment
import com.solreren.cgm.ui.viewmodel.GlucometerViewModel
import com.solreren.cgm.util.getConnectionIconRes
import com.solreren.cgm.util.getLastSyncDescription
import com.solreren.cgm.util.isUnpaired
import com.solreren.cgm.util.formatTimestamp
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import com.solreren.repository.patient.model.HealthDeviceModels
import com.solreren.theme.AccentColor
import com.solreren.theme.CardBorderColor
import com.solreren.theme.LinkColor
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.SecondaryTextColor
import com.solreren.theme.SurfaceColor
import com.solreren.theme.TertiaryTextColor
import com.solreren.theme.TooltipActionColor
import com.solreren.theme.TooltipBackgroundColor
import com.solreren.theme.TooltipTextColor
import com.solreren.theme.ui.kit.CaptionText
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.LabelText
import com.solreren.theme.ui.kit.LinkText
import com.solreren.theme.ui.kit.SectionTitleText
import com.solreren.theme.ui.kit.SmallText
import com.solreren.theme.ui.kit.StatusText
import com.solreren.theme.ui.kit.TitleText
import com.solreren.theme.ui.kit.ValueText
import com.solreren.theme.ui.kit.noRippleClickable
import kotlinx.coroutines.launch


/**
 * Notice card whose whole row is clickable, so a tap anywhere on the icon or message calls
 * onClick. It is added to the list only when the save result is exactly true.
 */
@Composable
private fun BluetoothStatusCard(onClick: () -> Unit) {
    Card(modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = SurfaceColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        border = null) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(R.drawable.ic_bluetooth_status),
                contentDescription = stringResource(R.string.bluetooth_status_icon),
                modifier = Modifier.padding(start = 12.dp, top = 12.dp, bottom = 12.dp))
            StatusText(stringResource(R.string.bluetooth_status_message),
                modifier = Modifier.padding(start = 11.dp, end = 12.dp),
                color = SecondaryTextColor)
        }
    }
}

/**
 * Returns true only when all six identifying fields are null. One non-null field, for example a
 * MAC address alone, makes the entry count as a real device and renders PairedDeviceCard.
 */
private fun checkDetailsEmpty(details: DeviceDetails): Boolean {
    return details.deviceModel == null &&
            details.deviceModelName == null &&
            details.id == null &&
            details.deviceManufacturer == null &&
            details.deviceType == null &&
            details.macAddress == null
}


/**
 * Entry point: collects every view-model source as State, then builds a Scaffold with the top bar
 * and a SwipeRefresh around the list. Glucose result, glucose history and delete result are
 * observed here but are not passed on to the list.
 */
@Composable
fun GlucometerScreen(glucometerViewModel: GlucometerViewModel,
                     eventHandler: GlucometerFragment.EventHandler,
                     onUserGuideClicked: (HealthDeviceModels) -> Unit) {
    // Null until the LiveData emits; while null, populateLazyColumn adds no device cards at all,
    // not even the placeholder.
    val deviceData = glucometerViewModel.deviceDataLiveData.observeAsState()
    // With no meter stored, one entry without device data stands for the "no device paired" card.
    val deviceDetails = remember { derivedStateOf { deviceData.value?.ifEmpty { listOf(DeviceDetails()) } } }
    val patientResultState = glucometerViewModel.saveResultLiveData.observeAsState()
    val testHistoryResultState = glucometerViewModel.testDataLiveData.observeAsState()
    val labTestsState = glucometerViewModel.labTestsLiveData.observeAsState()
    // Keeps only LabTestModel elements from the lab-tests payload. Data that is not a List gives
    // null, and a mixed list is filtered down to its LabTestModel items. The derivation reruns
    // only when labTestsState changes.
    val deviceResourceResultState = remember { derivedStateOf {
        (labTestsState.value?.data as? List<*>)?.filterIsInstance<LabTestModel>() } }
    // Observes the same device LiveData as deviceData but without the empty-list placeholder, so
    // HistoryItem searches only real device entries for model names.
    val testDataResultState = glucometerViewModel.deviceDataLiveData.observeAsState()
    val glucoseResultState = glucometerViewModel.glucoseResultLiveData.observeAsState()
    val glucoseHistoryState = glucometerViewModel.glucoseHistoryLiveData.observeAsState()
    val testResultState = glucometerViewModel.deleteResultLiveData.observeAsState()
    // The refresh indicator follows the view model's loadingState flow on each recomposition, so
    // it stops spinning only when that flow emits false.
    val swipeRefreshState = rememberSwipeRefreshState(glucometerViewModel.loadingState.collectAsState().value)
    // The Scaffold's inner padding is passed down so the list starts below the top bar instead of
    // under it.
    Scaffold(topBar = { topAppBarContent(eventHandler) }, containerColor = SurfaceColor) { padding ->
        SwipeRefresh(state = swipeRefreshState, onRefresh = { glucometerViewModel.refresh() }) {
            lazyColumnContent(padding,
                deviceDetails,
                eventHandler,
                onUserGuideClicked,
                patientResultState,
                testHistoryResultState,
                deviceResourceResultState,
                testDataResultState)
        }
    }
}


/**
 * Top bar with back navigation and one action button, followed by a divider that separates it from
 * the list.
 */
@Composable
private fun topAppBarContent(eventHandler: GlucometerFragment.EventHandler) {
    Column {
        customTopAppBar(title = stringResource(R.string.glucometer_title),
            onNavigationClick = { onNavigateBack(eventHandler) },
            onFirstActionClick = { eventHandler.onActionClick() })
        customDivider()
    }
}

/**
 * Back navigation is left to the fragment's handler; this screen holds no navigation state of its
 * own.
 */
private fun onNavigateBack(eventHandler: GlucometerFragment.EventHandler) {
    eventHandler.onBackClick()
}


/**
 * Wraps the list in the Scaffold padding and hands its LazyListScope to populateLazyColumn, which
 * adds all items in a fixed order.
 */
@Composable
private fun lazyColumnContent(padding: PaddingValues,
                              deviceDetails: State<List<DeviceDetails>?>,
                              eventHandler: GlucometerFragment.EventHandler,
                              onUserGuideClicked: (HealthDeviceModels) -> Unit,
                              patientResultState: State<Boolean?>,
                              testHistoryResultState: State<List<GlucometerTestData>?>,
                              deviceResourceResultState: State<List<LabTestModel>?>,
                              testDataResultState: State<List<DeviceDetails>?>) {
    LazyColumn(modifier = Modifier.padding(padding),
        content = {
            populateLazyColumn(deviceDetails = deviceDetails,
                eventHandler = eventHandler,
                onUserGuideClicked = onUserGuideClicked,
                patientResultState = patientResultState,
                testHistoryResultState = testHistoryResultState,
                deviceResourceResultState = deviceResourceResultState,
                testDataResultState = testDataResultState,
                lazyListScope = this)
        })
}

/**
 * Adds list items in this order: device cards, guide buttons, the optional Bluetooth card, the
 * history header, then up to four readings or the empty-data view. It reads State values here, so
 * a change in any of them rebuilds the item set.
 */
private fun populateLazyColumn(deviceDetails: State<List<DeviceDetails>?>,
                               eventHandler: GlucometerFragment.EventHandler,
                               onUserGuideClicked: (HealthDeviceModels) -> Unit,
                               patientResultState: State<Boolean?>,
                               testHistoryResultState: State<List<GlucometerTestData>?>,
                               deviceResourceResultState: State<List<LabTestModel>?>,
                               testDataResultState: State<List<DeviceDetails>?>,
                               lazyListScope: LazyListScope) {
    val deviceDetailsList = deviceDetails.value
    // A null list and an empty list are both skipped here. An empty LiveData value never reaches
    // this point, because it has already been replaced by the one-entry placeholder list.
    if (!deviceDetailsList.isNullOrEmpty()) {
        lazyListScope.itemsIndexed(deviceDetailsList) { index, deviceDetail ->
            // An entry without any device data means no device is paired yet
            if (checkDetailsEmpty(deviceDetail)) {
                NoDevicePairedCard(eventHandler)
            } else {
                // The size is read from State again so that PairedDeviceCard can tell whether this
                // card is the last one. For example, with 3 devices, index 2 gets the add-device
                // button.
                PairedDeviceCard(eventHandler = eventHandler,
                    deviceDetail = deviceDetail,
                    totalSize = deviceDetails.value?.size ?: 0,
                    index = index)
            }
        }
    }
    // Always added, whether or not any device or history is present.
    lazyListScope.item {
        UserGuideAndSafetyInstructionButtons(eventHandler = eventHandler,
            onUserGuideClicked = onUserGuideClicked)
    }
    // A null or false save result hides the Bluetooth card; only an explicit true shows it.
    if (patientResultState.value == true) {
        lazyListScope.item { BluetoothStatusCard(onClick = { eventHandler.onBluetoothStatusClick() }) }
    }
    // Always added as an item, but historyHeader draws nothing when the history is null or empty.
    lazyListScope.item { historyHeader(testHistoryResultState, eventHandler) }
    val testHistory = testHistoryResultState.value
    if (!testHistory.isNullOrEmpty()) {
        // Shows at most four readings. A history of 3 shows all 3, and a history of 9 shows the
        // first 4. subList returns a view of the original list, so its items come from the same
        // objects.
        val sourceList = if (testHistory.size >= 5) testHistory.subList(0,
            4) else testHistory
        lazyListScope.itemsIndexed(sourceList) { index, testData ->
            HistoryItem(item = testData,
                testHistory = deviceResourceResultState.value,
                index = index,
                onHistoryItemClick = { eventHandler.onTestDataClick(it) },
                deviceDetails = testDataResultState.value,
                lastItem = if (index > 0) sourceList[index - 1] else null,
                eventHandler = eventHandler)
        }
    } else {
        // Shown whenever the history is null or empty, in place of any reading rows.
        lazyListScope.item { NoDataAvailableGlucometerScreen() }
    }
}


/**
 * Header with the section title and a View all link. It is drawn only when at least one reading
 * exists.
 */
@Composable
private fun historyHeader(testHistoryState: State<List<GlucometerTestData>?>,
                          eventHandler: GlucometerFragment.EventHandler) {
    val historyList = testHistoryState.value
    // Rechecks the list because the item is always added; without this check, the title and link
    // would show above the empty-data view.
    if (!historyList.isNullOrEmpty()) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            SectionTitleText(text = stringResource(R.string.history_title),
                color = PrimaryTextColor)
            LinkText(text = stringResource(R.string.view_all),
                modifier = Modifier.noRippleClickable { onHistoryHeaderClick(eventHandler) },
                color = LinkColor)
        }
    }
}

/**
 * The full history screen is opened by the handler; this list never shows more than four readings.
 */
private fun onHistoryHeaderClick(eventHandler: GlucometerFragment.EventHandler) {
    eventHandler.onViewAllHistoryClick()
}


/**
 * Draws one reading: an optional date heading or the tooltip icon, then a card with time, meal
 * context, level icon, value, device model and units. It works out its own reference ranges and
 * heading from the lists and the previous item it is given.
 */
@Composable
fun HistoryItem(item: GlucometerTestData?,
                testHistory: List<LabTestModel>?,
                index: Int,
                onHistoryItemClick: (GlucometerTestData?) -> Unit,
                deviceDetails: List<DeviceDetails>?,
                lastItem: GlucometerTestData?,
                eventHandler: GlucometerFragment.EventHandler) {
    // Formatted timestamp of this reading; it is used both for the day comparison and for the time
    // shown in the card.
    val date = formatTimestamp(item)
    // Only the first lab model in the GLUCOSE category is used. Within it, the first FBS test and
    // the first RBS test give the min and max bounds.
    val labTestModel: LabTestModel? =
        testHistory?.firstOrNull { testModel -> testModel.category == "GLUCOSE" }
    val fbsTest : LabTests? = labTestModel?.tests?.firstOrNull { it.lookupKey == "FBS" }
    // Any missing link in the chain from test to general range leaves the bound null. These bounds
    // go to both the tooltip text and getGlucoseLevelIcon.
    val fbsMax: Long? = fbsTest?.attributes?.range?.general?.max?.toLong()
    val fbsMin: Long? = fbsTest?.attributes?.range?.general?.min?.toLong()
    val rbsTest : LabTests? =  labTestModel?.tests?.firstOrNull {
        it.lookupKey == "RBS" }
    val rbsMax: Long? = rbsTest?.attributes?.range?.general?.max?.toLong()
    val rbsMin: Long? = rbsTest?.attributes?.range?.general?.min?.toLong()
    val patientHealthDevice =  item?.patientHealthDevice
    // Runs only when the reading has no model name and there are real device entries to search.
    // The match is made by device id against patientHealthDeviceId.
    if (patientHealthDevice?.deviceModelName.isNullOrEmpty() &&
        !deviceDetails.isNullOrEmpty()) {
        // Fall back to the model name from the matching entry in the device list
        val deviceModel = deviceDetails.firstOrNull { it ->
            it.id == item?.patientHealthDeviceId
        }
        // Writes the found name into the reading's own device object during composition, so the
        // SmallText below shows it. If patientHealthDevice is null, nothing is written.
        if (deviceModel != null && item != null) {
            item.patientHealthDevice?.deviceModelName = deviceModel.deviceModelName
        }
    }
    // The previous reading's timestamp, or an empty string on the first row. It is only compared
    // when index is at least 1.
    val data = formatTimestamp(lastItem)
        ?: ""
    var dateHeadline: String? = null
    // Row 0 never gets a heading. For rows 1 to 3, a heading appears when this reading falls on a
    // different day than the row above it.
    if (index >= 1) {
        val currentDate = data.parseDate()
        val inputDate = date.parseDate()
        // If this reading's date cannot be parsed, the result is false, so a heading is still
        // produced from the raw date string.
        val isSameDay = inputDate?.let {
            it.isSameDay(currentDate)
        } ?: false
        // Two readings on the same day share the heading above the first of them. For example,
        // rows 1 and 2 from one day with row 0 from another: row 1 gets a heading and row 2 does
        // not.
        if (!isSameDay) {
            dateHeadline = date.formatDateHeader()
        }
    }
    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        if (dateHeadline != null) {
            CaptionText(dateHeadline,
                modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                color = SecondaryTextColor)
        }
        // Because only row 0 has a null lastItem, the range tooltip appears once, at the top of
        // the history.
        if (lastItem == null) {
            // Display tooltip with glucose levels
            ShowGlucoseToolTip(fbsMax, fbsMin, rbsMax, rbsMin)
        }
    }
    // Icon resource for the glucose level of this reading
    val historyItemResource =
        getGlucoseLevelIcon(item, fbsMin, fbsMax, rbsMin, rbsMax)
    // The card and the inner column both pass this reading to eventHandler.onTestDataClick, since
    // onHistoryItemClick is bound to that same call in populateLazyColumn.
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
        .clickable { onHistoryItemClick(item) },
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = SurfaceColor),
        border = BorderStroke(0.5.dp, CardBorderColor)) {
        // The padding comes after clickable, so the whole padded area, including the 16dp margin,
        // responds to taps.
        Column(modifier = Modifier
            .fillMaxWidth()
            .clickable { eventHandler.onTestDataClick(item) }
            .padding(16.dp), horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Shows the time only when the timestamp parses as a date-time; otherwise the
                    // time label is left out.
                    val formattedDate = date.parseDateTime()?.let {
                        it.formatTime()
                    }
                    if (formattedDate != null) {
                        CaptionText(text = formattedDate, color = SecondaryTextColor)
                    }
                    val mealContext = item?.mealContext
                    // The meal icon and label are hidden when the meal context is null, empty, or
                    // the literal string undefined.
                    if (!(mealContext.isNullOrEmpty() || mealContext == "undefined")) {
                        Image(painter = painterResource(R.drawable.ic_meal_context),
                            contentDescription = stringResource(R.string.image_description),
                            modifier = Modifier.padding(start = 8.dp))
                        CaptionText(text = getMealContextText(item, LocalContext.current),
                            modifier = Modifier.padding(start = 8.dp),
                            color = SecondaryTextColor)
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // No level icon is drawn when getGlucoseLevelIcon returns null, for example
                    // when it finds no range that fits.
                    historyItemResource?.let {
                        Image(painter = painterResource(historyItemResource),
                            contentDescription = stringResource(R.string.image_description))
                    }
                    ValueText(text = item?.glucoseConcentration.toString(),
                        modifier = Modifier.padding(start = 16.dp),
                        color = PrimaryTextColor)
                }
            }
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                // Uses the model name, which may have been filled in from the device list above;
                // if it is still missing, the text is empty.
                SmallText(text = item?.patientHealthDevice?.deviceModelName ?: "",
                    color = TertiaryTextColor)
                item?.glucoseConcentrationUnits?.let { units ->
                    SmallText(text = units,
                        color = PrimaryTextColor)
                }
            }
        }
    }
}


/**
 * Placeholder shown in the history area when no readings exist; it has no actions.
 */
@Composable
private fun NoDataAvailableGlucometerScreen() {
    Column(modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(R.drawable.ic_no_data),
            contentDescription = stringResource(R.string.image_description),
            modifier = Modifier.padding(top = 48.dp))
        Text(text = stringResource(R.string.no_data_available),
            modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 32.dp),
            color = PrimaryTextColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium)
    }
}


/**
 * Call to action shown for the placeholder device entry, with white text over a cropped background
 * image and a pair-device button.
 */
@Composable
private fun NoDevicePairedCard(eventHandler: GlucometerFragment.EventHandler) {
    Card(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(10.dp)) {
        // IntrinsicSize.Max gives the Box the height of its tallest child, so the background image
        // and the text column size against each other.
        Box(modifier = Modifier.height(IntrinsicSize.Max)) {
            AsyncImage(model = R.drawable.bg_no_device_paired,
                contentDescription = stringResource(R.string.image_description),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop)
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                TitleText(text = stringResource(R.string.no_device_paired_title),
                    color = SurfaceColor)
                CaptionText(text = stringResource(R.string.no_device_paired_message),
                    modifier = Modifier.padding(top = 3.dp),
                    color = SurfaceColor)
                // Both this button and the add-device button on a paired card call the same
                // handler method, onPairDeviceClick.
                Button(onClick = { onPairDeviceClick(eventHandler) },
                    modifier = Modifier.padding(top = 24.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AccentColor)) {
                    Text(text = stringResource(R.string.pair_device))
                }
                Text(text = stringResource(R.string.no_device_paired_hint),
                    modifier = Modifier.padding(start = 50.dp, top = 8.dp, end = 50.dp, bottom = 8.dp),
                    color = SurfaceColor,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

private fun onPairDeviceClick(eventHandler: GlucometerFragment.EventHandler) {
    eventHandler.onPairDeviceClick()
}


/**
 * Card for one paired meter: its connection icon and model name, its last-sync text, an optional
 * link to the unpair action, and an add-device strip on the last card only.
 */
@Composable
private fun PairedDeviceCard(eventHandler: GlucometerFragment.EventHandler,
                             deviceDetail: DeviceDetails,
                             totalSize: Int,
                             index: Int) {
    // Remembered so the link keeps one interaction source across recompositions; used with a null
    // indication to show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Card(modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = SurfaceColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)) {
        Column {
            Row(modifier = Modifier
                .fillMaxWidth()
                .clickable { onPairedDeviceClick(eventHandler, deviceDetail) }
                .padding(vertical = 20.dp)) {
                Image(painter = painterResource(R.drawable.ic_paired_device),
                    contentDescription = stringResource(R.string.image_description),
                    modifier = Modifier.padding(start = 12.dp))
                Column(modifier = Modifier.padding(start = 12.dp),
                    verticalArrangement = Arrangement.SpaceBetween) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The model name is drawn inside this let, so a device with no connection
                        // icon shows neither the icon nor its name.
                        getConnectionIconRes(deviceDetail)?.let { icon ->
                            Image(painter = painterResource(icon.toInt()),
                                contentDescription = stringResource(R.string.image_description))
                            deviceDetail.deviceModelName?.let {
                                LabelText(text = it,
                                    modifier = Modifier.padding(start = 6.dp),
                                    textColor = PrimaryTextColor)
                            }
                        }
                    }
                    Row(modifier = Modifier.padding(top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        // Shown only when getLastSyncDescription returns text; the link next to it
                        // does not depend on it.
                        getLastSyncDescription(deviceDetail)?.let {
                            SmallText(text = it)
                        }
                        // The action link is added only for devices that isUnpaired reports true
                        // for, and a tap on it goes to onUnpairClick with this device.
                        if (isUnpaired(deviceDetail)) {
                            LinkText(text = stringResource(R.string.paired_device_action),
                                modifier = Modifier
                                    .clickable(interactionSource = interactionSource, indication = null) { onUnpairClick(eventHandler, deviceDetail) }
                                    .padding(start = 8.dp),
                                color = AccentColor)
                        }
                    }
                }
            }
            // Places the add-device strip under the last card only. With totalSize 1, index 0 gets
            // it; with totalSize 0 the check never matches.
            if (index == totalSize - 1) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color(0xFFE8F3FF)),
                    contentAlignment = Alignment.Center) {
                    Button(onClick = { onAddDeviceClick(eventHandler) },
                        modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = SurfaceColor),
                        border = BorderStroke(1.dp,
                            AccentColor)) {
                        Text(text = stringResource(R.string.add_device),
                            color = AccentColor)
                    }
                }
            }
        }
    }
}

/**
 * The handler is told which card's link was tapped.
 */
private fun onUnpairClick(eventHandler: GlucometerFragment.EventHandler, deviceDetail: DeviceDetails) {
    eventHandler.onDeviceActionClick(deviceDetail)
}

/**
 * Same handler call as the pair button on the placeholder card, so adding and first-time pairing
 * share one flow.
 */
private fun onAddDeviceClick(eventHandler: GlucometerFragment.EventHandler) {
    eventHandler.onPairDeviceClick()
}

/**
 * A tap on the device row opens the device through the handler; this is separate from the unpair
 * link's onDeviceActionClick.
 */
private fun onPairedDeviceClick(eventHandler: GlucometerFragment.EventHandler,
                                deviceDetail: DeviceDetails) {
    eventHandler.onDeviceClick(deviceDetail)
}


/**
 * Info icon that opens a rich tooltip listing the FBS and RBS bounds passed in. Tooltip show and
 * dismiss are suspend calls, so both run in a coroutine scope tied to this composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ShowGlucoseToolTip(fbsMax: Long?,
                               fbsMin: Long?,
                               rbsMax: Long?,
                               rbsMin : Long?) {
    // Shared by the dismiss label so that tapping it shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val tooltipScope = rememberCoroutineScope()
    // Remembered so the open or closed state of the tooltip survives recomposition of the history
    // row.
    val tooltipState = remember { TooltipState() }
    val hyperGlucoseConcentrationText =
         stringResource(R.string.hyper_glucose_concentration)
    val milliGramPerDecilitre =
        stringResource(R.string.milligram_per_decilitre)
    val normalFastBloodSugar =
        stringResource(R.string.normal_blood_sugar)
    val hypoGlucoseConcentrationText =
        stringResource(R.string.hypo_glucose_concentration)
    val milliGramPerDecilitreHypo =
        stringResource(R.string.milligram_per_decilitre)
    val normalRandomBloodSugar =
        stringResource(R.string.normal_blood_sugar)
    // Two lines of text: the first pairs the hyper-concentration label with the FBS min and max,
    // and the second pairs the hypo label with the RBS min and max. Each is followed by the units
    // and the normal-sugar string.
    val customText = "$hyperGlucoseConcentrationText $fbsMin $milliGramPerDecilitre $fbsMax $normalFastBloodSugar \n" + "$hypoGlucoseConcentrationText $rbsMin $milliGramPerDecilitreHypo $rbsMax $normalRandomBloodSugar"

    // Places the tooltip with a 16dp spacing from the anchor icon and gives it the app's tooltip
    // colors instead of the Material defaults.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(16.dp),
        tooltip = {
            RichTooltip(
                colors = RichTooltipColors(
                    containerColor = TooltipBackgroundColor,
                    contentColor = SurfaceColor,
                    titleContentColor = SurfaceColor,
                    actionContentColor = SurfaceColor)) {
                Column {
                    Text(
                        text = customText,
                        color = TooltipTextColor,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        style = MaterialTheme.typography.bodyMedium)
                    Row(modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End) {
                        LabelText(
                            text = stringResource(R.string.tooltip_action),
                            modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                                // dismiss is a suspend function, so it is launched instead of
                                // being called from the click lambda.
                                tooltipScope.launch {
                                    tooltipState.dismiss()
                                }
                            },
                            textColor = TooltipActionColor)
                    }
                }
            }
        },
        state = tooltipState) {
        // The 48dp size gives a fixed touch target, and a tap launches show on the same state that
        // the dismiss label closes.
        Image(painter = painterResource(R.drawable.ic_glucose_info),
            contentDescription = stringResource(R.string.image_description),
            modifier = Modifier
                .size(48.dp)
                .clickable { tooltipScope.launch { tooltipState.show() } },
            contentScale = ContentScale.Fit)
    }
}
