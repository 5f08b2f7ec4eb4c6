package com.solreren.healthvault.abnormality.input.question

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy

import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel
import com.solreren.theme.optionTextColor
import com.solreren.theme.radioSelectedColor
import com.solreren.theme.segmentActiveContainerColor
import com.solreren.theme.segmentContentColor
import com.solreren.theme.sheetContainerColor
import com.solreren.theme.titleTextColor
import com.solreren.theme.ui.kit.CustomOutlinedTextField
import com.solreren.theme.ui.kit.customButton
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.LabelText
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular16
import com.solreren.theme.ui.kit.TitleText

/**
 * Shows the symptom-onset sheet and wires its inputs to the view model. Onset, duration amount and
 * notes are pushed into the view model as the user edits them. The typed text and the segment
 * index are held only in state remembered here, so they start empty or at DAYS each time the sheet
 * enters composition. Dismissing the sheet clears the view model's duration and symptom before the
 * caller's onDismiss runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonQuestionBottomSheetCompose(onDismiss: () -> Unit, abnormalityInputViewModel: AbnormalityInputViewModel) {
    // With skipPartiallyExpanded set, the sheet has no half-open resting state and goes straight
    // to fully expanded.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This is null until the LiveData has emitted, and the submit button treats null as disabled.
    val isSubmittable = abnormalityInputViewModel.isSubmittable.observeAsState()
    val symptom = abnormalityInputViewModel.symptom.observeAsState()

    val duration = abnormalityInputViewModel.duration.observeAsState()
    // These two hold what the text fields show; the field callbacks below copy each edit into the
    // view model as well.
    val selectedNumber = remember { mutableStateOf("") }
    val comment = remember { mutableStateOf("") }
    // Index 0 means DAYS and 1 means HOURS, matching onDaysSelected and onHoursSelected; starting
    // at 0 agrees with the default duration set below.
    val selectedIndex = remember { mutableIntStateOf(0) }
    val suddenOnsetString = stringResource(R.string.L6)
    val gradualOnset = stringResource(R.string.j2)
    // An empty string here matches neither radio label, so no onset option is selected on first
    // display.
    val (suddenOnset, setSuddenOnset) = remember { mutableStateOf("") }

    // Set default duration value to "DAYS"
    if (duration.value.isNullOrEmpty()) {
        // This check runs during composition, so it is repeated on any recomposition where the
        // observed duration is still null or empty.
        abnormalityInputViewModel.setDuration("DAYS")
    }

    // Initial validation
    LaunchedEffect(Unit) {
        abnormalityInputViewModel.updateSubmittable()
    }

    // Watch for symptom changes to update submittable state
    LaunchedEffect(symptom.value) {
        // Keyed on the observed symptom, this reruns after each radio tap sets a new symptom.
        // Without it the button would not react to an onset choice.
        abnormalityInputViewModel.updateSubmittable()
    }
    val container = sheetContainerColor()

    // The sheet window inherits the secure-flag policy of its host window, and the second argument
    // is left at true.
    val properties = ModalBottomSheetProperties(SecureFlagPolicy.Inherit, true)

    ModalBottomSheet(
        onDismissRequest = {
            abnormalityInputViewModel.clearDurationAndSymptom()
            onDismiss()
        },
        modifier = Modifier.heightIn(min = 400.dp),
        sheetState = sheetState,
        containerColor = container,
        properties = properties
    ) {
        // Labels are resolved once above and passed down because the radio rows compare the chosen
        // label with them, while the view model receives fixed SUDDEN/GRADUAL codes instead.
        SymptomOnsetContent(
            onsetSetter = setSuddenOnset,
            suddenLabel = suddenOnsetString,
            model = abnormalityInputViewModel,
            onsetValue = suddenOnset,
            gradualLabel = gradualOnset,
            daysState = selectedNumber,
            descriptionState = comment,
            selectedIndexState = selectedIndex,
            isSubmittableState = isSubmittable
        )
    }
}

//region Symptom Onset Content & Helpers

@Composable
private fun SymptomOnsetContent(
    onsetSetter: (String) -> Unit,
    suddenLabel: String,
    model: AbnormalityInputViewModel,
    onsetValue: String,
    gradualLabel: String,
    daysState: MutableState<String>,
    descriptionState: MutableState<String>,
    selectedIndexState: MutableIntState,
    isSubmittableState: State<Boolean?>
) {
    // This runs once when this content enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        AnalyticUtil().trackEvent("symptom_onset_duration_screen")
    }

    // The outer label lets the duration field's trailing icon reach this ColumnScope as
    // this@outer, which DurationSegmentedButtons needs for its align modifier.
    Column outer@{
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            TitleText(
                text = stringResource(com.solreren.healthvault.R.string.l6),
                modifier = Modifier.padding(top = 7.dp),
                color = titleTextColor()
            )
            LabelText(
                text = stringResource(com.solreren.healthvault.R.string.P2),
                modifier = Modifier.padding(top = 24.dp, bottom = 10.dp),
                textColor = titleTextColor()
            )
            // selectableGroup marks the two radio rows as one single-choice group for
            // accessibility services; the actual exclusivity comes from comparing onsetValue with
            // each label.
            Column(Modifier.selectableGroup()) {
                DurationItem(
                    onClick = { onSuddenOnsetSelected(onsetSetter, suddenLabel, model) },
                    selected = onsetValue == suddenLabel,
                    text = suddenLabel
                )
                DurationItem(
                    onClick = { onGradualOnsetSelected(onsetSetter, gradualLabel, model) },
                    selected = onsetValue == gradualLabel,
                    text = gradualLabel
                )
            }
        }
        customDivider(modifier = Modifier.fillMaxWidth().padding(top = 21.dp))

        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            textRobotoMedium16(
                text = stringResource(com.solreren.healthvault.R.string.Q2),
                modifier = Modifier.padding(top = 24.dp),
                color = titleTextColor()
            )
            // The days field shows the DAYS/HOURS toggle as its trailing icon, so the amount and
            // its unit are edited together. The numeric keyboard only shapes input, and
            // onDaysInputChanged still receives any text the keyboard produces.
            CustomOutlinedTextField(
                label = "",
                onValueChange = { onDaysInputChanged(daysState, model, it) },
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                trailingIcon = { DurationSegmentedButtons(this@outer, model, selectedIndexState) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                textFieldValue = daysState
            )
        }
        customDivider(modifier = Modifier.fillMaxWidth().padding(top = 21.dp))

        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            textRobotoMedium16(
                text = stringResource(com.solreren.healthvault.R.string.y),
                modifier = Modifier.padding(top = 24.dp),
                color = titleTextColor()
            )
            // Its height stays between 150 and 300 dp while multi-line text grows, and input past
            // the limit in onDescriptionChanged is dropped.
            CustomOutlinedTextField(
                label = stringResource(com.solreren.healthvault.R.string.v),
                onValueChange = { onDescriptionChanged(descriptionState, model, it) },
                modifier = Modifier.padding(top = 16.dp).heightIn(150.dp, 300.dp).fillMaxWidth(),
                singleLine = false,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                textFieldValue = descriptionState
            )

            Row(
                Modifier.fillMaxWidth().padding(vertical = 32.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // The button is enabled only when the observed flag is exactly true, so both false
                // and a not-yet-emitted null keep it disabled.
                customButton(
                    text = stringResource(R.string.K6),
                    onClick = { onSubmitClicked(model) },
                    enabled = isSubmittableState.value == true
                )
            }
        }
    }
}


/**
 * The local label drives the radio display and the view model gets the stable SUDDEN code. Both
 * must be set, or the screen and the stored symptom disagree.
 */
