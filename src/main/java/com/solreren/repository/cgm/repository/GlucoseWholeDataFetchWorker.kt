/*
 * A WorkManager coroutine worker that downloads glucose readings page by page from a web API and
 * stores them in the local Room database. The "patientId" input picks the source. If it is absent
 * or zero, the patient endpoint is used. Any other value first clears synced rows and then uses
 * the provider endpoint with that id. Each page is written in its own transaction, and paging
 * stops once the offset reaches the total that the first page reports.
 */
package com.solreren.repository.cgm.repository

import android.content.Context
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.util.logMessage
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.ws.PatientAPIInterface
import com.solreren.repository.ws.PatientWebServices
import com.solreren.repository.ws.ProviderAPIInterface
import com.solreren.repository.ws.ProviderWebServices
import java.util.Calendar

class GlucoseWholeDataFetchWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * Both clients are created when the worker is constructed, so each worker instance has its
     * own.
     */
    private val patientAPIInterface: PatientAPIInterface =
        PatientWebServices(
            "https://api.example/",
            true
        ).patientAPIInterface

    private val providerAPIInterface: ProviderAPIInterface =
        ProviderWebServices(
            "https://api.example/",
            true
        ).providerAPIInterface


    override suspend fun doWork(): Result {
        logMessage("doWork")
        val patientId = inputData.getLong("patientId", 0)
        val endCal = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }
        // The non-null assertion throws if the provider has no application context set.
        val context = AppContextProvider.getInstance().appContext!!
        val glucometerDatabase = GlucometerDatabase.getDatabase(context)
        // Result of the last page handled; returned when a page comes back without a body
        var result: Result? = null

        // A zero id and a missing "patientId" input look the same, because 0 is the default.
        return if (patientId == 0L) {
            // Page through all readings, 100 per request
            val pageSize = 100L
            var offset = 0L
            var totalResults: Long? = null
            var response= patientAPIInterface.getGlucoseListData("v1", pageSize, offset, null, null, null)
            while (true){
                if (response.isSuccessful){
                    // An empty body ends the run: it reports success if an earlier page was
                    // stored, otherwise failure.
                    val responseBody = response.body() ?: return result ?: Result.failure()
                    val items = responseBody.results ?: emptyList()
                    glucometerDatabase.withTransaction {
                        if (items.isNotEmpty()) {
                            glucometerDatabase.glucoseDataDao().insertAllGlucoseData(items)
                        }
                    }
                    // The total is read only from the first page, so the stop point stays fixed.
                    // For example, with a total of 250, pages at offsets 0, 100 and 200 are
                    // fetched, then offset 300 ends the loop.
                    if (totalResults == null) {
                        totalResults = responseBody.totalResults ?: 0L
                    }
                    offset += pageSize
                    if (offset < totalResults) {
                        result = Result.success()
                        response = patientAPIInterface.getGlucoseListData("v1", pageSize, offset, null, null, null)
                    } else {
                        break
                    }
                }else{
                    // Any unsuccessful HTTP status fails the run, but pages already inserted stay,
                    // since each page was committed separately.
                    return Result.failure()
                }
            }
            Result.success()
        } else {
            // This delete commits before any download starts, so a later failure leaves those rows
            // removed.
            glucometerDatabase.withTransaction {
                glucometerDatabase.glucoseDataDao().deleteAllSyncedData()
            }

            // Page through the patient's readings, 100 per request
            val pageSize = 100L
            var offset = 0L
            var totalResults: Long? = null
            var response= providerAPIInterface.getGlucoseListData("v1", pageSize, offset, null, null, null,patientId)
            while (true){
                if (response.isSuccessful){
                    val responseBody = response.body() ?: return result ?: Result.failure()
                    val items = responseBody.results ?: emptyList()
                    glucometerDatabase.withTransaction {
                        if (items.isNotEmpty()) {
                            glucometerDatabase.glucoseDataDao().insertAllGlucoseData(items)
                        }
                    }
                    if (totalResults == null) {
                        // A missing total counts as 0, so only the first page is fetched.
                        totalResults = responseBody.totalResults ?: 0L
                    }
                    offset += pageSize
                    if (offset < totalResults) {
                        result = Result.success()
                        response = providerAPIInterface.getGlucoseListData("v1", pageSize, offset, null, null, null,patientId)
                    } else {
                        break
                    }
                }else{
                    return Result.failure()
                }
            }
            Result.success()
        }

    }
}
