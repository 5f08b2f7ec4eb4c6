/*
 * Inflates one plan row with data binding and fills its variables from a Diet, the list size and
 * the row's position. Holders are built through create, which inflates without attaching to the
 * parent, as RecyclerView expects.
 */
package com.solreren.tracking.planscreen.adpater

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.base.model.provider.Diet
import com.solreren.tracking.R
import com.solreren.tracking.databinding.PlanItemsBinding

class PlanScreenHolder constructor(private val binding: PlanItemsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(diet: Diet, colorRes: Int, items: Int, position: Int) {
        binding.diet = diet
        // true for every item except the last one of a list with more than one item
        binding.selected = items > 1 && position < items - 1
        // count receives a resolved colour int, not the resource id; an id that names no colour
        // resource makes getColor throw here.
        binding.count = ContextCompat.getColor(binding.root.context, colorRes)
    }

    companion object {
        fun create(parent: ViewGroup): PlanScreenHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding =
                DataBindingUtil.inflate<PlanItemsBinding>(layoutInflater, R.layout.plan_items, parent, false)
            return PlanScreenHolder(binding)
        }
    }
}
