/*
 * Fetches a doctor's details and links that doctor to the patient, both by doctorUid, through
 * AccountRepository. The two paths mirror each other: fetchDoctorDetails feeds
 * handleDoctorDetailsResult, and linkDoctorWithPatient feeds handleLinkResult. Each handler routes
 * a DataResult to the shared isSuccess flag, its own result LiveData and its own event flow.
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

class ScanQrViewModel : ViewModel() {

    val isSuccess = MutableLiveData<Boolean>(false)

    val linkResult = CustomLiveData<DataResult<*>>()
    val doctorDetailsResult = CustomLiveData<DataResult<*>>()
    private val accountRepository = AccountRepository()

    /* Event-specific emitter + flow */
    private val doctorDetailsEvents = MutableSharedFlow<UiEvent>()
    val doctorDetailsFlow: SharedFlow<UiEvent> = doctorDetailsEvents.asSharedFlow()

    private val linkEvents = MutableSharedFlow<UiEvent>()
    val linkFlow: SharedFlow<UiEvent> = linkEvents.asSharedFlow()

    private fun handleDoctorDetailsResult(result: DataResult<*>) {
        // Both handlers write this flag, so whichever result was posted last sets it. For example,
        // a LOADING link result arriving after a finished details result sets it back to true.
        isSuccess.postValue(result.status == DataResult.LOADING)
        doctorDetailsResult.postValue(result)

        // emit suspends, so it runs in viewModelScope. The flow keeps no replay, so only
        // collectors active at that moment receive the event.
        viewModelScope.launch {
            doctorDetailsEvents.emit(UiEvent.Success(result))
        }
    }

    private fun handleLinkResult(result: DataResult<*>) {
        isSuccess.postValue(result.status == DataResult.LOADING)
        linkResult.postValue(result)

        viewModelScope.launch {
            linkEvents.emit(UiEvent.Success(result))
        }
    }

    fun fetchDoctorDetails(doctorUid: String) {
        val liveData = accountRepository.getDoctorDetails(doctorUid)
        doctorDetailsResult.addSource(liveData) { handleDoctorDetailsResult(it) }
    }

    fun linkDoctorWithPatient(doctorUid: String) {
        val liveData = accountRepository.linkDoctorWithPatient(doctorUid)
        // Repeated calls stack further sources on linkResult without removing earlier ones.
        linkResult.addSource(liveData) { handleLinkResult(it) }
    }

}
