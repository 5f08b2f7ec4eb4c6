/*
 * Holds the editable health profile for one screen: values start from the profile in
 * AccountSession, change through the update and toggle methods, and go back through
 * AccountRepository.updateProfile. Numeric input passes through two layers. The StateFlows keep
 * the digits as typed for the input fields. The Double LiveData fields keep the value that is
 * submitted, with imperial weight, waist and hip converted by the imported helpers. Multi-select
 * lists live in the ListItem StateFlows, toggled with special handling of an NA key.
 * populateFromProfile runs from init, and onProfileUpdated reads the lateinit userProfile that
 * only submitProfile assigns.
 */
package com.soldara.patient.healthprofile

import android.util.Log
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldara.patient.R
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.model.ListItem
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.image.feetInchesToCentimeters
import com.solreren.base.tools.image.heightToFeetInchesDigits
import com.solreren.base.tools.image.heightToFeetInchesText
import com.solreren.base.tools.image.inchesToCentimeters
import com.solreren.base.tools.image.kilogramsToPounds
import com.solreren.base.tools.image.poundsToKilograms
import com.solreren.base.util.centimetersToInches
import com.solreren.base.util.logMessage
import com.solreren.healthvault.uicompose.vitals.summary.getStringOrNull
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.ProfileRepository
import com.solreren.repository.patient.model.OnboardingData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * LiveData written with value = below must be touched on the main thread; those written with
 * postValue may be written from any thread and reach observers later.
 */
class HealthProfileViewModel : ViewModel() {
    private val profileRepository = ProfileRepository()

    /**
     * Posted true when submitProfile starts.
     */
    val loading = MutableLiveData<Boolean>()


    /**
     * An empty string counts as unset when submitting: bloodGroupIfSet turns it into null, so the
     * field is not sent and the session keeps its old value. The other string fields follow the
     * same rule.
     */
    val bloodGroup = MutableLiveData<String?>()


    val diabeticStatus = MutableLiveData<String?>()

    /**
     * The list fields are filled from the session profile; an empty list is sent as null by
     * submitProfile.
     */
    val healthConditions = MutableLiveData<ArrayList<String>?>()


    val allergies = MutableLiveData<ArrayList<String>?>()

    /**
     * Height, weight, waist and hip hold the values that are submitted. updateHeight stores its
     * digits unconverted, while the feet and inch path stores the result of
     * feetInchesToCentimeters.
     */
    val height = MutableLiveData<Double?>()


    /**
     * Display strings are written only by populateFromProfile, to one decimal in the English
     * locale, so the separator is always a dot.
     */
    val heightDisplay = MutableLiveData<String>()

    private val heightText = ObservableField<String>()

    val weight = MutableLiveData<Double?>()


    val weightDisplay = MutableLiveData<String>()

    private val weightText = ObservableField<String>()

    val waist = MutableLiveData<Double?>()


    val waistDisplay = MutableLiveData<String>()

    private val waistText = ObservableField<String>()

    val hip = MutableLiveData<Double?>()

    val hipDisplay = MutableLiveData<String>()

    val activeProfile = MutableLiveData<String?>()

    val hobbies = MutableLiveData<ArrayList<String>?>()
   


    /**
     * After populateFromProfile, smokeHabit and alcoholHabit hold the raw key from the profile;
     * see the note there.
     */
    val smokeHabit = MutableLiveData<String?>()


    val alcoholHabit = MutableLiveData<String?>()


    /**
     * Option lists stay without a value until the matching load or populate method runs.
     */
    private val bloodGroupOptions = MutableLiveData<ArrayList<ListItem>>()
    val hobbiesOptions = MutableLiveData<ArrayList<ListItem>>()
    val healthConditionOptions = MutableLiveData<ArrayList<ListItem>>()
    val allergyOptions = MutableLiveData<ArrayList<ListItem>>()
    val activityLevelOptions = MutableLiveData<ArrayList<ListItem>>()
    val habitOptions = MutableLiveData<ArrayList<ListItem>>()
    val yesNoOptions = MutableLiveData<ArrayList<ListItem>>()



    /**
     * Both are SharedFlows with no replay, so an emit reaches only collectors active at that
     * moment.
     */
    private val navigationEvents = MutableSharedFlow<DataResult<*>>()
    private val messageEvents = MutableSharedFlow<DataResult<*>>()


    /**
     * Receives every DataResult from updateProfile, success or not, through onProfileUpdated.
     */
    val updateProfileResult = CustomLiveData<DataResult<*>>()



    val userDetailsResult = CustomLiveData<DataResult<*>>()


