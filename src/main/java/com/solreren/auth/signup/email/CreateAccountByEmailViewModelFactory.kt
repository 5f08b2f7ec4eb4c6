/*
 * Supplies the name, email and password that CreateAccountByEmailViewModel takes as constructor
 * arguments, which a default factory cannot provide.
 */
package com.solreren.auth.signup.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CreateAccountByEmailViewModelFactory(private val name: String?,
                                           private val email: String?,
                                           private val password: String?) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(CreateAccountByEmailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CreateAccountByEmailViewModel(name, email, password) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
