/*
 * Holds one composable lambda that draws a dialog button's label, the localized "okay, got it"
 * string, in the textRobotoMedium14 style and TextButtonColor.
 */
package com.soldara.patient.profile.home.info

import com.soldara.patient.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solreren.theme.TextButtonColor
import com.solreren.theme.ui.kit.textRobotoMedium14

object ComposableSingletonsProfilePremiumInfoDialogueKt {

    val textButtonContent: @Composable RowScope.() -> Unit = @Composable {
        TextButtonContent()
    }

    @Composable
    private fun RowScope.TextButtonContent() {
        textRobotoMedium14(text = stringResource(R.string.lbl_okay_got_it), color = TextButtonColor)
    }
}
