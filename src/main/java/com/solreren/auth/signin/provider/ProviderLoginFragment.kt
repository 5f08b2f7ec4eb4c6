/*
 * Hosts the provider sign-in Compose screen and turns the view model's LiveData results into
 * navigation and session changes. An email login either leads to the new-password screen on a
 * NEW_PASSWORD_REQUIRED challenge, or stores the access token, keeps the whole response in
 * dialogMessage and asks for user details. A user-details result whose role is exactly "Coach" or
 * "Doctor" saves the profile and finishes sign-in with that kept response; any other role or
 * failure clears AccountSession. A phone login with a session opens the OTP screen. Observers are
 * registered in onCreateView against viewLifecycleOwner, and handled results are replaced so they
 * do not fire again.
 */
package com.solreren.auth.signin.provider

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.solreren.auth.R.string
import com.solreren.auth.tool.OnBoardingManager
import com.solreren.auth.ui.siginin.provider.ProviderLoginScreen
import com.solreren.base.R.anim
import com.solreren.base.model.Country
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.BaseFragment
import com.solreren.base.ui.dd.model.DropDown
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.AuthChallengeResponse
import com.solreren.theme.providerTheme

class ProviderLoginFragment : BaseFragment() {

    /**
     * Scoped to this fragment and built by the factory from createViewModelFactory.
     */
    private val viewModel: ProviderLoginViewModel by viewModels { createViewModelFactory() }
    /**
     * Handed to the Compose screen; onContinue opens the forgot-password screen.
     */
    private val eventHandler = EventHandler()
    /**
     * Phone number captured when leaving for the OTP screen, put back in onResume when the user
     * returns in phone mode.
     */
    private var savedPhone: String? = null

    inner class EventHandler {
        fun onContinue() {
            navigateToNext()
        }
    }

    fun navigateToNext() {
        findNavController().navigate(ProviderLoginFragmentDirections.toForgotPasswordFragment(viewModel.getValidEmail()))
    }

    override fun onBackPressed() {
        exitOnDoubleBack()
    }

