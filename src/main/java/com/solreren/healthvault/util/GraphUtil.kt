/*
 * Builds the x-axis time buckets and line data for date-range charts. buildXAxisValues moves a
 * Calendar backward from a start date and fills a map from x position to an InsightXAxis holding a
 * min and max time and a label. buildEntries turns that map's keys into entries at one y value,
 * and createDataSet wraps entries in a styled LineDataSet. formatAxisLabel and formatDetailLabel
 * map type codes 1 to 5 to DateUtil strings. In buildXAxisValues a single Calendar is shared
 * across loop iterations, and each step depends on where the previous step left it.
 */
package com.solreren.healthvault.util

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.solreren.base.util.DateUtil
import com.solreren.base.util.formatCalendarDate
import com.solreren.healthvault.vitals.insight.model.InsightXAxis
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

object GraphUtil {

    /**
     * Returns an empty map when range is not 1 to 6, or when range is 6 and xValueCount is null.
     * Higher keys are later periods: the bucket holding the start day gets the largest key.
     */
    fun buildXAxisValues(
        range: Int,
        noDifferentLanguage: Boolean? = false,
        from: Date? = null,
        xValueCount: Long? = null
    ): HashMap<Float, InsightXAxis> {
        // When from is null, the buckets end at the current day.
        val calendar = Calendar.getInstance()
        from?.let {
            calendar.time = from
        }
        // These steps put the calendar at 23:59:59.999 on the start day, so each maxValue is a
        // day's last millisecond. For example, 10:30 on the 15th becomes 23:59:59.999 on the 15th.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar.add(Calendar.MILLISECOND, -1)

        val mapXAxisValue = HashMap<Float, InsightXAxis>()
        mapXAxisValue.clear()

        when (range) {
            // one point per day over seven days
            1 -> {
                // Keys run from 6 down to 0. Each bucket spans from the previous day's last
                // millisecond to this day's, so a bucket's minValue equals the maxValue of the
                // next older bucket.
                for (i in (0..6)) {
                    val axisValue = InsightXAxis()
                    axisValue.maxValue = calendar.time
                    axisValue.formattedResult = formatCalendarDate(calendar)
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                    axisValue.minValue = calendar.time
                    mapXAxisValue[(6 - i).toFloat()] = axisValue
                }
            }
            // one point per week over four weeks
            2 -> {
                // Builds four seven-day buckets keyed 4 down to 1, with no key 0. For example, a
                // start on the 28th gives the label 22nd to 28th and a minValue of 23:59:59.999 on
                // the 21st, and the next bucket ends on the 21st.
                for (i in (0..3)) {
                    val axisValue = InsightXAxis()
                    axisValue.maxValue = calendar.time
                    calendar.add(Calendar.DAY_OF_YEAR, -6)
                    axisValue.formattedResult =
                        DateUtil.formatDateRange(calendar.time, axisValue.maxValue)
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                    axisValue.minValue = calendar.time
                    mapXAxisValue[(4 - i).toFloat()] = axisValue
                }
            }
            // one point per month, twelve months for 3, seven for 4
            3, 4 -> {
                // Range 3 gives keys 11 down to 0 (twelve months); range 4 gives keys 6 down to 0
                // (seven months).
                val monthLimit = if (range == 3) 11 else 6
                for (i in (0..monthLimit)) {
                    val axisValue = InsightXAxis()
                    // The calendar's time is still 23:59:59.999 from the previous step, so
                    // maxValue is the last millisecond of the month's last day.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                    axisValue.maxValue = calendar.time
                    // Resetting to midnight on the 1st gives the label's start date; after
                    // subtracting 1 ms it also gives the previous month's last millisecond as
                    // minValue.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    axisValue.formattedResult =
                        DateUtil.formatDateRange(calendar.time, axisValue.maxValue, true, noDifferentLanguage)
                    calendar.add(Calendar.MILLISECOND, -1)
                    axisValue.minValue = calendar.time
                    calendar.add(Calendar.MILLISECOND, 1)
                    // Steps back one month from the 1st, then adds one day and subtracts 1 ms,
                    // leaving the calendar at 23:59:59.999 on the 1st of the previous month for
                    // the next iteration. For example, a start on 15 March gives the bucket 1 to
                    // 31 March, and the calendar then sits at 1 February 23:59:59.999.
                    calendar.add(Calendar.MONTH, -1)
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                    calendar.add(Calendar.MILLISECOND, -1)
                    mapXAxisValue[(monthLimit - i).toFloat()] = axisValue
                }
            }
            // a single day
            5 -> {
                // A single bucket at key 0 that covers the start day.
                val axisValue = InsightXAxis()
                axisValue.maxValue = calendar.time
                axisValue.formattedResult = formatCalendarDate(calendar)
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                axisValue.minValue = calendar.time
                mapXAxisValue[0.0f] = axisValue
            }
            // custom span of xValueCount days: by day, by week or by month
            6 -> {
                xValueCount?.let {
                    // An xValueCount below 14 gives xValueCount + 1 daily buckets keyed from
                    // xValueCount down to 0, so 10 gives 11 buckets; a negative count gives none.
                    if (it < 14) {
                        for (i in (0..it)) {
                            val insightXAxis = InsightXAxis()
                            insightXAxis.maxValue = calendar.time
                            insightXAxis.formattedResult = formatCalendarDate(calendar)
                            calendar.add(Calendar.DAY_OF_YEAR, -1)
                            insightXAxis.minValue = calendar.time
                            mapXAxisValue[(it - i).toFloat()] = insightXAxis
                        }
                    } else if (it in 14..30) {
                        // Integer division drops leftover days: 20 gives 2 weeks keyed 2 and 1,
                        // and 30 gives 4. These labels use the compact range format.
                        val weeks = it / 7
                        for (i in (0 until weeks)) {
                            val insightXAxis = InsightXAxis()
                            insightXAxis.maxValue = calendar.time
                            calendar.add(Calendar.DAY_OF_YEAR, -6)
                            insightXAxis.formattedResult =
                                DateUtil.formatDateRangeCompact(calendar.time, insightXAxis.maxValue)
                            calendar.add(Calendar.DAY_OF_YEAR, -1)
                            insightXAxis.minValue = calendar.time
                            mapXAxisValue[(weeks - i).toFloat()] = insightXAxis
                        }
                    } else if (it > 30) {
                        // For example, 95 gives months = 3 and four monthly buckets keyed 3 down
                        // to 0. The calendar steps as in ranges 3 and 4, but the last
                        // formatDateRange argument is always true.
                        val months = it / 30
                        for (i in (0..months)) {
                            val insightXAxis = InsightXAxis()
                            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                            insightXAxis.maxValue = calendar.time
                            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
                            calendar.set(Calendar.SECOND, 0)
                            calendar.set(Calendar.MILLISECOND, 0)
                            calendar.set(Calendar.HOUR_OF_DAY, 0)
                            calendar.set(Calendar.MINUTE, 0)
                            insightXAxis.formattedResult = DateUtil.formatDateRange(
                                calendar.time,
                                insightXAxis.maxValue,
                                true,
                                true
                            )
                            calendar.add(Calendar.MILLISECOND, -1)
                            insightXAxis.minValue = calendar.time
                            calendar.add(Calendar.MILLISECOND, 1)
                            calendar.add(Calendar.MONTH, -1)
                            calendar.add(Calendar.DAY_OF_YEAR, 1)
                            calendar.add(Calendar.MILLISECOND, -1)
                            mapXAxisValue[(months - i).toFloat()] = insightXAxis
                        }
                    }
                }

            }
        }

        return mapXAxisValue
    }

