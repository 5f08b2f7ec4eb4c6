/*
 * Provides small composables for a profile setup sheet, each drawing one image or text taken from
 * resources, with colors from the shared theme. The two image icons draw the same drawable and
 * description. The two labels differ only in their string and are RowScope extensions, so they can
 * only be called inside a Row. No layout is done here; callers place the pieces.
 */
package com.solreren.auth.onboard.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.auth.R
import com.solreren.theme.ActionTextColor
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.ui.kit.textRobotoRegular16

@Composable
internal fun ProfileSetupImageIcon() {
    Image(
        painter = painterResource(R.drawable.ic_profile_setup),
        contentDescription = stringResource(R.string.profile_setup_image_description)
    )
}

@Composable
internal fun RowScope.ProfileSetupTextButtonLabel() {
    Text(
        text = stringResource(R.string.profile_setup_text_button_label),
        color = ActionTextColor,
    )
}

@Composable
internal fun ProfileSetupPaddedImage() {
    // The 4 dp end padding keeps the following content from touching the image.
    Image(
        painter = painterResource(R.drawable.ic_profile_setup_label),
        contentDescription = stringResource(R.string.profile_setup_label_image_description),
        modifier = Modifier.padding(end = 4.dp)
    )
}

@Composable
internal fun ProfileSetupTitleText() {
    // textRobotoRegular16 emits the text itself, so the return only passes on Unit.
    return textRobotoRegular16(
        text = stringResource(R.string.profile_setup_title),
        modifier = Modifier.padding(end = 16.dp),
        color = PrimaryTextColor
    )
}

@Composable
internal fun RowScope.ProfileSetupTextButtonLabelAlt() {
    Text(
        text = stringResource(R.string.profile_setup_text_button_label_alt),
        color = ActionTextColor,
    )
}

/**
 * Identical to ProfileSetupImageIcon in drawable and description.
 */
@Composable
internal fun ProfileSetupImageIconAlt() {
    Image(
        painter = painterResource(R.drawable.ic_profile_setup),
        contentDescription = stringResource(R.string.profile_setup_image_description)
    )
}
