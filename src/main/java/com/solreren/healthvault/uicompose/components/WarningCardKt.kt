/*
 * Defines a warning banner as a composable lambda that must run inside a Column, with a tinted
 * warning icon beside a message, both in the theme's warning color. The lambda is kept private and
 * exposed through a getter, so callers receive the same instance each time.
 */
package com.solreren.healthvault.uicompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.healthvault.R
import com.solreren.theme.ui.kit.textRobotoRegularFont14
import com.solreren.theme.warningColor

/**
 * Warning Card used to giving info.
 */
internal object WarningCardKt {

    private val warningCardLambda: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is a fixed 24 dp square, and the tint recolors the drawable whatever its
            // own colors are.
            Image(
                painter = painterResource(id = R.drawable.ic_warning),
                contentDescription = stringResource(id = R.string.warning),
                modifier = Modifier
                    .padding(start = 12.dp, bottom = 6.dp)
                    .height(24.dp)
                    .width(24.dp),
                colorFilter = ColorFilter.tint(warningColor())
            )
            Column(
                modifier = Modifier.padding(start = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Its 12 dp bottom padding mirrors the Row's 12 dp top padding, and the 16 dp end
                // padding keeps wrapped text away from the trailing edge.
                textRobotoRegularFont14(
                    text = stringResource(R.string.warning_card_message),
                    modifier = Modifier.padding(start = 8.dp, end = 16.dp, bottom = 12.dp),
                    color = warningColor()
                )
            }
        }
    }

    /**
     * Read-only access to the private lambda, which callers invoke from a ColumnScope such as a
     * Column or Card content block.
     */
    val warningCardLambdaValue get() = warningCardLambda
}
