/*
 * Shows a paged, pull-to-refresh list of patient glucose updates, each as a dated card with the
 * patient's photo, name, insulin info and a two-column grid of dosage and RBS readings.
 * PatientUpdateListScreen gets its ViewModel, collects the paging flow into lazy items and a
 * loading flag, and draws one optional date label plus one GlucoseCardItem per index.
 * GlucoseCardItem hands each GlucoseIntakeDetails to InsulinDosageGridItem, and a tap sends the
 * group out through the showPatientInsulinRbsHistory callback. The refresh load state sets a
 * remembered flag that swaps a progress bar and a divider under the title, and certain numeric
 * error codes add a full-height item to the list.
 */
package com.solreren.insulin.uicompose.patientupdatelist

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.solreren.insulin.R
import com.solreren.insulin.viewmodel.InsulinPatientListViewModel
import com.solreren.repository.patient.model.insulin.GlucoseIntakeDetails
import com.solreren.repository.patient.model.insulin.GlucoseUpdatedGrouped
import com.solreren.theme.primaryTextColor
import com.solreren.theme.dateTextColor
import com.solreren.theme.dividerColor
import com.solreren.theme.cardBackgroundColor
import com.solreren.theme.screenBackgroundColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.textRobotoMedium10
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoSemiBold14

/**
 * Draws one group's card; grouped is nullable because paged items are null until loaded, and then
 * the card still renders with the placeholder image and empty text and grid sections.
 */
@Composable
fun GlucoseCardItem(
    grouped: GlucoseUpdatedGrouped?,
    showPatientInsulinRbsHistory: (GlucoseUpdatedGrouped) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(cardBackgroundColor()),
    ) {
        // The whole card body below the Card is the click target, and it passes this group, when
        // present, to the history callback.
        Column(modifier = Modifier.clickable { grouped?.let { showPatientInsulinRbsHistory(it) } }) {
            Column(modifier = Modifier.padding(bottom = 16.dp)) {
                Row(modifier = Modifier.padding(start = 16.dp, top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The profile value from the patient is loaded asynchronously; while it loads,
                    // when it fails, or when the patient or profile is null, the placeholder
                    // drawable is shown, clipped to a 44dp circle.
                    AsyncImage(
                        model = grouped?.patient?.profile,
                        contentDescription = stringResource(id = R.string.patient_profile_image),
                        placeholder = painterResource(id = R.drawable.ic_profile_placeholder),
                        error = painterResource(id = R.drawable.ic_profile_placeholder),
                        modifier = Modifier
                            .height(44.dp)
                            .clip(CircleShape)
                            .width(44.dp)
                    )

                    Column(modifier = Modifier.padding(start = 12.dp)) {
                        // Name and insulin info lines are each skipped when null, so the column
                        // can shrink to one line or none.
                        grouped?.patient?.username?.let { textRobotoMedium16(it, color = primaryTextColor()) }
                        grouped?.patientInfoInsulin?.let {
                            textRobotoRegular12(
                                it,
                                modifier = Modifier.padding(top = 4.dp),
                                color = secondaryTextColor(),
                            )
                        }
                    }
                }
            }
            // Divides the patient header from the readings grid below it.
            customDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                color = dividerColor()
            )

            // With at most two items per row and each item taking half the width, readings form
            // two columns: for example, five details give rows of 2, 2 and 1.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                maxItemsInEachRow = 2
            ) {
                // A null or empty details list leaves the grid empty but still pads it by 12dp.
                grouped?.glucoseIntakeDetails?.forEach { details ->
                    InsulinDosageGridItem(details)
                }
            }

        }
    }

}


/**
 * Draws one reading cell: optional meal icon on the left, dosage with its unit above, RBS value
 * with its unit below.
 */
@Composable
private fun InsulinDosageGridItem(details: GlucoseIntakeDetails) {
    // Half of the available width, which is what keeps the FlowRow at two equal columns.
    Row(
        modifier = Modifier
            .fillMaxWidth(0.5f)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // mealIcon is used as a drawable resource id; without it the cell starts directly with the
        // text column.
        details.mealIcon?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = stringResource(R.string.meal_icon),
                modifier = Modifier.padding(start = 16.dp)
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dosage unit is drawn only inside this block, so a missing dosage hides both
                // the number and its unit.
                details.dosageNumber?.let {
                    textRobotoSemiBold14(
                        it,
                        modifier = Modifier.padding(start = 12.dp),
                        color = primaryTextColor()
                    )
                    textRobotoMedium10(
                        stringResource(R.string.dosage_unit),
                        modifier = Modifier.padding(start = 3.dp),
                        color = primaryTextColor()
                    )
                }
            }
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                // Unlike the dosage, the RBS unit below is drawn even when rbsValue is null,
                // leaving a bare unit label in that case.
                details.rbsValue?.let {
                    textRobotoSemiBold14(
                        it,
                        modifier = Modifier.padding(start = 12.dp),
                        color = primaryTextColor()
                    )
                }
                // Bottom-aligned with 1dp bottom padding so the smaller unit text sits near the
                // baseline of the 14sp value.
                textRobotoMedium10(
                    stringResource(R.string.rbs_unit),
                    modifier = Modifier.padding(start = 3.dp, end = 0.dp, bottom = 1.dp),
                    color = secondaryTextColor()
                )
            }
        }
    }
}

