/*
 * Shows a modal bottom sheet that splits a GlucoseSummary's metrics into four glucose bands and
 * draws them as a bar chart. tirBottomSheet shows a title and a description chosen by
 * AccountSession.isPatient. It then shows BarChartComponent when the metrics are marked eligible,
 * and NoDataTir otherwise. BarChartComponent builds a card with a seven-day date header, a
 * chart-library BarChart hosted in an AndroidView, and a four-item legend. The bands keep one
 * fixed order: tbr, tir, tar level one, tar level two. That order ties together bar x positions,
 * bar colours, the axis labels from buildRangeLabels and the legend.
 */
package com.solreren.insulin.uicompose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.solreren.base.session.AccountSession
import com.solreren.base.util.getDisplayDate
import com.solreren.insulin.uicompose.dialog.ComposableSingletons.TIRBottomSheetKt
import com.solreren.insulin.R
import com.solreren.repository.patient.model.insulin.GlucoseSummary
import com.solreren.theme.cardBackground
import com.solreren.theme.chartLabelColor
import com.solreren.theme.descriptionTextColor
import com.solreren.theme.legendTextColor
import com.solreren.theme.tarLevelOneBarColor
import com.solreren.theme.tarLevelTwoBarColor
import com.solreren.theme.tbrBarColor
import com.solreren.theme.tirBarColor
import com.solreren.theme.titleTextColor
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Draws the chart card for one summary. A null summary or null metrics still renders: every bar
 * sits at zero and no text goes into any axis label.
 */
