/*
 * Handles an add-medication result, which arrives as a DataResult inside a success event. Its
 * status decides whether the model's loading flag is set or cleared, which toasts are shown, and
 * which callback runs. Non-success events return at once, and a success whose params are not a
 * DataResult falls through to clearing loading.
 */
package com.soldara.patient.medication.ui.bottomsheet

import com.soldara.patient.medication.viewmodel.AddMedicationViewModel
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage

internal suspend fun handleAddMedicationResult(
    event: UiEvent,
    model: AddMedicationViewModel,
    onDone: () -> Unit,
    onFailure: () -> Unit
) {
    if (event !is UiEvent.Success) return
    val result = event.params as? DataResult<*>
    when (result?.status) {
        DataResult.LOADING -> model.loading.value = true
        DataResult.SUCCESS -> {
            (result!!.data as ErrorMessage?)
                ?.message
                ?.let { showToastMessage(it) }
            onDone.invoke()
        }

        DataResult.FAILURE -> {
            model.loading.value = false
            // Uses postValue, so observers get the empty result later on the main thread, not
            // during this call.
            model.addMedicationResult.postValue(DataResult<Any>())
            if (result!!.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                showToastFromResource(2132018521)
            } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                showToastMessage(result.errorMessage?.message!!)
                // Only the branch with a server message calls onFailure. IO errors and failures
                // with no message show a resource toast and skip it.
                onFailure.invoke()
            } else {
                showToastFromResource(2132019060)
            }
        }

        else -> model.loading.value = false
    }
}
