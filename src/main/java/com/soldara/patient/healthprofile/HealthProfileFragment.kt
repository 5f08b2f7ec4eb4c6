/*
 * Runs a health-profile editing screen: it binds a ViewModel and a click handler into the layout,
 * starts the profile, condition, measurement and preference loads, and builds the activity,
 * smoking and alcohol option lists. Clicks open dialogs that report back through the listener
 * interfaces with integer request codes, and those callbacks write selections into the ViewModel's
 * LiveData. Text watchers turn typed measurements into numeric values according to the current
 * unit system. Observers react to update and profile results, navigation results and retry
 * requests. All form state lives in the ViewModel, and the binding must exist before any watcher
 * or observer is attached.
 */
package com.soldara.patient.healthprofile

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import common.BaseFragment
import common.HeightPickerDialog
import com.soldara.patient.R
import databinding.FragmentHealthProfileBinding
import com.solreren.base.model.ListItem
import com.solreren.base.model.UserProfile
import com.solreren.base.session.SessionManager
import com.solreren.repository.core.model.DataResult
import viewmodel.HealthProfileViewModel
import viewmodel.HealthProfileViewModelFactory
import profile.HealthProfileListener
import multiselect.MultiSelectDialog
import multiselect.MultiSelectListener
import choice.ActionBottomDialog
import choice.ChoiceListener
import photopicker.PhotoPickerDialog
import singleselect.BloodGroupDialog
import singleselect.SingleSelectListener
import logging.Logger
import units.UnitSystem
import category.CategoryListener
import analytics.Analytics
import measurement.Measurements

/**
 * Implements the four dialog listener interfaces so every dialog opened here can hand its
 * selection back to this fragment, which routes it by request code.
 */
class HealthProfileFragment : BaseFragment(),MultiSelectListener,SingleSelectListener,ChoiceListener,CategoryListener {
    /**
     * Notified through onProfileUpdated only after a profile load succeeds; when it is null nobody
     * is told.
     */
    var listener: HealthProfileListener? = null
    private lateinit var binding: FragmentHealthProfileBinding
    /**
     * Fragment-scoped ViewModel created through its factory; it holds every selected value, option
     * list, text field and result shown on this screen.
     */
    private val viewModel:HealthProfileViewModel by viewModels { HealthProfileViewModelFactory() }
    /**
     * Replaced wholesale by updateUserProfile; starts as a default UserProfile.
     */
    private var userProfile: UserProfile = UserProfile()

    /**
     * Order matters here: the binding is inflated first because the retry observer, the text
     * watchers and the observers all reach into binding views or the view lifecycle.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // 1. Inflate the layout using the inflater parameter
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_health_profile, container, false)
        observeRetryStatus()
        // Without a lifecycle owner the LiveData expressions in the layout would not refresh when
        // the ViewModel posts new values.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel // Sets the ViewModel to the XML
        binding.clickHandler = HealthClickHandler() // Sets the ClickHandler to the XML
        // Called before the loads so that results posted by them are already observed.
        observeViewModel()
        // These loads run every time the view is recreated, not only on first creation.
        viewModel.loadProfile()
        viewModel.loadHealthConditions()
        viewModel.loadMeasurements()
        viewModel.loadPreferences()
        // The option lists are posted with postValue, so they arrive on the main thread after this
        // method returns; the dialogs read them later, on click.
        loadActivityOptions()
        loadSmokingOptions()
        loadAlcoholOptions()
        return binding.root
    }

    /**
     * Replaces the stored profile reference; nothing is merged.
     */
    fun updateUserProfile(userProfile: UserProfile) {
        this.userProfile = userProfile
    }

