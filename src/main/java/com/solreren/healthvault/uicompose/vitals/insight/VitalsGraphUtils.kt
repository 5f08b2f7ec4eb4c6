/*
 * Builds an MPAndroidChart LineChart for vitals. createVitalsChart first sets touch, zoom,
 * animation and legend options. It then applies private extensions in a fixed order: hide the
 * right axis, style the left axis, style the X axis and attach a marker view. X-axis labels are
 * looked up from insightViewModel.dataMap at the moment each label is formatted, so they reflect
 * what the map holds when the chart draws, not when it was built.
 */
package com.solreren.healthvault.uicompose.vitals.insight

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.solreren.base.util.logMessage
import com.solreren.healthvault.R
import com.solreren.healthvault.vitals.insight.InsightViewModel
import com.solreren.healthvault.vitals.insight.VitalGraphMarkerView

fun createVitalsChart(context: Context, insightViewModel: InsightViewModel): LineChart {
    val mLineChart = LineChart(context).apply {
        description?.isEnabled = false
        setTouchEnabled(true)
        dragDecelerationFrictionCoef = 0.9f
        // With dragging and Y scaling off and pinch zoom on, a pinch can only zoom horizontally.
        setDragEnabled(false)
        isScaleYEnabled = false
        setHardwareAccelerationEnabled(true)
        setPinchZoom(true)
        setDrawGridBackground(false)
        // Animates along X for 500 milliseconds.
        animateX(500)
        extraTopOffset = 5f
        // Places the legend outside the plot area, at the top right, in one horizontal row of
        // circle markers.
        legend.apply {
            form = Legend.LegendForm.CIRCLE
            setTextSize(11f)
            textColor = ContextCompat.getColor(context, R.color.m)
            verticalAlignment = Legend.LegendVerticalAlignment.TOP
            horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            orientation = Legend.LegendOrientation.HORIZONTAL
            setDrawInside(false)
        }
    }
    mLineChart.disableRightAxis()
    mLineChart.configureLeftAxis(context)
    mLineChart.configureXAxis(context, insightViewModel)
    mLineChart.attachMarkerView(context)
    return mLineChart
}

private fun LineChart.disableRightAxis() {
    axisRight?.isEnabled = false
}

private fun LineChart.configureLeftAxis(context: Context) {
    axisLeft?.apply {
        textColor = ContextCompat.getColor(context, R.color.m)
        setAxisLineColor(ContextCompat.getColor(context, R.color.g))
        setTextSize(10f)
        setDrawGridLines(false)
        // Granularity is switched on but no interval is set here, so the library default interval
        // applies to left-axis steps.
        setGranularityEnabled(true)
    }
}

private fun LineChart.configureXAxis(
    context: Context,
    insightViewModel: InsightViewModel
) {
    val mxAxis: XAxis? = xAxis
    extraBottomOffset = 10f
    mxAxis?.apply {
        setTextSize(11f)
        textColor = ContextCompat.getColor(context, R.color.m)
        setDrawAxisLine(false)
        // A granularity of 1 keeps X labels at least one unit apart, so zooming in does not add
        // labels between whole-number steps.
        setGranularity(1f)
        setLabelRotationAngle(315f)
        setAvoidFirstLastClipping(true)
        setDrawGridLines(true)
        enableGridDashedLine(10f, 10f, 2f)
        position = XAxis.XAxisPosition.BOTTOM

        valueFormatter = object : ValueFormatter() {
            // Returns the entry's formattedResult only when dataMap holds a non-null value for
            // this exact key. A missing key, a null value or a null formattedResult all give an
            // empty label. For example, if only 2.0f is a key, then 2.0f returns its text while
            // 2.5f returns "".
            override fun getFormattedValue(value: Float): String {
                logMessage(this, "getFormattedValue value $value")
                if (insightViewModel.dataMap.isNotEmpty() && insightViewModel.dataMap.containsKey(
                        value
                    ) && insightViewModel.dataMap[value] != null
                ) {
                    logMessage(
                        this,
                        "getFormattedValue mapXAxisValue ${insightViewModel.dataMap[value]}"
                    )

                    val mapValue = insightViewModel.dataMap[value]
                    if (mapValue != null) {
                        val formattedResult = mapValue.formattedResult
                        if (formattedResult != null) return formattedResult

                    }
                }
                return ""
            }
        }
    }
}

/**
 * Inflates the marker from R.layout.N, links it to this chart and sets it as the chart's highlight
 * marker.
 */
private fun LineChart.attachMarkerView(context: Context) {
    val mv = VitalGraphMarkerView(context, R.layout.N)
    mv.setChartView(this)
    marker = mv
}
