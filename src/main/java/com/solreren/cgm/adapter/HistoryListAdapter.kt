/*
 * Shows glucose reading history in a RecyclerView. updateGlucoseRanges copies fasting and random
 * normal bounds from LabTestModel data into four fields. onBindViewHolder hands those bounds to
 * HistoryListViewHolder together with the row's item, the item before it and the click listener.
 * diffCallback matches rows by id plus sequence number.
 */
package com.solreren.cgm.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.base.model.LabTestModel
import com.solreren.cgm.R
import com.solreren.repository.cgm.repository.model.GlucometerTestData

class HistoryListAdapter(private val clickListener: HistoryListListener) :
    ListAdapter<GlucometerTestData, HistoryListViewHolder>(diffCallback) {

    /**
     * Highest position animated so far; -1 lets row 0 animate.
     */
    private var lastAnimatedPosition = -1
    private var labTestModels = emptyList<LabTestModel>()
    /**
     * The fasting and random bounds stay null until updateGlucoseRanges finds a matching range,
     * and every bind gets the same values.
     */
    private var fastingMin: Long? = null
    private var fastingMax: Long? = null
    private var randomMin: Long? = null
    private var randomMax: Long? = null

    private fun animateItem(view: View, position: Int) {
        // Scrolling back rebinds earlier positions without animating them.
        if (position > lastAnimatedPosition) {
            val anim = AnimationUtils.loadAnimation(view.context, R.anim.item_animation)
            view.startAnimation(anim)
            lastAnimatedPosition = position
        }
    }

    override fun onBindViewHolder(holder: HistoryListViewHolder, position: Int) {
        val item = getItem(position)
        // The first row has nothing above it, so it gets null as the previous item; row 4 gets
        // item 3.
        val prevItem = if (position >= 1) getItem(position - 1) else null
        holder.bind(
            item,
            prevItem,
            clickListener,
            fastingMin,
            fastingMax,
            randomMin,
            randomMax,
            null
        )
        animateItem(holder.itemView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryListViewHolder {
        return HistoryListViewHolder.create(parent)
    }

    fun setLabTestModels(labTestModels: List<LabTestModel>) {
        this.labTestModels = labTestModels
    }

    /**
     * Takes the first GLUCOSE category, then its first FBS and RBS tests. For example, an FBS
     * general range of 70..100 with no RBS test gives fastingMin 70, fastingMax 100 and both
     * random bounds null. No notify call happens, so rows already shown keep their old bounds
     * until they are rebound.
     */
    fun updateGlucoseRanges(insulinNormalRangeModel: List<LabTestModel>) {
        val glucoseModal = insulinNormalRangeModel.firstOrNull { it.category == "GLUCOSE" }
        val fbsRange =
            glucoseModal?.tests?.firstOrNull { it.lookupKey == "FBS" }
        fastingMin = fbsRange?.attributes?.range?.general?.min?.toLong()
        fastingMax = fbsRange?.attributes?.range?.general?.max?.toLong()

        val rbsRange =
            glucoseModal?.tests?.firstOrNull { it.lookupKey == "RBS" }
        randomMin = rbsRange?.attributes?.range?.general?.min?.toLong()
        randomMax = rbsRange?.attributes?.range?.general?.max?.toLong()

    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<GlucometerTestData>() {
            override fun areItemsTheSame(
                oldItem: GlucometerTestData,
                newItem: GlucometerTestData
            ): Boolean {
                // Identity needs both id and sequenceNumber, so two readings that share an id but
                // differ in sequence number are distinct rows.
                return oldItem.id == newItem.id && oldItem.sequenceNumber == newItem.sequenceNumber
            }

            override fun areContentsTheSame(
                oldItem: GlucometerTestData,
                newItem: GlucometerTestData
            ): Boolean {
                // Only these fields decide a rebind; a change to any other property of the item
                // leaves the row as drawn.
                return oldItem.patientId == newItem.patientId &&
                        oldItem.patientHealthDeviceId == newItem.patientHealthDeviceId &&
                        oldItem.glucoseConcentration == newItem.glucoseConcentration &&
                        oldItem.timeStamp == newItem.timeStamp &&
                        oldItem.glucoseConcentrationUnits == newItem.glucoseConcentrationUnits &&
                        oldItem.bloodType == newItem.bloodType &&
                        oldItem.sampleLocation == newItem.sampleLocation &&
                        oldItem.mealContext == newItem.mealContext &&
                        oldItem.createdAt == newItem.createdAt &&
                        oldItem.updatedAt == newItem.updatedAt &&
                        oldItem.patientHealthDevice == newItem.patientHealthDevice &&
                        oldItem.timeOffsetInSec == newItem.timeOffsetInSec &&
                        oldItem.dataSyncStatus == newItem.dataSyncStatus
            }
        }
    }
}