private fun onSuddenOnsetSelected(onsetSetter: (String) -> Unit, suddenLabel: String, model: AbnormalityInputViewModel) {
    onsetSetter(suddenLabel)
    model.setSymptom("SUDDEN")
}

private fun onGradualOnsetSelected(onsetSetter: (String) -> Unit, gradualLabel: String, model: AbnormalityInputViewModel) {
    onsetSetter(gradualLabel)
    model.setSymptom("GRADUAL")
}

/**
 * Edits longer than four characters are ignored whole, so the field keeps its last accepted text.
 * For example, typing a fifth digit onto "1234" leaves "1234". Accepted values go to
 * durationValue, and updateSubmittable is called here because no effect watches the duration
 * amount.
 */
private fun onDaysInputChanged(daysState: MutableState<String>, model: AbnormalityInputViewModel, newValue: String) {
    if (newValue.length <= 4) {
        daysState.value = newValue
        model.durationValue.value = newValue // Save duration value
        model.updateSubmittable()
    }
}


/**
 * The strict comparison caps notes at 179 characters. Pasting text that would make 180 is rejected
 * entirely and the previous value stays. Notes do not call updateSubmittable, so this path does
 * not change the submit button's state.
 */
private fun onDescriptionChanged(descriptionState: MutableState<String>, model: AbnormalityInputViewModel, newValue: String) {
    if (newValue.length < 180) {
        descriptionState.value = newValue
        model.notes.value = newValue
    }
}

