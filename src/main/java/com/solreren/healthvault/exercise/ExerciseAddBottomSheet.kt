/*
 * Shows a bottom sheet for logging one exercise entry. A date chip and a time chip open picker
 * dialogs, and three grids of cards pick the exercise category, the time covered and the challenge
 * level. Each card click writes its param into a LiveData of ExerciseViewModel, and the sheet
 * observes those LiveData back to decide whether Save is enabled and whether the custom minutes
 * field is shown. The date and time dialogs write into the view model's selectedDate Calendar and
 * then call updateDateDisplays, and the chips show the observed display texts. Saving calls
 * saveActivity, resets the date to today and closes the sheet; handleExerciseEvent turns a UiEvent
 * that carries a DataResult into toasts and into close and refresh callbacks.
 */
package com.solreren.healthvault.exercise

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.event.UiEvent
import com.solreren.healthvault.R
import com.solreren.healthvault.exercise.models.ChallengeListModel
import com.solreren.healthvault.exercise.models.DurationListModel
import com.solreren.healthvault.exercise.models.ExerciseSubCategoryModel
import com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.MessageResponse
import com.solreren.theme.buttonTextColor
import com.solreren.theme.cardColor
import com.solreren.theme.chipColor
import com.solreren.theme.chipTextColor
import com.solreren.theme.labelColor
import com.solreren.theme.outlineColor
import com.solreren.theme.primaryColor
import com.solreren.theme.selectedCardColor
import com.solreren.theme.surfaceColor
import com.solreren.theme.ui.kit.AppDatePickerColors
import com.solreren.theme.ui.kit.AppTimePickerColors
import com.solreren.theme.ui.kit.localTimeToEpoch
import com.solreren.theme.ui.kit.buttonWithLeadingIcon
import com.solreren.theme.ui.kit.CustomOutlinedTextField
import com.solreren.theme.ui.kit.epochToLocalTime
import com.solreren.theme.ui.kit.noRippleClickable
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoRegular16
import com.solreren.theme.ui.kit.TimePickerDialog
import com.solreren.theme.unselectedTextColor
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.collectLatest

/**
 * Only UiEvent.Success is handled, and every other event type is ignored. Its params must be a
 * DataResult, since the cast throws ClassCastException for any other type.
 */
internal suspend fun handleExerciseEvent(
    event: UiEvent,
    onClose: () -> Unit,
    onRefresh: () -> Unit,
    result: State<Any?>
) {
    when (event) {
        is UiEvent.Success -> {
            var res = event.params as DataResult<MessageResponse>
            when (res.status) {
                // On success a fixed toast is shown, then onClose runs before onRefresh.
                DataResult.SUCCESS -> {
                    showToastMessage("exercise saved successfully")
                    onClose()
                    onRefresh()
                }

                // On failure the order is reversed: onRefresh, then onClose. The error text is
                // read from result, not from the event. It is shown only when result holds a
                // DataResult whose httpStatus is not ERROR_IO_EXCEPTION and whose errorMessage
                // message is non-empty, so an IO error closes with no toast.
                DataResult.FAILURE -> {
                    onRefresh()
                    onClose()
                    val dataRes = result.value as DataResult<*>?
                    if (dataRes != null) {
                        if (dataRes.httpStatus != DataResult.ERROR_IO_EXCEPTION) {
                            if (dataRes.errorMessage?.message?.isNotEmpty() == true) {
                                showToastMessage(
                                    dataRes.errorMessage?.message!!
                                )
                            }
                        }
                    }
                }

                // A LOADING status does nothing; any status other than the three named ones shows
                // the generic error toast.
                DataResult.LOADING -> {

                }

                else -> {
                    showToastFromResource(R.string.generic_error)
                }
            }
        }

        else -> {
        }
    }
}

