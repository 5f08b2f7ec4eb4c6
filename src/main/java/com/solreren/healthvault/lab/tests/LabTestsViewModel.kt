/*
 * Backs the lab-test entry and history screens: it keeps the form, the selected category and the
 * grouped entries in LiveData, and feeds repository results into observable fields. A typical
 * entry flow is selectLabTest, then validateForm or submitOtherForm to set canAddEntry, then
 * submitLabTestsAction to merge the selection into labTestGroups, then saveLabTests. saveLabTests
 * turns those groups and selectedDate into a LabTestPostModel and sends it, with the outcome
 * arriving in saveReportResult. The load methods pass repository results into masterDataResult,
 * summaryResult, labTestDetailResult and patientDetailResult, while isLoading tracks the loading
 * status. Screens receive integer codes on actionEvent and clear them through clearEventState.
 */
package com.solreren.healthvault.lab.tests

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.base.model.LabTestModel
import com.solreren.base.model.LabTests
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.util.formatApiDate
import com.solreren.base.util.formatDisplayDate
import com.solreren.base.util.formatDisplayTime
import com.solreren.base.util.logMessage
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.data.LabTestFromUiModel
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.LabTestsRepository
import com.solreren.repository.patient.model.LabSubTests
import com.solreren.repository.patient.model.LabTestInsightResponseModel
import com.solreren.repository.patient.model.LabTestPostModel
import com.solreren.repository.patient.model.LabTestsSummaryModel
import com.solreren.repository.patient.model.Warnings
import com.solreren.repository.provider.model.LabTest
import com.solreren.repository.provider.PatientDataRepository
import java.util.Calendar
import java.util.Locale

class LabTestsViewModel : ViewModel() {
    private val hasUnsavedChanges = MutableLiveData<Boolean>()
    private val hasFilledField = MutableLiveData<Boolean>()
    /**
     * Recomputed by buildPostModel on every save and sent as the report's abnormal flag.
     */
    private val abnormal = MutableLiveData(false)
    private var labTestsRepository = LabTestsRepository()
    private var patientDataRepository: PatientDataRepository? = PatientDataRepository()

    // UI state for field visibility only
    val valueVisible = MutableLiveData(false)
    val unitsVisible = MutableLiveData(false)

    val labReportState = MutableLiveData<Any?>()
    val selectedCategory = MutableLiveData<String?>()
    val selectedForms = MutableLiveData<List<BasicFormModel>?>()
    val validationMessage = MutableLiveData<Any?>()
    var formErrors = MutableLiveData<Any?>()
        private set
    val draftLabTests = MutableLiveData<Any?>()
    val isPatient = MutableLiveData<Boolean>()
    val isEditing = MutableLiveData<Boolean>()
    val formInput = MutableLiveData<BasicFormModel>()
    val otherForms = MutableLiveData<ArrayList<BasicFormModel>>()
    val labTestGroups = MutableLiveData<ArrayList<LabTestFromUiModel>>()
    val actionEvent = MutableLiveData<Int?>()
    val loadingState = MutableLiveData<Int?>()
    val errorEvent = MutableLiveData<String?>()

    val formattedDate = MutableLiveData<String?>()
    val formattedTime = MutableLiveData<String?>()
    val isFormComplete = MutableLiveData<Boolean>()
    val canAddEntry = MutableLiveData<Boolean>()
    /**
     * Starts as the moment of construction; setSelectedDate and updateDateDisplay replace it, and
     * buildPostModel formats it as the report date.
     */
    val selectedDate = MutableLiveData<Calendar?>(Calendar.getInstance())
    val noLabTestsLeft = MutableLiveData(false)
    /**
     * Year, month and day are filled only by setSelectedDate and become null when it gets a null
     * calendar; the month is zero-based because it comes from Calendar.MONTH.
     */
    var selectedYear: Int? = 0
        private set
    var selectedMonth: Int? = 0
        private set
    var selectedDay: Int? = 0
        private set
    /**
     * Source for updateDateDisplay; setCalendarValue can change it without touching selectedDate
     * or the year, month and day fields.
     */
    var calendar: Calendar? = Calendar.getInstance()
        private set

