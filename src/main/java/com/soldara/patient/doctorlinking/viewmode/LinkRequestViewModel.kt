/*
 * Sends an approve or reject action for a link request through AccountRepository and routes each
 * DataResult it yields three ways: the isSuccess flag, approvalResult and a UiEvent on resultFlow.
 * approveRejectRequest attaches the repository LiveData as a source of approvalResult, and
 * handleApproveResult handles every value it delivers.
 */
package com.soldara.patient.doctorlinking.viewmode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LinkRequestViewModel : ViewModel() {

    val isSuccess = MutableLiveData<Boolean>(false)

    val approvalResult = CustomLiveData<DataResult<*>>()
    private val accountRepository = AccountRepository()

    /* Event-specific emitter + flow */
    private val resultEvents = MutableSharedFlow<UiEvent>()
    val resultFlow: SharedFlow<UiEvent> = resultEvents.asSharedFlow()

    /* Handle API result */
    private fun handleApproveResult(result: DataResult<*>) {
        // Posts true only while the status is LOADING and false for any other status.
        isSuccess.postValue(result.status == DataResult.LOADING)

        approvalResult.postValue(result)

        // Every status is wrapped in UiEvent.Success, LOADING included, and with no replay a
        // collector that is not active at emit time misses it.
        viewModelScope.launch {
            resultEvents.emit(UiEvent.Success(result))
        }
    }

    fun approveRejectRequest(requestId: Long?, action: String) {
        val liveData = accountRepository.approveRejectRequest(requestId, action)
        // Each call adds another source, and the code never removes one.
        approvalResult.addSource(liveData) { handleApproveResult(it) }
    }
}
