/*
 * Exposes a paging flow of one patient's vitals of one type, built by VitalsViewAllRepository on
 * top of a VitalRepository and cached in the view model's scope so that it survives configuration
 * changes.
 */
package com.solreren.healthvault.vitals.vitalsviewall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.solreren.healthvault.uicompose.vitals.vitalsviewall.data.VitalsViewAllRepository
import com.solreren.repository.patient.VitalRepository

/**
 * ViewAllVitalsViewModel provides pagedVitals by calling the repository function.
 */

class ViewAllVitalsViewModel(
    private val vitalType: String,
    private val patientId: Long?
) : ViewModel() {

    /**
     * vitalsPagingData dereferences this and patientId with !!, so a null patientId throws
     * NullPointerException as soon as the flow is requested.
     */
    private var vitalRepository: VitalRepository? = VitalRepository()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val resultLiveData = MutableLiveData<Boolean>()
    private var filterLiveData = MutableLiveData<PatientFilterData?>()


    // Builds a new cached paging flow on each access
    val vitalsPagingData
        get() = VitalsViewAllRepository()
            .pagedVitals(vitalRepository!!, patientId!!, vitalType)
            .cachedIn(viewModelScope)


}
