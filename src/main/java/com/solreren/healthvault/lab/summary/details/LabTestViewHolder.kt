/*
 * Holds one row of the lab details list, backed by the data-bound lab_report_details_item layout.
 * The adapter obtains holders through create and then calls bind for each position it shows.
 */
package com.solreren.healthvault.lab.summary.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.LabReportDetailsItemBinding
import com.solreren.healthvault.lab.data.BasicFormModel

class LabTestViewHolder(private val binding: LabReportDetailsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): LabTestViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            val binding: LabReportDetailsItemBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.lab_report_details_item,
                parent,
                false
            )
            return LabTestViewHolder(binding)
        }
    }

    // Every entry, whatever its sub-category, is bound to the row, so a recycled row never keeps
    // its previous model.
    fun bind(item: BasicFormModel) {
        binding.setFormModel(item)
    }
}
