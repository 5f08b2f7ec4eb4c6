/*
 * Holds composable lambdas as object-level vals, so a screen passes the same lambda instances on
 * every recomposition instead of creating new ones. They cover the add button icon, an empty-state
 * item and a full-width loading item. The three lazy-list lambdas use LazyItemScope as their
 * receiver, so they can only run as items inside a lazy list.
 */
package com.solreren.healthvault.sleep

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
import com.solreren.theme.IconTintColor
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.NoDataAvailable

object SleepJournalScreenSingletons {

    /**
     * The icon gets its tint from the shared IconTintColor theme value.
     */
    val addIconLambda : (@Composable () -> Unit) =
        {
            Icon(
                Icons.Filled.Add,
                contentDescription = "Add",
                tint = IconTintColor
            )
        }

    /**
     * This lambda and noDataItemLambda produce the same layout, so a change meant for both must be
     * made in both.
     */
    val noDataLambda : (@Composable LazyItemScope.() -> Unit) =
        {
            Column(
                Modifier
                    .padding(top = 160.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NoDataAvailable(5, null)
            }
        }

    /**
     * fillParentMaxWidth comes from LazyItemScope, so the bar is centred across the list's full
     * width.
     */
    val progressBarLambda : (@Composable LazyItemScope.() -> Unit) =
        {
            Column(
                Modifier.fillParentMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CustomLinearProgressBar()
            }
        }

    val noDataItemLambda : (@Composable LazyItemScope.() -> Unit) =
        {
            Column(
                Modifier.padding(top = 160.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NoDataAvailable(5, null)
            }
        }
}
