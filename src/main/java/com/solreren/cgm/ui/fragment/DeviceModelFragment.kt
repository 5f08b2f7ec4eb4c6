/*
 * Lists the device models for the HealthDevices given in this fragment's navigation arguments, and
 * opens meter pairing with the model the user picks. Those arguments feed the view model factory,
 * and the view model's healthDeviceModels LiveData feeds the adapter. The adapter is made once in
 * onCreate and outlives each view. The binding exists only from onCreateView until onDestroyView
 * nulls it.
 */
package com.solreren.cgm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.solreren.base.ui.BaseFragment
import com.solreren.cgm.adapter.DeviceModelAdapter
import com.solreren.cgm.adapter.DeviceModelListListener
import com.solreren.cgm.databinding.FragmentDeviceModelBinding
import com.solreren.cgm.ui.viewmodel.DeviceModelDataFactory
import com.solreren.cgm.ui.viewmodel.DeviceModelViewModel
import com.solreren.repository.patient.model.HealthDeviceModels
import com.solreren.repository.patient.model.HealthDevices

class DeviceModelFragment : BaseFragment() {
    private var binding: FragmentDeviceModelBinding? = null
    /**
     * The delegate is lazy, so the factory and requireArguments run on first access in
     * observeDeviceModels; arguments must be set by then or requireArguments throws.
     */
    private val viewModel: DeviceModelViewModel by viewModels { createViewModelFactory(this) }

    private lateinit var deviceModelListAdapter: DeviceModelAdapter

    private fun createViewModelFactory(
        fragment: DeviceModelFragment
    ): ViewModelProvider.Factory = DeviceModelDataFactory(fragment.getHealthDevices())

    /**
     * Throws outside the onCreateView to onDestroyView window, since binding is null there.
     */
    private fun getBinding(): FragmentDeviceModelBinding = binding!!

    private fun getHealthDevices(): HealthDevices? =
        DeviceModelFragmentArgs.fromBundle(requireArguments()).healthDevices

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
        applySlideTransition()
        applyFadeTransition()

        // Picking a model navigates to meter pairing, passing that model as the navigation
        // argument.
        deviceModelListAdapter = DeviceModelAdapter(object : DeviceModelListListener {
            override fun onModelSelected(models: HealthDeviceModels) {
                findNavController().navigate(DeviceModelFragmentDirections.actionDeviceModelToMeterPairing(models))
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceModelBinding.inflate(inflater, container, false)
        getBinding().eventHandler = EventHandler()
        observeDeviceModels()
        getBinding().listView.apply { adapter = this@DeviceModelFragment.deviceModelListAdapter }
        return getBinding().root
    }

    override fun onDestroyView() {
        // Clearing the adapter before nulling the binding means the fragment-scoped adapter keeps
        // no link to the destroyed list view.
        getBinding().listView.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun observeDeviceModels() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and a new
        // observer is registered for each new view.
        viewModel.healthDeviceModels.observe(viewLifecycleOwner) { models ->
            updateAdapter(models)
        }
    }

    private fun updateAdapter(models: List<HealthDeviceModels>) {
        deviceModelListAdapter.submitList(models)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigateUp()
    }

    fun navigateUp() {
        findNavController().navigateUp()
    }

    /**
     * Set as the binding's eventHandler so the layout's back control runs the same navigateUp as
     * the system back press.
     */
    inner class EventHandler {
        fun onBack() {
            navigateUp()
        }
    }
}
