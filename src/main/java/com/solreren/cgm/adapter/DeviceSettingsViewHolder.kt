/*
 * Inflates the item_device_settings layout and binds a ListItem and its listener to it. Every row
 * is enabled except the last one in the list.
 */
package com.solreren.cgm.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solreren.base.model.ListItem
import com.solreren.cgm.R
import com.solreren.cgm.databinding.ItemDeviceSettingsBinding

class DeviceSettingsViewHolder(private val binding: ItemDeviceSettingsBinding): RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): DeviceSettingsViewHolder {
            val view = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_device_settings,
                parent,
                false
            ) as ItemDeviceSettingsBinding
            return DeviceSettingsViewHolder(view)
        }
    }



    /**
     * last is the list size and current is this row's position.
     */
    fun bind(item: ListItem, clickListener: DeviceSettingsListListener, last: Int, current: Int){
        binding.listener = clickListener
        binding.item = item
        // Example: with 3 items, positions 0 and 1 are enabled and position 2 is not. A list of
        // one item gives a single disabled row.
        binding.enabled = current != last - 1
    }
}
