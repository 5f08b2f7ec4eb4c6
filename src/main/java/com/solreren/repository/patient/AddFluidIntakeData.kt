/*
 * Records fluid intake per calendar day. It loads every stored fluid row and looks for one whose
 * date matches the new entry once the time part is stripped. If none matches, it inserts the
 * entry; otherwise it updates that row's glass counts, client id and sync flag.
 */
package com.solreren.repository.patient

import com.solreren.base.helper.AppContextProvider
import com.solreren.base.util.stripTimePart
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.UserFluid

suspend fun addFluidIntakeData(userFluid: UserFluid) {

    val dbList = ActivityDatabase.getDatabase(AppContextProvider.getInstance().appContext!!)
        .fluidDataDao().getAllData()

    // Look for an existing entry recorded on the same day
    val entity = if (dbList.isEmpty())
        null
    else
        dbList.firstOrNull{
            // Only the day is compared, so entries at 9:00 and 18:30 on the same day match.
            it.intakeDate.stripTimePart() == userFluid.intakeDate.stripTimePart()
        }

    // The update passes the stored row's intakeDate rather than the new one, since the two can
    // differ in time of day.
    if (entity == null)
        ActivityDatabase.getDatabase(AppContextProvider.getInstance().appContext!!)
            .fluidDataDao()
            .insertFluidData(userFluid)
    else
        ActivityDatabase.getDatabase(AppContextProvider.getInstance().appContext!!)
            .fluidDataDao()
            .updateFluidData(
                entity.intakeDate,
                userFluid.fluidGlasses,
                userFluid.waterGlasses,
                userFluid.clientId,
                userFluid.dataSyncStatus == true
            )
}
