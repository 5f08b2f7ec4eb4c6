/*
 * Shows a list of Diet items in a RecyclerView, with ListAdapter working out list changes on a
 * background thread and binding each row through PlanScreenHolder. Every row gets the same colour
 * resource. The holder also gets the list size and row position so it can mark every row but the
 * last.
 */
package com.solreren.tracking.planscreen.adpater

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.base.model.provider.Diet

class PlanScreenAdapter(
    private val colorRes: Int
) : ListAdapter<Diet, PlanScreenHolder>(planComparator) {

    companion object {
        private val planComparator = object : DiffUtil.ItemCallback<Diet>() {
            // Any difference in these fields, timestamps included, redraws the row, while
            // areItemsTheSame alone decides whether two entries are the same row.
            override fun areContentsTheSame(oldItem: Diet, newItem: Diet): Boolean =
                oldItem.id == newItem.id && oldItem.dietPlanId == newItem.dietPlanId &&
                        oldItem.description == newItem.description && oldItem.sequence == newItem.sequence &&
                        oldItem.icon == newItem.icon && oldItem.isDeleted == newItem.isDeleted &&
                        oldItem.createdAt == newItem.createdAt && oldItem.updatedAt == newItem.updatedAt &&
                        oldItem.name == newItem.name

            // Entries with equal ids count as one row that moved or changed, not a removal plus an
            // insertion.
            override fun areItemsTheSame(oldItem: Diet, newItem: Diet): Boolean =
                oldItem.id == newItem.id

        }
    }

    override fun onBindViewHolder(holder: PlanScreenHolder, position: Int) {
        val diet = getItem(position)
        // itemCount is the size of the current list, so for a list of 3 the rows at positions 0
        // and 1 are marked selected and row 2 is not.
        holder.bind(diet, colorRes, itemCount, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanScreenHolder =
        PlanScreenHolder.create(parent)
}
