/*
 * Shows VitalsSummaryModel rows in a RecyclerView. Submitted lists are diffed by lookUpKey on a
 * background thread, and view creation and binding are delegated to AbnormalityVitalsListHolder.
 */
package com.solreren.healthvault.abnormality.summary.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.healthvault.vitals.model.VitalsSummaryModel

class AbnormalityVitalsListAdapter : ListAdapter<VitalsSummaryModel, AbnormalityVitalsListHolder>(
     BODY_COMPARATOR
) {

    companion object {
         private val BODY_COMPARATOR = object : DiffUtil.ItemCallback<VitalsSummaryModel>() {
             override fun areItemsTheSame(oldItem: VitalsSummaryModel, newItem: VitalsSummaryModel): Boolean {
                 return oldItem.lookUpKey == newItem.lookUpKey
             }

             // Contents are compared by the same key, so a row whose key stays the same but whose
             // other values change counts as unchanged and is not rebound.
             override fun areContentsTheSame(oldItem: VitalsSummaryModel, newItem: VitalsSummaryModel): Boolean {
                 return oldItem.lookUpKey == newItem.lookUpKey
             }
         }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            AbnormalityVitalsListHolder {
        return AbnormalityVitalsListHolder.create(parent)
    }

    override fun onBindViewHolder(holder: AbnormalityVitalsListHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item!!)
    }
}
