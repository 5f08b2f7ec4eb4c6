/*
 * Inflates one list row through data binding and hands the row's model, position and click
 * listener to the binding variables. The layout uses these to show the item and to route clicks
 * back to the listener. Each bind also logs the model it received.
 */
package com.solreren.healthvault.lab.input.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.base.util.log
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.OtherCategoryLabTestsInputItemBinding
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.input.LabTestOtherCategoryListListener

class OtherCategoryLabTestsInputHolder(private val binding: OtherCategoryLabTestsInputItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        basicFormModel: BasicFormModel,
        position: Int,
        clickListener: LabTestOtherCategoryListListener
    ) {
        binding.setFormModel(basicFormModel)
        binding.setPosition(position)
        binding.setListener(clickListener)
        log(this, "VitalListHolder $basicFormModel")
    }

    companion object {
        fun create(parent: ViewGroup): OtherCategoryLabTestsInputHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row view to the parent itself;
            // attaching it here as well would fail.
            val binding: OtherCategoryLabTestsInputItemBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.other_category_lab_tests_input_item,
                parent,
                false
            )
            return OtherCategoryLabTestsInputHolder(binding)
        }
    }
}