/**
 * onDismiss runs after every Save click, every dismiss request and every success event from
 * saveEventsFlow. onSuccessfullySaving runs only on that success event.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExerciseAddBottomSheet(
    onDismiss: () -> Unit,
    exerciseViewModel: ExerciseViewModel,
    onSuccessfullySaving: () -> Unit
) {
    // Keyed on Unit, so this runs once each time the sheet enters composition: the view model's
    // date is reset to today and the screen is tracked.
    LaunchedEffect(Unit) {
        exerciseViewModel.resetToToday()
        AnalyticUtil().trackEvent("exercise_input_screen")
    }

    // The three lists are read as plain values, not observed, and their names differ from their
    // view model sources: subCategoryList fills the category cards, durationList the Time Covered
    // cards, and challengeList the challenge level cards.
    val exerciseCategoryList = exerciseViewModel.subCategoryList
    val exerciseSubCategoryList = exerciseViewModel.durationList
    val durationList = exerciseViewModel.challengeList

    // selectedExerciseCategory holds the chosen Time Covered param, so the CUSTOM checks below
    // compare against it.
    val selectedExerciseCategory by exerciseViewModel.selectedCategoryLiveData.observeAsState()
    // Holds the challenge level param, which the challenge cards write through
    // selectedCommentLiveData; Save needs it to be non-empty.
    val selectedSubExerciseCategory by exerciseViewModel.selectedCommentLiveData.observeAsState()
    // enterComments holds the exercise category chosen from the cards. Saving needs it to be
    // non-empty.
    val enterComments by exerciseViewModel.selectedActivityLiveData.observeAsState()
    // Used only as the key of the saveEventsFlow collector below.
    val saveStatus by exerciseViewModel.saveResult.observeAsState()
    // The posted custom minutes; Save reads this only when the time covered is CUSTOM.
    val customDuration by exerciseViewModel.customDurationLiveData.observeAsState()

    // Index of the chosen card in each grid. -1 matches no card index, so each grid starts with
    // nothing highlighted. These values live only in this composition and are never read back from
    // the view model.
    val categoryIndex = remember { mutableIntStateOf(-1) }
    val subCategoryIndex = remember { mutableIntStateOf(-1) }
    val challengeIndex = remember { mutableIntStateOf(-1) }

    // Each flag keeps its dialog in the sheet while true; the dialog's onDismiss sets it back to
    // false.
    val showTimePicker = remember { mutableStateOf(false) }
    val showCalendarPicker = remember { mutableStateOf(false) }

    // The Calendar the dialogs edit. It comes from exerciseViewModel.selectedDate, which the date
    // and time dialogs also set directly.
    val calendar = exerciseViewModel.selectedDate
    // The date picker's initial selection, computed through localTimeToEpoch only on first
    // composition. After that, only a confirmed date in CustomCalendarPicker changes it.
    val initialSelectedDate = remember { mutableLongStateOf(
        localTimeToEpoch(calendar.timeInMillis)
    ) }
    // Initial hour and minute of the time picker. ShowTimePicker updates them only when a picked
    // time is accepted, so a refused future time leaves the next dialog at the last accepted time.
    val initialHour = remember { mutableIntStateOf(calendar.get(Calendar.HOUR_OF_DAY)) }
    val initialMinute = remember { mutableIntStateOf(calendar.get(Calendar.MINUTE)) }
    // Chip label texts, observed so the chips redraw when the view model posts new values; both
    // dialogs call updateDateDisplays after a change.
    val displayDate by exerciseViewModel.dateDisplayLiveData.observeAsState()
    val displayTime by exerciseViewModel.dateSubtitleLiveData.observeAsState()

    Log.d("dateTime",exerciseViewModel.selectedDate.time.toString())

    // A new saveStatus value cancels and restarts this collector. collectLatest then keeps
    // listening to saveEventsFlow, and only a success event triggers the success callback and the
    // dismiss.
    LaunchedEffect(saveStatus) {
        exerciseViewModel.saveEventsFlow.collectLatest {
            if (it is UiEvent.Success) {
                // The success callback runs before the sheet is dismissed.
                onSuccessfullySaving()
                onDismiss()
            }
        }
    }

    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A dismiss request resets the date to today before calling onDismiss; dragHandle = {} draws
    // no handle.
    ModalBottomSheet(
        onDismissRequest = {
            exerciseViewModel.resetToToday()
            onDismiss()
        },
        modifier = Modifier.padding(top = 32.dp),
        sheetState = modalSheetState,
        containerColor = cardColor(),
        dragHandle = {}
    ) {

        // dialogues section
        if (showTimePicker.value) {
            // Gets the Calendar plus the remembered hour and minute, so the dialog opens at the
            // last accepted time and can write an accepted time back into them.
            ShowTimePicker(
                {
                    showTimePicker.value = false

                }, exerciseViewModel, calendar, initialHour, initialMinute
            )
        }
        if (showCalendarPicker.value) {
            // Gets initialSelectedDate, so a confirmed date is remembered for the next time the
            // picker opens.
            CustomCalendarPicker(
                {
                    showCalendarPicker.value = false

                }, exerciseViewModel, calendar, initialSelectedDate
            )
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),

            ) {
            // Leading 16 dp gap; the date row below adds its own 16 dp top padding.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {

                // day and time
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                ) {
                    // Tapping the date chip opens CustomCalendarPicker. The date text appears only
                    // once displayDate has a value, while the calendar icon is always drawn.
                    SuggestionChip(
                        onClick = {
                            showCalendarPicker.value = true
                        },
                        label = {
                            Row {
                                if (displayDate != null) {
                                    textRobotoRegular12(
                                        text = displayDate!!,
                                        modifier = Modifier.padding(top = 2.dp),
                                        color = chipTextColor()
                                    )
                                }
                                Image(
                                    painter = painterResource(id = R.drawable.ic_calendar),
                                    contentDescription = "calender",
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                            }
                        },
                        shape = RoundedCornerShape(30.dp),
                        colors = SuggestionChipDefaults.suggestionChipColors(
                            containerColor = chipColor()
                        ),
                        border = BorderStroke(0.dp, chipColor())
                    )
                    // Tapping the time chip opens ShowTimePicker. The same null rule applies to
                    // displayTime, and the chip sits 16 dp from the date chip.
                    SuggestionChip(
                        onClick = {
                            showTimePicker.value = true
                        },
                        label = {
                            Row {
                                if (displayTime != null) {
                                    textRobotoRegular12(
                                        text = displayTime!!,
                                        modifier = Modifier.padding(top = 2.dp),
                                        color = chipTextColor()
                                    )
                                }
                                Image(
                                    painter = painterResource(id = R.drawable.ic_clock),
                                    contentDescription = "calender",
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                            }
                        },
                        modifier = Modifier.padding(start = 16.dp),
                        shape = RoundedCornerShape(30.dp),
                        colors = SuggestionChipDefaults.suggestionChipColors(
                            containerColor = chipColor(), labelColor = chipTextColor()
                        ),
                        border = BorderStroke(0.dp, chipColor())
                    )
                }
            }
            // Category of exercise
            item {

                Spacer(modifier = Modifier.height(16.dp))

                textRobotoRegular14(
                    stringResource(
                        R.string.exercise_category
                    ), modifier = Modifier
                        .padding(bottom = 16.dp), color =labelColor()
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Cards go three per row, and totalIndex recovers each item's position in the
                    // flat list. For example, seven items give rows of 3, 3 and 1, and the single
                    // card in row 2 gets index 2 * 3 + 0 = 6.
                    val rows = exerciseCategoryList.chunked(3)

                    rows.forEachIndexed { rowIndex, rowItems ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            rowItems.forEachIndexed { columnIndex, item ->
                                val totalIndex = rowIndex * 3 + columnIndex

                                // A click stores the card index for highlighting and writes the
                                // item's param to selectedActivityLiveData, which enterComments
                                // observes for the Save check.
                                ExerciseCategoryItem(
                                    categoryModel = item,
                                    selectedIndex = categoryIndex.intValue,
                                    index = totalIndex,
                                    onSelect = { selected ->
                                        categoryIndex.intValue = selected
                                        exerciseViewModel.selectedActivityLiveData.value = item.param
                                    },
                                    modifier = Modifier.weight(1f)
                                )
                            }

                            // Fills a short last row with weighted spacers so each card keeps a
                            // third of the width; a row of one card gets two spacers, and a full
                            // row gets none.
                            repeat(3 - rowItems.size) {
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
            }

            // Time Covered
            item {
                Spacer(modifier = Modifier.height(24.dp))

                textRobotoRegular14(
                    stringResource(
                        R.string.time_covered
                    ), modifier = Modifier
                        .padding(bottom = 16.dp),
                    color = labelColor()
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    val rows = exerciseSubCategoryList.chunked(3)

                    rows.forEachIndexed { rowIndex, rowItems ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            rowItems.forEachIndexed { columnIndex, item ->
                                val totalIndex = rowIndex * 3 + columnIndex

                                // A click stores the index and writes the item's param to
                                // selectedCategoryLiveData. That value is observed as
                                // selectedExerciseCategory, which controls both the custom field
                                // and part of the Save check.
                                TimeCoveredItem(
                                    timeCovered = item,
                                    onSelect = { selected ->
                                        subCategoryIndex.intValue = selected
                                        exerciseViewModel.selectedCategoryLiveData.value = item.param


                                    },
                                    selectedIndex = subCategoryIndex.intValue,
                                    index = totalIndex,
                                    modifier = Modifier.weight(1f)
                                )
                            }

                            repeat(3 - rowItems.size) {
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }

                // Text shown in the custom field; it changes only when an edit passes the checks
                // below.
                val customValue = remember { mutableStateOf("") }

                // The custom minutes field appears only while the chosen time covered param equals
                // "CUSTOM".
                if (selectedExerciseCategory == "CUSTOM") {
                    CustomOutlinedTextField(
                        label = stringResource(id = R.string.custom_duration),
                        onValueChange = { newValue ->
                            val string = newValue
                            var isValid = true
                            for (char in string) {
                                // Any non-digit rejects the whole edit and leaves the field at its
                                // last value, so "12a" is dropped. With the length and
                                // leading-zero checks, "" is accepted and clears the field, while
                                // "0" and "12345" are dropped, so the largest value is 9999.
                                if (!char.isDigit()) {
                                    isValid = false
                                    break
                                }
                            }

                            if (isValid && string.length <= 4) {
                                // Reject values with a leading zero
                                if (string.isEmpty() || string[0] != '0') {
                                    customValue.value = string
                                    // postValue hands the value to the main thread as a later
                                    // task, so the observed customDuration and the Save check
                                    // update after this edit handler returns, not inside it.
                                    exerciseViewModel.customDurationLiveData.postValue(customValue.value)
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        textFieldValue = customValue)
                }
            }
            // challenge level chooser
            item {
                Spacer(modifier = Modifier.height(24.dp))
                textRobotoRegular14(
                    stringResource(
                        R.string.challenge_level
                    ), modifier = Modifier
                        .padding(bottom = 16.dp),
                    color = labelColor()
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Same three-per-row layout and index rule as the category grid.
                    val rows = durationList.chunked(3)

                    rows.forEachIndexed { rowIndex, rowItems ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            rowItems.forEachIndexed { columnIndex, item ->
                                val totalIndex = rowIndex * 3 + columnIndex

                                // onSelect ignores its argument and stores totalIndex, the same
                                // value IntensityItem passes back. The param goes to
                                // selectedCommentLiveData, which is observed as
                                // selectedSubExerciseCategory for the Save check.
                                IntensityItem(
                                    intensity = item,
                                    onSelect = {
                                        challengeIndex.intValue = totalIndex
                                        exerciseViewModel.selectedCommentLiveData.value = item.param
                                    },
                                    index = totalIndex,
                                    selectedIndex = challengeIndex.intValue,
                                    modifier = Modifier.weight(1f)
                                )
                            }

                            repeat(3 - rowItems.size) {
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
            }

            //save button
            item {
                Spacer(modifier = Modifier.height(16.dp))

                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Saving needs a chosen category, challenge and time covered. When the time
                    // covered is CUSTOM, it also needs a non-empty custom duration. A missing or empty value keeps the button
                    // disabled.
                    val commentEntered = !enterComments.isNullOrEmpty()
                    val selectionsMade = !selectedSubExerciseCategory.isNullOrEmpty()
                            && !selectedExerciseCategory.isNullOrEmpty()
                    val customCheck =
                        if (selectedExerciseCategory == "CUSTOM")
                            // customDurationLiveData is observed, so this check updates whenever
                            // a new custom duration is posted.
                            customDuration?.isNotEmpty() == true
                        else true
                    val saveButtonEnabled = commentEntered && selectionsMade && customCheck

                    // The click starts saveActivity, resets the date to today and closes the sheet
                    // without waiting for any save result. The success callback arrives
                    // separately, through the saveEventsFlow collector.
                    buttonWithLeadingIcon(
                        modifier = Modifier.width(150.dp),
                        leadingIcon = { saveIcon() },
                        text = stringResource(id = R.string.save),
                        onClick = {
                            exerciseViewModel.saveActivity()
                            exerciseViewModel.resetToToday()
                            onDismiss()
                        },
                        enabled = saveButtonEnabled
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * A card is selected when its index equals selectedIndex, so at most one card in a grid is
 * highlighted and -1 highlights none. A selected card gets a different background, uses
 * iconSelected instead of icon, and shows a check mark overlay.
 */
