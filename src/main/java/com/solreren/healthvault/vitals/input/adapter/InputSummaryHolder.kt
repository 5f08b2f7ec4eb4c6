/*
 * Wraps one inflated vital summary list item in a RecyclerView view holder. create inflates the
 * layout through data binding without attaching it to the parent, and bind sets the model and the
 * click listener on the binding.
 */
package com.solreren.healthvault.vitals.input.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.VitalSummaryListItemBinding
import com.solreren.healthvault.vitals.model.VitalsSummaryModel

class InputSummaryHolder(private val binding:VitalSummaryListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent:ViewGroup):InputSummaryHolder {
            val binding:VitalSummaryListItemBinding=DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.vital_summary_list_item,parent,false)
            return InputSummaryHolder(binding)
        }
    }
    fun bind(mVital :VitalsSummaryModel,clickListener: VitalsSummaryListener) {
        // Both values are set on every bind, so a recycled row never keeps the listener or the
        // model of the item it showed before.
        binding.listener = clickListener
        binding.model = mVital
    }
}
