/*
 * Creates ChangeProviderEmailViewModel with the fromSignUp string passed to its constructor; a
 * request for any class not assignable from it throws IllegalArgumentException.
 */
package com.solreren.auth.profile.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChangeProviderEmailViewModelFactory(
    private val fromSignUp: String,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ChangeProviderEmailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ChangeProviderEmailViewModel(fromSignUp) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
