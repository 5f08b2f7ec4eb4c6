/*
 * Shows a medication plan screen whose text colour and plan text depend on the question type
 * passed in the navigation arguments, and decides where back leads. onCreateView fills the
 * activity-scoped view model in order: dosages takes the question type, reminders takes the
 * back-to-home flag, and plans takes the plan text looked up for that type. onBackPressed reads
 * reminders with a non-null assertion, so it relies on onCreateView having run first. A plan
 * result posted on the current back stack entry's saved state handle makes the screen navigate up.
 */
package com.solreren.tracking.planscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.navigateToLabTest
import com.solreren.base.util.navigateToPDailyIntakePlanOptions
import com.solreren.tracking.DailyIntakeHelper
import com.solreren.tracking.R
import com.solreren.tracking.analytics.MedicationTrackerAnalytics
import com.solreren.tracking.databinding.FragmentMedicationPlanScreenBinding

class MedicationPlanScreenFragment : BaseFragment() {

    lateinit var binding: FragmentMedicationPlanScreenBinding

    /**
     * activityViewModels scopes the view model to the hosting activity. The instance is shared
     * with that activity's other fragments and outlives this fragment, and the factory is used
     * only when no instance exists yet.
     */
    private val viewModelLazy = activityViewModels<MedicationPlanScreenViewModel> { createViewModelFactory() }

    private val viewModel: MedicationPlanScreenViewModel
        get() = viewModelLazy.value

    private val analytics = MedicationTrackerAnalytics()

    inner class EventHandler {

        fun goBack() {
            onBackPressed()
        }

        fun requestFromDoctor() {
            analytics.trackRequestFromDoctorClicked()
            navigateToLabTest("Request.From.Only.One.Doc.Medication")
        }

    }

    // Leaves this screen once a plan result is delivered through the saved state handle.
    private fun observePlanResult() {
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>("NavContracts.Patient.Medication.plan")
            ?.observe(viewLifecycleOwner, ::onPlanResultReceived)
    }

    private fun onPlanResultReceived(planResult: String?) {
        // navigateUp runs first, so the read below targets the back stack entry now on top, which
        // is the destination navigated back to, not this screen's entry.
        findNavController().navigateUp()
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.get<String>("NavContracts.Patient.Medication.plan")
    }

    override fun onBackPressed() {
        // When the arguments marked back-to-home, back opens the daily intake plan options instead
        // of popping to the previous destination.
        if (viewModel.reminders.value!!) {
            navigateToPDailyIntakePlanOptions()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory = MedicationPlanScreenViewModelFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_medication_plan_screen,
                container,
                false
        )

        binding.lifecycleOwner = this
        observePlanResult()
        binding.viewModel = viewModel
        binding.eventHandler = EventHandler()

        // fromBundle throws IllegalArgumentException if questionType is missing or null, so a
        // non-null string is always stored here.
        viewModel.dosages.value = MedicationPlanScreenFragmentArgs.fromBundle(requireArguments()).questionType
        viewModel.reminders.value = WeCareNavigation.isBackToHome(requireArguments())
        // The non-null assertion holds because dosages was set just above from a non-null String.
        binding.textColor = ContextCompat.getColor(requireContext(), DailyIntakeHelper.getColorResId(viewModel.dosages.value!!))
        // postValue delivers the text on the main thread later. If no model exists for the type,
        // the safe call posts null to plans.
        viewModel.plans.postValue(DailyIntakeHelper.getModelForType(viewModel.dosages.value!!)?.planText)

        analytics.trackPlanScreenViewed()
        return binding.root
    }
}
