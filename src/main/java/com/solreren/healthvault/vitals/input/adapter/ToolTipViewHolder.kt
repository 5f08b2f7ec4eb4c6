/*
 * Holds one inflated tooltip row. create builds it through data binding, and bind puts the string
 * on the binding, whose layout decides how it is shown.
 */
package com.solreren.healthvault.vitals.input.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.ToolTipListItemBinding

class ToolTipViewHolder(private val binding: ToolTipListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): ToolTipViewHolder {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val binding: ToolTipListItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.tool_tip_list_item, parent, false
            )
            return ToolTipViewHolder(binding)
        }
    }
    fun bind(toolTipString: String) {
        binding.tooltipText = toolTipString
    }
}
