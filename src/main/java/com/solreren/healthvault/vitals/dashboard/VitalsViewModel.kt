/*
 * Loads the latest vitals for one abnormality id and turns them into screen state.
 * populateVitalList connects vitalData to the repository's live result. showVitalData takes a
 * result and checks whether it holds a non-empty list. If it does, it posts state 7 with summaries
 * built by VitalFormatter; otherwise it posts state 5, plus an error message for patient accounts.
 */
package com.solreren.healthvault.vitals.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.util.log
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.healthvault.vitals.util.VitalFormatter
import com.solreren.repository.patient.model.Vital
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.VitalRepository

/**
 * Can be used to display the latest vitals list.
 */
class VitalsViewModel
/**
 * Default constructor.
 *
 * @param abnormalityId abnormalityId
 */
(val abnormalityId: Long?, val patient: Patient?) : ViewModel() {
    private val loading: MutableLiveData<Int> = MutableLiveData<Int>()
    private val accountLive = MutableLiveData<Boolean>()
    val viewState: MutableLiveData<Int> = MutableLiveData<Int>()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    val vitalItems: MutableLiveData<List<VitalsSummaryModel>> = MutableLiveData()

    val vitalData: CustomLiveData<DataResult<*>> = CustomLiveData<DataResult<*>>()

    private var repository: VitalRepository? = null

    // The repository is created here, so the non-null assertion in populateVitalList holds for the
    // whole life of the model.
    init {
        accountLive.postValue(AccountSession.isPatient)
        this.repository = VitalRepository()
    }

    /**
     * Loading state.
     *
     * @return LiveData<Integer>
     */
    fun getLoading(): LiveData<Int>? {
        return loading
    }

    private fun showLoading() {
        loading.postValue(1)
    }

    // Writes into the given model's vitalData; the only caller passes this.
    private fun publishResult(model: VitalsViewModel, result: DataResult<*>) {
        model.vitalData.setValue(result)
    }

    /**
     * Marks the view as loading again.
     */
    fun reload() {
        // Only posts 1 to the loading state; it does not query the repository again.
        showLoading()
    }

    /**
     * Observes the latest vitals and publishes them to [vitalData].
     */
    fun populateVitalList() {
        log("populateVitalList")
        // abnormalityId is passed on unchanged, null included.
        val liveData = repository?.getLatestVitals(abnormalityId)!!
        vitalData.addSource(liveData) { dataResult: DataResult<*> ->
            publishResult(
                this,
                dataResult
            )
        }
    }

    fun showVitalData(result: DataResult<*>, errorString: String) {
        log("showVitalData")
        // The data must be a List. Only a non-null list with at least one element takes the data
        // branch, so an empty list ends up in the empty branch.
        if (result.data != null && (result.data as List<*>?)?.size!! > 0) {
            // data state
            viewState.postValue(7)
            vitalItems.postValue(VitalFormatter.buildSummaries(result.data!! as List<Vital>))
        } else {
            // empty state
            viewState.postValue(5)
            // Non-patient accounts get state 5 with no error message posted.
            if (AccountSession.isPatient) {
                errorMessage.postValue(errorString)
            }
        }
    }
}
