/*
 * Fetches the health device list once, when the view model is constructed, and relays each
 * repository result into deviceTypeResult for the screen to observe.
 */
package com.solreren.cgm.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.patient.model.HealthDevices
import com.solreren.repository.core.model.DataResult

class DeviceTypeViewModel: ViewModel() {

    private val accountRepository = AccountRepository()

    val deviceTypeResult = CustomLiveData<DataResult<List<HealthDevices?>>>()

    /**
     * Loading runs once per view model instance, and nothing here reloads the list later.
     */
    init {
        loadDeviceTypes()
    }

    private fun loadDeviceTypes() {
        val source = accountRepository.getHealthDeviceData()
        deviceTypeResult.addSource(source) { result ->
            deviceTypeResult.postValue(result)
        }
    }
}
