/*
 * Routes the app at launch to the dashboard, the login graph, or another screen, based on the
 * launching activity's intent action and whether a user is logged in. Before super.onCreate,
 * onCreate starts the token refresh workers and handles deep links and notification destinations.
 * After super.onCreate, it branches on the action again to log analytics events and navigate. The
 * view model's state, observed in onCreateView, can also send the user to the dashboard or login.
 * On logout, the code resets the onboarding, chat and glucometer sessions and cancels scheduled
 * medication alarms.
 */
package com.soldara.patient.splash

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldara.patient.core.MainActivity
import com.soldara.patient.medication.util.MedicationReminderBroadcastReceiver
import com.soldara.patient.healthprofile.util.UiBinderHealthProfileKt.showDiabetic
import com.solreren.auth.tool.OnBoardingManager
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.session.AppSession
import com.solreren.base.session.ContentDataSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.tools.notification.NotificationUriHelper
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.exception
import com.solreren.cgm.core.GlucometerServiceContract
import com.solreren.chat.core.ChatServiceContract
import com.solreren.repository.worker.ContentTokenUpdateWorker
import com.solreren.repository.worker.RefreshTokenUpdateWorker

class SplashFragment : BaseFragment() {

    /**
     * Its state is read once in onCreate's routing check and observed for the view's lifetime in
     * onCreateView.
     */
    private val viewModel: SplashViewModel by viewModels()
    private val analyticUtil = AnalyticUtil()

    override fun onCreate(savedInstanceState: Bundle?) {
        // These session flags and token refresh jobs are triggered every time the splash fragment
        // is created, before any routing decision.
        AccountSession.doctorUidCheck = true
        RefreshTokenUpdateWorker.runNow()
        ContentTokenUpdateWorker.runNow()
        (activity as MainActivity).setWhiteStatusBar()

        // The else branch below runs only when the intent is one of the two onboarding-completion
        // actions, a user is logged in, or the view model already reports Dashboard.
        if (
            activity?.intent?.action != "Auth.Onboarding.completed" &&
            activity?.intent?.action != "Auth.Onboarding.completed.recently" &&
            !OnBoardingManager.getInstance().hasLoggedInUser() &&
            viewModel.state.value != SplashState.Dashboard
        ) {

        } else {
            when {
                // For a VIEW deep link, cached content data is cleared first. Only URIs containing
                // "/insulin_rbs_update" lead anywhere: they open the dashboard with the insulin
                // and RBS update flag set.
                activity?.intent?.action == Intent.ACTION_VIEW -> {
                    ContentDataSession.clearContentData()
                    activity?.intent?.data?.toString()?.run {
                        when {
                            contains("/insulin_rbs_update") -> {
                                navigateToDashboard(isFirstLogin = false, toInsulinDoseRbsUpdateScreen = true)

                            }
                            else -> {

                            }
                        }
                    }
                }
                activity?.intent?.action == "Account.complete" -> {
                    // nothing to do
                }
                else -> {
                    // Any other action follows a pending notification destination, if one can be
                    // extracted from the activity.
                    NotificationUriHelper.extractUri(activity)?.let { navDestination ->
                        findNavController().navigate(navDestination)
                    }
                }
            }
        }
        super.onCreate(savedInstanceState)
        Log.d("SplashFragment","${activity?.intent?.action}")
        // A second dispatch on the same action. For "Auth.Onboarding.completed" with a
        // notification destination, the block above already navigates to that destination, and
        // navigateToDashboard then returns early, so only one navigation happens.
        when (activity?.intent?.action) {

            "action_medication_reminder" -> {
                // The reminder screen opens only for a logged-in user. Navigation failures from
                // either exception type are logged rather than thrown.
                if (OnBoardingManager.getInstance().hasLoggedInUser()) {
                    val map = hashMapOf<String, String>()
                    map["user_id"] = AccountSession.uid.toString()
                    map["location"] = "Push notification"
                    AnalyticUtil().trackEvent(
                        "view_medication_reminder",
                        map
                    )
                    try {
                        findNavController().navigate(
                            SplashFragmentDirections.actionToMedicationHistoryFragment(true)
                        )
                    } catch (exception: IllegalStateException) {
                        exception("onNavigationItemSelected", throwable = exception)
                    } catch (exception: IllegalArgumentException) {
                        exception("onNavigationItemSelected", throwable = exception)
                    }
                }
            }

            "Auth.Onboarding.completed" -> {
                analyticUtil.trackEvent(
                    "user_login"
                )
                navigateToDashboard(false)
            }

            "Auth.Onboarding.completed.recently" -> {
                val map = hashMapOf<String, String>()
                map["context"] = "create"
                // Gender falls back to an empty string when missing. "Surrogate" is reported only
                // when isSurrogate is exactly true, so null counts as "Self".
                map["user_gender"] = AccountSession.userProfile.gender ?: ""
                map["diabetes_type"] = showDiabetic(AccountSession.diabetic)
                map["used_by"] = if (AccountSession.userProfile.isSurrogate == true) "Surrogate" else "Self"
                map["language_selected"] = LanguageManager(requireContext()).getAppLanguage().name
                analyticUtil.trackEvent(
                    "user_profile",
                    map
                )
                // isFirstLogin true is passed to the dashboard as isAfterOnBoarding.
                navigateToDashboard(isFirstLogin = true)
            }

            "Account.Logout" -> {
                // Session state is cleared before leaving, so the login screen starts without the
                // previous user's services or alarms.
                clearSessionData()
                navigateToLogin()
            }

            "LanguageManager.Lang.Switch" -> {
                // Routing happens only when handleSwitchAttempt reports true. A logged-in user
                // goes to the profile home with backToDashboard set, and anyone else goes to
                // login.
                if (LanguageManager(requireContext()).handleSwitchAttempt(requireActivity())) {
                    if (OnBoardingManager.getInstance().hasLoggedInUser()) {
                        try {
                            findNavController().navigate(
                                SplashFragmentDirections.actionToProfileHomeFragment(null, backToDashboard = true)
                            )
                        } catch (exception: IllegalStateException) {
                            exception("onNavigationItemSelected", throwable = exception)
                        } catch (exception: IllegalArgumentException) {
                            exception("onNavigationItemSelected", throwable = exception)
                        }
                    } else navigateToLogin()
                }
            }

            "App.Relaunch" -> {
                if (OnBoardingManager.getInstance().hasLoggedInUser())
                    navigateToDashboard(isFirstLogin = false)
                else navigateToLogin()
            }
        }
    }

