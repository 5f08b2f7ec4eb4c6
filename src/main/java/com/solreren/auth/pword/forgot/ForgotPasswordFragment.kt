/*
 * Shows the forgot-password screen in Compose and responds to the outcome of the reset request.
 * onCreateView first observes forgotResult, then returns a ComposeView that draws ForgotPassword
 * inside the theme, using this fragment's view model and an EventHandler for back taps. On success
 * it shows a toast and navigates up. On failure it picks a toast message, and it ignores any other
 * status.
 */
package com.solreren.auth.pword.forgot

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solreren.auth.R
import com.solreren.auth.ui.pword.ForgotPassword
import com.solreren.base.ui.BaseFragment
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme

class ForgotPasswordFragment : BaseFragment() {

    /**
     * The factory runs only when this fragment has no view model yet, so the same instance
     * survives configuration changes.
     */
    private val viewModel: ForgotPWordViewModel by viewModels { ForgotPWordViewModelFactory() }

    @SuppressLint("ComposableNaming")
    @Composable
    private fun composeRoot() {
        providerTheme {
            composeContent()
        }
    }

    @Composable
    private fun composeContent() {
        ForgotPassword(viewModel, EventHandler())
    }

    /**
     * Declared inner so that onBackClick can reach the fragment's onDone.
     */
    inner class EventHandler {
        fun onBackClick() {
            onDone()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Tying the observer to the view lifecycle removes it when the view is destroyed, and a
        // new view observes again.
        observeResult()
        return ComposeView(requireContext()).apply {
            setContent { composeRoot() }
        }
    }

    private fun observeResult() {
        viewModel.forgotResult.observe(viewLifecycleOwner) { handleResult(it) }
    }

    private fun handleResult(result: DataResult<*>) {
        when (result.status) {
            DataResult.SUCCESS -> {
                Toast.makeText(requireContext(), R.string.G, Toast.LENGTH_SHORT).show()
                onDone()
            }

            DataResult.FAILURE -> showError(result)
            else -> {}
        }
    }

    private fun showError(result: DataResult<*>) {
        when {
            // The IO check comes first, so a network failure shows R.string.b0 even when the
            // result also carries a message.
            result.httpStatus == DataResult.ERROR_IO_EXCEPTION -> {
                showToast(R.string.b0)
            }

            !result.errorMessage?.message.isNullOrEmpty() -> {
                // The !! relies on the branch test having found a non-empty message.
                showToast(result.errorMessage?.message!!)
            }

            else -> showToast(R.string.N0)
        }
    }

    /**
     * Shared by back clicks and success: it hides the keyboard before the back stack is popped.
     */
    private fun onDone() {
        hideKeyboard()
        findNavController().navigateUp()
    }
}
