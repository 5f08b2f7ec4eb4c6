/*
 * Supplies ProviderLoginViewModel to a ViewModelProvider; any other requested class makes create
 * throw IllegalArgumentException.
 */
package com.solreren.auth.signin.provider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProviderLoginViewModelFactory() : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(ProviderLoginViewModel::class.java)) {
            // An unchecked cast that cannot fail, because the class check above passed.
            ProviderLoginViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
