/*
 * Renders a paged list of medications for editing, plus a top bar that opens an add sheet.
 * MedicationEditListingScreen collects the view model's pagedPlans once and hands the same
 * LazyPagingItems to two places. The top bar uses them to show a progress bar during a refresh.
 * The list content uses them to pick a placeholder from the refresh state and to draw one card per
 * loaded item. A showAddSheet flag held by the screen is set by the top bar's add action and
 * cleared when the sheet is dismissed or saved; a save also enqueues the reminder worker and
 * refreshes the paging data.
 */
package com.soldara.patient.medication.ui.screen

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.soldara.patient.R
import com.soldara.patient.medication.ui.bottomsheet.AddMedicationBottomSheet
import com.soldara.patient.medication.util.ScheduleMedicationReminderWorker
import com.soldara.patient.medication.viewmodel.AddMedicationViewModel
import com.soldara.patient.medication.viewmodel.MedicationEditListingViewModel
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.AddMedication
import com.solreren.base.util.formatDays
import com.solreren.theme.cardBorderColor
import com.solreren.theme.cardContainerColor
import com.solreren.theme.dotColor
import com.solreren.theme.iconBorderColor
import com.solreren.theme.iconContainerColor
import com.solreren.theme.iconTintColor
import com.solreren.theme.itemBackgroundColor
import com.solreren.theme.screenBackgroundColor
import com.solreren.theme.subtitleTextColor
import com.solreren.theme.titleTextColor
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoSemiBold14

/** Returns the display text for a medication's schedule range. */
fun describeRange(range: String, days: ArrayList<Int?>?): String? {
    // Only three range ids are recognised, and any other id, including the empty string, gives "".
    // The two fixed labels come from the app context and are null if that context is absent.
    // Callers must therefore handle null as well as "".
    return when (range) {
        "every-day" -> AppContextProvider.getInstance().appContext?.getString(R.string.label_every_day)
        "as-needed" -> AppContextProvider.getInstance().appContext?.getString(R.string.label_As_Needed)
        "specific-day" -> days.formatDays()
        else -> ""
    }
}

/** The icon of a medicine type id, as the type picker shows it. */
fun getMedicationTypeIcon(type: String): Int? = when (type) {
    "tablet" -> R.drawable.tablet
    "liquid" -> R.drawable.liquid
    "injection" -> R.drawable.injection
    "external" -> R.drawable.external
    else -> null
}

/**
 * A tapped card goes through onEditMedication to the handler's onAddClicked, which receives that
 * medication. The padding comes before the background, so the item background is inset by the same
 * 16dp margins as the card.
 */
@Composable
fun MedicationEditItem(
    medication: AddMedication,
    eventHandler: MedicationEditListingFragment.EventHandler
) {
    Card(
        onClick = { onEditMedication(eventHandler, medication) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp)
            .background(itemBackgroundColor(), RoundedCornerShape(8.dp)),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = cardContainerColor()),
        border = BorderStroke(0.5.dp, cardBorderColor())
    ) {
        // Called on the Card's ColumnScope receiver, because the content helpers below are
        // declared as ColumnScope extensions.
        MedicationEditItemCardContent(medication = medication)
    }
}

/**
 * This is the only click path from a list row. It passes the full AddMedication object unchanged
 * to the handler.
 */
private fun onEditMedication(
    handler: MedicationEditListingFragment.EventHandler,
    medication: AddMedication
) {
    handler.onAddClicked(medication)
}

/**
 * Lays out one row with a round type badge on the left and, on the right, the name above a line of
 * dose, a dot and the schedule text.
 */
@Composable
private fun ColumnScope.MedicationEditItemCardContent(medication: AddMedication) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 30dp corner radius is more than half of the 45dp side, so the corners meet and the
        // badge draws as a circle.
        Card(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                .size(45.dp),
            shape = RoundedCornerShape(30.dp),
            colors = CardDefaults.cardColors(containerColor = iconContainerColor()),
            border = BorderStroke(1.dp, iconBorderColor())
        ) {
            MedicationTypeIcon(medication = medication)
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val rawName = medication.name.orEmpty()
            // Upper-cases only the first character; for example "aspirin" becomes "Aspirin". The
            // empty check stops substring from running on an empty name, and a null name was
            // already turned into "" above.
            val name = if (rawName.isEmpty()) "" else rawName.substring(0,1).uppercase() + rawName.substring(1)

            textRobotoSemiBold14(name, color = titleTextColor())

            Row(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null dose or unit becomes an empty part, but the space is always kept. So dose
                // "500" with no unit gives "500 ", and both null gives " ".
                val doseText = (medication.dose ?: "") + " " + (medication.unit ?: "")
                textRobotoRegular14(text = doseText, color = subtitleTextColor())

                // A 5dp rounded dot that separates the dose from the schedule text. It is drawn
                // even when either side is blank.
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .size(5.dp)
                        .background(dotColor(), RoundedCornerShape(30.dp))
                )

                // A null range is sent as "", which falls to describeRange's else branch and gives
                // "". A null result, when there is no app context, is also shown as "".
                val freq = describeRange((medication.range ?: ""), medication.days) ?: ""
                textRobotoRegular14(text = freq, color = subtitleTextColor())
            }
        }
    }
}


/**
 * Draws nothing inside the 45dp box when the type is null or not one of the four known ids, so the
 * badge stays an empty circle.
 */
@Composable
private fun ColumnScope.MedicationTypeIcon(medication: AddMedication) {
    Box(modifier = Modifier.size(45.dp), contentAlignment = Alignment.Center) {
        medication.type?.let { t ->
            getMedicationTypeIcon(t)?.let { resId ->
                Image(
                    painter = painterResource(id = resId),
                    contentDescription = stringResource(R.string.label_medication),
                    colorFilter = ColorFilter.tint(iconTintColor)
                )
            }
        }
    }
}

