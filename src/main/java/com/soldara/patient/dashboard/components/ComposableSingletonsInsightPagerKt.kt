/*
 * Keeps a single composable lambda that shows regular 14 text from a fixed string resource in the
 * secondaryText colour, padded 8.dp at the top and end, as content for an AnimatedVisibility
 * block, whose scope it takes as receiver.
 */
package com.soldara.patient.dashboard.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solreren.theme.secondaryText
import com.solreren.theme.ui.kit.textRobotoRegular14

object ComposableSingletonsInsightPagerKt {
  /** Text shown inside an AnimatedVisibility block. */
  public  val insightText: @Composable AnimatedVisibilityScope.() -> Unit = {
      textRobotoRegular14(stringResource(2132019090), Modifier.padding(top = 8.dp, end = 8.dp), secondaryText())
  }
}
