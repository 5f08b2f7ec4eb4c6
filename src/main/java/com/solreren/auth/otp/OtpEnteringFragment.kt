/*
 * Verifies a one-time code and then finishes sign-in or a contact change, with the screen drawn in
 * Compose from the shared view model. Codes can also arrive as a local broadcast that feeds
 * messageEvent. The view model's LiveData answers come back through observers bound to the view
 * lifecycle. A token answer stores the access token and asks for the user's details, and that
 * profile decides between the getting-started screen, an error toast and relaunching the activity
 * as onboarding completed. A phone or email change instead updates the account session and, in the
 * edit flow, leaves the screen.
 */
package com.solreren.auth.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.solreren.auth.R
import com.solreren.auth.tool.OnBoardingManager
import com.solreren.auth.ui.otp.OtpEnteringScreen
import com.solreren.base.R as BaseR
import com.solreren.base.enum_.CommonLoginType
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.returnResult
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme

/**
 * The OTP screen reached through the auth graph; the arguments come as [OtpEnteringFragmentArgs].
 * It shares [OtpEnterViewModel] with [OtpEnteringFragmentDialog] and answers each result the way
 * the dialog does.
 */
class OtpEnteringFragment : BaseFragment() {

    /**
     * Read lazily, on first use by the view model factory, once the fragment's arguments are set.
     */
    private val args by lazy { OtpEnteringFragmentArgs.fromBundle(requireArguments()) }
    private val analyticUtil = AnalyticUtil()

    /**
     * The factory runs only when this fragment's store holds no OtpEnterViewModel yet, so these
     * arguments fix the phone, email, session and request type for the view model's whole life.
     */
    private val viewModel by viewModels<OtpEnterViewModel> {
        OtpEnterViewModelFactory(
            args.phonenumber,
            args.countryCode,
            args.session,
            args.requestType,
            args.emailAdds,
            args.countryIsoCode
        )
    }

