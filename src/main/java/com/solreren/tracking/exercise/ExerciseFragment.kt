/*
 * Shows and edits one exercise entry for a chosen date, with state held in ExerciseViewModel and
 * cached activities kept here. setDateRange asks the view model for the range's activities; the
 * dailyActivitiesResult observer caches them, hands them to the parent listener and loads the
 * entry that matches dateField. Category, sub-category and duration picks are mirrored into each
 * list item's isSelected flag and resubmitted to the adapters. Selection analytics fire only while
 * savedLiveData is false. setSelectedDate must run before the first list load finishes, and
 * setDateRange must run before a save succeeds.
 */
package com.solreren.tracking.exercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.formatCalendar
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseIsoDate
import com.solreren.healthvault.exercise.viewmodel.ExerciseVieModelFactory
import com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel
import com.solreren.repository.core.HttpStatusCode
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.UserActivity
import com.solreren.tracking.DailyIntakeHelper
import com.solreren.tracking.R
import com.solreren.tracking.analytics.ActivityTrackerAnalytics
import com.solreren.tracking.dailyintake.OnExerciseDateListListener
import com.solreren.tracking.databinding.FragmentExerciseBinding
import com.solreren.tracking.exercise.adaper.ExerciseCategoryAdapter
import com.solreren.tracking.exercise.adaper.ExerciseDurationAdapter
import com.solreren.tracking.exercise.adaper.ExerciseDurationListListener
import com.solreren.tracking.exercise.adaper.ExerciseListListener
import com.solreren.tracking.exercise.adaper.ExerciseSubCategoryAdapter
import com.solreren.tracking.exercise.adaper.ExerciseSubCategoryListListener
import java.util.Calendar
import java.util.Date

class ExerciseFragment : BaseFragment() {

    /**
     * Builds the view model through ExerciseVieModelFactory, scoped to this fragment; the
     * viewModel delegate below reads from this lazy.
     */
    private val viewModelLazy = viewModels<ExerciseViewModel> {
        ExerciseVieModelFactory()
    }

    lateinit var binding: FragmentExerciseBinding

    /**
     * Nullable because they are created in onCreateView; the select methods use safe calls so they
     * do nothing before then.
     */
    private var categoryAdapter: ExerciseCategoryAdapter? = null
    private var subCategoryAdapter: ExerciseSubCategoryAdapter? = null
    private var durationAdapter: ExerciseDurationAdapter? = null

    /**
     * Assigned in onStart from the parent fragment and used by both result observers to report
     * loading state and loaded dates.
     */
    private lateinit var callback: OnExerciseDateListListener
    /**
     * Kept so onDestroyView can detach them, since the view model's observable fields outlive the
     * view.
     */
    private var categoryIndexCallback: Observable.OnPropertyChangedCallback? = null
    private var challengeIndexCallback: Observable.OnPropertyChangedCallback? = null
    /**
     * Recorded by setDateRange so a successful save can reload the same range.
     */
    private lateinit var currentStartDate: Date
    private lateinit var currentEndDate: Date

    /**
     * Holds the activities from the last successful dailyActivitiesResult; loadActivityForDate
     * searches it.
     */
    private val activities = ArrayList<UserActivity>()

    private val viewModel: ExerciseViewModel by viewModelLazy

    private val analytics = ActivityTrackerAnalytics()

    private fun setupNoOp() {
    }

    /**
     * Clears every category flag, stores the index and flags that item, then resubmits the list;
     * index must be within categoryList or the lookup throws.
     */
    private fun selectCategory(index: Int) {
        clearCategorySelection()
        viewModel.categoryIndex.set(index)
        viewModel.categoryList[index].isSelected.set(true)
        categoryAdapter?.submitList(viewModel.categoryList)
        // A null savedLiveData is not equal to false, so analytics stay off until a value has been
        // posted.
        if (viewModel.savedLiveData.value == false)
            analytics.trackDuration(viewModel.categoryList[index].param)
    }

    private fun selectSubCategory(index: Int) {
        clearSubCategorySelection()
        viewModel.subCategoryIndex.set(index)
        viewModel.subCategoryList[index].isSelected.set(true)
        subCategoryAdapter?.submitList(viewModel.subCategoryList)
        if (viewModel.savedLiveData.value == false)
            analytics.trackType(viewModel.subCategoryList[index].param)
    }

    private fun selectDuration(index: Int) {
        clearDurationSelection()
        viewModel.durationIndex.set(index)
        viewModel.durationList[index].isSelected.set(true)
        durationAdapter?.submitList(viewModel.durationList)
        if (viewModel.savedLiveData.value == false)
            analytics.trackDuration(viewModel.durationList[index].param)
    }

    /**
     * Posts true to savedLiveData, which isLoading reads and which suppresses selection analytics.
     */
    private fun showLoading() {
        viewModel.savedLiveData.postValue(true)
    }