    /**
     * Puts the entries in a left-axis LineDataSet with an empty label that draws no values, icons
     * or fill; its colours are fixed integers.
     */
    fun createDataSet(entrys: List<Entry>): LineDataSet {
        val dataSet = LineDataSet(entrys, "")
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        dataSet.setColor(1122867)
        dataSet.setDrawFilled(false)
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false)
        dataSet.setCircleColor(0)
        dataSet.setFillColor(1122867)
        dataSet.setCircleHoleColor(0)

        return dataSet
    }

    /**
     * Creates one entry per map key, all at y = valueOneLine, which gives a horizontal line.
     * Because of !!, valueOneLine must be non-null whenever the map is non-empty.
     */
    fun buildEntries(
        mapXAxisValue: HashMap<Float, InsightXAxis>,
        valueOneLine: Float?,
        unitGap: Float,
    ): ArrayList<Entry> {
        val entries = ArrayList<Entry>()

        mapXAxisValue.keys.toList().let { dataKeyList ->
            dataKeyList.forEach {
                entries.add(Entry(it, valueOneLine!!))
            }

            // When the last key in the key list is positive, one more point is added unitGap
            // beyond it; for example, lastKey 6 with unitGap 0.5 adds an entry at 6.5. An empty
            // map, or a last key of 0 or below, adds nothing.
            val lastKey = if (dataKeyList.isNotEmpty()) dataKeyList.last() else null
            if ((lastKey ?: 0f) > 0f) {
                entries.add(Entry((lastKey ?: 0f) + unitGap, valueOneLine!!))
            }
        }
        return entries
    }

    /**
     * Each code from 1 to 5 calls one DateUtil helper; any other code, null included, returns
     * null. The date is passed only for codes 1 to 4.
     */
    fun formatAxisLabel(type: Int?, date: Date? = null): String? {
        return when (type) {
            3 -> {
                DateUtil.getFirstOfMonthLastYearFrom(date)
            }

            4 -> {
                DateUtil.getSixMonthsLater(date)
            }

            2 -> {
                DateUtil.getTwentySevenDaysAgo(date)
            }

            1 -> {
                DateUtil.getSixDaysAgo(date)
            }

            5 -> {
                DateUtil.getTodayString()
            }

            else -> {
                null
            }
        }
    }

    /**
     * Uses the same helpers as formatAxisLabel for codes 2, 3 and 4, and different ones for codes
     * 1 and 5.
     */
    fun formatDetailLabel(type: Int?, date: Date? = null): String? {
        return when (type) {
            3 -> {
                DateUtil.getFirstOfMonthLastYearFrom(date)
            }

            4 -> {
                DateUtil.getSixMonthsLater(date)
            }

            2 -> {
                DateUtil.getTwentySevenDaysAgo(date)
            }

            1 -> {
                DateUtil.getSixDaysAgoLabel(date)
            }

            5 -> {
                DateUtil.getTodayDateString()
            }

            else -> {
                null
            }
        }
    }

}
