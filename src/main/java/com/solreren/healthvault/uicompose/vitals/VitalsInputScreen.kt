/*
 * Builds the vitals entry form in Compose: a top bar, date and time selectors, six numeric fields
 * for blood pressure, pulse, temperature, respiration and oxygen saturation, and a save button.
 * Text typed into a field goes through that field's onValueChange into the matching
 * InputVitalsViewModel LiveData, and then the validateData callback runs. Error, value, date, time
 * and save-enabled LiveData come back into the screen through observeAsState. Date and time
 * choices are written straight into the view model's selectedDate Calendar, checked against the
 * current moment, and followed by refreshDateDisplay. Dialog visibility is kept in remembered
 * flags inside VitalsInputContents, except the save confirmation, which follows the view model's
 * isEditing.
 */
package com.solreren.healthvault.uicompose.vitals

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.base.model.Resources
import com.solreren.base.util.DateUtil
import com.solreren.healthvault.R
import com.solreren.healthvault.uicompose.utils.getActionBarHeight
import com.solreren.healthvault.uicompose.utils.resolveResourceText
import com.solreren.healthvault.vitals.input.InputVitalsFragment
import com.solreren.healthvault.vitals.input.InputVitalsViewModel
import com.solreren.theme.BorderUnfocused
import com.solreren.theme.ChipSelectedColor
import com.solreren.theme.DividerColor
import com.solreren.theme.ErrorColor
import com.solreren.theme.LabelUnfocused
import com.solreren.theme.Orange2
import com.solreren.theme.ScreenBackground
import com.solreren.theme.TextBlack
import com.solreren.theme.TextSecondary
import com.solreren.theme.TitleTextColor
import com.solreren.theme.ui.kit.AppDatePickerColors
import com.solreren.theme.ui.kit.AppTimePickerColors
import com.solreren.theme.ui.kit.BodyText
import com.solreren.theme.ui.kit.CaptionText
import com.solreren.theme.ui.kit.CustomAlertDialogue
import com.solreren.theme.ui.kit.TitleText
import com.solreren.theme.ui.kit.customButton
import com.solreren.theme.ui.kit.epochToLocalTime
import com.solreren.theme.ui.kit.localTimeToEpoch
import com.solreren.theme.ui.kit.TimePickerDialog
import java.util.Calendar
import java.util.Date

/**
 * Connects the view model and fragment callbacks to the scaffold. The top bar's back arrow calls
 * triggerStatusOne on the view model, not onBackClicked. Its Clear button calls clearFormState.
 * onBackClicked reaches the content only as the dismiss action of the save confirmation dialog.
 * The save button leads to eventHandler.onSubmit.
 */
@Composable
fun VitalsInputScreen(
    inputVitalsViewModel: InputVitalsViewModel,
    validateData: () -> Unit,
    eventHandler: InputVitalsFragment.EventHandler,
    onBackClicked: () -> Unit
) {

    Scaffold(
        topBar = {
            TopAppBarVitalsInput(
                onBackClicked = { inputVitalsViewModel.triggerStatusOne() },
                onTrailingTextClicked = { inputVitalsViewModel.clearFormState() })
        },
        containerColor = ScreenBackground
    ) { contentPadding ->
        VitalsInputContents(
            contentPadding = contentPadding,
            inputVitalsViewModel = inputVitalsViewModel,
            validateData = { validateData() },
            onSaveButtonClicked = { eventHandler.onSubmit() },
            onBackClicked = onBackClicked
        )
    }
}

