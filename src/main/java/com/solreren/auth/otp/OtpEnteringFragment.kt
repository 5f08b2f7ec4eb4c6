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
import com.solreren.auth.ui.otp.OtpEnteringScreen
import com.solreren.base.R as BaseR
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.returnResult
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme

/**
 * The OTP screen reached through the auth graph; the arguments come as [OtpEnteringFragmentArgs].
 * It shares [OtpEnterViewModel] with [OtpEnteringFragmentDialog].
 */
class OtpEnteringFragment : BaseFragment() {

    private val args by lazy { OtpEnteringFragmentArgs.fromBundle(requireArguments()) }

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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        observeResults()
        return ComposeView(requireContext()).apply {
            setContent { providerTheme { OtpEnteringScreen(viewModel, EventHandler()) } }
        }
    }

    override fun onStart() {
        super.onStart()
        SmsRetriever.getClient(requireContext()).startSmsRetriever()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(smsReceiver, IntentFilter("otp_key"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(smsReceiver)
    }

    private fun observeResults() {
        viewModel.navigationEvent.observe(viewLifecycleOwner) { status ->
            when (status) {
                OtpEnteringFragmentDialog.DISMISS_STATUS -> findNavController().navigateUp()
                17 -> showToast(getString(R.string.otp_resent_message))
            }
        }
        viewModel.resultLiveData.observe(viewLifecycleOwner) { response ->
            if (response.status == 100) {
                viewModel.resultLiveData.postValue(DataResult())
                if (response.data?.accessToken.isNullOrEmpty() || response.data?.refreshToken.isNullOrEmpty()) {
                    showToast(R.string.error_invalid_otp)
                } else {
                    viewModel.tokenResult.value = response.data
                    AccountSession.accessToken = response.data!!.accessToken
                    viewModel.fetchUserDetails()
                }
            } else if (response.status == 101) {
                showToast(R.string.error_generic)
            }
        }
        viewModel.userDetailsResult.observe(viewLifecycleOwner) { result ->
            if (result.status == 100) {
                AccountSession.saveUserProfile(result.data)
                AccountSession.idAccessToken = viewModel.tokenResult.value?.idToken
                AccountSession.accessToken = viewModel.tokenResult.value?.accessToken
                AccountSession.refreshAccessToken = viewModel.tokenResult.value?.refreshToken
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
            if (response?.status == 100) {
                viewModel.phoneChangeResult.postValue(DataResult())
                if (viewModel.hasEmail.value == true) {
                    AccountSession.email = viewModel.email
                    findNavController().navigateUp()
                } else {
                    AccountSession.phone = args.phonenumber
                    returnResult("NavContracts.Patient.Profile.phone", args.phonenumber)
                }
            } else if (response?.status == 101) {
                viewModel.phoneChangeResult.postValue(DataResult())
                showToast(R.string.error_generic)
            }
        }
    }
}
