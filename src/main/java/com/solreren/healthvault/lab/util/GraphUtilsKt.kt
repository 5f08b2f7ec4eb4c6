/*
 * Builds an MPAndroidChart line chart of lab readings and fills it with readings placed into time
 * buckets. createChart sets up the styling, the axes, a marker and two dashed limit lines taken
 * from the form's min and max. bindChartData orders the readings, places each one in the bucket
 * whose time range holds its date, and passes the resulting entries to applyChartData. The bucket
 * map lives in labTestInsightViewModel.graphConfig: buildLabEntries replaces it on every bind, and
 * both the x-axis label formatter and the background overlay read it, so labels stay empty until a
 * bind has run. After the first bind the chart carries two data sets, the overlay at index 0 and
 * the readings at index 1, and later binds swap their values in place.
 */
package com.solreren.healthvault.lab.util

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.tools.lang.LanguageService
import com.solreren.base.util.logMessage
import com.solreren.base.util.parseIsoDate
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.insight.LabTestGraphMarkerView
import com.solreren.healthvault.lab.insight.LabTestInsightViewModel
import com.solreren.healthvault.util.GraphUtil
import com.solreren.repository.patient.model.LabTestInsightModel
import com.solreren.repository.patient.model.Weight
import com.solreren.repository.patient.model.insulin.GraphLimitLines

/**
 * Returns a chart with no data; nothing is plotted until bindChartData is called with it. This
 * function and the helpers it calls fetch the app context with !!, so they throw if
 * AppContextProvider holds none.
 */
fun createChart(basicFormModel: BasicFormModel, labTestInsightViewModel: LabTestInsightViewModel): LineChart {
    val context = AppContextProvider.getInstance().appContext!!
    val lineChart = LineChart(context.applicationContext)

    lineChart.description?.setEnabled(false)
    lineChart.setTouchEnabled(true)
    lineChart.dragDecelerationFrictionCoef = 0.9f
    lineChart.isDragEnabled = false
    lineChart.isScaleYEnabled = false
    lineChart.setHardwareAccelerationEnabled(true)
    lineChart.setPinchZoom(true)
    lineChart.setDrawGridBackground(false)
    lineChart.animateX(500)
    lineChart.setExtraTopOffset(5f)

    val l = lineChart.legend
    l.setForm(Legend.LegendForm.CIRCLE)
    l.setTextSize(11f)
    val ct: Context = AppContextProvider.getInstance().appContext!!
    l.setTextColor(ContextCompat.getColor(ct.applicationContext, R.color.graph_text))
    l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
    l.setOrientation(Legend.LegendOrientation.HORIZONTAL)
    l.setDrawInside(false)

    // None of these steps reads data, so they can run before any entries exist. The limit lines
    // attach to the left axis that configureLeftYAxis styles.
    configureRightAxis(lineChart)
    configureLeftYAxis(lineChart)
    configureXAxis(lineChart, labTestInsightViewModel)
    setMarkerView(lineChart)
    addLimitLines(basicFormModel, lineChart)

    return lineChart
}

private fun configureXAxis(chart: LineChart, labTestInsightViewModel: LabTestInsightViewModel) {
    val xAxis = chart.xAxis
    chart.setExtraBottomOffset(10f)
    xAxis?.setTextSize(11f)
    xAxis?.setTextColor(ContextCompat.getColor(AppContextProvider.getInstance().appContext!!.applicationContext, R.color.graph_text))
    xAxis?.setDrawAxisLine(false)
    // A granularity of 1 keeps label positions on whole steps, so a label lines up with a bucket
    // key only when the keys are whole numbers. Any other x finds no key and prints nothing.
    xAxis?.setGranularity(1f)
    xAxis?.setLabelRotationAngle(315f)
    xAxis?.setAvoidFirstLastClipping(true)
    xAxis?.setDrawGridLines(true)
    xAxis?.enableGridDashedLine(10f, 10f, 2f)
    xAxis?.setPosition(XAxis.XAxisPosition.BOTTOM)

    xAxis?.setValueFormatter(object : ValueFormatter() {
        // This runs for every label at draw time and reads graphConfig live, so the labels follow
        // the buckets from the latest bind. An x with no key gets an empty label, and so does
        // every x before the first bind.
        override fun getFormattedValue(value: Float): String {
            logMessage("getFormattedValue value $value")
            if (labTestInsightViewModel.graphConfig.isNotEmpty() && labTestInsightViewModel.graphConfig.containsKey(value) && labTestInsightViewModel.graphConfig[value] != null) {
                logMessage("getFormattedValue mapXAxisValue ${labTestInsightViewModel.graphConfig[value]}")
                return labTestInsightViewModel.graphConfig[value]?.formattedResult ?: ""
            }
            return ""
        }
    })
}

