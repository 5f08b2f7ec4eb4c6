/*
 * Turns a navigation Bundle into the two string arguments of the create-account-by-phone screen,
 * checking each key in turn and returning an immutable data class.
 */
package com.solreren.auth.signup.phone

import android.os.Bundle

/** Args for create account by phone screen */
data class CreateAccountByPhoneFragmentArgs(val inviteCode: String, val requestType: String) {
  companion object {
    fun fromBundle(bundle: Bundle): CreateAccountByPhoneFragmentArgs {
      // Set before any read so stored values are unparcelled with this class's loader.
      bundle.classLoader = CreateAccountByPhoneFragmentArgs::class.java.classLoader
      val inviteCode: String
      // An absent key yields an empty string, while a present key holding null throws instead.
      when {
        bundle.containsKey("inviteCode") -> {
          inviteCode = bundle.getString("inviteCode") ?: throw IllegalArgumentException("Argument \"inviteCode\" is marked as non-null but was passed a null value.")
        }
        else -> inviteCode = ""
      }
      val requestType: String
      when {
        bundle.containsKey("requestType") -> {
          requestType = bundle.getString("requestType") ?: throw IllegalArgumentException("Argument \"requestType\" is marked as non-null but was passed a null value.")
        }
        else -> requestType = ""
      }
      return CreateAccountByPhoneFragmentArgs(inviteCode, requestType)
    }
  }
}
