/*
 * Wraps a lambda so data-bound rows can report a click with the row position and its content item.
 */
package com.soldara.contents.adapter

import com.solreren.repository.contents.MediaContentData

class ProgrammeListClickListener(private val clickHandler:(Int, MediaContentData) -> Unit) {
    fun onItemClick(position: Int, mediaContentData: MediaContentData) {
        clickHandler(position, mediaContentData)
    }
}
