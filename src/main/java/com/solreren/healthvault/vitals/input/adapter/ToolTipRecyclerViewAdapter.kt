/*
 * Shows a list of tooltip strings in a RecyclerView through a diffing ListAdapter. Rows come from
 * ToolTipViewHolder.create, and each string is bound as it is.
 */
package com.solreren.healthvault.vitals.input.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class ToolTipRecyclerViewAdapter : ListAdapter<String, ToolTipViewHolder>(DIABETIC_COMPARATOR) {
    override fun onBindViewHolder(holder: ToolTipViewHolder, position: Int) {
        val current = getItem(position)!!
        holder.bind(current)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolTipViewHolder {
        return ToolTipViewHolder.create(parent)
    }

    companion object {
        /**
         * Strings carry no separate key, so both checks use plain string equality. Two equal
         * strings count as the same item, and an edited string counts as a removal plus an
         * insertion.
         */
        private val DIABETIC_COMPARATOR = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(
                oldItem: String,
                newItem: String
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: String,
                newItem: String
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
