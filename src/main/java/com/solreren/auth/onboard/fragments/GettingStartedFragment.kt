/*
 * Drives the first onboarding screen: a Compose screen built from two view models, with this
 * fragment handling sign-in, language choice, phone number hints and the final hand-off to the
 * host activity. Sign-in runs as a chain of LiveData results: the browser login result and the
 * Credential Manager path both end in loginWithGoogle, a googleLoginResult success stores tokens
 * and calls loadProfile, and profileResult then decides whether onboarding continues or the
 * activity relaunches with a completion action. Network availability triggers loading of countries
 * and app config, whose results set sign-in state, invite-code and social option flags. Receivers
 * are paired with lifecycle calls: the sign-in receiver lives from onCreate to onDestroy, and the
 * OTP receiver from onStart to onStop.
 */
package com.solreren.auth.onboard.fragments

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.solreren.auth.R
import com.solreren.auth.dialog.VideoPlayerDialog
import com.solreren.auth.onboard.viewmodels.EmailPhoneViewModel
import com.solreren.auth.onboard.viewmodels.GettingStartedViewModel
import com.solreren.auth.otp.AppSignatureHelper
import com.solreren.auth.otp.OTPVerifyCallBack
import com.solreren.auth.otp.OtpEnteringFragmentDialog
import com.solreren.auth.signup.email.CreateAccountByEmailCallBack
import com.solreren.auth.tool.OnBoardingManager
import com.solreren.auth.ui.utils.getDefaultCountries
import com.solreren.base.R as BaseR
import com.solreren.base.enum_.ProviderType
import com.solreren.base.model.Country
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.session.AppSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.tools.lang.Language
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.tools.notification.NotificationHelper
import com.solreren.base.ui.BaseFragment
import com.solreren.base.ui.dd.model.DropDown
import com.solreren.base.util.NetworkStateMonitor
import com.solreren.base.util.ScheduleNotificationReceiver
import com.solreren.base.util.e
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.ConfigData
import com.solreren.repository.patient.model.SocialLoginTokenResponse
import com.solreren.repository.patient.model.TokenResponse
import com.solreren.theme.providerTheme
import com.solreren.theme.ui.kit.showToastMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.security.MessageDigest
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/**
 * Implements the OTP and email sign-up callbacks so the OTP dialog opened in onAccountCreated can
 * report back here, and onVerifyFailed reruns routeAfterOnboarding.
 */
class GettingStartedFragment : BaseFragment(), OTPVerifyCallBack, CreateAccountByEmailCallBack {


    /**
     * Both view models are scoped to this fragment and handed to GettingStartedScreen in
     * onCreateView, so the screen and these observers share one instance of each.
     */
    private val gettingStartedViewModel: GettingStartedViewModel by viewModels()
    private val emailPhoneViewModel: EmailPhoneViewModel by viewModels()
    private val analyticsHelper = AnalyticUtil()
    /**
     * Passed to the Compose screen as its route back into this fragment for user actions.
     */
    private val eventHandler = EventHandler()

    /**
     * Set in onCreate before anything reads it; routeAfterOnboarding, changeLanguage, setupAppLang
     * and openHelpVideo all depend on it.
     */
    private lateinit var languageManager: LanguageManager

    /** The profile is saved: the diabetes details sheet comes next. */
    fun onTermsRequested() {
        // Sets the same isVerifyingLiveData flag that routeAfterOnboarding sets for a user with
        // complete session data; the Compose screen calls this through the trailing lambda given
        // in onCreateView.
        gettingStartedViewModel.isVerifyingLiveData.value = true
    }

