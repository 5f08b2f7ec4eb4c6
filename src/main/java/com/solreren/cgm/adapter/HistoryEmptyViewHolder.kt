/*
 * Supplies a row that shows the empty-history layout. It keeps no reference to its binding and has
 * no bind method, so its content is whatever item_empty_history_list declares.
 */
package com.solreren.cgm.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.cgm.R
import com.solreren.cgm.databinding.ItemEmptyHistoryListBinding

class HistoryEmptyViewHolder(binding: ItemEmptyHistoryListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflated detached from parent, as RecyclerView attaches rows.
         */
        fun create(parent: ViewGroup): HistoryEmptyViewHolder {
            val binding: ItemEmptyHistoryListBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_empty_history_list,
                parent,
                false
            )
            return HistoryEmptyViewHolder(binding)
        }
    }
}
