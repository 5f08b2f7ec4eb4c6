/*
 * Suspends until the sheet's hide animation finishes, so it must run in a coroutine.
 */
package com.solreren.cgm.ui.bottomsheet

import androidx.compose.material3.SheetState

private suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
