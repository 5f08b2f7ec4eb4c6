/*
 * Feeds a list of MediaContentData into a RecyclerView and diffs list updates by id and title.
 * Each row's holder is built by ProgrammeListViewViewHolder.create and bound with the shared click
 * listener, the row position and the fixed number offset given at construction.
 */
package com.soldara.contents.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.repository.contents.MediaContentData

class ProgrammeListAdapter(private val numberOffset:Int,
                           private val clickListener: ProgrammeListClickListener) : ListAdapter<MediaContentData, ProgrammeListViewViewHolder>(
    mediaComparator) {

    companion object {
        /**
         * Items are matched by id, and a matched item counts as unchanged while its title stays
         * equal.
         */
        private val mediaComparator = object : DiffUtil.ItemCallback<MediaContentData>() {
            override fun areItemsTheSame(oldItem: MediaContentData, newItem: MediaContentData): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: MediaContentData, newItem: MediaContentData): Boolean {
                return oldItem.data.title == newItem.data.title
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgrammeListViewViewHolder {
        return ProgrammeListViewViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ProgrammeListViewViewHolder, position: Int) {
        val current = getItem(position)
        // The adapter position is passed on so the holder can number the row and report the
        // position to the click listener.
        holder.bind(current, clickListener, position, numberOffset)
    }
}
