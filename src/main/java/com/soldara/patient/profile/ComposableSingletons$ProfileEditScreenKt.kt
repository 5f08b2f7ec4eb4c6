/*
 * Holds composable lambdas for an edit screen's bottom sheet. One draws a header title from a
 * string resource, coloured with editHeaderTitleColor, and the other draws Material 3's default
 * drag handle.
 */
package com.soldara.patient.profile

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldara.patient.R
import com.solreren.theme.editHeaderTitleColor
import com.solreren.theme.ui.kit.textRobotoRegular14

internal object `ComposableSingletons$ProfileEditScreenKt` {

    var `lambda$-76244198`: @Composable () -> Unit =
        { renderHeaderTitle() }
        private set

    var `lambda$989701471`: @Composable () -> Unit =
        { renderBottomSheetHandle() }
        private set

    @Composable
    private fun renderHeaderTitle() {
        textRobotoRegular14(
            text = stringResource(id = R.string.bottom_view_header_title),
            color = editHeaderTitleColor()
        )
    }

    /**
     * This opt-in accepts Material 3's experimental API for the drag-handle call below, which the
     * compiler would otherwise reject or flag while that API stays marked experimental.
     */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    private fun renderBottomSheetHandle() {
        BottomSheetDefaults.DragHandle()
    }
}
