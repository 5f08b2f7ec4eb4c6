package com.solreren.base.bottomsheet.zendialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.solreren.base.R
import com.solreren.base.databinding.FragmentZenDialogWithCallbackBinding
import com.solreren.base.ui.RoundedDialogFragment

/**
 * Same layout role as ZenDialogFragment, but the listener is required rather than optional. The
 * model is kept in the arguments, so a recreated dialog has it again.
 */
class ZenDialogFragmentSleep() : RoundedDialogFragment() {
    constructor(zenData: ZenDialogModel, clickListener: FileBottomSheetClickEventListener) : this() {
        this.clickListener = clickListener
        arguments = bundleOf("zenData" to zenData)
    }

    /**
     * Plain field, not saved with the fragment: a dialog the system recreates takes its listener
     * from a host that implements it, or closes when there is none.
     */
    private var clickListener: FileBottomSheetClickEventListener? = null
    private val zenData get() = requireArguments().getParcelable<ZenDialogModel>("zenData")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (clickListener == null) {
            clickListener = parentFragment as? FileBottomSheetClickEventListener
                ?: activity as? FileBottomSheetClickEventListener
        }
        if (clickListener == null && savedInstanceState != null) {
            dismiss()
        }
    }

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
        clickListener?.onSheetClick()
    }

    companion object
}
