/*
 * Runs a vitals entry form in which a Compose screen and data-bound views share one
 * activity-scoped view model. Field changes, focus moves, unit toggles and the screen's own
 * callback all call validateVitals, which posts per-field errors and the save-enabled flag. Saving
 * goes through attemptToSave, and the observed saveResult either returns a bundle to the
 * abnormality flow or navigates to the confirm destination. Integer codes on statusEvent drive the
 * back decision, the date and time pickers and some toasts. onCreate clears the form only on a
 * fresh start, and onCreateView wires every observer and listener before returning the root view.
 */
package com.solreren.healthvault.vitals.input

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.solreren.base.model.Resources
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.AlertFragment
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.DateUtil
import com.solreren.base.util.returnResult
import com.solreren.base.util.setupNavigation
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.FragmentInputVitalsBinding
import com.solreren.healthvault.uicompose.vitals.VitalsInputScreen
import com.solreren.healthvault.vitals.util.DecimalDigitsInputFilter
import com.solreren.healthvault.vitals.util.VitalMeasurements
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme
import java.util.Calendar
import java.util.Date

/**
 * Implements AlertListener so AlertFragment dialogs report back through onConfirm and onDecline,
 * keyed by the integer type each dialog was shown with.
 */
class InputVitalsFragment : BaseFragment(), AlertFragment.AlertListener {

    companion object

    /**
     * activityViewModels ties the view model to the activity, so its form state outlives this
     * fragment's views; that is why onCreate and saveAndExit call clearFormState.
     */
    private val viewModel: InputVitalsViewModel by activityViewModels { createViewModelFactory() }
    lateinit var binding : FragmentInputVitalsBinding

    private fun createViewModelFactory() : ViewModelProvider.Factory{
        return InputVitalsViewModelFactory()
    }

    /**
     * The data-binding layout and the Compose screen both get this one instance, and both reach
     * submitVitals through onSubmit.
     */
    private val eventHandler = EventHandler()

