/*
 * Shows glucose meter tests in a RecyclerView and observes a paged test result from the view
 * model. The adapter is created once in onCreate and attached again to each new view. Each time,
 * it is filled from a fixed in-memory list of four readings. The observer is tied to the view
 * lifecycle, and handleResult branches on the page status, reading the result count only on
 * first-page success. The view binding is held only from onCreateView until onDestroyView, so a
 * view can be dropped and rebuilt while the fragment and its adapter live on.
 */
package com.solreren.cgm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.log
import com.solreren.cgm.adapter.GlucoseTestAdapter
import com.solreren.cgm.adapter.MyTestUpdateCallBack
import com.solreren.cgm.databinding.FragmentGlucoseTestBinding
import com.solreren.cgm.ui.viewmodel.GlucoseTestViewModel
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import com.solreren.repository.cgm.repository.model.GlucoseTestResponse
import com.solreren.repository.pagination.PageResult

class GlucoseTestFragment : BaseFragment(), MyTestUpdateCallBack {
  /**
   * This is the nullable backing field for binding. Clearing it in onDestroyView stops the
   * fragment from holding on to a destroyed view.
   */
  private var _binding: FragmentGlucoseTestBinding? = null

  /**
   * This is valid only while a view exists, from onCreateView until onDestroyView. Any access
   * outside that throws NullPointerException.
   */
  private val binding get() = _binding!!

  /**
   * A host sets this through setUpdateCallBack, and it may be null.
   */
  private var updateCallBack: MyTestUpdateCallBack? = null

  /**
   * Scoped to this fragment, so the same instance survives configuration changes.
   */
  private val viewModel: GlucoseTestViewModel by viewModels()

  /**
   * Created in onCreate rather than per view, so it must already exist when setupRecyclerView runs
   * in onCreateView.
   */
  private lateinit var glucoseTestAdapter: GlucoseTestAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    glucoseTestAdapter = GlucoseTestAdapter()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentGlucoseTestBinding.inflate(inflater, container, false)
    // Observing with viewLifecycleOwner ties the subscription to this view. A recreated view gets
    // a fresh observer, and the old one is removed.
    observeViewModel()
    setupRecyclerView()
    return binding.root
  }

  override fun onDestroyView() {
    // Detaching the adapter before dropping the binding lets the RecyclerView let go of the
    // adapter, which outlives the view.
    binding.resultsList.adapter = null
    _binding = null
    super.onDestroyView()
  }

  private fun setupRecyclerView() {
    binding.resultsList.apply {
      adapter = glucoseTestAdapter
    }

    loadSampleData()
  }

  private fun loadSampleData() {
    // Four readings, all fasting and in mg/dl, differing in value. The last one reuses id 1 with a
    // different timestamp.
    val sampleData = arrayListOf(
      GlucometerTestData().apply {
        id = 1
        glucoseConcentration = 100
        glucoseConcentrationUnits = "mg/dl"
        mealContext = "Fasting"
        createdAt = "2021-12-16T07:07:43.744Z"
      },
      GlucometerTestData().apply {
        id = 2
        glucoseConcentration = 200
        glucoseConcentrationUnits = "mg/dl"
        mealContext = "Fasting"
        createdAt = "2021-12-16T07:07:43.744Z"
      },
      GlucometerTestData().apply {
        id = 3
        glucoseConcentration = 120
        glucoseConcentrationUnits = "mg/dl"
        mealContext = "Fasting"
        createdAt = "2021-12-16T07:07:43.744Z"
      },
      GlucometerTestData().apply {
        id = 1
        glucoseConcentration = 130
        glucoseConcentrationUnits = "mg/dl"
        mealContext = "Fasting"
        createdAt = "2021-11-16T07:07:43.744Z"
      }
    )
    glucoseTestAdapter.submitList(sampleData)
  }

  private fun observeViewModel() {
    viewModel.testResult.observe(viewLifecycleOwner) { apiResult: PageResult<Any> ->
      handleResult(apiResult)
    }
  }

  private fun handleResult(result: PageResult<Any>) {
    val data = result.data
    log("my dara" + data + " " + result.status)
    // Status is null-checked before each comparison. Page success and initial loading do nothing,
    // and any other non-null status is ignored as well.
    if ((result.status != null && PageResult.PAGE_SUCCESS == result.status) || (result.status != null && PageResult.INIT_LOADING == result.status)) {
    } else if (result.status != null && PageResult.INIT_SUCCESS == result.status) {
      // Data is cast to GlucoseTestResponse only on INIT_SUCCESS. A null response or a null
      // noOfResults makes the following !! throw NullPointerException.
      val responseModel = result.data as GlucoseTestResponse?
      val noOfResults = responseModel?.noOfResults
      noOfResults!!
    } else if (result.status != null) {
    }
  }

  /**
   * Replaces any callback set earlier, and passing null clears it.
   */
  fun setUpdateCallBack(updateCallBack: MyTestUpdateCallBack?) {
    this.updateCallBack = updateCallBack
  }

}
