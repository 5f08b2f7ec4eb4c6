package com.solreren.healthvault.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solreren.base.session.AppSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.navigateToPDailyIntake
import com.solreren.healthvault.R
import com.solreren.healthvault.exercise.viewmodel.ExerciseVieModelFactory
import com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel
import com.solreren.healthvault.journal.model.IntakeListModel
import com.solreren.repository.bundle.HealthVaultBundle
import com.solreren.repository.core.HttpStatusCode
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme

/**
 * Journal home: the week graph and one card a journal type (showJournalScreen). Screens it opens
 * hand back a bundle under "JournalHomeFragment.bundle", built by [newArgs].
 */
class JournalHomeFragment : BaseFragment() {

    private val viewModel: JournalViewModel by activityViewModels { JournalViewModelFactory() }
    private val exerciseViewModel: ExerciseViewModel by viewModels { ExerciseVieModelFactory() }
    private val eventHandler = EventHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.userIdData.value = getPatientId(requireArguments())
        viewModel.initializeScreen()
        viewModel.loadJournalForDate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.journalResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.SUCCESS -> result.data?.let { viewModel.updateJournalData(it, false) }
                DataResult.FAILURE -> showErrorResult(result)
                DataResult.LOADING -> viewModel.statusCode.postValue(2)
            }
        }
        val handle = findNavController().currentBackStackEntry?.savedStateHandle
        handle?.getLiveData<Bundle?>(KEY_BUNDLE)?.observe(viewLifecycleOwner) { bundle ->
            if (bundle != null) {
                handle.remove<Bundle>(KEY_BUNDLE)
                onScreenResult(bundle)
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                providerTheme {
                    showJournalScreen(viewModel, eventHandler, exerciseViewModel)
                }
            }
        }
    }

    /**
     * A screen the home opened came back. The type it was about (question) is the one selected next.
     * The week view (close) has loaded its own weeks into the shared view model, and a screen that
     * logged an entry (updated, or the daily intake marked dirty) changed the journal: either reloads
     * the week up to the date handed back (today when there is none). Otherwise the week stays.
     */
    private fun onScreenResult(bundle: Bundle) {
        bundle.getString(KEY_QUESTION)?.let { viewModel.setSelectedType(it) }
        if (bundle.getBoolean(KEY_UPDATED)) AppSession.setDailyIntakeDirty(true)
        if (bundle.getBoolean(KEY_CLOSE)) viewModel.resetToToday()
        if (bundle.getBoolean(KEY_CLOSE) || AppSession.isDailyIntakeDirty()) {
            viewModel.loadJournalForDate(bundle.getString(KEY_DATE))
        }
    }

    /** As the week view: 4000 and forbidden have their own states, else the server's message or the default text. */
    private fun showErrorResult(result: DataResult<*>) {
        when {
            result.httpStatus == DataResult.ERROR_IO_EXCEPTION -> viewModel.statusCode.postValue(3)
            result.httpStatus == HttpStatusCode.FORBIDDEN.code -> viewModel.statusCode.postValue(8)
            !result.errorMessage?.message.isNullOrEmpty() -> {
                viewModel.statusCode.postValue(4)
                showToast(result.errorMessage?.message!!)
            }
            else -> {
                viewModel.statusCode.postValue(4)
                showToast(R.string.error_default)
            }
        }
    }

    inner class EventHandler {
        fun onCloseClick() {
            findNavController().navigate(
                JournalHomeFragmentDirections.actionToHealthVaultFragment(viewModel.userIdData.value ?: -1L)
            )
        }

        fun onMoodToggle(isSaved: Boolean) {
            if (isSaved) AppSession.setDailyIntakeDirty(true)
        }

        fun onNavigate(type: String) {
            // The week view (activity-scoped view model) shows the type set here.
            viewModel.setSelectedType(type)
            findNavController().navigate(
                JournalHomeFragmentDirections.actionToJournalDetailsFragment(
                    type, viewModel.selectedDate.value, viewModel.userIdData.value ?: 0L
                )
            )
        }

        /** Sleep is logged on its own screen (it hands its result back here); the other types in the daily intake. */
        fun onItemClick(item: IntakeListModel) {
            if (item.type == "SLEEP") {
                findNavController().navigate(WeCareNavigation.dateWidgetUri(viewModel.selectedDate.value))
            } else {
                navigateToPDailyIntake(item.type, viewModel.selectedDate.value)
            }
        }
    }

    companion object {
        private const val KEY_BUNDLE = "JournalHomeFragment.bundle"
        private const val KEY_DATE = "JournalHomeFragment.param.date"
        private const val KEY_CLOSE = "JournalHomeFragment.param.close"
        private const val KEY_UPDATED = "JournalHomeFragment.param.updated"
        private const val KEY_QUESTION = "JournalHomeFragment.param.question"

        /**
         * The patient id of the destination's arguments: "patientId", else the HealthVaultBundle id.
         */
        fun getPatientId(bundle: Bundle): Long? =
            bundle.getLong("patientId", 0L).takeIf { it > 0 } ?: HealthVaultBundle.getPatientId(bundle)

        /**
         * The result handed back to the journal home under "JournalHomeFragment.bundle".
         */
        fun newArgs(date: String?, close: Boolean? = false, updated: Boolean? = false, question: String? = null) =
            Bundle().apply {
                putString(KEY_DATE, date)
                putBoolean(KEY_CLOSE, close == true)
                putBoolean(KEY_UPDATED, updated == true)
                putString(KEY_QUESTION, question)
            }
    }
}
