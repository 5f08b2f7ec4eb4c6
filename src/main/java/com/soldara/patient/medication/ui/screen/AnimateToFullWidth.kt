/*
 * Suspends the caller until the value reaches 1, or ends early if another animation on the same
 * Animatable interrupts it.
 */
package com.soldara.patient.medication.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Animates [animateValue] to 1 over 750 ms.
 */
internal suspend fun animateToFullWidth(animateValue: Animatable<Float, AnimationVector1D>) {
    animateValue.animateTo(1f, animationSpec = tween(durationMillis = 750))
}
