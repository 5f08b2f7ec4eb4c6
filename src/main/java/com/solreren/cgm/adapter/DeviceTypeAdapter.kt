/*
 * Shows HealthDevices in a RecyclerView through DeviceTypeViewHolder. It passes each row the
 * listener, the list size and its position. It animates a position the first time it is bound and
 * diffs submitted lists with DIFF_CALLBACK.
 */
package com.solreren.cgm.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.repository.patient.model.HealthDevices

class DeviceTypeAdapter(clickListener: DeviceTypeListListener): ListAdapter<HealthDevices, DeviceTypeViewHolder>(
    DIFF_CALLBACK) {

    private val listener = clickListener
    /**
     * Positions at or below this value skip the animation. The value is never reset, even when a
     * new list is submitted.
     */
    private var lastAnimatedPosition = -1

    companion object {
        /**
         * Items count as the same when equals holds; contents count as the same when their ids
         * match.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HealthDevices>() {
            override fun areItemsTheSame(oldItem: HealthDevices, newItem: HealthDevices): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: HealthDevices, newItem: HealthDevices): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * The position check means each position animates at most once while this adapter lives.
     */
    private fun animateEntry(view: View, position: Int){
        // Here you apply the animation when the view is bound
        if (position > lastAnimatedPosition) {
            val animation: Animation = AnimationUtils.loadAnimation(view.context, com.solreren.cgm.R.anim.item_animation)
            view.startAnimation(animation)
            lastAnimatedPosition = position
        }
    }

    override fun onBindViewHolder(holder: DeviceTypeViewHolder, position: Int) {
        val item = getItem(position)
        // currentList.size is read at bind time and passed with the position.
        holder.bind(item, listener, currentList.size, position)

        animateEntry(holder.itemView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceTypeViewHolder {
        return DeviceTypeViewHolder.create(parent)
    }
}
