/*
 * Creates a JournalViewModel with no constructor arguments for a ViewModelProvider. A requested
 * class that is not JournalViewModel or one of its supertypes throws IllegalArgumentException.
 */
package com.solreren.healthvault.journal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class JournalViewModelFactory() : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(JournalViewModel::class.java)) {
            return JournalViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
