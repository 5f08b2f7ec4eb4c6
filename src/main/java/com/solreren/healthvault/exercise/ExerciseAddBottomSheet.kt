package com.solreren.healthvault.exercise

import androidx.compose.runtime.State
import com.solreren.base.ui.event.UiEvent
import com.solreren.insulin.R
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.MessageResponse
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage

/**
 * Only UiEvent.Success is handled, and every other event is ignored.
 */
internal suspend fun handleExerciseEvent(
    event: UiEvent,
    onClose: () -> Unit,
    onRefresh: () -> Unit,
    result: State<Any?>
) {
    when (event) {
        is UiEvent.Success -> {
            // The generic type is unchecked, and the cast throws if params is not a DataResult.
            var res = event.params as DataResult<MessageResponse>
            when (res.status) {
                // Status 100 closes the sheet before refreshing, and status 101 refreshes first.
                // Status 102 does nothing, and any other status shows the generic error.
                100 -> {
                    showToastMessage("exercise saved successfully")
                    onClose()
                    onRefresh()
                }

                101 -> {
                    onRefresh()
                    onClose()
                    var dataRes = result.value as DataResult<*>?
                    if (dataRes != null) {
                        // The message comes from the result state, not from the event. No toast is
                        // shown when httpStatus is 4000 or the message is missing or empty.
                        if (dataRes.httpStatus != 4000) {
                            var dataRes =
                                result.value as DataResult<*>?
                            if (dataRes?.errorMessage?.message?.isNotEmpty() == true) {
                                var dataRes =
                                    result.value as DataResult<*>?
                                showToastMessage(
                                    dataRes?.errorMessage?.message!!
                                )
                            }
                        }
                    }
                }

                102 -> {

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
