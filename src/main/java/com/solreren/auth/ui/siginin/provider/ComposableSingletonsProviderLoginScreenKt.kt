/*
 * Holds one composable lambda for a button's RowScope content. It draws the shared auth button
 * label with 24 dp horizontal and 4 dp vertical padding, at 14 sp in the bodyMedium style.
 */
package com.solreren.auth.ui.siginin.provider

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solreren.auth.R

/**
 * It is a single object, so every screen that uses buttonLabel shares the same lambda instance.
 */
object ComposableSingletonsProviderLoginScreenKt {
    // Label shown inside the button of the provider login screen
    val buttonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.auth_button_label),
            modifier = Modifier.padding(24.dp, 4.dp),
            fontSize = 14.sp,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
