/*
 * Provides three text slots for the doctor details dialog, each drawing one string resource in the
 * accent color at 14sp bold. Each public field holds a lambda that calls a private renderer. The
 * renderers differ only in the resource id: contact, experience and reject.
 */
package com.soldara.patient.doctorlinking.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.soldara.patient.R
import com.solreren.theme.accentTextColor

internal object ComposableSingletonsDoctorDetailsDialog {
    /**
     * Because the field sits in an object, the lambda is built once and the same instance is
     * reused wherever it is passed.
     */
    @JvmField
    val firstDetailsText: @Composable() (RowScope.() -> Unit) = { renderFirstDetailsText() }

    @JvmField
    val secondDetailsText: @Composable() (RowScope.() -> Unit) = { renderSecondDetailsText() }

    @JvmField
    val thirdDetailsText: @Composable() (RowScope.() -> Unit) = { renderThirdDetailsText() }

    @Composable
    private fun RowScope.renderFirstDetailsText() {
        // The explicit fontSize, fontWeight and lineHeight take precedence over the same
        // attributes in labelLarge, so the style supplies only the attributes not given here.
        Text(
            text = stringResource(R.string.contact),
            color = accentTextColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 14.sp,
            style = MaterialTheme.typography.labelLarge
        )
    }

    @Composable
    private fun RowScope.renderSecondDetailsText() {
        Text(
            text = stringResource(R.string.experience),
            color = accentTextColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 14.sp,
            style = MaterialTheme.typography.labelLarge
        )
    }

    @Composable
    private fun RowScope.renderThirdDetailsText() {
        Text(
            text = stringResource(R.string.reject),
            color = accentTextColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 14.sp,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
