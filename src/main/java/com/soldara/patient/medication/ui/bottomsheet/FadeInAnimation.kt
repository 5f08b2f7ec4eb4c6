/*
 * Suspends while animating the alpha from its current value up to 1 over 750 ms.
 */
package com.soldara.patient.medication.ui.bottomsheet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

internal suspend fun setFadeInAnimation(alphaAnim: Animatable<Float, *>) {
    alphaAnim.animateTo(
        1f,
        tween(durationMillis = 750)
    )
}
