/*
 * Feeds paged glucometer readings to a RecyclerView. Non-null items are bound through
 * HistoryPagingViewHolder, and null placeholders get a HistoryEmptyViewHolder. Callers supply the
 * glucose normal ranges through updateNormalRanges and the device list through setItems. Both are
 * stored and handed to every bind, together with the item before the current one. Each position
 * beyond the highest one animated so far plays the item animation once.
 */
package com.solreren.cgm.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.base.model.LabTestModel
import com.solreren.cgm.R
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.cgm.repository.model.GlucometerTestData

class HistoryPagingAdapter(private val clickListener: HistoryListListener) :
    PagedListAdapter<GlucometerTestData, RecyclerView.ViewHolder>(HISTORY_COMPARATOR) {

    companion object {

        /**
         * Items count as the same, and as unchanged, when both id and mealContext match. A change
         * in any other field is not reported, so such an item keeps its old binding.
         */
        private val HISTORY_COMPARATOR = object : DiffUtil.ItemCallback<GlucometerTestData>() {
            override fun areItemsTheSame(
                oldItem: GlucometerTestData, newItem: GlucometerTestData
            ): Boolean = oldItem.id == newItem.id && oldItem.mealContext == newItem.mealContext

            override fun areContentsTheSame(
                oldItem: GlucometerTestData, newItem: GlucometerTestData
            ): Boolean = oldItem.id == newItem.id && oldItem.mealContext == newItem.mealContext

        }
    }

    /**
     * Starts at -1 so position 0 animates. The value only grows, so scrolling back up does not
     * replay animations.
     */
    private var lastAnimatedPosition = -1

    /**
     * These stay null until updateNormalRanges finds the matching test, so rows bound before that
     * get null ranges.
     */
    private var fastingMin: Long? = null
    private var fastingMax: Long? = null
    private var randomMin: Long? = null
    private var randomMax: Long? = null
    private fun animateItem(view: View, position: Int) {
        if (position > lastAnimatedPosition) {
            val animation =
                AnimationUtils.loadAnimation(view.context, R.anim.item_animation)
            view.startAnimation(animation)
            lastAnimatedPosition = position
        }
    }

    /**
     * Handed to each bind. setItems does not notify the adapter, so only rows bound afterwards see
     * a new list.
     */
    private var items: List<DeviceDetails>? = listOf()

    fun setItems(items: List<DeviceDetails>?) {

        this.items = items
    }

    /**
     * Takes the first GLUCOSE category and reads the FBS general range into the fasting bounds and
     * the RBS range into the random bounds. A missing category or test sets the matching bounds to
     * null. No notify call follows, so visible rows keep their icons until they are rebound.
     */
    fun updateNormalRanges(insulinNormalRangeModel: Array<LabTestModel>) {
        val rangeModel = insulinNormalRangeModel.firstOrNull { it.category == "GLUCOSE" }
        val fbsItem = rangeModel?.tests?.find { it.lookupKey == "FBS" }
        fastingMax = fbsItem?.attributes?.range?.general?.max?.toLong()
        fastingMin = fbsItem?.attributes?.range?.general?.min?.toLong()

        val randomItem = rangeModel?.tests?.find { it.lookupKey == "RBS" }
        randomMax = randomItem?.attributes?.range?.general?.max?.toLong()
        randomMin = randomItem?.attributes?.range?.general?.min?.toLong()
    }


    override fun getItemViewType(position: Int): Int {
        // Null items are paging placeholders that are not loaded yet, and they get the empty row
        // type 200.
        return if (getItem(position) == null) 200 else 100
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HistoryPagingViewHolder -> {
                val currentData = getItem(position)
                // The item above is passed so the row can compare against it; position 0 gets
                // null.
                val previousData = if (position >= 1) getItem(position - 1) else null
                holder.bind(
                    currentData,
                    previousData,
                    clickListener,
                    fastingMin,
                    fastingMax,
                    randomMin,
                    randomMax,
                    items
                )
            }
        }

        // Runs for both holder types.
        animateItem(holder.itemView, position)


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than 100, including 200, creates the empty row.
            100 -> HistoryPagingViewHolder.create(parent)
            else -> HistoryEmptyViewHolder.create(parent)
        }
    }
}
