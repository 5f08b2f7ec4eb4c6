/*
 * Shows one HealthDevices entry in a list row. It inflates item_device_type through data binding
 * and passes the item and the click listener to the binding's variables, so the layout itself
 * shows the device fields and wires taps.
 */
package com.solreren.cgm.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.cgm.R
import com.solreren.cgm.databinding.ItemDeviceTypeBinding
import com.solreren.repository.patient.model.HealthDevices

class DeviceTypeViewHolder(private val binding: ItemDeviceTypeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: HealthDevices,
        clickListener: DeviceTypeListListener,
        position: Int,
        count: Int
    ) {
        binding.listener = clickListener
        binding.device = item
    }


    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the row to its parent itself.
         */
        fun create(parent: ViewGroup): DeviceTypeViewHolder {
            val binding: ItemDeviceTypeBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_device_type,
                parent,
                false
            )
            return DeviceTypeViewHolder(binding)
        }
    }
}
