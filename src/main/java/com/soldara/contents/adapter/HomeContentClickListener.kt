/*
 * Wraps a callback that takes a position, an item and a header flag, so that bound layouts can
 * forward item clicks to it.
 */
package com.soldara.contents.adapter

import com.solreren.repository.contents.MediaContentData

class HomeContentClickListener(private val clickListener: (position: Int, data: MediaContentData, isHeader: Boolean) -> Unit) {
    fun onItemClick(position: Int, data: MediaContentData, isHeader: Boolean) {
        clickListener(position, data, isHeader)
    }
}
