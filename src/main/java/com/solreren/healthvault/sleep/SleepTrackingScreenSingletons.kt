/*
 * Holds the done icon composable as one object-level lambda, so every use on the sleep tracking
 * screen shares the same instance across recompositions.
 */
package com.solreren.healthvault.sleep

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SleepTrackingScreenSingletons {

    /**
     * The icon is drawn at a fixed 18dp with its default tint.
     */
    val doneIconLambda : (@Composable () -> Unit) =
        {
            Icon(
                Icons.Filled.Done,
                contentDescription = "Done icon",
                modifier = Modifier
                    .size(18.dp)
            )
        }
}
