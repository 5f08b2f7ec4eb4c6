/*
 * Turns glucose readings into MPAndroidChart line data coloured by the 70 and 180 band edges, and
 * sets up the chart and its date-range label. insertThresholdCrossings stamps each reading's x
 * position as UTC epoch milliseconds and inserts synthetic points where the line crosses 70 or
 * 180. buildLineDataSets then splits the line at those points into separately coloured data sets,
 * and applyEntryColors colours each dot. The filter functions narrow a reading list by hour, day,
 * week, today or three months, while setupChart, addLimitLines and bindViewportListener configure
 * the chart itself. The limits 70 and 180 are repeated as literals in several functions and must
 * stay equal everywhere.
 */
package com.solreren.base.util

import android.content.Context
import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.solreren.base.R
import com.solreren.base.model.GlucoseListData
import com.solreren.base.tools.lang.Language
import com.solreren.base.tools.lang.LanguageManager
import java.util.ArrayList
import java.util.Calendar

/**
 * Walks the readings in order and returns a new list. Each kept reading gets graphXAxisIndex set
 * to its UTC epoch milliseconds as a Float. After it come synthetic points at exactly 70 or 180,
 * placed in time between it and the next reading that has a value. Input objects are changed in
 * place and reused in the result. Example: 60 at t=0 then 200 at t=900000 gives 60@0, 70@300000
 * and 180@600000.
 */
