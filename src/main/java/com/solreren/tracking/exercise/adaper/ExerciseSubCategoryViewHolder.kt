/*
 * Wraps one inflated sub-category row; create inflates its layout, and bind fills the binding's
 * listener, model and color variables, then sets the row's icon directly from the model's drawable
 * resource id.
 */
package com.solreren.tracking.exercise.adaper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solreren.healthvault.exercise.models.ExerciseSubCategoryModel
import com.solreren.tracking.R
import com.solreren.tracking.databinding.ExerciseSubCategoryListItemBinding

class ExerciseSubCategoryViewHolder(
    private val binding: ExerciseSubCategoryListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(color: Int, exerciseSubCategoryModel: ExerciseSubCategoryModel,
             clickListener: ExerciseSubCategoryListListener
    ){
        // All values are rewritten on each bind because recycled holders keep the last row's data.
        binding.apply {
            listener = clickListener
            model = exerciseSubCategoryModel
            this.color = color
            // icon must be a valid drawable resource id, or the lookup throws
            // Resources.NotFoundException; setting it here replaces any icon left by a previous
            // row.
            iconView.setImageDrawable(
                ContextCompat.getDrawable(
                    iconView.context, exerciseSubCategoryModel.icon
                )
            )
        }
    }

    companion object {
        fun create(parent: ViewGroup): ExerciseSubCategoryViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.exercise_sub_category_list_item, parent, false
            ) as ExerciseSubCategoryListItemBinding
            return ExerciseSubCategoryViewHolder(binding)
        }
    }
}
