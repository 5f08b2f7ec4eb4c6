package com.soldara.patient.medication.ui.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ModalBottomSheet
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
import com.soldara.patient.medication.viewmodel.AddMedicationViewModel
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import java.util.Calendar

/**
 * Adds a plan: name, strength, quantity, type, and how often (every day at the chosen time, or as
 * needed) from today for a month; onSave runs once the server has the plan.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddMedicationBottomSheet(model: AddMedicationViewModel, onDismiss: () -> Unit, onSave: () -> Unit) {
    val name by model.name.observeAsState("")
    val strength by model.strength.observeAsState("")
    val quantity by model.quantity.observeAsState("")
    val types by model.medicineTypes.observeAsState()
    val type by model.dose.observeAsState()
    val range by model.range.observeAsState()
    val time by model.times.observeAsState()
    val enabled by model.saveButtonEnabled.observeAsState(true)
    // Observing the result is what starts the add request (a LiveData source runs while observed).
    model.addMedicationResult.observeAsState()

    LaunchedEffect(Unit) {
        if (model.medicineTypes.value == null) model.populateMedicineTypes()
        if (model.startDate.value == null) model.startDate.value = Calendar.getInstance()
        if (model.endDate.value == null) model.endDate.value = Calendar.getInstance().apply { add(Calendar.MONTH, 1) }
        model.saveFlow.collect { event ->
            if (event is UiEvent.Success && (event.params as? DataResult<*>)?.status == 100) onSave()
        }
    }

    ModalBottomSheet(onDismissRequest = onDismiss, dragHandle = ComposableSingletons.AddMedicationBottomSheetKt.dragHandle) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            OutlinedTextField(name ?: "", { model.name.value = it }, Modifier.fillMaxWidth(), label = { Text("Name") })
            OutlinedTextField(strength ?: "", { model.strength.value = it }, Modifier.fillMaxWidth(), label = { Text("Strength") })
            OutlinedTextField(quantity ?: "", { model.quantity.value = it }, Modifier.fillMaxWidth(), label = { Text("Quantity") })
            Row {
                types?.filterNotNull()?.forEach { t ->
                    FilterChip(type == t.medicineId, { model.dose.value = t.medicineId }, { Text(t.medicineName ?: "") }, Modifier.padding(end = 4.dp))
                }
            }
            Row {
                listOf("every-day" to "Every day", "as-needed" to "As needed").forEach { (id, label) ->
                    FilterChip(range?.rangeId == id, {
                        model.range.value = RangeType(id, label)
                        model.times.value = if (id == "every-day") listOf("08:00 AM") else null
                    }, { Text(label) }, Modifier.padding(end = 4.dp))
                }
            }
            time?.firstOrNull()?.let { Text(it, Modifier.padding(vertical = 4.dp)) }
            TextButton(onClick = {
                if (model.validateFirstPageInput() && model.validateSecondPageInput()) model.addMedication()
            }, enabled = enabled, content = ComposableSingletons.AddMedicationBottomSheetKt.confirmButtonText)
        }
    }
}
