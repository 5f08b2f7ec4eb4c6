/*
 * A rounded dialog that shows one vital summary together with advice lines from VitalFormatter.
 * The caller must pass the summary through setVitalsSummary before the dialog's view is created.
 * onCreateView binds the summary and fetches the advice once, so a later call changes nothing on
 * screen. The adapter is created in onCreate and attached in onCreateView. The binding is created
 * in onCreateView and used by onViewCreated, and the fragment lifecycle runs them in that order.
 */
package com.solreren.healthvault.vitals.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solreren.base.ui.RoundedDialogFragment
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.FragmentBottomSheetDialogVitalsBinding
import com.solreren.healthvault.vitals.input.adapter.ToolTipRecyclerViewAdapter
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.healthvault.vitals.util.VitalFormatter

class VitalAbnormalBottomSheetFragment(
) : RoundedDialogFragment() {

    /**
     * Kept only in this field, so if it is null when the view is built, the sheet shows no advice.
     */
    private var vitalsSummary: VitalsSummaryModel? = null

    private lateinit var mToolTipRecyclerViewAdapter: ToolTipRecyclerViewAdapter
    private lateinit var binding : FragmentBottomSheetDialogVitalsBinding

    /**
     * Always true here. The non-null assertion below would throw only if this were set to null.
     */
    private var includeDetails:Boolean? = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mToolTipRecyclerViewAdapter = ToolTipRecyclerViewAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Close button dismisses the sheet
        binding.closeButton
            .setOnClickListener { dismiss() }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bottom_sheet_dialog_vitals,
            container,
            false,
        )

        binding.vitalsRecyclerView.adapter = mToolTipRecyclerViewAdapter
        // Binds the summary as given, possibly null.
        binding.setVitalsSummaryModel(vitalsSummary)
        refreshTips()
        return binding.root
    }

    /**
     * Skips the advice lookup for a null summary and leaves the list empty.
     */
    private fun refreshTips(){
        if(vitalsSummary!=null){
            val advice = VitalFormatter.adviceFor(vitalsSummary?.lookUpKey,
                vitalsSummary?.normalcy, context, includeDetails!!)
            mToolTipRecyclerViewAdapter.submitList(advice)
        }
    }

    /**
     * Takes effect only when called before onCreateView, because nothing here rebinds or refetches
     * afterwards.
     */
    fun setVitalsSummary(vitalsSummary: VitalsSummaryModel?)  {
        this.vitalsSummary = vitalsSummary
    }

}