/**
 * Only the left axis is shown. Both the limit lines and the readings data set are bound to it.
 */
private fun configureLeftYAxis(chart: LineChart) {
    val leftAxis = chart.axisLeft
    leftAxis?.setTextColor(ContextCompat.getColor(AppContextProvider.getInstance().appContext!!.applicationContext, R.color.graph_text))
    leftAxis?.setAxisLineColor(ContextCompat.getColor(AppContextProvider.getInstance().appContext!!.applicationContext, R.color.graph_axis))
    leftAxis?.setTextSize(10f)
    leftAxis?.setDrawGridLines(false)
    leftAxis?.setGranularityEnabled(true)
}

private fun configureRightAxis(chart: LineChart) {
    val rightAxis = chart.axisRight
    rightAxis?.setEnabled(false)
}

/**
 * The min line is first and the max line second. drawLimitLines uses list positions only for
 * indexing, so the order has no other effect.
 */
private fun addLimitLines(basicFormModel: BasicFormModel, lineChart: LineChart) {
    val limitLines = ArrayList<GraphLimitLines>()
    limitLines.add(
        GraphLimitLines(basicFormModel.minValue, basicFormModel.unit, "#3E2C63")
    )
    limitLines.add(
        GraphLimitLines(basicFormModel.maxValue, basicFormModel.unit, "#C3281E")
    )
    drawLimitLines(limitLines, lineChart)
}

private fun drawLimitLines(
    limitLinesData: ArrayList<GraphLimitLines>,
    lineChart: LineChart
) {
    // Clearing first means a repeat call replaces the lines instead of stacking duplicates on the
    // axis.
    lineChart.axisLeft.removeAllLimitLines()
    if (limitLinesData.isNotEmpty()) {
        val lineLimit = ArrayList<LimitLine>()
        var lineLimitLabel = ""
        for (limitLine in limitLinesData.indices) {

            // The label is the value's text, a space, then the unit. For example, a value that
            // prints as 70 with the unit mg/dL gives "70 mg/dL".
            lineLimitLabel =
                limitLinesData[limitLine].value.toString() + " ${limitLinesData[limitLine].label}"
            // A null value makes let yield null and the !! throws, so both form bounds must be set
            // before createChart runs.
            lineLimit.add(limitLinesData[limitLine].value?.toFloat()
                ?.let { LimitLine(it, lineLimitLabel) }!!)
            lineLimit[limitLine].setLineColor(
                Color.parseColor(limitLinesData[limitLine].color)
            )
            // The line is added before its dash and text colour are set. The axis keeps the same
            // object, so the later setters still apply at draw time.
            lineChart.axisLeft.addLimitLine(lineLimit[limitLine])
            lineLimit[limitLine].enableDashedLine(10f, 10f, 0f)
            lineLimit[limitLine].setTextColor(Color.parseColor(limitLinesData[limitLine].color))
        }
    }
}

/**
 * The readings data set is bound to the left axis, so it shares a scale with the limit lines.
 * Passing a context to setColors resolves the colour resource id into a colour.
 */
private fun createLabDataSet(values: List<Entry>, basicFormModel: BasicFormModel): LineDataSet {
    val set = LineDataSet(values, LanguageService.getInstance().getTranslation(basicFormModel.subCategory))
    set.setAxisDependency(YAxis.AxisDependency.LEFT)
    set.setMode(LineDataSet.Mode.LINEAR)
    set.setColors(intArrayOf(R.color.graph_line), AppContextProvider.getInstance().appContext!!.applicationContext)
    set.setLineWidth(2f)
    set.setCircleRadius(3f)
    set.setDrawValues(true)
    set.setDrawFilled(true)
    set.setFillDrawable(ContextCompat.getDrawable(AppContextProvider.getInstance().appContext!!.applicationContext, R.drawable.graph_fill))
    set.setDrawIcons(true)
    // Colour 0 is fully transparent, so the value labels enabled above are drawn invisibly.
    set.setValueTextColor(0)
    return set
}

/**
 * The readings are ordered before bucketing because addLabEntry and updateExtremeEntries decide
 * which reading survives at a shared x by the order in which readings arrive. The function returns
 * the same chart it was given.
 */
