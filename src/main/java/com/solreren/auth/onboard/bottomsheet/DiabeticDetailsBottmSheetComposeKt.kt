/*
 * Shows a modal bottom sheet where the user picks one diabetes category from a list of cards and
 * submits it. DiabeticDetailsBottomSheetCompose reads every card model and selection flag from the
 * view model's LiveData, copies the loaded list into the per-card states, and hands everything to
 * SheetContent. SheetContent lays out one DiabeticsCard per category, and its clicks and the
 * submit button call back into the view model. Save results come back through the view model's
 * sharedEvents flow, which sets isLoading, shows toasts on failure, and on success reports the
 * selected description and hides the sheet. When skipPartiallyExpanded is false, the sheet ignores
 * swipe-to-hide and back press, and the close icon asks to log out instead of dismissing.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.solreren.auth.onboard.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy

import com.solreren.auth.R
import com.solreren.auth.colorFor
import com.solreren.auth.onboard.fragments.GettingStartedFragment
import com.solreren.auth.onboard.viewmodels.DiabeticDetailsBottomSheetViewModel
import com.solreren.auth.onboarding.model.DiabeticStateModel
import com.solreren.auth.ui.utils.logout
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.cardBorderColor
import com.solreren.theme.descriptionTextColor
import com.solreren.theme.iconTintColor
import com.solreren.theme.sheetBackgroundColor
import com.solreren.theme.titleTextColor
import com.solreren.theme.ui.kit.CustomAlertDialogue
import com.solreren.theme.ui.kit.customButton
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.TitleText

import kotlinx.coroutines.flow.collectLatest

/**
 * Draws the close icon at the top right, where the sheet's drag handle would normally be.
 * skipAlertCheck decides whether a tap dismisses the sheet at once or only raises the logout alert
 * flag.
 */
@Composable
private fun CloseIcon(
    interactionSource: MutableInteractionSource,
    skipAlertCheck: Boolean,
    onDismiss: () -> Unit,
    showAlert: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp, end = 32.dp),
        horizontalArrangement = Arrangement.End,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.close),
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = 20.dp),
                    onClick = {
                        if (skipAlertCheck) {
                            // Taken only when the sheet is dismissable, which the caller passes in
                            // as skipPartiallyExpanded.
                            onDismiss()
                        } else {
                            // Writing the shared MutableState makes the caller recompose and show
                            // CustomAlertDialogue.
                            showAlert.value = true
                        }
                    },
                    enabled = true,
                )
                .size(14.dp),
            colorFilter = ColorFilter.tint(color = iconTintColor),
        )
    }
}

/**
 * Lays out the title and a LazyColumn of category cards in a fixed order: type one, type two,
 * optional gestational, prediabetes, unknown, then submit. Each selection flag is a nullable
 * Boolean, and colorFor turns it into the card's background color.
 */
