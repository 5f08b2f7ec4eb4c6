/*
 * Shows a patient's weight records and feeds paged load results from WeightTrackingViewModel back
 * into that view model. Edits and deletions go through a bottom sheet. onCreateView hosts a
 * Compose screen, then registers LiveData observers on the view lifecycle. Load results pass to
 * handleWeightListResult, which replaces the stored response for page 0 and appends later pages to
 * it. Save and delete results both pass to handleDeleteResult, which then either confirms height
 * or reloads the filtered list.
 */
package com.solreren.healthvault.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.isToday
import com.solreren.base.util.parseIsoDate
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.FragmentWeightTrackListBinding
import com.solreren.healthvault.ui.trackerseditdialog.TrackersEditBottomSheet
import com.solreren.healthvault.uicompose.weight.WeightListingScreen
import com.solreren.healthvault.weight.adapter.WeightListAdapter
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.Weight
import com.solreren.repository.patient.model.WeightResponse
import com.solreren.theme.providerTheme

/**
 * The view model factory reads patientId and patient from the navigation arguments, so the
 * fragment must be opened with those arguments or requireArguments throws.
 */
class WeightListFragment : BaseFragment() {
    /**
     * Generated data binding class for XML resources.
     * It provides direct access to views and binding expressions.
     */
    lateinit var binding: FragmentWeightTrackListBinding
    /**
     * Nullable because it is built in onCreate; submissions through it are skipped while it is
     * null.
     */
    private var adapter: WeightListAdapter? = null

    /**
     * ViewModel reference initialized using Android KTX delegate.
     * The view model is scoped to the fragment and provided by a custom factory.
     */
    private val viewModel: WeightTrackingViewModel by viewModels {
        // Build the factory from the navigation arguments
        WeightTrackingViewModelFactory(
            WeightListFragmentArgs.fromBundle(requireArguments()).patientId,
            WeightListFragmentArgs.fromBundle(requireArguments()).patient
        )
    }

