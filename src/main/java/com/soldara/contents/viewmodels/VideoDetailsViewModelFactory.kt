/*
 * Supplies contentId to VideoDetailsViewModel, because ViewModelProvider cannot pass constructor
 * arguments itself.
 */
package com.soldara.contents.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VideoDetailsViewModelFactory(private val contentId: String?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel; any unrelated class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(VideoDetailsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return VideoDetailsViewModel(contentId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
