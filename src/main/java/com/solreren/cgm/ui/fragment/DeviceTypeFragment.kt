/*
 * Lists health device types from DeviceTypeViewModel and, when one is picked, navigates onward
 * with that device and its lookupKey. The adapter is built once in onCreate and outlives views.
 * Each onCreateView inflates a new binding, attaches the adapter and subscribes to
 * deviceTypeResult, and onDestroyView undoes both. contentLayout is shown only while a request is
 * LOADING. A FAILURE shows a toast and resets the stored result. System back and the layout's back
 * handler both end in navigateUp.
 */
package com.solreren.cgm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solreren.base.ui.BaseFragment
import com.solreren.cgm.R
import com.solreren.cgm.adapter.DeviceTypeAdapter
import com.solreren.cgm.adapter.DeviceTypeListListener
import com.solreren.cgm.databinding.FragmentDeviceTypeBinding
import com.solreren.cgm.ui.viewmodel.DeviceTypeViewModel
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.HealthDevices

class DeviceTypeFragment : BaseFragment() {

    private lateinit var deviceTypeListAdapter: DeviceTypeAdapter

    private var binding: FragmentDeviceTypeBinding? = null

    /**
     * Throws if used before onCreateView has set the binding or after onDestroyView.
     */
    private val getBinding get() = binding!!

    private val viewModel by viewModels<DeviceTypeViewModel>()

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observer is dropped at onDestroyView; because
        // onCreateView calls this each time, every new view gets exactly one observer.
        viewModel.deviceTypeResult.observe(viewLifecycleOwner) {
            // result may be null, and then the when falls through to else with no change.
            it.let { result ->
                when (result?.status) {
                    // request in progress
                    DataResult.LOADING -> {
                        getBinding.contentLayout.visibility = View.VISIBLE
                    }

                    // request finished
                    DataResult.SUCCESS -> {
                        if (result.data != null) {
                            // If a SUCCESS carries null data, the list keeps whatever it showed
                            // before.
                            deviceTypeListAdapter.submitList(result.data)
                        }
                        getBinding.contentLayout.visibility = View.GONE
                    }

                    // request failed
                    DataResult.FAILURE -> {
                        getBinding.contentLayout.visibility = View.GONE
                        // Replaces the failure as the LiveData's latest value, so an observer
                        // attached to a later view is not handed this failure again and does not
                        // repeat the toast.
                        viewModel.deviceTypeResult.postValue(
                            DataResult()
                        )
                        if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                            showToast(R.string.U)
                        } else if (!result.errorMessage?.message.isNullOrEmpty()) {
                            // The check above has already shown the message is non-null and
                            // non-empty.
                            showToast(result.errorMessage?.message!!)
                        } else {
                            showToast(R.string.I0)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
        applySlideTransition()
        applyFadeTransition()
        // The adapter lives as long as the fragment, so the list contents survive view recreation.
        deviceTypeListAdapter = DeviceTypeAdapter(object : DeviceTypeListListener {
            override fun onDeviceTypeSelected(devices: HealthDevices?) {
                // devices may be null, and then lookupKey is passed as null too.
                findNavController().navigate(
                    DeviceTypeFragmentDirections.actionToDeviceModel(devices, devices?.lookupKey)
                )
            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceTypeBinding.inflate(inflater, container, false)
        getBinding.eventHandler = EventHandler()
        getBinding.deviceList.adapter = deviceTypeListAdapter
        observeViewModel()
        return getBinding.root
    }

    override fun onDestroyView() {
        // Must run before binding is cleared, since getBinding throws once binding is null.
        getBinding.deviceList.adapter = null
        binding = null
        super.onDestroyView()
    }

    fun navigateBack() {
        findNavController().navigateUp()
    }

    inner class EventHandler {
        fun onBackClick() {
            navigateBack()
        }
    }
}
