/*
 * Bottom sheet for entering a new weight, wired through data binding to a WeightTrackingViewModel
 * that the caller assigns. When the view is created it fills weightInput from weightInputText,
 * scaled for the current unit system. Save hands off to the view model's saveNewWeight, and any
 * dismissal clears weightInput.
 */
package com.solreren.healthvault.weight

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.ui.RoundedDialogFragment
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.FragmentBottomSheetAddWeightBinding

class AddWeightBottomSheetFragment : RoundedDialogFragment() {

    private lateinit var binding: FragmentBottomSheetAddWeightBinding
    /**
     * Must be set before the sheet creates its view, because onCreateView reads it and an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var weightTrackingViewModel: WeightTrackingViewModel

    // Converts weight to display format based on unit system
    private fun updateWeightDisplay() {
        // Imperial path traced: an input of 70 becomes 700, then 700 × 2.20462 / 10 = 154.3234,
        // then / 10 = 15.43234, which is posted. The metric path divides once, so 70 becomes 7.0.
        if (weightTrackingViewModel.unitSystem.value == UnitSystem.IMPERIAL.code) {
            weightTrackingViewModel.weightInputText.value?.let { weight ->
                val originalWeight = weight.toDouble() * 10
                val convertedWeight = (originalWeight * 2.20462 / 10)
                // postValue delivers on the main thread later, so the bound field updates after
                // the view is returned, not right away.
                weightTrackingViewModel.weightInput.postValue((convertedWeight / 10).toString())
            }
        } else {
            weightTrackingViewModel.weightInputText.value?.toDouble()?.div(10)?.let { weightTrackingViewModel.weightInput.postValue(it.toString()) }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bottom_sheet_add_weight,
            container,
            false
        )

        updateWeightDisplay()

        binding.setViewModel(weightTrackingViewModel)
        // Needed so that the binding observes the view model's LiveData and refreshes the layout.
        binding.lifecycleOwner = this
        binding.setEventHandler(EventHandler())
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the shared input so that a later sheet does not show a value left from this one.
        weightTrackingViewModel.weightInput.postValue(null)
    }

    inner class EventHandler {
        fun onSaveClicked() {
            weightTrackingViewModel.saveNewWeight()
        }
    }
}
