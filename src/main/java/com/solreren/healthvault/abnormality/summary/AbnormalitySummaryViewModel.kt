/*
 * Loads a patient and one abnormality summary for a screen and exposes both through LiveData
 * fields. Construction starts both loads. The patient is fetched through PatientDataRepository
 * only when an id is given without a Patient object; otherwise the supplied patient is posted as
 * is. The summary is always requested by id. Repository LiveData are attached as sources of
 * CustomLiveData fields, and their callbacks repost each result. applySummary is never called
 * here: a caller passes a summary in to split it into a date, an abnormality list, formatted
 * vitals and a viewState code.
 */
package com.solreren.healthvault.abnormality.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.healthvault.vitals.util.VitalFormatter
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.AbnormalityRepository
import com.solreren.repository.patient.model.AbnormalitySummary
import com.solreren.repository.patient.model.AbnormalitySummaryList
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.repository.provider.PatientDataRepository

class AbnormalitySummaryViewModel(
    summaryId: Long,
    val isShowAll: Boolean,
    private val patientId: Long?,
    private val patient: Patient?,
    val isReadOnly: Boolean
) : ViewModel() {

    private var patientDataRepository: PatientDataRepository? = PatientDataRepository()
    private var abnormalityRepository = AbnormalityRepository()
    val patientDetailResult = CustomLiveData<DataResult<Patient>?>()
    val patientLiveData = MutableLiveData<Patient?>()
    val summaryLabel: LiveData<Any> = MutableLiveData<Any>()
    private val isFilterEnabled = MutableLiveData<Any>(isShowAll)
    val viewState = MutableLiveData<Any>()
    val vitalsSummary = MutableLiveData<String?>()
    val abnormalityAlerts = MutableLiveData<AbnormalitySummary?>()
    val vitalsDisplay = CustomLiveData<List<VitalsSummaryModel>>()
    val summaryDate = MutableLiveData<String?>()
    val abnormalityList = CustomLiveData<List<AbnormalitySummaryList>>()
    val summaryResult = CustomLiveData<DataResult<AbnormalitySummary>>()


    init {
        // For example, patientId 12 with a null patient starts a fetch, while a null or 0 id posts
        // whatever patient was given, including null.
        if (patientId != null && patientId > 0L && patient == null){
            loadPatientDetail()
        }else{
            patientLiveData.postValue(patient)
        }

        isFilterEnabled.postValue(isShowAll)
        abnormalityRepository = AbnormalityRepository()
        loadSummary(summaryId)
    }

    private fun loadPatientDetail() {
        // The id check is repeated here, and the fetch is also skipped for patient accounts; in
        // that case neither patientDetailResult nor patientLiveData is ever posted.
        if (patientId != null && patientId > 0 && !AccountSession.isPatient) {
            patientDataRepository?.getPatientDetail(patientId)!!
                .let { patientDetailResult.addSource(it, ::onPatientDetailResult) }
        }
    }


    private fun onPatientDetailResult(result: DataResult<Patient>?) {
        patientDetailResult.postValue(result)
        // Only a successful result updates patientLiveData; loading and error results reach
        // patientDetailResult alone.
        if (result?.status == DataResult.SUCCESS) {
            patientLiveData.postValue(result.data)
        }
    }

    private fun loadSummary(summaryId: Long) {
        abnormalityRepository.getSummary(summaryId, patientId).let {
            summaryResult.addSource(it, ::onSummaryResult)
        }
    }

    private fun onSummaryResult(result: DataResult<AbnormalitySummary>) {
        // A loading result clears vitalsSummary and posts 2 to viewState before it is forwarded;
        // every other status is forwarded unchanged.
        if (result.status == DataResult.LOADING) {
            vitalsSummary.postValue(null)
            viewState.postValue(2)
        }
        summaryResult.postValue(result)
    }

    fun applySummary(summary: AbnormalitySummary?) {
        summaryDate.postValue(summary?.date)
        // A non-null vitalList counts as content even when its vitals are empty. An empty
        // abnormality list with an empty vitals list therefore posts neither list but still posts
        // 7, while a null summary posts a null date and 5.
        if (!summary?.abnormalityList.isNullOrEmpty() || summary?.vitalList != null) {

            if (!summary?.abnormalityList.isNullOrEmpty()) {
                abnormalityList.postValue(summary?.abnormalityList)
            }

            // VitalFormatter turns the raw vitals into VitalsSummaryModel rows; lists that were
            // skipped keep their earlier values.
            if (!summary?.vitalList?.vitals.isNullOrEmpty()) {
                vitalsDisplay.postValue(
                    VitalFormatter
                        .buildSummaries(summary?.vitalList?.vitals!!)
                )
            }
            viewState.postValue(7)
        } else {
            viewState.postValue(5)
        }
    }
}
