/*
 * Renders the weight history screen: a role-dependent top bar, a current-weight card with BMI and
 * healthy-range hints, a line chart with a range selector, and up to five recent weight rows from
 * a paging source. State comes from WeightTrackingViewModel LiveData through observeAsState, and
 * user actions go back to it by posting to its LiveData or calling its load and range-selection
 * methods. Whenever WeightGraphCard composes, updateGraphData maps each weight to the graphData x
 * slots whose period holds its date, addChartEntry keeps the latest weight per slot, and
 * applyChartData either updates the chart's data sets in place or creates them. The custom range
 * picker turns the picked UTC days into API strings and a label, then reloads the weights and the
 * graph.
 */
@file:JvmName("WeightTrackingHistoryScreenFileKt")

package com.solreren.healthvault.uicompose.weight

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import androidx.paging.compose.collectAsLazyPagingItems
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.session.AccountSession
import com.solreren.base.util.DateUtil
import com.solreren.base.util.formatDisplay
import com.solreren.base.util.getUnitLabel
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.toDisplayDate
import com.solreren.healthvault.util.GraphUtil
import com.solreren.healthvault.util.formatBmi
import com.solreren.healthvault.util.getBmiCategory
import com.solreren.healthvault.util.getBmiColor
import com.solreren.healthvault.util.getWeightString
import com.solreren.healthvault.weight.WeightTrackFragment
import com.solreren.healthvault.weight.WeightTrackingViewModel
import com.solreren.insulin.R
import com.solreren.insulin.uicompose.components.NoDataAvailableGraph
import com.solreren.repository.patient.model.Weight
import com.solreren.theme.accentText
import com.solreren.theme.backgroundColor
import com.solreren.theme.cardColor
import com.solreren.theme.cardSurface
import com.solreren.theme.iconTint
import com.solreren.theme.linkColor
import com.solreren.theme.primaryContainer
import com.solreren.theme.rippleColor
import com.solreren.theme.secondaryText
import com.solreren.theme.surfaceColor
import com.solreren.theme.textPrimary
import com.solreren.theme.ui.kit.AppDatePickerColors
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.ListEmptyViewScreen
import com.solreren.theme.ui.kit.NoDataAvailable
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.customTopAppBarWithProfile
import com.solreren.theme.ui.kit.emptyAddButton
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoSemiBold14
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest

/**
 * Hosts the caller's LineChart in a 360 dp AndroidView when the observed list has at least one
 * item, and otherwise shows the no-data graph placeholder. The factory returns the same chart
 * instance it was given, so the view on screen is the one that updateGraphData and applyChartData
 * change.
 */
@Composable
private fun ShowWeightGraph(graphWeights: State<List<Weight?>?>?, chart: LineChart) {
    // A null State, a null list and an empty list all lead to the placeholder.
    if (!graphWeights?.value.isNullOrEmpty()) {
        AndroidView(
            factory = { chart },
            modifier = Modifier
                .height(360.dp)
                .fillMaxWidth()
        )
    } else {
        NoDataAvailableGraph()
    }
}

/**
 * Card with the range label, the range dropdown, the chart area and a legend row. On each
 * composition it sorts the observed weights and writes them into the chart through updateGraphData
 * before the layout below is emitted, so the chart view already holds data for the current range
 * when ShowWeightGraph attaches it.
 */
@Composable
fun WeightGraphCard(
    graphWeights: State<List<Weight?>?>?,
    viewModel: WeightTrackingViewModel?,
    selectedOption: MutableState<String>,
    dateRangeLabel: State<String?>?,
    chart: LineChart
) {
    val context = LocalContext.current
    // Sorting compares the strings returned by toDisplayDate rather than parsed dates, so the
    // order follows that string format. Items with a null weight or a null date sort first.
    val weightsForGraph = graphWeights?.value?.sortedBy { it?.date?.toDisplayDate() }

    // Every range currently builds the graph the same way
    if (selectedOption.value == "Year") {
        // updateGraphData changes the chart directly and also writes weightMin and weightMax into
        // each matched Weight object of the observed list.
        updateGraphData(weightsForGraph, viewModel, chart, context)
    } else {
        updateGraphData(weightsForGraph, viewModel, chart, context)
    }

    Card(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        colors = CardDefaults.cardColors(containerColor = cardColor()),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        // Header row: the range label on the start side and the dropdown on the end side, spread
        // apart with SpaceBetween.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (selectedOption.value == "Custom") {
                // Tapping the custom range label reopens the date range picker
                Row(
                    modifier = Modifier
                        .clickable { viewModel?.showDatePicker?.postValue(true) }
                        .padding(start = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(R.drawable.n),
                        contentDescription = stringResource(R.string.v),
                        modifier = Modifier.padding(end = 4.dp),
                        colorFilter = ColorFilter.tint(secondaryText())
                    )
                    // The label is drawn only once the view model has posted a non-null value.
                    dateRangeLabel?.value?.let { textRobotoMedium14(it) }
                }
            } else {
                // In the fixed ranges the label takes all remaining width through weight(1f),
                // which pushes the dropdown to the end of the row.
                dateRangeLabel?.value?.let {
                    textRobotoMedium14(
                        text = it,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(1f),
                        color = textPrimary()
                    )
                }
            }

            // The dropdown receives the same selectedOption state and chart, so a new choice
            // relabels this card and clears the chart's highlighted point.
            CustomExposedDropdown(
                selectedOption,
                viewModel,
                chart,
                Modifier.wrapContentSize(),
            )
        }

        // The chart area is a fixed 240 dp box with 12 dp padding. The placeholder appears here
        // under the same emptiness test that ShowWeightGraph uses.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp)
                .padding(12.dp)
        ) {
            if (!graphWeights?.value.isNullOrEmpty()) {
                ShowWeightGraph(graphWeights, chart)
            } else {
                NoDataAvailableGraph()
            }
        }

        // Legend row, aligned to the end: a marker image followed by its caption.
        Row(
            modifier = Modifier
                .padding(top = 12.dp, end = 24.dp, bottom = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            Image(
                painter = painterResource(R.drawable.X),
                contentDescription = "index",
                modifier = Modifier.padding(start = 24.dp, top = 6.dp),
            )
            textRobotoRegular12(
                text = stringResource(R.string.l0),
                modifier = Modifier.padding(start = 6.dp),
                color = secondaryText()
            )
        }
    }
}

