/*
 * Feeds a RecyclerView with BasicFormModel entries. A list passed to submitList is diffed against
 * the current one using the comparator below. Each row is built by LabTestViewHolder.create and
 * filled through bind.
 */
package com.solreren.healthvault.lab.summary.details

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.healthvault.lab.data.BasicFormModel

class LabTestDetailsAdapter : ListAdapter<BasicFormModel, LabTestViewHolder>(LIST_COMPARATOR) {

    companion object {
        // Items are matched and compared by their sub-category only.
        private val LIST_COMPARATOR = object : DiffUtil.ItemCallback<BasicFormModel>() {
            override fun areItemsTheSame(
                oldItem: BasicFormModel,
                newItem: BasicFormModel
            ): Boolean {
                return oldItem.subCategory == newItem.subCategory
            }

            override fun areContentsTheSame(
                oldItem: BasicFormModel,
                newItem: BasicFormModel
            ): Boolean {
                // An item that keeps its subCategory counts as unchanged even when its other
                // fields differ, so its row is not rebound.
                return oldItem.subCategory == newItem.subCategory
            }
        }
    }

    override fun onBindViewHolder(holder: LabTestViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabTestViewHolder {
        return LabTestViewHolder.create(parent)
    }
}