@Composable
private fun SheetContent(
    typeOneSelected: Boolean?,
    typeOneState: DiabeticStateModel?,
    viewModel: DiabeticDetailsBottomSheetViewModel,
    typeTwoSelected: Boolean?,
    typeTwoState: DiabeticStateModel?,
    gestationalSelected: Boolean?,
    primarySelected: Boolean?,
    gestationalState: DiabeticStateModel?,
    unknownSelected: Boolean?,
    prediabetesSelected: Boolean?,
    prediabetesState: DiabeticStateModel?,
    unknownState: DiabeticStateModel?,
    pendingState: Boolean?,
) {
    TitleText(
        text = stringResource(id = R.string.diabetic_details_title),
        color = titleTextColor(),
        modifier = Modifier.padding(top = 8.dp, start = 24.dp),
    )
    LazyColumn(modifier = Modifier.padding(horizontal = 24.dp)) {
        item {
            DiabeticsCard(
                model = typeOneState,
                backgroundColor = colorFor(typeOneSelected),
                onClick = { viewModel.selectTypeOne() },
                isSelected = typeOneSelected,
            )
        }
        item {
            DiabeticsCard(
                model = typeTwoState,
                backgroundColor = colorFor(typeTwoSelected),
                onClick = { viewModel.selectTypeTwo() },
                isSelected = typeTwoSelected,
            )
        }
        // The item is always added, but it stays empty unless primarySelected is exactly true, so
        // null or false hide the gestational card.
        item {
            if (primarySelected == true) {
                DiabeticsCard(
                    model = gestationalState,
                    backgroundColor = colorFor(gestationalSelected),
                    onClick = { viewModel.selectGestational() },
                    isSelected = gestationalSelected,
                )
            }
        }
        item {
            DiabeticsCard(
                model = prediabetesState,
                backgroundColor = colorFor(prediabetesSelected),
                onClick = { viewModel.selectPrediabetes() },
                isSelected = prediabetesSelected,
            )
        }
        item {
            DiabeticsCard(
                model = unknownState,
                backgroundColor = colorFor(unknownSelected),
                onClick = { viewModel.selectUnknown() },
                isSelected = unknownSelected,
            )
        }
        item {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp, bottom = 32.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                // The button is enabled only when pendingState is exactly true; null and false
                // both disable it. The caller passes its isLoading value here.
                customButton(
                    text = stringResource(id = R.string.submit),
                    onClick = { viewModel.saveDiabeticState() },
                    enabled = pendingState == true,
                )
            }
        }
    }
}

/**
 * Entry point for the sheet. onSubmitClicked receives the view model's selected description after
 * a successful save, and skipPartiallyExpanded doubles as the switch that allows direct dismissal.
 * eventHandler is used only by the logout confirmation.
 */
