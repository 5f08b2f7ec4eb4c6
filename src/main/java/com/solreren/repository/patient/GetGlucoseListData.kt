/*
 * Loads a page of glucose readings from the server and reports progress through a LiveDataScope.
 * It first emits a LOADING result, then the same result object once DataResult.from has been given
 * the API response, or a result built from any thrown exception.
 */
package com.solreren.repository.patient

import androidx.lifecycle.LiveDataScope
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.insulin.GlucoseListResponse

suspend fun InsulinRbsRepository.getGlucoseListData(
    liveData: LiveDataScope<DataResult<GlucoseListResponse>>,
    patientId: Long?,
    limit: Long?,
    offSet: Long?,
    fromDate: String?,
    toDate: String?,
    source: String?,
) {
    val data = DataResult<GlucoseListResponse>(DataResult.LOADING)
    liveData.emit(data)
    // Errors from either web call, including network failures, are caught below rather than
    // propagated.
    try {
        // A known patient id goes through the provider API, otherwise the patient's own API is used
        if (patientId != null && patientId != 0L) {
            DataResult.from(
                providerWSInterface.getGlucoseListData(version, limit, offSet, fromDate, toDate, source, patientId),
                data
            )
        } else {
            DataResult.from(
                patientWSInterface.getGlucoseListData(version, limit, offSet, fromDate, toDate, source),
                data
            )
        }
        // It emits the instance passed to DataResult.from, not a return value.
        liveData.emit(data)
    } catch (e: Exception) {
        liveData.emit(DataResult.from(e, data))
    }
}
