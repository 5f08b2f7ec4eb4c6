/*
 * Shows a modal bottom sheet for editing one recorded vitals entry: the first one or two
 * measurement values can be changed and saved, or the whole entry can be deleted.
 * EditEntryBottomSheet owns the text and validity states and fills the texts from the entry once.
 * It passes those states down through sheetContent and populateLazyColumn to three list items: the
 * title and date, the value fields, and the action row. Each keystroke stores the text and
 * recomputes that field's validity with isValidPrimaryValue or isValidSecondaryValue, and Save is
 * enabled only while both validity flags are true. Save writes the parsed texts back into the
 * entry and hands it to the view model before dismissing.
 */
package com.solreren.healthvault.uicompose.vitals.insight

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solreren.base.util.formatDateString
import com.solreren.healthvault.R
import com.solreren.healthvault.uicompose.vitals.getVitalNameResId
import com.solreren.healthvault.vitals.insight.InsightViewModel
import com.solreren.healthvault.vitals.util.VitalMeasurements
import com.solreren.repository.patient.model.Vitals
import com.solreren.theme.DisabledColor
import com.solreren.theme.OutlineColor
import com.solreren.theme.PrimaryColor
import com.solreren.theme.SurfaceColor
import com.solreren.theme.ui.kit.CustomOutlinedTextField
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoRegular16
import com.solreren.theme.ui.kit.textRobotoSemiBold18

/**
 * Lays out Delete and Save side by side, each taking half the width through weight(1f). Save reads
 * both validity flags on every recomposition, so editing either field to an invalid number
 * disables it until the text is valid again. Both flags start true, so Save is enabled before any
 * edit.
 */
@Composable
private fun buildActionRow(
    vitals: Vitals?,
    model: InsightViewModel,
    onDismiss: () -> Unit,
    primaryValid: MutableState<Boolean>,
    secondaryValid: MutableState<Boolean>,
    primaryState: MutableState<String>,
    secondaryState: MutableState<String>,
    scope: LazyItemScope
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 40.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Delete gets an outlined look by overriding the default primary colors with a surface
        // fill, outline-colored text and a 1 dp outline border. Its click goes to saveAndDismiss,
        // which removes the entry.
        customFilledButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.delete_entry),
            onClick = { saveAndDismiss(vitals, model, onDismiss) },
            colors = ButtonDefaults.buttonColors(
                containerColor = SurfaceColor,
                contentColor = OutlineColor,
                disabledContainerColor = DisabledColor,
                disabledContentColor = SurfaceColor
            ),
            border = BorderStroke(1.dp, OutlineColor)
        )
        // The states themselves are passed rather than their values, so the click reads whatever
        // text is current at the moment of the tap.
        customFilledButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.save_entry),
            onClick = { updateAndDismiss(model, vitals, primaryState, secondaryState, onDismiss) },
            enabled = primaryValid.value && secondaryValid.value
        )
    }
}

/**
 * Deletes the entry through the view model when one is present, then closes the sheet. With a null
 * entry, only the dismiss happens.
 */
private fun saveAndDismiss(
    vitals: Vitals?,
    model: InsightViewModel,
    onDismiss: () -> Unit
) {
    vitals?.let(model::deleteVitals)
    onDismiss()
}

/**
 * The write happens before the dismiss, so the view model already holds the edited entry when the
 * caller reacts to the sheet closing.
 */
private fun updateAndDismiss(
    model: InsightViewModel,
    vitals: Vitals?,
    primaryState: MutableState<String>,
    secondaryState: MutableState<String>,
    onDismiss: () -> Unit
) {
    saveEditedValues(model, vitals, primaryState, secondaryState)
    onDismiss()
}

/**
 * Header item: a fixed title, then the formatted report date with 8 dp above it and 16 dp below
 * it. The date line is left out whenever formatDateString returns null.
 */
@Composable
private fun reportDateItem(
    vitals: Vitals?,
    scope: LazyItemScope
) {
    textRobotoSemiBold18(stringResource(R.string.edit_entry_title))
    formatDateString(vitals?.reportDate)?.also { reportDate ->
        textRobotoRegular14(
            text = reportDate,
            modifier = Modifier.padding(
                start = 0.dp,
                top = 8.dp,
                end = 0.dp,
                bottom = 16.dp
            )
        )
    }
}

private fun invokeDismiss(onDismiss: () -> Unit) {
    onDismiss()
}

fun saveEditedValues(
    insightViewModel: InsightViewModel,
    vitals: Vitals?,
    editEntryTextField: MutableState<String>,
    editEntryTextField2: MutableState<String>,
) {
    vitals?.vitals?.let { vitalsList ->
        if (vitalsList.isNotEmpty()) {
            vitalsList[0].value = editEntryTextField.value.toDouble()
            // Handle the second vital if it exists
            if (vitals.vitals.size > 1) {
                vitals.vitals[1].value = editEntryTextField2.value.toDouble()
            }
            // Update the vitals in the view model
            insightViewModel.updateVitals(vitals)
        }
    }
}

