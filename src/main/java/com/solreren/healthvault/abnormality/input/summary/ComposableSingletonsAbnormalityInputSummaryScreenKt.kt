/*
 * Holds six prebuilt composable lambdas for use as slot content on the abnormality input summary
 * screen. Each lambda calls a private composable that draws either one image or one line of text.
 * Images load a drawable with painterResource and take their accessibility description from a
 * string resource. Text goes through the theme kit's Roboto helpers, with a color from the theme.
 * Because the lambdas are vals of a singleton object, each is created once, and every caller gets
 * the same instance.
 */
package com.solreren.healthvault.abnormality.input.summary

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solreren.healthvault.R
import com.solreren.theme.itemLabelColor
import com.solreren.theme.outlinedButtonTextColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular16

object ComposableSingletonsAbnormalityInputSummaryScreenKt {

    /**
     * Takes a RowScope so it can fill a content slot that runs inside a row, for example an
     * outlined button's label.
     */
    val rowTextComposable: @Composable (RowScope) -> Unit =
        { composeOutlinedLabel(it) }

    val firstIconComposable: @Composable () -> Unit = { composeActionIcon() }

    val secondTextComposable: @Composable () -> Unit = { composeItemLabel() }

    val firstPictureComposable: @Composable () -> Unit = { composeItemIcon() }

    val firstTextComposable: @Composable () -> Unit = { composeSecondaryText() }

    val secondPictureComposable: @Composable () -> Unit = { composeSecondaryItemIcon() }

    @Composable
    private fun composeItemIcon() {
        Image(
            painter = painterResource(R.drawable.ic_summary_item),
            contentDescription =
                stringResource(R.string.summary_item_label)
        )
    }

    @Composable
    private fun composeActionIcon() {
        Image(
            painter = painterResource(R.drawable.ic_summary_action),
            contentDescription = stringResource(R.string.summary_action_description)
        )
    }

    @Composable
    private fun composeOutlinedLabel(it: RowScope) {
        textRobotoMedium14(
            text = stringResource(R.string.outlined_button_label),
            color = outlinedButtonTextColor()
        )
    }

    @Composable
    private fun composeSecondaryText() {
        // The color comes from a composable theme function, so it is read from the theme in effect
        // at the call site.
        textRobotoRegular16(
            text = stringResource(R.string.summary_secondary_text),
            color = secondaryTextColor()
        )
    }

    @Composable
    private fun composeItemLabel() {
        textRobotoRegular16(
            text = stringResource(R.string.summary_item_label),
            color = itemLabelColor()
        )
    }

    @Composable
    private fun composeSecondaryItemIcon() {
        // Uses the same content description string as the first item icon, so screen readers
        // announce both icons with the same words.
        Image(
            painter = painterResource(R.drawable.ic_summary_item_secondary),
            contentDescription =
                stringResource(R.string.summary_item_label)
        )
    }
}