    /**
     * Assigned only in submitProfile. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userProfile: UserProfile

    /**
     * Unit system code loaded from the session profile and compared against UnitSystem codes
     * throughout.
     */
    val unitSystem = MutableLiveData<String?>()

    val ProfileUnitSystem: MutableLiveData<String?> get() = unitSystem

    /**
     * When non-null, it overrides unitSystem in submitProfile.
     */
    val unitSystemSelection = MutableLiveData<String?>()



    /**
     * Each helper uses its argument only as a test and returns the matching field's current value.
     * submitProfile passes that same field, so in effect empty strings and lists become null and
     * non-empty ones pass through.
     */
    private fun bloodGroupIfSet(it: String?): String? = if (it.isNullOrEmpty()) null else bloodGroup.value
    private fun diabeticStatusIfSet(it: String?): String? = if (it.isNullOrEmpty()) null else diabeticStatus.value
    private fun healthConditionsIfSet(it: ArrayList<String>?): ArrayList<String>? = if (it.isNullOrEmpty()) null else healthConditions.value
    /**
     * The height and weight helpers treat null as 0.0, so null, zero or negative values yield
     * null. The waist and hip helpers test only for null, and submitProfile filters out
     * non-positive values before calling them.
     */
    private fun heightIfSet(value: Double?): Double? = if ((value ?: 0.0) > 0.0) height.value else null
    private fun weightIfPositive(value: Double?): Double? = if ((value ?: 0.0) > 0.0) weight.value else null
    private fun waistIfSet(value: Double?): Double? = if (value != null) waist.value else null
    private fun hipIfSet(value: Double?): Double? = if (value != null) hip.value else null
    private fun smokeHabitIfSet(it: String?): String? = if (it.isNullOrEmpty()) null else smokeHabit.value
    private fun alcoholHabitIfSet(it: String?): String? = if (it.isNullOrEmpty()) null else alcoholHabit.value
    private fun allergiesIfSet(it: ArrayList<String>?): ArrayList<String>? = if (it.isNullOrEmpty()) null else allergies.value
    private fun hobbiesIfSet(it: ArrayList<String>?): ArrayList<String>? = if (it.isNullOrEmpty()) null else hobbies.value
    private fun activeProfileIfSet(it: String?): String? = if (it.isNullOrEmpty()) null else activeProfile.value
    
    /**
     * These start as empty lists and fill only when populateFromProfile finds the matching list in
     * the session profile.
     */
    val healthConditionsFlow = MutableStateFlow<ArrayList<ListItem>>(ArrayList())
    val allergiesFlow = MutableStateFlow<ArrayList<ListItem>>(ArrayList())
    val hobbiesFlow = MutableStateFlow<ArrayList<ListItem>>(ArrayList())
    /**
     * Set by updateSaveEnabled and cleared by resetSaveState.
     */
    val saveEnabled = MutableStateFlow(false)
    /**
     * The text flows hold the digits shown in the inputs. Submission reads the Double LiveData
     * fields, never these strings.
     */
    val feetFlow = MutableStateFlow("")
    val inchFlow = MutableStateFlow("")
    val heightFlow = MutableStateFlow("")
    private val weightFlow = MutableStateFlow("")
    private val waistFlow = MutableStateFlow("")
    private val hipFlow = MutableStateFlow("")
    
    // Public accessors for flows


    val BloodGroupOptions: MutableLiveData<ArrayList<ListItem>>
        get() = bloodGroupOptions






    /**
     * Loaded from the session profile (false when null) and copied onto the sent profile after a
     * successful update.
     */
    private val emailVerified = MutableLiveData<Boolean?>()

    private val accountRepository = AccountRepository()
    /**
     * Keys and labels are identical. The list is posted, so this may be called from any thread.
     */
    fun loadBloodGroupOptions() {
        val options = arrayListOf(
            ListItem("A+", "A+"),
            ListItem("A-", "A-"),
            ListItem("B+", "B+"),
            ListItem("B-", "B-"),
            ListItem("O+", "O+"),
            ListItem("O-", "O-"),
            ListItem("AB+", "AB+"),
            ListItem("AB-", "AB-")
        )
        bloodGroupOptions.postValue(options)
    }

    /**
     * Labels are resolved through getStringOrNull, while keys are fixed lowercase strings that do
     * not depend on language.
     */
    fun loadActivityLevelOptions() {
        val options = arrayListOf(
            ListItem(getStringOrNull(R.string.active), "active"),
            ListItem(getStringOrNull(R.string.bedridden), "bedridden"),
            ListItem(getStringOrNull(R.string.moderate), "moderate")
        )
        activityLevelOptions.postValue(options)
    }

