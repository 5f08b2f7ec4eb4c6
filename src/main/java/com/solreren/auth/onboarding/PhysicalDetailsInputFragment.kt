/*
 * Collects a user's weight, waist, hip and height during onboarding and submits them through
 * PhysicalDetailsViewModel. Text watchers on the input fields parse each field's view-model text
 * into a numeric value LiveData, scaling imperial entries first, and an observer on each value
 * calls recalculate. The metric/imperial switches rewrite the text fields, and imperial height
 * comes only from a feet/inches picker. Submitting logs an analytics event and calls the view
 * model, whose result LiveData drives the loading flag, error display, or finishing and restarting
 * the activity. All listeners and observers are attached in onCreateView, after binding is
 * inflated.
 */
package com.solreren.auth.onboarding

import com.solreren.base.ui.BaseFragment
import am.FeetInchesPickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import bl.FeatureFlags
import bl.OnboardingPreferences
import com.solreren.base.session.SessionManager
import com.solreren.repository.core.model.DataResult
import com.solreren.auth.R
import hk.PhysicalDetailsInputBinding
import il.TransitionAnim
import nk.HeightPickerDialog
import nk.HipPickerDialog
import nk.PhysicalDetailsViewModel
import nk.WaistPickerDialog
import nk.WeightPickerDialog
import pl.UnitSystem
import ul.Analytics
import wl.UnitFormatter

class PhysicalDetailsInputFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; any access before that, such as from onCreate, throws because the
     * property is lateinit.
     */
    private lateinit var binding: PhysicalDetailsInputBinding

    /**
     * One instance per fragment, used only by submit.
     */
    private val analytics = Analytics()

    private val viewModel: PhysicalDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the flag is on and onboarding is not marked completed, the activity relaunches its
        // own intent with the completion action and finishes. initialize() below still runs in
        // both branches.
        if (FeatureFlags.get().isEnabled() && !OnboardingPreferences.hasCompleted(requireContext())) {
            val intent = activity?.intent
            intent?.action = "Auth.Onboarding.completed.recently"
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity?.startActivity(intent)
            activity?.finish()
        }

        initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves attaching the view to the fragment machinery.
        binding = DataBindingUtil.inflate(inflater, R.layout.physical_details_input, container, false)
        // Binding the view model and the view lifecycle owner lets layout expressions observe its
        // LiveData, and clickActions routes layout click handlers to ClickActions.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.clickActions = ClickActions()

        // Observers and watchers are wired here, not in onCreate, because they need both the
        // binding and viewLifecycleOwner.
        observeUnits()
        setupInputs()
        setupEditorAction()
        observeResult()
        return binding.root
    }

    private fun setupEditorAction() {
        // Only the hip field handles Done, so pressing Done there hides the keyboard and submits
        // the form.
        binding.editTextHipValue.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                submit()
                // Returning true stops the IME from also running its default Done handling.
                true // consume
            } else {
                false
            }
        }
    }

    private fun observeResult() {
        // Status codes: 100 is success, 101 is failure, 102 is loading, and anything else clears
        // the loading flag.
        viewModel.result().observe(viewLifecycleOwner, {
            when (it.status) {
                // success
                100 -> {
                    viewModel.loading().set(false)
                    // The result is reset to an empty DataResult and this observer is removed
                    // before that post lands, so a later observer does not receive the success
                    // again and finish the activity twice.
                    viewModel.result().postValue(DataResult())
                    viewModel.result().removeObservers(viewLifecycleOwner)

                    SessionManager.setOnboardingCompleted(true)
                    val intent = activity?.intent
                    intent?.action = "Auth.Onboarding.completed.recently"
                    // The activity finishes, the transition is overridden, and then the same
                    // intent, now carrying the completion action, is started again.
                    activity?.finish()

                    activity?.overridePendingTransition(TransitionAnim.ENTER, TransitionAnim.EXIT)
                    activity?.startActivity(intent)
                }
                // failure
                101 -> {
                    viewModel.loading().set(false)
                    // An httpStatus of 4000 is reported as an expired session, whatever
                    // errorMessage holds.
                    if (it.httpStatus == 4000) {
                        showError(R.string.error_session_expired)
                    } else {
                        val message = it.errorMessage?.message
                        // The server message is shown only when it is non-empty, otherwise the
                        // generic error string is used.
                        if (!message.isNullOrEmpty()) {
                            showErrorMessage(it.errorMessage?.message!!)
                        } else {
                            showError(R.string.error_generic)
                        }
                    }
                }
                // loading
                102 -> viewModel.loading().set(true)
                else -> viewModel.loading().set(false)
            }
        })
    }

    private fun setupInputs() {
        // Watchers are attached before the value observers, and every field follows the same
        // pattern: text to value, then value to recalculate.
        setupWeightWatcher()
        setupWaistWatcher()
        setupHeightWatcher()
        setupHipWatcher()

        observeWeight()
        observeHip()
        observeWaist()
        observeHeight()
    }

    private fun observeUnits() {
        viewModel.units().observe(viewLifecycleOwner, {

            // If units() holds a value matching neither system, both radio buttons keep their
            // current state.
            if (it == UnitSystem.METRIC.value) {
                binding.radioMetric.isChecked = true
            } else if (it == UnitSystem.IMPERIAL.value) {
                binding.radioImperial.isChecked = true
            }
        })
    }

    private fun setupHeightWatcher() {
        binding.editTextHeightValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (viewModel.heightText().get().isNullOrEmpty()) {
                    viewModel.heightValue().postValue(0.0)
                } else {
                    // imperial height is set through the feet/inches picker
                    if (viewModel.units().value == UnitSystem.METRIC.value) {
                        // In imperial mode nothing is posted here, because showFeetInchesPicker
                        // and onHeightPicked set heightValue.
                        viewModel.heightValue().postValue(viewModel.heightText().get()?.toDoubleOrNull())
                    }
                }
            }
        })
    }

    private fun observeHeight() {
        viewModel.heightValue().observe(viewLifecycleOwner, {
            // postValue delivers on a later main-loop pass, so recalculate runs after the watcher
            // has returned, once per delivered change.
            viewModel.recalculate()
        })
    }

    private fun setupHipWatcher() {
        binding.editTextHipValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (viewModel.hipText().get().isNullOrEmpty()) {
                    viewModel.hipValue().postValue(0.0)
                } else {
                    // Text that is not a number is stored as 0.0, the same as an empty field.
                    if (viewModel.hipText().get()?.toDoubleOrNull() != null) {
                        if (viewModel.units().value == UnitSystem.IMPERIAL.value) {
                            // Imperial hip is multiplied by 10 and divided by 3.937008. For
                            // example, 40 gives 400 / 3.937008 ≈ 101.6.
                            viewModel.hipValue().postValue((viewModel.hipText().get()
                                ?: "0").toDouble() * 10 / 3.937008)
                        } else {
                            viewModel.hipValue().postValue(viewModel.hipText().get()?.toDouble())
                        }
                    } else {
                        viewModel.hipValue().postValue(0.0)
                    }
                }
            }
        })
    }

    private fun observeHip() {
        viewModel.hipValue().observe(viewLifecycleOwner, {
            viewModel.recalculate()
        })
    }

    private fun setupWeightWatcher() {
        binding.editTextWeightValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (viewModel.weightText().get().isNullOrEmpty()) {
                    viewModel.weightValue().postValue(0.0)
                } else {
                    if (viewModel.weightText().get()?.toDoubleOrNull() != null) {
                        if (viewModel.units().value == UnitSystem.IMPERIAL.value) {
                            // Imperial weight is multiplied by 10 and divided by 22.0462. For
                            // example, 150 gives 1500 / 22.0462 ≈ 68.04.
                            viewModel.weightValue().postValue((viewModel.weightText()
                                .get() ?: "0").toDouble() * 10 / 22.0462)
                        } else {
                            viewModel.weightValue().postValue(viewModel.weightText().get()?.toDouble())
                        }
                    } else {
                        viewModel.weightValue().postValue(0.0)
                    }
                }
            }
        })
    }

    private fun observeWeight() {
        viewModel.weightValue().observe(viewLifecycleOwner, {
            viewModel.recalculate()
        })
    }

    private fun setupWaistWatcher() {
        binding.editTextWaistValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (viewModel.waistText().get().isNullOrEmpty()) {
                    viewModel.waistValue().postValue(0.0)
                } else {
                    if (viewModel.waistText().get()?.toDoubleOrNull() != null) {
                        if (viewModel.units().value == UnitSystem.IMPERIAL.value) {
                            // Uses the same imperial factor as hip, so 30 becomes 300 / 3.937008 ≈
                            // 76.2.
                            viewModel.waistValue().postValue((viewModel.waistText()
                                .get() ?: "0").toDouble() * 10 / 3.937008)
                        } else {
                            viewModel.waistValue().postValue(viewModel.waistText().get()?.toDouble())
                        }
                    } else {
                        viewModel.waistValue().postValue(0.0)
                    }
                }
            }
        })
    }

    private fun observeWaist() {
        viewModel.waistValue().observe(viewLifecycleOwner, {
            viewModel.recalculate()
        })
    }

    private fun showWeightPicker() {
        // All four single-value pickers share the tag "BottomSheetEx" on parentFragmentManager.
        WeightPickerDialog().show(parentFragmentManager, "BottomSheetEx")
    }

    private fun showWaistPicker() {
        WaistPickerDialog().show(parentFragmentManager, "BottomSheetEx")
    }

    private fun showHipPicker() {
        HipPickerDialog().show(parentFragmentManager, "BottomSheetEx")
    }

    private fun showHeightPicker() {
        HeightPickerDialog().show(parentFragmentManager, "BottomSheetEx")
    }

    private fun showFeetInchesPicker() {
        // When either part is missing, both are seeded from the formatted current height split on
        // spaces. "5 10" gives feet "5" and inches "10", and text with no space leaves them unset.
        if (viewModel.feet().isNullOrEmpty() || viewModel.inches().isNullOrEmpty()) {
            val existingText = UnitFormatter.formatHeight(viewModel.heightValue().value)
            if (existingText.contains(" ")) {
                viewModel.setFeet(existingText.split(" ")[0])
                viewModel.setInches(existingText.split(" ")[1])
            }
        }

        // Unlike the other pickers, this dialog is shown on childFragmentManager with a callback
        // listener.
        FeetInchesPickerDialog.show(
            fragmentManager    = childFragmentManager,
            listener           = object : FeetInchesPickerDialog.Listener {
                override fun onSelected(feet: String, inches: String) {
                    viewModel.setFeet(feet)
                    viewModel.setInches(inches)
                    // heightText receives the display form "feet inches", and onHeightPicked then
                    // converts that same string into the numeric heightValue.
                    viewModel.heightText().set("$feet $inches")
                    onHeightPicked("$feet $inches")
                }
                // Cancelling leaves feet, inches and height untouched.
                override fun onCancelled(feet: String, inches: String) {}
            },
            initialFeet           = viewModel.feet(),
            initialInches         = viewModel.inches()
        )
    }

    // Copies the numeric part of each displayed measurement back into the text fields
    private fun syncFieldValues() {
        var weight = ""
        // A field whose text has no space, or is empty, sets its view-model text to "". For
        // example, "68.0 kg" becomes "68.0".
        if (!binding.editTextWeight.text.isNullOrEmpty() && binding.editTextWeight.text.contains(" ")) {
            weight = binding.editTextWeight.text.split(" ")[0]
        }
        viewModel.weightText().set(weight)

        var waist = ""
        if (!binding.editTextWaist.text.isNullOrEmpty() && binding.editTextWaist.text.contains(" ")) {
            waist = binding.editTextWaist.text.split(" ")[0]
        }
        viewModel.waistText().set(waist)

        var hip = ""
        if (!binding.editTextHip.text.isNullOrEmpty() && binding.editTextHip.text.contains(" ")) {
            hip = binding.editTextHip.text.split(" ")[0]
        }
        viewModel.hipText().set(hip)
    }

    private fun onHeightPicked(value: String) {
        // If parseHeight returns null, heightValue keeps its previous value.
        UnitFormatter.parseHeight(value)?.let { cm ->
            viewModel.heightValue().postValue(cm)
        }
    }

    fun submit() {
        // Logged on every call, including repeated taps while a submit is already loading.
        analytics.logEvent("user_signup")
        viewModel.submit()
    }

    override fun onBack() {
        findNavController().navigateUp()
    }

    /**
     * Inner so its handlers can reach viewModel, binding and the fragment's private pickers. The
     * layout calls it through binding.clickActions.
     */
    inner class ClickActions {
        fun onContinue() {
            submit()
        }

        fun onBack() {
            // The qualified call is required, because an unqualified onBack() here would call this
            // method itself and recurse.
            this@PhysicalDetailsInputFragment.onBack()
        }

        fun onSubmit() {
            submit()
        }

        fun onHeightClick() {
            showHeightPicker()
        }

        fun onHipClick() {
            showHipPicker()
        }

        fun onFeetInchesClick() {
            // In metric mode this click does nothing, since metric height is typed directly.
            if (viewModel.units().value == UnitSystem.IMPERIAL.value) showFeetInchesPicker()
        }

        fun onImperialClick() {
            // Units change before syncFieldValues, so any watcher run caused by the text updates
            // reads the new unit system when scaling.
            if (viewModel.units().value == UnitSystem.METRIC.value) {
                viewModel.units().value = UnitSystem.IMPERIAL.value
                syncFieldValues()
                val currentHeight = binding.editTextHeight.text
                var heightValue = ""
                if (currentHeight?.isNotEmpty() == true) {
                    // The whole height display text is kept and parsed by onHeightPicked as a
                    // feet-inches string.
                    heightValue = binding.editTextHeight.text.toString()
                }
                viewModel.heightText().set(heightValue)
                onHeightPicked(heightValue)
            }
        }

        fun onMetricClick() {
            if (viewModel.units().value == UnitSystem.IMPERIAL.value) {
                viewModel.units().value = UnitSystem.METRIC.value
                syncFieldValues()
                val currentHeight = binding.editTextHeight.text
                var heightValue = ""
                if (currentHeight != null) {
                    // Only the text before the first space is kept as metric height. Text without
                    // a space clears the field.
                    if (currentHeight.isNotEmpty() && currentHeight.contains(" ")) {
                        heightValue = currentHeight.split(" ")[0]
                    }
                }
                viewModel.heightText().set(heightValue)
            }
        }

        fun onWaistClick() {
            showWaistPicker()
        }

        fun onWeightClick() {
            showWeightPicker()
        }
    }
}
