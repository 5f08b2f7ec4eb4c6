package com.solreren.theme.ui.kit

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solreren.theme.DIALOG_BACKGROUND
import com.solreren.theme.ErrorColor
import com.solreren.theme.R
import com.solreren.theme.TextButtonColor

/**
 * Asks whether to drop unsaved changes. onDismiss discards (the callers leave the screen there);
 * onConfirm keeps editing, as does a tap outside the dialog.
 */
@Composable
fun DiscardDialogue(onDismiss: () -> Unit, onConfirm: () -> Unit, text: String) {
    AlertDialog(
        onDismissRequest = onConfirm,
        text = { textRobotoRegular14(text) },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                textRobotoMedium14(stringResource(R.string.discard_dialog_discard), color = ErrorColor)
            }
        },
        dismissButton = {
            TextButton(onClick = onConfirm) {
                textRobotoMedium14(stringResource(R.string.discard_dialog_keep), color = TextButtonColor)
            }
        },
        containerColor = DIALOG_BACKGROUND
    )
}
