/*
 * Builds the Compose vitals summary screen that shows values observed from InputVitalsViewModel.
 * VitalsSummaryScreen turns the model's LiveData into State and places them in a Scaffold. The
 * Scaffold has a back icon at the top, a button at the bottom, and a LazyColumn in between. The
 * list content depends on the summary status: a header followed by one row per vital, nothing at
 * all, or a single no-data item. Each row keeps its own remembered flag that opens a details
 * dialog. The back icon and the bottom button both send the same onSummaryClick event to the
 * fragment's handler.
 */
package com.solreren.healthvault.uicompose.vitals.summary

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.healthvault.uicompose.components.showNoDataAvailable
import com.solreren.healthvault.uicompose.utils.formatCalendarDate
import com.solreren.healthvault.uicompose.utils.getVitalIconRes
import com.solreren.healthvault.uicompose.utils.getVitalLabelRes
import com.solreren.healthvault.uicompose.utils.getVitalStatusIcon
import com.solreren.healthvault.vitals.input.InputVitalsViewModel
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.healthvault.vitals.summary.VitalsSummaryFragment
import com.solreren.theme.BackgroundColor
import com.solreren.theme.LinkTextColor
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.R
import com.solreren.theme.ui.kit.customButton
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.textRobotoBoldFont16
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoRegular16
import java.util.Calendar

/**
 * Top bar with a 48 by 48 dp tap target and the back icon centred inside it. A tap is passed to
 * onBackClick.
 */
@Composable
private fun VitalsTopBarContent(eventHandler: VitalsSummaryFragment.EventHandler) {
    Column {
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(48.dp)
                .clickable { onBackClick(eventHandler) },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = stringResource(id = R.string.back)
            )
        }
    }
}

/**
 * Calls the same onSummaryClick that onEmptyButtonClick uses, so the back icon and the bottom
 * button raise an identical event.
 */
private fun onBackClick(eventHandler: VitalsSummaryFragment.EventHandler) {
    eventHandler.onSummaryClick()
}

/**
 * Draws one vital as a row and then a divider. The vital icon and the label both come from
 * lookUpKey, and the status icon comes from normalcy. The dialog flag is remembered per item, so
 * each row opens and closes its own dialog, and the flag lasts only while this item is composed.
 */
@Composable
private fun VitalsSummaryItem(vitalsSummaryListModel: VitalsSummaryModel) {
    val showAbnormalityDialog = remember { mutableStateOf(false) }

    // The dialog is composed only while the flag is true. Its dismiss callback clears the flag,
    // which removes the dialog on the next recomposition.
    if (showAbnormalityDialog.value) {
        VitalAbnormalityDialogue(vitalsSummaryListModel) { hideAbnormalityDialog(showAbnormalityDialog) }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val vitalIconRes = getVitalIconRes(vitalsSummaryListModel.lookUpKey)
        Image(
            painter = painterResource(id = vitalIconRes),
            contentDescription = stringResource(id = R.string.vitals)
        )
        Row(
            modifier = Modifier
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // If getVitalLabelRes returns null, no label is drawn. The status Row's weight(1f)
            // then takes all of the remaining width instead of sharing it half and half with the
            // label.
            getVitalLabelRes(vitalsSummaryListModel.lookUpKey)?.let {
                textRobotoRegular16(
                    text = stringResource(id = it),
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .weight(1f),
                    color = PrimaryTextColor
                )
            }
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                val icon = getVitalStatusIcon(vitalsSummaryListModel.normalcy)
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = stringResource(id = R.string.vitals)
                )
                Column(
                    modifier = Modifier
                        .padding(start = 6.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Value and unit are each shown only when they are non-null, using
                        // toString(). For example, a value 72 with unit "bpm" gives two adjacent
                        // texts, and no separator is added here.
                        vitalsSummaryListModel.value?.let {
                            textRobotoMedium16(
                                vitalsSummaryListModel.value.toString(), color = PrimaryTextColor
                            )
                        }
                        vitalsSummaryListModel.unit?.let {
                            textRobotoRegular16(
                                vitalsSummaryListModel.unit.toString(), color = PrimaryTextColor
                            )
                        }
                    }
                    // hasMoreDetails is nullable. Only an explicit true shows the "view more"
                    // link; both false and null hide it.
                    if (vitalsSummaryListModel.hasMoreDetails == true) {
                        textRobotoMedium16(
                            stringResource(id = R.string.view_more),
                            Modifier
                                .padding(top = 10.dp)
                                .clickable { showAbnormalityDialog(showAbnormalityDialog) },
                            color = LinkTextColor
                        )
                    }
                }
            }
        }
    }
    // The divider is outside the Row, so it follows every item, including the last one.
    customDivider(
        Modifier.padding(top = 12.dp, bottom = 12.dp)
    )
}

/**
 * Writing to the shared MutableState triggers recomposition of VitalsSummaryItem, and the dialog
 * branch is then skipped.
 */
