/*
 * Binds one HelpDataModel row from the learn_more_item layout. create() inflates the layout
 * through DataBindingUtil, and bind() hands the row data and click listener to the binding, which
 * fills the views.
 */
package com.solreren.base.ui.help

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.base.R
import com.solreren.base.databinding.LearnMoreItemBinding

class LearnMoreViewHolder(private val binding: LearnMoreItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        learnMoreDetails: HelpDataModel,
        clickListener: LearnMoreClickListener

    ) {

        binding.helpData = learnMoreDetails
        binding.clickListener = clickListener
        // Because holders are reused across rows, each bind reapplies the transparent background,
        // hidden scrollbars and disabled overscroll, so the web view reads as part of the row.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.overScrollMode = View.OVER_SCROLL_NEVER

    }

    companion object {
        fun create(
            parent: ViewGroup
        ): LearnMoreViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds the item view itself.
            val binding =
                DataBindingUtil.inflate<LearnMoreItemBinding>(
                    layoutInflater,
                    R.layout.learn_more_item,
                    parent,
                    false
                )
            return LearnMoreViewHolder(binding)
        }
    }
}
