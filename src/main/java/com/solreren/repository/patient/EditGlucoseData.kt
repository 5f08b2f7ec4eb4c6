/*
 * Saves an edited glucose reading into the local glucometer database. The row is located by
 * clientId when the reading has one, and otherwise by its id. Both paths write the same fields:
 * meal type, meal context, insulin dose, value, insulin details converted to a string, remarks,
 * and a last-updated time taken from the current clock.
 */
package com.solreren.repository.patient

import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.GlucoseListData
import com.solreren.base.util.toDate
import com.solreren.repository.cgm.repository.GlucometerTestDataDeviceTypeConverter
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import java.util.Calendar

fun InsulinRbsRepository.editGlucoseData(glucometerTestData: GlucoseListData) {
    // A non-null clientId selects updateGlucoseData keyed on clientId; a null clientId falls
    // through to updateGlucoseDataWithId keyed on id.
    if (glucometerTestData.clientId != null) {
        // The !! throws if the shared app context has not been set, so the update is never
        // attempted.
        val glucoseDataDao =
            GlucometerDatabase.getDatabase(AppContextProvider.getInstance().appContext!!)
                .glucoseDataDao()

        val id = glucometerTestData.clientId

        val mealType = glucometerTestData.mealType
        val mealContext = glucometerTestData.mealContext
        val insulinDose = glucometerTestData.insulinDose
        val glucoseValue = glucometerTestData.value
        // Insulin details are stored as a string, so the same converter must be used when reading
        // them back.
        val insulinDetails =
            GlucometerTestDataDeviceTypeConverter().insulinDetailsToString(glucometerTestData.insulinDetails)
        val calendar = Calendar.getInstance()
        // The edit time is always the moment of this call, not any time carried in
        // glucometerTestData.
        val lastUpdatedTime = calendar.toDate()
        val remarks = glucometerTestData.remarks
        glucoseDataDao.updateGlucoseData(
            id,
            mealType,
            mealContext,
            insulinDose,
            glucoseValue,
            insulinDetails,
            lastUpdatedTime,
            remarks
        )
    } else {
        val glucoseDataDao =
            GlucometerDatabase.getDatabase(AppContextProvider.getInstance().appContext!!)
                .glucoseDataDao()

        // Only reached with a null clientId, so the id field alone identifies the row.
        val id = glucometerTestData.id

        val mealType = glucometerTestData.mealType
        val mealContext = glucometerTestData.mealContext
        val insulinDose = glucometerTestData.insulinDose
        val glucoseValue = glucometerTestData.value
        val insulinDetails =
            GlucometerTestDataDeviceTypeConverter().insulinDetailsToString(glucometerTestData.insulinDetails)
        val calendar = Calendar.getInstance()
        val lastUpdatedTime = calendar.toDate()
        val remarks = glucometerTestData.remarks
        glucoseDataDao.updateGlucoseDataWithId(
            id,
            mealType,
            mealContext,
            insulinDose,
            glucoseValue,
            insulinDetails,
            lastUpdatedTime,
            remarks
        )
    }
}
