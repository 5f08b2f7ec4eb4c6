/*
 * Dialog showing a BMI value, a weight in kilograms and a category taken from the account's unit
 * system. The show helper is the entry point. It opens the dialog only for usable values, and the
 * dialog's close button dismisses it.
 */
package com.solreren.healthvault.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.RoundedDialogFragment
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.DialogBmiInfoBinding

/** BMI info dialog. Its values are kept in the arguments, so a recreated dialog shows them again. */
class BmiDialogFragment() : RoundedDialogFragment() {

    /**
     * Builds the arguments bundle; the no-argument primary constructor is what the framework uses
     * when it recreates the fragment.
     */
    constructor(bmiValue: Double, weightKg: Double) : this() {
        arguments = bundleOf("bmiValue" to bmiValue, "weightKg" to weightKg)
    }

    /**
     * Read from the arguments on each access; a missing key gives 0.0, while absent arguments make
     * requireArguments throw.
     */
    private val bmiValue get() = requireArguments().getDouble("bmiValue")
    private val weightKg get() = requireArguments().getDouble("weightKg")

    companion object {
        fun show(bmiValue: Double?, weightKg: Double?, fragmentManager: FragmentManager) {
            // Both values must be non-null and positive: a BMI of 22.5 with a weight of 0.0 shows
            // nothing, and so does either value being null.
            if (bmiValue != null && weightKg != null && bmiValue > 0.0 && weightKg > 0.0) {
                BmiDialogFragment(bmiValue, weightKg).show(fragmentManager, "BmiDialogFragment")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<DialogBmiInfoBinding>(
            inflater,
            R.layout.dialog_bmi_info,
            container,
            false
        )
        binding.lifecycleOwner = this
        binding.setBmi(bmiValue)
        binding.setWeight(weightKg)
        // The category binding receives the session's unit system, not a value derived from the
        // BMI.
        binding.setBmiCategory(AccountSession.getUnitSystem())
        binding.setEventHandler(EventHandler())
        return binding.root
    }

    inner class EventHandler {
        fun onCloseClicked() {
            dismiss()
        }
    }
}
