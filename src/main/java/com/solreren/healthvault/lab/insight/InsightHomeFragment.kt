/*
 * Shows the sub-tests of a lab test summary passed in through navigation arguments. The view model
 * is built from those arguments and bound to the layout along with a navigation handler. Each
 * results update is read by status code: one code fills the list and updates the view model's
 * status before resetting the results, and another code only updates the status.
 */
package com.solreren.healthvault.lab.insight

import adapters.SubTestAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import bindings.InsightHomeBinding
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.LabTestsSummaryModel
import layouts.LayoutRes
import viewmodels.InsightViewModel
import viewmodels.InsightViewModelFactory

class InsightHomeFragment : BaseFragment() {

    private var binding: InsightHomeBinding? = null
    /**
     * The arguments are read lazily on first access, so they must be present by the time the view
     * model is first used.
     */
    private val viewModel: InsightViewModel by viewModels {
        val args = InsightHomeArgs.fromBundle(requireArguments())
        InsightViewModelFactory(args.summary)
    }

    private var adapter: SubTestAdapter? = SubTestAdapter()

    private fun observeResults() {
        viewModel.results.observe(viewLifecycleOwner) {
            when (it?.status) {
                100 -> {
                    // Only the first summary's sub-tests are shown. An empty or null list skips
                    // both the list update and the status change.
                    if (it.data != null && !it.data.isNullOrEmpty()) {
                        viewModel.status.postValue(7)
                        adapter?.submitList(it.data!![0].subTests)

                    }
                    // The handled result is replaced so LiveData does not hand it back to an
                    // observer that re-attaches after the view is recreated.
                    viewModel.results.postValue(DataResult<List<LabTestsSummaryModel>>())

                }

                102 -> {
                    viewModel.status.postValue(2)

                }

            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.insight_home, container, false)
        binding?.viewModel = viewModel
        binding?.handler = NavigationHandler()
        // Setting the lifecycle owner lets binding expressions observe the view model's LiveData.
        binding?.lifecycleOwner = viewLifecycleOwner

        observeResults()
        binding?.recyclerView?.adapter = adapter

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment instance lives on.
        binding = null
    }

    /**
     * Navigation handler
     */
    inner class NavigationHandler {
        fun navigateUp() {
            findNavController().navigateUp()
        }
    }


}
