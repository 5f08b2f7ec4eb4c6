/*
 * Renders one row of a lazy list of insulin entries and writes the row's edits back into shared
 * state. itemContent reads the row's model from items and caches a model per index in modelCache.
 * It passes both models to insulinDosageInputItem along with callbacks. Each callback writes a
 * dose, insulin or status into insulinRbsListState and then hands that entry to
 * viewModel.updateSchedule. A remembered per-row flag is set by the dosage and prescribe callbacks
 * and is read back as isDialogOpen.
 */
package com.solreren.insulin.uicompose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.solreren.insulin.viewmodel.InsulinRbsPatientPrescriptionViewModel
import com.solreren.repository.patient.model.insulin.InsulinRbsModel
import com.solreren.repository.patient.model.insulin.InsulinType

class InsulinItemContent(
    private val items: List<InsulinRbsModel?>,
    private val modelCache: MutableMap<Int, InsulinRbsModel?>,
    private val insulinTypes: List<InsulinType>,
    private val insulinRbsListState: MutableState<List<InsulinRbsModel?>>,
    private val viewModel: InsulinRbsPatientPrescriptionViewModel,
    private val dosageFlagState: MutableState<Boolean>,
) {

    @Composable
    fun itemContent(scope: LazyItemScope, index: Int) {
        val model = items[index]
        // getOrPut keeps the first model stored for an index, so later recompositions pass that
        // model as model while value gets the current one; a stored null is treated as absent and
        // replaced.
        val cachedModel = modelCache.getOrPut(index) {
            model
        }
        // Because the flag is remembered, it survives recomposition of the row but starts false
        // each time the row enters composition.
        val dialogFlagState = remember { mutableStateOf(false) }
        val dialogFlagValue = isDialogFlagSet(dialogFlagState)
        insulinDosageInputItem(
            value = model,
            insulinList = insulinTypes,
            model = cachedModel,
            onDosageChanged = { dosage: String?, itemIndex: Int ->
                if (dosage != "") {
                    // Text that is not a number, like a null dosage, leaves the dose null with the
                    // flag cleared.
                    insulinRbsListState.value[itemIndex]?.dose = dosage?.toDoubleOrNull()
                    setDosageFlagFromState(dialogFlagState, false)
                } else {
                    // An empty string clears the dose and passes true for the row flag, where any
                    // other text passes false.
                    insulinRbsListState.value[itemIndex]?.dose = null
                    setDosageFlagFromState(dialogFlagState, true)
                }
                insulinRbsListState.value[index]?.let { indexModel ->
                    viewModel.updateSchedule(indexModel)
                }
            },
            onInsulinSelected = { position: Int, selectedOption: InsulinType ->
                insulinRbsListState.value[position]?.insulin = selectedOption
                insulinRbsListState.value[position]?.let(viewModel::updateSchedule)
            },
            rbsIndex = index,
            onPrescribeChecked = { rowIndex: Int, isChecked: Boolean ->
                if (!isChecked) {
                    // Unchecking clears the dose and sets status 0 before the update, so the view
                    // model receives the row with no dose.
                    insulinRbsListState.value[rowIndex]?.dose = null
                    insulinRbsListState.value[rowIndex]?.status = 0
                    insulinRbsListState.value[rowIndex]?.let(viewModel::updateSchedule)
                } else {
                    // Checking sets status 1 on the entry at this row's index, then passes true
                    // for the row flag.
                    insulinRbsListState.value[index]?.status = 1
                    insulinRbsListState.value[index]?.let(viewModel::updateSchedule)
                    setDosageFlagFromState(dialogFlagState, true)
                }
            },
            isDialogOpen = dialogFlagValue,
            dialogFlagState = dosageFlagState,
        )
    }
}
