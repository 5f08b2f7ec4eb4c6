/*
 * Holds the state of a vitals-entry form. Each reading is kept as text in LiveData and becomes a
 * typed Vital only when it passes its VitalMeasurements check. Those records are either turned
 * into a formatted summary list or sent to VitalRepository as one Vitals batch. The reading time
 * lives in selectedDate, with year, month and dayOfMonth copied from it whenever it is replaced.
 * Repository calls are attached to CustomLiveData through addSource, so observers read their
 * outcomes from saveResult, patientDetailResult and vitalSummaryResult.
 */
package com.solreren.healthvault.vitals.input

import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.base.model.Resources
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.util.formatApiDate
import com.solreren.base.util.formatDate
import com.solreren.base.util.formatTime
import com.solreren.base.util.log
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.healthvault.vitals.util.VitalFormatter
import com.solreren.healthvault.vitals.util.VitalMeasurements
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.VitalRepository
import com.solreren.repository.patient.model.Vital
import com.solreren.repository.patient.model.Vitals
import com.solreren.repository.provider.PatientDataRepository
import java.util.Calendar

class InputVitalsViewModel : ViewModel() {
    private var vitalRepository: VitalRepository = VitalRepository()
    /**
     * Receives every result from loadVitalSummary unchanged, through onVitalSummaryResult.
     */
    val vitalSummaryResult = CustomLiveData<DataResult<*>>()

    /**
     * Nullable, but loadPatientDetail asserts it non-null before calling it.
     */
    private var patientDataRepository : PatientDataRepository? = PatientDataRepository()
    val patientDetailResult = CustomLiveData<DataResult<*>?>()

    val patientData = MutableLiveData<Patient?>()
    val saveResult = CustomLiveData<DataResult<*>>()
    val dateText = MutableLiveData<String>()
    val timeText = MutableLiveData<String>()

    val systolicValue = MutableLiveData<String?>()
    val diastolicValue = MutableLiveData<String?>()
    val heartRateValue = MutableLiveData<String?>()
    val temperatureValue = MutableLiveData<String?>()
    val respiratoryRateValue = MutableLiveData<String?>()

    val oxygenSaturationValue = MutableLiveData<String?>()

    val isSaveEnabled = MutableLiveData<Boolean>(false)
    val isSubmitEnabled = MutableLiveData<Boolean>(false)

    /**
     * Carries integer codes: 1, 2, 3 and 6 from the trigger methods, 7 when attemptToSave rejects
     * a reading time later than now, and null from clearSelection.
     */
    private val statusEventData = MutableLiveData<Int?>()
    val statusEvent: LiveData<Int?>
        get() = statusEventData

    val vitalsSummary = MutableLiveData<List<VitalsSummaryModel>?>()

    val calendarLiveData = MutableLiveData<Calendar>(Calendar.getInstance())

    /**
     * Set by onSaveVitalsResult to whether the latest save result has LOADING status.
     */
    val isConflict = MutableLiveData<Boolean>()

    val fromHome = MutableLiveData<Boolean>(false)
    val summaryStatus = MutableLiveData<Int?>()
    val summaryMessage = MutableLiveData<String?>()
    val systolicError = MutableLiveData<Resources?>()
    val diastolicError = MutableLiveData<Resources?>()
    val heartRateError = MutableLiveData<Resources?>()
    val temperatureError = MutableLiveData<Resources?>()
    val respiratoryRateError = MutableLiveData<Resources?>()
    val oxygenSaturationError = MutableLiveData<Resources?>()

    val isEditing = MutableLiveData<Boolean>(false)

