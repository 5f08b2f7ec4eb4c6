/*
 * Shows a modal bottom sheet that compares each insulin prescription entry's last and current
 * insulin and dose, then lets the user confirm saving a new prescription.
 * DosageUpdateBottomSheetCompose gets a PrescriptionSummaryViewModel built from the display model,
 * passes it the prescription to save once, and listens to its event flow. On success it shows a
 * toast, waits one second, then calls onDosageUpdated followed by onDismiss; on error it shows the
 * event's message. InsulinDosageList draws one InsulinDosageListItem per entry, and
 * ConfirmToolTipMessage places an info note above the save button.
 */
package com.solreren.insulin.uicompose.components

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.solreren.base.ui.event.UiEvent
import com.solreren.insulin.R
import com.solreren.insulin.uicompose.utils.getCurrentDoseChangeText
import com.solreren.insulin.uicompose.utils.getCurrentDoseStatus
import com.solreren.insulin.uicompose.utils.getCurrentInsulinChangedName
import com.solreren.insulin.uicompose.utils.getCurrentInsulinStatus
import com.solreren.insulin.uicompose.utils.getLastDoseText
import com.solreren.insulin.uicompose.utils.getLastInsulinName
import com.solreren.insulin.uicompose.utils.getMealTypeIcon
import com.solreren.insulin.uicompose.utils.getMealTypeLabel
import com.solreren.insulin.viewmodel.PrescriptionSummaryModelFactory
import com.solreren.insulin.viewmodel.PrescriptionSummaryViewModel
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionData
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionDisplayModel
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel
import com.solreren.theme.buttonContainerColor
import com.solreren.theme.buttonContentColor
import com.solreren.theme.buttonDisabledContainerColor
import com.solreren.theme.buttonDisabledContentColor
import com.solreren.theme.detailTextColor
import com.solreren.theme.ui.kit.textRobotoBoldFont14
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoMedium20
import com.solreren.theme.ui.kit.textRobotoRegularFont12
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Draws an info icon followed by the given message on a light tinted background. Because padding
 * comes before background in the modifier chain, the 16dp top and 20dp bottom spacing stays
 * outside the tinted area.
 */
@Composable
fun ConfirmToolTipMessage(message:String){
    Box(
        contentAlignment = Alignment.TopStart, modifier = Modifier
            .padding(top = 16.dp, bottom = 20.dp)
            .background(color = Color(0xFFF5F3F7))
    ) {
        // The row fills the box's width, so the tint spans the full sheet width rather than only
        // the text.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            Image(
                painter = painterResource(R.drawable.ic_tooltip_info),
                contentDescription = stringResource(R.string.image_content_description),
                modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
            )
            textRobotoRegularFont12(
                text =message, color = detailTextColor()
            )
        }
    }
}

/**
 * The save button only asks the view model to save. Success or failure comes back only through
 * eventFlow, which drives the toasts and the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DosageUpdateBottomSheetCompose(
    onDismiss: () -> Unit = {},
    prescription: InsulinPrescriptionDisplayModel,
    prescriptionNew: InsulinPrescriptionModel,// prescription to save
    onDosageUpdated: () -> Unit, // called after a successful update
) {
    // The factory is rebuilt on every recomposition, but viewModel() only uses it when no instance
    // exists yet for this owner. Later calls return the existing view model, so a new prescription
    // argument does not rebuild it.
    val viewModelFactory = PrescriptionSummaryModelFactory(prescription)
    // checkNotNull throws IllegalStateException with this message when no owner is in composition.
    // The view model is scoped to that owner, not to the sheet, so it can outlive the sheet.
    val prescriptionSummaryViewModel: PrescriptionSummaryViewModel = viewModel(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }, factory = viewModelFactory
    )
    val displayDataResponse by prescriptionSummaryViewModel.displayData.observeAsState()
    val resultDataResponse by prescriptionSummaryViewModel.resultData.observeAsState()
    val context = LocalContext.current
    // Keyed on Unit, this effect starts once when the sheet enters composition and is cancelled
    // when it leaves. setPrescription runs before collection begins, so the prescription to save
    // is set on the view model before any events are handled.
    LaunchedEffect(Unit) {
        prescriptionSummaryViewModel.setPrescription(prescriptionNew)
        // collectLatest cancels the handler for an earlier event when a new one arrives. For
        // example, an error emitted during the one-second wait below cancels the pending
        // onDosageUpdated and onDismiss calls.
        prescriptionSummaryViewModel.eventFlow.collectLatest { event ->
            when (event) {
                is UiEvent.Success -> {
                    Toast.makeText(
                        context, R.string.dosage_update_success, Toast
                            .LENGTH_SHORT
                    ).show()
                    // Gives the success toast a moment on screen before the callbacks run. If the
                    // caller removes the sheet from composition in onDismiss, this effect is
                    // cancelled along with it.
                    delay(1000)
                    // The order matters: the caller is told about the update before it is asked to
                    // dismiss the sheet.
                    onDosageUpdated()
                    onDismiss()
                }

                is UiEvent.Error -> {
                    // On error the sheet stays open and no callback runs, so the user can press
                    // the button again.
                    Toast.makeText(
                        context, event.message, Toast
                            .LENGTH_SHORT
                    ).show()
                }

                else -> {}
            }
        }
    }

    // skipPartiallyExpanded = true makes the sheet open straight to full height instead of
    // stopping at a half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // onDismissRequest fires when the user swipes the sheet down or taps the scrim. The
    // navigationBars insets keep the content clear of the system navigation bar.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        containerColor = Color.White,
        contentWindowInsets = { WindowInsets.navigationBars },
        content = {
            // SHEET CONTENT
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 40.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    textRobotoMedium20(text = stringResource(R.string.dosage_update_title))
                }
                // Rows come from the display model's prescriptions, not from prescriptionNew,
                // which is only what gets saved.
                InsulinDosageList(prescription.prescriptions)
                ConfirmToolTipMessage(stringResource(R.string.dosage_confirm_message))
                Box(
                    modifier = Modifier
                        .padding(bottom = 48.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Each tap calls savePrescription; any feedback arrives later through the
                    // effect above.
                    Button(
                        onClick = {
                            prescriptionSummaryViewModel.savePrescription()
                        },
                        enabled = true,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = buttonContainerColor(),
                            contentColor = buttonContentColor(),
                            disabledContainerColor = buttonDisabledContainerColor(),
                            disabledContentColor = buttonDisabledContentColor(),
                        )
                    ) {
                        textRobotoBoldFont14(
                            text = stringResource(R.string.momPlan)
                        )
                    }
                }
            }
        }
    )
}

/**
 * A null list draws nothing, the same as an empty one. Entries appear in list order and have no
 * keys, so Compose tracks each item by its position.
 */
