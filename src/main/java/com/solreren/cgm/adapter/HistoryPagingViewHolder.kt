/*
 * Binds one glucometer reading into a history list row, with create inflating the row and bind
 * filling it. bind compares this reading's timestamp with the previous reading's to decide whether
 * the row shows a date header, then fills in the value, units, meal context label, time and device
 * model. The glucose icon comes from comparing the reading against one of two min/max pairs,
 * picked by whether the meal context is fasting. The device model is taken from the reading's own
 * device first, and falls back to a lookup in the supplied device list. A tap on the container
 * goes to the listener's onTestSelected.
 */
package com.solreren.cgm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.base.util.formatDisplayDate
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseIsoLocalDate
import com.solreren.base.util.toTimeString
import com.solreren.cgm.R
import com.solreren.cgm.databinding.ItemHistoryListBinding
import com.solreren.cgm.util.formatTimestamp
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.cgm.repository.model.GlucometerTestData

class HistoryPagingViewHolder(private val binding: ItemHistoryListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
         */
        fun create(parent: ViewGroup): HistoryPagingViewHolder {

            val binding: ItemHistoryListBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_history_list, parent, false
            )
            return HistoryPagingViewHolder(binding)
        }
    }

    /**
     * Only the reading is forwarded to the listener, not the tapped view.
     */
    private fun dispatchClick(
        listener: HistoryListListener,
        data: GlucometerTestData?,
        view: View,
    ) {
        listener.onTestSelected(data)
    }

    /**
     * Maps the raw meal context to a localized label. Null and any unlisted value fall back to the
     * undefined label, so "snack" shows the same text as "undefined".
     */
    private fun getMealContextLabel(data: GlucometerTestData?): String {
        return when (data?.mealContext) {
            "fasting" -> binding.root.context.getString(R.string.fasting)
            "preprandial" -> binding.root.context.getString(R.string.preprandial)
            "postprandial" -> binding.root.context.getString(R.string.postprandial)
            "bedtime" -> binding.root.context.getString(R.string.bedtime)
            "undefined" -> binding.root.context.getString(R.string.undefined)
            "casual" -> binding.root.context.getString(R.string.casual)
            else -> binding.root.context.getString(R.string.undefined)

        }
    }

    private fun isFasting(data: GlucometerTestData?): Boolean =
        data?.mealContext == "fasting"

    private fun showDeviceModel(
        deviceDetails: List<DeviceDetails>?,
        data: GlucometerTestData?
    ) {
        // With no device list there is nothing to look up, so the text set earlier in bind stays
        // as it is.
        if (deviceDetails.isNullOrEmpty()) return

        // Picks the device whose id equals the reading's patientHealthDeviceId. If none matches,
        // the text is left unchanged.
        val model = deviceDetails.firstOrNull { it.id == data?.patientHealthDeviceId }
        model?.let {
            binding.deviceModelText.text = it.deviceModelName
        }
    }

    private fun updateMealVisibility(data: GlucometerTestData?) {
        // Hides both views for a null, empty or "undefined" context. Any other value keeps them
        // visible, including an unlisted one that getMealContextLabel labels as undefined.
        if (data?.mealContext.isNullOrEmpty() || data?.mealContext == "undefined") {
            binding.mealContextText.visibility = View.GONE
            binding.mealContextIcon.visibility = View.GONE
        } else {
            binding.mealContextText.visibility = View.VISIBLE
            binding.mealContextIcon.visibility = View.VISIBLE
        }
    }


    /**
     * Bounds are strict. With min 70 and max 180, a reading of 120 shows normal, 60 shows low and
     * 200 shows high. No icon is shown when the reading or min is null.
     */
    private fun updateGlucoseIcon(
        min: Long?,
        max: Long?,
        data: GlucometerTestData?
    ) {
        // Cleared first because the holder is recycled, so a row that returns early does not keep
        // the previous row's icon.
        binding.glucoseIcon.setImageDrawable(null)
        val glucose = data?.glucoseConcentration ?: return
        if (min == null) return

        // A reading exactly equal to min or max matches no branch and leaves the icon cleared.
        // With max null, any reading above min shows normal.
        when {
            glucose > min && (max == null || glucose < max) -> binding.glucoseIcon.setImageResource(R.drawable.ic_glucose_normal)
            glucose < min -> binding.glucoseIcon.setImageResource(R.drawable.ic_glucose_low)
            max != null && glucose > max -> binding.glucoseIcon.setImageResource(R.drawable.ic_glucose_high)
        }
    }

    private fun updateGlucoseIconForMode(
        data: GlucometerTestData?,
        fastingMin: Long?,
        fastingMax: Long?,
        normalMin: Long?,
        normalMax: Long?
    ) {
        // Only the exact value "fasting" selects the first pair. Every other context, null
        // included, uses the second pair.
        if (isFasting(data)) {
            updateGlucoseIcon(fastingMin, fastingMax, data)
        } else {
            updateGlucoseIcon(normalMin, normalMax, data)
        }
    }


    /**
     * previousData is the reading shown just before this one and drives the date header. The ideal
     * pair applies to fasting readings and the low pair to all others.
     */
    fun bind(
        data: GlucometerTestData?,
        previousData: GlucometerTestData?,
        clickListener: HistoryListListener,
        minIdealStateNg: Long?,
        maxIdealStateNg: Long?,
        minLowStateNg: Long?,
        maxLowStateNg: Long?,
        deviceDetails: List<DeviceDetails>?,
    ) {

        binding.setListener(clickListener)
        binding.separator.visibility = View.GONE

        val currentTimestamp = formatTimestamp(data)
        val previousTimestamp = if (previousData != null)
            formatTimestamp(previousData)
        else
            ""

        // With no previous reading, the date header stays hidden.
        if (previousData == null) {
            binding.dateText.visibility = View.GONE
        } else {
            val previousDate = previousTimestamp.parseIsoLocalDate()
            val currentDate = currentTimestamp.parseIsoLocalDate()

            // The header shows only when this reading's date parses and falls on a different day
            // from the previous one. For example, readings at 08:00 and 21:00 on the same day
            // share one header, so the second row hides it.
            if (currentDate != null && currentDate.isSameDay(previousDate)) {
                binding.dateText.visibility = View.GONE
            } else {
                binding.dateText.visibility = View.VISIBLE
                binding.dateText.text = currentTimestamp.formatDisplayDate()
            }
        }

        binding.glucoseValueText.text = "${data?.glucoseConcentration}"
        binding.unitsText.text = "${data?.glucoseConcentrationUnits}"
        binding.mealContextText.text = getMealContextLabel(data)
        val time = currentTimestamp.parseIsoLocalDate()
        binding.timeText.text = time?.toTimeString()

        // Set from the reading's own device first. The lookup at the end of bind fills it only
        // when this name is null or empty.
        binding.deviceModelText.text =
            data?.patientHealthDevice?.deviceModelName

        updateGlucoseIconForMode(
            data,
            minIdealStateNg,
            maxIdealStateNg,
            minLowStateNg,
            maxLowStateNg
        )

        binding.container.setOnClickListener {
            dispatchClick(
                clickListener,
                data,
                it
            )
        }

        updateMealVisibility(data)

        if (data?.patientHealthDevice?.deviceModelName.isNullOrEmpty()) {
            showDeviceModel(deviceDetails, data)
        }
    }
}
