/*
 * Shows the safety instructions as a full-height bottom sheet with a transparent background, which
 * the user closes from the layout. The companion show creates the fragment and adds it to the
 * given manager. onCreate records an analytics event and sets the bottom sheet theme.
 * onCreateDialog builds a BottomSheetDialog with that theme and tracks a second event, and
 * onCreateView inflates the data-bound layout with an EventHandler. When the dialog is shown,
 * setupBottomSheet clears the sheet's background, makes it match its parent and expands it.
 */
package com.solreren.cgm.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.util.e
import com.solreren.cgm.R
import com.solreren.cgm.databinding.BottomSheetSafetyInstructionsBinding

class SafetyInstructionsBottomSheet
: GlucometerBaseDialog() {


    // Bound into the layout as eventHandler in onCreateView, so the layout's close action goes
    // through dismissSheet.
    inner class EventHandler {
        fun onCloseClicked() {
            dismissSheet()
        }
    }

    private val expandedState = BottomSheetBehavior.STATE_EXPANDED
    private var bottomSheetView: View? = null
    private var binding: BottomSheetSafetyInstructionsBinding? = null

    // Runs from the show listener, after the dialog's views exist; if the Material sheet container
    // is not found, nothing is changed and the default look and height stay.
    private fun setupBottomSheet(
        di: DialogInterface
    ) {
        bottomSheetView =
            (di as BottomSheetDialog).findViewById(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheetView is View) {
            val bottomSheet: View = bottomSheetView!!
            setBackgroundResource(bottomSheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // Height is set to MATCH_PARENT before the state is applied, so that expanding shows
            // the full-height container.
            setFullHeight(bottomSheet)
            bottomSheetBehavior.state = expandedState
            bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            bottomSheetBehavior.isFitToContents = true
        }
    }

    private fun setBackgroundResource(bottomSheet: View) {
        bottomSheet.backgroundTintMode = PorterDuff.Mode.CLEAR
        bottomSheet.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun setFullHeight(view: View) {
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //This is where our dialog is constructed.
        AnalyticUtil().trackEvent("glucometer_safety_instructions_screen")
        val dialog = BottomSheetDialog(requireContext(), this.theme)
        // Once shown, the sheet gets a transparent background, full height and the expanded state
        dialog.setOnShowListener { di ->
            setupBottomSheet(
                di
            )
        }
        return dialog
    }


    fun dismissSheet() {
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("glucometer_safety_instruction_screen")
        // The style must be set here, before onCreateDialog, because that method reads this.theme
        // when it builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //The bottom sheet's layout is inflated here when the bottom sheet is displayed.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_safety_instructions, container, false
        )
        binding?.lifecycleOwner = this
        binding?.eventHandler = EventHandler()
        return binding?.root
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val bottomSheetDialogFragment = SafetyInstructionsBottomSheet()
            // show commits a fragment transaction, which throws IllegalStateException when the
            // manager has already saved its state; the error is logged and the sheet is not shown.
            try {
                bottomSheetDialogFragment.show(
                    fragmentManager,
                    "SafetyInstructionsBottomSheet"
                )
            } catch (e: IllegalStateException) {
                e("showAlert", throwable = e)
            }

        }
    }
}
