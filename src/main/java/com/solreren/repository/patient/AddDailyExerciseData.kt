/*
 * Stores one exercise record through the local activity database's exercise DAO; a null record is
 * ignored and nothing is written.
 */
package com.solreren.repository.patient

import com.solreren.base.helper.AppContextProvider
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.UserActivity

suspend fun addDailyExerciseData(userActivity: UserActivity?) {
    if (userActivity == null) return
    ActivityDatabase.getDatabase(AppContextProvider.getInstance().appContext!!)
        .exerciseDao()
        .insertExerciseData(userActivity)
}
