/*
 * Renders the vitals insight screen from InsightViewModel LiveData and its graphVitals flow. The
 * screen has a top bar, a range selector, a line chart of the selected vital, a latest-update row
 * and a list of readings grouped by day. Chart building runs buildVitalsGraph, then populateChart,
 * addVitalEntries, addEntryKeepingLatest and applyChartData. That path places each report into an
 * x slot of viewModel.dataMap and writes LineDataSets into an MPAndroidChart LineChart.
 * populateChart reassigns and then mutates viewModel.dataMap on each pass. applyChartData posts
 * rangeType 5 or 7, which the screen's when block reads to choose between the no-data view and the
 * chart. The custom range picker writes startDate, endDate, dateFilter, customRangeDays and
 * timeRange back into the ViewModel.
 */
package com.solreren.healthvault.uicompose.vitals.insight

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.solreren.base.session.AccountSession
import com.solreren.base.util.DateUtil
import com.solreren.base.util.isSameDay
import com.solreren.base.util.toDate
import com.solreren.healthvault.R
import com.solreren.base.util.toTimeLabel
import com.solreren.healthvault.uicompose.utils.formatVitals
import com.solreren.healthvault.uicompose.utils.getLastVitalUnitLabel
import com.solreren.healthvault.uicompose.utils.getVitalIconRes
import com.solreren.healthvault.uicompose.utils.getVitalLabelRes
import com.solreren.healthvault.uicompose.vitals.buildVitalTitle
import com.solreren.healthvault.util.GraphUtil
import com.solreren.healthvault.vitals.insight.InsightFragment
import com.solreren.healthvault.vitals.insight.InsightViewModel
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.healthvault.vitals.util.VitalFormatter
import com.solreren.healthvault.vitals.util.VitalMeasurements
import com.solreren.repository.patient.model.Vitals
import com.solreren.theme.ButtonBorderColor
import com.solreren.theme.CaptionTextColor
import com.solreren.theme.IconTintColor
import com.solreren.theme.LinkTextColor
import com.solreren.theme.NoDataTextColor
import com.solreren.theme.PickerBackgroundColor
import com.solreren.theme.ScreenBackgroundColor
import com.solreren.theme.SubtitleTextColor
import com.solreren.theme.ui.kit.AppDatePickerColors
import com.solreren.theme.ui.kit.BodyText
import com.solreren.theme.ui.kit.CaptionText
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.LabelText
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.customTopAppBarWithProfile
import com.solreren.theme.ui.kit.epochToLocalTime
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest

/**
 * Combines LiveData read through observeAsState with state remembered locally. isMenuOpen,
 * selectedRangeType, the edit-sheet flag and the selected vital live only in this composition.
 * selectedRangeType starts as "Week" without calling any ViewModel range method, so the label
 * reads Week until the user picks another range.
 */