    private fun observeVitalsSummary(){
        // Any string that another destination writes under this key in the current entry's saved
        // state handle triggers saveAndExit; the value itself is ignored.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("NavContracts.Patient.Vital.Summary")?.observe(viewLifecycleOwner) {
            saveAndExit()
        }
    }

    /**
     * Resets the form and the editing flag before leaving, so the next visit starts empty even
     * though the view model is shared with the activity.
     */
    private fun saveAndExit(){
        viewModel.clearFormState()
        viewModel.isEditing.postValue(false)
        // A positive abnormalityId marks the abnormality flow; this flow gets a bundle result
        // instead of a navigation.
        if(InputVitalsFragmentArgs.fromBundle(requireArguments()).abnormalityId>0L){
            sendAbnormalityResult(false)
        }else{
            // fromHome holds the argument posted in loadArgumentsAndObserve; the !!
            // throws if it was never set.
            if(viewModel.fromHome.value!!){
                setupNavigation()
            }else{
                findNavController().popBackStack()
            }
        }
    }

    private fun trackAddVital(){
        AnalyticUtil().trackEvent("add_vital")
    }
    /**
     * Packs the abnormality id, the status flag and the vitals names from the arguments into one
     * bundle, which is handed to returnResult under a single key.
     */
    private fun sendAbnormalityResult(status : Boolean){
        val bundle = Bundle()
        bundle.putLong("key.abnormalityID",InputVitalsFragmentArgs.fromBundle(requireArguments()).abnormalityId)
        bundle.putBoolean("key.abnormality.add.vital.status",status)
        bundle.putBoolean("key.abnormality.add.vital.status",status)
        val vitalsList = arrayListOf<String>()
        // The list stays empty when the argument is null or empty; otherwise null entries are
        // dropped, and the emptiness check above is what keeps the !! from throwing.
        if(!InputVitalsFragmentArgs.fromBundle(requireArguments()).vitals.isNullOrEmpty()){
            vitalsList.addAll(InputVitalsFragmentArgs.fromBundle(requireArguments()).vitals?.filterNotNull()!!)
        }
        bundle.putStringArrayList("key.abnormality.vitals",vitalsList)
        returnResult("key.abnormality.vital",bundle)
    }

    /**
     * Each listener records a fixed position in selectedIndex and then revalidates. The positions
     * follow this listener order, 0 through 5, not the numbers in the view names.
     */
    private fun bindFocusListeners(vitalsBinding: FragmentInputVitalsBinding) {
        vitalsBinding.seventhInput.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                // Set with value rather than postValue, so selectedIndex changes at once on the
                // main thread.
                viewModel.selectedIndex.value = 0
                validateVitals()
            }
        }
        vitalsBinding.secondInput.setOnFocusChangeListener { _, hasFocus ->
           if(hasFocus){
               viewModel.selectedIndex.value = 1
               validateVitals()
           }
        }
        vitalsBinding.thirdInput.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                viewModel.selectedIndex.value = 2
                validateVitals()
            }
        }
        vitalsBinding.eighthInput.setOnFocusChangeListener { _, hasFocus ->
          if(hasFocus) {
              viewModel.selectedIndex.value = 3
              validateVitals()
          }
        }
        vitalsBinding.sixthInput.setOnFocusChangeListener { _, hasFocus ->
           if(hasFocus) {
               viewModel.selectedIndex.value = 4
               validateVitals()
           }
        }
        vitalsBinding.fourthInput.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                viewModel.selectedIndex.value = 5
                validateVitals()
            }
        }
    }

    private fun bindEditorAction(vitalsBinding: FragmentInputVitalsBinding) {
        // Only this field handles the Done action. It hides the keyboard, submits if saving is
        // enabled, and returns true to consume the action; any other action returns false and
        // falls back to default handling.
        vitalsBinding.fourthInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                // The !! throws if isSaveEnabled has never received a value, which validateVitals
                // supplies on its first run.
                if(viewModel.isSaveEnabled.value!!){
                    submitVitals()
                }
                true
            } else {
                false
            }
        }
    }

    private fun showDatePicker() {
        // The dialog opens on the view model's stored year, month and day. The listener writes the
        // picked day into selectedDate, keeping the time of day, and copies it into the separate
        // fields that the next dialog opens with.
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.a,
            { _, year, monthOfYear, dayOfMonth ->
                viewModel.selectedDate.set(year, monthOfYear, dayOfMonth)
                viewModel.year = year
                viewModel.month = monthOfYear
                viewModel.dayOfMonth = dayOfMonth
                viewModel.refreshDateDisplay()
                // Warn when the selected date is earlier than the allowed range
                val date = DateUtil.threeMonthsAgo()
                // A null from threeMonthsAgo skips the warning. Example: if that call returns a
                // date later than the picked day, the dialog of type 200 appears, and confirming
                // it calls resetToToday.
                if (date != null && date.after(viewModel.selectedDate.time)) {
                    showFutureDateWarning()
                }
            },
            viewModel.year, viewModel.month, viewModel.dayOfMonth
        )

        datePickerDialog.datePicker.maxDate = System.currentTimeMillis() // Restrict to current date or earlier
        datePickerDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, null, null as DialogInterface.OnClickListener?)
        // The dialog itself is passed as the click listener; DatePickerDialog reacts to its
        // positive button by delivering the picked date to the listener above.
        datePickerDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.j5), datePickerDialog)
        datePickerDialog.show()
        // Set the positive button text color dynamically
        activity?.let {
            // getButton returns the button only once the dialog is shown, so the color is set
            // after show().
            datePickerDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.m))
        }
    }

    private fun showTimePicker() {
        // The dialog needs a live activity as its context, so nothing opens while the fragment is
        // detached.
        if(activity!=null){
            val timePickerDialog = TimePickerDialog(
                activity,
                { _: TimePicker?, hourOfDay: Int, minute: Int ->
                    viewModel.selectedDate.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    // Hour and minute go into selectedDate before the comparison. When the result
                    // is later than now, only the toast appears and the display refresh is
                    // skipped. Example: at 10:00, picking 11:30 on today's date shows B8.
                    viewModel.selectedDate.set(Calendar.MINUTE, minute)
                    if(Date().before(viewModel.selectedDate.time)){
                        showToast(R.string.B8)
                    }else{
                        viewModel.refreshDateDisplay()
                    }
                },
                viewModel.selectedDate.get(Calendar.HOUR_OF_DAY),
                viewModel.selectedDate.get(Calendar.MINUTE),
                false // Use 12-hour format
            )
            timePickerDialog.show()
        }

    }

    private fun showFutureDateWarning() {

        // Type 200 is matched in onConfirm, and this fragment is passed as the listener that
        // receives the answer.
        AlertFragment.show(
            childFragmentManager, 200, 0, viewModel.dateText, "warning.dialog", getString(R.string.F),
            getString(R.string.S0), getString(R.string.w0), this
        )
    }

    /**
     * Each of the six values revalidates only when it becomes non-empty. Clearing a field does not
     * trigger validation here; that waits for a focus change, a unit toggle or the screen's
     * callback.
     */
    private fun observeFieldErrors() {
        with(viewModel) {
            systolicValue.observe(viewLifecycleOwner){
                if(!TextUtils.isEmpty(it)){
                    validateVitals()
                }
            }
            diastolicValue.observe(viewLifecycleOwner){
                if(!TextUtils.isEmpty(it)){
                    validateVitals()
                }
            }
            temperatureValue.observe(viewLifecycleOwner){
                if(!TextUtils.isEmpty(it)){
                    validateVitals()
                }
            }
            heartRateValue.observe(viewLifecycleOwner){
                if(!TextUtils.isEmpty(it)){
                    validateVitals()
                }
            }
            respiratoryRateValue.observe(viewLifecycleOwner){
                if(!TextUtils.isEmpty(it)){
                    validateVitals()
                }
            }
            oxygenSaturationValue.observe(viewLifecycleOwner){
                if(!TextUtils.isEmpty(it)){
                    validateVitals()
                }
            }
        }
    }

    /**
     * Computes the ready state. readyState stays 0 unless blood pressure is either fully empty or
     * fully valid, and any other field that fails its check forces it back to 0. validCount counts
     * fields that passed, so at least one filled, valid field is required. Example: both pressure
     * values pass the isGreaterThan check and SpO2 is empty, giving readyState 1 and validCount 1,
     * so true. If heart rate is also filled and fails its check, readyState becomes 0, so false.
     */
    private fun validateVitals() {

        var validCount = 0
        var readyState = 0
        if(viewModel.systolicValue.value.isNullOrEmpty()){
            if(viewModel.diastolicValue.value.isNullOrEmpty()){
                // Several posts before the main thread runs deliver only the last one, so each
                // field's error ends as the final value posted in its branch.
                viewModel.systolicError.postValue(null)
                viewModel.diastolicError.postValue(null)
                // Both pressure fields empty counts as ready but adds nothing to validCount, so
                // another filled, valid field is still needed.
                readyState++
            }else{
                viewModel.diastolicError.postValue(null)
                if(!VitalMeasurements.isValidHeartRate( viewModel.diastolicValue.value)){
                    // The message fills the f8 format with the range 30 to 200.
                    viewModel.diastolicError.postValue(Resources(String.format(getString(R.string.f8), 30,200)))
                }else{
                    viewModel.diastolicError.postValue(null)
                    if(viewModel.systolicValue.value.isNullOrEmpty()) {
                        // With diastolic filled and in range but systolic empty, systolic gets the
                        // S6 error and readyState stays 0.
                        viewModel.systolicError.postValue(Resources(getString(R.string.S6)))
                    }else{
                        if(!VitalMeasurements.isValidDiastolic( viewModel.systolicValue.value)){
                            viewModel.systolicError.postValue(Resources(String.format(getString(R.string.f8), 40,300)))
                        }else{
                            // The pair counts once in each counter only when isGreaterThan accepts
                            // systolic against diastolic; otherwise systolic gets p0 and saving
                            // stays off.
                            if(VitalMeasurements.isGreaterThan( viewModel.systolicValue.value, viewModel.diastolicValue.value)){
                                viewModel.systolicError.postValue(null)
                                viewModel.diastolicError.postValue(null)
                                validCount++
                                readyState++
                            }else{
                                viewModel.systolicError.postValue(Resources(getString(R.string.p0)))
                                viewModel.diastolicError.postValue(null)
                            }
                        }
                    }
                }
            }
        }else{

            // Systolic is filled, so its error is cleared first and replaced below if a check
            // fails.
            viewModel.systolicError.postValue(null)
            if(!VitalMeasurements.isValidDiastolic( viewModel.systolicValue.value)){
                viewModel.systolicError.postValue(Resources(String.format(getString(R.string.f8), 40,300)))
            }else{
                viewModel.systolicError.postValue(null)

                if(viewModel.diastolicValue.value.isNullOrEmpty()) {
                    // A valid systolic with an empty diastolic posts f1 and leaves readyState at
                    // 0, which disables saving whatever the other fields hold.
                    viewModel.diastolicError.postValue(Resources(getString(R.string.f1)))
                }else{
                    if(!VitalMeasurements.isValidHeartRate( viewModel.diastolicValue.value)){
                        viewModel.diastolicError.postValue(Resources(String.format(getString(R.string.f8), 30,200)))
                    }else{
                        if(VitalMeasurements.isGreaterThan( viewModel.systolicValue.value, viewModel.diastolicValue.value)){
                            viewModel.systolicError.postValue(null)
                            viewModel.diastolicError.postValue(null)
                            validCount++
                            readyState++
                        }else{
                            viewModel.systolicError.postValue(Resources(getString(R.string.p0)))
                            viewModel.diastolicError.postValue(null)
                        }
                    }
                }
            }
        }

        // The four optional fields share one pattern. Empty clears the error and counts for
        // nothing, valid adds to validCount, and invalid posts a range message and zeroes
        // readyState.
        if(viewModel.heartRateValue.value.isNullOrEmpty()){
            viewModel.heartRateError.postValue(null)
        }else{
            if(VitalMeasurements.isValidHeartRate( viewModel.heartRateValue.value)){
                viewModel.heartRateError.postValue(null)
                validCount++
            }else{
                viewModel.heartRateError.postValue(Resources(String.format(getString(R.string.f8),30,200)))
                readyState = 0
            }
        }
        if(viewModel.respiratoryRateValue.value.isNullOrEmpty()){
            viewModel.respiratoryRateError.postValue(null)
        }else{
            if(VitalMeasurements.isValidMinuteValue( viewModel.respiratoryRateValue.value)){
                viewModel.respiratoryRateError.postValue(null)
                validCount ++
            }else{
                // Respiratory rate is accepted between 0 and 60.
                viewModel.respiratoryRateError.postValue(Resources(String.format(getString(R.string.f8),0,60)))
                readyState = 0
            }
        }
        if(viewModel.oxygenSaturationValue.value.isNullOrEmpty()){
            viewModel.oxygenSaturationError.postValue(null)
        }else{
            if(VitalMeasurements.isValidOxygenSaturation( viewModel.oxygenSaturationValue.value)){
                viewModel.oxygenSaturationError.postValue(null)
                validCount++
            }else{
                viewModel.oxygenSaturationError.postValue(Resources(String.format(getString(R.string.f8),70,100)))
                readyState = 0
            }
        }
        if(viewModel.temperatureValue.value.isNullOrEmpty()){
            viewModel.temperatureError.postValue(null)
        }else{

            // In Celsius the input is checked as is. In Fahrenheit it is converted to Celsius
            // first, so the same 33 to 42 check applies, and the message shows both bounds
            // converted back through celsiusToFahrenheit.
            if (viewModel.isCelsius){
                if (VitalMeasurements.isValidTemperature(viewModel.temperatureValue.value)) {
                    viewModel.temperatureError.postValue(null)
                    validCount++
                } else {
                    viewModel.temperatureError.postValue(
                        Resources(
                            String.format(
                                getString(R.string.f8),
                                33.0, 42.0
                            )
                        )
                    )
                    readyState = 0
                }
            }else{
                if (VitalMeasurements.isValidTemperature(VitalMeasurements.convertFahrenheitStringToCelsius(viewModel.temperatureValue.value).toString())) {
                    viewModel.temperatureError.postValue(null)
                    validCount++
                } else {
                    viewModel.temperatureError.postValue(
                        Resources(
                            String.format(
                                getString(R.string.f8),
                                VitalMeasurements.celsiusToFahrenheit(33.0),
                                VitalMeasurements.celsiusToFahrenheit(42.0)
                            )
                        )
                    )
                    readyState = 0
                }
            }
        }
        // postValue is asynchronous, so callers reading isSaveEnabled.value right after may still see
        // the previous state.
        viewModel.isSaveEnabled.postValue(readyState != 0 && validCount > 0)
    }

    private fun loadArgumentsAndObserve(){
        with(viewModel){
            // Posted asynchronously, so fromHome has its value only after the main thread
            // processes the post; saveAndExit reads it with !! later.
            fromHome.postValue(InputVitalsFragmentArgs.fromBundle(requireArguments()).fromHome)
            // SUCCESS with data tracks the event, then either returns status true to the
            // abnormality flow or navigates to confirm. Success without data and the failure paths
            // only show a toast.
            saveResult.observe(viewLifecycleOwner) {
                when(it?.status){
                    DataResult.SUCCESS->{
                        if(it.data!=null){
                            trackAddVital()
                            if(InputVitalsFragmentArgs.fromBundle(requireArguments()).abnormalityId>0L){
                                sendAbnormalityResult(true)
                            }else{
                                findNavController().navigate(InputVitalsFragmentDirections.actionConfirm())
                            }
                            // Replacing the handled result means an observer attached later, such
                            // as after the view is recreated, gets a fresh DataResult rather than
                            // the success again.
                            viewModel.saveResult.postValue(DataResult<Any?>())
                        }else{
                            showToast(R.string.R7)
                        }
                    }
                    DataResult.FAILURE->{
                        // I/O failures get U4. Other failures show the server message when it is
                        // non-empty and R7 otherwise; that emptiness check is what keeps the !!
                        // safe.
                        if(it.httpStatus == DataResult.ERROR_IO_EXCEPTION){
                            showToast(R.string.U4)
                        }else{
                            if(it.errorMessage?.message.isNullOrEmpty()){
                                showToast(R.string.R7)
                            }else{
                                showToast(it.errorMessage?.message!!)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Every non-null code first calls clearSelection. 1 is the back decision: with any input it
     * only sets isEditing, with none it exits. 2 and 3 open the pickers, 7 and 8 show toasts, 6
     * navigates to confirm, and any other code does nothing further.
     */
    private fun observeSaveState(){
            viewModel.statusEvent.observe(viewLifecycleOwner, Observer {
                // The null clearSelection posts only stops a replay; handling it would post the next.
                if (it == null) return@Observer
                viewModel.clearSelection()
                if (it == 1) {
                    if (hasAnyInput()) {
                        viewModel.isEditing.postValue(true)
                    } else {
                        saveAndExit()
                    }
                } else if(it == 2){
                    showDatePicker()
                } else if(it == 3){
                    showTimePicker()
                }else if(it == 7){
                    showToast(R.string.B8)
                }else if(it == 8){
                    showToast("Only previous three month vitals can be entered")
                }else if(it == 6){
                    findNavController().navigate(InputVitalsFragmentDirections.actionConfirm())
                }
            })
    }

    /**
     * True as soon as any one of the six values is non-empty; a value of only spaces still counts
     * as input.
     */
    private fun hasAnyInput(): Boolean {
        return !(viewModel.systolicValue.value.isNullOrEmpty() && viewModel.diastolicValue.value.isNullOrEmpty() &&
                viewModel.heartRateValue.value.isNullOrEmpty() && viewModel.temperatureValue.value.isNullOrEmpty() &&
                viewModel.respiratoryRateValue.value.isNullOrEmpty() && viewModel.oxygenSaturationValue.value.isNullOrEmpty())
    }

    /**
     * A positive abnormalityId is passed through to attemptToSave; otherwise null marks a plain
     * save.
     */
    fun submitVitals() {
        if(InputVitalsFragmentArgs.fromBundle(requireArguments()).abnormalityId>0){
            viewModel.attemptToSave(InputVitalsFragmentArgs.fromBundle(requireArguments()).abnormalityId)
        }else{
            viewModel.attemptToSave(null)
        }
    }

    inner class EventHandler{
        fun onSubmit(){
            submitVitals()
        }
    }

    override fun onBackPressed() {
        // Back does not pop here; the call goes to the view model, and the exit decision is made
        // in the statusEvent observer.
        viewModel.triggerStatusOne()
    }

    override fun onDecline(type: Int, obj: Any?, position: Int?) {
        // Declining a dialog of type 101 discards the form through saveAndExit; other types are
        // ignored.
        if(type==101){
            saveAndExit()
        }
    }

    override fun onConfirm(type: Int, obj: Any?, position: Int?) {
        // Type 200 is the date warning, and confirming it resets the date to today; declining
        // keeps the picked date.
        if(type==200){
            viewModel.resetToToday()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null state means a fresh creation rather than a restore, so leftover activity-scoped
        // form data is cleared only then and survives a configuration change.
        if (savedInstanceState == null) {
            viewModel.clearFormState()
        }
        enableBackCallback()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_input_vitals,container,false)
        binding.composeContainer.setContent {
            providerTheme (darkTheme = false){
                // The Compose screen gets validateVitals, the shared event handler and saveAndExit
                // as its callbacks into this fragment.
                VitalsInputScreen(viewModel,{validateVitals()},eventHandler, { saveAndExit() })
            }
        }
        observeSaveState()
        binding.viewModel = viewModel
        // Setting a lifecycle owner lets the layout's bindings observe LiveData from the view
        // model.
        binding.lifecycleOwner = viewLifecycleOwner

        observeVitalsSummary()

        bindFocusListeners(binding)
        bindEditorAction(binding)
        observeFieldErrors()

        loadArgumentsAndObserve()

        // Assigning a new array replaces any filters set earlier on this field.
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = DecimalDigitsInputFilter(4, 1)
        binding.eighthInput.filters = filters

        binding.eventHandler = eventHandler

        // The two buttons set the temperature unit, raise the keyboard on eighthInput and
        // revalidate, so the temperature is rechecked under the new unit at once.
        binding.secondActionButton.setOnClickListener {
            viewModel.isCelsius = false
            showKeyboard(binding.eighthInput)
            validateVitals()
        }
        binding.firstActionButton.setOnClickListener {
            viewModel.isCelsius = true
            showKeyboard(binding.eighthInput)
            validateVitals()
        }
        return binding.root
    }
}