@Composable
fun DiabeticDetailsBottomSheetCompose(
    diabeticDetailsBottomSheetViewModel: DiabeticDetailsBottomSheetViewModel,
    onSubmitClicked: (String) -> Unit,
    skipPartiallyExpanded: Boolean = false,
    onDismiss: () -> Unit = { },
    eventHandler: GettingStartedFragment.EventHandler? = null,
) {
    // observeAsState starts with no value, so each of these locals is null until its LiveData has
    // been set.
    val typeOneState = diabeticDetailsBottomSheetViewModel.typeOneState.observeAsState().value
    val typeTwoState = diabeticDetailsBottomSheetViewModel.typeTwoState.observeAsState().value
    val gestationalState =
        diabeticDetailsBottomSheetViewModel.gestationalState.observeAsState().value
    val prediabetesState =
        diabeticDetailsBottomSheetViewModel.prediabetesState.observeAsState().value
    val unknownState = diabeticDetailsBottomSheetViewModel.unknownState.observeAsState().value
    val typeOneSelected =
        diabeticDetailsBottomSheetViewModel.typeOneSelected.observeAsState().value
    val typeTwoSelected =
        diabeticDetailsBottomSheetViewModel.typeTwoSelected.observeAsState().value
    val gestationalSelected =
        diabeticDetailsBottomSheetViewModel.gestationalSelected.observeAsState().value
    val prediabetesSelected =
        diabeticDetailsBottomSheetViewModel.prediabetesSelected.observeAsState().value
    val unknownSelected =
        diabeticDetailsBottomSheetViewModel.unknownSelected.observeAsState().value
    val pendingState = diabeticDetailsBottomSheetViewModel.pendingState.observeAsState().value
    val primarySelected = diabeticDetailsBottomSheetViewModel.primarySelected.observeAsState().value

    val saveResult = diabeticDetailsBottomSheetViewModel.saveResult.observeAsState().value
    val diabeticState = diabeticDetailsBottomSheetViewModel.diabeticState.observeAsState().value
    val isLoading = diabeticDetailsBottomSheetViewModel.isLoading.observeAsState().value
    // Spread the loaded list over the card states: first two, optional third, last two
    diabeticState?.let {
        // A list needs at least four items to be spread. For example, with five items, index 0
        // becomes type one and 1 type two. Index 2 becomes gestational for female accounts, index
        // 4 prediabetes and index 3 unknown. With exactly four items and a female account, index 2
        // fills both gestational and unknown.
        if (diabeticState.isNotEmpty() && diabeticState.size >= 4) {
            // These writes run during composition and repeat on every recomposition while the
            // loaded list is non-null.
            diabeticDetailsBottomSheetViewModel.typeOneState.value = diabeticState[0]
            diabeticDetailsBottomSheetViewModel.typeTwoState.value = diabeticState[1]
            // primarySelected is set to true only on this path, so for other accounts the
            // gestational card stays hidden unless something else sets the flag.
            if (AccountSession.isFemale()) {
                diabeticDetailsBottomSheetViewModel.gestationalState.value = diabeticState[2]
                diabeticDetailsBottomSheetViewModel.primarySelected.value = true
            }
            diabeticDetailsBottomSheetViewModel.prediabetesState.value = diabeticState[diabeticState.size - 1]
            diabeticDetailsBottomSheetViewModel.unknownState.value = diabeticState[diabeticState.size - 2]
        }
    }

    // Remembered so the ripple state of the close icon survives recomposition.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Set to true by CloseIcon and back to false by the dialog's dismiss callback; true shows the
    // logout dialog below.
    val showAlert = remember {
        mutableStateOf(false)
    }

    // Both branches skip the partially expanded stop. The non-dismissable branch also rejects
    // every state change to Hidden, which blocks swipe-to-hide.
    val bottomSheetState = if (!skipPartiallyExpanded) {
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { newValue ->
                newValue != SheetValue.Hidden
            }
        )
    } else {
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        )
    }

    if (showAlert.value) {
        // Confirming first calls the optional event handler's onRetry and then logout();
        // dismissing only clears the flag.
        CustomAlertDialogue(
            onDismissRequest = { showAlert.value = false },
            onConfirmation = {
                eventHandler?.onRetry()

                logout()
            },
            dialogTitle = stringResource(id = R.string.logout),
            dialogText = stringResource(id = R.string.logout_message),
            confirmText = stringResource(id = R.string.logout),
            dismissText = stringResource(id = R.string.cancel),
            icon = ImageVector.vectorResource(id = R.drawable.ic_warning),
        )
    }


    // Unchecked cast used only as the key of the LaunchedEffect below, so a new saveResult value
    // restarts the event collection.
    val saveDetails = saveResult?.let {
        it as DataResult<String>
    }
    // collectLatest keeps collecting for as long as the effect lives, and it is cancelled and
    // restarted whenever saveDetails changes. Only UiEvent.Success events are handled; any other
    // event is ignored.
    LaunchedEffect(saveDetails) {
        diabeticDetailsBottomSheetViewModel.sharedEvents.collectLatest { event ->
            if (event is UiEvent.Success) {
                // The event's params are cast to a DataResult, and its status picks the branch.
                val result = event.params as DataResult<Unit>
                when (result.status) {
                    // isLoading is cleared, the caller gets the selected description (an empty
                    // string when it is null), and the sheet is hidden. hide suspends until the
                    // animation ends.
                    DataResult.SUCCESS -> {
                        diabeticDetailsBottomSheetViewModel.isLoading.value = false
                        onSubmitClicked(
                            diabeticDetailsBottomSheetViewModel.selectedDescription.get() ?: "",
                        )
                        bottomSheetState.hide()
                    }

                    // Posting a fresh DataResult changes saveResult asynchronously. That later
                    // changes the effect key and restarts this collector.
                    DataResult.FAILURE -> {
                        diabeticDetailsBottomSheetViewModel.isLoading.value = false
                        diabeticDetailsBottomSheetViewModel.saveResult.postValue(DataResult<Any>())
                        // Toast precedence: an IO error shows the request error text, otherwise a
                        // non-empty server message is shown as is, otherwise the default error
                        // text.
                        if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                            showToastFromResource(R.string.request_error_message)
                        } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                            showToastMessage(result.errorMessage?.message!!)
                        } else {
                            showToastFromResource(R.string.default_error_message)
                        }
                    }

                    // This drives both the centered spinner and the flag passed to SheetContent.
                    DataResult.LOADING -> {
                        diabeticDetailsBottomSheetViewModel.isLoading.value = true
                    }

                    else -> {
                        // Any other status clears the spinner.
                        diabeticDetailsBottomSheetViewModel.isLoading.value = false
                    }
                }
            }
        }
    }
    // The Box lets the progress indicator overlay the sheet.
    Box {
        // The drag handle slot holds CloseIcon, and back-press dismissal follows the same flag as
        // onDismissRequest. SecureOff lets the sheet window be captured in screenshots.
        ModalBottomSheet(
            onDismissRequest = {
                // Only dismissable directly when the alert check is skipped
                if (skipPartiallyExpanded) {
                    onDismiss()
                }
            },
            sheetState = bottomSheetState,
            containerColor = sheetBackgroundColor,
            dragHandle = {
                CloseIcon(
                    interactionSource = interactionSource,
                    skipAlertCheck = skipPartiallyExpanded,
                    onDismiss = {
                        onDismiss()
                    },
                    showAlert = showAlert,
                )
            },
            properties = ModalBottomSheetProperties(
                securePolicy = SecureFlagPolicy.SecureOff,
                shouldDismissOnBackPress = skipPartiallyExpanded
            )
        ) {
            // isLoading, not a separate pending flag, is what the submit button's enabled state
            // follows.
            SheetContent(
                typeOneSelected = typeOneSelected,
                typeOneState = typeOneState,
                viewModel = diabeticDetailsBottomSheetViewModel,
                typeTwoSelected = typeTwoSelected,
                typeTwoState = typeTwoState,
                gestationalSelected = gestationalSelected,
                primarySelected = primarySelected,
                gestationalState = gestationalState,
                unknownSelected = unknownSelected,
                prediabetesSelected = prediabetesSelected,
                prediabetesState = prediabetesState,
                unknownState = unknownState,
                pendingState = isLoading,
            )
        }

        // Shown only while isLoading is exactly true; null hides it.
        if (isLoading == true) CircularProgressIndicator(Modifier.align(Alignment.Center))
    }
}

