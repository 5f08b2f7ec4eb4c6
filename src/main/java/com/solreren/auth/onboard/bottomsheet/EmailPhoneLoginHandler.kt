/*
 * Applies the OTP login result. A successful payload with both tokens keeps the whole
 * TokenResponse in tokenResult and sets only the access token on AccountSession before asking for
 * user details. The id and refresh tokens wait in tokenResult until EmailPhoneNavigationHandler
 * copies them out. A success without both tokens is handled like a failed login. Every status
 * except LOADING clears isLoading.
 */
package com.solreren.auth.onboard.bottomsheet

import com.solreren.auth.R
import com.solreren.auth.onboard.viewmodels.EmailPhoneViewModel
import com.solreren.base.enum_.CommonLoginType
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.TokenResponse
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage

/**
 * Handles the [UiEvent] emitted for the OTP login request.
 *
 * On success (status 100) the response carries access/refresh tokens.
 * The handler saves the access token to [AccountSession], notifies the ViewModel, and tracks analytics.
 */
internal class EmailPhoneLoginHandler(
    private val viewModel: EmailPhoneViewModel,
    private val analytics: AnalyticUtil,
) {

    suspend fun handle(event: UiEvent) {
        if (event !is UiEvent.Success) return

        val result = event.params as DataResult<TokenResponse>

        when (result.status) {
            DataResult.SUCCESS -> {
                // The analytics type is EMAIL when otpInput holds any text and PHONE when it is
                // null or empty. It is computed once and reused by every event below.
                val type = if (!viewModel.otpInput.value.isNullOrEmpty()) {
                    CommonLoginType.EMAIL.code
                } else {
                    CommonLoginType.PHONE.code
                }

                viewModel.isLoading.value = false
                // An empty DataResult is posted to loginResult before the tokens are checked, so
                // observers receive it on both the token and the no-token paths.
                viewModel.loginResult.postValue(DataResult<Any>())

                // Both tokens must be non-empty. For example, a present access token with an empty
                // refresh token still lands in the error branch.
                if (
                    result.data?.accessToken.isNullOrEmpty() ||
                    result.data?.refreshToken.isNullOrEmpty()
                ) {

                    // Inside the error branch, a returned session picks the message. With no
                    // session the generic error shows; with one, resend is enabled and
                    // login_failed shows.
                    if (result.data?.session.isNullOrEmpty()) {
                        analytics.trackLoginEvent("login_error", type)
                        showToastFromResource(R.string.generic_error)
                    } else {
                        viewModel.canResend.value = true
                        analytics.trackLoginEvent("login_error", type)
                        showToastFromResource(R.string.login_failed)
                    }
                } else {
                    analytics.trackLoginEvent("login_verified", type)
                    viewModel.tokenResult.value = result.data
                    // Here data is non-null because both token checks passed. The access token is
                    // set before fetchUserDetails is called.
                    AccountSession.accessToken = result.data!!.accessToken
                    viewModel.fetchUserDetails()
                }
            }

            DataResult.FAILURE -> {
                // login_failed is shown first. One more toast follows, chosen in the order I/O
                // error, server message, generic.
                showToastFromResource(R.string.login_failed)
                viewModel.canResend.value = true
                viewModel.isLoading.value = false

                if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    showToastFromResource(R.string.server_error)
                } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                    showToastMessage(result.errorMessage?.message!!)
                } else {
                    showToastFromResource(R.string.generic_error)
                }
            }

            DataResult.LOADING -> {
                viewModel.isLoading.value = true
            }
        }
    }
}
