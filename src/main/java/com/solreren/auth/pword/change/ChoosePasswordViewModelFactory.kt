/*
 * Supplies ChoosePasswordViewModel instances built with the given email and session for the
 * fragment's viewModels delegate.
 */
package com.solreren.auth.pword.change

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChoosePasswordViewModelFactory(
    private val email:String,
    private val session:String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The request matches when ChoosePasswordViewModel is assignable to the requested class,
        // and any other class throws.
        if (modelClass.isAssignableFrom(ChoosePasswordViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ChoosePasswordViewModel(email, session) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
