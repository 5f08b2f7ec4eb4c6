/*
 * Holds the state for a weight tracking screen: the weight list, a dated graph, a BMI and healthy
 * weight range, and add, edit and delete of entries. init reads the session, sets a default date
 * range, and requests weights through loadWeights into weightsResult. The caller passes the result
 * to processWeightResponse, which fills weightList, height and weight values, the BMI fields, and
 * then loadGraph. After each successful save, update or delete, the class emits a UiEvent and
 * calls refreshData, which resets the filters and requests the weights again. Weight text and
 * weightValue hold ten times the weight, so later steps scale by 10 to get the weight back.
 */
package com.solreren.healthvault.weight

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.DateUtil
import com.solreren.base.util.calendarToDateString
import com.solreren.base.util.calendarToDisplayDate
import com.solreren.base.util.isDateInRange
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseDateOnly
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.toTimeString
import com.solreren.base.util.toDateOrNow
import com.solreren.healthvault.util.GraphUtil
import com.solreren.healthvault.vitals.insight.model.InsightXAxis
import com.solreren.healthvault.weight.data.WeightListRepository
import com.solreren.insulin.R
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.WeightRepository
import com.solreren.repository.patient.model.Weight
import com.solreren.repository.patient.model.WeightResponse
import com.solreren.repository.patient.model.WeightUpdateModel
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class WeightTrackingViewModel (
    val patientId: Long?,
    val patient: Patient?
) : ViewModel() {
    /**
     * X-axis labels from GraphUtil, keyed by position; init and each loadGraph call replace the
     * whole map.
     */
    var graphData: HashMap<Float, InsightXAxis> = HashMap<Float, InsightXAxis>()
        private set

    val isPatient = MutableLiveData<Boolean>()

    val validInput: MutableLiveData<Boolean> = MutableLiveData()

    // true when the response holds more weights than are listed
    val hasMoreWeights = MutableLiveData<Boolean>()

    val viewMode = MutableLiveData<Int>()

    val chartEntries = MutableLiveData<Any?>()

    private val repository = WeightRepository()

    /**
     * Holds codes posted by showLoading, showIdle and showRefreshing; clearState posts null so the
     * same code can be seen again later.
     */
    private val _actionState = MutableLiveData<Int?>()
    val actionState: LiveData<Int?>
        get() = _actionState

    val height = MutableLiveData<Double?>()
    /**
     * Holds ten times the weight as text, from the latest response entry or from
     * loadProfileWeight; confirmWeight divides it by 10 before storing it in the session.
     */
    val weightInputText = MutableLiveData<String?>()
    /**
     * Raw text the user types, in the units of unitSystem; validateWeightInput checks it and
     * saveNewWeight converts it to kilograms.
     */
    val weightInput = MutableLiveData<String?>()

    val weightValue = MutableLiveData<Double?>()
    /**
     * Confirmed height that the BMI math reads; it changes only through confirmHeight, a nonzero
     * response height or the stored session height.
     */
    private val heightValue = MutableLiveData<Double?>()
    val dateRangeLabel = MutableLiveData<String?>()
    val minHealthyWeight = MutableLiveData<Int?>()
    val maxHealthyWeight = MutableLiveData<Int?>()
    val healthyWeightRange = MutableLiveData<String?>()
    val bmiResult = MutableLiveData<Double?>()
    val selectedDate = MutableLiveData<String?>()
    /**
     * Starts at 3, the same code that selectYearRange sets.
     */
    val rangeType = MutableLiveData(3)
    /**
     * Today's date string, set by saveNewWeight; confirmWeight copies it into selectedDate.
     */
    private val pendingDate = MutableLiveData<String?>()
    val weightsResult =
        CustomLiveData<DataResult<WeightResponse>>()

    val saveResult =
        CustomLiveData<DataResult<Unit>>()

    val updateResult =
        CustomLiveData<DataResult<Unit>>()

    val deleteResult =
        CustomLiveData<DataResult<Unit>>()

    val weightList = MutableLiveData<MutableList<Weight?>?>()

    // holds weight data for graph
    val graphWeights = MutableLiveData<List<Weight>?>()
    val bmiLabel = MutableLiveData<Boolean?>()
    val bmiStatus = MutableLiveData<Boolean?>()
    val range = MutableLiveData<String?>()
    val endDate = MutableLiveData<String?>()
    /**
     * loadGraph filters the weights held here. In this class refreshData only clears it, so the
     * caller must supply it before the graph has data.
     */
    val weightResponse = MutableLiveData<WeightResponse?>()
    val heightSaveResult =
        CustomLiveData<DataResult<Unit>>()

    // filter state
    val filterFromDate = MutableLiveData<String?>()
    val filterToDate = MutableLiveData<String?>()
    private val filterWeight = MutableLiveData<Weight?>()
    /**
     * Count sent by reloadFilteredWeights; when null it sends 0.
     */
    val filterCount = MutableLiveData<Int?>()

    val unitSystem = MutableLiveData<String?>()
    val currentWeight: Weight? = null
    val titleText =
        MutableLiveData(AppContextProvider.getInstance().appContext?.getString(R.string.k2))

    val selectedWeightId = MutableLiveData<Long?>()
    val showDatePicker = MutableLiveData(false)
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    val saveEnabled = MutableLiveData(true)
    val updateEnabled = MutableLiveData(false)

    // one-time UI events
    private val _events = MutableSharedFlow<UiEvent>()
    val events: SharedFlow<UiEvent> = _events.asSharedFlow()
    /**
     * Receives the filtered graph list from each loadGraph call, along with graphWeights.
     */
    private val _graphEvents = MutableSharedFlow<UiEvent>()

    /**
     * The date the user picks for a new entry; saveNewWeight reads it directly, and updateCalendar
     * publishes it to the date texts.
     */
    val calendar: Calendar = Calendar.getInstance()
    private val calendarState = MutableLiveData(Calendar.getInstance())

    val selectedDateText = MutableLiveData<String?>()
    val dateTimeText = MutableLiveData<String?>()
    /**
     * Runs after every successful save, update, delete and confirmHeight: it drops filters and the
     * cached response, moves the range end to today, and requests weights from the first of the
     * month a year back with count 0.
     */
    private fun refreshData() {
        filterFromDate.value = null
        filterToDate.value = null
        filterWeight.value = null
        filterCount.value = null
        weightResponse.value = null

        endDate.value = DateUtil.getTodayDisplay()
        range.value = GraphUtil.formatDetailLabel(rangeType.value)
        // The third flag is true only for range type 3, the same test that loadGraph makes.
        dateRangeLabel.postValue(
            DateUtil.formatDateStringRange(
                range.value, endDate.value,
                rangeType.value == 3, true
            )
        )

        val fromDate = DateUtil.getFirstOfMonthLastYear()
        val toDate = DateUtil.getTodayDisplay()
        loadWeights(fromDate!!, toDate!!, 0)
    }

    private fun roundCeilingOneDecimal(value: Double): Double? {
        val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.CEILING
        return df.format(value).toDoubleOrNull()
    }

    /**
     * Same as roundCeilingOneDecimal but rounds half up, for example 4.736 gives 4.7.
     */
    private fun roundHalfUpOneDecimal(value: Double): Double? {
        val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(value).toDoubleOrNull()
    }

    init {
        errorMessage.postValue("")

        isPatient.postValue(AccountSession.isPatient)
        unitSystem.postValue(AccountSession.unitSystem)

        // setValue here, unlike postValue, makes endDate and range readable on the next line.
        endDate.setValue(DateUtil.getTodayDisplay())
        range.setValue(GraphUtil.formatDetailLabel(rangeType.getValue()))
        dateRangeLabel.postValue(
            DateUtil.formatDateStringRange(
                range.getValue(),
                endDate.getValue(), true, true
            )
        )

        updateCalendar()

        graphData = GraphUtil.buildXAxisValues(3)

        // This local Calendar shadows the calendar field, so selectedDate starts at the current
        // time and not at any picked date.
        val calendar = Calendar.getInstance()
        selectedDate.value = calendar.calendarToDateString()

        viewMode.postValue(2)

        // restore the stored height for patients
        if (AccountSession.isPatient) {
            // Only height gets the 160 default; heightValue stays null, so updateBmiValues
            // computes nothing and validInput stays false for a patient until a real height
            // arrives.
            if (AccountSession.height == 0.0 || AccountSession.height == null) {
                height.value = 160.0
            } else if (AccountSession.height != null) {
                height.value = roundCeilingOneDecimal(AccountSession.height!!)
                heightValue.value = roundCeilingOneDecimal(AccountSession.height!!)
            }
        }

        // Runs after the height restore so the range uses the stored height; loadProfileWeight
        // uses postValue, so its weight is not yet there for this BMI call.
        updateBmiValues()
        loadProfileWeight()

        val fromDate = DateUtil.getFirstOfMonthLastYear()
        val toDate = DateUtil.getTodayDisplay()
        loadWeights(fromDate!!, toDate!!, 0)
    }

    private fun showLoading() {
        _actionState.postValue(10)
    }

    private fun showIdle() {
        _actionState.postValue(1)
    }

    private fun showRefreshing() {
        _actionState.postValue(12)
    }

    /**
     * Squares the height and divides by 10000, then multiplies by BMI 18.5 and 24.99. For 160:
     * 2.56, 18.5 × 2.56 / 10 = 4.736 rounds to 4.7 and becomes 47; 24.99 × 2.56 / 10 = 6.397
     * rounds to 6.4 and becomes 64.
     */
    private fun updateBmiValues() {
        if (heightValue.value != null) {
            val heightM = if (heightValue.value != null) heightValue.value!! * heightValue.value!! / 10000 else null

            if (heightM != null) {
                // healthy weight spans a BMI of 18.5 to 24.99
                minHealthyWeight.value =
                    roundHalfUpOneDecimal(18.5 * heightM / 10)?.let { (it * 10).toInt() }
                maxHealthyWeight.value =
                    roundHalfUpOneDecimal(24.99 * heightM / 10)?.let { (it * 10).toInt() }

                // Imperial turns the kilogram bounds into pounds, for example 47 and 64 give
                // "103.6-141.1"; metric shows "47-64".
                if (unitSystem.value.equals(UnitSystem.IMPERIAL.code)) {
                    if (minHealthyWeight.value != null && maxHealthyWeight.value != null) {
                        healthyWeightRange.postValue(
                            "${
                                String.format(
                                    Locale.ENGLISH,
                                    "%.1f",
                                    minHealthyWeight.value!! * 2.20462
                                )
                            }-${
                                String.format(
                                    Locale.ENGLISH,
                                    "%.1f",
                                    maxHealthyWeight.value!! * 2.20462
                                )
                            }"
                        )
                    }
                } else {
                    healthyWeightRange.postValue("${minHealthyWeight.value}-${maxHealthyWeight.value}")
                }
            }

            bmiResult.postValue(
                WeightUtil.INSTANCE.calculateBmi(
                    heightValue.value,
                    weightValue.value
                )
            )
        }

        // Input counts as valid when both bounds are positive, or for any user who is not a
        // patient, whatever the bounds.
        validInput.postValue(
            maxHealthyWeight.value != null
                    && minHealthyWeight.value != null
                    && minHealthyWeight.value!! > 0
                    && maxHealthyWeight.value!! > 0
                    || !AccountSession.isPatient
        )
    }

    /**
     * Each read builds a new pager flow cached in viewModelScope, so collect one stored instance
     * rather than reading the property again.
     */
    val weightPages: Flow<PagingData<Weight>>
        get() {
            return WeightListRepository().pagingFlow(repository, patientId).cachedIn(viewModelScope)
        }

    val filteredWeightPages: Flow<PagingData<Weight>>
        get() {
            return WeightListRepository().pagingFlow(repository, patientId, 2).cachedIn(viewModelScope)
        }

    /**
     * Keeps every dated entry until five distinct days are seen; the check runs before each entry,
     * so only the first entry of the fifth day is kept. Dates A,A,B,C,D,E,E,F give A,A,B,C,D,E.
     * Entries whose date is missing or unparseable are skipped.
     */
    fun processWeightResponse(response: WeightResponse?) {

        val newWeights = ArrayList<Weight?>()

        val seenDates = ArrayList<Date>()

        // collect weights until five distinct days have been seen
        if (response != null && response.results?.weights != null) {
            for (w in response.results?.weights!!) {
                if (seenDates.size >= DEFAULT_LIMIT) break

                val date = w?.date?.parseIsoDate()
                if (date == null) continue

                if (seenDates.none { it.isSameDay(date) }) {
                    seenDates.add(date)
                }
                newWeights.add(w)
            }
        }

        weightList.postValue(newWeights)

        // hasMoreWeights compares the count of every entry, including skipped ones, with
        // DEFAULT_LIMIT; six entries on one day still set it true.
        val totalCount = if (response != null && response.results?.weights != null) {
        response.results?.weights?.size
        } else {
        0
        }
        hasMoreWeights.postValue(totalCount!! > DEFAULT_LIMIT)

        // set up weight info incl. height & weight
        applyWeightResponse(response)

        // load graph
        loadGraph(rangeType.value ?: 3)
    }

    /**
     * A nonzero response height replaces both height fields. Entry 0 is used as the latest weight,
     * stored tenfold, and its date becomes selectedDate. updateBmiValues then recomputes with the
     * new values.
     */
    private fun applyWeightResponse(response: WeightResponse?) {
        val results = response?.results
        results?.height.let {
            if (it != null && it != 0.0) {
                height.value = it
                heightValue.value = it
            }
        }

        val weights = results?.weights
        if (!weights.isNullOrEmpty()) {
            val latestWeight = weights[0]
            if (latestWeight != null) {
                weightInputText.value = (latestWeight.weight?.times(10)).toString()

                weightValue.value = latestWeight.weight?.times(10)
                selectedDate.value = latestWeight.date
            }
        }

        updateBmiValues()
    }

    fun startLoading() = showLoading()

    fun stopLoading() = showIdle()

    fun refreshWeights() = showRefreshing()

    fun clearState() {
        _actionState.postValue(null)
    }

    /**
     * Only sets the type; unlike the other selectors it leaves endDate and range as they are.
     */
    fun selectCustomRange() = rangeType.setValue(6)

    fun selectWeekRange() {
        endDate.setValue(DateUtil.getTodayDisplay())
        range.setValue(GraphUtil.formatDetailLabel(1))
        rangeType.setValue(1)
    }

    fun selectYearRange() {
        endDate.setValue(DateUtil.getTodayDisplay())
        range.setValue(GraphUtil.formatDetailLabel(3))
        rangeType.setValue(3)
    }

    fun selectDayRange() {
        endDate.setValue(DateUtil.getTodayDisplay())
        range.setValue(GraphUtil.formatDetailLabel(5))
        rangeType.setValue(5)
    }

    fun selectMonthRange() {
        endDate.setValue(DateUtil.getTodayDisplay())
        range.setValue(GraphUtil.formatDetailLabel(2))
        rangeType.setValue(2)
    }

    /**
     * Uses the filter dates and count when set, otherwise the same year-back-to-today window and
     * count 0 that refreshData uses.
     */
    fun reloadFilteredWeights() {
        val from = if (filterFromDate.value != null)
            filterFromDate.value
        else
            DateUtil.getFirstOfMonthLastYear()!!
        val to = if (filterToDate.value != null) filterToDate.value else DateUtil
            .getTodayDisplay()!!
        loadWeights(
            from!!, to!!, if (filterCount.value != null) filterCount.value
            else 0
        )
    }

    /**
     * The rangeType parameter chooses the axis and the year flag; the field this.rangeType chooses
     * the day label for code 5. The selected weight id goes to the axis only for code 6.
     */
    fun loadGraph(rangeType: Int) {
        graphData = GraphUtil.buildXAxisValues(
            rangeType, false,
            endDate.value?.parseDateOnly(),
            if (rangeType == 6) selectedWeightId.value else null
        )


        if (this.rangeType.value != 5) {
            dateRangeLabel.postValue(
                DateUtil.formatDateStringRange(
                    range.value,
                    endDate.value, rangeType == 3, true
                )
            )
        } else {
            dateRangeLabel.postValue(
                AppContextProvider.getInstance().appContext?.getString(R.string.P1)
            )
        }

        // The ends are day keys (yyyy-MM-dd), or ISO times for a custom range.
        val start = range.value?.toDateOrNow()
        val end = endDate.value?.toDateOrNow()

        // Filters the stored weightResponse and not the response given to processWeightResponse;
        // entries with no date are dropped, and the result is null when nothing is stored.
        val allWeights = if (weightResponse.getValue() != null) weightResponse.getValue()?.results?.weights else null

        val filtered = if (allWeights != null) {
            val list = ArrayList<Weight>()
            for (weight in allWeights) {
                if (weight != null) {
                    val weightDate = weight.date?.toDateOrNow()
                    if (weightDate != null && weightDate.isDateInRange(start, end)) {
                        list.add(weight)
                    }
                }
            }
            list
        } else {
            null
        }
        viewModelScope.launch {
            _graphEvents.emit(
                UiEvent.Success(
                    filtered
                )
            )
        }
        graphWeights.postValue(filtered)
    }

    /**
     * Stores the height through the repository only; height, heightValue and the session keep
     * their old values.
     */
    fun saveHeight(h: Double) {
        heightSaveResult.addSource(repository.saveHeight(h)) { result ->
            heightSaveResult.postValue(result)
        }

    }

    /**
     * Does nothing unless validation passes. The entry date comes from the picked calendar;
     * imperial input is turned into kilograms, for example 154 lb / 2.20462 gives about 69.85.
     */
    fun saveNewWeight() {

        if (validateWeightInput()) {
            pendingDate.value = Calendar.getInstance().calendarToDateString()

            val dateText = calendar.calendarToDateString()
            var enteredWeight: Double? = weightInput.value?.toDoubleOrNull()

            // convert pounds to kilograms
            enteredWeight = if (unitSystem.value.equals(UnitSystem.IMPERIAL.code)) {
                if (enteredWeight != null) enteredWeight / 2.20462 else null
            } else enteredWeight
            val weightModel =
                Weight(dateText, enteredWeight)


            saveWeight(weightModel)
        }
    }

    /**
     * Turns saving off until a result arrives. SUCCESS emits an event and refreshes; only FAILURE
     * turns saving back on, and any other status leaves it off.
     */
    private fun saveWeight(weightModel : Weight) {
        saveEnabled.postValue(false)
        saveResult.addSource(repository.saveWeight(weightModel)) { result ->
            saveResult.postValue(result)

            if (result?.status == DataResult.SUCCESS) {
                viewModelScope.launch {
                    _events.emit(
                        UiEvent.Success(
                            result.status
                        )
                    )
                }

                refreshData()


            } else if (result?.status == DataResult.FAILURE) {
                saveEnabled.postValue(true)
            }
        }
    }

    /**
     * Sends date, weight and id unchanged, so the weight must already be in the stored unit;
     * saveEnabled is not touched.
     */
    fun updateWeight(weightModel: Weight) {
        val id = weightModel.id
        val weight = weightModel.weight
        val weightDate = weightModel.date

        val model = WeightUpdateModel(weightDate, weight, id)
        updateResult.addSource(repository.updateWeight(model)) { result ->
            updateResult.postValue(result)

            if (result?.status == DataResult.SUCCESS) {
                viewModelScope.launch {
                    _events.emit(
                        UiEvent.Success(
                            result.status
                        )
                    )
                }
                refreshData()
            }
        }
    }

    /**
     * The delete model carries only the entry id.
     */
    fun deleteWeight(weightModel: Weight) {
        val model =
            WeightUpdateModel(weightId = weightModel.id)


        deleteResult.addSource(repository.deleteWeight(model)) { result ->
            deleteResult.postValue(result)

            if (result?.status == DataResult.SUCCESS) {
                viewModelScope.launch {
                    _events.emit(
                        UiEvent.Success(
                            result.status
                        )
                    )
                }

                refreshData()
            }
        }
    }

    /**
     * Copies height into heightValue, which the BMI math reads, stores it in the session for
     * patients, and then reloads the list.
     */
    fun confirmHeight() {
        if (height.value != null) {
            heightValue.value = height.value
            if (AccountSession.isPatient) {
                AccountSession.height = height.value!!
            }
            updateBmiValues()
            refreshData()
        }
    }

    /**
     * Code 5 reloads first. The session weight is the text divided by 10, for example "705.0"
     * gives 70.5.
     */
    fun confirmWeight() {
        if (viewMode.value == 5) {
            refreshData()
        }
        if (weightInputText.value != null) {
            selectedDate.value = pendingDate.value
            weightValue.value = weightInputText.value?.toDouble()
            if (AccountSession.isPatient && weightInputText.value != null) {
                AccountSession.weight = weightInputText.value!!.toDouble() / 10
            }
        }
    }


    /**
     * Empty or blank text fails with no message. The imperial limits, 4.4 to 330.7 lb, are about
     * the metric 2 to 150 kg converted at 2.20462. The messages posted are keys, not display text.
     */
    fun validateWeightInput(): Boolean {
        errorMessage.postValue("")

        if (!TextUtils.isEmpty(weightInput.getValue()?.trim())) {
            // Text that is not a number counts as 0, below both lower limits.
            val weight = weightInput.getValue()!!.toDoubleOrNull() ?: 0.0
            if (unitSystem.getValue() != null && unitSystem.getValue()!!
                    .compareTo(UnitSystem.IMPERIAL.code) == 0
            ) {
                if (weight < 4.4 || weight > 330.7) {
                    errorMessage.postValue("user.weight.lbs.invalid")
                    return false
                }
            } else if (weight < 2 || weight > 150) {
                errorMessage.postValue("user.weight.kg.invalid")
                return false
            }
        } else {
            return false
        }

        return true
    }

    /**
     * With no stored weight only the text is set to "500.0" and weightValue stays empty; otherwise
     * both hold the stored weight times ten, rounded up to one decimal.
     */
    private fun loadProfileWeight() {
        if (AccountSession.isPatient) {
            if (AccountSession.weight == 0.0 || AccountSession.weight == null) {
                weightInputText.postValue("500.0")
            } else {
                this.weightInputText.postValue(roundCeilingOneDecimal(AccountSession.weight!! * 10).toString())
                this.weightValue.postValue(roundCeilingOneDecimal(AccountSession.weight!! * 10))
            }
        }
    }

    /**
     * Each call adds the repository result as a new source; a null count passes through to the
     * repository as is.
     */
    fun loadWeights(fromDate: String, toDate: String, count: Int? = null) {
        weightsResult.addSource(repository.getWeights(count, fromDate, toDate, patientId)
        ) { result ->
            weightsResult.postValue(result)
        }
    }

    /**
     * Call after changing calendar so calendarState and the date and time texts match the picked
     * date.
     */
    fun updateCalendar() {
        calendarState.postValue(calendar)
        val date = calendar.time
        selectedDateText.postValue(calendar.calendarToDisplayDate())
        dateTimeText.postValue(date.toTimeString())
    }

    companion object {
        /**
         * Number of distinct days processWeightResponse keeps, and the entry count above which
         * hasMoreWeights is set.
         */
        private const val DEFAULT_LIMIT = 5

    }
}
