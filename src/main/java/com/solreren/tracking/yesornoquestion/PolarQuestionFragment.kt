/*
 * Shows a yes/no question for one question type, loads its answers for a date range and submits
 * the user's answer. A diet or medication result replaces dataModels, which is then narrowed to
 * the entries on the view model's selected date and passed to the parent listener. A successful
 * submit reloads the last range given to updateDateRange, so that range must be set first. Every
 * result posts a numeric status to statusLiveData and reports loading and request kind through
 * onStateChanged. The parent fragment supplies the listener in onStart, and observers are
 * registered each time the view is created.
 */
package com.solreren.tracking.yesornoquestion

import android.os.Bundle
import android.util.Log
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
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.toApiDateTime
import com.solreren.repository.core.HttpStatusCode
import com.solreren.repository.core.model.DataResult
import com.solreren.tracking.DailyIntakeHelper
import com.solreren.tracking.R
import com.solreren.tracking.analytics.PolarQuestionTracker
import com.solreren.tracking.dailyintake.OnPolarDateListListener
import com.solreren.tracking.databinding.FragmentPolarQuestionBinding
import java.util.Calendar
import java.util.Date

class PolarQuestionFragment : BaseFragment() {

    /**
     * Set from the parent fragment in onStart; every LiveData observer below calls it, so the
     * parent must implement OnPolarDateListListener.
     */
    private lateinit var callback: OnPolarDateListListener

    /**
     * Last loaded answers for the current range; cleared and refilled on each diet or medication
     * success, and passed to the parent as a whole.
     */
    private var dataModels: ArrayList<PolarQuestionDataModel> = ArrayList<PolarQuestionDataModel>()

    /**
     * Set together with currentEndDate only by updateDateRange, and read again after a successful
     * submit to reload the same range.
     */
    private lateinit var currentStartDate: Date

    private lateinit var currentEndDate: Date

    /**
     * The factory reads the "QuestionType" argument, falling back to an empty string;
     * requireArguments throws if the fragment has no arguments.
     */
    private val viewModel: PolarQuestionViewModel by viewModels {
        PolarQuestionViewModelFactory(requireArguments().getString("QuestionType") ?: "")
    }

    lateinit var binding: FragmentPolarQuestionBinding

    private val tracker = PolarQuestionTracker()

    /**
     * Kept so onDestroyView can detach it; the view model outlives the view, and observeViewModel
     * runs on every onCreateView, so without removal each recreated view would add another
     * callback.
     */
    private var hasEntriesCallback: Observable.OnPropertyChangedCallback? = null