@Composable
fun VitalsInsightScreen(
    insightViewModel: InsightViewModel,
    eventHandler: InsightFragment.EventHandler
) {
    // Observe ViewModel states
    val titleRes = getVitalLabelRes(insightViewModel.vitalType)
    // Only the value true shows the Add button in either top bar variant, so null before the first
    // emission hides it.
    val showToolbar by insightViewModel.isPatient.observeAsState()
    val vitalsList by insightViewModel.vitalList.observeAsState()
    // dateFilter is the summary text in the range header; for Custom it is the text
    // CustomDateRangePicker's Save writes. The graph branch for state 7 also waits for it to be
    // non-null.
    val summaryText by insightViewModel.dateFilter.observeAsState()
    insightViewModel.loading.observeAsState()
    var isMenuOpen by remember { mutableStateOf(false) }
    // rangeType as posted by applyChartData (5 when the main list has no points, 7 otherwise) or
    // as set by the ViewModel; the when block below maps it to the graph area.
    val graphState by insightViewModel.rangeType.observeAsState()
    val showDateRangePicker by insightViewModel.showDateRangePicker.observeAsState()
    // The vital picked in the list and the sheet flag are passed to renderVitalListItem as
    // MutableState, so a row click can set both.
    val currentEditEntryState = remember { mutableStateOf<Vitals?>(null) }
    val showEditEntryBottomSheet = remember { mutableStateOf(false) }
    var selectedRangeType by remember { mutableStateOf("Week") }
    var selectedVitalsList by remember { mutableStateOf<List<Vitals>?>(null) }

    // Keyed on Unit, so the collector starts once and runs while the screen stays composed.
    // collectLatest cancels an unfinished handler when a newer list arrives, and each list
    // replaces selectedVitalsList, which recomposes the graph branch.
    LaunchedEffect(Unit) {
        insightViewModel.graphVitals.collectLatest {
            selectedVitalsList = it
        }
    }

    Scaffold(
        topBar = {
            Column {
                // The session role picks the bar: patients get the titled bar with a navigation
                // action, other roles get the profile bar for insightViewModel.patient.
                if (AccountSession.isPatient()) {
                    customTopAppBar(
                        thirdActionContent = {
                            if (showToolbar == true) {
                                // Both bar variants send Add to onTopBarButtonClick, while the
                                // navigation or profile action goes to onTopBarActionClick.
                                TextButton(
                                    onClick = {
                                        eventHandler.onTopBarButtonClick()
                                    },
                                    modifier = Modifier.padding(end = 8.dp),
                                    colors = ButtonDefaults.textButtonColors(),
                                    border = BorderStroke(1.dp, ButtonBorderColor)
                                ) {
                                    Text("Add")
                                }
                            }
                        },
                        title = titleRes?.let { stringResource(it) },
                        secondActionContent = {}, firstActionContent = {},
                        onNavigationClick = {
                            eventHandler.onTopBarActionClick()
                        },
                    )
                } else {
                    customTopAppBarWithProfile(
                        rightAligned = {
                            if (showToolbar == true) {
                                TextButton(
                                    onClick = {
                                        eventHandler.onTopBarButtonClick()
                                    },
                                    colors = ButtonDefaults.textButtonColors(),
                                    border = BorderStroke(1.dp, ButtonBorderColor)
                                ) {
                                    Text("Add")
                                }
                            }
                        },
                        onClick = {
                            eventHandler.onTopBarActionClick()
                        },
                        patient = insightViewModel.patient
                    )
                }
                customDivider()
            }
        },
        containerColor = ScreenBackgroundColor
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
        ) {
            // Drawn in the content column above the list. Dismissal uses postValue, so the picker
            // closes on the next LiveData delivery rather than within this frame.
            if (showDateRangePicker == true) {
                CustomDateRangePicker(
                    onDismiss = {
                        insightViewModel.showDateRangePicker.postValue(false)
                    },
                    insightViewModel = insightViewModel
                )
            }

            // Driven only by local state: a patient's row click sets the vital and raises the
            // flag. Dismissal only clears the flag, so currentEditEntryState still holds the last
            // vital.
            if (showEditEntryBottomSheet.value) {
                EditEntryBottomSheet(
                    onDismissRequest = {
                        showEditEntryBottomSheet.value = false
                    },
                    vitals = currentEditEntryState.value,
                    insightViewModel = insightViewModel,
                )
            }

            LazyColumn {
                item {
                    // Non-patients have no titled top bar, so the vital's name is shown here
                    // instead; patients see it in customTopAppBar.
                    if (!AccountSession.isPatient() && titleRes != null) {
                        BodyText(
                            text = stringResource(titleRes),
                            modifier = Modifier
                                .padding(start = 16.dp, top = 16.dp),
                            textColor = SubtitleTextColor
                        )
                    }
                }

                item {
                    // Passed to the dropdown trigger with indication = null, so tapping it shows
                    // no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                    ) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // In Custom mode the summary becomes a tappable calendar row that
                            // reopens the date range picker; in every other mode it is plain
                            // subtitle text.
                            if (selectedRangeType == "Custom") {
                                Row(
                                    modifier = Modifier
                                        .clickable {
                                            insightViewModel.showDateRangePicker.postValue(true)
                                        },
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_calendar),
                                        modifier = Modifier.padding(end = 4.dp),
                                        contentDescription = stringResource(R.string.calendar),
                                        colorFilter = ColorFilter.tint(IconTintColor)
                                    )

                                    summaryText?.let {
                                        BodyText(
                                            text = it,
                                        )
                                    }
                                }
                            } else {
                                summaryText?.let {
                                    BodyText(
                                        text = it,
                                        textColor = SubtitleTextColor
                                    )
                                }
                            }

                            //DROP DOWN MENU
                            Row(
                                modifier = Modifier.clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    // The trigger toggles the menu, and DropdownMenu's own
                                    // dismissal sets it back to false.
                                    isMenuOpen = !isMenuOpen
                                },
                            ) {
                                LabelText(
                                    selectedRangeType,
                                    modifier = Modifier.padding(end = 6.dp),
                                    textColor = LinkTextColor,
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.ic_arrow_drop_down),
                                    contentDescription = stringResource(R.string.drop_down),
                                    colorFilter = ColorFilter.tint(LinkTextColor)
                                )

                                if (isMenuOpen) {
                                    DropdownMenu(
                                        expanded = isMenuOpen,
                                        onDismissRequest = { isMenuOpen = false },
                                        containerColor = ScreenBackgroundColor
                                    ) {
                                        // Each item calls its ViewModel method only when the range
                                        // actually changes, so choosing the current range just
                                        // closes the menu. The item text is also the value
                                        // selectedRangeType holds, and the "Custom" check above
                                        // compares against that exact string.
                                        DropdownMenuItem(
                                            text = { Text("Day") },
                                            onClick = {
                                                if (selectedRangeType != "Day") {
                                                    selectedRangeType = "Day"
                                                    insightViewModel.selectRangeFive()
                                                }
                                                isMenuOpen = false
                                            }
                                        )
                                        DropdownMenuItem(
                                            text = { Text("Week") },
                                            onClick = {
                                                if (selectedRangeType != "Week") {
                                                    selectedRangeType = "Week"
                                                    insightViewModel.selectRangeOne()
                                                }
                                                isMenuOpen = false
                                            }
                                        )
                                        DropdownMenuItem(
                                            text = { Text("Month") },
                                            onClick = {
                                                if (selectedRangeType != "Month") {
                                                    selectedRangeType = "Month"
                                                    insightViewModel.selectRangeTwo()
                                                }
                                                isMenuOpen = false
                                            }
                                        )
                                        DropdownMenuItem(
                                            text = { Text("Year") },
                                            onClick = {
                                                if (selectedRangeType != "Year") {
                                                    selectedRangeType = "Year"
                                                    insightViewModel.selectRangeThree()
                                                }
                                                isMenuOpen = false
                                            }
                                        )
                                        DropdownMenuItem(
                                            text = { Text("Custom") },
                                            onClick = {
                                                if (selectedRangeType != "Custom") {
                                                    selectedRangeType = "Custom"
                                                    // Choosing Custom only switches the mode here. The
                                                    // dates, day count and timeRange are written later
                                                    // by the picker's Save.
                                                    insightViewModel.onCustomSelected()
                                                }
                                                isMenuOpen = false
                                            }
                                        )
                                    }
                                }
                            }
                        }

                        // Values other than 2, 5 and 7 draw nothing here. The chart is only built
                        // in state 7. If that pass finds no main points, applyChartData posts 5,
                        // and from then on this block shows NoDataAvailableGraph until rangeType
                        // changes.
                        when (graphState) {
                            2 -> {
                                // Keeps the graph's space while it has no content
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(360.dp)
                                ) {
                                }
                            }

                            5 -> {
                                NoDataAvailableGraph()
                            }

                            7 -> {
                                // Both conditions must hold. If either is missing, the graph area
                                // stays empty instead of showing the no-data view.
                                if (!selectedVitalsList.isNullOrEmpty() && summaryText != null) {
                                    buildVitalsGraph(
                                        insightViewModel,
                                        selectedVitalsList
                                    )
                                }
                            }
                        }
                    }
                }

                // The latest-update row and the rows appear only once vitalList has emitted a
                // non-null list; an empty list still shows the row.
                if (vitalsList != null) {
                    item {
                        buildLatestUpdate(insightViewModel, eventHandler)
                    }
                    val list = vitalsList!!
                    // The full list and its size are passed along so each row can compare its date
                    // with the previous row's date.
                    itemsIndexed(list) { idx, vitals ->
                        renderVitalListItem(
                            idx,
                            vitals,
                            vitalsList!!.size,
                            vitalsList!!,
                            showEditEntryBottomSheet,
                            currentEditEntryState
                        )
                    }
                }
            }
        }
    }
}

