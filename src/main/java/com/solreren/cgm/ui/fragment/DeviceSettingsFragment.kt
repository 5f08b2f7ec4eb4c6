/*
 * Shows the device settings list and turns taps on its items into navigation, allowing the pairing
 * screen only when fine location permission is granted and Bluetooth is on. onCreate looks up the
 * Bluetooth adapter and builds the list adapter. onCreateView binds the view, sets the Bluetooth
 * toggle, feeds view model items into the list and asks for location permission. When a check
 * fails, an AlertFragment dialog reports back through onConfirm and onDecline. Declining the
 * Bluetooth dialog launches the system enable request, and onActivityResult reads its outcome back
 * into the toggle.
 */
package com.solreren.cgm.ui.fragment

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.solreren.base.model.ListItem
import com.solreren.base.ui.AlertFragment
import com.solreren.base.ui.BaseFragment
import com.solreren.cgm.R
import com.solreren.cgm.adapter.DeviceSettingsAdapter
import com.solreren.cgm.adapter.DeviceSettingsListListener
import com.solreren.cgm.databinding.FragmentDeviceSettingsBinding
import com.solreren.cgm.ui.viewmodel.DeviceSettingsViewModel

/**
 * Passing this to AlertFragment.show makes this fragment the listener, so each dialog's request
 * code comes back through onConfirm or onDecline.
 */
class DeviceSettingsFragment : BaseFragment(), AlertFragment.AlertListener {

    //  region Fields
    private var _binding: FragmentDeviceSettingsBinding? = null
    /**
     * Built once in onCreate and kept across view recreations, so onDestroyView detaches it from
     * the old RecyclerView.
     */
    private lateinit var settingsListAdapter: DeviceSettingsAdapter

    /**
     * Null when the device has no Bluetooth, so every use goes through a safe call.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null

    private val viewModel: DeviceSettingsViewModel by viewModels()
    // endregion

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
        applySlideTransition()
        applyFadeTransition()
        // Must run before onCreateView, which reads bluetoothAdapter to set the toggle.
        initBluetoothAdapter()

        settingsListAdapter = DeviceSettingsAdapter(object : DeviceSettingsListListener {
            override fun onSettingSelected(item: ListItem?) {
                handleKey(item?.key)
            }
        })
    }
    override fun onBackPressed() {
        super.onBackPressed()
        navigateBack()
    }
    fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeviceSettingsBinding.inflate(inflater, container, false)
        binding.eventHandler = EventHandler()
        // Set initial state based on Bluetooth availability
        bluetoothAdapter?.let {
            // toggleState true means Bluetooth is off. With no adapter it is left unset.
            binding.toggleState = !it.isEnabled
        }

        // Set up RecyclerView
        setupRecyclerView()

        // Observe data
        observeItems()

        // Request location permission if it is missing
        requestLocationPermission()
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is cleared before the binding is dropped to let the
        // old view be released.
        binding.settingsList.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // User chose not to enable Bluetooth.
                binding.toggleState = true
            }else if (resultCode == Activity.RESULT_OK) {
                // Fades settingsLayout to transparent over 500 ms and clears the toggle when the
                // fade ends.
                binding.settingsLayout.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Uses _binding rather than binding because the view may be destroyed
                            // before the animation finishes.
                            _binding?.toggleState = false
                        }
                    })
            }

        }
    }
    private fun requestLocationPermission() {
        // The launcher's callback is empty, so the result is only seen when navigateWhenReady
        // checks the permission again.
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }


    private fun initBluetoothAdapter() {
        val bluetoothManager =
            requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter
        // Check if Bluetooth is supported on the device.
        if (bluetoothAdapter == null) {
            showToast(R.string.bluetooth_is_not_supported)
        }
    }

    /**
     * Valid only from onCreateView, which sets _binding, until onDestroyView. Other access throws.
     */
    private val binding: FragmentDeviceSettingsBinding
        get() = _binding!!

