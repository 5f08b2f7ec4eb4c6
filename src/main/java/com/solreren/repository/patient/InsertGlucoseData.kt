/*
 * Inserts a glucose reading as a new row through the glucometer database's glucose DAO; a missing
 * app context makes the !! throw.
 */
package com.solreren.repository.patient

import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.GlucoseListData
import com.solreren.repository.cgm.repository.db.GlucometerDatabase

suspend fun InsulinRbsRepository.insertGlucoseData(glucometerTestData: GlucoseListData){
    val glucoseDataDao= GlucometerDatabase.getDatabase(AppContextProvider.getInstance().appContext!!).glucoseDataDao()
    glucoseDataDao.insertGlucoseData(glucometerTestData)
}
