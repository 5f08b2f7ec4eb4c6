/*
 * Shows a Material bottom sheet whose layout is inflated through data binding and whose buttons
 * report back through GmailUpdateClickListener. The listener comes from the constructor or, when
 * that is absent, from the parent fragment and then the activity. If a recreated sheet finds no
 * listener, it dismisses itself. When the dialog is shown, the sheet container is made
 * transparent, sized to its content and opened expanded with no collapsed stop. Every dismissal
 * calls onCancel through onDismiss, so a confirm also leads to onCancel as well as onConfirm.
 */
package com.solreren.auth.onboard.bottomsheet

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
import androidx.fragment.app.FragmentManager
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solreren.auth.R
import com.solreren.auth.databinding.DialogGoogleLoginBinding
import com.solreren.base.util.e

class GmailUpdateBottomSheet() : BottomSheetDialogFragment() {

    /**
     * Only used by show; the system recreates the fragment through the no-argument constructor
     * instead.
     */
    constructor(clickListener: GmailUpdateClickListener) : this() {
        this.clickListener = clickListener
    }

    /**
     * Plain field, not saved with the fragment: a sheet the system recreates takes its listener
     * from a host that implements it, or closes when there is none.
     */
    var clickListener: GmailUpdateClickListener? = null
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: DialogGoogleLoginBinding
    /**
     * Set when the dialog is shown; stays null if the Material container id is not found.
     */
    private var sheetView: View? = null
    private val initialState = BottomSheetBehavior.STATE_EXPANDED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A parent fragment listener wins over an activity listener.
        if (clickListener == null) {
            clickListener = parentFragment as? GmailUpdateClickListener
                ?: activity as? GmailUpdateClickListener
        }
        // Only on recreation: a first creation without a listener still shows, with clicks going
        // nowhere.
        if (clickListener == null && savedInstanceState != null) {
            dismiss()
        }
        // Must run before onCreateDialog, which reads theme to build the BottomSheetDialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_google_login,
            container,
            false,
        )
        // The layout calls onConfirm and onCancel on this handler.
        binding.eventHandler = EventHandler()
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Configuration waits for the show callback, when the dialog can look up its sheet
            // container.
            setOnShowListener { dialog ->
                configureSheet(dialog as BottomSheetDialog)
            }
        }
    }

    private fun configureSheet(dialog: BottomSheetDialog) {
        sheetView = dialog.findViewById(MaterialR.id.design_bottom_sheet)
        // Without the container the sheet keeps its default look and behavior.
        val currentSheetView = sheetView ?: return

        // Keep the sheet container transparent.
        currentSheetView.backgroundTintMode = PorterDuff.Mode.CLEAR
        currentSheetView.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        currentSheetView.setBackgroundColor(Color.TRANSPARENT)

        val behavior = BottomSheetBehavior.from(currentSheetView)

        // Wrap content height
        setWrapHeight(currentSheetView)

        // Open fully expanded
        behavior.state = initialState

        // -1 is BottomSheetBehavior's automatic peek height.
        behavior.setPeekHeight(-1)
        // Dragging down hides the sheet instead of stopping at the peek height.
        behavior.setSkipCollapsed(true)
    }

    private fun setWrapHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Reassigning the params makes the view request a new layout.
        view.layoutParams = layoutParams
    }

    fun dismissSheet() {
        // Does nothing when no dialog exists yet; otherwise onDismiss follows.
        dialog?.dismiss()
    }

    /**
     * Runs for back presses, outside taps, the cancel button and confirm alike.
     */
    override fun onDismiss(dialog: DialogInterface) {
        clickListener?.onCancel()
        super.onDismiss(dialog)
    }

    inner class EventHandler {
        fun onConfirm() {
            dismissSheet()
            clickListener?.onConfirm()
        }

        fun onCancel() {
            dismissSheet()
        }
    }

    interface GmailUpdateClickListener {
        /**
         * Called whenever the sheet is dismissed.
         */
        fun onCancel()

        /**
         * when user confirms
         */
        fun onConfirm()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            alertListener: GmailUpdateClickListener,
        ) {
            val fragment = GmailUpdateBottomSheet(alertListener)
            try {
                fragment.show(fragmentManager, "ActionDeleteBottomDialog")
            } catch (exception: IllegalStateException) {
                // Showing after the manager has saved its state throws; the error is logged and no
                // sheet appears.
                e("showAlert", throwable = exception)
            }
        }
    }
}
