/*
 * Binds ExerciseSubCategoryModel items to RecyclerView rows through ListAdapter, which diffs
 * submitted lists with the comparator below. Each bind passes the holder the fixed columnCount,
 * the item at that position and one shared ExerciseSubCategoryListListener.
 */
package com.solreren.tracking.exercise.adaper

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.healthvault.exercise.models.ExerciseSubCategoryModel

class ExerciseSubCategoryAdapter (
    private val columnCount: Int,
    private val clickListener: ExerciseSubCategoryListListener
): ListAdapter<ExerciseSubCategoryModel, ExerciseSubCategoryViewHolder>(EXERCISE_SUB_CATEGORY_COMPARATOR) {

    override fun onBindViewHolder(holder: ExerciseSubCategoryViewHolder, position: Int) {
        // columnCount lands in the holder's color parameter.
        holder.bind(columnCount, getItem(position), clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseSubCategoryViewHolder {
        return ExerciseSubCategoryViewHolder.create(parent)
    }

    companion object {
        /**
         * Identity and contents both compare position only: an item that keeps its position is
         * treated as unchanged and is not rebound, even if its other fields differ.
         */
        private val EXERCISE_SUB_CATEGORY_COMPARATOR = object : DiffUtil.ItemCallback<ExerciseSubCategoryModel>() {

            override fun areItemsTheSame(
                oldItem: ExerciseSubCategoryModel,
                newItem: ExerciseSubCategoryModel
            ): Boolean = oldItem.position == newItem.position

            override fun areContentsTheSame(
                oldItem: ExerciseSubCategoryModel,
                newItem: ExerciseSubCategoryModel
            ): Boolean = oldItem.position == newItem.position
        }
    }
}
