/*
 * Hosts a Compose profile edit screen backed by two view models: one for the basic profile and one
 * for the health profile. onCreate copies the navigation arguments into the view models, and
 * onCreateView registers four result observers before building the screen. When a save succeeds,
 * its observer shows a toast, asks for a fresh profile fetch and raises a flag. The matching load
 * observer then stores the fetched profile in AccountSession and, if that flag is set, sends the
 * analytics event once. Each save observer clears its own result afterwards.
 */
package com.soldara.patient.profile

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldara.patient.R
import com.soldara.patient.healthprofile.HealthProfileViewModel
import com.soldara.patient.healthprofile.util.UiBinderHealthProfileKt.showDiabetic
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.tools.analytics.UserAnalytics
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.returnResult
import com.solreren.repository.core.model.DataResult
import java.util.HashMap

class ProfileEditFragment : BaseFragment() {
    private val viewModel: ProfileViewModel by viewModels()
    private val healthViewModel: HealthProfileViewModel by viewModels()
    /**
     * Raised only by a successful save in observeProfileUpdate and cleared in observeProfileLoad,
     * so a plain profile load sends no analytics and each save sends at most one event.
     */
    private var trackAfterProfileLoad = false
    /**
     * Same handshake as trackAfterProfileLoad, but between observeHealthProfileSave and
     * observeHealthProfileLoad.
     */
    private var trackAfterHealthProfileLoad = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments; a missing "type"
        // or "unit" key arrives here as null.
        viewModel.screenType.value = ProfileEditFragmentArgs.fromBundle(requireArguments()).type
        healthViewModel.unitSystemSelection.value =
            ProfileEditFragmentArgs.fromBundle(requireArguments()).unit
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // All four observers use viewLifecycleOwner, so they are dropped when the view is
        // destroyed and registered again each time a view is created.
        observeProfileUpdate()
        observeProfileLoad()
        observeHealthProfileSave()
        observeHealthProfileLoad()

