/*
 * Builds private pieces of the dashboard as scope-bound composables: a layered box for animated
 * content, a tracker label row, a padded card image and a food insights card. Each one is an
 * extension on AnimatedVisibilityScope, RowScope or ColumnScope, so it can only be called from
 * inside that kind of parent. Box draws its children in order, so in the animated content and in
 * the insights card the earlier child lies underneath the later ones. Colors and text styles come
 * from the shared theme and UI kit.
 */
package com.soldara.patient.dashboard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.solreren.theme.ui.kit.customDivider

@Composable
private fun AnimatedVisibilityScope.composeAnimatedVisibilityContent() {
    // The column of dividers is composed first and the base background image after it, so the
    // image is drawn on top of the dividers within this Box.
    Box(
        modifier = Modifier
            .d(),
        contentAlignment = Alignment.e(),


        ) {
        Column(
            horizontalAlignment = Alignment.k(),
            modifier = Modifier
                .d(), verticalArrangement = Arrangement.h()
        ) {
            // Four identical dividers, each taking its color from the theme's dividerColor at
            // composition time.
            customDivider(color = com.solreren.theme.dividerColor())
            customDivider(color = com.solreren.theme.dividerColor())
            customDivider(color = com.solreren.theme.dividerColor())
            customDivider(color = com.solreren.theme.dividerColor())
        }

        Image(
            painter = painterResource(id = com.soldara.patient.R.drawable.base_bg),
            contentDescription = stringResource(id = com.soldara.patient.R.string.background)
        )
    }
}

@Composable
private fun RowScope.composeButtonRow() {
    // Places the tracker icon first and its label after it in one row.
    Row(
        modifier = Modifier
            .r(
                bottom = Dp(
                    10f
                ), top = Dp(10f)
            ),
        horizontalArrangement = Arrangement.i(),
        verticalAlignment = Alignment.l()
    )
    {
        // The content description here is a fixed literal, unlike the localized descriptions on
        // the background and card images.
        Image(
            painter = painterResource(id = com.soldara.patient.R.drawable.ic_tracker),
            contentDescription = "tracker"
        )
        com.solreren.theme.ui.kit.textRobotoMedium16(
            stringResource(com.soldara.patient.R.string.tracker),
            modifier = Modifier.r(
                start = Dp(
                    6f
                )
            ),
            color = com.solreren.theme.buttonTextColor()
        )
    }
}

@Composable
private fun ColumnScope.composeCardContent() {
    // Card image with 12dp of padding on every side and a localized description.
    Image(
        painter = painterResource(id = com.soldara.patient.R.drawable.card_image),
        contentDescription = stringResource(id = com.soldara.patient.R.string.card_image_description),
        modifier = Modifier.padding(
            Dp(
                12f
            )
        )
    )
}

@Composable
private fun ColumnScope.composeInsightsCard() {
    // item_bg is composed first, so it forms the card's background and the Row with the icon and
    // texts is drawn over it.
    Box(
        contentAlignment = Alignment.o(),
        modifier = Modifier
            .h()
    )
    {
        Image(
            painter = painterResource(id = com.soldara.patient.R.drawable.item_bg),
            contentDescription = "insights",
            contentScale = ContentScale.c()
        )
        // 16dp of inner padding surrounds the insight icon and the text column.
        Row(
            verticalAlignment = Alignment.i(),
            modifier = Modifier.padding(
                Dp(
                    16f
                )
            ), horizontalArrangement = Arrangement.g(),
        ) {
            Image(
                painter = painterResource(id = com.soldara.patient.R.drawable.ic_insight),
                contentDescription = "insights"
            )
            Column(
                modifier = Modifier
                    .r(start = Dp(12f)), verticalArrangement = Arrangement.j(),
                horizontalAlignment = Alignment.k()
            )
            {
                // Title and subtitle stack here: the food insights title uses the primary text
                // color and the core_five text below uses the secondary color.
                com.solreren.theme.ui.kit.textRobotoMedium16(
                    stringResource(id = com.soldara.patient.R.string.food_insights),
                    color = com.solreren.theme.primaryTextColor()
                )
                com.solreren.theme.ui.kit.textRobotoRegularFont14(
                    stringResource(id = com.soldara.patient.R.string.core_five),
                    modifier = Modifier.r(top = Dp(4f)),
                    color = com.solreren.theme.secondaryTextColor()
                )
            }
        }
    }

}
