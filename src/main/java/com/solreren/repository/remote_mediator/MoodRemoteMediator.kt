/*
 * Pages mood records from the server into the Room database as a Paging 3 RemoteMediator. Each
 * load picks a request offset and fetches one page. It uses the provider endpoint when a non-zero
 * userId is given and the patient endpoint otherwise. It then stores the rows in one transaction,
 * clearing synced rows first on a refresh.
 */
package com.solreren.repository.remote_mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.MoodData
import com.solreren.repository.ws.PatientAPIInterface
import com.solreren.repository.ws.ProviderAPIInterface

@OptIn(ExperimentalPagingApi::class)
class MoodRemoteMediator(private val service: PatientAPIInterface, private val providerService: ProviderAPIInterface,
                         private val database: ActivityDatabase, private val startDate:String?, private val endDate:String?, private val pageSize:Long, private val userId:Long?): RemoteMediator<Int, MoodData>() {
    private val moodDao = database.moodDataDao()

    companion object {
        // Start of the last page that was stored; because it sits in the companion object, every
        // instance of this mediator shares it, and a successful refresh resets it to 0.
        private var offset: Int = 0
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, MoodData>): MediatorResult {

        val requestOffset = when (loadType) {
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                // With pageSize 20, after a refresh stores offset 0 this asks for 20, and the
                // append after that asks for 40.
                offset.plus(pageSize.toInt())
            }
            LoadType.REFRESH -> {
                0
            }
        }

        return try {
            // A null response body or null results ends up as null and turns into an Error below.
            val moodData = if (userId != null && userId != 0L) providerService.getListOfMood("v1", userId, pageSize, requestOffset.toLong(), startDate, endDate).body()?.results else
                service.getMood("v1", pageSize, startDate, endDate, requestOffset.toLong()).body()?.results
            if (moodData == null) return MediatorResult.Error(IllegalStateException("No mood results received"))

            // On a refresh, the delete and the insert commit together, so readers never see an
            // empty table between them.
            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    moodDao.deleteAllSyncedData()
                }

                moodData.forEach {
                    it.dataSyncStatus = true
                }
                moodDao.insertAllMoodData(moodData)
            }

            // This is set only after the write succeeds, so a thrown exception or null results
            // leave the offset alone and the next append asks for the same page again.
            offset = requestOffset

            // Only an empty list ends paging.
            MediatorResult.Success(
                endOfPaginationReached = moodData.isEmpty()
            )
        } catch (e: Exception) {
            // Handle errors and return the error state
            MediatorResult.Error(e)
        }


    }

}