/**
 * Full-screen picker over PickerBackgroundColor with a close icon and a Save button. Save is the
 * only path that writes a custom range into the ViewModel; closing discards the selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomDateRangePicker(
    onDismiss: () -> Unit,
    insightViewModel: InsightViewModel
) {
    val dateRangePickerState = rememberDateRangePickerState(
        selectableDates = object : SelectableDates {
            // Any day up to the end of today can be picked
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // Rebuilt on every call, in the device's default time zone.
                // The picker's UTC day is read as the same local day.
                val calendar = Calendar.getInstance()
                // Setting the calendar to 23:59:59.999 today keeps today selectable, while every
                // later day fails the comparison below.
                calendar.set(Calendar.HOUR_OF_DAY, 23)
                calendar.set(Calendar.MINUTE, 59)
                calendar.set(Calendar.SECOND, 59)
                calendar.set(Calendar.MILLISECOND, 999)
                return epochToLocalTime(utcTimeMillis) <= calendar.timeInMillis
            }
        }
    )
    val snackbarHostState = remember { SnackbarHostState() }
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = Modifier.zIndex(1f)
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PickerBackgroundColor)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = {
                    onDismiss()
                }
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
            // The picker reports UTC millis, so both formats use UTC to keep the picked calendar
            // day. startDate and endDate receive ISO timestamps through .value, which takes effect
            // at once on the main thread. dateFilter, customRangeDays and timeRange use postValue
            // and are delivered later. days is the truncated whole-day gap: ends one week apart
            // give 7, and the same day as both ends gives 0. timeRange 6 is what populateChart
            // then passes to GraphUtil.buildXAxisValues with customRangeDays.
            TextButton(
                onClick = {
                    val locale = Locale.ENGLISH
                    val isoFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale)
                    val displayFormat: DateFormat = SimpleDateFormat("dd MMM yyyy", locale)
                    displayFormat.timeZone = TimeZone.getTimeZone("UTC")
                    isoFormat.timeZone = TimeZone.getTimeZone("UTC")
                    val startDate = isoFormat.format(Date(dateRangePickerState.selectedStartDateMillis!!))
                    val endDate = isoFormat.format(Date(dateRangePickerState.selectedEndDateMillis!!))
                    val rangeText =
                        displayFormat.format(Date(dateRangePickerState.selectedStartDateMillis!!)) + " - " +
                            displayFormat.format(Date(dateRangePickerState.selectedEndDateMillis!!))
                    insightViewModel.startDate.value = startDate
                    insightViewModel.endDate.value = endDate
                    insightViewModel.dateFilter.postValue(rangeText)
                    val days = TimeUnit.MILLISECONDS.toDays(
                        abs(
                            Date(dateRangePickerState.selectedEndDateMillis!!).time -
                                Date(dateRangePickerState.selectedStartDateMillis!!).time
                        )
                    )
                    insightViewModel.customRangeDays.postValue(days)
                    insightViewModel.timeRange.postValue(6)
                    onDismiss()
                },
                enabled = dateRangePickerState.selectedEndDateMillis != null &&
                    dateRangePickerState.selectedStartDateMillis != null
            ) {
                // The button stays disabled until both ends of the range are picked, and the !!
                // reads in onClick rely on that.
                Text("Save")
            }
        }
        DateRangePicker(
            state = dateRangePickerState,
            colors = AppDatePickerColors.defaultColors()
        )
    }
}

/**
 * Header row above the readings: the vital's title from buildVitalTitle under a latest-update
 * label, plus an action text that forwards to eventHandler.onLatestUpdateClick without a ripple.
 */
