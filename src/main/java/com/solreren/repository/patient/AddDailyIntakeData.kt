/*
 * Inserts one diet record through the local activity database's diet DAO and returns the Long that
 * the insert call yields.
 */
package com.solreren.repository.patient

import com.solreren.base.helper.AppContextProvider
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.UserDiet

suspend fun addDailyIntakeData(
    userDiet: UserDiet,
): Long = ActivityDatabase.getDatabase(AppContextProvider.getInstance().appContext!!)
    .dietDataDao()
    .insertDietData(userDiet)
