/*
 * Holds the state of an insulin and RBS prescription screen for one patient. On creation it
 * subscribes to the repository's frame rows, insulin medicine list and current prescription, and
 * merges newly loaded frame rows with the rows already shown, so edits survive a reload. The load
 * functions subscribe again with handlers that copy prescription values and the insulin list into
 * the existing rows, then send one-shot UI events through shared flows. updateSchedule records
 * each row edit into the prescription model and recomputes saveEnabled. buildDisplayModel pairs
 * the edited schedule with the last loaded one for each meal slot.
 */
package com.solreren.insulin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.provider.Patient
import com.solreren.base.ui.event.UiEvent
import com.solreren.insulin.R
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.InsulinRbsRepository
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionData
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionDisplayModel
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel
import com.solreren.repository.patient.model.insulin.InsulinRbsDailyModel
import com.solreren.repository.patient.model.insulin.InsulinRbsModel
import com.solreren.repository.patient.model.insulin.InsulinSchedule
import com.solreren.repository.patient.model.insulin.InsulinType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * A patientId of exactly 0 skips the medicine and prescription requests, while a null id still
 * lets them run.
 */
class InsulinRbsPatientPrescriptionViewModel(
    private val patientId: Long?,
    private val patient: Patient?
) : ViewModel() {

    private val repository = InsulinRbsRepository()

    //observers
    val insulinRbsList = MutableLiveData<List<InsulinRbsModel>>()
    /**
     * Each of these three holders receives every repository result its handler gets, including
     * loading and failure results, not only successful data.
     */
    val insulinMedicineData = CustomLiveData<DataResult<*>>()
    val prescriptionData = CustomLiveData<DataResult<*>>()
    val frameData = CustomLiveData<DataResult<*>>()
    /**
     * Starts false in init and is changed only by updateSchedule.
     */
    val saveEnabled = MutableLiveData<Boolean>()


    val displayModel = MutableLiveData<InsulinPrescriptionDisplayModel>()


    /**
     * Collects the user's schedule edits; it is created in init with an empty mutable schedule
     * list, so updateSchedule's set and add calls have a list to work on.
     */
    var prescription: InsulinPrescriptionModel? = null
        private set

    init {
        if (prescription == null)
            // The property has just been declared null, so a new model with the patient id and an
            // empty schedule is always created here.
            prescription = InsulinPrescriptionModel(patientId, false, arrayListOf())
        observeFrameData()
        observeInsulinMedicine()
        observePrescription()
        saveEnabled.value = false
    }

    /**
     * Prescription list observer
     */
    private fun observePrescription() {
        // This handler only forwards results, unlike the one in loadPatientCurrentPrescription,
        // which also updates rows and sends events.
        if (patientId == null || patientId != 0L) {
            prescriptionData.addSource(
                repository.getPatientCurrentPrescription(patientId)
            ) { dataResult -> postPrescription(dataResult) }
        }
    }

    private fun postPrescription(dataResult: DataResult<*>) {
        prescriptionData.postValue(dataResult)
    }

    /**
     * Created with no replay and no buffer, so emit waits for active collectors, and an event sent
     * while nothing collects is dropped.
     */
    private val insulinNameEvents = MutableSharedFlow<UiEvent>()
    val insulinNameFlow = insulinNameEvents.asSharedFlow()

    private val prescriptionEvents = MutableSharedFlow<UiEvent>()
    val prescriptionFlow = prescriptionEvents.asSharedFlow()

    /**
     * Prescription list api call
     */
    fun loadPatientCurrentPrescription() {
        if (patientId == null || patientId != 0L) {
            prescriptionData.addSource(
                repository.getPatientCurrentPrescription(patientId)
            ) { dataResult -> handlePrescriptionResult(dataResult) }
        }
    }

    private fun handlePrescriptionResult(dataResult: DataResult<*>) {
        when (dataResult.status) {
            DataResult.SUCCESS -> {
                viewModelScope.launch {
                    // Each shown row takes dose, insulin and status from the schedule entry with
                    // the same lookupKey, and a null status becomes 0; rows with no match keep
                    // their values. The rows are changed in place, and insulinRbsList is not
                    // posted again.
                    insulinRbsList.value?.forEach {
                        (dataResult.data as InsulinPrescriptionModel?)?.let { data ->
                            data.schedule?.find { schedule -> schedule?.lookupKey == it?.lookupKey }
                                ?.let { item ->
                                    it?.dose = item.dose
                                    it?.insulin = item.insulin
                                    it?.status = item.status ?: 0
                                }
                        }
                    }
                    prescriptionEvents.emit(UiEvent.Success(dataResult))
                }
            }

            DataResult.FAILURE -> {
                // An I/O failure gets the http_status_error text. Other failures use the server's
                // message, or the default message when that message is null or empty.
                if (dataResult.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    viewModelScope.launch {
                        prescriptionEvents.emit(UiEvent.Error(AppContextProvider.getInstance().appContext?.getString(R.string.http_status_error)))
                    }
                } else {
                    val errorMsg = dataResult.errorMessage?.message
                    if (!errorMsg.isNullOrEmpty()) {
                        viewModelScope.launch {
                            prescriptionEvents.emit(UiEvent.Error(dataResult.errorMessage?.message!!))
                        }
                    } else {
                        viewModelScope.launch {
                            prescriptionEvents.emit(
                                UiEvent.Error(
                                    AppContextProvider.getInstance().appContext?.getString(R.string.default_error_message)
                                )
                            )
                        }
                    }
                }
            }

            DataResult.LOADING -> {
                viewModelScope.launch {
                    prescriptionEvents.emit(UiEvent.Loading(dataResult))
                }
            }

        }
        // Runs after the switch, so prescriptionData gets every result whatever its status; the
        // event coroutines launched above may run before or after this post.
        prescriptionData.postValue(dataResult)
    }


    /**
     * Patient Insulin RBS Frame List Api Services Listener
     */
    private fun observeFrameData() {
        frameData.addSource(
            repository.getInsulinRbsFrameData()
        ) { dataResult -> handleFrameData(dataResult) }
    }

    private fun handleFrameData(dataResult: DataResult<*>) {
        frameData.postValue(dataResult)
        // Only the first daily model in the result is used, and an empty list gives no rows.
        val rbsList = ((dataResult.data as List<*>?)?.firstOrNull() as InsulinRbsDailyModel?)?.insulinRbsList

        val oldData = insulinRbsList.value
        mergeInsulinRbsList(oldData, rbsList)
    }


    fun loadFrameData() {
        frameData.addSource(
            repository.getInsulinRbsFrameData()
        ) { dataResult -> handleFrameDataUpdate(dataResult) }
    }

    private fun handleFrameDataUpdate(dataResult: DataResult<*>) {
        frameData.postValue(dataResult)
        // The loading result has no rows yet; merging it would clear the edited rows first.
        val rbsList = ((dataResult.data as List<*>?)?.firstOrNull() as InsulinRbsDailyModel?)?.insulinRbsList ?: return

        val oldData = insulinRbsList.value
        mergeInsulinRbsList(oldData, rbsList)
    }

    /**
     * Builds the list in rbsList order, replacing each row with an old row that has the same
     * lookupKey so edits survive a reload; rows found only in the old list are dropped. With
     * rbsList [BREAKFAST, LUNCH] and old list [edited LUNCH, BEDTIME], the result is [BREAKFAST,
     * edited LUNCH]. If several old rows share a key, the last one wins.
     */
    private fun mergeInsulinRbsList(oldList : List<InsulinRbsModel>?, rbsList: List<InsulinRbsModel>?){
        val newList = arrayListOf<InsulinRbsModel>()
        rbsList?.let { newList.addAll(it) }
        rbsList?.forEachIndexed { index, rbsModel ->
            oldList?.forEach {
                if (rbsModel.lookupKey == it.lookupKey)
                    newList[index] = it
            }
        }
        // postValue delivers later on the main thread, so insulinRbsList.value can still hold the
        // previous list right after this call.
        insulinRbsList.postValue(newList)
    }


    /**
     * Insulin name list observer
     */
    private fun observeInsulinMedicine() {
        if (patientId == null || patientId != 0L) {
            insulinMedicineData.addSource(
                repository.getInsulinMedicineList(patientId)
            ) { dataResult -> postInsulinMedicine(dataResult) }
        }
    }

    private fun postInsulinMedicine(dataResult: DataResult<*>) {
        insulinMedicineData.postValue(dataResult)
    }


    /**
     * Insulin Medicine list api call
     */
    fun loadInsulinMedicine() {
        if (patientId == null || patientId != 0L) {
            insulinMedicineData.addSource(
                repository.getInsulinMedicineList(patientId)
            ) { dataResult -> handleInsulinNameList(dataResult) }
        }
    }

    private fun handleInsulinNameList(dataResult: DataResult<*>) {
        // Only SUCCESS and LOADING send events; results with any other status are only posted to
        // insulinMedicineData.
        when (dataResult.status) {
            DataResult.SUCCESS -> {
                viewModelScope.launch {
                    insulinRbsList.value?.forEach {
                        // Every row is given the same list object from the result.
                        it?.insulinList = dataResult.data as List<InsulinType>?
                    }
                    insulinNameEvents.emit(UiEvent.Success(dataResult))
                }
            }

            DataResult.LOADING -> {
                viewModelScope.launch {
                    insulinNameEvents.emit(UiEvent.Loading(dataResult))
                }
            }

        }
        insulinMedicineData.postValue(dataResult)
    }


    /**
     * Records one edited row as a schedule entry and sets saveEnabled; it uses setValue, so it
     * must be called on the main thread.
     */
    fun updateSchedule(insulinRbsModel: InsulinRbsModel) {
        //check has same schedule for existing insulinRbsModel
        val sameScheduleIndex =
            prescription?.schedule?.indexOfFirst { it.lookupKey == insulinRbsModel.lookupKey }
        val newSchedule = InsulinSchedule(
            insulinRbsModel.dose,
            insulinRbsModel.status,
            insulinRbsModel.insulin,
            insulinRbsModel.lookupKey
        )

        // An entry whose lookupKey is already present is replaced, and a new key is appended, so
        // calls made through this method keep one entry per key.
        if (sameScheduleIndex != null && sameScheduleIndex >= 0) {
            prescription?.schedule?.set(sameScheduleIndex, newSchedule)
        } else {
            prescription?.schedule?.add(newSchedule)
        }

        //save is enabled for an inactive schedule or an active one with dose and insulin set
        saveEnabled.value = newSchedule.status != 1 ||
                (newSchedule.dose != 0.0 && newSchedule.dose != null && newSchedule.insulin != null)

        //check schedule to update save enable
        val data =
            prescription?.schedule?.firstOrNull { schedule -> schedule.status == 1 } //first enabled

        // The checks below can only switch saveEnabled off. Any active entry with a null dose or
        // insulin, or no active entry at all, disables save even when the edited row itself is
        // complete, and this check does not test for a zero dose. Example: BREAKFAST active with
        // dose 4.0 and insulin set, then LUNCH set inactive, leaves save on; if an inactive LUNCH
        // is the only entry, data is null and save is off.
        val scheduledDoseCompletedError =
            prescription?.schedule?.firstOrNull { schedule -> schedule.status == 1 && (schedule.dose == null || schedule.insulin == null) } //null dose or insulin with status 1

        if (scheduledDoseCompletedError != null) {
            saveEnabled.value = false
        }

        if (data == null) {
            saveEnabled.value = false
        }
    }

    /**
     * Compares the edited schedule with the schedule inside prescriptionData's latest posted
     * result, which may be from any earlier load.
     */
    fun buildDisplayModel() {
        val currentSchedule = prescription?.schedule
        val prescriptions = (prescriptionData.value?.data as InsulinPrescriptionModel?)?.schedule

        val displayModel = InsulinPrescriptionDisplayModel()
        val orderList =
            listOf("BREAKFAST", "LUNCH", "DINNER", "BEDTIME")

        // Slots are added in this fixed order. A key is included when it is active in either the
        // edited or the loaded schedule, and either side may be missing. If no key matches, this
        // method never assigns displayModel.prescriptions.
        orderList.forEach { key ->

            val currentSlot = currentSchedule?.firstOrNull { insulinSchedule ->
                insulinSchedule.lookupKey == key && insulinSchedule.status == 1
            }

            val lastSlot = prescriptions?.firstOrNull { insulinSchedule ->
                insulinSchedule.lookupKey == key && insulinSchedule.status == 1
            }

            if (currentSlot !== null || lastSlot !== null) {
                val data = InsulinPrescriptionData().apply {
                    lookUpKey = key
                    if (currentSlot != null)
                        prescriptionsCurrent = currentSlot

                    if (lastSlot != null)
                        prescriptionsLast = lastSlot

                }
                if (displayModel.prescriptions == null || displayModel.prescriptions?.isEmpty() == true) displayModel.prescriptions =
                    arrayListOf()
                if (data.prescriptionsCurrent !== null || data.prescriptionsLast !== null) {
                    displayModel.prescriptions!!.add(data)
                }

            }

        }
        // The qualified name points to the LiveData property, which the local displayModel
        // shadows.
        this@InsulinRbsPatientPrescriptionViewModel.displayModel.postValue(displayModel)
    }
}
