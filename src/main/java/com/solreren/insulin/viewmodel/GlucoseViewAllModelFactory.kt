/*
 * Supplies patientId to GlucoseHistoryViewAllViewModel, whose constructor needs it, so
 * ViewModelProvider can create it.
 */
package com.solreren.insulin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GlucoseViewAllModelFactory(private val patientId: Long?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(GlucoseHistoryViewAllViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return GlucoseHistoryViewAllViewModel(patientId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
