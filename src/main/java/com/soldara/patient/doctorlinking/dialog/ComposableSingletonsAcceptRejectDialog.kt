/*
 * Supplies four fixed button-label slots for a two-button dialog, each a RowScope lambda that
 * draws one string resource as medium 14 text. A caller passes a field as button content, and the
 * private renderer behind it reads the string and color when it composes. The plain pair shows
 * confirm and reject, and the alt pair shows reject and accept, each in the color its renderer
 * sets.
 */
package com.soldara.patient.doctorlinking.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.soldara.patient.R
import com.solreren.theme.primaryTextColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.ui.kit.textRobotoMedium14

internal object ComposableSingletonsAcceptRejectDialog {

    /**
     * The field is built once with the object and exposed as a static field, so every caller gets
     * the same lambda instance.
     */
    @JvmField
    val outlinedButtonText: @Composable() (RowScope.() -> Unit) = { renderOutlinedButtonText() }

    @JvmField
    val buttonText: @Composable() (RowScope.() -> Unit) = { renderButtonText() }

    @JvmField
    val outlinedButtonAltText: @Composable() (RowScope.() -> Unit) =
        { renderOutlinedButtonAltText() }

    @JvmField
    val buttonAltText: @Composable() (RowScope.() -> Unit) = { renderButtonAltText() }

    @Composable
    private fun RowScope.renderButtonText() {
        textRobotoMedium14(
            stringResource(
                R.string.confirm
            ),
            color = Color.Black,
        )
    }

    @Composable
    private fun RowScope.renderOutlinedButtonText() {
        textRobotoMedium14(
            stringResource(
                R.string.reject
            ),
            color = primaryTextColor(),
        )
    }

    @Composable
    private fun RowScope.renderButtonAltText() {
        textRobotoMedium14(
            stringResource(
                R.string.reject
            ),
            color = Color.Black,
        )
    }

    @Composable
    private fun RowScope.renderOutlinedButtonAltText() {
        textRobotoMedium14(
            stringResource(
                R.string.accept
            ),
            color = secondaryTextColor(),
        )
    }
}
