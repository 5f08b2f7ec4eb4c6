/*
 * Holds the insulin prescription passed in through setPrescription, prepares its schedules and
 * saves it through the repository when savePrescription is called. Each result the repository
 * returns goes into handleResult. That method copies it to resultData, sets a numeric uiState and
 * emits a one-time UiEvent on eventFlow. A successful save also reports the active schedules to
 * analytics. setPrescription must be given a non-null model before savePrescription runs, because
 * the save dereferences it with !!.
 */
package com.solreren.insulin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.provider.Patient
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.event.UiEvent
import com.solreren.insulin.R
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.InsulinRbsRepository
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionDisplayModel
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel
import com.solreren.repository.patient.model.insulin.InsulinSchedule
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PrescriptionSummaryViewModel(private val displayModel: InsulinPrescriptionDisplayModel?) : ViewModel() {

    private var patient: Patient? = null
    /**
     * Gets the constructor's display model when it is non-null; postValue delivers it on the main
     * thread rather than at once.
     */
    val displayData: MutableLiveData<InsulinPrescriptionDisplayModel?> = MutableLiveData()
    val resultData: CustomLiveData<DataResult<*>> = CustomLiveData()

    private val uiState: MutableLiveData<Int> = MutableLiveData()
    private val repository: InsulinRbsRepository = InsulinRbsRepository()
    private val updateFlag: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects eventFlow is
     * dropped, not kept for a later collector.
     */
    private val events = MutableSharedFlow<UiEvent>()
    val eventFlow: SharedFlow<UiEvent> = events.asSharedFlow()

    private var prescription: InsulinPrescriptionModel? = null

    init {
        displayModel?.let {
            displayData.postValue(it)
        }

        patient?.let {
            if (prescription == null) {
                prescription = InsulinPrescriptionModel(
                    patientId = it.id,
                    isEnabled = false,//default disable
                    schedule = arrayListOf()
                )
            }
        }
    }

    /**
     * Only status 1 entries are reported, with "" for a missing insulin name and 0 for a missing
     * lookupKey. For example, one entry with status 1 and one with status 0 yield a list of one
     * map. If the model is null or its schedule is empty, only "context" is sent.
     */
    private fun sendAnalytics() {
        val data = hashMapOf<String, Any>()
        prescription?.let {
            if (it.schedule?.isNotEmpty() == true) {
                val prescriptions = arrayListOf<HashMap<String, Any>>()
                it.schedule?.forEach { s ->
                    // only active schedules are reported
                    if (s.status == 1) {
                        val prescription = hashMapOf<String, Any>()
                        val brandName = s.insulin?.name ?: ""
                        prescription["insulin_brand"] = brandName
                        prescription["meal_type"] = s.lookupKey ?: 0
                        prescriptions.add(prescription)
                    }
                }
                data["insulin_prescriptions"] = prescriptions
            }
        }
        // updateFlag starts false and is not changed in this class, so this reports "create"
        // unless it is set elsewhere.
        data["context"] = if (updateFlag.value == true) "update" else "create"
        AnalyticUtil().trackEvent("insulin_prescription", data)
    }

    fun savePrescription() {

        // The prescription counts as enabled only if at least one entry has status 1. With none,
        // the schedule is replaced by an empty list before saving.
        val isMealScheduleEnabled = prescription?.schedule?.find { it.status == 1 } != null
        prescription?.isEnabled = isMealScheduleEnabled
        if (!isMealScheduleEnabled) {
            prescription?.schedule = arrayListOf()
        }

        // inactive schedules are sent without dose and insulin
        prescription?.schedule?.forEach { s: InsulinSchedule ->
            if (s.status == 0) {
                s.dose = null
                s.insulin = null
            }
        }

        val result = repository.saveInsulinPrescription(prescription!!)
        // Every save adds its own repository LiveData as a source, and each of its emissions goes
        // through handleResult.
        resultData.addSource(result) { resultData ->
            handleResult(resultData)
        }
    }

    private fun handleResult(result: DataResult<*>) {
        // Posted before the status switch, so resultData gets every status, including ones that
        // fall to the else branch.
        resultData.postValue(result)
        when (result.status) {
            // success
            DataResult.SUCCESS -> {
                uiState.value = 7
                sendAnalytics()
                viewModelScope.launch {
                    events.emit(UiEvent.Success(result))
                }
            }
            // failure
            DataResult.FAILURE -> {
                //show error message.
                uiState.value = 4
                // Failure messages are picked in order: an IO exception gives server_error, then a
                // non-empty server message, then generic_error. Each return stops a later branch
                // from emitting a second error.
                if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    viewModelScope.launch {
                        // If the app context is null, the Error event carries null text.
                        val error = AppContextProvider.getInstance().getAppContext()?.getString(R.string.server_error)
                        events.emit(UiEvent.Error(error))
                    }
                    return
                }

                if (!result.errorMessage?.message.isNullOrEmpty()) {
                    viewModelScope.launch {
                        events.emit(UiEvent.Error(result.errorMessage?.message))
                    }
                    return
                }

                viewModelScope.launch {
                    val error = AppContextProvider.getInstance().getAppContext()?.getString(R.string.generic_error)
                    events.emit(UiEvent.Error(error))
                }
            }
            // loading
            DataResult.LOADING -> {
                uiState.value = 2
                viewModelScope.launch {
                    events.emit(UiEvent.Loading(result))
                }
            }
            else -> {
                // Any other status emits the generic error and leaves uiState unchanged.
                viewModelScope.launch {
                    val error = AppContextProvider.getInstance().getAppContext()?.getString(R.string.generic_error)
                    events.emit(UiEvent.Error(error))
                }
            }
        }
    }

    fun setPrescription(prescription: InsulinPrescriptionModel?) {
        // Stores the reference, so the edits savePrescription makes act on the caller's model.
        this.prescription = prescription
    }

}