@Composable
fun InsulinDosageList(prescriptions:ArrayList<InsulinPrescriptionData>?){
    prescriptions?.forEach {
        InsulinDosageListItem(it)
    }
}

/**
 * Lays out one entry as a header row with the meal-type icon and label, followed by two
 * equal-width columns: last insulin and dose on the left, current insulin and dose on the right.
 */
@Composable
fun InsulinDosageListItem(insulinPrescriptionData: InsulinPrescriptionData){
    val context = LocalContext.current
    // Every text and the icon are derived from this one entry through the utility helpers on each
    // composition. lookUpKey selects both the meal icon and the meal label.
    val getMealTypeIcon = getMealTypeIcon(insulinPrescriptionData.lookUpKey)
    val getCurrentInsulinName = getLastInsulinName(insulinPrescriptionData)
    val getLastDose = getLastDoseText(insulinPrescriptionData, context)
    val getCurrentInsulinStatus = getCurrentInsulinStatus(insulinPrescriptionData, context)
    val getCurrentInsulinChanged = getCurrentInsulinChangedName(insulinPrescriptionData)
    val getCurrentDoseStatus = getCurrentDoseStatus(insulinPrescriptionData, context)
    val getCurrentDoseChanged = getCurrentDoseChangeText(insulinPrescriptionData, context)

    Column (
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // A null icon leaves the image out, while the label can still be drawn. If both are
            // null, the header row is empty.
            if (getMealTypeIcon != null) {
                Image(
                    painter = painterResource(getMealTypeIcon), contentDescription = stringResource(
                        R.string.image_content_description
                    ), modifier = Modifier.padding(top = 16.dp)
                )
            }
            val getMealTypeLabel = getMealTypeLabel(context, insulinPrescriptionData.lookUpKey)
            if (getMealTypeLabel != null) {
                textRobotoMedium16(
                    text = getMealTypeLabel,
                    modifier = Modifier.padding(top = 16.dp, start = 10.dp)
                )
            }
        }//Row 1 end
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    end = 24.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // Both columns use weight(1f), so each takes half the row. The right column's 24dp
            // start padding is applied inside its own half.
            Column (
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                textRobotoRegularFont12(
                    text = stringResource(R.string.last_insulin), modifier = Modifier
                        .padding(top = 12.dp)
                )
                // The caption is always drawn, but the value only appears when it is non-null and
                // non-empty. An empty name leaves the caption with nothing beneath it.
                if (getCurrentInsulinName != null && getCurrentInsulinName.isNotEmpty()) {
                    textRobotoMedium14(
                        modifier = Modifier
                            .padding(top = 4.dp),
                        text = getCurrentInsulinName, color = detailTextColor()
                    )
                } //Insulin 1 end
                textRobotoRegularFont12(
                    text = stringResource(R.string.last_dose), modifier = Modifier
                        .padding(top = 8.dp)
                )
                // Uses the same rule as the insulin name: a null or empty dose text draws only the
                // "last dose" caption.
                if (getLastDose != null && getLastDose.isNotEmpty()) {
                    textRobotoMedium14(
                        modifier = Modifier.padding(top = 4.dp),
                        text = getLastDose, color = detailTextColor()
                    )
                } //Dose 1 end
            }//column 1 end
            Column (
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                textRobotoRegularFont12(
                    text = stringResource(R.string.current_insulin),
                    modifier = Modifier.padding(top = 12.dp)
                )
                // The changed name takes priority over the status text. For example, with changed
                // = null and status non-null, the status is shown; with both null, only the
                // caption appears. Unlike the left column, an empty string is still drawn here.
                if (getCurrentInsulinChanged != null) {
                    textRobotoMedium14(
                        text = getCurrentInsulinChanged, color = detailTextColor(),
                        modifier = Modifier
                            .padding(top = 4.dp)
                    )
                } else if (getCurrentInsulinStatus != null) {
                    textRobotoMedium14(text = getCurrentInsulinStatus, color = detailTextColor(), modifier = Modifier.padding(top = 4.dp))
                }//Insulin 2 end
                textRobotoRegularFont12(
                    text = stringResource(R.string.current_dose),
                    modifier = Modifier
                        .padding(top = 8.dp)
                )
                // Follows the same priority as the insulin: the dose-change text wins over the
                // dose status, and with both null only the "current dose" caption appears.
                if (getCurrentDoseChanged != null) {
                    textRobotoMedium14(text = getCurrentDoseChanged, color = detailTextColor(), modifier = Modifier.padding(top = 4.dp))
                } else if (getCurrentDoseStatus != null) {
                    textRobotoMedium14(text = getCurrentDoseStatus, color = detailTextColor(), modifier = Modifier.padding(top = 4.dp))
                }//dose 2 end
            }
        }//row 2 end
    }
}
