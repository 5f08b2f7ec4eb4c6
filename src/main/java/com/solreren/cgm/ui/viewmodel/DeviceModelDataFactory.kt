/*
 * Lets a ViewModelProvider build DeviceModelViewModel, passing the given, possibly null,
 * HealthDevices to its constructor.
 */
package com.solreren.cgm.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solreren.repository.patient.model.HealthDevices

class DeviceModelDataFactory(private val healthDevices: HealthDevices?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class raises IllegalArgumentException, so this factory serves only
        // that one view model.
        return if (modelClass.isAssignableFrom(DeviceModelViewModel::class.java)) {
            DeviceModelViewModel(healthDevices) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
