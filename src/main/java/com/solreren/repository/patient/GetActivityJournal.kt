/*
 * Fetches activity journal entries for a date range and filter from a web service and publishes
 * them to a LiveData scope. A loading result goes out first, then the converted response. If any
 * exception is thrown, the scope instead gets a result built from that exception.
 */
package com.solreren.repository.patient

import androidx.lifecycle.LiveDataScope

import com.solreren.base.model.ActivityJournal
import com.solreren.base.session.AccountSession
import com.solreren.repository.core.model.DataResult

suspend fun DailyInTakeRepository.getActivityJournal(
    scope: LiveDataScope<DataResult<List<ActivityJournal>>>,
    patientId: Long?,
    fromDate: String?,
    toDate: String?,
    filter: String?
) {

    val dataResult = DataResult<List<ActivityJournal>>(DataResult.LOADING)
    scope.emit(dataResult)
    try {

        // A positive patientId in a non-patient session uses the provider endpoint for that
        // patient. A null or zero id, or a patient session, uses the patient endpoint.
        val data = if (patientId != null && patientId > 0 && !AccountSession.isPatient())
            DataResult.from(
                providerWSInterface.getActivityJournals(version = version,
                    patientId = patientId, from = fromDate, to = toDate, type = filter),
                dataResult)
        else DataResult.from(
            patientWSInterface.getActivityJournals(
                versionName = version, from = fromDate, to = toDate, filter = filter),
            dataResult)
        //Success
        scope.emit(data)

    } catch (e: Exception) {
        //Failed
        val data = DataResult.from(e, dataResult)
        scope.emit(data)
    }
}
