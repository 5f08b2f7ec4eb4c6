/*
 * Shows a paged list of weight entries, grouped under date headers, below a top bar with a loading
 * indicator. WeightListingScreen collects the view model's paging flow and passes it to
 * WeightListingContent together with a shared showProgress flag. That content builds a LazyColumn
 * through buildWeightList, which adds one WeightListRow per paged slot and sets showProgress from
 * the refresh load state. The flag then switches the bar between a progress line and a divider.
 * Each WeightItem holds its own edit-sheet flag, opened on tap and closed on dismiss, and passes
 * long presses to the caller; both actions take effect only in a patient session.
 */
@file:JvmName("WeightListScreenFileKt")

package com.solreren.healthvault.uicompose.weight

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.solreren.base.session.AccountSession
import com.solreren.base.util.formatDateTime
import com.solreren.healthvault.R
import com.solreren.healthvault.weight.WeightListFragment
import com.solreren.healthvault.weight.WeightTrackingViewModel
import com.solreren.repository.patient.model.Weight
import com.solreren.theme.screenBackgroundColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.separatorColor
import com.solreren.theme.surfaceColor
import com.solreren.theme.textColor
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoSemiBold16
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.NoDataAvailable
import com.solreren.base.util.parseIsoDate

/**
 * weight is null for a paging slot that has not loaded yet. Such a row has no header and no text,
 * and a long press on it does nothing because the callback runs only through let.
 */
@Composable
fun WeightItem(
    weight: Weight?,
    index: Int,
    weightTrackingViewModel: WeightTrackingViewModel,
    onWeightLongPressed: (weight: Weight) -> Unit = {}
) {
    // Each item remembers its own flag, so opening the sheet on one row leaves every other row
    // closed. The sheet is composed inside this item while the flag is true and disappears once
    // dismissEditSheet clears it.
    val isEditSheetVisible = remember { mutableStateOf(false) }
    if (isEditSheetVisible.value) {
        WeightEditEntryBottomSheet(
            onDismissRequest = { dismissEditSheet(isEditSheetVisible) },
            weight = weight,
            weightTrackingViewModel = weightTrackingViewModel
        )
    }
    // A divider is drawn only above a row that starts a new date group, and never above the first
    // row. For example, index 0 with a date shows only the header, while index 4 with a date shows
    // a divider and then the header.
    if (index != 0 && weight?.formattedDate != null) {
        customDivider(
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }
    if (weight?.formattedDate != null) {
        textRobotoMedium16(
            text = weight.formattedDate!!,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
            color = textColor()
        )
    }
    // The whole row is the touch target. For non-patient sessions the ripple is null and
    // showEditSheet ignores taps, so the row gives no visible or functional response to a tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = if (AccountSession.isPatient()) ripple(
                    bounded = true
                ) else null,
                // A long press hands the row to the screen's edit sheet (TrackersEditBottomSheet), for patients only.
                onLongClick = { if (AccountSession.isPatient()) weight?.let(onWeightLongPressed) },
                onClick = {
                    showEditSheet(isEditSheetVisible)
                })
            .padding(start = 16.dp + 2.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Row {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (weight != null) {
                    Row {
                        // The weight, unit and BMI values are each drawn only when present. The
                        // separator box is drawn whenever weight is non-null, even if both
                        // neighbouring values are missing.
                        weight.weightText?.let {
                            textRobotoSemiBold16(
                                text = it,
                                color = textColor()
                            )
                        }
                        weight.unitText?.let {
                            textRobotoSemiBold16(
                                text = it,
                                modifier = Modifier.padding(start = 3.dp),
                                color = textColor()
                            )
                        }
                        // Thin vertical separator between the weight and the BMI value
                        Box(
                            modifier = Modifier
                                .padding(start = 14.dp, top = 4.dp)
                                .height(20.dp)
                                .width(1.dp)
                                .background(separatorColor())
                        )
                        weight.bmiValue?.let {
                            textRobotoRegular14(
                                text = it,
                                color = secondaryTextColor(),
                                modifier = Modifier.padding(start = 16.dp, top = 3.dp),
                            )
                        }
                    }
                    // isUpdated is a nullable Boolean, so both null and false hide the last-edit
                    // label.
                    if (weight.isUpdated == true) {
                        Surface(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 4.dp)
                                .wrapContentWidth(),
                            shape = RoundedCornerShape(5.dp),
                            color = surfaceColor()
                        ) {
                            LastEditLabel(weight)
                        }
                    }
                }
            }
        }
        // The time goes to the far end of the row because the outer Row uses SpaceBetween.
        weight?.formattedTime?.let {
            textRobotoRegular14(
                text = it,
                color = secondaryTextColor()
            )
        }
    }
}

private fun dismissEditSheet(isSheetVisible: MutableState<Boolean>) {
    isSheetVisible.value = false
}

