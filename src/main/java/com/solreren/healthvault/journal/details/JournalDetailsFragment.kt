/*
 * Shows the journal detail screen for one journal type, backed by a JournalViewModel that it
 * shares with the host activity. onCreateView inflates the data-bound layout, wires
 * pull-to-refresh, a Compose empty-state panel, the calendar and the LiveData observers, and then
 * returns the root view. Calendar taps go to setSelectedDate. The selectedDate observer splits
 * that date into year, month and day fields and refreshes the week summary. Loaded journal results
 * pass through journalResult: success goes to updateJournalData, and failure becomes a statusCode
 * value, sometimes with a toast. Leaving the screen hands a result bundle carrying the type
 * argument back to JournalHomeFragment.
 */
package com.solreren.healthvault.journal.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.DateUtil
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.returnResult
import com.solreren.base.util.toStartOfDay
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.FragmentJournalDetailsBinding
import com.solreren.healthvault.journal.JournalHomeFragment
import com.solreren.healthvault.journal.JournalViewModel
import com.solreren.healthvault.journal.JournalViewModelFactory
import com.solreren.repository.core.HttpStatusCode
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme
import com.solreren.theme.ui.kit.ListEmptyViewScreen
import com.solreren.theme.ui.kit.NoDataAvailable
import java.util.Calendar

/**
 * Needs an arguments bundle, because requireArguments is called for the type, the patient id and
 * the back result, and it throws when arguments are absent.
 */
class JournalDetailsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentJournalDetailsBinding

    // ViewModel scoped to the host activity
    private val viewModel: JournalViewModel by activityViewModels { createViewModelFactory() }

    /**
     * Only used if the activity has no JournalViewModel yet, because the store is activity-scoped.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return JournalViewModelFactory()
    }

    // Create and return the binding layout
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_journal_details,
            container, false
        )

        observeEvents()
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Set synchronously so the layout starts at status 2, the same value the LOADING branch
        // posts later.
        viewModel.statusCode.value = 2

        // The spinner is cleared at once. A refresh re-applies the date range only when both ends
        // are set, and otherwise reloads the journal for the current date.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            if (viewModel.startDate.value != null && viewModel.endDate.value != null) {
                viewModel.applyDateRange(viewModel.startDate.value!!, viewModel.endDate.value!!)
            } else {
                viewModel.loadJournalForDate()
            }
        }

        binding.composeView.setContent {
            providerTheme {
                // Reading the bundle inside setContent means it is re-read on every recomposition
                // of this block.
                val args = JournalDetailsFragmentArgs.fromBundle(requireArguments()).type
                val typeIndex = getTypeIndex(args)
                val typeLabelRes = getTypeLabelRes(args)
                val typeLabel = getTypeLabel(args)

                // Patients get a type-specific empty screen; every other session gets the generic
                // NoDataAvailable panel with no message.
                if(AccountSession.isPatient()) {
                    Column(modifier = Modifier.padding(top = 130.dp)) {
                        ListEmptyViewScreen(
                            emptyType = 5,
                            message = typeLabel,
                            customTitleRes = typeLabelRes,
                            iconType = typeIndex
                        )
                    }
                } else {
                    Column(modifier = Modifier.padding(top = 160.dp)) {
                        NoDataAvailable(
                            type = 5,
                            message = null
                        )
                    }
                }
            }
        }
        // The patient id is stored before observeViewModel registers the result observers.
        viewModel.userIdData.value = JournalHomeFragment.getPatientId(requireArguments())
        observeViewModel()

        binding.calendarView.state()?.edit()?.setMaximumDate(CalendarDay.today())?.commit()
        setupCalendar()
        return binding.root
    }

    private fun setupCalendar() {
        binding.calendarView.state()?.edit()?.setMaximumDate(CalendarDay.today())?.commit()
        val c = Calendar.getInstance()
        c.set(
            Calendar.YEAR,
            binding.calendarView.getMaximumDate().getYear()
        )
        c.set(Calendar.MONTH, binding.calendarView.getMaximumDate().getMonth())
        c.set(Calendar.DAY_OF_MONTH, binding.calendarView.getMaximumDate().getDay() + 1)

        // The Calendar starts from the current clock time, so only the date fields are replaced.
        // toStartOfDay then drops the time, so two picks of the same day give equal dates.
        binding.calendarView.setOnDateChangedListener { widget, date, selected ->
            val cal = Calendar.getInstance()
            cal.set(Calendar.YEAR, date.getYear())
            // The widget's month (CalendarDay 1.4) is 0-based like Calendar.MONTH.
            cal.set(Calendar.MONTH, date.getMonth())
            cal.set(Calendar.DAY_OF_MONTH, date.getDay())
            val selectedDate = cal.time
            viewModel.setSelectedDate(toStartOfDay(selectedDate))
        }

        // Any month swipe discards the picked day and returns the view model to its default date.
        binding.calendarView.setOnMonthChangedListener { widget, date ->
            viewModel.resetToDefaultDate()
        }
    }

    // Observe the ViewModel's LiveData
    private fun observeViewModel() {
        viewModel.intakeList.observe(viewLifecycleOwner) {
        }

        // A null result has a null status and matches no branch. SUCCESS with null data is also
        // ignored.
        viewModel.journalResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.SUCCESS -> {
                    result.data?.let {
                        // showEmpty = true is passed so an empty success can still show the empty
                        // state.
                        viewModel.updateJournalData(it, showEmpty = true)
                    }
                }

                DataResult.FAILURE -> {
                    showErrorResult(result)
                }

                DataResult.LOADING -> {
                    viewModel.statusCode.postValue(2)
                }
            }
        }

        // The emitted value is ignored and selectedDate.value is read again, and the !! throws if
        // it is null. If the date fails to parse, nothing changes.
        viewModel.selectedDate.observe(viewLifecycleOwner) {
            val date = viewModel.selectedDate.value!!.parseIsoDate()
            date?.let {
                val year = with(DateUtil) { it.getYearNumber() }
                val month = with(DateUtil) { it.getMonthNumber() }
                val day = with(DateUtil) { it.getDayOfMonth() }
                viewModel.yearValue.value = year
                viewModel.monthValue.value = month
                viewModel.dayValue.value = day
                // Collapses the panel and hides the dialog before the week summary is refreshed
                // with the selection kept.
                viewModel.expanded.value = false
                viewModel.dialogVisible.value = false
                viewModel.refreshWeekSummary(keepSelection = true)
            }
        }

        // Only save states 3 and 4 close the panel and dialog; other states leave them as they
        // are.
        viewModel.saveState.observe(viewLifecycleOwner) { state ->
            if (state == 4 || state == 3) {
                viewModel.expanded.value = false
                viewModel.dialogVisible.value = false
            }
        }
    }

    private fun observeEvents() {
        viewModel.actionEventLive.observe(viewLifecycleOwner) {
            handleEvent(it)
        }
    }

    /**
     * The reset to -1 uses postValue, so it takes effect on a later main-thread pass, after this
     * handler has run. Event 1 navigates back, 19 scrolls to the top, and any other value is
     * ignored.
     */
    private fun handleEvent(it: Int?) {
        viewModel.actionEvent.postValue(-1)
        when (it) {
            1 -> onBackPressed()
            19 -> {
                binding.scrollView.smoothScrollTo(0, 0)
            }
        }
    }

    /**
     * Checks run in order: IO exception gives 3, HTTP 403 gives 8, and any other failure gives 4.
     * The server message is toasted if present, otherwise the default error string.
     */
    private fun showErrorResult(result: DataResult<*>) {
        if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION
        ) {
            viewModel.statusCode.postValue(3)

        } else if (result.httpStatus == HttpStatusCode.FORBIDDEN.code) {
            viewModel.statusCode.postValue(8)
        } else if (!result.errorMessage?.message.isNullOrEmpty()
        ) {
            viewModel.statusCode.postValue(4)
            showToast(result.errorMessage?.message!!)
        } else {
            viewModel.statusCode.postValue(4)
            showToast(R.string.error_default)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any view exists, so it applies for the fragment's whole
        // lifetime.
        enableBackCallback()
    }

    /**
     * dataLoaded is set before the result is returned. The bundle carries a null json and the
     * flags true and false, and echoes the same type argument.
     */
    public override fun onBackPressed() {
        viewModel.dataLoaded.value = (true)
        val json: String? = null
        returnResult(
            "JournalHomeFragment.bundle",
            JournalHomeFragment.newArgs(
                json, true, false,
                JournalDetailsFragmentArgs.fromBundle(requireArguments()).type
            )
        )
    }

    /**
     * Values outside these five strings, SLEEP included, fall through to icon index 5.
     */
    private fun getTypeIndex(type: String): Int {
        return when (type) {
            "MEDICATION" -> 6
            "EXERCISE" -> 2
            "DIET" -> 1
            "FLUID" -> 11
            "MOODS" -> 0
            else -> 5
        }
    }

    /**
     * SLEEP and any unknown type share the sleep title.
     */
    private fun getTypeLabelRes(type: String): Int {
        return when (type) {
            "MEDICATION" -> R.string.medication_title
            "EXERCISE" -> R.string.exercise_title
            "DIET" -> R.string.diet_title
            "FLUID" -> R.string.fluid_title
            "MOODS" -> R.string.moods_title
            "SLEEP" -> R.string.sleep_title
            else -> R.string.sleep_title
        }
    }

    /**
     * Uses getString, so it needs the fragment to be attached to a context when the composable
     * calls it.
     */
    private fun getTypeLabel(type: String): String {
        return when (type) {
            "MEDICATION" -> getString(R.string.medication_label)
            "EXERCISE" -> getString(R.string.exercise_label)
            "DIET" -> getString(R.string.diet_label)
            "FLUID" -> getString(R.string.fluid_label)
            "MOODS" -> getString(R.string.moods_label)
            "SLEEP" -> getString(R.string.sleep_label)
            else -> getString(R.string.sleep_label)
        }
    }

}
