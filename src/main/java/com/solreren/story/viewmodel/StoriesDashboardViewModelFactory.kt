/*
 * A ViewModelProvider factory that builds a no-argument StoriesDashboardViewModel when the
 * requested class is that class or one of its supertypes, and throws IllegalArgumentException for
 * any other class.
 */
package com.solreren.story.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoriesDashboardViewModelFactory() : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StoriesDashboardViewModel::class.java)) {
            return StoriesDashboardViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
