/*
 * Lets ViewModelProvider build ProfileHomeViewModel with no constructor arguments; any class other
 * than ProfileHomeViewModel or one of its supertypes gets IllegalArgumentException.
 */
package com.soldara.patient.profile.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProfileHomeViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        if (modelClass.isAssignableFrom(ProfileHomeViewModel::class.java)) {
            return ProfileHomeViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