fun insertThresholdCrossings(graphData: ArrayList<GlucoseListData>): ArrayList<GlucoseListData> {

    // buildLineDataSets splits segments on values equal to these two numbers, so they must match
    // its literals.
    val hyperGlucoseLevelMax = 180L
    val hyperGlucoseLevelMin = 70L

    val list = ArrayList<GlucoseListData>()
    for (index in graphData.indices) {
        // A reading without a value is dropped entirely, and findNextValue lets the reading before
        // it look past it to the next valued one.
        var y1 = graphData[index].value ?: continue
        // if the level is less than 70 (hypoglycemia)
        if (y1 < hyperGlucoseLevelMin) {
            // get the next point that has a value

            if (index+1 < graphData.size) {
                // Only the next valued reading matters; when none remains, the reading is added
                // with no crossing.
                val intermediate = findNextValue(graphData, index)
                intermediate?.let {
                    y1 = it.value!!
                    // if the next point is between 70 and 180, add the point itself and a crossing at 70 halfway to it
                    if (y1.toInt() in hyperGlucoseLevelMin..hyperGlucoseLevelMax) {
                        list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
                        // Gap in epoch milliseconds to the next valued reading. It is null when
                        // that reading has no date, and the ?: 0f fallbacks then put the crossing
                        // on this reading's own x.
                        val hyperDiff = intermediate.dateTime?.toCalendarUtc()?.timeInMillis?.toFloat()?.minus(graphData[index].dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() ?: 0f)
                        val halfDiff = hyperDiff?.div(2)
                        list.add(GlucoseListData(value = hyperGlucoseLevelMin, graphXAxisIndex = graphData[index].dateTime?.toCalendarUtc()?.timeInMillis?.toFloat()?.plus(halfDiff ?: 0f)))
                    }

                    // if the next point is more than 180, add the point itself, a crossing at 70 after a third and a crossing at 180 after two thirds of the way
                    else if (intermediate.value!! > 180L) {
                        list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
                        val hyperDiff = intermediate.dateTime?.toCalendarUtc()?.timeInMillis?.toFloat()?.minus(graphData[index].dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() ?: 0f)
                        val threeDiff = hyperDiff?.div(3)
                        // The third is cut to whole milliseconds before it is added.
                        val loopDate = graphData[index].dateTime?.toCalendarUtc()?.timeInMillis?.plus(threeDiff?.toLong() ?: 0L)?.toFloat()
                        list.add(GlucoseListData(value = hyperGlucoseLevelMin, graphXAxisIndex = loopDate))
                        val hyperValue = graphData[index].dateTime?.toCalendarUtc()?.timeInMillis
                        list.add(GlucoseListData(value = hyperGlucoseLevelMax, graphXAxisIndex = hyperValue?.plus(threeDiff?.toLong()?.times(2) ?: 0L)?.toFloat()))
                    }
                    else {
                        // Next reading is also below 70, so there is no crossing.
                        list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
                    }
                } ?: run {
                    list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
                }
            } else {
                list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
            }
        }

        // if the level is between 70 and 180 (euglycemia)
        else if (graphData[index].value!! in hyperGlucoseLevelMin..hyperGlucoseLevelMax) {

            if (index+1 < graphData.size) {
                val intermediate = findNextValue(graphData, index)
                intermediate?.let {
                    y1 = it.value!!
                    // if the next point is less than 70, add the point itself and a crossing at 70 halfway to it
                    if (y1 < hyperGlucoseLevelMin) {
                        list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
                        val hypoDiff = intermediate.dateTime?.toCalendarUtc()?.timeInMillis?.toFloat()?.minus(graphData[index].dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() ?: 0f)
                        val halfDiff = hypoDiff?.div(2)
                        list.add(GlucoseListData(value = hyperGlucoseLevelMin, graphXAxisIndex = graphData[index].dateTime?.toCalendarUtc()?.timeInMillis?.plus(halfDiff?.toLong() ?: 0L)?.toFloat()))
                    }
                    // if the next point is more than 180, add the point itself twice and a crossing at 180 halfway to it
                    else if (intermediate.value!! > 180L) {
                        list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
                        list.add(graphData[index])
                        val hyperDiff = intermediate.dateTime?.toCalendarUtc()?.timeInMillis?.toFloat()?.minus(graphData[index].dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() ?: 0f)
                        val halfDiff = hyperDiff?.div(2)
                        list.add(GlucoseListData(value = hyperGlucoseLevelMax, graphXAxisIndex = graphData[index].dateTime?.toCalendarUtc()?.timeInMillis?.plus(halfDiff?.toLong() ?: 0L)?.toFloat()))
                    }
                    else {
                        // Next reading is also in band.
                        list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
                    }
                } ?: run {
                    list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
                }
            } else {
                list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
            }
        }

        // if the level is more than 180 (hyperglycemia)
        else if (graphData[index].value!! >= hyperGlucoseLevelMax) {
            if (index+1 < graphData.size) {
                val intermediate = findNextValue(graphData, index)
                intermediate?.let {
                    y1 = it.value!!
                    // if the next point is between 70 and 180, add the point itself and a crossing at 180 halfway to it
                    if (y1.toInt() in hyperGlucoseLevelMin..hyperGlucoseLevelMax) {
                        list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
                        val hyperDiff = intermediate.dateTime?.toCalendarUtc()?.timeInMillis?.toFloat()?.minus(graphData[index].dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() ?: 0f)
                        val halfDiff = hyperDiff?.div(2)
                        list.add(GlucoseListData(value = hyperGlucoseLevelMax, graphXAxisIndex = graphData[index].dateTime?.toCalendarUtc()?.timeInMillis?.plus(halfDiff?.toLong() ?: 0L)?.toFloat()))
                    }

                    // if the next point is less than 70, add the point itself, a crossing at 180 after a third and a crossing at 70 after two thirds of the way to the following entry
                    else if (intermediate.value!! < hyperGlucoseLevelMin) {
                        list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
                        val hyperDiff = intermediate.dateTime?.toCalendarUtc()?.timeInMillis?.toFloat()?.minus(graphData[index].dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() ?: 0f)
                        val threeDiff = hyperDiff?.div(3)
                        val loopDate = graphData[index].dateTime?.toCalendarUtc()?.timeInMillis?.plus(threeDiff?.toLong() ?: 0L)?.toFloat()
                        list.add(GlucoseListData(value = hyperGlucoseLevelMax, graphXAxisIndex = loopDate))
                        val hyperValue = graphData[index].dateTime?.toCalendarUtc()?.timeInMillis
                        list.add(GlucoseListData(value = hyperGlucoseLevelMin, graphXAxisIndex = hyperValue?.plus(threeDiff?.toLong()?.times(2) ?: 0L)?.toFloat()))
                    }
                    else {
                        list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
                    }
                } ?: run {
                    list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
                }
            } else {
                // The last reading has no later reading to place a crossing toward.
                list.add(graphData[index].apply { graphXAxisIndex = dateTime?.toCalendarUtc()?.timeInMillis?.toFloat() })
            }
        }
    }
    return list
}

