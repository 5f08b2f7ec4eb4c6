/*
 * Shows the glucose history list for one patient as a Compose screen, reading the patient id from
 * the fragment arguments for both the view model factory and the screen. onCreateView registers
 * three observers against the view lifecycle and then returns a ComposeView. The screen's
 * EventHandler sends back, add and item clicks into the fragment's navigation. A boolean that
 * arrives on this back stack entry's saved state under the update key is copied into the history
 * view model's dataLoaded. onBackPressed then uses that flag to choose between returning true
 * under the same key and a plain pop.
 */
package com.solreren.insulin.fragments.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.solreren.base.model.GlucoseListData
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.logError
import com.solreren.base.util.returnResult
import com.solreren.insulin.uicompose.glucoseviewall.GlucoseViewAllScreen
import com.solreren.insulin.viewmodel.GlucoseHistoryViewAllViewModel
import com.solreren.insulin.viewmodel.GlucoseViewAllModelFactory
import com.solreren.insulin.viewmodel.InsulinUnifiedInputViewModel
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme

class GlucoseHistoryViewAllFragment : BaseFragment() {

    private val inputViewModel: InsulinUnifiedInputViewModel by viewModels()

    /**
     * The delegate is lazy, so the factory, and with it the patientId read, runs only when
     * historyViewModel is first touched; in practice that is observeHistoryResult during
     * onCreateView.
     */
    private val historyViewModel: GlucoseHistoryViewAllViewModel by viewModels {
        createViewModelFactory(this)
    }

    // -----------------------------------------------------------------
    // Observers
    // -----------------------------------------------------------------
    private fun observeHistoryResult() {
        historyViewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            handleHistoryResult(result)
        }
    }

    private fun handleHistoryResult(result: DataResult<*>?) {
        // A null result has a null status and so lands in the else branch.
        when (result?.status) {
            DataResult.LOADING -> { }
            else -> { }
        }
    }

    private fun observeInputResult() {
        inputViewModel.saveResult.observe(viewLifecycleOwner) { result ->
            handleInputResult(result)
        }
    }

    private fun handleInputResult(result: DataResult<*>?) {
    }

    private fun observeGlucoseUpdate() {
        // If there is no current back stack entry, the safe-call chain stops and nothing is
        // observed. The key is the same one onBackPressed sends with returnResult, so a later
        // screen reporting an update reaches this observer.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("NavContracts.glucose.value.update")
            ?.observe(viewLifecycleOwner) { shouldRefresh ->
                handleGlucoseUpdate(shouldRefresh)
            }
    }

    private fun handleGlucoseUpdate(shouldRefresh: Boolean?) {
        // Null values are ignored; a false arriving after a true overwrites it, so only the latest
        // value decides what onBackPressed does.
        shouldRefresh?.let {
            historyViewModel.dataLoaded = it
        }
    }

    // -----------------------------------------------------------------
    // Compose UI Root
    // -----------------------------------------------------------------
    @Composable
    private fun composeRoot() {
        providerTheme {
            composeScreen()
        }
    }

    @Composable
    private fun composeScreen() {
        // fromBundle falls back to 0 when patientId is missing, so a screen opened without the
        // argument gets patient 0.
        val patientId = GlucoseHistoryViewAllFragmentArgs.fromBundle(requireArguments()).patientId
        // A new EventHandler is created on each recomposition; it holds no state of its own.
        GlucoseViewAllScreen(
            patientId,
            EventHandler()
        )
    }

    // -----------------------------------------------------------------
    // Event Handlers for Screen
    // -----------------------------------------------------------------
    inner class EventHandler {
        fun onBackClick() {
            // The qualified this calls the fragment's override, which checks dataLoaded before
            // leaving.
            this@GlucoseHistoryViewAllFragment.onBackPressed()
        }

        fun onAddClick() {
            // Passing null opens the input screen with no preset glucose record, as a new entry.
            navigateToInsulinInput(null)
        }

        fun onItemClick(item: GlucoseListData?) {
            navigateToInsulinInput(item)
        }
    }

    // -----------------------------------------------------------------
    // Fragment Lifecycle & Navigation
    // -----------------------------------------------------------------
    override fun onBackPressed() {
        when {
            // True only after a later screen has sent the update flag, so the refresh request is
            // passed back to the previous screen instead of popping silently.
            historyViewModel.dataLoaded -> {
                returnResult("NavContracts.glucose.value.update", true)
            }
            else -> findNavController().popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    fun navigateToInsulinInput(value: GlucoseListData?) {
        // navigate throws IllegalArgumentException when the action is not reachable from the
        // current destination, for example after a fast double tap. It is caught and logged, so
        // that click does nothing.
        try {
            findNavController().navigate(
                GlucoseHistoryViewAllFragmentDirections.actionToInsulinInput(
                    entryValue = "glucose_module",
                    glucoseList = value
                )
            )
        } catch (e: Exception) {
            logError("Exception $e")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Observe all ViewModel results
        observeHistoryResult()
        // These run on every onCreateView, so a recreated view gets fresh observers bound to its
        // own lifecycle.
        observeInputResult()
        observeGlucoseUpdate()

        // Create and return Compose UI
        return ComposeView(requireContext()).apply {
            // composeRoot wraps the screen in providerTheme before the screen content is built.
            setContent { composeRoot() }
        }
    }

    companion object {

        /* -----------------------------------------------------------------
         ViewModel Factory
         ----------------------------------------------------------------- */
        private fun createViewModelFactory(fragment: GlucoseHistoryViewAllFragment): ViewModelProvider.Factory {
            // The fragment is passed in explicitly because the companion has no fragment instance
            // of its own.
            val patientId = GlucoseHistoryViewAllFragmentArgs.fromBundle(fragment.requireArguments()).patientId
            return GlucoseViewAllModelFactory(patientId)
        }
    }
}