/**
 * Shows a time dialog that opens on initialHour and initialMinute. On confirm, it copies the
 * chosen hour and minute into both the calendar argument and inputVitalsViewModel.selectedDate. If
 * that makes selectedDate later than now, the previous hour and minute are put back into
 * selectedDate and a toast is shown. Otherwise the chosen time becomes the new starting time and
 * the date display is refreshed. The dialog is dismissed in both cases.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowTimePicker(
    onDismiss: () -> Unit,
    inputVitalsViewModel: InputVitalsViewModel,
    calendar: Calendar,
    initialHour: MutableIntState,
    initialMinute: MutableIntState,
) {
    val context = LocalContext.current
    // The state is remembered for as long as the dialog is shown, so initialHour and initialMinute
    // are read only when the dialog enters composition. is24Hour false gives a 12-hour clock with
    // AM/PM.
    val timePickerState = rememberTimePickerState(
        initialHour = initialHour.intValue,
        initialMinute = initialMinute.intValue,
        is24Hour = false
    )
    val configuration = LocalConfiguration.current
    // True shows the dial (TimePicker) together with the keyboard icon that switches to TimeInput;
    // false shows TimeInput. Because it is remembered inside this dialog, it is true again each
    // time the dialog opens.
    var showKeyboard by remember { mutableStateOf(true) }
    val title = if (showKeyboard) {
        stringResource(id = R.string.select_time)
    } else {
        stringResource(id = R.string.enter_time)
    }

    TimePickerDialog(
        title = title,
        onCancel = { onDismiss() },
        onConfirm = {

            val previousHour = inputVitalsViewModel.selectedDate.get(Calendar.HOUR_OF_DAY)
            val previousMinute = inputVitalsViewModel.selectedDate.get(Calendar.MINUTE)

            calendar.set(Calendar.HOUR_OF_DAY, timePickerState.hour)
            calendar.set(Calendar.MINUTE, timePickerState.minute)

            inputVitalsViewModel.selectedDate
                .set(Calendar.HOUR_OF_DAY, timePickerState.hour)
            inputVitalsViewModel.selectedDate
                .set(Calendar.MINUTE, timePickerState.minute)

            // Check if time is in future
            if (Date().before(inputVitalsViewModel.selectedDate.time)) {
                showToast(context, R.string.future_time_error)
                // Only selectedDate is rolled back; the calendar argument keeps the rejected hour
                // and minute. Example: at 09:30, choosing 10:15 on today's date is later than now,
                // so selectedDate returns to its previous hour and minute.
                inputVitalsViewModel.selectedDate.set(Calendar.HOUR_OF_DAY, previousHour)
                inputVitalsViewModel.selectedDate.set(Calendar.MINUTE, previousMinute)
            } else {
                // These MutableIntStates are remembered in VitalsInputContents, so updating them
                // makes the next opening of the dialog start at the accepted time.
                initialHour.intValue = timePickerState.hour
                initialMinute.intValue = timePickerState.minute
                // Runs only after selectedDate holds the accepted hour and minute, so the view
                // model rebuilds its display from the final value.
                inputVitalsViewModel.refreshDateDisplay()
            }

            onDismiss()

        },
        leading = {
            // The dial is only offered on screens tall enough to show it
            if (configuration.screenHeightDp > 400) {
                IconButton(onClick = { showKeyboard = !showKeyboard }) {
                    if (showKeyboard) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_keyboard),
                            contentDescription = "keyboard",
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.ic_dial),
                            contentDescription = "keyboard",
                        )
                    }
                }
            }
        },
    ) {

        // Screens 400 dp tall or less always get TimeInput, even while showKeyboard is true. On
        // those screens the toggle icon is not shown either, so the user cannot switch to the
        // dial.
        if (showKeyboard && configuration.screenHeightDp > 400) {
            TimePicker(
                state = timePickerState,
                colors = AppTimePickerColors.defaultColors()
            )
        } else {
            TimeInput(
                state = timePickerState,
                colors = AppTimePickerColors.defaultColors()
            )
        }
    }
}


/**
 * Draws the form body and owns the dialog flags. Each recomposition reads the observed LiveData,
 * copies the date and time text into local state, and shows whichever dialogs their flags select.
 * It then lays out the date/time row, the six fields and the save button in a LazyColumn. Every
 * field change goes through an onXChanged helper, which stores the text in the view model and then
 * calls validateData.
 */
