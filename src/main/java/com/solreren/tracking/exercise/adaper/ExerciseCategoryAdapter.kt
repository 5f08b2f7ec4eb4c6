/*
 * Feeds ExerciseCategoryModel items to a RecyclerView through ListAdapter, which diffs each
 * submitted list with the comparator below. onCreateViewHolder inflates a row holder, and
 * onBindViewHolder fills it with the item at that position, the stored columnCount and the one
 * shared click listener.
 */
package com.solreren.tracking.exercise.adaper

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.healthvault.exercise.models.ExerciseCategoryModel

class ExerciseCategoryAdapter (
    private val columnCount: Int,
    private val clickListener: ExerciseListListener
): ListAdapter<ExerciseCategoryModel, ExerciseCategoryViewHolder>(EXERCISE_CATEGORY_COMPARATOR) {

    override fun onBindViewHolder(holder: ExerciseCategoryViewHolder, position: Int) {
        // columnCount goes into the holder's first parameter, which bind stores as the binding's
        // textColor.
        holder.bind(columnCount, getItem(position), clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseCategoryViewHolder {
        return ExerciseCategoryViewHolder.create(parent)
    }

    companion object {
        /**
         * Identity and contents are both judged by position alone.
         */
        private val EXERCISE_CATEGORY_COMPARATOR = object : DiffUtil.ItemCallback<ExerciseCategoryModel>() {
            override fun areItemsTheSame(oldItem: ExerciseCategoryModel, newItem: ExerciseCategoryModel):
                    Boolean = oldItem.position == newItem.position

            override fun areContentsTheSame(oldItem: ExerciseCategoryModel, newItem: ExerciseCategoryModel):
                    Boolean = oldItem.position == newItem.position
        }
    }
}
