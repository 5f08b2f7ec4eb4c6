/*
 * Private composables that supply fixed labels. Unit suffixes for blood pressure, heart rate,
 * oxygen saturation and respiratory rate each get 16 dp of end padding and the theme text colour.
 * Confirm, dismiss and submit labels are drawn in the primary colour.
 */
package com.solreren.healthvault.uicompose.vitals

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.healthvault.R
import com.solreren.theme.primaryColor
import com.solreren.theme.textColor
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular16

/**
 * Content block for text.
 */
@Composable
private fun thirdTextContent() {
    // The text colour comes from a function call, textColor(), while the button labels use the
    // primaryColor value directly.
    textRobotoRegular16(
        text = stringResource(id = R.string.unit_heart_rate),
        modifier = Modifier.padding(end = 16.dp),
        color = textColor()
    )
}

/**
 * Content block for text.
 */
@Composable
private fun fifthTextContent() {
    textRobotoRegular16(
        text = stringResource(id = R.string.unit_respiratory_rate),
        modifier = Modifier.padding(end = 16.dp),
        color = textColor()
    )
}

/**
 * Content block for button.
 */
@Composable
private fun RowScope.thirdButtonContent() {
    // Uses the medium-weight 16 style, unlike the dismiss and confirm labels, which use plain Text
    // with its default typography.
    textRobotoMedium16(
        text = stringResource(id = R.string.submit),
        color = primaryColor
    )
}

/**
 * Content block for text.
 */
@Composable
private fun firstTextContent() {
    // Uses the same string resource as secondTextContent, so changing unit_blood_pressure changes
    // both labels.
    textRobotoRegular16(
        text = stringResource(id = R.string.unit_blood_pressure),
        modifier = Modifier.padding(end = 16.dp),
        color = textColor()
    )
}

/**
 * Content block for text.
 */
@Composable
private fun fourthTextContent() {
    textRobotoRegular16(
        text = stringResource(id = R.string.unit_oxygen_saturation),
        modifier = Modifier.padding(end = 16.dp),
        color = textColor()
    )
}

/**
 * Content block for button.
 */
@Composable
private fun RowScope.secondButtonContent() {
    // The RowScope receiver means this can only be called where a RowScope is in scope, such as a
    // button's content lambda.
    Text(
        text = stringResource(R.string.dialog_dismiss),
        color = primaryColor
    )
}

/**
 * Content block for text.
 */
@Composable
private fun secondTextContent() {
    textRobotoRegular16(
        text = stringResource(id = R.string.unit_blood_pressure),
        modifier = Modifier.padding(end = 16.dp),
        color = textColor()
    )
}

/**
 * Content block for button.
 */
@Composable
private fun RowScope.firstButtonContent() {
    Text(
        text = stringResource(R.string.dialog_confirm),
        color = primaryColor
    )
}