    /**
     * The keys yes and no match what populateFromProfile compares smokeHabit and alcoholHabit
     * against.
     */
    fun loadHabitOptions() {
        val options = arrayListOf(
            ListItem(getStringOrNull(R.string.yes), "yes"),
            ListItem(getStringOrNull(R.string.no), "no")
        )
        habitOptions.postValue(options)
    }

    /**
     * Same keys as loadHabitOptions, posted to yesNoOptions.
     */
    fun loadYesNoOptions() {
        val options = arrayListOf(
            ListItem(getStringOrNull(2132019192), "yes"),
            ListItem(getStringOrNull(2132018510), "no")
        )
        yesNoOptions.postValue(options)
    }

    // Toggles an item; selecting "NA" clears every other item, selecting any other item clears "NA"
    fun updateHealthConditionSelection(selectedItem: ListItem) {
        val currentList = healthConditionsFlow.value
        val updatedList = currentList.map { item ->
            when {
                // This branch fires only when the passed NA item already has isSelected true; then
                // each item becomes selected exactly when its key is NA. A passed NA item with
                // isSelected false falls to the next branch and is toggled alone, leaving the
                // other items as they are.
                selectedItem.key == "NA" && selectedItem.isSelected == true -> {
                    item.copy(isSelected = item.key == "NA")
                }
                item.key == selectedItem.key -> {
                    // The !! throws NullPointerException if the matching item's isSelected is
                    // null. Example: with [NA selected, FOOD unselected], passing FOOD selects
                    // FOOD, and the next branch clears NA.
                    item.copy(isSelected = !item.isSelected!!)
                }
                item.key == "NA" -> {
                    item.copy(isSelected = false)
                }
                else -> item
            }
        }
        // The new list is computed from the value read above. StateFlow skips the emit when the
        // new list equals the current one.
        viewModelScope.launch {
            healthConditionsFlow.emit(ArrayList(updatedList))
        }
    }

    /**
     * Same toggle rules as updateHealthConditionSelection, applied to allergiesFlow.
     */
    fun updateAllergySelection(selectedItem: ListItem) {
        val currentList = allergiesFlow.value
        val updatedList = currentList.map { item ->
            when {
                selectedItem.key == "NA" && selectedItem.isSelected == true -> {
                    item.copy(isSelected = item.key == "NA")
                }
                item.key == selectedItem.key -> {
                    item.copy(isSelected = !item.isSelected!!)
                }
                item.key == "NA" -> {
                    item.copy(isSelected = false)
                }
                else -> item
            }
        }
        viewModelScope.launch {
            allergiesFlow.emit(ArrayList(updatedList))
        }
    }

    /**
     * Same toggle rules as updateHealthConditionSelection, applied to hobbiesFlow.
     */
    fun updateHobbySelection(selectedItem: ListItem) {
        val currentList = hobbiesFlow.value
        val updatedList = currentList.map { item ->
            when {
                selectedItem.key == "NA" && selectedItem.isSelected == true -> {
                    item.copy(isSelected = item.key == "NA")
                }
                item.key == selectedItem.key -> {
                    item.copy(isSelected = !item.isSelected!!)
                }
                item.key == "NA" -> {
                    item.copy(isSelected = false)
                }
                else -> item
            }
        }
        viewModelScope.launch {
            hobbiesFlow.emit(ArrayList(updatedList))
        }
    }

    /**
     * Keeps at most one digit: "5" passes, while "12" is ignored entirely, so neither feetValue
     * nor the flow changes. feetValue stores the raw input plus a trailing apostrophe, while
     * feetFlow gets only the digits.
     */
    fun updateFeet(it: String) {
        val newVal = it.replace("""[^0-9]""".toRegex(), "")
        if(newVal.length < 2) {
            feetValue = "${it}'"
            // The text is joined with the current inches part; for example, feet "5" and inches
            // "7" give 5' 7" for feetInchesToCentimeters.
            updateFeetInternal("$feetValue $inchesValue")
            viewModelScope.launch {
                feetFlow.emit(newVal)
            }
        }
    }


    /**
     * Text pieces of the feet and inches height. populateFromProfile and populateHealthData seed
     * them, so editing one part rebuilds the height with the other part already present.
     */
    private var feetValue: String = ""
    private var inchesValue: String = ""
    /**
     * Allows up to two digits, so "11" passes and "123" is ignored.
     */
    fun updateInch(it: String) {
        val newVal = it.replace("""[^0-9]""".toRegex(), "")
        if(newVal.length < 3) {
            inchesValue = "${it}\""
            updateFeetInternal("$feetValue $inchesValue")
            viewModelScope.launch {
                inchFlow.emit(newVal)
            }
        }
    }

