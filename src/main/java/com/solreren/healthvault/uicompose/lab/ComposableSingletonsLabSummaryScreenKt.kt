/*
 * Holds one stored composable lambda that draws the filled Add icon tinted with addIconTint, so
 * screens can pass that single instance into icon slots.
 */
package com.solreren.healthvault.uicompose.lab

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solreren.healthvault.R
import com.solreren.theme.addIconTint

internal object ComposableSingletonsLabSummaryScreenKt {
    @JvmField
    val addIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(R.string.add_icon_description),
            tint = addIconTint
        )
    }
}
