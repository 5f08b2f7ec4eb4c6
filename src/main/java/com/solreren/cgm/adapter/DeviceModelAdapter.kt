/*
 * Shows HealthDeviceModels in a RecyclerView through DeviceModelViewHolder. It hands each row the
 * shared listener and plays an entry animation the first time each position is bound. Lists arrive
 * through ListAdapter.submitList and are diffed with DIFF_CALLBACK.
 */
package com.solreren.cgm.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.repository.patient.model.HealthDeviceModels

class DeviceModelAdapter(clickListener: DeviceModelListListener): ListAdapter<HealthDeviceModels, DeviceModelViewHolder>(DIFF_CALLBACK) {

    private val listener = clickListener
    /**
     * The highest position animated so far. It is never reset, so positions up to this value never
     * animate again, even after a new list is submitted.
     */
    private var lastAnimatedPosition = -1

    companion object {
        /**
         * Items count as the same when equals holds; contents count as the same when their ids
         * match.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HealthDeviceModels>() {
            override fun areItemsTheSame(oldItem: HealthDeviceModels, newItem: HealthDeviceModels): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: HealthDeviceModels, newItem: HealthDeviceModels): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * Rows bound again on scroll-back keep still, because only positions above
     * lastAnimatedPosition animate.
     */
    private fun animateEntry(view: View, position: Int){
        // Here you apply the animation when the view is bound
        if (position > lastAnimatedPosition) {
            val animation: Animation = AnimationUtils.loadAnimation(view.context, com.solreren.cgm.R.anim.item_animation)
            view.startAnimation(animation)
            lastAnimatedPosition = position
        }
    }

    override fun onBindViewHolder(holder: DeviceModelViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)

        animateEntry(holder.itemView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceModelViewHolder {
        return DeviceModelViewHolder.create(parent)
    }

}
