/*
 * Shows BasicFormModel items in a RecyclerView. Each row gets a data-bound holder, and on bind the
 * holder receives its model, its position and the one listener shared by all rows. When a new list
 * is submitted, ListAdapter diffs it against the old one using the comparator below, and only the
 * rows it finds changed are rebound.
 */
package com.solreren.healthvault.lab.input.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.input.LabTestOtherCategoryListListener

class OtherCategoryLabTestsInputAdapter(
    private val clickListener: LabTestOtherCategoryListListener
) : ListAdapter<BasicFormModel, OtherCategoryLabTestsInputHolder>(OTHER_CATEGORY_COMPARATOR) {

    override fun onBindViewHolder(holder: OtherCategoryLabTestsInputHolder, position: Int) {
        // The position handed to the holder is the one current at bind time. A row that is only
        // moved by a diff, with its contents unchanged, keeps its old value.
        holder.bind(getItem(position), position, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherCategoryLabTestsInputHolder {
        // The adapter has one view type, so viewType is ignored.
        return OtherCategoryLabTestsInputHolder.create(parent)
    }

    companion object {
        /**
         * Items are matched by subCategory and their contents are compared by equality, so an
         * item whose other fields change is rebound by DiffUtil.
         */
        private val OTHER_CATEGORY_COMPARATOR = object : DiffUtil.ItemCallback<BasicFormModel>() {
            override fun areItemsTheSame(oldItem: BasicFormModel, newItem: BasicFormModel): Boolean {
                // Two items whose subCategory is null both count as the same item.
                return oldItem.subCategory == newItem.subCategory
            }

            override fun areContentsTheSame(oldItem: BasicFormModel, newItem: BasicFormModel): Boolean {
                // Here == calls BasicFormModel.equals, so the result depends on how that class
                // defines equality.
                return oldItem == newItem
            }
        }
    }
}
