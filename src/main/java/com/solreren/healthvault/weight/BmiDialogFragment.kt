package com.solreren.healthvault.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.RoundedDialogFragment
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.DialogBmiInfoBinding

/** BMI info dialog. */
class BmiDialogFragment(
    private val bmiValue: Double,
    private val weightKg: Double
) : RoundedDialogFragment() {

    companion object {
        /**
         * Shows the dialog only when both values are present and above zero; otherwise nothing is
         * shown.
         */
        fun show(bmiValue: Double?, weightKg: Double?, fragmentManager: FragmentManager) {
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
        // The unit system comes from AccountSession when the view is created, not from the caller
        // like bmiValue and weightKg.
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
