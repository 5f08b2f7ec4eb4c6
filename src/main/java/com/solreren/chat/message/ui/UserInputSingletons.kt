package com.solreren.chat.message.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A single shared lambda instance is reused wherever the animated content is needed.
 */
internal object UserInputSingletons {

    /**
     * The Column is empty on purpose. It only reserves a fixed 320.dp by full-height area inside
     * the animated visibility scope.
     */
    val animatedContentLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        // Add a Column composable with a modifier that takes up 320.dp width and the full height of the screen
        Column(
            modifier = Modifier
                .width(320.dp)
                .fillMaxHeight()
        ) {
        }
    }
}
