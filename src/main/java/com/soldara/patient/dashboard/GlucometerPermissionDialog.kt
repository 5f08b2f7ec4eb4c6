/*
 * Shows a data-bound dialog with three buttons and reports the choice to a
 * GlucometerAlertListener. Callers go through showAlert, which creates the fragment, attaches the
 * listener and shows it under the tag "AlertFragment". onCreate fills in a missing listener from
 * the parent fragment or activity, and closes a recreated dialog that still has none. Each button
 * first dismisses the dialog, then calls the listener if one is set.
 */
package com.soldara.patient.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.soldara.patient.R
import com.soldara.patient.databinding.DialogGlucometerPerimissionBinding
import com.solreren.base.util.exception

/**
 * Buttons report back through GlucometerAlertListener, which showAlert sets or a listening host supplies.
 */
class GlucometerPermissionDialog : DialogFragment() {

    interface GlucometerAlertListener{
        fun onPositive()
        fun onNegative()
    }
    /**
     * Plain field, not saved with the fragment: a dialog the system recreates takes its listener
     * from a host that implements it, or closes when there is none.
     */
    private var alertListener: GlucometerAlertListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when showAlert already set the listener; the parent fragment is tried before the
        // activity.
        if (alertListener == null) {
            alertListener = parentFragment as? GlucometerAlertListener
                ?: activity as? GlucometerAlertListener
        }
        // Only a recreated dialog closes here; a new one shown without a listener stays open, and
        // its buttons just close it.
        if (alertListener == null && savedInstanceState != null) {
            dismiss()
        }
    }

    companion object {
        fun createInstance() = GlucometerPermissionDialog()
        fun showAlert(
            fragmentManager: FragmentManager,
            alertListener: GlucometerAlertListener,
        ) {
            val dialogFragment = createInstance()
            // Set before show so that onCreate finds the listener and skips the host lookup.
            dialogFragment.alertListener = alertListener
            try {
                dialogFragment.show(fragmentManager, "AlertFragment")
            } catch (e: IllegalStateException) {
                // A failing show is logged rather than thrown, and no dialog appears.
                exception("showAlert", throwable = e)
            }
        }
    }

    /**
     * Inner class, so it can reach alertListener and dismissDialog; the layout receives it as its
     * eventHandler variable.
     */
    inner class EventHandler {
        /**
         * Close dismisses without calling either callback.
         */
        fun onCloseClick() {
            dismissDialog()
        }

        fun onEnableClick() {
            // Dismiss runs before the callback, so the callback runs while the dialog is already
            // closing.
            dismissDialog()
            alertListener?.onPositive()
        }

        fun onNotNowClick() {
            dismissDialog()
            alertListener?.onNegative()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is resized in onStart, when the dialog exists, to wrap its content instead of
        // the default width.
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window!!.setBackgroundDrawableResource(R.drawable.rounded_corner_bg)
    }

    fun dismissDialog() {
        // Does nothing when no dialog has been created.
        dialog?.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        val binding : DialogGlucometerPerimissionBinding = DataBindingUtil.inflate(inflater,
            R.layout.dialog_glucometer_perimission,container,false)
        binding.eventHandler = EventHandler()
        return binding.root
    }
}
