/*
 * Edits a stored medication plan in a column of text fields with Cancel, Delete and Save buttons.
 * The first time a non-null plan arrives, its fields are copied into MedicationEditViewModel's
 * LiveData; after that, the fields read and write only the view model. Save calls editMedication
 * and Delete calls deleteMedication, each with the plan's id. Both outcomes come back through
 * editFlow and deleteFlow into one shared handler built with onDone, while validation errors come
 * through the two page flows.
 */
package com.soldara.patient.medication.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.soldara.patient.medication.model.RangeType
import com.soldara.patient.medication.viewmodel.MedicationEditViewModel
import com.solreren.base.model.AddMedication
import com.solreren.base.util.parseToCalendar
import com.solreren.theme.ErrorColor
import com.solreren.theme.PrimaryColor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/** Edits or deletes one plan; onDone runs once the server has taken the change and closes the screen. */
@Composable
fun MedicationEditScreen(
    handler: MedicationEditFragment.EventHandler,
    model: MedicationEditViewModel,
    medication: AddMedication?,
    onDone: () -> Unit
) {
    val name by model.name.observeAsState()
    val dose by model.dose.observeAsState()
    val quantity by model.quantity.observeAsState()
    val notes by model.notes.observeAsState()
    val nameError by model.nameError.observeAsState()
    val doseError by model.doseError.observeAsState()
    val quantityError by model.quantityError.observeAsState()
    val loading by model.loading.observeAsState(false)
    // Observing the results is what starts the requests (a LiveData source runs while observed).
    model.editResultLiveData.observeAsState()
    model.deleteResultLiveData.observeAsState()

    LaunchedEffect(medication) {
        // Skips when no plan is given, or when name already holds a value, so a recomposition or a
        // new plan object does not overwrite what the user has typed.
        if (medication == null || model.name.value != null) return@LaunchedEffect
        // The plan's fields, in the form the view model sends back (see editMedication).
        model.name.value = medication.name
        // The plan's unit goes into dose, its type into unit, and its dose into quantity.
        model.dose.value = medication.unit
        model.unit.value = medication.type
        model.quantity.value = medication.dose
        model.notes.value = medication.description
        // The stored range string serves as both the id and the display name.
        model.range.value = RangeType(medication.range, medication.range)
        model.startDate.value = medication.startDate.parseToCalendar()
        model.endDate.value = medication.endDate.parseToCalendar()
        // Times are seconds since midnight: 30600 gives hour 8 and minute 30, which formats as
        // "08:30 AM", the same form the add sheet writes. Any leftover seconds under a minute are
        // dropped.
        model.times.value = ArrayList(medication.times.orEmpty().filterNotNull().map { seconds ->
            val time = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, (seconds / 3600).toInt()); set(Calendar.MINUTE, (seconds % 3600 / 60).toInt()) }
            SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(time.time)
        })
        // A day is selected when the plan's days contain its apiId; buildWeekDays then fits that
        // list to the loaded start and end dates.
        model.weekDays.value = ArrayList(model.buildWeekDays(
            model.startDate.value?.timeInMillis, model.endDate.value?.timeInMillis,
            model.defaultWeekDays().map { it.copy(isSelected = medication.days?.contains(it.apiId) == true) }
        ))
        // Medicine types are requested only here, after the fields are filled and only on the
        // first load.
        model.loadMedicineTypes()
    }
    LaunchedEffect(Unit) { model.firstPageFlow.collect { showFirstError(it) } }
    LaunchedEffect(Unit) { model.secondPageFlow.collect { showSecondError(it) } }
    // Both flows share one handler. editFlow is collected in a child coroutine because collect
    // suspends while its flow is active, so a second collect written after it would not start.
    LaunchedEffect(Unit) {
        // onDone hands the result back and closes the screen.
        val handle = MedicationEditResultHandler6(model, onDone)
        launch { model.editFlow.collect { handle(it) } }
        model.deleteFlow.collect { handle(it) }
    }
    // Null or empty text gives no supporting text; otherwise the message is shown in red.
    fun error(text: String?): (@Composable () -> Unit)? = text?.takeIf { it.isNotEmpty() }?.let { { Text(it, color = ErrorColor) } }

    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        AnimatedVisibility(loading == true) { LinearProgressIndicator(Modifier.fillMaxWidth()) }
        OutlinedTextField(name ?: "", { model.name.value = it }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.medication_name)) }, supportingText = error(nameError))
        OutlinedTextField(dose ?: "", { model.dose.value = it }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.medication_dose)) }, supportingText = error(doseError))
        // Only digits are stored, so "1.5" becomes "15".
        OutlinedTextField(quantity ?: "", { model.quantity.value = it.filter(Char::isDigit) }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.medication_quantity)) }, supportingText = error(quantityError))
        OutlinedTextField(notes ?: "", { model.notes.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.medication_notes)) })
        Row {
            TextButton(onClick = { handler.navigateBack() }) { Text(stringResource(R.string.medication_cancel_663), color = PrimaryColor) }
            // Delete and Save pass medication?.id as it is, which is null when no plan was given.
            TextButton(onClick = { model.deleteMedication(medication?.id, medication) }) { Text(stringResource(R.string.medication_delete), color = PrimaryColor) }
            TextButton(onClick = { model.editMedication(medication?.id) }) { Text(stringResource(R.string.medication_save_53e), color = PrimaryColor) }
        }
    }
}
