/*
 * Holds top-level composable lambdas for the vitals insight screen. Each is a top-level val, so it
 * is built once and the same lambda instance is returned on every read. Two are RowScope slots
 * that place an image before a medium 14 label in ButtonTextColor. Five render a single string
 * resource with textRobotoRegular16, one draws the filled close icon, and one shows a string in
 * ActionTextColor.
 */
package com.solreren.healthvault.uicompose.vitals.insight

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solreren.healthvault.R
import com.solreren.theme.ActionTextColor
import com.solreren.theme.ButtonTextColor
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular16

/**
 * The RowScope receiver lets this be passed as Row-based slot content, where the image and label
 * sit side by side.
 */
val iconLabelButtonLambda: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.Z),
        contentDescription = stringResource(id = R.string.p),
    )
    textRobotoMedium14(stringResource(id = R.string.L4), color = ButtonTextColor)
}

/**
 * Renders the same image, description and label as iconLabelButtonLambda.
 */
val iconLabelActionLambda: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.Z),
        contentDescription = stringResource(id = R.string.p),
    )
    textRobotoMedium14(stringResource(id = R.string.L4), color = ButtonTextColor)
}

val textY0Lambda: @Composable () -> Unit = {
    textRobotoRegular16(text = stringResource(id = R.string.Y0))
}

val textP8Lambda: @Composable () -> Unit = {
    textRobotoRegular16(text = stringResource(id = R.string.p8))
}

val textZ4Lambda: @Composable () -> Unit = {
    textRobotoRegular16(text = stringResource(id = R.string.z4))
}

val textX8Lambda: @Composable () -> Unit = {
    textRobotoRegular16(text = stringResource(id = R.string.x8))
}

val textJ6Lambda: @Composable () -> Unit = {
    textRobotoRegular16(text = stringResource(id = R.string.j6))
}

val closeIconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Close, contentDescription = "Localized description")
}

/**
 * Uses Material3 Text with ActionTextColor rather than the kit text helpers used above.
 */
val coloredTextLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.e6),
        color = ActionTextColor,
    )
}
