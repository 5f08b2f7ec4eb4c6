/*
 * Holds one row of the insulin dose list. create inflates item_insulin_dose with data binding, and
 * bind sets the layout's schedule variable so the layout's expressions render that
 * InsulinSchedule.
 */
package com.solreren.insulin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.insulin.R
import com.solreren.insulin.databinding.ItemInsulinDoseBinding
import com.solreren.repository.patient.model.insulin.InsulinSchedule

class InsulinDoseListViewHolder(private val binding: ItemInsulinDoseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(insulinSchedule: InsulinSchedule) {
        binding.schedule = insulinSchedule
    }

    companion object {
        fun create(parent: ViewGroup): InsulinDoseListViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself. parent is passed
            // so that the layout params are resolved.
            val view = DataBindingUtil.inflate<ItemInsulinDoseBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_insulin_dose,
                parent,
                false
            )
            return InsulinDoseListViewHolder(view)
        }
    }
}
