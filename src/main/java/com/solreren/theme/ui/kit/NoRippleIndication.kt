/*
 * Provides a click modifier that runs a callback on tap without any visual press indication.
 */
package com.solreren.theme.ui.kit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Setting indication to null removes the ripple, and the remembered interaction source persists
 * across recompositions.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    composed(factory = {
        val interactionSource = remember { MutableInteractionSource() }
        this.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() }
        )
    })
