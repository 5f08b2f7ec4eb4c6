/*
 * Emits a loading result, then the response of the web service's delete-diet-plan call, or any
 * caught exception, each wrapped by DataResult.from together with that loading result.
 */
package com.solreren.repository.provider

import androidx.lifecycle.LiveDataScope
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ExtraData

internal suspend fun LiveDataScope<DataResult<Unit>>.emitDeleteDietPlan(
    dietId: Long?,
    repository: ProviderRepository,
    requestId: Long?
) {
    val result = DataResult<Unit>(DataResult.LOADING)
    // The request id is attached before the first emit, so observers can match even the loading
    // state to the caller's requestId.
    result.extraData = ExtraData(requestId)

    emit(result)

    try {
        emit(
            DataResult.from(
                repository.providerWSInterface.deleteDietPlan(
                    repository.version, dietId
                ), result
            )
        )
    } catch (e: Exception) {
        emit(DataResult.from(e, result))
    }
}