    val normalRange = MutableLiveData(true)
    val labTestRequest = MutableLiveData<List<LabSubTests>?>()
    val dirty = MutableLiveData<Boolean>()
    val customLiveData: MutableLiveData<Any?> = CustomLiveData<Any?>()

    val patientDetailResult = CustomLiveData<DataResult<Patient>?>()

    val patientData = MutableLiveData<Patient?>()

    val masterDataResult = CustomLiveData<DataResult<List<LabTestModel?>>>()
    val savePending = MutableLiveData<Boolean>()
    val insightResult = MutableLiveData<DataResult<LabTestInsightResponseModel>>()
    val strmPatientData = MutableLiveData<DataResult<Any>?>()
    val summaryResult = CustomLiveData<DataResult<List<LabTestsSummaryModel?>>>()
    val labTestDetailResult = CustomLiveData<DataResult<LabTest?>>()
    val saveReportResult = CustomLiveData<DataResult<Warnings>>()
    val strmSymptom = MutableLiveData<Boolean>()
    val patientId = MutableLiveData<Long?>()

    val isLoading = MutableLiveData<Boolean>()
    val commentFlag = MutableLiveData<Boolean>(false)
    val unitsFlag = MutableLiveData<Boolean>(false)
    val forms = MutableLiveData<ArrayList<LabTestFromUiModel>>()
    // The lab master list from the last master load.
    val masterList = MutableLiveData<List<LabTestModel?>?>()
    val selectedReport = MutableLiveData<LabTestsSummaryModel?>()
    val labTestSummaries = MutableLiveData<List<LabTestsSummaryModel>?>()
    // The open category's form list (insights screen).
    val categoryForms = MutableLiveData<LabTestFromUiModel?>()
    val flagged = MutableLiveData<Boolean>()

    init {
        // resetForm calls setSelectedDate, which sets LiveData values directly, so the view model
        // must be created on the main thread.
        isPatient.postValue(AccountSession.isPatient)
        resetForm()
    }

    /**
     * On success the patient is published to patientData, and patientDetailResult is then
     * overwritten with an empty DataResult, so observers should take the loaded patient from
     * patientData.
     */
    private fun onPatientDetailLoaded(model: LabTestsViewModel, dataResult: DataResult<Patient>?) {
        model.patientDetailResult.postValue(dataResult)
        if (dataResult?.status == DataResult.SUCCESS) {
            model.patientData.postValue(dataResult.data)
            model.patientDetailResult.postValue(DataResult())
        }
    }

    /**
     * Runs after a submit so the next category starts empty; it does not touch labTestGroups.
     */
    private fun clearSelection() {
        selectedCategory.postValue(null)
        otherForms.postValue(ArrayList<BasicFormModel>())
        selectedForms.postValue(ArrayList<BasicFormModel>())
    }

    private fun onLabTestDetailsLoaded(
        model: LabTestsViewModel,
        dataResult: DataResult<LabTest?>
    ) {
        // isLoading is true only while the status is 102.
        model.isLoading.postValue(dataResult.status == DataResult.LOADING)
        model.labTestDetailResult.postValue(dataResult)
    }

    /**
     * A pending save makes this post code 13 and stop before building anything; otherwise the post
     * model is always built, but nothing is sent when it holds no reports.
     */
    private fun saveLabReport() {
        Log.d("tag", "LAb reports data  " + selectedForms)
        if (savePending.value == true) {
            actionEvent.postValue(13)
            return
        }

        // Building also resets abnormal and records analytics, even when the result is empty and
        // is then not sent.
        val postLabTestModel = buildPostModel()

        if (postLabTestModel.reports?.isNotEmpty() == true) {
            logMessage(this, "Post Data $postLabTestModel")
            logMessage(this, "Notify ${postLabTestModel.notify}")
            saveReportResult.addSource(
                labTestsRepository.saveLabReport(postLabTestModel)
            ) { dataResult: DataResult<Warnings> ->
                onSaveLabReportResult(
                    this,
                    dataResult
                )
            }
        }
    }

