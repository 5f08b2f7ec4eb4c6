/*
 * Keeps one day's water and fluid glass counts for the intake screen in observable fields and
 * saves them through DailyInTakeRepository. The init block attaches two observers with
 * observeForever and then sets both LiveData values, so the observers copy the default texts and
 * icons and a zero-count record for today into the fields straight away. The increment and
 * decrement handlers keep each count between 0 and 25 and copy it into currentFluid. saveIntake
 * reads the counts from currentFluid, writes two records that share one client id, and forwards
 * the repository result to saveResultLiveData. onCleared detaches both observers.
 */
package com.solreren.tracking.fluidintake

import android.os.SystemClock
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.util.IdGenerator
import com.solreren.base.util.formatCalendarDate
import com.solreren.base.util.formatIntakeDate
import com.solreren.base.util.isSameDay
import com.solreren.base.util.toCalendarUtc
import com.solreren.base.util.toEndOfDay
import com.solreren.base.util.toStartOfDay
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.DailyInTakeRepository
import com.solreren.repository.patient.model.UserFluid
import com.solreren.tracking.R
import java.util.Calendar
import java.util.Date

/**
 * Holds one day's water and fluid glass counts for the intake screen. questionType is only stored
 * and read back by the screen.
 */
class FluidIntakeViewModel(val questionType: String) : ViewModel() {

    /**
     * Carries the screen texts and images; modelObserver copies each value into its own observable
     * field.
     */
    private val modelLiveData: MutableLiveData<FluidIntakeModel> =
        MutableLiveData<FluidIntakeModel>()
    private val userFluidLiveData: MutableLiveData<UserFluid> = MutableLiveData<UserFluid>()
    val saveResultLiveData: CustomLiveData<DataResult<*>> = CustomLiveData<DataResult<*>>()
    val dailyIntakeResultLiveData: CustomLiveData<DataResult<List<UserFluid>>> = CustomLiveData<DataResult<List<UserFluid>>>()
    private val repository: DailyInTakeRepository = DailyInTakeRepository()
    private val waterIcon = ObservableField<Int>()
    private val fluidIcon = ObservableField<Int>()
    val waterLabel = ObservableField<String>()
    val description = ObservableField<String>()
    val saveSuccess: ObservableField<Boolean?> = ObservableField<Boolean?>(false)
    private val title = ObservableField<String>()
    private val goalIcon = ObservableField<Int>()
    private val footnote = ObservableField<String>()
    private val tip = ObservableField<String>()
    val heading = ObservableField<String>()
    val waterGlassCount = ObservableField<Int>()
    val fluidGlassCount = ObservableField<Int>()
    val intakeDate = ObservableField<String>()
    val historyData: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Each string falls back to an empty string when the app context is null, so building this
     * model does not fail for a missing context.
     */
    private var model = FluidIntakeModel(R.drawable.ic_water_selection,
        R.drawable.ic_fluid_selection,
        AppContextProvider.getInstance().getAppContext()?.getString(R.string.fluid_intake_water) ?: "",
        AppContextProvider.getInstance().getAppContext()?.getString(R.string.fluid_intake_fluid) ?: "",
        AppContextProvider.getInstance().getAppContext()?.getString(R.string.fluid_intake_question) ?: "",
        AppContextProvider.getInstance().getAppContext()?.getString(R.string.fluid_intake_glasses) ?: "",
        AppContextProvider.getInstance().getAppContext()?.getString(R.string.fluid_intake_quantity) ?: "",
        R.drawable.ic_fluid_intake_question,
        AppContextProvider.getInstance().getAppContext()?.getString(R.string.fluid_intake_done) ?: "")
    /**
     * Set only by applyUserFluid, so these hold the counts as loaded and do not follow later
     * increments or decrements.
     */
    var initialWaterGlasses = 0
    var initialFluidGlasses = 0
    private var defaultsPending: Boolean = true
    /**
     * Assigned in init and then replaced on every userFluidObserver call; saveIntake reads its
     * counts rather than the observable fields.
     */
    var currentFluid: UserFluid
    /**
     * elapsedRealtime value, in milliseconds, of the last save that got past the double-click
     * check.
     */
    private var lastClickTime: Long = 0L

    private val modelObserver = Observer<FluidIntakeModel> {
        model = it
        waterIcon.set(model.waterSelectionImage)
        fluidIcon.set(model.fluidSelectionImage)
        title.set(model.questionText)
        goalIcon.set(model.imageUrl)
        waterLabel.set(model.waterText)
        description.set(model.fluidText)
        footnote.set(model.glassesText)
        tip.set(model.quantityText)
        heading.set(model.doneText)
    }

    /**
     * Builds a new UserFluid with a fresh short id instead of keeping the incoming one, so later
     * count edits change that copy and not the caller's object.
     */
    private val userFluidObserver = Observer<UserFluid> {
        val intakeData = UserFluid(
            IdGenerator().generateShortId().toInt(),
            it.intakeDate, it.waterGlasses, it.fluidGlasses
        )
        currentFluid = intakeData
        intakeDate.set(it.intakeDate)
        waterGlassCount.set(currentFluid.waterGlasses)
        fluidGlassCount.set(currentFluid.fluidGlasses)
    }

