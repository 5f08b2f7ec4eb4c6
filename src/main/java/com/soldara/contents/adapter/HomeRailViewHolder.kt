/*
 * Builds and fills one rail tile for a home-page item. create inflates the data-bound layout, and
 * bind sets the binding's listener, item and position, then chooses a thumbnail URL for Glide. The
 * URL is the item's image URL. If that is null or empty and the item has source "Youtube" and a
 * video id, the youtube_thumbnail_url resource formatted with that id is used instead. With no
 * URL, the tile is only cleared and gets no default drawable.
 */
package com.soldara.contents.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.soldara.contents.R
import com.soldara.contents.databinding.HomePageRailItemBinding
import com.solreren.repository.contents.MediaContentData

class HomeRailViewHolder(private val binding: HomePageRailItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): HomeRailViewHolder {
            // Inflated with attachToRoot false, since RecyclerView attaches item views on its own.
            val binding = DataBindingUtil.inflate<HomePageRailItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.home_page_rail_item, parent, false
            )
            return HomeRailViewHolder(binding)
        }
    }

    fun bind(
        mediaContent: MediaContentData,
        clickListener: HomeContentClickListener,
        position: Int
    ) {
        binding.clickListener = clickListener
        binding.item = mediaContent
        binding.position = position
        // A null image yields a null urlPath via the safe call.
        var urlPath = mediaContent.data.image?.url
        // Without an image URL, fall back to the YouTube thumbnail of the video
        if((urlPath.isNullOrEmpty()) && ((mediaContent.data.video_source ?: "") == "Youtube")){
            // A null video id is treated like an empty one, and urlPath stays as it was.
            if((mediaContent.data.video_id ?: "").isNotEmpty()){
                urlPath = binding.thumbnail.context.getString(
                    R.string.youtube_thumbnail_url,
                    mediaContent.data.video_id
                )
            }
        }
        // A null URL skips the load, but an empty string is still handed to load.
        if (urlPath != null) {
            // Every bind skips the memory cache and relies on the disk cache, which with ALL holds
            // both the original and the transformed image.
            Glide.with(binding.thumbnail.context)
                .load(urlPath)
                .placeholder(R.drawable.default_thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.thumbnail)
        } else {
            // Cancels any request still tied to this recycled view from a previous item.
            Glide.with(binding.thumbnail.context).clear(binding.thumbnail)
        }
    }
}
