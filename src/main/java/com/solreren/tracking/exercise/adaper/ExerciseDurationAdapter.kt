/*
 * Shows DurationListModel items in a RecyclerView: ListAdapter diffs each submitted list with the
 * comparator below, onCreateViewHolder inflates a row holder, and onBindViewHolder hands it the
 * item at that position plus the one shared ExerciseDurationListListener.
 */
package com.solreren.tracking.exercise.adaper

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.healthvault.exercise.models.DurationListModel

class ExerciseDurationAdapter (
    private val clickListener: ExerciseDurationListListener
): ListAdapter<DurationListModel, ExerciseDurationViewHolder>(EXERCISE_DURATION_COMPARATOR) {

    override fun onBindViewHolder(holder: ExerciseDurationViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseDurationViewHolder {
        return ExerciseDurationViewHolder.create(parent)
    }

    companion object {
        /**
         * Both checks compare only position, so items with equal position count as the same and
         * unchanged, and they are not rebound.
         */
        private val EXERCISE_DURATION_COMPARATOR = object : DiffUtil.ItemCallback<DurationListModel>() {
            override fun areItemsTheSame(
                oldItem: DurationListModel, newItem: DurationListModel
            ): Boolean = oldItem.position == newItem.position

            override fun areContentsTheSame(
                oldItem: DurationListModel, newItem: DurationListModel
            ): Boolean = oldItem.position == newItem.position
        }
    }
}
