/*
 * Feeds vital summary models to a RecyclerView through a diffing ListAdapter. Each submitted list
 * is diffed against the current one by the comparator below, and rows come from
 * InputSummaryHolder.create. Every bound row gets the one click listener passed in at
 * construction, so all rows report to the same callback.
 */
package com.solreren.healthvault.vitals.input.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.healthvault.vitals.model.VitalsSummaryModel

class InputSummaryListAdapter(private val clickListener: VitalsSummaryListener) :
    ListAdapter<VitalsSummaryModel, InputSummaryHolder>(VITAL_COMPARATOR) {
    override fun onBindViewHolder(holder: InputSummaryHolder, position: Int) {
        // getItem returns the model held at this adapter position in the current list, and the !!
        // asserts that it is non-null before it is handed to the holder.
        val current = getItem(position)!!
        holder.bind(current, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputSummaryHolder {
        // viewType is ignored, so every row uses the one vital summary layout.
        return InputSummaryHolder.create(parent)
    }

    companion object {

        /**
         * Items match by lookUpKey, and areContentsTheSame compares the whole item, so a list
         * update rebinds an item whose content changes under the same key.
         */
        private val VITAL_COMPARATOR = object : DiffUtil.ItemCallback<VitalsSummaryModel>() {
            override fun areItemsTheSame(
                oldItem: VitalsSummaryModel,
                newItem: VitalsSummaryModel
            ): Boolean {
                return oldItem.lookUpKey == newItem.lookUpKey
            }

            override fun areContentsTheSame(
                oldItem: VitalsSummaryModel,
                newItem: VitalsSummaryModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
