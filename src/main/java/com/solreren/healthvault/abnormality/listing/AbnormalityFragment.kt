/*
 * Shows a patient's abnormality list as a Compose screen and turns the user's actions into
 * navigation. The view model is built the first time it is used, from fragment arguments; the
 * composable gets its patient plus an EventHandler whose callbacks lead to add, back and help.
 * Pressing back while the view model's refreshing flag is true only clears that flag and the
 * selection; otherwise it navigates up, and a view model status of 1 runs the same back handling.
 * A true value stored under "key.abnormality.refresh" in the current back stack entry's saved
 * state is consumed by setting it back to false and calling resetState.
 */
package com.solreren.healthvault.abnormality.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.solreren.base.model.provider.Patient
import com.solreren.base.ui.BaseFragment
import com.solreren.base.ui.help.HelpDocumentFragment
import com.solreren.base.util.logError
import com.solreren.base.util.logMessage
import com.solreren.healthvault.abnormality.summary.AbnormalitySummaryFragment
import com.solreren.healthvault.uicompose.abnormality.AbnormalityTracking
import com.solreren.repository.bundle.HealthVaultBundle
import com.solreren.repository.patient.model.Abnormality
import com.solreren.theme.providerTheme

class AbnormalityFragment : BaseFragment(), HelpDocumentFragment.AlertListener {
    /**
     * The factory runs when the view model is first accessed, so the arguments are read at that
     * point, and requireArguments throws if the fragment has none.
     */
    private val viewModel by viewModels<AbnormalityViewModel> { createViewModelFactory() }

    // A non-zero patientId argument means the patient comes as JSON in the arguments;
    // otherwise both are read from the health vault bundle.
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val patientId = AbnormalityFragmentArgs.fromBundle(requireArguments()).patientId

        return if (AbnormalityFragmentArgs.fromBundle(requireArguments()).patientId != 0L) {
            val patientString = AbnormalityFragmentArgs.fromBundle(requireArguments()).patientString
            // Gson returns null for a null JSON string, so a missing patientString gives a null
            // patient here.
            val patient = Gson().fromJson(patientString, Patient::class.java)
            val id = AbnormalityFragmentArgs.fromBundle(requireArguments()).patientId
            AbnormalityViewModelFactory(id, patient)
        } else {
            val patientId = HealthVaultBundle.getPatientId(requireArguments())
            val patient = HealthVaultBundle.getPatient(requireArguments())
            AbnormalityViewModelFactory(patientId, patient)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeRefresh()
    }

    override fun onBackPressed() {
        hideKeyboard()
        // A null refreshing value counts as not refreshing. While refreshing, one back press
        // resets the flag and the selection and stays on screen, and the next press navigates up.
        if (viewModel.refreshing.value != null && viewModel.refreshing.value == true) {
            viewModel.refreshing.value = false
            clearAbnormalityState()
        } else {
            findNavController().navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    override fun onConfirm() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The observer is registered while the view is being created, against the view lifecycle,
        // so it stops when the view is destroyed.
        observeStatus()
        return ComposeView(requireContext()).apply {
            setContent { renderTheme() }
        }
    }

    @Composable
    private fun renderTheme() = providerTheme {
        renderScreen()
    }

    @Composable
    private fun renderScreen() {
        // Uses the patient the view model was created with, from the arguments or the bundle.
        AbnormalityTracking(
            patientId = viewModel.patientId ?: 0L,
            patient = viewModel.patient,
            eventHandler = EventHandler(),
            onAbnormalityClicked = { data -> openSummary(data) }
        )
    }

    private fun clearAbnormalityState() {
        viewModel.selected.value = null
        viewModel.resetState()
    }

    private fun navigateToAdd() {
        findNavController().navigate(AbnormalityFragmentDirections.actionToRecord())
    }

    private fun openSummary(abnormality: Abnormality) {

        // Only abnormalities with an id can open a summary; tapping one without an id does
        // nothing.
        if (abnormality.id != null) {
            val args = AbnormalitySummaryFragment.createArguments(
                viewModel.patientId,
                viewModel.patient,
                abnormality.id!!,
                true
            )

            try {
                // The action's id is used with an explicit bundle because ActionOnlyNavDirections
                // carries no arguments of its own.
                findNavController().navigate(
                    AbnormalityFragmentDirections.actionToSummary().actionId,
                    args
                )
            } catch (error: IllegalArgumentException) {
                logError("onAbnormalityClicked", throwable = error)
            }
        }
    }

    private fun observeRefresh() {
        // If there is no current back stack entry, the safe-call chain registers no observer at
        // all.
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("key.abnormality.refresh")
            ?.observe(viewLifecycleOwner) { handleRefreshResult(it) }
    }

    private fun handleRefreshResult(bool: Boolean) {
        logMessage("handleResponse $bool")
        if (bool) {
            findNavController().currentBackStackEntry
                ?.savedStateHandle?.set("key.abnormality.refresh", false)
            viewModel.resetState()
        }
    }

    private fun observeStatus() {
        viewModel.status.observe(viewLifecycleOwner, { onStatusChanged(it) })
    }

    private fun onStatusChanged(status: Int?) {
        // Only a status of exactly 1 acts; null and any other value are ignored.
        if (status != null && status == 1) {
            onBackPressed()
        }
    }

    private fun showHelp() {
        HelpDocumentFragment.show(childFragmentManager, 1, this)
    }


    /**
     * Being an inner class lets these callbacks reach the fragment's private methods; renderScreen
     * creates a new instance on each composition.
     */
    inner class EventHandler {
        fun onAdd() {
            navigateToAdd()
        }

        fun onBack() {
            onBackPressed()
        }

        fun onHelp() {
            showHelp()
        }
    }

}
