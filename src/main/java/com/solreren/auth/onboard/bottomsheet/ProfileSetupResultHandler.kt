/*
 * Turns the profile-setup submit result into analytics, sheet and view-model state. handle is
 * suspend because SheetState.hide suspends until the sheet has finished hiding, so onDismiss runs
 * only after that. A failure shows exactly one message and leaves the sheet shown. Every status
 * except LOADING clears isLoading.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.solreren.auth.onboard.bottomsheet

import android.content.Context
import androidx.compose.material3.SheetState
import com.solreren.auth.R
import com.solreren.auth.onboard.viewmodels.SetupProfileBottomSheetViewModel
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage

/**
 * Handles the [UiEvent] emitted after the patient submits the profile setup form.
 *
 * On success (status 100) the handler tracks the `user_signup` analytics event with the
 * selected language, fires [onSubmitted], hides the sheet, and fires [onDismiss].
 */
internal class ProfileSetupResultHandler(
    private val viewModel: SetupProfileBottomSheetViewModel,
    private val context: Context,
    private val analytics: AnalyticUtil,
    private val onSubmitted: () -> Unit,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) {

    suspend fun handle(event: UiEvent) {
        if (event !is UiEvent.Success) return

        val result = event.params as DataResult<ErrorMessage>

        when (result.status) {
            DataResult.SUCCESS -> {
                val data = HashMap<String, String>()
                data["user_id"] = AccountSession.uid.toString()
                data["language_selected"] = LanguageManager(context).getAppLanguage().name
                // The analytics event is recorded before any UI change, so it is sent even if the
                // hide below is later cancelled.
                analytics.stopEventTrack("user_signup", data)
                viewModel.isLoading.value = false
                onSubmitted()
                // If the coroutine is cancelled while the sheet is hiding, onDismiss and the post
                // below do not run.
                sheetState.hide()
                onDismiss()
                // The empty result is posted last, after the sheet is hidden and dismissed.
                viewModel.getSubmitResult().postValue(DataResult<Any>())
            }

            DataResult.FAILURE -> {
                // Messages are chosen in the order I/O failure, single server message, first entry
                // of the errors array, generic. For example, an errors array holding two entries
                // shows only the first.
                if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    showToastFromResource(R.string.server_error)
                } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                    showToastMessage(result.errorMessage?.message!!)
                } else if (!result.errorMessageArray?.errors.isNullOrEmpty()) {
                    showToastMessage(result.errorMessageArray?.errors?.get(0)?.message!!)
                } else {
                    showToastFromResource(R.string.generic_error)
                }
                // Loading is cleared after the toast, and the sheet is not hidden on failure.
                viewModel.isLoading.value = false
            }

            DataResult.LOADING -> {
                viewModel.isLoading.value = true
            }

            else -> {
                viewModel.isLoading.value = false
            }
        }
    }
}
