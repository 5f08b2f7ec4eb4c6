/*
 * Supplies two composable lambdas for lazy-list items that show an empty-data message, each stored
 * once as an object property and forwarding to a private builder. One wraps the message in a
 * top-aligned, horizontally centred Column. The other places it in a centred Box.
 */
package com.solreren.insulin.uicompose.patientupdatelist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solreren.theme.ui.kit.NoDataAvailable

object ComposableSingletonsPatientUpdateListScreenKt {
    val columnEmptyItemContent: @Composable LazyItemScope.() -> Unit = { buildColumnEmptyItem() }
    val boxEmptyItemContent: @Composable LazyItemScope.() -> Unit = { buildBoxEmptyItem() }

    @Composable
    private fun buildColumnEmptyItem() {
        Column(
            modifier = Modifier.padding(top = 160.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment =
                Alignment.CenterHorizontally,
        ) {
            NoDataAvailable(5, null, false)
        }
    }

    @Composable
    private fun buildBoxEmptyItem() {
        // Unlike the column variant, this omits the third argument to NoDataAvailable and passes 3
        // instead of 5 as the first one.
        Box(
            modifier = Modifier.padding(top = 160.dp),
            contentAlignment = Alignment.Center,
        ) {
            NoDataAvailable(3, null)
        }
    }
}
