/*
 * Holds two reusable composable lambdas for an empty-state view: a grey message saying no data is
 * available and a grey add icon.
 */
package com.solreren.healthvault.uicompose.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.solreren.healthvault.R
import com.solreren.theme.textGrey

/**
 * Content shown when no data is available.
 */
internal object NoDataAvailableKt {
    /**
     * The text comes from a string resource, so it follows the device locale.
     */
    val noDataText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.no_data_available),
            color = textGrey(),
            fontSize = 14.sp,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * Uses the add string as its accessibility description, which matches what the icon shows.
     */
    val noDataIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(id = R.string.add),
            tint = textGrey()
        )
    }
}
