/*
 * A bottom sheet takes a one-time code sent to a phone number or email address, hands it to
 * OtpEnterViewModel, and acts on the results the view model publishes. The code comes from typing,
 * from the IME Done action, or from a local broadcast that carries the code text and submits it at
 * once. A successful code check stores the tokens and calls fetchUserDetails. The profile result
 * then either restarts the host activity or reports back through the callback. The countdown
 * timer, the callBack and the verified flag are shared by the observers, and onDismiss reads
 * verified to decide whether success is reported.
 */
package com.solreren.auth.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.solreren.auth.R
import com.solreren.auth.databinding.FragmentOtpEnteringDialogBinding
import com.solreren.auth.tool.OnBoardingManager
import com.solreren.base.R as BaseR
import com.solreren.base.enum_.CommonLoginType
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.ui.FullBottomSheetDialogFragment
import com.solreren.base.util.e
import com.solreren.base.util.returnResult
import com.solreren.repository.core.model.DataResult
import java.util.Locale

/** Phone, email, session and flow are kept in the arguments, so a recreated dialog has them again. */
class OtpEnteringFragmentDialog() : FullBottomSheetDialogFragment(3) {

    /**
     * The callback lives only on this instance. After the system recreates the dialog, only the
     * no-arg constructor runs, and onCreate has to find the callback again.
     */
    constructor(callBack: OTPVerifyCallBack?, isBindingSet: Boolean = false) : this() {
        this.callBack = callBack
    }

    /**
     * Plain field, not saved with the fragment: a dialog the system recreates takes it again from the
     * screen show put it over, the current screen of the same fragment manager, or closes when that
     * screen does not implement it.
     */
    private var callBack: OTPVerifyCallBack? = null

    /** Set where a verified code ends its flow without onVerifyFailed; onDismiss then reports success. */
    private var verified = false

    private val analyticUtil = AnalyticUtil()
    /**
     * The factory runs lazily on first access and reads the arguments then, so the arguments must
     * already be set. Missing phone, country code and ISO code become empty strings, while
     * session, request type and email stay nullable.
     */
    private val viewModel by viewModels<OtpEnterViewModel> {
        OtpEnterViewModelFactory(
            requireArguments().getString(Param.PHONE_NUMBER).orEmpty(),
            requireArguments().getString(Param.COUNTRY_CODE).orEmpty(),
            requireArguments().getString(Param.SESSION),
            requireArguments().getString(Param.REQUEST_TYPE),
            requireArguments().getString(Param.EMAIL),
            requireArguments().getString(Param.COUNTRY_ISO_CODE).orEmpty()
        )
    }
    /**
     * Set only by status 17. smsReceiver uses it to choose between stopping the resend_otp event
     * and the request_otp event.
     */
    var resendRequested = false
        private set
    /**
     * Counts down by timerStep on each tick and is reset to 30 on a resend. The guard in onTick
     * stops it at zero.
     */
    var remainingSeconds = 30.0
    var displaySeconds = 0.00
    private var smsRetrieverClient: SmsRetrieverClient? = null
    lateinit var binding: FragmentOtpEnteringDialogBinding
    val timerStep = 1


    /**
     * Runs for 30 seconds with one tick per second, and it is cancelled or restarted by the
     * status, login and cancel paths. displaySeconds puts whole periods of 30 before the point and
     * the remainder over 100 after it. For example, 29 gives 0 + 0.29, which is shown as "0:29",
     * and 5 gives "0:05".
     */
    private val timer = object : CountDownTimer(30000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            if (remainingSeconds > 0) {
                remainingSeconds -= timerStep
                displaySeconds =
                    (remainingSeconds / 30.0).toInt() + (remainingSeconds % 30.0) / 100
                // Locale.ENGLISH makes the decimal separator a point, so the replace with ':'
                // always finds it. A locale that uses a comma would leave it unchanged.
                viewModel.timer.set(String.format(Locale.ENGLISH, "%.2f", displaySeconds).replace('.', ':'))
                viewModel.resendEnabled.set(false)
            }
        }

