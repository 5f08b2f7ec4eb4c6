/*
 * Feeds HelpDataModel rows into a RecyclerView through ListAdapter, which diffs each submitted
 * list against the previous one using diffCallback. Every row uses one view holder type, and each
 * bound row receives the click listener passed to the constructor.
 */
package com.solreren.base.ui.help

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class LearnMoreAdapter(continueClickListener: LearnMoreClickListener) :
    ListAdapter<HelpDataModel, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Both checks compare the same six fields and ignore headerImage and topImage, so items
         * differing only in those count as unchanged. Because identity and contents use one test,
         * an edited item is handled as a removal plus an insertion rather than a change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<HelpDataModel>() {
            override fun areItemsTheSame(
                oldItem: HelpDataModel,
                newItem: HelpDataModel
            ): Boolean {
                return oldItem.subHeading == newItem.subHeading
                        && oldItem.heading == newItem.heading
                        && oldItem.description == newItem.description
                        && oldItem.leftImage == newItem.leftImage
                        && oldItem.rightImage == newItem.rightImage
                        && oldItem.bottomImage == newItem.bottomImage
            }

            override fun areContentsTheSame(
                oldItem: HelpDataModel,
                newItem: HelpDataModel
            ): Boolean {
                return oldItem.subHeading == newItem.subHeading
                        && oldItem.heading == newItem.heading
                        && oldItem.description == newItem.description
                        && oldItem.leftImage == newItem.leftImage
                        && oldItem.rightImage == newItem.rightImage
                        && oldItem.bottomImage == newItem.bottomImage
            }
        }
    }

    private val clickListener = continueClickListener

    /**
     * Holders of any other type are left unbound. onCreateViewHolder produces only
     * LearnMoreViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LearnMoreViewHolder -> {
                val data = getItem(position)
                holder.bind(data, clickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LearnMoreViewHolder.create(parent)
    }
}
