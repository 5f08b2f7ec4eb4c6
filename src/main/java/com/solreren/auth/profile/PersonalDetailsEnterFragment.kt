/*
 * Drives a screen for entering and editing a user's personal details (email, date of birth,
 * country and phone) on top of PersonalDetailsViewModel, which holds the form fields and result
 * LiveData. onCreateView first creates the ViewModel, then binds it and a ClickHandler to the
 * layout, then attaches observers, so every later step relies on that ViewModel already existing.
 * Saving goes from ClickHandler through local email checks to the ViewModel's submit, while action
 * code 16 starts one guarded observer on updateProfileResult that clearRequestState later tears
 * down. An OTP request result with status 100 opens OtpVerificationFragment, which reports back
 * through this fragment's onCancelled and onDismissed callbacks. The calendar and the year, month
 * and day fields are shared by the profile date load, the date picker and its callback.
 */
package com.solreren.auth.profile

import analytics.AnalyticsTracker
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.solreren.auth.R
import com.solreren.base.ui.BaseFragment
import callback.OtpResultListener
import com.solreren.auth.otp.OtpVerificationFragment
import com.solreren.base.model.Country
import com.solreren.base.session.SessionManager
import com.solreren.repository.core.model.DataResult
import databinding.PersonalEnterFragmentBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import uibinding.InfoPopupBinding
import utils.continueEdit
import utils.formatDateForApi
import com.solreren.base.util.isKeyboardVisible
import com.solreren.base.util.isValidEmail
import utils.launchPermissionRequest
import utils.logE
import utils.parseDateToCalendar
import utils.startEdit
import viewmodel.PersonalDetailsViewModel
import viewmodel.PersonalDetailsViewModelFactory
import ui.R as UiR

/**
 * Implements OtpResultListener so the OTP dialog opened from here can report cancel and dismiss
 * back to this fragment.
 */
class PersonalDetailsEnterFragment : BaseFragment(), OtpResultListener {

    private lateinit var personalDetailsViewModelFactory: PersonalDetailsViewModelFactory
    /**
     * Assigned in setupViewModel; reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var personalDetailsViewModel: PersonalDetailsViewModel
    private val analytics: AnalyticsTracker = AnalyticsTracker()

    /**
     * Stops observeSubmitResult from adding a second observer on updateProfileResult; only
     * clearRequestState sets it back to false.
     */
    private var submitInProgress: Boolean = false

    private lateinit var binding: PersonalEnterFragmentBinding
    /**
     * Starts at the current date; year, month and dayOfMonth copy its fields to seed the date
     * picker, with month zero-based as Calendar defines it.
     */
    private var calendar = Calendar.getInstance()
    private var year = calendar.get(Calendar.YEAR)
    private var month = calendar.get(Calendar.MONTH)
    private var dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

