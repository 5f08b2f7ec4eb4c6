package com.soldara.patient.medication.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.base.model.LogMedication
import com.solreren.base.model.LogMedicationResponse
import com.solreren.base.model.Medications
import com.solreren.base.util.toApiEndDate
import com.solreren.base.util.toApiStartDate
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.core.model.DataResult
import java.util.Calendar

/**
 * State of the medication history: the plans of the selected day, the doses logged that day, the
 * as-needed plans, and the result of logging a dose. Each result is a DataResult the screen turns
 * into a UiEvent.
 */
class MedicationHistoryViewModel : ViewModel() {

    private val accountRepository = AccountRepository()

    val loading = MutableLiveData(false)
    val selectedDate = MutableLiveData<Calendar?>(Calendar.getInstance())

    /** Every plan, to tell whether the patient has any. */
    val initialMedications = MediatorLiveData<DataResult<Medications>>()
    val asNeededMedications = MediatorLiveData<DataResult<Medications>>()

    /** The plans of the selected day. */
    val medications = MediatorLiveData<DataResult<Medications>>()
    private var medicationsSource: LiveData<DataResult<Medications>>? = null
    val medicationLogs = MediatorLiveData<DataResult<LogMedicationResponse>>()
    private var medicationLogsSource: LiveData<DataResult<LogMedicationResponse>>? = null
    val logMedicationResult = MediatorLiveData<DataResult<ErrorMessage>>()

    init {
        load(initialMedications, accountRepository.getMedications(null, null, null, null, null))
        // The API's filter names plan ids, so the as-needed plans are picked here.
        load(asNeededMedications, accountRepository.getMedications(null, null, null, null, null).map { result ->
            result.apply { data = data?.copy(results = data?.results?.filter { it.range == "as-needed" }) }
        })
        loadMedicationsForDate(selectedDate.value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> load(target: MediatorLiveData<T>, source: LiveData<T>) {
        loading.value = true
        target.addSource(source) {
            // The repository turns its 102 result into the final one in place, so the 102 goes on as
            // a copy: the final result is then a new value, which the screen's effects are keyed on.
            target.value = if (it is DataResult<*> && it.status == DataResult.LOADING) DataResult<Any>(DataResult.LOADING) as T else it
            if (it !is DataResult<*> || it.status != DataResult.LOADING) {
                target.removeSource(source)
                loading.value = false
            }
        }
    }

    fun loadMedicationsForDate(date: Calendar?) {
        val day = date ?: Calendar.getInstance()
        selectedDate.value = day
        medicationsSource?.let { medications.removeSource(it) }
        val source = accountRepository.getMedications(day.time.toApiStartDate(), day.time.toApiEndDate(), null, null, null)
        medicationsSource = source
        load(medications, source)
    }

    fun loadMedicationLogs() {
        val day = selectedDate.value ?: Calendar.getInstance()
        medicationLogsSource?.let { medicationLogs.removeSource(it) }
        val source = accountRepository.getMedicationLogData(day.time.toApiStartDate(), day.time.toApiEndDate(), null, null)
        medicationLogsSource = source
        load(medicationLogs, source)
    }

    fun logMedication(logs: ArrayList<LogMedication>) {
        load(logMedicationResult, accountRepository.logMedication(logs))
    }
}