    /**
     * Registered with LocalBroadcastManager for action otp_key between onStart and onStop, so it
     * hears only in-process broadcasts while the fragment is started. Every receipt logs a
     * resend_otp event, even with a null intent; a non-null intent copies its otp_string extra
     * into isGoogleLoadingState, and a missing extra writes null.
     */
    private val otpReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            AnalyticUtil().trackEvent("resend_otp", hashMapOf("context" to "login"))
            if (intent != null) {
                // Get extra data included in the Intent
                val message = intent.getStringExtra("otp_string")
                gettingStartedViewModel.isGoogleLoadingState.value = message
            }
        }
    }

    private val analytics = AnalyticUtil()

    /**
     * Has to be registered in onCreate, since activity result launchers must be registered before
     * the fragment reaches STARTED. requestPhoneHint launches it, and its callback feeds
     * emailPhoneViewModel.phoneNumber.
     */
    private var phoneHintLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Built once in onCreate; requestPhoneHint returns early while it is null.
     */
    private var phoneHintRequest: GetPhoneNumberHintIntentRequest? = null
    /**
     * Created in onCreate only when a context is attached; startSmsRetriever tolerates it staying
     * null.
     */
    private var smsRetrieverClient: SmsRetrieverClient? = null

    /**
     * Kept so onDestroy unregisters the same instance that registerSignInReceiver registered.
     */
    private var signInReceiver: SignInCallBackReceiver? = null

    /**
     * Receives SOCIAL_SIGN_IN broadcasts. The message extra is treated as an authorization code
     * and passed to loginWithAuthCode through submitPhoneNumber; a missing extra is ignored.
     */
    inner class SignInCallBackReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val code = intent?.getStringExtra("message")
            Log.d("Receiver at Phone", "Code receiver")
            submitPhoneNumber(code)
        }
    }

    /**
     * Assigned in onCreate only on API 23 and above with a context attached; observeNetworkState
     * reads it right after.
     */
    private lateinit var networkStateMonitor: NetworkStateMonitor

    /**
     * Order matters here: the SMS client and network monitor are created before
     * observeNetworkState uses them, and the phone hint launcher is registered during onCreate as
     * the Activity Result API requires. The launcher callback asks the sign-in client to read the
     * number from the returned intent; a failed or cancelled pick makes that call throw, which is
     * caught and logged, so no number is posted in that case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (context != null) {
            smsRetrieverClient = SmsRetriever.getClient(requireContext())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {networkStateMonitor = NetworkStateMonitor(requireContext())
            }
        }
        languageManager = LanguageManager(requireContext())
        languageManager.syncLanguage()
        phoneHintRequest = GetPhoneNumberHintIntentRequest.builder().build()
        phoneHintLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult())
        { result: ActivityResult ->
            try {
                val signInClient: SignInClient = Identity.getSignInClient(requireActivity())
                val phoneNumber = signInClient.getPhoneNumberFromIntent(result.data)
                Log.e("EmailPhoneBottomSheet", phoneNumber)
                // postValue hands the number to observePhoneNumber, which strips a leading dial
                // code and starts login.
                emailPhoneViewModel.phoneNumber.postValue(phoneNumber)
            } catch (e: Exception) {
                Log.e("EmailPhoneBottomSheet", "Phone Number Hint failed")
            }
        }
        applyFadeTransition()
        applySlideTransition()
        registerSignInReceiver()

        observeNetworkState()
    }

    /**
     * Observed with the fragment itself as owner, not its view, so it keeps running across view
     * recreation until onDestroy. Each change records availability. While countriesResult has no
     * value, going online loads countries and app config, and being offline falls back to
     * getDefaultCountries, so an offline start still has a country list. Once countriesResult
     * holds a value, later changes only update networkAvailableLiveData.
     */
    private fun observeNetworkState() {
        networkStateMonitor.observe(this, Observer {
            gettingStartedViewModel.networkAvailableLiveData.value = it
            if (gettingStartedViewModel.countriesResult.value == null && it) {
                gettingStartedViewModel.loadCountries()
                gettingStartedViewModel.loadAppConfig()
            } else if (gettingStartedViewModel.countriesResult.value == null) {
                gettingStartedViewModel.onCountriesLoaded(getDefaultCountries())
            }
        })
    }

    /**
     * Runs on every view creation, so the observers below bind to viewLifecycleOwner and reattach
     * with the new view, and LiveData replays each latest value to them. routeAfterOnboarding also
     * runs here, so routing is re-evaluated whenever the view is rebuilt.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        setupLinkText()
        observeSocialLogin()
        observeTokenResult()
        observeSignUpResult()
        observeSignInResult()
        observePhoneNumber()
        enableBackCallback()
        observeConfig()
        routeAfterOnboarding()
        AppSignatureHelper(requireContext().applicationContext).getAppSignature()

        // The whole UI is this ComposeView; the trailing lambda passed to GettingStartedScreen is
        // onTermsRequested.
        return ComposeView(requireContext()).apply {
            setContent {
                providerTheme {
                    GettingStartedScreen(
                        gettingStartedViewModel,
                        emailPhoneViewModel,
                        eventHandler,
                        activity
                    ) { onTermsRequested() }
                }
            }
        }
    }

    /**
     * Actions from the Compose screen land here. The Apple and Google handlers store the provider
     * code in userIdentifier before login starts, because the token observers tag login_verified
     * and login_error events with it, and the Apple code later turns on setSignInSocialMedia.
     */
    inner class EventHandler {
        fun onLanguageSelected(position: Int) = changeLanguage(position)
        fun onAppleLogin() {
            analyticsHelper.trackLoginEvent("social_media_interaction", ProviderType.APPLE.code)
            gettingStartedViewModel.userIdentifier = ProviderType.APPLE.code
            openSocialLogin(ProviderType.APPLE)
        }
        fun onGoogleLogin() {
            analyticsHelper.trackLoginEvent("social_media_interaction", ProviderType.GOOGLE.code)
            gettingStartedViewModel.userIdentifier = ProviderType.GOOGLE.code
            // Google signs in through Credential Manager inside the app, while Apple opens the
            // browser authorize page through openSocialLogin.
            startGoogleLogin()
        }
        fun onEmailClick() = openEmail()
        fun onPhoneHintClick() = requestPhoneHint()
        fun onContinue() = routeAfterOnboarding()
        fun onHelpVideoClick() = openHelpVideo()
        /**
         * Cancels the reminder set by scheduleAccountReminder. The request code is the user id as
         * an Int, or 1000 without one, which is the same rule used when scheduling, so both sides
         * build a matching PendingIntent.
         */
        fun onRetry() {
            val userId = AccountSession.getUserId()
            cancelScheduledNotification(userId?.toInt() ?: 1000)
        }
        fun onTermsClick() = openTerms()
        fun onPrivacyClick() = openPrivacy()
        /**
         * Delegates to the file-level extension of the same name; the qualified receiver keeps
         * this from calling itself.
         */
        fun getTitleText(index: Int) = this@GettingStartedFragment.getTitleText(index)
        fun getIconRes(index: Int) = this@GettingStartedFragment.getIconRes(index)
        fun onCategorySelected(selectedCategory: String) = saveCategoryAndFinish(selectedCategory)
    }

    override fun onBackPressed() {
        exitOnDoubleBack()
    }

    /**
     * Registers on the activity rather than the fragment context, and onDestroy unregisters from
     * the activity too. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching it.
     */
    private fun registerSignInReceiver() {
        signInReceiver = SignInCallBackReceiver()
        ContextCompat.registerReceiver(
            requireActivity(),
            signInReceiver,
            IntentFilter("SOCIAL_SIGN_IN"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Marks two ranges of the terms_and_privacy_notice string as links: characters 38 to 55 open
     * the terms page, and 59 to the end open the privacy page. The offsets are fixed, so the links
     * land on the right words only in a translation that places them at those positions. A string
     * shorter than 59 characters makes setSpan throw IndexOutOfBoundsException.
     */
    private fun setupLinkText() {
        val ss = SpannableString(getString(R.string.terms_and_privacy_notice))

        val termsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val uri =  Uri.parse("https://service-terms.example/terms")
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (exception: ActivityNotFoundException) {
                    showToast(R.string.error_no_app_found)
                }
            }
        }
        // The end offset is exclusive, so the span covers 17 characters, indices 38 through 54.
        ss.setSpan(termsClick, 38, 55, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val url = "https://app-site.example/privacy.html"
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    showToast(R.string.error_no_app_found)
                }
            }
        }
        ss.setSpan(
            privacyClick,
            59,
            getString(R.string.terms_and_privacy_notice).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Turns appConfigResult into screen state. On success it stores the social media options,
     * vitals and invite-code flag in the session and mirrors options and flag into view model
     * LiveData. A missing or non-ConfigData payload gives an empty option list and leaves invite
     * codes enabled.
     */
    private fun observeConfig() {
        val observer = Observer<DataResult<*>> { result ->
            when (result.status) {
                DataResult.LOADING -> {
                    // signInStateLiveData is written by the config, social login, token and
                    // profile observers alike, so whichever emits last decides the state the
                    // screen sees.
                    gettingStartedViewModel.signInStateLiveData.value = 2
                }

                DataResult.SUCCESS -> {
                    gettingStartedViewModel.signInStateLiveData.value = 7
                    val configData = result.data as? ConfigData
                    val socialMediaOptions = configData?.socialMediaOptions ?: arrayListOf()
                    AppSession.setSocialMediaOptions(socialMediaOptions)
                    // The vitals' normal ranges, read by the vitals screens from the session.
                    AccountSession.setVitalNormalcy(configData?.vitals)
                    gettingStartedViewModel.authTypesLiveData
                        .postValue(configData?.socialMediaOptions ?: arrayListOf())
                    // Invite codes are turned off only when a config arrived with inviteEnabled
                    // false; the early return skips the enabling lines below.
                    if (configData != null) {
                        if (!configData.inviteEnabled) {
                            AppSession.setInviteCodeEnabled(false)
                            gettingStartedViewModel.inviteCodeLiveData.postValue(false)
                            return@Observer
                        }
                    }
                    AppSession.setInviteCodeEnabled(true)
                    gettingStartedViewModel.inviteCodeLiveData.postValue(true)
                }

                DataResult.FAILURE -> {
                    gettingStartedViewModel.signInStateLiveData.value = 4
                    showErrorResult(result)
                }

                else -> {

                }
            }
        }
        gettingStartedViewModel.appConfigResult.observe(viewLifecycleOwner, observer)
    }

    /**
     * Handles the result of the browser or auth-code sign-in. Success needs both tokens to be
     * non-empty; otherwise it logs login_error and stops without storing anything.
     */
    private fun observeSocialLogin() {
        gettingStartedViewModel.oauthUserResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                DataResult.LOADING -> {
                    gettingStartedViewModel.signInStateLiveData.value = 2
                }

                DataResult.SUCCESS -> {
                    gettingStartedViewModel.signInStateLiveData.value = 7
                    analyticsHelper.trackLoginEvent(
                        "login_verified", gettingStartedViewModel.userIdentifier
                    )
                    val accessToken = result.data?.accessToken
                    val refreshToken = result.data?.refreshToken
                    if (accessToken.isNullOrEmpty() || refreshToken.isNullOrEmpty()) {
                        analyticsHelper.trackLoginEvent(
                            "login_error", gettingStartedViewModel.userIdentifier
                        )
                        return@observe
                    }

                    val data = (result.data as SocialLoginTokenResponse)
                    AccountSession.setAccessToken(data.accessToken)
                    AccountSession.setRefreshAccessToken(data.refreshToken)

                    // Updates the stored TokenResponse object in place without posting it, so
                    // observers of tokenResponseLiveData are not notified; when no response is
                    // stored yet, these writes are skipped.
                    val tokenResponse = gettingStartedViewModel.tokenResponseLiveData.value
                    tokenResponse?.accessToken = data.accessToken
                    tokenResponse?.refreshToken = data.refreshToken
                    tokenResponse?.idToken = data.idToken
                    // Passes the id token to loginWithGoogle, the same call the Credential Manager
                    // path makes; a null id token is passed as an empty string.
                    gettingStartedViewModel.loginWithGoogle(data.idToken ?: "")
                }

                DataResult.FAILURE -> {
                    gettingStartedViewModel.signInStateLiveData.value = 5

                    // An I/O failure shows the no-internet message instead of any server text.
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.error_no_internet)
                        return@observe
                    }

                    val message = result.errorMessage?.message

                    if (!message.isNullOrEmpty()) {
                        showToast(message)
                    } else {
                        showToast(R.string.error_something_went_wrong)
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Observes googleLoginResult. On success with both tokens present, it stores the TokenResponse
     * in the view model, where saveTokens later reads it, writes the tokens to AccountSession and
     * calls loadProfile; observeSignUpResult handles the profile reply on profileResult.
     */
    private fun observeTokenResult() {
        val observer = Observer<DataResult<*>> { result ->
            when (result.status) {
                DataResult.LOADING -> {
                    gettingStartedViewModel.signInStateLiveData.value = 2
                }

                DataResult.SUCCESS -> {
                    gettingStartedViewModel.signInStateLiveData.value = 7
                    analyticsHelper.trackLoginEvent(
                        "login_verified", gettingStartedViewModel.userIdentifier
                    )
                    // A payload of another type makes this cast throw ClassCastException; a null
                    // payload gives null tokens and ends in the login_error branch.
                    val accessToken = (result.data as TokenResponse?)?.accessToken
                    val refreshToken = (result.data as TokenResponse?)?.refreshToken
                    if (accessToken.isNullOrEmpty() || refreshToken.isNullOrEmpty()) {
                        analyticsHelper.trackLoginEvent(
                            "login_error", gettingStartedViewModel.userIdentifier
                        )
                        return@Observer
                    }

                    gettingStartedViewModel.tokenResponseLiveData.value = result.data as TokenResponse?

                    val data = (result.data as TokenResponse)
                    AccountSession.setAccessToken(data.accessToken)
                    AccountSession.setRefreshAccessToken(data.refreshToken)

                    // Only the Apple provider code marks the session as signed in through social
                    // media.
                    if (gettingStartedViewModel.userIdentifier == ProviderType.APPLE.code) AccountSession.setSignInSocialMedia(
                        true
                    )
                    gettingStartedViewModel.loadProfile()
                }

                DataResult.FAILURE -> {
                    gettingStartedViewModel.signInStateLiveData.value = 5
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.error_no_internet)
                        return@Observer
                    }

                    val message = result.errorMessage?.message
                    if (!message.isNullOrEmpty()) {
                        showToast(message)
                    } else {
                        showToast(R.string.error_something_went_wrong)
                    }
                }

                else -> {

                }
            }
        }
        gettingStartedViewModel.googleLoginResult.observe(viewLifecycleOwner, observer)
    }

    /**
     * Decides where a loaded profile leads. A Patient with no diabeticStatus stays in onboarding:
     * profile, country and tokens are saved and routeAfterOnboarding continues. A Patient with a
     * status, a Doctor or a Coach relaunches the host activity with action
     * Auth.Onboarding.completed. Any other role, including a missing profile, sets state 5 and
     * shows a generic error.
     */
    private fun observeSignUpResult() {
        val observer = Observer<DataResult<*>> { result ->
            when (result?.status) {
                DataResult.LOADING -> {
                    gettingStartedViewModel.signInStateLiveData.value = 2
                }

                DataResult.SUCCESS -> {
                    gettingStartedViewModel.signInStateLiveData.value = 7
                    if (((result.data as? UserProfile?)?.diabeticStatus == null) && (result.data as UserProfile?)?.role == "Patient") {
                        // Replaces googleLoginResult with a fresh DataResult, so the token success
                        // just handled is not what a reattached observer receives after the next
                        // view creation.
                        gettingStartedViewModel.googleLoginResult.postValue(DataResult<Any>())
                        AccountSession.saveUserProfile(result.data as? UserProfile?)
                        applyCountryCode((result.data as? UserProfile?)?.countryCode)
                        (result.data as? UserProfile?)?.signUpType?.let { AnalyticUtil().setSignUpType(it) }
                        saveTokens()
                        routeAfterOnboarding()
                    } else if ((result.data as UserProfile?)?.role == "Patient" || (result.data as UserProfile?)?.role == "Doctor" || (result.data as UserProfile?)?.role == "Coach") {
                        AccountSession.saveUserProfile(result.data as? UserProfile?)
                        applyCountryCode((result.data as? UserProfile?)?.countryCode)
                        (result.data as? UserProfile?)?.signUpType?.let { AnalyticUtil().setSignUpType(it) }
                        saveTokens()
                        // Reuses the activity's own intent with a new action. NEW_TASK plus
                        // CLEAR_TOP relaunches it and finish removes the current instance; without
                        // an attached activity nothing starts.
                        val intent = activity?.intent
                        intent?.action = "Auth.Onboarding.completed"
                        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity?.overridePendingTransition(BaseR.anim.enter_transition, BaseR.anim.exit_transition)
                        if (intent != null) {
                            activity?.startActivity(intent)
                            activity?.finish()
                        }
                    } else {
                        gettingStartedViewModel.signInStateLiveData.value = 5
                        showToast(R.string.error_something_went_wrong)
                    }
                }

                DataResult.FAILURE -> {
                    // A failure that carries a server message also reopens the login sheet; I/O
                    // failures and failures without a message only show a toast.
                    gettingStartedViewModel.signInStateLiveData.value = 3

                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.error_no_internet)
                        return@Observer
                    }

                    val message = result.errorMessage?.message
                    if (!message.isNullOrEmpty()) {
                        gettingStartedViewModel.showLoginSheetLiveData.value = true
                        showToast(message)
                    } else {
                        showToast(R.string.error_something_went_wrong)
                    }
                }

                // Status 0 is ignored, while other unmatched statuses report a generic error.
                0 -> {
                    // Do Nothing
                }

                else -> {
                    gettingStartedViewModel.signInStateLiveData.value = 5
                    showToast(R.string.error_something_went_wrong)
                }
            }
        }
        gettingStartedViewModel.profileResult.observe(viewLifecycleOwner, observer)
    }

    /**
     * Shared error display: I/O failures show the no-internet message, otherwise a non-empty
     * server message is shown, otherwise a generic one.
     */
    private fun showErrorResult(result: DataResult<*>) {
        if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
            showToast(R.string.error_no_internet)
            return
        }

        val message = result.errorMessage?.message
        if (!message.isNullOrEmpty()) {
            showToast(message)
        } else {
            showToast(R.string.error_something_went_wrong)
        }
    }

    /**
     * Observes countriesResult and drives isGoogleLoading. A success with a non-empty list
     * publishes the countries and may open the login sheet; an empty or null list leaves the
     * screen unchanged. A null result or an unknown status ends in the generic error.
     */
    private fun observeSignInResult() {
        val observer = Observer<DataResult<*>?> { result ->
            when (result?.status) {
                DataResult.LOADING -> {
                    gettingStartedViewModel.isGoogleLoading.value = true
                }

                DataResult.SUCCESS -> {
                    gettingStartedViewModel.isGoogleLoading.value = false
                    if (result.data != null && (result.data as List<*>).isNotEmpty()) {
                        // The element type is not checked here; the list is cast to List of
                        // Country as it stands.
                        gettingStartedViewModel.onCountriesLoaded(result.data as List<Country>)
                        promptLoginIfNeeded()
                    }
                }

                DataResult.FAILURE -> {
                    gettingStartedViewModel.isGoogleLoading.value = false

                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.error_no_internet)
                        return@Observer
                    }

                    val message = result.errorMessage?.message
                    if (!message.isNullOrEmpty()) {
                        showToast(message)
                    } else {
                        showToast(R.string.error_something_went_wrong)
                    }
                }

                else -> {
                    gettingStartedViewModel.isGoogleLoading.value = false
                    showToast(R.string.error_something_went_wrong)
                }
            }
        }
        gettingStartedViewModel.countriesResult.observe(viewLifecycleOwner, observer)
    }

    /**
     * When the navigation argument isOnboardingCompleted is false, the login sheet opens once
     * countries have loaded.
     */
    private fun promptLoginIfNeeded() {
        if (!GettingStartedFragmentArgs.fromBundle(requireArguments()).isOnboardingCompleted) {
            gettingStartedViewModel.showLoginSheetLiveData.value = true
        }
    }

    /**
     * Matches the profile's country code against dropdown labels by substring, and the last label
     * containing it wins. The dropdown selected afterwards, including one chosen earlier if
     * nothing matched, supplies the content country code and refreshes the content language. A
     * null or empty code changes nothing.
     */
    private fun applyCountryCode(countryCode: String?) {
        if (!countryCode.isNullOrEmpty()) {
            if (!gettingStartedViewModel.countryCodesLiveData.value.isNullOrEmpty()) {
                gettingStartedViewModel.countryCodesLiveData.value?.forEach {
                    if (it.label.contains(countryCode)) {
                        gettingStartedViewModel.countryDataLiveData.value = it
                    }
                }
            }
            if ((gettingStartedViewModel.countryDataLiveData.value as DropDown?)?.key != null) {
                AccountSession.setContentCountryCode((gettingStartedViewModel.countryDataLiveData.value as DropDown?)?.key)
                LanguageManager(requireContext()).updateContentLanguage()
            }
        }
    }

    /**
     * Copies whatever tokens observeTokenResult stored; if nothing was stored, nulls go to the
     * session setters.
     */
    private fun saveTokens() {
        val tokenResponse =
            gettingStartedViewModel.tokenResponseLiveData.value
        AccountSession.setIdAccessToken(tokenResponse?.idToken)
        AccountSession.setAccessToken(tokenResponse?.accessToken)
        AccountSession.setRefreshAccessToken(tokenResponse?.refreshToken)
    }

    /**
     * Central routing, run on view creation, on Continue, after a failed OTP check and for a
     * Patient without diabetic status. The provider flag in the arguments wins and navigates away.
     * Otherwise a logged-in user without all session data counts as a fresh sign-up, which is
     * tracked, flagged and reminded two minutes later. Complete data with an incomplete profile
     * relaunches the host activity, and anything else sets isVerifyingLiveData. With no user but
     * an active session, the login sheet opens once the language is confirmed.
     */
    private fun routeAfterOnboarding() {
        if (shouldLoadProvider(requireArguments())) {
            findNavController().navigate(R.id.action_gettingStartedFragment_to_providerFragment)
        } else {
            val session = OnBoardingManager.getInstance()
            if (session.hasLoggedInUser()) {
                if (!session.hasAllSessionData()) {
                    analytics.trackEvent("user_signup")
                    gettingStartedViewModel.isSignedInLiveData.value = true
                    scheduleAccountReminder()
                } else {
                    if (session.isProfileIncomplete()) {
                        val intent = activity?.intent
                        intent?.action = "Auth.Onboarding.completed"
                        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity?.startActivity(intent)
                        activity?.finish()
                    } else {
                        gettingStartedViewModel.isVerifyingLiveData.value = true
                    }
                }
            } else if (session.isActive()) {
                if (languageManager.isLanguageConfirmed()) {
                    gettingStartedViewModel.showLoginSheetLiveData.value = true
                }
            }
        }
    }

    /**
     * Opens a chooser over the main entry points of email apps; if none exists, the exception is
     * only printed.
     */
    private fun openEmail() {
        val selectorIntent = Intent(Intent.ACTION_MAIN)
        selectorIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
        selectorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {
            startActivity(Intent.createChooser(selectorIntent, "Email"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Schedules a local notification asking the user to finish the account. The notification id
     * and the PendingIntent request code both come from the user id, or 1000 without one, and
     * cancelScheduledNotification derives the same code to find this alarm. FLAG_UPDATE_CURRENT
     * refreshes the extras of an earlier reminder with the same code instead of creating a second
     * PendingIntent.
     */
    private fun scheduleAccountReminder() {
        val notificationTitle = getString(R.string.complete_account_notification_title)
        val userId = AccountSession.getUserId()
        val notificationCode = userId ?: 1000L
        val payload = getString(R.string.complete_account_notification_body)
        val notification: Notification? = NotificationHelper.buildNotification(
            requireContext(), notificationTitle, notificationCode,
            payload, "from.signup", "Account.complete"
        )

        val intent = Intent(requireActivity(), ScheduleNotificationReceiver::class.java)
        intent.putExtra(ScheduleNotificationReceiver.notificationIdKey, notificationCode)
        intent.putExtra(ScheduleNotificationReceiver.notificationKey, notification)
        // FLAG_IMMUTABLE exists from API 23, and API 31 and above require a mutability flag on
        // every PendingIntent.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getBroadcast(
            requireContext(),
            notificationCode.toInt(),
            intent,
            flag
        )

        val calendar = Calendar.getInstance()
        // 60 × 1000 × 2 = 120000 ms, so the alarm fires two minutes from now.
        calendar.timeInMillis = calendar.timeInMillis + (60 * 1000 * 2)
        val manager = ContextCompat.getSystemService(requireContext(), AlarmManager::class.java)

        // setExactAndAllowWhileIdle can fire during Doze from API 23, and older releases use
        // setExact. If the AlarmManager lookup returns null, nothing is scheduled.
        if (Build.VERSION.SDK_INT >= 23) {
            manager?.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        } else {
            manager?.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }
    }

    /**
     * Selects the first country whose countryCode equals the given dial prefix exactly, for
     * example code "+1" picks the entry whose countryCode is "+1". A loaded list without a match
     * shows a not-supported toast, while an empty or unloaded list returns false silently.
     */
    private fun selectCountry(code: String, model: EmailPhoneViewModel): Boolean {
        val countries = model.countryList.value
        if (!countries.isNullOrEmpty()) {
            val list = countries.filter { item ->
                (item.data as Country).countryCode == code
            }
            if (list.isNotEmpty()) {
                val countryCode = list[0]
                model.selectCountry(countryCode)
                return true
            } else {
                showToastMessage(getString(R.string.error_country_not_supported))
            }
        }
        return false
    }

    /**
     * Handles numbers from the phone hint picker or any other writer. formatNumber splits a full
     * number into groups, and the first group is taken as the dial code: if "+15555550100" formats
     * as "+1 555-555-0100", the code is "+1". When that code selects a country, it is removed from
     * the raw number, giving "5555550100", and login starts. Writing the stripped number back
     * triggers this observer again, but without the leading + nothing repeats.
     */
    private fun observePhoneNumber() {
        emailPhoneViewModel.phoneNumber.observe(
            viewLifecycleOwner
        ) { phone ->
            // Only numbers with a leading + carry a country code
            if (phone.startsWith("+")) {
                val challengeNumberParts = PhoneNumberUtils.formatNumber(
                    phone, Locale.getDefault().country
                )?.split(" ")

                // A single group means the dial code could not be split off, so no country is
                // selected.
                if (!challengeNumberParts.isNullOrEmpty() && challengeNumberParts.size > 1) {
                    val code = challengeNumberParts[0]
                    if (selectCountry(code, emailPhoneViewModel)) {
                        val newPhoneNum = phone.replace(code, "")
                        emailPhoneViewModel.phoneNumber.value = newPhoneNum
                        emailPhoneViewModel.onLoginClicked()
                    }
                }
            }
        }
    }

    /**
     * Asks Play services for a hint PendingIntent and launches it through phoneHintLauncher; the
     * chosen number arrives in the launcher callback registered in onCreate. Failures at either
     * step are only logged.
     */
    private fun requestPhoneHint() {
        val request = phoneHintRequest ?: return
        val signInClient = Identity.getSignInClient(requireActivity())
        signInClient.getPhoneNumberHintIntent(request)
            .addOnSuccessListener { result: PendingIntent ->
                try {
                    phoneHintLauncher?.launch(
                        IntentSenderRequest.Builder(result).build()
                    )
                } catch (e: Exception) {
                    Log.e("EmailPhoneBottomSheet", "Launching the PendingIntent failed")
                }
            }
            .addOnFailureListener { it: Exception ->
                Log.e("EmailPhoneBottomSheet", "Phone Number Hint failed")
            }
    }

    /**
     * Starts Google sign-in through Credential Manager. A random UUID is hashed with the algorithm
     * named in a string resource and hex-encoded into the nonce, two characters per digest byte,
     * so byte 0x0a becomes "0a".
     */
    private fun startGoogleLogin() {
        val credentialManager = CredentialManager.create(requireContext())
        val ranNum = UUID.randomUUID().toString()
        val bytes = ranNum.toByteArray()
        val md: MessageDigest = MessageDigest.getInstance(getString(R.string.nonce_hash_algorithm))
        val digest: ByteArray = md.digest(bytes)
        val hashedNonce = digest.fold("") {
            str, it -> str + "%02x".format(it)
        }
        // With filtering off, every Google account on the device is offered, not only accounts
        // that signed in to the app before.
        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .setNonce(hashedNonce)
            .build()
        val request = GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()
        // getCredential runs on the IO dispatcher in the view's lifecycle scope, so destroying the
        // view cancels it, and UI work switches back to Main. User cancellation and other
        // credential errors stay silent. NoCredentialException shows a no-account or no-internet
        // message based on the last known network state.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val result = credentialManager.getCredential(requireActivity(), request)
                handleSignIn(result)
            } catch (e: GetCredentialException) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    when (e) {
                        is GetCredentialCancellationException -> {

                        }

                        is NoCredentialException -> {
                            if (gettingStartedViewModel.networkAvailableLiveData.value == true) {
                                showToast(R.string.error_no_google_account)
                            } else {
                                showToast(R.string.error_no_internet)
                            }
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * createFrom throws GoogleIdTokenParsingException when the credential data is not a Google ID
     * token; that case is logged and login stops. A valid token reaches loginWithGoogle on the
     * Main dispatcher.
     */
    private suspend fun handleSignIn(result: GetCredentialResponse) {
        // Handle the successfully returned credential.
        val credential = result.credential
        try {
            // Extract the ID token and pass it to the view model.
            val googleIdTokenCredential = GoogleIdTokenCredential
                .createFrom(credential.data)
            withContext(Dispatchers.Main) {
                gettingStartedViewModel.loginWithGoogle(googleIdTokenCredential.idToken)
            }
        } catch (e: GoogleIdTokenParsingException) {
            Log.e("Login Error", "Received an invalid google id token response", e)
        }
    }

    /**
     * Opens the privacy page in a browser and shows a toast when no app can view it; the clickable
     * span in setupLinkText repeats this.
     */
    private fun openPrivacy() {
        try {
            val url = "https://app-site.example/privacy.html"
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            showToast(R.string.error_no_app_found)
        }
    }

    /**
     * Opens the terms page the same way as openPrivacy, with the same toast when no viewer exists.
     */
    private fun openTerms() {
        try {
            val uri =  Uri.parse("https://service-terms.example/terms")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (exception: ActivityNotFoundException) {
            showToast(R.string.error_no_app_found)
        }
    }

    /**
     * Called from onResume so the label follows a language change made elsewhere; any language
     * other than English shows the Burmese label.
     */
    private fun setupAppLang() {
        if (languageManager.getAppLanguage().code == Language.ENGLISH.code) {
            gettingStartedViewModel.selectedCountryLiveData.postValue(getString(R.string.language_label_english))
        } else gettingStartedViewModel.selectedCountryLiveData.postValue(getString(R.string.language_label_burmese))
    }

    /**
     * position indexes Language.values(), so it must be a valid ordinal or the lookup throws, and
     * a language other than English or Burmese switches nothing. After syncing, the label follows
     * the resulting app language, and isSignedInLiveData is posted true.
     */
    private fun changeLanguage(position: Int) {
        when {
            Language.values()[position] == Language.ENGLISH -> {
                languageManager.switchToEnglish(requireActivity())
            }

            Language.values()[position] == Language.BURMESE -> {
                languageManager.switchToBurmese(requireActivity())
            }
        }

        languageManager.syncLanguage()
        if (languageManager.getAppLanguage().code == Language.BURMESE.code) {
            gettingStartedViewModel.selectedCountryLiveData.postValue(getString(R.string.language_label_burmese))
        } else {
            gettingStartedViewModel.selectedCountryLiveData.postValue(getString(R.string.language_label_english))
        }
        gettingStartedViewModel.isSignedInLiveData.postValue(true)
    }

    /**
     * A null code is ignored.
     */
    private fun submitPhoneNumber(code: String?) {
        code?.let { gettingStartedViewModel.loginWithAuthCode(it) }
    }

    /**
     * Starts the SMS Retriever and registers the OTP receiver each time the fragment starts;
     * onStop unregisters the receiver so registrations stay balanced.
     */
    override fun onStart() {
        super.onStart()
        if (context != null) {
            startSmsRetriever()
            registerOtpReceiver()
        }
    }

    override fun onResume() {
        super.onResume()
        setupAppLang()
    }

    private fun registerOtpReceiver() {
        if (context != null) LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            otpReceiver, IntentFilter("otp_key")
        )
    }

    private fun startSmsRetriever() {
        if (context != null) {
            // Start the SMS Retriever to wait for an incoming SMS
            val intentFilter = IntentFilter()
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            // Asks Play services to start listening for an incoming verification SMS; nothing
            // happens while the client is null.
            smsRetrieverClient?.startSmsRetriever()
        }
    }

    override fun onStop() {
        super.onStop()
        unregisterOtpReceiver()
    }

    private fun unregisterOtpReceiver() {
        if (context != null) LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(otpReceiver)
    }

    override fun onVerifySuccess() {

    }

    override fun onVerifyFailed() {
        routeAfterOnboarding()
    }

    /**
     * Opens the OTP entry dialog with the sign-up details. This fragment is both its host and its
     * verify callback, so a failed check comes back to onVerifyFailed.
     */
    override fun onAccountCreated(
        siteValue: String?,
        userName: String?,
        password: String?,
        oobCode: String?,
        fullPhoneNumber: String?,
    ) {
        OtpEnteringFragmentDialog.show(
            this,
            userName,
            password,
            siteValue,
            fullPhoneNumber,
            oobCode,
            back = this
        )
    }

    /**
     * Rebuilds the PendingIntent used by scheduleAccountReminder with the same receiver class and
     * request code; extras take no part in PendingIntent matching, so it refers to the scheduled
     * one. It is then cancelled and removed from AlarmManager. For example, user id 42 gives
     * request code 42, and no user id gives 1000.
     */
    private fun cancelScheduledNotification(userId: Int) {
        val intent = Intent(requireActivity(), ScheduleNotificationReceiver::class.java)
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getBroadcast(
            requireContext(),
            userId,
            intent,
            flag
        )
        pendingIntent.cancel()
        val manager = ContextCompat.getSystemService(requireContext(), AlarmManager::class.java)
        manager?.cancel(pendingIntent)
    }

    /**
     * Finishes onboarding: stores the chosen category, marks onboarding complete, drops the
     * pending reminder and restarts the host activity with action
     * Auth.Onboarding.completed.recently.
     */
    fun saveCategoryAndFinish(selectedCategory: String) {
        AccountSession.setDiabetic(selectedCategory)
        AccountSession.setOnBoardCompleted(true)
        cancelScheduledNotification(AccountSession.getUserId()?.toInt() ?: 1000)
        val intent = activity?.intent
        intent?.action = "Auth.Onboarding.completed.recently"
        activity?.finish()
        activity?.overridePendingTransition(BaseR.anim.enter_transition, BaseR.anim.exit_transition)
        activity?.startActivity(intent)
    }

    /**
     * Unregisters the receiver that onCreate registered on the activity, pairing with
     * registerSignInReceiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(signInReceiver)
    }

    /**
     * Picks the onboarding help video for the app language and falls back to the English entry.
     * Without a loaded config, or without a matching entry that has a value, nothing opens.
     */
    private fun openHelpVideo() {
        val langCode = languageManager.getAppLanguage().code
        val assets = gettingStartedViewModel.appConfigResult.value?.data
        val onboardingList = assets?.helpAssets?.onboarding

        var onboarding =
            onboardingList?.find { it.langCode == langCode }
        if (onboarding == null) onboarding = onboardingList?.find {
            it.langCode == Language.ENGLISH.code
        }
        onboarding?.value?.let {
            VideoPlayerDialog.show(
                childFragmentManager,
                it
            )
        }
    }

    companion object {
        /**
         * Reads the LanguageSelectionFragment.load.provider boolean; an absent key counts as
         * false, so routing falls through to the session checks.
         */
        fun shouldLoadProvider(bundle: Bundle): Boolean {
            return bundle.getBoolean("LanguageSelectionFragment.load.provider", false)
        }
    }
}

/**
 * Icons for the two onboarding slides; other indexes give 0, which is never a valid resource id.
 */
private fun GettingStartedFragment.getIconRes(index: Int): Int = when (index) {
    0 -> R.drawable.ic_onboarding_slide_first
    1 -> R.drawable.ic_onboarding_slide_second
    else -> 0
}

/**
 * Titles for the same two slides; other indexes give no title.
 */
private fun GettingStartedFragment.getTitleText(index: Int): String = when(index) {
    0 -> requireContext().getString(R.string.onboarding_slide_title_first)
    1 -> requireContext().getString(R.string.onboarding_slide_title_second)
    else -> ""
}

/**
 * Opens the hosted sign-in page for Google or Apple in an external app, whose redirect_uri returns
 * the result to the app's own scheme. A missing browser shows a toast, and other exceptions are
 * logged.
 */
private fun GettingStartedFragment.openSocialLogin(type: ProviderType) {
    try {
        val url = when (type) {
            ProviderType.GOOGLE -> {
                "https://auth-login.example/oauth2/authorize?identity_provider=Google&redirect_uri=authapp://&response_type=CODE&client_id=YOUR_COGNITO_CLIENT_ID&scope=aws.cognito.signin.user.admin%20email%20openid%20phone%20profile&hl=en"
            }

            ProviderType.APPLE -> {
                "https://auth-login.example/oauth2/authorize?identity_provider=SignInWithApple&redirect_uri=authapp://&response_type=CODE&&client_id=YOUR_COGNITO_CLIENT_ID&scope=aws.cognito.signin.user.admin%20email%20openid%20phone%20profile"
            }

            else -> ""
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The activity check keeps startActivity from running while the fragment is detached.
        activity?.let { startActivity(intent) }
    } catch (exception: ActivityNotFoundException) {
        showToast(R.string.error_no_app_found)
    } catch (exception: Exception) {
        e("Exception $exception")
    }
}