    /**
     * Attaches the four measurement watchers and the unit observer first, then the result
     * observers, then one observer per navigation-result key.
     */
    private fun observeViewModel() {

        setupHeightWatcher()
        setupWeightWatcher()
        setupWaistWatcher()
        setupHipWatcher()
        observeUnitSystem()


        // Status 100 is success, 101 failure and 102 loading; any other status, including an empty
        // DataResult, only clears the loading flag.
        viewModel.updateResult.observe(viewLifecycleOwner) {
            when (it.status) {
                // success
                100 -> {
                    viewModel.isLoading.postValue(false)
                    viewModel.resetUpdateState()
                    // Replacing the result with an empty DataResult keeps a later observer from
                    // seeing the old success again and showing the toast twice.
                    viewModel.updateResult.postValue(DataResult())
                    viewModel.updateResult.removeObservers(this)

                    Analytics().trackEvent("user_profile", hashMapOf("context" to "update"))
                    Toast.makeText(requireContext(),getString(R.string.profile_updated),Toast.LENGTH_SHORT).show()
                }


                // failure
                101 -> {
                    viewModel.isLoading.postValue(false)
                    // An httpStatus of 4000 picks the no-network message; otherwise the server
                    // message is used when it is non-empty, and the generic API error when the
                    // message is null or blank.
                    if (it.httpStatus == 4000) {
                        showError(R.string.no_network_error_message)
                    } else {
                        val message = it.errorMessage?.message ?: ""
                        if (message.isNotEmpty())
                            showError(message)
                        else
                            showError(R.string.unknown_api_error_message)
                    }

                }

                // loading
                102 -> {
                    viewModel.isLoading.postValue(true)
                }

                else -> {
                    viewModel.isLoading.postValue(false)
                }
            }
        }


        // A null result gives a null status, so no branch runs; on success the loaded profile is
        // saved in the session before the refresh and the listener call.
        viewModel.profileResult.observe(viewLifecycleOwner) {
            when(it?.status)
            {
                102 ->{
                    viewModel.isLoading.postValue(true)
                }
                100 ->{
                    viewModel.isLoading.postValue(false)
                    SessionManager.saveUserProfile(it.data)
                    viewModel.updateResult.postValue(DataResult())
                    viewModel.updateResult.removeObservers(this)
                    viewModel.refreshProfile()
                    listener?.onProfileUpdated()
                }
                101 ->{
                    viewModel.isLoading.postValue(false)
                }
            }
        }


        // Values placed in this back-stack entry's SavedStateHandle under these keys are forwarded
        // into the ViewModel; each non-null value overwrites the current field, and null values
        // are skipped.
        val navBackStackEntry = findNavController().currentBackStackEntry
        navBackStackEntry?.savedStateHandle?.getLiveData<String>("NavContracts.Profile.diabetic")
            ?.observe(viewLifecycleOwner) { result ->
                Logger.log(this@HealthProfileFragment,"handleResponse RESPONSE_DIABETIC_VALUE $result")
                result ?.let {
                    viewModel.diabeticValue.postValue(it)
                }
            }


        // The list replaces the selected health conditions as a whole; it is the same field that
        // request code 6 writes in onMultiSelected.
        navBackStackEntry?.savedStateHandle?.getLiveData<ArrayList<String>>("NavContracts.Profile.health")
            ?.observe(viewLifecycleOwner) { result ->
                Logger.log(this@HealthProfileFragment,"handleResponse RESPONSE_HEALTH_CONDITION_VALUE $result")
                result ?.let {
                    viewModel.selectedHealthConditions.postValue(it)

                }
            }



        // The height, weight, waist and hip results arrive as numbers and go straight into the
        // numeric value fields, bypassing the text watchers' unit conversion.
        navBackStackEntry?.savedStateHandle?.getLiveData<Double>("NavContracts.Profile.height")
            ?.observe(viewLifecycleOwner) { result ->
                Logger.log(this@HealthProfileFragment,"handleResponse RESPONSE_PROFILE_UPDATE_HEIGHT $result")
                result?.let {
                    viewModel.heightValue.postValue(it)
                }
            }


        navBackStackEntry?.savedStateHandle?.getLiveData<Double>("NavContracts.Profile.weight")
            ?.observe(viewLifecycleOwner) { result ->
                Logger.log(this@HealthProfileFragment,"handleResponse RESPONSE_PROFILE_UPDATE_WEIGHT $result")
                result?.let {
                    viewModel.weightValue.postValue(it)
                }
            }
        navBackStackEntry?.savedStateHandle?.getLiveData<Double>("NavContracts.Profile.waist")
            ?.observe(viewLifecycleOwner) { result ->
                Logger.log(this@HealthProfileFragment,"handleResponse RESPONSE_PROFILE_UPDATE_WAIST $result")
                result?.let {
                    viewModel.waistValue.postValue(it)
                }
            }

        navBackStackEntry?.savedStateHandle?.getLiveData<Double>("NavContracts.Profile.hip")
            ?.observe(viewLifecycleOwner) { result ->
                Logger.log(this@HealthProfileFragment,"handleResponse RESPONSE_PROFILE_UPDATE_HIP $result")
                result?.let {
                    viewModel.hipValue.postValue(it)
                }
            }


    }

