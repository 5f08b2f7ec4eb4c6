/*
 * Shows the settings screen as a Compose view and turns its callbacks into navigation, external
 * app launches, account-deletion feedback and logout. onCreateView starts observing the view model
 * before it builds the ComposeView. It then hands SettingScreen an EventHandler and two
 * dispatchers that switch on fixed string keys. Logout has two triggers: confirming the alert
 * dialog, or half a second after a successful account deletion. Logout stops chat, glucometer and
 * activity services, clears sessions and cached data, cancels four notification alarms and resets
 * widget state. It restarts the launcher activity only when the account did not sign in through
 * social media.
 */
package com.soldara.patient.profile.settings

import com.soldara.patient.R
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldara.patient.profile.settings.dialog.DeleteAccountSuccessDialog
import com.soldara.patient.profile.settings.ui.SettingScreen
import com.solreren.auth.tool.OnBoardingManager
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import com.solreren.base.session.PatientAppSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.tools.analytics.UserAnalytics
import com.solreren.base.ui.AlertFragment
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.ScheduleNotificationReceiver
import com.solreren.base.util.SocialMediaUtil
import com.solreren.base.util.logError
import com.solreren.base.util.logMessage
import com.solreren.base.util.navigateToHealthVaultDefault
import com.solreren.cgm.core.GlucometerServiceContract
import com.solreren.chat.core.ChatServiceContract
import com.solreren.chat.worker.RegisterChatFCMWorker
import com.solreren.insulin.utils.InsulinRbsNormalValueManger
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.db.ActivityServiceContract
import com.solreren.repository.worker.LogoutWorker
import com.solreren.theme.providerTheme

/**
 * Acts as the listener for its own logout alert, so the dialog's buttons come back through
 * onConfirm and onDecline.
 */
class ProfileSettingsFragment : BaseFragment(), AlertFragment.AlertListener {

    /**
     * The view model is built by ProfileSettingsViewModelFactory and scoped to this fragment, so
     * it survives configuration changes.
     */
    private val viewModel by viewModels<ProfileSettingsViewModel> {
        ProfileSettingsViewModelFactory()
    }

    /**
     * Type, data and extraId are ignored, so confirming any alert that uses this fragment as its
     * listener logs out.
     */
    override fun onConfirm(type: Int, data: Any?, extraId: Int?) {
        logout()
    }

    override fun onDecline(type: Int, data: Any?, extraId: Int?) {
        logMessage("onNegativeButtonClicked")
    }

    /**
     * The observers are registered before the view is returned; they use viewLifecycleOwner, so
     * they stop when the view is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setAppVersion()
        observeDeleteAccount()
        observeItems()

        return ComposeView(requireContext()).apply {
            setContent {
                providerTheme {
                    SettingScreen(
                        eventHandler = EventHandler(),
                        profileSettingsViewModel = viewModel,
                        handleListItemClicked = ::handleSettingsItem,
                        handleSocialMediaClicked = ::openSocialLink
                    )
                }
            }
        }
    }

    private fun observeItems() {
        viewModel.helpItems.observe(viewLifecycleOwner) { }
    }

    /**
     * Unknown or null keys fall through to the empty else branch and do nothing.
     */
    private fun handleSettingsItem(item: String?) {
        when (item) {
            "TERMS_AND_CONDITIONS" -> openTermsAndConditions()
            "PRIVACY_POLICY" -> openPrivacyPolicy()
            "HELP_AND_SUPPORT" -> {
                // The two catches log the error and keep the app running when navigation fails.
                // This can happen when no NavController is found or when the action is not valid
                // from the current destination, for example after a second fast tap.
                try {
                    findNavController().navigate(ProfileSettingsFragmentDirections.toHelpAndSupport())
                } catch (e: IllegalStateException) {
                    logError("navigate", exception = e)
                }
                catch (e: IllegalArgumentException) {
                    logError("navigate", exception = e)
                }
            }

            "DEVICE_SETTINGS" -> navigateToHealthVaultDefault()
            else -> {}
        }
    }

    /**
     * A null or unmatched type does nothing because this when has no else branch.
     */
    private fun openSocialLink(type: String?) {
        when (type) {
            "TELEGRAM" -> openUrl(getString(R.string.telegram_link))
            "YOUTUBE" -> openUrl(getString(R.string.youtube_link))
            "VIBER" -> openViber()
            "FACEBOOK" -> openUrl(getString(R.string.facebook_link))
        }
    }

    private fun setAppVersion() {
        // The view model receives the localized version label followed by a fixed version string.
        viewModel.errorMessage.postValue(getString(R.string.lbl_version) + "1.3.3")
    }

    private fun observeDeleteAccount() {
        viewModel.deleteResult.observe(viewLifecycleOwner) { result ->
            // 100 = success, 101 = error; other statuses are ignored
            when (result?.status) {
                DataResult.SUCCESS -> {
                    AnalyticUtil().trackEvent("user_delete")
                    DeleteAccountSuccessDialog().show(childFragmentManager, "ActionBottomDialog")
                    // Logout runs 500 ms later on the main looper, after the dialog has been
                    // shown.
                    Handler(Looper.getMainLooper()).postDelayed({ logout() }, 500)
                }

                DataResult.FAILURE -> {
                    when {
                        // The checks run in order: an IO-exception status first, then an empty
                        // server message, and only then the server's own text. Reaching else means
                        // the message is non-null and non-empty, so the !! cannot throw there.
                        result.httpStatus == DataResult.ERROR_IO_EXCEPTION -> showToast(R.string.lbl_process_error)
                        result.errorMessage?.message.isNullOrEmpty() -> showToast(R.string.something_went_wrong)
                        else -> showToast(result.errorMessage?.message!!)
                    }
                }
            }
        }
    }

