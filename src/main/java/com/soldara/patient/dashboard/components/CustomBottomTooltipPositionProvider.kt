/*
 * Places a popup just below its anchor, centred against a width given at construction rather than
 * the anchor bounds' own width.
 */
package com.soldara.patient.dashboard.components

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

import kotlin.math.roundToInt

class CustomBottomTooltipPositionProvider(
      private val anchorSize: IntSize,
      private val density: Density) : PopupPositionProvider  {
    // Centres the popup horizontally against anchorSize and places it 2.dp below the anchor.
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // With an anchorSize width of 200 and a popup width of 120, x is left + 40; a wider popup
        // gives a negative offset, and integer division drops an odd pixel.
        val x = anchorBounds.left +
                (anchorSize.width - popupContentSize.width) / 2
        // At density 2.625 the gap is 5.25px, which rounds to 5.
        val y = anchorBounds.bottom + with(density) { 2.dp.toPx() }.roundToInt()
        return IntOffset(x, y)
    }
}