@Composable
private fun buildLatestUpdate(viewModel: InsightViewModel, eventHandler: InsightFragment.EventHandler) {
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier
        ) {
            BodyText(
                modifier = Modifier,
                text = stringResource(R.string.latest_update),
                textColor = SubtitleTextColor
            )
            CaptionText(
                modifier = Modifier,
                text = buildVitalTitle(viewModel.vitalType),
                color = CaptionTextColor
            )
        }
        LabelText(
            text = stringResource(R.string.latest_update_action),
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    onLatestUpdateClick(
                        eventHandler
                    )
                },
            textColor = LinkTextColor,
        )
    }
}

/**
 * Creates a LineChart, fills it and only then hands it to AndroidView. Reports are sorted newest
 * first before populateChart, and with this order every distinct report time in a slot is added.
 * Reports whose date fails to parse sort last and are skipped there.
 */
@Composable
private fun buildVitalsGraph(
    viewModel: InsightViewModel,
    vitalsList: List<Vitals>?
) {
    val context = LocalContext.current
    val lineChart = createVitalsChart(context, viewModel)

    populateChart(vitalsList?.sortedByDescending { it.reportDate?.toDate() }, viewModel, lineChart, context)

    AndroidView(
        factory = {
            lineChart
        },
        modifier = Modifier
            .height(360.dp)
            .fillMaxWidth()
    )
}

// Each vital goes to the x-axis slot whose range holds its report date; a slot only takes
// reports newer than its latest one or older than its earliest one.
private fun populateChart(
    vitalsList: List<Vitals>?,
    viewModel: InsightViewModel,
    lineChart: LineChart,
    context: Context
) {
    // entries collects single-vital points and systolic values; vitalsEntries collects diastolic
    // values only.
    val entries = ArrayList<Entry>()
    val vitalsEntries = ArrayList<Entry>()
    // dataMap is reassigned from GraphUtil.buildXAxisValues on each call and then mutated below
    // through each slot's reportedDateMax and reportedDateMin. timeRange must hold a value, since
    // !! throws on null; customRangeDays is passed as it is and may be null.
    viewModel.dataMap = (
        GraphUtil.buildXAxisValues(
            viewModel.timeRange.value!!,
            xValueCount = viewModel.customRangeDays.value
        )
    )

    // Clears any highlighted point before the values change.
    lineChart.highlightValue(null)

    if (vitalsList != null && vitalsList.isNotEmpty()) {
        for (vitals in vitalsList) {
            // Reports with no date or no readings are skipped. A date string that toDate() cannot
            // parse is skipped by the null check below.
            if (vitals.reportDate.isNullOrEmpty() || vitals.vitals.isEmpty()) {
                continue
            }
            val reportDate = vitals.reportDate?.toDate()
            if (reportDate != null) {
                // A slot matches when minValue < report time <= maxValue. Both bounds are read
                // with !!, so every slot must carry them. If several slots match, the last in
                // dataMap's order wins; a report outside every slot is dropped.
                val otherSelectedVitals =
                    viewModel.dataMap.filterValues {
                        it.maxValue?.time!! >= reportDate.time
                    }
                val previousSelectedVitals =
                    otherSelectedVitals.filterValues {
                        it.minValue?.time!! < reportDate.time
                    }
                val lastViewIndex =
                    previousSelectedVitals.keys.lastOrNull()

                // With reports sorted newest first, the first report in a slot beats the missing
                // max (read as 0), so it sets both max and min. Each older report fails the first
                // test and passes the second by lowering min. Example: 10:00, 09:00 and 08:00 in
                // one slot are all added, while a second report at exactly 09:00 meets neither
                // test and is dropped.
                if (lastViewIndex != null) {
                    val prevSelectedEntry =
                        viewModel.dataMap[lastViewIndex]
                    if ((prevSelectedEntry?.reportedDateMax?.time ?: 0L) < reportDate.time) {
                        prevSelectedEntry?.reportedDateMax = reportDate
                        if (prevSelectedEntry?.reportedDateMin == null) {
                            prevSelectedEntry?.reportedDateMin = reportDate
                        }

                        addVitalEntries(
                            vitals,
                            entries,
                            lastViewIndex,
                            vitalsEntries,
                            context
                        )
                    } else if (prevSelectedEntry?.reportedDateMin == null
                        || (prevSelectedEntry?.reportedDateMin?.time ?: System.currentTimeMillis()) > reportDate.time
                    ) {
                        prevSelectedEntry?.reportedDateMin = reportDate
                        addVitalEntries(
                            vitals,
                            entries,
                            lastViewIndex,
                            vitalsEntries,
                            context
                        )
                    }
                }

            }
        }
    }

    // The diastolic list goes in as applyChartData's entries parameter and the main list as its
    // vitalsEntries parameter.
    applyChartData(
        vitalsEntries,
        entries,
        viewModel,
        lineChart,
        context
    )
}

