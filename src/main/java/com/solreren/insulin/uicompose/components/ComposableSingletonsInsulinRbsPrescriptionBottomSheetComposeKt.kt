/*
 * Groups three prebuilt composable lambdas for a prescription bottom sheet: an illustration, a
 * button label, and an icon-with-text label. Each is a val in an object, so every use shares one
 * lambda instance.
 */
package com.solreren.insulin.uicompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.insulin.R
import com.solreren.theme.accentTextColor
import com.solreren.theme.ui.kit.textRobotoMedium14

object ComposableSingletonsInsulinRbsPrescriptionBottomSheetComposeKt {
  /**
   * There is no size or modifier, so the drawable's intrinsic size and the caller's layout decide
   * how large it appears.
   */
  val prescriptionImageContent: @Composable() () -> Unit = { ->
    Image(
        painter = painterResource(R.drawable.prescription_image),
        contentDescription = stringResource(R.string.prescription_image_description)
    )
  }

  /**
   * This uses the same text styling as the dosage update label with a different string, and its
   * RowScope receiver fits a button content slot.
   */
  val prescriptionButtonContent: @Composable() RowScope.() -> Unit = { ->
    Text(
        text = stringResource(R.string.prescription_button_text),
        modifier = Modifier.padding(horizontal = (24).dp),
        fontSize = 14.sp,
        style = MaterialTheme.typography.labelLarge
    )
  }

  /**
   * Emits two sibling children with no container, so the calling scope lays them out, for example
   * side by side in a Row. The icon reuses the label string as its content description, and the
   * 4dp end padding separates the 18dp icon from the text.
   */
  val prescriptionLabelContent: @Composable() () -> Unit = { ->
    Image(
        painter = painterResource(R.drawable.prescription_label_icon),
        contentDescription = stringResource(R.string.prescription_label),
        modifier = Modifier.padding(end = (4).dp).size((18).dp)
    )
    textRobotoMedium14(
        text = stringResource(R.string.prescription_label),
        color = accentTextColor()
    )
  }
}
