/*
 * Lists ListItem settings through DeviceSettingsViewHolder. Along with the item and listener, it
 * passes the list size and the row position so the holder can treat the final row differently. It
 * also animates each position the first time it is bound.
 */
package com.solreren.cgm.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.base.model.ListItem

class DeviceSettingsAdapter(clickListener: DeviceSettingsListListener): ListAdapter<ListItem, DeviceSettingsViewHolder>(
    DIFF_CALLBACK) {
    private val listener = clickListener
    /**
     * Only ever grows, so positions up to the old maximum do not animate again after submitList
     * replaces the list.
     */
    private var lastAnimatedPosition = -1

    companion object {
        /**
         * Items count as the same when equals holds; contents count as the same when the keys
         * match.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem.key == newItem.key
            }
        }
    }

    private fun animateEntry(view: View, position: Int){
        // Here you apply the animation when the view is bound
        if (position > lastAnimatedPosition) {
            val animation: Animation = AnimationUtils.loadAnimation(view.context, com.solreren.cgm.R.anim.item_animation)
            view.startAnimation(animation)
            lastAnimatedPosition = position
        }
    }

    override fun onBindViewHolder(holder: DeviceSettingsViewHolder, position: Int) {
        val item = getItem(position)
        // The size is read from currentList at bind time, so rows bound before a list change keep
        // the enabled state they got then.
        holder.bind(item, listener, currentList.size, position)

        animateEntry(holder.itemView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceSettingsViewHolder {
        return DeviceSettingsViewHolder.create(parent)
    }
}
