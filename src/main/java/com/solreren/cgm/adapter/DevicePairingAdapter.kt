/*
 * Lists BluetoothDevice entries for pairing through DevicePairingViewHolder. The same listener
 * goes to every row, and an entry animation plays the first time each position is bound.
 * DIFF_CALLBACK compares the lists passed to submitList.
 */
package com.solreren.cgm.adapter

import android.bluetooth.BluetoothDevice
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class DevicePairingAdapter(clickListener: DevicePairingListListener): ListAdapter<BluetoothDevice, DevicePairingViewHolder>(
    DIFF_CALLBACK) {
    private val listener = clickListener
    /**
     * It starts at -1 so that position 0 animates. It only grows, so later lists animate only at
     * positions beyond every earlier maximum.
     */
    private var lastAnimatedPosition = -1

    companion object {
        /**
         * Devices count as the same item when equals holds; contents count as the same when the
         * hardware addresses match.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BluetoothDevice>() {
            override fun areItemsTheSame(oldItem: BluetoothDevice, newItem: BluetoothDevice): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: BluetoothDevice, newItem: BluetoothDevice): Boolean {
                return oldItem.address == newItem.address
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

    /**
     * bind runs before the animation, so the row already shows the device's data while it animates
     * in.
     */
    override fun onBindViewHolder(holder: DevicePairingViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)

        animateEntry(holder.itemView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevicePairingViewHolder {
        return DevicePairingViewHolder.create(parent)
    }
}
