/*
 * Provides two composable slots for the mood-tracking bottom sheet: one draws nothing, and the
 * other draws an 18 dp Done check-mark icon.
 */
package com.solreren.healthvault.mood.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Emits no UI, so it can fill a composable parameter and leave the area blank.
 */
val emptyContent: @Composable () -> Unit = {}

val doneIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Done,
        contentDescription = "Done icon",
        modifier = Modifier.size(18.dp)
    )
}
