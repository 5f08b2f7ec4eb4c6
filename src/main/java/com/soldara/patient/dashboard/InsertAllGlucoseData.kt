/*
 * Saves glucose test readings to the local glucometer database, then passes the new device id and
 * address to onGlucoseDataInserted.
 */
package com.soldara.patient.dashboard

import com.solreren.base.helper.AppContextProvider
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.cgm.repository.model.GlucometerTestData

suspend fun DashboardViewModel.insertAllGlucoseDataIntoDB(
    list: List<GlucometerTestData>?,
    newDeviceId: Long?,
    newDeviceAddress: String?
) {
    // A null list skips the database and leaves rowsInserted null.
    val rowsInserted = list?.let {
        val context = AppContextProvider.getInstance().getAppContext()!!
        GlucometerDatabase.getDatabase(context).testDataDao().insertAllGlucometerData(it)
    }
    // A null list or an empty insert result skips the follow-up call.
    if (!rowsInserted.isNullOrEmpty()) {
        onGlucoseDataInserted(newDeviceId, newDeviceAddress)
    }
}