@Composable
fun ExerciseCategoryItem(
    categoryModel: ExerciseSubCategoryModel,
    selectedIndex: Int,
    index: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier
) {
    val isSelected = selectedIndex == index
    val cardColor =
        if (isSelected)
            selectedCardColor() else surfaceColor()

    Card(
        modifier = modifier.noRippleClickable {
            onSelect(index)
        },
        colors = CardDefaults.cardColors(containerColor = cardColor)
    ) {
        Box {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter =
                        if (isSelected)
                            painterResource(id = categoryModel.iconSelected)
                        else
                            painterResource(id = categoryModel.icon),
                    contentDescription = "icon"
                )
                textRobotoRegular14(
                    text = categoryModel.name,
                    modifier = Modifier.padding(top = 16.dp)
                )
            }
            if (isSelected) {
                // size(24 dp) comes before the padding, so the 8 dp top and end padding sits
                // inside the 24 dp box. The check mark itself draws in 16 dp by 16 dp at the
                // card's bottom end.
                Image(
                    painter = painterResource(id = R.drawable.ic_selected),
                    contentDescription = "Selected",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(24.dp)
                        .padding(top = 8.dp, end = 8.dp)
                )
            }
        }
    }
}

/**
 * A selected card gets a 0.5 dp border and text in primaryColor on the selected card color. Other
 * cards use the outline color, the unselected text color and cardColor.
 */
