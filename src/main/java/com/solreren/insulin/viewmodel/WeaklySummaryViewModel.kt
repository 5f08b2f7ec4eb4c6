/*
 * Holds state for a weekly glucose summary screen: loadSummary reads the current patientId, asks
 * the repository for that patient's summary and posts each result into summary, while selectedWeek
 * starts at 2.
 */
package com.solreren.insulin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.base.model.provider.Patient
import com.solreren.repository.patient.model.insulin.GlucoseSummary
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.InsulinRbsRepository

class WeaklySummaryViewModel: ViewModel() {

    val patientId  = MutableLiveData<Long>()
    val selectedTab = MutableLiveData<Patient>()
    val selectedWeek = MutableLiveData(2)

    val loading = MutableLiveData<Int>()
    private var repository = InsulinRbsRepository()
    val summary = CustomLiveData<DataResult<GlucoseSummary>>()
    /**
     * patientId should be set before calling, since its current value, possibly null, is passed to
     * the repository as it stands.
     */
    fun loadSummary() {
        val result = repository.getGlucoseSummary(patientId.value)
        summary.addSource(result) {
            summary.postValue(it)
        }
    }
}