        return ComposeView(requireContext()).apply {
            setContent {
                // The screen's back callback pops this destination off the navigation stack.
                ProfileEditScreen(viewModel, healthViewModel) { findNavController().popBackStack() }
            }
        }
    }

    // Result status codes: 102 loading, 100 success, 101 error
    private fun observeProfileUpdate() {
        // After handling SUCCESS or FAILURE, the code posts a new empty DataResult, so the handled
        // result is no longer the value this LiveData holds.
        viewModel.updateProfileResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.LOADING -> {
                    viewModel.loading.postValue(true)
                }

                DataResult.SUCCESS -> {
                    val context = AppContextProvider.instance.appContext
                    Log.d("profileFragment", "profileEditFragment")
                    viewModel.loading.postValue(false)
                    // The refreshed profile arrives through userDetailsResult and is handled by
                    // observeProfileLoad, which also sends the analytics event.
                    viewModel.fetchUserDetails()
                    viewModel.updateProfileResult.postValue(DataResult())
                    // Analytics run once the refreshed profile is saved to the session.
                    trackAfterProfileLoad = true

                    Toast.makeText(
                        requireContext(),
                        getString(R.string.profile_updated),
                        Toast.LENGTH_SHORT,
                    ).show()
                    UserAnalytics().clearUserId()
                }

                DataResult.FAILURE -> {
                    viewModel.loading.postValue(false)
                    viewModel.updateProfileResult.postValue(DataResult())

                    // An IO exception is shown as an expired session; otherwise a non-empty server
                    // message is shown, and a generic retry message is the fallback.
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.error_profile_session_expired)
                    } else {
                        if (result.errorMessage != null && result.errorMessage?.message?.isNotEmpty() == true) {
                            showToast(result.errorMessage?.message!!)
                        } else {
                            showToast(R.string.error_something_went_wrong_try_again)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        findNavController().popBackStack()
    }

    private fun observeHealthProfileSave() {
        // The logic matches observeProfileUpdate, except that any other status, such as the empty
        // result posted after handling, also turns loading off.
        healthViewModel.updateProfileResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                DataResult.LOADING -> {
                    healthViewModel.loading.postValue(true)
                }

                DataResult.SUCCESS -> {
                    healthViewModel.loading.postValue(false)
                    // The refreshed profile comes back through healthViewModel.userDetailsResult,
                    // which observeHealthProfileLoad handles.
                    healthViewModel.fetchUserDetails()
                    healthViewModel.updateProfileResult.postValue(DataResult<Any?>())
                    val context = AppContextProvider.instance.appContext
                    Log.d("profileFragment", "new")
                    // trackProfileUpdate reads AccountSession, which is only replaced once
                    // userDetailsResult reports 100, so tracking waits until then.
                    trackAfterHealthProfileLoad = true

                    Toast.makeText(
                        requireContext(),
                        getString(R.string.profile_updated),
                        Toast.LENGTH_SHORT,
                    ).show()
                }

                DataResult.FAILURE -> {
                    healthViewModel.loading.postValue(false)
                    healthViewModel.updateProfileResult.postValue(DataResult<Any?>())
                    // The error message is chosen in the same order as in observeProfileUpdate:
                    // expired session, then server message, then generic text.
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.error_profile_session_expired)
                    } else {
                        if (result.errorMessage != null && result.errorMessage?.message?.isNotEmpty() == true) {
                            showToast(result.errorMessage?.message!!)
                        } else {
                            showToast(R.string.error_something_went_wrong_try_again)
                        }
                    }
                }

                else -> {
                    healthViewModel.loading.postValue(false)
                }
            }
        }
    }

    private fun observeHealthProfileLoad() {
        healthViewModel.userDetailsResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.LOADING -> {
                    healthViewModel.loading.postValue(true)
                }

                DataResult.SUCCESS -> {
                    healthViewModel.loading.postValue(false)
                    // The session is updated before tracking because trackProfileUpdate reads
                    // gender, diabetic status and surrogate status from AccountSession.
                    AccountSession.saveUserProfile(result.data as UserProfile)
                    if (trackAfterHealthProfileLoad) {
                        trackAfterHealthProfileLoad = false
                        // If the application context is null, the event is skipped, and the flag
                        // stays cleared.
                        AppContextProvider.instance.appContext?.let { trackProfileUpdate(it) }
                    }
                    healthViewModel.updateProfileResult.postValue(DataResult<Any?>())
                    healthViewModel.updateProfileResult.removeObservers(this)
                    // Runs after the session save, so the form is rebuilt from the profile that
                    // was just fetched.
                    healthViewModel.populateFromProfile()
                    returnResult("NavContracts.Patient.Profile.Update", true)
                }

                DataResult.FAILURE -> {
                    healthViewModel.loading.postValue(false)
                }

                else -> {}
            }
        }
    }

    /**
     * Sends one "user_profile" event with the context "update". Gender becomes "" when it is null.
     * "used_by" is "Surrogate" only when isSurrogate is exactly true, so both false and null give
     * "Self". For example, a profile with a null gender and a null isSurrogate sends user_gender
     * "" and used_by "Self".
     */
    private fun trackProfileUpdate(context: Context) {
        val analyticUtil = AnalyticUtil()
        val hashMap = HashMap<String, Any>()
        hashMap.put("context", "update")
        // The enum constant's name is sent, not a display label.
        hashMap.put("language_selected", LanguageManager(context).getAppLanguage().name)
        hashMap.put("user_gender", AccountSession.getUserProfile().gender ?: "")
        // The diabetes type text comes from showDiabetic applied to the session's diabetic value.
        hashMap.put("diabetes_type", showDiabetic(AccountSession.getDiabetic()))
        hashMap.put(
            "used_by",
            if (AccountSession.getUserProfile().isSurrogate == true) "Surrogate" else "Self",
        )

        analyticUtil.trackEvent("user_profile", hashMap)
    }

    private fun observeProfileLoad() {
        // Mirrors observeHealthProfileLoad for the basic profile view model, but does not remove
        // observers or repopulate a form.
        viewModel.userDetailsResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.LOADING -> {
                    viewModel.loading.postValue(true)
                }

                DataResult.SUCCESS -> {
                    viewModel.loading.postValue(false)
                    AccountSession.saveUserProfile(result.data as UserProfile)
                    if (trackAfterProfileLoad) {
                        trackAfterProfileLoad = false
                        AppContextProvider.instance.appContext?.let { trackProfileUpdate(it) }
                    }
                    // Clears the save result again after the fetch, so a stale SUCCESS does not
                    // remain as the current value.
                    viewModel.updateProfileResult.postValue(DataResult())
                    returnResult("NavContracts.Patient.Profile.Update", true)
                }

                DataResult.FAILURE -> {
                    viewModel.loading.postValue(false)
                }

                else -> {}
            }
        }
    }
}
