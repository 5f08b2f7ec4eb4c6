/*
 * A RecyclerView adapter whose rows hold no item data of their own. items only sets the row count,
 * while each row's binding gets the shared view model, its index and the click listener, so the
 * layout reads the form through those. setViewModel should come before the first bind, or rows
 * bound earlier keep a null view model until they are rebound.
 */
package com.solreren.healthvault.lab.input.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.LabTestsInputItemBinding
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.tests.LabTestsViewModel

/**
 * Rows of a lab category's input form (layout lab_tests_input_item). Each row binds the shared
 * view model, its position in selectedForms and the info-icon listener.
 */
class LabTestInputCustomAdapter(
    private val clickListener: LabTestInputClickListener
) : RecyclerView.Adapter<LabTestInputCustomAdapter.Holder>() {

    private var viewModel: LabTestsViewModel? = null
    private var items: List<BasicFormModel>? = null

    class Holder(val binding: LabTestsInputItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setViewModel(viewModel: LabTestsViewModel) {
        this.viewModel = viewModel
    }

    fun setItems(items: List<BasicFormModel>?) {
        this.items = items
        // No per-row change information is kept, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.lab_tests_input_item, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setViewModel(viewModel)
        holder.binding.setPosition(position)
        holder.binding.setClickListener(clickListener)
        // Applies the bindings now rather than on the next frame, so a recycled row never shows
        // its previous index.
        holder.binding.executePendingBindings()
    }
}
