/*
 * Reads all stored activity journal rows from the local database and publishes them to a LiveData
 * scope after a loading result. Any exception becomes a result built from it.
 */
package com.solreren.repository.patient

import androidx.lifecycle.LiveDataScope

import com.solreren.base.helper.AppContextProvider
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.ActivityJournalOfflineList

import retrofit2.Response

 suspend fun DailyInTakeRepository.getAllJournalActivityData(
     scope: LiveDataScope<DataResult<ActivityJournalOfflineList>>, fromDate: String?, toDate: String?
) {
    //Loading Activity Journal from local db
    val dataResult = DataResult<ActivityJournalOfflineList>(DataResult.LOADING)
    scope.emit(dataResult)

    try {
        // Both dates must be non-null; otherwise the same loading result object is re-emitted with
        // its status set to FAILURE.
        if (fromDate != null && toDate != null) {
            // The rows are wrapped in a Retrofit success response so DataResult.from can take them
            // like a network reply.
            val data = DataResult.from(
                Response.success(ActivityDatabase.getDatabase(AppContextProvider.getInstance().appContext!!)
                    .activityJournalDao().getAllActivityData()), dataResult)

            scope.emit(data)
        } else {
            dataResult.status = DataResult.FAILURE
            scope.emit(dataResult)
        }
    } catch (e: Exception) {
        val data = DataResult.from(e, dataResult)
        scope.emit(data)
    }
}