/**
 * Keeps entries whose UTC year, month, day of month and hour of day all equal those of
 * targetDateTime. Example: a target of 10:15 keeps 10:00 and 10:59 of that day but not 11:00. When
 * a date gives no calendar, its fields compare as null. An unreadable target therefore matches
 * only entries whose own date also gives none.
 */
fun filterSameHour(dataList: List<GlucoseListData>, targetDateTime: String): List<GlucoseListData> {
    val inputCalendar = targetDateTime.toCalendarUtc()
    val inputYear = inputCalendar?.get(Calendar.YEAR)
    val inputMonth = inputCalendar?.get(Calendar.MONTH)
    val inputDay = inputCalendar?.get(Calendar.DAY_OF_MONTH)
    val inputHour = inputCalendar?.get(Calendar.HOUR_OF_DAY)
    return dataList.filter {
        val glucoseCalendar = it.dateTime?.toCalendarUtc()
        (glucoseCalendar?.get(Calendar.YEAR) == inputYear) &&
                (glucoseCalendar?.get(Calendar.MONTH) == inputMonth) &&
                (glucoseCalendar?.get(Calendar.DAY_OF_MONTH) == inputDay) &&
                (glucoseCalendar?.get(Calendar.HOUR_OF_DAY) == inputHour)
    }
}

/**
 * Keeps entries on the same UTC day as inputDateTime by comparing the day keys of their
 * start-of-day calendars; entries with a null dateTime are dropped.
 */
fun filterSameDay(
    glucoseList: List<GlucoseListData>, inputDateTime: String
): List<GlucoseListData> {
    return glucoseList.filter { glucoseValue ->
        glucoseValue.dateTime?.let {
            val glucoseDate = it.toCalendarUtc().startOfDay()?.formatDayKey()
            val givenDate = inputDateTime.toCalendarUtc().startOfDay()?.formatDayKey()
            glucoseDate == givenDate
        } ?: false
    }
}

/**
 * Filters a list of glucose entries by [GlucoseListData.dateTime],
 * keeping only entries whose date is strictly after the current date and time minus 3 months.
 *
 * @param glucoseList The list of glucose entries to filter.
 * @return A new list containing only the entries whose date is after the 3-month cutoff,
 *   or an empty list if no entry has a date/time.
 */
fun filterLastThreeMonths(
    glucoseList: List<GlucoseListData>
): List<GlucoseListData> {
    // With no dated entries, the filter below would also return an empty list.
    if (glucoseList.none { it.dateTime != null }) return emptyList()

    // Uses the device's default time zone and the moment of the call, e.g. a call at 15 May 10:00
    // gives 15 February 10:00. Calendar.add clamps the day, so 31 May gives the last day of
    // February.
    val cutoffDate = Calendar.getInstance().apply {
        add(Calendar.MONTH, -3)
    }.time

    // before is strict, so an entry exactly at the cutoff is dropped; entries whose dateTime fails
    // parseIsoDate are dropped too.
    return glucoseList.filter { item ->
        item.dateTime?.parseIsoDate()?.let { cutoffDate.before(it) } == true
    }
}

/**
 * Filters a list of glucose entries by [GlucoseListData.dateTime],
 * keeping only entries whose date falls on today's calendar date.
 *
 * @param glucoseList The list of glucose entries to filter.
 * @return A new list containing only the entries recorded today.
 */
fun filterToday(
    glucoseList: List<GlucoseListData>
): List<GlucoseListData> =
    glucoseList.filter { item ->
        item.dateTime?.parseIsoDate()?.isSameDay(Calendar.getInstance().time) == true
    }

/**
 * Filters a list of glucose entries based on the selected [graphType] using
 * [GlucoseListData.dateTime]. Supported types: "day", "week", "month".
 *
 * @param glucoseList The list of entries to filter.
 * @param graphType One of "day", "week", or "month".
 * @return A new list filtered according to [graphType], or an empty list if [graphType]
 *   is not recognized.
 */
fun filterByGraphType(
    glucoseList: List<GlucoseListData>,
    graphType: String
): List<GlucoseListData> = when (graphType) {
    "day" -> filterToday(glucoseList)
    "week" -> filterLastWeek(glucoseList)
    "month" -> glucoseList
    else -> emptyList()
}

