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
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.navigateToPDailyIntake
import com.solreren.healthvault.exercise.viewmodel.ExerciseVieModelFactory
import com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel
import com.solreren.healthvault.journal.model.IntakeListModel
import com.solreren.repository.bundle.HealthVaultBundle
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
            if (result?.status == 100) {
                @Suppress("UNCHECKED_CAST")
                (result.data as? List<com.solreren.base.model.ActivityJournal>)?.let {
                    viewModel.updateJournalData(it, false)
                }
            }
        }
        val handle = findNavController().currentBackStackEntry?.savedStateHandle
        handle?.getLiveData<Bundle?>(KEY_BUNDLE)?.observe(viewLifecycleOwner) { bundle ->
            if (bundle != null) {
                handle.remove<Bundle>(KEY_BUNDLE)
                viewModel.loadJournalForDate(bundle.getString(KEY_DATE))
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

        fun onItemClick(item: IntakeListModel) {
            navigateToPDailyIntake(item.type, viewModel.selectedDate.value)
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
