/*
 * Chart marker that shows a highlighted point's vital label, value, unit and formatted report
 * date, and draws itself above the point.
 */
package com.solreren.healthvault.vitals.insight

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.solreren.base.util.setFormattedDateText
import com.solreren.healthvault.R
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.healthvault.vitals.util.VitalFormatter

@SuppressLint("ViewConstructor")
class VitalGraphMarkerView(context: Context,resourceId: Int) : MarkerView(context, resourceId) {

    private val valueTxt: TextView = findViewById(R.id.txt_value)
    private val dateTxt: TextView = findViewById(R.id.txt_date)
    private val timeTxt: TextView = findViewById(R.id.txt_time)
    private val txtNote: TextView = findViewById(R.id.txt_note)

    private var screenWidth = resources.displayMetrics.widthPixels

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // If the entry's data is not a VitalsSummaryModel, the previous texts stay in place and
        // super's refresh is skipped.
        if (e.data is VitalsSummaryModel) {
            val graph = e.data as VitalsSummaryModel

            valueTxt.text =  VitalFormatter.vitalLabel(context, graph.lookUpKey)
            // The view with the date id shows the reading's value, and the one with the time id
            // shows its unit.
            dateTxt.text = graph.value
            timeTxt.text = graph.unit
            // A null report date falls back to an empty string.
            txtNote.setFormattedDateText(graph.reportedDate?:"")

            super.refreshContent(e, highlight)
        }
    }

    override fun getOffset(): MPPointF {
        // Places the marker above the highlighted point, roughly centred horizontally
        val offsetX = width / 2.1
            // Dividing by 2.1 shifts the marker a little less than half its width; for example, a
            // 210 px marker moves 100 px left. The negative height puts its bottom edge at the
            // point.
            return MPPointF(-offsetX.toFloat(), (-height).toFloat())
    }

}