    /**
     * Re-posting the current emailMode makes its observers run again, which reapplies the selected
     * country; in phone mode the saved phone is posted before the mode so the field is filled
     * first. Nothing happens while emailMode has no value yet.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.emailMode.value != null) {
            viewModel.emailMode.value?.apply {
                if (this)
                    viewModel.emailMode.postValue(true)
                else {
                    savedPhone?.let { viewModel.phoneNumber.postValue(it) }
                    viewModel.emailMode.postValue(false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With an onboarding session already present, login is skipped: the activity's own intent
        // is relaunched with the completed action as a new task clearing the stack, and this
        // activity finishes.
        if (OnBoardingManager.getInstance().hasSessionId()) {
            val intent = activity?.intent
            intent?.action = "Auth.Onboarding.completed"
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity?.startActivity(intent)
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        enableBackCallback()

        // These observers use viewLifecycleOwner, so each recreated view gets its own set and they
        // stop with the view.
        observeSignUpResult()
        observeAuthResult()
        observeCountry()
        observeUserProfile()
        showAppVersion()
        observeCountryAndProviders()

        // The whole UI is Compose; its content comes from composeRoot in the companion object.
        return ComposeView(requireContext()).apply {
            setContent {
                composeRoot(this@ProviderLoginFragment)
            }
        }
    }

    private fun observeCountry() {
        viewModel.selectedCountry.observe(viewLifecycleOwner) {
            onCountrySelected(this, it)
        }
    }

    private fun applyCountry(dropDown: DropDown?) {
        val country = dropDown?.data as Country?

        if (dropDown?.resource ?: 0 > 0)
            if (viewModel.emailMode.value == true) {
            }
    }

    /**
     * Null values, such as a cleared result, are skipped.
     */
    private fun observeAuthResult() {
        viewModel.emailLoginResult.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe

            when (result.status) {
                DataResult.SUCCESS -> {
                    // The challenge branch needs a non-empty session, since the new-password
                    // screen is given that session.
                    if (result.data?.challengeName?.isNotEmpty() == true && result.data?.session?.isNotEmpty() == true
                            && result.data?.challengeName == "NEW_PASSWORD_REQUIRED")
                        navigateToNewPassword(result)
                    else if (result.data?.accessToken?.isNotEmpty() == true && result.data?.refreshToken?.isNotEmpty() == true) {
                        AccountSession.accessToken = result.data?.accessToken
                        viewModel.dialogMessage.value = result.data
                        viewModel.fetchUserDetails()
                    }
                    else {
                        showToast(string.error_generic)
                        viewModel.loginSuccess.postValue(false)
                    }
                    // A fresh DataResult() is posted after handling, so a re-attached observer
                    // receives that value instead of this result.
                    viewModel.emailLoginResult.postValue(DataResult())
                }
                DataResult.FAILURE -> {
                    showError(result)
                    viewModel.loginSuccess.postValue(false)
                    viewModel.emailLoginResult.postValue(DataResult())
                }
            }
        }
    }

    /**
     * Keeps the phone number for onResume. The session is forced non-null, which holds because the
     * only caller checks that it is non-empty. The country code falls back to "" when no country
     * is selected.
     */
    private fun navigateToSignUp(result: DataResult<AuthChallengeResponse>) {
        savedPhone = viewModel.phoneNumber.value
        findNavController().navigate(ProviderLoginFragmentDirections.toOtpEnteringFragment(
            phonenumber = viewModel.phoneNumber.value.toString(),
            requestType = "from.signup",
            session = result.data?.session!!,
            countryCode = (viewModel.selectedCountry.value?.data as Country?)?.countryCode ?: ""
            ))
    }

    private fun navigateToNewPassword(result: DataResult<AuthChallengeResponse>) {
        val email = viewModel.email.value?.trim()
        // If email is null, toString() passes the text "null".
        findNavController().navigate(ProviderLoginFragmentDirections.toChoosePasswordFragment(email = email.toString(),
        session = result.data?.session ?: ""))
    }

    /**
     * Picks the message in this order: the session-mismatch text for an IO-exception status, then
     * the server's error message, then the generic error.
     */
    private fun showError(result: DataResult<*>) {
        if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
            showToast(string.error_session_mismatch)
        } else if (!result.errorMessage?.message.isNullOrEmpty()) {
            showToast(result.errorMessage?.message!!)
        } else
            showToast(string.error_generic)
    }

    /**
     * Saves all three tokens, then finishes this activity and restarts its own intent with the
     * completed action, using a fade transition.
     */
    private fun completeSignIn(response: AuthChallengeResponse) {
        AccountSession.accessToken = response.accessToken
        AccountSession.idAccessToken = response.idToken
        AccountSession.refreshAccessToken = response.refreshToken

        val intent = activity?.intent
        intent?.action = "Auth.Onboarding.completed"
        activity?.finish()
        activity?.overridePendingTransition(anim.fade_in, anim.fade_out)
        activity?.startActivity(intent)
    }

    /**
     * observe mobile number verification result
     */
    private fun observeSignUpResult() {
        // The phone result is reset to null, which the early return ignores. On failure it is not
        // reset and loginSuccess is left unchanged.
        viewModel.phoneLoginResult.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe

            when (result.status) {
                DataResult.SUCCESS -> {
                    if (result.data?.session?.isNotEmpty() == true) {
                        navigateToSignUp(result)
                    } else {
                        showToast(string.error_generic)
                    }
                    viewModel.phoneLoginResult.postValue(null)
                }
                DataResult.FAILURE -> {
                    showError(result)
                }
            }
        }
    }

    private fun observeCountryAndProviders() {
        viewModel.countriesResult.observe(viewLifecycleOwner) { response ->

            when (response.status) {
                DataResult.SUCCESS -> {
                    // The data is cast to List<Country> without checking its element type.
                    viewModel.onCountriesLoaded(response.data as List<Country>)
                    viewModel.countriesResult.postValue(DataResult())
                }
            }
        }

        // Switching between email and phone mode reapplies the currently selected country.
        viewModel.emailMode.observe(viewLifecycleOwner) {
            onCountryFlagChanged(this)
        }
    }

    private fun observeUserProfile() {
        // Role checks are exact and case-sensitive: "coach" is rejected. Sign-in relies on
        // dialogMessage having been set by the email-login step, and the forced non-null access
        // throws otherwise.
        viewModel.userDetailsResult.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe

            when (result.status) {
                DataResult.SUCCESS -> {
                    if (result.data?.role?.isNotEmpty() == true) {
                        if ((result.data as UserProfile).role == "Coach" || (result.data as UserProfile).role == "Doctor") {
                            AccountSession.saveUserProfile(result.data as UserProfile)
                            viewModel.dialogMessage.let {
                                completeSignIn(it.value!!)
                            }
                        } else {
                            AccountSession.clearSession()
                            showToast(string.error_role_not_allowed)
                            viewModel.loginSuccess.postValue(false)
                        }
                    }else {
                        AccountSession.clearSession()
                        showToast(string.error_role_not_allowed)
                        viewModel.loginSuccess.postValue(false)
                    }
                    viewModel.userDetailsResult.postValue(DataResult())
                }
                DataResult.FAILURE -> {
                    AccountSession.clearSession()
                    viewModel.loginSuccess.postValue(false)
                    showError(result)
                }
            }
        }
    }

    private fun showAppVersion() {
        try {
            val packageInfo: PackageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            val  version = packageInfo.versionName
            // The label and version are joined directly. If the package is not found, the stack
            // trace is printed and logoText keeps its previous value.
            viewModel.logoText.postValue(getString(string.app_version_label) + version)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun onCountryFlagChanged(it: ProviderLoginFragment) {
        applyCountry(it.viewModel.selectedCountry.value)
    }

    private fun onCountrySelected(it: ProviderLoginFragment, country: DropDown?) {
        applyCountry(country)
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return ProviderLoginViewModelFactory()
    }

    companion object {
        /**
         * The companion composables take the fragment so they can reach its private viewModel and
         * eventHandler; composeRoot applies providerTheme around the screen.
         */
        @Composable
        private fun composeRoot(it:ProviderLoginFragment) {
            providerTheme {
                composeScreen(it)
            }
        }

        @Composable
        private fun composeScreen(fragment: ProviderLoginFragment) {
            ProviderLoginScreen(fragment.viewModel, fragment.eventHandler)
        }
    }
}
