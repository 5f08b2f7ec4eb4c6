/*
 * Inflates a paired-device row and binds the device and listener into the layout. The footer and
 * chip show only on the item flagged as last.
 */
package com.solreren.cgm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.cgm.R
import com.solreren.cgm.databinding.ItemDevicePairedBinding
import com.solreren.repository.cgm.repository.model.DeviceDetails

class PairedDeviceViewHolder(private val binding: ItemDevicePairedBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): PairedDeviceViewHolder {

            val binding: ItemDevicePairedBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_device_paired, parent, false
            )
            return PairedDeviceViewHolder(binding)
        }
    }

    fun bind(
        currentItem: DeviceDetails,
        clickListener: PairedDeviceListListener,
        position: Int,
        itemCount: Int
    ) {
        binding.listener = clickListener

        binding.device = currentItem

        // Null counts as not last. Both branches set visibility because a recycled holder may
        // still show the footer from a previous last item.
        if (currentItem.isLastItem == true) {
            binding.footer.visibility = View.VISIBLE
            binding.chip.visibility = View.VISIBLE
        } else {
            binding.footer.visibility = View.GONE
            binding.chip.visibility = View.GONE
        }
    }
}
