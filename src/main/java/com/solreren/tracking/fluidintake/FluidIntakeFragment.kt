/*
 * Shows and edits one day's water and fluid glass counts inside a parent fragment, which receives
 * state changes through OnFluidIntakeDateListListener. setDateRange asks the view model for all
 * intake records in a range. When they arrive, they are kept in intakeList and handed to the
 * parent, and the record matching the view model's intakeDate is loaded for editing. A save from
 * the layout's EventHandler reports to the parent whether the counts went down, then reloads the
 * same range so the selected day is refreshed. UI state codes are posted to historyData and
 * forwarded to the parent.
 */
package com.solreren.tracking.fluidintake

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.IdGenerator
import com.solreren.base.util.isSameDay
import com.solreren.base.util.toDate
import com.solreren.repository.core.HttpStatusCode
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.UserFluid
import com.solreren.tracking.DailyIntakeHelper
import com.solreren.tracking.R
import com.solreren.tracking.analytics.WaterFluidTrackerAnalytics
import com.solreren.tracking.dailyintake.OnFluidIntakeDateListListener
import com.solreren.tracking.databinding.FragmentFluidIntakeBinding
import java.util.Date

class FluidIntakeFragment : BaseFragment() {

    lateinit var binding: FragmentFluidIntakeBinding

    /**
     * The factory reads the argument bundle, so the view model can only be built once arguments
     * are attached; requireArguments throws otherwise.
     */
    private val viewModel: FluidIntakeViewModel by viewModels { createViewModelFactory() }
    /**
     * Stored by setDateRange so a successful save can reload the same range; setDateRange must run
     * before any save succeeds.
     */
    private lateinit var currentStartDate: Date
    private lateinit var currentEndDate: Date
    /**
     * Assigned in onStart from the parent fragment; every observer reports through it.
     */
    private lateinit var callback: OnFluidIntakeDateListListener


