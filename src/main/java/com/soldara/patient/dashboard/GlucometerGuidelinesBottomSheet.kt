package com.soldara.patient.dashboard

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * The body is empty, so this composable emits no UI.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun composeEmptySheetContent() {

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun composeBottomSheet() {
    // DragHandle is experimental Material 3 API, hence the opt-in.
    BottomSheetDefaults.DragHandle()
}
