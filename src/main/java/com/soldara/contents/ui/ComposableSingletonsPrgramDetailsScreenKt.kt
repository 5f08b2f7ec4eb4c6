/*
 * Provides the body of a program details card as one composable lambda, stored as a property of a
 * singleton object. The lambda takes a ColumnScope and hands it to the private cardContent.
 * cardContent lays out a row with a drawable icon on the left and, beside it, a column holding a
 * title and a subtitle, taken from string resources and theme text colors.
 */
package com.soldara.contents.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldara.contents.R
import com.solreren.theme.primaryTextColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular12

/**
 * The lambda is built once, when the object initializes, so every caller reuses the same instance.
 */
object ComposableSingletonsPrgramDetailsScreenKt {
    // Content of the program details card: icon followed by a title and a subtitle.
    val composableLambda =
        composableLambdaInstance(-555711656, false, @Composable { scope: ColumnScope ->
            cardContent(scope)

        })
    @Composable
    private fun cardContent(scope: ColumnScope) {
        // The 16dp padding applies on all sides, and vertical centering aligns the icon with the
        // middle of the two-line text block.
        Row(modifier = Modifier.padding(16.dp),horizontalArrangement = Arrangement.Start, verticalAlignment =  Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = R.drawable.ic_program_card),
                contentDescription = stringResource(id = R.string.program_card_icon_description),

                )
            // The 12dp start padding keeps the text off the icon.
            Column (modifier = Modifier.padding(start = 12.dp), verticalArrangement= Arrangement.Top, horizontalAlignment = Alignment.Start) {
                textRobotoMedium16(
                    text = stringResource(id = R.string.program_card_title),
                    color = primaryTextColor()
                )

                // The 4dp top padding spaces the subtitle below the title, and the secondary color
                // sets it apart from the title's primary color.
                textRobotoRegular12(
                    stringResource(id = R.string.program_card_subtitle),
                    modifier = Modifier.padding(top = 4.dp),
                    color = secondaryTextColor()
                )
            }
        }

    }
}
