/*
 * Shows home-page items in a rail. ListAdapter compares each new list with the last one using
 * diffCallback, HomeRailViewHolder.create makes the holders, and onBindViewHolder passes each
 * item, the shared click listener and its position to the holder.
 */
package com.soldara.contents.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.repository.contents.MediaContentData

class HomePageRailAdapter(private val clickListener: HomeContentClickListener) :
    ListAdapter<MediaContentData, HomeRailViewHolder>(diffCallback) {


    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MediaContentData>() {
            // Identity rests on id only.
            override fun areItemsTheSame(oldItem: MediaContentData, newItem: MediaContentData): Boolean =
                oldItem.id == newItem.id

            // Content equality checks the title alone, so a changed thumbnail with the same title
            // keeps the old binding.
            override fun areContentsTheSame(
                oldItem: MediaContentData,
                newItem: MediaContentData
            ): Boolean =
                oldItem.data.title == newItem.data.title
        }
    }

    override fun onBindViewHolder(holder: HomeRailViewHolder, position: Int) {
        val item = getItem(position)
        // The stored position reflects the bind. A pure move reported by a later diff does not
        // update it.
        holder.bind(item, clickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeRailViewHolder {
        return HomeRailViewHolder.create(parent)
    }
}
