/*
 * Holds the form state for editing an existing medication across two input pages, checks that
 * input, and sends the change or a delete request through AccountRepository. Views write straight
 * into the public LiveData fields. Validation results come back in two ways: per-field error
 * LiveData, and page-level messages on shared flows. editMedication runs the second-page checks
 * first and then the first-page checks, maps the fields into an AddMedication, and forwards every
 * repository status to a LiveData, a flow and the loading flag. Success and failure statuses are
 * also logged as analytics events.
 */
package com.soldara.patient.medication.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldara.patient.R
import com.soldara.patient.medication.model.MedicineType
import com.soldara.patient.medication.model.RangeType
import com.soldara.patient.medication.model.WeekDay
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.AddMedication
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.toEndDateString
import com.solreren.base.util.toStartDateString
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Error fields hold null or an empty string when the page is clean, and a localized message
 * otherwise. The shared flows are created without replay, so only collectors subscribed at the
 * moment of an emit receive it.
 */
class MedicationEditViewModel : ViewModel() {
    val name = MutableLiveData<String?>()
    val quantity = MutableLiveData<String?>()
    val quantityError = MutableLiveData<String?>()
    val startDate = MutableLiveData<Calendar?>()
    val endDate = MutableLiveData<Calendar?>()
    val dose = MutableLiveData<String?>()
    val notes = MutableLiveData<String?>()
    val doseError = MutableLiveData<String?>()

    private val _medicineTypes = MutableSharedFlow<UiEvent>()
    val medicineTypeFlow = _medicineTypes.asSharedFlow()
    val times = MutableLiveData<ArrayList<String>>()
    val weekDays = MutableLiveData<ArrayList<WeekDay>>()
    val unit = MutableLiveData<String?>()
    val range = MutableLiveData<RangeType?>()
    val rangeError = MutableLiveData<String?>()
    val daysError = MutableLiveData<String?>()
    val nameError = MutableLiveData<String?>()

    private val _firstPageEvent = MutableSharedFlow<UiEvent>()
    val firstPageFlow = _firstPageEvent.asSharedFlow()

    private val _secondPageEvent = MutableSharedFlow<UiEvent>()
    val secondPageFlow = _secondPageEvent.asSharedFlow()
    private val accountRepository = AccountRepository()
    val editResultLiveData = CustomLiveData<DataResult<*>>()
    val deleteResultLiveData = CustomLiveData<DataResult<*>>()
    val loading = MutableLiveData(false)

    private val _editResult = MutableSharedFlow<UiEvent>()
    val editFlow = _editResult.asSharedFlow()

    private val _deleteResult = MutableSharedFlow<UiEvent>()
    val deleteFlow = _deleteResult.asSharedFlow()
    val editable = MutableLiveData(true)

    private val _dateCoverageError = MutableSharedFlow<UiEvent>()
    val dateCoverageFlow = _dateCoverageError.asSharedFlow()

    /**
     * The type list is emitted once at construction with nothing selected; views call
     * loadMedicineTypes again with a flag set to re-emit it with one type selected.
     */
    init {
        loadMedicineTypes()
    }
    fun loadMedicineTypes(
        isTabletSelected: Boolean = false,
        isLiquidSelected: Boolean = false,
        isInjectionSelected: Boolean = false,
        isExternalSelected: Boolean = false
    ) {
        // The four ids are fixed strings, while the display names come from the application
        // context and are null when no context is available.
        val medicineTypes = arrayListOf(
            MedicineType(
                medicineId = "tablet",
                imageResource = R.drawable.tablet,
                medicineName = AppContextProvider.instance.appContext?.getString(R.string.tablet),
                isSelected = isTabletSelected
            ),
            MedicineType(
                medicineId = "liquid",
                imageResource = R.drawable.liquid,
                medicineName = AppContextProvider.instance.appContext?.getString(R.string.liquid),
                isSelected = isLiquidSelected
            ),
            MedicineType(
                medicineId = "injection",
                imageResource = R.drawable.injection,
                medicineName = AppContextProvider.instance.appContext?.getString(R.string.injection),
                isSelected = isInjectionSelected
            ),
            MedicineType(
                medicineId = "external",
                imageResource = R.drawable.external,
                medicineName = AppContextProvider.instance.appContext?.getString(R.string.external_use),
                isSelected = isExternalSelected
            )
        )
        viewModelScope.launch {
            _medicineTypes.emit(UiEvent.Success(medicineTypes))
        }
    }

