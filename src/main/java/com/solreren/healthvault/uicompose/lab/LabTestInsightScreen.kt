/*
 * Renders the lab-test insight screen. It observes LiveData from LabTestsViewModel, uses the
 * loading-state integer to choose what the body shows, and lists the selected report's sub-tests
 * as a two-column grid of InsightCards. A card click writes that card's index into
 * selectedPosition and then raises showBottomSheet. On the next composition the screen looks that
 * index up in the category form list, builds a LabTestInsightViewModel for the form and shows
 * LabTestInsightBottomSheet. Both MutableState holders are shared by the screen and every card,
 * and both the floating button and the empty-state button send add requests to the EventHandler.
 */
package com.solreren.healthvault.uicompose.lab

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solreren.base.session.AccountSession
import com.solreren.base.util.toDisplayDate
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.insight.LabTestInsightViewModel
import com.solreren.healthvault.lab.insight.LabTestInsightsFragment
import com.solreren.healthvault.lab.tests.LabTestsViewModel
import com.solreren.healthvault.uicompose.components.showNoDataAvailable
import com.solreren.healthvault.uicompose.components.NoDataAvailableHealth
import com.solreren.healthvault.uicompose.utils.getTrendIcon
import com.solreren.healthvault.uicompose.utils.translate
import com.solreren.theme.FabColor
import com.solreren.theme.GlucoseCardColor
import com.solreren.theme.InsightCardColor
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.SecondaryTextColor
import com.solreren.theme.SurfaceColor
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.customTopAppBarWithProfile
import com.solreren.theme.ui.kit.textRobotoMedium16

/**
 * Lays out the top bar, the optional add button, the bottom sheet and a body chosen by
 * loadingState. It reads every value from the passed LabTestsViewModel and sends user actions back
 * to it or to the event handler.
 */
