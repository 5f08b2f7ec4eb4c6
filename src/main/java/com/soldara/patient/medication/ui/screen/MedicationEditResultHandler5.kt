/*
 * Turns the status updates of a medication edit into screen effects. A UiEvent.Success holding a
 * DataResult is matched on its status, setting the view model's loading flag, toasting messages
 * and, on success, calling onClose. On failure it also posts a new, argument-less DataResult to
 * editResult. Other events are ignored.
 */
package com.soldara.patient.medication.ui.screen

import com.soldara.patient.R
import com.soldara.patient.medication.viewmodel.MedicationEditViewModel
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage

private class MedicationEditResultHandler5(
    private val viewModel: MedicationEditViewModel,
    private val onClose: () -> Unit
) {
    suspend operator fun invoke(event: UiEvent) {
        when(event) {
            is UiEvent.Success<*> -> {
                // Params that are not a DataResult cast to null, so the status match takes the
                // last branch and only clears loading.
                val result = event.params as? DataResult<*>
                // status codes: 102 loading, 100 success, 101 error
                when(result?.status) {
                    102 -> viewModel.loading.value = true
                    100 -> {
                        (result.data as ErrorMessage?)?.message?.showToastMessage()
                        onClose()
                    }

                    101 -> {
                        viewModel.loading.value = false
                        viewModel.editResult.postValue(DataResult())

                        // An httpStatus of 4000 always shows the generic resource string, even
                        // when the server sent its own message.
                        when (result.httpStatus) {
                            4000 -> {
                                R.string.SOME_ERROR_OCCURRED_PLEASE_TRY_LATER.showToastFromResource()
                            }

                            else -> {
                                val errorMsg = result.errorMessage?.message
                                if(!errorMsg.isNullOrEmpty()) errorMsg.showToastMessage()
                                else R.string.SOME_ERROR_OCCURRED_PLEASE_TRY_LATER.showToastFromResource()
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