    /**
     * Event handler instance for processing UI events such as navigation.
     */
    private val eventHandler = EventHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize the adapter for the weight list RecyclerView
        adapter = WeightListAdapter(
            WeightListAdapter.WeightClickListener
            {
                // A row click opens the edit sheet for that row's weight.
                showEditSheet(weight = it)
            }
        )
    }

    /**
     * Null lists and null entries are dropped before submission, so the adapter receives only
     * non-null Weight items.
     */
    private fun observeWeightLists() {
        // Observe the LiveData of filtered weight list
        viewModel.weightList.observe(viewLifecycleOwner, Observer { list ->
            updateWeightList(list.orEmpty().filterNotNull())
        })

        // Observe load result and show error messages as needed
        viewModel.weightsResult.observe(viewLifecycleOwner, Observer { result ->
            handleWeightListResult(result)
        })
    }

    private fun updateWeightList(list: List<Weight>) {
        // Submit the updated weight list to adapter to refresh UI
        adapter?.submitList(list)
    }

    /**
     * Reads the keys "Page", "fromDate" and "toDate" from the result's extraData map; on SUCCESS
     * extraData must be non-null because every access uses !!.
     */
    private fun handleWeightListResult(result: DataResult<WeightResponse>) {
        when (result.status) {
            DataResult.SUCCESS -> {
                // Page is read as a nullable Int, so a missing key gives null, which the
                // no-results branch treats as 0.
                val pageNumber = result.extraData!!.hashMap["Page"] as Int?
                val weightResponse: WeightResponse? = result.data as WeightResponse?
                if (result.data != null && weightResponse?.totalResults != null && weightResponse.totalResults!! > 0) {
                    viewModel.viewMode.value = 7
                    val fromDate = result.extraData!!.hashMap["fromDate"] as String?
                    val toDate: String? = result.extraData!!.hashMap["toDate"] as String?
                    viewModel.chartEntries.postValue(null)
                    // Apply filter dates
                    viewModel.filterFromDate.value = fromDate
                    viewModel.filterToDate.value = toDate
                    viewModel.filterCount.value = pageNumber
                    // Page 0 replaces the stored response; any other page, including a null page,
                    // is merged into the stored one.
                    if (pageNumber == 0) {
                        viewModel.weightResponse.value = result.data as WeightResponse?
                        viewModel.processWeightResponse(result.data as WeightResponse?)
                    } else {
                        val res = viewModel.weightResponse.value
                        // noOfResults becomes the stored totalResults plus this page's
                        // totalResults, e.g. 20 stored and 10 new gives 30; the stored
                        // totalResults itself is left unchanged.
                        res?.noOfResults = (res?.totalResults ?: 0L) + (weightResponse?.totalResults ?: 0L)
                        // The elvis operator binds before the comparison, so a null new height
                        // counts as 0.0 and only a positive new height overwrites the stored one.
                        if (weightResponse?.results?.height ?: 0.0 > 0 && res != null) {
                            res.results?.height = weightResponse?.results?.height
                        }
                        if (!(weightResponse?.results?.weights.isNullOrEmpty())) {
                            // New weights are appended after the existing ones in a copied list;
                            // if the stored list is null, the copy is null and nothing is added.
                            val weights = res?.results?.weights?.toMutableList()
                            weights?.addAll(weightResponse?.results?.weights!!)
                            res?.results?.weights = weights
                        }
                        // The merged response is stored before processWeightResponse runs on the
                        // same object.
                        viewModel.weightResponse.value = res
                        viewModel.processWeightResponse(res)
                    }
                } else if ((pageNumber ?: 0) <= 0) {
                    viewModel.viewMode.value = 5
                    if (AccountSession.isPatient)
                        viewModel.chartEntries.postValue(getString(R.string.A5))
                } else {
                    val fromDate = result.extraData!!.hashMap["fromDate"] as String?
                    val toDate: String? = result.extraData!!.hashMap["toDate"] as String?
                    // Apply filter dates
                    viewModel.filterFromDate.value = fromDate
                    viewModel.filterToDate.value = toDate
                    viewModel.filterCount.value = pageNumber
                    viewModel.viewMode.value = 7
                }
            }

            DataResult.FAILURE -> {
                // An IO error shows U4; other failures show the server message when it is
                // non-empty, else R7.
                if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION)
                    showToast(R.string.U4)
                else {
                    if (!(result.errorMessage?.message.isNullOrEmpty())) {
                        showToast(result.errorMessage?.message!!)
                    } else
                        showToast(R.string.R7)
                }
            }

            // Loading clears the chart entries and sets viewMode to 2 unless it is already 5,
            // which is kept; postValue queues both changes to the main thread.
            DataResult.LOADING -> {
                viewModel.chartEntries.postValue(null)
                if (viewModel.viewMode.value != 5) {
                    viewModel.viewMode.postValue(2)
                }
            }
        }
    }

    private fun observeDeleteResult() {
        viewModel.deleteResult.observe(viewLifecycleOwner, Observer { result ->
            handleDeleteResult(result)
        })
    }

    /**
     * Save results share the delete handler, so a successful save triggers the same height check
     * or reload.
     */
    private fun observeWeightSaveResult() {
        viewModel.updateResult.observe(viewLifecycleOwner, Observer { result ->
            handleDeleteResult(result)
        })
    }

    /**
     * Only SUCCESS and FAILURE are acted on; any other status does nothing.
     */
    private fun handleDeleteResult(result: DataResult<Unit>) {
        when (result.status) {
            DataResult.SUCCESS -> {
                // When data is ready, check if weight relevant to today, if yes proceed to confirm it (height),
                // else just reload the report

                if (viewModel.currentWeight != null) {
                    // updatedAt is parsed as an ISO date; a null updatedAt gives null and leads to
                    // a reload.
                    val weightDate = viewModel.currentWeight?.updatedAt?.let { it.parseIsoDate() }
                    // A record updated today leads to confirmHeight instead of a reload.
                    if (weightDate != null && weightDate.isToday()) {
                        viewModel.confirmHeight()
                    } else {
                        viewModel.reloadFilteredWeights()
                    }
                } else {
                    viewModel.reloadFilteredWeights()
                }
            }

            DataResult.FAILURE -> {
                if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION)
                    showToast(R.string.U4)
                else {
                    if (!(result.errorMessage?.message.isNullOrEmpty())) {
                        showToast(result.errorMessage?.message!!)
                    } else
                        showToast(R.string.R7)

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout using DataBindingUtil
        val binding = DataBindingUtil.inflate<FragmentWeightTrackListBinding>(
            inflater, R.layout.fragment_weight_track_list, container, false
        )

        // The Compose screen gets the view model and the eventHandler field; its trailing lambda
        // opens the edit sheet for the tapped weight.
        binding.composeView.setContent {
            providerTheme {
                WeightListingScreen(weightTrackingViewModel = viewModel,
                    eventHandler = eventHandler) {
                    showEditSheet(it)
                }
            }

        }
        // Store reference to binding for lifecycle handling
        this.binding = binding

        // Assign event handler to binding
        this.binding.setEventHandler(EventHandler())

        // Set loading/refresh based on user role
        this.binding.setRefreshing(AccountSession.isPatient())
        // Observe data updates & UI events
        observeWeightLists()
        // Observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // registered again each time the view is recreated.
        observeDeleteResult()
        observeWeightSaveResult()

        return binding.root
    }

    private fun showEditSheet(weight: Weight) {
        // The sheet is built with the weight and the value 1; both callbacks cast trackerModel to
        // Weight, so any other type throws ClassCastException.
        val dialog = TrackersEditBottomSheet(weight, 1, object : TrackersEditBottomSheet.TrackerBottomSheetClickEventListener {
            override fun onSaved(trackerModel: Any?) {
                onWeightEditRequested(trackerModel as Weight)
            }

            override fun onDeleted(trackerModel: Any?) {
                onWeightDeleteRequested(trackerModel as Weight)
            }


        })
        requireActivity()
        // Showing the sheet through childFragmentManager ties it to this fragment's lifecycle.
        dialog.show(childFragmentManager, "BottomSheetEx")
    }

    private fun onWeightEditRequested(weight: Weight) {
        // Save the edited weight
        editWeight(weight)
    }

    private fun onWeightDeleteRequested(weight: Weight) {
        // Delete weight on user request
        deleteWeight(weight)
    }

    /**
     * The view model reports the outcome through deleteResult, which observeDeleteResult routes to
     * handleDeleteResult.
     */
    private fun deleteWeight(weight: Weight) {
        viewModel.deleteWeight(weight)
    }

    /**
     * The view model reports the outcome through updateResult, which observeWeightSaveResult
     * routes to handleDeleteResult.
     */
    private fun editWeight(weight: Weight) {
        viewModel.updateWeight(weight)
    }

    /**
     * Inner class to handle UI click/navigation events.
     */
    inner class EventHandler {
        /**
         * Pops the current destination off the navigation back stack.
         */
        fun navigateBack() {
            // Navigate back from this screen
            findNavController().popBackStack()
        }
    }
}
