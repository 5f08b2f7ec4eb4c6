package com.solreren.healthvault.vitals.insight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.DateUtil
import com.solreren.healthvault.R
import com.solreren.healthvault.uicompose.vitals.insight.VitalsInsightScreen
import com.solreren.healthvault.util.GraphUtil
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.VitalInsightResult
import com.solreren.theme.providerTheme

/**
 * InsightFragment hosts the VitalsInsightScreen composable: one vital's readings by range with a
 * graph, and edit and delete of an entry.
 */
class InsightFragment : BaseFragment() {

    private val args by lazy { InsightFragmentArgs.fromBundle(requireArguments()) }

    private val viewModel by viewModels<InsightViewModel> {
        InsightViewModelFactory(args.vitalType, args.patientId, args.patient)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        observeVitals()
        observeRange()
        observeChanges()
        viewModel.refreshTrigger.observe(viewLifecycleOwner) {
            viewModel.loadVitals()
            viewModel.loadDateWiseVitals()
        }
        // Pulling down asks the view model for a refresh; the indicator is cleared at once, as the
        // journal week and sleep screens do.
        return SwipeRefreshLayout(requireContext()).apply {
            setOnRefreshListener {
                isRefreshing = false
                viewModel.refresh()
            }
            addView(ComposeView(requireContext()).apply {
                setContent {
                    providerTheme {
                        VitalsInsightScreen(viewModel, EventHandler())
                    }
                }
            })
        }
    }

    private fun observeVitals() {
        viewModel.vitalsResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                DataResult.SUCCESS -> viewModel.vitalList.postValue((result.data as VitalInsightResult?)?.vitals ?: emptyList())
                DataResult.FAILURE -> showError(result)
            }
        }
        viewModel.dateWiseResult.observe(viewLifecycleOwner) { result ->
            // The graph is drawn only in state 7; it posts 5 itself when no point lands in the range.
            if (result.status == DataResult.SUCCESS) {
                val vitals = (result.data as VitalInsightResult?)?.vitals
                viewModel.rangeType.postValue(if (vitals.isNullOrEmpty()) 5 else 7)
            }
        }
    }

    /**
     * Ranges 1 (week), 2 (month), 3 (year) and 5 (day) end today and take their start from
     * GraphUtil. Range 6 keeps the dates the date range picker set.
     */
    private fun observeRange() {
        viewModel.timeRange.observe(viewLifecycleOwner) { range ->
            if (range != 6) {
                viewModel.startDate.value = GraphUtil.formatAxisLabel(range)
                viewModel.endDate.value = DateUtil.getTodayString()
                viewModel.dateFilter.value = DateUtil.formatDateStringRange(
                    viewModel.startDate.value, viewModel.endDate.value, range == 3, true
                )
            }
            viewModel.loadDateWiseVitals()
        }
    }

    private fun observeChanges() {
        viewModel.updateResult.observe(viewLifecycleOwner) { result ->
            if (result.status == DataResult.FAILURE) showError(result)
        }
        viewModel.deleteResult.observe(viewLifecycleOwner) { result ->
            if (result.status == DataResult.FAILURE) showError(result)
        }
    }

    /** As the vitals summary: status 4000 has its own text, else the server's message or the generic text. */
    private fun showError(result: DataResult<*>) {
        when {
            result.httpStatus == DataResult.ERROR_IO_EXCEPTION -> showToast(R.string.error_status_4000)
            result.errorMessage?.message.isNullOrEmpty() -> showToast(R.string.error_generic)
            else -> showToast(result.errorMessage?.message!!)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        findNavController().navigateUp()
    }

    inner class EventHandler {
        fun onTopBarButtonClick() {
            findNavController().navigate(InsightFragmentDirections.actionToInputVitalFragment())
        }

        fun onTopBarActionClick() {
            findNavController().navigateUp()
        }

        fun onLatestUpdateClick() {
            findNavController().navigate(
                InsightFragmentDirections.actionToViewAllFragment(viewModel.vitalType, args.patientId)
            )
        }
    }
}