    /**
     * Example: "170" sets height to 170.0 and emits "170". An empty input emits "" but leaves
     * height at its previous value. No unit conversion happens here.
     */
    fun updateHeight(it: String) {
        // Keep digits only; input with a decimal point or more than 5 characters is ignored
        val onlyAllowed = it.replace("""[^0-9.]""".toRegex(), "")
        if(!it.contains(".") && onlyAllowed.length < 6) {
            if (onlyAllowed.isNotEmpty()) {
                height.value = onlyAllowed.toDouble()
            }
            viewModelScope.launch { heightFlow.emit(onlyAllowed) }
        }
    }
    
    /**
     * The unit system comes from the caller rather than from the unitSystem field, so the caller
     * decides which branch postWeight takes.
     */
    fun updateWeight(it: String, unitSystem: String?) {
        // Keep digits only; input with a decimal point or more than 5 characters is ignored
        val onlyAllowed = it.replace("""[^0-9.]""".toRegex(), "")
        if(!it.contains(".") && onlyAllowed.length < 6) {
            if (onlyAllowed.isNotEmpty()) {
                postWeight(onlyAllowed, unitSystem)
            }
            viewModelScope.launch { weightFlow.emit(onlyAllowed) }
        }
    }
    
    /**
     * Writes waist through updateWaistUnit, which converts only for the imperial code.
     */
    fun updateWaist(it: String, unitSystem: String?) {
        // Keep digits only; input with a decimal point or more than 5 characters is ignored
        val onlyAllowed = it.replace("""[^0-9.]""".toRegex(), "")
        if(!it.contains(".") && onlyAllowed.length < 6) {
            if (onlyAllowed.isNotEmpty()) {
                updateWaistUnit(onlyAllowed, unitSystem)
            }
            viewModelScope.launch { waistFlow.emit(onlyAllowed) }
        }
    }
    /**
     * Same rules as updateWaist, writing hip through updateHipUnit.
     */
    fun postHip(it: String, unitSystem: String?) {
        // Keep digits only; input with a decimal point or more than 5 characters is ignored
        val onlyAllowed = it.replace("""[^0-9.]""".toRegex(), "")
        if(!it.contains(".") && onlyAllowed.length < 6) {
            if (onlyAllowed.isNotEmpty()) {
                updateHipUnit(onlyAllowed, unitSystem)
            }
            viewModelScope.launch { hipFlow.emit(onlyAllowed) }
        }
    }

    /**
     * Imperial input is posted, so weight.value changes only after the main thread runs the posted
     * task. Any other code, including null, is stored as typed with value =, which needs the main
     * thread.
     */
    private fun postWeight(onlyAllowed: String, unitSystem: String?) {
        if(unitSystem == UnitSystem.IMPERIAL.code) {
            val weightInKg = poundsToKilograms(onlyAllowed) // Convert pounds to kg
            weight.postValue(weightInKg)
        }else{
            weight.value = onlyAllowed.toDouble()
        }
    }

    /**
     * Same split as postWeight: imperial input is posted after inchesToCentimeters, and anything
     * else is set directly.
     */
    private fun updateHipUnit(onlyAllowed: String, unitSystem: String?) {
        if(unitSystem == UnitSystem.IMPERIAL.code) {
            val hipInCentimeters = inchesToCentimeters(onlyAllowed) // Convert inches to centimeters
            hip.postValue(hipInCentimeters)
        }else{
            hip.value = onlyAllowed.toDouble()
        }
    }

    /**
     * Same split as updateHipUnit, applied to waist.
     */
    private fun updateWaistUnit(onlyAllowed: String, unitSystem: String?) {
        if(unitSystem == UnitSystem.IMPERIAL.code) {
            val waistInCentimeters = inchesToCentimeters(onlyAllowed) // Convert inches to centimeters
            waist.postValue(waistInCentimeters)
        }else{
            waist.value = onlyAllowed.toDouble()
        }
    }

    /**
     * When feetInchesToCentimeters returns null, height keeps its last value.
     */
    private fun updateFeetInternal(it: String) {
        val heightInCentimeters = feetInchesToCentimeters(it) // Convert feet and inches to centimeters
        if (heightInCentimeters != null) {
            height.postValue(heightInCentimeters)
        }
    }



