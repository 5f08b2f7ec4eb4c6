/*
 * Holds composable lambdas as values of an object, so each is created once and the same instance
 * is handed out on every use. Each lambda just forwards its scope argument to a content function.
 * The progress-bar lambda takes an AnimatedVisibilityScope and the two text-button lambdas take a
 * RowScope, but none of the content functions uses its scope parameter.
 */
package com.solreren.healthvault.journal

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solreren.theme.textButtonColor
import com.solreren.theme.ui.kit.CustomLinearProgressBar

internal object ComposableSingletonsActivityHistoryScreen {
    val progressBarLambda = @Composable { it: AnimatedVisibilityScope ->
        progressBarContent(it)
    }
    val secondTextButtonLambda = @Composable { it: RowScope ->
        secondTextButtonContent(it)
    }
    val textButtonLambda = @Composable { it: RowScope ->
        textButtonContent(it)
    }

    @Composable
    fun progressBarContent(it: AnimatedVisibilityScope) {
        CustomLinearProgressBar()
    }

    @Composable
    fun secondTextButtonContent(it: RowScope) {
        // The label comes from string resources and is drawn in the shared textButtonColor.
        Text(
            stringResource(com.solreren.healthvault.R.string.second_text_button_label),
            color = textButtonColor
        )
    }

    @Composable
    fun textButtonContent(it: RowScope) {
        Text(
            stringResource(com.solreren.healthvault.R.string.text_button_label),
            color = textButtonColor
        )
    }
}
