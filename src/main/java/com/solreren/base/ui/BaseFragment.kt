/*
 * Gives screen fragments shared behavior for analytics, back handling, keyboard, toasts,
 * transitions and the notification permission. On each view creation, onViewCreated registers the
 * back callback when enableBackCallback ran earlier. It then reads the navigation destination's
 * label, maps it through getScreenName, and sends it to AnalyticUtil unless isTrackable rejects
 * it. The handler, exitPending flag and toast reference are state held by each instance; onPause
 * cancels the toast, and onDestroy removes queued callbacks from the handler.
 */
package com.solreren.base.ui

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.transition.Slide
import com.google.android.material.transition.MaterialFadeThrough
import com.solreren.base.R
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.util.logMessage

open class BaseFragment : Fragment() {

    /**
     * This is registered in a field initializer, which runs before the fragment is created, as
     * registerForActivityResult requires. The result callback is empty, so the answer is not
     * handled here.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    /**
     * The handler is bound to the looper of the thread that constructs the fragment, and the !!
     * throws if that thread has none.
     */
    private val handler = Handler(Looper.myLooper()!!)
    /**
     * It is set only by enableBackCallback and read in onViewCreated, so it must be set before the
     * view is created.
     */
    private var backPressEnabled = false
    private var toast: Toast? = null
    private var pendingRunnable: Runnable? = null