    /**
     * This handler sets values directly rather than posting them, so isLoading and
     * saveReportResult change within the same callback and it must run on the main thread.
     */
    private fun onSaveLabReportResult(
        model: LabTestsViewModel,
        dataResult: DataResult<Warnings>
    ) {
        model.isLoading.value = dataResult.status == DataResult.LOADING
        model.saveReportResult.value = dataResult
    }


    private fun onMaterDataLoaded(
        model: LabTestsViewModel,
        dataResult: DataResult<List<LabTestModel?>>
    ) {
        model.isLoading.postValue(dataResult.status == DataResult.LOADING)
        model.masterDataResult.postValue(dataResult)
    }

    /**
     * Does nothing unless validation has enabled canAddEntry and there is at least one selected or
     * OTHERS entry; after a merge it clears the selection and posts code 12.
     */
    private fun submitLabTests() {
        if (canAddEntry.value != true) return
        if (selectedForms.value.isNullOrEmpty() && otherForms.value.isNullOrEmpty()) return

        if (selectedCategory.value == "OTHERS") {
            addOtherLabTests()
        } else {
            updateGroupedLabTests()
        }

        clearSelection()
        actionEvent.postValue(12)
    }

    private fun onVitalSummaryLoaded(
        model: LabTestsViewModel,
        dataResult: DataResult<List<LabTestsSummaryModel?>>
    ) {
        model.summaryResult.postValue(dataResult)
    }

    /**
     * The key joins category and subCategory and lowercases them, for example category "Lipid"
     * with subCategory "HDL" gives "lipid_hdl"; a null part shows up as the text "null".
     */
    private fun trackAnalytics(labTestsList: LabTestFromUiModel, formsList: BasicFormModel) {
        val analyticKey = "${labTestsList.category}_${formsList.subCategory}".lowercase(Locale.ENGLISH)
        AnalyticUtil().incrementCounter(analyticKey)
    }

    /**
     * Empty values pass validateValue, so with bounds 1..10 the values "" and "5" enable
     * canAddEntry, "" and "12" disable it, and all-empty values disable it because nothing was
     * filled.
     */
    private fun validateFormEntries() {
        val formsList = selectedForms.value ?: return
        var invalidForm: BasicFormModel? = null
        for (form in formsList) {
            val error = validateValue(form.inputValue, form.fieldMin, form.fieldMax)
            if (error != null) {
                invalidForm = form
                break
            }
        }
        hasFilledField.value = false
        for (form in formsList) {
            if (!form.inputValue.isNullOrEmpty()) {
                hasFilledField.value = true
            }
        }
        canAddEntry.value = hasFilledField.value == true && invalidForm == null
    }

    /**
     * A null formInput makes all three checks false, so the form counts as incomplete.
     */
    private fun updateFormValidity() {
        val form = formInput.value
        val subCategoryValid = !form?.subCategory.isNullOrEmpty()
        val inputValueValid =
            !form?.inputValue.isNullOrEmpty() // Safely handles nullable inputValue
        val unitValid = !form?.unit.isNullOrEmpty()
        isFormComplete.value = subCategoryValid && inputValueValid && unitValid
    }

    /**
     * A value that starts with a dot gets a leading zero, so ".5" becomes "0.5"; the forms are
     * copied first and the caller's objects stay unchanged.
     */
    private fun updateGroupedLabTests() {
        val formsList = selectedForms.value ?: return
        val trimmed = mutableListOf<BasicFormModel>()
        for (item in formsList) {
            var formCopy = item
            val inputValue = formCopy.inputValue
            if (inputValue != null && inputValue.startsWith('.')) {
                formCopy = formCopy.copy(inputValue = "0" + formCopy.inputValue)
            }
            trimmed.add(formCopy)
        }
        selectedForms.value = trimmed

        // A new list is built so that observers of labTestGroups receive a new instance: a group
        // with the selected category has its formList replaced, and otherwise a new group is
        // appended.
        val groups = labTestGroups.value ?: ArrayList()
        var isExit = false
        val updatedGroups = groups.map {
            if (selectedCategory.value == it.category) {
                isExit = true
                it.copy(formList = trimmed)
            } else {
                it
            }
        }.toCollection(ArrayList())
        if (!isExit) {
            updatedGroups.add(LabTestFromUiModel(selectedCategory.value, trimmed))
        }
        labTestGroups.value = updatedGroups
    }

