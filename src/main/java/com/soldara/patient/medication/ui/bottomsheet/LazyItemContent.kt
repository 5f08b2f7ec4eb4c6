/*
 * Draws one tappable dropdown option for a lazy list as a rounded, outlined box. A tap writes the
 * option to the shared selected-text state, posts it to the view model's strength value, and then
 * calls setMenuExpanded(false) on the shared expanded state, which the caller also holds.
 */
package com.soldara.patient.medication.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldara.patient.medication.viewmodel.AddMedicationViewModel
import com.solreren.theme.optionAccent
import com.solreren.theme.optionBackground
import com.solreren.theme.ui.kit.textRobotoRegular14

/**
 * Builds one dropdown row per option; tapping a row picks its option and closes the menu.
 */
class LazyColumnContentFactory(
    private val items: List<String>,
    private val selectedText: MutableState<String>,
    private val model: AddMedicationViewModel,
    private val expanded: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index must be in 0 until items.size, or the lookup throws IndexOutOfBoundsException.
        val option = items[index]
        // Padding comes before background and border, so the start and bottom gaps stay outside
        // the drawn box.
        Box(
            modifier = Modifier
                .padding(start = 8.dp, bottom = 4.dp)
                .background(
                    color = optionBackground(),
                    shape = RoundedCornerShape(12.dp)
                )
                .border(
                    width = 1.dp,
                    color = optionAccent(),
                    shape = RoundedCornerShape(12.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The text fills the width, so the whole row inside the border responds to taps, not
            // only the glyphs.
            textRobotoRegular14(
                text = option,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 3.dp)
                    .clickable {
                        // The local state changes at once, while postValue hands the strength to
                        // the model asynchronously.
                        selectedText.value = option
                        model.strength.postValue(option)
                        expanded.setMenuExpanded(false)
                    },
                color = optionAccent()
            )
        }
    }
}
