/*
 * Bundles what a lazy list needs to draw one vitals row. renderItem takes the row's vitals entry
 * from items at the given index. The full list and its size come from vitalsState and are passed
 * along with the edit-sheet and selected-entry states to renderVitalListItem.
 */
package com.solreren.healthvault.uicompose.vitals.insight

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.solreren.repository.patient.model.Vitals

// Helper function to render each item
class VitalsItemContent(
    private val items: List<Vitals>,
    private val expandedState: MutableState<Boolean>,
    private val dialogState: MutableState<Vitals?>,
    private val vitalsState: State<List<Vitals>>
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
       // The index must be within items, or items[index] throws.
       renderVitalListItem(
           idx = index,
           vitalsItem = items[index],
           position = getVitalsList(vitalsState)!!.size,
           lastVitalListLiveData = getVitalsList(vitalsState)!!,
           showEditEntryBottomSheet = expandedState,
           vitalItemSelected = dialogState
       )
    }

}
