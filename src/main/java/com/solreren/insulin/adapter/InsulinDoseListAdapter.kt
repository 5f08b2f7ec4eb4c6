/*
 * Shows InsulinSchedule rows in a RecyclerView through InsulinDoseListViewHolder. A row plays an
 * entrance animation only when its position is past the furthest one animated so far. Each
 * submitted list is diffed with INSULIN_COMPARATOR, which matches rows on lookupKey, dose and
 * insulin id.
 */
package com.solreren.insulin.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.insulin.R
import com.solreren.repository.patient.model.insulin.InsulinSchedule

class InsulinDoseListAdapter :
    ListAdapter<InsulinSchedule, InsulinDoseListViewHolder>(INSULIN_COMPARATOR) {

    /**
     * Starts at -1 so that position 0 animates on its first bind. It is never reset, so rows of a
     * newly submitted list bind without animation up to this position.
     */
    private var lastAnimatedPosition = -1

    // Animates each position only the first time it is shown.
    private fun animateItemEntrance(view: View, position: Int) {
        if (position > lastAnimatedPosition) {
            val anim = AnimationUtils.loadAnimation(view.context, R.anim.item_enter)
            view.startAnimation(anim)
            lastAnimatedPosition = position
        }
    }

    override fun onBindViewHolder(holder: InsulinDoseListViewHolder, position: Int) {
        holder.bind(getItem(position))
        animateItemEntrance(holder.itemView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InsulinDoseListViewHolder.create(parent)

    companion object {
        private val INSULIN_COMPARATOR = object : DiffUtil.ItemCallback<InsulinSchedule>() {
            // Both checks compare the same three fields. A change to lookupKey, dose or insulin id
            // is shown as a remove plus an insert, and a change to any other field causes no
            // redraw.
            override fun areItemsTheSame(
                oldItem: InsulinSchedule,
                newItem: InsulinSchedule
            ) = oldItem.lookupKey == newItem.lookupKey
                    && oldItem.dose == newItem.dose
                    && oldItem.insulin?.id == newItem.insulin?.id

            override fun areContentsTheSame(
                oldItem: InsulinSchedule,
                newItem: InsulinSchedule
            ) = oldItem.lookupKey == newItem.lookupKey
                    && oldItem.dose == newItem.dose
                    && oldItem.insulin?.id == newItem.insulin?.id
        }
    }
}