/**
 * Returns the first entry after startIndex that has a value, or null when none does. This includes
 * startIndex being the last index, because subList(size, size) is empty. startIndex must be below
 * size, or subList throws.
 */
fun findNextValue(graphData: ArrayList<GlucoseListData>, startIndex: Int): GlucoseListData? {
    return graphData.subList(startIndex + 1, graphData.size).firstOrNull { it.value != null }
}

/**
 * Builds an invisible one-point data set at (x, 150) with highlight lines off. buildLineDataSets
 * puts it first, at the x of the first plotted point.
 */
fun createReferenceSet(x: Float): LineDataSet {
    val referenceEntries = ArrayList<Entry>()
    referenceEntries.add(
        Entry(
            x,
            150f
        )
    )
    val lineDataSet = LineDataSet(referenceEntries, "glucose Reference Set")
    lineDataSet.setDrawVerticalHighlightIndicator(false)
    lineDataSet.setDrawHorizontalHighlightIndicator(false)
    lineDataSet.setVisible(false)
    return lineDataSet
}

/**
 * Returns the milliseconds between the first and last entries' dates as a Float, e.g. 08:00 to
 * 10:30 gives 9000000f. It gives 0f for an empty list and null when either date fails to parse.
 * The start is parsed with DateUtil.parseUtcDate and the end with parseIsoDate. List order is
 * taken as time order, so an unsorted list can give a negative span.
 */
fun computeTimeSpan(glucoseList: List<GlucoseListData>): Float? {
    return if (glucoseList.isNotEmpty()) {
        val firstData = glucoseList[0]
        val endPoint = glucoseList.lastOrNull()?.dateTime?.parseIsoDate()?.time
        val startPoint = firstData.dateTime?.let { DateUtil.parseUtcDate(it) }?.time
        val timeSum = startPoint?.let { endPoint?.minus(it) }
        timeSum?.toFloat()
    } else {
        0f
    }
}

/**
 * Filters a list of glucose entries by [GlucoseListData.dateTime],
 * keeping only entries whose date is strictly after a cutoff 168 hours before
 * the start of the current half-day.
 *
 * @param glucoseList The list of glucose entries to filter.
 * @return A new list containing only the entries whose date is after the cutoff,
 *   or an empty list if no entry has a date/time.
 */
fun filterLastWeek(
    glucoseList: List<GlucoseListData>
): List<GlucoseListData> {
    // Same shortcut as in filterLastThreeMonths.
    if (glucoseList.none { it.dateTime != null }) return emptyList()

    // Calendar.HOUR is the 12-hour field. The lenient calendar counts -168 from the start of the
    // current AM or PM half and keeps minutes and seconds. Example: at 15:42 the cutoff is 12:42
    // seven days earlier, and at 09:05 it is 00:05 seven days earlier.
    val cutoffDate = Calendar.getInstance().apply {
        set(Calendar.HOUR, - (168))
    }.time

    // Strict before, and unreadable dates are dropped, as in filterLastThreeMonths.
    return glucoseList.filter { item ->
        item.dateTime?.parseIsoDate()?.let { cutoffDate.before(it) } == true
    }
}

/**
 * Turns circles on and colours each entry's dot from its y value. This happens only when the
 * entry's data is a GlucoseListData with a non-null id; every other dot gets 0, a fully
 * transparent ARGB colour. The order of the when sets the edges: exactly 180 is high and exactly
 * 70 is low. The list is index-aligned with lineEntry, which must be the list the data set holds.
 */
fun applyEntryColors(lineDataSet: LineDataSet, context: Context, lineEntry: ArrayList<Entry>) {
    lineDataSet.setDrawCircles(true)
    lineDataSet.setCircleColors(lineEntry.mapIndexed { index, _ ->
        val data = lineEntry[index].data as? GlucoseListData
        when {
            lineEntry[index].y >= 180f && data?.id != null -> ContextCompat.getColor(
                context,
                R.color.glucose_high
            )

            lineEntry[index].y <= 70f && data?.id != null -> ContextCompat.getColor(
                context,
                R.color.glucose_low
            )

            // Only 70 < y < 180 reaches here, after the two branches above.
            lineEntry[index].y >= 70f && lineEntry[index].y <= 180f -> {
                data?.id?.let {
                    ContextCompat.getColor(
                        context,
                        R.color.glucose_normal
                    )
                } ?: 0
            }

            else -> 0
        }
    })
    lineDataSet.setCircleRadius(3f)
    lineDataSet.setCircleHoleRadius(0.5f)
}

