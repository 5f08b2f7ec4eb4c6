/*
 * Stores two composable lambdas, each drawing a localized Text in textButtonColor, and exposes
 * them through getters that return the same stored instances on every call. The RowScope receiver
 * fits slots whose content runs inside a Row, as Material3 button content does.
 */
package com.solreren.healthvault.uicompose.weight

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solreren.healthvault.R
import com.solreren.theme.textButtonColor

// Composable lambdas shared by the add weight dialogue's text buttons.
public object AddWeightDialogueKt {
  /**
   * Reads its label from add_weight_first_button. Apart from the resource id, it matches the
   * second lambda.
   */
  private val firstButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.add_weight_first_button), color = textButtonColor)
  }

  private val secondButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.add_weight_second_button), color = textButtonColor)
  }

  fun getFirstButtonLambda(): @Composable RowScope.() -> Unit = firstButtonLambda

  /**
   * Returns the lambda whose text comes from add_weight_second_button.
   */
  fun getSecondButtonLambda(): @Composable RowScope.() -> Unit = secondButtonLambda
}
