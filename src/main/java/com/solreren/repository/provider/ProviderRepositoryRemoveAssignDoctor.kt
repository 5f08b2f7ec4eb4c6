/*
 * Emits a loading result, then the response of the web service's remove-assign-doctor call, or any
 * caught exception, each built by DataResult.from from that same loading result.
 */
package com.solreren.repository.provider

import androidx.lifecycle.LiveDataScope
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.repository.provider.model.AddDoctorRequest

internal suspend fun LiveDataScope<DataResult<ErrorMessage>>.emitRemoveAssignDoctor(
    doctorId: Long?, repository: ProviderRepository, patientId: Long?
) {
    // The request body carries only patientId, and its first argument is passed as null.
    val request = AddDoctorRequest(null, patientId)

    val result = DataResult<ErrorMessage>(DataResult.LOADING)

    emit(result)

    try {
        emit(
            DataResult.from(
                repository.providerWSInterface.removeAssignDoctor(
                    repository.version,
                    doctorId.toString(), request
                ), result
            )
        )
    } catch (e: Exception) {
        emit(DataResult.from(e, result))
    }
}