    /**
     * PAIR goes through the permission and Bluetooth checks, while MY_TEST navigates with no
     * checks. PAIRED_DEVICE, unknown keys and a null key do nothing.
     */
    private fun handleKey(key: String?) {
        when (key) {
            "PAIR" -> {
               navigateWhenReady(DeviceSettingsFragmentDirections.actionToPair())
            }

            "PAIRED_DEVICE" -> {
            }

            "MY_TEST" -> {
                findNavController().navigate(DeviceSettingsFragmentDirections.actionToMyTest())
            }

            else -> {}
        }
    }

    /**
     * Checks run in order: location permission, then Bluetooth enabled, then navigate. For
     * example, with permission granted but Bluetooth off, the Bluetooth dialog is shown and no
     * navigation happens.
     */
    private fun navigateWhenReady(directions: NavDirections) {
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            showLocationWarning()
            return
        }
        // The let block yields Unit whenever an adapter exists, so the toast after ?: shows only
        // when the adapter is null. The return inside the block exits this method.
        bluetoothAdapter?.let {
            if (!it.isEnabled) {
                showBluetoothWarning()
                return
            }
            findNavController().navigate(directions)
        } ?: showToast(getString(R.string.bluetooth_not_available))
    }

    private fun setupRecyclerView() {
        binding.settingsList.adapter = settingsListAdapter
        binding.settingsList.setHasFixedSize(true)
    }

    private fun observeItems() {
        // Tied to viewLifecycleOwner, so each new view registers its own observer and it stops at
        // onDestroyView.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            settingsListAdapter.submitList(items)
        }
    }

    // Show dialog to enable Bluetooth
    private fun showBluetoothWarning() {
        // Request code 55 lets onDecline tell this dialog apart from the location dialog.
        AlertFragment.show(
            childFragmentManager,
            BLUETOOTH_PERMISSION_WARNING_DIALOG,
            null,
            "",
            "bluetooth.permission.warning",
            getString(R.string.bluetooth_disabled_warning),
            getString(R.string.warning_button_primary),
            getString(R.string.warning_button_secondary),
            this,
            R.color.warning_button_color,
            null
        )
    }

    private fun showLocationWarning() {
        AlertFragment.show(
            childFragmentManager,
            LOCATION_PERMISSION_WARNING_DIALOG,
            null,
            "",
            "location.permission.warning",
            getString(R.string.location_permission_required),
            getString(R.string.warning_button_primary),
            getString(R.string.warning_button_secondary),
            this,
            R.color.warning_button_color,
            null
        )
    }

    /**
     * Does nothing when there is no adapter or Bluetooth is already on. Otherwise the outcome
     * arrives in onActivityResult under REQUEST_ENABLE_BT.
     */
    fun requestBluetoothEnable() {
        bluetoothAdapter?.let {
            if (!it.isEnabled) {
                // Not enabled, request to enable it
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
            }
        }
    }


    override fun onConfirm(requestCode: Int, value: Any?, index: Int?) {}
    /**
     * Only the Bluetooth dialog gets a response, by requesting that Bluetooth be enabled.
     * Declining the location dialog does nothing.
     */
    override fun onDecline(requestCode: Int, value: Any?, index: Int?) {
        when (requestCode) {
            BLUETOOTH_PERMISSION_WARNING_DIALOG -> {
                requestBluetoothEnable()
            }

            else -> {
            }
        }
    }

    //  region inner class EventHandler
    inner class EventHandler {
        fun onBackClick() {
            navigateBack()
        }

        fun enableBluetooth() {
            requestBluetoothEnable()
        }
    }

    /**
     * REQUEST_ENABLE_BT matches the activity result, and the other two serve as AlertFragment
     * request codes.
     */
    companion object {
        private const val REQUEST_ENABLE_BT = 1
        private const val LOCATION_PERMISSION_WARNING_DIALOG = 5
        private const val BLUETOOTH_PERMISSION_WARNING_DIALOG = 55
    }
    //  endregion
}
