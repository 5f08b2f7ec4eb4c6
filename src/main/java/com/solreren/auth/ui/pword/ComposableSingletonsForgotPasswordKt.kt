/*
 * Holds one composable lambda for a button's Row content, kept as an object property so each
 * reference shares one instance.
 */
package com.solreren.auth.ui.pword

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
import com.solreren.theme.ButtonTextColor

// Shared composable lambdas used by the forgot password screen
internal object ComposableSingletonsForgotPasswordKt {
    /**
     * Shows a string resource in ButtonTextColor at 16sp with titleMedium styling; 18dp horizontal
     * and 4dp vertical padding add space inside the button.
     */
    val buttonContent: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.n),modifier = Modifier.padding(horizontal = 18.dp, vertical = 4.dp), color = ButtonTextColor, fontSize = 16.sp, style = MaterialTheme.typography.titleMedium)
        }
}
