/*
 * Builds and fills one list row for a home-page item. create inflates the data-bound row layout,
 * and bind hands the listener, item and position to the binding, then resolves a thumbnail URL and
 * loads it with Glide. The URL comes from the item's image. When that is missing, the source is
 * exactly "Youtube" and a video id is present, the URL becomes the youtube_thumbnail_url resource
 * filled with the id. Unlike the grid and rail holders, this row puts the default thumbnail back
 * when no URL results.
 */
package com.soldara.contents.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.soldara.contents.R
import com.soldara.contents.databinding.HomePageListItemBinding
import com.solreren.repository.contents.MediaContentData

class HomeListViewViewHolder(private val binding: HomePageListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): HomeListViewViewHolder {
            // The row is inflated unattached because the RecyclerView attaches it later.
            val binding = DataBindingUtil.inflate<HomePageListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.home_page_list_item, parent, false
            )
            return HomeListViewViewHolder(binding)
        }
    }

    fun bind(
        mediaContentData: MediaContentData,
        clickListener: HomeContentClickListener,
        position: Int
    ) {
        binding.clickListener = clickListener
        binding.item = mediaContentData
        binding.position = position
        var urlPath = mediaContentData.data.image?.url
        // Without an image URL, fall back to the YouTube thumbnail of the video
        if((urlPath.isNullOrEmpty()) && ((mediaContentData.data.video_source ?: "") == "Youtube")){
            // If the id is null or empty, urlPath stays null or empty. An empty string still goes
            // to Glide below.
            if((mediaContentData.data.video_id ?: "").isNotEmpty()){
                urlPath = binding.thumbnail.context.getString(
                    R.string.youtube_thumbnail_url,
                    mediaContentData.data.video_id
                )
            }
        }
        if (urlPath != null) {
            // Memory cache is bypassed on every bind. The disk cache keeps both the source image
            // and the resized result.
            Glide.with(binding.thumbnail.context)
                .load(urlPath)
                .placeholder(R.drawable.default_thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.thumbnail)
        } else {
            // clear cancels a pending request left by the previous item before the default
            // drawable is set, so a late result cannot overwrite it.
            Glide.with(binding.thumbnail.context).clear(binding.thumbnail)
            binding.thumbnail.setImageResource(R.drawable.default_thumbnail)
        }
    }
}