    /**
     * Each reminder with a requestId has its alarm cancelled under that request code. Reminders
     * without an id are skipped, and so is everything when no app context is available.
     */
    private fun cancelMedicationAlarms() {
        val medicationReminderList = AccountSession.userMedicationReminderList

        medicationReminderList?.let { data ->
            data.forEach {
                AppContextProvider.getInstance().appContext?.let { context ->
                    it.requestId?.let { requestCode ->
                        cancelAlarm(
                            requestCode = requestCode.toInt(),
                            context = context
                        )
                    }
                }
            }
        }

        AccountSession.medicationList = arrayListOf()
    }

    private fun cancelAlarm(requestCode: Int, context: Context) {
        // Cancelling only works on a PendingIntent that matches the scheduled one. The request
        // code and an Intent targeting the reminder receiver must both match what the reminder was
        // scheduled with. FLAG_IMMUTABLE exists only from API 23, hence the version check.
        val alarmIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent(context, MedicationReminderBroadcastReceiver::class.java),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Cancelling both the PendingIntent and the AlarmManager entry removes the scheduled alarm
        // and also invalidates the intent itself.
        alarmIntent!!.cancel()
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)
        alarmManager?.cancel(alarmIntent)
    }

    /**
     * Resets onboarding, logs out of chat and the glucometer service, then cancels medication
     * alarms. cancelMedicationAlarms still reads AccountSession's reminder list at that point.
     */
    private fun clearSessionData() {
        OnBoardingManager.getInstance().reset()
        ChatServiceContract.INSTANCE.logout()
        GlucometerServiceContract.logout()
        cancelMedicationAlarms()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tied to viewLifecycleOwner, so state changes that arrive after the view is destroyed
        // trigger no navigation.
        viewModel.state.observe(viewLifecycleOwner) {
            observeSplashState(it)
        }
        return ComposeView(requireContext()).apply {
            setContent {
                ComposableSingletonsSplashFragmentKt.themedSplashScreen()
            }
        }
    }

    private fun observeSplashState(state: SplashState) {
        when (state) {
            is SplashState.Dashboard -> {
                navigateToDashboard()
            }
            is SplashState.Login -> {
                navigateToLogin()
            }
        }
    }

    /**
     * A pending notification destination makes this return without navigating or counting a
     * launch. Otherwise the launch count is bumped, and the dashboard receives both flags, for
     * example (true, false) after a fresh onboarding.
     */
    private fun navigateToDashboard(isFirstLogin: Boolean = false, toInsulinDoseRbsUpdateScreen: Boolean = false) {
        // A pending notification destination takes precedence over the dashboard
        NotificationUriHelper.extractUri(activity)?.let { navDestination ->
            return
        }
        incrementLaunchCount()
        findNavController().navigate(
            SplashFragmentDirections.actionToDashboardFragment(
                isAfterOnBoarding = isFirstLogin,
                isInsulinRbsDosageUpdate = toInsulinDoseRbsUpdateScreen
            )
        )
    }

    /**
     * The flag defaults to true and is passed on as isOnboardingCompleted. Every caller in this
     * fragment uses the default.
     */
    private fun navigateToLogin(isLogoutDueToExpiry: Boolean = true) {
        findNavController().navigate(SplashFragmentDirections.actionToAuthGraph(isOnboardingCompleted = isLogoutDueToExpiry))
    }

    /**
     * A null count starts at 1; otherwise it is incremented, for example 4 becomes 5.
     */
    private fun incrementLaunchCount() {
        AppSession.loginCount?.let {
            AppSession.loginCount = it + 1
        } ?: run {
            AppSession.loginCount = 1
        }
    }
}
