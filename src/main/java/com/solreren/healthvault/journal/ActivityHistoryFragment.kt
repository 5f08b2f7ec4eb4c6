/*
 * Hosts the activity-history screen in Compose, passing the fragment's navigation arguments into a
 * shared view model and starting the journal load. It also turns journal results and the selected
 * date into view-model state that the screen reads. onCreate runs before onCreateView, so the
 * patient id and lookup key are already set when loadJournal is called. Both observers are bound
 * to viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.solreren.healthvault.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solreren.base.model.ActivityJournal
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.toDisplayString
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme
import java.util.Date

class ActivityHistoryFragment : BaseFragment() {

    private val viewModel: ActivityHistoryViewModel by viewModels()

    /**
     * Passed to the screen so that its back action goes through this fragment's onBackPressed.
     */
    private val eventHandler = EventHandler()

    private fun observeSelectedDate() {
        viewModel.selectedDate.observe(viewLifecycleOwner) { date ->
            onDateChanged(date)
        }
    }

    /**
     * Only the display text is derived here, and the screen reads it from formattedDate.
     */
    private fun onDateChanged(date: Date) {
        viewModel.formattedDate.value = date.toDisplayString()
    }

    private fun observeResults() {
        viewModel.journalResult.observe(viewLifecycleOwner) { result ->
            onResultChanged(result)
        }
    }

    // Maps the result status code to the screen's state code
    private fun onResultChanged(result: DataResult<List<ActivityJournal>>?) {
        // A null result gives a null status, which matches no branch, and any other status also
        // leaves status unchanged.
        when (result?.status) {
            DataResult.SUCCESS -> {
                val data = result?.data
                // For example, a SUCCESS with an empty list sets status to 5 and skips
                // onJournalsLoaded, so latestJournal and journalItems keep their earlier values.
                if (!data.isNullOrEmpty()) {
                    viewModel.onJournalsLoaded(data)
                    viewModel.status.value = 7
                } else {
                    viewModel.status.value = 5
                }
            }
            DataResult.LOADING -> viewModel.status.value = 2
            DataResult.ERROR_IO_EXCEPTION -> viewModel.status.value = 3
        }
    }

    inner class EventHandler {
        fun onBack() {
            this@ActivityHistoryFragment.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.loadJournal()
        observeResults()
        observeSelectedDate()

        return ComposeView(requireContext()).apply {
            setContent {
                ComposeContent()
            }
        }
    }

    /**
     * The theme wraps the screen, which gets the view model and event handler directly.
     */
    @Composable
    private fun ComposeContent() {
        providerTheme {
            ActivityHistoryScreen(
                activityHistoryViewModel = viewModel,
                eventHandler = eventHandler,

            )

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent patientId argument comes through as 0.
        val patientId = ActivityHistoryFragmentArgs.fromBundle(requireArguments()).patientId
        viewModel.lookUpKeyLiveData.value = ActivityHistoryFragmentArgs.fromBundle(requireArguments()).lookUpKey

        // Ids of zero or below are never stored, so patientIdLiveData stays unset and loadJournal
        // passes null as the patient id.
        if (patientId > 0) {
            viewModel.patientIdLiveData.value = patientId
        }

    }

    /**
     * The base handling runs first, and then the navigation back stack is popped.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        findNavController().popBackStack()
    }
}
