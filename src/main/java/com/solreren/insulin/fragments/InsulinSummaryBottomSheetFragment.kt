/*
 * Shows an insulin prescription summary in a bottom sheet. The view model is built from the
 * constructor's model and copies it into its LiveData. The binding and adapter then render it, and
 * an observer passes each non-null model's prescriptions to the recycler. onCreateDialog styles
 * the sheet container once it is shown, clearing its background tint, wrapping its height and
 * expanding it.
 */
package com.solreren.insulin.fragments

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionDisplayModel
import adapters.InsulinRbsDosageSummaryAdapter
import databinding.InsulinSummaryBinding
import strings.Strings
import theme.ThemeStyles
import util.DateFormatter
import viewmodel.PrescriptionPreviewViewModel
import viewmodel.PrescriptionPreviewViewModelFactory

class InsulinSummaryBottomSheetFragment(
    val prescriptionModel: InsulinPrescriptionDisplayModel?
) : BottomSheetDialogFragment() {

    private lateinit var binding: InsulinSummaryBinding
    private lateinit var insulinRbsDosageSummaryAdapter: InsulinRbsDosageSummaryAdapter
    /**
     * Applied in the show listener, so the sheet opens fully expanded.
     */
    private val initialState = BottomSheetBehavior.STATE_EXPANDED
    /**
     * Stays null until the dialog's show listener finds the container.
     */
    private var bottomSheetView: View? = null

    /**
     * The factory receives the constructor's prescriptionModel and runs on first access to
     * viewModel.
     */
    private val viewModel: PrescriptionPreviewViewModel by viewModels {
        PrescriptionPreviewViewModelFactory(prescriptionModel)
    }

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeStyles.bottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InsulinSummaryBinding.inflate(inflater)

        insulinRbsDosageSummaryAdapter = InsulinRbsDosageSummaryAdapter()

        // Seeding the LiveData lets the observer registered below fire at once with the initial
        // model; a null model is skipped there.
        viewModel.modelLiveData.value = viewModel.currentModel
        // Needed so data-binding expressions in the layout can observe LiveData.
        binding.lifecycleOwner = this
        binding.clickHandler = ClickHandler()
        binding.viewModel = viewModel

        // The label is shown only when an update time exists; otherwise it keeps the layout's
        // default visibility.
        if (viewModel.currentModel?.updatedAt != null) {
            binding.updatedAtText.text = "${getString(Strings.updatedAtLabel)} ${
                DateFormatter.formatDate(
                    viewModel.currentModel?.updatedAt
                )
            }"
            binding.updatedAtText.visibility = View.VISIBLE
        }

        binding.prescriptionsRecycler.adapter = insulinRbsDosageSummaryAdapter
        observePrescriptions()

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet container is looked up only once the dialog is shown.
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheetInternal =
                d.findViewById<View>(MaterialR.id.design_bottom_sheet)
            bottomSheetView = bottomSheetInternal
            bottomSheetInternal?.run {
                // ✅ Prevent background tint or color overriding custom shape
                backgroundTintMode = PorterDuff.Mode.CLEAR
                backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                setBackgroundColor(Color.TRANSPARENT)

                val behavior =
                    BottomSheetBehavior.from(this)
                // Wrapping the height, together with isFitToContents, sizes the sheet to its
                // content.
                setWrapContentHeight(this)
                behavior.state = initialState
                behavior.maxHeight = ViewGroup.LayoutParams.MATCH_PARENT
                behavior.isFitToContents = true
            }
        }
        return dialog
    }

    private fun observePrescriptions() {
        // Tied to the view's lifecycle, so updates stop once the view is destroyed.
        viewModel.modelLiveData.observe(viewLifecycleOwner) { model ->
            model?.let {
                insulinRbsDosageSummaryAdapter.submitList(it.prescriptions)
            }
        }
    }

    private fun setWrapContentHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Reassigning the params, rather than only mutating them, makes the view apply the new
        // height.
        view.layoutParams = layoutParams
    }

    inner class ClickHandler
}
