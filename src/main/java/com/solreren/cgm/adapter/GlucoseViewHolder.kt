/*
 * Holds one glucometer test row. create inflates item_my_test with data binding, and bind sets the
 * record as the layout's testData variable, leaving all display to layout expressions.
 */
package com.solreren.cgm.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.cgm.R
import com.solreren.cgm.databinding.ItemMyTestBinding
import com.solreren.repository.cgm.repository.model.GlucometerTestData

class GlucoseViewHolder(private val binding: ItemMyTestBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: GlucometerTestData,
    ) {
        binding.testData = item
    }

    companion object {
        /**
         * Inflated detached from parent, since RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): GlucoseViewHolder {
            val binding: ItemMyTestBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_my_test,
                parent,
                false
            )
            return GlucoseViewHolder(binding)
        }
    }
}
