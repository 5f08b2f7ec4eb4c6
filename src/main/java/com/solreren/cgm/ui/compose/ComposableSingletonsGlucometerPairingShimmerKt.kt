/*
 * Builds one placeholder row for a loading state and exposes it as shimmerLambda. The row holds
 * three ShimmerEffect blocks: a 40dp circle on the left, a weighted column with two 18dp bars of
 * 150dp and 100dp in the middle, and a 50 by 36dp rounded block on the right. The lambda lives on
 * a singleton object, so every caller gets the same instance, and the layout keeps no state of its
 * own.
 */
package com.solreren.cgm.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsGlucometerPairingShimmerKt {

    /**
     * The ColumnScope receiver lets this lambda fill any column-shaped content slot, and it simply
     * delegates to shimmerContent.
     */
    val shimmerLambda: @Composable (ColumnScope.() -> Unit) = { shimmerContent() }

    @Composable
    private fun ColumnScope.shimmerContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The fixed 120dp height and vertical centering set the 40dp, 40dp and 36dp children
            // mid-row. spacedBy puts 16dp between them, and the weighted middle column takes up
            // any leftover width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // RoundedCornerShape(50) means a 50 percent corner radius, so the 40dp square is
                // drawn as a circle.
                ShimmerEffect(
                    Modifier
                        .size(40.dp)
                        .background(
                            color = Color.LightGray,
                            shape = RoundedCornerShape(50)
                        )
                )

                // This is the only weighted child, so it fills the width left after the two fixed
                // blocks and the gaps. The 20dp end padding keeps the bars off the right block,
                // and its 40dp height equals 18 + 4 + 18.
                Column(
                    modifier = Modifier
                        .weight(0.7f)
                        .height(40.dp)
                        .padding(end = 20.dp)
                ) {
                    // Clipping before background makes the gray fill follow the 8dp rounded
                    // corners instead of drawing a square.
                    ShimmerEffect(
                        Modifier
                            .width(150.dp)
                            .height(18.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.LightGray)
                    )

                    Spacer(Modifier.height(4.dp))

                    ShimmerEffect(
                        Modifier
                            .width(100.dp)
                            .height(18.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.LightGray)
                    )
                }

                // The corner shape is passed to background rather than to clip, so only the fill
                // is rounded.
                ShimmerEffect(
                    Modifier
                        .width(50.dp)
                        .height(36.dp)
                        .background(
                            color = Color.LightGray,
                            shape = RoundedCornerShape(10.dp)
                        )
                )
            }
        }
    }
}
