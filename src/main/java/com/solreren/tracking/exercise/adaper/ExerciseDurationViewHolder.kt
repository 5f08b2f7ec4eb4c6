/*
 * Wraps one inflated duration row; create inflates exercise_duration_list_item against the parent,
 * and bind, which the adapter calls for each position, sets the binding's listener and model.
 */
package com.solreren.tracking.exercise.adaper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solreren.healthvault.exercise.models.DurationListModel
import com.solreren.tracking.R
import com.solreren.tracking.databinding.ExerciseDurationListItemBinding

class ExerciseDurationViewHolder(
    private val binding: ExerciseDurationListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        durationListModel: DurationListModel,
        clickListener: ExerciseDurationListListener,
    ){
        // Both variables are set again on every bind, since a recycled holder keeps the previous
        // row's values.
        binding.apply {
            listener = clickListener
            model = durationListModel
        }
    }

    companion object {
        fun create(parent: ViewGroup): ExerciseDurationViewHolder {
            // Inflating with the parent but with attachToParent false gives correct layout params
            // while leaving attachment to RecyclerView.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.exercise_duration_list_item, parent, false
            ) as ExerciseDurationListItemBinding
            return ExerciseDurationViewHolder(binding)
        }
    }
}
