/*
 * Passes the question, editable flag and initial date to DailyIntakeViewModel, which
 * ViewModelProvider cannot build on its own.
 */
package com.solreren.tracking.dailyintake

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DailyIntakeViewModelFactory (
    private val question: String,
    private val editable: Boolean,
    private val initialDate: String?
    ): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws.
        if (modelClass.isAssignableFrom(DailyIntakeViewModel::class.java)) {
            return DailyIntakeViewModel(question, editable, initialDate) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