fun bindChartData(
    basicFormModel: BasicFormModel,
    labTestInsightViewModel: LabTestInsightViewModel,
    lineChart: LineChart,
    labTestList: List<LabTestInsightModel>?,
    period: Int
): LineChart {
    // Newest date first. A reading whose parsed date is null sorts after every dated reading.
    val sortedList = labTestList?.sortedByDescending { item ->
        item.date?.parseIsoDate()
    }

    // lastDate comes from the final item of the unsorted input, and the matching compares the raw
    // date strings, not parsed values.
    val lastDate = labTestList?.lastOrNull()?.date
    val datePart =labTestList?.filter { it.date == lastDate }

    // Example: the input is R1 dated d2, then R2 and R3 both dated d1. lastDate is d1 and two
    // readings share it, so the result is R1 followed by R2 and R3 ordered by createdAt, newest
    // first. Readings on lastDate go to the end even when other dates are older. If only one
    // reading has that date, the plain sorted list is used.
    val finalList = if (datePart != null && datePart.size > 1) {
        val timePart = labTestList?.filter { item ->
            item.date == lastDate
        }?.sortedByDescending { item ->
            item.createdAt?.parseIsoDate()
        }

        sortedList?.filter { it.date != lastDate }?.plus(timePart ?: emptyList())
    } else {
        sortedList
    }
    buildLabEntries(finalList, basicFormModel, labTestInsightViewModel, lineChart, period)
    return lineChart
}



/**
 * graphConfig is rebuilt from period first, so the formatter and the overlay see the same buckets
 * this pass uses. A null list leaves values empty, and the chart is still updated.
 */
private fun buildLabEntries(list: List<LabTestInsightModel>?, basicFormModel: BasicFormModel, labTestInsightViewModel: LabTestInsightViewModel, lineChart: LineChart, period: Int) {
    val values = ArrayList<Entry>()
    val mini = basicFormModel.minValue?.toInt()
    val maxi = basicFormModel.maxValue?.toInt()
    labTestInsightViewModel.graphConfig = GraphUtil.buildXAxisValues(period)

    // Readings with a null or empty date are skipped. A date that parses to null is skipped by the
    // let below.
    list?.forEach { labTestModel ->
        if (labTestModel?.date.isNullOrEmpty()) return@forEach
        val date = labTestModel.date?.parseIsoDate()
        date?.let {
            // A reading belongs to a bucket when minValue < date <= maxValue. Both bounds use !!,
            // so a bucket with a null bound throws. If buckets overlapped, a reading would be
            // added once for each matching key.
            val keys = labTestInsightViewModel.graphConfig
                .filterValues {
                    it.maxValue!!.time >= date.time
                }
                .filterValues {
                    it.minValue!!.time < date.time
                }
                .keys
            if (keys.isNotEmpty()) {
                keys.forEach {
                    val finalValue = it.toFloat()
                    // The form bounds are copied onto the reading, which also becomes the Entry's
                    // data object.
                    labTestModel.labTestMax = maxi
                    labTestModel.labTestMin = mini
                    // For GRBS and RBS only the lowest and highest reading in each bucket are
                    // kept. Every other subcategory follows the rules in addLabEntry.
                    if (basicFormModel.subCategory == "GRBS" || basicFormModel.subCategory == "RBS") {
                        updatePivotEntry(labTestModel, values, finalValue)
                    } else {
                        addLabEntry(finalValue, values, labTestModel)
                    }
                }
            }
        }
    }

    applyChartData(values, mini, maxi, lineChart, labTestInsightViewModel, basicFormModel)
}


/**
 * x is the bucket key. A reading with a null value is plotted at 0.
 */
private fun addLabEntry(
    value: Float,
    values: ArrayList<Entry>,
    labTestModel: LabTestInsightModel
) {
    val indicesAtX = findIndicesAtX(values, value)

    val entry = Entry(
        value,
        labTestModel.value?.toFloat() ?: 0f,
        ContextCompat.getDrawable(AppContextProvider.getInstance().appContext!!.applicationContext,R.drawable.ic_graph_point),
        labTestModel
    )

    if (indicesAtX.isEmpty() || indicesAtX.size <= 0) {
        values.add(entry)
    } else {
        val isTwoDataAvailable = indicesAtX.size == 1
        if (isTwoDataAvailable && values.size > indicesAtX[0]) {
            // With exactly one entry at this x, it is replaced only when its data is a Weight dated
            // earlier than this reading. Otherwise the new reading is dropped.
            if (values[indicesAtX[0]].data is Weight) {
                val sequence = values[indicesAtX[0]].data as Weight
                // Keep the newer reading at this x position
                val firstDate =  sequence.date?.parseIsoDate()
                val secondDate = labTestModel.date?.parseIsoDate()
                if (secondDate != null) {
                    if (firstDate == null || firstDate.time < secondDate.time) {
                        values[indicesAtX[0]] = entry
                    }
                }
            }
        } else {
            // This branch runs when two or more entries already sit at this x, so any further
            // readings are appended to that bucket as well.
            values.add(entry)
        }
    }
}


/**
 * The marker gets a reference to the chart so it can place itself inside the chart bounds when a
 * point is tapped.
 */
