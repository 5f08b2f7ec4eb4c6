/*
 * Builds AddNoteViewModel with the dialog's initial note, a constructor argument the default
 * factory cannot supply.
 */
package com.solreren.tracking.planscreen.note

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AddNoteViewModelFactory(private val initialNote: String?) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AddNoteViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddNoteViewModel(initialNote) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
