/*
 * Draws one history entry as a horizontally centred column. An optional icon and optional caption
 * sit together on one row, and caller-supplied content appears below them.
 */
package com.solreren.insulin.uicompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.insulin.R
import com.solreren.theme.subtitleTextColor
import com.solreren.theme.ui.kit.textRobotoRegularFont12

/**
 * A null iconRes or text omits that child. If both are null, the Row is still emitted but empty,
 * so only content is visible.
 */
@Composable
fun HistorySubItem(
    modifier: Modifier,
    text: String?,
    iconRes: Int? = null,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Every icon gets the same generic content description, whichever drawable is passed.
            iconRes?.let {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = stringResource(R.string.history_icon_description),
                    modifier = Modifier
                        .padding(end = 3.dp)
                        .width(18.dp)
                        .height(18.dp)
                )
            }

            text?.let {
                textRobotoRegularFont12(
                    text = text,
                    color = subtitleTextColor()
                )
            }
        }

        // Runs after the Row inside the Column, so the content is centred horizontally beneath the
        // icon and caption line.
        content()
    }
}
