/*
 * Creates a HealthProfileViewModel with no arguments when asked for that class or one of its
 * supertypes; any other class throws IllegalArgumentException.
 */
package com.soldara.patient.healthprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

//Factory for HealthProfileViewModel
class HealthProfileViewModelFactory() : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HealthProfileViewModel::class.java)) {
            return HealthProfileViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
