/*
 * Fills the local Room fluid table with one day's records from the server, acting as a Paging
 * RemoteMediator. Each load fetches the whole day in one call, using the date as both bounds. A
 * response without a body ends the load as an error. Otherwise the records are marked as synced
 * and inserted in one transaction, and on a refresh the synced rows are deleted first. Success
 * always signals the end of pagination.
 */
package com.solreren.repository.remote_mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.solreren.repository.dao.FluidDataDao
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.UserFluid
import com.solreren.repository.ws.PatientAPIInterface
import com.solreren.repository.ws.ProviderAPIInterface

@OptIn(ExperimentalPagingApi::class)
class FluidRemoteMediator(
    private val service: PatientAPIInterface,
    private val providerService: ProviderAPIInterface,
    private val database: ActivityDatabase,
    private val patientId: String?,
    private val date: String?,
    private val pageSize: Long,
    private val syncToken:Long?
) : RemoteMediator<Int, UserFluid>() {

    private val fluidDataDao: FluidDataDao = database.fluidDataDao()

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, UserFluid>
    ): MediatorResult {

        when (loadType) {
            LoadType.REFRESH -> {
                // A refresh starts the offset over at zero, while an append adds one page size to
                // it.
                pageOffset = 0
            }
            LoadType.PREPEND -> {
                // Prepend reports that pagination has ended and makes no request.
                return MediatorResult.Success(
                    endOfPaginationReached = true
                )
            }
            LoadType.APPEND -> {
                pageOffset += pageSize.toInt()
            }
        }

        try {
            val response = service.getDailyFluid("v1", date, date)
            // A null body, as on an error status, returns an error before the synced rows are
            // cleared.
            val fluid = response.body()
                ?: return MediatorResult.Error(IllegalStateException("Fluid response had no body"))

            // Running the delete and the insert atomically means a failed insert rolls back the
            // delete as well.
            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    fluidDataDao.deleteAllSyncedData()
                }
                fluid.forEach {
                    // Every fetched record is marked as synced before it is stored.
                    it.dataSyncStatus = true
                }
                fluidDataDao.insertAllFluidData(fluid)
            }
            // The whole day's data comes in one request, so there is nothing more to page.
            return MediatorResult.Success(
                endOfPaginationReached = true
            )
        } catch (exception: Exception) {
            // Exceptions from the request or the database become an error result, which Paging
            // shows as a failed load.
            return MediatorResult.Error(exception)
        }
    }

    companion object {
        /**
         * Kept in the companion object, so every instance of this mediator updates the same
         * counter.
         */
        private var pageOffset = 0
    }
}