    private val dateFormatPattern = "dd MMM yyyy"
    /**
     * Builds display text such as "05 Mar 2021"; Locale.US keeps the month abbreviation in English
     * whatever the device locale is.
     */
    private val dateFormatter = SimpleDateFormat(dateFormatPattern, Locale.US)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs each time a fragment instance is created, so a recreated fragment sends the event
        // again.
        analytics.trackEvent("user_signup")
        initBaseFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.personal_enter_fragment, container, false)

        // Must come before the binding assignments and observer setup below, since each of them
        // reads personalDetailsViewModel.
        setupViewModel()
        // Lets the layout's binding expressions observe LiveData for as long as this fragment
        // lives.
        binding.lifecycleOwner = this
        binding.viewModel = personalDetailsViewModel
        binding.clickHandler = ClickHandler()

        initDateOfBirth()
        observeSelectedCountry()
        observeProfileData()
        observeNavigatedEmail()
        setupEmailWatcher()
        return binding.root
    }

    override fun onBackAction() {
        navigateBack()
    }

    private fun setupEmailWatcher() {
        binding.emailEditTxt!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (!personalDetailsViewModel.email().get().isNullOrEmpty() &&
                    personalDetailsViewModel.email().get() == (personalDetailsViewModel.getUserProfile()?.email ?: "")
                ) {
                    personalDetailsViewModel.emailVerified().postValue(true)
                } else {
                    personalDetailsViewModel.emailVerified().postValue(false)
                }

            }
        })
    }

    private fun observeNavigatedEmail() {
        // Picks up an email that another destination placed in this back stack entry's
        // savedStateHandle under this key, observed for the lifetime of the view.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>("NavContracts.Provider.Profile.email")
            ?.observe(viewLifecycleOwner) { email ->
                findNavController().currentBackStackEntry?.savedStateHandle
                    ?.get<String>("NavContracts.Provider.Profile.email")
                // A returned non-empty email counts as verified, and a pending update result with
                // status 100 is cleared so the submit flow can start again.
                if (!email.isNullOrEmpty()) {
                    personalDetailsViewModel.email().set(email)
                    personalDetailsViewModel.emailVerified().postValue(true)
                    if ((personalDetailsViewModel.updateProfileResult().value as DataResult<*>?)?.status == 100) {
                        clearRequestState()
                    }
                }
            }
    }

    private fun updateSmsOptionVisibility() {
        // The SMS option depends on the country only for accounts whose signUpType is "email"; any
        // other type always posts smsDisabled as false.
        if (personalDetailsViewModel.getUserProfile()?.signUpType == "email") {
            @Suppress("UNCHECKED_CAST")
            val countryList =
                (personalDetailsViewModel.countriesResult().value as DataResult<List<Country>?>?)?.data?.filter { country ->
                    country.countryCode == SessionManager.getCountryCode()
                }

            // When nothing matches, or no countries are loaded, smsDisabled is left as it was.
            if (!countryList.isNullOrEmpty()) {
                if (!countryList[0].isSMSEnabled) {
                    // Hides the phone entry and hint and dims the related label, number, divider,
                    // flag and code to half opacity.
                    binding.phoneEditLayout!!.visibility = View.GONE
                    binding.phoneHintTxt!!.visibility = View.GONE
                    binding.phoneLabelTxt!!.alpha = 0.5f
                    binding.phoneNumberTxt!!.alpha = 0.5f
                    binding.phoneDivider!!.alpha = 0.5f
                    binding.countryFlagImg!!.alpha = 0.5f
                    binding.countryCodeTxt!!.alpha = 0.5f
                    personalDetailsViewModel.smsDisabled().postValue(true)
                } else {
                    personalDetailsViewModel.smsDisabled().postValue(false)
                }
            }
        } else {
            personalDetailsViewModel.smsDisabled().postValue(false)
        }
    }

    private fun observeSelectedCountry() {
        // Each country selection stores its lookup key in SessionManager and shows its code; the
        // flag appears only for a positive resource id, and otherwise INVISIBLE keeps its layout
        // space.
        personalDetailsViewModel.selectedCountry()
            .observe(viewLifecycleOwner) { data ->
                val selectedCountry = data.item() as Country?
                SessionManager.setCountryLookupKey(selectedCountry?.lookupKey)
                binding.countryCodeTxt!!.text = selectedCountry?.countryCode

                val flagRes = data.iconRes()
                if (flagRes != null && flagRes > 0) {
                    binding.countryFlagImg!!.setImageResource(data.iconRes()!!)
                    binding.countryFlagImg!!.visibility = View.VISIBLE
                } else {
                    binding.countryFlagImg!!.visibility = View.INVISIBLE
                }
            }
    }

    private fun setupViewModel() {
        // A missing session user id is passed to the factory as an empty string.
        personalDetailsViewModelFactory =
            PersonalDetailsViewModelFactory(SessionManager.getUserId() ?: "")
        // Scoped to this fragment, so the same ViewModel instance is returned while the fragment
        // lives.
        personalDetailsViewModel = ViewModelProvider(this, personalDetailsViewModelFactory)[PersonalDetailsViewModel::class.java]

        personalDetailsViewModel.actionCode().observe(viewLifecycleOwner) { code ->
            handleActionCode(code)
        }
    }

    private fun observeSubmitResult() {
        // Registers the result observer only once per submit cycle; repeated code 16 events are
        // ignored until clearRequestState runs.
        if (submitInProgress.not()) {
            submitInProgress = true
            personalDetailsViewModel.updateProfileResult().observe(viewLifecycleOwner) { result ->
                when (result.status) {
                    // Status 100 stops the spinner and resets the result, the guard and this
                    // observer.
                    100 -> {
                        personalDetailsViewModel.loading().set(false)
                        clearRequestState()
                    }

                    101 -> {
                        // httpStatus 4000 shows the network message; otherwise a non-empty server
                        // message is shown, falling back to the generic profile error.
                        if (result.httpStatus == 4000) {
                            showMessageRes(R.string.err_network_common)
                        } else {
                            if (result.errorMessage?.message.isNullOrEmpty()
                                    .not()
                            ) showMessage(result.errorMessage?.message!!) else showMessageRes(
                                R.string.pd_err_common
                            )
                        }
                        personalDetailsViewModel.loading().set(false)
                    }

                    // Status 102 turns loading on; any status not listed turns it off.
                    102 -> personalDetailsViewModel.loading().set(true)
                    else -> personalDetailsViewModel.loading().set(false)
                }
            }
        }
    }

    /**
     * Null codes and codes not listed are ignored; 100 to 102 map to uiState 0 to 2, and 103 and
     * 104 map to signupFlow 0 and 1.
     */
    private fun handleActionCode(code: Int?) {
        code?.let {
            when (it) {
                8 -> {
                    onBackAction()
                }
                15 -> {
                    showDatePicker()
                }
                16 -> {
                    observeSubmitResult()
                }
                100 -> {
                    personalDetailsViewModel.uiState().set(0)
                }
                101 -> {
                    personalDetailsViewModel.uiState().set(1)
                }
                102 -> {
                    personalDetailsViewModel.uiState().set(2)
                }
                103 -> {
                    personalDetailsViewModel.signupFlow().set(0)
                }
                104 -> {
                    personalDetailsViewModel.signupFlow().set(1)
                }
                19 -> {
                    showMessageRes(R.string.err_something_went_wrong)
                }
                20 -> {
                    showMessageRes(R.string.err_try_again_later)
                }
                105 -> {
                    requestPermission()
                }
            }
        }
    }

    /**
     * Cancelling OTP resets verification to false; like onDismissed, it clears request state only
     * when the last update result has status 100.
     */
    override fun onCancelled() {
        personalDetailsViewModel.emailVerified().postValue(false)
        if (personalDetailsViewModel.updateProfileResult().value != null && (personalDetailsViewModel.updateProfileResult().value as DataResult<*>?)?.status == 100) {
            clearRequestState()
        }
    }

    override fun onDismissed() {
        if (personalDetailsViewModel.updateProfileResult().value != null && (personalDetailsViewModel.updateProfileResult().value as DataResult<*>?)?.status == 100) {
            clearRequestState()
        }
    }

    /**
     * Any exception from launching the request is logged, not rethrown, and permissionResult is
     * posted as null whether or not the launch succeeded.
     */
    private fun requestPermission() {
        try {
            launchPermissionRequest(this, "40")
        } catch (e: Exception) {
            logE(this, "Exception $e")
        }
        personalDetailsViewModel.permissionResult().postValue(null)
    }

    /**
     * Posts an empty DataResult, drops the guard and removes this view's observers; because
     * postValue delivers later on the main thread and removeObservers acts at once, the removed
     * observer does not receive the empty result.
     */
    private fun clearRequestState() {
        personalDetailsViewModel.updateProfileResult().postValue(DataResult())
        submitInProgress = false
        personalDetailsViewModel.updateProfileResult().removeObservers(viewLifecycleOwner)
    }

    private fun observeProfileData() {
        // Status 100 hands the list to the ViewModel and updates SMS visibility, which reads
        // countriesResult, so the reset to an empty DataResult must come after it; the reset keeps
        // a new observer from replaying the same list.
        personalDetailsViewModel.countriesResult().observe(viewLifecycleOwner) { result ->
            if (result.status == 100) {
                @Suppress("UNCHECKED_CAST")
                personalDetailsViewModel.setCountries(result.data as List<Country>?)
                updateSmsOptionVisibility()
                personalDetailsViewModel.countriesResult().postValue(DataResult())
            }
        }

        // The result can be null because the branches below post null to reset it, and a null
        // status matches no branch.
        personalDetailsViewModel.otpRequestResult().observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                102 -> personalDetailsViewModel.loading().set(true)
                // Resetting to null before opening the dialog stops a recreated view from
                // replaying status 100 and opening it twice.
                100 -> {
                    personalDetailsViewModel.loading().set(false)
                    personalDetailsViewModel.otpRequestResult().postValue(null)
                    openOtpVerification()
                }
                101 -> {
                    personalDetailsViewModel.loading().set(false)
                    if (result.httpStatus == 4000) {
                        showMessageRes(R.string.err_network_common)
                    } else {
                        if (result.errorMessage?.message.isNullOrEmpty()
                                .not()
                        ) showMessage(result.errorMessage?.message!!) else showMessageRes(
                            R.string.pd_err_common
                        )
                    }
                    personalDetailsViewModel.otpRequestResult().postValue(null)
                }
            }
        }
    }

    private fun initDateOfBirth() {
        // When the profile dob does not parse, the calendar keeps the current date and neither the
        // display text nor the API value is set.
        if (parseDateToCalendar(personalDetailsViewModel.getUserProfile()?.dob) != null) {
            calendar =
                parseDateToCalendar(personalDetailsViewModel.getUserProfile()?.dob) ?: calendar
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
            // The same instant is stored twice: dobText for display and setDob in the API format
            // from formatDateForApi.
            personalDetailsViewModel.dobText().set(
                dateFormatter.format(calendar.time)
            )

            personalDetailsViewModel.setDob(
                formatDateForApi(calendar.time)
            )
        }
    }

    private fun showDatePicker() {
        // Opens at the stored year, month and day, so it shows the last picked date or the profile
        // date, else today.
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.DatePickerTheme,
            { _, yr, monu, dayu -> onDateSet(yr, monu, dayu) },
            year,
            month,
            dayOfMonth
        )
        // Caps selection at the current moment, so a future date of birth cannot be picked.
        datePickerDialog.datePicker.maxDate = Date().time

        // Null text and listener replace the default negative button, leaving the dialog without a
        // visible one.
        datePickerDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            null as CharSequence?,
            null as DialogInterface.OnClickListener?
        )
        // The dialog itself handles the positive click, which is how DatePickerDialog passes the
        // picked date to the onDateSet lambda.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), datePickerDialog)
        datePickerDialog.show()
        if (context != null) {
            // getButton returns the button only after show() has built it, so the colour is
            // applied after showing.
            datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.edString
                    )
                )
        }
    }

    private fun onDateSet(yr: Int, monu: Int, dayu: Int) {
        // Sets only year, month and day; the time-of-day fields keep their earlier values.
        calendar.set(yr, monu, dayu)

        year = yr
        month = monu
        dayOfMonth = dayu

        personalDetailsViewModel.dobText().set(
            dateFormatter.format(calendar.time)
        )
        personalDetailsViewModel.setDob(
            formatDateForApi(calendar.time)
        )
    }

    private fun openOtpVerification() {
        OtpVerificationFragment.show(
            this,
            from = "from.edit",
            email = personalDetailsViewModel.email().get() ?: "",
            listener = this
        )
    }

    private fun submitDetails() {
        // Clears any earlier error first, so a valid submit removes a stale message.
        personalDetailsViewModel.emailError().set("")

        // An empty email skips validation and is submitted; only a non-empty invalid value, e.g.
        // "abc", sets the error and returns without submitting.
        if ((personalDetailsViewModel.email().get() ?: "").isNotEmpty() &&
            !isValidEmail(personalDetailsViewModel.email().get().toString().trim())
        ) {
            // Stores a key string rather than a resolved resource text.
            personalDetailsViewModel.emailError().set("user.invalid.email")
            return
        }

        personalDetailsViewModel.submit()
    }


    /**
     * Its methods are called from the layout through the clickHandler binding variable; being
     * inner gives them access to the fragment's ViewModel and binding.
     */
    inner class ClickHandler {

        fun showProgress() {
            personalDetailsViewModel.progressVisible().postValue(true)
        }

        fun hideProgress() {
            personalDetailsViewModel.progressVisible().postValue(false)
        }

        fun startEditFlow() {
            startEdit(this@PersonalDetailsEnterFragment, "from.edit")
        }

        fun resumeEditFlow() {
            continueEdit(this@PersonalDetailsEnterFragment, "from.edit")
        }

        fun onSaveClicked() {
            submitDetails()
        }

        fun showEmailHint() {
            showInfoPopup(binding.emailInfoImg, getString(R.string.pdWc_EmailInfo))
        }
    }

    @Suppress("SameParameterValue")
    private fun showInfoPopup(view: View?, text: String) {
        // A null view shows nothing; the popup is the root width minus 90 and drops below the icon
        // unless the icon sits near the root's bottom.
        view?.let { view_ ->
            val popup = PopupWindow(view_)
            val inflater = LayoutInflater.from(view_.context)
            val popupView: InfoPopupBinding =
                DataBindingUtil.inflate(inflater, UiR.layout.info_popup, null, false)
            popupView.closeBtn.setOnClickListener { popup.dismiss() }
            popup.contentView = popupView.root
            popupView.setMessage(text)
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.width = binding.root.width - 90
            popup.isOutsideTouchable = true
            // Together with outside touch this lets a tap outside dismiss the popup, which fires
            // the dismiss listener.
            popup.isFocusable = true

            (view_ as ImageView).setImageResource(R.drawable.btn_round_info_blue_selected)
            // Restores the default icon on every dismissal, whether by the close button or an
            // outside tap.
            popup.setOnDismissListener { resetInfoIcon(view_) }
            val location = IntArray(2)
            view_.getLocationInWindow(location)
            val y = location[1]

            if (isKeyboardVisible(this)) hideKeyboard()
            // Example: root height 2000 and icon y 1600 exceeds 1450, so the y offset is -(2000 -
            // 1600) + 50 = -350, lifting the popup above the icon.
            if (y > binding.root.height - 550)
                popup.showAsDropDown(view, -60, -(binding.root.height - y) + 50)
            else
                popup.showAsDropDown(view, -160, 20)
        }
    }

    private fun resetInfoIcon(view: View?) {
        (view as ImageView?)?.setImageResource(R.drawable.btn_round_information)
    }
}
