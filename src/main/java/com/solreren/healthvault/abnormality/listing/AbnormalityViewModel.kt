/*
 * Holds the patient the list was opened for, a set of LiveData fields that the fragment reads and
 * in some cases writes, and a factory for a paged flow of abnormalities. The init block creates
 * the repository and posts the account flags and a false refreshing value. Because postValue
 * delivers on the main thread later, a read made right after construction can still see null.
 * launchRefresh raises refreshStateFlow before building a paged flow and clears it one second
 * afterwards.
 */
package com.solreren.healthvault.abnormality.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.healthvault.uicompose.abnormality.data.AbnormalityTrackingRepository
import com.solreren.repository.patient.AbnormalityRepository
import com.solreren.repository.patient.model.Abnormality
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AbnormalityViewModel(
    val patientId: Long?,
    val patient: Patient?
) : ViewModel() {

    private val selectedLiveData = MutableLiveData<String?>()
    private val errorLiveData = MutableLiveData<Throwable?>()
    private val listLiveData = MutableLiveData<List<Abnormality>?>()
    private val refreshingLiveData = MutableLiveData<Boolean>()
    private val userLiveData = MutableLiveData<Boolean>()
    private val accountLiveData = MutableLiveData<Boolean>()
    private var pendingLiveData = MutableLiveData<Boolean>()
    private var repository: AbnormalityRepository? = null
    private val statusLiveData = MutableLiveData<Int>()

    /**
     * The flag is kept private and mutable here, while observers get only the read-only StateFlow
     * view.
     */
    private val refreshState = MutableStateFlow(false)
    val refreshStateFlow: StateFlow<Boolean> = refreshState.asStateFlow()

    init {
        repository = AbnormalityRepository()
        userLiveData.postValue(AccountSession.isPatient)
        accountLiveData.postValue(AccountSession.isPatient)
        refreshingLiveData.postValue(false)
    }

    /**
     * Each call builds a new pager cached in viewModelScope, so it requires a non-null patientId,
     * or the !! throws. A null query is passed through unchanged.
     */
    fun pagedAbnormalities(query: String? = null) =
        AbnormalityTrackingRepository()
            .abnormalityPages(repository!!, patientId!!, query)
            .cachedIn(viewModelScope)

    fun resetState() {
    }

    val status: LiveData<Int> get() = statusLiveData

    /**
     * selected and refreshing are exposed as mutable LiveData, so the fragment writes them
     * directly in its back handling.
     */
    val selected: MutableLiveData<String?> get() = selectedLiveData

    val refreshing: MutableLiveData<Boolean> get() = refreshingLiveData

    /** Raises the refresh flag, rebuilds the paged flow, waits a second and clears the flag. */
    fun launchRefresh(): Job = viewModelScope.launch {
        refreshState.update { true }
        pagedAbnormalities()
        delay(1_000)
        refreshState.update { false }
    }
}
