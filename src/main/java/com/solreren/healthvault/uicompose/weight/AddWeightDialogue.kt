/*
 * Lets the user enter a new weight reading with a date and time, and checks the typed value
 * against unit-dependent bounds before the view model saves it. WeightDialogue holds the field
 * text and two flags that open CustomCalendarPicker and ShowTimePicker. Those pickers write the
 * chosen date or time into a local Calendar and into the view model's calendar, then call
 * updateCalendar. The dialog then shows the view model's date and time texts, which it observes as
 * LiveData. Typed text goes to the view model's weightInput and validateWeightInput, and confirm
 * calls saveNewWeight.
 */
@file:JvmName("AddWeightDialogueFileKt")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.solreren.healthvault.uicompose.weight

import android.content.Context
import android.content.res.Configuration
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.util.formatWeightWithUnit
import com.solreren.base.util.getValidationErrorMessage
import com.solreren.healthvault.R
import com.solreren.healthvault.weight.WeightTrackingViewModel
import com.solreren.theme.iconTintColor
import com.solreren.theme.labelTextColor
import com.solreren.theme.ui.kit.AppDatePickerColors
import com.solreren.theme.ui.kit.AppTimePickerColors
import com.solreren.theme.ui.kit.ContentAlertDialogue
import com.solreren.theme.ui.kit.CustomOutlinedTextField
import com.solreren.theme.ui.kit.textRobotoRegular16
import com.solreren.theme.ui.kit.textRobotoRegular12Lh
import com.solreren.theme.ui.kit.TimePickerDialog
import com.solreren.theme.ui.kit.epochToLocalTime
import com.solreren.theme.ui.kit.localTimeToEpoch
import com.solreren.theme.ui.kit.textRobotoRegular14
import java.util.Calendar
import java.util.Date

/**
 * Every view model access is null-safe. With a null view model the dialog still shows, but the
 * pickers never open, the date and time texts stay hidden, and confirm stays disabled because the
 * null check compares as false against true.
 */
