/*
 * Shows a patient summary screen built with Compose inside a fragment. onCreateView reads the
 * navigation arguments and puts the patient id and the parsed patient into the view model. It then
 * starts loadSummary and returns a ComposeView that draws the themed screen. onViewCreated
 * observes summary and turns each result status into a loading code on the view model. Back events
 * from the screen go through EventHandler to onBackPressed, which navigates up.
 */
package com.solreren.insulin.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.solreren.base.model.provider.Patient
import com.solreren.base.ui.BaseFragment
import com.solreren.insulin.uicompose.weaklySummaryScreen
import com.solreren.insulin.viewmodel.WeaklySummaryViewModel
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme

class WeaklySummaryFragment : BaseFragment() {

    private val viewModel: WeaklySummaryViewModel by viewModels()

    private fun observeResult() {
        viewModel.summary.observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    /**
     * A null result, or a status not listed here, matches no branch and leaves loading unchanged.
     */
    private fun handleResult(it: DataResult<*>?) {
        when (it?.status) {
            DataResult.LOADING -> {
                viewModel.loading.postValue(2)
            }
            DataResult.SUCCESS -> {
                // The screen reads the data from summary itself; this status only shows it.
                viewModel.loading.postValue(7)
            }
            DataResult.FAILURE -> {
                viewModel.loading.postValue(4)
            }
        }
    }


    @Composable
    private fun renderTheme(handler: EventHandler) {
        providerTheme {
            renderScreen(handler)
        }
    }

    @Composable
    private fun renderScreen(handler: EventHandler) {
        weaklySummaryScreen(viewModel, handler)
    }


    /**
     * Declared inner so onBack can reach the fragment's own onBackPressed.
     */
    inner class EventHandler {
        fun onBack() {
            onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, which exists only once the view has been
        // created.
        observeResult()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // navigateUp pops this destination off the navigation back stack.
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val patientId = WeaklySummaryFragmentArgs.fromBundle(requireArguments()).patientId
        // A missing argument arrives as 0, so zero or a negative id leaves patientId as it was.
        if (patientId > 0){
            viewModel.patientId.value = patientId
        }
        val patientString =
            WeaklySummaryFragmentArgs.fromBundle(requireArguments()).patientString
        // If no string is passed, selectedTab keeps its value; otherwise Gson parses the JSON into
        // a Patient.
        if (patientString != null){
            val gson = Gson()
            val patient = gson.fromJson(patientString, Patient::class.java)
            viewModel.selectedTab.value = patient
        }
        // This runs after both arguments are applied, so the load sees the id and patient set
        // above.
        viewModel.loadSummary()
        val handler = EventHandler()
        return ComposeView(requireContext()).apply {
            /**
             * Set the Compose Content.
             */
            setContent {
                /**
                 * Render UI content with the view handler
                 */
                renderTheme(handler)
            }
        }
    }
}