    /**
     * Decides in getTemperatureValue whether the temperature text is read as Celsius or
     * Fahrenheit; clearFormState sets it back to false.
     */
    var isCelsius: Boolean = false
    val selectedIndex = MutableLiveData<Int?>()
    /**
     * Only this class can replace the instance; attemptToSave reads it for both the future-time
     * check and the sent timestamp.
     */
    var selectedDate: Calendar
        private set
    /**
     * year, month and dayOfMonth are copied each time selectedDate is replaced; month uses
     * Calendar's zero-based numbering, so January is 0.
     */
    var year: Int
    var month: Int
    var dayOfMonth: Int
    /**
     * Holds the elapsedRealtime of the last save attempt that passed the throttle.
     */
    private var lastAttemptTime: Long = 0


    init {
        val calendar = Calendar.getInstance()
        selectedDate = calendar
        year = calendar.get(Calendar.YEAR)
        month = selectedDate.get(Calendar.MONTH)
        dayOfMonth = selectedDate.get(Calendar.DAY_OF_MONTH)
        // The fields above must be assigned first because Kotlin requires them initialised;
        // clearFormState then posts the cleared values to observers.
        clearFormState()
    }

    /**
     * Forwards every result, failures included, but copies data into patientData only on SUCCESS;
     * the cast expects that data to be a Patient or null.
     */
    private fun onPatientDetailResult(
        model: InputVitalsViewModel,
        result: DataResult<*>?
    ) {
        model.patientDetailResult.postValue(result)

        if (result?.status == DataResult.SUCCESS) {
            model.patientData.postValue(result.data as Patient?)
        }
    }

    private fun onVitalSummaryResult(
        model: InputVitalsViewModel,
        result: DataResult<*>
    ) {
        model.vitalSummaryResult.postValue(result)
    }


    private fun postStatusTwo() {
        this.statusEventData.postValue(2)
    }

    private fun postStatusThree() {
        this.statusEventData.postValue(3)
    }

    private fun postStatusSix() {
        this.statusEventData.postValue(6)
    }

    private fun postStatusOne() {
        this.statusEventData.postValue(1)
    }


    /**
     * If the text is empty or fails its check, this returns null and the reading is left out of
     * saves and summaries; the getters below follow the same pattern.
     */
    private fun getHeartRateVital(): Vital? {
        log("getHeartRateVital")
        return if (
            !TextUtils.isEmpty(heartRateValue.value) &&
            VitalMeasurements.isValidHeartRate(heartRateValue.value)
        ) {
            Vital(
                "HEART_RATE",
                heartRateValue.value!!.toDouble(),
                "bpm"
            )
        } else {
            null
        }
    }

    private fun getOxygenSaturationVital(): Vital? {
        log("getOxygenSaturationVital")
        return if (
            !TextUtils.isEmpty(oxygenSaturationValue.value) &&
            VitalMeasurements.isValidOxygenSaturation(oxygenSaturationValue.value)
        ) {
            Vital(
                "OXYGEN_SATURATION",
                oxygenSaturationValue.value!!.toDouble(),
                "percentage"
            )
        } else {
            null
        }
    }

    /**
     * Validated with isValidMinuteValue and stored with unit "mt".
     */
    private fun getRespiratoryRateValue(): Vital? {
        log("getRespiratoryRateValue")
        return if (
            !TextUtils.isEmpty(respiratoryRateValue.value) &&
            VitalMeasurements.isValidMinuteValue(respiratoryRateValue.value)
        ) {
            Vital(
                "RESPIRATORY_RATE",
                respiratoryRateValue.value!!.toDouble(),
                "mt"
            )
        } else {
            null
        }
    }

    private fun getSystolicVital(): Vital? {
        log("getSystolicVital")
        return if (
            !TextUtils.isEmpty(systolicValue.value) &&
            VitalMeasurements.isValidSystolic(systolicValue.value)
        ) {
            // The text is parsed as an Int and then widened, so "120" becomes 120.0.
            Vital(
                "SYSTOLIC",
                systolicValue.value!!.toInt().toDouble(),
                "mmHg"
            )
        } else {
            null
        }
    }

