/*
 * Lets the user view and edit the session's profile: date of birth (typed as an age or picked as a
 * date), email with OTP verification, phone, country, contact options and app language.
 * onCreateView loads SessionManager's profile into ProfileViewModel, fills in the date of birth,
 * wires LiveData observers and text watchers, and the layout calls ClickHandler through data
 * binding. Edits go into the view model. Update, refresh and verification requests report back as
 * LiveData whose status code picks a branch, and each handled result is then reset. A single
 * Calendar holds the date being edited and is written by the age watcher, prepopulateData and the
 * date picker.
 */
package com.soldara.patient.profile

import analytics.AnalyticsEvents
import analytics.UserAttributes
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.AlertDialogFragment
import base.BaseFragment
import callbacks.OtpVerificationListener
import com.soldara.patient.R
import com.solreren.auth.otp.OtpDialog
import com.solreren.base.model.Country
import com.solreren.base.model.UserProfile
import com.solreren.base.session.LocaleCache
import com.solreren.base.session.SessionManager
import com.solreren.base.tools.lang.Language
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.worker.LanguageWorker
import databinding.FragmentProfileBinding
import extensions.underlineText
import filters.MaxValueInputFilter
import listeners.ProfileListener
import utils.isKeyboardVisible
import utils.isValidEmail
import utils.logDebug
import utils.logError
import utils.logInfo
import utils.openEmailEditor
import utils.openPhoneEditor
import utils.toCalendar
import viewbinding.PopupContentBinding
import viewmodel.ProfileViewModel
import viewmodel.ProfileViewModelFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as OtpVerificationListener for the OtpDialog it opens, so onCancel, onSkip and
 * onEmailChanged below are called from that dialog.
 */
class ProfileFragment : BaseFragment(), OtpVerificationListener {

    /**
     * Listener used to emit profile events to the caller.
     */
    private var profileListener: ProfileListener? = null

    /**
     * Language manager
     */
    lateinit var languageManager: LanguageManager

    /**
     * Binding of the profile layout
     */
    private lateinit var binding: FragmentProfileBinding

    /**
     * Instantiate viewModel
     */
    private val viewModel: ProfileViewModel by viewModels { ProfileViewModelFactory() }

    /**
     * Reference to a Calendar instance.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Selected year from Date Picker
     */
    private var selectedYear: Int = calendar.get(Calendar.YEAR)

    /**
     * Selected month from Date Picker
     */
    private var selectedMonth: Int = calendar.get(Calendar.MONTH)

    /**
     * Selected day of month from Date Picker
     */
    private var selectedDay: Int = calendar.get(Calendar.DAY_OF_MONTH)

    /**
     * Reference to a SimpleDateFormat instance to display dates in desired format.
     */
    private val displayDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

    /**
     * Reference to a SimpleDateFormat instance to store dates in desired format.
     */
    private val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    /**
     * Store the user profile from caller
     */
    private var userProfile: UserProfile = UserProfile()

    /**
     * Let's construct our language manager
     *
     * @param savedInstanceState if device is rotated, return Bundle present in onSaveInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LanguageManager gets the application context rather than the fragment's, and is
        // initialized here before onCreateView passes it to the view model.
        languageManager = LanguageManager(requireContext().applicationContext)

        languageManager.initialize()
    }

    /**
     * Let's construct our view
     *
     * @param inflater Instantiates a layout XML file into its corresponding View objects
     * @param container Layout that will contain the View
     * @param savedInstanceState if device is rotated, return Bundle present in onSaveInstanceState.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The binding exposes viewModel and a ClickHandler to the layout; its lifecycle owner is
        // the view's, so bound LiveData stops updating once the view is destroyed.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.clickHandler = ClickHandler()

        binding.emailVerifyText.underlineText()

        // The profile is set before prepopulateData and the observers because applySmsRestrictions
        // and the email watcher read viewModel.userProfile.
        viewModel.setProfile(SessionManager.userProfile)

        prepopulateData()

        observeCountry()

        observePhoneResult()

        observeNavigationResults()

        observePhoneFocus()

        observeSaveResults()

        observeCode()

        observeCountries()

        setupAgeInput()

        setupEmailWatcher()

        viewModel.setLanguageManager(languageManager)

        // Runs now with whatever countries are loaded; observeCountries runs it again when the
        // country list arrives, since it does nothing while countries is null.
        applySmsRestrictions()

        return binding.root
    }

    override fun onBackPressed() {
        // Back only resets the view model's state; this method does no navigation itself.
        viewModel.reset()
    }

    override fun onCancel() {
        // Cancelling the OTP dialog marks the email verified, which stops the save path from
        // showing the verify-email warning, then tells the listener the profile changed.
        viewModel.emailVerified.postValue(true)

        profileListener?.onProfileUpdated()
    }

    override fun onSkip() {

    }

    /**
     * The outcome of updateProfile arrives on updateResult and is handled in observeSaveResults.
     */
    fun reloadProfile() = viewModel.updateProfile()

