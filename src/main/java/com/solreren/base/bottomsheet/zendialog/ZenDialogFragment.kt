package com.solreren.base.bottomsheet.zendialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solreren.base.R
import com.solreren.base.databinding.FragmentZenDialogBinding
import com.solreren.base.ui.RoundedDialogFragment

class ZenDialogFragment(private val zenData: ZenDialogModel, private val back: ZenDialogEventCallBack?) : RoundedDialogFragment() {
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
    /**
     * The callback runs on every dismissal, including back press or outside tap, not only after
     * onDismissClick; a null callback is skipped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        back?.onDismissed()
    }

    companion object
}
