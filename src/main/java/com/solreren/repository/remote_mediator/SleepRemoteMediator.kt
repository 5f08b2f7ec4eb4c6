/*
 * Pages sleep records from either the provider or the patient endpoint into Room for Paging 3, in
 * the same way as the mood mediator. An append moves a shared offset forward by pageSize, and a
 * refresh starts again at 0. Each page is flagged as synced and written inside one transaction. An
 * empty page ends appending.
 */
package com.solreren.repository.remote_mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.SleepData
import com.solreren.repository.ws.PatientAPIInterface
import com.solreren.repository.ws.ProviderAPIInterface

@OptIn(ExperimentalPagingApi::class)
class SleepRemoteMediator(private val service: PatientAPIInterface, private val providerService: ProviderAPIInterface, private val database: ActivityDatabase, private val startDate:String?, private val endDate:String?, private val pageSize:Long, private val userId:Long?): RemoteMediator<Int, SleepData>() {

    companion object {
        /**
         * This is held in the companion object, so every SleepRemoteMediator instance reads and
         * writes the same value.
         */
        private var offset: Int = 0
    }

    private val sleepDao = database.sleepDataDao()


    override suspend fun load(loadType: LoadType, state: PagingState<Int, SleepData>): MediatorResult {

        val requestOffset = when (loadType) {
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                // With pageSize 50 and a stored offset of 50, this requests offset 100.
                offset.plus(pageSize.toInt())
            }
            LoadType.REFRESH -> {
                0
            }
        }

        return try {

            // A userId of null or 0 sends the request to the patient endpoint, whose arguments
            // come in a different order from the provider call.
            val sleepData = if (userId != null && userId != 0L) providerService.getSleepData("v1", userId, pageSize, requestOffset.toLong(), startDate, endDate).body()?.results else
                service.getSleepData("v1", pageSize, requestOffset.toLong(), startDate, endDate).body()?.results
            if (sleepData == null) return MediatorResult.Error(IllegalStateException("No sleep results received"))

            // On a refresh, the old synced rows are removed in the same transaction that inserts
            // the first page.
            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    sleepDao.deleteAllSyncedData()
                }

                sleepData.forEach {
                    it.dataSyncStatus = true
                }
                sleepDao.insertAllSleepData(sleepData)
            }

            // The offset advances only after the transaction commits; any exception skips this
            // line and returns Error instead.
            offset = requestOffset

            // Only an empty page ends paging.
            MediatorResult.Success(
                endOfPaginationReached = sleepData.isEmpty()
            )
        } catch (e: Exception) {
            // Handle errors and return the error state
            MediatorResult.Error(e)
        }
    }
}
