/*
 * Renders an observable list of strings as wrapping chips, each with a close icon that reports its
 * chip to a callback. ChipGroupWithCloseButton places the chips in a padded FlowRow. ChipList
 * builds one TimeChip per entry with a remembered removal lambda. TimeChip and TimeChipContent
 * draw the surface, the label and the clickable icon. Nothing here edits the list, so a chip
 * disappears only if onChipRemoved changes it.
 */
package com.soldara.patient.medication.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solreren.theme.chipBackground
import com.solreren.theme.chipSurface
import com.solreren.theme.chipText
import com.solreren.theme.ui.kit.textRobotoRegular14

@Composable
fun ChipGroupWithCloseButton(
    chips: SnapshotStateList<String>, onChipRemoved: (String) -> Unit
) {
    Column(Modifier.padding(start = 16.dp, end = 16.dp)) {
        // When a line runs out of width, FlowRow moves the next chips to a new line, and chips on
        // the same line sit 12 dp apart.
        FlowRow(
           horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            this.ChipList(chips, onChipRemoved)
        }
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
private fun FlowRowScope.ChipList(
    chips: SnapshotStateList<String>,
    onChipRemoved: (String) -> Unit
) {
    // Reading the SnapshotStateList during composition subscribes to it, so adding or removing
    // entries recomposes the chip row.
    chips.forEach { chip ->
        // Define a mutable state variable to track the visibility of the current chip
        val visible = remember { mutableStateOf(true) }

        // The lambda is keyed on both the callback and the chip, so it is rebuilt when either one
        // changes. It ignores its argument and always reports the captured chip.
        val onRemove: (String) -> Unit = remember(onChipRemoved, chip) {
            { it: String ->
                onChipRemoved(chip)
                visible.value = false
            }
        }
        TimeChip(
            text = chip,
            onRemove = onRemove
        )
    }
}

@Composable
fun TimeChip(
    text: String,
    onRemove: (String) -> Unit
) {
    Surface(
        shape = MaterialTheme.shapes.small,
        color = chipSurface(),
        modifier = Modifier.padding(vertical = 4.dp)
    ) {
        TimeChipContent(text, onRemove)
    }
}

@Composable
private fun TimeChipContent(
    text: String,
    onRemove: (String) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
    ) {
        textRobotoRegular14(
            text = text,
            modifier = Modifier.padding(top = 6.dp,end = 8.dp, bottom = 6.dp),
            color = chipText()
        )


        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .background(
                    chipBackground(),
                    shape = RoundedCornerShape(50.dp)
                )
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Remove $text",
                modifier = Modifier
                    .size(16.dp)
                    .clickable { onRemove(text) },
                tint = chipText()
            )
        }
    }
}
