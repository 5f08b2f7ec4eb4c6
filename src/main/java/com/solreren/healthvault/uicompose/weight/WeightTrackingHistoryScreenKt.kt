/*
 * Collects the composable pieces of the weight tracking history screen: add and close icons, five
 * text labels, a text-button label and a 72 dp spacer item. Each lambda is built once in a private
 * val, and every getter returns that same instance, so callers pass stable slot content.
 */
package com.solreren.healthvault.uicompose.weight

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.insulin.R
import com.solreren.theme.textButtonColor
import com.solreren.theme.ui.kit.textRobotoRegular16

// Composable lambdas shared by the weight tracking history screen.
public object WeightTrackingHistoryScreenKt {
  /**
   * The content description is the literal "Add" rather than a string resource.
   */
  private val addIconLambda: @Composable () -> Unit = {
    Icon(Icons.Default.Add, "Add")
  }

  /**
   * Adds a blank 72 dp item to a lazy list and draws nothing else.
   */
  private val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.Companion.height(72.dp))
  }

  /**
   * These strings resolve from com.solreren.insulin.R, not the healthvault R used by the other
   * weight files, so renaming resources there affects this screen.
   */
  private val textFourLambda: @Composable () -> Unit = {
    textRobotoRegular16(stringResource(R.string.weight_history_text_four))
  }

  /**
   * Labels one through five all call textRobotoRegular16 with its default color, and only the
   * string id changes. The button label below instead sets textButtonColor.
   */
  private val textOneLambda: @Composable () -> Unit = {
    textRobotoRegular16(stringResource(R.string.weight_history_text_one))
  }

  private val textTwoLambda: @Composable () -> Unit = {
    textRobotoRegular16(stringResource(R.string.weight_history_text_two))
  }

  private val textThreeLambda: @Composable () -> Unit = {
    textRobotoRegular16(stringResource(R.string.weight_history_text_three))
  }

  private val textFiveLambda: @Composable () -> Unit = {
    textRobotoRegular16(stringResource(R.string.weight_history_text_five))
  }

  /**
   * Icons.Default, used for the add icon, refers to the same set as Icons.Filled, so both icons
   * come from the filled style.
   */
  private val closeIconLambda: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, "Localized description")
  }

  /**
   * This is the only lambda here with a RowScope receiver, so it fits Row-based slots such as
   * button content. Its color matches the weight dialogue buttons.
   */
  private val textButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.weight_history_text_button), color = textButtonColor)
  }

  /**
   * The getters follow no grouping, and each returns its stored lambda unchanged.
   */
  fun getCloseIconLambda(): @Composable () -> Unit = closeIconLambda

  fun getTextTwoLambda(): @Composable () -> Unit = textTwoLambda

  fun getSpacerItemLambda(): @Composable LazyItemScope.() -> Unit = spacerItemLambda

  fun getTextButtonLambda(): @Composable RowScope.() -> Unit = textButtonLambda

  fun getTextFourLambda(): @Composable () -> Unit = textFourLambda

  fun getTextThreeLambda(): @Composable () -> Unit = textThreeLambda

  fun getAddIconLambda(): @Composable () -> Unit = addIconLambda

  fun getTextOneLambda(): @Composable () -> Unit = textOneLambda

  fun getTextFiveLambda(): @Composable () -> Unit = textFiveLambda
}
