/*
 * Shows a bottom sheet that names the given vitals in one sentence and offers two actions for a
 * record. The vitals and the record id travel in the fragment arguments. The sheet shares the
 * activity-scoped AbnormalityInputViewModel, and either action stores the record id there, posts a
 * navigation step and dismisses the sheet, so the actual navigation is left to whatever observes
 * that step.
 */
package com.solreren.healthvault.abnormality.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.solreren.base.ui.FullBottomSheetDialogFragment
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.FragmentVitalNavigationBottomSheetBinding
import com.solreren.healthvault.vitals.util.VitalFormatter
import java.text.MessageFormat
import java.util.Locale

/** The vitals and the record id are kept in the arguments, so a recreated sheet has them again. */
class VitalNavigationBottomSheetFragment() : FullBottomSheetDialogFragment(3, true, true, true) {

    constructor(vitals: List<String>, recordId: Long?) : this() {
        arguments = bundleOf("vitals" to ArrayList(vitals), "recordId" to recordId)
    }

    /**
     * Both getters read the arguments set by the secondary constructor; requireArguments throws if
     * the sheet was created without them.
     */
    private val vitals: List<String> get() = requireArguments().getStringArrayList("vitals")!!
    @Suppress("DEPRECATION")
    private val recordId get() = requireArguments().get("recordId") as Long?

    private lateinit var binding: FragmentVitalNavigationBottomSheetBinding
    /**
     * Scoped to the activity, so the values written by the handlers below reach the other screens
     * that use the same view model.
     */
    private val viewModel: AbnormalityInputViewModel by activityViewModels { createViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vital_navigation_bottom_sheet, container, false)
        binding.setLifecycleOwner(this)
        binding.setEventHandler(EventHandler())
        val vitalName = if (vitals.isNotEmpty()) {
            val base: StringBuilder = StringBuilder()

            vitals.forEach {
                if (base.isNotEmpty()) {
                    base.append(", ")
                }
                base.append(VitalFormatter.vitalLabel(requireContext(), it).lowercase(
                    Locale.ENGLISH))
            }

            // Only the last comma is replaced by string H, so labels a, b, c become "a, b"
            // followed by H and " c"; a single vital has no comma and is used as is.
            val lastCommaIndex = base.lastIndexOf(",")
            if (lastCommaIndex >= 0) {
                base.replace(lastCommaIndex, lastCommaIndex + 1, getString(R.string.H)).toString()
            } else {
                base.toString()
            }
        } else {
            ""
        }

        (MessageFormat.format(getString(R.string.o8), vitalName)).also { binding.subtitleText.text = it }
        return binding.root
    }

    inner class EventHandler {
        fun onPrimaryAction() {
            // A null record id is stored as 0; it is set before the step is posted, so observers
            // of the step read the new id.
            viewModel.selectedId = recordId ?: 0
            viewModel.navigationStep.postValue(103)
            dismiss()
        }

        fun onSecondaryAction() {
            viewModel.selectedId = recordId ?: 0
            viewModel.navigationStep.postValue(104)
            dismiss()
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory =
        AbnormalityInputViewModelFactory()

}