    /**
     * Only selected days are checked: a selected day fails when its counterpart in
     * coverageWeekDays exists and is disabled. A selected day with no counterpart passes, because
     * a null match is not equal to false.
     */
    private fun isCoverageValid(selectedDays: List<WeekDay>, coverageWeekDays: List<WeekDay>):Boolean {
        val selected = selectedDays.filter { it.isSelected == true }
        for (sd in selected) {
            val match = coverageWeekDays.firstOrNull { it.weekDayId == sd.weekDayId }
            if (match?.isEnabled == false) {
                return false
            }
        }
        return true
    }

    private fun trackDeleteMedication(
        isSuccess: Boolean,
        medication: AddMedication?
    ) {
        // Each delete attempt logs the signed-in uid and the medication name, with an empty name
        // when medication is null.
        val eventParams = hashMapOf<String, String>()
        eventParams.put("user_id", AccountSession.uid.toString())
        val medicationName = medication?.name ?: ""
        eventParams.put("medication_name", medicationName)
        val saveStatus = if (isSuccess) "Success" else "Failed"
        eventParams.put("delete_action", saveStatus)
        AnalyticUtil().trackEvent("delete_medication", eventParams)
    }

    private fun trackEditMedication(
        isSuccess: Boolean,
        medication: AddMedication
    )
    {
        val eventParams = hashMapOf<String, String>()
        eventParams.put("user_id", AccountSession.uid.toString())
        val medicationName = medication.name ?: ""
        eventParams.put("medication_name", medicationName)
        eventParams.put("context", "Edit")
        val medicationDosage = medication.dose ?: ""
        eventParams.put("medication_dosage", medicationDosage)
        val saveStatus = if (isSuccess) "Success" else "Failed"
        eventParams.put("medication_save_status", saveStatus)
        // Range ids outside the three known values, including a null range, are logged as an empty
        // frequency string.
        val medicationFrequency = when (medication.range) {
            "as-needed" ->"As needed"
            "every-day" ->"Everyday"
            "specific-day" -> "Specific days in a week"
            else -> ""
        }
        eventParams.put("medication_frequency", medicationFrequency)
        AnalyticUtil().trackEvent("medication_saved", eventParams)
    }

    /**
     * Produces a fresh Sunday-to-Saturday list in which selection is copied from selectedDays by
     * apiId. A day missing from selectedDays, or a null selectedDays, gets a null isSelected.
     */
    fun buildWeekDays(
        startMillis: Long? = null,
        endMillis: Long? = null,
        selectedDays: List<WeekDay>? = null
    ): List<WeekDay> {

        val allDays = defaultWeekDays()

        // Without a valid date range, all weekdays are enabled
        if (startMillis == null || endMillis == null || startMillis > endMillis) {
            // Also reached when the start is after the end, so an inverted range enables every day
            // rather than none.
            return allDays.map { day ->
                day.copy(
                    isEnabled = true,
                    isSelected = selectedDays?.find { it.apiId == day.apiId }?.isSelected
                )
            }
        }

        // Collect all weekDayIds (Calendar day constants) from the date range
        val coverageWeekDayIds = mutableSetOf<Int?>()
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = startMillis
        // The loop steps one calendar day at a time and keeps the start's time of day. For
        // example, start Monday 10:00 and end Wednesday 09:00 collects Monday and Tuesday only,
        // because Wednesday 10:00 is past endMillis. Any range of seven or more days enables all
        // seven weekdays.
        while (calendar.timeInMillis <= endMillis) {
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) // 1=Sunday...7=Saturday
            coverageWeekDayIds.add(dayOfWeek)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // Map all days, enabling only those in coverage
        val updatedDays = allDays.map { day ->
            day.copy(
                isEnabled = day.weekDayId in coverageWeekDayIds,
                isSelected = selectedDays?.find { it.apiId == day.apiId }?.isSelected
            )
        }

        // Deselect days not in coverage (enabled = false)
        return updatedDays.map { day ->
            if (day.isEnabled == false) {
                day.copy(isSelected = false)
            } else {
                day
            }
        }
    }

    /**
     * Converts a 12-hour English time string into seconds after midnight. For example, "02:30 PM"
     * gives HOUR_OF_DAY 14 and so 14 * 3600 + 30 * 60 = 52200. Input that does not match the
     * pattern makes SimpleDateFormat.parse throw a ParseException, which this method does not
     * catch.
     */
    private fun parseTimeToSeconds(time: String): Long {
        val sdf = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val dateObj = sdf.parse(time)
        val calendar = Calendar.getInstance()
        calendar.time = dateObj!!
        val hours = calendar.get(Calendar.HOUR_OF_DAY)
        val minutes = calendar.get(Calendar.MINUTE)
        return (hours * 3600 + minutes * 60).toLong()
    }

