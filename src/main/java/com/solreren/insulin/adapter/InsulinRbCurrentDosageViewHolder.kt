/*
 * Holds one row of the current-dosage list. create inflates insulin_rbs_current_dossage_list_item
 * with data binding and wraps the generated binding. bind sets the row's schedule variable so the
 * layout's binding expressions show that InsulinSchedule.
 */
package com.solreren.insulin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.insulin.R
import com.solreren.insulin.databinding.InsulinRbsCurrentDossageListItemBinding
import com.solreren.repository.patient.model.insulin.InsulinSchedule

class InsulinRbCurrentDosageViewHolder(private val binding: InsulinRbsCurrentDossageListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(insulinSchedule: InsulinSchedule) {
        binding.schedule = insulinSchedule
    }

    companion object {

        fun create(parent: ViewGroup): InsulinRbCurrentDosageViewHolder {
            // Inflated with attachToRoot false because RecyclerView adds the view itself. parent
            // supplies the context and the layout params.
            val view = DataBindingUtil.inflate<InsulinRbsCurrentDossageListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.insulin_rbs_current_dossage_list_item,
                parent,
                false
            )
            return InsulinRbCurrentDosageViewHolder(view)
        }
    }
}
