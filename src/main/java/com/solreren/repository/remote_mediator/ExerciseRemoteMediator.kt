/*
 * Fills the local Room exercise table with one day's activity from the server, acting as a Paging
 * RemoteMediator. Each load makes a single call with the date as both bounds. It rejects any
 * response without a success status, then writes the fetched rows, flagged as synced, inside one
 * transaction. On a refresh, the synced rows are cleared first. Every path that succeeds ends
 * pagination, so no later pages are requested.
 */
package com.solreren.repository.remote_mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.solreren.repository.dao.ExerciseDao
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.UserActivity
import com.solreren.repository.ws.PatientAPIInterface
import com.solreren.repository.ws.ProviderAPIInterface

@OptIn(ExperimentalPagingApi::class)
class ExerciseRemoteMediator(
    private val service: PatientAPIInterface,
    private val providerService: ProviderAPIInterface,
    private val database: ActivityDatabase,
    private val patientId: String?,
    private val date: String?,
    private val pageSize: Long,
    private val syncToken:Long?
) : RemoteMediator<Int, UserActivity>() {

    private val exerciseDao: ExerciseDao = database.exerciseDao()

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, UserActivity>
    ): MediatorResult {

        when (loadType) {
            LoadType.REFRESH -> {
                // A refresh resets the offset to zero, and an append adds pageSize to it, so with
                // pageSize 10 it becomes 10.
                pageOffset = 0
            }
            LoadType.PREPEND -> {
                // Prepend ends pagination immediately because there is nothing to load before the
                // first page.
                return MediatorResult.Success(
                    endOfPaginationReached = true
                )
            }
            LoadType.APPEND -> {
                pageOffset += pageSize.toInt()
            }
        }

        try {
            val response = service.getDailyActivity("v1", date, date)
            // Any status outside 2xx, such as 404, becomes an error result carrying the code, and
            // it is returned before anything is deleted.
            if (!response.isSuccessful) {
                return MediatorResult.Error(IllegalStateException("HTTP ${response.code()}"))
            }
            val exercise = response.body()

            // If a success response has no body, a refresh still deletes the synced rows and
            // inserts nothing, which leaves the day empty.
            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    exerciseDao.deleteAllSyncedData()
                }
                exercise?.forEach {
                    it.dataSyncStatus = true
                }
                exercise?.let { exerciseDao.insertAllExerciseData(it) }
            }
            // The whole day's data comes in one request, so there is nothing more to page.
            return MediatorResult.Success(
                endOfPaginationReached = true
            )
        } catch (exception: Exception) {
            // Failures thrown by the call or by the transaction are reported to Paging as an error
            // result.
            return MediatorResult.Error(exception)
        }
    }

    companion object {
        /**
         * This offset is a single static counter that all mediator instances share.
         */
        private var pageOffset = 0
    }
}
