/*
 * Keeps the composable lambdas that LinkRequestBottomSheet uses as fixed values, so each is
 * created only once. emptyContentLambda draws nothing. The two button lambdas share one layout: a
 * centred row holding an icon tinted with contentColor, then a Roboto 16 label in the same colour.
 * They differ only in icon, label string and gap.
 */
package com.soldara.patient.doctorlinking.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.solreren.theme.contentColor
import com.solreren.theme.ui.kit.textRobotoRegular16

/**
 * Composable lambdas held once for LinkRequestBottomSheet.
 */
object ComposableSingletonsLinkRequestBottomSheetKt {

    /**
     * Emits nothing, for slots that need content but should show none.
     */
    val emptyContentLambda: @Composable () -> Unit = {}

    /**
     * Typed with RowScope as receiver so that it can go straight into a Row-based button content
     * slot.
     */
    val closeButtonLambda: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_chat_close),
                contentDescription = "Close",
                colorFilter = ColorFilter.tint(contentColor)
            )
            // Resolved inside the composition, so the label follows the current locale.
            val robotoRegular16 = stringResource(R.string.action_close)
            textRobotoRegular16(
                robotoRegular16,
                Modifier.padding(start = 12.dp),
                contentColor
            )
        }
    }

    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_cancel),
                contentDescription = "Close",
                colorFilter = ColorFilter.tint(contentColor)
            )
            // Same structure as closeButtonLambda, but with the dismiss string and a gap of 6 dp
            // instead of 12.
            val robotoRegular16 = stringResource(R.string.action_dismiss)
            textRobotoRegular16(
                robotoRegular16,
                Modifier.padding(start = 6.dp),
                contentColor
            )
        }
    }
}
