/*
 * Inflates the placeholder row shown when a paired-device item carries no data. Its bind only
 * hands the layout the click listener, since there is no device to display.
 */
package com.solreren.cgm.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.cgm.R
import com.solreren.cgm.databinding.ItemDeviceNoDataBinding

class PairedDeviceNoDataViewHolder(private val binding: ItemDeviceNoDataBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): PairedDeviceNoDataViewHolder {

            val binding: ItemDeviceNoDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_device_no_data, parent, false
            )
            return PairedDeviceNoDataViewHolder(binding)
        }
    }

    fun bind(
        clickListener: PairedDeviceListListener,
    ) {
        binding.listener = clickListener
    }
}
