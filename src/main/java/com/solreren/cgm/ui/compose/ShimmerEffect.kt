/*
 * Draws a loading shimmer, a black gradient band that is darkest in the middle and fades at both
 * edges, sweeping across a box of the caller's size. An infinite transition moves one float from 0
 * toward durationMillis + shimmerWidth, then jumps back to 0. Each new value recomposes the
 * gradient at a shifted offset.
 */
package com.solreren.cgm.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun ShimmerEffect(
    modifier: Modifier,
    /** Defines the width of the shimmer line (Note: It's not in dp!). */
    shimmerWidth: Int = 500,
    /** Y coordinate of the gradient's end point. */
    angle: Float = 270F,
    durationMillis: Int = 1000,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "")

    // With the defaults, x runs from 0 to 1500 over 1000 ms. The band's leading edge ends at 1500
    // px and its trailing edge, x - 500, ends at 1000 px.
    val xShimmer = infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = (durationMillis + shimmerWidth).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis, easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ), label = "Shimmer loading animation",
    )

    Box(
        modifier = modifier
    ) {
        // matchParentSize makes the gradient cover exactly the Box's bounds. The band starts
        // shimmerWidth px behind x at y 0 and ends at (x, angle), so angle sets its tilt.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color.Black.copy(alpha = 0.3f),
                            Color.Black.copy(alpha = 0.5f),
                            Color.Black,
                            Color.Black.copy(alpha = 0.5f),
                            Color.Black.copy(alpha = 0.3f),
                        ),

                        start = Offset(xShimmer.value - shimmerWidth, 0f),
                        end = Offset(xShimmer.value, angle),
                    )
                ),
        )
    }
}
