package com.soldara.patient.dashboard

import androidx.compose.runtime.Composable

/**
 * Extension-free composable that takes no parameters, so the icon resource and its label are fixed
 * here for every caller.
 */
@Composable
private fun composeIcon() {
    // The label is resolved through string resources, so screen readers announce it in the current
    // locale.
    androidx.compose.foundation.Image(
        painter = androidx.compose.ui.res.painterResource(
            id = com.solreren.services.R.drawable.ic_copy
        ),
        contentDescription = androidx.compose.ui.res.stringResource(com.solreren.services.R.string.copy)
    )
}

/**
 * The RowScope receiver means this can only be called from Row content.
 */
@Composable
private fun androidx.compose.foundation.layout.RowScope.composeButtonText() {
    com.solreren.theme.ui.kit.textRobotoMedium14(
        text = androidx.compose.ui.res.stringResource(com.solreren.services.R.string.got_it),
        color = com.solreren.theme.textButtonColor()
    )
}

@Composable
private fun composeBodyText() {
    com.solreren.theme.ui.kit.textRobotoRegular24(
        text = androidx.compose.ui.res.stringResource(com.solreren.services.R.string.copy_email),
        color = com.solreren.theme.primaryTextColor()
    )
}
