/*
 * Holds a RowScope-only composable that renders the upper-case open-settings label as medium 14
 * text in the theme's button text color.
 */
package com.soldara.patient.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solreren.theme.buttonTextColor

@Composable
private fun RowScope.composeElevatedButtonText() {
    com.solreren.theme.ui.kit.textRobotoMedium14(
        stringResource(com.soldara.patient.R.string.open_settings_caps),
        color = buttonTextColor()
    )
}