    /**
     * Celsius text is validated as entered. Fahrenheit text is converted to Celsius only for the
     * check, and the stored value stays the entered number with unit "fahrenheit"; for example,
     * "98.6" is checked as its converted value but sent as 98.6.
     */
    private fun getTemperatureValue(): Vital? {
        log("getTemperatureValue")
        if (!TextUtils.isEmpty(temperatureValue.value)) {
            if (isCelsius) {
                if (VitalMeasurements.isValidTemperature(temperatureValue.value)) {
                    try {
                        return Vital(
                            "TEMPERATURE",
                            temperatureValue.value!!.toDouble(),
                            "celcius"
                        )
                    } catch (ignored: NumberFormatException) {
                        return null
                    }
                }
            } else if (VitalMeasurements.isValidTemperature(
                    VitalMeasurements.fahrenheitToCelsius(temperatureValue.value?.toDoubleOrNull() ?: Double.NaN).toString()
                )
            ) {
                try {
                    return Vital(
                        "TEMPERATURE",
                        java.lang.Double.parseDouble(temperatureValue.value!!),
                        "fahrenheit"
                    )
                } catch (ignored: NumberFormatException) {
                    return null
                }
            }
        }
        return null
    }

    private fun getDiastolicValueVital(): Vital? {
        log("getDiastolicValueVital")
        return if (
            !TextUtils.isEmpty(diastolicValue.value) &&
            VitalMeasurements.isValidDiastolic(diastolicValue.value)
        ) {
            Vital(
                "DIASTOLIC",
                java.lang.Double.parseDouble(diastolicValue.value!!),
                "mmHg"
            )
        } else {
            null
        }
    }

    /**
     * Builds the list in a fixed order: blood pressure pair, heart rate, temperature, oxygen
     * saturation, then respiratory rate. The list is empty when nothing is valid.
     */
    private fun getEnteredVitals(): List<Vital> {
        log("getEnteredVitals")
        val vitals = ArrayList<Vital>()
        val systolicVital = getSystolicVital()
        val diastolicVital = getDiastolicValueVital()

        // Blood pressure is only recorded when both readings are valid
        if (systolicVital != null && diastolicVital != null) {
            vitals.add(systolicVital)
            vitals.add(diastolicVital)
        }

        val heartVital = getHeartRateVital()
        if (heartVital != null) {
            vitals.add(heartVital)
        }

        val temperatureVital = getTemperatureValue()
        if (temperatureVital != null) {
            vitals.add(temperatureVital)
        }

        val oxygenVital = getOxygenSaturationVital()
        if (oxygenVital != null) {
            vitals.add(oxygenVital)
        }

        val respiratoryVital = getRespiratoryRateValue()
        if (respiratoryVital != null) {
            vitals.add(respiratoryVital)
        }

        return vitals
    }


    /**
     * These public wrappers only post their fixed code to statusEvent.
     */
    fun triggerStatusTwo() {
        postStatusTwo()
    }

    fun triggerStatusThree() {
        postStatusThree()
    }

    fun triggerStatusSix() {
        postStatusSix()
    }

    fun triggerStatusOne() {
        postStatusOne()
    }

    /**
     * Runs in order: throttle, future-time rejection, then building and sending the batch.
     */
    fun attemptToSave(currentUserId: Long?) {
        log("attemptToSave")

        // Throttle rapid taps on the save button
        if (SystemClock.elapsedRealtime() - lastAttemptTime < 1_000L) {
            return
        }
        // The timestamp is recorded before the date check, so an attempt rejected for a future
        // time still starts a new one-second window.
        lastAttemptTime = SystemClock.elapsedRealtime()

        val readingDate = selectedDate.time
        val readingDateTime = readingDate.time
        val currentDateTime = System.currentTimeMillis()
        if (readingDateTime > currentDateTime) {
            this.statusEventData.postValue(7)
            return
        }

        val recordedAt = formatApiDate(selectedDate.time)
        val enteredVitals = getEnteredVitals()
        // With no valid readings, no request is made and no status is posted.
        if (enteredVitals.isNotEmpty()) {
            val vitals = Vitals(currentUserId, null, recordedAt, enteredVitals.toMutableList())
            saveVitals(vitals)
        }
    }

