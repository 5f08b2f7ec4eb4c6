/*
 * Shows a Material 3 alert dialog with a fixed title style, an optional icon, an optional body and
 * text buttons for confirm and dismiss. The caller supplies the button labels, the container
 * colour and the confirm button's enabled and selected states.
 */
package com.solreren.theme.ui.kit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.theme.DialogContainerColor
import com.solreren.theme.DialogTitleColor
import com.solreren.theme.DisabledButtonTextColor
import com.solreren.theme.R
import com.solreren.theme.SelectedButtonTextColor
import com.solreren.theme.SelectedDisabledButtonTextColor
import com.solreren.theme.TextButtonColor

@Composable
fun ContentAlertDialogue(
   onDismissRequest: () -> Unit,
   onConfirmation: () -> Unit,
   dialogTitle: String,
   dialogBody: @Composable (() -> Unit)? = null,
   icon: ImageVector? = null,
   confirmText: String? = null,
   dismissText: String? = null,
   containerColor : Color = DialogContainerColor,
   confirmSelected: Boolean = false,
   confirmEnabled: Boolean = true
) {
   // Tapping outside the dialog, pressing back and tapping the dismiss button all call the same
   // onDismissRequest.
   AlertDialog(onDismissRequest = onDismissRequest,
      confirmButton = {
         TextButton(
            onClick = onConfirmation,
            enabled = confirmEnabled
         ) {
            // With a null confirmText the confirm button is still placed and clickable, but it has
            // no label.
            if(confirmText != null) textRobotoMedium14(
               text = confirmText,
               color = when {
                  // The colour depends first on enabled and then on selected; for example, enabled
                  // false and selected true gives SelectedDisabledButtonTextColor.
                  confirmEnabled -> {
                     if (confirmSelected) SelectedButtonTextColor
                     else TextButtonColor
                  }

                  else -> {
                     if (confirmSelected) SelectedDisabledButtonTextColor
                     else DisabledButtonTextColor
                  }
               }
            )
         }
      },
      dismissButton = {
         TextButton(
            onClick = onDismissRequest
         ) {
            // The dismiss button has no enabled flag, and its label colour does not depend on any
            // state.
            if(dismissText != null) textRobotoMedium14(
               text = dismissText,
               color = TextButtonColor
            )
         }
      },
      icon = {
         icon?.let {
            // The icon slot is always passed to the dialog, so a null icon leaves it empty rather
            // than removing it.
            Image(
               imageVector = it,
               contentDescription = stringResource(R.string.icon_content_description),
               modifier = Modifier.size(44.dp)
            )
         }
      },


      title = {
         textRobotoRegular24(
            text = dialogTitle,
            color = DialogTitleColor
         )
      },
      text = {
         dialogBody?.invoke()
      },
      containerColor = containerColor
   )
}
