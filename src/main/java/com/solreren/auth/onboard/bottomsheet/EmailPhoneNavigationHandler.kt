/*
 * Finishes sign-in from the fetched profile. Both success branches save the profile, apply the
 * country filter, record the sign-up type and copy the id, access and refresh tokens from the view
 * model's tokenResult. A patient with no diabetic status continues through the two callbacks. Any
 * other patient, doctor or coach relaunches the hosting activity's own intent. Other roles get a
 * generic error toast and nothing is saved.
 */
package com.solreren.auth.onboard.bottomsheet

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.solreren.auth.R
import com.solreren.auth.onboard.viewmodels.EmailPhoneViewModel
import com.solreren.base.R as BaseR
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.ui.kit.showToastFromResource

/**
 * Handles the [UiEvent] carrying the user profile fetched after auth.
 *
 * Depending on the profile the handler either:
 * - Saves a **Patient** without diabetic status and triggers [onPatientLogin] and [onComplete]
 * - Saves a **Patient**, **Doctor** or **Coach** and restarts the hosting [activity]'s
 *   [Intent] with the onboarding-completed action
 */
internal class EmailPhoneNavigationHandler(
    private val viewModel: EmailPhoneViewModel,
    private val onPatientLogin: () -> Unit,
    private val onComplete: () -> Unit,
    private val activity: FragmentActivity?,
    private val context: Context,
) {

    suspend fun handle(event: UiEvent) {
        if (event !is UiEvent.Success) return

        val result = event.params as DataResult<UserProfile>

        when (result.status) {
            DataResult.SUCCESS -> {
                viewModel.isLoading.value = false

                // This test runs first, so a Patient without diabeticStatus never reaches the
                // relaunch branch. Roles are compared as exact, case-sensitive strings; for
                // example, "patient" falls through to the error toast.
                if (result.data?.diabeticStatus == null && result.data?.role == "Patient") {
                    viewModel.loginResult.postValue(DataResult<Any>())
                    AccountSession.saveUserProfile(result.data)
                    applyCountryFilter(viewModel, context, result.data?.countryCode)
                    // A new AnalyticUtil instance records the sign-up type, and a null signUpType
                    // skips the call.
                    result.data?.signUpType?.let { AnalyticUtil().setSignUpType(it) }
                    // EmailPhoneLoginHandler fills tokenResult before it calls fetchUserDetails.
                    // If tokenResult is null here, all three session tokens are set to null.
                    AccountSession.idAccessToken = viewModel.tokenResult.value?.idToken
                    AccountSession.accessToken = viewModel.tokenResult.value?.accessToken
                    AccountSession.refreshAccessToken =
                        viewModel.tokenResult.value?.refreshToken
                    // onPatientLogin runs before onComplete.
                    onPatientLogin()
                    onComplete()

                } else if (result.data?.role == "Patient" ||
                    result.data?.role == "Doctor" ||
                    result.data?.role == "Coach"
                ) {
                    AccountSession.saveUserProfile(result.data)
                    applyCountryFilter(viewModel, context, result.data?.countryCode)
                    result.data?.signUpType?.let { AnalyticUtil().setSignUpType(it) }
                    AccountSession.idAccessToken = viewModel.tokenResult.value?.idToken
                    AccountSession.accessToken = viewModel.tokenResult.value?.accessToken
                    AccountSession.refreshAccessToken =
                        viewModel.tokenResult.value?.refreshToken
                    // The activity's current intent object is reused with only its action
                    // replaced, so its extras are sent again with the relaunch.
                    val intent = activity?.intent
                    intent?.action = "Auth.Onboarding.completed"
                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The transition override is applied before startActivity, and it also runs
                    // when the activity has no intent.
                    activity?.overridePendingTransition(BaseR.anim.enter_anim, BaseR.anim.exit_anim)
                    // With a null activity or intent nothing is started or finished, although the
                    // profile and tokens are already saved.
                    if (intent != null) {
                        activity?.startActivity(intent)
                        activity?.finish()
                    }

                } else {
                    showToastFromResource(R.string.generic_error)
                }
            }

            // A failed profile fetch only clears loading and shows no toast. The access token that
            // EmailPhoneLoginHandler already set on AccountSession stays in place.
            DataResult.FAILURE -> {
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
