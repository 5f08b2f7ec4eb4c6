/*
 * Hosts a Compose mood journal screen inside a fragment and responds to the submit result the
 * screen reports. When the view is created, the fragment reads its launch arguments, loads a
 * patient and selected id into the journal view model, and then sets the Compose content. That
 * content passes both view models and an event handler to MoodJournalScreen. The screen's result
 * callback shows a bottom sheet that is closed by a three-second runnable, which onStop cancels,
 * onStart reposts and onDestroy drops. Back presses and journal clicks both return a result aimed
 * at the journal home.
 */
package com.solreren.healthvault.mood

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.solreren.base.R.drawable
import com.solreren.base.bottomsheet.zendialog.ZenDialogFragmentSleep
import com.solreren.base.bottomsheet.zendialog.ZenDialogModel
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AppSession
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.returnResult
import com.solreren.healthvault.R.color
import com.solreren.healthvault.R.string
import com.solreren.healthvault.journal.JournalHomeFragment
import com.solreren.healthvault.mood.ui.MoodJournalScreen
import com.solreren.healthvault.mood.viewmodel.MoodJournalViewModel
import com.solreren.healthvault.mood.viewmodel.MoodJournalViewModelFactory
import com.solreren.healthvault.mood.viewmodel.MoodTrackViewModel
import com.solreren.healthvault.mood.viewmodel.MoodTrackViewModelFactory
import com.solreren.repository.bundle.HealthVaultBundle
import com.solreren.theme.providerTheme

class MoodJournalFragment : BaseFragment(), MoodBottomSheetInterface {

    /**
     * Both delegates are lazy, so each factory runs on first access. That first access is in
     * populateViewModels during onCreateView, when the arguments are available.
     */
    private val journalViewModel: MoodJournalViewModel by viewModels { createJournalFactory() }
    private val trackViewModel: MoodTrackViewModel by viewModels { createTrackFactory() }
    private val eventHandler: EventHandler = EventHandler()
    /**
     * Bound to the looper of the thread that constructs the fragment; the non-null assertion means
     * that thread must have one.
     */
    private var dismissHandler: Handler? = Handler(Looper.myLooper()!!)
    /**
     * Holds the pending auto-dismiss task and is null whenever none is waiting, which is the state
     * onStart, onStop and onDestroy check.
     */
    private var dismissRunnable: Runnable? = null

    private fun populateViewModels() {
        // A nonzero patientId selects the JSON patient carried in the arguments, since absent keys
        // default to 0. Otherwise HealthVaultBundle supplies the patient and id from the same
        // bundle.
        if (MoodJournalFragmentArgs.fromBundle(requireArguments()).patientId != 0L) {
            val patientString =
                MoodJournalFragmentArgs.fromBundle(requireArguments()).patientString
            val patient = Gson().fromJson(
                patientString, Patient::class.java
            )

            // Gson returns null for a null patientString, and then neither view-model field is
            // set.
            if (patient != null) {
                journalViewModel.moodEntry.postValue(patient)
                journalViewModel.selectedMood.value =
                    MoodJournalFragmentArgs.fromBundle(requireArguments()).patientId
            }
        } else {
            journalViewModel.moodEntry.postValue(
                HealthVaultBundle.getPatient(
                    requireArguments()
                )
            )
            journalViewModel.selectedMood.value =
                HealthVaultBundle.getPatientId(requireArguments())
        }
    }

    private fun createJournalFactory(): ViewModelProvider.Factory {
        // The date is "-1" when the key is missing, and orEmpty turns it into "" only when the key
        // is present with a null value.
        val date = MoodJournalFragmentArgs.fromBundle(requireArguments()).date

        return MoodJournalViewModelFactory(
            date.orEmpty()
        )
    }

    private fun createTrackFactory(): ViewModelProvider.Factory {
        return MoodTrackViewModelFactory(null)
    }

    @Composable
    private fun composeContent() {
        val patientString =
            MoodJournalFragmentArgs.fromBundle(requireArguments()).patientString
        val patient = Gson().fromJson(
            patientString, Patient::class.java
        )
        // Passed on to the screen as moodPatientId.
        val replaceCurrent = MoodJournalFragmentArgs.fromBundle(requireArguments()).patientId

        providerTheme {
            composeScreen(patient, replaceCurrent)
        }
    }