     /**
      * Returns a new list on every call, ordered Sunday first as the labels show, so callers can
      * copy or change it without touching other lists.
      */
     fun defaultWeekDays(): ArrayList<WeekDay> {
        return arrayListOf(
            WeekDay(1, 0, "S", true),
            WeekDay(2, 1, "M", true),
            WeekDay(3, 2, "T", true),
            WeekDay(4, 3, "W", true),
            WeekDay(5, 4, "T", true),
            WeekDay(6, 5, "F", true),
            WeekDay(7, 6, "S", true)
        )
    }

    /**
     * Emits false, which views receive as the signal to hide the date-coverage message.
     */
    fun clearDateCoverageError() {
        viewModelScope.launch {
            _dateCoverageError.emit(UiEvent.Success(false))
        }
    }

    /**
     * Returns false if any check fails. The date-coverage check returns early, and when it fails
     * the result is false whatever the other checks found.
     */
    private fun validateSecondPageInput(): Boolean {
        var valid = true
        // Earlier messages are cleared first; the empty-string Error on the flow serves as the "no
        // page message" state.
        rangeError.postValue(null)
        viewModelScope.launch {
            _secondPageEvent.emit(UiEvent.Error(""))
        }
        daysError.postValue("")
        // A missing range sets an error here, and the when below then matches no branch, so only
        // the coverage check still runs.
        if (range.value == null) {
            rangeError.postValue(AppContextProvider.instance.appContext?.getString(R.string.please_select_medication_range))
            valid = false
        }
        val days = weekDays.value?.filter { it.isSelected == true }
        // Only "every-day" and "specific-day" have extra checks; any other range id skips straight
        // to the coverage check.
        when (range.value?.rangeId) {
            "every-day" -> {
                if (times.value.isNullOrEmpty()) {
                    viewModelScope.launch {
                        _secondPageEvent.emit(
                            UiEvent.Error(
                                AppContextProvider.instance.appContext?.getString(R.string.please_select_at_least_one_reminder_times)
                            )
                        )
                    }
                    valid = false
                }
                if (startDate.value == null) {
                    daysError.postValue(AppContextProvider.instance.appContext?.getString(R.string.please_select_start_date))
                    valid = false
                }
            }
            "specific-day" -> {
                if (startDate.value == null) {
                    daysError.postValue(AppContextProvider.instance.appContext?.getString(R.string.please_select_start_date))
                    valid = false
                }
                // The combined message is shown only when both days and times are missing;
                // otherwise the more specific message is chosen.
                if (days.isNullOrEmpty() && times.value.isNullOrEmpty()) {
                    viewModelScope.launch {
                        _secondPageEvent.emit(
                            UiEvent.Error(
                                AppContextProvider.instance.appContext?.getString(R.string.please_select_time_and_days)
                            )
                        )
                    }
                    valid = false
                } else if (times.value.isNullOrEmpty()) {
                    viewModelScope.launch {
                        _secondPageEvent.emit(
                            UiEvent.Error(
                                AppContextProvider.instance.appContext?.getString(R.string.please_select_time)
                            )
                        )
                    }
                    valid = false
                } else if (days.isNullOrEmpty()) {
                    viewModelScope.launch {
                        _secondPageEvent.emit(
                            UiEvent.Error(
                                AppContextProvider.instance.appContext?.getString(R.string.please_select_at_least_one_day)
                            )
                        )
                    }
                    valid = false
                }
            }
        }
        // Date Coverage Validation
        val coverageWeekDays = ArrayUtils.toArrayList(
            buildWeekDays(
                startMillis = startDate.value?.timeInMillis,
                endMillis = endDate.value?.timeInMillis,
                selectedDays = weekDays.value
            )
        )

        // When weekDays is null, the let yields null and the comparison with true fails, so the
        // check counts as passing.
        if (weekDays.value?.let { !isCoverageValid(it, coverageWeekDays) } == true) {
            viewModelScope.launch { _dateCoverageError.emit(UiEvent.Success(true)) }
            return false
        } else {
            viewModelScope.launch { _dateCoverageError.emit(UiEvent.Success(false)) }
        }
        return valid
    }

