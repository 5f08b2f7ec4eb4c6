/*
 * Supplies the provider with a CreateAccountByPhoneViewModel built from the invite code and source
 * string held here.
 */
package com.solreren.auth.signup.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Creates CreateAccountByPhoneViewModel */
internal class CreateAccountByPhoneViewModelFactory(private val inviteCode: String, private val fromSignUp: String) :
  ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Accepts the requested class or any supertype of the view model, which makes the unchecked
    // cast below sound.
    if (modelClass.isAssignableFrom(CreateAccountByPhoneViewModel::class.java)) {
      @Suppress("UNCHECKED_CAST")
      return CreateAccountByPhoneViewModel(inviteCode, fromSignUp) as T
    }
    throw IllegalArgumentException("Unknown ViewModel class")
  }
}
