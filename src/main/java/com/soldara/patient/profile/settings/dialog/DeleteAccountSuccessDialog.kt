/*
 * Shows a rounded confirmation dialog after account deletion. onCreateView inflates the data-bound
 * layout, attaches a close handler and sets the message with its ending in the error color.
 * Closing only dismisses the dialog.
 */
package com.soldara.patient.profile.settings.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.soldara.patient.R
import com.soldara.patient.databinding.DialogDeleteAccountSuccessBinding
import com.solreren.base.ui.RoundedDialogFragment

class DeleteAccountSuccessDialog : RoundedDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: DialogDeleteAccountSuccessBinding

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_delete_account_success, container, false
        )
        // EventHandler is an inner class so its click method can call dismiss on this dialog.
        binding.setEventHandler(EventHandler())
        applySpannableText()
        return binding.root
    }

    // Colors the last 23 characters of the message
    private fun applySpannableText() {
        val spannable = SpannableString(getString(R.string.str_delete_account_success_message))
        // The range runs from length minus 23 to length. For a 60-character message it colors
        // indexes 37 to 59, and the exclusive flags keep text added at either edge uncolored.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorError)),
            getString(R.string.str_delete_account_success_message).length - 23,
            getString(R.string.str_delete_account_success_message).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.messageText.text = spannable
    }

    inner class EventHandler {
        fun onCloseClick() {
            dismiss()
        }
    }
}