    /**
     * Every failing field gets its own message in the same pass, so the user sees all first-page
     * errors at once. Checks read .value while errors are only posted, so posting an error never
     * changes the outcome.
     */
    private fun validateFirstPageInput(): Boolean {
        var valid = true
        nameError.postValue(null)
        doseError.postValue(null)
        quantityError.postValue(null)
        viewModelScope.launch {
            _firstPageEvent.emit(UiEvent.Error(""))
        }

        // The trim check also rejects names made only of whitespace.
        if (name.value.isNullOrEmpty() || TextUtils.isEmpty(name.value?.trim())) {
            nameError.postValue(AppContextProvider.instance.appContext?.getString(R.string.please_enter_medication_name))
            valid = false
        }
        if (quantity.value.isNullOrEmpty() || TextUtils.isEmpty(quantity.value?.trim())) {
            quantityError.postValue(AppContextProvider.instance.appContext?.getString(R.string.please_enter_quantity))
            valid = false
        }else if (quantity.value?.trim()?.toDoubleOrNull()?.let { it == 0.0 } != false){
            quantityError.postValue(AppContextProvider.instance.appContext?.getString(R.string.quantity_greater))
            valid = false
        }
        if (dose.value.isNullOrEmpty() || TextUtils.isEmpty(dose.value?.trim())) {
            doseError.postValue(AppContextProvider.instance.appContext?.getString(R.string.please_enter_the_dose))
            valid = false
        }
        // A missing unit has no field error, so it is reported through the first-page flow
        // instead.
        if (unit.value.isNullOrEmpty() || TextUtils.isEmpty(unit.value?.trim())) {
            viewModelScope.launch {
                _firstPageEvent.emit(UiEvent.Error(AppContextProvider.instance.appContext?.getString(R.string.please_select_medication_unit)))
            }
            valid = false
        }
        return valid
    }

    /**
     * Each call adds another repository source to deleteResultLiveData. Every status update is
     * mirrored to loading, to the LiveData and to deleteFlow, while analytics run only for the
     * final SUCCESS or FAILURE status.
     */
    fun deleteMedication(medicationId: Long?, medication: AddMedication?) {
        val data = accountRepository.deleteMedication(medicationId)
        deleteResultLiveData.addSource(data) { apiResult ->
            // status 100 = success, 101 = error, 102 = loading
            loading.postValue(apiResult?.status == DataResult.LOADING)
            deleteResultLiveData.postValue(
                apiResult
            )

            viewModelScope.launch {
                _deleteResult.emit(
                    UiEvent.Success(apiResult)
                )
                when (apiResult?.status) {
                    DataResult.SUCCESS -> {
                        trackDeleteMedication(true,medication)
                    }
                    DataResult.FAILURE -> {
                        trackDeleteMedication(false,medication)
                    }
                }
            }
        }
    }

    fun editMedication(medicationId: Long?) {
        // The && stops at the first false, so first-page errors are not computed while the second
        // page is invalid.
        if (validateSecondPageInput() && validateFirstPageInput()) {
            // The apiId values of the selected days are sent, not the Calendar-style weekDayId.
            val weekDayList = ArrayUtils.toArrayList(
                weekDays.value?.filter { it.isSelected == true }?.map { it.apiId }
            )
            // Each time string is converted to seconds after midnight before sending.
            val timeList = ArrayUtils.toArrayList<Long?>(times.value?.map { parseTimeToSeconds(it) })
            // The form fields are mapped as written: dose.value goes to unit, unit.value goes to
            // type, and quantity.value goes to dose. Empty day or time lists are sent as null.
            val addMedication = AddMedication(
                name = name.value,
                unit = dose.value,
                type = unit.value,
                startDate = startDate.value?.time.toStartDateString(),
                endDate = endDate.value?.time.toEndDateString(),
                description = notes.value,
                range = range.value?.rangeId,
                days = if (weekDayList.isEmpty()) null else weekDayList,
                times = if (timeList.isEmpty()) null else timeList,
                dose = quantity.value,
            )

            val data = accountRepository.editMedication(addMedication, medicationId)
            // Each status update toggles loading, is mirrored to editResultLiveData and editFlow,
            // and only SUCCESS or FAILURE is logged. The logging uses the same AddMedication that
            // was sent.
            editResultLiveData.addSource(data) { apiResult ->
                // status 100 = success, 101 = error, 102 = loading
                loading.postValue(apiResult?.status == DataResult.LOADING)
                editResultLiveData.postValue(
                    apiResult
                )
                viewModelScope.launch {
                    _editResult.emit(
                        UiEvent.Success(apiResult)
                    )
                    when (apiResult?.status) {
                        DataResult.SUCCESS -> {
                            trackEditMedication(true,addMedication)
                        }
                        DataResult.FAILURE -> {
                            trackEditMedication(false,addMedication)
                        }
                    }
                }
            }
        }
    }

}
