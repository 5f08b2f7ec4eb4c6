/*
 * Shows a tips screen by inflating a data-bound layout and hosting a themed Compose screen in its
 * compose view. The close callback of that screen pops the back stack. While the view is created,
 * the fragment also loads six tip strings, in a fixed order, into a fresh adapter instance. The
 * tips are built after the lifecycle owner is set, inside onCreateView, when the fragment is
 * attached and string resources resolve.
 */
package com.solreren.healthvault.vitals.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.solreren.base.ui.BaseFragment
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.FragmentVitalsTooltipBinding
import com.solreren.healthvault.uicompose.vitals.summary.VitalsToolTipScreen
import com.solreren.healthvault.vitals.input.adapter.ToolTipRecyclerViewAdapter
import com.solreren.theme.providerTheme

class ToolTipVitalsFragment : BaseFragment() {


    /**
     * Assigned only in populateTips, so reading it before onCreateView has run throws.
     */
    private lateinit var mToolTipRecyclerViewAdapter: ToolTipRecyclerViewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentVitalsTooltipBinding>(inflater,
            R.layout.fragment_vitals_tooltip,container,false)

        // Captured reference that the close callback uses to reach this fragment's nav controller.
        val fragment  = this
        binding.composeView.setContent {
            providerTheme(false) {
                VitalsToolTipScreen(
                    onBackCloseClicked = { fragment.findNavController().navigateUp() }
                )
            }
        }
        // Ties binding updates to the view's lifecycle rather than the fragment's, which can
        // outlive the view.
        binding.lifecycleOwner = viewLifecycleOwner
        populateTips()
        return binding.root
    }



   /**
    * Each call makes a new adapter and refills all six tips, so the order here is the display
    * order.
    */
   private fun populateTips(){

       mToolTipRecyclerViewAdapter = ToolTipRecyclerViewAdapter()
       val tips = mutableListOf<String>()
       tips.add(getString(R.string.vitals_tooltip_line_one))
       tips.add(getString(R.string.vitals_tooltip_line_two))
       tips.add(getString(R.string.vitals_tooltip_line_three))
       tips.add(getString(R.string.vitals_tooltip_line_four))
       tips.add(getString(R.string.vitals_tooltip_line_five))
       tips.add(getString(R.string.vitals_tooltip_line_six))

       mToolTipRecyclerViewAdapter.submitList(tips)

    }

}