/**
 * Outside a patient session this is a no-op, so a tap never opens the sheet.
 */
private fun showEditSheet(isSheetVisible: MutableState<Boolean>) {
    if (AccountSession.isPatient()) isSheetVisible.value = true
}

@Composable
private fun LastEditLabel(weight: Weight) {
    // The label text comes from updatedAt, parsed as an ISO date and then passed to
    // formatDateTime.
    Text(
        text = "Last edit ${formatDateTime(weight.updatedAt?.parseIsoDate())}",
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = textColor(),
        fontSize = 12.sp,
        fontStyle = FontStyle.Italic,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
fun WeightListingScreen(
    weightTrackingViewModel: WeightTrackingViewModel,
    eventHandler: WeightListFragment.EventHandler,
    onWeightLongPressed: (weight: Weight) -> Unit
) {
    // The flag starts true so the progress bar is visible before any load state has been read.
    // buildWeightList then overwrites it on every pass.
    val showProgress = remember { mutableStateOf(value = true) }

    // Collecting here turns each new page or load-state change into a recomposition of the list.
    val weightPages = weightTrackingViewModel.weightPages.collectAsLazyPagingItems()
    // observeAsState yields null until the LiveData emits, which is why the reads below use safe
    // calls.
    val updateState by weightTrackingViewModel.updateResult.observeAsState()
    val deleteState by weightTrackingViewModel.deleteResult.observeAsState()

    // The results are only read here; no status-specific handling is done.
    updateState?.status
    deleteState?.status

    Scaffold(
        containerColor = screenBackgroundColor()
    ) { paddingValue ->
        WeightListingContent(eventHandler, showProgress, weightPages, weightTrackingViewModel, paddingValue, onWeightLongPressed)
    }
}

@Composable
private fun WeightListingContent(
    eventHandler: WeightListFragment.EventHandler,
    showProgress: MutableState<Boolean>,
    weightPages: LazyPagingItems<Weight>,
    weightListViewModel: WeightTrackingViewModel,
    paddingValue: PaddingValues,
    onWeightLongPressed: (weight: Weight) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValue),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        customTopAppBar(
            title = stringResource(R.string.weight_list_title),
            thirdActionContent = {},
            secondActionContent = {},
            firstActionContent = {},
            showBackButton = true,
            onNavigationClick = { onBackClicked(eventHandler) }
        )
        // The progress bar and the divider take the same slot under the top bar, so the layout
        // below stays in the same place when one replaces the other.
        if (showProgress.value) {
            CustomLinearProgressBar()
        } else customDivider()

        // The remembered state keeps the scroll position across recompositions of this content.
        LazyColumn(
            state = remember { LazyListState() }
        ) {
            buildWeightList(weightPages, showProgress, weightListViewModel, this, onWeightLongPressed)
        }
    }
}

private fun onBackClicked(eventHandler: WeightListFragment.EventHandler) {
    eventHandler.navigateBack()
}

/**
 * This runs inside the LazyColumn content lambda, so it runs again each time that content is
 * rebuilt. On each run it both declares the list items and writes showProgress.
 */
private fun buildWeightList(
    weightPages: LazyPagingItems<Weight>,
    showProgress: MutableState<Boolean>,
    weightListViewModel: WeightTrackingViewModel,
    lazyListScope: LazyListScope,
    onWeightLongPressed: (weight: Weight) -> Unit
) {
    // One entry is created per paging slot, placeholders included. The index is passed down so
    // WeightItem can tell the first row apart for its divider.
    lazyListScope.items(count = weightPages.itemCount) { index ->
        WeightListRow(weightPages, weightListViewModel, index, onWeightLongPressed)
    }
    // Only the refresh state, which covers loading the whole list, controls the progress flag.
    // Append and prepend states are not checked here.
    when (val result = weightPages.loadState.refresh) {
        is LoadState.Error -> {
            showProgress.value = false
            // The error message carries a numeric error code
            val code = result.error.message?.toInt()
            // Only code 4000 appends an extra item after the rows. Any other code, or a null
            // message, only hides the progress bar.
            when (code) {
                4000 -> {
                    lazyListScope.item {
                        listItem()
                    }
                }
            }
        }

        is LoadState.Loading -> {
            showProgress.value = true
        }

        is LoadState.NotLoading -> {
            showProgress.value = false
        }
    }
}

@Composable
private fun WeightListRow(weightPages: LazyPagingItems<Weight>, weightListViewModel: WeightTrackingViewModel, index: Int, onWeightLongPressed: (weight: Weight) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reading from LazyPagingItems by index returns the loaded item or a null placeholder. It
        // also reports that position to Paging, which is what triggers loading of nearby pages.
        WeightItem(weightPages[index], index, weightListViewModel, onWeightLongPressed)
    }
}

/** The row added after the weights when the list fails with no connection (code 4000). */
@Composable
private fun listItem() {
    NoDataAvailable(3, null)
}
