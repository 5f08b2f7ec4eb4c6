/*
 * Shows the patient profile as a Compose screen and ties it to three fragment-scoped view models:
 * ProfileHomeViewModel, ProfileViewModel and HealthProfileViewModel. onCreate sets up language
 * syncing, the file and camera picker and a main-thread handler. onCreateView then registers
 * LiveData observers and builds ProfileScreenDiabetes, passing it an EventHandler whose methods
 * the screen calls for navigation, pickers, unit switching and language changes. A picked image
 * goes from onFileReady into a square UCrop, returns through onActivityResult and is sent to
 * updateProfileImage. Most result handlers branch on a DataResult's LOADING, SUCCESS or FAILURE
 * status, set loading flags and toast failures.
 */
package com.soldara.patient.profile.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldara.patient.R
import com.soldara.patient.healthprofile.HealthProfileViewModel
import com.soldara.patient.healthprofile.HealthProfileViewModelFactory
import com.soldara.patient.profile.ProfileScreenDiabetes
import com.soldara.patient.profile.ProfileViewModel
import com.solreren.auth.otp.OTPVerifyCallBack
import com.solreren.auth.otp.OtpEnteringFragmentDialog
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.Country
import com.solreren.base.model.LinkRequestResponse
import com.solreren.base.model.UserProfile
import com.solreren.base.model.provider.Provider
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.tools.analytics.UserAnalytics
import com.solreren.base.tools.image.formatHeightImperial
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.tools.picker.CameraUtilCalBack
import com.solreren.base.tools.picker.FileCameraOptHelper
import com.solreren.base.ui.AlertFragment
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.FileUtil
import com.solreren.base.util.createTempImageFile
import com.solreren.base.util.isValidEmail
import com.solreren.base.util.logDebug
import com.solreren.base.util.logError
import com.solreren.base.util.logInfo
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.worker.DeleteFileWorker
import com.solreren.repository.worker.LanguageWorker
import com.solreren.theme.providerTheme
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.Locale

/**
 * Implements CameraUtilCalBack so the picker can hand back a chosen image file, and
 * OTPVerifyCallBack so the OTP dialogs opened here can report their outcome.
 */
class ProfileHomeFragment : BaseFragment(), CameraUtilCalBack, OTPVerifyCallBack {

    /**
     * All three view models come from viewModels, so they belong to the fragment and outlive its
     * view; that is why every onCreateView adds the observers again, each one against
     * viewLifecycleOwner.
     */
    private val profileHomeViewModel: ProfileHomeViewModel by viewModels { ProfileHomeViewModelFactory() }
    private var deviceDetails: DeviceDetails? = null
    private val profileViewModel: ProfileViewModel by viewModels()
    private val healthProfileViewModel: HealthProfileViewModel by viewModels { HealthProfileViewModelFactory() }
    /**
     * Set in onCreate and used only to run the delayed profile reload in
     * observeProfileUpdateResult; the call there is null-safe, so a missing handler would skip the
     * reload.
     */
    private var mainHandler: Handler? = null
    /**
     * Built in onCreate from the application context. onCreateView, the EventHandler and
     * handleEmailUpdateResult all use it, so none of them may run before onCreate.
     */
    private lateinit var languageManager: LanguageManager
    private lateinit var fileCameraHelper: FileCameraOptHelper

    /**
     * startImageCrop ignores a null or missing file, so the picker can call this without checks.
     */
    override fun onFileReady(path: File?) {
        startImageCrop(path)
    }
    override fun onUriReady(uri: Uri) {
    }