    @Composable
    private fun composeScreen(patient: Patient?, replaceCurrent: Long) {
        MoodJournalScreen(
            eventHandler = eventHandler,
            patient = patient,
            moodPatientId = replaceCurrent,
            viewModel = journalViewModel,
            moodTrackViewModel = trackViewModel,
            showSuccessDialog = { submitted ->
                onSubmitToggled(submitted)
            },
        )
    }

    /* ---------------------------------------------------------
     * Bottom sheet
     * --------------------------------------------------------- */

    private fun onSubmitToggled(submitted: Boolean) {
        showResultSheet(submitted)
    }

    private fun showResultSheet(
        submitted: Boolean,
    ) {
        // Set for both outcomes, before either sheet is shown.
        AppSession.setDailyIntakeDirty(true)
        if (submitted) {
            showBottomSheet(
                drawable.w0,
                getString(string.F4),
                getString(string.E4)
            )
        } else {
            showBottomSheet(
                drawable.x0,
                getString(string.X6),
                getString(string.G4)
            )
        }
    }

    /* ---------------------------------------------------------
     * Dismiss handling for bottom sheets
     * --------------------------------------------------------- */

    private fun scheduleDismiss(sheet: ZenDialogFragmentSleep) {
        // No dismiss is scheduled while the activity is finishing.
        if (!requireActivity().isFinishing) {
            dismissRunnable = Runnable {
                // Clearing the field first keeps onStart from reposting a task that has already
                // run.
                dismissRunnable = null
                dismissSheet(sheet)
            }
            dismissHandler?.postDelayed(dismissRunnable!!, 3000)
        }
    }

    private fun dismissSheet(sheet: ZenDialogFragmentSleep) {
        sheet.dismiss()
    }

    /* ---------------------------------------------------------
     * Bottom sheet display
     * --------------------------------------------------------- */

    private fun showBottomSheet(drawable: Int, title: String, description: String) {
        val sheet = ZenDialogFragmentSleep(
            ZenDialogModel(
                image = drawable,
                title = title,
                description = description,
                titleColor = color.k,
                descriptionColor = color.k,
            ),
            object : ZenDialogFragmentSleep.FileBottomSheetClickEventListener {
                // Taps on the sheet are ignored.
                override fun onSheetClick() {
                }
            }
        )

        // Shown on the activity's fragment manager under a fixed tag, not as a child of this
        // fragment.
        sheet.show(
            activity?.supportFragmentManager!!,
            "ActionBottomDialog"
        )
        scheduleDismiss(sheet)
    }

    /* ---------------------------------------------------------
     * Lifecycle
     * --------------------------------------------------------- */

    override fun onBackPressed() {
        navigateToJournalHome()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    override fun onStart() {
        super.onStart()
        // Reposts a dismiss that onStop cancelled, which restarts the full 3000 ms instead of the
        // time that was left.
        dismissRunnable?.let { dismissHandler?.postDelayed(it, 3000) }
    }

    override fun onStop() {
        // Cancels the task but keeps the field, so onStart can repost it.
        dismissRunnable?.let { dismissHandler?.removeCallbacks(it) }
        super.onStop()
    }

    override fun onDestroy() {
        // Unlike onStop, this also clears the field, so nothing can repost the task.
        dismissRunnable?.let { dismissHandler?.removeCallbacks(it) }
        dismissRunnable = null
        super.onDestroy()
    }

    fun navigateToJournalHome() {
        val userId = journalViewModel.userId
        // The home arguments are built from the journal view model's userId and returned under the
        // "JournalHomeFragment.bundle" key.
        val bundle = JournalHomeFragment.newArgs(userId, false, false, "MOODS")
        returnResult("JournalHomeFragment.bundle", bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Runs before setContent, so the selected id is set and the patient post is queued before
        // the screen first composes.
        populateViewModels()
        return ComposeView(requireContext()).apply {
            setContent { composeContent() }
        }

    }

    /* ---------------------------------------------------------
     * Event Handler
     * --------------------------------------------------------- */

    inner class EventHandler {
        /**
         * EventHandler is an inner class so it can call navigateToJournalHome on the owning
         * fragment.
         */
        fun onJournalClicked() {
            navigateToJournalHome()
        }
    }

    /**
     * A submit is handled the same way as a dismiss.
     */
    override fun onSubmitted() = onDismissed()

    override fun onDismissed() {
        val trackViewModel = this.journalViewModel
        trackViewModel.loading.value = true
    }
}