    /**
     * Each call attaches a further repository source to saveResult, whose results are routed
     * through onSaveVitalsResult.
     */
    private fun saveVitals(vitals: Vitals) {
        log("saveVitalRecordsViaAPI")
        this.saveResult.addSource(
            this.vitalRepository.saveVital(vitals)
        ) { result -> onSaveVitalsResult(this, vitals, result) }
    }

    /**
     * Assigns through value rather than postValue, so it must run on the main thread. Analytics
     * are tracked before the result is published.
     */
    private fun onSaveVitalsResult(
        model: InputVitalsViewModel,
        vitals: Vitals,
        result: DataResult<*>
    ) {
        if (result.status == DataResult.SUCCESS) {
            model.trackAddedVitals(vitals.vitals)
        }
        model.isConflict.value = result.status == DataResult.LOADING
        model.saveResult.value = result
    }

    /**
     * Joins the lookup keys of the saved vitals with ArrayUtils.listToString into the "vitals"
     * parameter of an "add_vital" event.
     */
    private fun trackAddedVitals(vitals: List<Vital>) {
        val vitalAnalyticsParams = HashMap<String, Any>()
        val vitalTypes = ArrayList<String?>(vitals.size)
        for (vital in vitals) {
            vitalTypes.add(vital.lookupKey)
        }
        vitalAnalyticsParams.put("vitals", ArrayUtils.listToString(vitalTypes))
        AnalyticUtil().trackEvent("add_vital", vitalAnalyticsParams)
    }

    /**
     * Uses the same getters as saving, so the summary lists exactly the readings a save would
     * send. The order here puts respiratory rate before oxygen saturation, and each entry is
     * flagged whenever its status string is anything other than "NORMAL".
     */
    fun updateVitalsSummary() {
        val summaries = ArrayList<VitalsSummaryModel>()

        // Blood Pressure: systolic + diastolic as a pair
        val systolicVital = getSystolicVital()
        val diastolicVital = getDiastolicValueVital()
        if (systolicVital != null && diastolicVital != null) {
            val fmt = VitalFormatter
            // The formatter calls here take diastolic first and systolic second.
            val bpStatus = fmt.bloodPressureStatus(diastolicVital.value, systolicVital.value)
            // The combined entry is keyed by the systolic key, while its unit is looked up from
            // the diastolic key.
            val lookupKey = systolicVital.lookupKey

            val isFlagged = bpStatus != "NORMAL"

            summaries.add(
                VitalsSummaryModel(
                    lookupKey,
                    fmt.formatBloodPressureWithUnit(diastolicVital.value, systolicVital.value)!!,
                    fmt.formatBloodPressure(diastolicVital.value, systolicVital.value),
                    fmt.unitFor(diastolicVital.lookupKey),
                    null,
                    bpStatus,
                    isFlagged,
                    null,
                    null,
                )
            )
        }

        // Heart Rate
        getHeartRateVital()?.let { v ->
            val fmt = VitalFormatter
            val status = fmt.rangeStatus(v.value, "HEART_RATE")
            summaries.add(
                VitalsSummaryModel(
                    v.lookupKey,
                    fmt.formatHeartRate(v.value),
                    fmt.formatHeartRateValue(v.value),
                    fmt.unitFor(v.lookupKey),
                    null, status, status != "NORMAL", null, null,
                )
            )
        }

        // Temperature
        getTemperatureValue()?.let { v ->
            val fmt = VitalFormatter
            // The unit type is passed along because the value may be either Fahrenheit or Celsius.
            val status = fmt.temperatureStatus(v.value, v.unitType)
            summaries.add(
                VitalsSummaryModel(
                    v.lookupKey,
                    fmt.formatTemperature(v.value, v.unitType),
                    fmt.formatTemperatureValue(v.value),
                    fmt.unitFor(v.lookupKey, v.unitType),
                    null, status, status != "NORMAL", null, null,
                )
            )
        }

        // Respiratory Rate
        getRespiratoryRateValue()?.let { v ->
            val fmt = VitalFormatter
            val status = fmt.rangeStatus(v.value, "RESPIRATORY_RATE")
            summaries.add(
                VitalsSummaryModel(
                    v.lookupKey,
                    fmt.formatRespiratory(v.value),
                    fmt.formatRespiratoryValue(v.value),
                    fmt.unitFor(v.lookupKey),
                    null, status, status != "NORMAL", null, null,
                )
            )
        }

        // Oxygen Saturation
        getOxygenSaturationVital()?.let { v ->
            val fmt = VitalFormatter
            val status = fmt.rangeStatus(v.value, "OXYGEN_SATURATION")
            summaries.add(
                VitalsSummaryModel(
                    v.lookupKey,
                    fmt.formatOxygen(v.value),
                    fmt.formatOxygenValue(v.value),
                    fmt.unitFor(v.lookupKey),
                    null, status, status != "NORMAL", null, null,
                )
            )
        }

        // Posts an empty list when nothing is valid, which differs from the null posted by
        // clearFormState.
        vitalsSummary.postValue(summaries.toMutableList())
    }


