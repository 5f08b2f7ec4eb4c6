/*
 * Fetches a glucose summary and emits LOADING, then the filled result or one built from an
 * exception.
 */
package com.solreren.repository.patient

import androidx.lifecycle.LiveDataScope
import com.solreren.base.session.AccountSession
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.insulin.GlucoseSummary

suspend fun InsulinRbsRepository.getGlucoseSummary(
    liveData: LiveDataScope<DataResult<GlucoseSummary>>,
    patientId: Long?
) {
    val data = DataResult<GlucoseSummary>(DataResult.LOADING)
    liveData.emit(data)
    try {
        // For example, a patient session with patientId 7, or any session with null or 0, uses the
        // patient API.
        if (patientId != null && patientId > 0 && !AccountSession.isPatient) {
            DataResult.from(providerWSInterface.getGlucoseSummary(version, patientId), data)
        } else {
            DataResult.from(patientWSInterface.getGlucoseSummary(version), data)
        }
        liveData.emit(data)
    } catch (e: Exception) {
        liveData.emit(DataResult.from(e, data))
    }
}
