/*
 * Lets ViewModelProvider build MoodJournalViewModel with a userId, because that view model has no
 * no-argument constructor; a request for any other class throws IllegalArgumentException.
 */
package com.solreren.healthvault.mood.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// Factory to pass userId
class MoodJournalViewModelFactory(private val userId: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is also true when a supertype such as ViewModel is requested.
        if (modelClass.isAssignableFrom(MoodJournalViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MoodJournalViewModel(userId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
