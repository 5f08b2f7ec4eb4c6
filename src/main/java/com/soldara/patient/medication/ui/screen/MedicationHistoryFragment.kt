/*
 * Hosts the medication history screen: a data-bound layout whose Compose view renders
 * MedicationHistoryScreen inside providerTheme, with the view model and an EventHandler for user
 * actions. EventHandler sends back, help, edit and new-abnormality taps to navigation or the help
 * dialog, and the new-abnormality tap goes to the dashboard action. A true Boolean left under a
 * fixed key in this back-stack entry's saved state reloads the selected date. On back, the
 * backToDashboard argument chooses between the daily intake plan options and popping the stack.
 */
package com.soldara.patient.medication.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldara.patient.R
import com.soldara.patient.databinding.FragmentMedicationHistoryBinding
import com.soldara.patient.medication.viewmodel.MedicationHistoryViewModel
import com.solreren.base.ui.BaseFragment
import com.solreren.base.ui.help.HelpDocumentFragment
import com.solreren.base.util.e
import com.solreren.base.util.navigateToPDailyIntakePlanOptions
import com.solreren.theme.providerTheme

class MedicationHistoryFragment:BaseFragment(),HelpDocumentFragment.AlertListener{
    private val viewModel:MedicationHistoryViewModel by viewModels()
    private lateinit var binding: FragmentMedicationHistoryBinding
    /**
     * Listens on the current back-stack entry's saved-state handle, where a screen above leaves
     * its result; with no current entry the chain stops and nothing is observed. Because the
     * observer is tied to viewLifecycleOwner, it is dropped when the view is destroyed, and
     * onCreateView registers it again.
     */
    private fun observeItemResult() {
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("NavContracts.Patient.Medication.Item")
            ?.observe(viewLifecycleOwner)
            {
                onItemResult(it)

            }
    }

    // Reloads the list for the selected date when the item screen reports a change
    private fun onItemResult(it: Boolean) {
        if (it){
            viewModel.loadMedicationsForDate(viewModel.selectedDate.value)
        }
    }

    /**
     * An inner class, so its handlers can reach the fragment's private navigation helpers; a new
     * instance is built each time renderMedicationHistory composes.
     */
    inner class EventHandler{
        fun onBackPressed(){
            this@MedicationHistoryFragment.onBackPressed()

        }

        fun onNewAbnormalityClick() {
            navigateToNewAbnormality()
        }

        fun onHelpClick() {
            showHelpDocument()
        }

        fun onEditClick() {
            // The plans list hands back NavContracts.Patient.Medication.Item (see observeItemResult).
            findNavController().navigate(R.id.medicationEditListingFragment)
        }

    }

    private fun navigateToNewAbnormality() {
        // findNavController throws IllegalStateException when no NavController is attached, and
        // navigate throws IllegalArgumentException when the action is unknown from the current
        // destination; both are caught so the tap does not crash.
        try {
            findNavController().navigate(MedicationHistoryFragmentDirections.toDashboard())
        } catch (e: IllegalStateException) {
            e("navigateToNewAbnormality",exception = e)
        }catch (e: IllegalArgumentException){
            e("navigateToNewAbnormality",exception = e)
        }
    }

    private fun showHelpDocument() {
        HelpDocumentFragment.show(childFragmentManager, 8,this@MedicationHistoryFragment)
    }
    @Composable
    private fun renderScreen(fragment: MedicationHistoryFragment) {
        providerTheme {
            fragment.renderMedicationHistory(fragment)
        }

    }

    @Composable
    private fun renderMedicationHistory(fragment: MedicationHistoryFragment) {
        MedicationHistoryScreen(eventHandler = fragment.EventHandler(),viewModel = fragment.viewModel)
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // A bundle without backToDashboard gives false, so back just pops this screen.
        val args=MedicationHistoryFragmentArgs.fromBundle(requireArguments())
        if (args.backToDashboard) {

            navigateToPDailyIntakePlanOptions()
        } else {

            findNavController().navigateUp()
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding= DataBindingUtil.inflate(inflater,R.layout.fragment_medication_history,container,false)
        binding.composeView.setContent {
            renderScreen(this)
        }
        observeItemResult()
        return binding.root
    }

    override fun onConfirm() {

    }
}
