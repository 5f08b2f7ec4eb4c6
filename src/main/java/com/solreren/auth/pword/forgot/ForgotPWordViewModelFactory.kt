/*
 * Gives ViewModelProvider a new ForgotPWordViewModel built with no arguments whenever the
 * requested class can hold one.
 */
package com.solreren.auth.pword.forgot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ForgotPWordViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ForgotPWordViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ForgotPWordViewModel() as T
        }
        // A subclass of ForgotPWordViewModel fails the assignability check above and ends up here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