@Composable
fun MedicationEditListingScreen(
    eventHandler: MedicationEditListingFragment.EventHandler,
    medicationEditListingViewModel: MedicationEditListingViewModel
) {
    // One LazyPagingItems instance is shared by the top bar and the list, so a refresh started
    // from the sheet also drives the top bar's progress bar.
    val items = medicationEditListingViewModel.pagedPlans.collectAsLazyPagingItems()
    val context = androidx.compose.ui.platform.LocalContext.current
    // Held with remember rather than saved state, so an open sheet does not reopen after the
    // activity is recreated.
    var showAddSheet by remember { mutableStateOf(false) }

    Scaffold(
        modifier = Modifier.Companion.fillMaxSize(),
        topBar = {
            MedicationEditListingTopBar(
                handler = eventHandler,
                items = items,
                onShowAddSheet = { showAddSheet = true }
            )
        },
        containerColor = screenBackgroundColor()
    ) { innerPadding ->
        MedicationEditListingScaffoldContent(
            showAddSheet = showAddSheet,
            model = medicationEditListingViewModel,
            context = context,
            items = items,
            handler = eventHandler,
            onHideAddSheet = { showAddSheet = false },
            innerPadding = innerPadding
        )
    }
}

@Composable
private fun MedicationEditListingScaffoldContent(
    showAddSheet: Boolean,
    model: MedicationEditListingViewModel,
    context: Context,
    items: LazyPagingItems<AddMedication>,
    handler: MedicationEditListingFragment.EventHandler,
    onHideAddSheet: () -> Unit,
    innerPadding: PaddingValues
) {
    // The sheet and its view model lookup are composed only while the flag is true. Clearing the
    // flag removes the sheet from composition.
    if (showAddSheet) {
        // Throws if no ViewModelStoreOwner is in the composition. That owner scopes the add view
        // model below.
        val owner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // viewModel returns the existing AddMedicationViewModel for this owner if there is one, so
        // its state can carry over between openings of the sheet.
        val addModel = viewModel<AddMedicationViewModel>(viewModelStoreOwner = owner)
        AddMedicationBottomSheet(
            model = addModel,
            onDismiss = { onHideAddSheet() },
            onSave = {
                model.loading.postValue(true)
                val scheduleWorker =
                    OneTimeWorkRequest.Builder(ScheduleMedicationReminderWorker::class.java)
                        .build()
                WorkManager.getInstance(context).enqueue(scheduleWorker)
                items.refresh()
                onHideAddSheet()
            }
        )
    }

    LazyColumn(
        modifier = Modifier.Companion.padding(innerPadding),
        state = remember { LazyListState() }
    ) {
        MedicationListContent(
            items = items,
            handler = handler
        )
    }
}

/**
 * Adds at most one placeholder item chosen from the refresh state, then one row per paging slot,
 * then a bottom spacer.
 */
private fun LazyListScope.MedicationListContent(
    items: LazyPagingItems<AddMedication>,
    handler: MedicationEditListingFragment.EventHandler
) {
    when (val refreshState = items.loadState.refresh) {
        is LoadState.Error -> {
            // The error message carries a numeric status code
            val status = refreshState.error.message?.toIntOrNull()
            if (status == 4000) {
                item(content = ComposableSingletonsMedicationEditListingScreenKt.noDataBoxItem)
            }
        }

        is LoadState.Loading -> {}
        else -> {
            // Checks only the items loaded so far, leaving out placeholders. So a finished refresh
            // with no loaded items shows the empty column, even if itemCount is not zero.
            if (items.itemSnapshotList.items.isEmpty()) {
                item(content = ComposableSingletonsMedicationEditListingScreenKt.noDataColumnItem)
            }
        }
    }

    // The rows have no keys, so each row is identified by its position. Reading items[index] in a
    // row also tells Paging which index was accessed, and this triggers the loading of further
    // pages.
    items(items.itemCount) { index ->
        LazyMedicationItem(
            items = items,
            handler = handler,
            index = index
        )
    }

    // Cards are padded only on top, so this item gives the last card a 16dp gap below it.
    item { Spacer(modifier = Modifier.height(16.dp)) }
}

@Composable
private fun LazyItemScope.LazyMedicationItem(
    items: LazyPagingItems<AddMedication>,
    handler: MedicationEditListingFragment.EventHandler,
    index: Int
) {
    // Null for a placeholder slot that has not loaded yet, and in that case the row draws nothing.
    val medication = items[index]
    medication?.let {
        MedicationEditItem(medication = it, eventHandler = handler)
    }
}


/**
 * The back action goes to the handler. The add action only raises the screen's sheet flag and does
 * not call the handler.
 */
@Composable
private fun MedicationEditListingTopBar(
    handler: MedicationEditListingFragment.EventHandler,
    items: LazyPagingItems<AddMedication>,
    onShowAddSheet: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        customTopAppBar(
            firstActionContent = { Icon(imageVector = Icons.Default.Add, contentDescription = stringResource(R.string.medication_add_label_65)) },
            title = stringResource(R.string.label_Edit_Medication),
            onNavigationClick = { handler.onBackClicked() },
            onFirstActionClick = {
                onShowAddSheet()
            }
        )
        // Visible only while the refresh state is Loading. Appending further pages does not show
        // the bar.
        AnimatedVisibility(
            visible = items.loadState.refresh == LoadState.Loading,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
    }
}
