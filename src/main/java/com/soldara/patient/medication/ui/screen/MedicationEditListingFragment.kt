/*
 * Shows the medication edit listing as a Compose screen inside a data-binding layout, themed by
 * providerTheme. The screen gets an EventHandler that sends back clicks to onBackPressed and add
 * clicks to navigation toward the edit screen with the chosen AddMedication. Results from the edit
 * screen arrive through the current back-stack entry's saved-state handle under a string key and
 * set viewModel.loading to true. On back, that flag decides whether a result is returned under the
 * same key or the stack is only popped.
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
import com.soldara.patient.databinding.FragmentMedicationEditListingBinding
import com.soldara.patient.medication.viewmodel.MedicationEditListingViewModel
import com.solreren.base.model.AddMedication
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.e
import com.solreren.base.util.returnResult
import com.solreren.theme.providerTheme

class MedicationEditListingFragment : BaseFragment() {

    private val viewModel: MedicationEditListingViewModel by viewModels()
    private lateinit var binding: FragmentMedicationEditListingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater, R.layout.fragment_medication_edit_listing, container, false
            )

        // The Compose tree is built here, after inflation, so it renders inside the binding's
        // composeView.
        binding.composeView.setContent { setContentWithTheme() }

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again each time the view is recreated.
        observeMedicationItem()
        return binding.root
    }

    /**
     * This is an inner class so its handlers can call the fragment's private navigation and back
     * methods.
     */
    inner class EventHandler {
        fun onBackClicked() {
            onBackPressed()
        }

        fun onAddClicked(medication: AddMedication) {
            navigateToMedicationEdit(medication = medication)
        }
    }

    // Flags the list as changed whenever the edit screen reports a result back.
    private fun observeMedicationItem() {
        // If there is no current entry or saved-state handle, the safe calls skip observation and
        // changes are never flagged.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "NavContracts.Patient.Medication.Item"
        )?.observe(viewLifecycleOwner) { onMedicationItemChanged(it) }
    }

    /**
     * The delivered value is ignored, so a posted false also sets loading to true; postValue
     * applies the change later on the main thread.
     */
    private fun onMedicationItemChanged(it: Boolean?) {
        viewModel.loading.postValue(true)
    }

    private fun navigateToMedicationEdit(medication: AddMedication) {
        // Navigation failures are logged rather than thrown, so a bad tap leaves the user on this
        // screen.
        try {
            findNavController().navigate(
                MedicationEditListingFragmentDirections.toMedicationEditDirections(medication)
            )
        } catch (e: IllegalStateException) {
            this.e("navigateToNewAbnormality", throwable = e)
        } catch (e: IllegalArgumentException) {
            this.e("navigateToNewAbnormality", throwable = e)
        }
    }

    @Composable
    private fun setContentWithTheme() {
        providerTheme {
            composeScreen()
        }
    }

    @Composable
    private fun composeScreen() {
        MedicationEditListingScreen(EventHandler(), viewModel)
    }

    // Passes the change flag back to the previous screen if anything was edited, otherwise just pops.
    override fun onBackPressed() {
        super.onBackPressed()
        // The check is against true, so a null or false value takes the plain pop path.
        if (viewModel.loading.value == true)
            returnResult("NavContracts.Patient.Medication.Item", true)
        else {
            findNavController().popBackStack()
        }
    }
}
