/*
 * Renders the vitals dashboard as a Compose screen driven by three LiveData streams from the view
 * model: a numeric view state, an error message and the list of vital summaries. The top bar
 * depends on whether the signed-in account is a patient, with a titled bar and help icon for
 * patients and a profile bar built from the view model's patient for everyone else. The view state
 * picks the body: a two-column grid of TestsCards when loaded, an empty screen when there is no
 * data, and a progress bar in place of the divider while loading. Tapping a card hands its summary
 * to onVitalSelected with false. A remembered flag, raised and cleared as states arrive, controls
 * an overlay that draws the error message over the body.
 */
package com.solreren.healthvault.uicompose.vitals

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solreren.base.session.AccountSession
import com.solreren.base.util.toDisplayDate
import com.solreren.healthvault.R
import com.solreren.healthvault.dashboard.WarningCard
import com.solreren.healthvault.vitals.dashboard.VitalsFragment
import com.solreren.healthvault.vitals.dashboard.VitalsViewModel
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.theme.captionColor
import com.solreren.theme.cardColor
import com.solreren.theme.dividerColor
import com.solreren.theme.primaryColor
import com.solreren.theme.surfaceColor
import com.solreren.theme.textColor
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.ListEmptyViewScreen
import com.solreren.theme.ui.kit.NoDataAvailable
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.customTopAppBarWithProfile
import com.solreren.theme.ui.kit.emptyAddButton
import com.solreren.theme.ui.kit.textRobotoMedium16

// View states: 7 = list loaded, 5 = no data, 2 = loading
@Composable
fun VitalsDashboard(
    vitalsViewModel: VitalsViewModel,
    eventHandler: VitalsFragment.EventHandler,
    onVitalSelected: (VitalsSummaryModel, Boolean) -> Unit
) {
    // observeAsState yields null until the LiveData first emits, so viewState can be null on early
    // frames; the when below then falls to its else branch, which leaves the overlay flag as it
    // is.
    val viewState by vitalsViewModel.viewState.observeAsState()
    val mErrorToastMessage by vitalsViewModel.errorMessage.observeAsState()
    val mVitalsList by vitalsViewModel.vitalItems.observeAsState()
    // Kept with remember so the flag outlives any single viewState value; it is written inside the
    // when below and read after it.
    val isLoadingState = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            Column(verticalArrangement = Arrangement.Top) {
                if (AccountSession.isPatient()) {
                    val title = stringResource(id = R.string.vitals)
                    // Keyed on the view model, so the same lambda is reused across recompositions
                    // until a different view model is passed in.
                    val helpClick = remember(vitalsViewModel) {
                        { vitalsViewModel.reload() }
                    }
                    // The help image inside firstActionContent has its own clickable calling
                    // eventHandler.onHelpClick, separate from the lambda passed as
                    // onFirstActionClick.
                    customTopAppBar(
                        firstActionContent = {
                            val painter = painterResource(R.drawable.ic_help)
                            val contentDescription = stringResource(id = R.string.help)
                            val callback = remember(eventHandler)
                            { { eventHandler.onHelpClick() } }
                            Image(
                                painter = painter,
                                contentDescription = contentDescription,
                                modifier = Modifier
                                    .clickable(onClick = callback)
                                    .size(48.dp)
                                    .padding(8.dp),
                                contentScale = ContentScale.FillWidth,
                            )
                        },
                        title = title,
                        onFirstActionClick = helpClick,
                    )
                } else {
                    val mPatient = vitalsViewModel.patient
                    val backAction = remember(vitalsViewModel) {
                        { vitalsViewModel.reload() }
                    }
                    // Accounts that are not patients get this bar instead, built from the view
                    // model's patient with a click that calls reload.
                    customTopAppBarWithProfile(
                        patient = mPatient, onClick = backAction
                    )
                }
                // Only state 2 swaps the divider for the progress bar; null and every other state
                // show the divider.
                if (viewState != 2) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = dividerColor()
                    )
                } else {
                    CustomLinearProgressBar()
                }
            }
        },
        floatingActionButton = {
            if (viewState == 7 && vitalsViewModel.patient == null) {
                // Reached only when the list is loaded (7) and the view model has no patient, the
                // same case in which the body shows WarningCard.
                val callback = remember(eventHandler) {
                    { eventHandler.onAddClick() }
                }
                FloatingActionButton(
                    onClick = callback,
                    containerColor = primaryColor,
                    contentColor = surfaceColor(),
                ) {
                    addIcon()
                }
            }
        },
        containerColor = surfaceColor()
    ) { paddingValue ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The Box stacks this column and the overlay drawn after it, so the overlay sits on
            // top of whatever the state branch rendered.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValue),
                verticalArrangement = Arrangement.Top
            ) {
                // viewState is a nullable Int: only 7 and 5 have their own branches, while 2, null
                // and any other value go to else.
                when (viewState) {
                    7 -> {
                        // Clearing the flag here removes any overlay left by an earlier error
                        // state once the list arrives.
                        isLoadingState.value = false
                        if (vitalsViewModel.patient == null){
                            WarningCard()
                        }
                        // Non-patient accounts see this in-body title because their top bar shows
                        // the profile rather than a title.
                        if (!AccountSession.isPatient()){
                            val title = stringResource(id = R.string.vitals)
                            textRobotoMedium16(
                                text = title,
                                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                                color = textColor()
                            )
                        }

                        // Two fixed columns fill row by row, so for example five vitals give three
                        // rows with a single card in the last.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2), modifier = Modifier.padding(8.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // A null or empty list leaves the grid without items, while the
                            // warning card and title above still show in state 7.
                            if (!mVitalsList.isNullOrEmpty()) {
                                // The null check just above is what allows the list to be
                                // unwrapped here.
                                items(mVitalsList!!) { items ->
                                    val vitalName = getVitalDisplayName(items.lookUpKey)
                                    // Display name and icon are both looked up from the item's
                                    // lookUpKey; a null reportedDate gives a null date, which
                                    // TestsCards leaves out.
                                    val icon = getVitalIconRes(items.lookUpKey)
                                    val date = items.reportedDate?.toDisplayDate()
                                    // The second argument is always false for taps coming from
                                    // this grid.
                                    val callback = {
                                        onVitalSelected(items, false)
                                    }
                                    // normalcy is turned into a drawable resource here, since
                                    // TestsCards takes only the icon id.
                                    TestsCards(
                                        title = vitalName,
                                        res = icon,
                                        date = date,
                                        onVitalsClicked = callback,
                                        normalcyIcon = getStatusIconRes(items.normalcy),
                                        value = items.value!!,
                                        unit = items.unit!!
                                    )
                                }
                            }
                        }
                    }
                    5 -> {
                        isLoadingState.value = false
                        // Patients get an empty screen with an add button, while other accounts
                        // get NoDataAvailable with no message.
                        if (AccountSession.isPatient()) {
                            ListEmptyViewScreen(
                                emptyType = 5,
                                customTitleRes = R.string.no_vitals_title,
                                message = stringResource(R.string.no_vitals_subtitle),
                                iconType = 8,
                                action = {
                                    if (AccountSession.isPatient()) {
                                        // remember is called inside the action slot, keyed on the
                                        // event handler, so the click lambda is kept across
                                        // recompositions of the empty screen.
                                        val callback = remember(eventHandler) {
                                            { eventHandler.onAddClick() }
                                        }
                                        emptyAddButton(
                                            onClick = callback, text = stringResource(id = R.string.add)
                                        )
                                    }
                                }
                            )
                        }else{
                            NoDataAvailable(type = 5, message = null)
                        }
                    }
                    else -> {
                        // Any state other than 7, 5, 2 or null turns on the overlay below. State
                        // 2 leaves the flag as it was, and states 7 and 5 clear it, so an
                        // overlay raised by an earlier state stays up through a later reload until
                        // the list loads or comes back empty.
                        if (viewState != null && viewState != 2) {
                            isLoadingState.value = true
                        }
                    }
                }
            }

            // Read after the when has run, so the value written by this pass's branch decides
            // whether the overlay shows in the same frame.
            if (isLoadingState.value) {
                // The raw view state is passed as the overlay type, together with whatever error
                // message the view model last emitted, which may be null.
                NoDataAvailable(type = viewState, message = mErrorToastMessage)
            }

        }
    }
}

