/*
 * Builds and fills one grid cell for a programme. create inflates the data-bound layout, and bind
 * sets the listener, item and position on the binding, shows watch progress through an icon and a
 * progress bar, and then loads a thumbnail. The thumbnail URL is the image URL, or, when that is
 * null or empty with source "Youtube" and a non-empty video id, the youtube_thumbnail_url resource
 * filled with the id. Because views are recycled, fields that a bind does not set keep the values
 * left by an earlier item.
 */
package com.soldara.contents.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.soldara.contents.R
import com.soldara.contents.databinding.ProgrammeGridItemBinding
import com.solreren.repository.contents.MediaContentData

class ProgrammeGridViewHolder(private val binding: ProgrammeGridItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): ProgrammeGridViewHolder {
            // attachToRoot is false. The RecyclerView attaches the cell itself.
            val binding = DataBindingUtil.inflate<ProgrammeGridItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.programme_grid_item, parent, false
            )
            return ProgrammeGridViewHolder(binding)
        }
    }

    fun bind(mediaContent: MediaContentData, clickListener: ProgrammeClickListener, position: Int) {
        binding.clickListener = clickListener
        binding.item = mediaContent
        binding.position = position

        // A null data ends the bind after the binding variables are set. The icon, the bar and the
        // thumbnail then keep whatever the recycled holder last showed.
        mediaContent.data ?: return
        val progress = mediaContent.progress
        // A null progress leaves the icon visibility and the bar value from any earlier bind.
        if (progress != null) {
            // The icon marks a fully watched programme
            if(progress.toInt() == 100){
                binding.typeIcon.visibility = View.VISIBLE
            }
            else{
                binding.typeIcon.visibility = View.GONE
            }
            // The bar gets the same converted value, so 45 sets its progress to 45.
            binding.progressBar.progress = progress.toInt()
        }
        var urlPath = mediaContent.data.image?.url
        // Without an image URL, fall back to the YouTube thumbnail of the video
        if((urlPath.isNullOrEmpty()) && ((mediaContent.data.video_source ?: "") == "Youtube")){
            // If the id is missing, urlPath keeps its null or empty value.
            if((mediaContent.data.video_id ?: "").isNotEmpty()){
                urlPath = binding.thumbnail.context.getString(
                    R.string.youtube_thumbnail_url,
                    mediaContent.data.video_id
                )
            }
        }
        // Only a null URL skips the load. An empty string is still loaded.
        if (urlPath != null) {
            // The memory cache is skipped on each bind. The disk cache with ALL keeps both the
            // source and the transformed image.
            Glide.with(binding.thumbnail.context)
                .load(urlPath)
                .placeholder(R.drawable.default_thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.thumbnail)
        } else {
            // Cancels any load still pending from the item this holder showed before. No default
            // drawable is set afterwards.
            Glide.with(binding.thumbnail.context).clear(binding.thumbnail)
        }
    }
}