    /**
     * Unlike the grouped path, this changes the current list and its group objects in place and
     * never sets labTestGroups, so its observers get no new value from this call; a null list
     * makes it return early.
     */
    private fun addOtherLabTests() {
        val labTList = labTestGroups.value ?: return

        var isExit = false
        labTList.forEach { labTestsType ->
            if (selectedCategory.value == labTestsType.category) {
                labTestsType.formList = otherForms.value
                isExit = true
            }
        }

        if (!isExit) {
            labTList.add(
                LabTestFromUiModel(selectedCategory.value, otherForms.value)
            )
        }
    }

    private fun postStatusDialogEvent() {
        actionEvent.postValue(1)
    }

    /**
     * OTHERS entries are sent with their own unit and subCategory under the "OTHERS" name, while
     * other entries are sent as a subCategory and value pair; every group must have a non-null
     * formList.
     */
    private fun buildPostModel(): LabTestPostModel {
        abnormal.value = false
        val labTestList = ArrayList<LabTests>()
        val groups = labTestGroups.value
        if (groups != null) {

            // otherSamples collects every group's category, and samples collects only the
            // subCategories of OTHERS entries, for trackLabTests.
            val samples = arrayListOf<String>()
            val otherSamples = arrayListOf<String>()

            for (item in groups) {
                item.category?.let {
                    otherSamples.add(it)
                }

                if (item.category == "OTHERS") {
                    for (labTestType in item.formList!!) {
                        labTestType.subCategory?.let {
                            samples.add(it)
                        }

                        trackAnalytics(item, labTestType)

                        labTestList.add(
                            LabTests(
                                "OTHERS",
                                labTestType.inputValue,
                                labTestType.subCategory,
                                labTestType.unit
                            )
                        )
                    }
                } else {
                    for (labTestType in item.formList!!) {
                        trackAnalytics(item, labTestType)

                        labTestList.add(
                            LabTests(
                                labTestType.subCategory,
                                labTestType.inputValue
                            )
                        )

                        // A value outside the reference range marks the report as abnormal
                        if (labTestType.inputValue != null && labTestType.maxValue != null && labTestType.minValue != null) {
                            // toFloat throws NumberFormatException on a non-numeric value, so
                            // every non-OTHERS entry that has both bounds must hold a parsable
                            // number by this point. This is the only place that sets abnormal to
                            // true; it is cleared at the start of each build.
                            if (labTestType.inputValue!!.toFloat() > labTestType.maxValue!! ||
                                labTestType.inputValue!!.toFloat() < labTestType.minValue!!
                            ) {
                                // For example, bounds 4 and 10 with the value "12" give 12 > 10,
                                // so the report is flagged as abnormal.
                                abnormal.value = true
                            }
                        }
                    }
                }
            }

            val analyticUtil = AnalyticUtil()
            analyticUtil.trackLabTests(otherSamples, samples)
        }

        // A null selectedDate gives a null report date.
        val reportDate = selectedDate.value?.time?.formatApiDate()
        return LabTestPostModel(reportDate, labTestList, abnormal.value)
    }

    private fun resetAndNotify() {
        resetForm()
        actionEvent.postValue(13)
    }

    /**
     * Sets the values directly and then posts code 11, so observers of the flags see the change
     * before the event.
     */
    private fun setFieldVisibility(showValue: Boolean, showUnits: Boolean) {
        valueVisible.value = showValue
        unitsVisible.value = showUnits

        actionEvent.postValue(11)
    }

