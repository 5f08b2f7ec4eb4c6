/*
 * Creates a HealthVaultViewModel bound to the patient id passed to this factory.
 */
package com.solreren.healthvault.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory to create instance of [HealthVaultViewModel]
 */
class HealthVaultViewModelFactory(private val patientId: Long?) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also accepts ViewModel itself, because that class is assignable from
        // HealthVaultViewModel.
        if (modelClass.isAssignableFrom(HealthVaultViewModel::class.java))
            return HealthVaultViewModel(patientId) as T
        else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
