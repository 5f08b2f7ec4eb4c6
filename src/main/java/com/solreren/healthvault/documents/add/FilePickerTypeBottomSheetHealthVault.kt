/*
 * Shows a rounded dialog that offers three file-picking options and reports the chosen one to a
 * FileBottomSheetClickEventListener. The inflated layout calls FileClickHandler, which forwards to
 * the select methods. Each select method closes the sheet and then calls the listener if one is
 * set. The listener comes from the constructor or, when none was given, from the parent fragment
 * or the activity in onCreate.
 */
package com.solreren.healthvault.documents.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.RoundedDialogFragment
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.BottomSheetFilePickerHealthVaultBinding

class FilePickerTypeBottomSheetHealthVault : RoundedDialogFragment {
    /**
     * Plain field, not saved with the fragment: a sheet the system recreates takes its listener
     * from a host that implements it, or closes when there is none.
     */
    private var clickListener: FileBottomSheetClickEventListener? = null

    /**
     * The system uses the no-argument constructor when it recreates the fragment.
     */
    constructor()

    constructor(clickListener: FileBottomSheetClickEventListener) {
        this.clickListener = clickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent fragment is checked before the activity. Only a recreated sheet, one with
        // saved state, is dismissed when no listener is found; a freshly shown sheet stays open,
        // and its options just close it.
        if (clickListener == null) {
            clickListener = parentFragment as? FileBottomSheetClickEventListener
                ?: activity as? FileBottomSheetClickEventListener
        }
        if (clickListener == null && savedInstanceState != null) {
            dismiss()
        }
    }

    /**
     * Dismissal comes first, so the sheet closes even when clickListener is null.
     */
    fun selectOptionOne() {
        this.dismiss()
        this.clickListener?.onOptionOne()
    }

    fun selectOptionTwo() {
        this.dismiss()
        this.clickListener?.onOptionTwo()
    }

    fun selectOptionThree() {
        this.dismiss()
        this.clickListener?.onOptionThree()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Logs the screen event every time the view is created, including after recreation.
        val analyticUtil: AnalyticUtil = AnalyticUtil()
        analyticUtil.trackEvent("attachment_picker_screen")

        val binding: BottomSheetFilePickerHealthVaultBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_file_picker_health_vault,
            container,
            false,
        )
        binding.setClickHandler(FileClickHandler())

        return binding.getRoot()
    }

    /**
     * An inner class, so the layout's click bindings can reach this fragment's methods through the
     * handler.
     */
    inner class FileClickHandler {
        fun onDismiss() {
            this@FilePickerTypeBottomSheetHealthVault.dismiss()
        }

        fun onOptionOne() {
            this@FilePickerTypeBottomSheetHealthVault.selectOptionOne()
        }

        fun onOptionTwo() {
            this@FilePickerTypeBottomSheetHealthVault.selectOptionTwo()
        }

        fun onOptionThree() {
            this@FilePickerTypeBottomSheetHealthVault.selectOptionThree()
        }
    }

    interface FileBottomSheetClickEventListener {
        fun onOptionOne()

        fun onOptionTwo()

        fun onOptionThree()
    }
}
