/*
 * Handles a UI event after an insulin entry is submitted: only Success events are acted on, and
 * their params are cast to a DataResult whose status picks the branch. Success refreshes the
 * widget if an updater exists, clears the saving flag, calls onDone and reports true. Failure and
 * unknown statuses set saving to true and may show a toast.
 */
package com.solreren.insulin.fragments.patientupdatelist

import androidx.compose.runtime.State
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.GlucoseDayWidgetUpdater
import com.solreren.insulin.R
import com.solreren.insulin.viewmodel.InsulinUnifiedInputViewModel
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage

class InsulinInputScreenUiEventHandler(
    private val updater: GlucoseDayWidgetUpdater?,
    private val model: InsulinUnifiedInputViewModel,
    private val onDone: () -> Unit,
    private val source: String,
    private val onResult: (Boolean) -> Unit,
    private val dataResult: State<DataResult<*>?>,
) {

    suspend operator fun invoke(event: UiEvent) {
        if (event is UiEvent.Success) {
            // The cast throws when params is null or not a DataResult.
            val data = event.params as DataResult<*>
            // 100: saved, 101: failed (server message shown), 102: nothing to do, else generic error
            when (data.status) {
                DataResult.SUCCESS -> {
                    updater?.updateWidget()
                    model.saving.postValue(false)
                    onDone()
                    if(source == "glucose_widget") {
                        logWidgetSave()
                    }
                    onResult(true)
                }

                DataResult.FAILURE -> {
                    model.saving.postValue(true)
                    onDone()
                    // Failure details are read from the dataResult state rather than from the
                    // event. An IO-exception status ends here with no toast, and an empty message
                    // shows nothing.
                    if(dataResult.value?.httpStatus == DataResult.ERROR_IO_EXCEPTION){
                        return
                    }else if(!dataResult.value?.errorMessage?.message.isNullOrEmpty()) {
                        showToastMessage(dataResult.value?.errorMessage?.message!!)
                    }
                }

                // Loading changes nothing and does not call onDone.
                DataResult.LOADING -> {

                }
                else -> {
                    model.saving.postValue(true)
                    showToastFromResource(R.string.generic_error)
                }
            }
        }
    }

    /**
     * A reading saved from the widget entry is counted apart from those saved in the app.
     */
    private fun logWidgetSave() {
        AnalyticUtil().trackEvent("insulin_intake", mapOf("source" to source))
    }
}