@Composable
fun WeightDialogue(
    onDismiss: () -> Unit,
    weightTrackingViewModel: WeightTrackingViewModel?,
) {
    // Reading each State's value in the body subscribes this composable, so a change in the view
    // model's LiveData recomposes the dialog.
    val weightInput = weightTrackingViewModel?.weightInput?.observeAsState()
    val unitSystem = weightTrackingViewModel?.unitSystem?.observeAsState()
    val errorMessage = weightTrackingViewModel?.errorMessage?.observeAsState()
    var showTimePicker by remember { mutableStateOf(false) }
    // The field's own text, kept apart from the view model's weightInput. It changes only through
    // accepted edits and is cleared when the dialog closes either way.
    val inputValue = remember { mutableStateOf("") }
    var showCalenderDialog by remember { mutableStateOf(false) }
    // Get current date and time
    val calendarInstance = Calendar.getInstance()
    // calendarInstance is made anew on every recomposition. These remembered values keep what was
    // read on first composition until a picker writes back into them. The date picker stores its
    // last OK'd selection here, so reopening it starts on that day.
    val selectedDateMillis = remember {
        mutableLongStateOf(
            localTimeToEpoch(
                calendarInstance.timeInMillis
            )
        )
    }
    // These start at the current clock and change only when a time is accepted, so the time picker
    // reopens at the last accepted time.
    val initialHour = remember { mutableIntStateOf(calendarInstance.get(Calendar.HOUR_OF_DAY)) }
    val initialMinute = remember { mutableIntStateOf(calendarInstance.get(Calendar.MINUTE)) }

    val selectedDateText = weightTrackingViewModel?.selectedDateText?.observeAsState()
    val dateTimeText = weightTrackingViewModel?.dateTimeText?.observeAsState()

    // The pickers are drawn over the dialog, and each one clears its own flag through onDismiss
    // when it closes.
    if (showCalenderDialog) {
        weightTrackingViewModel?.let {
            CustomCalendarPicker(
                onDismiss = { showCalenderDialog = false },
                weightTrackingViewModel = it,
                calendar = calendarInstance,
                initialSelectedDate = selectedDateMillis
            )
        }

    }
    if (showTimePicker) {
        weightTrackingViewModel?.let {
            ShowTimePicker(
                onDismiss = { showTimePicker = false },
                weightTrackingViewModel = it,
                calendar = calendarInstance,
                initialHour,
                initialMinute
            )
        }

    }
    // Dismiss clears the text, weightInput and errorMessage. Confirm calls saveNewWeight before it
    // clears the text and weightInput, and it leaves errorMessage as it is. postValue queues the
    // clear onto the main thread rather than applying it at once.
    ContentAlertDialogue(
        onDismissRequest = {
            onDismiss()
            inputValue.value = ""
            weightTrackingViewModel?.weightInput?.postValue("")
            weightTrackingViewModel?.errorMessage?.postValue("")
        },
        onConfirmation = {
            onDismiss()
            weightTrackingViewModel?.saveNewWeight()
            inputValue.value = ""
            weightTrackingViewModel?.weightInput?.postValue("")
        },

        dialogTitle = stringResource(R.string.add_weight),
        dialogBody = {
            Column {
                // The date sits on the left and the time on the right. Tapping either row, icon or
                // text, only sets the flag that opens the matching picker.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Date Picker
                    Row(
                        modifier = Modifier.clickable { showCalenderDialog = true },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_calendar),
                            contentDescription = "calender",
                            colorFilter = ColorFilter.tint(iconTintColor)
                        )
                        // Until the view model's LiveData holds a value, only the icon is shown.
                        selectedDateText?.value?.let {  text ->
                            textRobotoRegular14(
                                text = text,
                                modifier = Modifier.padding(start = 4.dp),
                                color = iconTintColor
                            )
                        }
                    }
                    // Time Picker
                    Row(
                        modifier = Modifier.clickable { showTimePicker = true },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_schedule),
                            contentDescription = "schedule",
                            colorFilter = ColorFilter.tint(iconTintColor)
                        )
                        dateTimeText?.value?.let {  text ->
                            textRobotoRegular14(
                                text = text,
                                modifier = Modifier.padding(start = 4.dp),
                                color = iconTintColor
                            )
                        }
                    }
                }
                val unitLabel = getUnitLabel(unitSystem?.value)
                // An edit that fails the check below is dropped, so the field keeps its previous
                // text. For example, in metric, typing a 0 after "100" gives 1000, which is above
                // 999, so the field stays "100". In imperial, values up to 2202 pass. A lone "-"
                // or letters parse to null and are refused. The lower bound here is 0, so "1" is
                // accepted even though confirm needs at least 2.0 or 4.4.
                CustomOutlinedTextField(
                    onValueChange = { input ->
                        val maxWeight = if (unitSystem?.value == UnitSystem.IMPERIAL.code) 2202.0 else 999.0
                        val enteredWeight = input.toFloatOrNull()
                        if (input.isEmpty() || (enteredWeight != null && enteredWeight in 0.0..maxWeight)) {
                            // inputValue and the view model's copy are updated right away, and
                            // the value is checked against the view model's limits.
                            inputValue.value = input
                            // Setting value directly, instead of posting it, updates weightInput
                            // at once on the main thread. That way validateWeightInput on the next
                            // line sees the new text.
                            weightTrackingViewModel?.weightInput?.value = input
                            weightTrackingViewModel?.validateWeightInput()
                        }
                    },
                    label = unitLabel ?: "",
                    // The kit shows the placeholder as the field's error text.
                    placeholder = getValidationErrorMessage(errorMessage?.value),
                    modifier = Modifier.fillMaxWidth(),
                    textFieldValue = inputValue
                )

                // A preview line under the field, built from the local text and the current unit
                // system.
                textRobotoRegular12Lh(
                    formatWeightWithUnit(inputValue.value, unitSystem?.value),
                    modifier = Modifier.padding(start = 12.dp)
                )
            }
        },
        icon = ImageVector.vectorResource(R.drawable.ic_weight),
        confirmText = stringResource(R.string.confirm),
        dismissText = stringResource(R.string.cancel),
        confirmEnabled = weightInput?.value?.toDoubleOrNull()?.let {
            // For example, weightInput "3" enables confirm in metric, since 3.0 lies in 2.0 to
            // 999, provided errorMessage is empty. In imperial it stays disabled because 3.0 is
            // below 4.4.
            val isImperial = unitSystem?.value == UnitSystem.IMPERIAL.code
            // Confirm needs a parsed value within the unit's bounds: 4.4 to 2202 for imperial, 2.0
            // to 999 otherwise. Empty, non-numeric or too-small input leaves it disabled, as does
            // a null view model, and so does an error the view model reports for the value.
            it in (if (isImperial) 4.4f else 2.0f)..(if (isImperial) 2202.0f else 999.0f)
        } == true && errorMessage?.value.isNullOrEmpty()

    )
}

/**
 * Shows a short toast from a string resource. The time picker uses it when it refuses a time later
 * than now.
 */
fun showToast(context: Context, messageResId: Int) {
    Toast.makeText(context, messageResId, Toast.LENGTH_SHORT)?.show()
}

/**
 * A date picker limited to today and earlier days. On OK it copies only the year, month and day
 * into the view model's calendar, which leaves that calendar's hour and minute as they were.
 */
