/*
 * Adapter for the current-dosage list. ListAdapter diffs each submitted list of InsulinSchedule
 * off the main thread and dispatches the changes. Rows are created by
 * InsulinRbCurrentDosageViewHolder.create and filled by bind, with no entrance animation.
 */
package com.solreren.insulin.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.repository.patient.model.insulin.InsulinSchedule

class InsulinRbsCurrentDosageAdapter :
    ListAdapter<InsulinSchedule, InsulinRbCurrentDosageViewHolder>(INSULIN_COMPARATOR) {

    override fun onBindViewHolder(holder: InsulinRbCurrentDosageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InsulinRbCurrentDosageViewHolder.create(parent)

    companion object {
        // Identity and content checks compare the same lookupKey, dose and insulin id, and two
        // null insulins count as equal. A change in any of these yields a remove plus an insert,
        // and changes to other fields are not redrawn.
        private val INSULIN_COMPARATOR = object : DiffUtil.ItemCallback<InsulinSchedule>() {
            override fun areItemsTheSame(
                oldItem: InsulinSchedule,
                newItem: InsulinSchedule
            ) = oldItem.lookupKey == newItem.lookupKey
                    && oldItem.dose == newItem.dose
                    && oldItem.insulin?.id == newItem.insulin?.id

            override fun areContentsTheSame(
                oldItem: InsulinSchedule,
                newItem: InsulinSchedule
            ) = oldItem.lookupKey == newItem.lookupKey
                    && oldItem.dose == newItem.dose
                    && oldItem.insulin?.id == newItem.insulin?.id
        }
    }
}