    /**
     * Only a retry status of 102 triggers reloadData; other values are ignored.
     */
    private fun observeRetryStatus() {
        this.viewModel.retryStatus.observe(viewLifecycleOwner){
            when (it) {
                102 -> {
                    reloadData()
                }
            }
        }
    }


    /**
     * Bound into the layout as clickHandler; each method either opens a dialog or switches the
     * unit system.
     */
    inner class HealthClickHandler {
        fun onBloodGroupClick(){
            showBloodGroupDialog()
        }
        fun onAllergiesClick(){
            showAllergiesDialog()
        }

        fun onHealthConditionClick(){

            showHealthConditionDialog()
        }
        fun onHobbiesClick(){
            showHobbiesDialog()
        }
        fun onActivityLevelClick(){
            showActivityLevelDialog()
        }
        fun onSmokingClick(){
            showSmokingDialog()
        }

        fun onAlcoholClick(){
            showAlcoholDialog()
        }

        fun onPhotoPickerClick(){
            PhotoPickerDialog.show(childFragmentManager,this@HealthProfileFragment, true)
        }

        /**
         * Acts only when the current system is imperial. The unit is set with value rather than
         * postValue, so syncMeasurementFields and the watchers read the new system at once. The
         * height keeps only the text before the first space, so "170 cm" gives "170", and text
         * without a space gives "".
         */
        fun onSwitchToMetric(){
            if (viewModel.unitSystem.value == UnitSystem.IMPERIAL.label) {
                viewModel.unitSystem.value = UnitSystem.METRIC.label
                syncMeasurementFields()
                val heightDisplayText = binding.heightDisplayTxt.text
                val strValue = if (!heightDisplayText.isNullOrEmpty() && heightDisplayText.contains(" ")) heightDisplayText.split(" ")[0] else ""
                viewModel.heightText.value = strValue
            }
        }

        /**
         * In metric the height is typed into the edit field, so the picker opens only in imperial.
         */
        fun onHeightClick(){
            if (viewModel.unitSystem.value == UnitSystem.IMPERIAL.label)
                pickHeight()
        }

        /**
         * Acts only when the current system is metric. It keeps the whole height display text and
         * parses it into heightValue; if Measurements.parse returns null, the numeric height stays
         * unchanged.
         */
        fun onSwitchToImperial(){
            if (viewModel.unitSystem.value == UnitSystem.METRIC.label) {
                viewModel.unitSystem.value = UnitSystem.IMPERIAL.label
                syncMeasurementFields()
                val heightDisplayText = binding.heightDisplayTxt.text
                val strValue = if (!heightDisplayText.isNullOrEmpty()) binding.heightDisplayTxt.text.toString() else ""
                viewModel.heightText.value = strValue
                setHeightFromText(strValue)
            }
        }
    }

    /**
     * Codes come from the dialog that opened: 1 from showHobbiesDialog, 2 from showAllergiesDialog
     * and 6 from showHealthConditionDialog. Any other code is ignored, and a null list is posted
     * as is.
     */
    override fun onMultiSelected(
        list: ArrayList<ListItem>?,
        integer: Int?
    ) {
        when(integer){
            // Handle Hobbies
            1 -> {
                viewModel.selectedHobbies.postValue(list)
            }
            6 ->{
                viewModel.selectedHealthConditions.postValue(list)
            }
            2-> {
                viewModel.selectedAllergies.postValue(list)
            }


        }
    }

    /**
     * Only the item key is stored, and a null item clears the blood group.
     */
    override fun onItemSelected(item: ListItem?) {
        viewModel.selectedBloodGroup.postValue(item?.key)

    }

    /**
     * Writes the same field that the diabetic navigation result writes, so whichever arrives last
     * wins.
     */
    override fun onCategorySelected(selectedCategory: String) {
        viewModel.diabeticValue.postValue(selectedCategory)

    }

