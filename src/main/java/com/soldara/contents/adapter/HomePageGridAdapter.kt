/*
 * Shows home-page items in grid cells. ListAdapter diffs each submitted list against the current
 * one using diffCallback, creates holders through HomeGridViewHolder.create and binds each holder
 * with the one click listener given to the constructor.
 */
package com.soldara.contents.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.repository.contents.MediaContentData

class HomePageGridAdapter(private val clickListener: HomeContentClickListener) :
    ListAdapter<MediaContentData, HomeGridViewHolder>(diffCallback) {


    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MediaContentData>() {
            // Items are matched by id alone.
            override fun areItemsTheSame(oldItem: MediaContentData, newItem: MediaContentData): Boolean =
                oldItem.id == newItem.id

            // Only the title is compared, so a matched item whose image changes but whose title
            // stays the same is not rebound.
            override fun areContentsTheSame(
                oldItem: MediaContentData,
                newItem: MediaContentData
            ): Boolean =
                oldItem.data.title == newItem.data.title
        }
    }

    override fun onBindViewHolder(holder: HomeGridViewHolder, position: Int) {
        val item = getItem(position)
        // The bind-time position is stored in the binding. A move dispatched by a later diff
        // without a rebind leaves the old value there.
        holder.bind(item, clickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeGridViewHolder {
        return HomeGridViewHolder.create(parent)
    }
}