/**
 * Splits the crossing-augmented readings into consecutive LineDataSets so each stretch can have
 * its own line colour. A segment closes at every point whose value is exactly 70 or 180, and at
 * the last point. The next segment starts with that closing entry, so the line stays joined.
 * Example: 100 at 0 and 60 at 600000 become 100, 70@300000, 60, giving segments [100, 70] normal
 * and [70, 60] low. Empty input gives an empty list.
 */
fun buildLineDataSets(
    graphData: ArrayList<GlucoseListData>,
    context: Context
): ArrayList<LineDataSet> {
    val crossingDataList = insertThresholdCrossings(graphData).toList()
    val lineDataSets = ArrayList<LineDataSet>()
    var lineEntry = ArrayList<Entry>()
    crossingDataList.forEachIndexed { itemIndex, _ ->
        if (itemIndex == 0) {
            // The reference set is added once, ahead of all segments.
            lineDataSets.add(createReferenceSet(crossingDataList[itemIndex].graphXAxisIndex ?: 0f))
        }
        // value!! holds because insertThresholdCrossings drops null-valued readings and gives each
        // crossing point a value; the GlucoseListData is kept as entry data for applyEntryColors.
        lineEntry.add(
            Entry(
                crossingDataList[itemIndex].graphXAxisIndex ?: 0f,
                crossingDataList[itemIndex].value!!.toFloat(),
                crossingDataList[itemIndex]
            )
        )
        // Real readings of exactly 70 or 180 close a segment too, not only inserted crossings.
        if (crossingDataList[itemIndex].value == 180L || crossingDataList[itemIndex].value == 70L || itemIndex == crossingDataList.size - 1) {

            val lastEntry = lineEntry.last()
            val lineDataSet = LineDataSet(lineEntry, "Glucose$itemIndex")
            // Line colour precedence: any point below 70 makes the segment low. Otherwise, any
            // point from 70 up to but not including 180 makes it normal, and otherwise any point
            // at 180 or more makes it high. Example: the middle segment of a 60 to 200 jump, [70,
            // 180], is normal because 70 is in that range.
            val low = lineEntry.firstOrNull { it.y < 70f }
            if (low == null) {
                val normal = lineEntry.firstOrNull { it.y.toLong() in 70L until 180L }
                if (normal != null) {
                    applyEntryColors(lineDataSet, context, lineEntry)
                    lineDataSet.setColor(ContextCompat.getColor(context, R.color.glucose_normal))
                } else {
                    val high = lineEntry.firstOrNull { it.y >= 180f }
                    if (high != null) {
                        applyEntryColors(lineDataSet, context, lineEntry)
                        lineDataSet.setColor(ContextCompat.getColor(context, R.color.glucose_high))
                    }
                }
            } else {
                applyEntryColors(lineDataSet, context, lineEntry)
                lineDataSet.setColor(ContextCompat.getColor(context, R.color.glucose_low))
            }

            // The same curve and highlight styling goes on every segment.
            lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            lineDataSet.setCubicIntensity(1f)
            lineDataSet.setLineWidth(2f)
            lineDataSet.setDrawVerticalHighlightIndicator(false)
            lineDataSet.setDrawHorizontalHighlightIndicator(false)
            lineDataSet.setDrawIcons(false)

            lineDataSets.add(lineDataSet)
            // A new list rather than clear(), because the closed data set keeps the list it was
            // given.
            lineEntry = ArrayList()
            // Carrying the closing entry over makes consecutive segments meet at the same point.
            lineEntry.add(lastEntry)

        }
    }
    return lineDataSets
}

/**
 * Attaches the marker view to the chart and styles the axes, fonts, grid and legend. All three
 * axes get the Burmese font when the app language code is Burmese and the default font otherwise,
 * including the right axis, which is disabled.
 */
