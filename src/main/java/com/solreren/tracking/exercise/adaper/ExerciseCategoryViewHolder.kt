/*
 * Wraps one inflated category row and pushes a model, a listener and an integer into its
 * data-binding variables; create builds the holder from the layout, then the adapter calls bind
 * for each position shown.
 */
package com.solreren.tracking.exercise.adaper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solreren.healthvault.exercise.models.ExerciseCategoryModel
import com.solreren.tracking.R
import com.solreren.tracking.databinding.ExerciseCategoryListItemBinding

class ExerciseCategoryViewHolder(
    private val binding: ExerciseCategoryListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(textColor: Int, exerciseCategoryModel: ExerciseCategoryModel,
             clickListener: ExerciseListListener
    ){
        // Every variable is set again on each bind because a recycled holder still carries the
        // previous row's values.
        binding.apply {
            listener = clickListener
            category = exerciseCategoryModel
            this.textColor = textColor
        }
    }

    companion object {
        fun create(parent: ViewGroup): ExerciseCategoryViewHolder {
            // attachToParent is false because RecyclerView adds the view itself; the cast fails if
            // the layout yields a different binding class.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), R.layout.exercise_category_list_item, parent, false
            ) as ExerciseCategoryListItemBinding
            return ExerciseCategoryViewHolder(binding)
        }
    }
}
