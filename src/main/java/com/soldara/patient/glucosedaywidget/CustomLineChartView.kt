package com.soldara.patient.glucosedaywidget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.soldara.patient.R
import com.solreren.base.model.GlucoseListData
import com.solreren.base.session.AccountSession

/**
 * Renders today's glucose readings off-screen into a fixed 800x400 bitmap with limit lines at 70
 * and 180.
 */
fun createGlucoseChartBitmap(context: Context): Bitmap {
    // Initialize chart
    val lineChart = LineChart(context)

    // Prepare data entries
    val entries = ArrayList<Entry>()
    val glucoseList = AccountSession.getGlucoseToday()?.toList()
    val hasGlucoseData = !glucoseList.isNullOrEmpty()


    if (hasGlucoseData) {
        for (i in glucoseList!!.indices) {
            // X is the list index, not a time. A reading with a null value is skipped but still
            // uses up its index, so [100, null, 150] plots at x=0 and x=2.
            glucoseList[i].value?.let { entries.add(Entry(i.toFloat(), it.toFloat())) }
        }
    }

    // Create DataSet
    val dataSet = LineDataSet(entries, "Glucose Level")
    dataSet.color = Color.WHITE
    dataSet.setDrawValues(false)
    dataSet.lineWidth = 2f
    dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
    dataSet.setDrawFilled(true)
    dataSet.fillDrawable = ContextCompat.getDrawable(context, R.drawable.glucose_chart_background)
    dataSet.fillAlpha = 50
    dataSet.setDrawCircles(false)

    if (entries.isNotEmpty()) {
        val lastIndex = entries.size - 1
        dataSet.setDrawCircles(true)  // Make circles visible
        dataSet.circleColors = entries.indices.map { index ->
            when {
                // Only the last plotted point gets a coloured circle. The first matching branch
                // wins, so exactly 180 is red, exactly 70 is green, and focal_color covers only
                // values strictly between.
                index == lastIndex && entries[index].y >= 180 -> ContextCompat.getColor(
                    context,
                    R.color.glucose_Severe_red
                )

                index == lastIndex && entries[index].y <= 70 -> ContextCompat.getColor(
                    context,
                    R.color.glucose_hypo_green
                )

                index == lastIndex && entries[index].y >= 70 && entries[index].y <= 180 -> ContextCompat.getColor(
                    context,
                    R.color.focal_color
                )

                else -> Color.TRANSPARENT  // No fill for other circles
            }
        }
        dataSet.circleRadius = 8f      // Customize the circle size
        dataSet.circleHoleRadius = 4f  // Hollow center with a smaller hole radius

    }

    // Create LineData
    val lineData = LineData(dataSet)
    lineChart.data = lineData
    lineChart.description.isEnabled = false
    lineChart.legend.isEnabled = false

    // Customize the Y-axis to display a high and low threshold
    val highThresholdLine = LimitLine(180f, "180").apply {
        lineWidth = 2f
        lineColor = ContextCompat.getColor(context, R.color.gray)
        textColor = Color.WHITE
        typeface = ResourcesCompat.getFont(context, R.font.nunito_regular)
        textSize = 24f
        labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
    }

    val lowThresholdLine = LimitLine(70f, "70").apply {
        lineWidth = 2f
        lineColor = ContextCompat.getColor(context, R.color.gray)
        typeface = ResourcesCompat.getFont(context, R.font.nunito_regular)
        textSize = 24f
        labelPosition = LimitLine.LimitLabelPosition.LEFT_BOTTOM
        textColor = Color.WHITE
    }

    val leftAxis: YAxis = lineChart.axisLeft
    leftAxis.addLimitLine(highThresholdLine)
    leftAxis.addLimitLine(lowThresholdLine)
    leftAxis.setDrawLabels(false)
    leftAxis.setDrawGridLines(false)
    leftAxis.setDrawZeroLine(false)


    // Sets only the axis minimum, possibly below zero; the steps that follow decide the maximum.
    configureGlucoseAxis(lineChart, glucoseList)


    // Find the max and min glucose readings
    val maxGlucose = glucoseList?.maxByOrNull { it.value?.toInt() ?: 0 }
    val minGlucose = glucoseList?.minByOrNull { it.value?.toInt() ?: 0 }

    // Calculate the range between maxGlucose and minGlucose
    val glucoseRange = maxGlucose?.value?.minus(minGlucose?.value?.toInt() ?: 0)

    // Puts a third of the max-min spread above the highest reading: max 220 and min 100 give a
    // range of 120 and a maximum of 260. Null readings count as 0 when picking max and min.
    if (glucoseRange != null) {
        if (glucoseRange > 10) {
            val extension = glucoseRange / 3
            // If the range is greater than 10
            val adjustedHigh = maxGlucose!!.value?.plus(extension)
            lineChart.axisLeft.axisMaximum = adjustedHigh?.toFloat()?:0f
        }
        if (lineChart.axisLeft.axisMaximum <= 180){
            lineChart.axisLeft.axisMaximum = 250f
        }
    }

    // A single reading of 180 or more sets the maximum to that reading plus 30, so 200 gives 230.
    // A null reading counts as 0 and changes nothing.
    if ((glucoseList?.size ?: 0) == 1) {
        if(glucoseList?.get(0)?.value?.toInt() ?: 0 >= 180) {
            lineChart.axisLeft.axisMaximum = glucoseList?.get(0)?.value?.plus(30f) ?: 250f
        }
    }

    // Whatever the steps above chose, the maximum is never below 270, so 230 becomes 270.
    if(lineChart.axisLeft.axisMaximum<270){
        lineChart.axisLeft.axisMaximum=270f
    }


    // Customize the chart
    lineChart.axisRight.isEnabled = false
    lineChart.xAxis.isEnabled = false

    // Disable interactions
    lineChart.setTouchEnabled(false)
    lineChart.setPinchZoom(false)

    // Set layout parameters
    val layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    )
    lineChart.layoutParams = layoutParams

    // Measure and layout the chart
    val widthSpec = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
    // Measure and layout must run before createBitmap, because width and height stay 0 until the
    // view is laid out.
    lineChart.measure(widthSpec, heightSpec)
    lineChart.layout(0, 0, lineChart.measuredWidth, lineChart.measuredHeight)

    // Create a bitmap to render the chart
    val bitmap = Bitmap.createBitmap(lineChart.width, lineChart.height, Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(bitmap)
    lineChart.draw(canvas)

    return bitmap
}
fun configureGlucoseAxis(
    lineChart: LineChart,
    glucoseList: List<GlucoseListData>?
) {
    // Customize Y-axis
    val leftAxis = lineChart.axisLeft
    leftAxis.axisMinimum = 0f  // Ensure the zero line remains at 0

    // Find the highest glucose value from the list
    val maxGlucose = glucoseList?.maxByOrNull { it.value?.toInt() ?: 0 }
    val highestGlucoseValue = maxGlucose?.value?:0

    // Check if the highest glucose value is greater than 180
    val extendNegativeAxis = highestGlucoseValue > 180

    // If the highest glucose exceeds the threshold, extend the negative axis
    if (extendNegativeAxis) {
        // Calculate the negative extension from the amount above 180
        val extensionAmount = (maxGlucose?.value?.minus(180))?.div(2.6)?.toFloat()
        // Lowers the minimum by the excess over 180 divided by 2.6, so a max of 310 gives -50.
        // This branch only runs with a non-null maximum reading, so the !! holds.
        leftAxis.axisMinimum = -extensionAmount!!  // Extend below zero
    }
}
