/*
 * Lists paired devices. An item whose fields are all null gets a placeholder row, and any other
 * item gets a full device row. getItemViewType picks the row kind, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder binds it and animates any position not yet animated.
 */
package com.solreren.cgm.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solreren.cgm.R
import com.solreren.repository.cgm.repository.model.DeviceDetails

class PairedDeviceAdapter(private val clickListener: PairedDeviceListListener) :
    ListAdapter<DeviceDetails, RecyclerView.ViewHolder>(
        PAIRED_COMPARATOR
    ) {
    /**
     * Holds the highest animated position. It is never reset, so each position animates at most
     * once for the life of the adapter.
     */
    private var lastAnimatedPosition = -1
    private fun animateItem(view: View, position: Int) {
        if (position > lastAnimatedPosition) {
            val animation = AnimationUtils.loadAnimation(
                view.context,
                R.anim.item_animation
            )
            view.startAnimation(animation)
            lastAnimatedPosition = position
        }
    }

    // 201: placeholder item with no device data, 101: paired device item
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // All six fields must be null. A single non-null field, such as only a macAddress, makes
        // the item a full device row.
        val isNoData = item.deviceModel == null &&
            item.deviceModelName == null &&
            item.id == null &&
            item.deviceManufacturer == null &&
            item.deviceType == null &&
            item.macAddress == null
        return if (isNoData) 201 else 101
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any type other than 101 builds the placeholder holder, and getItemViewType only
            // returns 201 besides 101.
            101 -> PairedDeviceViewHolder.create(parent)
            else -> PairedDeviceNoDataViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val currentItem = getItem(position)
        when (holder) {
            is PairedDeviceViewHolder -> {
                // The footer is decided by the item's isLastItem flag, not by position or
                // itemCount.
                holder.bind(
                    currentItem, clickListener, position, itemCount
                )
            }

            is PairedDeviceNoDataViewHolder -> {
                holder.bind(clickListener)
            }
        }

        animateItem(holder.itemView, position)
    }

    companion object {
        private val PAIRED_COMPARATOR = object : DiffUtil.ItemCallback<DeviceDetails>() {
            override fun areItemsTheSame(oldItem: DeviceDetails, newItem: DeviceDetails): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: DeviceDetails,
                newItem: DeviceDetails,
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
