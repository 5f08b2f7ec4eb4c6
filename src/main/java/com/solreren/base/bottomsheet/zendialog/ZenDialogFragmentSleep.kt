package com.solreren.base.bottomsheet.zendialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solreren.base.R
import com.solreren.base.databinding.FragmentZenDialogWithCallbackBinding
import com.solreren.base.ui.RoundedDialogFragment

/**
 * Same layout role as ZenDialogFragment, but the listener is required rather than optional.
 */
class ZenDialogFragmentSleep(
    private val zenData: ZenDialogModel,
    private val clickListener: FileBottomSheetClickEventListener
) : RoundedDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentZenDialogWithCallbackBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_zen_dialog_with_callback, container, false)
        binding.eventHandler = EventHandler()
        binding.model = zenData
        return binding.root
    }

    inner class EventHandler {
        fun onDismissClick() {
            dismiss()
        }
    }

    @FunctionalInterface
    interface FileBottomSheetClickEventListener {
        fun onSheetClick()
    }

    /**
     * onSheetClick runs on every dismissal, whatever its cause, so listeners must not assume a tap
     * on the sheet happened.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickListener.onSheetClick()
    }

    companion object
}
