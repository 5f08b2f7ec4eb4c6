/*
 * Shows a delete-message confirmation dialog while the caller-owned openDeleteDialog flag is true.
 * The caller sets the flag to show the dialog. Tapping outside the dialog or pressing the Delete
 * button sets it back to false, which removes the dialog on the next recomposition. The icon,
 * texts and labels come from app resources, and the colours and shape come from the theme.
 */
package com.solreren.chat.message.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.solreren.chat.R
import com.solreren.repository.common.model.chat.WeCareMessage
import com.solreren.theme.dialogConfirmTextColor
import com.solreren.theme.dialogContainerColor
import com.solreren.theme.dialogDismissTextColor
import com.solreren.theme.ui.kit.textRobotoMedium14

/**
 * Used for delete message dialog
 */
@Composable
fun DeleteMessageDialog(
    onConfirmClick: () -> Unit = {},
    onDismissClick: () -> Unit = {},
    weCareMessage: WeCareMessage,
    openDeleteDialog: MutableState<Boolean>
) {
    //delete dialog
    if (openDeleteDialog.value) {
        // The dialog is composed only inside this branch, so it exists only while the flag is
        // true. Leaving the branch removes it without any explicit close call.
        AlertDialog(icon = {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_delete),
                contentDescription = null
            )
        }, title = {
            Text(
                text = stringResource(id = R.string.delete_dialog_title),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }, text = {
            Text(
                text = stringResource(id = R.string.delete_dialog_text),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
        }, onDismissRequest = {
            onConfirmClick.invoke()
            openDeleteDialog.value = false
        }, confirmButton = {
            TextButton(
                onClick = {
                    openDeleteDialog.value = false
                    onDismissClick.invoke()
                }) {
                // The Delete label uses the theme's confirm text colour so it stands out from the
                // Cancel label.
                textRobotoMedium14(stringResource(R.string.delete), color = dialogConfirmTextColor())
            }
        }, dismissButton = {
            TextButton(
                onClick = {
                    onConfirmClick.invoke()
                }) {
                // The Cancel label uses the theme's dismiss text colour.
                textRobotoMedium14(stringResource(R.string.cancel), color = dialogDismissTextColor())
            }
        }, shape = ShapeDefaults.Large, containerColor = dialogContainerColor()
        )
    }
}
