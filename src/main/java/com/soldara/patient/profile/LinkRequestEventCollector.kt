package com.soldara.patient.profile

import androidx.compose.runtime.MutableState
import com.solreren.base.model.LinkRequestResponse
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult

class LinkRequestEventCollector(
    private val state: MutableState<Boolean>
) {

    suspend operator fun invoke(event: UiEvent) {
        if (event is UiEvent.Success) {
            // Convert params to DataResult and extract properly typed data
            val dataResult = event.params as? DataResult<*>
            // Only a DataResult with status 100 updates the flag; any other event, params type or
            // status leaves the previous value in place.
            if (dataResult?.status == DataResult.SUCCESS) {
                // Extract the data field and cast it to LinkRequestResponse
                val linkResponse = dataResult.data as LinkRequestResponse?

                val hasLinkedProviders =
                    linkResponse?.results?.let { it.isNotEmpty() } ?: false

                // A null response or null or empty results list sets false.
                state.value = hasLinkedProviders
            }
        }
    }
}
