/*
 * Creates LabTestsViewModel for ViewModelProvider and throws IllegalArgumentException for any
 * class it cannot supply.
 */
package com.solreren.healthvault.lab.tests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LabReportsViewModelFactory() : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for LabTestsViewModel or any supertype of it, such as ViewModel.
        if (modelClass.isAssignableFrom(LabTestsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LabTestsViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