/**
 * Top-level screen. It observes the view model's LiveData, gets a chart from createWeightChart,
 * and lays out a Scaffold whose LazyColumn header changes with viewMode, followed by at most five
 * paged weight rows. With a null viewModel every observed state is null: the header falls to the
 * else branch, no rows are listed and no event collection runs.
 */
@Composable
fun WeightTrackingHistory(
    eventHandler: WeightTrackFragment.EventHandler,
    viewModel: WeightTrackingViewModel?,
    onWeightItemPressed: (Weight) -> Unit
) {
    val bmi = viewModel?.bmiResult?.observeAsState()
    val graphWeights = viewModel?.graphWeights?.observeAsState()
    val dateRangeLabel = viewModel?.dateRangeLabel?.observeAsState()
    val weightValue = viewModel?.weightValue?.observeAsState()
    val selectedWeightUnit = viewModel?.unitSystem?.observeAsState()
    val dateTimeLabel = viewModel?.selectedDate?.observeAsState()
    // The result is never read. The call only keeps an observer attached to deleteResult while the
    // screen is composed.
    viewModel?.deleteResult?.observeAsState()
    val healthyRange = viewModel?.healthyWeightRange?.observeAsState()
    val viewMode = viewModel?.viewMode?.observeAsState()
    val updateResult = viewModel?.updateResult?.observeAsState()
    val validInput = viewModel?.validInput?.observeAsState()

    // Shared by the graph card and the dropdown, and starts as Year. It is held with remember, so
    // it goes back to Year whenever this composable leaves the composition and returns.
    val selectedRange = remember { mutableStateOf("Year") }

    // remember keeps the paging flow taken on the first composition. collectAsLazyPagingItems then
    // exposes its pages as LazyPagingItems, which both the empty check and the row list use.
    val weights = viewModel?.let { remember { it.filteredWeightPages } }?.collectAsLazyPagingItems()
    val showDatePicker = viewModel?.showDatePicker?.observeAsState()
    val hasMoreWeights = viewModel?.hasMoreWeights?.observeAsState()

    // The same chart object is passed to the graph card and to the dropdown. createWeightChart is
    // called on every composition of this screen.
    val chart = createWeightChart(LocalContext.current, viewModel)
    // Controls WeightDialogue. The floating button and the empty-state add button set it to true,
    // and the dialog's dismiss sets it to false.
    val showWeightDialogue = remember { mutableStateOf(false) }

    // Refresh the weight list whenever the view model emits an event
    LaunchedEffect(updateResult?.value) {
        // The effect is keyed on updateResult, so each new update value cancels the running
        // collector and starts another. Every event emitted by the view model then refreshes the
        // paged list.
        viewModel?.events?.collectLatest {
            weights?.refresh()
        }
    }

    Column {
        // The range picker is composed ahead of the Scaffold in the same Column, and only while
        // showDatePicker is true. Dismissing posts false, which removes it.
        if (showDatePicker?.value == true) {
            CustomDatePicker(
                onDismiss = { viewModel?.showDatePicker?.postValue(false) },
                viewModel = viewModel
            )
        }

        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = {
                Column {
                    // Patients get an app bar with an action icon that calls onActionIconClicked.
                    // Other accounts get a bar showing viewModel.patient. Both variants route back
                    // navigation to onBackClicked.
                    if (AccountSession.isPatient()) {
                        customTopAppBar(
                            thirdActionContent = {},
                            secondActionContent = {},
                            firstActionContent = {
                                Image(
                                    modifier = Modifier
                                        .clickable { eventHandler.onActionIconClicked() }
                                        .size(48.dp)
                                        .padding(8.dp),
                                    painter = painterResource(id = com.solreren.healthvault.R.drawable.W1),
                                    contentDescription = stringResource(com.solreren.healthvault.R.string.h5),
                                    contentScale = ContentScale.FillWidth
                                )
                            },
                            title = stringResource(id = R.string.i2),
                            onNavigationClick = { eventHandler.onBackClicked() },
                        )
                    } else {
                        customTopAppBarWithProfile(
                            onClick = { eventHandler.onBackClicked() },
                            patient = viewModel?.patient,
                        )
                    }
                    customDivider()
                }
            },
            floatingActionButton = {
                if (AccountSession.isPatient() && viewMode?.value == 7) {
                    // The add button exists only for a patient account while viewMode is 7.
                    // Tapping it opens the weight dialog.
                    FloatingActionButton(
                        onClick = { showWeightDialogue.value = true },
                        containerColor = primaryContainer(),
                        contentColor = cardColor()
                    ) {
                        WeightTrackingHistoryScreenKt.getAddIconLambda()()
                    }
                }
            },
            containerColor = Color.LightGray,
            content = { innerPadding ->
                if (showWeightDialogue.value) {
                    // The add-weight dialog is composed inside the Scaffold content, driven by the
                    // remembered flag.
                    WeightDialogue(
                        onDismiss = { showWeightDialogue.value = false },
                        weightTrackingViewModel = viewModel
                    )
                }

                val listState = remember { LazyListState() }

                LazyColumn(
                    modifier = Modifier.padding(innerPadding),
                    state = listState,
                ) {
                    // A single header item whose content depends on viewMode. The weight rows
                    // added below are separate items and appear whatever the mode.
                    item {
                        Column {
                            val viewModeValue = viewMode?.value
                            when {
                                // viewMode 2 shows only a progress bar in the header.
                                viewModeValue == 2 -> {
                                    CustomLinearProgressBar()
                                }

                                // viewMode 7 shows the full header: a divider, a title for
                                // non-patient accounts, the current weight card, the graph card
                                // and the heading of the recent-weights list.
                                viewModeValue == 7 -> {
                                    customDivider()

                                    if (!AccountSession.isPatient()) {
                                        textRobotoSemiBold14(
                                            text = stringResource(id = R.string.i2),
                                            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                                            color = textPrimary()
                                        )
                                    }

                                    // The current weight card is left out until a weight value has
                                    // been observed.
                                    if (weightValue?.value != null) {
                                        CurrentWeight(
                                            bmi,
                                            viewModel,
                                            weightValue,
                                            selectedWeightUnit,
                                            dateTimeLabel,
                                            healthyRange,
                                            validInput
                                        )
                                    }

                                    // selectedRange is the remembered state above, so the graph
                                    // card and its dropdown read and write the same choice.
                                    WeightGraphCard(graphWeights, viewModel, selectedRange, dateRangeLabel, chart)
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 12.dp, top = 6.dp, end = 12.dp),
                                        horizontalArrangement = Arrangement.SpaceBetween
                                    ) {
                                        textRobotoSemiBold14(stringResource(id = R.string.C0))
                                        // Link to the full list when there are more weights than shown
                                        if (hasMoreWeights?.value == true) {
                                            textRobotoMedium14(
                                                stringResource(id = R.string.d2),
                                                Modifier
                                                    .clickable { eventHandler.onMoreClicked() }
                                                    .padding(top = 2.dp), linkColor()
                                            )
                                        }
                                    }
                                }

                                viewModeValue == 5 -> {
                                    // viewMode 5 shows an empty-state view only when the paged
                                    // list has no items. A null paging object counts as zero
                                    // items.
                                    val itemCount = weights?.itemCount ?: 0
                                    if (itemCount == 0) {
                                        Column(
                                            modifier = Modifier.padding(top = 140.dp),
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            // Patients see an empty view with an add button that
                                            // opens the weight dialog. Other accounts see a
                                            // generic no-data view.
                                            if (AccountSession.isPatient()) {
                                                ListEmptyViewScreen(
                                                    emptyType = 5,
                                                    customTitleRes = R.string.T1,
                                                    message = stringResource(id = R.string.S1),
                                                    iconType = 5,
                                                    action = {
                                                        if (AccountSession.isPatient()) {
                                                            emptyAddButton(
                                                                onClick = { showWeightDialogue.value = true },
                                                                text = stringResource(id = R.string.f)
                                                            )
                                                        }
                                                    },
                                                )
                                            } else {
                                                NoDataAvailable(5, null)
                                            }
                                        }
                                    }
                                }

                                else -> {
                                    // Every other viewMode, including null, shows the no-data view
                                    // with the raw mode value.
                                    Box(modifier = Modifier.padding(top = 160.dp)) {
                                        NoDataAvailable(viewMode?.value, null)
                                    }
                                }
                            }
                        }
                    }

                    // Show at most the five most recent weights
                    if (weights != null) {
                        // Even when more pages are loaded, the list shows only the first five
                        // items; e.g. 12 loaded items still give 5 rows, and 3 give 3.
                        val limit = 5
                        val total = weights.itemCount
                        // Keys are list positions, so after a refresh a key stays with whatever
                        // weight now sits at that index.
                        items(minOf(total, limit), key = { index -> index }) { index ->
                            val weight = weights[index]
                            // The row position is passed on together with the weight, the view
                            // model and the tap callback.
                            weight?.let { WeightItem(it, index, viewModel, onWeightItemPressed) }
                        }
                    }

                    item {
                        // Fixed 80 dp of trailing space after the last row.
                        Spacer(modifier = Modifier.height(80.dp))
                    }
                }
            }
        )
    }
}

