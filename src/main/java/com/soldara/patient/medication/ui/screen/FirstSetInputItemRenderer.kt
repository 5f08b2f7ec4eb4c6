/*
 * Draws one entry of a string list as a rounded, bordered box whose clickable text makes that
 * entry the selection. The renderer holds the item list, the shared selection state, the view
 * model and the dropdown flag, so one click writes to all three of its outputs.
 */
package com.soldara.patient.medication.ui.screen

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
import com.soldara.patient.medication.viewmodel.MedicationEditViewModel
import com.solreren.theme.ItemAccentColor
import com.solreren.theme.ItemBackgroundColor
import com.solreren.theme.ui.kit.textRobotoRegular14

/**
 * Per-item renderer for the items() content lambda.
 */
internal class FirstSetInputItemRenderer(
    private val items: List<String>,
    private val selectedValue: MutableState<String>,
    private val model: MedicationEditViewModel,
    private val dropdownFlag: MutableState<Boolean>
) {
    /**
     * A click takes the item's text and closes the dropdown.
     */
    @Composable
    fun renderItem(lazyListScope: LazyItemScope, i: Int) {
        // Indexes the list directly, so i must be within items; an index past the end throws.
        val s = items[i]
    // The background and the border use the same 12 dp rounded shape so that the fill and the
    // outline line up.
    Box(
        modifier = Modifier
            .padding(start = 8.dp, bottom = 4.dp)
            .background(ItemBackgroundColor, shape = RoundedCornerShape(12.dp))
            .border(1.dp, ItemAccentColor, shape = RoundedCornerShape(12.dp)), contentAlignment = Alignment.Center
    ) {
        // The text fills the box width, so the clickable area covers the whole entry and not just
        // the glyphs.
        textRobotoRegular14(
            s,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 3.dp)
                .clickable {
                    // Updating local Compose state first makes the shown selection recompose at
                    // once.
                    selectedValue.value = s
                    // postValue passes the same text to the view model's LiveData, which delivers
                    // it to observers later on the main thread.
                    model.firstSetInput.postValue(s)
                    setDropdownFlag(dropdownFlag, false)
                },
            color = ItemAccentColor
        )
    }
    }
}