    /**
     * Rejects a file over the size cap with a toast; otherwise it opens UCrop with a 1:1 crop into
     * a new temp file, and the cropped image comes back through onActivityResult.
     */
    private fun startImageCrop(path: File?) {
        if (path != null && path.exists()) {
            // The cap is inclusive: a file of exactly 5,000,000 bytes is cropped, and one of
            // 5,000,001 bytes gets the size toast.
            val maxSize = 5_000_000L
            val fileSize = path.length()

            if (fileSize <= maxSize) {
                val sourceUri = path.toUri()
                // The crop output goes to a fresh file from createTempImageFile, and the non-null
                // assertion throws if that helper returns null. Because the Uri is built from a
                // File it has the file scheme, which handleCropResult depends on when it calls
                // toFile.
                val destinationUri = createTempImageFile(requireContext())!!
                    .toUri()
                val uCrop = UCrop.of(sourceUri, destinationUri)
                // A 1:1 ratio forces a square profile picture.
                uCrop.withAspectRatio(1f, 1f)
                val options = UCrop.Options()
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                options.setToolbarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
                options.setStatusBarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.primaryDarkColorPrimaryDark
                    )
                )
                // With the bottom controls hidden, the user keeps the fixed square ratio set
                // above.
                options.setHideBottomControls(true)
                options.setMaxBitmapSize(104857600 * 1)
                uCrop.withOptions(options)
                // The result comes back to onActivityResult, which acts only on this REQUEST_CROP
                // code.
                startActivityForResult(
                    uCrop.getIntent(requireContext()),
                    REQUEST_CROP
                )
            } else {
                val prefix = getString(R.string.multiple_error_file)
                // ".00" is stripped before ".0", so a label like "5.00 MB" becomes "5 MB". In the
                // other order, "5.00" would first turn into "50".
                val formattedSize =
                    Formatter.formatFileSize(context, 5_000_000)
                        .replace(".00", "")
                        .replace(".0", "")

                val suffix = getString(R.string.multiple_error_file_2)
                // The message is the two string resources joined around the size label with single
                // spaces.
                showToast("$prefix $formattedSize $suffix")
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled crops, other request codes and a missing Intent are ignored, so an upload
        // starts only when there is a cropped result.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CROP && data != null) {
            logDebug("onActivityResult REQUEST_CROP")
            handleCropResult(data)
        }
    }

    private fun handleCropResult(data: Intent) {
        logDebug("handleCropResult")
        // getOutput returns the destination Uri set in startImageCrop; when it is null nothing
        // happens.
        val resultUri = UCrop.getOutput(data)
        resultUri?.let { uri ->
            logDebug("handleCropResult result")
            // toFile only accepts file-scheme Uris, and startImageCrop gives UCrop a destination
            // of exactly that kind.
            val croppedFile = uri.toFile()
            if (croppedFile.exists()) {
                logDebug("handleCropResult file")

                // The cropped path is stored before the upload starts, so handleSaveResult can
                // read it on success and record it with AccountSession.
                profileHomeViewModel.pendingImagePath.postValue(croppedFile.path)

                croppedFile.path.let { path ->

                    val outputFile = FileUtil.createCacheFile(
                        AccountSession.patientUid,
                        "",
                        "profile",
                        AccountSession.profileImage,
                    )

                    // Starts the upload. Its progress and result arrive on profileImageResult,
                    // which observeProfileState routes to handleSaveResult.
                    profileHomeViewModel.updateProfileImage(
                        path,
                        outputFile?.path
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context lets the manager outlive this fragment, and syncLanguage runs
        // before any view is built.
        languageManager =
            LanguageManager(requireContext().applicationContext)
        languageManager.syncLanguage()
        // The fragment is passed as both of the helper's collaborator arguments, and its
        // onFileReady callback is what starts the crop.
        fileCameraHelper = FileCameraOptHelper(requireContext(), this, this)
        mainHandler = Handler(Looper.getMainLooper())

        // deviceDetails is read from the navigation arguments once per fragment instance, not once
        // per view.
        val args = ProfileHomeFragmentArgs.fromBundle(requireArguments())
        deviceDetails = args.deviceDetails

        onNoOpClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs before the Compose content is built, and it posts isProcessing only for email-based
        // sessions.
        checkSmsEnabledForCountry()
        observeProfileImages()   // Image data
        observeProfileState() // Profile state
        observeProfileUpdates() // Health profile update and edit screen results
        observeEmailState() // Email logic
        observeProviderList() // Countries
        observeLinkRequests() // Link requests
        observeProviderEmailNav() // edit email navigation args
        observePhoneNavResult() // edit phone navigation args
        observeProviderEmailNavRefresh() // edit email navigation args
        observeProfileUpdateResult() // Edit profile navigation args
        observeHealthProfileSave() // Health Profile Save Data
        // Fills languageMessage, which handleEmailUpdateResult later reads with a non-null
        // assertion after a successful save.
        profileViewModel.updateLanguageMessage(languageManager)
        profileViewModel.observeCountries()
        // The dashboard's "Scan Now" opens the scanner once, not again when this screen comes back.
        val isScanEnabled = ProfileHomeFragmentArgs.fromBundle(requireArguments()).isScanEnabled
        requireArguments().remove("isScanEnabled")
        // The whole UI is Compose inside this view. The fragment only supplies the view models,
        // the picker helper, the EventHandler and the two navigation flags.
        return ComposeView(requireContext()).apply {
            setContent {
                providerTheme(false) {
                    // Screen callbacks go through this inner class, so they can reach the
                    // fragment's navigation, picker and view models.
                    val eventHandler = EventHandler()
                    profileViewModel.observeCountries()
                    ProfileScreenDiabetes(
                        profileHomeViewModel,
                        eventHandler,
                        profileViewModel,
                        healthProfileViewModel,
                        fileCameraHelper,
                        ProfileHomeFragmentArgs.fromBundle(requireArguments()).backToDashboard,
                        isScanEnabled,
                    )
                }
            }
        }
    }

    /**
     * Back is handled by the NavController's up navigation.
     */
    override fun onBackPressed() {
        findNavController().navigateUp()
    }

    private fun onNoOpClick() {
    }

    private fun openImagePicker() {
        fileCameraHelper.launchImagePicker()
    }

    private fun openEditPhone(requestType: String) {
        // Sends requestType "from.edit", as the EventHandler passes. The new number comes back
        // under "NavContracts.Patient.Profile.phone", which observePhoneNavResult reads.
        findNavController().navigate(R.id.createAccountByPhoneFragment, bundleOf("requestType" to requestType))
    }

    private fun openEditEmail(requestType: String) {
        // The current email goes along as "emailAdds", empty when none is loaded. The edited
        // address comes back under "NavContracts.Provider.Profile.email".
        findNavController().navigate(
            R.id.changeProviderEmailFragment,
            bundleOf("requestType" to requestType, "emailAdds" to (profileViewModel.email.value ?: "")),
        )
    }

    private fun showDefaultDialog() {
        showToast(R.string.lbl_process_error)
    }

    private fun navigateToAccountSettings() {
        findNavController().navigate(ProfileHomeFragmentDirections.actionToSettings())
    }

    override fun onVerifySuccess() {
    }

    override fun onVerifyFailed() {
        EventHandler().onImperialSelected()
    }



    // Handles actions triggered from the profile screen UI (navigation + pickers + sync)
    inner class EventHandler {

        /**
         * Both editors are opened with requestType "from.edit", the same value the OTP dialogs
         * receive.
         */
        fun openPhoneEditor() {
            this@ProfileHomeFragment.openEditPhone("from.edit")
        }

        fun openEmailEditor() {
            this@ProfileHomeFragment.openEditEmail("from.edit")
        }

        fun openDefaultDialog() {
            this@ProfileHomeFragment.showDefaultDialog()
        }

        fun onMetricSelected() {
            profileHomeViewModel.isAccountActive.postValue(true)
            AppContextProvider.instance.syncDone = true
        }

        fun onImperialSelected() {
            profileHomeViewModel.isLinkEnabled.postValue(true)
            AppContextProvider.instance.startupDone = true
        }

        fun openAccountSettings() {
            this@ProfileHomeFragment.navigateToAccountSettings()
        }

        fun navigateToSettings() {
            // Any exception from finding the controller or navigating is logged here, unlike
            // openAccountSettings, which takes the same action without a guard.
            try {
                findNavController().navigate(
                    ProfileHomeFragmentDirections.actionToSettings()
                )
            } catch (e: Exception) {
                logError("Exception $e")
            }
        }


        fun navigateToEditPage() {
            try {
                // IllegalStateException covers a fragment with no NavController.
                // IllegalArgumentException covers an action the current destination cannot take.
                // Both are only logged.
                findNavController().navigate(
                    ProfileHomeFragmentDirections.actionProfileDiabeticFragmentToHealthProfileDiabeticEditFragment()
                )
            } catch (e: IllegalStateException) {
                logError("onNavigationItemSelected", throwable = e)
            } catch (e: IllegalArgumentException) {
                logError("onNavigationItemSelected", throwable = e)
            }
        }

        fun navigateToProfileEdit() {
            this@ProfileHomeFragment.navigateSafelyOrLog()
        }

        /** The glucometer screens: a glucometer on record opens its devices, otherwise the scan that connects one. */
        fun openGlucometer(paired: Boolean) {
            // Only IllegalArgumentException is caught here, which navigate throws when the action
            // is unknown from the current destination.
            try {
                findNavController().navigate(
                    if (paired) ProfileHomeFragmentDirections.actionToDevices() else ProfileHomeFragmentDirections.actionToScan()
                )
            } catch (e: IllegalArgumentException) {
                logError("Exception $e")
            }
        }

        fun openCameraPicker() {
            this@ProfileHomeFragment.openImagePicker()
        }

        /**
         * Converts the stored metric measurements into imperial display strings and switches the
         * unit system in the view model, the profile object and the session. It does nothing
         * unless the current system is metric, so repeated taps change nothing.
         */
        fun switchToImperialUnits() {
            val patientInfo = AccountSession.userProfile
            val height = patientInfo.height
            val weight = patientInfo.weight
            val waist = patientInfo.waist
            val hip = patientInfo.hip

            if (healthProfileViewModel.unitSystem.value == UnitSystem.METRIC.code) {
                // Convert kg → lbs and cm → inches for display
                val weightInMetric = weight?.times(10)
                // The ×10 and ÷10 cancel out, so the result is kg × 2.20462 to one decimal: 70 kg
                // gives 154.3234, shown as "154.3". Locale.ENGLISH keeps the decimal point a dot
                // whatever the device locale.
                val weightInLbs = weightInMetric
                    ?.times(2.20462)
                    ?.div(10)
                    ?.let { String.format(Locale.ENGLISH, "%.1f", it) }

                val waistInMetric = waist?.times(10)
                // Waist and hip follow the same pattern with 0.3937008 inches per centimetre: a
                // waist of 80 gives 31.496064, shown as "31.5".
                val waistInches = waistInMetric
                    ?.times(0.3937008)
                    ?.div(10)
                    ?.let { String.format(Locale.ENGLISH, "%.1f", it) }

                val hipInMetric = hip?.times(10)
                val hipInches = hipInMetric
                    ?.times(0.3937008)
                    ?.div(10)
                    ?.let { String.format(Locale.ENGLISH, "%.1f", it) }

                // The new code is written to the view model, the profile object and AccountSession
                // before the display fields change. The saved profile keeps the metric figures;
                // only the display strings are converted.
                healthProfileViewModel.unitSystem.value = UnitSystem.IMPERIAL.code
                patientInfo.unitSystem = UnitSystem.IMPERIAL.code
                AccountSession.saveUserProfile(patientInfo)

                // Height goes through formatHeightImperial. A null weight, waist or hip leaves
                // that display field as it was.
                healthProfileViewModel.heightDisplay.value = formatHeightImperial(height)
                weightInLbs?.let { healthProfileViewModel.weightDisplay.value = it }
                waistInches?.let { healthProfileViewModel.waistDisplay.value = it }
                hipInches?.let { healthProfileViewModel.hipDisplay.value = it }
            }
        }

        /**
         * Shows the stored metric values again and switches the unit system back. The height and
         * weight part runs only when the current system is imperial.
         */
        fun switchToMetricUnits() {
            val patientInfo = AccountSession.userProfile
            val height = patientInfo.height
            val weight = patientInfo.weight
            val waist = patientInfo.waist
            val hip = patientInfo.hip
            if (healthProfileViewModel.unitSystem.value == UnitSystem.IMPERIAL.code) {
                patientInfo.unitSystem = UnitSystem.METRIC.code
                AccountSession.saveUserProfile(patientInfo)
                healthProfileViewModel.unitSystem.value = UnitSystem.METRIC.code
                // Height and weight are shown with one decimal, so 72.46 becomes "72.5".
                height?.let { healthProfileViewModel.heightDisplay.value = String.format("%.1f", it) }
                weight?.let {
                    healthProfileViewModel.weightDisplay.value = String.format(Locale.ENGLISH, "%.1f", it)
                }
            }
            // Waist and hip are refreshed even when the system was already metric, using the plain
            // toString of the stored values with no rounding.
            waist?.let {
                healthProfileViewModel.waistDisplay.value = it.toString()
            }
            hip?.let {
                healthProfileViewModel.hipDisplay.value = it.toString()
            }
        }

        fun onAcceptTerms() {
            profileHomeViewModel.isTermsAccepted.postValue(true)
        }

        fun onDismissTerms() {
            profileHomeViewModel.isLinkEnabled.postValue(true)
        }

        fun onVerifyContact() {
            // Runs the same validate-and-send path as declining the verify-email warning.
            validateAndSaveEmail()
        }

        fun onDismissVerification() {
            profileHomeViewModel.emailVerified.postValue(true)
        }

        fun onSave() {
            try {
                // Opens the help and support screen; a navigation failure is only logged.
                findNavController().navigate(R.id.helpSupportFragment)
            } catch (e: IllegalArgumentException) {
                logError("Exception $e")
            }
        }

        fun onAdd() {
            // onAdd opens the same picker as openCameraPicker, so an added photo also goes through
            // the crop and upload flow.
            this@ProfileHomeFragment.openImagePicker()
        }

        fun onEdit() {
            navigateToEditPage()
        }

        fun onDelete() {
        }

        fun onCancel() {
        }

        fun onLanguageSelected(item: String) {
            // Content data is cleared before switching, and LanguageWorker is enqueued even when
            // item matches neither label, so these two steps run for any selection.
            ContentDataSession.clearContentData()
            // item is compared with the localized labels from the current context. A null context
            // matches nothing and leaves the language unchanged.
            if (item == context?.getString(R.string.burmese)) {
                languageManager.switchToBurmese(requireActivity())
            } else if (item == context?.getString(R.string.english)) {
                languageManager.switchToEnglish(requireActivity())
            }
            LanguageWorker.enqueue()
        }
    }

    companion object {
        /**
         * The request code that onActivityResult checks to pick out the UCrop result.
         */
        private const val REQUEST_CROP = 806
    }

    private fun observePhoneNavResult() {
        // Screens opened from here leave their result in this entry's SavedStateHandle. Removing
        // the key after reading consumes the result: SavedStateHandle drops the value and detaches
        // the LiveData, so a later view does not receive the same phone again.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String?>("NavContracts.Patient.Profile.phone")
            ?.observe(viewLifecycleOwner) { phone ->
                findNavController().currentBackStackEntry?.savedStateHandle
                    ?.remove<String>("NavContracts.Patient.Profile.phone")
                // A null or empty result leaves the current phone untouched.
                if (!phone.isNullOrEmpty()) {
                    profileViewModel.phone.value = phone
                }
            }
    }

    private fun observeProviderEmailNav() {
        // The email result also marks the address as verified and writes it into currentProfile,
        // so the screen shows it without a refetch.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String?>("NavContracts.Provider.Profile.email")
            ?.observe(viewLifecycleOwner) { email ->
                findNavController().currentBackStackEntry?.savedStateHandle
                    ?.remove<String>("NavContracts.Provider.Profile.email")
                if (!email.isNullOrEmpty()) {
                    profileViewModel.email.postValue(email)
                    profileViewModel.currentProfile.email = email
                    profileViewModel.emailVerified.postValue(true)
                }
            }
        // This key is never removed, so fetchUserDetails runs every time the observer sees true;
        // false does nothing.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("NavContracts.Patient.social.media.update")
            ?.observe(viewLifecycleOwner) { refresh ->
                if (refresh) {
                    profileViewModel.fetchUserDetails()
                }
            }
    }

    private fun observeProviderEmailNavRefresh() {
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String?>("NavContracts.Provider.Profile.email")
            ?.observe(viewLifecycleOwner) { email ->
                findNavController().currentBackStackEntry?.savedStateHandle
                    ?.remove<String>("NavContracts.Provider.Profile.email")
                if (!email.isNullOrEmpty()) {
                    profileViewModel.email.postValue(email)
                    profileViewModel.currentProfile.email = email
                    profileViewModel.emailVerified.postValue(true)
                }
            }
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("NavContracts.Patient.social.media.update")
            ?.observe(viewLifecycleOwner) { refresh ->
                if (refresh) {
                    profileViewModel.fetchUserDetails()
                }
            }
    }

    private fun observeProfileUpdateResult() {
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("NavContracts.Patient.Profile.Update")
            ?.observe(viewLifecycleOwner) {
                findNavController().currentBackStackEntry?.savedStateHandle
                    ?.remove<Boolean>("NavContracts.Patient.Profile.Update")
                // Reloads the profile, the countries and the health fields 500 ms after the update
                // flag arrives, on the main thread. The flag's value is not checked.
                mainHandler?.postDelayed({
                    profileViewModel.loadUserProfile()
                    profileViewModel.observeCountries()
                    healthProfileViewModel.populateFromProfile()
                }, 500L)
            }
    }

    private fun observeHealthProfileSave() {
        // The result of the health-profile save. The handler below acts only on SUCCESS and
        // FAILURE.
        healthProfileViewModel.saveResult.observe(viewLifecycleOwner) {
            handleHealthProfileSaveResult(it)
        }
    }

    private fun handleHealthProfileSaveResult(result: DataResult<*>) {
        if (result.status == DataResult.SUCCESS) {
            // Posting a fresh DataResult replaces the handled value, so LiveData does not replay
            // the same result to an observer on a later view.
            healthProfileViewModel.saveResult.postValue(DataResult<Any?>())
        } else if (result.status == DataResult.FAILURE) {
            healthProfileViewModel.saveResult.postValue(DataResult<Any?>())
            // Failure messages follow one order throughout this fragment: an ERROR_IO_EXCEPTION
            // status shows the session-closed text, otherwise the server's message if it is
            // non-empty, otherwise a generic server error.
            if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                showToast(R.string.provider_unauthorized_close_session)
            } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                showToast(result.errorMessage?.message!!)
            } else {
                showToast(R.string.server_error_please_tray_again)
            }
        }
    }

    private fun observeProfileUpdates() {

        // Both results come from HealthProfileViewModel. A successful update triggers
        // fetchUserDetails, whose answer arrives on userDetailsResult.
        healthProfileViewModel.updateProfileResult.observe(viewLifecycleOwner) {
            handleHealthProfileUpdateResult(it)
        }
        healthProfileViewModel.userDetailsResult.observe(viewLifecycleOwner) {
            handleHealthProfileDetailsResult(it)
        }

        // Edit Profile Screen related observation
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String?>("NavContracts.Profile.diabetic")
            ?.observe(viewLifecycleOwner) { diabetic ->
                logInfo("handleResponse RESPONSE_DIABETIC_VALUE $diabetic")
                // Each edit-screen value below is applied only when non-null. It is posted to
                // HealthProfileViewModel and, unlike the phone and email keys, not removed from
                // the SavedStateHandle.
                if (diabetic != null) {
                    healthProfileViewModel.diabeticStatus.postValue(diabetic)
                }
            }

        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<ArrayList<String>?>("NavContracts.Profile.health")
            ?.observe(viewLifecycleOwner) { conditions ->
                logInfo("handleResponse RESPONSE_HEALTH_CONDITION_VALUE $conditions")
                if (conditions != null) {
                    healthProfileViewModel.healthConditions.postValue(conditions)
                }
            }

        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Double?>("NavContracts.Profile.height")
            ?.observe(viewLifecycleOwner) { height ->
                logInfo("handleResponse RESPONSE_PROFILE_UPDATE_HEIGHT $height")
                if (height != null) {
                    healthProfileViewModel.height.postValue(height)
                }
            }

        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Double?>("NavContracts.Profile.weight")
            ?.observe(viewLifecycleOwner) { weight ->
                logInfo("handleResponse RESPONSE_PROFILE_UPDATE_WEIGHT $weight")
                if (weight != null) {
                    healthProfileViewModel.weight.postValue(weight)
                }
            }

        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Double?>("NavContracts.Profile.waist")
            ?.observe(viewLifecycleOwner) { waist ->
                logInfo("handleResponse RESPONSE_PROFILE_UPDATE_WAIST $waist")
                if (waist != null) {
                    healthProfileViewModel.waist.postValue(waist)
                }
            }

        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Double?>("NavContracts.Profile.hip")
            ?.observe(viewLifecycleOwner) { hip ->
                logInfo("handleResponse RESPONSE_PROFILE_UPDATE_HIP $hip")
                if (hip != null) {
                    healthProfileViewModel.hip.postValue(hip)
                }
            }
    }

    private fun handleHealthProfileUpdateResult(result: DataResult<*>) {
        when (result.status) {
            DataResult.SUCCESS -> {
                healthProfileViewModel.loading.postValue(false)
                // Refetches the user after an update. handleHealthProfileDetailsResult then saves
                // the fresh profile and repopulates the fields.
                healthProfileViewModel.fetchUserDetails()
                healthProfileViewModel.updateProfileResult.postValue(DataResult<Any?>())
                healthProfileViewModel.updateProfileResult.removeObservers(this)
                // Tracks a "user_profile" event with context "update"; handleEmailUpdateResult
                // sends the same event.
                val analyticMap = HashMap<String, Any>()
                analyticMap["context"] = "update"
                AnalyticUtil().trackEvent("user_profile", analyticMap)
                healthProfileViewModel.resetSaveState()
                // Resets the flag that onAcceptTerms sets, on both success and failure.
                profileHomeViewModel.isTermsAccepted.postValue(false)
            }

            DataResult.FAILURE -> {
                healthProfileViewModel.loading.postValue(false)
                healthProfileViewModel.resetSaveState()
                profileHomeViewModel.isTermsAccepted.postValue(false)
                if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    showToast(R.string.provider_unauthorized_close_session)
                } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                    showToast(result.errorMessage?.message!!)
                } else {
                    showToast(R.string.server_error_please_tray_again)
                }
            }

            // Any status other than the three above turns loading off.
            DataResult.LOADING -> healthProfileViewModel.loading.postValue(true)

            else -> healthProfileViewModel.loading.postValue(false)
        }
    }

    private fun handleHealthProfileDetailsResult(result: DataResult<*>?) {
        if (result == null) return
        if (result.status == DataResult.LOADING) {
            healthProfileViewModel.loading.postValue(true)
        } else if (result.status == DataResult.SUCCESS) {
            healthProfileViewModel.loading.postValue(false)
            // The profile is stored in AccountSession before populateFromProfile refreshes the
            // health fields.
            AccountSession.saveUserProfile(result.data as UserProfile?)
            healthProfileViewModel.updateProfileResult.postValue(DataResult<Any?>())
            healthProfileViewModel.updateProfileResult.removeObservers(this)
            healthProfileViewModel.populateFromProfile()
        } else if (result.status == DataResult.FAILURE) {
            healthProfileViewModel.loading.postValue(false)
        }
    }

    private fun observeProfileState() {
        logDebug("initiateObservers")
        // Each of the four results gets its own handler. The user that handleGenderResult posts
        // feeds populateDoctorList through the user observer below.
        profileHomeViewModel.profileImageResult.observe(viewLifecycleOwner) {
            handleSaveResult(it)
        }

        profileHomeViewModel.userDetailsResult.observe(viewLifecycleOwner) {
            handleGenderResult(it)
        }

        profileHomeViewModel.user.observe(viewLifecycleOwner) { user ->
            user?.let { populateDoctorList(it) }
        }

        profileHomeViewModel.pendingResult.observe(viewLifecycleOwner) {
            handlePhoneUpdateResult(it)
        }
    }

    private fun handleSaveResult(updateDto: DataResult<*>?) {
        if (updateDto == null) return
        if (updateDto.status == DataResult.LOADING) {
            logDebug("initiateObservers LOADING")
            profileHomeViewModel.isLoading.postValue(2) // loading
        } else if (updateDto.status == DataResult.SUCCESS) {
            logDebug("initiateObservers SUCCESS")
            // Runs only when a cropped path is pending: it schedules deletion of the old file and
            // points the session at the new one.
            if (!profileHomeViewModel.pendingImagePath.value.isNullOrEmpty()) {
                // Delete old file from storage
                DeleteFileWorker.schedule()
                AccountSession.setProfileImageFile(
                    profileHomeViewModel.pendingImagePath.value,
                )
            }
            profileHomeViewModel.isLoading.postValue(7) // loaded
            // profileImageResult is reset so a later observer is not handed the success again. The
            // toast shows the same text as a successful email save.
            profileHomeViewModel.profileImageResult.postValue(DataResult())
            Toast.makeText(requireContext(), getString(R.string.phote_upload_successfully), Toast.LENGTH_SHORT).show()
            profileHomeViewModel.profileImageResult.postValue(DataResult())
        } else if (updateDto.status == DataResult.FAILURE) {
            logDebug("initiateObservers FAILURE")
            profileHomeViewModel.isLoading.postValue(4) // error
            profileHomeViewModel.profileImageResult.postValue(DataResult())
            if (updateDto.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                showToast(R.string.provider_unauthorized_close_session)
            } else if (!updateDto.errorMessage?.message.isNullOrEmpty()) {
                showToast(updateDto.errorMessage?.message!!)
            } else {
                showToast(R.string.server_error_please_tray_again)
            }
        }
    }

    private fun handleGenderResult(response: DataResult<*>?) {
        Log.d("genderStatus", "AccountSession.getGender() => " + response?.status)
        if (response == null) return
        if (response.status == DataResult.LOADING) {
            profileHomeViewModel.isLoading.postValue(2) // loading
        } else if (response.status == DataResult.SUCCESS) {
            profileHomeViewModel.isLoading.postValue(7) // loaded
            Log.d("gender", "AccountSession.getGender() => " + (response.data as UserProfile?)?.gender)
            // On success the profile is saved to the session and posted to user, which triggers
            // populateDoctorList through the observer in observeProfileState.
            AccountSession.saveUserProfile(response.data as UserProfile?)
            profileHomeViewModel.user.postValue(response.data as UserProfile?)
            profileHomeViewModel.userDetailsResult.postValue(DataResult())
        } else if (response.status == DataResult.FAILURE) {
            profileHomeViewModel.isLoading.postValue(4) // error
            profileHomeViewModel.userDetailsResult.postValue(DataResult())
        }
    }

    private fun populateDoctorList(user: UserProfile) {
        // filtered feeds the list and includes a divider entry; referred holds the same doctors
        // without it. For example, a primary doctor with id 12 and referred doctors [A, null, B]
        // give filtered = [doctor, divider, A, B] and referred = [doctor, A, B].
        val filtered = mutableListOf<Provider?>()
        val referred = ArrayList<Provider?>()

        // Check if doctor exists and has valid id
        user.doctor?.let { doctor ->
            if ((doctor.id ?: 0L) >= 1L) {
                doctor.isPrimaryDoctor = true
                filtered.add(doctor)
                referred.add(doctor)
            }
        }

        // Check referredDoctors
        user.referredDoctors
            ?.takeIf { it.isNotEmpty() }
            ?.let { referredDoctors ->

                // Add divider
                filtered.add(Provider(id = -1L))

                // Add all referred doctors
                referredDoctors.forEach { provider ->
                    provider?.let {
                        // Null entries in referredDoctors are skipped. If no primary doctor was
                        // kept, filtered starts with the divider; an empty referred list adds no
                        // divider.
                        filtered.add(it)
                        referred.add(it)
                    }
                }
            }

        // Update ViewModel
        profileHomeViewModel.isOptedIn.postValue(filtered.isNotEmpty())
        // validationError receives filtered, divider included. isOptedIn, posted just above, is
        // true whenever filtered has any entry.
        profileHomeViewModel.validationError.postValue(filtered)
        // Doctors without the divider entry
        profileHomeViewModel.saveResult.postValue(referred)
    }

    private fun observeEmailState() {
        logDebug("initiateObservers")
        // Observes three email-related results from ProfileViewModel: the profile save, the
        // refetched details and the OTP request.
        profileViewModel.updateProfileResult.observe(viewLifecycleOwner) {
            handleEmailUpdateResult(it)
        }
        profileViewModel.userDetailsResult.observe(viewLifecycleOwner) {
            handleEmailProfileStatus(it)
        }

        profileViewModel.emailResult.observe(viewLifecycleOwner) {
            handleEmailOtpResult(it)
        }
    }

    private fun handleEmailOtpResult(response: DataResult<*>?) {
        if (response == null) return
        if (response.status == DataResult.LOADING) {
            profileViewModel.loading.postValue(true)
        } else if (response.status == DataResult.SUCCESS) {
            profileViewModel.loading.postValue(false)
            // emailResult is set to null before the dialog opens, and the null guard above skips
            // that value on replay, so each request opens one OTP dialog.
            profileViewModel.emailResult.postValue(null)
            openEmailOtpDialog()
        } else if (response.status == DataResult.FAILURE) {
            profileViewModel.loading.postValue(false)
            if (response.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                showToast(R.string.provider_unauthorized_close_session)
            } else if (!response.errorMessage?.message.isNullOrEmpty()) {
                showToast(response.errorMessage?.message!!)
            } else {
                showToast(R.string.server_error_please_tray_again)
            }
            profileViewModel.emailResult.postValue(null)
        }
    }

    private fun handleEmailUpdateResult(updateDto: DataResult<*>?) {
        if (updateDto == null) return
        if (updateDto.status == DataResult.LOADING) {
            profileViewModel.loading.postValue(true)
        } else if (updateDto.status == DataResult.SUCCESS) {
            profileViewModel.loading.postValue(false)
            // The refetch result comes back through userDetailsResult to handleEmailProfileStatus,
            // which saves it to AccountSession.
            profileViewModel.fetchUserDetails()
            profileViewModel.updateProfileResult.postValue(DataResult())
            val analyticMap = HashMap<String, Any>()
            analyticMap["context"] = "update"
            AnalyticUtil().trackEvent("user_profile", analyticMap)
            Toast.makeText(
                requireContext(),
                getString(R.string.phote_upload_successfully),
                Toast.LENGTH_SHORT
            ).show()
            profileViewModel.resetSave()
            profileHomeViewModel.isTermsAccepted.postValue(false)
            UserAnalytics().clearUserId()
            // Re-applies the chosen language after a save: the Burmese label switches to Burmese,
            // and any other value switches to English. languageMessage must be non-null here;
            // onCreateView fills it through updateLanguageMessage.
            if (profileViewModel.languageMessage.value!! == getString(R.string.burmese)) {
                languageManager.switchToBurmese(requireActivity())
            } else {
                languageManager.switchToEnglish(requireActivity())
            }
            val email = profileViewModel.email.value
            // The verify prompt appears only when emailVerified is exactly false; null does not
            // trigger it.
            if (!email.isNullOrEmpty() && profileViewModel.emailVerified.value == false) {
                showVerifyEmailWarning()
            }
            // loadAccountData runs last, after the session, analytics and language steps above.
            profileHomeViewModel.loadAccountData()
        } else if (updateDto.status == DataResult.FAILURE) {
            profileViewModel.loading.postValue(false)
            profileViewModel.updateProfileResult.postValue(DataResult())
            profileViewModel.resetSave()
            profileHomeViewModel.isTermsAccepted.postValue(false)
            if (updateDto.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                showToast(R.string.provider_unauthorized_close_session)
            } else if (!updateDto.errorMessage?.message.isNullOrEmpty()) {
                showToast(updateDto.errorMessage?.message!!)
            } else {
                showToast(R.string.server_error_please_tray_again)
            }
        }
    }

    private fun handleEmailProfileStatus(response: DataResult<*>?) {
        if (response == null) return
        if (response.status == DataResult.LOADING) {
            profileViewModel.loading.postValue(true)
        } else if (response.status == DataResult.SUCCESS) {
            profileViewModel.loading.postValue(false)
            AccountSession.saveUserProfile(response.data as UserProfile?)
            profileViewModel.updateProfileResult.postValue(DataResult())
        } else if (response.status == DataResult.FAILURE) {
            profileViewModel.loading.postValue(false)
        }
    }

    private fun observeProviderList() {
        profileViewModel.countriesResult.observe(viewLifecycleOwner) {
            handleProviderListResult(it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleProviderListResult(updateDto: DataResult<List<Country>?>) {
        if (updateDto.status == DataResult.SUCCESS) {
            // On SUCCESS, data must be non-null, because the cast to List<Country> throws on null.
            // setCountries and the countries LiveData get the same list, and countriesResult is
            // reset so it is not replayed.
            profileViewModel.setCountries(updateDto.data as List<Country>)
            profileViewModel.countries.value =
                updateDto.data
            profileViewModel.countriesResult.postValue(DataResult())
        }
    }

    private fun observeLinkRequests() {
        profileHomeViewModel.linkedRequestResult.observe(viewLifecycleOwner) { response ->
            handleLinkRequestResult(response)
        }
    }

    private fun handleLinkRequestResult(updateDto: DataResult<*>?) {
        if (updateDto?.status == DataResult.SUCCESS) {
            // The safe cast yields null when data is null or is not a LinkRequestResponse, and
            // isLinked then receives null. Other statuses are ignored.
            profileHomeViewModel.isLinked.postValue((updateDto.data as LinkRequestResponse?)?.results)
        }
    }

    private fun checkSmsEnabledForCountry() {
        // Applies only when sessionInfo is "email". isProcessing becomes true when the first
        // country whose code matches AccountSession.countryCode has SMS disabled. A missing list,
        // no match or SMS enabled posts nothing.
        if (profileHomeViewModel.sessionInfo.value == "email") {
            val countries = AccountSession.countryList
            countries?.filter { it.countryCode == AccountSession.countryCode }?.takeIf { it.isNotEmpty() && !it[0].isSMSEnabled }
                ?.let {
                    profileHomeViewModel.isProcessing.postValue(true)
                }
        }
    }

    private fun showVerifyEmailWarning() {
        logInfo("verifyEmailWarning")

        val nagDialog = "warning.email.verify.dialog"
        val title = getString(R.string.verify_email)
        val positive = getString(R.string.verify_now)
        val negative = getString(R.string.skip_)

        // Flag 108 and the "warning.email.verify.dialog" tag identify this dialog; the listener
        // below decides what each button does.
        AlertFragment.show(
            childFragmentManager,
            108, // FLAG_WARNING
            0,
            null,
            nagDialog,
            title,
            positive,
            negative,
            object : AlertFragment.AlertListener {
                // Declining runs the same validation and changeEmail call as onVerifyContact.
                override fun onDecline(flag: Int, data: Any?, which: Int?) {
                    validateAndSaveEmail()
                }

                // Confirming leaves this screen with navigateUp.
                override fun onConfirm(flag: Int, data: Any?, which: Int?) {
                    findNavController().navigateUp()
                }

            },
        )
    }

    private fun openEmailOtpDialog() {
        // The fragment is both the host and the callback, so the dialog's outcome comes back to
        // onVerifySuccess or onVerifyFailed.
        OtpEnteringFragmentDialog.show(
            context = this@ProfileHomeFragment,
            requestType = "from.edit",
            email = profileViewModel.email.value ?: "",
            back = this@ProfileHomeFragment,
        )
    }

    private fun openPhoneOtpDialog() {
        // Uses the same dialog as for email, but fills the address argument from accountSettings,
        // empty when unset.
        OtpEnteringFragmentDialog.show(
            context = this@ProfileHomeFragment,
            requestType = "from.edit",
            email = profileHomeViewModel.accountSettings.value ?: "",
            back = this@ProfileHomeFragment,
        )
    }

    private fun validateAndSaveEmail() {
        // The error is cleared first so an old message does not stay after a valid retry.
        profileViewModel.emailError.postValue("")

        val email = profileViewModel.email.value
        if (!email.isNullOrEmpty() && !profileViewModel.email.value.toString().trim().isValidEmail()) {
            profileViewModel.emailError.postValue("user.invalid.email")
            return
        }
        profileViewModel.changeEmail()

    }

    private fun handlePhoneUpdateResult(result: DataResult<*>?) {
        // A null result or any other status falls into the empty else branch.
        when (result?.status) {
            DataResult.LOADING -> {
                this@ProfileHomeFragment.profileHomeViewModel.isLoading.postValue(2) // loading
            }

            DataResult.SUCCESS -> {
                this@ProfileHomeFragment.profileHomeViewModel.isLoading.postValue(7) // loaded
                // pendingResult is cleared before the dialog opens, and a null lands in the empty
                // else branch, so a replayed value cannot open a second OTP dialog.
                this@ProfileHomeFragment.profileHomeViewModel.pendingResult.postValue(null)
                this@ProfileHomeFragment.openPhoneOtpDialog()
            }

            DataResult.FAILURE -> {
                this@ProfileHomeFragment.profileHomeViewModel.isLoading.postValue(4) // error
                if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    showToast(R.string.provider_unauthorized_close_session)
                } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                    this@ProfileHomeFragment.showToast(result.errorMessage?.message!!)
                } else {
                    this@ProfileHomeFragment.showToast(R.string.server_error_please_tray_again)
                }
                this@ProfileHomeFragment.profileHomeViewModel.pendingResult.postValue(null)
            }

            else -> {}
        }
    }

    private fun navigateSafelyOrLog() {
        try {
            // Goes to the home screen. An action not reachable from the current destination throws
            // IllegalArgumentException, which is only logged.
            findNavController().navigate(
                ProfileHomeFragmentDirections.actionProfileHomeFragmentToHomeFragment()
            )
        } catch (e: IllegalArgumentException) {
            logError("Exception $e")
        }
    }

    private fun observeProfileImages()  {
        logInfo("observeProfileImageLiveData")

        // Attaching observers, even ones with empty bodies, keeps these LiveData active while the
        // view exists.
        profileHomeViewModel.accountDetails.observe( viewLifecycleOwner ) { }

        profileHomeViewModel.pendingImagePath.observe( viewLifecycleOwner ) { }

        profileHomeViewModel.providerProfile.observe( viewLifecycleOwner ) { }
    }

}
