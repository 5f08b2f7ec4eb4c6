/*
 * Lets ViewModelProvider build a HelpSupportViewModel with no constructor arguments; any other
 * requested class is rejected.
 */
package com.soldara.patient.profile.settings.help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A HelpSupportViewModelFactory for create model for HelpSupport Data.
 *
 */
class HelpSupportViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a request for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(HelpSupportViewModel::class.java)) {
            return HelpSupportViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
