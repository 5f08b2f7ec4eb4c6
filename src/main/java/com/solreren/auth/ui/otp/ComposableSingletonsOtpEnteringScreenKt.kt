/*
 * Holds one composable lambda for a button's Row content, stored as an object property so every
 * reference gets the same instance.
 */
package com.solreren.auth.ui.otp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.solreren.auth.R
import com.solreren.theme.ButtonTextColor

// Shared composable lambdas used by the OTP entering screen
internal object ComposableSingletonsOtpEnteringScreenKt {
    /**
     * Shows a string resource with the theme's ButtonTextColor, a fixed 16sp size and Material
     * titleMedium styling.
     */
    val buttonContent: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.T0), color = ButtonTextColor,
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.titleMedium)
        }
}
