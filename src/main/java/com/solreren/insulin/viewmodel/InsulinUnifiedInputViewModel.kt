/*
 * Backs a form for recording a blood glucose reading with an optional insulin dose, meal type,
 * note and date, and for editing an existing entry. The view binds the LiveData fields for input
 * and error text, and validateInput checks them while updateSubmitState decides whether a new save
 * goes ahead. saveGlucoseData and updateGlucoseData first write the entry locally through
 * InsulinRbsRepository and then send it to the server. On a successful reply they mark the local
 * copy synced, log an analytics event, and publish the result to saveResult and as a UiEvent.
 * dateText must be filled, normally by updateDateDisplay, before any save can pass validation.
 */
package com.solreren.insulin.viewmodel

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.GlucoseListData
import com.solreren.base.model.InsulinDetails
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.IdGenerator
import com.solreren.base.util.NetworkStatusUtils
import com.solreren.base.util.isTodayOrLater
import com.solreren.base.util.toCalendarUtc
import com.solreren.base.util.toDisplayDateString
import com.solreren.base.util.toIsoDateString
import com.solreren.base.util.toTimeString
import com.solreren.insulin.R
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.InsulinRbsRepository
import com.solreren.repository.patient.model.insulin.MealTypeModel
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.AddGlucoseModel

class InsulinUnifiedInputViewModel : ViewModel() {
    private val repository = InsulinRbsRepository()
    /**
     * Replaces only the calendar used by saves and by updateDateDisplay. The visible date text
     * changes only after updateDateDisplay is called again.
     */
    fun setSelectedDate(c: Calendar?) {
        this.selectedDate = c
    }

    private var selectedDate: Calendar? = Calendar.getInstance()
    private var year: Int? = selectedDate?.get(Calendar.YEAR)
    private var month: Int? = selectedDate?.get(Calendar.MONTH)
    private var dayOfMonth: Int? = selectedDate?.get(Calendar.DAY_OF_MONTH)

    fun getSelectedDate(): Calendar? = selectedDate
    val mealTypes = MutableLiveData<ArrayList<MealTypeModel>>()
    private val savedGlucose = MutableLiveData<AddGlucoseModel>()

    val dose = MutableLiveData<String>()
    val glucose = MutableLiveData<String>()
    val note = MutableLiveData<String>()
    val tag = MutableLiveData<String>()

    val mealLabel = MutableLiveData<String>()
    val selectedMealId = MutableLiveData<String>()
    val mealType = MutableLiveData<String>()
    val dateText = MutableLiveData<String>()
    val timeText = MutableLiveData<String>()

    private val selectedCalendarLive = MutableLiveData<Calendar?>(Calendar.getInstance())
    private val isLoading = MutableLiveData<Boolean>()

    val isPremium = MutableLiveData(false)

    /**
     * Mediator-style holders: the repository sources are attached with addSource, and each
     * emission is re-posted here unchanged.
     */
    val prescriptions = CustomLiveData<DataResult<*>>()
    val insulinList = CustomLiveData<DataResult<*>>()

    val selectedInsulin = MutableLiveData<InsulinDetails?>()
    val saveResult = CustomLiveData<DataResult<*>>()

    val dateError = MutableLiveData<String>()
    val insulinOptions = MutableLiveData<ArrayList<InsulinDetails>>()
    val valueError = MutableLiveData<String>()
    val doseError = MutableLiveData<String>()
    private val isLoadingGlucose = MutableLiveData(false)
    private val isFormValid = MutableLiveData(false)
    // True while the form may be sent: posted false as a save starts and true when it fails.
    private val isSaving = MutableLiveData(true)
    val saving: MutableLiveData<Boolean> get() = isSaving
    private val isSubmitEnabled = MutableLiveData(true)
    fun getSubmitEnabled(): MutableLiveData<Boolean> = isSubmitEnabled
    val formValid: MutableLiveData<Boolean> get() = isFormValid

