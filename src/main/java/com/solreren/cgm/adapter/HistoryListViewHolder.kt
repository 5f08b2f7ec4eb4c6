/*
 * Binds one glucometer reading into a history list row and shows a popup with the fasting and
 * random glucose ranges. The bind method formats the reading's time and compares its day with the
 * previous reading's day to decide whether a date header appears. It then uses the meal context to
 * pick the fasting or random range, which sets a low, normal or high icon. The info button, which
 * opens the range popup, is visible only on a row bound with no previous reading. The device model
 * name comes from the reading itself, with a lookup in the passed device list when that name is
 * null or empty.
 */
package com.solreren.cgm.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.base.util.formatDateTime
import com.solreren.base.util.formatTimeOnly
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseIsoLocalDate
import com.solreren.base.util.toCalendarLocal
import com.solreren.base.util.toDateHeader
import com.solreren.cgm.R
import com.solreren.cgm.databinding.BtPopupContentBinding
import com.solreren.cgm.databinding.ItemHistoryListBinding
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import java.util.Calendar

class HistoryListViewHolder(private val binding: ItemHistoryListBinding) :
    RecyclerView.ViewHolder(binding.root) {


    /**
     * Synced readings parse the stored timestamp directly and format it. Other readings are
     * converted to a local Calendar and shifted by timeOffsetInSec seconds, so an offset of 3600
     * moves the shown time one hour later. A null reading or a null timestamp yields an empty
     * string.
     */
    private fun formatTimestamp(data: GlucometerTestData?): String {
        val formatted = if (data?.dataSyncStatus == true ) {
            data.timeStamp?.let {
                val date = it.parseIsoLocalDate()
                date?.formatDateTime()
            } ?: ""
        } else {
            // add the time offset to the reading's timestamp
            val calendar = data?.timeStamp?.toCalendarLocal()
            // A null offset leaves the local time unchanged.
            val offsetSeconds = data?.timeOffsetInSec?.toInt()
            if (offsetSeconds != null) {
                calendar?.add(Calendar.SECOND, offsetSeconds)
            }
            calendar?.time?.formatDateTime()
        }
        return formatted ?: ""
    }

    /**
     * Maps the stored meal context code to a localized label. Null or any unrecognized code,
     * including "undefined", gets the undefined label.
     */
    private fun getMealLabel(data: GlucometerTestData?): String {
        return when (data?.mealContext) {
            "fasting" -> binding.root.context.getString(R.string.meal_fasting)
            "preprandial" -> binding.root.context.getString(R.string.meal_preprandial)
            "postprandial" -> binding.root.context.getString(R.string.meal_postprandial)
            "bedtime" -> binding.root.context.getString(R.string.meal_bedtime)
            "casual" -> binding.root.context.getString(R.string.meal_casual)
            else -> binding.root.context.getString(R.string.meal_undefined)
        }
    }
    /**
     * Creates a Spannable where:
     *   - Segment 1 (from index 19 up to the random range label) is bolded
     *   - Segment 2 (from 21 characters after the start of that label to the end) is bolded
     */
    private fun boldSegments(s: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(s)
        val marker = binding.root.context.getString(R.string.random_range_label)

        val start1 = 19
        val start2 = s.indexOf(marker) + 21

        // Segment 1 → bold
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            start1,
            s.indexOf(marker),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Segment 2 → bold
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            start2,
            s.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return builder
    }

    private fun isFasting(data: GlucometerTestData?): Boolean = data?.mealContext == "fasting"


    /**
     * Fallback used by bind when the reading carries no device model name. It matches the
     * reading's patientHealthDeviceId against each device id, and leaves the text unchanged when
     * the list is empty or no id matches.
     */
    private fun bindDeviceModel(deviceList: List<DeviceDetails>?, data: GlucometerTestData?) {
        if (deviceList.isNullOrEmpty()) return

        deviceList.find { it.id == data?.patientHealthDeviceId }?.let { device ->
            binding.deviceModelText.text = device.deviceModelName
        }
    }

    /**
     * Reassigned on every bind, so the popup shows the ranges from the latest bind of this holder.
     * Note the max-before-min argument order, which onPopupClicked and showInfoPopup keep.
     */
    private fun setupClickListener(
        fastingMax: Long?, fastingMin: Long?, randomMax: Long?, randomMin: Long?
    ) {
        binding.infoButton.setOnClickListener { view ->
            onPopupClicked(this, fastingMax, fastingMin, randomMax, randomMin, view)
        }
    }

    /**
     * The previous reading is the item above in the list and only decides the date header and the
     * info button. The range values decide the icon for this reading.
     */
    fun bind(
        data: GlucometerTestData?,
        previousData: GlucometerTestData?,
        clickListener: HistoryListListener,
        fastingMin: Long?,
        fastingMax: Long?,
        randomMin: Long?,
        randomMax: Long?,
        deviceList: List<DeviceDetails>?
    ) {
        binding.listener = clickListener
        val currentTimestamp = formatTimestamp(data)
        // With no previous item the header is always shown, so no previous timestamp is formatted.
        val previousTimestamp = if (previousData != null) formatTimestamp(previousData) else ""
        setupClickListener(fastingMax, fastingMin, randomMax, randomMin)

        // A row with no previous reading always shows a date header and is the only kind of row
        // with the info button.
        if (previousData == null) {
            binding.dateText.visibility = View.VISIBLE
            binding.dateText.text = currentTimestamp.toDateHeader()
            binding.infoButton.visibility = View.VISIBLE
        } else {
            binding.infoButton.visibility = View.GONE
            // Both formatted timestamps are parsed back to dates. If the current one fails to
            // parse, isSameDay is null and the header is shown.
            val date1 = previousTimestamp.parseIsoLocalDate()
            val date2 = currentTimestamp.parseIsoLocalDate()
            val isSameDay = date2?.isSameDay(date1)
            if (isSameDay == true) {
                binding.dateText.visibility = View.GONE
            } else {
                binding.dateText.visibility = View.VISIBLE
                binding.dateText.text = currentTimestamp.toDateHeader()
            }

        }

        binding.glucoseValueText.text = data?.glucoseConcentration.toString()
        binding.unitsText.text = data?.glucoseConcentrationUnits.toString()
        binding.mealContextText.text = getMealLabel(data)
        // The time label parses the same formatted timestamp again, so it is null when that parse
        // fails.
        binding.timeText.text = currentTimestamp.parseIsoLocalDate()?.formatTimeOnly()
        bindGlucoseIndicator(data, fastingMin, fastingMax, randomMin, randomMax)
        // Set first from the reading's embedded device, then replaced by the device list lookup
        // below only when this name is null or empty.
        binding.deviceModelText.text = data?.patientHealthDevice?.deviceModelName

        binding.container.setOnClickListener { view -> onItemClicked(clickListener, data, view) }
        updateMealVisibility(data)
        if (data?.patientHealthDevice?.deviceModelName.isNullOrEmpty()) {
            bindDeviceModel(deviceList, data)
        }
    }

    /**
     * With a null min or a null reading, the icon is cleared. A value exactly equal to min or
     * max matches no branch and also leaves the icon cleared. A null max has no upper bound.
     */
    private fun updateGlucoseIcon(minRange: Long?, maxRange: Long?, data: GlucometerTestData?) {

        // Cleared first so a recycled row never keeps the previous reading's icon when one of the
        // early returns fires.
        binding.glucoseIcon.setImageDrawable(null)
        if (minRange == null) return
        val glucose = data?.glucoseConcentration ?: return
        // With min 70 and max 140, a value of 100 gives normal, 60 gives low, 150 gives high, and
        // 70 or 140 gives no icon.
        val resId = when {
            glucose > minRange && (maxRange == null || glucose < maxRange) -> R.drawable.ic_glucose_normal
            glucose < minRange -> R.drawable.ic_glucose_low
            maxRange != null && glucose > maxRange -> R.drawable.ic_glucose_high

            else -> return
        }
        binding.glucoseIcon.setImageResource(resId)
    }

    private fun updateMealVisibility(data: GlucometerTestData?) {

        // Both the meal text and the icon are hidden for a null, empty or literal "undefined"
        // context. Other unknown codes still show, labelled as undefined by getMealLabel.
        val shouldShow = !data?.mealContext.isNullOrEmpty() && data?.mealContext != "undefined"

        val visibility = if (shouldShow) View.VISIBLE else View.GONE
        binding.mealContextText.visibility = visibility
        binding.mealContextIcon.visibility = visibility
    }

    private fun bindGlucoseIndicator(
        data: GlucometerTestData?,
        fastingMin: Long?, fastingMax: Long?,
        randomMin: Long?, randomMax: Long?
    ) {
        // Only the exact code "fasting" uses the fasting range; every other context, including
        // null, uses the random range.
        if (isFasting(data)) {
            updateGlucoseIcon(fastingMin, fastingMax, data)
        } else {
            updateGlucoseIcon(randomMin, randomMax, data)
        }

    }

    private fun showInfoPopup(
        anchorView: View,
        yOffset: Int,
        fastingMax: Long?,
        fastingMin: Long?,
        randomMax: Long?,
        randomMin: Long?

    ) {
        // The message is the fasting line, a line break, then the random line. boldSegments looks
        // for the random label text inside it to place both bold spans.
        val fastingValues =
            "${binding.root.context.getString(R.string.fasting_range_label)} $fastingMin " +
                    "${binding.root.context.getString(R.string.range_separator)} $fastingMax " +
                    "${binding.root.context.getString(R.string.range_unit)}"

        val randomValues = binding.root.context.getString(R.string.random_range_label) + " " +
                "$randomMin " +
                "${binding.root.context.getString(R.string.range_separator)} $randomMax " +
                "${binding.root.context.getString(R.string.range_unit)}"

        val message =
            fastingValues + " \n " + randomValues


        // The constructor takes the anchor as the content view, which is replaced by the inflated
        // layout just below.
        val popupWindow = PopupWindow(anchorView)
        val inflater = LayoutInflater.from(anchorView.context)
        val popupBinding: BtPopupContentBinding = DataBindingUtil.inflate(
            inflater, R.layout.bt_popup_content, null, false
        )


        popupWindow.contentView = popupBinding.root
        popupBinding.messageText.text = boldSegments(message)

        // Set popup dimensions first
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The width is the row width minus 16 pixels. It is read at click time, when the row has
        // already been laid out.
        popupWindow.width = binding.root.width - 16

        // Set popup properties
        popupWindow.isOutsideTouchable = true
        // Focusable together with outside-touchable lets a tap outside the popup or a back press
        // dismiss it.
        popupWindow.isFocusable = true

        // Get anchor view location
        val anchorLocation = IntArray(2)
        anchorView.getLocationInWindow(anchorLocation)

        // Shift the popup left and up relative to the anchor view
        val horizontalOffset = -160
        // With yOffset 100 from onPopupClicked, the popup is shifted 160 px left and 190 px up
        // from its normal drop-down position below the anchor.
        popupWindow.showAsDropDown(anchorView, horizontalOffset, -(yOffset + 90))

    }

    companion object {

        /**
         * Inflates with attachToRoot false because the RecyclerView adds the row view itself.
         */
        fun create(parent: ViewGroup): HistoryListViewHolder {

            val binding = DataBindingUtil.inflate<ItemHistoryListBinding>(
                LayoutInflater.from(parent.context), R.layout.item_history_list, parent, false
            )
            return HistoryListViewHolder(binding)
        }

        // Static methods for click handling
        private fun onItemClicked(
            clickListener: HistoryListListener, data: GlucometerTestData?, view: View
        ) {
            // Forwards the reading, which may be null, to the listener.
            clickListener.onTestSelected(data)
        }

        private fun onPopupClicked(
            holder: HistoryListViewHolder,
            fastingMax: Long?,
            fastingMin: Long?,
            randomMax: Long?,
            randomMin: Long?,
            anchorView: View
        ) {
            // Passes a fixed vertical offset of 100 px, which showInfoPopup adds to its own 90 px
            // lift.
            holder.showInfoPopup(anchorView, 100, fastingMax, fastingMin, randomMax, randomMin)
        }
    }
}