    /**
     * Code 4 is smoking and 5 is alcohol: exactly "HABITS_YES" becomes "yes", and any other value,
     * null included, becomes "no". Code 3 stores the activity key unchanged.
     */
    override fun onChoiceSelected(
        list: String?,
        integer: Int?
    ) {
        when(integer){
            4 -> {
                viewModel.selectedSmoking.postValue(if (list == "HABITS_YES") "yes" else "no")
            }
            5 -> {
                viewModel.selectedAlcohol.postValue(if (list == "HABITS_YES") "yes" else "no")
            }
            3 ->{
                viewModel.selectedActivity.postValue(list)
            }
        }
    }
    /**
     * Marks options on the ViewModel's own ListItem objects, so the marks persist between
     * openings. An option is marked when the stored activity contains its key, so "moderate" marks
     * only the moderate item. With no stored activity the old marks stay, and a list not yet
     * posted reaches the dialog as null.
     */
    private fun showActivityLevelDialog() {
        val options = viewModel.activityOptions.value as ArrayList<ListItem>?
        options?.forEach { option ->
            if (viewModel.selectedActivity.value != null)
                option.isSelected = viewModel.selectedActivity.value?.contains(option.key.toString())!!
        }

        val dialog = ActionBottomDialog(getString(R.string.how_physically_active_are_you),getString(R.string.done),options,this,viewModel.selectedActivity.value,3)
        requireActivity()
        dialog.show(parentFragmentManager,"ActionBottomDialog")
    }

    /**
     * Marks an option when its key contains the stored value, ignoring case: "HABITS_YES" matches
     * "yes" and "HABITS_NO" matches "no", which reverses the mapping in onChoiceSelected.
     */
    private fun showSmokingDialog() {
        val options = viewModel.smokingOptions.value as ArrayList<ListItem>?
        options?.forEach { option ->
            viewModel.selectedSmoking.value?.let { option.isSelected = option.key.toString().contains(it,true) }
        }

        val dialog = ActionBottomDialog(getString(R.string.do_you_smoke),getString(R.string.done),options,this,viewModel.selectedSmoking.value,4)
        requireActivity()

        dialog.show(parentFragmentManager,"ActionBottomDialog")
    }

    /**
     * Uses the same key-contains-value matching as smoking, with request code 5.
     */
    private fun showAlcoholDialog() {
        val options = viewModel.alcoholOptions.value as ArrayList<ListItem>?
        options?.forEach { option ->
            viewModel.selectedAlcohol.value?.let { option.isSelected = option.key.toString().contains(it,true) }

        }
        val dialog = ActionBottomDialog(getString(R.string.do_you_consume_alcohol),getString(R.string.done),options,this,viewModel.selectedAlcohol.value,5)
        requireActivity()

        dialog.show(parentFragmentManager,"ActionBottomDialog")
    }

    /**
     * An option is marked when its key appears in the stored allergy selection; with no selection
     * the earlier marks stay as they were.
     */
    private fun showAllergiesDialog() {
        val options = viewModel.allergyOptions.value as ArrayList<ListItem>?
        options?.forEach { option ->
            if(viewModel.selectedAllergies.value != null)
                option.isSelected = viewModel.selectedAllergies.value?.contains(option.key)
        }

        val dialog = MultiSelectDialog(getString(R.string.select_allergies),getString(R.string.done),options,this,2)
        requireActivity()

        dialog.show(parentFragmentManager,"ActionBottomDialog")
    }

    /**
     * These keys are the values onChoiceSelected compares against when it maps to "yes" or "no".
     */
    private fun loadAlcoholOptions(){
        val alcServies = arrayListOf<ListItem>()
        alcServies.add(
            ListItem(getString(R.string.yes_health_profile),"HABITS_YES")
        )
        alcServies.add(
            ListItem(getString(R.string.no_health_profile),"HABITS_NO")
        )
        viewModel.alcoholOptions.postValue(alcServies)
    }

    /**
     * The keys active, bedridden and moderate are stored verbatim by request code 3 and matched by
     * substring in showActivityLevelDialog.
     */
    private fun loadActivityOptions(){
        val activityServices = arrayListOf<ListItem>()
        activityServices.add(
            ListItem(getString(R.string.physically_active),"active")
        )
        activityServices.add(
            ListItem(getString(R.string.bedridden),"bedridden")
        )
        activityServices.add(
            ListItem(getString(R.string.moderately_active),"moderate")
        )
        viewModel.activityOptions.postValue(activityServices)
    }

    /**
     * Smoking uses the same two keys as alcohol, with different labels.
     */
    private fun loadSmokingOptions(){
        val smokingServies = arrayListOf<ListItem>()
        smokingServies.add(
            ListItem(getString(R.string.yes),"HABITS_YES")
        )
        smokingServies.add(
            ListItem(getString(R.string.no),"HABITS_NO")
        )
        viewModel.smokingOptions.postValue(smokingServies)
    }

