/*
 * Builds a configured MPAndroidChart LineChart from a glucose reading list, for either a "day"
 * view or a longer date view. createGlucoseChart sets the y range from the highest and lowest
 * readings, then applies shared setup and limit lines. It calls configureAxes for the x labels and
 * y format, then attaches the data, and uses its x extent to pad the axis and fix the visible
 * window. X values are timestamps in milliseconds.
 */
package com.soldara.patient.dashboard

import android.content.Context
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.solreren.base.model.GlucoseListData
import com.solreren.base.util.GraphMarkerClickListener
import com.solreren.base.util.addLimitLines
import com.solreren.base.util.buildLineDataSets
import com.solreren.base.util.computeTimeSpan
import com.solreren.base.util.formatDateLabel
import com.solreren.base.util.formatTimeLabel
import com.solreren.base.util.setupChart
import com.solreren.insulin.utils.ArrayUtils
import java.util.Locale

// For axes configuration
fun configureAxes(lineChart: LineChart, graphType: String) {
    val xAxis = lineChart.xAxis
    // Only the exact string "day" selects time labels; any other value gets date labels. True
    // forces exactly 8 evenly spaced labels.
    if (graphType == "day") {
        xAxis.setLabelCount(8, true)
    } else {
        xAxis.setLabelCount(8)
    }
    xAxis.setValueFormatter(object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return if (graphType == "day") {
                formatTimeLabel(value.toLong()).toString()
            } else {
                formatDateLabel(value.toLong()).toString()
            }
        }
    })

    lineChart.axisLeft.setValueFormatter(object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Y labels are whole numbers in US format, e.g. 182.6 shows as "183".
            return String.format(Locale.US, "%.0f", value)
        }
    })
}

// Create the Glucose chart
fun createGlucoseChart(
    glucoseList: List<GlucoseListData>,
    graphType: String,
    context: Context,
): LineChart {
    val chart = LineChart(context)
    val lineDataSets =
        buildLineDataSets(ArrayUtils.toArrayList(glucoseList), context)
    chart.setScaleEnabled(false)
    chart.axisLeft.setAxisMinimum(
        0f
    )

    // Null values count as 0. On an empty list both are null, so the whole y-maximum block is
    // skipped.
    val maxGlucose = glucoseList.maxByOrNull { it.value ?: 0 }
    val minGlucose = glucoseList.minByOrNull { it.value ?: 0 }

    val diff = maxGlucose?.value?.let { it - (minGlucose?.value ?: 0) }

    diff?.let {
        // With a spread above 10 the top gets a third of the spread as headroom, by integer
        // division: max 250, min 70 gives 250 + 180/3 = 310. A spread of 1 to 10 sets no maximum
        // here.
        if (it > 10) {
            chart.axisLeft.setAxisMaximum(
                maxGlucose?.value?.let { value -> (value + it / 3).toFloat() } ?: 0f
            )
        } else if (it == 0L) {
            chart.axisLeft.setAxisMaximum(
                maxGlucose?.value?.let { value -> value + 30f } ?: 0f
            )
        }
        // Low tops are raised to 210, e.g. max 120 and min 100 gives 126, then 210.
        if (chart.axisLeft.axisMaximum <= 180) {
            chart.axisLeft.setAxisMaximum(210f)
        }
    }

    // Clicking a marker does nothing.
    setupChart(chart, context, object : GraphMarkerClickListener {
        override fun onMarkerClick(graphData: GlucoseListData) {
        }
    })
    addLimitLines(chart, context)
    // Times are in milliseconds: one day for longer ranges, a tenth of the span (or 30 minutes) for a day
    (if (graphType != "day")
        chart.xAxis.setGranularity(86400000f)
    else
        chart.xAxis.setGranularity(
            computeTimeSpan(glucoseList)?.div(10) ?: 1800f * 1000
        ))

    // Runs after setupChart, so its x label count and formatters are the ones left in effect.
    configureAxes(chart, graphType)

    chart.axisLeft.setLabelCount(6)
    chart.setExtraBottomOffset(20f)
    chart.xAxis.setLabelRotationAngle(-45f)

    // The data must be attached before xMin and xMax are read for the padding below.
    val lineData = LineData(lineDataSets)
    lineData.notifyDataChanged()
    chart.data = lineData
    chart.notifyDataSetChanged()

    // Pad the x range by 12 hours, or by one hour for a day
    if (graphType != "day") {
        chart.xAxis.setAxisMinimum(lineData.xMin - 43200000f)
        chart.xAxis.setAxisMaximum(lineData.xMax + 43200000f)
    } else {
        chart.xAxis.setAxisMinimum(lineData.xMin - 3600000f)
        chart.xAxis.setAxisMaximum(lineData.xMax + 3600000f)
    }

    // Scrolls to the latest reading.
    chart.moveViewToX(lineData.xMax)

    // For longer ranges the window is fixed at 691,200,000 ms, which is eight days. A day shows
    // the full span, or 30 minutes when there is no span.
    if (graphType != "day") chart.setVisibleXRange(
        691200000f,
        691200000f
    ) else chart.setVisibleXRange(
        0f,
        computeTimeSpan(glucoseList) ?: 1800f * 1000
    )

    chart.invalidate()
    return chart
}