    /**
     * Removes every group whose category equals the name, for example removing "A" from [A, B]
     * leaves [B]; nothing is posted when ArrayUtils.compact returns null.
     */
    fun removeLabTestCategory(categoryName: String) {
        val groups = labTestGroups.value ?: return
        if (groups.isEmpty()) return

        // Build new filtered list safely
        val filtered = ArrayList<LabTestFromUiModel>()
        for (group in groups) {
            if (group.category != categoryName) {
                filtered.add(group)
            }
        }
        val copy = ArrayUtils.compact(filtered)
        if (copy != null) {
            labTestGroups.postValue(copy)
            actionEvent.postValue(100 + 5)
        }

        // postValue is applied later, so check the list just posted
        val updated = copy ?: labTestGroups.value
        if (updated == null || updated.isEmpty()) {
            noLabTestsLeft.postValue(true)
        }
    }

    /**
     * Removes every entry equal to the given one, not only the first match, and keeps canAddEntry
     * enabled only while OTHERS entries remain.
     */
    fun removeFormEntry(basicFormModel: BasicFormModel) {
        val currentList = otherForms.value ?: return
        val newList = ArrayList<BasicFormModel>()
        for (form in currentList) {
            if (form != basicFormModel) {
                newList.add(form)
            }
        }
        otherForms.value = ArrayUtils.compact(newList)
        canAddEntry.value = otherForms.value.isNullOrEmpty().not()
    }

    fun resetDateToToday() {
        // Reset date to today - set calendar and notify UI
        setSelectedDate(Calendar.getInstance())
    }

    fun resetCanAddEntry() {
        // Reset flag - push false to LiveData so UI can react
        canAddEntry.postValue(false)
    }

    fun clearEventState() {
        // The screens call this on every event, the cleared null included: posting null again
        // then would call them back without end.
        if (actionEvent.value != null) actionEvent.postValue(null)
    }

    /**
     * The date is reset immediately, while every other field is posted later; selectedCategory and
     * selectedForms are left as they are.
     */
    fun resetForm() {
        resetDateToToday()
        hasUnsavedChanges.postValue(false)
        savePending.postValue(false)
        formInput.postValue(BasicFormModel("", ""))
        otherForms.postValue(ArrayList<BasicFormModel>())
        labTestGroups.postValue(ArrayList<LabTestFromUiModel>())
        dirty.postValue(false)
        isFormComplete.postValue(false)
        canAddEntry.postValue(false)
        hasFilledField.postValue(false)
        noLabTestsLeft.postValue(false)
        abnormal.postValue(false)
    }

    /**
     * Each emission from the repository goes to onLabTestDetailsLoaded, which updates isLoading
     * and then labTestDetailResult.
     */
    fun loadLabTestDetails(id: Long, dataId: Long) {
        logMessage(this, "getLabTestDetails")
        labTestDetailResult.addSource(
            labTestsRepository.getLabTestDetails(id, dataId)
        ) { dataResult: DataResult<LabTest?> ->
            onLabTestDetailsLoaded(
                this,
                dataResult
            )
        }
    }

    fun saveLabTests() {
        // UI action: save lab tests
        saveLabReport()
    }

    /**
     * The results go through onMaterDataLoaded into masterDataResult and isLoading.
     */
    fun loadMaterData() {
        masterDataResult.addSource(
            labTestsRepository.getLabTestsMaterData()
        ) { dataResult: DataResult<List<LabTestModel?>> ->
            onMaterDataLoaded(
                this,
                dataResult
            )
        }
    }

    fun submitLabTestsAction() {
        // UI action: submit lab tests
        submitLabTests()
    }

    /**
     * Sets selectedDate directly, then updateDateDisplay posts it again together with the
     * formatted date and time.
     */
    fun setSelectedDate(calendar: Calendar?) {
        this.calendar = calendar
        selectedYear = calendar?.get(Calendar.YEAR)
        selectedMonth = this.calendar?.get(Calendar.MONTH)
        selectedDay = this.calendar?.get(Calendar.DAY_OF_MONTH)
        selectedDate.value = calendar
        updateDateDisplay()
    }

