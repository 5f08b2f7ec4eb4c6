/*
 * Shows the HbA1c explanation as a modal bottom sheet whose drag handle and body come from the
 * HbA1c singleton lambdas. The caller owns visibility and must stop composing this sheet from
 * onDismissRequest.
 */
package com.solreren.insulin.uicompose.dialog

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solreren.insulin.uicompose.dialog.ComposableSingletons.HbA1cBottomSheetKt as HbA1cSingletons
import com.solreren.theme.sheetContainerColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowHbA1cBottomSheet(
    onDismissRequest: () -> Unit
) {
    // skipPartiallyExpanded set to true makes the sheet open straight to its full height, with no
    // half-open stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier.heightIn(min = 270.dp),
        sheetState = sheetState,
        containerColor = sheetContainerColor(),
        dragHandle = HbA1cSingletons.dragHandleLambda,
        content = HbA1cSingletons.contentLambda
    )
}