@Composable
fun VitalsInputContents(
    contentPadding: PaddingValues,
    inputVitalsViewModel: InputVitalsViewModel,
    validateData: () -> Unit,
    onSaveButtonClicked: () -> Unit,
    onBackClicked: () -> Unit
) {

    // observeAsState starts from each LiveData's current value, which may be null. A null error
    // shows no message and a null value shows an empty field.
    val systolicError = inputVitalsViewModel.systolicError.observeAsState()
    val diastolicError = inputVitalsViewModel.diastolicError.observeAsState()
    val pulseError = inputVitalsViewModel.heartRateError.observeAsState()
    val temperatureError = inputVitalsViewModel.temperatureError.observeAsState()
    val respirationError = inputVitalsViewModel.respiratoryRateError.observeAsState()
    val oxygenError = inputVitalsViewModel.oxygenSaturationError.observeAsState()
    // Date and time text come from the view model and are displayed as given.
    val dateString = inputVitalsViewModel.dateText.observeAsState()
    val timeString = inputVitalsViewModel.timeText.observeAsState()
    val isSaveEnabled = inputVitalsViewModel.isSaveEnabled.observeAsState()
    // The save confirmation dialog is shown whenever isEditing holds true. onSaveAlertConfirm sets
    // it back to false when any field still has an error.
    val showConfirmAlert = inputVitalsViewModel.isEditing.observeAsState()
    val systolic = inputVitalsViewModel.systolicValue.observeAsState()
    val diastolic = inputVitalsViewModel.diastolicValue.observeAsState()
    val pulse = inputVitalsViewModel.heartRateValue.observeAsState()
    val temperature = inputVitalsViewModel.temperatureValue.observeAsState()
    val respiration = inputVitalsViewModel.respiratoryRateValue.observeAsState()
    val oxygen = inputVitalsViewModel.oxygenSaturationValue.observeAsState()

    var showTimePicker by remember {
        mutableStateOf(false)
    }

    val showCalendarPicker = remember {
        mutableStateOf(false)
    }

    val showDateTimeAlert = remember {
        mutableStateOf(false)
    }

    // Local copies of the view model's date and time text. They start empty and keep the last
    // non-null value, so if the LiveData later turns null the old text stays on screen.
    val dateText = remember {
        mutableStateOf("")
    }

    val timeText = remember {
        mutableStateOf("")
    }

    // These writes happen during composition, on every recomposition that sees a non-null value.
    if (dateString.value != null) {
        dateText.value = dateString.value as String
    }
    if (timeString.value != null) {
        timeText.value = timeString.value as String
    }

    // A new Calendar set to the current moment is created on every recomposition and passed to
    // both pickers. Changes the pickers make to it therefore do not carry over to the next
    // recomposition.
    val calendar = Calendar.getInstance()

    // Remembered from the first composition only. The date picker opens on today, converted
    // through localTimeToEpoch, until a confirmed pick stores its millis here.
    val selectedDateLong = remember {
        mutableLongStateOf(localTimeToEpoch(calendar.timeInMillis))
    }
    // Also captured once, from the first composition's clock. These values change only when
    // ShowTimePicker accepts a time.
    val initialHour = remember { mutableIntStateOf(calendar.get(Calendar.HOUR_OF_DAY)) }
    val initialMinute = remember { mutableIntStateOf(calendar.get(Calendar.MINUTE)) }

    // Dismissing this dialog calls onBackClicked. Confirming saves only if no field error is set;
    // otherwise it just closes the dialog through isEditing.
    if (showConfirmAlert.value == true) {
        CustomAlertDialogue(
            onDismissRequest = { onBackClicked() },
            onConfirmation = {
                onSaveAlertConfirm(
                    onSaveButtonClicked,
                    inputVitalsViewModel,
                    pulseError,
                    temperatureError,
                    respirationError,
                    oxygenError,
                    diastolicError,
                    systolicError
                )
            },
            dialogTitle = stringResource(id = R.string.save_alert_title),
            dialogText = stringResource(id = R.string.save_alert_message),
            icon = ImageVector.vectorResource(id = R.drawable.ic_alert),
            confirmText = stringResource(id = R.string.save),
            dismissText = stringResource(id = R.string.save_alert_cancel)
        )
    }

    // Shown after a confirmed date that is earlier than DateUtil.threeMonthsAgo. Dismissing resets
    // the view model to today, while confirming keeps the chosen date and only hides the dialog.
    if (showDateTimeAlert.value) {
        CustomAlertDialogue(
            onDismissRequest = { resetDialogState(inputVitalsViewModel, showDateTimeAlert) },
            onConfirmation = { dismissStateAlert(showDateTimeAlert) },
            dialogTitle = stringResource(id = R.string.date_warning_title),
            dialogText = stringResource(id = R.string.date_warning_message),
            icon = ImageVector.vectorResource(id = R.drawable.ic_warning),
            confirmText = stringResource(id = R.string.date_warning_confirm),
            dismissText = stringResource(id = R.string.date_warning_cancel)
        )
    }

    // The calendar picker receives showDateTimeAlert so that it can raise the old-date warning
    // when a pick is accepted.
    if (showCalendarPicker.value) {
        CustomCalendarPicker(
            onDismiss = { dismissStateFlag(showCalendarPicker) },
            showWarningAlert = showDateTimeAlert,
            inputVitalsViewModel = inputVitalsViewModel,
            calendar = calendar,
            initialSelectedDate = selectedDateLong
        )
    }

    if (showTimePicker) {
        ShowTimePicker(
            onDismiss = { showTimePicker = false },
            inputVitalsViewModel = inputVitalsViewModel,
            calendar = calendar,
            initialHour = initialHour,
            initialMinute = initialMinute
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
    ) {
        // The date row and the time row share one interaction source. With indication null,
        // neither shows a ripple when tapped.
        val interactionSource = remember { MutableInteractionSource() }

        // Holds two items: the whole form first, then the save button.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            item {

                //region Date and time
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Tapping the date text or its icon sets showCalendarPicker, which opens
                    // CustomCalendarPicker on the next recomposition.
                    Row(
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) { setStateTrue(showCalendarPicker) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_calendar),
                            contentDescription = stringResource(id = R.string.date_time_icon),
                            modifier = Modifier.padding(end = 8.dp)
                        )
                        BodyText(
                            text = dateText.value,
                            textColor = TextSecondary
                        )
                    }

                    // Tapping the time text or its icon sets showTimePicker, which opens
                    // ShowTimePicker with the shared calendar and the remembered hour and minute.
                    Row(
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) { showTimePicker = true },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_time),
                            contentDescription = stringResource(id = R.string.date_time_icon),
                            modifier = Modifier.padding(end = 8.dp)
                        )
                        BodyText(
                            text = timeText.value,
                            textColor = TextSecondary
                        )
                    }
                }
                //endregion

                //region Systolic
                Row(modifier = Modifier.padding(top = 4.dp)) {
                    // maxLength 3 limits systolic to three digits. For example, 120 is accepted
                    // and a fourth digit is ignored. The unit text is a fixed trailing label.
                    CustomOutlinedTextField(
                        label = stringResource(id = R.string.systolic),
                        supportingText = systolicError.value.resolveResourceText(),
                        textStyle = MaterialTheme.typography.bodyMedium,
                        trailingIcon = { Text(text = "mmHg") },
                        onValueChange = { onSystolicChanged(inputVitalsViewModel, validateData, it) },
                        maxLength = 3,
                        value = systolic.value
                    )
                }
                //endregion

                //region Diastolic
                Row(modifier = Modifier.padding(top = 4.dp)) {
                    // Same three-digit limit as systolic. Text is stored in diastolicValue and the
                    // message comes from diastolicError.
                    CustomOutlinedTextField(
                        label = stringResource(id = R.string.diastolic),
                        supportingText = diastolicError.value.resolveResourceText(),
                        textStyle = MaterialTheme.typography.bodyMedium,
                        trailingIcon = { Text(text = "mmHg") },
                        onValueChange = { onDiastolicChanged(inputVitalsViewModel, validateData, it) },
                        maxLength = 3,
                        value = diastolic.value
                    )
                }
                //endregion

                //region Pulse
                Row(modifier = Modifier.padding(top = 4.dp)) {
                    // Pulse also allows three digits; its text goes to heartRateValue.
                    CustomOutlinedTextField(
                        label = stringResource(id = R.string.pulse),
                        supportingText = pulseError.value.resolveResourceText(),
                        textStyle = MaterialTheme.typography.bodyMedium,
                        trailingIcon = { Text(text = "bpm") },
                        onValueChange = { onHeartRateChanged(inputVitalsViewModel, validateData, it) },
                        maxLength = 3,
                        value = pulse.value
                    )
                }
                //endregion

                //region Temperature
                Row(modifier = Modifier.padding(top = 4.dp)) {
                    // Temperature uses the decimal field with maxLength 5, which leaves room for
                    // entries such as 101.4. Its trailing content is the unit selector instead of
                    // a unit label.
                    CustomOutlinedTextFieldWithDecimal(
                        label = stringResource(id = R.string.temperature),
                        supportingText = temperatureError.value.resolveResourceText(),
                        textStyle = MaterialTheme.typography.bodyMedium,
                        trailingIcon = {
                            CustomSegmentedButton {
                                onTemperatureUnitSelected(inputVitalsViewModel, validateData, it)
                            }
                        },
                        onValueChange = { onTemperatureChanged(inputVitalsViewModel, validateData, it) },
                        maxLength = 5,
                        value = temperature.value
                    )
                }
                //endregion

                //region Respiration
                Row(modifier = Modifier.padding(top = 4.dp)) {
                    // Respiration allows only two digits, so the largest value that can be entered
                    // is 99.
                    CustomOutlinedTextField(
                        label = stringResource(id = R.string.respiration),
                        supportingText = respirationError.value.resolveResourceText(),
                        textStyle = MaterialTheme.typography.bodyMedium,
                        trailingIcon = { Text(text = "/min") },
                        onValueChange = { onRespiratoryRateChanged(inputVitalsViewModel, validateData, it) },
                        maxLength = 2,
                        value = respiration.value
                    )
                }
                //endregion

                //region Oxygen saturation
                Row(modifier = Modifier.padding(top = 4.dp)) {
                    // Oxygen saturation is the last field, so its keyboard shows Done instead of
                    // the Next action that the other fields get by default.
                    CustomOutlinedTextField(
                        label = stringResource(id = R.string.oxygen_saturation),
                        supportingText = oxygenError.value.resolveResourceText(),
                        textStyle = MaterialTheme.typography.bodyMedium,
                        trailingIcon = { Text(text = "%") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        onValueChange = { onOxygenSaturationChanged(inputVitalsViewModel, validateData, it) },
                        maxLength = 3,
                        value = oxygen.value
                    )
                }
                //endregion

            }

            item {
                Box(
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 32.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Enabled only when isSaveEnabled is exactly true; a null LiveData value
                    // leaves the button disabled.
                    customButton(
                        text = stringResource(id = R.string.save),
                        onClick = { onSaveButtonClicked() },
                        enabled = isSaveEnabled.value == true
                    )
                }
            }
        }
    }

}

