package com.soldara.patient.medication.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldara.patient.medication.model.RangeType
import com.soldara.patient.medication.viewmodel.MedicationEditViewModel
import com.solreren.base.model.AddMedication
import com.solreren.base.util.parseToCalendar
import com.solreren.theme.PrimaryColor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Edits or deletes one plan; onDone runs once the server has taken the change, then the screen closes. */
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
    val editResult by model.editResultLiveData.observeAsState()
    val deleteResult by model.deleteResultLiveData.observeAsState()

    LaunchedEffect(medication) {
        if (medication == null || model.name.value != null) return@LaunchedEffect
        // The plan's fields, in the form the view model sends back (see editMedication).
        model.name.value = medication.name
        model.dose.value = medication.unit
        model.unit.value = medication.type
        model.quantity.value = medication.dose
        model.notes.value = medication.description
        model.range.value = RangeType(medication.range, medication.range)
        model.startDate.value = medication.startDate.parseToCalendar()
        model.endDate.value = medication.endDate.parseToCalendar()
        model.times.value = ArrayList(medication.times.orEmpty().filterNotNull().map { seconds ->
            val time = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, (seconds / 3600).toInt()); set(Calendar.MINUTE, (seconds % 3600 / 60).toInt()) }
            SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(time.time)
        })
        model.weekDays.value = ArrayList(model.buildWeekDays(
            model.startDate.value?.timeInMillis, model.endDate.value?.timeInMillis,
            model.defaultWeekDays().map { it.copy(isSelected = medication.days?.contains(it.apiId) == true) }
        ))
        model.loadMedicineTypes()
    }
    LaunchedEffect(editResult, deleteResult) {
        if (editResult?.status == 100 || deleteResult?.status == 100) {
            onDone()
            handler.navigateBack()
        }
    }

    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        OutlinedTextField(name ?: "", { model.name.value = it }, Modifier.fillMaxWidth(), label = { Text("Name") })
        OutlinedTextField(dose ?: "", { model.dose.value = it }, Modifier.fillMaxWidth(), label = { Text("Dose") })
        OutlinedTextField(quantity ?: "", { model.quantity.value = it }, Modifier.fillMaxWidth(), label = { Text("Quantity") })
        OutlinedTextField(notes ?: "", { model.notes.value = it }, Modifier.fillMaxWidth(), label = { Text("Notes") })
        Row {
            TextButton(onClick = { handler.navigateBack() }) { Text("Cancel", color = PrimaryColor) }
            TextButton(onClick = { model.deleteMedication(medication?.id, medication) }) { Text("Delete", color = PrimaryColor) }
            TextButton(onClick = { model.editMedication(medication?.id) }) { Text("Save", color = PrimaryColor) }
        }
    }
}