    /**
     * Records of the last loaded range, cleared and refilled on each successful load; day
     * selection searches only this list.
     */
    private val intakeList = arrayListOf<UserFluid>()
    private var analytics: WaterFluidTrackerAnalytics = WaterFluidTrackerAnalytics()


    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // Null when the argument is absent, and passed to the factory as is.
        val idealQuantity = requireArguments().getString("QuestionType", null)
        return FluidIntakeViewModelFactory(idealQuantity)
    }


    // Posts the UI state code matching the failure, then shows a message where needed
    private fun handleError(result: DataResult<*>) {
        if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
            viewModel.historyData.postValue(3)
        } else if (result.httpStatus == HttpStatusCode.FORBIDDEN.code) {
            viewModel.historyData.postValue(8)
        } else if (result.errorMessage?.message.isNullOrEmpty()) {
            viewModel.historyData.postValue(4)
            showToast(R.string.something_went_wrong)
        } else {
            viewModel.historyData.postValue(4)
            showToast(result.errorMessage?.message!!)
        }
    }

    private fun observeViewModel() {
        // Each code posted here, from either result observer or handleError, is forwarded to the
        // parent unchanged.
        viewModel.historyData.observe(viewLifecycleOwner) { data ->
            callback.onDaySelected(data)
        }

        // Result status codes: 100 completed, 101 error, 102 loading
        viewModel.saveResultLiveData.observe(viewLifecycleOwner) { result: DataResult<*> ->
            when (result.status) {
                DataResult.SUCCESS -> {
                    viewModel.historyData.postValue(7)


                    // True when both counts equal their values at load time and are not both zero;
                    // in that case no message is sent. Example: loaded 2 water and 1 fluid, saved
                    // 2 and 1, gives true.
                    val isIntakeUnchanged = (
                            (viewModel.currentFluid.waterGlasses == viewModel.initialWaterGlasses && viewModel.currentFluid.fluidGlasses == viewModel.initialFluidGlasses)
                                    && (viewModel.currentFluid.waterGlasses != 0 || viewModel.currentFluid.fluidGlasses != 0))

                    val waterHasChanged =
                        viewModel.currentFluid.waterGlasses < viewModel.initialWaterGlasses
                    val fluidHasChanged =
                        viewModel.currentFluid.fluidGlasses < viewModel.initialFluidGlasses

                    // Because && binds tighter than ||, this is true when one or both counts fell
                    // and neither rose, or when both stayed at an initial zero. Example: loaded 3
                    // water and 2 fluid, saved 1 and 2, matches the second clause, so the parent
                    // receives false.
                    val isIntakeDecreased =
                        (waterHasChanged && fluidHasChanged) || (waterHasChanged && viewModel.currentFluid.fluidGlasses == viewModel.initialFluidGlasses) || (viewModel.currentFluid.waterGlasses == viewModel.initialWaterGlasses && fluidHasChanged)
                                || (waterHasChanged && viewModel.currentFluid.fluidGlasses == viewModel.initialFluidGlasses)
                                || (viewModel.currentFluid.waterGlasses == viewModel.initialWaterGlasses && viewModel.currentFluid.fluidGlasses == viewModel.initialFluidGlasses)
                                && (viewModel.initialWaterGlasses == 0 && viewModel.initialFluidGlasses == 0)


                    if (!isIntakeUnchanged) {
                        callback.onMessageReceived(!isIntakeDecreased, null, null)
                    }

                    // Reloading the range refetches records, and the load observer then re-selects
                    // the current day.
                    setDateRange(currentStartDate, currentEndDate)
                    callback.onStateChanged(false, false)

                }
                DataResult.FAILURE -> {
                    handleError(result)
                    callback.onStateChanged(false, false)
                }
                DataResult.LOADING -> {
                    viewModel.historyData.postValue(2)
                    callback.onStateChanged(true, false)
                }
                else -> {
                    callback.onStateChanged(false, false)
                }

            }
        }
        viewModel.dailyIntakeResultLiveData.observe(viewLifecycleOwner) { result: DataResult<List<UserFluid>> ->
            when (result.status) {
                DataResult.SUCCESS -> {
                    viewModel.historyData.postValue(7)
                    // Clearing first keeps records from an earlier range out of day selection.
                    intakeList.clear()
                    intakeList.addAll(result.data!!)
                    callback.onFluidIntakeDatesLoaded(intakeList)
                    // Re-selects the day held in intakeDate, which onDateChanged sets before its
                    // own selection.
                    saveIntakeForDate(viewModel.intakeDate.get()!!)
                    Log.d("Tag", intakeList.size.toString())
                    // The second flag is true for load results and false for save results.
                    callback.onStateChanged(false, true)

                }
                DataResult.FAILURE -> {
                    handleError(result)
                    callback.onStateChanged(false, true)

                }
                DataResult.LOADING -> {
                    viewModel.historyData.postValue(2)
                    callback.onStateChanged(true, true)
                }
                else -> {
                    callback.onStateChanged(false, true)
                }
            }
        }

    }

    /**
     * Loads into the view model the first record falling on the same day as date. When none
     * matches, it loads a new record with zero counts and a generated short id. Records whose date
     * does not parse are skipped.
     */
    private fun saveIntakeForDate(date: String) {

        val selectedList = arrayListOf<UserFluid>()
        intakeList.forEach { data ->
            val d = data.intakeDate.toDate()


            if (d != null && d.isSameDay(date.toDate())) {
                selectedList.add(data)
            }
        }
        if (selectedList.isNotEmpty()) {

            viewModel.loadLoggedData(selectedList[0])
        } else {

            val generator = IdGenerator()
            val id = generator.generateShortId()

            viewModel.loadLoggedData(
                UserFluid(
                    id = id.toInt(),
                    intakeDate = date,
                    waterGlasses = 0,
                    fluidGlasses = 0
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // If the parent does not implement the listener, the exception is swallowed and
            // callback stays unset.
            callback = parentFragment as OnFluidIntakeDateListListener
        } catch (_: Exception) {

        }
    }

    override fun onBackPressed() {
        // Reports the current counts on back, whether or not they were saved.
        analytics.trackFluidIntake(viewModel.fluidGlassCount.get())
        analytics.trackWaterIntake(viewModel.waterGlassCount.get())
    }

    fun setDateRange(
        startDate: Date,
        endDate: Date
    ) {
        currentStartDate = startDate
        currentEndDate = endDate
        // The result arrives on dailyIntakeResultLiveData.
        viewModel.loadDailyIntake(startDate, endDate)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_fluid_intake, container, false)

        // Observers are tied to the view lifecycle, so they are registered again each time the
        // view is recreated.
        observeViewModel()
        binding.viewModel = viewModel
        binding.eventHandler = EventHandler()
        binding.textColor =
            ContextCompat.getColor(
                requireContext(),
                DailyIntakeHelper.getColorResId(viewModel.questionType)
            )
        // goal receives a color resource id, not a resolved color like textColor.
        binding.goal = DailyIntakeHelper.getSecondaryColorResId(viewModel.questionType)


        return binding.root
    }

    /**
     * Click handlers bound to the layout through binding.eventHandler.
     */
    inner class EventHandler {
        fun onActionClick() {
            analytics.trackFluidIntake(viewModel.fluidGlassCount.get())
            analytics.trackWaterIntake(viewModel.waterGlassCount.get())
            // The outcome comes back through saveResultLiveData.
            viewModel.saveIntake()

        }

        fun onResetClick() {
            viewModel.resetDefaults()

        }

    }

    /**
     * True when the last save succeeded or saveSuccess is null. When it is false, this is true
     * only if both counts are below 1, with null counts taken as 0. Example: saveSuccess false,
     * water 2 and fluid 0 gives false.
     */
    fun isIntakeUnset(): Boolean {
        if (viewModel.saveSuccess.get() == true) {
            return true
        } else if (viewModel.saveSuccess.get() == false) {
            if (viewModel.fluidGlassCount.get() ?: 0 < 1
                && viewModel.waterGlassCount.get() ?: 0 < 1
            ) {
                return true
            }

            return false
        }
        return true
    }

    /**
     * intakeDate is set first because the load observer re-selects by intakeDate.get().
     */
    fun onDateChanged(date: String) {
        viewModel.intakeDate.set(date)
        saveIntakeForDate(date)
    }
}
