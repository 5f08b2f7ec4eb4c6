/*
 * Replaces the medicine list's contents with the list carried by a success event; error and
 * loading events leave it as it is.
 */
package com.soldara.patient.medication.ui.screen

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.soldara.patient.medication.model.MedicineType
import com.solreren.base.ui.event.UiEvent

internal suspend fun updateMedicineList(uiEvent: UiEvent, medicineList: SnapshotStateList<MedicineType>) {
    when (uiEvent) {
        is UiEvent.Success -> {
            // A params that is not an ArrayList casts to null, so the cleared list stays empty.
            val successList = uiEvent.params as? java.util.ArrayList<MedicineType>
            medicineList.clear()
            successList?.forEach { medicineList.add(it) }
        }
        is UiEvent.Error -> {}
        is UiEvent.Loading -> {}
    }
}
