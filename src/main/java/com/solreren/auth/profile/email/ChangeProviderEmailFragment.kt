/*
 * Runs the screen that changes an account's email through a social provider (Google or APPLE). The
 * screen is drawn by a Compose screen inside a data-binding layout, and both share one view model
 * and an EventHandler. The Google path gets an ID token from Credential Manager. The APPLE path
 * opens a browser URL, and a code later arrives through a broadcast that the receiver turns into a
 * view-model login. LiveData observers turn view-model results into loading states, toasts,
 * navigation to the OTP screen, or results handed back to the previous screen. The receiver is
 * registered in onCreate and unregistered in onDestroy, so it lives longer than the view.
 */
package com.solreren.auth.profile.email

import android.accounts.NetworkErrorException
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.navigation.fragment.findNavController
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.solreren.auth.R
import com.solreren.auth.databinding.FragmentChangeProviderEmailBinding
import com.solreren.auth.ui.profile.email.EmailChangeScreen
import com.solreren.base.enum_.ProviderType
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.SocialMediaUtil
import com.solreren.base.util.e
import com.solreren.base.util.returnResult
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.repository.patient.model.TokenRequest
import com.solreren.theme.providerTheme
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeProviderEmailFragment : BaseFragment() {

    /**
     * Set in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: FragmentChangeProviderEmailBinding
    /**
     * The factory runs lazily on first access and reads requestType from the navigation arguments.
     */
    private val viewModel: ChangeProviderEmailViewModel by viewModels { createViewModelFactory() }
    private lateinit var signInReceiver: SignInCallBackReceiver
    /**
     * Set to true once a sign-in broadcast arrives; handleNavigationStatus reads it to decide
     * whether to log out before going back.
     */
    private var signInReturned = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_change_provider_email, container, false)

        // The Compose screen and the data-binding layout each get their own EventHandler instance,
        // but both act on the same view model.
        binding.composeView.setContent {
            providerTheme(darkTheme = false) {
                EmailChangeScreen(viewModel, EventHandler())
            }
        }

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and is added again when the view is recreated.
        observeNavigationEvent()
        binding.viewModel = viewModel
        binding.eventHandler = EventHandler()
        binding.lifecycleOwner = viewLifecycleOwner

        observeUpdateResult()
        observeEmailUpdate()
        observeLoginStatus()
        showAppVersion()
        observeNavEmail()
        return binding.root
    }

    // Result status codes: 100 success, 101 error, 102 loading
    private fun observeLoginStatus() {
        viewModel.userDetailsResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                DataResult.SUCCESS -> {
                    binding.loadingIndicator.visibility = View.GONE
                    val data = result?.data
                    // Both tokens must be non-empty, but only the access token is sent, and no
                    // type is set, unlike the Google path.
                    if (!data?.accessToken.isNullOrEmpty() && !data?.refreshToken.isNullOrEmpty()) {
                        data?.let {
                            data.accessToken?.let {
                                viewModel.updateEmailWithSocialToken(
                                    TokenRequest(token = it)
                                )
                            }
                        }
                    }

                }
                DataResult.FAILURE -> {
                    binding.loadingIndicator.visibility = View.GONE
                    // Toasts are chosen in this order: an IO failure shows the network error, then
                    // a non-empty server message, then a generic message.
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION)
                        showToast(R.string.network_error)
                    else
                        if (!result.errorMessage?.message.isNullOrEmpty()) {
                            showToast(result.errorMessage?.message!!)
                        } else
                            showToast(R.string.something_went_wrong)
                }
                DataResult.LOADING -> {
                    binding.loadingIndicator.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // requireArguments throws if the fragment was opened without arguments.
        val args = ChangeProviderEmailFragmentArgs.fromBundle(requireArguments())
        return ChangeProviderEmailViewModelFactory(args.requestType)
    }

    private fun openProviderAuth(providerType: ProviderType) {
        try {
            // Any provider other than GOOGLE or APPLE yields an empty URL.
            val url = when (providerType) {
                ProviderType.GOOGLE -> "https://login.auth.example/oauth2/authorize?identity_provider=Google&redirect_uri=authapp://&response_type=CODE&client_id=YOUR_COGNITO_CLIENT_ID&scope=aws.cognito.signin.user.admin%20email%20openid%20phone%20profile&hl=en"
                ProviderType.APPLE -> "https://login.auth.example/oauth2/authorize?identity_provider=SignInWithApple&redirect_uri=authapp://&response_type=CODE&&client_id=YOUR_COGNITO_CLIENT_ID&scope=aws.cognito.signin.user.admin%20email%20openid%20phone%20profile"
                else -> ""
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // The browser opens only while the fragment is attached to an activity. The resulting
            // code is handled by SignInCallBackReceiver on the SOCIAL_SIGN_IN broadcast.
            activity?.let {
                startActivity(intent)
            }

        } catch (e1: ActivityNotFoundException) {
            // Shown when no installed app can handle the ACTION_VIEW intent.
            showToast(R.string.no_app_to_open_link)
        } catch (e: Exception) {
            e(msg = "Exception $e")
        }
    }

    /**
     * To Handle Google Auth result
     */
    private suspend fun handleSignIn(response: GetCredentialResponse) {

        val credential = response.credential
        try {
            val googleIdTokenCredential = GoogleIdTokenCredential
                .createFrom(credential.data)
            // postValue is used because this runs on the IO dispatcher, where setValue would
            // throw.
            viewModel.emailInput.postValue(googleIdTokenCredential.id)
            viewModel.successFlag.postValue(false)
            withContext(Dispatchers.Main) {
                val token = googleIdTokenCredential.idToken
                withContext(Dispatchers.Main) {
                    // The token update is sent only for a non-empty ID token; a parse failure
                    // below is only logged.
                    if (token.isNullOrEmpty().not()) {
                        viewModel.updateEmailWithSocialToken(
                            TokenRequest(
                                token = token,
                                type = "Google"
                            )
                        )
                    }
                }
            }
        } catch (e: GoogleIdTokenParsingException) {
            Log.e("Login Error", "Received an invalid google id token response", e)
        }
    }

    private fun requestGoogleCredential() {
        val credentialManager =
            CredentialManager.create(requireContext())
        // The nonce is a random UUID hashed with the algorithm named in resources and then
        // hex-encoded. Only the hex string goes into the request.
        val rawNonce = UUID.randomUUID().toString()
        val bytes = rawNonce.toByteArray()
        val md = MessageDigest.getInstance(getString(R.string.nonce_hash_algorithm))
        val digest = md.digest(bytes)
        // Each byte becomes two lowercase hex digits, so the string is twice the digest length.
        // For example, 0x0A becomes "0a", and a negative byte such as -1 becomes "ff".
        val hashedNonce = digest.fold("") { str, it ->
            str + "%02x".format(it)
        }
        val googleIdOption: GetGoogleIdOption =
            GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .setNonce(hashedNonce)
                .build()
        // Create the Credential Manager request
        val request =
            GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()
        // Runs off the main thread and is cancelled when the view is destroyed. UI work inside it
        // switches back to Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val result =
                    credentialManager.getCredential(
                        requireActivity(),
                        request
                    )
                handleSignIn(result)
            } catch (e: NetworkErrorException) {
                withContext(Dispatchers.Main) {
                    showToast(R.string.network_error)
                }
            } catch (e: GetCredentialException) {
                // If the user dismisses the picker, nothing is shown; any other credential failure
                // shows a generic toast.
                if (e !is GetCredentialCancellationException) {
                    withContext(Dispatchers.Main) {
                        showToast(R.string.something_went_wrong)
                    }
                }
            }
        }
    }

    private fun observeNavEmail() {
        // Watches the email key on this entry's saved state and forwards any non-empty value to
        // the previous screen under the same key.
        findNavController().
        currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>("NavContracts.Provider.Profile.email")
            ?.observe(viewLifecycleOwner) { email ->
                findNavController().currentBackStackEntry?.savedStateHandle?.get<String>("NavContracts.Provider.Profile.email")
                if (email.isNullOrEmpty().not()) returnResult(
                    "NavContracts.Provider.Profile.email",
                    email
                )
            }
    }

    private fun showAppVersion() {
        try {
            val packageInfo: PackageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            val version: String? = packageInfo.versionName
            // A null versionName is appended as the text "null".
            val appVersion = getString(R.string.app_version_prefix) + version
            viewModel.navigationEvent.postValue(appVersion)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun observeNavigationEvent() {
        // Any non-null value is passed on as a navigation status; null values are ignored.
        viewModel.progressVisibility.observe(viewLifecycleOwner) { event ->
            event?.let {
                handleNavigationStatus(it)
            }
        }
    }

    private fun observeUpdateResult() {
        viewModel.changeEmailResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.SUCCESS -> {
                    // The result is reset to null after it is handled, so that a re-delivered
                    // LiveData value does not repeat the navigation or toast.
                    navigateToOtp()
                    viewModel.changeEmailResult.postValue(null)
                }
                DataResult.FAILURE -> {
                    if (result?.httpStatus == DataResult.ERROR_IO_EXCEPTION)
                        showToast(R.string.network_error)
                    else
                        if (!result?.errorMessage?.message.isNullOrEmpty()) {
                            showToast(result?.errorMessage?.message!!)
                        } else
                            showToast(R.string.something_went_wrong)
                    viewModel.changeEmailResult.postValue(null)
                }
                else -> {
                }
            }
        }
    }

    private fun observeEmailUpdate() {
        viewModel.socialUpdateResult.observe(viewLifecycleOwner) { result ->
            when(result?.status){
                DataResult.SUCCESS -> {
                    // On success, data is read as an ErrorMessage whose text is shown, and true is
                    // returned to the previous screen. Only a failure is reset to null.
                    val message = result?.data as ErrorMessage?
                    showToast(message?.message)
                    returnResult("NavContracts.Patient.social.media.update", true)
                }
                DataResult.FAILURE -> {
                    if (result?.httpStatus == DataResult.ERROR_IO_EXCEPTION)
                        showToast(R.string.network_error)
                    else
                        if (!result?.errorMessage?.message.isNullOrEmpty()) {
                            showToast(result?.errorMessage?.message!!)
                        } else
                            showToast(R.string.something_went_wrong)
                    viewModel.socialUpdateResult.postValue(null)
                }
                else -> {}
            }
        }
    }

    // Status 8 requests navigating back
    private fun handleNavigationStatus(status: Int) {
        if (status == 8){
            // The check passes only on an explicit false, not on null. In that case the social
            // session is logged out and the back navigation waits 300 ms on the main looper.
            if (AccountSession.loginSocialMedia == false && signInReturned) {
                SocialMediaUtil.logout(false)
                Handler(Looper.getMainLooper()).postDelayed(
                    { findNavController().popBackStack() },
                    300
                )
            } else findNavController().popBackStack()
        }
    }

    private fun navigateToOtp() {
        try {
            // The email and phone OTP flows share one destination, so session, phone number and
            // country code are left empty. flowSource must already hold a value, or the !! throws.
            findNavController().navigate(
                ChangeProviderEmailFragmentDirections.actionToOtpEntering(
                    session = "",
                    requestType = viewModel.flowSource.value!!,
                    phonenumber = "",
                    emailAdds = viewModel.emailInput.value.toString(),
                    countryCode = ""
                )
            )
        } catch (e: IllegalStateException) {
            // These catches log navigation failures, such as an action that the current
            // destination cannot perform, instead of crashing.
            e(msg = "navigateToOTP", throwable = e)
        } catch (e: IllegalArgumentException) {
            e(msg = "navigateToOTP", throwable = e)
        }
    }

    inner class SignInCallBackReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The code is read from the "message" extra, and a missing extra skips the login.
            // signInReturned is set either way.
            val code  = intent?.getStringExtra("message")
            Log.d("Receiver at Phone", "Code received")
            signInReturned = true
            code?.let {
                viewModel.loginWithAuthCode(it)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerSignInReceiver()
    }

    private fun registerSignInReceiver() {

        // Registered on the activity with RECEIVER_NOT_EXPORTED, so only broadcasts from inside
        // the app reach it.
        signInReceiver = SignInCallBackReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("SOCIAL_SIGN_IN")
        ContextCompat.registerReceiver(
            requireActivity(),
            signInReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver that onCreate registered; both use the same activity.
        requireActivity().unregisterReceiver(signInReceiver)

    }

    inner class EventHandler {

        /**
         * Each handler first records the provider code on the view model and then starts that
         * provider's sign-in.
         */
        fun onGooglePressed() {
            viewModel.setNewEmail(ProviderType.GOOGLE.code)
            requestGoogleCredential()
        }

        fun onApplePressed() {
            viewModel.setNewEmail(ProviderType.APPLE.code)
            openProviderAuth(ProviderType.APPLE)
        }

    }


}
