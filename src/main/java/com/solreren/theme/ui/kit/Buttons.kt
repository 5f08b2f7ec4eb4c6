/*
 * Provides themed composable buttons for the app. Four of them wrap Material3 Button and pass
 * onClick, modifier, enabled, shape and colors straight through, so they differ only in what they
 * draw inside. Their default colors give separate container and content colours for the enabled
 * and disabled states. The graph date button is a plain Box with its own click handling, border
 * and selection state, and it does not use Button at all.
 */
package com.solreren.theme.ui.kit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solreren.theme.BackgroundLight
import com.solreren.theme.DeleteButtonContent
import com.solreren.theme.DisabledButton
import com.solreren.theme.DisabledContent
import com.solreren.theme.DisabledDeleteButton
import com.solreren.theme.DisabledDeleteContent
import com.solreren.theme.PrimaryButton
import com.solreren.theme.SelectedBorder

/**
 * Shows a caller-supplied icon followed by medium 14 text in a single row.
 */
@Composable
fun buttonWithLeadingIcon(
    modifier: Modifier = Modifier,
    leadingIcon: @Composable () -> Unit,
    text: String,
    onClick: () -> Unit,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = PrimaryButton,
        contentColor = BackgroundLight,
        disabledContainerColor = DisabledButton,
        disabledContentColor = DisabledContent
    ),
    shape: Shape = ButtonDefaults.shape,
    enabled: Boolean = true

    ) {

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors
    ) {
        // The 32.dp padding is added on top of the Button's own content padding. Icon and text are
        // vertically centred and packed to the start. Nothing is placed between them, so any gap
        // has to come from leadingIcon itself.
        Row(
            modifier = Modifier.padding(horizontal = 32.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {

            leadingIcon()
            // The text colour depends only on enabled, not on colors. A custom colors argument
            // therefore changes the container but never this text.
            textRobotoMedium14(
                text = text,
                color = if (enabled) BackgroundLight else DisabledContent
            )
        }
    }
}

@Composable
fun customButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = PrimaryButton,
        contentColor = BackgroundLight,
        disabledContainerColor = DisabledButton,
        disabledContentColor = DisabledContent
    ),
    shape: Shape = ButtonDefaults.shape,
    enabled: Boolean = true
) {

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors
    ) {
        // Same fixed text colour rule as buttonWithLeadingIcon; the 32.dp horizontal padding is added inside
        // the Button's own content padding.
        textRobotoMedium14(
            text = text,
            color = if (enabled) BackgroundLight else DisabledContent,
            modifier = Modifier.padding(horizontal = 32.dp),
        )
    }
}

/**
 * Leaves the whole interior to the caller. The default colours reverse the primary style, with a
 * light container and the delete colour for content.
 */
@Composable
fun DeleteButtonInsulinDose(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = BackgroundLight,
        contentColor = DeleteButtonContent,
        disabledContainerColor = DisabledDeleteButton,
        disabledContentColor = DisabledDeleteContent
    ),
    shape: Shape = ButtonDefaults.shape,
    enabled: Boolean = true
) {

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors
    ) {
        content()
    }
}


/**
 * Unlike the other buttons, modifier has no default and must be passed.
 */
@Composable
fun filledButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = PrimaryButton,
        contentColor = BackgroundLight,
        disabledContainerColor = DisabledButton,
        disabledContentColor = DisabledContent
    ),
    shape: Shape = ButtonDefaults.shape,
    enabled: Boolean = true
) {
    Button(
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        colors = colors,
        modifier = modifier
    ) {

        // No colour is set here, so the text follows the content colour the Button supplies from
        // colors. That includes the disabled content colour.
        Text(
            text = text,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Has no enabled state, so it reacts to every click.
 */
@Composable
fun GraphDateSelectionButton(
    selected: Boolean = false,
    content: @Composable () -> Unit,
    onClick: () -> Unit
) {

    // Remembering the interaction source keeps the same instance across recompositions. With
    // indication set to null, clicks show no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Background and border share a shape with 50 percent corners, which gives pill-shaped ends.
    // When the button is not selected, the border is drawn in the background colour so it blends
    // in.
    Box(
        Modifier
            .clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            onClick()
        }
            .background(BackgroundLight, RoundedCornerShape(50))
            .border(
                1.dp,
                if (selected) SelectedBorder else BackgroundLight,
                RoundedCornerShape(50)
            )
            .wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {

        content()

    }

}
