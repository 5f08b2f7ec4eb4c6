/*
 * Builds ProfileSettingsViewModel with no arguments for ViewModelProvider. Any other requested
 * class throws IllegalArgumentException.
 */
package com.soldara.patient.profile.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for creating [ProfileSettingsViewModel] instances.
 */
class ProfileSettingsViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is also true when ViewModel itself is requested.
        if (modelClass.isAssignableFrom(ProfileSettingsViewModel::class.java)) {
            return ProfileSettingsViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
