/*
 * Holds one composable lambda that draws the height dialogue's label through textRobotoRegular16
 * in dialogLabelColor, and its getter always returns that same stored instance.
 */
package com.solreren.healthvault.uicompose.weight

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solreren.healthvault.R
import com.solreren.theme.dialogLabelColor
import com.solreren.theme.ui.kit.textRobotoRegular16

// Composable lambdas shared by the add height dialogue.
public object AddHeightDialogueKt {
  /**
   * Created once when the object initializes, while the string resource is looked up only when the
   * lambda runs inside a composition.
   */
  private val heightLabelLambda: @Composable () -> Unit = {
    textRobotoRegular16(stringResource(R.string.add_height_dialog_label), color = dialogLabelColor)
  }

  fun getHeightLabelLambda(): @Composable () -> Unit = heightLabelLambda
}
