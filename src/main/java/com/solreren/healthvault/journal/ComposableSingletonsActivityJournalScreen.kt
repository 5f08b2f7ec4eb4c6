/*
 * Stores two RowScope composable lambdas once in a public object, so the same instances are
 * reused. Each lambda forwards to a function that draws a string-resource label in
 * textButtonColor. The resource ids are the same ones the history screen's text-button lambdas
 * use.
 */
package com.solreren.healthvault.journal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solreren.healthvault.R
import com.solreren.theme.textButtonColor

object ComposableSingletonsActivityJournalScreen {
    val textButtonLambda = @Composable { it: RowScope ->
        textButtonContent(it)
    }
    val secondTextButtonLambda = @Composable { it: RowScope ->
        secondTextButtonContent(it)
    }

    @Composable
    fun textButtonContent(it: RowScope) {
        Text(
            stringResource(R.string.text_button_label),
            color = textButtonColor
        )
    }

    @Composable
    fun secondTextButtonContent(it: RowScope) {
        Text(
            stringResource(R.string.second_text_button_label),
            color = textButtonColor
        )
    }
}
