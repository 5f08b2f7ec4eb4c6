/*
 * Holds one prebuilt composable lambda that draws the dosage update button's label, so every
 * caller shares the same instance.
 */
package com.solreren.insulin.uicompose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.insulin.R

object ComposableSingletonsDosageUpdateBottomSheetComposeKt {
  /**
   * The RowScope receiver matches the content-slot type of Material3 buttons, and the 24dp
   * horizontal padding widens the label inside the button.
   */
  val dosageUpdateButtonContent: @Composable() RowScope.() -> Unit = { ->
    Text(
        text = stringResource(R.string.dosage_update_button_text),
        modifier = Modifier.padding(horizontal = 24.dp),
        fontSize = 14.sp,
        style = MaterialTheme.typography.labelLarge
    )
  }
}
