package com.solreren.insulin.uicompose.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp

/**
 * Draws progressLevels as adjacent horizontal segments from left to right, each totalWidth * level
 * wide, in the color at the same index.
 */
@Composable
fun MultiLevelProgressBar(
    progressLevels: List<Float>, // List of progress values (fractions of the total width)
    colors: List<Color>, // Corresponding colors for each segment
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(12.dp) // Default height of the progress bar
) {

    // Draw each segment and apply rounded corners to the first and last non-zero segments
    Canvas(modifier = modifier) {
        val totalWidth = size.width
        val height = size.height
        // Half the height makes the rounded ends full semicircles, e.g. 12dp tall gives a 6dp
        // radius.
        val cornerRadius = height / 2

        // Find the index of the first non-zero value and the last non-zero value
        val firstNonZeroIndex = progressLevels.indexOfFirst { it != 0f }
        // A -1 result becomes null. firstNonZeroIndex can stay -1, which matches no index, so an
        // all-zero list rounds nothing.
        val lastNonZeroIndex = progressLevels.indexOfLast { it != 0f }.takeIf { it != -1 }

        // Running left edge of the current segment.
        var startX = 0f

        // Segments without a matching color are not drawn
        progressLevels.zip(colors).forEachIndexed { index, (level, color) ->
            val segmentWidth = totalWidth * level

            // Check if it's the first and last segment to round both ends
            val isFirst = (index == firstNonZeroIndex)
            val isLast = (lastNonZeroIndex != null) && (index == lastNonZeroIndex)

            // The combined case must come first. Otherwise a single non-zero segment would match
            // isFirst and get only its left end rounded.
            when {
                isFirst && isLast -> {
                    // Round both ends
                    val path = Path().apply {
                        moveTo(startX + cornerRadius, 0f)
                        lineTo(startX + segmentWidth - cornerRadius, 0f)
                        // Starts at the top and sweeps 180 degrees clockwise down to the bottom,
                        // forming the right cap.
                        arcTo(
                            rect = Rect(startX + segmentWidth - cornerRadius * 2, 0f, startX + segmentWidth, height),
                            startAngleDegrees = -90f,
                            sweepAngleDegrees = 180f,
                            forceMoveTo = false
                        )
                        lineTo(startX + cornerRadius, height)
                        // Starts at the bottom and sweeps 180 degrees back up to the top, forming
                        // the left cap.
                        arcTo(
                            rect = Rect(startX, 0f, startX + cornerRadius * 2, height),
                            startAngleDegrees = 90f,
                            sweepAngleDegrees = 180f,
                            forceMoveTo = false
                        )
                        close()
                    }
                    drawPath(path, color)
                }

                isFirst -> {
                    // Round only the start (left) end
                    val path = Path().apply {
                        moveTo(startX + cornerRadius, 0f)
                        lineTo(startX + segmentWidth, 0f)
                        lineTo(startX + segmentWidth, height)
                        lineTo(startX + cornerRadius, height)
                        arcTo(
                            rect = Rect(startX, 0f, startX + cornerRadius * 2, height),
                            startAngleDegrees = 90f,
                            sweepAngleDegrees = 180f,
                            forceMoveTo = false
                        )
                        close()
                    }
                    drawPath(path, color)
                }

                isLast -> {
                    // Round only the end (right) end
                    val path = Path().apply {
                        moveTo(startX, 0f)
                        lineTo(startX + segmentWidth - cornerRadius, 0f)
                        arcTo(
                            rect = Rect(startX + segmentWidth - cornerRadius * 2, 0f, startX + segmentWidth, height),
                            startAngleDegrees = -90f,
                            sweepAngleDegrees = 180f,
                            forceMoveTo = false
                        )
                        lineTo(startX + segmentWidth - cornerRadius, height)
                        lineTo(startX, height)
                        close()
                    }
                    drawPath(path, color)
                }

                else -> {
                    // No rounding for the middle segments
                    drawRect(
                        color = color,
                        topLeft = Offset(startX, 0f),
                        size = Size(segmentWidth, height)
                    )
                }
            }

            // Every segment advances the edge, zero-width ones included, so segments never
            // overlap. For example, with width 300 and levels 0.2 and 0.5, the second segment
            // starts at 60.
            startX += segmentWidth
        }
    }
}