/**
 * Two-option chip selector used as the trailing content of the temperature field.
 *
 * @param onButtonClicked receives the index of the selected option (0 or 1)
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomSegmentedButton(
    onButtonClicked: (Int) -> Unit
) {

    // Selection is local and starts at index 0 whenever this composable enters composition,
    // whatever the view model's isCelsius holds. It changes only when a chip is tapped.
    val (selectedIndex, setSelectedIndex) = remember { mutableIntStateOf(0) }

    Box(
        modifier = Modifier
            .padding(start = 2.dp, end = 12.dp)
    ) {
        Row {

            // Each chip sets the local index before reporting it, so the highlight and the
            // reported unit change together. Tapping the chip that is already selected reports the
            // same index again.
            InputChip(
                selected = selectedIndex == 0,
                onClick = {
                    setSelectedIndex(0)
                    onButtonClicked(0)
                },
                label = {
                    BodyText(
                        text = stringResource(id = R.string.temperature_unit_first),
                        modifier = Modifier.padding(vertical = 6.dp),
                        textColor = if (selectedIndex == 0) {
                            // The selected chip's label is black and the other label is Orange2;
                            // both chips follow the same rule.
                            TextBlack
                        } else {
                            Orange2
                        }
                    )
                },
                colors = InputChipDefaults.inputChipColors(
                    selectedContainerColor = ChipSelectedColor,
                    disabledContainerColor = ScreenBackground
                )
            )

            InputChip(
                selected = selectedIndex == 1,
                onClick = {
                    setSelectedIndex(1)
                    onButtonClicked(1)
                },
                label = {
                    BodyText(
                        text = stringResource(id = R.string.temperature_unit_second),
                        modifier = Modifier.padding(vertical = 6.dp),
                        textColor = if (selectedIndex == 1) {
                            TextBlack
                        } else {
                            Orange2
                        }
                    )
                },
                colors = InputChipDefaults.inputChipColors(
                    selectedContainerColor = ChipSelectedColor,
                    disabledContainerColor = ScreenBackground
                )
            )

        }
    }
}

/**
 * Draws a header as tall as the action bar: a 48 dp tappable back area with no ripple, the screen
 * title, a Clear button on the right, and below them a 1 dp divider followed by 16 dp of space.
 */
