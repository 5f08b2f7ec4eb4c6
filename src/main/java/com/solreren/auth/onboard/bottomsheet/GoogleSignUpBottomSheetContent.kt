/*
 * Supplies the stock Material 3 drag handle, opting into the experimental API that
 * BottomSheetDefaults requires.
 */
package com.solreren.auth.onboard.bottomsheet

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * Drag handle used by GoogleSignUpBottomSheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GoogleSignUpDragHandle() {
    BottomSheetDefaults.DragHandle()
}
