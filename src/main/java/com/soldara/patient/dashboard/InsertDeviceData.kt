/*
 * Inserts device details into the local glucometer database and returns the Long that the DAO
 * insert gives back.
 */
package com.soldara.patient.dashboard

import com.solreren.base.helper.AppContextProvider
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.cgm.repository.model.DeviceDetails

suspend fun DashboardViewModel.insertDeviceDetails(newDeviceDetails: DeviceDetails): Long {
    // Throws if the context provider has no app context yet.
    val context = AppContextProvider.getInstance().getAppContext()!!
    return GlucometerDatabase.getDatabase(context).deviceDetailsDao().insertDeviceData(newDeviceDetails)
}
