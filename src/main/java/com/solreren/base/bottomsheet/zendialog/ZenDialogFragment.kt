/*
 * Shows a rounded dialog bound to a ZenDialogModel through data binding, and tells a listener when
 * the dialog closes. The model travels in the fragment arguments and is read back each time the
 * view is created. The listener comes from the two-argument constructor or, when it is missing
 * after recreation, from the parent fragment first and then the activity.
 */
package com.solreren.base.bottomsheet.zendialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.solreren.base.R
import com.solreren.base.databinding.FragmentZenDialogBinding
import com.solreren.base.ui.RoundedDialogFragment

/** The model is kept in the arguments, so a recreated dialog has it again. */
class ZenDialogFragment() : RoundedDialogFragment() {
    constructor(zenData: ZenDialogModel, back: ZenDialogEventCallBack?) : this() {
        this.back = back
        arguments = bundleOf("zenData" to zenData)
    }

    /**
     * Plain field, not saved with the fragment: a dialog the system recreates takes it from a host
     * that implements it.
     */
    private var back: ZenDialogEventCallBack? = null
    /**
     * A getter, so each read fetches the model from the arguments again; requireArguments throws
     * if no arguments were set.
     */
    private val zenData get() = requireArguments().getParcelable<ZenDialogModel>("zenData")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (back == null) {
            back = parentFragment as? ZenDialogEventCallBack ?: activity as? ZenDialogEventCallBack
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentZenDialogBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_zen_dialog, container, false)
        binding.eventHandler = EventHandler()
        binding.model = zenData
        return binding.root
    }
    inner class EventHandler {
        fun onDismissClick() {
            dismiss()
        }
    }
    interface ZenDialogEventCallBack {
        fun onDismissed()
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the layout's dismiss button; a null listener means no
        // one is told.
        back?.onDismissed()
    }

    companion object
}
