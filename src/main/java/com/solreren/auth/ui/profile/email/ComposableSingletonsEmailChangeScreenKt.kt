/*
 * Holds four composable lambdas as object properties, each built once and shared by every
 * reference. Three take RowScope as receiver, so they fill button content slots. The fourth takes
 * no receiver and fits any composable slot.
 */
package com.solreren.auth.ui.profile.email

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.auth.R

// Shared composable lambdas used by the email change screen
internal object ComposableSingletonsEmailChangeScreenKt {
    /**
     * Draws a drawable with a string resource as its accessibility description.
     */
    val secondIconButtonContent: @Composable RowScope.() -> Unit =
        {
            Image(painter = painterResource(R.drawable.h),
                    contentDescription = stringResource(R.string.o))
        }

    /**
     * Leaves colour unset, so Text takes it from the surrounding content colour; 16dp horizontal
     * padding spaces the label.
     */
    val textButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.n),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.titleMedium)
        }

    /**
     * Passes painter and description positionally, matching Image's parameter order.
     */
    val firstIconButtonContent: @Composable RowScope.() -> Unit = {
        Image(painterResource(id = R.drawable.w), stringResource(id = R.string.q))
    }

    /**
     * Not a RowScope lambda, so it can fill a plain composable slot such as a dialog body.
     */
    val bodyTextContent: @Composable () -> Unit = {
        Text(
            text = "${stringResource(id = R.string.w)}",
            fontSize = 14.sp,
            style = MaterialTheme.typography.bodyMedium)
    }


}