    fun refreshDateDisplay() {
        // The same Calendar instance is posted, so observers share the object rather than
        // receiving a snapshot.
        calendarLiveData.postValue(selectedDate)
        dateText.postValue(formatDate(selectedDate.time))
        timeText.postValue(formatTime(selectedDate.time))
    }

    /**
     * Performs the date reset from clearFormState without clearing any entered readings.
     */
    fun resetToToday() {
        val calendar = Calendar.getInstance()
        selectedDate = calendar
        year = calendar.get(Calendar.YEAR)
        month = selectedDate.get(Calendar.MONTH)
        dayOfMonth = selectedDate.get(Calendar.DAY_OF_MONTH)
        refreshDateDisplay()
    }

    fun loadPatientDetail(userID: Long) {
        // Skips non-positive IDs and does nothing when the current session belongs to a patient.
        if (userID <= 0 || AccountSession.isPatient()) return
        patientDetailResult.addSource(
            patientDataRepository?.getPatientDetail(userID)!!
        ) { onPatientDetailResult(this, it) }
    }

    fun loadVitalSummary(unit: Long, patientID: Long) {
        vitalSummaryResult.addSource(
            vitalRepository.getVitalSummary(unit, patientID)
        ) { onVitalSummaryResult(this, it) }
    }

    fun clearSelection() {
        // -1 marks that nothing is selected; status is posted as null so observers stop seeing the
        // previous code.
        selectedIndex.postValue(-1)
        statusEventData.postValue(null)
    }

    /**
     * All the LiveData resets use postValue, which applies them later on the main thread. A getter
     * reading value right after this call can still see the old entries.
     */
    fun clearFormState() {
        val calendar = Calendar.getInstance()
        selectedDate = calendar
        year = calendar.get(Calendar.YEAR)
        month = selectedDate.get(Calendar.MONTH)
        dayOfMonth = selectedDate.get(Calendar.DAY_OF_MONTH)
        refreshDateDisplay()

        selectedIndex.postValue(-1)
        isSaveEnabled.postValue(false)
        systolicError.postValue(null)
        diastolicError.postValue(null)
        heartRateError.postValue(null)
        temperatureError.postValue(null)
        respiratoryRateError.postValue(null)
        oxygenSaturationError.postValue(null)
        systolicValue.postValue(null)
        diastolicValue.postValue(null)
        heartRateValue.postValue(null)
        temperatureValue.postValue(null)
        respiratoryRateValue.postValue(null)
        oxygenSaturationValue.postValue(null)
        vitalsSummary.postValue(null)
        saveResult.postValue(null)
        // Unlike the posted fields above, this flag changes immediately.
        isCelsius = false
    }

}
