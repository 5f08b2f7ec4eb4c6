/*
 * Inflates and binds one popup menu row through data binding. It hands the item and the click
 * callback to the row's binding variables and shows or hides the icon.
 */
package com.solreren.base.ui.menu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.base.R
import com.solreren.base.databinding.ItemMenuBinding
import com.solreren.base.ui.menu.listener.PopupMenuCallBack
import com.solreren.base.ui.menu.model.MenuItem

/**
 *
 * Binder for MenuItem class
 *
 */
class PopupMenuHolder(private val binding: ItemMenuBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(listItem: MenuItem, clickListener: PopupMenuCallBack) {
        // Setting these binding variables is what lets the item_menu layout reach the callback and
        // the item.
        binding.setPopupMenuCallBack(clickListener)
        binding.setMenuItem(listItem)

        // A resourceId of 0 or less means no icon. GONE also removes the icon's space. Both
        // branches set visibility because recycled holders keep the previous row's state.
        if (listItem.resourceId > 0) {
            binding.icon.setImageResource(listItem.resourceId)
            binding.icon.visibility = View.VISIBLE
        } else {
            binding.icon.visibility = View.GONE
        }
    }

    companion object {
        fun create(parent: ViewGroup): PopupMenuHolder {
            // attachToRoot is false because RecyclerView adds the row view itself.
            val binding: ItemMenuBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_menu, parent, false
            )

            return PopupMenuHolder(binding)
        }
    }
}
