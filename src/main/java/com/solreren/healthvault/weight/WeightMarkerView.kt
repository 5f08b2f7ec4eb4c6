/*
 * Fills the popup shown over a selected point on a weight chart. refreshContent builds a status
 * line and a date line from the Weight attached to the entry, then lets MarkerView re-measure the
 * view, and getOffset places the popup above the point. Patients see how far the weight lies
 * outside their min–max range, and other users see a labelled weight. Every number goes through
 * formatWeight, which picks the unit text from AccountSession's unit system.
 */
package com.solreren.healthvault.weight

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.healthvault.R
import com.solreren.insulin.utils.formatRelativeDate
import com.solreren.repository.patient.model.Weight

class WeightMarkerView(
    context: Context,
    layoutResource: Int
) : MarkerView(context, layoutResource) {

    private val statusView: TextView = findViewById(R.id.tv_marker_value)
    private val dateView: TextView = findViewById(R.id.tv_marker_date)

    private fun Double.formatWeight(): String {
        val weightUnit = if (AccountSession.unitSystem == UnitSystem.IMPERIAL.code) {
            context.getString(R.string.weight_unit_imperial)
        } else {
            context.getString(R.string.weight_unit_metric)
        }

        // Formats to one decimal, then drops ".0": 72.0 gives "72" and 72.46 gives "72.5".
        val weight = String.format("%.1f", this).replace(".0", "")
        return "$weight$weightUnit"
    }

    private fun SpannableStringBuilder.appendWeight(
        weight: Weight,
        boldSpan: StyleSpan
    ) {
        append("${context.getString(R.string.weight_label)} ")
        // Only the number is bold and the label stays plain. A null weight throws here.
        append(weight.weight!!.formatWeight(), boldSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun SpannableStringBuilder.appendWeightFallback(
        weight: Weight,
        boldSpan: StyleSpan
    ) {
        append("${context.getString(R.string.weight_label_fallback)} ")
        append(weight.weight!!.formatWeight(), boldSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // An entry whose data is not a Weight keeps the previous text but still reaches super.
        if (e.data is Weight) {
            val weight = e.data as Weight
            val boldSpan = StyleSpan(Typeface.BOLD)
            statusView.text = SpannableStringBuilder().apply {
                if (AccountSession.isPatient) {
                    when {
                        // The range messages need all three values. With only a weight, the plain
                        // label is shown, and with no weight the status line stays empty.
                        weight.weightMax != null && weight.weightMin != null && weight.weight != null -> {

                            if (weight.weightMin!!.toDouble() <= weight.weight!! && weight.weight!! <= weight.weightMax!!.toDouble()) {
                                append(context.getString(R.string.weight_in_range))
                            } else if (weight.weightMin!!.toDouble() > weight.weight!!) {
                                // Example: a min of 60 and a weight of 57.5 give a diff of 2.5,
                                // shown bold as "2.5" followed by the unit.
                                val diff = (weight.weightMin)!!.toDouble() - weight.weight!!
                                append("${context.getString(R.string.weight_below_range)} ")
                                append(diff.formatWeight(), boldSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                append(" ${context.getString(R.string.weight_range_suffix)}")
                            } else if (weight.weightMax!!.toDouble() < weight.weight!!) {
                                val diff = weight.weight!! - (weight.weightMax)!!.toDouble()
                                append("${context.getString(R.string.weight_above_range)} ")
                                append(diff.formatWeight(), boldSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                append(" ${context.getString(R.string.weight_range_suffix)}")
                            } else {
                                appendWeight(weight, boldSpan)
                            }
                        }

                        weight.weight != null -> {
                            appendWeight(weight, boldSpan)
                        }
                    }
                } else {
                    appendWeightFallback(weight, boldSpan)
                }
            }
            dateView.text = "${AppContextProvider.instance.appContext?.getString(R.string.date_label)} : ${formatRelativeDate(weight.date)}"
        }
        // Runs for every entry so that MarkerView measures and lays out the view around the new
        // text.
        super.refreshContent(e, highlight)

    }

    override fun getOffset(): MPPointF {
        // Shifts left by a little under half the width and up by the full height, so the popup
        // sits above the point. A width of 210 and a height of 80 give (-100, -80).
        return MPPointF((-(width / 2.1)).toFloat(), (-height).toFloat())
    }
}
