/*
 * Suspends while it animates a float Animatable up to 1f over 500 ms, starting with no delay.
 */
package com.soldara.patient.medication.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun animateToFullAlpha(alphaAnim: Animatable<Float, AnimationVector1D>) {
    alphaAnim.animateTo(
        1f, animationSpec = tween(
            durationMillis = 500,
            delayMillis = 0
        )
    )
}