    /**
     * Each call registers the repository's LiveData with addSource. Every result is posted to
     * userDetailsResult and also emitted on messageEvents.
     */
    fun fetchUserDetails() {
        val data = accountRepository.fetchUserDetails()
        userDetailsResult.addSource(data) { onUserDetailsFetched(it) }
    }


    private fun onUserDetailsFetched(it: DataResult<*>) {
        userDetailsResult.postValue(it)
        viewModelScope.launch {
            messageEvents.emit(it)
        }
    }


    /**
     * Receives the results of saveOnboardingData.
     */
    val saveResult = CustomLiveData<DataResult<*>>()


    fun resetSaveState() { 
        viewModelScope.launch {
            saveEnabled.emit(false)
        }
    }

    /**
     * Sends only diabeticStatus inside OnboardingData; no other field of this ViewModel goes into
     * this request.
     */
    fun saveOnboardingData() {
        val data = profileRepository.addOnBoardingData(
            OnboardingData(
                diabeticStatus = diabeticStatus.value
            )
        )
        saveResult.addSource(data) { it ->
            saveResult.postValue(it)
        }
    }
    
    /**
     * The three list steps always enable saving, even with nothing selected. HEIGHT_TYPE checks
     * height.value, which updateHeight sets at once but the feet and inch path reaches only after
     * its postValue runs. Weight, waist and hip check their typed text, so an empty input disables
     * saving.
     */
    fun updateSaveEnabled(currentStep: String?) {
        when(currentStep) {
            "HEALTH_CONDITIONS_TYPE" -> viewModelScope.launch { saveEnabled.emit(true) }
            "ALLERGIES_TYPE" -> viewModelScope.launch { saveEnabled.emit(true) }
            "HOBBIES_TYPE" -> viewModelScope.launch { saveEnabled.emit(true) }
            "HEIGHT_TYPE" -> viewModelScope.launch { saveEnabled.emit(height.value != null) }
            "WEIGHT_TYPE" -> viewModelScope.launch { saveEnabled.emit(weightFlow.value.isNotEmpty()) }
            "WAIST_TYPE" -> viewModelScope.launch { saveEnabled.emit(waistFlow.value.isNotEmpty()) }
            "HIP_TYPE" -> viewModelScope.launch { saveEnabled.emit(hipFlow.value.isNotEmpty()) }
            else -> viewModelScope.launch { saveEnabled.emit(false) } // Default to disabled
        }
    }
    
    /**
     * Called from populateFromProfile when the profile has a height. It repeats the weight, waist
     * and hip emissions with the same conversions, and it is the only place that fills heightFlow.
     */
    private fun populateHealthData(userProfile: UserProfile?) {
            val height = userProfile?.height ?: 0.0
            val weight = userProfile?.weight ?: 0.0
            val waist = userProfile?.waist ?: 0.0
            val hip = userProfile?.hip ?: 0.0

            // Any unit system other than the METRIC code, including null, takes the imperial
            // branch. Metric text is Double.toString, so 70.0 gives "70.0"; height uses "%.0f", so
            // 172.6 gives "173".
            if(userProfile?.unitSystem == UnitSystem.METRIC.code){
                if(weight > 0.0)
                    viewModelScope.launch { weightFlow.emit(weight.toString()) }
                if(waist > 0.0)
                    viewModelScope.launch { waistFlow.emit(waist.toString()) }
                if(hip > 0.0)
                    viewModelScope.launch { hipFlow.emit(hip.toString()) }
                // A height below 1 stops here, after weight, waist and hip were already emitted.
                if(height<1) return
                viewModelScope.launch { heightFlow.emit(String.format(Locale.ENGLISH, "%.0f", height)) }

            }else{
                // In the imperial branch this check comes first, so a height below 1 also skips
                // weight, waist and hip.
                if(height < 1) return
                if(weight > 0.0)
                    viewModelScope.launch { weightFlow.emit(kilogramsToPounds(weight.toString()).toString()) }
                if(waist > 0.0)
                    viewModelScope.launch { waistFlow.emit(centimetersToInches(waist.toString())) }
                if(hip > 0.0)
                    viewModelScope.launch { hipFlow.emit(centimetersToInches(hip.toString())) }
                if(height>0){
                    // The text form is split on a space into feetValue and inchesValue, and the
                    // digit form into feetFlow and inchFlow.
                    val convertedHeight = heightToFeetInchesText(height)
                    viewModelScope.launch { heightFlow.emit(heightToFeetInchesDigits(height)) }
                    if(convertedHeight.contains(" ")){
                        feetValue = convertedHeight.split(" ")[0]
                        inchesValue = convertedHeight.split(" ")[1]
                        viewModelScope.launch { feetFlow.emit(heightToFeetInchesDigits(height).split(" ")[0]) }
                        viewModelScope.launch { inchFlow.emit(heightToFeetInchesDigits(height).split(" ")[1]) }
                    }
                }

            }
        
    }

