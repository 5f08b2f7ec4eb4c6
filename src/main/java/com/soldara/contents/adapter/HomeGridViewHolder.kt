/*
 * Builds and fills one grid cell for a home-page item. create inflates the data-bound layout, and
 * bind sets the binding's listener, item and position variables before it picks a thumbnail URL
 * and passes it to Glide. The URL is the item's image URL. When that is null or empty, the source
 * equals "Youtube" and a video id exists, the URL is instead a string resource formatted with the
 * video id.
 */
package com.soldara.contents.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.soldara.contents.R
import com.soldara.contents.databinding.HomePageGridItemBinding
import com.solreren.repository.contents.MediaContentData

class HomeGridViewHolder(private val binding: HomePageGridItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): HomeGridViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding = DataBindingUtil.inflate<HomePageGridItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.home_page_grid_item, parent, false
            )
            return HomeGridViewHolder(binding)
        }
    }

    fun bind(mediaContent: MediaContentData, clickListener: HomeContentClickListener, position: Int) {
        binding.clickListener = clickListener
        binding.item = mediaContent
        binding.position = position

        var urlPath = mediaContent.data.image?.url
        // Without an image URL, fall back to the YouTube thumbnail of the video
        if((urlPath.isNullOrEmpty()) && ((mediaContent.data.video_source ?: "") == "Youtube")){
            // A null or empty video id leaves urlPath as it was, which may be null or empty.
            if((mediaContent.data.video_id ?: "").isNotEmpty()){
                urlPath = binding.thumbnail.context.getString(
                    R.string.youtube_thumbnail_url,
                    mediaContent.data.video_id
                )
            }
        }
        if (urlPath != null) {
            // skipMemoryCache(true) makes every bind read from the disk cache or the network
            // rather than memory, and DiskCacheStrategy.ALL stores both the fetched and the
            // transformed image.
            Glide.with(binding.thumbnail.context)
                .load(urlPath)
                .placeholder(R.drawable.default_thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.thumbnail)
        } else {
            // Clearing stops any load still running for the item this recycled holder showed
            // before, so its old picture is not left behind.
            Glide.with(binding.thumbnail.context).clear(binding.thumbnail)
        }
    }
}
