/*
 * Hosts the choose-password screen. It inflates a data-bound layout tied to a
 * ChoosePasswordViewModel, built from the email and session navigation arguments, and to an
 * EventHandler for cancel, submit and tooltip taps. The keyboard's Done action calls the view
 * model's submit, and the results come back through submitResult. A success with both access and
 * refresh tokens stores the tokens in AccountSession and relaunches the host activity, while a
 * failure shows a toast.
 */
package com.solreren.auth.pword.change

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solreren.auth.R
import com.solreren.auth.databinding.FragmentChoosePasswordBinding
import com.solreren.auth.signin.provider.TooltipChoosePasswordBottomSheetFragment
import com.solreren.base.R as BaseR
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.exception
import com.solreren.base.util.navigateToPatientHealthProfile
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.AuthChallengeResponse

class ChoosePasswordFragment : BaseFragment() {

    private lateinit var binding: FragmentChoosePasswordBinding

    /**
     * Created lazily on first access through the factory, so the arguments bundle must already
     * hold the email and session by then.
     */
    private val viewModel: ChoosePasswordViewModel by viewModels {
        ChoosePasswordViewModelFactory(
            ChoosePasswordFragmentArgs.fromBundle(requireArguments()).email,
            ChoosePasswordFragmentArgs.fromBundle(requireArguments()).session
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_choose_password, container, false
        )
        binding.viewModel = viewModel
        binding.eventHandler = EventHandler()
        // The layout observes the view model's LiveData through the view's lifecycle, so binding
        // updates stop once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        observeViewModel()
        setupKeyboardListener()

        return binding.root
    }

    private fun observeViewModel() {
        // Only SUCCESS and FAILURE are handled, so any other status, such as loading, passes
        // through the when with no action.
        viewModel.submitResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                // success
                DataResult.SUCCESS -> {
                    // Both the access token and the refresh token must be non-empty, while the id
                    // token is stored without this check.
                    if ((result.data as AuthChallengeResponse?)?.accessToken.isNullOrEmpty() ||
                        (result.data as AuthChallengeResponse?)?.refreshToken.isNullOrEmpty()) {
                        showToast(R.string.something_went_wrong)
                    } else {
                        showToast(R.string.password_changed_successfully)
                        AccountSession.setAccessToken((result.data as AuthChallengeResponse).accessToken)
                        AccountSession.setIdAccessToken((result.data as AuthChallengeResponse).idToken)
                        AccountSession.setRefreshAccessToken((result.data as AuthChallengeResponse).refreshToken)
                        // The host activity finishes and then starts again with its own intent,
                        // which now carries this action and the new-task and clear-top flags; each
                        // call is skipped when the fragment has no activity.
                        activity?.intent?.action = "Auth.Onboarding.completed"
                        activity?.intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity?.finish()
                        activity?.overridePendingTransition(BaseR.anim.screen_enter, BaseR.anim.screen_exit)
                        activity?.startActivity(activity?.intent)
                    }
                }
                // error
                DataResult.FAILURE -> showError(result)
            }
        }
    }

    private fun setupKeyboardListener() {
        binding.newPasswordInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) { viewModel.submit() }
            // Returning false leaves the event unconsumed, so the default Done handling still runs
            // after submit.
            false
        }
    }

    private fun handleNext() {
        openNextScreen()
    }

    private fun openNextScreen() {
        try {
            navigateToPatientHealthProfile("40")
        } catch (exc: Exception) {
            exception(this, "Exception $exc")
        }
    }

    private fun handleBack() {
        navigateBack()
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * An IO error always shows the no-internet text, and any other failure shows the server
     * message, or the generic text when that message is missing or empty.
     */
    private fun showError(result: DataResult<*>) {
        when (result.httpStatus) {
            DataResult.ERROR_IO_EXCEPTION -> showToast(R.string.no_internet_connection)
            else -> if(result.errorMessage?.message.isNullOrEmpty()) showToast(R.string.something_went_wrong)
            else showToast(result.errorMessage?.message!!)
        }
    }

    inner class EventHandler {
        fun onCancel() {
            hideKeyboard()
            handleBack()
        }
        /**
         * Hides the keyboard and navigates straight to the patient health profile screen, without
         * calling the view model's submit.
         */
        fun onSubmit() {
            hideKeyboard()
            handleNext()
        }
        fun showTooltip(){
            val modalBottomSheet = TooltipChoosePasswordBottomSheetFragment()
                modalBottomSheet.show(childFragmentManager, "BottomSheetEx")
        }
    }
}
