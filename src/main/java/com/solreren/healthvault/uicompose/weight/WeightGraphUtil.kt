/*
 * Builds and styles an MPAndroidChart LineChart for weight history, and picks the unit label for
 * weights. createWeightChart creates the chart and passes it to the private helpers in turn: they
 * hide the right axis, style the left and bottom axes and attach a marker view. The chart is
 * returned without being added to any layout. X-axis labels come from the view model's graphData
 * map and are looked up by x value each time the chart draws, so a null model or a missing key
 * leaves a label blank.
 */
package com.solreren.healthvault.uicompose.weight

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.solreren.base.R as BaseR
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.lang.Language
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.healthvault.R
import com.solreren.healthvault.weight.WeightMarkerView
import com.solreren.healthvault.weight.WeightTrackingViewModel

fun createWeightChart(context: Context, model: WeightTrackingViewModel?): LineChart {
    val chart = LineChart(context)

    chart.description?.setEnabled(false)
    chart.setTouchEnabled(true)
    chart.dragDecelerationFrictionCoef = 0.9f
    chart.isDragEnabled = false
    chart.isScaleYEnabled = false
    chart.setHardwareAccelerationEnabled(true)
    chart.setPinchZoom(true)
    chart.setDrawGridBackground(false)
    // animateX takes milliseconds, so the line draws in over half a second when the chart first
    // appears.
    chart.animateX(500)
    chart.extraBottomOffset = 5f

    chart.legend.setEnabled(false)

    hideRightAxis(chart)
    configureYAxis(chart, context)
    configureXAxis(chart, context, model)

    addMarkerView(chart, context)

    return chart
}


private fun configureXAxis(chart: LineChart, context: Context, viewModel: WeightTrackingViewModel?) {

    chart.xAxis?.apply {
        setTextSize(11.0f)
        setTextColor(ContextCompat.getColor(context, R.color.m))
        setDrawAxisLine(true)
        // Granularity 1 keeps label positions at least one unit apart, so the formatter is asked
        // for whole-number positions such as 0f, 1f and 2f.
        setGranularity(1f)
        setLabelRotationAngle(-60f)
        setAvoidFirstLastClipping(false)
        // A Burmese app language selects font c and any other language selects font h;
        // configureYAxis makes the same choice so both axes match.
        if (LanguageManager(context).getAppLanguage().code == Language.BURMESE.code) {
            setTypeface(
                ResourcesCompat.getFont(
                    context,
                    BaseR.font.c
                )
            )
        } else {
            setTypeface(
                ResourcesCompat.getFont(
                    context,
                    BaseR.font.h
                )
            )
        }
        setAxisLineColor(
            ContextCompat.getColor(
                context,
                R.color.g
            )
        )

        setDrawGridLines(false)
        setPosition(XAxis.XAxisPosition.BOTTOM)

        setValueFormatter(object : ValueFormatter() {
            // The lookup uses the exact Float key, so a position with no entry or a null entry,
            // such as 2.5f, gives an empty string. graphData is read on every call, so replacing
            // it on the model changes the labels at the next redraw.
            override fun getFormattedValue(float: Float): String {
                return viewModel?.graphData?.let {
                    if (it.isNotEmpty() && it.containsKey(float) && (it.get(float)) != null) {
                        (it[float])?.formattedResult ?: ""
                    } else {
                        ""
                    }
                } ?: run {
                    ""
                }
            }

        })
    }

}

/**
 * Styles the only visible y axis. Granularity is enabled here but its interval is not set here.
 */
private fun configureYAxis(chart: LineChart, context: Context) {
    chart.axisLeft?.let { axis ->
        axis.setTextColor(ContextCompat.getColor(context, R.color.m))
        axis.setAxisLineColor(
            ContextCompat.getColor(
                context,
                R.color.g
            )
        )
        if (LanguageManager(context).getAppLanguage().code == Language.BURMESE.code) {
            axis.setTypeface(
                ResourcesCompat.getFont(
                    context,
                    BaseR.font.c
                )
            )
        } else {
            axis.setTypeface(
                ResourcesCompat.getFont(
                    context,
                    BaseR.font.h
                )
            )
        }
        axis.setTextSize(10f)
        axis.setDrawGridLines(false)
        axis.setGranularityEnabled(true)
    }
}

private fun hideRightAxis(chart: LineChart) {
    // With the right axis disabled, values can be read only from the left axis.
    chart.axisRight?.setEnabled(false)
}

/**
 * The marker layout depends on whether the session is a patient's. Both branches call setChartView
 * so the marker can position itself inside this chart.
 */
private fun addMarkerView(chart: LineChart, context: Context) {
    if (AccountSession.isPatient()) {
        val mv = WeightMarkerView(context, R.layout.O)
        mv.setChartView(chart)
        chart.marker = mv
    } else {
        val mv = WeightMarkerView(context, R.layout.P)
        mv.setChartView(chart)
        chart.marker = mv
    }
}


/**
 * Returns the imperial string only when unit equals UnitSystem.IMPERIAL.code. Any other value,
 * null included, gets the other string, and the result is null when no app context is available.
 */
fun getUnitLabel(unit: String?): String? {
    val context = AppContextProvider.getInstance().getAppContext()
    return if (unit?.compareTo(UnitSystem.IMPERIAL.code) == 0) {
        context?.getString(R.string.U3)
    } else {
        context?.getString(R.string.w3)
    }
}
