/*
 * Draws the popup marker for a highlighted lab test point on the chart. The marker shows the
 * label, value, unit and date taken from the LabTestInsightModel stored in the entry's data. The
 * chart library calls refreshContent to fill these views before drawing and getOffset to position
 * the marker relative to the point.
 */
package com.solreren.healthvault.lab.insight

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.solreren.base.tools.lang.LanguageService
import com.solreren.base.util.setFormattedDateText
import com.solreren.healthvault.R
import com.solreren.repository.patient.model.LabTestInsightModel

class LabTestGraphMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val labelView: TextView
    private val simpleLabelView: TextView

    private val unitsTextView: TextView
    private val dateView: TextView
    private var screenWidth: Int

    init {
        labelView = findViewById(R.id.tvMarkerLabel)
        simpleLabelView = findViewById(R.id.tvMarkerValue)
        unitsTextView = findViewById(R.id.tvMarkerUnit)
        dateView = findViewById(R.id.tvMarkerDate)
        screenWidth = resources.displayMetrics.widthPixels
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // If an entry's data is not a LabTestInsightModel, nothing is updated: the views keep
        // their earlier text and super.refreshContent is skipped.
        if (e.data is LabTestInsightModel) {
            val labTestInsightModel = e.data as LabTestInsightModel
            // The label is translated only when the name is non-empty. Otherwise the label view
            // keeps whatever text it already had.
            labTestInsightModel.name.takeIf { !it.isNullOrEmpty() }?.let {
                labelView.text =
                    LanguageService.getInstance().translate(labTestInsightModel.name!!)
            }
            simpleLabelView.text = labTestInsightModel.value
            unitsTextView.text = labTestInsightModel.unitType
            // A null date is passed to the formatter as an empty string.
            labTestInsightModel.date.let {
                dateView.setFormattedDateText(it ?: "")
            }
            super.refreshContent(e, highlight)
        }
    }

    override fun getOffset(): MPPointF {
        // With a width of 210 and a height of 80, the offset is (-100, -80). The marker's bottom
        // edge then sits on the point, and its left edge is 100 px left of it, so the marker is
        // centered 5 px right of the point.
        return MPPointF((-(width / 2.1)).toFloat(), -height.toFloat())
    }
}
