/*
 * Loads the test data stored for one device id and posts it to testDataLiveData.
 */
package com.soldara.patient.dashboard

import com.solreren.base.helper.AppContextProvider
import com.solreren.repository.cgm.repository.db.GlucometerDatabase

suspend fun DashboardViewModel.fetchTestDataWithDeviceId(deviceId: Long?) {
    // A null id skips the query, so null is posted and observers get no earlier readings.
    val testData = deviceId?.let {
        val context = AppContextProvider.getInstance().getAppContext()!!
        GlucometerDatabase.getDatabase(context).testDataDao().getTestDataWithDeviceId(it)
    }
    testDataLiveData.postValue(testData)
}