/**
 * Draws one vital as a card whose whole width is one click target. From top to bottom it stacks an
 * optional icon, an optional title, a row holding the normalcy icon, value and unit, and an
 * optional date, skipping each optional part when its argument is null.
 */
@Composable
fun TestsCards(
    title: String?,
    res: Int?,
    date: String?,
    onVitalsClicked: () -> Unit,
    normalcyIcon: Int,
    value: String,
    unit: String
) {
    // The card's 10dp padding adds to the grid's 8dp padding and 4dp spacing, so neighbouring
    // cards sit 24dp apart.
    Card(modifier = Modifier.padding(10.dp)
        , colors = CardDefaults.cardColors(containerColor = cardColor())
        , content = {
            Box(
                modifier = Modifier
                    .clickable(onClick = onVitalsClicked)
                    .fillMaxWidth()
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .padding(start = 16.dp)
                ) {
                    // With a null res the icon and its 26dp top padding are both dropped, so the
                    // title moves up to the top of the card.
                    res?.let {
                        Image(
                            painter = painterResource(id = it),
                            contentDescription = stringResource(id = R.string.vital_icon),
                            modifier = Modifier.padding(top = 26.dp)
                        )
                    }

                    title?.let {
                        // The fixed 48dp height with maxLines 2 lets one-line and two-line titles
                        // take the same space, keeping the value rows of cards in a grid row
                        // level.
                        Column(
                            modifier = Modifier
                                .height(48.dp)
                                .wrapContentWidth(),
                            verticalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = it,
                                modifier = Modifier.padding(top = 6.dp, end = 16.dp),
                                color = textColor(),
                                fontSize = 16.sp,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        }
                    }

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Unlike res, normalcyIcon is not nullable, so every card shows a status
                        // icon before its value.
                        Image(
                            painter = painterResource(id = normalcyIcon),
                            contentDescription = stringResource(id = R.string.vitals),
                            modifier = Modifier.padding(top = 4.dp)
                        )
                        // Value and unit sit side by side in one row, with the unit in the smaller
                        // bodyMedium style and a slightly larger top padding.
                        Text(
                            text = value, modifier = Modifier.padding(start = 6.dp, top = 2.dp),
                            color = textColor(),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        Text(
                            text = unit, modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                            color = textColor(),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }

                    // The date carries the card's 20dp bottom padding, so a card without a date
                    // ends right under its value row.
                    date?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(top = 2.dp, end = 2.dp, bottom = 20.dp),
                            color = captionColor(),
                            fontSize = 12.sp,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        })
}