    /**
     * Hobby options are marked the same way as allergies, and the dialog reports back with code 1.
     */
    private fun showHobbiesDialog() {
        val options = viewModel.hobbyOptions.value as ArrayList<ListItem>?
        options?.forEach { option ->
            if(viewModel.selectedHobbies.value != null){
                option.isSelected = viewModel.selectedHobbies.value?.contains(option.key)
            }
        }

        val dialog = MultiSelectDialog(getString(R.string.select_hobbies),getString(R.string.done),options,this,1)
        requireActivity()

        dialog.show(parentFragmentManager,"ActionBottomDialog")
    }

    /**
     * Health conditions are marked by key membership, and the dialog reports back with code 6.
     */
    private fun showHealthConditionDialog() {
        val options = viewModel.healthConditionOptions.value as ArrayList<ListItem>?
        options?.forEach { option ->
            if(viewModel.selectedHealthConditions.value != null){
                option.isSelected = viewModel.selectedHealthConditions.value?.contains(option.key)
            }
        }

        val dialog = MultiSelectDialog(getString(R.string.select_health_condition),getString(R.string.done),options,this,6)
        requireActivity()

        dialog.show(parentFragmentManager,"ActionBottomDialog")
    }

    /**
     * Blood group marking uses exact key equality. The dialog cannot be cancelled, so it closes
     * only through its own controls and reports through onItemSelected.
     */
    private fun showBloodGroupDialog() {
        val options = viewModel.bloodGroupOptions.value as ArrayList<ListItem>?
        options?.forEach { option ->
            if(viewModel.selectedBloodGroup.value != null){
                option.isSelected = viewModel.selectedBloodGroup.value == option.key
            }
        }
        val dialog = BloodGroupDialog(getString(R.string.select_blood_group),getString(R.string.done),options,this)
        dialog.isCancelable = false
        requireActivity()
        dialog.show(parentFragmentManager,"ActionBottomDialog")
    }

    /**
     * Prefers the cached feet and inches. If either is missing, it formats the numeric height and
     * splits it at the spaces into the first two tokens. When the formatted text has no space, the
     * cached values pass to the picker unchanged, possibly null or empty.
     */
    private fun pickHeight() {
        var heightFeet: String? = viewModel.heightFeet
        var heightInches: String? = viewModel.heightInches
        if (heightFeet.isNullOrEmpty() || heightInches.isNullOrEmpty()) {
            val field = Measurements.format(viewModel.heightValue.value)
            if (field.contains(" ")) {
                heightFeet = field.split(" ")[0]
                viewModel.heightFeet = heightFeet
                heightInches = field.split(" ")[1]
                viewModel.heightInches = heightInches
            }
        }

        HeightPickerDialog.show(
            childFragmentManager,
            object : HeightPickerDialog.Callback {
                // Stores the picked parts, rebuilds heightText as feet, a space and inches, and
                // parses that same text into heightValue, so both fields stay in step.
                override fun onHeightSelected(feet: String, inches: String) {
                    viewModel.heightFocused.postValue(true)
                    viewModel.heightFeet = feet
                    viewModel.heightInches = inches
                    viewModel.heightText.value = "$feet $inches"
                    setHeightFromText("$feet $inches")
                }

                override fun onHeightCleared(feet: String, inches: String) {
                }
            },
            heightFeet,
            heightInches
        )
    }

    /**
     * A null parse result leaves heightValue untouched rather than clearing it.
     */
    private fun setHeightFromText(text: String) {
        val value = Measurements.parse(text)
        if (value != null) {
            viewModel.heightValue.postValue(value)
        }
    }

    /**
     * Keeps the radio buttons in line with the unit system; a value matching neither label changes
     * neither radio.
     */
    private fun observeUnitSystem() {
        viewModel.unitSystem.observe(viewLifecycleOwner) { system ->
            if (system == UnitSystem.METRIC.label) {
                binding.metricRadio.isChecked = true
            } else if (system == UnitSystem.IMPERIAL.label) {
                binding.imperialRadio.isChecked = true
            }
        }
    }