    init {
        // Observers are attached before any value is set; the setValue calls below then deliver at
        // once, which fills every field before the constructor returns.
        modelLiveData.observeForever(modelObserver)
        userFluidLiveData.observeForever(userFluidObserver)

        val todaysDate = Calendar.getInstance().time.formatIntakeDate()
        val intakeData = UserFluid(IdGenerator().generateShortId().toInt(),
            todaysDate, 0, 0
        )
        currentFluid = intakeData

        modelLiveData.value = model
        userFluidLiveData.value = currentFluid
    }


    /**
     * fluidGlassCount is set by userFluidObserver in init, so the non-null assertions here hold as
     * long as that call has run.
     */
    private fun incrementFluidGlasses() {

        val previousValueFluid: Int = fluidGlassCount.get()!!

        // At most 25 glasses
        if (previousValueFluid < 25) {
            fluidGlassCount.set(fluidGlassCount.get()!! + 1)
        }


        // Copied back on every call, even at the cap, because saveIntake takes its counts from
        // currentFluid.
        currentFluid.fluidGlasses = fluidGlassCount.get()!!

    }

    private fun incrementWaterGlasses() {
        val previousValueWater: Int = waterGlassCount.get()!!

        // At most 25 glasses
        if (previousValueWater < 25) {
            waterGlassCount.set(waterGlassCount.get()!! + 1)
        }

        currentFluid.waterGlasses = waterGlassCount.get()!!


    }


    /**
     * Restores the question title and the icons and pushes the water count from currentFluid back
     * into its field; neither count is changed.
     */
    private fun bindDefaults() {

        defaultsPending = true
        title.set(AppContextProvider.getInstance().getAppContext()?.getString(R.string.fluid_intake_question))
        goalIcon.set(R.drawable.ic_fluid_intake_question)
        waterGlassCount.set(currentFluid.waterGlasses)
        waterIcon.set(R.drawable.ic_water_selection)
        fluidIcon.set(R.drawable.ic_fluid_selection)

    }


    /**
     * The loaded counts are kept as the baseline before the observer is called directly, so the
     * fields update at once while userFluidLiveData keeps its old value.
     */
    private fun applyUserFluid(fluid: UserFluid) {
        initialWaterGlasses = fluid.waterGlasses
        initialFluidGlasses = fluid.fluidGlasses

        userFluidObserver.onChanged(fluid)
    }


    private fun decrementFluidGlasses() {

        val previousValueFluid: Int = fluidGlassCount.get()!!
        // Example: at 0 the set is skipped and the count stays 0; it never goes below zero.
        if (previousValueFluid > 0) {
            fluidGlassCount.set(fluidGlassCount.get()!! - 1)
        }

        currentFluid.fluidGlasses = fluidGlassCount.get()!!


    }

    private fun decrementWaterGlasses() {
        val previousValueWater: Int = waterGlassCount.get()!!
        if (previousValueWater > 0) {
            waterGlassCount.set(waterGlassCount.get()!! - 1)
        }

        currentFluid.waterGlasses = waterGlassCount.get()!!

    }



    /**
     * Widens the range to cover whole days, then adds the repository's LiveData as a source whose
     * results are forwarded unchanged.
     */
    fun loadDailyIntake(startDate: Date, endDate: Date) {
        val startOfDay = startDate.toStartOfDay()
        val endOfDay = endDate.toEndOfDay()

        val liveData = repository.getUserDailyFluidInTake(startOfDay, endOfDay)
        dailyIntakeResultLiveData.addSource(liveData) { result ->
            dailyIntakeResultLiveData.value = result
        }
    }

    fun onFluidDecrement() {
        decrementFluidGlasses()
    }

    fun onWaterDecrement() {
        decrementWaterGlasses()
    }

    fun onFluidIncrement() {
        incrementFluidGlasses()
    }

    fun onWaterIncrement() {
        incrementWaterGlasses()
    }

    fun loadLoggedData(loggedData: UserFluid) {
        applyUserFluid(loggedData)
    }

    fun resetDefaults() {
        bindDefaults()
    }

    /**
     * observeForever is not tied to any lifecycle, so both observers must be removed here or the
     * LiveData objects keep referring to this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        modelLiveData.removeObserver(modelObserver)
        userFluidLiveData.removeObserver(userFluidObserver)
    }



    fun saveIntake() {
        // Prevent double click
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        var currentDate = intakeDate.get()

        // A date on today is saved under the current calendar date; a past day keeps its own date
        val fileStamp = currentDate?.let { it.toCalendarUtc() }?.time?.isSameDay(Calendar.getInstance().time)
        if(fileStamp == true){
            currentDate =  Calendar.getInstance().formatCalendarDate()

        }

        // The same client id goes into both records so that the two writes below can be matched.
        val commonId = IdGenerator().generateLongIdString()   // shared ID

        val record = UserFluid(
            null,
            currentDate ?: "",
            currentFluid.waterGlasses,
            currentFluid.fluidGlasses,
            dataSyncStatus = false,
            clientId = commonId
        )

        // Differs from record only in dataSyncStatus, which is null here and false there.
        val dailyRecord = UserFluid(
            null,
            currentDate ?: "",
            currentFluid.waterGlasses,
            currentFluid.fluidGlasses,
            dataSyncStatus = null,
            clientId = commonId
        )

        // The result of this write is not observed; only the daily write below sets saveSuccess
        // and saveResultLiveData.
        repository.addFluidIntakeData(record)

        val liveData = repository.addDailyFluidInTake(dailyRecord)
        saveResultLiveData.addSource(liveData) { result ->
            if(result.status == DataResult.SUCCESS){
                saveSuccess.set(true)
            }
            saveResultLiveData.value = result
        }



    }






}
