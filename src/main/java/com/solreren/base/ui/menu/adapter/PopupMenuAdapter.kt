/*
 * Feeds MenuItem lists to a RecyclerView through ListAdapter, which diffs each new list against
 * the old one on a background thread. Each row is built and bound by PopupMenuHolder, and every
 * row gets the same click listener.
 */
package com.solreren.base.ui.menu.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.base.ui.menu.listener.PopupMenuCallBack
import com.solreren.base.ui.menu.model.MenuItem

/**
 *
 * RecyclerView Adapter for List<MenuItem!>
 *
 */
class PopupMenuAdapter(private val clickListener: PopupMenuCallBack) :
    ListAdapter<MenuItem, PopupMenuHolder>(popupComparator) {

    override fun onBindViewHolder(holder: PopupMenuHolder, position: Int) {
        val menuItem = getItem(position)
        holder.bind(menuItem, clickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PopupMenuHolder {
        return PopupMenuHolder.create(parent)
    }

    companion object {
        /**
         * Both checks compare only key. An item whose label or icon changes but whose key stays
         * the same, for example key "copy" relabelled from "Copy" to "Duplicate", counts as
         * unchanged, and its row is not rebound.
         */
        private val popupComparator = object : DiffUtil.ItemCallback<MenuItem>() {
            override fun areItemsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean {
                return oldItem.key == newItem.key
            }

            override fun areContentsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean {
                return oldItem.key == newItem.key
            }
        }
    }
}