/**
 * Card for the latest weight. It shows the weight with its unit, the BMI value and a category
 * chip, the selected date, and then one of two footers: a prompt to add a height when validInput
 * is false, or the healthy range with a link to a BMI dialog. The BMI and height dialogs open and
 * close through local remembered flags.
 */
@Composable
fun CurrentWeight(
    bmi: State<Double?>?,
    viewModel: WeightTrackingViewModel?,
    weightValue: State<Double?>?,
    selectedWeightUnit: State<String?>?,
    dateTimeLabel: State<String?>?,
    healthyRange: State<String?>?,
    validInput: State<Boolean?>?
) {
    // Category, color and formatted value all come from the same nullable BMI, so the chip, its
    // label and the number change together.
    val bmiText = getBmiCategory(bmi?.value)
    val bmiColor = getBmiColor(bmi?.value)
    val bmiValue = formatBmi(bmi?.value)
    val weightStringWithUnit = getWeightString(weightValue?.value, selectedWeightUnit?.value)
    val unitPostfix = getUnitLabel(selectedWeightUnit?.value)

    // --- State for Dialogs ---
    var showBmiDialog by remember { mutableStateOf(false) }
    // Set by the add-height link in the footer and cleared when HeightDialogue is dismissed.
    var showHeightDialog by remember { mutableStateOf(false) }
    // Gives the card's ripple a stable interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // --- Dialog Rendering ---
    if (showBmiDialog) {
        // The trailing lambda is the dismiss action, which closes the dialog by clearing its flag.
        BmiDialogue(
            title = bmiValue,
            bmiCategory = bmiText,
            color = bmiColor,
            inputWeightValue = weightStringWithUnit,
            unit = unitPostfix
        ) {
            showBmiDialog = false
        }
    }

    if (showHeightDialog) {
        // The height dialog receives the view model, so a height entered there goes to the same
        // model that supplies validInput.
        HeightDialogue(
            onDismiss = { showHeightDialog = false },
            model = viewModel
        )
    }

    // --- Main Card Rendering ---
    val cardModifier = Modifier
        .padding(horizontal = 16.dp, vertical = 12.dp)
        .clip(RoundedCornerShape(10.dp))
        .clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = true, color = rippleColor())
        ) { /* no-op */ }

    // The card's modifier clips it to 10 dp corners and shows a bounded ripple on tap, but its
    // click handler does nothing.
    Card(
        modifier = cardModifier,
        colors = CardDefaults.cardColors(containerColor = cardSurface()),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // --- Header (Weight Icon, Weight, Unit) ---
            Row(
                modifier = Modifier.padding(start = 14.dp, top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.R),
                    contentDescription = stringResource(id = R.string.h2),
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(iconTint())
                )
                // The weight text comes from getWeightString with the observed unit. The separate
                // unit label is added only when getUnitLabel returns non-null.
                textRobotoSemiBold14(
                    weightStringWithUnit,
                    Modifier.padding(start = 4.dp)
                )

                unitPostfix?.let { unit ->
                    textRobotoRegular14(
                        text = unit,
                        modifier = Modifier.padding(start = 4.dp, top = 2.dp),
                        color = accentText()
                    )
                }
            }

            // --- BMI ---
            Row() {
                // The BMI number appears only when formatBmi returns a non-null string.
                if (bmiValue != null) {
                    textRobotoSemiBold14(
                        text = bmiValue,
                        modifier = Modifier.padding(start = 4.dp, top = 12.dp)
                    )
                    // The suffix text follows the number only for a BMI above zero, so a value of
                    // 0.0 shows the bare number.
                    if (bmi?.value!! > 0.0) {
                        textRobotoRegular12(
                            text = stringResource(id = R.string.q),
                            modifier = Modifier.padding(start = 2.dp, top = 16.dp, end = 14.dp),
                            color = accentText()
                        )
                    }
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // --- Date ---
            if (dateTimeLabel?.value != null) {
                // The selected date is passed through formatDisplay before it is shown, and only
                // when a date has been observed.
                textRobotoRegular14(
                    text = dateTimeLabel.value.formatDisplay()!!,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
                    color = accentText()
                )
            }

            // --- BMI Chip ---
            val chipColors = bmiColor?.let { SuggestionChipDefaults.suggestionChipColors(containerColor = it) }

            // The category chip appears only when getBmiColor returns a color. Its click handler
            // is empty.
            if (chipColors != null) {
                SuggestionChip(
                    onClick = { },
                    label = {
                        bmiText?.let { textRobotoRegular12(it, color = cardColor()) }
                    },
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .height(24.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = chipColors,
                    border = BorderStroke(1.dp, Color.Gray)
                )
            }
        }

        // --- Divider and Conditional Bottom Section (Height/Like) ---
        if (validInput?.value == false) {
            // Height Required Block
            customDivider()
            // A false validInput takes precedence over the healthy range block, so the add-height
            // prompt replaces the range hint.
            Row(
                modifier = Modifier.padding(start = 16.dp, bottom = 12.dp),
            ) {
                Image(
                    painter = painterResource(id = R.drawable.B),
                    contentDescription = "height",
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .size(18.dp)
                )
                Column() {
                    textRobotoMedium14(
                        text = stringResource(id = R.string.N1) + " ",
                        modifier = Modifier.padding(start = 6.dp, top = 12.dp),
                        color = textPrimary()
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        textRobotoRegular14(
                            text = stringResource(id = R.string.f2),
                            modifier = Modifier.padding(start = 6.dp),
                            color = textPrimary()
                        )
                        // The link sets showHeightDialog, which composes HeightDialogue at the top
                        // of this function on the next recomposition.
                        textRobotoMedium14(
                            text = stringResource(id = R.string.d),
                            modifier = Modifier
                                .padding(end = 14.dp)
                                .clickable { showHeightDialog = true },
                            linkColor()
                        )
                    }
                }
            }
        } else if (!healthyRange?.value.isNullOrEmpty()) {
            // Healthy range block (shown when a healthy weight range is available)
            customDivider()
            // Reached only when validInput is not false and the healthy range string is non-empty.
            Row(
                modifier = Modifier.padding(start = 16.dp, bottom = 12.dp),
            ) {
                Image(
                    painter = painterResource(id = R.drawable.L),
                    contentDescription = "like",
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .size(18.dp)
                )
                Column() {
                    textRobotoRegular12(
                        text = stringResource(id = R.string.m0) + " ",
                        modifier = Modifier.padding(start = 6.dp, top = 12.dp),
                        color = textPrimary()
                    )
                    Row() {
                        // Built by concatenating the range and the unit label; e.g. with a range
                        // of 55-72 and the unit kg, the range part reads " 55-72 kg. " after the
                        // leading resource text.
                        textRobotoMedium14(
                            text = " " + stringResource(id = R.string.r) + " " + healthyRange?.value + " " + unitPostfix + ". ",
                            modifier = Modifier.padding(start = 2.dp),
                            color = textPrimary()
                        )
                        // The link opens the BMI dialog with the current BMI value, category,
                        // color, weight string and unit.
                        textRobotoMedium14(
                            text = stringResource(id = R.string.A0),
                            modifier = Modifier.clickable { showBmiDialog = true },
                            linkColor()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Range selector: a small surface showing the current option, which toggles a menu of Day, Week,
 * Month, Year and Custom. Picking a different option writes selectedOption, clears the chart
 * highlight and calls the matching select*Range method. Picking the current option only closes the
 * menu. Moving from Custom to a fixed range first reloads weights from
 * DateUtil.getFirstOfMonthLastYear() to today, replacing the period that the custom picker loaded.
 */
@Composable
private fun CustomExposedDropdown(
    selectedOption: MutableState<String>,
    viewModel: WeightTrackingViewModel?,
    chart: LineChart,
    modifier: Modifier
) {
    // Local open state of the menu. It is reset to false after every item click and on dismiss.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        Surface(
            modifier = Modifier
                .padding(10.dp)
                .height(28.dp)
                .clickable { expanded = !expanded },
            shape = RoundedCornerShape(6.dp),
            color = surfaceColor()
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = selectedOption.value,
                    fontSize = 14.sp,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge
                )
                Icon(
                    painter = painterResource(id = R.drawable.V),
                    contentDescription = stringResource(id = R.string.g2),
                    modifier = Modifier.offset(x = 10.dp, y = 1.dp),
                )
            }
        }

        // The menu is composed only while open. DropdownMenu also receives the flag directly.
        if (expanded) {
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                containerColor = cardColor()
            ) {
                DropdownMenuItem(
                    text = { Text(text = "Day") },
                    onClick = {
                        if (selectedOption.value != "Day") {
                            // Leaving the custom range restores the default period
                            if (selectedOption.value == "Custom" && viewModel != null) {
                                // The default-period reload runs before selectDayRange, so the
                                // view model gets the restored period first. The same order is
                                // used for Week, Month and Year.
                                viewModel.loadWeights(
                                    DateUtil.getFirstOfMonthLastYear()!!,
                                    DateUtil.getTodayDisplay()!!
                                )
                            }
                            selectedOption.value = "Day"
                            // Passing null removes any highlighted point, so no highlight from the
                            // previous range stays on the redrawn chart.
                            chart.highlightValue(null)
                            viewModel?.selectDayRange()
                        }
                        expanded = false
                    }
                )

                DropdownMenuItem(
                    text = { Text(text = "Week") },
                    onClick = {
                        if (selectedOption.value != "Week") {
                            // Same switch-back rule as Day: only a move out of Custom triggers the
                            // default-period reload.
                            if (selectedOption.value == "Custom" && viewModel != null) {
                                viewModel.loadWeights(
                                    DateUtil.getFirstOfMonthLastYear()!!,
                                    DateUtil.getTodayDisplay()!!
                                )
                            }
                            selectedOption.value = "Week"
                            chart.highlightValue(null)
                            viewModel?.selectWeekRange()
                        }
                        expanded = false
                    }
                )

                DropdownMenuItem(
                    text = { Text(text = "Month") },
                    onClick = {
                        if (selectedOption.value != "Month") {
                            // Leaving Custom reloads the default period before Month is selected.
                            if (selectedOption.value == "Custom" && viewModel != null) {
                                viewModel.loadWeights(
                                    DateUtil.getFirstOfMonthLastYear()!!,
                                    DateUtil.getTodayDisplay()!!
                                )
                            }
                            selectedOption.value = "Month"
                            chart.highlightValue(null)
                            viewModel?.selectMonthRange()
                        }
                        expanded = false
                    }
                )

                DropdownMenuItem(
                    text = { Text(text = "Year") },
                    onClick = {
                        if (selectedOption.value != "Year") {
                            // Leaving Custom reloads the default period before Year is selected.
                            if (selectedOption.value == "Custom" && viewModel != null) {
                                viewModel.loadWeights(
                                    DateUtil.getFirstOfMonthLastYear()!!,
                                    DateUtil.getTodayDisplay()!!
                                )
                            }
                            selectedOption.value = "Year"
                            chart.highlightValue(null)
                            viewModel?.selectYearRange()
                        }
                        expanded = false
                    }
                )

                DropdownMenuItem(
                    text = { Text(text = "Custom") },
                    onClick = {
                        if (selectedOption.value != "Custom") {
                            // Unlike the fixed ranges, Custom skips the default-period reload and
                            // only updates the selection, clears the highlight and calls
                            // selectCustomRange.
                            selectedOption.value = "Custom"
                            chart.highlightValue(null)
                            viewModel?.selectCustomRange()
                        }
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Full-screen range picker with a close button and a confirm button. Days later than the end of
 * today cannot be chosen. Confirm stays disabled until both ends are picked, and it hands the
 * picker state to onDateRangeConfirmed, which saves the range in the view model, reloads the data
 * and dismisses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CustomDatePicker(onDismiss: () -> Unit, viewModel: WeightTrackingViewModel?) {
    val dateRangePickerState = rememberDateRangePickerState(
        selectableDates = object : SelectableDates {
            // The picker passes the start of each candidate day as UTC millis. The limit is
            // 23:59:59.999 of the current day in the device's default time zone, so today and
            // earlier days pass and later days fail.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val today = Calendar.getInstance().apply {
                    // Set time to the end of today (23:59:59) to include all of today
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }.timeInMillis

                // Allow the date if it is less than or equal to the end of today's timestamp
                return utcTimeMillis <= today
            }
        }
    )

    // The snackbar host state is remembered across recompositions of the picker.
    val snackbarHostState = remember { SnackbarHostState() }

    // zIndex(1f) draws the snackbar host above the picker column that follows it in the same
    // parent.
    SnackbarHost(hostState = snackbarHostState, modifier = Modifier.zIndex(1f))

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
                .background(backgroundColor())
                .padding(start = 12.dp, end = 12.dp)
        ) {
            IconButton(
                onClick = { onDismiss() }
            ) {
                WeightTrackingHistoryScreenKt.getCloseIconLambda()()
            }

            // Enabled only when both start and end millis are set, so onDateRangeConfirmed is
            // reached from here only with both values present.
            TextButton(
                onClick = {
                    onDateRangeConfirmed(dateRangePickerState, viewModel, onDismiss)
                },
                enabled = dateRangePickerState.selectedEndDateMillis != null
                        && dateRangePickerState.selectedStartDateMillis != null
            ) {
                WeightTrackingHistoryScreenKt.getTextButtonLambda()(this)
            }
        }

        // The Material 3 range picker uses the app's date picker colors and shares the state that
        // the confirm button reads.
        DateRangePicker(
            state = dateRangePickerState,
            colors = AppDatePickerColors.defaultColors()
        )
    }
}

// Helper to handle the logic when "Confirm" is clicked
@OptIn(ExperimentalMaterial3Api::class)
private fun onDateRangeConfirmed(
    state: DateRangePickerState,
    viewModel: WeightTrackingViewModel?,
    onDismiss: () -> Unit
) {
    // Both formatters use UTC because the picker reports each day as UTC midnight. In the device
    // zone, a day could be formatted as the day before or after. Example: a start day D at 00:00
    // UTC formats as D followed by T00:00:00.000Z.
    val dateFormatApi = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    val dateFormatUi = SimpleDateFormat("yyyy MMM dd")
    dateFormatUi.timeZone = TimeZone.getTimeZone("UTC")

    dateFormatApi.timeZone = TimeZone.getTimeZone("UTC")

    // Formats any millis value as an API timestamp in UTC. The start date uses it directly, so it
    // begins at midnight of the picked day.
    fun Long.toFormattedStartMillis(): String {
        return dateFormatApi.format(Date(this))
    }

    // Helper for END OF DAY (23:59:00)
    fun Long.toEndOfDayMillis(): Long {
        // The calendar uses UTC, as the picker's values and the formatter do, so the end stays on
        // the picked day.
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            // The copy starts from the picked day's millis and moves to 23:59:00.000 UTC of that
            // same day, with seconds and millis set to zero.
            timeInMillis = this@toEndOfDayMillis
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time.time
    }

    // Reached from the confirm button, which is enabled only with both ends set. The start is
    // midnight UTC of the first picked day in API format.
    val startDate = state.selectedStartDateMillis!!.toFormattedStartMillis()
    // The end is the last picked day at 23:59:00.000 UTC, in the same API format as the start.
    val endDate = state.selectedEndDateMillis?.toEndOfDayMillis()?.toFormattedStartMillis().toString()
    // The label shows both picked days in the yyyy MMM dd pattern, joined by " - ", and is posted
    // for the graph card header.
    val selectedDateLabel = dateFormatUi.format(Date(state.selectedStartDateMillis!!)) + " - " +
            dateFormatUi.format(Date(state.selectedEndDateMillis!!))

    // The API strings are written to the view model first. loadWeights below reads them back from
    // the same properties.
    viewModel?.range?.value = startDate
    viewModel?.endDate?.value = endDate
    viewModel?.dateRangeLabel?.postValue(selectedDateLabel)

    // Whole days between the two picked midnights: the same day gives 0 and consecutive days give
    // 1. abs keeps the count non-negative whatever the order.
    val totalDays = TimeUnit.MILLISECONDS.toDays(
        abs(Date(state.selectedEndDateMillis!!).time - Date(state.selectedStartDateMillis!!).time)
    )

    // The day count goes into selectedWeightId and rangeType is set to 6 before the loads, so both
    // values are in place when loadWeights and loadGraph run.
    viewModel?.selectedWeightId?.value = totalDays
    viewModel?.rangeType?.value = 6

    // Loads the weights for the saved start and end. An unset value is sent as an empty string.
    viewModel?.loadWeights(
        viewModel.range.value ?: "",
        viewModel.endDate.value ?: ""
    )
    // The graph load receives the same code 6 just stored in rangeType.
    viewModel?.loadGraph(6)

    // The picker closes only after all view model updates. The caller's onDismiss posts false to
    // showDatePicker.
    onDismiss()
}

/**
 * Turns the sorted weights into chart entries and passes them to applyChartData. Healthy bounds
 * are read from the view model and converted to whole pounds for imperial units, or used as stored
 * otherwise. Each weight with a non-empty, parseable date is placed in every graphData slot whose
 * period holds it, and addChartEntry keeps one weight per slot.
 */
fun updateGraphData(weightsForGraph: List<Weight?>?, viewModel: WeightTrackingViewModel?, chart: LineChart, context: Context) {
    val entries: ArrayList<Entry> = ArrayList<Entry>()
    // Both bounds stay 0 unless both healthy values are set, so applyChartData always receives
    // non-null bounds from here.
    var min = 0
    var max = 0
    if (viewModel?.minHealthyWeight?.value != null && viewModel.maxHealthyWeight.value != null) {
        // Healthy range is stored in kilograms; convert it for imperial users
        if (viewModel.unitSystem.value?.compareTo(UnitSystem.IMPERIAL.code) == 0) {
            // toInt truncates the converted value: a 50 kg minimum becomes 110.231 and then 110.
            min = (viewModel.minHealthyWeight.value!!.toDouble() * 2.20462).toInt()
            max = (viewModel.maxHealthyWeight.value!!.toDouble() * 2.20462).toInt()
        } else {
            min = viewModel.minHealthyWeight.value ?: 0
            max = viewModel.maxHealthyWeight.value ?: 0
        }
    }
    weightsForGraph?.let {
        for (weight in it) {
            weight?.date?.let {
                if (it.isNotEmpty()) {
                    // A date string that fails to parse yields null, and that weight is skipped.
                    val date: Date? = weight.date?.parseIsoDate()
                    date?.let {
                        // X-axis slots whose period contains this weight's date
                        val regIds: Set<Number>? = viewModel?.graphData
                            ?.filter { it.value.minValue?.time!! < date.time }
                            ?.filter { it.value.maxValue?.time!! >= date.time }
                            ?.keys

                        // A slot matches when minValue < date <= maxValue. A weight stamped
                        // exactly at a slot's minValue is not placed in that slot, and one weight
                        // can fill several slots if their periods overlap.
                        if (!regIds.isNullOrEmpty()) {
                            for (id in regIds) {
                                val chartData: Float = id.toFloat()
                                // Writes the bounds into the Weight object from the observed list
                                // itself, so later readers of that list see them.
                                weight.weightMax = max
                                weight.weightMin = min
                                addChartEntry(chartData, entries, weight, context, viewModel)
                            }
                        }
                    }
                }
            }
        }
    }
    applyChartData(entries, min, max, viewModel, chart, context)
}

/**
 * Adds a chart entry for the given weight, keeping only the latest weight per x position.
 *
 * @param chartData The x position of the chart entry.
 * @param entries The list of chart entries.
 * @param weight The weight object.
 * @param context The context used to load the entry icon.
 * @param viewModel The view model for the weight tracking screen.
 */
private fun addChartEntry(
    chartData: Float,
    entries: ArrayList<Entry>,
    weight: Weight,
    context: Context,
    viewModel: WeightTrackingViewModel?
) {
    // Positions of the existing entries at this x, found by exact float comparison.
    val list = findEntryIndices(entries, chartData)
    // For imperial units a pounds copy is charted and kept as the entry's data, and the original
    // Weight stays in kilograms. Example: 70.0 kg becomes 154.3234 lb, charted as 154.3234f.
    val entry: Entry = if (viewModel?.unitSystem?.value?.compareTo(UnitSystem.IMPERIAL.code) == 0) {
        val weightInPounds = Weight(
            date = weight.date,
            weight = (weight.weight ?: 0.0) * 2.20462,
            weightMin = weight.weightMin ?: 0,
            weightMax = weight.weightMax ?: 0,
            height = weight.height
        )
        Entry(
            chartData,
            weightInPounds.weight?.toFloat() ?: 0.0f,
            ContextCompat.getDrawable(context, com.solreren.healthvault.R.drawable.K1),
            weightInPounds
        )
    } else {
        Entry(
            chartData,
            weight.weight?.toFloat() ?: 0.0f,
            ContextCompat.getDrawable(context, com.solreren.healthvault.R.drawable.K1),
            weight
        )
    }

    // With no entry at this x, the new one is added. With exactly one, it replaces that entry only
    // if its date parses and is later than the stored one, or the stored date does not parse;
    // otherwise the new weight is dropped.
    if (list.isNotEmpty() && list.size > 0) {
        if (list.size == 1 && entries.size > list[0]) {
            val index = list[0]
            // Only entries that carry a Weight as data are compared. Any other data type leaves
            // the entry unchanged.
            if (entries[index].data is Weight) {
                val existingDate = (entries[index].data as Weight).date?.parseIsoDate()
                val newDate = weight.date?.parseIsoDate()
                if (newDate != null && (existingDate == null
                            || existingDate.time < newDate.time)
                ) {
                    entries[index] = entry
                }
            }
        } else {
            entries.add(entry)
        }
    } else {
        entries.add(entry)
    }
}

/**
 * Linear scan over all entries. Float equality works because every x value comes from id.toFloat()
 * of the same graphData keys.
 */
private fun findEntryIndices(entries: ArrayList<Entry>, chartData: Float): ArrayList<Int> {
    val list = ArrayList<Int>()
    for (i in entries.indices) {
        if (entries[i].x == chartData) {
            list.add(i)
        }
    }
    return list
}

/**
 * Data set for the weights: left axis, straight segments, 2 width, point circles with radius 3,
 * and an icon at each point. setColors with a Context treats the ints as color resource ids. A
 * value text color of 0 is fully transparent, so values are drawn but cannot be seen.
 */
private fun createLinearDataSet(entries: List<Entry>, context: Context): LineDataSet {
    val dataSet = LineDataSet(entries, "").apply {
        axisDependency = YAxis.AxisDependency.LEFT
        mode = LineDataSet.Mode.LINEAR
        setColors(intArrayOf(com.solreren.healthvault.R.color.e), context)
        lineWidth = 2f
        circleRadius = 3f
        setDrawValues(true)
        setDrawIcons(true)
        valueTextColor = 0
    }
    return dataSet
}

/**
 * Data set for a healthy-range bound: a smoothed line of width 3, dashed 10 on and 10 off with
 * phase 2, with no circles, values or icons.
 */
private fun createCubicDataSet(entries: List<Entry>, context: Context): LineDataSet {
    val dataSet = LineDataSet(entries, "").apply {
        axisDependency = YAxis.AxisDependency.LEFT
        mode = LineDataSet.Mode.CUBIC_BEZIER
        setColors(intArrayOf(com.solreren.healthvault.R.color.f), context)
        lineWidth = 3f
        enableDashedLine(10f, 10f, 2f)
        setDrawValues(false)
        setDrawIcons(false)
        setDrawCircles(false)
        valueTextColor = 0
    }
    return dataSet
}

/**
 * Sorts the weight entries by x and then y, as MPAndroidChart line data expects x-ordered entries.
 * It then builds the border and healthy-bound entries with GraphUtil and either updates the
 * chart's data sets in place or creates new ones. The set order is border at 0, weights at 1,
 * maximum at 2 and minimum at 3.
 */
private fun applyChartData(entries: ArrayList<Entry>, min: Int?, max: Int?, viewModel: WeightTrackingViewModel?, chart: LineChart, context: Context) {
    val weightEntries = entries.sortedWith(compareBy({ it.x }, { it.y }))
    // This start value from the first entry is replaced by the bounds' midpoint whenever both
    // bounds are non-null, which is always true for calls from updateGraphData.
    var borderSetting: Float = entries.firstOrNull()?.y ?: 0f

    if (min != null && max != null) {
        // Integer division before the float conversion: bounds of 50 and 75 give 62, not 62.5.
        borderSetting = ((min + max) / 2).toFloat()
    }
    // GraphUtil.buildEntries receives the view model's graphData, the border level and 0.2f.
    // graphData is required to be non-null here.
    val borderEntries: List<Entry> = GraphUtil.buildEntries(
        viewModel?.graphData!!,
        borderSetting,
        0.2f
    ).sortedWith(compareBy({ it.x }, { it.y }))

    var minHealthyEntries: List<Entry>? = null
    var maxHealthyEntries: List<Entry>? = null
    // The bound entries come from the same graphData, so they span the same x slots as the border
    // entries.
    if (min != null && max != null) {
        minHealthyEntries = GraphUtil.buildEntries(
            viewModel.graphData,
            min.toFloat(),
            0.2f
        ).sortedWith(compareBy({ it.x }, { it.y }))

        maxHealthyEntries = GraphUtil.buildEntries(
            viewModel.graphData,
            max.toFloat(),
            0.2f
        ).sortedWith(compareBy({ it.x }, { it.y }))
    }

    // Reuse the existing data sets when the chart already has data
    if (chart.data?.dataSetCount != null && chart.data?.dataSetCount!! > 0) {
        // The indices match the creation order below: LineData(border, weights), then the maximum
        // set added at 2 and the minimum set at 3. Changing either order swaps which list updates
        // which line.
        val borderSet: LineDataSet? =
            chart.data?.getDataSetByIndex(0) as LineDataSet?
        val chartEntriesSet: LineDataSet? =
            chart.data?.getDataSetByIndex(1) as LineDataSet?
        val cubicMinSet: LineDataSet? =
            chart.data?.getDataSetByIndex(3) as LineDataSet?
        val cubicMaxSet: LineDataSet? =
            chart.data?.getDataSetByIndex(2) as LineDataSet?

        borderSet?.setValues(borderEntries)
        chartEntriesSet?.let {
            it.setValues(weightEntries)
        }
        // getDataSetByIndex returns null for an index past the set count, which happens when the
        // chart was first built without the healthy-range sets.
        cubicMinSet?.let {
            it.setValues(minHealthyEntries)
        } ?: run { chart.data?.addDataSet(cubicMinSet) }
        cubicMaxSet?.let {
            it.setValues(maxHealthyEntries)
        } ?: run { chart.data?.addDataSet(cubicMaxSet) }

        // notifyDataChanged recomputes the data's value ranges, notifyDataSetChanged recalculates
        // the chart from them, and invalidate redraws. Each step uses the previous one's result.
        chart.data?.notifyDataChanged()
        chart.notifyDataSetChanged()
        chart.invalidate()
    } else {
        // First-time path: the border set comes from GraphUtil.createDataSet, and the weights use
        // the linear style.
        val borderSet: LineDataSet = GraphUtil.createDataSet(borderEntries)
        val chartEntriesSet: LineDataSet = createLinearDataSet(weightEntries, context)
        chartEntriesSet.setDrawValues(true)

        val data = LineData(borderSet, chartEntriesSet)

        // The healthy-bound sets are added only when both lists are non-empty. The maximum is
        // added before the minimum to give the index order the update path relies on.
        if (
            !minHealthyEntries.isNullOrEmpty() && !maxHealthyEntries.isNullOrEmpty()
        ) {
            val cubicMinSet: LineDataSet = createCubicDataSet(minHealthyEntries, context)
            val cubicMaxSet: LineDataSet = createCubicDataSet(maxHealthyEntries, context)
            data.addDataSet(cubicMaxSet)
            data.addDataSet(cubicMinSet)
        }

        // Assigning new data replaces any previous data, and invalidate draws it.
        chart.data = data
        chart.invalidate()
    }
}
