/*
 * Turns the challenge request's result into view-model state. Events other than Success are
 * dropped. The payload's status then picks one of three branches, and each branch sets isLoading.
 * A successful response gets only as far as storing sessionToken when it carries a non-empty
 * session; the countdown and formReady follow the store.
 */
package com.solreren.auth.onboard.bottomsheet

import com.solreren.auth.R
import com.solreren.auth.onboard.viewmodels.EmailPhoneViewModel
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.AuthChallengeResponse
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage

/**
 * Handles the [UiEvent] emitted for the email/phone challenge request.
 *
 * On success (status 100) the response carries a `session` token.
 * The handler stores the session, starts the OTP timer, and transitions to OTP mode.
 */
internal class EmailPhoneChallengeHandler(
    private val viewModel: EmailPhoneViewModel,
) {

    suspend fun handle(event: UiEvent) {
        // Only Success events carry a DataResult, so any other event leaves all state untouched,
        // isLoading included.
        if (event !is UiEvent.Success) return

        val result = event.params as DataResult<AuthChallengeResponse>

        when (result.status) {
            DataResult.SUCCESS -> {
                viewModel.isLoading.value = false

                val session = result.data
                    ?.session
                // A null data, a null session and an empty string all count as missing. The
                // handler then returns without storing a token, starting the countdown or raising
                // formReady.
                if (session.isNullOrEmpty()) {
                    showToastFromResource(R.string.generic_error)
                    return
                }

                viewModel.sessionToken = result.data?.session
                viewModel.startCountDown()
                viewModel.formReady.value = true
                viewModel.formReady.value = true
            }

            DataResult.FAILURE -> {
                viewModel.isLoading.value = false
                // The checks run in order. An I/O failure shows server_error even when
                // errorMessage is set, and an empty message falls through to generic_error.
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
