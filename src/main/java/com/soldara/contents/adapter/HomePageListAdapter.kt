/*
 * Shows home-page items as list rows. Each submitted list is diffed by ListAdapter against the
 * previous one through diffCallback, rows are created by HomeListViewViewHolder.create, and every
 * row is bound with the constructor's click listener and its adapter position.
 */
package com.soldara.contents.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.repository.contents.MediaContentData

class HomePageListAdapter(private val clickListener: HomeContentClickListener) :
    ListAdapter<MediaContentData, HomeListViewViewHolder>(diffCallback) {


    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MediaContentData>() {
            // Two entries count as the same item when their ids are equal.
            override fun areItemsTheSame(oldItem: MediaContentData, newItem: MediaContentData): Boolean =
                oldItem.id == newItem.id

            // Equal titles count as unchanged content. Changes to other fields such as the image
            // or the video id do not trigger a rebind.
            override fun areContentsTheSame(
                oldItem: MediaContentData,
                newItem: MediaContentData
            ): Boolean =
                oldItem.data.title == newItem.data.title
        }
    }

    override fun onBindViewHolder(holder: HomeListViewViewHolder, position: Int) {
        val item = getItem(position)
        // The position passed here is the one at bind time. It is not refreshed when the diff only
        // moves the row.
        holder.bind(item, clickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeListViewViewHolder {
        return HomeListViewViewHolder.create(parent)
    }
}
