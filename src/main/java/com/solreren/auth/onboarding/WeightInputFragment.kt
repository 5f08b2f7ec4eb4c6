/*
 * Lets the user pick a weight on a scrolling picker and continue, sharing state through an
 * OnBoardingViewModel scoped to the activity. onCreateView inflates the binding, gets the view
 * model, wires the listeners and observers, and passes login details to the view model when a user
 * is logged in. Picker moves post the weight into the view model, and the weight observer scrolls
 * the picker only when the two differ. Continue either submits, returns the weight as a navigation
 * result, or stores it in the session, depending on edit mode and opener; updateResult codes drive
 * the button state and the errors.
 */
package com.solreren.auth.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solreren.base.ui.BaseFragment
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import bl.AppPreferences
import bl.UserManager
import bs.ValuePickerListener
import com.solreren.base.session.SessionManager
import com.solreren.auth.R
import hk.WeightInputBinding
import nk.OnBoardingBottomSheet
import nm.logDebug
import nm.setNavigationResult
import qk.OnBoardingViewModel

class WeightInputFragment : BaseFragment() {

    private lateinit var onBoardingViewModel: OnBoardingViewModel
    private lateinit var binding: WeightInputBinding

    private fun observeStatus() {
        onBoardingViewModel.updateResult.observe(viewLifecycleOwner) {
            // Button state goes to 1 while loading and to 2 after both success and failure; any
            // other status code is ignored.
            when (it.status) {
                // success
                100 -> {
                    onBoardingViewModel.buttonState
                        .postValue(2)

                    onBoardingViewModel.onUpdateSuccess()
                    navigateToNextStep()
                }
                // failed
                101 -> {
                    onBoardingViewModel.buttonState
                        .postValue(2)
                    // 4000: system maintenance
                    if (it.httpStatus == 4000) {
                        showErrorRes(textID = R.string.error_system_maintenance)
                    } else {
                        // Falls back to the generic message when the error message is null or
                        // empty.
                        val text = it.errorMessage?.message
                        if (!text.isNullOrEmpty()) {
                            showErrorText(text)
                        } else {
                            showErrorRes(textID = R.string.error_something_went_wrong)
                        }
                    }
                }
                // loading
                102 -> {
                    onBoardingViewModel.buttonState
                        .postValue(1)
                }
            }
        }
    }

    private fun initViewModel() {
        // Scoping to the activity means every fragment of the same activity gets this one
        // instance; a fragment with no activity throws here.
        onBoardingViewModel = activity?.let { ViewModelProvider(it)[OnBoardingViewModel::class.java] }
            ?: throw Exception("Invalid Activity")
        onBoardingViewModel.actionCode
            .observe(viewLifecycleOwner) {
                handleActionCode(it)
                // Clearing after handling keeps the same code from being handled again when
                // LiveData redelivers its last value to a new observer.
                onBoardingViewModel.clearActionCode()
            }
    }

    private fun setupListeners(binding: WeightInputBinding) {
        binding.weightPicker.setValuePickerListener(object : ValuePickerListener {
            override fun onValueChanged(value: Int) {
                logDebug(
                    this,
                    "weight scale $value",
                )
                // postValue delivers on the main thread later, and several posts before delivery
                // collapse to the latest one.
                onBoardingViewModel.weight.postValue(value.toDouble())
            }

            override fun onValueChanging(value: Int) {
                logDebug(
                    this,
                    "weight scale $value",
                )
                onBoardingViewModel.weight.postValue(value.toDouble())
            }
        })

        // Returning true consumes the touch so the layout handles no further events.
        binding.contentLayout.setOnTouchListener { _, _ ->
            onBoardingViewModel.screenTouched.postValue(true)
            true
        }
    }

    private fun handleActionCode(integer: Int?) {
        when (integer) {
            // open the bottom sheet
            11 -> OnBoardingBottomSheet().u3(
                R0(),
                "BottomSheetEx",
            )
            // leave this screen
            28 -> {
                NavHostFragment.findNavController(this).c0()
            }
        }
    }

    /**
     * Sends a null result under the weight key, then calls finishStep, then resetStatus.
     */
    private fun navigateToNextStep() {
        setNavigationResult(
            this,
            "NavContracts.Profile.weight",
            null,
        )

        onBoardingViewModel.finishStep()

        onBoardingViewModel.resetStatus()
    }

    private fun observeWeight() {
        onBoardingViewModel.weight.observe(
            viewLifecycleOwner,
        ) { weight ->
            logDebug(
                this,
                "weight scale $weight",
            )
            weight?.let {
                // Comparing before scrolling stops a loop between the picker listener and this
                // observer; toInt truncates, so 72.9 scrolls to 72.
                if (binding.weightPicker.currentValue != it.toInt()) {
                    binding.weightPicker.scrollToValue(it.toInt())
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.weight_input,
            container,
            false,
        )
        initViewModel()
        binding.viewModel = onBoardingViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.handler = ContinueHandler()
        setupListeners(binding)
        observeWeight()
        observeStatus()
        // User info is set only for a logged-in user, with the edit flag passed as true.
        UserManager.let {
            if (it.isLoggedIn(G2())) {
                val user = it.getUserId(G2())
                onBoardingViewModel.setUserInfo(
                    user,
                    true,
                    it.getAccessToken(G2()),
                )
            }
        }
        return binding.root
    }

    inner class ContinueHandler {
        fun onContinueClick() {
            // Throws if isEditMode has no value yet.
            if (onBoardingViewModel.isEditMode.value!!) {
                if (onBoardingViewModel.opener.value == "Dashboard") {
                    onBoardingViewModel.submitWeight()
                } else {
                    // The weight is divided by ten, so 725.0 becomes 72.5. The second let runs
                    // even when the weight is null, so a null result is still sent and the step
                    // still finishes.
                    val clientWeight: Double? = onBoardingViewModel.weight.value
                    clientWeight?.let {
                        it / 10
                    }.let {
                        setNavigationResult(
                            this@WeightInputFragment,
                            "NavContracts.Profile.weight",
                            it,
                        )

                        onBoardingViewModel.finishStep()
                    }
                }
            } else {
                // Outside edit mode the raw, undivided weight goes to SessionManager, profile
                // editing is cleared, and action 23 is posted.
                AppPreferences.getInstance().setProfileEditing(
                    false
                )
                SessionManager.setWeight(onBoardingViewModel.weight.value)
                onBoardingViewModel.activityAction.postValue(
                    23,
                )
            }
        }
    }
}