        // Resend is enabled only when the full countdown ends. Each tick keeps it disabled until
        // then.
        override fun onFinish() {
            viewModel.resendEnabled.set(true)
        }
    }

    companion object {
        /**
         * Shows the OTP dialog over the given fragment.
         */
        fun show(
            context: Fragment,
            phone: String? = "",
            countryCode: String? = "",
            session: String? = "",
            requestType: String? = "",
            email: String? = "",
            countryIso: String? = "",
            back: OTPVerifyCallBack?
        ) {
            // The arguments are attached before show, so the lazy view-model factory and
            // showOtpPrompt can read them. The dialog joins the caller's parent fragment manager,
            // which is also the manager whose primaryNavigationFragment onCreate falls back to.
            val fragment = OtpEnteringFragmentDialog(back)
            val bundle = Bundle()
            bundle.putString(Param.PHONE_NUMBER, phone)
            bundle.putString(Param.COUNTRY_CODE, countryCode)
            bundle.putString(Param.SESSION, session)
            bundle.putString(Param.REQUEST_TYPE, requestType)
            bundle.putString(Param.EMAIL, email)
            bundle.putString(Param.COUNTRY_ISO_CODE, countryIso)
            fragment.arguments = bundle
            // If show throws IllegalStateException, the error is logged and the dialog is simply
            // not shown, so the caller gets no callback.
            try {
                fragment.show(context.parentFragmentManager, "ContentCardFragment")
            } catch (e: IllegalStateException) {
                e("show", error = e)
            }
        }

        /**
         * The navigationEvent value that closes the dialog after the timer is cancelled.
         */
        const val DISMISS_STATUS = 8

    }

    /**
     * Listens for the local "otp_key" broadcast only between onStart and onStop. First it stops
     * the analytics timing for the request or resend, then it fills in the code.
     */
    private val smsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent?,
        ) {
            val analyticUtil=AnalyticUtil()
            if (resendRequested) {
                analyticUtil.stopEventTrack(
                    eventName = "resend_otp",
                    map = analyticsContext
                )
            } else {
                analyticUtil.stopEventTrack(
                    eventName = "request_otp",
                    map = analyticsContext
                )
            }
            if (intent != null) {
                val message = intent.getStringExtra("otp_string")
                // The extra is written even when it is null or empty, which clears the field. Only
                // a non-empty code is submitted automatically.
                viewModel.otpText.set(message)
                if (!message.isNullOrEmpty()) {
                    viewModel.submitOtp()
                    hideKeyboard()
                }
            }
        }
    }

    /**
     * Analytics parameters telling which auth flow the OTP belongs to.
     */
    private val analyticsContext: HashMap<String, String>
        get() {
            val map = HashMap<String, String>()
            // A flow outside the three known values is sent with an empty context value.
            map["context"] = when (viewModel.flow.value) {
                "from.login" -> "login"
                "from.edit" -> "phone_update"
                "from.signup" -> "signup"
                else -> ""
            }
            return map
        }

    override fun onResume() {
        super.onResume()
        scheduleFocus(binding.otpInput)
    }

    /**
     * The SMS Retriever is started, and the receiver registered, on every start. onStop
     * unregisters the receiver, so codes that arrive while the dialog is stopped are not handled.
     */
    override fun onStart() {
        super.onStart()
        if (context != null) {
            registerSmsRetriever()
            registerOtpReceiver()
        }
    }

    override fun onStop() {
        super.onStop()
        unregisterOtpReceiver()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The countdown starts each time the view is created. The prompt needs the binding, which
        // onCreateView assigned.
        timer.start()
        showOtpPrompt()
    }


    private fun observeOtpStatus() {
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            onOtpStatus(it)
        }
    }

    /**
     * Any status other than 8 and 17, including null, is ignored.
     */
    private fun onOtpStatus(status: Int?) {
        when (status) {
            DISMISS_STATUS -> {
                timer.cancel()
                dismiss()
            }

            // OTP was sent again
            17 -> {
                resendRequested = true
                // The counter is reset before the restart so the new ticks count down from 30
                // again. Cancel followed by start discards whatever time was left.
                remainingSeconds = 30.0
                viewModel.resendEnabled.set(false)
                timer.cancel()
                timer.start()
                showToast(getString(R.string.otp_resent_message))
            }
        }
    }

    // Result status: 102 loading, 100 success, 101 error
    private fun observeProfileResult() {
        // This result is produced by fetchUserDetails, which observeLoginResult calls after a good
        // token response.
        viewModel.userDetailsResult.observe(
            viewLifecycleOwner
        ) { userDetailsResult ->
            when (userDetailsResult.status) {
                DataResult.LOADING -> {
                    viewModel.loading.set(true)
                }

                DataResult.SUCCESS -> {
                    viewModel.loading.set(false)
                    // The role check runs when diabeticStatus is present or the role is not
                    // "Patient". A null profile also lands there, because its role is null, and it
                    // fails the check. Only a Patient without diabeticStatus takes the else
                    // branch.
                    if (userDetailsResult.data?.diabeticStatus != null || userDetailsResult.data?.role != "Patient") {
                        val role = userDetailsResult.data?.role
                        // Only Patient, Doctor and Coach are accepted. Any other role shows a
                        // generic error and leaves the dialog open.
                        if (role != "Patient" && role != "Doctor" && role != "Coach") {
                            showToastRes(R.string.error_generic)
                        } else {
                            AccountSession.saveUserProfile(userDetailsResult.data)
                            storeUserLanguage()
                            userDetailsResult.data?.run { AnalyticUtil().setSignUpType(this.signUpType ?: return@run) }
                            storeTokens()
                            // Set before the activity restarts, so a dismissal that follows
                            // reports onVerifySuccess.
                            verified = true
                            // The activity's own intent is reused, with a new action and the flags
                            // NEW_TASK and CLEAR_TOP. If there is no activity, nothing is started
                            // or finished.
                            val intent = activity?.intent.apply {
                                this?.action = "Auth.Onboarding.completed"
                                this?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                            activity?.overridePendingTransition(BaseR.anim.enter_anim, BaseR.anim.exit_anim)
                            intent?.let {
                                activity?.startActivity(intent)
                                activity?.finish()
                            }
                        }
                    } else {
                        // The stored login success is replaced with an empty result so it is not
                        // handled again when the view observes once more. verified stays false
                        // here, so onDismiss will not also report success after onVerifyFailed.
                        viewModel.resultLiveData.postValue(DataResult())
                        AccountSession.saveUserProfile(userDetailsResult.data)
                        storeUserLanguage()
                        userDetailsResult.data?.run { AnalyticUtil().setSignUpType(this.signUpType ?: return@run) }
                        storeTokens()
                        callBack?.onVerifyFailed()
                        dismiss()
                    }

                }

                DataResult.FAILURE -> {
                    viewModel.loading.set(false)
                }

                else -> {
                    viewModel.loading.set(false)
                }
            }
        }

    }

    /**
     * A null extra leaves both the content country code and the language flag untouched.
     */
    private fun storeUserLanguage() {
        viewModel.extra?.let {
            AccountSession.contentCountryCode = it
            LanguageManager(requireContext()).markLanguageSwitched()
        }
    }

    /**
     * Reads tokenResult, which observeLoginResult sets. If this ran before that, it would write
     * nulls into all three session tokens.
     */
    private fun storeTokens() {
        AccountSession.idAccessToken = viewModel.tokenResult.value?.idToken
        AccountSession.accessToken = viewModel.tokenResult.value?.accessToken
        AccountSession.refreshAccessToken = viewModel.tokenResult.value?.refreshToken
    }

    private fun setupEditorActionListener() {
        // Done hides the keyboard and submits, and returning true consumes the action. Any other
        // action returns false and gets the default handling.
        binding.otpInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyboard()
                    viewModel.submitOtp()
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    /**
     * Bound to the layout as eventHandler. A cancel leads to a success report only if verified was
     * already set.
     */
    inner class EventHandler {

        fun onCancel() {
            timer.cancel()
            hideKeyboard()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callBack == null) {
            // The fragment manager's primary navigation fragment is used only when it implements
            // the callback interface.
            callBack = parentFragmentManager.primaryNavigationFragment as? OTPVerifyCallBack
        }
        // A dialog recreated with no callback closes itself. A first creation with no callback
        // stays open, and its results are then not reported.
        if (callBack == null && savedInstanceState != null) {
            dismiss()
        }
        OnBoardingManager.getInstance().reset()

        if (context != null) {
            // The client is created once here and used by registerSmsRetriever on each start.
            // Without a context it stays null, and the retriever is never started.
            smsRetrieverClient = SmsRetriever.getClient(requireContext())
        }
        trackEvent("otp_screen")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The lateinit binding is assigned here. Every later use of binding, including
        // hideKeyboard, depends on this having run.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_otp_entering_dialog, container, false)
        AppSignatureHelper(requireContext().applicationContext).getAppSignature()
        observeOtpStatus()
        binding.apply {
            lifecycleOwner = this@OtpEnteringFragmentDialog
            viewModel = this@OtpEnteringFragmentDialog.viewModel
            eventHandler = EventHandler()
            setupEditorActionListener()
        }
        observeProfileResult()
        observeLoginResult()
        observeResendResult()

        return binding.root
    }

    private fun observeLoginResult() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) { response ->
            hideKeyboard()
            when (response.status) {
                DataResult.LOADING -> {
                    viewModel.loading.set(true)
                }

                DataResult.SUCCESS -> {
                    var loginType: String? = null
                    // A login type is set only in the login flow: phone when the email is empty,
                    // and email otherwise. Other flows send no login analytics.
                    if (viewModel.flow.value == "from.login") {
                        loginType = if (viewModel.email.isNullOrEmpty()){
                            CommonLoginType.PHONE.code
                        }else{
                            CommonLoginType.EMAIL.code
                        }
                    }

                    viewModel.loading.set(false)
                    // Posting an empty result matches no branch of this when, so only hideKeyboard
                    // runs for it.
                    viewModel.resultLiveData.postValue(DataResult())
                    // Both tokens must be present for success. When a token is missing, a returned
                    // session is treated as a wrong code and shows the invalid-OTP message, and no
                    // session shows the generic error.
                    if (response.data?.accessToken.isNullOrEmpty() || response.data?.refreshToken.isNullOrEmpty()) {
                        if (response.data?.session.isNullOrEmpty()) {
                            loginType?.let { it ->
                                analyticUtil.trackLoginEvent(
                                    "login_error",
                                    it
                                )
                            }
                            showToastRes(R.string.error_generic)
                        } else {
                            loginType?.let { it ->
                                analyticUtil.trackLoginEvent(
                                    "login_error",
                                    it
                                )
                            }
                            showToastRes(R.string.error_invalid_otp)
                        }
                    } else {
                        loginType?.let{
                            analyticUtil.trackLoginEvent(
                                    "login_verified",
                                    it
                                )
                        }
                        // tokenResult is kept for storeTokens, which runs after the profile
                        // arrives. The access token is written to the session right away, ahead of
                        // the other two.
                        viewModel.tokenResult.value = response.data
                        AccountSession.accessToken= response.data!!.accessToken
                        timer.cancel()
                        viewModel.fetchUserDetails()
                    }
                }

                DataResult.FAILURE -> {
                    viewModel.loading.set(false)
                    // An IO failure shows the request-failed message. Otherwise the server's
                    // message is shown, or the generic error when that message is empty.
                    if (response.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToastRes(R.string.error_request_failed)
                    } else {
                        if (response.errorMessage?.message.isNullOrEmpty()){
                            showToastRes(R.string.error_generic)
                        }else{
                            showToast(response.errorMessage?.message!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * This runs on every dismissal, including EventHandler.onCancel and the paths that already
     * called onVerifyFailed; onVerifySuccess reaches the callback only when [verified] is set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (verified) callBack?.onVerifySuccess()
        super.onDismiss(dialog)
    }

    private fun observeResendResult() {
        // Observes phoneChangeResult. Both success and failure replace the stored value with an
        // empty result so it is not handled again.
        viewModel.phoneChangeResult.observe(viewLifecycleOwner) { response ->
            hideKeyboard()
            when (response?.status) {
                DataResult.LOADING -> {
                    viewModel.loading.set(true)
                }

                DataResult.SUCCESS -> {
                    viewModel.loading.set(false)
                    viewModel.phoneChangeResult.postValue(DataResult())
                    // With an email, the session email is updated, and a patient is also marked as
                    // email-verified. Otherwise the session phone is updated.
                    if (viewModel.hasEmail.value == true) {
                        AccountSession.email = viewModel.email
                        if (AccountSession.isPatient()) {
                            AccountSession.setEmailVerifyStatus(true)
                        }
                    } else {
                        AccountSession.phone = viewModel.phoneNumber
                    }

                    // Only the edit flow finishes here. An email change reports onVerifyFailed and
                    // closes, while a phone change sets verified and passes the new number back
                    // through returnResult. Other flows leave the dialog open.
                    if (viewModel.flow.value=="from.edit"){
                        if (viewModel.hasEmail.value == true) {
                            callBack?.onVerifyFailed()
                            dismiss()
                        } else {
                            verified = true
                            returnResult("NavContracts.Patient.Profile.phone", viewModel.phoneNumber)
                        }
                    }

                }

                DataResult.FAILURE -> {
                    viewModel.loading.set(false)
                    viewModel.phoneChangeResult.postValue(DataResult())
                    if (response.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToastRes(R.string.error_request_failed)
                    } else {
                        if (response.errorMessage?.message.isNullOrEmpty()){
                            showToastRes(R.string.error_generic)
                        }else{
                            showToast(response.errorMessage?.message!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * When there is an email, the prompt names the email. Otherwise it names the country code and
     * phone number between a prefix and a suffix.
     */
    private fun showOtpPrompt() {
        val phoneNumber = requireArguments().getString(Param.PHONE_NUMBER)
        val countryPhoneCode = requireArguments().getString(Param.COUNTRY_CODE)
        val email = requireArguments().getString(Param.EMAIL)
        if (!email.isNullOrEmpty() && email.count() > 0) {
            val text = getString(R.string.otp_prompt_email)
            val textEmail = "$text $email"
            val spannablePhoneNumber = SpannableStringBuilder(textEmail)
            // The bold span skips the prefix and its space. With a 12-character prefix and a
            // 5-character email, the text is 18 characters long and characters 13 to 18, the
            // email, are bold.
            spannablePhoneNumber.setSpan(
                StyleSpan(Typeface.BOLD),
                text.length + 1,
                textEmail.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            binding.titleText.text = spannablePhoneNumber
            return
        }
        val text = getString(R.string.otp_prompt_phone)
        val textSuffix = getString(R.string.otp_prompt_phone_suffix)
        val textPhoneNumber = "$text $countryPhoneCode $phoneNumber $textSuffix"
        val spannablePhoneNumber = SpannableStringBuilder(textPhoneNumber)
        // The span runs from the space after the prefix to the space before the suffix. A
        // 10-character prefix, "+1", "5550100" and a 4-character suffix make 26 characters, and
        // characters 10 to 22 are bold.
        spannablePhoneNumber.setSpan(
            StyleSpan(Typeface.BOLD),
            text.length,
            textPhoneNumber.length - textSuffix.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.titleText.text = spannablePhoneNumber
    }

    /**
     * The action must match what the code sender broadcasts locally, or smsReceiver never runs.
     */
    private fun registerOtpReceiver() {
        if (context != null) {
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                smsReceiver,
                IntentFilter("otp_key"),
            )
        }
    }

    private fun registerSmsRetriever() {
        if (context != null) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            // Nothing happens when the client is null.
            smsRetrieverClient?.startSmsRetriever()
        }
    }

    private fun unregisterOtpReceiver() {
        if (context != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(smsReceiver)
        }
    }

    /**
     * Needs an attached activity and an assigned binding. The observers and the receiver call it,
     * so it must not run before onCreateView.
     */
    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.otpInput.windowToken, 0)
    }

    /**
     * Argument keys written by show and read by the view-model factory and showOtpPrompt.
     */
    object Param {

        const val PHONE_NUMBER: String = "OtpEnteringFragmentDialog.Param.phone.number"
        const val COUNTRY_CODE: String = "OtpEnteringFragmentDialog.Param.country.code"
        const val SESSION: String = "OtpEnteringFragmentDialog.Param.session"
        const val REQUEST_TYPE: String = "OtpEnteringFragmentDialog.Param.requestType"
        const val EMAIL: String = "OtpEnteringFragmentDialog.Param.email.address"
        const val COUNTRY_ISO_CODE: String = "OtpEnteringFragmentDialog.Param.country.iso.code"

    }
}