    /**
     * A SharedFlow built with no arguments has no replay, so events emitted while nothing collects
     * are dropped rather than delivered later.
     */
    private val uiEvents = MutableSharedFlow<UiEvent>()
    val uiEventFlow = uiEvents.asSharedFlow()

    /**
     * Meal types are posted with no selection, both remote lists start loading at once, and
     * isPremium starts from the insulin flag kept in AccountSession.
     */
    init {
        isLoadingGlucose.postValue(false)
        loadMealTypes()
        observePrescriptions()
        observeInsulinList()
        isPremium.postValue(AccountSession.getInsulin())
    }

    private fun observePrescriptions() {
        prescriptions.addSource(repository.getMyPrescriptions()) { result ->
            prescriptions.postValue(result)
        }
    }

    /**
     * The raw result is always re-posted. The options list is replaced only when the result has at
     * least one item, so an empty or failed load keeps the options shown before.
     */
    private fun observeInsulinList() {
        insulinList.addSource(repository.getInsulinList()) { result ->
            insulinList.postValue(result)
            val list = ArrayList<InsulinDetails>()
            result.data?.forEachIndexed { _, item ->
                list.add(item)
            }
            if (list.isNotEmpty()) {
                insulinOptions.postValue(list)
            }
        }
    }

    /**
     * Rebuilds all five meal choices in a fixed order. Each has its name key, two drawable ids, a
     * label read from the app context, and the selection flag passed for it. With the defaults,
     * nothing is selected.
     */
    fun loadMealTypes(
        isBreakfast: Boolean = false,
        isLunch: Boolean = false,
        isSnacks: Boolean = false,
        isDinner: Boolean = false,
        isBedtime: Boolean = false
    ) {
        val list = ArrayList<MealTypeModel>()
        list.add(
            MealTypeModel(
                "BREAKFAST", R.drawable.l, R.drawable.j,
                AppContextProvider.getInstance().appContext?.getString(R.string.t), isBreakfast
            )
        )
        list.add(
            MealTypeModel(
                "LUNCH", R.drawable.P, R.drawable.N,
                AppContextProvider.getInstance().appContext?.getString(R.string.G0), isLunch
            )
        )
        list.add(
            MealTypeModel(
                "SNACKS", R.drawable.d0, R.drawable.c0,
                AppContextProvider.getInstance().appContext?.getString(R.string.D1), isSnacks
            )
        )
        list.add(
            MealTypeModel(
                "DINNER", R.drawable.u, R.drawable.s,
                AppContextProvider.getInstance().appContext?.getString(R.string.H), isDinner
            )
        )
        list.add(
            MealTypeModel(
                "BEDTIME", R.drawable.h, R.drawable.f,
                AppContextProvider.getInstance().appContext?.getString(R.string.m), isBedtime
            )
        )
        mealTypes.postValue(list)
    }

    /**
     * Null brand or meal type are sent as empty strings, and isUpdate picks "update" or "create"
     * as the context value.
     */
    private fun trackInsulinIntake(insulinBrand: String?, mealTypeName: String?, isUpdate: Boolean) {
        val params = HashMap<String, String>()
        params["insulin_brand"] = insulinBrand ?: ""
        params["meal_type"] = mealTypeName ?: ""
        params["context"] = if (isUpdate) "update" else "create"
        AnalyticUtil().trackEvent("insulin_intake", params)
    }

    /**
     * The form counts as invalid only when glucose is filled in and mealType is empty. For
     * example, glucose "120" with no meal type gives false, while an empty glucose gives true
     * whatever the meal type.
     */
    private fun updateSubmitState() {
        val hasGlucose = !glucose.value.isNullOrEmpty()
        val gen = mealType.value.isNullOrEmpty()
        isFormValid.value = !(hasGlucose && gen)

    }

