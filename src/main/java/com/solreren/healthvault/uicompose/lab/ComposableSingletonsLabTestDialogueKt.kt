/*
 * Stores two pieces of dialog text as reusable composable lambdas: a button caption and a title.
 * Each reads its string resource at composition time and draws it with a theme text style and
 * colour.
 */
package com.solreren.healthvault.uicompose.lab

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solreren.healthvault.R
import com.solreren.theme.dialogTitleColor
import com.solreren.theme.textButtonColor
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular24

internal object ComposableSingletonsLabTestDialogueKt {
    /**
     * The RowScope receiver matches Material3 button content slots, which lay their children out
     * in a row.
     */
    @JvmField
    val textButtonLabel: @Composable RowScope.() -> Unit = {
        textRobotoMedium14(stringResource(R.string.dialog_button_label), color = textButtonColor)
    }

    @JvmField
    val dialogTitle: @Composable () -> Unit = {
        textRobotoRegular24(stringResource(R.string.dialog_title), color = dialogTitleColor)
    }
}