/**
 * Screen entry point; the only thing it takes from outside is the callback for opening a group's
 * history.
 */
@Composable
fun PatientUpdateListScreen(
    showPatientInsulinRbsHistory: (GlucoseUpdatedGrouped) -> Unit

) {

    // viewModel() scopes the instance to the current ViewModelStoreOwner, so recompositions reuse
    // the same ViewModel and its paging source.
    val mInsulinPatientListViewModel: InsulinPatientListViewModel  = viewModel()

    // remember keeps the same paging flow across recompositions; calling getPatientUpdates on each
    // one would hand a new flow to collectAsLazyPagingItems.
    val patientUpdatesList = remember { mInsulinPatientListViewModel.getPatientUpdates() }.collectAsLazyPagingItems()
    // This flag, not the paging load state, drives the swipe indicator, so it depends on the
    // ViewModel setting it around refresh().
    val isRefreshing by mInsulinPatientListViewModel.getLoadingStateFlow().collectAsState()
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing)

    // Starts true so the progress bar shows before the first load state arrives; the when block
    // below flips it.
    val emptyViewVisible = remember {
        mutableStateOf(true)
    }
    // Pulling down calls refresh() on the ViewModel; the indicator then follows isRefreshing from
    // the flow above.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = { mInsulinPatientListViewModel.refresh() }
    ) {
        Scaffold(
            containerColor = screenBackgroundColor(),
        ) {
            Column (modifier = Modifier.padding(it)){
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    customTopAppBar(title = stringResource(id = R.string.patient_updates_title), showBackButton = false)
                }
                // Progress bar while loading, divider otherwise, both in the same slot under the
                // title.
                if (emptyViewVisible.value){
                    CustomLinearProgressBar()
                }else {
                    customDivider()
                }
                // The list state is remembered with plain remember, so scroll position survives
                // recomposition but is not saved across configuration changes.
                LazyColumn (
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 54.dp),
                    state = remember { LazyListState() }

                ){
                    // itemCount covers the items currently known to the paging data, including any
                    // null placeholders.
                    items(patientUpdatesList.itemCount) { patientIndex ->

                            Column (
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {

                                // Indexing into the lazy paging items also tells Paging which
                                // position is being shown, which is what triggers loading further
                                // pages, and it returns null for a slot not loaded yet.
                                val rowItem = patientUpdatesList[patientIndex]
                                // Every item with a formattedDate prints its own date label;
                                // consecutive items with the same date are not merged here.
                                rowItem?.formattedDate?.let {
                                    textRobotoMedium14(
                                        it,
                                        modifier = Modifier.padding(top = 14.dp),
                                        color = dateTextColor()
                                    )
                                }
                                // The same callback is passed straight through, so taps on any
                                // card reach the caller.
                                GlucoseCardItem(grouped = rowItem, showPatientInsulinRbsHistory = showPatientInsulinRbsHistory)
                            }

                    }


                    // Load state handling
                     when (val refreshState = patientUpdatesList.loadState.refresh) {
                        is LoadState.Loading -> {
                            // Only the refresh state is checked; append and prepend loads do not
                            // switch the progress bar.
                            emptyViewVisible.value = true
                        }

                        is LoadState.Error -> {
                            // On a refresh error the bar is hidden, and an empty-state item is
                            // added only for the two codes checked below.
                            emptyViewVisible.value = false
                            // The error message is read as an integer code, and a null message
                            // gives a null code, which matches neither branch.
                            val parsedError = refreshState.error.message?.toInt()
                            // Code 4000 adds one item that fills the list's viewport and centres
                            // its content in a Box.
                            if (parsedError == 4000) {
                                item(
                                    content = {
                                        Box(modifier = Modifier.fillParentMaxSize(),
                                            contentAlignment = Alignment.Center) {
                                            // Visible while the refresh state is still an error,
                                            // so this item animates out once a retry leaves the
                                            // error state.
                                            androidx.compose.animation.AnimatedVisibility(
                                                visible = patientUpdatesList.loadState.refresh is LoadState.Error,
                                                modifier = Modifier.align(Alignment.Center)
                                            ) {
                                                // The content from boxEmptyItemContent is drawn with
                                                // the item scope passed in.
                                                ComposableSingletonsPatientUpdateListScreenKt.boxEmptyItemContent(this@item)
                                            }
                                        }
                                    }
                                )
                            }
                            // Code 5 adds a separate full-viewport item, centred in a Column
                            // instead of a Box; any other code adds no item.
                            if (parsedError == 5) {
                                item(
                                    content = {
                                        Column(
                                            modifier = Modifier.fillParentMaxSize(),
                                            verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            // The content from columnEmptyItemContent is drawn
                                            // with the item scope passed in.
                                            ComposableSingletonsPatientUpdateListScreenKt.columnEmptyItemContent(this@item)
                                        }
                                    }
                                )
                            }
                        }

                        else -> emptyViewVisible.value = false
                    }

                }

            }
        }
    }

}