@Composable
fun TimeCoveredItem(
    timeCovered: DurationListModel,
    onSelect: (Int) -> Unit,
    selectedIndex: Int,
    index: Int,
    modifier: Modifier
) {
    val isSelected = index == selectedIndex
    val containerColor =
        if (isSelected)
            selectedCardColor() else cardColor()

    Card(
        modifier = modifier.noRippleClickable {
            onSelect(index)
        },
        border = BorderStroke(
            0.5.dp,
            if (isSelected) primaryColor
            else outlineColor()
        ),
        colors = CardDefaults.cardColors(containerColor = containerColor)
    ) {


        textRobotoRegular14(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .align(Alignment.CenterHorizontally),
            text = timeCovered.name,
            color = if (isSelected) primaryColor else unselectedTextColor()
        )

    }
}

/**
 * Shows a date picker limited to today and earlier. Confirming copies the picked day into both
 * calendar and exerciseViewModel.selectedDate while keeping the hour and minute already there. It
 * also stores the picked UTC millis for the next opening and refreshes the date displays.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomCalendarPicker(
    onDismiss: () -> Unit,
    exerciseViewModel: ExerciseViewModel,
    calendar: Calendar,
    initialSelectedDate: MutableLongState
) {
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDate.longValue,
        selectableDates = object : SelectableDates {
            // Each UTC day the picker offers goes through epochToLocalTime and is allowed only if
            // it is at or before 23:59:59.999 today in the device time zone. So today stays
            // selectable and every later day is disabled.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val localDate = epochToLocalTime(utcTimeMillis)
                val today = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }.timeInMillis
                return localDate <= today
            }
        }
    )

    DatePickerDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = {
                datePickerState.selectedDateMillis?.let { selectedUTCDate ->
                    val picked = Calendar.getInstance().apply { timeInMillis = epochToLocalTime(selectedUTCDate) }
                    // Only the year, month and day are copied; Calendar.set with three fields
                    // leaves hour and minute as they were.
                    calendar.set(picked[Calendar.YEAR], picked[Calendar.MONTH], picked[Calendar.DAY_OF_MONTH])
                    initialSelectedDate.longValue = selectedUTCDate
                }
                exerciseViewModel.selectedDate.set(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )
                exerciseViewModel.updateDateDisplays()
                onDismiss()
            }) {
                confirmLabel()
            }
        },
        dismissButton = {
            TextButton(onClick = {
                onDismiss()
            }) {
                // Cancel only closes the dialog; no date is written.
                cancelLabel()
            }
        },
        colors = AppDatePickerColors.defaultColors()
    ) {
        DatePicker(
            state = datePickerState, colors = AppDatePickerColors.defaultColors()
        )
    }
}

/**
 * Shows a time dialog that starts at initialHour and initialMinute and can switch between a dial
 * and a text input. On confirm, the picked time is written into calendar and
 * exerciseViewModel.selectedDate. A time later than now is refused with a toast, and
 * selectedDate's previous hour and minute are put back. Otherwise the time is remembered for the
 * next opening and the displays are refreshed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowTimePicker(
    onDismiss: () -> Unit,
    exerciseViewModel: ExerciseViewModel,
    calendar: Calendar,
    initialHour: MutableIntState,
    initialMinute: MutableIntState
) {
    val context = LocalContext.current

    val timePickerState = rememberTimePickerState(
        initialHour = initialHour.intValue, initialMinute = initialMinute.intValue
    )
    // screenHeightDp decides whether the dial fits: above 400 dp both the dial and the toggle
    // button are offered, and at 400 dp or less only the text input is shown.
    val configuration = LocalConfiguration.current
    // The dialog starts on the dial; the toggle flips this flag, and the title follows it.
    val showingPicker = remember { mutableStateOf(true) }

    // Dynamically decide the title based on showingPicker.value
    val title =
        if (showingPicker.value) stringResource(R.string.select_time) else stringResource(R.string.enter_time)

    TimePickerDialog(title = title, onCancel = {
        onDismiss()
    }, onConfirm = {

        val previousHour = exerciseViewModel.selectedDate.get(Calendar.HOUR_OF_DAY)
        val previousMinute = exerciseViewModel.selectedDate.get(Calendar.MINUTE)
        calendar.set(Calendar.HOUR_OF_DAY, timePickerState.hour)
        calendar.set(Calendar.MINUTE, timePickerState.minute)

        exerciseViewModel.selectedDate.set(Calendar.HOUR_OF_DAY, timePickerState.hour)
        exerciseViewModel.selectedDate.set(Calendar.MINUTE, timePickerState.minute)

        // Future time selection not allowed
        if (Date().before(exerciseViewModel.selectedDate.time)) {
            // The previous hour and minute were read before either Calendar was set, so they can
            // be put back here. For example, at 10:30 today, picking 11:00 is refused and the old
            // time returns. 11:00 on a date set to yesterday is accepted because it is already
            // past.
            showToastFromResource(R.string.future_time_not_allowed)
            exerciseViewModel.selectedDate.set(Calendar.HOUR_OF_DAY, previousHour)
            exerciseViewModel.selectedDate.set(Calendar.MINUTE, previousMinute)
        } else {
            // Only an accepted time becomes the picker's next starting point.
            initialHour.intValue = timePickerState.hour
            initialMinute.intValue = timePickerState.minute
            exerciseViewModel.updateDateDisplays()
        }
        onDismiss()
    }, leading = {
        if (configuration.screenHeightDp > 400) {
            // Change icon and toggle based on showingPicker.value
            IconButton(onClick = {
                showingPicker.value = !showingPicker.value
            }) {
                if (showingPicker.value) {
                    Image(painterResource(id = R.drawable.ic_keyboard), "keyboard")
                } else {
                    Image(painterResource(id = R.drawable.ic_clock_dial), "keyboard")
                }
            }
        }
    }) {
        // The dial is used only while it is chosen and the screen is taller than 400 dp, so a
        // short screen always gets the text input whatever the flag says.
        if (showingPicker.value && configuration.screenHeightDp > 400) {
            TimePicker(
                state = timePickerState, colors = AppTimePickerColors.defaultColors()
            )
        } else {
            TimeInput(
                state = timePickerState, colors = AppTimePickerColors.defaultColors()
            )
        }
    }
}
/**
 * Same selection look as TimeCoveredItem, showing the challenge level name.
 */
