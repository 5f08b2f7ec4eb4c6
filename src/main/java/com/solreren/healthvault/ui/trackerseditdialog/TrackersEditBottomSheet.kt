/*
 * A bottom sheet edits one tracker entry, either a weight (type 1) or a set of vitals (type 2). It
 * fills two text fields from the model, checks the input as it is typed to enable Save, and writes
 * the edited values back into the same model object before handing it to a listener. onCreate
 * restores the model and listener, then onCreateView inflates the binding and calls
 * populateFields, which also installs the text watchers. Both watchers share two validity flags,
 * and Save is enabled only while both hold. Delete and save dismiss the sheet first, then call the
 * listener.
 */
package com.solreren.healthvault.ui.trackerseditdialog

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.google.android.material.textfield.TextInputLayout
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.FullBottomSheetDialogFragment
import com.solreren.base.util.formatDate
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.BottomSheetEditTrackersBinding
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.healthvault.vitals.util.VitalMeasurements
import com.solreren.repository.patient.model.Vital
import com.solreren.repository.patient.model.Vitals
import com.solreren.repository.patient.model.Weight
import java.util.Locale

/**
 * trackerType 1 requires trackerModel to be a Weight, or the casts throw ClassCastException.
 * trackerType 2 takes a Vitals or a VitalsSummaryModel. Any other model leaves the fields empty.
 * The type and a Parcelable model (Weight, Vitals) are kept in the arguments, so a recreated sheet
 * has them again.
 */
class TrackersEditBottomSheet() : FullBottomSheetDialogFragment(peekHeight = 3, hideable = true) {

    /**
     * Keeps the model and listener in fields for use right away; a model that is not Parcelable is
     * stored in the arguments as null, so it cannot be restored after recreation.
     */
    constructor(
        trackerModel: Any,
        trackerType: Int,
        trackerBottomSheetClickEventListener: TrackerBottomSheetClickEventListener,
    ) : this() {
        this.trackerModel = trackerModel
        this.trackerBottomSheetClickEventListener = trackerBottomSheetClickEventListener
        arguments = bundleOf("trackerModel" to trackerModel as? Parcelable, "trackerType" to trackerType)
    }

    /**
     * Set by the secondary constructor or, when still null, read back from the arguments in
     * onCreate; populateFields, the watchers and save cast it according to trackerType.
     */
    private var trackerModel: Any? = null
    /**
     * Read from the arguments on every access; requireArguments throws if none were set, and a
     * missing key gives 0, which matches neither type, so the fields stay empty.
     */
    private val trackerType get() = requireArguments().getInt("trackerType")
    /**
     * Plain field, not saved with the fragment: a sheet the system recreates takes its listener
     * from a host that implements it, or closes when there is none.
     */
    private var trackerBottomSheetClickEventListener: TrackerBottomSheetClickEventListener? = null

