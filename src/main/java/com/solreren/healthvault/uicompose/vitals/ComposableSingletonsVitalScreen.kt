/*
 * Draws the filled add icon with the localized add label as its content description and tinted in
 * the theme's icon colour, for use inside a button.
 */
package com.solreren.healthvault.uicompose.vitals

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solreren.healthvault.R
import com.solreren.theme.iconTintColor

/**
 * Content block for button.
 */
@Composable
internal fun addIcon() {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = stringResource(R.string.add),
        tint = iconTintColor
    )
}
