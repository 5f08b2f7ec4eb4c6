/*
 * Shows a list of instruction strings, each in a holder that numbers it. Each row slides in with
 * an animation the first time its position is bound.
 */
package com.solreren.cgm.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.cgm.R

class InstructionsAdapter() :
    ListAdapter<String, InstructionsViewHolder>(
        SETTING_COMPARATOR
    ) {
    /**
     * Holds the highest position animated so far. It never resets, so scrolling back or submitting
     * a new list does not replay the animation for positions already reached.
     */
    private var lastAnimatedPosition = -1
    private fun animateItem(view: View, position: Int) {
        if (position > lastAnimatedPosition) {
            val animation = AnimationUtils.loadAnimation(
                view.context,
                R.anim.item_animation
            )

            animation.apply {
                // Overrides whatever duration the animation resource sets.
                duration = 700L
            }

            view.startAnimation(animation)
            lastAnimatedPosition = position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionsViewHolder =
        InstructionsViewHolder.create(parent)

    override fun onBindViewHolder(
        holder: InstructionsViewHolder,
        position: Int,
    ) {
        val currentItem = getItem(position)
        holder.bind(currentItem, position)
        animateItem(holder.itemView, position)
    }

    companion object {
        /**
         * Two rows match only when their strings are equal, so duplicate instructions count as the
         * same item.
         */
        private val SETTING_COMPARATOR = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }
}
