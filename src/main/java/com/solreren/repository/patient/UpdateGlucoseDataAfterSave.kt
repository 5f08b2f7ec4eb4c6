/*
 * Replaces the locally stored copy of a reading once it has been saved. The row matching its
 * clientId is deleted, then the whole object is inserted again.
 */
package com.solreren.repository.patient

import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.GlucoseListData
import com.solreren.repository.cgm.repository.db.GlucometerDatabase

suspend fun InsulinRbsRepository.updateGlucoseDataAfterSave(glucometerTestData: GlucoseListData) {
    val glucoseDataDao =
        GlucometerDatabase.getDatabase(AppContextProvider.getInstance().appContext!!)
            .glucoseDataDao()
    // Deletion must come first; inserting first would let this delete remove the new row too.
    glucoseDataDao.deleteGlucoseEntry(glucometerTestData.clientId)
    val insertDao =
        GlucometerDatabase.getDatabase(AppContextProvider.getInstance().appContext!!)
            .glucoseDataDao()
    insertDao.insertGlucoseData(glucometerTestData)
}