    /**
     * Public entry point; all the work happens in submitProfile.
     */
    fun submitHealthProfile() {
        submitProfile()
    }

    private fun submitProfile() {
        loading.postValue(true)
        // unitSystemSelection wins when non-null; otherwise the loaded unitSystem is sent, which
        // may itself be null.
        val unitSystem = (if (unitSystemSelection.value != null) unitSystemSelection else this.unitSystem).value
        val bloodGroup = bloodGroupIfSet(this.bloodGroup.value)
        val diabeticStatus = diabeticStatusIfSet(this.diabeticStatus.value)
        val healthConditions = healthConditionsIfSet(this.healthConditions.value)
        val allergies = allergiesIfSet(this.allergies.value)
        // Non-positive measurements become null here, so weight 0.0 is not sent. On success,
        // onProfileUpdated keeps the session's previous value for every null field.
        val height = heightIfSet(this.height.value?.takeIf { it > 0.0 })
        val weight = weightIfPositive(this.weight.value?.takeIf { it > 0.0 })
        val waist = waistIfSet(this.waist.value?.takeIf { it > 0.0 })
        val hip = hipIfSet(this.hip.value?.takeIf { it > 0.0 })
        val activeProfile = activeProfileIfSet(this.activeProfile.value)
        val hobbies = hobbiesIfSet(this.hobbies.value)
        val smokeHabit = smokeHabitIfSet(this.smokeHabit.value)
        val alcoholHabit = alcoholHabitIfSet(this.alcoholHabit.value)
        // Kept in the field so that onProfileUpdated can merge exactly what was sent.
        userProfile = UserProfile(
            height = height,
            weight = weight,
            waist = waist,
            hip = hip,
            allergies = allergies,
            hobbies = hobbies,
            healthCondition = healthConditions,
            smokeHabit = smokeHabit,
            alcoholHabit = alcoholHabit,
            bloodGroup = bloodGroup,
            diabeticStatus = diabeticStatus,
            activeProfile  = activeProfile,
            unitSystem = unitSystem
        )
        
        logMessage("updateUser $userProfile")
        Log.d("profileUpdateLiveData", "before profileUpdateLiveData")
        // The callback runs with the result of the call above, after userProfile has been
        // assigned, which onProfileUpdated needs.
        updateProfileResult.addSource(
            accountRepository.updateProfile(userProfile, null)
        ) { onProfileUpdated(it) }
    }

    private fun onProfileUpdated(it: DataResult<*>) {
        Log.d("profileUpdateLiveData", "inside profileUpdateLiveData, ${it.status}")
        updateProfileResult.postValue(it)
        // Only status 100 copies the verification flag and saves the sent fields to the session
        // profile, keeping what the update left out (null), as the server does. Every status,
        // including failures, is still posted and emitted as a navigation event.
        if (it.status == DataResult.SUCCESS) {
            // Unlike the other fields in the merge below, isEmailVerified has no fallback to the
            // saved value.
            userProfile.isEmailVerified = emailVerified.value
            Log.d("userProfile", "Success")
            val sent = userProfile
            val saved = AccountSession.userProfile
            AccountSession.saveUserProfile(saved.copy(height = sent.height ?: saved.height, weight = sent.weight ?: saved.weight,
                waist = sent.waist ?: saved.waist, hip = sent.hip ?: saved.hip, allergies = sent.allergies ?: saved.allergies,
                hobbies = sent.hobbies ?: saved.hobbies, healthCondition = sent.healthCondition ?: saved.healthCondition,
                smokeHabit = sent.smokeHabit ?: saved.smokeHabit, alcoholHabit = sent.alcoholHabit ?: saved.alcoholHabit,
                bloodGroup = sent.bloodGroup ?: saved.bloodGroup, diabeticStatus = sent.diabeticStatus ?: saved.diabeticStatus,
                activeProfile = sent.activeProfile ?: saved.activeProfile, unitSystem = sent.unitSystem ?: saved.unitSystem,
                isEmailVerified = sent.isEmailVerified))
        }
        viewModelScope.launch {
            navigationEvents.emit(it)
        }
    }