    /**
     * Returns true when every check passes, and posts error keys for the view to show. It first
     * recomputes isFormValid, which saveGlucoseData reads right after this returns.
     */
    private fun validateInput(): Boolean {
        updateSubmitState()
        var success = true

        // Errors are cleared before the checks, so only the problems found in this pass remain
        // shown.
        isSubmitEnabled.postValue(true)
        valueError.postValue("")
        doseError.postValue("")
        dateError.postValue("")
        if (TextUtils.isEmpty(dateText.value?.trim())) {
            success = false
            dateError.postValue("user.insulin.date")
        }
        // Exactly one of the four branches runs, chosen by which of glucose and dose are filled.
        // If both are empty, submit is disabled and no error text is set.
        if (TextUtils.isEmpty(glucose.value?.trim()) && TextUtils.isEmpty(dose.value?.trim())) {
            isSubmitEnabled.postValue(false)
            success = false
        } else if (!TextUtils.isEmpty(glucose.value?.trim()) && TextUtils.isEmpty(dose.value?.trim())) {
            // Glucose must lie within 10 to 700 inclusive. For example, "5" and "701" set
            // valueError, while "10" passes.
            if (glucose.value!!.toInt() < 10 || glucose.value!!.toInt() > 700) {
                success = false
                valueError.postValue("user.insulin.value")
            }
        } else if (TextUtils.isEmpty(glucose.value?.trim()) && !TextUtils.isEmpty(dose.value?.trim())) {
            if ((dose.value?.toInt() ?: 0) < 1) {
                success = false
                doseError.postValue("user.insulin.dose.value")
            }
        } else if (!TextUtils.isEmpty(glucose.value?.trim()) && !TextUtils.isEmpty(dose.value?.trim())) {
            // With both values present, the glucose range is checked first. For example, glucose
            // "120" with dose "0" passes the range check and then fails with doseError.
            if (glucose.value!!.toInt() < 10 || glucose.value!!.toInt() > 700) {
                success = false
                valueError.postValue("user.insulin.value")
            } else if ((dose.value?.toInt() ?: 0) < 1) {
                success = false
                doseError.postValue("user.insulin.dose.value")
            }
        }
        // A selected insulin always requires a dose of at least 1
        if (selectedInsulin.value != null) {
            // This runs after the branches above, so it can overwrite a doseError they posted. It
            // adds the "dose missing" key when an insulin is chosen but no dose was typed.
            if (dose.value == null || dose.value?.isEmpty()!!) {
                success = false
                doseError.postValue("user.insulin.dose")
            } else if ((dose.value?.toInt() ?: 0) < 1) {
                success = false
                doseError.postValue("user.insulin.dose.value")
            }
        }

        return success
    }

