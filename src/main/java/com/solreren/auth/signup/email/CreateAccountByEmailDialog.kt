/*
 * Shows a full-height bottom sheet where the user enters an email and submits a sign-up through
 * CreateAccountByEmailViewModel, then passes the returned session to CreateAccountByEmailCallBack.
 * onCreateView wires everything: it posts the origin into the view model's source, adds a text
 * watcher that validates the email and toggles submitEnabled, and observes signUpResult. The view
 * model is built lazily from the constructor's name, email and password, and the layout's
 * EventHandler forwards close and submit taps.
 */
package com.solreren.auth.signup.email

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.solreren.auth.R
import com.solreren.auth.databinding.FragmentCreateAccountByEmailBinding
import com.solreren.base.ui.FullBottomSheetDialogFragment
import com.solreren.base.util.Validator
import com.solreren.repository.core.model.DataResult

class CreateAccountByEmailDialog(private val origin: String?,
                                 email: String?,
                                 password: String?,
                                 name: String?,
                                 private val callback: CreateAccountByEmailCallBack?) :
    FullBottomSheetDialogFragment(3) {

    /**
     * Passes null for every value, so an instance created this way has no origin or callback, and
     * a view model first created from it has null email and password.
     */
    constructor() : this(null, null, null, null, null)

    /**
     * The factory is used only when no view model of this type exists yet for this fragment, so a
     * retained instance keeps its original values.
     */
    private val viewModel by viewModels<CreateAccountByEmailViewModel> {
        createViewModelFactory(name, email, password)
    }
    private lateinit var binding: FragmentCreateAccountByEmailBinding

    private fun bindEmailWatcher() {
        binding.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            // Both posts run before the main thread delivers the update, so observers see only the
            // last value: 0 for a valid address, otherwise the error string.
            override fun afterTextChanged(s: Editable?) {
                viewModel.errorMessage.postValue(0)
                var isValid = false
                // Trimming makes input of only spaces count as empty, so "  " gives the
                // required-field error and disables submit.
                val email = s?.toString()?.trim()
                if (email.isNullOrEmpty()) {
                    viewModel.errorMessage.postValue(R.string.email_required_error)
                } else if (!Validator.isNewEmail(email)) {
                    viewModel.errorMessage.postValue(R.string.invalid_email_error)
                } else {
                    isValid = true
                }
                viewModel.submitEnabled.postValue(isValid)
            }
        })
    }

    private fun observeNavigation() {
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            handleNavigation(it)
        }
        // The origin arrives through postValue, so source.value is set only once the main thread
        // runs the post, and submit reads it to pick its branch.
        viewModel.source.postValue(origin)

    }

    private fun observeResult() {
        viewModel.signUpResult.observe(viewLifecycleOwner) {
            // Null results, including the resets posted below, fall to the else branch and are
            // ignored.
            when (it?.status) {
                SUCCESS -> {
                    val value = it?.data?.session
                    if (value.isNullOrEmpty()) {
                        showToastRes(R.string.generic_error)
                    } else {
                        onSessionReady(value)
                    }
                    // Resetting to null stops the same result being handled again when an observer
                    // attaches anew.
                    viewModel.signUpResult.postValue(null)
                }
                ERROR -> {
                    when (it?.httpStatus) {
                        DataResult.ERROR_IO_EXCEPTION -> showToastRes(R.string.sign_up_status_4000_error)
                        else -> {
                            val message = it?.errorMessage?.message
                            if (message.isNullOrEmpty()) {
                                showToastRes(R.string.generic_error)
                            } else {
                                showToast(message)
                            }
                        }
                    }
                    viewModel.signUpResult.postValue(null)
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Only NAVIGATE_UP_CODE is acted on, and any other value or null is ignored.
     */
    private fun handleNavigation(action: Int?) {
        when (action) {
            NAVIGATE_UP_CODE -> {
                findNavController().navigateUp()
            }
        }
    }

    private fun onSessionReady(session: String) {
        // The callback runs only when a captcha value and a callback are both present; otherwise
        // the session is dropped unreported.
        viewModel.captcha.get()?.let {
            callback?.onAccountCreated(
                session, viewModel.email, viewModel.password, it, origin
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before bindEmailWatcher, which reads binding.emailEdit.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_account_by_email, container, false)
        observeNavigation()
        bindEmailWatcher()
        observeResult()
        binding.viewModel = viewModel
        binding.eventHandler = EventHandler()
        binding.lifecycleOwner = this
        return binding.root
    }

    fun hideKeyboard() {
        val inputManager = requireActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Needs binding set and the email field attached to a window for its token.
        inputManager.hideSoftInputFromWindow(binding.emailEdit.windowToken, 0)

    }

    inner class EventHandler {
        fun onCloseClicked() {
            // Hide the keyboard before dismiss(), while the email field still has its window token.
            hideKeyboard()
            dismiss()
        }

        fun onSubmitClicked() {
            viewModel.submit()
        }
    }

    companion object {

        const val NAVIGATE_UP_CODE = 8

        private const val SUCCESS = 100

        private const val ERROR = 101

        private fun createViewModelFactory(
            name: String?,
            email: String?,
            password: String?
        ): ViewModelProvider.Factory {
            return CreateAccountByEmailViewModelFactory(name, email, password)
        }
    }
}
