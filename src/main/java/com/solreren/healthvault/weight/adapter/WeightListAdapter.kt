/*
 * Shows weights in a RecyclerView through ListAdapter, which diffs each submitted list using
 * WEIGHT_COMPARATOR. onCreateViewHolder makes a WeightItemHolder for every row. onBindViewHolder
 * works out a day label by comparing the item's parsed date with the item just above it. It then
 * binds the item with that label, a flag that is true only at position 0, and the shared click
 * listener. WeightClickListener wraps a lambda so the layout can call onClick with the row's
 * weight.
 */
package com.solreren.healthvault.weight.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solreren.base.util.DateUtil
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseIsoDate
import com.solreren.repository.patient.model.Weight

class WeightListAdapter(private val onItemClickListener: WeightClickListener) :
    ListAdapter<Weight, RecyclerView.ViewHolder>(WEIGHT_COMPARATOR) {

    companion object {
        private val WEIGHT_COMPARATOR = object : DiffUtil.ItemCallback<Weight>() {
            override fun areItemsTheSame(
                oldItem: Weight,
                newItem: Weight,
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: Weight,
                newItem: Weight,
            ): Boolean = oldItem.date == newItem.date
        }
    }

    class WeightClickListener(private val clickListener: (weight: Weight) -> Unit) {
        fun onClick(weight: Weight) = clickListener.invoke(weight)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WeightItemHolder) {

            val item = getItem(position)
            val prevPosition = position - 1
            var dayLabel: String? = null

            // Show a day label only on the first item and where the day changes
            when {
                position == 0 && item != null ->
                    dayLabel = DateUtil.getRelativeDateLabel(item.date?.parseIsoDate())

                // For any position above 0 the previous index is in range. For example, entries at
                // 10:00 and 08:00 on the same day at positions 0 and 1 leave position 1 without a
                // label, while a following entry from the day before gets one. If either item or
                // the previous date is null, the label stays null.
                prevPosition in 0..<itemCount -> {
                    val prevItem = getItem(prevPosition)
                    if (prevItem != null && item != null) {
                        prevItem.date?.parseIsoDate()?.let { itemDate ->
                            if (!itemDate.isSameDay(item.date?.parseIsoDate())) {
                                dayLabel =
                                    DateUtil.getRelativeDateLabel(item.date?.parseIsoDate())
                            }
                        }
                    }
                }
            }

            holder.bind(
                weight = item,
                note = dayLabel,
                isUpdated = position == 0,
                weightClickListener = onItemClickListener
            )
        }
    }

    /**
     * viewType is ignored because every row uses the same holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WeightItemHolder.create(parent)
}