    /**
     * Assigned in onCreateView; the watchers, populateFields and onSaveClicked all read it, so
     * they need the view to have been created.
     */
    private lateinit var binding: BottomSheetEditTrackersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.b)
        if (trackerModel == null) {
            // Reached only when the constructor did not run, as after the system recreates the
            // sheet.
            trackerModel = requireArguments().getParcelable<Parcelable>("trackerModel")
        }
        if (trackerBottomSheetClickEventListener == null) {
            // A parent fragment implementing the interface is preferred over the activity.
            trackerBottomSheetClickEventListener = parentFragment as? TrackerBottomSheetClickEventListener
                ?: activity as? TrackerBottomSheetClickEventListener
        }
        // Only a recreated sheet is dismissed here; a sheet first shown without a listener stays
        // open, and its save and delete then reach no one through the safe calls.
        if (trackerBottomSheetClickEventListener == null && savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.bottom_sheet_edit_trackers, container, false
        )
        // Routes the layout's cancel, delete and save events to dismiss, onDeleteClicked and
        // onSaveClicked.
        binding.setEventHandler(TrackerEventHandler())
        // Runs after the binding exists, since it writes into the views and may add watchers.
        populateFields()
        return binding.root
    }

    private fun addTextWatchers() {
        // Both watchers capture these two locals, so each one's result combines with the other's
        // latest value. Both start true, so Save stays enabled until a check fails.
        var isNameInputValid = true;
        var isValueInputValid = true;
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Weight text goes through isWeightValid; other types are checked only for a
                // Vitals model, so a VitalsSummaryModel leaves the flag as it was.
                if (trackerType == 1) {
                    isNameInputValid = isWeightValid(charSequence.toString())
                } else {
                    if (trackerModel is Vitals) {
                        val vitals = trackerModel as Vitals
                        if (vitals.vitals != null && vitals.vitals!!.isNotEmpty()) {
                            // Only the first vital's key picks the check. Keys not listed leave
                            // isNameInputValid unchanged.
                            when (vitals.vitals!![0].lookupKey) {

                                "HEART_RATE" -> {
                                    isNameInputValid = VitalMeasurements.isValidSystolicDecimal(charSequence.toString())
                                }
                                "TEMPERATURE" -> {
                                    // Any unit text other than "celcius", including null, is
                                    // treated as Fahrenheit and converted to Celsius before the
                                    // range check.
                                    isNameInputValid = if (vitals.vitals!![0].unitType == "celcius") {
                                        VitalMeasurements.isValidTemperature(charSequence.toString())
                                    } else {
                                        VitalMeasurements.isValidTemperature(
                                            VitalMeasurements.convertFahrenheitStringToCelsius(charSequence.toString()).toString()
                                        )
                                    }
                                }
                                "SYSTOLIC" -> {
                                    isNameInputValid = VitalMeasurements.isValidDiastolicDecimal(charSequence.toString())
                                }
                                "OXYGEN_SATURATION" -> {
                                    isNameInputValid = VitalMeasurements.isValidOxygenSaturationDecimal(charSequence.toString())
                                }
                                "RESPIRATORY_RATE" -> {
                                    isNameInputValid = VitalMeasurements.isValidMinuteValueDecimal(charSequence.toString())
                                }
                            }
                        }
                    }
                }

                // Save is enabled only when both the latest name check and the latest value check
                // passed.
                binding.saveButton.isEnabled = isNameInputValid && isValueInputValid
            }
        })

        binding.valueInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // For weight this watcher changes nothing, so isValueInputValid stays true and
                // only the weight check decides Save.
                if (trackerType != 1) {
                    if (trackerModel is Vitals) {
                        val vitals = trackerModel as Vitals
                        if (vitals.vitals != null && vitals.vitals!!.isNotEmpty()) {
                            // The second field is checked only when a second vital exists and its
                            // key is DIASTOLIC. Otherwise isValueInputValid stays true.
                            if (vitals.vitals!!.size > 1) {
                                when (vitals.vitals!![1].lookupKey) {
                                    "DIASTOLIC" -> {
                                        isValueInputValid = VitalMeasurements.isValidHeartRateFloat(charSequence.toString())
                                    }
                                }
                            }
                        }
                    }
                }

                // Recomputed here as well, so editing either field updates the button.
                binding.saveButton.isEnabled = isNameInputValid && isValueInputValid
            }
        })
    }

    private fun populateFields() {

        if (trackerType == 1) {
            // Throws ClassCastException for any model that is not a Weight.
            val weightTracker = trackerModel as Weight
            // A null updatedAt gives null text, which shows an empty title.
            binding.titleText.text = weightTracker.updatedAt?.formatDate()
            binding.nameLayout.hint = getString(R.string.r8)
            val unitSystem = AccountSession.getUnitSystem()
            if (weightTracker.weight != null) {
                if (unitSystem != null && unitSystem == UnitSystem.IMPERIAL.code) {
                    // Weight is stored in kilograms; shown in pounds for imperial units
                    val weightInpounds: Double = weightTracker.weight!! * 2.20462
                    binding.nameInput.setText(String.format(Locale.ENGLISH, "%.1f", weightInpounds))
                    binding.unitLabel.text = getString(com.solreren.base.R.string.o0)
                } else {
                    // "%.1f" rounds to one decimal, so saving without edits stores the rounded
                    // value, e.g. 70.04 becomes 70.0.
                    binding.nameInput.setText(String.format(Locale.ENGLISH, "%.1f", weightTracker.weight))
                    binding.unitLabel.text = getString(com.solreren.base.R.string.n0)
                }
            } else {
                binding.nameInput.setText("")
            }
            // Added after the text is set, so the prefilled weight is not checked until the user
            // edits it.
            addTextWatchers()
        } else if (trackerType == 2) {
            if (trackerModel is Vitals) {
                // Added before setText, so the prefilled vitals values are checked at once and can
                // disable Save.
                addTextWatchers()
                val vitals = trackerModel as Vitals
                binding.titleText.text = vitals.reportDate?.formatDate()
                if (vitals.vitals != null && vitals.vitals!!.isNotEmpty()) {
                    // The hint comes from the first vital's lookupKey, the unit label from its
                    // unitType.
                    setHintForLookupKey(binding.nameLayout, vitals.vitals!![0].lookupKey)
                    binding.nameInput.setText(vitals.vitals!![0].value.toString())
                    binding.unitLabel.text = vitals.vitals!![0].unitType
                    // The second field is shown only for a second vital; hintText shows the first
                    // vital's unitType.
                    if (vitals.vitals!!.size > 1) {
                        binding.valueLayout.visibility = View.VISIBLE
                        binding.hintText.visibility = View.VISIBLE
                        setHintForLookupKey(binding.valueLayout, vitals.vitals!![1].lookupKey)
                        binding.valueInput.setText(vitals.vitals!![1].value.toString())
                        binding.hintText.text = vitals.vitals!![0].unitType
                    }
                }
            } else if (trackerModel is VitalsSummaryModel) {
                // A summary model only gets its title; no watchers are added and the inputs stay
                // empty.
                val vitalsSummary = trackerModel as VitalsSummaryModel
                binding.titleText.text = vitalsSummary.reportedDate?.formatDate()
            }
        }
    }

    /**
     * Sets the field's hint from a vital's lookupKey; any key not listed clears the hint to "".
     */
    private fun setHintForLookupKey(textInputLayout: TextInputLayout, lookupKey: String) {
        when (lookupKey) {
            "HEART_RATE" -> {
                textInputLayout.hint = getString(R.string.C2)
            }
            "TEMPERATURE" -> {
                textInputLayout.hint = getString(R.string.Y6)
            }
            "SYSTOLIC" -> {
                textInputLayout.hint = getString(R.string.q0)
            }
            "DIASTOLIC" -> {
                textInputLayout.hint = getString(R.string.o0)
            }
            "OXYGEN_SATURATION" -> {
                textInputLayout.hint = getString(R.string.r5)
            }
            "RESPIRATORY_RATE" -> {
                textInputLayout.hint = getString(R.string.b6)
            }
            else -> {
                textInputLayout.hint = ""
            }
        }
    }

    /**
     * Returns true only for a number that lies within the kilogram range, converting pounds first
     * for imperial units.
     */
    private fun isWeightValid(value: String?): Boolean {
        var isValid = false;
        if (value != null && value.isNotEmpty()) {
            // Text that is not a number, e.g. ".", gives false. Empty text gives false without
            // parsing.
            var currentWeight = value.toDoubleOrNull() ?: return false
            // The field shows pounds for imperial units; the range is in kilograms.
            if (AccountSession.getUnitSystem() == UnitSystem.IMPERIAL.code) currentWeight /= 2.20462
            // The range is inclusive. In imperial units, 661 lb is 299.8 kg and passes, while 662
            // lb is 300.3 kg and fails; 2.0 kg is about 4.4 lb.
            if (currentWeight in 2.0..299.9) {
                isValid = true
            }
        }
        return isValid
    }

    /**
     * Passes the listener the same model object the sheet was given, unchanged.
     */
    fun onDeleteClicked() {
        dismiss()
        trackerBottomSheetClickEventListener?.onDeleted(trackerModel)
    }

    /**
     * Writes the field values into the model itself, then passes that same object to onSaved.
     */
    fun onSaveClicked() {
        dismiss()
        if (trackerType == 1) {
            val weightTracker = trackerModel as Weight
            val unitSystem = AccountSession.getUnitSystem()
            // Returns without saving if the field holds no number.
            val currentWeight: Double = binding.nameInput.text.toString().toDoubleOrNull() ?: return
            if (unitSystem != null && unitSystem == UnitSystem.IMPERIAL.code) {
                // Converts back to kilograms: 154.3 lb gives 69.99 kg, so a round trip of 70 kg
                // through the imperial display stores a slightly smaller value.
                val weightInKg = currentWeight / 2.20462
                weightTracker.weight = weightInKg
            } else {
                weightTracker.weight = currentWeight
            }
            trackerBottomSheetClickEventListener?.onSaved(weightTracker)
        } else if (trackerType == 2) {
            if (trackerModel is Vitals) {
                val vitals = trackerModel as Vitals
                if (vitals.vitals != null && vitals.vitals!!.isNotEmpty()) {
                    vitals.vitals!![0].value = binding.nameInput.text.toString().toDouble()
                    if (vitals.vitals!!.size > 1) {
                        // The second field is read only when the model has a second vital, which
                        // matches the case where populateFields showed that field.
                        vitals.vitals!![1].value = binding.valueInput.text.toString().toDouble()
                    }
                }
                // A Vitals model with no vitals still reaches onSaved, with nothing written into
                // it.
                trackerBottomSheetClickEventListener?.onSaved(trackerModel)
            }
        }
    }

    /**
     * Both callbacks receive the model instance held by the sheet, after it has been dismissed;
     * onSaved gets it with the edited values already written in.
     */
    interface TrackerBottomSheetClickEventListener {
        fun onSaved(trackerModel: Any?)
        fun onDeleted(trackerModel: Any?)
    }

    /**
     * An inner class, so its methods can call the sheet's dismiss and click handlers; it is set as
     * the layout's event handler in onCreateView.
     */
    inner class TrackerEventHandler {
        fun onCancel() {
            dismiss()
        }

        fun onDelete() {
            onDeleteClicked()
        }

        fun onSave() {
            onSaveClicked()
        }
    }
}
