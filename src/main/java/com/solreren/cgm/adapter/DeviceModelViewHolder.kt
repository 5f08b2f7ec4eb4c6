/*
 * Inflates the item_device_model layout through data binding and fills its listener and model
 * variables for a HealthDeviceModels row.
 */
package com.solreren.cgm.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solreren.cgm.R
import com.solreren.cgm.databinding.ItemDeviceModelBinding
import com.solreren.repository.patient.model.HealthDeviceModels

class DeviceModelViewHolder(private val binding: ItemDeviceModelBinding): RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): DeviceModelViewHolder {
            // The view is not attached to parent because RecyclerView adds item views itself. The
            // generic binding is cast to ItemDeviceModelBinding to reach its variables.
            val view = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_device_model,
                parent,
                false
            ) as ItemDeviceModelBinding
            return DeviceModelViewHolder(view)
        }
    }

    /**
     * Both variables are replaced on every bind, so a recycled holder carries nothing from its
     * previous item.
     */
    fun bind(item: HealthDeviceModels, clickListener: DeviceModelListListener){
        binding.listener = clickListener
        binding.model = item
    }
}
