/*
 * Builds a vertical home screen where each row is one MediaCategory, shown as a banner, a list, a
 * grid, a programme grid or a horizontal rail. getItemViewType picks an int for each row,
 * onCreateViewHolder maps that int to a layout and holder class, and onBindViewHolder dispatches
 * on the holder's class to its bind. Each non-banner holder gives a capped slice of the category's
 * mediaList to a newly created nested adapter and shows a "more" button only when items were cut
 * off. The more buttons and the banner report the category's first media item to clickListener.
 */
package com.soldara.contents.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.soldara.contents.R
import com.solreren.repository.contents.MediaCategory

/**
 * The context inflates row layouts and reads string resources for type selection and banner
 * binding. clickListener serves the more buttons, the banner and the list, grid and rail adapters,
 * while programmeClickListener is only handed to the programme grid's nested adapter.
 */
class ContentHomeAdapter(
    private val context: Context,
    private val clickListener: HomeContentClickListener,
    private val programmeClickListener: ProgrammeClickListener,
) : ListAdapter<MediaCategory, RecyclerView.ViewHolder>(mediaComparator) {
    /**
     * Dispatches on the holder's runtime class, not on the view type. Any holder that is none of
     * the four named classes is cast to RailViewViewHolder, which is what onCreateViewHolder
     * returns for every unmatched type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)
        if (holder is BannerViewHolder) {
            holder.bind(position,currentItem)
        } else if (holder is ListViewViewHolder) {
            holder.bind(position,currentItem)
        } else if (holder is GirdViewViewHolder) {
            holder.bind(position,currentItem)
        }else if (holder is ProgrammeGirdViewViewHolder) {
            holder.bind(position,currentItem)
        } else {
            (holder as RailViewViewHolder).bind(position,currentItem)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 0 is the list, 1 the grid, 3 the banner and 4 the programme grid, and 2 or any
        // other value falls through to the rail. Types 1, 4 and the rail inflate the same row
        // layout and differ only in which nested adapter their holder installs.
        return when (viewType) {
            0 -> {
                val layoutView = LayoutInflater.from(context).inflate(R.layout.h,parent,false)
                ListViewViewHolder(layoutView)
            }
            1 -> {
                val layoutView = LayoutInflater.from(context).inflate(R.layout.g,parent,false)
                GirdViewViewHolder(layoutView)
            }
            3 -> {
                val layoutView = LayoutInflater.from(context).inflate(R.layout.f,parent,false)
                BannerViewHolder(layoutView)
            }
            4 -> {
                val layoutView = LayoutInflater.from(context).inflate(R.layout.g,parent,false)
                ProgrammeGirdViewViewHolder(layoutView)
            }
            else -> {
                val layoutView = LayoutInflater.from(context).inflate(R.layout.g,parent,false)
                RailViewViewHolder(layoutView)
            }
        }
    }

    /**
     * Position 0 becomes the banner only when the first item of the first category has view_type
     * "Baner". This check reads getItem(0).mediaList[0] on every call, so the first category needs
     * at least one item.
     */
    override fun getItemViewType(position: Int): Int {
        if ((position == 0)  && getItem(0).mediaList[0].data?.view_type  == "Baner"){
            return 3
        } else if (getItem(position).title == context.getString(R.string.i)){
            return 4
        }
        // Other rows cycle by position: position 0 gives 1 (grid), 1 gives 2 (rail), 2 gives 0
        // (list), and 3 gives 1 again. A banner or programme row still occupies its position, so
        // the rows after it keep this cycle unchanged.
        return (position + 1) % 3
    }

    companion object {
        const val spanCount = 8
        /**
         * Item identity needs both an equal title and an equal mediaList, so a category whose
         * media changed is treated as a different item rather than an updated one. Content
         * sameness compares only the list sizes.
         */
        private val mediaComparator = object : DiffUtil.ItemCallback<MediaCategory>() {
            override fun areItemsTheSame(
                oldItem: MediaCategory,
                newItem: MediaCategory
            ): Boolean {
                return oldItem.title == newItem.title && oldItem.mediaList == newItem.mediaList
            }

            override fun areContentsTheSame(
                oldItem: MediaCategory,
                newItem: MediaCategory
            ): Boolean {
                return oldItem.mediaList.size == newItem.mediaList.size
            }
        }
    }

    /**
     * Sets the icon for "Audio", "Video" and "Article". Any other value, including null, leaves
     * whatever image the view already had.
     */
    private fun setTypeIcon(view: ImageView, type: String?){
        when (type) {
            "Audio" -> view.setImageResource(R.drawable.c)
            "Video" -> view.setImageResource(R.drawable.q)
            "Article" -> view.setImageResource(R.drawable.b)
        }
    }

    /**
     * Row holders look up their views once at construction, while bind runs again each time
     * RecyclerView reuses the holder for another category.
     */
    private inner class ListViewViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.h)
        private val moreButton: TextView = itemView.findViewById(R.id.T)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.E)

        fun bind(position: Int, mediaCategory: MediaCategory) {
            titleView.text = mediaCategory.title
            // A new nested adapter is made on every bind, so no items from the category previously
            // bound to this recycled holder carry over.
            val adapter = HomePageListAdapter(clickListener)
            recyclerView.adapter = adapter
            // The list shows at most 3 items. A category of 5 shows its first 3 with the more
            // button visible, and a category of exactly 3 shows all 3 with the button gone.
            if (mediaCategory.mediaList.size > 3){
                moreButton.visibility = View.VISIBLE
                adapter.submitList(mediaCategory.mediaList.subList(0,3))
            }else{
                moreButton.visibility = View.GONE
                adapter.submitList(mediaCategory.mediaList)
            }
            // The click passes the holder's current adapter position, read when the click happens.
            moreButton.setOnClickListener {
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemClick(currentPosition,mediaCategory,it)
                }
            }
        }

        private fun onItemClick(position: Int, mediaCategory:  MediaCategory, view: View) {
            // Reports the category's first media item with the flag true, the same call the grid
            // and rail rows make, so it needs a non-empty mediaList.
            clickListener.onItemClick(position,mediaCategory.mediaList[0],true)
        }
    }

    /**
     * Its nested adapter receives programmeClickListener instead of clickListener, but its more
     * button still calls clickListener.
     */
    private inner class ProgrammeGirdViewViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.h)
        private val moreButton: TextView = itemView.findViewById(R.id.T)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.E)

        fun bind(position: Int, mediaCategory: MediaCategory) {
            titleView.text = mediaCategory.title
            val adapter = ProgrammeGridAdapter(programmeClickListener)
            recyclerView.adapter = adapter
            // Capped at 4 items, the same as the plain grid.
            if (mediaCategory.mediaList.size > 4){
                moreButton.visibility = View.VISIBLE
                adapter.submitList(mediaCategory.mediaList.subList(0, 4))
            }else{
                moreButton.visibility = View.GONE
                adapter.submitList(mediaCategory.mediaList)
            }
            moreButton.setOnClickListener { onItemClick(adapterPosition,mediaCategory,it) }
        }

        private fun onItemClick(position: Int, mediaCategory:  MediaCategory, view: View) {
            clickListener.onItemClick(position,mediaCategory.mediaList[0],true)
        }
    }

    private inner class GirdViewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.h)
        private val moreButton: TextView = itemView.findViewById(R.id.T)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.E)

        fun bind(position: Int,mediaCategory: MediaCategory) {
            titleView.text = mediaCategory.title
            val adapter = HomePageGridAdapter(clickListener)
            recyclerView.adapter = adapter
            if (mediaCategory.mediaList.size > 4){
                moreButton.visibility = View.VISIBLE
                adapter.submitList(mediaCategory.mediaList.subList(0, 4))
            }else{
                moreButton.visibility = View.GONE
                adapter.submitList(mediaCategory.mediaList)
            }
            moreButton.setOnClickListener { onItemClick(adapterPosition,mediaCategory,it) }
        }

        private fun onItemClick(position: Int, mediaCategory:  MediaCategory, view: View) {
            clickListener.onItemClick(position,mediaCategory.mediaList[0],true)
        }
    }

    private inner class RailViewViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.h)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.E)
        private val moreButton: TextView = itemView.findViewById(R.id.T)

        fun bind(position: Int,mediaCategory: MediaCategory) {
            titleView.text = mediaCategory.title
            val adapter = HomePageRailAdapter(clickListener)
            recyclerView.adapter = adapter
            // The rail allows one more item than the grids. With 6 items it shows 5 plus the more
            // button, and with 5 items it shows all 5 and hides the button.
            if (mediaCategory.mediaList.size > 5){
                moreButton.visibility = View.VISIBLE
                adapter.submitList(mediaCategory.mediaList.subList(0, 5))
            }else{
                moreButton.visibility = View.GONE
                adapter.submitList(mediaCategory.mediaList)
            }
            moreButton.setOnClickListener { onItemClick(adapterPosition,mediaCategory,it) }
        }

        private fun onItemClick(position: Int, mediaCategory:  MediaCategory, view: View) {
            clickListener.onItemClick(position,mediaCategory.mediaList[0],true)
        }
    }

    /**
     * Reads only mediaList[0] of its category, so a banner category with several items shows just
     * the first one.
     */
    private inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val coverImage: ImageView = itemView.findViewById(R.id.y)
        private val typeIcon: ImageView = itemView.findViewById(R.id.A)
        private val titleView: TextView = itemView.findViewById(R.id.M)
        private val authorView: TextView = itemView.findViewById(R.id.d)
        fun bind(position: Int,mediaCategory: MediaCategory) {
            // Title and author are each the text of the first entry in their lists. A null
            // anywhere along the chain sets null text, which leaves the TextView empty.
            titleView.text = mediaCategory.mediaList[0].data?.title?.get(0)?.text
            authorView.text = mediaCategory.mediaList[0].data?.author?.get(0)?.text
            var imgUrl = mediaCategory.mediaList[0].data?.image?.url
            if (imgUrl.isNullOrEmpty()){
                // Without an image, fall back to the YouTube thumbnail of the video
                if (mediaCategory.mediaList[0].data?.video_source.orEmpty() == "Youtube"
                    && (mediaCategory.mediaList[0].data?.video_id.orEmpty().isNotEmpty())){
                    imgUrl = context.getString(R.string.l,mediaCategory.mediaList[0].data?.video_id)
                }
            }
            setTypeIcon(typeIcon,mediaCategory.mediaList[0].data?.type)
            // Skipping the memory cache makes each bind load from Glide's disk cache or the
            // network rather than from memory.
            if (imgUrl != null) {
                Glide.with(coverImage)
                    .load(imgUrl)
                    .placeholder(R.drawable.s)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(coverImage)
            } else {
                // Clearing the view cancels its pending load, so a recycled banner does not keep
                // the previous category's cover.
                Glide.with(coverImage).clear(coverImage)
            }
            // Sends the position captured at bind time and, through onItemClick, the flag false,
            // which sets banner taps apart from the more-button calls that send true.
            itemView.setOnClickListener { onItemClick(position,mediaCategory,it) }
        }

        private fun onItemClick(position: Int, mediaCategory:  MediaCategory, view: View) {
            clickListener.onItemClick(position,mediaCategory.mediaList[0],false)
        }
    }
}
