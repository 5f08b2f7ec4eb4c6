@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.solreren.healthvault.uicompose.weight

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable

// Drag handle shown by the weight edit entry bottom sheet.
public object WeightEditEntryBottomSheetKt {
  /**
   * Stored once, so the sheet's drag handle slot gets an equal lambda on every recomposition.
   */
  private val bottomSheetLambda: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle()
  }

  fun getBottomSheetLambda(): @Composable () -> Unit = bottomSheetLambda
}
