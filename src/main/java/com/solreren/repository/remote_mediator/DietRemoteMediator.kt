/*
 * Fills the local Room diet table with one day's entries from the server, acting as a Paging
 * RemoteMediator. Every load makes a single call, passing the same date as both range bounds. The
 * fetched rows are written inside one database transaction. On a refresh, rows already marked as
 * synced are removed first. Prepend and every successful fetch report the end of pagination, so
 * Paging never asks for more pages.
 */
package com.solreren.repository.remote_mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.solreren.repository.dao.DietDataDao
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.UserDiet
import com.solreren.repository.ws.PatientAPIInterface
import com.solreren.repository.ws.ProviderAPIInterface

@OptIn(ExperimentalPagingApi::class)
class DietRemoteMediator(
    private val service: PatientAPIInterface,
    private val providerService: ProviderAPIInterface,
    private val database: ActivityDatabase,
    private val patientId: String?,
    private val date: String?,
    private val pageSize: Long,
    private val syncToken:Long?
) : RemoteMediator<Int, UserDiet>() {

    private val dietDataDao: DietDataDao = database.dietDataDao()

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, UserDiet>
    ): MediatorResult {

        when (loadType) {
            LoadType.REFRESH -> {
                // A refresh resets the offset to zero, and each append adds one page size to it,
                // so with pageSize 20 it goes 0, 20, 40.
                pageOffset = 0
            }
            LoadType.PREPEND -> {
                // Nothing comes before the first page, so prepend finishes at once without a
                // network call.
                return MediatorResult.Success(
                    endOfPaginationReached = true
                )
            }
            LoadType.APPEND -> {
                pageOffset += pageSize.toInt()
            }
        }

        try {
            val response = service.getDailyDiet("v1", date, date)
            // A null body, such as a non-2xx Retrofit response, returns an error before the
            // synced rows are cleared.
            val diets = response.body()
                ?: return MediatorResult.Error(IllegalStateException("Diet response had no body"))

            // The delete and the insert share one transaction, so a failure rolls back both and
            // observers never see an emptied table without the new rows.
            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    dietDataDao.deleteAllSyncedData()
                }
                diets.forEach {
                    // Each fetched row is flagged as synced before it is stored.
                    it.dataSyncStatus = true
                }
                dietDataDao.insertAllDietData(diets)
            }
            // The whole day's data comes in one request, so there is nothing more to page.
            return MediatorResult.Success(
                endOfPaginationReached = true
            )
        } catch (exception: Exception) {
            // Any exception thrown by the network call or the database writes is turned into an
            // error result for Paging.
            return MediatorResult.Error(exception)
        }
    }

    companion object {
        /**
         * Because it lives in the companion object, one counter is shared by every instance of
         * this mediator.
         */
        private var pageOffset = 0
    }
}
