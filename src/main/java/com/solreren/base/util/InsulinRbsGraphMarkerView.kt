/*
 * A chart marker for an MPAndroidChart graph that shows a highlighted glucose reading's value,
 * unit, meal context and formatted date. refreshContent fills two text views from the entry's
 * GlucoseListData and reports that data to the click listener. getOffset places the marker centred
 * above the touched point.
 */
package com.solreren.base.util

import android.content.Context
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.solreren.base.R
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.GlucoseListData

class InsulinRbsGraphMarkerView(
    context: Context?,
    layoutResource: Int,
    private val graphMarkerClickListener: GraphMarkerClickListener,
) : MarkerView(context, layoutResource) {

    private val valueView: TextView = findViewById(R.id.m)
    private val dateView: TextView = findViewById(R.id.l)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The safe cast gives null for entries carrying other data, so those entries, and readings
        // with a null id, fall into the branch that hides both views.
        val data = e.data as? GlucoseListData

        if (data?.id != null) {
            valueView.visibility = View.VISIBLE
            dateView.visibility = View.VISIBLE

            valueView.text =
                "${data.value} ${AppContextProvider.instance.appContext?.getString(R.string.C0)} , ${
                    formatMealContext(
                        data
                    )
                }"
            dateView.text = formatDate(data.dateTime)
            // The listener fires on every refresh of a reading with an id, so each highlight of
            // the same point reports it again.
            graphMarkerClickListener.onMarkerClick(data)
        } else {
            valueView.visibility = View.GONE
            dateView.visibility = View.GONE
        }

        // Called last so that MarkerView measures and lays out the view after the texts and
        // visibilities have changed.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centres the marker horizontally and lifts it 10 px above the point. For example, width
        // 200 and height 80 give an offset of (-100, -90).
        return MPPointF(-(width / 2).toFloat(), (-height - 10).toFloat())
    }

    private fun formatMealContext(data: GlucoseListData?): String? {
        if (data == null) return null
        // Any other value, including a null mealContext, falls back to the same string as
        // preprandial.
        return when (data.mealContext) {
            "preprandial" -> AppContextProvider.instance.appContext?.getString(R.string.H1)

            "fasting" -> AppContextProvider.instance.appContext?.getString(R.string.J)

            "postprandial" -> AppContextProvider.instance.appContext?.getString(R.string.E1)

            else -> AppContextProvider.instance.appContext?.getString(R.string.H1)
        }
    }

    companion object
}