    private fun observeViewModel() {

        // The observer body is empty.
        viewModel.dateLiveData.observe(viewLifecycleOwner) {
        }

        categoryIndexCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                hideKeyboard()
                val index = viewModel.categoryIndex.get()

                // Any index other than 2 fades unitText in from transparent over 300 ms.
                if (index == null || index != 2) {
                    val view = binding.unitText
                    view.alpha = 0f
                    view.visibility = View.VISIBLE
                    view.animate()
                        .alpha(1f)
                        .setDuration(300)
                        .setListener(null)
                }
            }
        }
        viewModel.categoryIndex.addOnPropertyChangedCallback(categoryIndexCallback!!)

        // Tracks intensity for new entries, then reapplies every stored selection.
        challengeIndexCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.savedLiveData.value == false)
                    // challengeIndex is used as an index into challengeList, so it must be non-null
                    // and in range whenever it changes.
                    analytics.trackIntensity(viewModel.challengeList[viewModel.challengeIndex.get()!!].param)
                restoreSelections()
            }
        }
        viewModel.challengeIndex.addOnPropertyChangedCallback(challengeIndexCallback!!)

        // A comment change clears the error field and reapplies the selections.
        viewModel.commentLiveData.observe(viewLifecycleOwner) {
            viewModel.errorField.set(null)
            restoreSelections()
        }
        // Both saveResult observers run on each emission in registration order, so selections are
        // restored before the status is handled.
        viewModel.saveResult.observe(viewLifecycleOwner) {
            restoreSelections()
        }

        viewModel.saveResult.observe(viewLifecycleOwner) {
            when (it.status) {
                DataResult.SUCCESS -> {
                    // The second argument of onStateChanged is false for save results and true for
                    // list loads, so the parent can tell the two apart.
                    viewModel.dateLiveData.postValue(7)
                    showLoading()
                    // Reloading the stored range emits a new dailyActivitiesResult, which
                    // refreshes the cache and the shown entry.
                    setDateRange(currentStartDate, currentEndDate)
                    callback.onStateChanged(false, false)
                    // The isFromWidget argument defaults to false when absent; requireArguments
                    // throws if the fragment has no arguments.
                    val isWidgetLog = requireArguments().getBoolean("isFromWidget", false)
                    if (isWidgetLog) logWidgetActivity()
                }

                DataResult.FAILURE -> {
                    handleResultError(it)
                    callback.onStateChanged(false, false)

                }

                DataResult.LOADING -> {
                    viewModel.dateLiveData.postValue(2)
                    callback.onStateChanged(true, false)
                }

                else -> callback.onStateChanged(false, false)
            }
        }

        // On success the cache is replaced rather than merged, so activities outside the new range
        // disappear.
        viewModel.dailyActivitiesResult.observe(viewLifecycleOwner) {
            when (it.status) {
                DataResult.SUCCESS -> {
                    viewModel.dateLiveData.postValue(7)
                    val activitiesResult = it.data

                    activities.clear()
                    activities.addAll(activitiesResult as List<UserActivity>)
                    callback.onDatesLoaded(activities)
                    // dateField must already be set, so setSelectedDate is expected to run
                    // before the first load finishes.
                    loadActivityForDate(viewModel.dateField.get()!!)

                    callback.onStateChanged(false, true)
                }

                DataResult.FAILURE -> {
                    handleResultError(it)
                    callback.onStateChanged(false, true)
                }

                DataResult.LOADING -> {
                    viewModel.dateLiveData.postValue(2)
                    callback.onStateChanged(true, true)
                }

                else -> callback.onStateChanged(false, true)
            }
        }

    }

    /**
     * Maps a failure to a dateLiveData value: an IO error posts 3, HTTP 403 posts 8, and anything
     * else posts 4 and shows a toast. For example, a 500 with message "Bad input" toasts "Bad
     * input", while a 500 with a null or empty message toasts server_error.
     */
    private fun handleResultError(result: DataResult<*>) {
        if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
            viewModel.dateLiveData.postValue(3)
        } else {
            if (result.httpStatus == HttpStatusCode.FORBIDDEN.code)
                viewModel.dateLiveData.postValue(8)
            else {
                val errorResult = result.errorMessage
                val message = errorResult?.message
                if (message.isNullOrEmpty()) {
                    viewModel.dateLiveData.postValue(4)
                    showToast(R.string.server_error)
                } else {
                    viewModel.dateLiveData.postValue(4)
                    showToast(message)
                }
            }
        }
    }

    /**
     * Returns true only when savedLiveData holds true; null or false give false.
     */
    fun isLoading(): Boolean {
        return viewModel.savedLiveData.value == true
    }

    /**
     * Stores the range before loading so the save-success path can reload it.
     */
    fun setDateRange(startDate: Date, endDate: Date) {
        currentStartDate = startDate
        currentEndDate = endDate
        viewModel.loadDailyActivities(startDate, endDate)
    }

    private fun clearCategorySelection() {
        viewModel.categoryList.forEach { it.isSelected.set(false) }
    }

    private fun clearSubCategorySelection() {
        viewModel.subCategoryList.forEach { it.isSelected.set(false) }
    }

    private fun clearDurationSelection() {
        viewModel.durationList.forEach { it.isSelected.set(false) }
    }

    /**
     * Collects cached activities on the same day as dateText; entries whose date fails to parse
     * are skipped.
     */
    private fun loadActivityForDate(dateText: String) {
        val target = ArrayList<UserActivity>()
        activities.forEach {
            val d = it.activityDate.parseIsoDate()
            if (d != null) {
                if (d.isSameDay(dateText.parseIsoDate()))
                    target.add(it)
            }
        }

        // If activities dated the 3rd and the 5th are cached and dateText is the 5th, the 5th's
        // entry is loaded and savedLiveData becomes true. With no match, a blank UserActivity
        // carrying dateText is loaded and savedLiveData becomes false, so later selections are
        // tracked.
        if (target.isNotEmpty()) {
            viewModel.savedLiveData.postValue(true)
            viewModel.loadActivity(target[0])
        } else {
            viewModel.savedLiveData.postValue(false)
            viewModel.loadActivity(
                UserActivity(null, dateText, "", "", null, "", "")
            )
        }

    }

    /**
     * Reapplies each stored index, or selects index 0 when none is stored; each list must then
     * have at least one item.
     */
    private fun restoreSelections() {
        viewModel.categoryIndex.get()?.let { index ->
            selectCategory(index)
        } ?: selectCategory(0)

        viewModel.subCategoryIndex.get()?.let { index ->
            selectSubCategory(index)
        } ?: selectSubCategory(0)

        viewModel.durationIndex.get()?.let { index ->
            selectDuration(index)
        } ?: selectDuration(0)

        // Runs after the three selections have been applied.
        viewModel.checkComment()
    }

    override fun onStart() {
        super.onStart()
        try {
            // If the parent does not implement the listener, the cast exception is swallowed and
            // callback stays unassigned.
            callback = parentFragment as OnExerciseDateListListener
        } catch (e: Exception) {
            // the parent may not implement the listener
        }
    }

    /**
     * Detaches the property callbacks, which reference binding, from fields that outlive this
     * view, then drops them so a new view registers fresh ones.
     */
    override fun onDestroyView() {
        categoryIndexCallback?.let { viewModel.categoryIndex.removeOnPropertyChangedCallback(it) }
        challengeIndexCallback?.let { viewModel.challengeIndex.removeOnPropertyChangedCallback(it) }
        categoryIndexCallback = null
        challengeIndexCallback = null
        super.onDestroyView()
    }

    /**
     * Stores the date first because the list-load observer reads dateField.
     */
    fun setSelectedDate(date: String) {
        viewModel.dateField.set(date)
        loadActivityForDate(date)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must exist before observeViewModel, because the category callback reads
        // binding.unitText.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exercise, container, false)
        setupNoOp()

        observeViewModel()

        binding.viewModel = viewModel
        // A missing QuestionType argument falls back to an empty string when picking the tint
        // color.
        val colorResId = DailyIntakeHelper.getColorResId(
            arguments?.getString("QuestionType") ?: ""
        )
        binding.tintColor = ContextCompat.getColor(requireContext(), colorResId)
        binding.durationSeekBar.setScaleAndMax(1, 2)

        // Each adapter's click listener routes the tapped index to the matching select method.
        categoryAdapter = ExerciseCategoryAdapter(
            ContextCompat.getColor(requireContext(), colorResId),
            ExerciseListListener { index -> selectCategory(index) })
        subCategoryAdapter = ExerciseSubCategoryAdapter(
            ContextCompat.getColor(requireContext(), colorResId),
            ExerciseSubCategoryListListener { index -> selectSubCategory(index) })
        durationAdapter =
            ExerciseDurationAdapter(ExerciseDurationListListener { index -> selectDuration(index) })

        binding.exerciseList.adapter = categoryAdapter
        categoryAdapter!!.submitList(viewModel.categoryList)

        binding.selectedList.adapter = subCategoryAdapter
        subCategoryAdapter!!.submitList(viewModel.subCategoryList)

        binding.historyList.adapter = durationAdapter
        durationAdapter!!.submitList(viewModel.durationList)

        // Lets data-bound LiveData expressions in the layout update with this fragment's
        // lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    /**
     * Sends one activity_widget_logged event with the user id, the current time formatted by
     * formatCalendar, and fixed input method and activity type values.
     */
    private fun logWidgetActivity() {
        val param: HashMap<String, String> = HashMap()
        param["user_id"] = AccountSession.uid.toString()
        param["time_logged"] = Calendar.getInstance().formatCalendar()
        param["input_method"] = "Widget"
        param["activity_type"] = "Exercise"

        AnalyticUtil().trackEvent("activity_widget_logged", param)
    }

}