    private fun openViber() {
        // The viber scheme only resolves if an app handles it. Otherwise startActivity throws, the
        // catch records the failed-navigation event and the error is printed.
        try {
            trackViberNavigation()
            val viberNumber = 15550100123L
            val uri = Uri.parse("viber://chat?number=$viberNumber")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            trackViberNavigationFailed()
            viewModel.isLoading.postValue(true)
            e.printStackTrace()
        }
    }
    private fun trackViberNavigation() {
        val analyticsUtil = AnalyticUtil()
        analyticsUtil.trackEvent("navigate_to_viber")
    }

    private fun trackViberNavigationFailed() {
        val analyticsUtil = AnalyticUtil()
        analyticsUtil.trackEvent("navigate_to_viber_failed")
    }

    /**
     * Uses alert type 1 and passes this fragment as the listener, so the dialog's result reaches
     * onConfirm or onDecline.
     */
    private fun showLogoutDialog() {
        AlertFragment.show(
            childFragmentManager,
            1,
            null,
            "",
            "logout.dialog",
            getString(R.string.txt_logout_message),
            getString(R.string.stay),
            getString(R.string.leave),
            this,
            R.color.profile_logout_alert
        )
    }

    /**
     * Service logouts and worker enqueues run before the sessions are cleared.
     */
    private fun logout() {

        RegisterChatFCMWorker.enqueueUnregister()
        ChatServiceContract.INSTANCE.logout()
        GlucometerServiceContract.logout()
        ActivityServiceContract.logout()
        LogoutWorker.enqueue()
        UserAnalytics().reset()
        ContentDataSession.clearContentData()
        PatientAppSession.clearCards()
        OnBoardingManager.getInstance().reset()
        InsulinRbsNormalValueManger.INSTANCE.setRbsCheckEnabled(false)
        val launchIntent: Intent?
        if (AccountSession.loginSocialMedia == true) {
            AccountSession.clearSession()
            SocialMediaUtil.logout()
        } else {
            AccountSession.clearSession()
            launchIntent = AppContextProvider.getInstance().appContext?.packageManager
                ?.getLaunchIntentForPackage(AppContextProvider.getInstance().appContext?.packageName!!)

            // The launch intent is tagged with a logout action. The clear-task and new-task flags
            // replace the whole back stack, so the user cannot navigate back into the signed-out
            // screens.
            launchIntent?.apply {
                action = "Account.Logout"
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }

            AppContextProvider.getInstance().appContext?.startActivity(launchIntent)
        }
        // Request codes 1 to 4 are cancelled. A PendingIntent only matches an earlier alarm when
        // both its request code and its receiver intent match, so alarms with other codes stay
        // scheduled.
        cancelScheduledNotification(1)
        cancelScheduledNotification(2)
        cancelScheduledNotification(3)
        cancelScheduledNotification(4)

        viewModel.updateWidgetOnLogout()

        // Resets the stored activity tracker to an empty list and clears the pending flag on the
        // shared context provider.
        AccountSession.setActivityTracker(emptyList<Any>())
        AppContextProvider.getInstance().pendingFlag = false
        AppContextProvider.getInstance().appContext?.let { clearWidgetInstallFlag(it) }

    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun openPrivacyPolicy() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor-one.example/privacy.html")))
        } catch (e: ActivityNotFoundException) {
            showToast(R.string.no_app_url_opener)
        }
    }

    private fun openTermsAndConditions() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor-two.example/terms")))
        } catch (_: ActivityNotFoundException) {
            showToast(R.string.no_app_url_opener)
        }
    }

    private fun openUrl(link: String?) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            data = if (link != null) {
                Uri.parse(link)
            } else null
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        requireContext().startActivity(intent)
    }

    /**
     * It is an inner class so its handlers can call the fragment's private navigateUp and
     * showLogoutDialog.
     */
    inner class EventHandler {

        fun onBackClick() {
            navigateUp()
        }

        fun onLogoutClick() {
            showLogoutDialog()
        }
    }

    companion object

    /**
     * FLAG_UPDATE_CURRENT gets the existing PendingIntent or creates one. Cancelling it and also
     * removing it from AlarmManager stops both future delivery and the pending alarm.
     * FLAG_IMMUTABLE is only added from API 23 (M), where the constant first exists.
     */
    private fun cancelScheduledNotification(requestCode: Int) {
        val alarmIntent = Intent(requireActivity(), ScheduleNotificationReceiver::class.java)
        var flag = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_IMMUTABLE or flag
        }
        val pendingAlarmIntent =
            PendingIntent.getBroadcast(requireContext(), requestCode, alarmIntent, flag)

        pendingAlarmIntent.cancel()

        val alarmManager =
            ContextCompat.getSystemService(requireContext(), AlarmManager::class.java)

        alarmManager?.cancel(pendingAlarmIntent)
    }

    /**
     * Removes only the is_widget_installed key. apply() writes to disk asynchronously, so the call
     * does not block the UI thread.
     */
    private fun clearWidgetInstallFlag(context: Context) {
        context.getSharedPreferences(
            "widget_installation_preference",
            Context.MODE_PRIVATE
        )
            .edit()
            .remove("is_widget_installed")
            .apply()
    }
}