@Composable
fun TopAppBarVitalsInput(
    onBackClicked: () -> Unit = {},
    onTrailingTextClicked: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(getActionBarHeight(LocalContext.current).dp)
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .width(48.dp)
                        .height(48.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) { onBackClicked() },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = stringResource(id = R.string.back)
                    )
                }
                TitleText(
                    text = stringResource(id = R.string.vitals_input_title),
                    color = TitleTextColor
                )
            }

            Box {
                Button(onClick = { onTrailingTextClicked() }) {
                    Text(text = stringResource(id = R.string.clear))
                }
            }
        }

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            thickness = 1.dp,
            color = DividerColor
        )
    }
}

/**
 * Shows a short toast. The safe call skips show() if makeText returns null.
 */
fun showToast(context: Context, messageResId: Int) {
    Toast.makeText(context, messageResId, Toast.LENGTH_SHORT)?.show()
}

/**
 * Shows a date dialog whose selectable days end with today. On confirm, the picked day is written
 * into the calendar argument. It is then tested by placing selectedDate's current time of day on
 * the new day, and rejected with a toast if that moment is after now. An accepted day updates
 * selectedDate, the year, month and dayOfMonth fields and the display. It then raises the warning
 * flag if the day is earlier than DateUtil.threeMonthsAgo.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomCalendarPicker(
    onDismiss: () -> Unit,
    showWarningAlert: MutableState<Boolean>,
    inputVitalsViewModel: InputVitalsViewModel,
    calendar: Calendar,
    initialSelectedDate: MutableState<Long>
) {
    val context = LocalContext.current
    // initialSelectedDate is read only when the state is first remembered, so the dialog opens on
    // the last confirmed pick or, before any pick, on today.
    val state = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDate.value,
        selectableDates = object : SelectableDates {
            // Dates up to the end of today are selectable
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // The day's UTC millis from the picker go through epochToLocalTime before being
                // compared with the local end of today.
                val selectedDate = epochToLocalTime(utcTimeMillis)
                // Rebuilt on every call so the limit follows the clock. Setting 23:59:59.999 makes
                // every day up to and including today selectable, and every later day disabled.
                val endOfDay = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }

                return selectedDate <= endOfDay.timeInMillis
            }
        })
    // Tapping outside the dialog or Close only clears showCalendarPicker through onDismiss;
    // nothing in the view model changes.
    DatePickerDialog(
        onDismissRequest = {
            onDismiss()
        },
        confirmButton = {
            Button(onClick = {
                state.selectedDateMillis?.let {
                    // The calendar from VitalsInputContents now holds the picked day. If nothing
                    // was selected, it keeps its earlier date, and that date is used below.
                    calendar.timeInMillis = epochToLocalTime(it)
                    // Stores the picker's own millis, not the converted value, so the next opening
                    // selects this day again.
                    initialSelectedDate.value = it
                }
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DATE)
                val candidate = (inputVitalsViewModel.selectedDate.clone() as Calendar).apply { set(year, month, day) }
                if (Date().before(candidate.time)) {
                    // The candidate is a clone, so a rejected date leaves selectedDate untouched.
                    // It keeps selectedDate's hour and minute. Example: if now is 09:00 and the
                    // stored time is 18:00, choosing today gives 18:00 today, which is after now
                    // and is rejected.
                    showToast(context, R.string.future_time_error)
                    onDismiss()
                    return@Button
                }
                inputVitalsViewModel.selectedDate.set(year, month, day)
                inputVitalsViewModel.year = year
                inputVitalsViewModel.month = month
                inputVitalsViewModel.dayOfMonth = day
                inputVitalsViewModel.refreshDateDisplay()

                val currentDate = DateUtil.threeMonthsAgo()

                if (currentDate != null && currentDate.after(inputVitalsViewModel.selectedDate.time)) {
                    // The warning is raised only after selectedDate has been updated, so
                    // dismissing it with resetToToday undoes a date that was already applied. A
                    // null threeMonthsAgo skips the check.
                    markStateTrue(showWarningAlert)
                }
                onDismiss()
            }) {
                Text("Confirm")
            }
        },
        dismissButton = {
            Button(onClick = { onDismiss() }) {
                Text("Close")
            }
        },
        colors = AppDatePickerColors.defaultColors()
    ) {
        DatePicker(
            state = state, colors = AppDatePickerColors.defaultColors()
        )
    }
}


/**
 * Runs from the confirm button of the save dialog. If every error is null it calls the save
 * callback. Otherwise it sets isEditing to false, which hides the dialog and leaves the form open
 * for correction.
 */
