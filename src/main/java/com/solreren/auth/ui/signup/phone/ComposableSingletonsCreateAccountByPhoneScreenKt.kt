/*
 * Holds one composable lambda for a button's RowScope content. It draws the shared auth button
 * label with 18 dp horizontal and 4 dp vertical padding, at 16 sp in the bodyLarge style.
 */
package com.solreren.auth.ui.signup.phone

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
 * The text matches the provider login label, but this one is larger and has less side padding.
 */
object ComposableSingletonsCreateAccountByPhoneScreenKt {
    // Label shown inside the button of the create-account-by-phone screen
    val buttonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.auth_button_label),
            modifier = Modifier.padding(18.dp, 4.dp),
            fontSize = 16.sp,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