/**
 * Because of the argument order at the call, the entries parameter holds diastolic points and
 * vitalsEntries holds the main points; the local vals below shadow both. It updates an existing
 * chart's data sets in place or builds new LineData. It then posts rangeType 7 when the main list
 * has points, or 5 when it is empty.
 */
private fun applyChartData(
    entries: ArrayList<Entry>,
    vitalsEntries: ArrayList<Entry>,
    viewModel: InsightViewModel,
    lineChart: LineChart,
    context: Context
) {
    // Main points, sorted by report time only; a point without a parsable date sorts first as 0.
    val vitalsEntries = vitalsEntries.sortedWith(
        compareBy<Entry> { (it.data as VitalsSummaryModel?)?.reportedDate?.toDate()?.time ?: 0 }
    )
    // Diastolic points, sorted by x and then by report time.
    val entries = entries.sortedWith(
        compareBy<Entry>({ it.x }, { (it.data as VitalsSummaryModel?)?.reportedDate?.toDate()?.time ?: 0 })
    )

    // The height handed to buildEntries is the larger of the last y in each sorted list, or 0 when
    // both lists are empty. The result is ordered by x, then y, and becomes data set 0.
    val superRawEntries = GraphUtil.buildEntries(
        viewModel.dataMap,
        maxOf(vitalsEntries.lastOrNull()?.y ?: 0f, entries.lastOrNull()?.y ?: 0f),
        0.2f
    ).sortedWith(compareBy<Entry>({ it.x }, { it.y }))

    val chartData: LineData? = lineChart.data
    // Existing data is updated by index: 0 gets the buildEntries points, 1 the main points and 2
    // the diastolic points. Set 2 is written or added only when diastolic points exist.
    // getDataSetByIndex returns null for an index past the end, so raw1 and raw2 are set through
    // ?.
    if (chartData != null && chartData.dataSetCount > 0) {
        val raw1: LineDataSet? = chartData.getDataSetByIndex(0) as LineDataSet?
        val raw2: LineDataSet? = chartData.getDataSetByIndex(1) as LineDataSet?
        if (entries.isNotEmpty()) {
            val raw3: LineDataSet? = chartData.getDataSetByIndex(2) as LineDataSet?
            if (raw3 != null) {
                raw3.values = entries
            } else {
                val set3 = createVitalDataSet(entries, viewModel, context)
                chartData.addDataSet(set3)
            }
        }

        raw1?.values = superRawEntries
        raw2?.values = vitalsEntries
        // After replacing values, the data recalculates its bounds first and then the chart
        // recalculates its axes.
        lineChart.data?.notifyDataChanged()
        lineChart.notifyDataSetChanged()
    } else {
        // Fresh chart: set 0 comes from GraphUtil.createDataSet and set 1 is the primary-styled
        // main line. A secondary-styled third set is added only when diastolic points exist.
        val dataSet1 = GraphUtil.createDataSet(superRawEntries)
        val dataSet2 = createLineDataSet(vitalsEntries, context, viewModel)

        if (entries.isNotEmpty()) {
            val dataSet3 = createVitalDataSet(entries, viewModel, context)
            val lineData = LineData(dataSet1 as ILineDataSet, dataSet2 as ILineDataSet, dataSet3 as ILineDataSet)
            lineChart.data = lineData
        } else {
            val lineData = LineData(dataSet1 as ILineDataSet, dataSet2 as ILineDataSet)
            lineChart.data = lineData
        }

    }


    // Redraws with the new data before the state is posted.
    lineChart.invalidate()

    // Only the main list decides the no-data state, so diastolic points alone still lead to 5.
    if (vitalsEntries.isEmpty()) {
        viewModel.rangeType.postValue(5)
        return
    }

    viewModel.rangeType.postValue(7)
}

/**
 * Styles the secondary line. Its label comes from the first entry's lookUpKey when that entry
 * carries a VitalsSummaryModel, for example DIASTOLIC for blood pressure. It falls back to the
 * vital type when the list is empty.
 */