/**
 * Returns false when vitals or its list is null or empty, or when the text is not a number. Any
 * lookupKey not listed here accepts any number.
 */
fun isValidPrimaryValue(vitals: Vitals?, editEntryTextField: String): Boolean {
    vitals?.vitals?.let { vitalsList ->
        if (vitalsList.isNotEmpty()) {
            // The range checks below parse the text and would throw on anything else.
            if (editEntryTextField.toDoubleOrNull() == null) return false
            // The check is chosen by the first measurement's lookupKey. For example, the text "72"
            // under HEART_RATE goes to isValidHeartRateFloat.
            return when (vitalsList[0].lookupKey) {
                "HEART_RATE" -> VitalMeasurements.isValidHeartRateFloat(editEntryTextField)
                "SYSTOLIC" -> VitalMeasurements.isValidSystolicDecimal(editEntryTextField)
                "DIASTOLIC" -> VitalMeasurements.isValidDiastolicDecimal(editEntryTextField)
                "TEMPERATURE" -> {

                    // The takeIf/let/elvis chain yields the same Boolean as the equals call alone.
                    // The comparison is case-sensitive, so only the exact unit text "celcius"
                    // takes the Celsius branch.
                    val tempInCelsius =
                        vitals.vitals[0].unitType.equals("celcius")
                            .takeIf { it }
                            ?.let { true }
                            ?: false
                    // Any other unit is treated as Fahrenheit: the text is converted to Celsius,
                    // and the result's string form goes through the same isValidTemperature call
                    // used for Celsius input.
                    if (tempInCelsius)
                        VitalMeasurements.isValidTemperature(editEntryTextField)
                    else
                        VitalMeasurements.isValidTemperature(
                            VitalMeasurements.convertFahrenheitStringToCelsius(
                                editEntryTextField
                            ).toString()
                        )
                }

                "OXYGEN_SATURATION" -> VitalMeasurements.isValidOxygenSaturationDecimal(
                    editEntryTextField
                )

                "RESPIRATORY_RATE" -> VitalMeasurements.isValidMinuteValueDecimal(
                    editEntryTextField
                )

                else -> true
            }
        }
    }
    return false
}

/**
 * The second value is checked against the diastolic range when the second entry is DIASTOLIC;
 * any other key only needs a number. A missing second entry always passes.
 */
fun isValidSecondaryValue(vitals: Vitals?, editEntryTextField: String): Boolean {
    vitals?.vitals?.let { vitalsList ->
        if (vitalsList.isNotEmpty() && vitalsList.size > 1) {
            if (editEntryTextField.toDoubleOrNull() == null) return false
            if (vitals.vitals[1].lookupKey == "DIASTOLIC")
                return VitalMeasurements.isValidDiastolicDecimal(editEntryTextField)
        }
    }
    // With one measurement or none, there is no second field. Returning true here keeps the Save
    // button's combined condition from being blocked by it.
    return true
}

/**
 * Wraps a Material 3 Button with this screen's defaults: a primary fill with surface-colored text,
 * a disabled fill, the standard button shape and no border. Callers override colors and border for
 * the outlined variant, as the Delete button does.
 */
@Composable
fun customFilledButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = PrimaryColor,
        contentColor = SurfaceColor,
        disabledContainerColor = DisabledColor,
        disabledContentColor = SurfaceColor
    ),
    shape: Shape = ButtonDefaults.shape,
    enabled: Boolean = true,
    border: BorderStroke? = null,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        border = border,
    ) {
        buttonLabel(text, this)
    }
}

/**
 * Draws the button label in 16 sp bold text.
 */