private fun hideAbnormalityDialog(abnormalityDialog: MutableState<Boolean>) {
    abnormalityDialog.value = false
}

/**
 * Sets the same flag that hideAbnormalityDialog clears, so the next recomposition shows
 * VitalAbnormalityDialogue.
 */
private fun showAbnormalityDialog(abnormalityDialog: MutableState<Boolean>) {

    abnormalityDialog.value = true

}

@Composable
fun VitalsSummaryScreen(
    inputVitalsViewModel: InputVitalsViewModel, eventHandler: VitalsSummaryFragment.EventHandler,
    onViewMoreClicked: (VitalsSummaryModel) -> Unit
) {
    // The observed `summaryStatus` value drives which list content is shown, and `summaryMessage` is
    // passed along as the no-data message.
    val calendar = inputVitalsViewModel.calendarLiveData.observeAsState()
    // Each observeAsState result is null until its LiveData holds a value. The list code below
    // must therefore handle a null list, a null status and a null calendar.
    val vitalsList = inputVitalsViewModel.vitalsSummary.observeAsState()
    val statusCode = inputVitalsViewModel.summaryStatus.observeAsState()
    val message = inputVitalsViewModel.summaryMessage.observeAsState()
    // The Scaffold's inner padding is passed to the list so that rows are not drawn under the top
    // and bottom bars.
    Scaffold(
        topBar = {
            VitalsTopBarContent(eventHandler)
        },
        bottomBar = {
            VitalsEmptyButtonContent(eventHandler)
        },
        containerColor = BackgroundColor,
        content = { padding ->
            VitalsSummaryListContent(
                message,
                calendar,
                vitalsList,
                statusCode,
                padding
            )
        }
    )
}

/**
 * Bottom bar with one centred button, lifted 32 dp from the bottom edge. A tap is passed to
 * onEmptyButtonClick.
 */
@Composable
private fun VitalsEmptyButtonContent(eventHandler: VitalsSummaryFragment.EventHandler) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        customButton(
            modifier = Modifier.padding(bottom = 32.dp),
            text = stringResource(id = com.solreren.healthvault.R.string.vitals_summary_button),
            onClick = { onEmptyButtonClick(eventHandler) }
        )
    }
}

/**
 * Raises the same onSummaryClick event as the back icon.
 */
private fun onEmptyButtonClick(eventHandler: VitalsSummaryFragment.EventHandler) {
    eventHandler.onSummaryClick()
}

/**
 * Takes State holders instead of plain values, so the reads of statusCode and vitalsList happen
 * inside the LazyColumn builder. Any change to them rebuilds the list.
 */
@Composable
private fun VitalsSummaryListContent(
    message: State<String?>,
    calendar: State<Calendar?>,
    vitalsList: State<List<VitalsSummaryModel>?>,
    statusCode: State<Int?>,
    padding: PaddingValues
) {
    LazyColumn(
        content = {
            val statusCodeValue = statusCode.value
            // Status 7 lists the vitals; status 2 and a missing status show nothing.
            when (statusCodeValue) {
                // The header is added whenever this branch runs, even when the vitals list is null
                // or empty. In those cases the header appears with no rows under it.
                7 -> {
                    item { VitalsHeaderItem(calendar) }
                    vitalsList.value?.let { vitals ->
                        if (vitals.isNotEmpty()) {
                            // Each VitalsSummaryModel becomes one lazy item, and each item keeps
                            // its own dialog state.
                            items(vitals) { VitalsSummaryItem(it) }
                        }
                    }
                }
                2, null -> {}
                else -> {
                    // Any status other than 7, 2 or null adds exactly one no-data item. For
                    // example, a status of 5 produces one item that passes 5 and the current
                    // message to showNoDataAvailable.
                    item { VitalsNoDataItem(statusCode, message) }
                }
            }
        },
        modifier = Modifier.padding(padding),
    )
}

/**
 * Header with the centred image, the title and the date. Alignment.Start on the Column is
 * overridden by align(CenterHorizontally) on every child.
 */
@Composable
private fun LazyItemScope.VitalsHeaderItem(calendar: State<Calendar?>) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                painter = painterResource(id = R.drawable.img_vitals_header),
                contentDescription = stringResource(id = R.string.vitals_header_image),
            )
            textRobotoBoldFont16(
                text = stringResource(id = R.string.vitals),
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
            // calendar.value can be null until the calendar LiveData emits, and it is passed to
            // formatCalendarDate as it is.
            textRobotoRegular14(
                text = formatCalendarDate(LocalContext.current, calendar.value),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 4.dp),
            )
        }
    }
}

@Composable
private fun LazyItemScope.VitalsNoDataItem(
    statusCode: State<Int?>,
    message: State<String?>
) {
    // Unwraps both State holders at composition time. The status and the message may each be null
    // when they are passed on.
    showNoDataAvailable(statusCode.value, message = message.value)
}