private fun onSubmitClicked(model: AbnormalityInputViewModel) {
    model.submit()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DurationSegmentedButtons(
    columnScope: ColumnScope,
    model: AbnormalityInputViewModel,
    selectedIndexState: MutableIntState
) {
    // The align modifier needs a ColumnScope receiver, so the outer column's scope is borrowed
    // with with(); end padding and a fixed 40 dp height are then applied to the row.
    SingleChoiceSegmentedButtonRow(
        modifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }
            .padding(end = 16.dp)
            .height(40.dp)
    ) {
        DurationSegmentedButtonRow(model, selectedIndexState, this)
    }
}

/**
 * The index update and the view model unit must change together, since the segment highlight reads
 * only the index and the stored duration reads only the view model.
 */
private fun onDaysSelected(model: AbnormalityInputViewModel, selectedIndexState: MutableIntState) {
    selectedIndexState.intValue = 0
    model.setDuration("DAYS")
}

private fun onHoursSelected(model: AbnormalityInputViewModel, selectedIndexState: MutableIntState) {
    selectedIndexState.intValue = 1
    model.setDuration("HOURS")
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DurationSegmentedButtonRow(
    model: AbnormalityInputViewModel,
    selectedIndexState: MutableIntState,
    singleChoiceSegmentedButtonRowScope: SingleChoiceSegmentedButtonRowScope
) {
    with(singleChoiceSegmentedButtonRowScope) {
        // itemShape(0, 2, ...) marks this as the first of two segments, so only its leading
        // corners get the 8 dp rounding. The label text equals the code sent to the view model.
        SegmentedButton(
            selected = selectedIndexState.intValue == 0,
            onClick = { onDaysSelected(model, selectedIndexState) },
            shape = SegmentedButtonDefaults.itemShape(0, 2, RoundedCornerShape(8.dp)),
            colors = SegmentedButtonDefaults.colors(
                activeContainerColor = segmentActiveContainerColor,
                activeContentColor = segmentContentColor,
                inactiveContainerColor = sheetContainerColor(),
                inactiveContentColor = segmentContentColor
            ),
            label = { Text(text = "DAYS") }
        )
        // As index 1 of 2, this segment gets the trailing rounded corners, and its selection is
        // true only while the shared index is 1.
        SegmentedButton(
            selected = selectedIndexState.intValue == 1,
            onClick = { onHoursSelected(model, selectedIndexState) },
            shape = SegmentedButtonDefaults.itemShape(1, 2, RoundedCornerShape(8.dp)),
            colors = SegmentedButtonDefaults.colors(
                activeContainerColor = segmentActiveContainerColor,
                activeContentColor = segmentContentColor,
                inactiveContainerColor = sheetContainerColor(),
                inactiveContentColor = segmentContentColor
            ),
            label = { Text(text = "HOURS") }
        )
    }
}

//endregion
@Composable
fun DurationItem(onClick: () -> Unit, selected: Boolean, text: String) {
    // The whole row is the click target with the radio-button role, so tapping the text selects
    // the option too.
    Row(modifier = Modifier
        .fillMaxWidth()
        .selectable(
            selected = selected,
            enabled = true,
            role = Role.RadioButton,
            onClick = onClick
        )
        .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Passing a null onClick leaves the radio purely visual, so taps are handled once by the
        // row's selectable modifier instead of twice.
        RadioButton(selected = selected, onClick = null, colors = RadioButtonDefaults.colors(selectedColor = radioSelectedColor))
        textRobotoRegular16(text = text, modifier = Modifier.padding(start = 10.dp), color = optionTextColor)
    }

}
