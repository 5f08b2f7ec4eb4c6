/*
 * Emits a loading result into the LiveData scope, then the response of the web service's
 * clone-diet-plan call, or any caught exception; both are wrapped by DataResult.from together with
 * that same loading result.
 */
package com.solreren.repository.provider

import androidx.lifecycle.LiveDataScope
import com.solreren.repository.core.model.DataResult

internal suspend fun LiveDataScope<DataResult<Unit>>.emitCloneDietPlan(
    dietId: Long?,
    repository: ProviderRepository
) {
    val result = DataResult<Unit>(DataResult.LOADING)

    emit(result)

    try {
        // The id goes into a map under the key dietPlanId, so a null dietId still creates an
        // entry.
        val params = HashMap<String, Long?>()
        params["dietPlanId"] = dietId

        emit(
            DataResult.from(
                repository.providerWSInterface.cloneDietPlan(
                    repository.version, params
                ), result
            )
        )
    } catch (e: Exception) {
        emit(DataResult.from(e, result))
    }
}