private fun createVitalDataSet(entries: List<Entry>, viewModel: InsightViewModel, context: Context): LineDataSet {
    val vitalName = if (entries.isNotEmpty() && entries[0].data != null && entries[0].data is VitalsSummaryModel) {
        (entries[0].data as VitalsSummaryModel).lookUpKey
    } else {
        viewModel.vitalType
    }
    return LineDataSet(
        entries,
        VitalFormatter.vitalLabel(
            context,
            key = vitalName
        )
    ).apply {
        axisDependency = YAxis.AxisDependency.LEFT
        mode = LineDataSet.Mode.LINEAR
        // This setColors overload takes color resource ids and resolves them through the context.
        setColors(intArrayOf(R.color.graph_line_secondary), context)
        setLineWidth(2f)
        setDrawValues(true)
        setCircleRadius(3f)
        setDrawFilled(true)
        setFillDrawable(ContextCompat.getDrawable(context, R.drawable.graph_fill_secondary))
        // Draws each entry's icon, which is the graph point drawable attached when the entry was
        // built.
        setDrawIcons(true)
        setValueTextColor(0)
    }
}

/**
 * Styles the primary line, labeled by the screen's vital type. It differs from createVitalDataSet
 * only in color, fill and where the label comes from.
 */
private fun createLineDataSet(entries: List<Entry>, context: Context, viewModel: InsightViewModel): LineDataSet {
    return LineDataSet(
        entries,
        VitalFormatter.vitalLabel(
            context,
            key = viewModel.vitalType
        )
    ).apply {
        axisDependency = YAxis.AxisDependency.LEFT
        mode = LineDataSet.Mode.LINEAR
        setColors(intArrayOf(R.color.graph_line_primary), context)
        setLineWidth(2f)
        setCircleRadius(3f)
        setDrawValues(true)
        setDrawFilled(true)
        setFillDrawable(ContextCompat.getDrawable(context, R.drawable.graph_fill_primary))
        setDrawIcons(true)
        setValueTextColor(0)
    }
}

// One vital gives a single point; two (blood pressure) give a systolic and a diastolic point
private fun addVitalEntries(
    vitals: Vitals?,
    entries: ArrayList<Entry>,
    viewIndex: Float,
    vitalsEntries: ArrayList<Entry>?,
    context: Context
) {
    // vitals must be non-null, because the !! on the emptiness check throws for a null argument.
    // Reports with more than two readings add nothing, and two readings also need vitalsEntries to
    // be non-null.
    if (!vitals?.vitals?.isEmpty()!!) {
        if (vitals!!.vitals.size == 1) {
            addSingleVitalEntry(
                vitals,
                entries,
                viewIndex,
                context
            )
            return
        }
        if (vitals.vitals.size == 2 && vitalsEntries != null) {
            addBloodPressureEntries(
                vitals,
                entries,
                viewIndex,
                vitalsEntries,
                context
            )
        }
    }
}

/**
 * Builds one point at viewIndex that carries a VitalsSummaryModel with the formatted value, unit,
 * report date and status. Later sorting and the legend label read that model back from Entry.data.
 */
private fun addSingleVitalEntry(
    vitals: Vitals,
    entries: ArrayList<Entry>,
    viewIndex: Float,
    context: Context
) {
    val indices = findIndicesByX(
        entries,
        viewIndex
    )
    val vitalsSummaryModel = VitalsSummaryModel(
        vitals.vitals[0].lookupKey,
        VitalFormatter.formatVitalsValue(vitals) ?: "",
        VitalFormatter.formatVitals(vitals, true),
        VitalFormatter.unitFor(vitals.vitals[0].lookupKey),
        vitals.reportDate,
        VitalFormatter.vitalStatus(vitals.vitals[0]) ?: ""
    )

    // Temperatures stored with unitType "celcius" are plotted after celsiusToFahrenheit. Every
    // other reading, including temperatures in any other unit string, is plotted as stored.
    val entry = if (vitals.vitals[0].lookupKey == "TEMPERATURE"
        && vitals.vitals[0].unitType == "celcius"
    ) {
        Entry(
            viewIndex,
            VitalMeasurements.celsiusToFahrenheit(vitals.vitals[0].value).toFloat(),
            ContextCompat.getDrawable(context, R.drawable.ic_graph_point),
            vitalsSummaryModel
        )
    } else {
        Entry(
            viewIndex,
            vitals.vitals[0].value.toFloat(),
            ContextCompat.getDrawable(context, R.drawable.ic_graph_point),
            vitalsSummaryModel
        )
    }

    // The indices were found before this entry existed, so the comparison is against points
    // already at this x. A missing report date counts as time 0.
    addEntryKeepingLatest(
        indices,
        entries,
        entry,
        vitals.reportDate?.toDate()?.time
            ?: 0L
    )
}

