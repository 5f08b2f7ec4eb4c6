package com.solreren.healthvault.uicompose.vitals.insight

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable

// Default drag handle shown at the top of the bottom sheet.
val bottomSheetLambda: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle()
}
