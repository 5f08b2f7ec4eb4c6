/*
 * Shows the notification list as a Compose screen and turns a tapped notification into navigation.
 * onCreateView wraps NotificationScreen in the provider theme. Back clicks go through EventHandler
 * to onBackPressed, which pops the navigation back stack, and item clicks go to
 * handleNotification. That method branches first on whether the signed-in account is a patient,
 * then on the notification's data type string, which picks a destination and its arguments.
 * Unmatched types do nothing.
 */
package com.solreren.notification.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.navigateToMonthlyDigest
import com.solreren.base.util.navigateToPDailyIntake
import com.solreren.base.util.navigateToPDailyIntakePlan
import com.solreren.base.util.navigateToPDailyIntakePlanOptions
import com.solreren.base.util.navigateToPDailyIntakeQuestion
import com.solreren.base.util.navigateToPatientDetails
import com.solreren.base.util.yesterdayIsoString
import com.solreren.notification.R
import com.solreren.repository.common.model.Notification
import com.solreren.theme.providerTheme

class NotificationFragment : BaseFragment() {

    /**
     * Gives the Compose callbacks one object for fragment actions; goBack delegates to the
     * fragment's own onBackPressed.
     */
    inner class EventHandler {
        fun goBack() {
            onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val eventActionHandler = EventHandler()
        // The view is built in code with no layout inflation; container and savedInstanceState are
        // not used.
        return ComposeView(requireContext()).apply {
            setContent {
                providerTheme {
                    NotificationScreen(
                        onBackClick = {
                            eventActionHandler.goBack()
                        },
                        onNotificationClick = {
                            handleNotification(it)
                        }
                    )
                }
            }
        }
    }

    /**
     * A null data or null type matches no branch in either account path, so the tap is silently
     * ignored.
     */
    private fun handleNotification(notification: Notification) {
        if (AccountSession.isPatient) {
            // Plain DAILY_INPUT types pass no date, while their MISSED variants pass the
            // notification date unchanged, and water intake maps to the FLUID category. Every
            // glucose alert opens plan options with showGlucose, and every heart rate or blood
            // pressure alert opens them with showVitals.
            when (notification.data?.type) {
                "DIET_PLAN_INBOUND" ->
                    navigateToPDailyIntakePlan(category = "DIET")
                "HEALTH_DIGEST_MONTHLY_NOTIFICATION" ->
                    navigateToMonthlyDigest("HEALTH_DIGEST_MONTHLY_NOTIFICATION")
                "DAILY_INPUT_REMINDER" -> {
                    // Only the first listed activity becomes the category; a null list, an empty
                    // list or an empty string falls back to the plan options screen.
                    val activity = notification.data?.activities?.firstOrNull()
                    if (!activity.isNullOrEmpty()) {
                        navigateToPDailyIntakeQuestion(category = activity, date = notification.date)
                    } else {
                        navigateToPDailyIntakePlanOptions()
                    }
                }
                "DAILY_INPUT_MISSED" -> {
                    val activity = notification.data?.activities?.firstOrNull()
                    if (!activity.isNullOrEmpty()) {
                        // Unlike the reminder branch, this passes the result of yesterdayIsoString
                        // on the notification date, or null when that date is null.
                        navigateToPDailyIntake(activity,  notification.date?.yesterdayIsoString())
                    } else {
                        navigateToPDailyIntakePlanOptions()
                    }
                }
                "DAILY_INPUT_DIET" -> navigateToPDailyIntake(category = "DIET")
                "DAILY_INPUT_EXERCISE" -> navigateToPDailyIntake(category = "EXERCISE")
                "DAILY_INPUT_MEDICATION" -> navigateToPDailyIntake(category = "MEDICATION")
                "DAILY_INPUT_WATER_INTAKE" -> navigateToPDailyIntake(category = "FLUID")
                "DAILY_INPUT_MISSED_MEDICATION" -> navigateToPDailyIntake(category = "MEDICATION", date = notification.date)
                "DAILY_INPUT_MISSED_EXERCISE" -> navigateToPDailyIntake(category = "EXERCISE", date = notification.date)
                "DAILY_INPUT_MISSED_WATER_INTAKE" -> navigateToPDailyIntake(category = "FLUID", date = notification.date)
                "DAILY_INPUT_MISSED_DIET" -> navigateToPDailyIntake(category = "DIET", date = notification.date)
                "HIGH_FBS_ALERT" -> navigateToPDailyIntakePlanOptions(showGlucose = true)
                "LOW_FBS_ALERT" -> navigateToPDailyIntakePlanOptions(showGlucose = true)
                "HIGH_RBS_ALERT" -> navigateToPDailyIntakePlanOptions(showGlucose = true)
                "LOW_RBS_ALERT" -> navigateToPDailyIntakePlanOptions(showGlucose = true)
                "HIGH_PPBS_ALERT" -> navigateToPDailyIntakePlanOptions(showGlucose = true)
                "LOW_PPBS_ALERT" -> navigateToPDailyIntakePlanOptions(showGlucose = true)
                "LOW_HEART_RATE_ALERT" -> navigateToPDailyIntakePlanOptions(showVitals = true)
                "HIGH_HEART_RATE_ALERT" -> navigateToPDailyIntakePlanOptions(showVitals = true)
                "LOW_BLOOD_PRESSURE_ALERT" -> navigateToPDailyIntakePlanOptions(showVitals = true)
                "HIGH_BLOOD_PRESSURE_ALERT" -> navigateToPDailyIntakePlanOptions(showVitals = true)
                // Opens the link request if one is pending, otherwise shows a message
                "DOCTOR_LINK_REQUEST" -> {
                    // Comparing with true makes a null result count as no open request.
                    if (AccountSession.getOpenLinkRequest() == true) {
                        navigateToPDailyIntakePlanOptions(showLinkRequest = true)
                    }else {
                        showToast(getString(R.string.no_open_link_request))
                    }
                }
            }

        } else {
            // A missing patientId counts as 0, so only notifications with a positive id can
            // navigate; for example, id 42 with type PROFILE_UPDATE opens patient 42's details.
            if ((notification.data?.patientId ?: 0L) > 0L) {
                // Non-patient accounts act only on these three profile-related types; any other
                // type is ignored.
                when (notification.data?.type) {
                    "PATIENT_ASSIGNED", "PATIENT_PROFILE_UPDATE", "PROFILE_UPDATE" -> {
                        // patientId was just checked as positive above, which is why it is
                        // unwrapped with !! here.
                        navigateToPatientDetails(notification.data?.patientId!!)
                    }
                }
            }

        }
    }

    override fun onBackPressed() {
        // Removes this destination from the navigation back stack, returning to the screen that
        // opened it.
        findNavController().popBackStack()
    }
}
