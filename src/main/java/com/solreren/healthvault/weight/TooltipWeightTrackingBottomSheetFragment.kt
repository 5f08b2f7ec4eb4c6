/*
 * Bottom sheet that only displays a weight-tracking layout and dismisses itself when its close
 * button is tapped.
 */
package com.solreren.healthvault.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solreren.base.ui.RoundedDialogFragment
import com.solreren.healthvault.databinding.FragmentBottomSheetWeightTrackingBinding

class TooltipWeightTrackingBottomSheetFragment : RoundedDialogFragment() {

    private lateinit var binding: FragmentBottomSheetWeightTrackingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container, so the root's layout parameters from XML are not
        // resolved here; the binding is kept for onViewCreated.
        binding = FragmentBottomSheetWeightTrackingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
