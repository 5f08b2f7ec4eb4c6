/*
 * Maps status updates of a medication edit onto the screen by matching a DataResult carried by
 * UiEvent.Success against the DataResult LOADING, SUCCESS and FAILURE constants. Loading sets the
 * view model's loading flag. Success toasts any message found in the data and calls onClose.
 * Failure clears the flag, posts a new DataResult<Any> to editResultLiveData and toasts an error.
 * Any other status also clears the flag, and other events do nothing.
 */
package com.soldara.patient.medication.ui.screen

import com.soldara.patient.R
import com.soldara.patient.medication.viewmodel.MedicationEditViewModel
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage

internal class MedicationEditResultHandler6(
    private val viewModel: MedicationEditViewModel,
    private val onClose: () -> Unit
) {
    suspend operator fun invoke(event: UiEvent) {
        when(event) {
            is UiEvent.Success -> {
                // If params is not a DataResult, the cast yields null and the match ends in the
                // else branch.
                val result = event.params as? DataResult<*>
                // status codes: 102 loading, 100 success, 101 error
                when(result?.status) {
                    DataResult.LOADING -> viewModel.loading.value = true
                    // Success leaves the loading flag as it is before closing.
                    DataResult.SUCCESS -> {
                        (result.data as ErrorMessage?)?.message?.let { showToastMessage(it) }
                        onClose()
                    }

                    DataResult.FAILURE -> {
                        viewModel.loading.value = false
                        viewModel.editResultLiveData.postValue(DataResult<Any>())

                        // 4000 shows the generic message; otherwise the server message, or the
                        // generic message when it is null or empty.
                        when (result.httpStatus) {
                            DataResult.ERROR_IO_EXCEPTION -> {
                                showToastFromResource(R.string.SOME_ERROR_OCCURRED_PLEASE_TRY_LATER)
                            }

                            else -> {
                                val errorMsg = result.errorMessage?.message
                                if(!errorMsg.isNullOrEmpty()) showToastMessage(errorMsg)
                                else showToastFromResource(R.string.SOME_ERROR_OCCURRED_PLEASE_TRY_LATER)
                            }

                        }
                    }
                    else -> viewModel.loading.value = false
                }
            }
            else -> Unit
        }
    }
}
