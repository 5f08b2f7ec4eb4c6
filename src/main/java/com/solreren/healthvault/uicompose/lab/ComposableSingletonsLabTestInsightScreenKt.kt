/*
 * Holds two composable lambdas for an insight screen: the content of an information card and a
 * tinted Add icon. The card content has a ColumnScope receiver, so it fits a card or column slot.
 * It lays out an image followed by text in one vertically centred row. The text comes from string
 * resources and uses the theme's insight colour with Material's bodyMedium style.
 */
package com.solreren.healthvault.uicompose.lab

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.healthvault.R
import com.solreren.theme.addIconTint
import com.solreren.theme.insightTextColor

internal object ComposableSingletonsLabTestInsightScreenKt {
    @JvmField
    val infoCardContent: @Composable ColumnScope.() -> Unit = {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = Modifier) {
            // The 8 dp end padding here is the only gap between image and text, because the text
            // has no start padding.
            Image(
                painter = painterResource(R.drawable.insight_card_image),
                contentDescription = stringResource(R.string.insight_card_image_description),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 8.dp)
            )
            // The text pads 14 dp on top and 16 dp at the bottom, while the image pads 16 dp on
            // top and none at the bottom.
            Text(
                text = stringResource(R.string.insight_card_text),
                modifier = Modifier.padding(top = 14.dp, end = 8.dp, bottom = 16.dp),
                color = insightTextColor,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    /**
     * Same as the bottom sheet's addIcon: a fixed English description rather than a string
     * resource.
     */
    @JvmField
    val addIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Add, contentDescription = "Add", tint = addIconTint)
    }
}
