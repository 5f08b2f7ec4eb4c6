/*
 * Hosts the Compose medication edit screen inside a data-binding fragment and logs an analytics
 * event whenever the view is built. When the screen's completion callback runs, it enqueues a
 * one-time reminder worker and returns `true` under a navigation result key. System back presses
 * and the screen's `EventHandler` both go through `onBackPressed`, which navigates up.
 */
package com.soldara.patient.medication.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.soldara.patient.R
import com.soldara.patient.databinding.FragmentMedicationEditBinding
import com.soldara.patient.medication.util.ScheduleMedicationReminderWorker
import com.soldara.patient.medication.viewmodel.MedicationEditViewModel
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.returnResult
import com.solreren.theme.providerTheme

class MedicationEditFragment : BaseFragment() {


    private val viewModel by viewModels<MedicationEditViewModel>()

    private lateinit var binding: FragmentMedicationEditBinding


    /**
     * Passed into `MedicationEditScreen` so the composable's back action takes the same path as
     * the system back button.
     */
    inner class EventHandler {
        fun navigateBack() {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the base handling, so the fragment pops itself from the navigation stack
        // whichever way back was triggered.
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_medication_edit, container, false
        )

        // Built each time `onCreateView` runs, so a recreated view, such as after returning from
        // the back stack, logs the event again.
        val map: HashMap<String, String> = HashMap()
        map.put("action", "Update Medication")
        map.put("user_id", AccountSession.uid.toString())
        AnalyticUtil().trackEvent("edit_medication_initiated", map)

        binding.composeView.setContent {
            providerTheme {
                val handler = EventHandler()

                val model = viewModel
                // `fromBundle` throws if the `addMedication` key is absent, but the value itself
                // may be null.
                val addedMedication =
                    MedicationEditFragmentArgs.fromBundle(requireArguments()).addMedication

                MedicationEditScreen(
                    handler,
                    model,
                    addedMedication,
                ) {
                    // Schedule the reminders using WorkManager
                    val reminderWorkRequest =
                        OneTimeWorkRequestBuilder<ScheduleMedicationReminderWorker>().build()
                    // The request carries no input data, and each invocation of this callback
                    // enqueues a separate request.
                    WorkManager.getInstance(requireContext()).enqueue(reminderWorkRequest)

                    // The caller must listen for this exact string key to receive the result.
                    this.returnResult("NavContracts.Patient.Medication.Item", true)
                }
            }
        }

        return binding.root
    }

}