private fun onSaveAlertConfirm(
    onSaveButtonClicked: () -> Unit,
    inputVitalsViewModel: InputVitalsViewModel,
    pulseError: State<Resources?>,
    temperatureError: State<Resources?>,
    respirationError: State<Resources?>,
    oxygenError: State<Resources?>,
    diastolicError: State<Resources?>,
    systolicError: State<Resources?>
) {
    if (isFormValid(pulseError, temperatureError, respirationError, oxygenError, diastolicError, systolicError)) {
        onSaveButtonClicked()
    } else {
        inputVitalsViewModel.isEditing.setValue(false)
    }
}

/**
 * Reads each State's value at call time, so errors set after the dialog appeared are counted. Any
 * non-null Resources counts as a failure.
 */
private fun isFormValid(
    pulseError: State<Resources?>,
    temperatureError: State<Resources?>,
    respirationError: State<Resources?>,
    oxygenError: State<Resources?>,
    diastolicError: State<Resources?>,
    systolicError: State<Resources?>
): Boolean {
    return pulseError.value == null &&
        temperatureError.value == null &&
        respirationError.value == null &&
        oxygenError.value == null &&
        diastolicError.value == null &&
        systolicError.value == null
}

/**
 * Resets the view model's date before hiding the warning, so the screen returns to the restored
 * date as the dialog closes.
 */