    /**
     * A missing or empty "otp_string" extra is ignored; any other text is handed to the view model
     * as messageEvent.
     */
    private val smsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val message = intent?.getStringExtra("otp_string")
            if (!message.isNullOrEmpty()) {
                viewModel.messageEvent.value = message
            }
        }
    }

    inner class EventHandler {
        fun onBackClick() {
            hideKeyboard()
            findNavController().navigateUp()
        }

        fun onEditClick() {
            hideKeyboard()
            findNavController().navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OnBoardingManager.getInstance().reset()
        analyticUtil.trackEvent("otp_screen")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Observers are attached to viewLifecycleOwner, so each new view registers them afresh and
        // they stop when the view is destroyed.
        observeResults()
        return ComposeView(requireContext()).apply {
            setContent { providerTheme { OtpEnteringScreen(viewModel, EventHandler()) } }
        }
    }

    override fun onStart() {
        super.onStart()
        // The SMS Retriever is started on every start; codes reach this screen only as local
        // broadcasts with action "otp_key".
        SmsRetriever.getClient(requireContext()).startSmsRetriever()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(smsReceiver, IntentFilter("otp_key"))
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so a code broadcast while the screen is stopped
        // is not received.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(smsReceiver)
    }

    // Result status: 102 loading, 100 success, 101 error
    private fun observeResults() {
        // Statuses other than the two listed do nothing here.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { status ->
            when (status) {
                OtpEnteringFragmentDialog.DISMISS_STATUS -> findNavController().navigateUp()
                17 -> showToast(getString(R.string.otp_resent_message))
            }
        }
        viewModel.resultLiveData.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                DataResult.LOADING -> viewModel.loading.set(true)
                DataResult.SUCCESS -> {
                    // Only the login flow records a login type: email when an email was given.
                    val loginType = if (viewModel.flow.value != "from.login") null
                    else if (viewModel.email.isNullOrEmpty()) CommonLoginType.PHONE.code else CommonLoginType.EMAIL.code
                    // The handled answer is replaced by a new DataResult so that re-delivery to
                    // this observer does not bring the token response back.
                    viewModel.loading.set(false)
                    viewModel.resultLiveData.postValue(DataResult())
                    // Both tokens must be present; a null data object counts as missing, which is
                    // why the !! below cannot throw.
                    if (response.data?.accessToken.isNullOrEmpty() || response.data?.refreshToken.isNullOrEmpty()) {
                        loginType?.let { analyticUtil.trackLoginEvent("login_error", it) }
                        // A new session means the code was wrong; none means the request failed.
                        showToast(if (response.data?.session.isNullOrEmpty()) R.string.error_generic else R.string.error_invalid_otp)
                    } else {
                        loginType?.let { analyticUtil.trackLoginEvent("login_verified", it) }
                        // tokenResult is set before fetchUserDetails, and storeProfile later
                        // copies the id, access and refresh tokens from it, so the user-details
                        // answer relies on this success having come first.
                        viewModel.tokenResult.value = response.data
                        AccountSession.accessToken = response.data!!.accessToken
                        viewModel.fetchUserDetails()
                    }
                }
                DataResult.FAILURE -> {
                    viewModel.loading.set(false)
                    showFailure(response)
                }
            }
        }
        // The spinner shows only while loading; any status but success stops here, and nothing is
        // stored.
        viewModel.userDetailsResult.observe(viewLifecycleOwner) { result ->
            viewModel.loading.set(result.status == DataResult.LOADING)
            if (result.status != DataResult.SUCCESS) return@observe
            val profile = result.data
            // Example: a null profile fails this check and also the role check below, since a null
            // role is none of the three, so it shows the generic error and nothing is stored.
            if (profile?.diabeticStatus == null && profile?.role == "Patient") {
                viewModel.resultLiveData.postValue(DataResult())
                storeProfile(profile)
                // The getting-started screen routes a patient without diabetes details on to the
                // profile and diabetes sheets.
                findNavController().popBackStack(R.id.gettingStartedFragment, false)
            } else if (profile?.role != "Patient" && profile?.role != "Doctor" && profile?.role != "Coach") {
                showToast(R.string.error_generic)
            } else {
                storeProfile(profile)
                // The activity's own intent is reused with the onboarding-completed action and the
                // new-task and clear-top flags; with no activity attached, nothing is started or
                // finished.
                val intent = activity?.intent?.apply {
                    action = "Auth.Onboarding.completed"
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                activity?.overridePendingTransition(BaseR.anim.enter_anim, BaseR.anim.exit_anim)
                intent?.let {
                    activity?.startActivity(it)
                    activity?.finish()
                }
            }
        }
        viewModel.phoneChangeResult.observe(viewLifecycleOwner) { response ->
            when (response?.status) {
                DataResult.LOADING -> viewModel.loading.set(true)
                DataResult.SUCCESS -> {
                    viewModel.loading.set(false)
                    viewModel.phoneChangeResult.postValue(DataResult())
                    // hasEmail decides which contact changed: the email, also marked verified for
                    // patients, or the phone number. Outside the edit flow the screen stays where
                    // it is after a successful change.
                    if (viewModel.hasEmail.value == true) {
                        AccountSession.email = viewModel.email
                        if (AccountSession.isPatient()) AccountSession.setEmailVerifyStatus(true)
                    } else {
                        AccountSession.phone = viewModel.phoneNumber
                    }
                    // In the edit flow an email change goes back; a phone change returns the number.
                    if (viewModel.flow.value == "from.edit") {
                        if (viewModel.hasEmail.value == true) findNavController().navigateUp()
                        else returnResult("NavContracts.Patient.Profile.phone", viewModel.phoneNumber)
                    }
                }
                DataResult.FAILURE -> {
                    viewModel.loading.set(false)
                    // A failure also clears the result before the toast, as a success does.
                    viewModel.phoneChangeResult.postValue(DataResult())
                    showFailure(response)
                }
            }
        }
    }

    /** httpStatus 4000 always shows the request failure; otherwise the server's message, or the generic text. */
    private fun showFailure(response: DataResult<*>) {
        val message = response.errorMessage?.message
        when {
            response.httpStatus == DataResult.ERROR_IO_EXCEPTION -> showToast(R.string.error_request_failed)
            message.isNullOrEmpty() -> showToast(R.string.error_generic)
            else -> showToast(message)
        }
    }

    /** Saves the profile, its content language, the sign-up type and the three tokens. */
    private fun storeProfile(profile: UserProfile?) {
        // Runs only after a successful user-details answer, by which time tokenResult holds the
        // tokens from the earlier token success.
        AccountSession.saveUserProfile(profile)
        // Only when the view model carries an extra do the content country change and the language
        // switch get recorded; otherwise both stay as they were.
        viewModel.extra?.let {
            AccountSession.contentCountryCode = it
            LanguageManager(requireContext()).markLanguageSwitched()
        }
        profile?.signUpType?.let { analyticUtil.setSignUpType(it) }
        AccountSession.idAccessToken = viewModel.tokenResult.value?.idToken
        AccountSession.accessToken = viewModel.tokenResult.value?.accessToken
        AccountSession.refreshAccessToken = viewModel.tokenResult.value?.refreshToken
    }
}
