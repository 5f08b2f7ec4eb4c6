/*
 * A modal bottom sheet for editing or deleting one stored weight entry. It shows the value in
 * pounds when the account uses the imperial unit system and in the stored unit otherwise,
 * converting back on save. WeightEditEntryBottomSheet owns two remembered states, the field text
 * and whether it passes isValidWeight, and passes them through SheetContent to three lazy list
 * items: a title with the update date, the input field, and the Delete/Save row. The field's
 * change handler writes both states together, and Save's enabled flag reads the validity state.
 * Delete and Save both call the view model and then dismiss the sheet.
 */
@file:JvmName("WeightEditEntryBottomSheetFileKt")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.solreren.healthvault.uicompose.weight

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solreren.base.enum_.UnitSystem
import com.solreren.base.session.AccountSession
import com.solreren.base.util.toDisplayDate
import com.solreren.healthvault.R
import com.solreren.healthvault.weight.WeightTrackingViewModel
import com.solreren.repository.patient.model.Weight
import com.solreren.theme.accentColor
import com.solreren.theme.disabledColor
import com.solreren.theme.primaryColor
import com.solreren.theme.surfaceColor
import com.solreren.theme.ui.kit.CustomOutlinedTextField
import com.solreren.theme.ui.kit.textRobotoRegular16
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoSemiBold18

import java.util.Locale

/**
 * Parses the text as a double and checks it against the range for the unit: 4.4 to 2202.0 for the
 * imperial code, 2.0 to 999.0 for any other code, including null. Empty or unparseable text gives
 * false. For example, "3.0" passes with metric but fails with imperial.
 */
fun isValidWeight(text: String, unitSystem: String?): Boolean {
    return text.toDoubleOrNull()?.let { value ->
        if (unitSystem == UnitSystem.IMPERIAL.code) value in 4.4..2202.0
        else value in 2.0..999.0
    } ?: false
}

/**
 * Wraps a Material Button whose default colours come from the theme; callers restyle it by passing
 * colours and a border, as the Delete button does.
 */
@Composable
fun CustomFilledButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = primaryColor,
        contentColor = surfaceColor(),
        disabledContainerColor = disabledColor(),
        disabledContentColor = surfaceColor()
    ),
    shape: Shape = ButtonDefaults.shape,
    enabled: Boolean = true,
    border: BorderStroke? = null

) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        border = border
    ) { ButtonLabel(text = text) }
}

/**
 * Takes a RowScope receiver because a Button's content lambda runs in RowScope.
 */
@Composable
private fun RowScope.ButtonLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 30.dp),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun WeightEditEntryBottomSheet(
    onDismissRequest: () -> Unit,
    weight: Weight?,
    weightTrackingViewModel: WeightTrackingViewModel
) {
    // Starts empty and is filled only by the launched effect below, so the first frame shows an
    // empty field.
    val inputWeight = remember { mutableStateOf("") }
    // This starts as true when there is a weight to prefill, so Save is enabled for the prefilled
    // value before any edit. The prefill effect does not recheck it.
    val isWeightValid = remember { mutableStateOf(weight?.weight != null) }
    // Read on every recomposition, but the prefill effect keeps the value from its first run.
    val unitSystem = AccountSession.getUnitSystem()
    LaunchedEffect(Unit) {
        inputWeight.value = weight?.weight?.let { original ->
            if (unitSystem == UnitSystem.IMPERIAL.code) {
                // stored in kg, shown in lb
                String.format(Locale.ENGLISH, "%.1f", original * 2.20462)
            } else {
                // One decimal place, so 72.0 is shown as "72.0".
                String.format(Locale.ENGLISH, "%.1f", original)
            }
        } ?: ""
    }
    Column {
        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = surfaceColor(),
            dragHandle = { BottomSheetDefaults.DragHandle() }
        ) {
            SheetContent(weight, unitSystem, inputWeight, isWeightValid, weightTrackingViewModel, onDismissRequest)
        }
    }
}

@Composable
private fun ColumnScope.SheetContent(
    weight: Weight?,
    unitSystem: String?,
    inputWeight: MutableState<String>,
    isWeightValid: MutableState<Boolean>,
    weightTrackingViewModel: WeightTrackingViewModel,
    onDismissRequest: () -> Unit
) {
    LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
        lastUpdatedItem(weight)
        weightInputItem(weight, unitSystem, inputWeight, isWeightValid)
        saveAndCancelItem(weight, unitSystem, inputWeight, isWeightValid, weightTrackingViewModel, onDismissRequest)
    }
}