    /**
     * Uses the current patientId value, which may be null.
     */
    fun loadVitalSummary() {
        logMessage(this, "populateVitalList")
        summaryResult.addSource(
            labTestsRepository.getLabTestSummaryData(patientId.value)
        ) { dataResult: DataResult<List<LabTestsSummaryModel?>> ->
            onVitalSummaryLoaded(
                this,
                dataResult
            )
        }
    }

    /**
     * Only replaces the calendar; the screens see the change after updateDateDisplay.
     */
    fun setCalendarValue(calendar: Calendar?) {
        this.calendar = calendar // Set calendar value
    }

    fun validateForm() {
        // UI action: validate form inputs
        validateFormEntries()
    }

    fun checkFormComplete() {
        // UI action: check if form is complete
        updateFormValidity()
    }

    /**
     * For OTHERS the formList is cast, so it must be a non-null ArrayList of BasicFormModel; other
     * categories load into selectedForms.
     */
    fun selectLabTest(formsModel: LabTestFromUiModel) {
        // UI action: select lab test
        isEditing.value = true
        selectedCategory.value = formsModel.category
        if (formsModel.category == "OTHERS") {
            otherForms.value = formsModel.formList as ArrayList<BasicFormModel>
        } else {
            selectedForms.value = formsModel.formList
        }
    }

    /**
     * Only a null inputValue is rejected, so an empty string is still appended; the input form is
     * then posted back to an empty model and canAddEntry is enabled.
     */
    fun submitOtherForm() {
        // UI action: submit other form
        val currentForm = formInput.value
        if (currentForm?.inputValue != null) {
            val currentList = otherForms.value?.toMutableList()
            // If otherForms is null, updatedList is null too and compact receives null.
            val updatedList = currentList?.plus(formInput.value!!)
            otherForms.value = ArrayUtils.compact(updatedList)
            formInput.postValue(BasicFormModel("", ""))
            canAddEntry.value = true
        }
    }

    fun refreshView() {
        // UI action: refresh lab test view
        resetAndNotify()
    }

    fun showStatusDialog() {
        postStatusDialogEvent()
    }

    fun setVisibilityFlags(showValue: Boolean, showUnits: Boolean) {
        // UI action: set visibility flags
        setFieldVisibility(showValue, showUnits)
    }

    /**
     * Returns null (valid) when a bound is missing or the value is empty; otherwise the trimmed
     * value must parse and lie within the inclusive range, so with bounds 4 and 10, " 10 " passes
     * while "10.5", "abc" and "." return the error string id.
     */
    fun validateValue(value: String?, min: Float?, max: Float?): Int? {
        if (min == null || max == null || value.isNullOrEmpty()) return null
        val trimmed = value.trim()
        if (trimmed == ".") return R.string.lab_value_out_of_range
        val numberStr = trimmed
        val numericValue = numberStr.toFloatOrNull()
        return if (numericValue != null && numericValue in min..max) null else R.string.lab_value_out_of_range
    }

    fun refreshVitalSummary() {
        loadVitalSummary()
    }

    /**
     * Exposes actionEvent read-only to the screens.
     */
    val actionEventData: LiveData<Int?>
        get() = actionEvent

    /**
     * Posts all three values from calendar, so a null calendar clears both formatted strings.
     */
    fun updateDateDisplay() {
        selectedDate.postValue(calendar)
        formattedDate.postValue(calendar?.time?.formatDisplayDate())
        formattedTime.postValue(calendar?.formatDisplayTime())
    }

    fun noOp() {}

    /**
     * Loads only for a positive id outside a patient session; the repository is assumed non-null
     * here.
     */
    fun loadPatientDetail(pId: Long) {
        if (pId > 0 && !AccountSession.isPatient) {
            val patientDetail = patientDataRepository?.getPatientDetail(pId)
            patientDetailResult.addSource(patientDetail!!) { patientData: DataResult<Patient>? ->
                onPatientDetailLoaded(
                    this,
                    patientData
                )
            }
        }
    }
}