private fun resetDialogState(inputVitalsViewModel: InputVitalsViewModel, showDateTimeAlert: MutableState<Boolean>) {
    inputVitalsViewModel.resetToToday()
    showDateTimeAlert.value = false
}

private fun dismissStateAlert(showDateTimeAlert: MutableState<Boolean>) {
    showDateTimeAlert.value = false
}

private fun dismissStateFlag(showCalendarPicker: MutableState<Boolean>) {
    showCalendarPicker.value = false
}

private fun markStateTrue(showWarningAlert: MutableState<Boolean>) {
    showWarningAlert.value = true
}

private fun setStateTrue(state: MutableState<Boolean>) {
    state.value = true
}

/**
 * Each value helper stores the text first and validates second, so validateData sees the value
 * just typed. LiveData.setValue must run on the main thread, where Compose input callbacks run.
 */
private fun onSystolicChanged(
    inputVitalsViewModel: InputVitalsViewModel,
    validateData: () -> Unit,
    value: String
) {
    inputVitalsViewModel.systolicValue.setValue(value)
    validateData()
}

private fun onDiastolicChanged(
    inputVitalsViewModel: InputVitalsViewModel,
    validateData: () -> Unit,
    value: String
) {
    inputVitalsViewModel.diastolicValue.setValue(value)
    validateData()
}

private fun onHeartRateChanged(
    inputVitalsViewModel: InputVitalsViewModel,
    validateData: () -> Unit,
    value: String
) {
    inputVitalsViewModel.heartRateValue.setValue(value)
    validateData()
}

/**
 * Index 1 (the second chip) sets isCelsius true and index 0 sets it false. Validation runs again
 * because the unit changed while the number stayed the same.
 */
private fun onTemperatureUnitSelected(
    inputVitalsViewModel: InputVitalsViewModel,
    validateData: () -> Unit,
    index: Int
) {
    inputVitalsViewModel.isCelsius = index == 1
    validateData()
}

private fun onTemperatureChanged(
    inputVitalsViewModel: InputVitalsViewModel,
    validateData: () -> Unit,
    value: String
) {
    inputVitalsViewModel.temperatureValue.setValue(value)
    validateData()
}

private fun onRespiratoryRateChanged(
    inputVitalsViewModel: InputVitalsViewModel,
    validateData: () -> Unit,
    value: String
) {
    inputVitalsViewModel.respiratoryRateValue.setValue(value)
    validateData()
}

private fun onOxygenSaturationChanged(
    inputVitalsViewModel: InputVitalsViewModel,
    validateData: () -> Unit,
    value: String
) {
    inputVitalsViewModel.oxygenSaturationValue.setValue(value)
    validateData()
}

/**
 * Digits-only outlined field. It keeps the typed text locally and accepts a change only when every
 * character is a digit and the length fits maxLength. Accepted text is reported through
 * onValueChange. A non-null supportingText is shown under the field in the error colour and also
 * puts the field into its error state.
 */
