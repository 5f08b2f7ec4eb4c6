/*
 * Holds the drag handle composable for ScanQrBottomSheet as a single shared value, so the same
 * lambda is reused on every recomposition.
 */
package com.soldara.patient.doctorlinking.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.solreren.theme.containerColor

/**
 * Composable lambda held once for ScanQrBottomSheet.
 */
object ComposableSingletonsScanQrBottomSheetKt {

    /**
     * Draws a 32 by 4 dp bar, 16 dp below the sheet's top edge. The 20 dp corner radius is larger
     * than half the height, so both ends are fully rounded. The padding comes before the size and
     * clip, so only the bar is filled with containerColor.
     */
    val dragHandleLambda: @Composable () -> Unit = {
        Box(
            Modifier
                .padding(top = 16.dp)
                .width(32.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(containerColor())
        )
    }
}
