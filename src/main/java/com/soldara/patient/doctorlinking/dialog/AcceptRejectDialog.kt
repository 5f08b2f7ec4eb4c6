/*
 * Shows a confirmation dialog for answering a request, where one flag switches the icon, the
 * title, the message template and the pair of buttons together. AcceptRejectDialog passes that
 * choice to AcceptButtons or RejectButtons, and each stacks two full-width buttons in a column.
 * Each button only calls the lambda it is given, so hiding the dialog after a choice is left to
 * the caller, which must stop composing it. Tapping outside or pressing back calls onCancel, the
 * same as the cancel buttons.
 */
package com.soldara.patient.doctorlinking.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.solreren.theme.messageColor
import com.solreren.theme.outlineColor
import com.solreren.theme.primaryColor
import com.solreren.theme.surfaceColor
import com.solreren.theme.titleColor
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoSemiBold18

/**
 * When isAccept is true the dialog is in accept mode, and when false it is in reject mode. A null
 * message leaves the body empty, while the title and buttons still show.
 */
@Composable
fun AcceptRejectDialog(
    isAccept: Boolean,
    message: String?,
    onCancel: () -> Unit,
    onAccept: () -> Unit,
    onReject: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            if (isAccept) {
                // Accept mode puts the outlined cancel button above the filled accept button.
                AcceptButtons(onAccept, onCancel)
            } else {
                // Reject mode asks a yes/no question, where "yes" calls onReject and "no" calls
                // onCancel.
                RejectButtons(onReject, onCancel)
            }
        },
        title = {
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                // The image has a null content description, so accessibility services skip it, and
                // the title text alone states which action is being confirmed.
                Image(
                    painter = painterResource(
                        if (isAccept) {
                            R.drawable.ic_check_circle
                        } else {
                            R.drawable.ic_cancel
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(50.dp),
                )

                val headerText = stringResource(
                    id = if (isAccept) {
                        R.string.do_u_want_to_accept_request
                    } else {
                        R.string.do_u_want_to_reject_request
                    }
                )
                textRobotoSemiBold18(
                    text = headerText,
                    modifier = Modifier.padding(top = 8.dp),
                    color = titleColor,
                )
            }
        },
        text = {
            val messageText = message?.let {
                // The message is passed as the format argument of the template for the current
                // mode, so each template needs a placeholder for it. When message is null, this
                // block is skipped and messageText stays null.
                if (isAccept) {
                    stringResource(R.string.accept_request_message_template, message)
                } else {
                    stringResource(R.string.reject_request_message_template, message)
                }
            }

            messageText?.let {
                // Text is composed only for a non-null message, so the text slot renders nothing
                // otherwise.
                textRobotoRegular14(
                    text = it,
                    color = messageColor(),
                )
            }
        },
        shape = RoundedCornerShape(16.dp),
        containerColor = surfaceColor(),
    )
}

@Composable
fun AcceptButtons(onAccept: () -> Unit, onCancel: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Here cancel is the secondary action, with an outline and text in primaryColor, while
        // confirming gets the filled style below.
        OutlinedButton(
            onClick = onCancel,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, primaryColor),
        ) {
            Text(
                text = stringResource(android.R.string.cancel),
                color = primaryColor,
            )
        }

        Button(
            onClick = onAccept,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryColor,
            )
        ) {
            Text(text = stringResource(R.string.accept))
        }
    }
}

@Composable
fun RejectButtons(onReject: () -> Unit, onCancel: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // In reject mode the confirming action uses the outlined style with outlineColor, the
        // reverse of AcceptButtons.
        OutlinedButton(
            onClick = onReject,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, outlineColor()),
        ) {
            Text(text = stringResource(R.string.yes))
        }

        // The filled primary button in reject mode cancels, so the more prominent button keeps the
        // request rather than rejecting it.
        Button(
            onClick = onCancel,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryColor,
            )
        ) {
            Text(text = stringResource(R.string.no))
        }
    }
}