@Composable
fun CustomOutlinedTextField(
    modifier: Modifier = Modifier,
    label: String,
    hint: MutableState<String>? = null,
    readOnly: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    supportingText: String? = null,
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    trailingIcon: @Composable (() -> Unit)? = null,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Next
    ),
    onValueChange: ((String) -> Unit)? = null,
    maxLength: Int? = null,
    value: String? = null
) {
    // inputText holds what was typed in this field and starts again from value whenever value
    // changes.
    var inputText by remember(value) {
        mutableStateOf(value ?: String())
    }

    // A non-null hint overrides the local text on every recomposition, so any typed text is
    // replaced by hint.value each time the field recomposes.
    if (hint != null) {
        inputText = hint.value
    }

    // Example: with onValueChange null and value "120", clearing the field leaves inputText empty,
    // so "120" is shown again. When a caller instead writes the new text back, value changes and
    // inputText restarts from it.
    Column {
        // Typed text wins; otherwise the given value is shown
        val text = inputText.takeIf { it.isNotEmpty() }
            ?: (value?.takeIf { it.isNotEmpty() } ?: inputText)

        val outlinedTextFieldColors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = TextBlack,
            unfocusedTextColor = TextBlack,
            focusedBorderColor = Orange2,
            unfocusedBorderColor = BorderUnfocused,
            focusedLabelColor = Orange2,
            unfocusedLabelColor = LabelUnfocused,
            errorBorderColor = ErrorColor,
            errorLabelColor = ErrorColor,
            errorSupportingTextColor = ErrorColor,
            disabledTextColor = TextBlack
        )

        OutlinedTextField(
            value = text,
            onValueChange = { changedValue ->
                // Only digits are accepted, limited to maxLength characters when given
                if (TextUtils.isDigitsOnly(changedValue)) {
                    // isDigitsOnly is true for an empty string, so clearing the field is accepted.
                    // Input such as "12a" or "1.5" fails, and the field keeps its previous text.
                    if (maxLength != null) {
                        // Example with maxLength 3: "120" is accepted, while "1205" is dropped
                        // whole rather than trimmed.
                        if (changedValue.length <= maxLength) {
                            inputText = changedValue
                            onValueChange?.invoke(changedValue)
                        }
                    } else {
                        inputText = changedValue
                        onValueChange?.invoke(changedValue)
                    }
                }
            },
            modifier = modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            label = {
                Text(
                    text = label,
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.bodyLarge
                )
            },
            trailingIcon = trailingIcon,
            supportingText = {
                if (supportingText != null) {
                    CaptionText(
                        text = supportingText,
                        color = ErrorColor
                    )
                }
            },
            isError = supportingText != null,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            interactionSource = interactionSource,
            colors = outlinedTextFieldColors
        )
    }
}

/**
 * Same field for numbers with one decimal place. Instead of rejecting other characters, it strips
 * them, keeps only the last dot and one digit after it, then stores and reports the cleaned text.
 */
@Composable
fun CustomOutlinedTextFieldWithDecimal(
    modifier: Modifier = Modifier,
    label: String,
    hint: MutableState<String>? = null,
    readOnly: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    supportingText: String? = null,
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    trailingIcon: @Composable (() -> Unit)? = null,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Next
    ),
    onValueChange: ((String) -> Unit)? = null,
    maxLength: Int? = null,
    value: String? = null
) {
    // Restarts from value whenever value changes, the same as CustomOutlinedTextField.
    var inputText by remember(value) {
        mutableStateOf(value ?: String())
    }

    if (hint != null) {
        inputText = hint.value
    }

    Column {
        // Typed text wins; otherwise the given value is shown
        val text = inputText.takeIf { it.isNotEmpty() }
            ?: (value?.takeIf { it.isNotEmpty() } ?: inputText)

        val outlinedTextFieldColors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = TextBlack,
            unfocusedTextColor = TextBlack,
            focusedBorderColor = Orange2,
            unfocusedBorderColor = BorderUnfocused,
            focusedLabelColor = Orange2,
            unfocusedLabelColor = LabelUnfocused,
            errorBorderColor = ErrorColor,
            errorLabelColor = ErrorColor,
            errorSupportingTextColor = ErrorColor,
            disabledTextColor = TextBlack
        )

        OutlinedTextField(
            value = text,
            onValueChange = { changedValue ->
                // Keep digits and dots, then drop every dot but the last and all digits after the first decimal
                val digitsAndDots = Regex("[^\\d.]").replace(changedValue, "")
                val formatted = Regex("\\.(?=.*\\.)|(?<=\\.\\d)\\d+").replace(digitsAndDots, "")
                if (maxLength != null) {
                    // The length check uses the raw input, not the cleaned text. With maxLength 5,
                    // "98.65" (5 characters) is accepted and becomes "98.6", and "3.7.5" becomes
                    // "37.5". "37.555" (6 characters) is dropped whole, so the previous text
                    // stays.
                    if (changedValue.length <= maxLength) {
                        inputText = formatted
                        onValueChange?.invoke(formatted)
                    }
                } else {
                    inputText = formatted
                    onValueChange?.invoke(formatted)
                }
            },
            modifier = modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            label = {
                Text(
                    text = label,
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.bodyLarge
                )
            },
            trailingIcon = trailingIcon,
            supportingText = {
                if (supportingText != null) {
                    CaptionText(
                        text = supportingText,
                        color = ErrorColor
                    )
                }
            },
            isError = supportingText != null,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            interactionSource = interactionSource,
            colors = outlinedTextFieldColors
        )
    }
}
