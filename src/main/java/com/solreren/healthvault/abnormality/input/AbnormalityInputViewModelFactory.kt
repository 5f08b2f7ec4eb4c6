/*
 * Supplies AbnormalityInputViewModel to ViewModelProvider, creating it with no arguments; any
 * other requested class is rejected with an IllegalArgumentException.
 */
package com.solreren.healthvault.abnormality.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AbnormalityInputViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AbnormalityInputViewModel::class.java)) {
            return AbnormalityInputViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