/**
 * The title is always shown; the date line appears only when updatedAt is set and toDisplayDate
 * returns a value.
 */
private fun LazyListScope.lastUpdatedItem(weight: Weight?) {
    item {
        textRobotoSemiBold18(stringResource(R.string.edit_weight_title))
        weight?.updatedAt?.toDisplayDate()?.let {
            textRobotoRegular14(
                it, modifier = Modifier
                    .padding(top = 8.dp)
            )
        }
    }
}

private fun LazyListScope.weightInputItem(
    weight: Weight?,
    unitSystem: String?,
    inputWeight: MutableState<String>,
    isWeightValid: MutableState<Boolean>
) {
    item {
        // The field is rendered only when the entry has a weight value. With no entry or a null
        // value, no field appears and Save stays disabled, because the validity state started
        // false.
        weight?.weight?.let {
            CustomOutlinedTextField(
                label = stringResource(R.string.weight_label),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                suffix = {
                    val unit = if (unitSystem == UnitSystem.IMPERIAL.code) stringResource(R.string.weight_unit_imperial) else stringResource(R.string.weight_unit_metric)
                    textRobotoRegular16(
                        unit,
                        modifier = Modifier
                            .padding(end = 16.dp)
                    )
                },
                onValueChange = { input ->
                    val max = if (unitSystem == UnitSystem.IMPERIAL.code) 2202.0 else 999.0
                    if (input.isEmpty() || (input.toFloatOrNull()?.toDouble()?.let { it in 0.0..max } == true)) {
                        // Reached only for empty text or a number from 0 to the unit's maximum;
                        // other input is dropped and the field keeps its previous text. The
                        // validity check is stricter than this filter: "1.5" with metric is
                        // accepted into the field, but Save becomes disabled.
                        inputWeight.value = input
                        isWeightValid.value = isValidWeight(input, unitSystem)
                    }
                },
                maxLength = 5,
                textFieldValue = inputWeight,
            )
        }
    }
}

private fun LazyListScope.saveAndCancelItem(
    weight: Weight?,
    unitSystem: String?,
    inputWeight: MutableState<String>,
    isWeightValid: MutableState<Boolean>,
    weightTrackingViewModel: WeightTrackingViewModel,
    onDismissRequest: () -> Unit
) {
    item {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Delete is never disabled; it removes the entry if there is one and closes the sheet.
            CustomFilledButton(modifier = Modifier.weight(1f), text = stringResource(R.string.delete),
                colors = ButtonDefaults.buttonColors(
                    containerColor = surfaceColor(),
                    contentColor = accentColor(),
                    disabledContainerColor = disabledColor(),
                    disabledContentColor = surfaceColor()
                ),
                border = BorderStroke(1.dp, accentColor()),
                onClick = { deleteAndDismiss(weight, weightTrackingViewModel, onDismissRequest) })
            // The enabled flag follows isWeightValid, so Save is clickable only while the last
            // accepted text passed isValidWeight, or the prefilled state is still in place.
            CustomFilledButton(modifier = Modifier.weight(1f), text = stringResource(R.string.save), enabled = isWeightValid.value,
                onClick = { saveWeight(weight, inputWeight, isWeightValid, unitSystem, weightTrackingViewModel, onDismissRequest) })
        }
    }
}

private fun deleteAndDismiss(
    weight: Weight?,
    weightTrackingViewModel: WeightTrackingViewModel,
    onDismissRequest: () -> Unit
) {
    // With no entry there is nothing to delete, but the sheet still closes.
    if (weight != null) weightTrackingViewModel.deleteWeight(weight)
    onDismissRequest()
}

private fun saveWeight(
    weight: Weight?,
    inputWeight: MutableState<String>,
    isWeightValid: MutableState<Boolean>,
    unitSystem: String?,
    weightTrackingViewModel: WeightTrackingViewModel,
    onDismissRequest: () -> Unit
) {
    if (weight != null) {
        val inputWeightDouble = inputWeight.value.toDouble()
        // The if has no braces, so only the assignment depends on validity, and updateWeight runs
        // either way. For example, 154.3 lb / 2.20462 ≈ 69.99, which is what gets stored.
        if (isWeightValid.value)
            // entered in lb, stored in kg
            weight.weight = if (unitSystem == UnitSystem.IMPERIAL.code) inputWeightDouble / 2.20462
            else inputWeightDouble
        weightTrackingViewModel.updateWeight(weight)
    }
    // The sheet closes whether or not there was an entry to save.
    onDismissRequest()
}