    /**
     * When validation passes and updateSubmitState left the form valid, this creates the entry.
     * Empty dose or glucose become null, and the note is trimmed.
     */
    fun saveGlucoseData() {
        if (validateInput()) {
            val dose =
                if (this.dose.value?.isEmpty() == true) null else this.dose.value?.toLong()
            val glucose =
                if (this.glucose.value?.isEmpty() == true) null else this.glucose.value?.toLong()
            val note = if (this.note.value.isNullOrEmpty()) null else this.note.value?.trim().toString()
            // Two new ids: the long one is sent to the server as the tag, and the short one is the
            // local record's id until the server returns its own.
            val tag = IdGenerator().generateLongIdString()
            val uuidForFile = IdGenerator().generateShortId()
            val addGlucoseModel = AddGlucoseModel(
                selectedDate?.toIsoDateString(), mealType.value, mealLabel.value, dose, glucose,
                selectedInsulin.value?.id, tag, note = note
            )
            // When the form is not valid, the method does nothing after validation; no local write
            // and no request is made.
            if (isFormValid.value == true) {
                isSaving.postValue(false)
                val glucoseData = GlucoseListData(
                    uuidForFile,
                    null,
                    selectedDate?.toIsoDateString(),
                    AppContextProvider.getInstance().appContext?.getString(R.string.glucose_unit),
                    mealType.value,
                    mealLabel.value,
                    glucose,
                    dose,
                    insulinDetails = selectedInsulin.value,
                    dataSyncStatus = false,
                    tag = tag, note = note
                )
                // The local write comes before the network call, so the entry exists on the device
                // with dataSyncStatus false even if the request never succeeds.
                repository.insertGlucoseData(glucoseData)
                val saveSource = repository.saveGlucose(addGlucoseModel)
                // Unlike the edit path, this observer handles every emitted status, so non-final
                // results are also posted and emitted as UiEvent.Success.
                saveResult.addSource(saveSource) { result ->
                    if (result.status.toInt() == DataResult.SUCCESS) {
                        // The insulin name for analytics comes from the loaded insulin list. It is
                        // null if the list has not loaded or holds no matching id.
                        val selectedInsulin =
                            (insulinList.value?.data as List<InsulinDetails>?)?.firstOrNull { it.id == addGlucoseModel.insulinId }
                        trackInsulinIntake(selectedInsulin?.name, addGlucoseModel.mealType, false)
                        val dataObj = result?.data
                        val id = dataObj?.data?.id
                        // Only when the server returns an id is the local record switched to that
                        // id and marked synced. A success without an id leaves the local copy
                        // unsynced.
                        if (id != null) {
                            glucoseData.id = id
                            glucoseData.dataSyncStatus = true
                            repository.updateGlucoseDataAfterSave(glucoseData)
                            savedGlucose.postValue(addGlucoseModel)
                        }
                    }
                    // The selected date is turned into an ISO string and read back as a UTC
                    // calendar. Only entries dated today or later send the widget update
                    // broadcast.
                    val selectedDateCalendar = selectedDate
                    val isoString = selectedDateCalendar?.toIsoDateString()
                    if (isoString != null) {
                        val calendar = isoString.toCalendarUtc()
                        calendar?.time?.let { date ->
                            if (date.isTodayOrLater()) {
                                val intentWidget =
                                    Intent("com.solreren.mywidget.UPDATE_ACTION").apply {
                                        putExtra("UPDATE_KEY", "GLUCOSE")
                                    }
                                AppContextProvider.getInstance().appContext?.sendBroadcast(
                                    intentWidget
                                )
                            }
                        }
                    }
                    saveResult.postValue(result)
                    viewModelScope.launch { uiEvents.emit(UiEvent.Success(result)) }
                }
                // Offline, the locally stored entry is reported as saved right away
                if (!NetworkStatusUtils.isNetworkConnected(
                        AppContextProvider.getInstance().appContext
                    )
                ) {
                    // Holds only the SUCCESS status and no data, so collectors cannot tell it
                    // apart from a server reply by status alone.
                    val err = DataResult<Any>()
                    err.status = DataResult.SUCCESS
                    viewModelScope.launch { uiEvents.emit(UiEvent.Success(err)) }
                }
            }
        }
    }