// Keeps at most the lowest and the highest value per x position; on equal values the later report wins
private fun addEntryKeepingLatest(
    lastIndices: ArrayList<Int>,
    entries: ArrayList<Entry>,
    newEntry: Entry,
    reportTime: Long
) {
    // No point at this x yet, so the new point is added.
    if (lastIndices.isEmpty()) {
        entries.add(newEntry)
        return
    }

    // findIndicesByX returns list order, so lastEntry is the earlier-added point at this x and
    // secondLastEntry the later one. Appends happen only while fewer than two points share an x,
    // so each x holds at most two points here.
    val lastEntry = entries[lastIndices[0]]
    val secondLastEntry = if (lastIndices.size > 1 && entries.size > 1) entries[lastIndices[1]] else null

    val lastEntryDate = (lastEntry.data as VitalsSummaryModel?)?.reportedDate?.toDate()?.time
    val secondLastEntryDate = (secondLastEntry?.data as VitalsSummaryModel?)?.reportedDate?.toDate()?.time

    if (secondLastEntry == null) {
        // One existing point: a different y is added as the second point. An equal y replaces the
        // point only when the new report is newer. An equal y beside a point without a usable date
        // is added next to it.
        if (newEntry.y != lastEntry.y) {
            entries.add(newEntry)
        } else if (lastEntryDate != null && lastEntryDate > 0) {
            if (reportTime > lastEntryDate) {
                entries[lastIndices[0]] = newEntry
            }
        } else {
            entries.add(newEntry)
        }
    } else {
        // Two points with index 0 the lower. A new y below the low replaces index 0 and one above
        // the high replaces index 1; an equal y replaces only when newer; a y strictly between is
        // dropped. Example: with 120 and 130, a new 140 replaces 130, while 125 changes nothing.
        if (lastEntry.y <= secondLastEntry.y) {
            if (newEntry.y < lastEntry.y) {
                entries[lastIndices[0]] = newEntry
            } else if (newEntry.y > secondLastEntry.y) {
                entries[lastIndices[1]] = newEntry
            } else if (newEntry.y == secondLastEntry.y && (secondLastEntryDate ?: 0L) < reportTime) {
                entries[lastIndices[1]] = newEntry
            } else if (newEntry.y == lastEntry.y) {
                if ((lastEntryDate ?: 0L) < reportTime) {
                    entries[lastIndices[0]] = newEntry
                }
            }
        } else {
            // Two points with index 0 the higher: the same rule with the slots reversed, so a
            // higher y replaces index 0 and a lower y replaces index 1. A y strictly between the
            // two is dropped.
            if (newEntry.y == secondLastEntry.y && (secondLastEntryDate ?: 0L) < reportTime) {
                entries[lastIndices[1]] = newEntry
            } else if (newEntry.y > lastEntry.y) {
                entries[lastIndices[0]] = newEntry
            } else if (newEntry.y == lastEntry.y && (lastEntryDate ?: 0L) < reportTime) {
                entries[lastIndices[0]] = newEntry
            } else if (newEntry.y < secondLastEntry.y && newEntry.y < lastEntry.y) {
                entries[lastIndices[1]] = newEntry
            }
        }
    }
}

/**
 * Splits a two-reading report into a systolic point in entries and a diastolic point in
 * vitalsEntries at the same x. Each reading is found by lookupKey in either order. Both points
 * share the summary text, raw text and status, differing in key and icon; the unit comes from the
 * first reading's key.
 */
private fun addBloodPressureEntries(
    vitals: Vitals,
    entries: ArrayList<Entry>,
    viewIndex: Float,
    vitalsEntries: ArrayList<Entry>,
    context: Context
) {
    // Each list is searched on its own, so systolic and diastolic values keep separate low/high
    // pairs per x.
    val indices = findIndicesByX(
        entries,
        viewIndex
    )

    val indices2 = findIndicesByX(
        vitalsEntries,
        viewIndex
    )

    val diastolic = if (vitals.vitals[0].lookupKey == "DIASTOLIC") {
        vitals.vitals[0].value
    } else if (vitals.vitals[1].lookupKey == "DIASTOLIC") {
        vitals.vitals[1].value
    } else {
        null
    }

    val systolic = if (vitals.vitals[0].lookupKey == "SYSTOLIC") {
        vitals.vitals[0].value
    } else if (vitals.vitals[1].lookupKey == "SYSTOLIC") {
        vitals.vitals[1].value
    } else {
        null
    }

    // A report missing either key adds nothing to either list.
    if (diastolic == null || systolic == null) return

    val systollicEntry = Entry(
        viewIndex,
        systolic.toFloat(),
        ContextCompat.getDrawable(context, R.drawable.ic_graph_point),
        VitalsSummaryModel(
            "SYSTOLIC",
            VitalFormatter.formatBloodPressureWithUnit(diastolic, systolic) ?: "",
            VitalFormatter.formatBloodPressureRaw(diastolic, systolic),
            VitalFormatter.unitFor(vitals.vitals[0].lookupKey),
            vitals.reportDate,
            VitalFormatter.bloodPressureStatus(diastolic, systolic)
        )
    )

    val diastolicEntry = Entry(
        viewIndex,
        diastolic.toFloat(),
        ContextCompat.getDrawable(context, R.drawable.ic_graph_point_secondary),
        VitalsSummaryModel(
            "DIASTOLIC",
            VitalFormatter.formatBloodPressureWithUnit(diastolic, systolic) ?: "",
            VitalFormatter.formatBloodPressureRaw(diastolic, systolic),
            VitalFormatter.unitFor(vitals.vitals[0].lookupKey),
            vitals.reportDate,
            VitalFormatter.bloodPressureStatus(diastolic, systolic)
        )
    )

    addEntryKeepingLatest(
        indices,
        entries,
        systollicEntry,
        vitals.reportDate?.toDate()?.time
            ?: 0L
    )

    addEntryKeepingLatest(
        indices2,
        vitalsEntries,
        diastolicEntry,
        vitals.reportDate?.toDate()?.time
            ?: 0L
    )
}

