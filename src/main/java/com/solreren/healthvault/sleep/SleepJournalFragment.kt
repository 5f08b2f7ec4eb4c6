/*
 * Shows the sleep journal as Compose content and routes its navigation through a view model shared
 * with the host activity. Creating the view subscribes to navigation events, then pushes the
 * patient and id from the arguments into that view model, then returns a ComposeView whose screen
 * parses the same arguments again. The on-screen back button, the system back press and navigation
 * status 4 all end in navigateBack, which resets the shared state before popping the back stack.
 */
package com.solreren.healthvault.sleep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.solreren.base.model.provider.Patient
import com.solreren.base.ui.BaseFragment
import com.solreren.repository.bundle.HealthVaultBundle
import com.solreren.theme.providerTheme

class SleepJournalFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this fragment and any other fragment of that activity share one
     * instance.
     */
    private val viewModel: SleepTrackingViewModel by activityViewModels { createViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        observeData()
        loadArguments()
        return ComposeView(requireContext()).apply {
            setContent { renderThemedContent() }
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory = SleepTrackingViewModelFactory()

    private fun loadArguments() {
        val navArgs = SleepJournalFragmentArgs.fromBundle(requireArguments())
        // A non-zero id means the patient came as JSON in the safe args; 0 is what fromBundle
        // yields when the key is missing, and then the patient is read through HealthVaultBundle
        // instead.
        if (navArgs.patientId != 0L) {
            val patientJson = SleepJournalFragmentArgs.fromBundle(requireArguments()).patientString
            val patient = Gson().fromJson(patientJson, Patient::class.java)
            // A null or absent JSON string parses to null, so nothing is pushed and the view model
            // keeps whatever patient and status it already held.
            patient?.let {
                viewModel.pendingSleepData.postValue(it)
                viewModel.sleepStatus.value =
                    SleepJournalFragmentArgs.fromBundle(requireArguments()).patientId
            }
        } else {
            viewModel.pendingSleepData.postValue(HealthVaultBundle.getPatient(requireArguments()))
            viewModel.sleepStatus.value = HealthVaultBundle.getPatientId(requireArguments())
        }
    }

    private fun observeData() {
        viewModel.navigationEvent.observe(viewLifecycleOwner, ::dispatchStatus)
    }

    private fun dispatchStatus(navStatus: Int?) {
        navStatus.handleStatus()
    }

    private fun Int?.handleStatus() {
        // Cleared before acting on it, so every status, null included, is consumed even when it
        // triggers nothing.
        viewModel.clearNavigationEvent()
        // Status 4 closes the sleep journal
        when (this) {
            4 -> navigateBack()
        }
    }

    @Composable
    fun renderThemedContent() {
        providerTheme {
            renderContent()
        }
    }

    @Composable
    private fun renderContent() {
        val safeArgs = SleepJournalFragmentArgs.fromBundle(requireArguments())
        val patientJson = safeArgs.patientString
        val patient = Gson().fromJson(patientJson, Patient::class.java)
        val patientId = SleepJournalFragmentArgs.fromBundle(requireArguments()).patientId
        val handlers = EventHandler()
        providerTheme { renderScreen(handlers, patient, patientId) }
    }

    @Composable
    private fun renderScreen(handlers: EventHandler, patient: Patient?, patientId: Long) {
        SleepJournalScreen(
            onBackClicked = { handlers.onBackRequested() },
            clickAdd = { handlers.onTrackRequested() },
            patient = patient,
            date = patientId,
        )
    }

    inner class EventHandler {
        fun onBackRequested() {
            navigateBack()
        }

        fun onTrackRequested() {
            // Uses the action's defaults, so the tracking screen receives isFromWidget false and
            // date "-1".
            findNavController().navigate(SleepJournalFragmentDirections.actionToSleepTracking())
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigateBack()
    }

    fun navigateBack() {
        viewModel.clearNavigationEvent()
        // The date is refreshed on the shared view model before popping, while this fragment is
        // still on the stack.
        viewModel.updateCurrentDate()
        findNavController().popBackStack()
    }
}
