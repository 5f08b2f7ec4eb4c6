/*
 * Inflates the abnormality_vitals_list_item layout with data binding and gives each
 * VitalsSummaryModel to that layout's summary variable, from which the layout reads its displayed
 * values.
 */
package com.solreren.healthvault.abnormality.summary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.AbnormalityVitalsListItemBinding
import com.solreren.healthvault.vitals.model.VitalsSummaryModel

class AbnormalityVitalsListHolder(private val binding: AbnormalityVitalsListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): AbnormalityVitalsListHolder {
            val binding: AbnormalityVitalsListItemBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.abnormality_vitals_list_item ,parent, false)
            return AbnormalityVitalsListHolder(binding)
        }
    }

    fun bind(vitals: VitalsSummaryModel) {
        // A recycled holder is rebound here with the new model, replacing the previous row's
        // values.
        binding.setSummary(vitals)
    }

}
