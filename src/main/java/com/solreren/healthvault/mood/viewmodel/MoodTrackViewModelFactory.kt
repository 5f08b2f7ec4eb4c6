/*
 * Lets ViewModelProvider build MoodTrackViewModel with a possibly null userId, which is passed
 * through unchanged; a request for any other class throws IllegalArgumentException.
 */
package com.solreren.healthvault.mood.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// Factory to pass userId
class MoodTrackViewModelFactory(private val userId: String?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts MoodTrackViewModel itself or any supertype of it.
        if (modelClass.isAssignableFrom(MoodTrackViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MoodTrackViewModel(userId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
