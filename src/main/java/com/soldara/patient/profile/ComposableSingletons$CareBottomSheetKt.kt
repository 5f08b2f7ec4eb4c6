/*
 * Holds two composable lambdas for a care bottom sheet: one draws the title through
 * textRobotoRegularFont12 and the other draws the message through textRobotoRegularFont14. Each
 * text comes from a string resource and is coloured by a theme function. Callers can read either
 * property, but only this object can reassign it.
 */
package com.soldara.patient.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldara.patient.R
import com.solreren.theme.bottomSheetMessageColor
import com.solreren.theme.bottomSheetTitleColor
import com.solreren.theme.ui.kit.textRobotoRegularFont12
import com.solreren.theme.ui.kit.textRobotoRegularFont14

internal object `ComposableSingletons$CareBottomSheetKt` {

    /**
     * This lambda is created once and kept in the object, so every read returns the same instance
     * and callers hand Compose an unchanged argument.
     */
    var `lambda$1722667991`: @Composable () -> Unit =
        { renderSheetTitle() }
        private set

    var `lambda$342141504`: @Composable () -> Unit =
        { renderSheetBody() }
        private set

    @Composable
    private fun renderSheetTitle() {
        textRobotoRegularFont12(
            text = stringResource(id = R.string.call_bottom),
            color = bottomSheetTitleColor()
        )
    }

    @Composable
    private fun renderSheetBody() {
        textRobotoRegularFont14(
            text = stringResource(id = R.string.call_bottom_Message),
            color = bottomSheetMessageColor()
        )
    }
}
