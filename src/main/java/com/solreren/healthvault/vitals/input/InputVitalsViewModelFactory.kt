/*
 * Supplies InputVitalsViewModel to a ViewModelProvider and throws IllegalArgumentException for any
 * class it cannot supply.
 */
package com.solreren.healthvault.vitals.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InputVitalsViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself.
        if (modelClass.isAssignableFrom(InputVitalsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return InputVitalsViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