@Composable
private fun buttonLabel(
    text: String,
    scope: RowScope
) {
    Text(
        text = text,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Entry point of the sheet. The four states are remembered here, so they survive recomposition and
 * are shared by the value fields and the action row. The two validity flags start true, and the
 * texts start empty until the effect below fills them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditEntryBottomSheet(
    onDismissRequest: () -> Unit,
    vitals: Vitals?,
    insightViewModel: InsightViewModel
) {
    val editEntryTextField = remember {
        mutableStateOf("")
    }

    val showWarningEditTextField = remember {
        mutableStateOf(true)
    }
    val showWarningEditTextField2 = remember {
        mutableStateOf(true)
    }
    val editEntryTextField2 = remember {
        mutableStateOf("")
    }

    // Keyed on Unit, so it runs once when the sheet first enters composition and not on later
    // recompositions, which means typed edits are not overwritten. A stored value of 72.0 shows as
    // the text "72.0". The validity flags are not recomputed for these seeded texts.
    LaunchedEffect(Unit) {
        editEntryTextField.value = vitals?.vitals!![0].value.toString()
        if (vitals.vitals.size > 1) {
            editEntryTextField2.value = vitals.vitals[1].value.toString()
        }
    }

    Column {
        // skipPartiallyExpanded opens the sheet fully expanded, and the empty dragHandle lambda
        // draws no handle. Every dismiss request from the sheet goes straight to the caller's
        // callback.
        ModalBottomSheet(
            onDismissRequest = { invokeDismiss(onDismissRequest) },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = SurfaceColor,
            dragHandle = {}
        ) {
            sheetContent(
                vitals,
                insightViewModel,
                onDismissRequest,
                editEntryTextField2,
                showWarningEditTextField2,
                editEntryTextField,
                showWarningEditTextField,
                this
            )
        }
    }
}

@Composable
private fun sheetContent(
    vitals: Vitals?,
    model: InsightViewModel,
    onDismiss: () -> Unit,
    editEntryTextField2: MutableState<String>,
    showWarningEditTextField2: MutableState<Boolean>,
    editEntryTextField: MutableState<String>,
    showWarningEditTextField: MutableState<Boolean>,
    scope: ColumnScope
) {
    // Holds the three items built by populateLazyColumn, with 16 dp padding on the left and right.
    LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
        populateLazyColumn(
            vitals,
            editEntryTextField2,
            showWarningEditTextField2,
            editEntryTextField,
            showWarningEditTextField,
            model,
            onDismiss,
            this
        )
    }
}

/**
 * Adds the three sheet items in order: header, value fields, actions. The validity states reach
 * buildActionRow as primaryValid and secondaryValid, and the text states as primaryState and
 * secondaryState.
 */
private fun populateLazyColumn(
    vitals: Vitals?,
    editEntryTextField2: MutableState<String>,
    showWarningEditTextField2: MutableState<Boolean>,
    editEntryTextField: MutableState<String>,
    showWarningEditTextField: MutableState<Boolean>,
    model: InsightViewModel,
    onDismiss: () -> Unit,
    scope: LazyListScope
) {
    scope.item {
        reportDateItem(vitals, this)
    }

    scope.item {
        valueFieldsItem(
            vitals,
            editEntryTextField2,
            showWarningEditTextField2,
            editEntryTextField,
            showWarningEditTextField,
            this
        )
    }

    scope.item {
        buildActionRow(
            vitals,
            model,
            onDismiss,
            showWarningEditTextField,
            showWarningEditTextField2,
            editEntryTextField,
            editEntryTextField2,
            this
        )
    }
}

/**
 * Renders one field per measurement, at most two. With two measurements, the second measurement's
 * field is drawn first and the first measurement's field below it, and only the latter has 16 dp
 * bottom padding. Both calls receive all four states, and the isSecondaryValue flag picks which
 * pair each field uses.
 */
@Composable
private fun valueFieldsItem(
    vitals: Vitals?,
    editEntryTextField2: MutableState<String>,
    showWarningEditTextField2: MutableState<Boolean>,
    editEntryTextField: MutableState<String>,
    showWarningEditTextField: MutableState<Boolean>,
    scope: LazyItemScope
) {
    vitals?.vitals?.let { vitalsList ->
        if (vitalsList.isNotEmpty()) {
            if (vitalsList.size > 1) {
                editVitalValueItem(
                    vitals,
                    editEntryTextField2,
                    showWarningEditTextField2,
                    editEntryTextField,
                    showWarningEditTextField,
                    vitals.vitals[1].lookupKey,
                    true
                )
            }
            editVitalValueItem(
                vitals,
                editEntryTextField2,
                showWarningEditTextField2,
                editEntryTextField,
                showWarningEditTextField,
                vitalsList[0].lookupKey,
                false
            )
        }
    }
}

@Composable
private fun editVitalValueItem(
    vitals: Vitals?,
    secondaryField: MutableState<String>,
    secondaryValidityState: MutableState<Boolean>,
    primaryField: MutableState<String>,
    primaryValidityState: MutableState<Boolean>,
    vitalKey: String,
    isSecondaryValue: Boolean
) {
    // No field is drawn when getVitalNameResId returns null for the key. The trailing unit text
    // comes from measurement 1 or measurement 0, matching the isSecondaryValue flag.
    getVitalNameResId(vitalKey)?.let {
        CustomOutlinedTextField(
            label = stringResource(it),
            modifier = if (isSecondaryValue) Modifier.fillMaxWidth()
            else Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            trailingIcon = {
                if (isSecondaryValue) {
                    textRobotoRegular16(
                        vitals?.vitals!![1].unitType,
                        modifier = Modifier.padding(end = 16.dp)
                    )
                } else {
                    textRobotoRegular16(
                        vitals?.vitals!![0].unitType,
                        modifier = Modifier.padding(end = 16.dp)
                    )
                }
            },
            onValueChange = {
                // Ignore input longer than five characters
                if (it.length <= 5) {
                    // Perform validation and update UI
                    if (isSecondaryValue) {
                        secondaryField.value = it
                        // Validity is recomputed from the new text on each accepted change. An
                        // input such as "98.654" fails the length check above and leaves both the
                        // text and the flag unchanged.
                        secondaryValidityState.value = isValidSecondaryValue(vitals, it)
                    } else {
                        primaryField.value = it
                        primaryValidityState.value = isValidPrimaryValue(vitals, it)
                    }
                }
            },
            maxLength = 5,
            textFieldValue = if (isSecondaryValue) secondaryField else primaryField
        )
    }
}