    private fun observeViewModel() {
        // Forwards every status value posted below (7, 2, 3, 4 or 8) to the parent's
        // onDaySelected.
        viewModel.statusLiveData.observe(viewLifecycleOwner) { v ->
            callback.onDaySelected(v)
        }

        // This callback is removed in onDestroyView. It only fades the text in. Nothing here
        // hides it again when hasEntries turns false.
        viewModel.hasEntries.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                if (this@PolarQuestionFragment.viewModel.hasEntries.get()!!) {
                    binding.descriptionText.alpha = 0f
                    binding.descriptionText.visibility = View.VISIBLE
                    binding.descriptionText.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .setListener(null)
                }
            }
        }.also { hasEntriesCallback = it })

        // Submit results pass false as the second onStateChanged argument, while both load
        // observers pass true.
        viewModel.submitResult.observe(viewLifecycleOwner) {
            when (it.status) {
                // success
                DataResult.SUCCESS -> {
                    viewModel.statusLiveData.postValue(7)
                    // yesNoAnswer must hold a value by the time a submit succeeds; the !! throws
                    // if it is still null.
                    callback.onMessageReceived(viewModel.yesNoAnswer.get()!!, null, null)
                    // Reloads the stored range so the new answer comes back through the diet or
                    // medication observer.
                    updateDateRange(currentStartDate, currentEndDate)

                    callback.onStateChanged(false, false)
                    // Analytics run only for widget launches whose type is MEDICATION or DIET;
                    // other types log nothing.
                    if(requireArguments().getBoolean("isFromWidget",false) && requireArguments().getString("QuestionType",null)=="MEDICATION")
                    {
                        logWidgetActivity("Medication")
                    }
                    else if(requireArguments().getBoolean("isFromWidget",false) && requireArguments().getString("QuestionType",null)=="DIET")
                    {
                        logWidgetActivity("Diet")
                    }
                }
                // failure
                DataResult.FAILURE -> {
                    handleError(it)
                    callback.onStateChanged(false, false)
                }
                // loading
                DataResult.LOADING -> {
                    viewModel.statusLiveData.postValue(2)
                    callback.onStateChanged(true, false)
                }
                else -> callback.onStateChanged(false, false)
            }
        }


        // Diet and medication loads take the same steps and both overwrite dataModels, so
        // whichever succeeds last wins.
        viewModel.dietResult.observe(viewLifecycleOwner) {
            when (it.status) {
                // success
                DataResult.SUCCESS -> {
                    viewModel.statusLiveData.postValue(7)
                    dataModels.clear()
                    dataModels.addAll(it.data!!.map { responseItem ->
                        PolarQuestionDataModel(
                            responseItem.intakeDate,
                            responseItem.isFollowing == true,
                            responseItem.comment
                        )
                    })
                    // Filters against the date held in the view model, so a date chosen before the
                    // load completes is still applied.
                    filterByDate(viewModel.dateText.get()!!)
                    Log.d("Tag", dataModels.size.toString())
                    callback.onPolarDatesLoaded(dataModels)
                    callback.onStateChanged(false, true)
                }
                // failure
                DataResult.FAILURE -> {
                    handleError(it)
                    callback.onStateChanged(false, true)
                }
                // loading
                DataResult.LOADING -> {
                    viewModel.statusLiveData.postValue(2)
                    callback.onStateChanged(true, true)
                }
                else -> callback.onStateChanged(false, true)
            }
        }

        viewModel.medicationResult.observe(viewLifecycleOwner)
        {
            when (it.status) {
                // success
                DataResult.SUCCESS -> {
                    viewModel.statusLiveData.postValue(7)
                    dataModels.clear()
                    dataModels.addAll(it.data!!.map { responseItem ->
                        PolarQuestionDataModel(
                            responseItem.intakeDate,
                            responseItem.isFollowing == true,

                            responseItem.comment
                        )
                    })
                    filterByDate(viewModel.dateText.get()!!)
                    Log.d("PolarQuestionFragment", dataModels.size.toString())
                    callback.onPolarDatesLoaded(dataModels)
                    callback.onStateChanged(false, true)
                }
                // failure
                DataResult.FAILURE -> {
                    handleError(it)
                    callback.onStateChanged(false, true)
                }
                // loading
                DataResult.LOADING -> {
                    viewModel.statusLiveData.postValue(2)
                    callback.onStateChanged(true, true)
                }
                else -> callback.onStateChanged(false, true)
            }

        }
    }

    /**
     * Checks in a fixed order: an IO failure posts 3, HTTP 403 posts 8, and anything else posts 4
     * with a toast of the server message or, if that is null or empty, the generic error text.
     */
    private fun handleError(result: DataResult<*>) {
        if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
            viewModel.statusLiveData.postValue(3)
            return
        }
        if (result.httpStatus == HttpStatusCode.FORBIDDEN.code) {
            viewModel.statusLiveData.postValue(8)
            return
        }
        val message: CharSequence? = result.errorMessage?.message
        if (!message.isNullOrEmpty()) {
            viewModel.statusLiveData.postValue(4)
            showToast(result.errorMessage?.message!!)
            return
        }
        viewModel.statusLiveData.postValue(4)
        showToast(R.string.generic_error)
    }

    /**
     * Entries whose intakeDate does not parse are dropped; if none match, refreshStatus receives
     * an empty list.
     */
    private fun filterByDate(date: String) {
        val filteredList = ArrayList<PolarQuestionDataModel>()
        for (filtereditem: PolarQuestionDataModel in dataModels) {
            val dateString: String = filtereditem.intakeDate
            val date1: Date? = dateString.parseIsoDate()
            // The selected date is parsed again for each entry; if it fails to parse, isSameDay
            // receives null.
            val date2: Date? = date.parseIsoDate()
            if (date1 != null && date1.isSameDay(date2)) {
                filteredList.add(filtereditem)
            }
        }
        viewModel.refreshStatus(filteredList)
    }

    /**
     * Observers on viewLifecycleOwner receive values only once that lifecycle is started, which
     * follows this method, so callback is in place before they call it; a failed cast is only
     * logged.
     */
    override fun onStart() {
        super.onStart()
        try {
            callback = parentFragment as OnPolarDateListListener
        } catch (e: Exception) {
            Log.d("PolarQuestionFragment", "Exception: $e")
        }
    }

    /**
     * Called from outside; stores the range for later reloads and asks the view model to fetch it.
     */
    fun updateDateRange(
        startDate: Date,
        endDate: Date
    ) {
        currentStartDate = startDate
        currentEndDate = endDate
        viewModel.loadDailyData(startDate, endDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentPolarQuestionBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_polar_question, container, false)
        this.binding = binding
        // observeViewModel reads this.binding, which the line above assigns.
        observeViewModel()
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        binding.eventHandler = EventHandler()
        // The text color is resolved from the question type through DailyIntakeHelper.
        binding.textColor = ContextCompat.getColor(requireContext(), DailyIntakeHelper.getColorResId(viewModel.questionType))
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the listener added in observeViewModel so the view model keeps no reference to
        // this view's binding.
        hasEntriesCallback?.let { viewModel.hasEntries.removeOnPropertyChangedCallback(it) }
        hasEntriesCallback = null
        super.onDestroyView()
    }

    /**
     * A null hasEntries counts as false.
     */
    fun isChecked(): Boolean {
        return viewModel.hasEntries.get() == true
    }

    /**
     * The date is stored first so later load results filter by it too; the data already loaded is
     * then filtered right away.
     */
    fun onDateSelected(date: String) {
        viewModel.dateText.set(date)
        filterByDate(date)
    }
    /**
     * Sends one widget event with the user id, the current time as an API date-time, the input
     * method and the given activity type.
     */
    private fun logWidgetActivity(Questiontype:String)
    {
        var additionalinfoHashmap = HashMap<String,String>()
        additionalinfoHashmap.put("user_id",AccountSession.uid.toString())
        val calendar = Calendar.getInstance()
        additionalinfoHashmap.put("time_logged",calendar.toApiDateTime())
        additionalinfoHashmap.put("input_method","Widget")
        additionalinfoHashmap.put("activity_type",Questiontype)
        AnalyticUtil().trackEvent("activity_widget_logged",additionalinfoHashmap)
    }
    /**
     * Bound to the layout as eventHandler; each toggle stores the answer in the view model and
     * records it with the tracker.
     */
    inner class EventHandler {
        fun onChecked(checked: Boolean)
        {
            viewModel.setYesNoAnswer(checked)
            tracker.trackFollowedToggle(viewModel.questionType, checked)
        }
    }

    companion object
}
