/*
 * Drives device pairing: pairDevice registers a DeviceDetails with the repository and relays the
 * outcome into pairResult, and insertDeviceData stores details locally on an IO coroutine. Several
 * MutableLiveData fields carry pairing progress for the UI to read and write. deviceDetails
 * exposes the last details whose registration produced a result, starting from an empty
 * DeviceDetails.
 */
package com.solreren.cgm.ui.viewmodel

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.helper.AppContextProvider
import com.solreren.repository.cgm.repository.GlucometerRepository
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PairedDeviceViewModel: ViewModel() {

    private val repository = GlucometerRepository()

    val pairResult = CustomLiveData<DataResult<*>>()

    private var _deviceDetails = DeviceDetails()
    val deviceDetails: DeviceDetails
        get() = _deviceDetails

    val deviceStatus = MutableLiveData<Boolean>()
    val progressMessage = MutableLiveData<String>()
    val pairingFlag = MutableLiveData<List<BluetoothDevice>>()
    val isPaired = MutableLiveData<Boolean>()
    val pairState = MutableLiveData<String>()

    init {
        // Starts in the START_PAIR state with an empty device list, so observers get defined
        // values before any pairing runs.
        pairState.value = "START_PAIR"
        pairingFlag.value = emptyList()
    }

    // Keeps the registered details once the repository reports back
    fun pairDevice(deviceDetails: DeviceDetails) {
        val source = repository.setNewHealthDevice(deviceDetails)
        pairResult.addSource(source) { result ->
            _deviceDetails = deviceDetails
            pairResult.postValue(result)
        }
    }

    fun insertDeviceData(deviceDetails: DeviceDetails) {
        viewModelScope.launch(Dispatchers.IO) {
            val context = AppContextProvider.getInstance().appContext!!
            val dao = GlucometerDatabase.getDatabase(context).deviceDetailsDao()
            dao.insertDeviceData(deviceDetails)
        }
    }
}
