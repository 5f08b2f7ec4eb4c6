package com.solreren.cgm.ui.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Placeholder card shown while the scan for meters runs: a 72dp card, 160dp from the top, holding
 * the shimmer rows.
 */
@Composable
fun GlucometerPairingShimmer() {
    Card(
        modifier = Modifier
            .padding(top = 160.dp)
            .height(72.dp)
            .shadow(2.dp, RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        content = ComposableSingletonsGlucometerPairingShimmerKt.shimmerLambda
    )
}