    /**
     * Edits the entry glucoseId. When checkForDate is true, the server copy keeps the given
     * createdAt; otherwise it takes the selected date. The local copy always uses the selected
     * date.
     */
    fun updateGlucoseData(
        glucoseId: Long,
        checkForDate: Boolean,
        createdAt: String?,
        tag: String?
    ) {
        if (validateInput()) {
            // The dose is parsed as an Int here and widened to Long for both models, while glucose
            // is parsed straight to Long.
            val dose =
                if (this.dose.value.isNullOrEmpty()) null else this.dose.value?.toInt()
            val glucose =
                if (this.glucose.value.isNullOrEmpty()) null else this.glucose.value?.toLong()
            val note =
                if (this.note.value.isNullOrEmpty()) null else this.note.value
            val existingCreatedAt =
                if (checkForDate) createdAt else selectedDate?.toIsoDateString()
            val updatedAt = Calendar.getInstance().toIsoDateString()
            // The server model gets a null tag and the current time as updatedAt. The local record
            // keeps the tag passed in.
            val addGlucoseModel = AddGlucoseModel(
                existingCreatedAt,
                mealType.value,
                mealLabel.value,
                dose?.toLong(),
                glucose,
                selectedInsulin.value?.id,
                null,
                updatedAt,
                note
            )
            val glucoseData = GlucoseListData(
                glucoseId,
                null,
                selectedDate?.toIsoDateString(),
                AppContextProvider.getInstance().appContext?.getString(R.string.glucose_unit),
                mealType.value,
                mealLabel.value,
                glucose,
                dose?.toLong(),
                insulinDetails = selectedInsulin.value,
                updatedAt = Calendar.getInstance().toIsoDateString(),
                dataSyncStatus = false,
                tag = tag,
                note = note
            )
            // Unlike saveGlucoseData, this path does not check isFormValid, and it writes the
            // local edit before the server request.
            repository.editGlucoseData(glucoseData)

            isSaving.postValue(false)
            val saveSource = repository.editGlucose(addGlucoseModel, glucoseId)
            saveResult.addSource(saveSource) { result ->
                if (result.status == DataResult.SUCCESS) {
                    glucoseData.dataSyncStatus = true
                    repository.updateGlucoseDataAfterSave(glucoseData)
                    savedGlucose.postValue(addGlucoseModel)
                    val selectedInsulin =
                        (insulinList.value?.data as List<InsulinDetails>?)?.firstOrNull { it.id == addGlucoseModel.insulinId }
                    trackInsulinIntake(selectedInsulin?.name, addGlucoseModel.mealType, true)
                }
                // Status 102 is not published
                if (result.status != DataResult.LOADING) {
                    val selectedDateCalendar = selectedDate
                    val isoString = selectedDateCalendar?.toIsoDateString()
                    if (isoString != null) {
                        val calendar = isoString.toCalendarUtc()
                        calendar?.time?.let { date ->
                            if (date.isTodayOrLater()) {
                                val intentWidget =
                                    Intent("com.solreren.mywidget.UPDATE_ACTION").apply {
                                        putExtra("UPDATE_KEY", "GLUCOSE")
                                    }
                                AppContextProvider.getInstance().appContext?.sendBroadcast(
                                    intentWidget
                                )
                            }
                        }
                    }
                    saveResult.postValue(result)
                    viewModelScope.launch { uiEvents.emit(UiEvent.Success(result)) }
                }
            }
            // The offline success event is emitted right after the request starts, separately from
            // any result the source may deliver later.
            if (!NetworkStatusUtils.isNetworkConnected(
                    AppContextProvider.getInstance().appContext
                )
            ) {
                val err = DataResult<Any>()
                err.status = DataResult.SUCCESS
                viewModelScope.launch { uiEvents.emit(UiEvent.Success(err)) }
            }
        }
    }

    /**
     * Pushes the selected date to every display field. With no date, dateText becomes null, which
     * makes the next validation post a date error, and timeText becomes empty.
     */
    fun updateDateDisplay() {
        selectedCalendarLive.postValue(selectedDate)
        dateText.postValue(
            selectedDate?.time?.toDisplayDateString()
        )

        timeText.postValue(
            selectedDate?.time?.toTimeString() ?: ""
        )
    }

    /**
     * Clears the entry fields and the insulin choice, switches the stored insulin flag off, and
     * shows meal types with none selected. mealType, dateText, timeText and the error texts keep
     * their values.
     */
    fun reset() {
        tag.postValue("")
        note.postValue("")
        dose.postValue(null)
        selectedInsulin.postValue(null)
        AccountSession.setInsulin(false)
        selectedMealId.postValue(null)
        mealLabel.postValue(null)
        glucose.postValue("")
        loadMealTypes()
        isPremium.postValue(false)
    }


}