    /**
     * Takes each display text up to its first space, so "72.5 kg" becomes "72.5". Text without a
     * space becomes "", which the watchers turn into a value of 0.0.
     */
    private fun syncMeasurementFields() {
        var strValue: String
        val weightDisplayText = binding.weightDisplayTxt.text
        strValue = if (!weightDisplayText.isNullOrEmpty() && weightDisplayText.contains(" ")) { weightDisplayText.split(" ")[0] } else { "" }
        viewModel.weightText.value = strValue
        val waistDisplayText = binding.waistDisplayTxt.text
        strValue = if (!waistDisplayText.isNullOrEmpty() && waistDisplayText.contains(" ")) { waistDisplayText.split(" ")[0] } else { "" }
        viewModel.waistText.value = strValue
        val hipDisplayText = binding.hipDisplayTxt.text
        strValue = if (!hipDisplayText.isNullOrEmpty() && hipDisplayText.contains(" ")) { hipDisplayText.split(" ")[0] } else { "" }
        viewModel.hipText.value = strValue
    }

    private fun setupHeightWatcher() {
        binding.heightEditTxt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                if(binding.heightEditTxt.isFocused)
                    viewModel.heightFocused.postValue(true)
                if (!viewModel.heightText.value.isNullOrEmpty()) {
                    if (viewModel.unitSystem.value == UnitSystem.METRIC.label) {
                            viewModel.heightValue.postValue(viewModel.heightText.value?.toDoubleOrNull())
                    }
                } else {
                    viewModel.heightValue.postValue(0.0)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Weight needs text that is non-empty and parses as a number, or else it posts 0.0. In
     * imperial the entry is divided by 2.20462 (times 10 over 22.0462), so 154 becomes about
     * 69.85. A system matching neither label posts nothing.
     */
    private fun setupWeightWatcher() {
        binding.weightEditTxt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                if(binding.weightEditTxt.isFocused)
                    viewModel.weightFocused.postValue(true)
                if (!viewModel.weightText.value.isNullOrEmpty()
                    && viewModel.weightText.value?.toDoubleOrNull() != null) {
                    if (viewModel.unitSystem.value == UnitSystem.IMPERIAL.label) {
                        val inputLbs = viewModel.weightText.value ?: "0"
                        viewModel.weightValue.postValue(inputLbs.toDouble()*10/22.0462)
                    }
                    else if (viewModel.unitSystem.value == UnitSystem.METRIC.label) {
                        viewModel.weightValue.postValue(viewModel.weightText.value?.toDouble())
                    }
                } else {
                    viewModel.weightValue.postValue(0.0)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Same rules as weight, but the imperial entry is multiplied by 2.54 (times 10 over 3.937008),
     * so 10 becomes 25.4.
     */
    private fun setupWaistWatcher() {
        binding.waistCircumferenceEditTxt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                if(binding.waistCircumferenceEditTxt.isFocused)
                    viewModel.waistFocused.postValue(true)
                if (!viewModel.waistText.value.isNullOrEmpty()
                    && viewModel.waistText.value?.toDoubleOrNull() != null) {
                    if (viewModel.unitSystem.value == UnitSystem.IMPERIAL.label) {
                        val inputLbs = viewModel.waistText.value ?: "0"
                        viewModel.waistValue.postValue(inputLbs.toDouble()*10/3.937008)
                    }
                    else if (viewModel.unitSystem.value == UnitSystem.METRIC.label) {
                        viewModel.waistValue.postValue(viewModel.waistText.value?.toDouble())
                    }
                } else {
                    viewModel.waistValue.postValue(0.0)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Uses the waist's conversion and rules for the hip field, so an imperial 40 becomes 101.6.
     */
    private fun setupHipWatcher() {
        binding.hipCircumferenceEditTxt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                if(binding.hipCircumferenceEditTxt.isFocused)
                    viewModel.hipFocused.postValue(true)
                if (!viewModel.hipText.value.isNullOrEmpty()
                    && viewModel.hipText.value?.toDoubleOrNull() != null) {
                    if (viewModel.unitSystem.value == UnitSystem.IMPERIAL.label) {
                        val inputLbs = viewModel.hipText.value ?: "0"
                        viewModel.hipValue.postValue(inputLbs.toDouble()*10/3.937008)
                    }
                    else if (viewModel.unitSystem.value == UnitSystem.METRIC.label) {
                        viewModel.hipValue.postValue(viewModel.hipText.value?.toDouble())
                    }
                } else {
                    viewModel.hipValue.postValue(0.0)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