private fun setMarkerView(chart: LineChart) {
    val ct: Context = AppContextProvider.getInstance().appContext!!
    val customMarkerView = LabTestGraphMarkerView(
        ct.applicationContext,
        R.layout.lab_test_graph_marker_view
    )
    customMarkerView.chartView = chart
    chart.marker = customMarkerView
}

/**
 * Entries are sorted by x, and by y when x is equal, because the line data set expects ascending x
 * for lookups and drawing.
 */
private fun applyChartData(values: ArrayList<Entry>, minValue: Int?, maxValue: Int?, lineChart: LineChart, labTestInsightViewModel: LabTestInsightViewModel, basicFormModel: BasicFormModel) {
    val sortedValues = values.sortedWith { first, second -> compareBy<Entry> { it.x } // Primary sort by x-value
        .thenBy { it.y  } // Secondary sort by y-value
        .compare(first, second) }
    val referenceAverage = values.firstOrNull()?.y ?: 0f
    // Integer division, so min 3 and max 8 give 5, and min 70 and max 110 give 90. If either bound
    // is null, the first unsorted reading's y is used, or 0 when there are none.
    val averageRef = if (minValue != null && maxValue != null) ((minValue + maxValue) / 2).toFloat() else referenceAverage
    // The background overlay is built from the same buckets and sorted the same way, so both sets
    // line up on x.
    val actualOverlayEntries = GraphUtil.buildEntries(labTestInsightViewModel.graphConfig, averageRef, 0.2f)
        .sortedWith { first, second -> compareBy<Entry> { it.x }.thenBy { it.y }.compare(first, second) }

    val chartData = lineChart.data as LineData?
    if (chartData != null && chartData.dataSetCount > 0) {
        val existingBackgroundSet = chartData.getDataSetByIndex(0) as LineDataSet
        val existingDataSet = chartData.getDataSetByIndex(1) as LineDataSet
        existingBackgroundSet.setValues(actualOverlayEntries)
        existingDataSet.setValues(sortedValues)
        lineChart.data.notifyDataChanged()
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
    } else {
        val backgroundSet = GraphUtil.createDataSet(actualOverlayEntries)
        val dataSet = createLabDataSet(sortedValues, basicFormModel)
        dataSet.setDrawValues(true)
        // On the first bind the overlay is listed first, so it is drawn beneath the readings line.
        lineChart.data = LineData(backgroundSet, dataSet)
        lineChart.invalidate()
    }
}

/**
 * Unlike addLabEntry, this skips a reading with a null value entirely instead of plotting it at 0.
 */
private fun updatePivotEntry(
    labTestModel: LabTestInsightModel,
    values: ArrayList<Entry>,
    finalValue: Float
) {
    val indicesAtX = findIndicesAtX(values, finalValue)
    val labTestValue =
        labTestModel.value?.toFloat()
    labTestValue?.let {
        val currentEntry = Entry(
            finalValue, it,
            ContextCompat.getDrawable(AppContextProvider.getInstance().appContext!!.applicationContext,R.drawable.ic_graph_point),
            labTestModel
        )
        updateExtremeEntries(indicesAtX, values, currentEntry)
    }
}

/**
 * x is matched by exact float equality. Positions come back in list order, so the first index is
 * the earliest entry added at that x.
 */
private fun findIndicesAtX(values: ArrayList<Entry>, x: Float): ArrayList<Int> {
    val indices = ArrayList<Int>()
    var index = 0
    values.forEach { entry ->
        if (entry.x == x) {
            indices.add(index)
        }
        index += 1
    }
    return indices
}

// Keeps only the lowest and the highest reading at the same x position
private fun updateExtremeEntries(
    indicesAtX: ArrayList<Int>,
    values: ArrayList<Entry>,
    currentEntry: Entry
) {
    // With zero or one entry already at x the reading is appended, so the first two readings that
    // reach a bucket are both kept.
    if (indicesAtX.isEmpty() || indicesAtX.size <= 1) {
        values.add(currentEntry)
    } else {
        // Only the first two indices are considered. With y values 4 and 9, a new 3 replaces the
        // 4, a new 12 replaces the 9, and a new 6 is dropped.
        if (values[indicesAtX[0]].y <= values[indicesAtX[1]].y) {
            if (currentEntry.y < values[indicesAtX[0]].y) {
                values[indicesAtX[0]] = currentEntry
            } else if (currentEntry.y > values[indicesAtX[1]].y) {
                values[indicesAtX[1]] = currentEntry
            }
        } else {
            // This applies the same rule with the roles reversed, for when the first stored entry
            // is the higher one.
            if (currentEntry.y < values[indicesAtX[1]].y) {
                values[indicesAtX[1]] = currentEntry
            } else if (currentEntry.y > values[indicesAtX[0]].y) {
                values[indicesAtX[0]] = currentEntry
            }
        }
    }
}