@Composable
fun CustomCalendarPicker(
    onDismiss: () -> Unit,
    weightTrackingViewModel: WeightTrackingViewModel,
    calendar: Calendar,
    initialSelectedDate: MutableLongState
) {
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDate.value,
        selectableDates = object : SelectableDates {
            // The picker's day value goes through epochToLocalTime and is then compared with the
            // end of the current local day. Today, or any earlier day, compares at or below
            // 23:59:59.999 and can be picked. Tomorrow compares above it and is greyed out.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val dateTimeMillis = epochToLocalTime(utcTimeMillis)
                val calendarInstance = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }.timeInMillis
                return dateTimeMillis <= calendarInstance
            }
        }
    )
    // OK calls set(year, month, day) on the view model's calendar and then updateCalendar before
    // closing. Cancel or an outside tap only closes the picker.
    DatePickerDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            Button(onClick = {
                datePickerState.selectedDateMillis?.let {
                    // calendar gets the converted value, while initialSelectedDate keeps the raw
                    // picker millis, the form the picker state takes as its initial selection.
                    // With no day selected, calendar is left as is and its current date is copied.
                    calendar.timeInMillis = epochToLocalTime(it)
                    initialSelectedDate.longValue = it
                }
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH) // 0-based index
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                weightTrackingViewModel.calendar.set(year, month, day)
                weightTrackingViewModel.updateCalendar()
                onDismiss()
            }) {
                Text(text = "OK")
            }
        },
        dismissButton =
            {
                Button(onClick = {
                    onDismiss()
                }) {
                    Text(text = "Cancel")
                }
            },
        content = {
            DatePicker(state = datePickerState, colors = AppDatePickerColors.defaultColors())
        },
        colors = AppDatePickerColors.defaultColors()
    )

}

/**
 * A time dialog that switches between a dial and typed entry. It writes the hour and minute into
 * both calendars and refuses any result later than now, so that with today's date only times up to
 * the present are kept.
 */
@Composable
fun ShowTimePicker(
    onDismiss: () -> Unit,
    weightTrackingViewModel: WeightTrackingViewModel,
    calendar: Calendar,
    initialHour: MutableIntState,
    initialMinute: MutableIntState
) {
    val context = LocalContext.current
    // Starts at the last accepted time, held by the remembered state in WeightDialogue.
    val timePickerState = rememberTimePickerState(
        initialHour = initialHour.intValue,
        initialMinute = initialMinute.intValue
    )
    val configuration: Configuration = LocalConfiguration.current
    // Starts as true. While it is true and the screen is taller than 400dp the dial TimePicker
    // shows; otherwise TimeInput shows.
    var isKeyboardMode by remember {
        mutableStateOf(true)
    }

    val title = if (isKeyboardMode) R.string.select_time else R.string.enter_time

    // Both calendars take the new hour and minute before the check. That way the view model's
    // calendar, which already holds the chosen date, is compared with now. For example, with
    // today's date at 14:00, picking 15:30 is in the future, so a toast shows and nothing else
    // changes. The same time on yesterday's date is accepted. The dialog closes either way.
    TimePickerDialog(
        title = stringResource(title), // Change the title
        onCancel = { onDismiss() },
        onConfirm = {
            calendar[Calendar.HOUR_OF_DAY] = timePickerState.hour
            calendar[Calendar.MINUTE] = timePickerState.minute
            weightTrackingViewModel.calendar[Calendar.HOUR_OF_DAY] =
                timePickerState.hour
            weightTrackingViewModel.calendar[Calendar.MINUTE] =
                timePickerState.minute

            val currentDateTime = Date()
            if (currentDateTime.before(weightTrackingViewModel.calendar.time)) {
                // A refused time leaves initialHour and initialMinute unchanged, and
                // updateCalendar is not called.
                showToast(context, R.string.future_time_not_allowed)
            } else {
                // Stored so that the next opening starts at this accepted time.
                initialHour.intValue = timePickerState.hour
                initialMinute.intValue = timePickerState.minute
                // Only an accepted time reaches the view model's refresh.
                weightTrackingViewModel.updateCalendar()
            }
            onDismiss()
        },
        leading = {
            if (configuration.screenHeightDp > 400) {
                // The toggle appears only on screens taller than 400dp. On shorter screens there
                // is no toggle and TimeInput is always used, whatever the flag says.
                IconButton(onClick = { isKeyboardMode = !isKeyboardMode }) {
                    if (isKeyboardMode) {
                        Image(
                            painterResource(id = R.drawable.ic_keyboard),
                            contentDescription = "keyboard"
                        )
                    } else {
                        Image(painterResource(id = R.drawable.ic_clock), contentDescription = "keyboard")
                    }
                }
            }
        }, // Pass the toggle button
        content = {
            if (isKeyboardMode && (configuration.screenHeightDp > 400)) {
                // The dial needs both the flag and enough screen height. Failing either one,
                // TimeInput is shown instead.
                TimePicker(state = timePickerState, colors = AppTimePickerColors.defaultColors())
            } else {
                TimeInput(state = timePickerState, colors = AppTimePickerColors.defaultColors())
            }
        }
    )
}