/**
 * One clickable card: an optional icon, then the name and description, then a fixed 20dp slot for
 * the selected tick. A null model still draws an empty bordered card that reacts to clicks.
 */
@Composable
fun DiabeticsCard(
    model: DiabeticStateModel?,
    backgroundColor: Color,
    onClick: () -> Unit,
    isSelected: Boolean?,
) {
    Card(
        modifier = Modifier
            .padding(top = 16.dp)
            .clickable { onClick() },
        border = BorderStroke(0.5.dp, cardBorderColor()),
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // iconSelected is used as a drawable resource id whether or not the card is selected.
            // No image is drawn when it is null.
            model?.iconSelected?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = stringResource(id = R.string.diabetic_state_icon),
                    modifier = Modifier.wrapContentSize(),
                )
            }
            // Weight 1 takes the remaining width, which pushes the tick slot to the card's end
            // edge.
            Row(
                modifier = Modifier.weight(1f),
            ) {
                Column(
                    modifier = Modifier.padding(start = 14.dp),
                ) {
                    model?.name?.let {
                        textRobotoMedium16(it)
                    }
                    model?.description?.let {
                        textRobotoRegular12(
                            it,
                            modifier = Modifier.padding(top = 8.dp, end = 12.dp),
                            color = descriptionTextColor,
                        )
                    }
                }
            }
            // The slot keeps its 20dp size even when empty, so the text width does not shift when
            // the selection toggles.
            Box(
                modifier = Modifier.size(20.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The tick appears only when isSelected is true; false and null both leave the
                // slot blank.
                isSelected?.let {
                    if (it) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_selected),
                            contentDescription = stringResource(id = R.string.selected),
                            modifier = Modifier.wrapContentSize(),
                        )
                    }
                }
            }
        }
    }
}
