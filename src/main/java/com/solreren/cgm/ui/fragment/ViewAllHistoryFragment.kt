/*
 * Shows the full glucometer test history in a Compose view hosted inside an inflated binding, with
 * a paging adapter fed from the view model's device-data LiveData. Choosing an item, either
 * through the adapter listener or the Compose screen, opens a delete bottom sheet. That sheet
 * reports back through onRecordDeleted, which deletes through the view model and sets
 * recordDeleted. Leaving through system back or the back handler posts that flag as a navigation
 * result. Normal ranges come from the lab test array in the fragment arguments.
 */
package com.solreren.cgm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solreren.base.model.LabTestModel
import com.solreren.base.ui.BaseFragment
import com.solreren.cgm.adapter.HistoryListListener
import com.solreren.cgm.adapter.HistoryPagingAdapter
import com.solreren.cgm.databinding.FragmentViewAllHistoryBinding
import com.solreren.cgm.ui.ViewAllHistoryScreen
import com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet
import com.solreren.cgm.ui.viewmodel.ViewAllHistoryViewModel
import com.solreren.cgm.util.setNavResult
import com.solreren.repository.cgm.repository.model.GlucometerTestData

class ViewAllHistoryFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    DeleteReportBottomSheet.DeleteRecordListener {

    private var binding: FragmentViewAllHistoryBinding? = null
    private val viewModel: ViewAllHistoryViewModel by viewModels()
    /**
     * Set after a confirmed deletion and never reset, so the navigation result reports whether
     * anything was removed during this visit.
     */
    private var recordDeleted = false

    /**
     * Assigned in onCreate, which runs before onCreateView, so setupObserver can use it without
     * hitting an uninitialized lateinit.
     */
    private lateinit var historyPagingAdapter: HistoryPagingAdapter

    // Read from the fragment arguments on every access
    private val labTestArray: Array<LabTestModel>?
        get() = ViewAllHistoryFragmentArgs.fromBundle(requireArguments()).labTestArray

    /**
     * Throws if read before onCreateView assigns binding.
     */
    private val requireBinding: FragmentViewAllHistoryBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
        applySlideTransition()
        applyFadeTransition()
        // Null items are ignored; otherwise this fragment is passed as the DeleteRecordListener,
        // so confirmation returns through onRecordDeleted.
        historyPagingAdapter = HistoryPagingAdapter(object : HistoryListListener {
            override fun onTestSelected(item: GlucometerTestData?) {
                if (item != null)
                    DeleteReportBottomSheet.show(childFragmentManager, this@ViewAllHistoryFragment,item)
            }
        })
        // With no lab test array in the arguments, updateNormalRanges is never called.
        labTestArray?.let {
            historyPagingAdapter.updateNormalRanges(it)
        }
    }

    private val eventHandler = EventHandler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentViewAllHistoryBinding.inflate(inflater, container, false)
        requireBinding.setEventHandler(EventHandler())
        // labTests is passed as a lambda, so the screen re-reads the arguments through the
        // labTestArray getter each time it is invoked.
        requireBinding.composeView.setContent {
            ViewAllHistoryScreen(
                viewModel = viewModel,
                labTests = { labTestArray },
                onDeleteRequested = { item ->
                    if (item != null)
                        DeleteReportBottomSheet.show(childFragmentManager, this@ViewAllHistoryFragment, item)
                },
                eventHandler = eventHandler
            )
        }
        setupObserver()
        return requireBinding.root
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigateToHistory()
    }

    fun navigateToHistory() {
        // The receiver gets true only if onRecordDeleted ran with a non-null id since this
        // fragment was created.
        setNavResult("NavContracts.Patient.View.All.History", recordDeleted)
    }

    override fun onRefresh() {
    }

    override fun onMealContextChanged(mealId: Long?, mealContext: String) {
        // Expects a non-null mealId; a null one throws NullPointerException here.
        viewModel.updateMealContext(mealId!!, mealContext)
    }

    private fun setupObserver() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; each emission
        // replaces the adapter's items.
        viewModel.deviceDataLiveData.observe(viewLifecycleOwner, Observer {
            historyPagingAdapter.setItems(it)
        })
    }

    inner class EventHandler {
        fun onBackClicked() {
            navigateToHistory()
        }
    }

    /**
     * A null id does nothing and leaves recordDeleted unchanged.
     */
    override fun onRecordDeleted(mealId: Long?) {
        if (mealId != null) {
            viewModel.deleteRecord(mealId)
            recordDeleted=true
        }
    }
}
