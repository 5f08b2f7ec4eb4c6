/*
 * Gives ViewModelProvider FluidIntakeViewModel instances that carry the supplied questionType. A
 * request for any other class throws IllegalArgumentException.
 */
package com.solreren.tracking.fluidintake

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FluidIntakeViewModelFactory(private val questionType: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FluidIntakeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FluidIntakeViewModel(questionType) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
