/*
 * Shows programme items with watch progress in grid cells. ListAdapter diffs each submitted list
 * through diffCallback, ProgrammeGridViewHolder.create builds holders, and each holder is bound
 * with the constructor's click listener.
 */
package com.soldara.contents.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.repository.contents.MediaContentData

class ProgrammeGridAdapter(private val clickListener: ProgrammeClickListener) :
    ListAdapter<MediaContentData, ProgrammeGridViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MediaContentData>() {
            // The id, title and progress must all match for two entries to be the same item. For
            // example, an id whose progress moves from 40 to 60 is handled as a removal plus an
            // insertion, and a newly bound holder takes its place.
            override fun areItemsTheSame(oldItem: MediaContentData, newItem: MediaContentData): Boolean =
                (oldItem.id == newItem.id && oldItem.data.title == newItem.data.title && oldItem.progress == newItem.progress)

            // This runs only after areItemsTheSame returned true, which already required equal
            // ids, so it always returns true and matched items are never rebound.
            override fun areContentsTheSame(
                oldItem: MediaContentData,
                newItem: MediaContentData
            ): Boolean =
                oldItem.id == newItem.id
        }
    }

    override fun onBindViewHolder(holder: ProgrammeGridViewHolder, position: Int) {
        val item = getItem(position)
        // Each holder gets the shared listener and its bind-time position.
        holder.bind(item, clickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgrammeGridViewHolder {
        return ProgrammeGridViewHolder.create(parent)
    }
}
