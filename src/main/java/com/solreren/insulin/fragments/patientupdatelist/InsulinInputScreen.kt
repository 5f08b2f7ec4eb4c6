/*
 * A Compose form in which every field reads a LiveData of InsulinUnifiedInputViewModel as state
 * and writes edits straight back, so the view model holds the whole form. On first composition it
 * copies the passed entry into the view model, refreshes the date text and then collects
 * uiEventFlow, passing each event to InsulinInputScreenUiEventHandler. The date and time pickers
 * edit a copy of the selected Calendar and set dateChanged. Save updates the entry when the passed
 * data has an id and otherwise saves a new one.
 */
package com.solreren.insulin.fragments.patientupdatelist

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.solreren.base.model.GlucoseListData
import com.solreren.base.util.GlucoseDayWidgetUpdater
import com.solreren.base.util.getValidationErrorMessage
import com.solreren.base.util.toCalendarUtc
import com.solreren.insulin.R
import com.solreren.insulin.viewmodel.InsulinUnifiedInputViewModel
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel
import com.solreren.theme.ui.kit.customTopAppBar
import java.util.Calendar

/**
 * Form to log a glucose reading and/or an insulin dose, or to edit the reading passed in.
 * Saving goes through the view model; its events end in onSetResult.
 */
@Composable
fun InsulinInputScreen(
    entryValue: String?,
    viewModel: InsulinUnifiedInputViewModel,
    onBackClicked: () -> Unit,
    glucoseListData: GlucoseListData?,
    glucoseDayWidgetUpdater: GlucoseDayWidgetUpdater?,
    onSetResult: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // The fallback values given here are used until each LiveData holds a value.
    val glucose by viewModel.glucose.observeAsState("")
    val dose by viewModel.dose.observeAsState("")
    val note by viewModel.note.observeAsState("")
    val mealContext by viewModel.mealType.observeAsState("")
    val mealTypes by viewModel.mealTypes.observeAsState()
    val insulinOptions by viewModel.insulinOptions.observeAsState()
    val selectedInsulin by viewModel.selectedInsulin.observeAsState()
    val dateText by viewModel.dateText.observeAsState("")
    val timeText by viewModel.timeText.observeAsState("")
    val valueError by viewModel.valueError.observeAsState("")
    val doseError by viewModel.doseError.observeAsState("")
    val formValid by viewModel.formValid.observeAsState(false)
    val dateError by viewModel.dateError.observeAsState("")
    // saving and submitEnabled fall back to true, so the Save button starts enabled before the
    // view model posts either.
    val saving by viewModel.saving.observeAsState(true)
    // The glucose and dose fields write true through this same getter when the user types.
    val submitEnabled by viewModel.getSubmitEnabled().observeAsState(true)
    val prescription by viewModel.prescriptions.observeAsState()
    // Kept as a State object rather than read by delegation, so the event handler can read the
    // latest save result whenever an event arrives, not the value at launch.
    val saveResult = viewModel.saveResult.observeAsState()
    // Held with remember, so it lives through recompositions but starts false again when the
    // screen leaves and re-enters composition.
    var dateChanged by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time the screen enters composition.
    LaunchedEffect(Unit) {
        // Prefill happens before collecting begins, and null numbers and texts become empty
        // strings. For example, a reading of 120 shows as "120".
        glucoseListData?.let { data ->
            viewModel.glucose.value = data.value?.toString() ?: ""
            viewModel.dose.value = data.insulinDose?.toString() ?: ""
            viewModel.note.value = data.note ?: ""
            viewModel.mealType.value = data.mealContext ?: ""
            viewModel.mealLabel.value = data.mealType
            viewModel.selectedInsulin.value = data.insulinDetails
            // When dateTime is null or gives no Calendar, the view model keeps its current date.
            data.dateTime?.toCalendarUtc()?.let { viewModel.setSelectedDate(it) }
        }
        // Called after the date is set so dateText and timeText match it.
        viewModel.updateDateDisplay()
        val handler = InsulinInputScreenUiEventHandler(
            glucoseDayWidgetUpdater, viewModel, {}, entryValue ?: "", onSetResult, saveResult
        )
        // collect suspends until the screen leaves composition, so the handler keeps getting
        // events for the screen's whole lifetime and nothing can follow it in this block.
        viewModel.uiEventFlow.collect { handler(it) }
    }

    // Each entry pairs a translated label with a fixed key and a false flag.
    // ReadingTypeItemContent receives the whole list along with the current mealType. The list is
    // rebuilt on every recomposition.
    val contexts = listOf(
        Triple(stringResource(R.string.fasting), "fasting", false),
        Triple(stringResource(R.string.preprandial), "preprandial", false),
        Triple(stringResource(R.string.postprandial), "postprandial", false),
    )

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            customTopAppBar(
                title = stringResource(R.string.insulin_input_title),
                onNavigationClick = onBackClicked,
                firstActionContent = ComposableSingletonsInsulinInputScreenKt.headerIconContent,
                secondActionContent = {}, thirdActionContent = {},
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // The banner tells a patient with an active prescription to log the prescribed doses.
            AnimatedVisibility(
                visible = (prescription?.data as? InsulinPrescriptionModel)?.isEnabled == true,
                content = ComposableSingletonsInsulinInputScreenKt.bannerContent
            )
            // Read during composition and used only as the pickers' starting values. With no date
            // in the view model, the pickers open on the current moment.
            val selected = viewModel.getSelectedDate() ?: Calendar.getInstance()
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(dateText ?: "", modifier = Modifier.weight(1f))
                TextButton(
                    onClick = {
                        DatePickerDialog(context, { _, y, m, d ->
                            val picked = (viewModel.getSelectedDate()?.clone() as Calendar?) ?: Calendar.getInstance()
                            // The clone means the change reaches the view model only through
                            // setSelectedDate, not by altering its Calendar in place. Only year,
                            // month and day change, and month is zero-based in both the picker and
                            // Calendar. With 14:30 selected, picking 5 March gives 5 March at
                            // 14:30.
                            picked.set(y, m, d)
                            viewModel.setSelectedDate(picked)
                            viewModel.updateDateDisplay()
                            // Set on any confirmed pick, even one that repeats the old value.
                            dateChanged = true
                        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH)).show()
                    },
                    content = ComposableSingletonsInsulinInputScreenKt.primaryTextButtonContent
                )
            }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(timeText ?: "", modifier = Modifier.weight(1f))
                TextButton(
                    onClick = {
                        TimePickerDialog(context, { _, h, min ->
                            val picked = (viewModel.getSelectedDate()?.clone() as Calendar?) ?: Calendar.getInstance()
                            // The date and seconds stay as they were. The picker's last argument,
                            // false, shows a 12-hour clock.
                            picked.set(Calendar.HOUR_OF_DAY, h)
                            picked.set(Calendar.MINUTE, min)
                            viewModel.setSelectedDate(picked)
                            viewModel.updateDateDisplay()
                            dateChanged = true
                        }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), false).show()
                    },
                    content = ComposableSingletonsInsulinInputScreenKt.secondaryTextButtonContent
                )
            }
            ErrorText(dateError)

            // Every non-digit is dropped, so typing 12.5 stores 125 and a minus sign never gets
            // in.
            OutlinedTextField(
                value = glucose ?: "",
                onValueChange = {
                    viewModel.glucose.value = it.filter(Char::isDigit)
                    viewModel.getSubmitEnabled().value = true
                },
                label = { Text(stringResource(R.string.rbs_unit)) },
                leadingIcon = ComposableSingletonsInsulinInputScreenKt.primaryInputIconContent,
                isError = !valueError.isNullOrEmpty(),
                supportingText = { ErrorText(valueError) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth(),
            )

            LazyRow(modifier = Modifier.padding(vertical = 8.dp)) {
                // ReadingTypeItemContent returns a lambda that is called here with the item scope
                // and the index.
                items(contexts.size) { index ->
                    ReadingTypeItemContent(contexts, viewModel, mealContext ?: "")(this, index)
                }
            }
            AnimatedVisibility(
                visible = formValid == false,
                content = ComposableSingletonsInsulinInputScreenKt.noticeRowContent
            )

            LazyRow(modifier = Modifier.padding(vertical = 8.dp)) {
                // A null list gives an empty row.
                val meals = mealTypes ?: arrayListOf()
                items(meals.size) { index ->
                    val meal = meals[index]
                    // A tap stores the meal id as both mealLabel and selectedMealId. It then
                    // reloads the meal types with one flag true for whichever of the five ids
                    // matched, or all false for any other id. The chip's highlight comes from
                    // isSelected in the reloaded list.
                    FilterChip(
                        selected = meal.isSelected == true,
                        onClick = {
                            viewModel.mealLabel.value = meal.id
                            viewModel.selectedMealId.value = meal.id
                            viewModel.loadMealTypes(
                                meal.id == "BREAKFAST", meal.id == "LUNCH", meal.id == "SNACKS",
                                meal.id == "DINNER", meal.id == "BEDTIME"
                            )
                        },
                        label = { Text(meal.name ?: meal.id ?: "") },
                        modifier = Modifier.padding(end = 8.dp)
                    )
                }
            }

            LazyRow(modifier = Modifier.padding(vertical = 8.dp)) {
                val insulins = insulinOptions ?: arrayListOf()
                items(insulins.size) { index ->
                    val insulin = insulins[index]
                    // Compared by id, so an insulin object with the same id counts as selected.
                    // Tapping the selected one again clears the choice to null.
                    FilterChip(
                        selected = selectedInsulin?.id == insulin.id,
                        onClick = {
                            viewModel.selectedInsulin.value =
                                if (selectedInsulin?.id == insulin.id) null else insulin
                        },
                        label = { Text(insulin.name ?: "") },
                        modifier = Modifier.padding(end = 8.dp)
                    )
                }
            }

            // Same digit filter as the glucose field, so a dose typed as 4.5 is stored as 45.
            OutlinedTextField(
                value = dose ?: "",
                onValueChange = {
                    viewModel.dose.value = it.filter(Char::isDigit)
                    viewModel.getSubmitEnabled().value = true
                },
                label = { Text(stringResource(R.string.dosage_unit)) },
                leadingIcon = ComposableSingletonsInsulinInputScreenKt.secondaryInputIconContent,
                isError = !doseError.isNullOrEmpty(),
                supportingText = { ErrorText(doseError) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth(),
            )

            // The note is stored as typed, with no filtering.
            OutlinedTextField(
                value = note ?: "",
                onValueChange = { viewModel.note.value = it },
                label = ComposableSingletonsInsulinInputScreenKt.inputLabelContent,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
            )

            // In the enabled check below, a null value counts as enabled; only an explicit false
            // turns the button off.
            Button(
                onClick = {
                    val id = glucoseListData?.id
                    if (id != null) {
                        // An entry with an id is updated with the negated dateChanged flag and its
                        // original dateTime and tag. With no entry, or a null id, a new reading is
                        // saved instead.
                        viewModel.updateGlucoseData(id, !dateChanged, glucoseListData.dateTime, glucoseListData.tag)
                    } else {
                        viewModel.saveGlucoseData()
                    }
                },
                // Off while a save is on its way (saving false), and after a tap with neither value
                // until one is typed.
                enabled = submitEnabled != false && saving != false,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                content = ComposableSingletonsInsulinInputScreenKt.buttonContent
            )
        }
    }
}

/**
 * The message for a validation key the view model posts; nothing for an empty key.
 */
@Composable
private fun ErrorText(key: String?) {
    // A blank or missing message composes nothing, so the field's supporting slot stays empty.
    getValidationErrorMessage(key)?.takeIf { it.isNotBlank() }?.let {
        Text(it, color = MaterialTheme.colorScheme.error)
    }
}

/**
 * One meal-context choice (fasting, before or after a meal).
 */
@Composable
fun MealContextItems(
    item: Triple<String, String, Boolean>,
    onClick: (Triple<String, String, Boolean>) -> Unit,
    isSelected: (Triple<String, String, Boolean>) -> Boolean,
    model: InsulinUnifiedInputViewModel,
) {
    // The chip's selection and click both go through the caller's lambdas with the whole Triple;
    // only its first value is shown.
    FilterChip(
        selected = isSelected(item),
        onClick = { onClick(item) },
        label = { Text(item.first) },
        modifier = Modifier.padding(end = 8.dp)
    )
}
