package com.solreren.insulin.uicompose

import androidx.compose.runtime.MutableState
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel

internal suspend fun handlePrescriptionEvent(it: UiEvent, isSessionAlive: MutableState<Boolean>) {
  if (it is UiEvent.Success) {
    var result: DataResult<InsulinPrescriptionModel> =
        it.params as DataResult<InsulinPrescriptionModel>
    // Only a Success with status 100 updates the flag; any other event or status leaves it
    // unchanged.
    if (result.status == 100) {
      isSessionAlive.value = result.data != null && result.data?.isEnabled == true
    }
  }
}
