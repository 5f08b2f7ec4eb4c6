/*
 * Shows an alert dialog that displays the account's email address from AccountSession and lets the
 * user copy it to the clipboard by tapping a copy icon. CopyEmailDialog sets the email-copy popup
 * flag on AccountSession when composed. It keeps one remembered interaction source for the icon's
 * ripple and reads the clipboard manager during composition so the click handler can use it.
 * Outside taps and back presses are ignored, so the dialog goes away only when the caller acts on
 * onDismiss from the confirm button.
 */
package com.soldara.patient.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldara.patient.R
import com.solreren.base.session.AccountSession
import com.solreren.theme.copyRippleColor
import com.solreren.theme.dialogBackgroundColor
import com.solreren.theme.dialogTextColor
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.showToastMessage

/**
 * Draws the copy drawable with the localized copy label as its content description.
 */
@Composable
private fun composeIcon() {
    androidx.compose.foundation.Image(
        painter = androidx.compose.ui.res.painterResource(
            id = com.soldara.patient.R.drawable.ic_copy
        ),
        contentDescription = androidx.compose.ui.res.stringResource(com.soldara.patient.R.string.copy)
    )
}

/**
 * The RowScope receiver limits this label to row content such as a button body; it renders the
 * got-it string as medium 14 text in the theme's button text color.
 */
@Composable
private fun androidx.compose.foundation.layout.RowScope.composeButtonText() {
    com.solreren.theme.ui.kit.textRobotoMedium14(
        text = androidx.compose.ui.res.stringResource(com.soldara.patient.R.string.got_it),
        color = com.solreren.theme.textButtonColor
    )
}

/**
 * Renders the copy-email string as large regular text in the theme's primary text color.
 */
@Composable
private fun composeBodyText() {
    com.solreren.theme.ui.kit.textRobotoRegular24(
        text = androidx.compose.ui.res.stringResource(com.soldara.patient.R.string.copy_email),
        color = com.solreren.theme.primaryTextColor()
    )
}

@Composable
fun CopyEmailDialog(onDismiss: () -> Unit = {}) {
    // Runs as a plain side effect of composition, so it fires again on every recomposition of the
    // dialog, not only when the dialog first appears.
    AccountSession.setEmailCopyPopup(true)
    // Remembered so the same interaction source survives recompositions and the icon's press and
    // ripple state is not reset while the dialog is open.
    val source = remember { MutableInteractionSource() }
    // Read here because composition locals are only reachable from composable code; the click
    // lambda below captures this instance.
    val localClipboardManager = LocalClipboardManager.current

    // The empty onDismissRequest means tapping outside or pressing back does nothing; the title
    // slot is empty and dismissButton is null, so the confirm button is the only exit.
    AlertDialog(
        icon = {
            Text(
                text = stringResource(id = R.string.your_wecare_email_address)
            )
        },
        title = {

        },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                textRobotoRegular14(
                    text = stringResource(R.string.copy_email_address),
                    color = dialogTextColor
                )
                // Email text and copy icon share this Box: the text spans the full width but keeps
                // 32dp of end padding, so the icon aligned at CenterEnd sits in that gap rather
                // than over the address.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 14.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A null email renders as an empty string rather than failing.
                    Text(
                        text = AccountSession.email ?: "",
                        modifier = Modifier
                            .padding(end = 32.dp)
                            .fillMaxWidth()
                            .align(Alignment.CenterStart),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.roboto_bold)),
                        fontSize = 14.sp
                    )
                    // The click shows an unbounded ripple of 20dp radius in copyRippleColor,
                    // driven through the remembered interaction source.
                    Image(
                        painter = painterResource(id = R.drawable.ic_copy),
                        contentDescription = stringResource(id = R.string.email_copy),
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable(
                                interactionSource = source,
                                indication = ripple(false, 20.dp, color = copyRippleColor)
                            ) {
                                // Reads AccountSession.email again at tap time, so the clipboard
                                // gets the value current at the tap, or an empty string when it is
                                // null.
                                localClipboardManager.setText(AnnotatedString(AccountSession.email ?: ""))
                                showToastMessage("email coped to clipboard")
                            }
                    )

                }
                textRobotoRegular14(
                    text = stringResource(R.string.your_wecare_can_h),
                    color = dialogTextColor
                )
            }
        },
        onDismissRequest = {},
        confirmButton = {
            Button(
                onClick = { onDismiss() }) {
                Text(stringResource(id = R.string.button_text))
            }
        },
        dismissButton = null,
        containerColor = dialogBackgroundColor
    )
}
