package com.soldara.patient.healthprofile

import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import kotlinx.coroutines.flow.MutableSharedFlow

//emits the submitted health profile result as a success event
internal suspend fun submitHealthProfileSuccess(flow: MutableSharedFlow<UiEvent>, result: DataResult<*>) {
    // emit suspends while the shared flow has no free buffer for slow subscribers.
    flow.emit(UiEvent.Success(result))
}
