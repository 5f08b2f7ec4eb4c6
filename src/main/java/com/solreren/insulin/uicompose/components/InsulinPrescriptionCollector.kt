/*
 * Handles the UI events from a prescription request. On success it stores the prescription model.
 * If insulinListState holds a non-empty list, it copies that list into insulinRbsState and sends
 * each non-null entry to viewModel.updateSchedule. Errors that carry a message show a short toast,
 * and loading is ignored.
 */
package com.solreren.insulin.uicompose.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.solreren.base.ui.event.UiEvent
import com.solreren.insulin.viewmodel.InsulinRbsPatientPrescriptionViewModel
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel
import com.solreren.repository.patient.model.insulin.InsulinRbsModel

internal class InsulinPrescriptionCollector(
    private val insulinRbsState: MutableState<List<InsulinRbsModel?>>,
    private val context: Context,
    private val prescriptionModelState: MutableState<InsulinPrescriptionModel?>,
    private val insulinListState: State<List<InsulinRbsModel?>?>,
    private val viewModel: InsulinRbsPatientPrescriptionViewModel,
    private val dosageFlagState: MutableState<Boolean>,
) : suspend (UiEvent) -> Unit {

    override suspend fun invoke(event: UiEvent) {
        when (event) {
            is UiEvent.Loading -> Unit
            is UiEvent.Success<*> -> {
                // The generic type is erased, so this cast only checks that params is a
                // DataResult.
                val result = event.params as DataResult<InsulinPrescriptionModel>
                // If data is null, !! throws here, before the list or the flag is touched.
                setPrescriptionModelState(prescriptionModelState, result.data!!)

                // A null or empty list leaves insulinRbsState and the schedules unchanged.
                getInsulinList(insulinListState)?.takeIf { it.isNotEmpty() }?.let { insulinList ->
                    insulinRbsState.value = insulinList
                    insulinList.forEach { insulin ->
                        insulin?.let { viewModel.updateSchedule(insulin) }
                    }
                }
                // The flag is set true whether or not the list was copied.
                setDosageFlag(dosageFlagState, true)
            }
            is UiEvent.Error -> event.message?.let { message ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
