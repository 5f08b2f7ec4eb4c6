/*
 * Paging RemoteMediator that fetches pages of glucose readings and writes them into the Room
 * database. The paged list is then served from that database. Each load picks a request offset
 * from the load type and calls either the provider endpoint, for a given patient, or the patient
 * endpoint. It writes the page in one transaction, clearing earlier synced rows on refresh. The
 * offset lives in a companion object, so every mediator instance reads and advances the same
 * value.
 */
package com.solreren.repository.cgm.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.solreren.base.model.GlucoseListData
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.ws.PatientAPIInterface
import com.solreren.repository.ws.ProviderAPIInterface

@OptIn(ExperimentalPagingApi::class)
class GlucoseRemoteMediator constructor(
    private val service: PatientAPIInterface,
    private val providerService: ProviderAPIInterface,
    private val database: GlucometerDatabase,
    private val fromDate:String?=null,
    private val toDate:String?=null,
    private val limit: Long,
    private val patientId: Long?
):RemoteMediator<Int, GlucoseListData>()
{
    private val glucoseDataDao = database.glucoseDataDao()

    /**
     * Because the offset sits on the companion, two mediators for different patients or date
     * ranges share and overwrite one offset.
     */
    companion object{
        // Shared paging offset, reset on refresh and advanced by limit on append
        var offset:Int=0
    }
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, GlucoseListData>
    ): MediatorResult {

        val requestOffset = when(loadType){
            LoadType.REFRESH -> {
                0
            }
            // Prepend is never fetched; it reports the end at once, so pages are only added after
            // the first one.
            LoadType.PREPEND -> return MediatorResult.Success(true)
            // The offset is kept until the page has come. With limit 20, REFRESH fetches offset 0
            // and the first APPEND fetches offset 20.
            LoadType.APPEND -> offset + limit.toInt()
        }

        try {
            // A patientId of null or 0 uses the patient endpoint, and any other id uses the
            // provider endpoint with that patient.
            val response = if (patientId != null && patientId != 0L) {
                providerService.getGlucoseListData(
                    version = "v1",
                    limit = limit,
                    offset = requestOffset.toLong(),
                    from = fromDate,
                    to = toDate,
                    source = null,
                    patientId = patientId
                )
            } else {
                service.getGlucoseListData(
                    versionName = "v1",
                    limit = limit,
                    offset = requestOffset.toLong(),
                    from = fromDate,
                    to = toDate,
                    source = null
                )
            }

            // An HTTP failure returns before the database and the offset are touched, so a retry
            // asks for the same page.
            if (!response.isSuccessful) {
                return MediatorResult.Error(Exception("Glucose list request failed with HTTP ${response.code()}"))
            }

            val glucoseListResponse = response.body()
            val testData = glucoseListResponse?.results

            // Delete and insert run in one transaction, so readers never see the cleared table
            // without the new first page.
            database.withTransaction {
                if (loadType== LoadType.REFRESH){
                    glucoseDataDao.deleteAllSyncedData()
                }

                testData?.let {
                    glucoseDataDao.insertAllGlucoseData(it)
                }
            }
            // The offset is saved only after the write succeeds; with limit 20, two good appends
            // move it 0 → 20 → 40.
            offset = requestOffset

            // The end is reached only on an empty results list; a null body or null results gives
            // false, so paging will try to append again.
            return MediatorResult.Success(
                endOfPaginationReached= testData?.isEmpty() == true
            )
        }catch (e:Exception){

            // Network and parsing exceptions become an Error result, and the offset stays as it
            // was.
            return MediatorResult.Error(e)

        }


    }

}