fun setupChart(
    glucoseLineChart: LineChart,
    context: Context,
    graphMarkerClickListener: GraphMarkerClickListener
) {
    InsulinRbsGraphMarkerView(context, R.layout.graph_marker_view, graphMarkerClickListener).apply marker@{
        chartView = glucoseLineChart
        glucoseLineChart.setMarker(this@marker)
        // The left and x axis lines are turned off here but back on further down; the later calls
        // win, so both lines are drawn.
        glucoseLineChart.axisLeft.setDrawAxisLine(false)
        glucoseLineChart.axisRight.setDrawAxisLine(false)
        glucoseLineChart.description.isEnabled = false
        glucoseLineChart.axisRight.isEnabled = false
        glucoseLineChart.xAxis.setDrawAxisLine(false)
        glucoseLineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM

        glucoseLineChart.xAxis.typeface =
            ResourcesCompat.getFont(
                context,
                if (LanguageManager(context).getAppLanguage().code == Language.BURMESE.code) R.font.burmese_font else R.font.default_font
            )

        glucoseLineChart.axisLeft.typeface =
            ResourcesCompat.getFont(
                context,
                if (LanguageManager(context).getAppLanguage().code == Language.BURMESE.code) R.font.burmese_font else R.font.default_font
            )

        glucoseLineChart.axisRight.typeface =
            ResourcesCompat.getFont(
                context,
                if (LanguageManager(context).getAppLanguage().code == Language.BURMESE.code) R.font.burmese_font else R.font.default_font
            )

        glucoseLineChart.xAxis.setDrawAxisLine(true)
        glucoseLineChart.xAxis.setDrawGridLines(false)
        glucoseLineChart.axisLeft.setDrawGridLines(false)
        glucoseLineChart.axisLeft.setDrawAxisLine(true)
        glucoseLineChart.axisLeft.setGridColor(ContextCompat.getColor(context, R.color.graph_grid_line))
        glucoseLineChart.axisRight.setDrawGridLines(false)
        glucoseLineChart.legend.isEnabled = false

    }
}

/**
 * Clears existing limit lines first, so repeated calls leave exactly two on the left axis, at 70
 * and 180, both in the grid-line colour.
 */
fun addLimitLines(lineChart: LineChart, context: Context) {
    lineChart.axisLeft.removeAllLimitLines()
    val hyperGlucoseLevelMax = 180f
    val hyperGlucoseLevelMin = 70f
    val limitLines = ArrayList<LimitLine>()
    limitLines.add(LimitLine(hyperGlucoseLevelMin))
    limitLines.add(LimitLine(hyperGlucoseLevelMax))
    lineChart.axisLeft.addLimitLine(limitLines[0])
    lineChart.axisLeft.addLimitLine(limitLines[1])
    limitLines[0].setLineColor(ContextCompat.getColor(context, R.color.graph_grid_line))
    limitLines[1].setLineColor(ContextCompat.getColor(context, R.color.graph_grid_line))

}

/**
 * Only pinch zoom (onChartScale) updates graphViewPortYear; drags, flings and taps leave it
 * unchanged. The label covers the visible x range, read as epoch milliseconds and formatted by
 * formatChartDate.
 */
fun bindViewportListener(lineChart: LineChart, graphViewPortYear: MutableState<String>) {
    lineChart.setOnChartGestureListener(object : OnChartGestureListener {
        override fun onChartSingleTapped(me: MotionEvent?) {}

        override fun onChartDoubleTapped(me: MotionEvent?) {}

        override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}

        override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}

        override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {

            // Bounds at or below 0 become null, e.g. when the visible range begins at or before x
            // = 0.
            val position =
                if (lineChart.lowestVisibleX.toLong() <= 0) null else lineChart.lowestVisibleX.toLong()
                    .formatChartDate()
            val secondPosition =
                if (lineChart.highestVisibleX.toLong() <= 0) null else lineChart.highestVisibleX.toLong()
                    .formatChartDate()

            // Equal formatted ends, both null included, give a single label; otherwise the label
            // reads "start - end". Example: "A" and "B" give "A - B", null and "B" give " - B"
            // with a leading space, and "A" and null give "A ".
            if (position == secondPosition) {
                graphViewPortYear.value = "" + (position ?: "")
            } else {
                graphViewPortYear.value = "" + (position ?: "") + " " + (secondPosition?.let {
                    "- $it"
                } ?: "")
            }
        }

        override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}

        override fun onChartLongPressed(me: MotionEvent?) {}


        override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}

    })
}
