/*
 * Supplies three reusable composable lambdas, each created once as a property of an object and
 * forwarding to a private builder function. Two take a LazyItemScope receiver, so they can be
 * passed directly as lazy-list item content: one shows a progress bar, the other an empty-data
 * message. The third draws the filled Add icon for use wherever an icon slot is expected.
 */
package com.solreren.insulin.uicompose.glucoseviewall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.NoDataAvailable

object ComposableSingletonsGlucoseViewAllScreenKt {
    /**
     * Object properties are initialised once, so every read returns the same lambda instance
     * rather than a new one on each recomposition.
     */
    val addIconContent: @Composable () -> Unit = { buildAddIcon() }
    val progressItemContent: @Composable LazyItemScope.() -> Unit = { buildProgressItem() }
    val noDataItemContent: @Composable LazyItemScope.() -> Unit = { buildNoDataItem() }

    @Composable
    private fun buildNoDataItem() {
        // The 160.dp top padding pushes the empty-data message down from the top of its list item,
        // and the column centres it horizontally.
        Column(
            modifier = Modifier.padding(top = 160.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment =
                Alignment.CenterHorizontally,
        ) {
            NoDataAvailable(
                5,
                null,
                false,
            )
        }
    }

    @Composable
    private fun buildAddIcon() {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "Add",
        )
    }

    @Composable
    private fun buildProgressItem() {
        CustomLinearProgressBar()
    }
}
