/*
 * Supplies prebuilt composable lambdas for the medication edit screen. Each public property wraps
 * one private builder, and each builder draws one of three things: a string resource as themed
 * text, a coloured banner row, or an add icon. Because the properties are object vals, every
 * caller gets the same lambda instance. Their receiver types decide which slot they fit: RowScope
 * ones go into row-shaped slots such as button content, and the AnimatedVisibilityScope one goes
 * into an animated visibility block. The builders keep no state and need no call order. Each looks
 * up its text during composition, so the text follows the current configuration.
 */
package com.soldara.patient.medication.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solreren.theme.ActionTextColor
import com.solreren.theme.BannerBackgroundColor
import com.solreren.theme.BannerTextColor
import com.solreren.theme.LightColor
import com.solreren.theme.PrimaryColor
import com.solreren.theme.SecondaryActionColor
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoSemiBold14
import com.solreren.theme.ui.kit.textRobotoSemiBold16

object ComposableSingletonsMedicationEditScreenKt {
    /**
     * Displays a localized label text with vertical and end padding.
     */
    val settingsIcon: @Composable () -> Unit = {
        buildLabelText()
    }

    /**
     * Displays an "add" vector icon with a localized content description, tinted and padded at the start.
     */
    val addIcon: @Composable () -> Unit = {
        buildAddIcon()
    }

    /**
     * Displays a full-width banner row with a centered, padded label on a colored background.
     */
    val labelText: @Composable AnimatedVisibilityScope.() -> Unit = {
        buildAnimatedSummary()
    }

    /**
     * Displays a localized button label.
     */
    val animatedSummary: @Composable RowScope.() -> Unit = {
        buildButton1Label()
    }

    /**
     * Displays a localized button label.
     */
    val button1Label: @Composable RowScope.() -> Unit = {
        buildTextButton4()
    }

    /**
     * Displays a localized text button label.
     */
    val button2Label: @Composable RowScope.() -> Unit = {
        buildTextButton1()
    }

    /**
     * Displays a localized text button label.
     */
    val textButton1: @Composable RowScope.() -> Unit = {
        buildTextButton2()
    }

    /**
     * Displays a localized text button label.
     */
    val textButton2: @Composable RowScope.() -> Unit = {
        buildTextButton3()
    }

    /**
     * Displays a localized text button label.
     */
    val textButton3: @Composable RowScope.() -> Unit = {
        buildTextButton5()
    }

    @Composable
    private fun buildLabelText() {
        val label = stringResource(2132017253)
        val textColor = PrimaryColor

        // Padding is set only on the top, bottom and end, so the label sits flush with the leading
        // edge of its slot and keeps 12dp clear above and below.
        val textModifier = Modifier.padding(top = 12.dp, end = 4.dp, bottom = 12.dp)
        textRobotoSemiBold16(label, textModifier, textColor)
    }

    @Composable
    private fun buildAddIcon() {
        val contentDescription = stringResource(2132017225)
        val tint = PrimaryColor

        // Only start padding is applied, which puts 4dp between the icon and whatever comes before
        // it in the slot.
        val iconPaddingModifier = Modifier.padding(start = 4.dp)

        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = contentDescription,
            modifier = iconPaddingModifier,
            tint = tint,
        )
    }

    /**
     * Plain Material Text is used here with no theme helper, so font size and weight come from the
     * surrounding LocalTextStyle rather than from a fixed style.
     */
    @Composable
    private fun buildTextButton3() {
        Text(
            text = stringResource(2132018557),
            color = PrimaryColor,
        )
    }

    @Composable
    private fun buildTextButton1() {
        // Shares its string resource with buildButton1Label but uses the medium 14 helper and
        // ActionTextColor. The two labels read the same but differ in weight.
        textRobotoMedium14(
            stringResource(2132017561),
            color = ActionTextColor,
        )
    }

    @Composable
    private fun buildButton1Label() {
        textRobotoSemiBold14(
            stringResource(2132017561),
            color = ActionTextColor,
        )
    }

    @Composable
    private fun buildAnimatedSummary() {
        // Order matters here: padding comes before background, so the 16dp side insets and the
        // 12dp top gap stay uncoloured and only the inner strip gets BannerBackgroundColor.
        val applyBackgroundModifier =
            Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .fillMaxWidth()
                .background(BannerBackgroundColor)

        Row(
            modifier = applyBackgroundModifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text's 8dp horizontal and 4dp vertical padding sits inside the coloured strip.
            // Because the Row wraps its content, the banner's height comes out as the text height
            // plus 8dp.
            textRobotoRegular12(
                stringResource(2132018949),
                Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                BannerTextColor,
            )
        }
    }

    @Composable
    private fun buildTextButton4() {
        textRobotoSemiBold14(
            stringResource(2132018787),
            color = LightColor,
        )
    }

    @Composable
    private fun buildTextButton5() {
        // Shares its string with buildTextButton2 but draws it with plain Material Text in
        // PrimaryColor instead of the medium 14 helper in SecondaryActionColor.
        Text(
            text = stringResource(2132017403),
            color = PrimaryColor,
        )
    }

    @Composable
    private fun buildTextButton2() {
        textRobotoMedium14(
            stringResource(2132017403),
            color = SecondaryActionColor,
        )
    }
}
