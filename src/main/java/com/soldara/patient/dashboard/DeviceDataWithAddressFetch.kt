/*
 * Looks up device data by address and posts it; a null address does nothing.
 */
package com.soldara.patient.dashboard

suspend fun DashboardViewModel.fetchDeviceDataWithAddress(deviceAddress: String?) {
    deviceAddress?.let {
        val data = graphLiveData.getDeviceDataWithAddress(it)
        deviceDataWithAddressLiveData.postValue(data)
    }
}
