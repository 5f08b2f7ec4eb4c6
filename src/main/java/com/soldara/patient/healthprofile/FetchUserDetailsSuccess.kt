package com.soldara.patient.healthprofile

import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import kotlinx.coroutines.flow.MutableSharedFlow

//emits the fetched user details as a success event
internal suspend fun fetchUserDetailsSuccess(flow: MutableSharedFlow<UiEvent>, result: DataResult<*>) {
    // The whole DataResult is emitted, so collectors get its status as well as its data.
    flow.emit(UiEvent.Success(result))
}
