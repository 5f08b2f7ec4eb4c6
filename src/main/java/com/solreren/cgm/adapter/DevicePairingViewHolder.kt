/*
 * Binds one BluetoothDevice row. It sets the device and listener variables and a connected flag,
 * and wires the chip click both to set that flag and to report the device to the listener.
 */
package com.solreren.cgm.adapter

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solreren.cgm.R
import com.solreren.cgm.databinding.ItemPairedDeviceBinding

class DevicePairingViewHolder(private val binding: ItemPairedDeviceBinding): RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): DevicePairingViewHolder {
            val view = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_paired_device,
                parent,
                false
            ) as ItemPairedDeviceBinding
            return DevicePairingViewHolder(view)
        }
    }

    fun bind(item: BluetoothDevice, clickListener: DevicePairingListListener){
        binding.listener = clickListener
        binding.device = item
        // The flag is reset on each bind because holders are recycled. A connected mark therefore
        // lasts only until this row is bound again.
        binding.isConnected = false
        // The flag is set before the listener is called, so the chip updates even if
        // onDeviceSelected fails.
        binding.chip.setOnClickListener {
            binding.isConnected = true
            clickListener.onDeviceSelected(item)
        }
    }
}