/**
 * Uses exact float equality. Every viewIndex is taken directly from a dataMap key, so points in
 * one slot share the identical value. Indices come back in ascending order.
 */
private fun findIndicesByX(entries: ArrayList<Entry>, xValue: Float): ArrayList<Int> {
    val indices = ArrayList<Int>()
    entries.forEachIndexed { index, entry ->
        if (entry.x == xValue) {
            indices.add(index)
        }
    }
    return indices
}

/**
 * Uses the same 360dp height as the chart and the empty placeholder, so switching between them
 * keeps the list below in place.
 */
@Composable
fun NoDataAvailableGraph() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(360.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_no_data),
                contentDescription = stringResource(id = R.string.no_data_available)
            )

            Text(
                text = stringResource(R.string.no_data_available),
                color = NoDataTextColor,
                fontSize = 20.sp,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

private fun onLatestUpdateClick(eventHandler: InsightFragment.EventHandler) {
    eventHandler.onLatestUpdateClick()
}

/**
 * Draws one reading row, preceded by a relative day label when it starts a new day. position is
 * the list size and lastVitalListLiveData the full list; both are used only to read the previous
 * item's date.
 */
@Composable
fun renderVitalListItem(
    idx: Int,
    vitalsItem: Vitals,
    position: Int,
    lastVitalListLiveData: List<Vitals?>,
    showEditEntryBottomSheet: MutableState<Boolean>,
    vitalItemSelected: MutableState<Vitals?>
) {
    val interactionSource = remember { MutableInteractionSource() }

    // The first row always gets a label, and a later row gets one only when the previous row has a
    // parsable date on a different day. Example: readings on day A, day A, day B label rows 0 and
    // 2, and only row 2 gets the divider. A previous row with no parsable date suppresses the
    // label.
    val dateSeparator: String? = if (idx == 0) {
        DateUtil.getRelativeDateLabel(vitalsItem.reportDate?.toDate())
    } else if (idx - 1 >= 0 && idx - 1 < position) {
        val previousDate = lastVitalListLiveData[idx - 1]?.reportDate?.toDate()
        if (previousDate != null && !previousDate.isSameDay(vitalsItem.reportDate?.toDate())) {
            DateUtil.getRelativeDateLabel(vitalsItem.reportDate?.toDate())
        } else null
    } else null

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                onVitalItemClick(vitalItemSelected, vitalsItem, showEditEntryBottomSheet)
            }
    ) {
        // The divider only separates day groups, so it is skipped above the first row's label.
        if (!TextUtils.isEmpty(dateSeparator) && idx != 0) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 16.dp),
                thickness = 1.dp,
                color = Color(0x29757680),
            )
        }
        if (!TextUtils.isEmpty(dateSeparator)) {
            LabelText(
                text = dateSeparator!!,
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 12.dp),
            )
        }
        Row(
            Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .width(18.dp)
                        .height(18.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // A report with no readings passes an empty key to getVitalIconRes.
                    Image(
                        painter = painterResource(id = getVitalIconRes(vitalsItem.vitals.firstOrNull()?.lookupKey ?: "")),
                        contentDescription = stringResource(id = R.string.vital_icon)
                    )
                }
                Row(
                    verticalAlignment = Alignment.Bottom
                ) {
                    // The value text and the unit caption are each drawn only when their formatter
                    // returns non-null.
                    formatVitals(vitalsItem)?.let {
                        BodyText(
                            text = it,
                            modifier = Modifier.padding(end = 3.dp),
                        )
                    }
                    getLastVitalUnitLabel(vitalsItem)?.let {
                        CaptionText(
                            text = it,
                            modifier = Modifier.padding(bottom = 2.dp),
                            color = CaptionTextColor,
                        )
                    }
                }
            }
            vitalsItem.reportDate.toTimeLabel()?.let {
                CaptionText(
                    modifier = Modifier,
                    text = it,
                    color = CaptionTextColor
                )
            }
        }
    }
}

/**
 * Only patients open the edit sheet; for other roles a tap does nothing. The vital is set before
 * the flag, so the sheet composes with it already in place.
 */
private fun onVitalItemClick(
    vitalItemSelected: MutableState<Vitals?>,
    vitals: Vitals,
    showEditEntryBottomSheet: MutableState<Boolean>
) {
    if (AccountSession.isPatient()) {
        vitalItemSelected.value = vitals
        showEditEntryBottomSheet.value = true
    }
}
