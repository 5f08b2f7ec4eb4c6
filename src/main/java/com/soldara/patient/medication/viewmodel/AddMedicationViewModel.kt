/*
 * Backs a two-page add-medication form: each form field lives in its own LiveData, and two
 * validators check page one (name, quantity, strength, dose) and page two (frequency, times, start
 * date, weekdays). Errors reach the UI in two ways: error LiveData for single fields, and one-shot
 * UiEvent emissions on shared flows for messages that have no field of their own. The weekday list
 * can be rebuilt from the start and end dates, so that days that never fall inside the range are
 * disabled, and coverageFlow reports any selected day that falls outside it. addMedication runs
 * page-two validation again, builds an AddMedication request, passes each repository result to
 * onAddMedicationResult, and that method toggles loading and the save button, logs analytics and
 * emits on saveFlow.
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
import com.solreren.base.util.formatEndDate
import com.solreren.base.util.formatStartDate
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AddMedicationViewModel : ViewModel() {

    val name = MutableLiveData<String>()
    val quantity = MutableLiveData<String>()
    val quantityError = MutableLiveData<String>()


    val startDate = MutableLiveData<Calendar?>()
    val endDate = MutableLiveData<Calendar?>()

    val strength = MutableLiveData<String?>()
    val instructions = MutableLiveData<String?>()
    val strengthError = MutableLiveData<String?>()
    val medicineTypes = MutableLiveData<List<MedicineType?>?>()
    val times = MutableLiveData<List<String?>?>()
    /**
     * Starts with all seven days enabled and isSelected null, because buildWeekDays gets no dates
     * and no earlier selections.
     */
    val weekDays = MutableLiveData<List<WeekDay?>?>(ArrayUtils.toArrayList(buildWeekDays()))
    val dose = MutableLiveData<String?>()
    val range = MutableLiveData<RangeType?>()
    val rangeError = MutableLiveData<String?>()
    val dateError = MutableLiveData<String?>()
    val nameError = MutableLiveData<String?>()


    /**
     * These are MutableSharedFlows with no replay, so an event emitted while nothing is collecting
     * is dropped rather than delivered later.
     */
    private val _firstPageFlow = MutableSharedFlow<UiEvent>()
    val firstPageFlow = _firstPageFlow.asSharedFlow()


    private val _secondPageFlow = MutableSharedFlow<UiEvent>()
    val secondPageFlow = _secondPageFlow.asSharedFlow()
    /**
     * Carries Success(true) when a selected weekday lies outside the chosen dates and
     * Success(false) to clear that warning.
     */
    private val _coverageFlow = MutableSharedFlow<UiEvent>()
    val coverageFlow = _coverageFlow.asSharedFlow()
    private val accountRepository: AccountRepository = AccountRepository()
    /**
     * Receives every DataResult from the save request, including loading states, through
     * onAddMedicationResult.
     */
    val addMedicationResult =
        CustomLiveData<DataResult<*>>()
    val loading = MutableLiveData(false)

    private val saveFlowResult = MutableSharedFlow<UiEvent>()
    val saveFlow = saveFlowResult.asSharedFlow()
    /**
     * Posted false when a save starts and set back to true only when the result reaches SUCCESS or
     * FAILURE.
     */
    val saveButtonEnabled = MutableLiveData(true)

    init {
        populateMedicineTypes()
    }

    /**
     * Always builds the same four types in a fixed order, and each flag marks whether its type is
     * selected. Labels are null when the app context is unavailable. The list is posted, so it
     * reaches observers later on the main thread.
     */
    fun populateMedicineTypes(
        tablet: Boolean = false,
        liquid: Boolean = false,
        inj: Boolean = false,
        external: Boolean = false
    ) {
        val medicineTypes = ArrayList<MedicineType?>().apply {
            add(
                MedicineType(
                    "tablet",
                    R.drawable.tablets,
                    AppContextProvider.getInstance().appContext?.getString(R.string.tablets),
                    tablet
                )
            )
            add(
                MedicineType(
                    "liquid",
                    R.drawable.liquid,
                    AppContextProvider.getInstance().appContext?.getString(R.string.liquid),
                    liquid
                )
            )
            add(
                MedicineType(
                    "injection",
                    R.drawable.injection_vector,
                    AppContextProvider.getInstance().appContext?.getString(R.string.Injection),
                    inj
                )
            )
            add(
                MedicineType(
                    "external",
                    R.drawable.external,
                    AppContextProvider.getInstance().appContext?.getString(R.string.external),
                    external
                )
            )
        }
        this.medicineTypes.postValue(medicineTypes)
    }


    fun buildWeekDays(
        startMillis: Long? = null,
        endMillis: Long? = null,
        previousSelections: List<WeekDay?>? = null
    ): List<WeekDay> {

        // A fresh default list is built on each call, and every result is a copy, so the WeekDay
        // objects held in weekDays are never changed in place.
        val base = defaultWeekDays()

        // No date range
        if (startMillis == null || endMillis == null) {
            // Without both dates, every day stays enabled. Earlier selections carry over by apiId,
            // and a day with no earlier match gets isSelected null.
            return base.map { day ->
                val old = previousSelections?.firstOrNull { it?.apiId == day.apiId }
                day.copy(
                    isEnabled = true,
                    isSelected = old?.isSelected
                )
            }
        }

        // A reversed range is handled the same as a missing range, so it does not disable every
        // day.
        if (startMillis > endMillis) {
            return base.map { day ->
                val old = previousSelections?.firstOrNull { it?.apiId == day.apiId }
                day.copy(
                    isEnabled = true,
                    isSelected = old?.isSelected
                )
            }
        }

        // Compute coverage
        val existingDays = mutableSetOf<Int>()
        // Walks forward one day at a time from the start instant and keeps its time of day. For a
        // start of Mon 10:00 and an end of Wed 09:00 the steps are Mon and Tue; Wed 10:00 is past
        // the end, so Wednesday stays disabled.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = startMillis
        }

        while (calendar.timeInMillis <= endMillis) {
            // The set holds at most seven values however long the range is, but the loop still
            // runs once for every day in the range.
            existingDays.add(calendar.get(Calendar.DAY_OF_WEEK)) // Sunday=1
            calendar.add(Calendar.DATE, 1)
        }

        // Apply enable/disable logic
        val enabledDays = base.map { day ->
            val old = previousSelections?.firstOrNull { it?.apiId == day.apiId }

            // weekDayId is compared against Calendar.DAY_OF_WEEK values, while earlier selections
            // are matched by apiId.
            day.copy(
                isEnabled = day.weekDayId in existingDays,
                isSelected = old?.isSelected
            )
        }

        // Clear selection for disabled days
        return enabledDays.map { day ->
            if (day.isEnabled == false)
                // Disabled days are forced to unselected, so a selection that is out of range does
                // not survive the rebuild.
                day.copy(isSelected = false)
            else
                day
        }
    }



    /**
     * The first argument runs 1 to 7 and the second 0 to 6. buildWeekDays compares weekDayId with
     * Calendar.DAY_OF_WEEK (Sunday=1) and matches earlier selections by apiId.
     */
    fun defaultWeekDays(): ArrayList<WeekDay> {
        return arrayListOf(
            WeekDay(1, 0, "S", true),
            WeekDay(2, 1, "M", true),
            WeekDay(3, 2, "T", true),
            WeekDay(4, 3, "W", true),
            WeekDay(5, 4, "T", true),
            WeekDay(6, 5, "F", true),
            WeekDay(7, 6, "S", true),
        )
    }



    /**
     * Returns seconds since midnight: "07:30 PM" gives 19*3600 + 30*60 = 70200. Locale.ENGLISH
     * lets AM/PM parse whatever the device language. A malformed string throws ParseException.
     */
    @Throws(ParseException::class)
    private fun parseTimeOfDay(time12h: String?): Long {
        val format = SimpleDateFormat("hh:mm a", Locale.ENGLISH) // Parse "07:00 AM / PM"
        val date = format.parse(time12h)

        val cal = Calendar.getInstance()
        cal.time = date


        // Calculate seconds since midnight
        return (cal.get(Calendar.HOUR_OF_DAY) * 3600 + cal.get(Calendar.MINUTE) * 60).toLong()
    }

    @Throws(ParseException::class)
    private fun parseTimes(times: List<String?>): List<Long?> {
        // One bad entry fails the whole list, and the exception propagates to the caller, which
        // here is addMedication.
        return times.map { parseTimeOfDay(it) }
    }



    /**
     * Sends the same clearing signal that validateSecondPageInput sends when coverage passes.
     */
    fun removeDateCoverageValidation() {
        viewModelScope.launch {
            _coverageFlow.emit(
                UiEvent.Success(false)
            )
        }
    }


    /**
     * Each call first clears the range and date errors and emits an empty Error on the second-page
     * flow, so a message from an earlier attempt is replaced.
     */
    fun validateSecondPageInput(): Boolean {
        var isValid = true
        rangeError.postValue(null)
        viewModelScope.launch { _secondPageFlow.emit(UiEvent.Error("")) }
        dateError.postValue("")
        // With no range, type is null and neither branch of the when below runs, so only the range
        // error is raised.
        if (range.getValue() == null) {
            rangeError.postValue(
                AppContextProvider.getInstance().appContext?.getString(R.string.select_type_to_proceed)
            )
            isValid = false
        }
        val selectedWeekDays = weekDays.getValue()?.filter {
            it?.isSelected==true

        }
        val type = range.getValue()?.rangeId
        // Only "every-day" and "specific-day" check times, dates and days here. Any other rangeId
        // skips these checks.
        when (type) {

            "every-day"-> {
                val times = times.getValue()
                if (times == null || times.isEmpty()) {
                    val err = AppContextProvider.getInstance().appContext?.getString(R.string.no_time_reminder_is_selected)


                    viewModelScope.launch { _secondPageFlow.emit(UiEvent.Error(err)) }
                    isValid = false
                }

                if (startDate.getValue() == null) {
                    dateError.postValue(
                        AppContextProvider.getInstance().appContext?.getString(R.string.select_start_date_to_proceed)
                    )
                    isValid = false
                }

            }
            "specific-day"-> {
                if (startDate.getValue() == null) {
                    dateError.postValue(
                        AppContextProvider.getInstance().appContext?.getString(R.string.select_start_date_to_proceed)
                    )
                    isValid = false
                }

                val times = times.getValue()

                // Picks a single message: no days and no times gives the combined message, no days
                // alone gives no_days_selected, and days without times gives no_time_selected.
                if (selectedWeekDays == null || selectedWeekDays.isEmpty()) {
                    if (times == null || times.isEmpty()) {
                        val err = AppContextProvider.getInstance().appContext?.getString(R.string.no_days_and_time_selected)


                        viewModelScope.launch { _secondPageFlow.emit(UiEvent.Error(err)) }
                        isValid = false
                    } else {
                        viewModelScope.launch {
                            _secondPageFlow.emit(
                                UiEvent.Error(
                                    AppContextProvider.getInstance().appContext?.getString(R.string.no_days_selected)
                                )
                            )
                        }
                        isValid = false
                    }
                } else {
                    if (times == null || times.isEmpty()) {
                        val err = AppContextProvider.getInstance().appContext?.getString(R.string.no_time_selected)

                        viewModelScope.launch {
                            _secondPageFlow.emit(
                                UiEvent.Error(
                                    err
                                )
                            )
                        }
                        isValid = false
                    }
                }
            }
        }

        val startMillis = startDate.getValue()?.timeInMillis
        val endMillis = endDate.getValue()?.timeInMillis

        // Rebuilds the weekdays for the current dates while keeping the selections made so far,
        // and does this for every range type. For dates Mon to Wed with Friday selected, Friday
        // comes back disabled, so coverage fires Success(true) and the method returns false.
        // weekDays itself is not replaced here.
        val latestWeekDays = ArrayUtils.toArrayList(buildWeekDays(startMillis, endMillis, weekDays.value))
        // When weekDays is null, let yields null, which is not false, so the coverage check
        // passes.
        val hasUnselectedDays = weekDays.getValue()?.let { hasAllDaysCovered(it, latestWeekDays) } == false

        if (hasUnselectedDays) {
            viewModelScope.launch { _coverageFlow.emit(UiEvent.Success(true)) }
            // Returns early, so the result is false whatever isValid holds.
            return false
        }else{
            viewModelScope.launch { _coverageFlow.emit(UiEvent.Success(false)) }
        }
        return isValid
    }

    /**
     * Days are matched by weekDayId. A selected day with no match is ignored, and only isEnabled
     * == false fails the check; a null isEnabled counts as covered.
     */
    private fun hasAllDaysCovered(selectedDays: List<WeekDay?>, availableDays: List<WeekDay?>): Boolean {
        val selected = selectedDays.filter { it?.isSelected == true }

        for (day in selected) {
            val matched = availableDays.firstOrNull { it?.weekDayId == day?.weekDayId }

            if (matched == null) {
                continue
            }

            if (matched.isEnabled == false) {
                return false
            }
        }

        return true
    }



    /**
     * Clears all three field errors and the page-level flow message before checking, so only the
     * problems from this run remain.
     */
    fun validateFirstPageInput(): Boolean {
        nameError.postValue(null)
        strengthError.postValue(null)
        quantityError.postValue(null)
        viewModelScope.launch { _firstPageFlow.emit(UiEvent.Error("")) }
        var isValid = true
        val name = name.getValue()
        // Checks the trimmed value, so a name made only of spaces counts as empty.
        if (name == null || TextUtils.isEmpty(name.trim())) {
            nameError.postValue(
                AppContextProvider.getInstance().appContext?.getString(R.string.empty_medication_name)
            )
            isValid = false
        }
        val quantity = quantity.getValue()
        if (quantity == null || TextUtils.isEmpty(quantity.trim())) {
            quantityError.postValue(
                AppContextProvider.getInstance().appContext?.getString(R.string.change_quantity)
            )
            isValid = false
        }
        else{
            // The quantity must parse as an Int exactly as stored, without trimming. Otherwise
            // a field error is shown.
            val quantityValue = quantity.toIntOrNull()
            if (quantityValue == null) {
                quantityError.postValue(
                    AppContextProvider.getInstance().appContext?.getString(R.string.change_quantity)
                )
                isValid = false
            } else if(quantityValue==0) {
                quantityError.postValue(
                    AppContextProvider.getInstance().appContext?.getString(R.string.increase_quantity)
                )
                isValid = false
            }
        }

        val strength = strength.getValue()
        if (strength == null || TextUtils.isEmpty(strength.trim())) {
            strengthError.postValue(
                AppContextProvider.getInstance().appContext?.getString(R.string.empty_medication_strength)
            )
            isValid = false
        }
        val dose = dose.getValue()
        // Dose has no error LiveData of its own, so its message goes out on firstPageFlow.
        if (dose == null || TextUtils.isEmpty(dose.trim())) {
            viewModelScope.launch {
                _firstPageFlow.emit(
                    UiEvent.Error(
                        AppContextProvider.getInstance().appContext?.getString(R.string.select_medication_type_to_proceed)
                    )
                )
            }
            isValid = false
        }
        return isValid
    }

    /**
     * Only page two is validated again here, and page one is not checked on this path. A
     * ParseException from the times propagates out of this method.
     */
    fun addMedication() {


        if (validateSecondPageInput()) {
            val selectedWeekDays = weekDays.getValue()?.filter {
                it?.isSelected==true

            }

            // Days are sent as their apiId values, and empty day or time lists are sent as null
            // rather than as empty arrays.
            val days = ArrayUtils.toArrayList(selectedWeekDays?.map { it?.apiId })
            val times = times.getValue()
            val intTimes = ArrayUtils.toArrayList(if (times == null) null else parseTimes(times))
            val addMedication = AddMedication(
                name.getValue(),
                null,
                strength.getValue(),
                dose.getValue(),
                formatStartDate(startDate.getValue()?.time),
                formatEndDate(endDate.getValue()?.time),
                instructions.getValue(),
                range.getValue()?.rangeId,
                days.ifEmpty { null },
                intTimes.ifEmpty { null },
                quantity.getValue()
            )

            // Posted false before the request starts, so a second tap cannot start another save
            // while this one is running.
            saveButtonEnabled.postValue(false)
            val resultData = accountRepository.addMedication(addMedication)
            // The callback runs for each value the repository LiveData emits, so a loading state
            // arrives first and then the final result. A null value throws at !!.
            addMedicationResult.addSource(resultData) { result: DataResult<*>? ->
                onAddMedicationResult(
                    addMedication,
                    result!!
                )
            }
        }
    }

    /**
     * Loading is true only while the status is LOADING. Every status, loading included, is emitted
     * on saveFlow wrapped in Success, so collectors must read result.status to tell progress from
     * outcome.
     */
    private fun onAddMedicationResult(addMedication: AddMedication, result: DataResult<*>) {
        // 102 = pending, 100 = success, 101 = error
        loading.postValue(result.status == DataResult.LOADING)
        addMedicationResult.postValue(result)
        if (result.status == DataResult.SUCCESS) {
            saveButtonEnabled.postValue(true)
            trackSaveAnalytics(true, addMedication)
        } else if (result.status == DataResult.FAILURE) {
            saveButtonEnabled.postValue(true)
            trackSaveAnalytics(false, addMedication)
        }
        viewModelScope.launch {
            saveFlowResult.emit(UiEvent.Success(result))
        }
    }

    /**
     * Null name or dose is sent as an empty string, and a range other than the three known ids
     * gives an empty frequency.
     */
    private fun trackSaveAnalytics(success: Boolean, addMedication: AddMedication) {
        val params = HashMap<String, String>()
        // Uses AccountSession.uid at the moment of the save, not a value held in this ViewModel.
        params["user_id"] = AccountSession.uid.toString()
        params["medication_name"] = addMedication.name ?: ""
        params["context"] = "Add"
        params["medication_dosage"] = addMedication.dose ?: ""
        params["medication_save_status"] = if (success) "Success" else "Failed"
        var frequency = ""
        when (addMedication.range) {
            "specific-day" -> {
                frequency = "Specific days in a week"
            }

            "every-day" -> {
                frequency = "Everyday"
            }

            "as-needed" -> {
                frequency = "As needed"
            }
        }
        params["medication_frequency"] = frequency
        // Creates a new AnalyticUtil on each call and sends the event name medication_saved with
        // the params map built above.
        val analyticUtil = AnalyticUtil()
        analyticUtil.trackEvent("medication_saved", params)
    }
}
