/*
 * Creates ChannelViewModel with the single-channel flag the screen supplies, because the view
 * model has no no-argument constructor.
 */
package com.solreren.chat.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChannelViewModelFactory(private val isSingleChannel:Boolean) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that ChannelViewModel can be assigned to is accepted, and others throw.
        return if (modelClass.isAssignableFrom(ChannelViewModel::class.java)) {
            ChannelViewModel(isSingleChannel) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
