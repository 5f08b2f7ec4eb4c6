/*
 * Builds a Material 3 AlertDialog whose icon, title, text and two button slots are filled by the
 * private composables below. The caller supplies the strings, the optional icon and two callbacks,
 * and each slot reads only its own arguments.
 */
package com.solreren.theme.ui.kit

import androidx.compose.foundation.Image
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

import com.solreren.theme.ALL_ICON
import com.solreren.theme.BLUE
import com.solreren.theme.DIALOG_BACKGROUND
import com.solreren.theme.LY_5
import com.solreren.theme.P1
import com.solreren.theme.R

@Composable
fun CustomAlertDialogue(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    icon: ImageVector?,
    confirmText: String? = null,
    dismissText: String? = null,
    containerColor: Color = DIALOG_BACKGROUND,
    confirmEnabled: Boolean = false,
    dismissEnabled: Boolean = false
) {
    // The dialog's own dismiss event (back press or tap outside) and the dismiss button both call
    // onDismissRequest, so callers cannot tell them apart.
    AlertDialog(
        icon = { DialogIcon(icon) },
        title = { DialogTitle(dialogTitle) },
        text = { DialogText(dialogText)},
        onDismissRequest = onDismissRequest,
        confirmButton = { ConfirmButton(onConfirmation,confirmText,confirmEnabled) },
        dismissButton = { DismissButton(onDismissRequest,dismissText,dismissEnabled) },
        containerColor = containerColor
    )
}

@Composable
private fun DialogIcon(icon:ImageVector?) {
    // A null icon emits nothing, leaving the icon slot empty.
    icon?.let {
        Image(
            imageVector = it,
            contentDescription = stringResource(R.string.dialog_icon_description)
        )
    }

}

@Composable
private fun DialogTitle(dialogTitle: String) {
    textRobotoRegular24(dialogTitle, color = P1)
}

@Composable
private fun DialogText(dialogText:String){
    textRobotoRegular14(dialogText, color = ALL_ICON)
}

@Composable
private fun ConfirmButton(onConfirmation: () -> Unit,confirmText:String?,confirmEnabled:Boolean) {
    TextButton(
        onClick = {
            onConfirmation()
        }
    ) {
        // With null confirmText the button is still drawn and clickable but has no label.
        // confirmEnabled only picks BLUE or LY_5, and a click calls onConfirmation either way.
        confirmText?.let {
            textRobotoMedium14(confirmText, color = if (confirmEnabled) BLUE else LY_5)
        }
    }
}

@Composable
private fun DismissButton(onDismissRequest: () -> Unit,dismissText:String?,dismissEnabled:Boolean) {
    TextButton(
        onClick = { onDismissRequest() }
    ) {
        // As with the confirm button, dismissEnabled sets only the label color.
        dismissText?.let {
            textRobotoMedium14(dismissText, color = if (dismissEnabled) BLUE else LY_5)
        }
    }
}