    /**
     * True during the two-second window after a first press in exitOnDoubleBack; exitRunnable
     * clears it.
     */
    private var exitPending = false
    private val exitRunnable = Runnable {
        exitPending = false
    }
    /**
     * Created enabled; it is added only when backPressEnabled is true, and it passes every press
     * to onBackPressed.
     */
    private val backCallback = object : OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            onBackPressed()
        }

    }
    private val analyticUtil = AnalyticUtil()
    /**
     * Matched against the raw destination label, not against the mapped screen name.
     */
    private val untrackedScreens = arrayListOf(
        "GlucoseDigestFragment",
        "LabTestInsightsFragment",
        "AddNewDocumentFragment",
        "MedicationHistoryFragment",
        "MedicationEditFragment",
        "InsulinInputFragment",
        "ProfileEditFragment"
    )
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (backPressEnabled){
            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed
            // and added again on the next onViewCreated.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        }
        // Runs on every view creation, so a view created again for the same fragment logs the
        // screen again.
        trackScreenView()
    }
    /**
     * Reads the current destination of the NavController found for this fragment. A destination
     * that is not a FragmentNavigator.Destination makes the cast throw ClassCastException; it is
     * caught and printed, and no event is sent.
     */
    private fun trackScreenView() {
        try {
            if (findNavController().currentDestination != null) {
                val screenName =
                    getScreenName((findNavController().currentDestination as FragmentNavigator.Destination).label?.toString())
                Log.d("----------------------",screenName)
                // Example: label "DashboardFragment" is sent as "home_screen", while label
                // "ProfileEditFragment" is in untrackedScreens and sends nothing.
                if (screenName.isNotEmpty() && isTrackable()) {
                    analyticUtil.trackEvent(eventName = screenName)
                }
            }
        } catch (castException: ClassCastException){
            castException.printStackTrace()
        }
    }

    // Maps a destination label to its analytics screen name; unmapped labels are returned unchanged.
    private fun getScreenName(fragmentName: String?): String {
        // The lookup is exact and case-sensitive: clinicalNoteFragment and ClinicalNoteFragment
        // map to different names. Several labels share one name; for example, four detail
        // fragments all send content_details_screen. A null label passes through else as null, and
        // the elvis turns it into an empty string, which trackScreenView skips.
        return when (fragmentName) {
            "SignInOrSignUpFragment" -> "email_phone_login_screen"
            "OtpEnteringFragment" -> "otp_screen"
            "SplashFragment" -> "splash_screen"
            "GettingStartedFragment" -> "gets_started_screen"
            "DashboardFragment" -> "home_screen"
            "StoriesDashboardFragment" -> "story_preview_screen"
            "LabTestsFragment" -> "lab_reports_listing_screen"
            "LabReportInputFragment" -> "add_lab_report_screen"
            "LabTestSummaryFragment" -> "lab_reports_summary_screen"
            "LabTestSummaryDetailsFragment" -> "lab_result_details_screen"
            "VitalsFragment" -> "vitals_listing_screen"
            "WeightTrackFragment" -> "weight_tracking_dashboard_screen"
            "WeightListFragment" -> "recent_weight_list_screen"
            "ToolTipVitalsFragment" -> "vitals_how_to_measure_screen"
            "HeightInputFragment" -> "height_input_screen"
            "WaistInputFragment" -> "waist_input_screen"
            "HipInputFragment" -> "hip_input_screen"
            "SleepJournalFragment" -> "sleep_listing_screen"
            "SleepTrackingFragment" -> "sleep_input_screen"
            "JournalHomeFragment" -> "activity_journal_screen"
            "JournalDetailsFragment" -> "journal_detail_screen"
            "JournalWeekFragment" -> "journal_week_detail_screen"
            "JournalDayFragment" -> "journal_day_details_screen"
            "DietFragment" -> "view_diet_plan_screen"
            "ChannelFragment" -> "group_channels_screen"
            "MessageFragment" -> "chat_screen"
            "ContentHomeFragment" -> "content_module_home_screen"
            "fragment_notification" -> "notification_list_screen"
            "AudioDetailsFragment" -> "content_details_screen"
            "HealthVaultFragment" -> "health_vault_dashboard_screen"
            "DocumentationFragment" -> "clinical_documentation_listing_screen"
            "MoodJournalFragment" -> "mood_listing_screen"
            "GoodHealthContentFragment" -> "good_health_content_screen"
            "InputVitalsFragment" -> "add_vital_screen"
            "PrescriptionPreviewFragment" -> "dosage_confirmation_screen"
            "AbnormalitySummaryFragment" -> "abnormality_summary_screen"
            "AbnormalityInputSummaryFragment" -> "abnormality_report_listing_screen"
            "AbnormalityFragment" -> {
                "abnormality_screen"
            }
            "AbnormalityInputFragment" -> {
                "symptoms_occurrence_screen"
            }
            "BodyFragment" -> {
                "abnormality_body_parts_screen"
            }
            "GeneralSymptomsFragment" -> {
                "abnormality_symptoms_screen"
            }
            "ChangeProviderEmailFragment" -> {
                  "change_email_screen"
            }
            "ChoosePasswordFragment" -> {
                "change_password_screen"
            }
            "CreateAccountByPhoneFragment" -> {
                 "change_phone_number_screen"
            }
            "ProfileSettingsFragment" -> {
                "settings_screen"
            }
            "DietPlanFragment" -> {
                "diet_plan_list_screen"
            }

            "LanguageSelectionFragment" -> {
                "language_selection_screen"
            }
            "ProfileHomeFragment" -> {
                "profile_dashboard_screen"
            }
            "PersonalDetailsEnterFragment" -> {
                "personal_details_screen"
            }
            "DiabeticInputFragment" -> {
                "diabetic_condition_screen"
            }
            "HealthConditionsFragment" -> {
                "health_condition_screen"
            }
            "ForgotPasswordFragment" -> {
                "forgot_password_screen"
            }
            "ProviderLoginFragment" -> {
                "login_screen"
            }
            "SocialMediaFragment" -> {
                "social_media_screen"
            }
            "NeedHelpBottomSheetFragment" -> {
                "need_help_screen"
            }
            "PatientListFragment" -> {
                "patient_list_screen"
            }
            "ProfileFragment" -> {
                "profile_details_screen"
            }
            "PatientDetailsFragment" -> {
                "patient_management_screen"
            }
            "clinicalNoteFragment" -> {
                "clinical_note_screen"
            }
            "InsightFragment" -> {
                "vital_insight_screen"
            }
            "SettingsWebViewFragment" -> {
                "acme_website_screen"
            }
            "AddNoteFragment" -> {
                "add_clinical_notes_screen"
            }
            "DietPlanListFragment" -> {
                "diet_plan_list_screen"
            }
            "PolarQuestionFragment" -> {
                "polar_question_screen"
            }
            "InsulinRbsPrescriptionFragment" -> {
                "add_insulin_prescription_screen"
            }
            "PhysicalDetailsInputFragment" -> {
                "physical_parameters_screen"
            }
            "ContentDetailsFragment" -> {
                 "content_details_screen"
            }
            "DailyIntakeFragment" -> {
                  "tracker_screen"
            }
            "ClinicalNoteFragment" -> {
                 "clinical_notes_patient_info_screen"
            }
            "ClinicalNoteAlertFragment" -> {
                 "internal_alerts_screen"
            }
            "ClinicalNotificationFragment" -> {
                 "clinical_notifications_screen"
            }
            "MedicationEditListingFragment" -> {
                 "view_medication_list"
            }
            "InsulinRbsDayInputListFragment" -> {
                  "insulin_intake_list_screen"
            }
            "ViewNoteFragment" -> {
                  "clinical_notes_details_screen"
            }
            "ViewAllHistoryFragment" -> {
                 "glucometer_my_test_screen"
            }
            "InsulinRbsPatientListFragment" -> {
                  "insulin_rbs_patient_history_screen"
            }
            "clinicalNoteAlertFragment" -> {
                 "clinical_note_alert_screen"
            }
            "ViewAllFragment" -> {
                 "see_all_screen"
            }
            "InsulinRbsPatientHistoryFragment" -> {
                  "glucose_history_screen"
            }
            "UserGuildWebViewFragment" -> {
                 "glucometer_static_content_screen"
            }
            "VideoDetailsFragment" ->  "content_details_screen"
            "DocumentDetailsFragment" -> "content_details_screen"
            "AddMealFragment" -> {
                "add_meal_screen"
            }
            "SymptomQuestionFragment" -> {
                 "symptoms_list_screen"
            }
            "HelpSupportFragment" -> {
                 "help_and_support_screen"
            }
            "DietPlanDetailsFragment" -> {
                "diet_plan_details_screen"
            }
            "ExercisePlanScreenFragment" -> {
                "exercise_input_screen"
            }
            "FluidPlanScreenFragment" -> {
                "fluid_input_screen"
            }
            "HealthProfileFragment" -> {
                "health_profile_screen"
            }
            "MedicationPlanScreenFragment" -> {
                "medication_input_screen"
            }
            "HealthReportAbnormalityFragment" -> {
                "health_report_screen"
            }
            "HealthReportFragment" -> {
                "add_health_report_screen"
            }
            "MedicationHelpFragment" -> {
                "help_screen"
            }
            "VitalsSummaryFragment" -> {
                "vital_summary_screen"
            }
            "ViewAllVitalsFragment" -> {
                 "view_all_vitals_screen"
            }
            "GlucoseFragment" -> {
                "glucometer_dashboard_screen"
            }
            "GlucoseHistoryViewAllFragment" -> {
                "glucose_history_view_all_screen"
            }

            else -> fragmentName
        } ?: ""
    }

    // Destinations listed in untrackedScreens are excluded from automatic screen tracking.
    private fun isTrackable(): Boolean {
        // A null label becomes the string "null" here and matches no entry, but getScreenName has
        // already turned such a label into an empty string that is not sent.
        return untrackedScreens.none {
            (findNavController().currentDestination as FragmentNavigator.Destination).label.toString() == it
        }
    }

    /**
     * Called only through backCallback once it is enabled. The default body does nothing, so
     * enabling the callback without overriding this consumes back presses.
     */
    open fun onBackPressed(){

    }

    /**
     * A first press sets exitPending, shows the hint and schedules exitRunnable for 2000 ms; a
     * second press before it runs calls finishAffinity. Example: presses at 0 ms and 1500 ms
     * finish the activity; presses at 0 ms and 2500 ms each only show the hint.
     */
    fun exitOnDoubleBack() {
        if (exitPending) {
            activity?.finishAffinity()
            return
        }
        exitPending = true
        showToast(R.string.press_back_again_to_exit)
        handler.postDelayed(exitRunnable, 2000)
    }

    /**
     * A member extension, callable on a Window only inside BaseFragment and its subclasses.
     */
    fun Window.getSoftInputMode(): Int {
        return attributes.softInputMode
    }

    /**
     * Does nothing when detached. The token comes from the focused view, or from a new View when
     * nothing has focus.
     */
    open fun hideKeyboard() {
        if (isAdded && activity != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            imm.hideSoftInputFromWindow((activity?.currentFocus ?: View(requireActivity())).windowToken, 0)
        }
    }

    /**
     * Asks for the keyboard only when v actually took focus.
     */
    open fun showKeyboard(v: View) {
        if (v.requestFocus()) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Must be called before onViewCreated, for example from onCreate, or the callback is not
     * registered for that view.
     */
    fun enableBackCallback() {
        backPressEnabled = true
    }

    /**
     * Sets only the enter transition, a 300 ms slide.
     */
    fun applySlideTransition() {
        val slide = Slide()
        slide.slideEdge = 5
        slide.duration = 300
        enterTransition = slide
    }

    /**
     * Sets only the exit transition, a 500 ms fade through.
     */
    fun applyFadeTransition() {
        val fadeThrough = MaterialFadeThrough()
        fadeThrough.duration = 500
        exitTransition = fadeThrough
    }

    /**
     * Null or empty text shows nothing. The toast is kept so onPause can cancel it.
     */
    open fun showToast(message: String?) {
        if (!message.isNullOrEmpty()) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT).also { it.show() }
        }
    }

    open fun showToast(resId: Int) {
        toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT).also { it.show() }
    }

    /**
     * requireContext throws when the fragment is not attached.
     */
    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Limited to once a day, since 86400000 ms is 24 hours. The timestamp is stored whenever the
     * window has passed, even below Android 13 or when the permission is already granted, so those
     * calls also restart the wait. Example: with the last popup at T, a call at T+23 h does
     * nothing, and one at T+25 h launches if needed and stores T+25 h.
     */
    fun requestNotificationPermission() {
        logMessage("launch Notification permission")
        if (System.currentTimeMillis() - AccountSession.notificationPermissionPopup > 86400000L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasPermission(
                    Manifest.permission.POST_NOTIFICATIONS)
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            AccountSession.notificationPermissionPopup = System.currentTimeMillis()
        }
    }

    /**
     * Removing queued runnables keeps them from running on the handler after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(exitRunnable)
        pendingRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    /**
     * Cancelling the last toast keeps it from staying on screen after the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        toast?.cancel()
        toast = null
    }

    companion object
}
