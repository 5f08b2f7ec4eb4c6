/*
 * Wraps a callback taking a position and an item, for bound layouts to call on click.
 */
package com.soldara.contents.adapter

import com.solreren.repository.contents.MediaContentData

class ProgrammeClickListener(private val clickListener: (position: Int, data: MediaContentData) -> Unit) {
    fun onItemClick(position: Int, data: MediaContentData) {
        clickListener(position, data)
    }
}