    /**
     * Reads the session profile once and fans it out to the LiveData fields, the option lists and
     * the text flows. The method is public, so calling it again reloads everything from the
     * session.
     */
    fun populateFromProfile() {
        val profile = AccountSession.getUserProfile()
        Log.d("userProfile", AccountSession.getUserProfile().toString())
        profile.allergies?.let {
            allergies.postValue(it)
            populateAllergies(it)
        }
        profile.hobbies?.let {
            hobbies.postValue(it)
            populateHobbies(it)
        }
        profile.healthCondition?.let {
            healthConditions.postValue(it)
            populateHealthConditions(it)
        }
        // The localized label posted here is followed by the raw key posted further down.
        // postValue delivers only the last value set before the main thread runs it, so when this
        // runs on the main thread, observers see the raw key.
        profile.smokeHabit?.let {
            if (it == "yes")
            smokeHabit.postValue(getStringOrNull(R.string.yes))
            else if (it == "no")
                smokeHabit.postValue(getStringOrNull(R.string.no))
        }
        profile.alcoholHabit?.let {
            if (it == "yes")
                alcoholHabit.postValue(getStringOrNull(R.string.yes))
            else if (it == "no")
                alcoholHabit.postValue(getStringOrNull(R.string.no))
        }
        this.emailVerified.postValue(profile.isEmailVerified ?: false)
        bloodGroup.postValue(profile.bloodGroup)
        diabeticStatus.postValue(profile.diabeticStatus)
        height.postValue(profile.height)
        activeProfile.postValue(profile.activeProfile)
        smokeHabit.postValue(profile.smokeHabit)
        alcoholHabit.postValue(profile.alcoholHabit)
        // Set synchronously, unlike the fields around it, so unitSystem.value can be read right
        // after this line.
        this.unitSystem.value = profile.unitSystem
        weight.postValue(profile.weight)
        // Metric shows the stored number through toString; any other code, including null, shows
        // kilogramsToPounds of it.
        profile.weight?.let {
            if(profile.unitSystem == UnitSystem.METRIC.code){
                viewModelScope.launch { weightFlow.emit(it.toString()) }
            }else{
                viewModelScope.launch { weightFlow.emit(kilogramsToPounds(it.toString()).toString()) }
            }
        }
        profile.waist?.let {
            if(profile.unitSystem == UnitSystem.METRIC.code){
                viewModelScope.launch { waistFlow.emit(it.toString()) }
            }else{
                viewModelScope.launch { waistFlow.emit(centimetersToInches(it.toString())) }
            }
        }
        profile.hip?.let {
            if(profile.unitSystem == UnitSystem.METRIC.code){
                viewModelScope.launch { hipFlow.emit(it.toString()) }
            }else{
                viewModelScope.launch { hipFlow.emit(centimetersToInches(it.toString())) }
            }
        }

        waist.postValue(profile.waist)
        hip.postValue(profile.hip)

        profile.height?.let {
            // viewModelScope dispatches on Main.immediate, so when this is called on the main
            // thread, populateHealthData runs at once, before the lines below.
            viewModelScope.launch {
                populateHealthData(profile)
            }
            val heightConverted = heightToFeetInchesText(it)
            val convertedHeightInFeetInches = heightToFeetInchesDigits(it)
            // The parts are split only when the text form contains a space: the first becomes
            // feetValue and the second inchesValue, while the digit form feeds feetFlow and
            // inchFlow.
            if(heightConverted.contains(" ")){
                feetValue = heightConverted.split(" ")[0]
                inchesValue = heightConverted.split(" ")[1]
                viewModelScope.launch { feetFlow.emit(convertedHeightInFeetInches.split(" ")[0]) }
                viewModelScope.launch { inchFlow.emit(convertedHeightInFeetInches.split(" ")[1]) }
            }
            // Only the exact IMPERIAL code sets heightDisplay here. heightText gets the stored
            // number plus " in", so 172.0 gives "172.0 in".
            if(profile.unitSystem?.compareTo(UnitSystem.IMPERIAL.code) == 0){
                heightDisplay.value = heightConverted
                var formatted = if (profile.height != null) profile.height.toString() else ""
                formatted = if (formatted.isNotEmpty()) "$formatted in" else formatted
                heightText.set(formatted)
            }
        }
        // A null unit system skips this branch, because the ?. call yields null, not 0, and goes
        // to the else branch.
        if(profile.unitSystem?.compareTo(UnitSystem.IMPERIAL.code) == 0){
            profile.weight?.let {
                // The *10 and /10 cancel, so this is weight times 2.20462 to one decimal: 70.0
                // gives 154.3234, shown as "154.3".
                weightDisplay.value =
                    String.format(Locale.ENGLISH, "%.1f", (it * 10 * 2.20462) / 10)
                val formatted = "${profile.weight}"
                weightText.set(formatted)
            }
            profile.waist?.let {
                // Same pattern with 0.3937008: waist 80.0 gives 31.496, shown as "31.5".
                waistDisplay.value = String.format(Locale.ENGLISH, "%.1f", (it * 10 * 0.3937008) / 10)
                var formatted = if (profile.waist != null) profile.waist.toString() else ""
                formatted = if (formatted.isNotEmpty()) "$formatted in" else formatted
                waistText.set(formatted)
            }
            profile.hip?.let {
                hipDisplay.value = String.format(Locale.ENGLISH, "%.1f", (it * 10 * 0.3937008) / 10)
            }
        }else{
            // Stored values are shown to one decimal, so 172.0 gives "172.0".
            profile.weight?.let { weightDisplay.value = String.format(Locale.ENGLISH, "%.1f", it) }
            profile.waist?.let { waistDisplay.value = String.format(Locale.ENGLISH, "%.1f", it) }
            profile.hip?.let { hipDisplay.value = String.format(Locale.ENGLISH, "%.1f", it) }
            profile.height?.let { heightDisplay.value = String.format(Locale.ENGLISH, "%.1f", it) }
            // Nulls count as 0.0 in these three texts, so a missing weight gives "0.0".
            val heightConverted = heightToFeetInchesText(profile.height ?: 0.0)
            heightText.set("$heightConverted cm")
            weightText.set(String.format(Locale.ENGLISH, "%.1f", ((profile.weight ?: 0.0) * 10 * 2.20462) / 10))
            waistText.set("${String.format(Locale.ENGLISH, "%.1f", ((profile.waist ?: 0.0) * 10 * 0.3937008) / 10)} cm")
        }


    }