@Composable
fun IntensityItem(
    intensity: ChallengeListModel,
    onSelect: (Int) -> Unit,
    index: Int,
    selectedIndex: Int,
    modifier: Modifier
) {
    val isSelected = index == selectedIndex
    val containerColor = if (isSelected) selectedCardColor() else cardColor()

    Card(
        modifier = modifier.noRippleClickable {
            onSelect(index)
        },
        border = BorderStroke(
            0.5.dp, if (isSelected) primaryColor else
                outlineColor()
        ),
        colors = CardDefaults.cardColors(containerColor = containerColor)
    ) {


        textRobotoRegular14(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .align(Alignment.CenterHorizontally),
            text = intensity.name,
            color = if (isSelected) primaryColor else unselectedTextColor()
        )

    }
}

/**
 * A null content description marks the icon as decorative, so accessibility services skip it and
 * read only the button text.
 */
@Composable
private fun saveIcon() {
    Image(painter = painterResource(id = R.drawable.ic_done_small), contentDescription = null)
}

/**
 * Confirm and cancel texts for the date dialog buttons, in the theme's button text color.
 */
@Composable
private fun confirmLabel() {
    Text(stringResource(R.string.save), color = buttonTextColor())
}

@Composable
private fun cancelLabel() {
    Text(stringResource(R.string.cancel), color = buttonTextColor())
}