@Composable
internal fun LabTestInsightScreen(
    labReportsViewModel: LabTestsViewModel,
    eventHandler: LabTestInsightsFragment.EventHandler,
) {
    // Each observeAsState value is null until its LiveData first emits, which is why the branches
    // below check for null or compare against true.
    val patientDetails by labReportsViewModel.patientData.observeAsState()
    val isPatient by labReportsViewModel.isPatient.observeAsState()
    val selectedReport by labReportsViewModel.selectedReport.observeAsState()
    val reportProgressState by labReportsViewModel.loadingState.observeAsState()
    val labTestRequest by labReportsViewModel.labTestRequest.observeAsState()
    val error by labReportsViewModel.errorEvent.observeAsState()
    // When selectedReport is null, translate receives a null key.
    val status = translate(selectedReport?.lookupKey).orEmpty()

    // The screen creates these two holders and passes them into every InsightCards call, where
    // they are written. The value -1 only marks that no card has been clicked yet.
    val showBottomSheet = remember { mutableStateOf(false) }
    val selectedPosition = remember { mutableIntStateOf(-1) }
    var isGlucoseVisible by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            if (AccountSession.isPatient) {
                customTopAppBar(title = status, onNavigationClick = {
                    labReportsViewModel.showStatusDialog()
                })
            } else {
                customTopAppBarWithProfile(
                    onClick = {
                        labReportsViewModel.showStatusDialog()
                    }, patient = patientDetails
                )
            }
        }, floatingActionButton = {
            if (isPatient == true) {
                // Shown only when the observed isPatient is exactly true, so both null and false
                // hide it.
                FloatingActionButton(
                    onClick = {
                        eventHandler.onClick()
                    }, containerColor = FabColor, contentColor = SurfaceColor
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_add_24),
                        contentDescription = stringResource(id = R.string.add_lab_test)
                    )
                }
            }
        }, containerColor = SurfaceColor
    ) { paddingValues ->
        if (showBottomSheet.value) {
            // This is read through .value rather than observed, so a change to categoryForms does
            // not recompose this screen by itself.
            val formList = labReportsViewModel.categoryForms.value?.formList
            // The size check keeps the index inside the list. With three forms, position 2 opens
            // the sheet and position 3 shows nothing. The grid index taken from labTestRequest is
            // used directly as a position in formList, so both lists are read at the same
            // position.
            if (!formList.isNullOrEmpty() && formList.size > selectedPosition.intValue) {
                val labTestForm = formList[selectedPosition.intValue]
                if (labTestForm != null) {
                    // A null name makes both contains calls null, and null == false is false, so
                    // isGlucoseVisible becomes false. A name such as "GRBS 1" also contains "RBS"
                    // and gives false. Any other non-null name gives true, which passes 3 instead
                    // of 1 to the view model below.
                    isGlucoseVisible = labTestForm.name?.contains("GRBS") == false && labTestForm.name?.contains("RBS") == false
                    // A new instance is built each time this branch composes, using the selected
                    // form, its subCategory and the current patientId value.
                    val labTestInsightViewModel = LabTestInsightViewModel(
                        labTestForm.subCategory!!,
                        labReportsViewModel.patientId.value,
                        labTestForm,
                        if (isGlucoseVisible) 3 else 1,
                    )
                    // Dismissing clears only the flag, so selectedPosition keeps the last index
                    // until another card is clicked. reportStatus is the selected report's name
                    // lowercased, or null when there is no report or name.
                    LabTestInsightBottomSheet(onDismiss = {
                        showBottomSheet.value = false
                    }, labTestForm = labTestForm, labFormDetail = labTestInsightViewModel, callback = eventHandler, reportStatus = labReportsViewModel.selectedReport.value?.name?.lowercase())
                }
            }
        }
        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top
        ) {
            // A null state matches no case and falls to else, where the null check draws nothing.
            when (reportProgressState) {
                // A state of 2 shows only the progress bar, with no report content.
                2 -> {
                    CustomLinearProgressBar()
                }

                // A state of 7 draws the report content: a divider, the status heading for
                // non-patient sessions, and the sub-test grid.
                7 -> {

                    customDivider()

                    if (AccountSession.isPatient.not()) {
                        textRobotoMedium16(
                            text = status,
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 16.dp
                            ),
                            color = PrimaryTextColor
                        )
                    }

                    if (selectedReport?.lookupKey == "GLUCOSE") {
                        Card(
                            modifier = Modifier
                                .padding(
                                    end = 16.dp,
                                    start = 16.dp,
                                    top = 16.dp
                                )
                                .fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = GlucoseCardColor
                            ),
                            border = BorderStroke(
                                0.5.dp, colorResource(R.color.card_border)
                            ),
                            content = {

                            }
                        )
                    }
                    // The grid is drawn only while a report is selected. Its items come from
                    // labTestRequest, so a null request gives an empty grid.
                    if (selectedReport != null) {
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier.padding(8.dp),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            horizontalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            if (labTestRequest != null) {
                                labTestRequest?.let {
                                    // Each sub-test becomes one card. Its date is formatted by
                                    // toDisplayDate and its trend icon is picked from isHigh. The
                                    // item's grid index is the value the card writes into
                                    // selectedPosition.
                                    itemsIndexed(it) { index, labSubTest ->
                                        InsightCards(labSubTest.name,
                                            labSubTest.date?.toDisplayDate(),
                                            trend = getTrendIcon(labSubTest.isHigh),
                                            value = labSubTest.value,
                                            unit = labSubTest.unitType,
                                            index,
                                            showLabTestInsightBottomSheet = showBottomSheet,
                                            currentPosition = selectedPosition
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                5 -> {
                    // A state of 5 shows the empty-data view, and its button runs the same
                    // eventHandler.onClick as the floating button.
                    NoDataAvailableHealth(onNewRecordButtonClicked = {
                        eventHandler.onClick()
                    }, showButton = isPatient!!)
                }

                else -> if (reportProgressState != null) {
                    // Every other non-null state passes the raw state value and the last error
                    // event to showNoDataAvailable.
                    showNoDataAvailable(
                        isShowErrorImage = reportProgressState,
                        message = error
                    )
                }
            }


        }
    }
}


/**
 * Draws one clickable summary card for a sub-test. Clicking it stores this card's index and opens
 * the screen's bottom sheet through the two shared states. Each nullable field is drawn only when
 * it is non-null, so a card may show any subset of title, trend, value, unit and date.
 */
@Composable
fun InsightCards(
    title: String?,
    date: String?,
    @DrawableRes trend: Int?,
    value: String?,
    unit: String?,
    index: Int,
    showLabTestInsightBottomSheet: MutableState<Boolean>,
    currentPosition: MutableState<Int>
) {
    // Card to display the report details
    Card(
        modifier = Modifier.padding(10.dp), colors = CardDefaults.cardColors(
            containerColor = InsightCardColor
        )
    ) {
        Box(modifier = Modifier
            .clickable {
                // The position is written before the flag, so when the screen recomposes for the
                // flag it reads this card's index rather than the previous one.
                currentPosition.value = index
                showLabTestInsightBottomSheet.value = true
            }
            .fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(
                    start = 12.dp
                ),
                verticalArrangement = Arrangement.Center
            ) {
                if (title != null) {
                    Column(
                        modifier = Modifier.wrapContentHeight(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The title wraps to at most two lines, and its top padding opens the
                        // card's content.
                        Text(
                            title,
                            modifier = Modifier.padding(
                                top = 12.dp,
                                end = 10.dp
                            ),
                            color = PrimaryTextColor,
                            maxLines = 2,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // trend is a drawable resource id. When it is null the image is skipped and
                    // the value starts at the row's start.
                    if (trend != null) {
                        Image(
                            painter = painterResource(trend),
                            contentDescription = stringResource(id = R.string.trend_icon),
                            modifier = Modifier.padding(
                                top = 4.dp,
                                end = 6.dp
                            )
                        )
                    }
                    if (value != null) {
                        val mediumMedium = MaterialTheme.typography.bodyMedium
                        Text(
                            value,
                            modifier = Modifier.padding(
                                top = 2.dp,
                            ),
                            color = PrimaryTextColor,
                            style = mediumMedium
                        )
                    }
                    if (unit != null) {
                        // The unit follows the value after a 4dp gap in secondary colour. The
                        // explicit fontSize of 14.sp overrides the size from the bodySmall style.
                        Text(
                            unit,
                            modifier = Modifier.padding(
                                start = 4.dp, top = 6.dp
                            ),
                            color = SecondaryTextColor,
                            fontSize = 14.sp,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }

                // The date comes last and its 12dp bottom padding closes the card. When date is
                // null the card ends at the value row with no bottom padding.
                if (date != null) {
                    Text(
                        date,
                        modifier = Modifier.padding(
                            top = 6.dp,
                            end = 4.dp,
                            bottom = 12.dp,
                        ),
                        color = SecondaryTextColor,
                        fontSize = 12.sp,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
