/*
 * Shows a sheet with three choices, each of which dismisses the sheet and then calls the matching
 * listener method; the dismiss control only closes it. Creating the view also logs an analytics
 * event.
 */
package com.solreren.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solreren.base.R
import com.solreren.base.databinding.BottomSheetFilePickerBinding
import com.solreren.base.tools.analytics.AnalyticUtil

/**
 * The listener is a constructor parameter and is not saved in arguments.
 */
class FilePickerTypeBottomSheet(
    private val listener: FileBottomSheetClickEventListener
): RoundedDialogFragment() {

    interface FileBottomSheetClickEventListener {

        fun onFirstOption()

        fun onSecondOption()

        fun onThirdOption()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<BottomSheetFilePickerBinding>(
            inflater,
            R.layout.bottom_sheet_file_picker,
            container,
            false
        )
        binding.fileClickHandler = FileClickHandler()
        // Logged each time the view is created.
        AnalyticUtil().trackEvent("attachment_picker_screen")
        return binding.root
    }

    inner class FileClickHandler(){
        fun onDismissClick() {
            dismiss()
        }

        fun onSecondClick() {
            selectSecondOption()
        }

        fun onFirstClick() {
            selectFirstOption()
        }

        fun onThirdClick() {
            selectThirdOption()
        }
    }

    /**
     * Dismisses before calling the listener, so the sheet is closing by the time the callback
     * runs.
     */
    fun selectSecondOption(){
        dismiss()
        listener.onSecondOption()
    }
    fun selectFirstOption(){
        dismiss()
        listener.onFirstOption()
    }
    fun selectThirdOption(){
        dismiss()
        listener.onThirdOption()
    }
}
