/*
 * Runs as a background job that fetches glucose readings, stores them in the account session and
 * tells the glucose day widget receiver about the update. doWork makes one API call covering
 * startDateString to endDateString of the current time and wraps the response with
 * DataResult.from. Only a SUCCESS status stores results and sends the broadcast, in that order;
 * any other status ends the run as failure and stores nothing.
 */
package com.soldara.patient.glucosedaywidget

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.util.endDateString
import com.solreren.base.util.startDateString
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.insulin.GlucoseListResponse
import com.solreren.repository.ws.PatientAPIInterface
import com.solreren.repository.ws.PatientWebServices
import java.util.Calendar

class UpdateApiWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * Built in a property initializer, so each worker instance, and so each run of the job,
     * creates its own web service client.
     */
    private val patientApi: PatientAPIInterface =
        PatientWebServices(
            "https://api.example/",
            true
        ).patientAPIInterface

    override suspend fun doWork(): Result {

        //get call function of api
        val response = patientApi.getGlucoseListData(
            "v1",
            1000L,
            null,
            startDateString(Calendar.getInstance().time),
            endDateString(Calendar.getInstance().time),
            null
        )

        val responseData = DataResult.from(response, DataResult<Any>(DataResult.FAILURE))

        //check result status is 100
        return if (responseData.status == DataResult.SUCCESS) {

            // The cast allows null, so data?.results is null when data is absent.
            val data = responseData.data as GlucoseListResponse?

            //set values using arraylist'
            AccountSession.setGlucoseToday(ArrayUtils.toArrayList(data?.results))

            //notify the widget receiver that the glucose data was updated
            val intent = Intent(AppContextProvider.getInstance().appContext, GlucoseDayGlanceWidgetReceiver::class.java)
            intent.action = "com.solreren.mywidget.UPDATE_ACTION_API_SUCCESS_GLUCOSE_DAY_WIDGET"
            // The call is skipped if the provider has no app context, yet the work still reports
            // success.
            AppContextProvider.getInstance().appContext?.sendBroadcast(intent)

            Result.success()
        } else {
            // Returning failure rather than retry means WorkManager does not retry this run, and
            // the session keeps its previous glucose list.
            Result.failure()
        }
    }

}
