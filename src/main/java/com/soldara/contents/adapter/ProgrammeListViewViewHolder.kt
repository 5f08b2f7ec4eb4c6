/*
 * Binds one programme row. It hands the item, position and click listener to the data-binding
 * layout, shows or hides the read icon, labels the row with a programme number and loads a
 * thumbnail with Glide. The adapter inflates each holder through create and rebinds it for every
 * position it shows. For that reason every view touched here is set on both branches, which undoes
 * state left by the previous item.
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
import com.soldara.contents.databinding.ProgrammeListItemBinding
import com.solreren.repository.contents.MediaContentData

class ProgrammeListViewViewHolder(private val binding: ProgrammeListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(mediaContentData: MediaContentData,
             clickListener: ProgrammeListClickListener,
             position: Int,
             numberOffset: Int) {

        binding.setClickListener(clickListener)
        binding.setData(mediaContentData)
        binding.setPosition(position)

        // With a non-negative offset the number is offset + 2, whatever the position (offset 3
        // gives 5). A negative offset numbers rows as position + 1, so position 0 shows 1.
        val number = if (numberOffset >= 0) numberOffset + 2 else position + 1

        if (mediaContentData.data.isRead) {
            binding.iconView.visibility =  View.VISIBLE
        } else {
            binding.iconView.visibility = View.GONE
        }

        binding.subtitleView.apply {
            this.text = "${this.context.getString(R.string.programme_number_label)} $number"
        }

        // Without an image, a YouTube video falls back to its thumbnail URL
        val thumbnail_url = if (mediaContentData.data.image?.url.isNullOrEmpty() &&
            mediaContentData.data.video_source.orEmpty() == "Youtube" &&
            mediaContentData.data.video_id.orEmpty().isNotEmpty()) {
            (binding.thumbnailView.context.getString(R.string.youtube_thumbnail_url, mediaContentData.data.video_id))
        } else {
            // Otherwise the item's own image URL is used, which may be null.
            mediaContentData.data.image?.url
        }

        // A null URL clears the view so a recycled row does not keep the previous item's image.
        // Loads skip the memory cache, so reuse depends on the disk cache.
        thumbnail_url?.let {
            Glide.with(binding.thumbnailView.context)
                .load(it)
                .placeholder(R.drawable.thumbnail_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
                .dontAnimate()
                .into(binding.thumbnailView)
        } ?: Glide.with(binding.thumbnailView.context).clear(binding.thumbnailView)
    }

    companion object {
        /**
         * The row is inflated without attaching to the parent, because RecyclerView attaches rows
         * itself.
         */
        fun create(parent: ViewGroup): ProgrammeListViewViewHolder {
            val view = DataBindingUtil.inflate<ProgrammeListItemBinding>(
                LayoutInflater.from(parent.context), R.layout.programme_list_item, parent, false)
            return ProgrammeListViewViewHolder(view)
        }
    }
}
