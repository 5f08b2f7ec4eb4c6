/*
 * Shows year strings in a RecyclerView. Each row's holder comes from YearListViewHolder.create and
 * is bound to its year, the one shared click listener and the selected year. The diff callback
 * compares values, so submitList can work out which rows changed.
 */
package com.solreren.healthvault.sleep.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class YearListAdapter(private val clickListener: YearListListener): ListAdapter<String, YearListViewHolder>(diffCallback){

    /**
     * Passed to every bind so the holder can mark the row equal to it; null marks no row.
     */
    private var selectedYear: String? = null

    override fun onBindViewHolder(holder: YearListViewHolder, position: Int) {
        val year = getItem(position)!!
        holder.bind(year, clickListener, selectedYear)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearListViewHolder {
        return YearListViewHolder.create(parent)
    }

    companion object {
        /**
         * Years are plain strings, so both item identity and contents are compared by value.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }
}
