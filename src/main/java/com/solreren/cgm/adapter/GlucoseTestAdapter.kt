/*
 * Lists GlucometerTestData records in a RecyclerView. ListAdapter diffs each submitted list with
 * diffCallback, onCreateViewHolder builds GlucoseViewHolder rows, and onBindViewHolder fills a row
 * and may play the entry animation.
 */
package com.solreren.cgm.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.cgm.R
import com.solreren.repository.cgm.repository.model.GlucometerTestData

class GlucoseTestAdapter :
    ListAdapter<GlucometerTestData, GlucoseViewHolder>(diffCallback) {

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate first.
     */
    private var lastAnimatedPosition = -1

    private fun animateItem(view: View, position: Int) {
        // Only positions beyond the highest seen animate. After rows 0 to 5 have played, rebinding
        // row 3 while scrolling back shows no animation, and nothing in this class resets the
        // mark.
        if (position > lastAnimatedPosition) {
            val anim = AnimationUtils.loadAnimation(view.context, R.anim.item_animation)
            view.startAnimation(anim)
            lastAnimatedPosition = position
        }
    }

    override fun onBindViewHolder(holder: GlucoseViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(
            item,
        )

        val view = holder.itemView
        animateItem(view, position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlucoseViewHolder {
        return GlucoseViewHolder.create(parent)
    }


    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<GlucometerTestData>() {
            override fun areItemsTheSame(
                oldItem: GlucometerTestData,
                newItem: GlucometerTestData
            ): Boolean {
                // Rows count as the same record when their ids match; areContentsTheSame then
                // relies on GlucometerTestData's equals.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: GlucometerTestData,
                newItem: GlucometerTestData
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
