/*
 * Provides two lazy-list item lambdas held as object vals, so each is one shared instance: a
 * full-width progress bar item and a full-width divider with space below it.
 */
package com.solreren.healthvault.uicompose.abnormality

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.CustomLinearProgressBar

object ComposableSingletonsAbnormalitySummaryReportComposeKt {
    val progressBarItem: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            CustomLinearProgressBar()
        }
    }

    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth()) {
            // The 8 dp bottom padding on the Box separates the divider from the next item.
            customDivider()
        }
    }
}
