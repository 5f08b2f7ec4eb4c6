/*
 * Hosts the Compose phone sign-up screen and turns the view model's LiveData events into
 * navigation, toasts and list updates. The view model is built from the invite code and request
 * type in the navigation arguments. onCreateView registers every observer before it returns the
 * ComposeView. Each handled account, phone-change or countries result is then overwritten so it is
 * not acted on twice. A phone number that another destination leaves in this entry's saved state
 * is passed back onward under the same key.
 */
package com.solreren.auth.signup.phone

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solreren.auth.R
import com.solreren.auth.ui.signup.phone.CreateAccountByPhoneScreen
import com.solreren.base.model.Country
import com.solreren.base.ui.BaseFragment
import com.solreren.base.ui.dd.model.DropDown
import com.solreren.base.util.e
import com.solreren.base.util.returnResult
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.AuthChallengeResponse
import com.solreren.theme.providerTheme

class CreateAccountByPhoneFragment:BaseFragment() {
    /**
     * Built lazily on first access. requireArguments throws if the fragment was opened without
     * arguments.
     */
    private val viewModel: CreateAccountByPhoneViewModel by viewModels {
        val args = CreateAccountByPhoneFragmentArgs.fromBundle(requireArguments())
        CreateAccountByPhoneViewModelFactory(args.inviteCode, args.requestType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        observeNavigation()
        observeAuthResults()
        observeCountry()
        showAppVersion()
        observePhoneResult()
        observeCountries()
        return ComposeView(requireContext()).apply {
            setContent {
                composeContent()
            }
        }
    }

    private fun observePhoneResult() {
        // Another destination sets this key in the current entry's saved state, and the value
        // reaches this observer from there.
        val handle = findNavController().currentBackStackEntry?.savedStateHandle
        handle?.getLiveData<String>("NavContracts.Patient.Profile.phone")
            ?.observe(viewLifecycleOwner) { result ->
                onPhoneResult(result)
            }
    }

    private fun onPhoneResult(result: String?) {
        findNavController().currentBackStackEntry?.savedStateHandle?.get<String>("NavContracts.Patient.Profile.phone")

        // Only a non-empty number is passed back. Null or "" stops here.
        if(!result.isNullOrEmpty()) {
            returnResult("NavContracts.Patient.Profile.phone", result)
        }
    }


    private fun observeCountry() {
        viewModel.selectedCountry.observe(viewLifecycleOwner) { result ->
            onCountryChanged(result)
        }
    }

    private fun onCountryChanged(result: DropDown?) {
        // A null selection, or a selection with null data, leaves termsAccepted null. Data that is
        // not a Country throws ClassCastException.
        val country  = result?.data as Country?
        viewModel.termsAccepted.value = country?.isSMSEnabled
    }


    private fun showAppVersion() {
        try {
            val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            val version = packageInfo.versionName
            // Posts the version label string with versionName appended. If the package lookup
            // fails, only the stack trace is printed and nothing is posted.
            viewModel.countryIso.postValue(getString(R.string.app_version_label)+ version)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun observeNavigation() {
        viewModel.visibility.observe(viewLifecycleOwner) { result ->
            onNavigation(result)
        }
    }

    private fun onNavigation(result: Int?) {
        handleNavigation(result)
    }


    private fun observeAuthResults() {
        viewModel.accountResult.observe(viewLifecycleOwner) { result ->
            onSendResult(result)
        }

        viewModel.changePhoneResult.observe(viewLifecycleOwner) { result ->
            onVerifyResult(result)
        }
    }

    private fun onSendResult(result: DataResult<*>?) {
        // A null result, or any other status, matches no branch and is ignored. This makes the
        // null written after handling harmless.
        when (result?.status) {
            DataResult.SUCCESS -> {
                val sessionToken = (result.data as AuthChallengeResponse?)?.session
                if (!sessionToken.isNullOrEmpty()) {
                    navigateToOtp(sessionToken.toString())
                } else {
                    showToast(R.string.generic_error)
                }
                // Clears the consumed result so that a later observer does not navigate again.
                viewModel.accountResult.postValue(null)
            }

            DataResult.FAILURE -> {
                // Errors are checked in this order: the IO-exception code shows
                // user_already_exists, then a non-empty server message is shown, and anything else
                // falls back to generic_error.
                if(result.httpStatus == DataResult.ERROR_IO_EXCEPTION){
                    showToast(R.string.user_already_exists)
                }
                else if(!result.errorMessage?.message.isNullOrEmpty()){
                    showToast(result.errorMessage?.message!!)
                }
                else{
                    showToast(R.string.generic_error)
                }
                viewModel.accountResult.postValue(null)
            }
        }
    }

    private fun onVerifyResult(result: DataResult<*>?) {
        when (result?.status) {
            DataResult.SUCCESS -> {
                // Called without a session, so the OTP screen receives "".
                navigateToOtp()
                viewModel.changePhoneResult.postValue(null)
            }

            DataResult.FAILURE -> {
                if(result.httpStatus == DataResult.ERROR_IO_EXCEPTION){
                    showToast(R.string.user_already_exists)
                }
                else if(!result.errorMessage?.message.isNullOrEmpty()){
                    showToast(result.errorMessage?.message!!)
                }
                else{
                    showToast(R.string.generic_error)
                }
                viewModel.changePhoneResult.postValue(null)
            }
        }
    }

    private fun handleNavigation(result: Int?) {
        when (result) {
            // 8 pops this screen and 41 navigates with actionWithoutArgs. Any other value does
            // nothing.
            8 -> findNavController().popBackStack()
            41 -> {
                findNavController().navigate(
                    CreateAccountByPhoneFragmentDirections.actionWithoutArgs()
                )
            }
        }
    }

    /**
     * A null phone number or country code becomes the text "null" through toString. Navigation
     * errors of the two caught types are logged with e instead of crashing.
     */
    private fun navigateToOtp(challengeResponse:String="") {
        try {
            findNavController().navigate(
                CreateAccountByPhoneFragmentDirections.actionToOtpEnteringFragment(
                    phonenumber = viewModel.phoneNumber.value.toString(),
                    requestType = viewModel.source.value!!,
                    session = challengeResponse,
                    countryCode = (viewModel.selectedCountry.value?.data as Country?)?.countryCode.toString().trim()
                )
            )
        } catch (e: IllegalStateException) {
            e("navigateToOTP", throwable = e)
        } catch (e: IllegalArgumentException) {
            e("navigateToOTP", throwable = e)
        }
    }

    private fun observeCountries() {
        viewModel.getCountries().observe(viewLifecycleOwner) { result ->
            onCountriesLoaded(result)
        }
    }

    private fun onCountriesLoaded(result: DataResult<*>) {
        if (result.status == DataResult.SUCCESS) {
            // The unchecked cast assumes the success data is a country list. Posting a new default
            // DataResult afterwards replaces the handled success.
            viewModel.updateCountryList(result.data as List<Country>?)
            viewModel.getCountries().postValue(DataResult<Any>())
        }
    }

    @Composable
    private fun composeContent() {
        // Applies providerTheme around the screen content.
        providerTheme {
            composeScreen()
        }
    }

    @Composable
    private fun composeScreen() {
        CreateAccountByPhoneScreen(viewModel)
    }

}