    fun getProfileListener(): ProfileListener? {
        return profileListener
    }

    override fun onEmailChanged() {
        // After the OTP flow reports a changed email, the current value counts as verified.
        viewModel.emailVerified.postValue(true)
    }

    override fun setUserProfile(profile: UserProfile) {
        // Stores the profile only in this fragment's field; the view model keeps its own
        // userProfile.
        this.userProfile = profile
    }

    fun setProfileListener(listener: ProfileListener?) {
        profileListener = listener
    }

    private fun showOtpDialog() {
        // The OTP dialog uses the email currently typed, or an empty string if there is none, and
        // reports back through this fragment's listener methods.
        OtpDialog.show(
            parent = this,
            signUpType = "from.edit",
            userNameOrEmail = viewModel.email.value ?: "",
            listener = this
        )
    }

    /**
     * Inner class to handle onClick events of views from layout file
     */
    inner class ClickHandler {

        /**
         *  Opens the phone editor
         */
        fun onPhoneClick() {
            this@ProfileFragment.openPhoneEditor("from.edit")
        }

        /**
         *  Opens the phone editor
         */
        fun onChangePhoneClick() {
            // Both phone entry points open the same editor with the "from.edit" source; the chosen
            // number comes back through observePhoneResult.
            this@ProfileFragment.openPhoneEditor("from.edit")
        }

        /**
         *  Saves the profile
         */
        fun onSaveClick() {
            reloadProfile()
        }

        /**
         *  Handle mobile edit click
         */
        fun onMobileEditClick() {
            // postValue applies the flag on a later main-thread dispatch, not immediately.
            viewModel.mobileEditMode.postValue(true)
        }

        /**
         *  Handle mobile Cancel button click
         */
        fun onMobileCancelClick() {
            viewModel.mobileEditMode.postValue(false)
        }

        /**
         *  Handle email Edit button click
         */
        fun onEmailEditClick() {
            // The edited email comes back through the navigation result read in
            // observeNavigationResults.
            this@ProfileFragment.openEmailEditor("from.edit")
        }

        /**
         *  Hides the keyboard and shows the language menu
         */
        fun onLanguageClick() {
            // The keyboard is hidden first, so the popup menu opens with the keyboard closed.
            hideKeyboard()

            showLanguageMenu()
        }

        /**
         * Show the tool tip in a popup window when user clicks on the info icon
         */
        fun onTooltipClick() {
            val tooltipText = getString(R.string.application_used_by_tool_tip)
            showTooltip(binding.ivTooltip, tooltipText)
        }

        /**
         * Validate the email and send the verification when user clicks on verify
         */
        fun onVerifyEmailClick() {
            // Same check-then-send path as the Verify button of the post-save warning dialog.
            validateAndVerify()
        }

    }