@Composable
fun BarChartComponent(summary: GlucoseSummary?) {
    Card(
        modifier = Modifier
            .padding(16.dp, 12.dp)
            .clip(RoundedCornerShape(16.dp)),
        colors = CardDefaults.cardColors(
            containerColor = cardBackground()
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.tir_chart_title),
                color = chartLabelColor(),
                fontSize = 14.sp,
                style = MaterialTheme.typography.bodyMedium
            )
            // The header spans seven calendar days counting today. The end date is read before the
            // shared Calendar is moved back six days, so these calls must stay in this order.
            // Calendar.add also carries into month and year, so a span across a year change still
            // counts back correctly.
            val calendar =
                Calendar.getInstance()
            val endDate = calendar.getDisplayDate()
            calendar.add(Calendar.DAY_OF_YEAR, -6)
            val startDate = calendar.getDisplayDate()
            val dateValue = "$startDate - $endDate"
            Text(
                text = dateValue,
                color = chartLabelColor(),
                fontSize = 14.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // All chart setup, including every read of summary, happens inside this factory block,
        // which runs when the view is created.
        AndroidView(
            factory = { context ->
                BarChart(context).apply {
                    // Use custom renderer for rounded corners
                    renderer =
                        RoundedBarChartRenderer(
                            this,
                            animator,
                            viewPortHandler
                        )

                    xAxis.apply {
                        textColor = chartLabelColor().toArgb()
                        textSize = 12f
                    }
                    description.isEnabled = false


                    // Each percentage is rounded to a whole number before plotting: 3.6 gives a
                    // bar of 4 and 3.4 a bar of 3. A missing metric becomes 0. The x values 0 to 3
                    // fix each bar's slot and must match the label order from buildRangeLabels and
                    // the legend order below.
                    val tbrData = BarEntry(0f, summary?.metrics?.tbrValue?.roundToInt()?.toFloat() ?: 0f)
                    val tirData = BarEntry(1f, summary?.metrics?.tirValue?.roundToInt()?.toFloat() ?: 0f)
                    val lv1TarData = BarEntry(2f, summary?.metrics?.tarLevel1Value?.roundToInt()?.toFloat() ?: 0f)
                    val lv2TarData = BarEntry(3f, summary?.metrics?.tarLevel2Value?.roundToInt()?.toFloat() ?: 0f)

                    val entries = listOf(
                        tbrData,
                        tirData,
                        lv1TarData,
                        lv2TarData
                    )

                    // The empty label is never shown because the chart legend is turned off
                    // further down; the Compose rows at the bottom act as the legend.
                    val dataSet = BarDataSet(entries, "").apply {
                        // Colours are assigned by list position, so this list runs parallel to
                        // entries. A bar whose rounded value is 0 takes the card background colour
                        // and blends in. For example, a tbr of 0.4 rounds to 0 and draws in the
                        // card colour instead of the tbr colour.
                        colors = entries.mapIndexed { index, value ->
                            when (index) {
                                0 -> if (value.y == 0f) cardBackground() else tbrBarColor()
                                1 -> if (value.y == 0f) cardBackground() else tirBarColor()
                                2 -> if (value.y == 0f) cardBackground() else tarLevelOneBarColor()
                                3 -> if (value.y == 0f) cardBackground() else tarLevelTwoBarColor()
                                else -> cardBackground()
                            }.toArgb()
                        }
                        valueTextSize = 12f
                        valueTextColor = Color.Black.toArgb()
                    }


                    // barWidth is in x-axis units. With bars one unit apart, each bar fills 0.4 of
                    // its slot and leaves 0.6 as gap.
                    data = BarData(dataSet).apply {
                        barWidth = 0.4f
                    }

                    // X-axis customizations
                    xAxis.apply {
                        // IndexAxisValueFormatter maps x value 0 to the first label, 1 to the
                        // second, and so on. Granularity 1 keeps the axis from adding fractional
                        // positions such as 0.5 that would fall between labels.
                        valueFormatter = IndexAxisValueFormatter(buildRangeLabels(summary))
                        setDrawAxisLine(false)
                        setDrawGridLines(false)
                        position = XAxis.XAxisPosition.BOTTOM
                        granularity = 1f
                    }

                    // The left axis still scales the bars but draws nothing, so readers see values
                    // only through the value text set on the data set.
                    axisLeft.apply {
                        setDrawAxisLine(false)
                        setDrawGridLines(false)
                        setDrawLabels(false)
                    }
                    axisRight.isEnabled = false
                    legend.isEnabled = false

                    // setFitBars pads the x range by half a bar width on each side, so the bars at
                    // 0 and 3 are not clipped at the edges. Touch, scaling, dragging and zoom are
                    // all off, leaving the chart display-only. highlightValue(null) clears any
                    // selection.
                    setFitBars(true)
                    setTouchEnabled(false)
                    setScaleEnabled(false)
                    setPinchZoom(false)
                    setDragEnabled(false)
                    setDoubleTapToZoomEnabled(false)
                    highlightValue(null)
                    // Bars grow from the axis over 1500 ms; invalidate then requests a draw with
                    // the data and settings above.
                    animateY(1500)

                    invalidate()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(230.dp)
        )

        // The legend entries follow the bar order, and each dot reuses the colour function of its
        // band, so changing a bar colour changes its dot too. Unlike a bar, a dot keeps its band
        // colour even when that band's value rounds to zero.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row (
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ){
                // A 6 dp square clipped with a corner radius larger than half its side, so it
                // draws as a round dot; the three rows below repeat this pattern.
                Box(
                    modifier = Modifier
                        .width(6.dp)
                        .height(6.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(
                            tbrBarColor()
                        )
                )
                Text(
                    text = stringResource(R.string.legend_tbr),
                    modifier = Modifier.padding(start = 4.dp),
                    color = legendTextColor(),
                    fontSize = 12.sp,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            Row (
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ){
                Box(
                    modifier = Modifier
                        .width(6.dp)
                        .height(6.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(
                            tirBarColor()
                        )
                )
                Text(
                    text = stringResource(R.string.legend_tir),
                    modifier = Modifier.padding(start = 4.dp),
                    color = legendTextColor(),
                    fontSize = 12.sp,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            Row (
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ){
                Box(
                    modifier = Modifier
                        .width(6.dp)
                        .height(6.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(
                            tarLevelOneBarColor()
                        )
                )
                Text(
                    text = stringResource(R.string.legend_tar_level_one),
                    modifier = Modifier.padding(start = 4.dp),
                    color = legendTextColor(),
                    fontSize = 12.sp,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            Row (
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ){
                Box(
                    modifier = Modifier
                        .width(6.dp)
                        .height(6.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(
                            tarLevelTwoBarColor()
                        )
                )
                Text(
                    text = stringResource(R.string.legend_tar_level_two),
                    modifier = Modifier.padding(start = 4.dp),
                    color = legendTextColor(),
                    fontSize = 12.sp,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }

    }
}

/**
 * Placeholder card shown when the metrics are not eligible. It uses the same padding, clip and
 * background as the chart card and fills the width. Its content comes from
 * TIRBottomSheetKt.contentLambda, called with the card's ColumnScope.
 */
@Composable
fun NoDataTir() {
    Card(
        modifier = Modifier
            .padding(16.dp, 12.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp)),
        colors = CardDefaults.cardColors(
            containerColor = cardBackground()
        )
    ) {
        TIRBottomSheetKt.contentLambda(this)
    }
}

/**
 * The caller owns visibility. onDismissRequest is forwarded on a swipe down or outside tap, and
 * the sheet closes only when the caller stops composing it. skipPartiallyExpanded makes the sheet
 * open straight to full height with no half-height stop. The inner Scaffold is fixed at 520 dp, so
 * the sheet height stays the same whether the chart or the placeholder is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun tirBottomSheet(
    summary: GlucoseSummary?,
    onDismissRequest: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier.padding(top = 32.dp),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.White,
        dragHandle = {
            TIRBottomSheetKt.dragHandleLambda()
        },
    ) {
        Scaffold(modifier = Modifier.height(520.dp), containerColor = Color.White) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.tir_sheet_title),
                    modifier = Modifier
                        .padding(start = 16.dp),
                    color = titleTextColor(),
                    fontSize = 20.sp,
                    style = MaterialTheme.typography.titleLarge
                )
                val normalStyle = SpanStyle(color = descriptionTextColor, fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily(Font(R.font.app_font)))
                val boldStyle = SpanStyle(color = descriptionTextColor, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.app_font)))

                // The whole description is wrapped in boldStyle, so it renders in the bold weight
                // of the app font at 14 sp.
                BasicText(buildAnnotatedString {
                    withStyle(boldStyle) {
                        // Patients and other account types see different description text; the
                        // choice is made each time this composes.
                        if (AccountSession.isPatient) {
                            append(stringResource(R.string.tir_sheet_description_patient))
                        } else {
                            append(stringResource(R.string.tir_sheet_description))
                        }
                    }
                },  modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
                )
                // Only an explicit true counts. A null summary, null metrics or null isEligible
                // all lead to NoDataTir.
                if (summary?.metrics?.isEligible == true) {
                    BarChartComponent(summary)
                } else {
                    NoDataTir()
                }

            }


        }

    }
}

/**
 * Returns one axis label per band, in bar order. When both min and max exist, the label is a span:
 * min 70 and max 180 give "70 - 180". With only a min, the bound moves down by one and is shown as
 * a strict lower limit: 250 gives "> 249". With only a max, it moves up by one: 54 gives "< 55".
 * With neither, nothing is appended. Bounds pass through toInt() before printing.
 */
private fun buildRangeLabels(summary: GlucoseSummary?): List<String> {
    val tbrLabel = buildString {
        val min = summary?.metrics?.range?.tbr?.min
        val max = summary?.metrics?.range?.tbr?.max
        if(min != null && max != null) {
            val minValue = min.toInt()
            val maxValue = max.toInt()
            append("$minValue - $maxValue")
        } else {
            // The max branch runs only when min is null. When min exists, let returns the result
            // of append, which is the builder and is never null, so the elvis operator does not
            // fall through.
            min?.let {
                append("> ${it.toInt() - 1}")
            } ?: max?.let {
                append("< ${it.toInt() + 1}")
            }
        }
    }
    // Same rules as tbrLabel, applied to the tir bounds.
    val tirLabel = buildString {
        val min = summary?.metrics?.range?.tir?.min
        val max = summary?.metrics?.range?.tir?.max
        if(min != null && max != null) {
            val minValue = min.toInt()
            val maxValue = max.toInt()
            append("$minValue - $maxValue")
        } else {
            min?.let {
                append("> ${it.toInt() - 1}")
            } ?: max?.let {
                append("< ${it.toInt() + 1}")
            }
        }
    }
    // Same rules, applied to the first tar level's bounds.
    val tar1Label = buildString {
        val min = summary?.metrics?.range?.tar?.levelOne?.min
        val max = summary?.metrics?.range?.tar?.levelOne?.max
        if(min != null && max != null) {
            val minValue = min.toInt()
            val maxValue = max.toInt()
            append("$minValue - $maxValue")
        } else {
            min?.let {
                append("> ${it.toInt() - 1}")
            } ?: max?.let {
                append("< ${it.toInt() + 1}")
            }
        }
    }
    // Same rules, applied to the second tar level's bounds.
    val tar2Label = buildString {
        val min = summary?.metrics?.range?.tar?.levelTwo?.min
        val max = summary?.metrics?.range?.tar?.levelTwo?.max
        if(min != null && max != null) {
            val minValue = min.toInt()
            val maxValue = max.toInt()
            append("$minValue - $maxValue")
        } else {
            min?.let {
                append("> ${it.toInt() - 1}")
            } ?: max?.let {
                append("< ${it.toInt() + 1}")
            }
        }
    }

    // This order must match x indices 0 to 3 in BarChartComponent, or labels will sit under the
    // wrong bars.
    return listOf(tbrLabel, tirLabel, tar1Label, tar2Label)

}
