/*
 * Shows a paged list of vital readings for one patient and one vital type. VitalsViewAll creates a
 * ViewAllVitalsViewModel keyed on vitalType and patientId and collects its paging flow as lazy
 * items. Each loaded entry goes to VitalList, which draws an optional date header, a row with a
 * status icon, the formatted values and a date, and an optional divider. The refresh load state
 * sets a local isLoading flag, which shows either a progress bar or a divider under the top bar.
 * Back clicks are passed to the fragment's event handler.
 */
package com.solreren.healthvault.uicompose.vitals.vitalsviewall

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.solreren.healthvault.R
import com.solreren.healthvault.uicompose.vitals.formatDateString
import com.solreren.healthvault.uicompose.vitals.formatFirstVital
import com.solreren.healthvault.uicompose.vitals.formatVitals
import com.solreren.healthvault.uicompose.vitals.getVitalsStatusIconRes
import com.solreren.healthvault.vitals.vitalsviewall.ViewAllVitalsFragment
import com.solreren.healthvault.vitals.vitalsviewall.ViewAllVitalsViewModel
import com.solreren.repository.patient.model.Vitals
import com.solreren.theme.dividerColor
import com.solreren.theme.screenBackgroundColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular12

/**
 * Draws one Vitals entry. A null entry, which Paging gives for an index not loaded yet, renders an
 * empty Column, so the slot stays in the list but takes no height.
 */
@Composable
fun VitalList(vital: Vitals?) {
    Column() {
        if (vital != null) {
            // Comparing with true makes a null showDate act like false, so only entries flagged
            // with showDate get the header above their row.
            if (vital.showDate == true) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                ) {
                    // If formattedDate is null, no header text is drawn even when showDate is
                    // true, and only an empty full-width Column remains.
                    vital.formattedDate?.let { formattedDate ->
                        textRobotoMedium14(
                            modifier = Modifier.padding(
                                start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp
                            ),
                            text = formattedDate,
                            color = secondaryTextColor(),
                        )
                    }
                }
            }
            // Each helper may return null, and each piece below is drawn only when its value is
            // non-null, so an entry with missing parts gives a shorter row.
            val vitalsStatusIconRes = getVitalsStatusIconRes(vital)
            val formatDate = formatDateString(vital.reportDate);
            val formattedVitals = formatVitals(vital);
            val formattedFirstVital = formatFirstVital(vital);
            // SpaceBetween keeps the icon-and-values group at the start of the row and the date at
            // its end.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (vitalsStatusIconRes != null) {
                        // The fixed 18dp box gives every status icon the same footprint, so the
                        // value text starts at the same place in each row.
                        Box(
                            modifier = Modifier
                                .width(18.dp)
                                .height(18.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(id = vitalsStatusIconRes),
                                contentDescription = stringResource(id = R.string.vital_status_icon_description)
                            )
                        }
                    }
                    // Bottom alignment puts the 16sp values and the smaller 12sp text on a shared
                    // lower edge, and the 2dp bottom padding lifts the smaller text slightly.
                    Row(
                        verticalAlignment = Alignment.Bottom
                    ) {
                        if (formattedVitals != null) {
                            textRobotoMedium16(
                                modifier = Modifier.padding(start = 6.dp, end = 3.dp),
                                text = formattedVitals
                            )
                        }
                        if (formattedFirstVital != null) {
                            textRobotoRegular12(
                                modifier = Modifier.padding(bottom = 2.dp),
                                text = formattedFirstVital,
                                color = secondaryTextColor()
                            )
                        }
                    }
                }
                if (formatDate != null) {
                    textRobotoRegular12(text = formatDate, color = secondaryTextColor())
                }
            }
            // A null divValue acts like false, so the divider is drawn only when the flag is true.
            if (vital.divValue == true) {
                Divider(
                    modifier = Modifier.padding(top = 12.dp),
                    thickness = 1.dp,
                    color = dividerColor()
                )
            }
        }
    }
}

@Composable
fun VitalsViewAll(vitalType: String, patientId: Long,
                  eventHandler: ViewAllVitalsFragment.EventHandler
) {
    // Keying remember on both arguments creates a new view model, and with it a new paging stream,
    // only when vitalType or patientId changes.
    val viewModel = remember(vitalType, patientId) { ViewAllVitalsViewModel(vitalType, patientId) };
    // Remembering the flow per view model means collectAsLazyPagingItems keeps the same flow when
    // the screen recomposes.
    val items = remember(viewModel) { viewModel.vitalsPagingData }.collectAsLazyPagingItems()
    // The flag starts as true, so the progress bar shows before the first load state arrives.
    val isLoading = remember { mutableStateOf(true) }
    Scaffold(containerColor = screenBackgroundColor()) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            customTopAppBar(title = stringResource(id = R.string.view_all_vitals_title), onNavigationClick = {
                eventHandler.onBackClicked()
            }, showBackButton = true)
            if (isLoading.value) {
                CustomLinearProgressBar();
            } else {
                customDivider()
            }
            val listState = remember { LazyListState() }

            LazyColumn(
                modifier = Modifier,
                state = listState,
            ) {

                // itemCount includes unloaded slots. Reading items[index] returns null for those
                // slots and also tells Paging which index is being viewed.
                items(items.itemCount) { index ->
                    VitalList(vital = items[index])
                }
                // isLoading is set while the list content is built, so the bar follows the refresh
                // state of the latest composition. A failed refresh keeps the bar showing.
                if (items.loadState.refresh is LoadState.Error) {
                    isLoading.value = true;
                    // The error code is carried in the exception message
                    if (((items.loadState.refresh as LoadState.Error).error.message?.toIntOrNull() == 4000)) {
                        // toIntOrNull returns null for a message that is not a number, so only a
                        // message that is exactly this number adds the extra item.
                        item { }
                    }
                } else if (items.loadState.refresh is LoadState.Loading) {
                    isLoading.value = true;
                } else {
                    // A refresh that is neither failed nor loading replaces the progress bar with
                    // the divider.
                    isLoading.value = false;
                    // itemSnapshotList.items holds only loaded entries, not null slots, so this
                    // extra item is added only when the finished refresh produced no entries.
                    if (items.itemSnapshotList.items.isEmpty()) {
                        item { }
                    }
                }
            }
        }
    }
}
