package com.solreren.insulin.uicompose.dialog

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import androidx.compose.ui.graphics.toArgb
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.solreren.theme.ChartLabelColor
import kotlin.math.roundToInt

class RoundedBarChartRenderer(
    chart: BarChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Reused for every bar so drawing allocates no new rect or path per entry.
     */
    private val barRect = RectF()
    private val maxCornerRadius = 20f

    private val barPath = Path()
    /**
     * A bar spans half this width on each side of e.x; for e.x = 3 it runs from 2.75 to 3.25.
     */
    private val barWidth = 0.5f
    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {

        val trans = mChart.getTransformer(dataSet.axisDependency)

        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = dataSet.barBorderWidth
        val drawBorder = dataSet.barBorderWidth > 0f

        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        // The scaled count is capped at entryCount, so a factor above 1 never pushes j past it.
        val buffered = minOf((dataSet.entryCount * phaseX).toInt(), dataSet.entryCount)
        for (j in 0 until buffered) {
            val e = dataSet.getEntryForIndex(j)

            barRect.left = e.x -  barWidth / 2
            barRect.right = e.x + barWidth / 2

            // Either way the rect runs from zero to the scaled e.y, with top holding the larger
            // value.
            if (e.y >= 0) {
                barRect.top = e.y * phaseY
                barRect.bottom = 0f
            } else {
                barRect.top = 0f
                barRect.bottom = e.y * phaseY
            }

            trans.rectValueToPixel(barRect)

            val height = barRect.height()
            // Capping at half the height keeps opposite corners from overlapping: height 30 gives
            // radius 15, height 100 gives 20.
            val radius = minOf(maxCornerRadius, height / 2)

            mRenderPaint.color = dataSet.getColor(j)

            barPath.reset()
            barPath.addRoundRect(
                barRect,
                floatArrayOf(
                    radius, radius,
                    radius, radius,
                    radius, radius,
                    radius, radius
                ),
                Path.Direction.CW
            )
            c.drawPath(barPath, mRenderPaint)

            if (drawBorder) {
                c.drawRoundRect(barRect, radius, radius, mBarBorderPaint)
            }

            val percentageText = "${e.y.roundToInt()}%"

            // Set text color and size - and aligning in to center
            val typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            mRenderPaint.typeface = typeface
            mRenderPaint.textAlign = Paint.Align.CENTER
            mRenderPaint.textSize = 30f
            mRenderPaint.color = ChartLabelColor.toArgb()

            val xPos = barRect.centerX()
            val yPos = barRect.top - 10f  // Adjust position slightly above the bar
            c.drawText(percentageText, xPos, yPos, mRenderPaint)
        }
    }
}