    /**
     * Builds the fixed option list anew on each call. An item is selected when its key is in the
     * saved list, so a saved [FOOD] selects only FOOD. The same list goes to allergyOptions and
     * allergiesFlow.
     */
    private fun populateAllergies(allergies: ArrayList<String>) {
        val regular = arrayListOf(
            ListItem("NA", "NA"),
            ListItem("FOOD", "FOOD"),
            ListItem("MEDICINE", "MEDICINE"),
            ListItem("DUST", "DUST"),
            ListItem("ENVIRONMENT", "ENVIRONMENT")
        )

        regular.forEach {
            it.isSelected = allergies.isNotEmpty() && allergies.contains(it.key)
        }

        allergyOptions.postValue(regular)
        viewModelScope.launch {
            allergiesFlow.emit(regular)
        }
    }

    /**
     * Same selection rule as populateAllergies, over the hobby keys, feeding hobbiesOptions and
     * hobbiesFlow.
     */
    private fun populateHobbies(hobbies: ArrayList<String>) {
        val regular = arrayListOf(
            ListItem("NA", "NA"),
            ListItem("TRAVEL", "TRAVEL"),
            ListItem("COOKING", "COOKING"),
            ListItem("READING", "READING"),
            ListItem("SPORTS", "SPORTS"),
            ListItem("SINGING", "SINGING"),
            ListItem("ART", "ART"),
            ListItem("DANCING", "DANCING")
        )

        regular.forEach {
            it.isSelected = hobbies.isNotEmpty() && hobbies.contains(it.key)
        }

        hobbiesOptions.postValue(regular)
        viewModelScope.launch {
            hobbiesFlow.emit(regular)
        }
    }

    /**
     * Same selection rule as populateAllergies, over the health condition keys, feeding
     * healthConditionOptions and healthConditionsFlow.
     */
    private fun populateHealthConditions(healthConditions: ArrayList<String>) {
        val regular = arrayListOf(
            ListItem("NA", "NA"),
            ListItem("C_HYPERTENSION", "C_HYPERTENSION"),
            ListItem("C_ARTHRITIS", "C_ARTHRITIS"),
            ListItem("C_ASTHMA", "C_ASTHMA"),
            ListItem("C_OSTEOPOROSIS", "C_OSTEOPOROSIS"),
            ListItem("OTHER", "OTHERS")
        )

        regular.forEach {
            it.isSelected = healthConditions.isNotEmpty() && healthConditions.contains(it.key)
        }

        healthConditionOptions.postValue(regular)
        viewModelScope.launch {
            healthConditionsFlow.emit(regular)
        }
    }

    // Runs after every property above has been initialized
    init {
        populateFromProfile()
    }

}