    private fun setupAgeInput() {
        // The age is checked again below: only values under 150 move the date of birth.
        binding.editTextAge?.filters = arrayOf<InputFilter>(MaxValueInputFilter(150))
        binding.editTextAge.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Null or empty text leaves the date of birth unchanged.
                if (s != null) {
                    if (s.toString().isNotEmpty()) {
                        val selectedAge = s.toString()
                        if (selectedAge.toInt() < 150) {
                            val sysCal = Calendar.getInstance()
                            // Turns an age into a birth date by keeping today's month and day and
                            // moving the year back; for example, typing 30 gives today's date 30
                            // years earlier. The result is shown in display format and stored in
                            // API format.
                            sysCal.add(Calendar.YEAR, selectedAge.toInt() * -1)
                            calendar.set(sysCal.get(Calendar.YEAR), sysCal.get(Calendar.MONTH), sysCal.get(Calendar.DAY_OF_MONTH))
                            viewModel.dobText.postValue(displayDateFormat.format(calendar.time))
                            viewModel.updateDob(apiDateFormat.format(calendar.time))
                            // Typing back the original age restores the original date of birth
                            if (viewModel.originalAge == selectedAge) {
                                // The API value comes back from originalDob, while the shared
                                // calendar and the shown text are rebuilt from userProfile.dob
                                // only when it converts to a Calendar.
                                viewModel.updateDob(viewModel.originalDob)
                                val actualCal = toCalendar(viewModel.userProfile.dob)
                                if (actualCal != null) {
                                    calendar.set(actualCal.get(Calendar.YEAR), actualCal.get(Calendar.MONTH), actualCal.get(Calendar.DAY_OF_MONTH))
                                    viewModel.dobText.postValue(displayDateFormat.format(calendar.time))
                                }
                            }
                        }
                    }
                }
            }

        })

    }

    private fun setupEmailWatcher() {
        binding.emailEditTxt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit reports the view model's email to the listener. Verified becomes true
                // only when that email is non-empty and exactly equal to the profile's stored
                // email, so retyping the saved address restores it and any other change clears it.
                getProfileListener()?.onEmailChanged(viewModel.email.value)
                if (!viewModel.email.value.isNullOrEmpty() && viewModel.email.value!!.compareTo(viewModel.userProfile.email ?: "") == 0)
                    viewModel.emailVerified.postValue(true)
                else
                    viewModel.emailVerified.postValue(false)
            }

        })

    }

    private fun observeNavigationResults() {
        // Observes a navigation result stored under this key in savedStateHandle; whatever writes
        // the result must use the same string.
        val result = findNavController().C()?.savedStateHandle?.getLiveData<String>("NavContracts.Provider.Profile.email")

        result?.observe(viewLifecycleOwner) { result ->
            findNavController().C()?.savedStateHandle?.g<String>("NavContracts.Provider.Profile.email")
            if (!result.isNullOrEmpty()) {
                viewModel.email.postValue(result)
                // Writing the new address into userProfile.email as well keeps the email watcher's
                // comparison matching, so verified stays true on later edits.
                viewModel.userProfile.email = result
                viewModel.emailVerified.postValue(true)
            }
        }

        val resultSocial = findNavController().C()?.savedStateHandle?.getLiveData<Boolean>("NavContracts.Patient.social.media.update")

        // A true social-media update flag triggers a profile refresh; false is ignored.
        resultSocial?.observe(viewLifecycleOwner) { result ->
            if (result!!) {
                viewModel.refreshProfile()
            }
        }
    }

    private fun observePhoneResult() {
        val result = findNavController().C()?.savedStateHandle?.getLiveData<String>("NavContracts.Patient.Profile.phone")

        result?.observe(viewLifecycleOwner) { result ->
            findNavController().C()?.savedStateHandle?.g<String>("NavContracts.Patient.Profile.phone")
            if (!result.isNullOrEmpty()) {
                // The phone is set with value rather than postValue, which is valid here because
                // LiveData observers run on the main thread.
                viewModel.phone.value = result
            }
        }
    }


    private fun observePhoneFocus() {
        // Observes the same phone key as observePhoneResult; any emission, including an empty one,
        // triggers the scroll-view call.
        findNavController().C()?.savedStateHandle?.getLiveData<String>("NavContracts.Patient.Profile.phone")?.observe(viewLifecycleOwner) {
            binding.scrollView.w(33)
        }
    }

    private fun applySmsRestrictions() {
        // Applies only to email sign-ups once countries are loaded. It finds the countries whose
        // code matches the session's; if the first match has SMS disabled, the country-code row
        // and email verify link are hidden and the contact radio buttons, flag and code are dimmed
        // to half opacity. No match changes nothing.
        if (viewModel.userProfile.signUpType == "email" && viewModel.countries.value != null) {
            val countryList = viewModel.countries.value!!.filter { it.countryCode == SessionManager.countryCode }.toList()

            if (countryList.isNotEmpty() && !countryList[0].isSMSEnabled) {
                binding.layoutCountryCode.visibility = View.GONE

                binding.emailVerifyText.visibility = View.GONE

                binding.rbAllTheTime.alpha = 0.5f

                binding.rbAltContact.alpha = 0.5f

                binding.rbBoth.alpha = 0.5f

                binding.ivFlag.alpha = 0.5f

                binding.tvCommonCountryCode.alpha = 0.5f
            }
        }
    }

    private fun observeCountry() {

        viewModel.selectedCountry.observe(viewLifecycleOwner) {
            // The selected item's value is cast to Country; a null item clears the code text and
            // passes a null lookup key to SessionManager.
            val country = it?.value as Country?
            SessionManager.setCountryLookupKey(country?.lookupKey)
            binding.tvCommonCountryCode.text = country?.countryCode
            // The flag shows only for a positive icon resource; otherwise it becomes INVISIBLE,
            // which keeps its space so the code text does not move.
            if (it != null && it.iconRes != null && it.iconRes!!.toInt() > 0) {
                binding.ivFlag.setImageResource(it.iconRes!!)
                binding.ivFlag.visibility = View.VISIBLE
            } else {
                binding.ivFlag.visibility = View.INVISIBLE
            }
        }
    }

    private fun observeCode() {
        viewModel.menuAction.observe(viewLifecycleOwner) {
            // Every menu action code from the view model is routed to handleMenuCode.
            handleMenuCode(it)
        }
    }

    private fun observeSaveResults() {
        logDebug("initiateObservers")

        // Status 100, 101 and 102 each pick a branch; any other status, or a null result, is
        // ignored.
        viewModel.updateResult.observe(viewLifecycleOwner) { profileResource ->
            when (profileResource?.status) {
                100 -> {
                    viewModel.isLoading.postValue(false)

                    // In the 100 branch the profile is refreshed and the result is replaced with
                    // an empty DataResult so it is not handled again. An analytics event, a toast
                    // and a user attribute update follow, and the app language is switched to
                    // match the saved choice.
                    viewModel.refreshProfile()

                    viewModel.updateResult.postValue(DataResult())

                    AnalyticsEvents().logEvent("user_profile", hashMapOf("context" to "update"))

                    Toast.makeText(requireContext(), getString(R.string.profile_updated), Toast.LENGTH_SHORT).show()

                    UserAttributes().update()

                    // Any language label other than the English string switches to Burmese.
                    when (viewModel.language.value!!) {
                        getString(R.string.english) -> languageManager.switchToEnglish(requireActivity())
                        else -> languageManager.switchToBurmese(requireActivity())
                    }

                    // A non-empty email that is still unverified after saving opens the
                    // verify-email warning.
                    if (!viewModel.email.value.isNullOrEmpty() && viewModel.emailVerified.value == false)
                        showVerifyEmailWarning()

                }
                101 -> {
                    viewModel.isLoading.postValue(false)

                    viewModel.updateResult.postValue(DataResult())

                    // Errors are checked in order: httpStatus 4000 shows the no-network text, then
                    // a server message if there is one, then a generic unknown-error text. The
                    // verification observer uses the same order.
                    if(profileResource.httpStatus == 4000) showError(R.string.no_network_error_message)
                    else if (!profileResource.errorMessage?.message.isNullOrEmpty()) showErrorMessage(profileResource.errorMessage?.message!!)
                    else showError(R.string.unknown_api_error_message)
                }
                102 -> {
                    viewModel.isLoading.postValue(true)
                }
            }
        }

        viewModel.profileResult.observe(viewLifecycleOwner) { profileResource ->
            when (profileResource?.status) {
                100 -> {
                    viewModel.isLoading.postValue(false)

                    // The refreshed profile is saved to SessionManager, which onCreateView reads
                    // through setProfile, and the listener is told the profile changed.
                    SessionManager.saveUserProfile(profileResource.data)

                    viewModel.updateResult.postValue(DataResult())

                    getProfileListener()?.onProfileUpdated()
                }
                101 -> viewModel.isLoading.postValue(false)
                102 -> viewModel.isLoading.postValue(true)
            }
        }

        viewModel.verificationResult.observe(viewLifecycleOwner) { profileResource ->
            when (profileResource?.status) {
                100 -> {
                    viewModel.isLoading.postValue(false)
                    // The result is cleared to null before the OTP dialog opens, so the same value
                    // does not open it again; the status check on a null result matches no branch.
                    viewModel.verificationResult.postValue(null)
                    showOtpDialog()
                }
                101 -> {
                    viewModel.isLoading.postValue(false)

                    if(profileResource.httpStatus == 4000) showError(R.string.no_network_error_message)
                    else if (!profileResource.errorMessage?.message.isNullOrEmpty()) showErrorMessage(profileResource.errorMessage?.message!!)
                    else showError(R.string.unknown_api_error_message)

                    // The error branch also clears the result after showing the message.
                    viewModel.verificationResult.postValue(null)
                }
                102 -> viewModel.isLoading.postValue(true)
            }
        }

    }

    private fun handleMenuCode(menuItemCode: Int?) {
        // Codes 100 to 102 set contactOption to 0 to 2, and 103 and 104 set userOption to 0 and 1.
        // Code 15 closes the keyboard and opens the date picker. Unmatched codes and null do
        // nothing.
        when (menuItemCode) {
            15 -> {
                hideKeyboard()

                showDatePicker()
            }

            20 -> {
                Toast.makeText(context, R.string.select_who_will, Toast.LENGTH_SHORT).show()
            }

            200 -> {
                hideKeyboard()
            }

            100 -> viewModel.contactOption.value = 0

            101 -> viewModel.contactOption.value = 1

            102 -> viewModel.contactOption.value = 2

            103 -> viewModel.userOption.value = 0

            104 -> viewModel.userOption.value = 1
        }
    }

    private fun observeCountries() {
        viewModel.countriesResult.observe(viewLifecycleOwner) {
            // On status 100 the list goes to both setCountryList and countries, SMS restrictions
            // are applied again now that countries is non-null, and the result is reset to an
            // empty DataResult.
            if (it.status == 100) {
                viewModel.setCountryList(it.data)

                viewModel.countries.value = it.data

                applySmsRestrictions()

                viewModel.countriesResult.postValue(DataResult())


            }
        }
    }

    private fun onLanguageMenuItem(item: MenuItem): Boolean {
        // The locale cache is cleared before switching. The label is then taken from
        // languageManager.selectedLanguage rather than the tapped item, so it matches whichever
        // language the manager ends on.
        LocaleCache.clear()
        if (item.itemId == R.id.english) {
            languageManager.switchToEnglish(requireActivity())
        } else if (item.itemId == R.id.burmese) {
            languageManager.switchToBurmese(requireActivity())
        }
        if (languageManager.selectedLanguage.code == Language.BURMESE.code) {
            viewModel.language.postValue(getString(R.string.burmese))
        } else {
            viewModel.language.postValue(getString(R.string.english))
        }
        // LanguageWorker is enqueued after every selection; returning true marks the click as
        // handled.
        LanguageWorker.enqueue()
        return true
    }

    private fun showLanguageMenu() {
        viewModel.onLanguageMenuShown()
        // The popup is anchored to the language field and inflated again from lang_menu each time
        // it opens.
        val popup = PopupMenu(requireContext(), binding.editTextLanguage)
        popup.menuInflater.inflate(R.menu.lang_menu, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            onLanguageMenuItem(item)
        }
        popup.show()
    }

    private fun prepopulateData() {
        viewModel.appVersion.postValue("${getString(R.string.version_wc)}1.1.140")
        try {

            // The stored date of birth is parsed as yyyy-MM-dd. A null value becomes an empty
            // string, which parse rejects with an exception; the catch then logs it, the calendar
            // stays at today and dobText is not set.
            val result = apiDateFormat.parse(SessionManager.dateOfBirth ?: "")
            calendar.time = if (result == null) Date() else result

            // The picker's starting fields follow the parsed date, so the dialog opens on it.
            selectedYear = calendar.get(Calendar.YEAR)
            selectedMonth = calendar.get(Calendar.MONTH)
            selectedDay = calendar.get(Calendar.DAY_OF_MONTH)

            viewModel.dobText.value = displayDateFormat.format(calendar.time)
        } catch (e: Exception) {
            logError("prepopulateData", throwable = e)
        }
    }

    private fun showDatePicker() {
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.DialogTheme,
            { picker, year, month, dayOfMonth -> onDateSet(picker, year, month, dayOfMonth) },
            selectedYear,
            selectedMonth,
            selectedDay
        )
        // The picker allows dates from 150 years before today up to the present moment.
        datePickerDialog.datePicker.maxDate = Date().time
        // Set minimum date to 150 years back from today
        val minDateCalendar = Calendar.getInstance()
        minDateCalendar.set(Calendar.YEAR, minDateCalendar.get(Calendar.YEAR) - 150)
        datePickerDialog.datePicker.minDate = minDateCalendar.time.time
        // The negative button gets no text or listener. The positive button uses the dialog itself
        // as its listener, so OK delivers the date to onDateSet.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, null as CharSequence?, null as DialogInterface.OnClickListener?)
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), datePickerDialog)

        datePickerDialog.show()
        // The button colour is set after show because the dialog's buttons exist only once it has
        // been shown.
        if (context != null) {
            datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
            }
        }
    }

    private fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Stores the pick in the shared calendar and the selected fields, so the next picker opens
        // on it. It then updates the display text, the API date and the age from calculateAge,
        // leaves mobile edit mode and clears the date error.
        calendar.set(year, month, dayOfMonth)
        selectedYear = year
        selectedMonth = month
        selectedDay = dayOfMonth
        viewModel.dobText.postValue(displayDateFormat.format(calendar.time))
        viewModel.mobileEditMode.postValue(false)
        viewModel.dobError.postValue(false)
        viewModel.updateDob(apiDateFormat.format(calendar.time))
        viewModel.age.value = viewModel.calculateAge(calendar).toString()
    }

    private fun showVerifyEmailWarning() {
        logInfo("verifyEmailWarning")
        // The code and tag are passed through to AlertDialogFragment unchanged; the Verify button
        // runs validateAndVerify.
        AlertDialogFragment.show(
            childFragmentManager,
            108,
            0,
            null,
            "warning.email.verify.dialog",
            getString(R.string.email_verify_profile_dialog_description),
            getString(R.string.verify),
            getString(R.string.skip),
            object : AlertDialogFragment.Callback {
                override fun onPositive(parentCode: Int, parentData: Any?, actionCode: Int?) {
                    validateAndVerify()
                }

                override fun onNegative(parentCode: Int, parentData: Any?, actionCode: Int?) {
                    findNavController().c0()
                }

            }
        )
    }

    private fun validateAndVerify() {
        // The error is cleared first, so a valid retry removes the earlier message.
        viewModel.emailError.postValue("")

        // A non-empty email that fails isValidEmail after trimming sets the invalid-email key and
        // sends nothing; an empty email skips the check and goes straight to
        // sendEmailVerification.
        when {
            (viewModel.email.value ?: "").isNotEmpty() && !isValidEmail(viewModel.email.value.toString().trim()) -> viewModel.emailError.postValue("user.invalid.email")

            else -> {
                viewModel.sendEmailVerification()
            }
        }
    }

    /**
     * Shows a tooltip popup anchored to the given info icon
     */
    private fun showTooltip(view: View?, text: String) {
        // A null anchor shows nothing. The popup is as wide as the root view plus 50 pixels, the
        // icon switches to its selected image while open, and dismissing it restores the icon
        // through resetInfoIcon.
        if (view != null) {

            //inflate the layout of the popup window
            val popup = PopupWindow(view)
            val inflater = LayoutInflater.from(view.context)
            val binding = DataBindingUtil.inflate<PopupContentBinding>(inflater, R.layout.popup_content, null, false)

            binding.ivClose.setOnClickListener { dismissPopup(popup, it) }

            popup.contentView = binding.root
            binding.showMessage = text

            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.width = (this@ProfileFragment.binding.root.width + 50)
            popup.isOutsideTouchable = true;
            popup.isFocusable = true

            val imgView = view as ImageView
            imgView.setImageResource(R.drawable.ic_info_selected)
            // window dismiss listener when clicked anywhere
            popup.setOnDismissListener {
                resetInfoIcon(view)
            }

            // get the position of the selected image view
            val location = IntArray(2) // 0: x, 1: y
            imgView.getLocationInWindow(location)
            val yPosition = location[1] // Y-axis of the image view
            if (isKeyboardVisible()) hideKeyboard()

            // Icons within 550 pixels of the root's bottom open the popup above them. For example,
            // with a root height of 2000 and an icon at y 1600, 1600 is over 1450, so the offset
            // is (-60, -460); an icon at y 400 gets (-160, 30) below it.
            if (yPosition > this@ProfileFragment.binding.root.height - 550) {
                popup.showAsDropDown(view, -60, -460)
            } else {
                // Show the popup window below the clicked image
                popup.showAsDropDown(view, -160, 30)
            }
        }
    }

    private fun dismissPopup(popup: PopupWindow, view: View?) {
        // Only dismisses the popup; the dismiss listener set in showTooltip then resets the icon.
        popup.dismiss()
    }

    private fun resetInfoIcon(view: View?) {
        // Casting to a nullable ImageView lets a null view pass through with no change.
        val imgView = view as ImageView?
        imgView?.setImageResource(R.drawable.ic_info)
    }
}
