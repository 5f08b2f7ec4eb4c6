/*
 * Shows the glucose entries held in the activity-scoped LabTestsViewModel as a list. The adapter
 * is created once in onCreate and attached to each new view in onCreateView. That method reads the
 * view model's groups a single time, submits the items and may hide the footer divider and
 * subtitle. Both the system back press and the layout's EventHandler lead off the screen.
 */
package com.solreren.healthvault.lab.summary.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.log
import com.solreren.base.util.setupNavigation
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.FragmentLabReportDetailsBinding
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.tests.LabReportsViewModelFactory
import com.solreren.healthvault.lab.tests.LabTestsViewModel

class LabTestSummaryDetailsFragment : BaseFragment() {

    /**
     * Scoped to the activity, so this fragment shares one LabTestsViewModel with others in the
     * same activity; the factory builds it on first use.
     */
    private val viewModel by activityViewModels<LabTestsViewModel> { LabReportsViewModelFactory() }
    private lateinit var binding: FragmentLabReportDetailsBinding

    private lateinit var testDetailsAdapter: LabTestDetailsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        testDetailsAdapter = LabTestDetailsAdapter()
        enableBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lab_report_details, container, false)
        binding.setEventHandler(EventHandler())
        binding.detailsList.adapter = testDetailsAdapter
        loadTestItems()
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private fun loadTestItems() {
        // Reads the current value once rather than observing it, so groups set later never reach
        // the list; a null value leaves items empty.
        val labTestGroups = viewModel.labTestGroups.value
        var items: List<BasicFormModel>? = arrayListOf()
        var hasOtherCategories = false
        labTestGroups?.forEach { item ->
            if (item.category == "GLUCOSE") {
                // If several groups are GLUCOSE, the last one's formList wins; a null formList
                // makes items null.
                items = item.formList
            } else {
                hasOtherCategories = true
            }
        }
        log("Lab items $items")
        testDetailsAdapter.submitList(items)
        // Visibility is only checked when every group is GLUCOSE and items is non-empty; with any
        // other group present, or no items, the footer and subtitle stay as laid out.
        if (items != null && !items!!.isEmpty() && !hasOtherCategories) {
            updateSugarVisibility(items)
        }

    }

    private fun updateSugarVisibility(items: List<BasicFormModel>?) {
        var hideLayouts = true
        items?.forEach { item ->
            if (item.subCategory == "PPBS" || item.subCategory == "RBS" || item.subCategory == "URINE_SUGAR") {
                hideLayouts = false
            }
        }
        hideUnusedViews(hideLayouts)
    }

    // Hides the footer and subtitle when none of the PPBS, RBS or urine sugar results are present.
    private fun hideUnusedViews(hideLayouts: Boolean) {
        if(hideLayouts) {
            binding.footerDivider.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
        }
    }

    inner class EventHandler {
        fun onBack() {
            navigateUp()
        }
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    override fun onBackPressed() {
        // requireArguments throws IllegalStateException when the fragment was opened without
        // arguments.
        if (WeCareNavigation.isBackToHome(requireArguments())) {
            setupNavigation()
        } else {
            navigateUp()
        }
    }
}
