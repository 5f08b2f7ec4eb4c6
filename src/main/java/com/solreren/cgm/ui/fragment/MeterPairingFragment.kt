/*
 * Guides the user through pairing a Bluetooth LE meter: it scans for advertisements carrying one
 * fixed service UUID, lists matching unbonded devices, and connects the chosen one through a bound
 * BluetoothNewService. The pair button's tag drives a small state machine that switches texts, the
 * pairingState LiveData and scanning. As the service reports device information, the fields
 * collect in deviceDetails, and the manufacturer-name read sends them to the server through
 * PairedDeviceViewModel. A successful server reply is then stored locally as paired on this phone.
 * The service is bound in onCreate and unbound in onDestroy, and scanning runs only between
 * onResume and onPause.
 */
package com.solreren.cgm.ui.fragment

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ParcelUuid
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solreren.base.ui.BaseFragment
import com.solreren.cgm.R
import com.solreren.cgm.adapter.DevicePairingAdapter
import com.solreren.cgm.adapter.DevicePairingListListener
import com.solreren.cgm.adapter.InstructionsAdapter
import com.solreren.cgm.databinding.FragmentMeterPairingBinding
import com.solreren.cgm.gls.GlucoseManagerCallbacks
import com.solreren.cgm.gls.latest.BluetoothNewService
import com.solreren.cgm.gls.latest.utility.DebugLogger
import com.solreren.cgm.ui.viewmodel.MeterPairingViewModel
import com.solreren.cgm.ui.viewmodel.PairedDeviceViewModel
import com.solreren.repository.cgm.repository.model.AddDeviceResponse
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.HealthDeviceModels
import java.util.UUID

class MeterPairingFragment : BaseFragment() {

    companion object

    private lateinit var leDeviceListAdapter: DevicePairingAdapter
    private lateinit var instructionAdapter: InstructionsAdapter
    private var binding: FragmentMeterPairingBinding? = null
    /**
     * Throws if read before onCreateView has assigned the binding.
     */
    private val requireBinding get() = binding!!
    /**
     * Set in onServiceConnected and cleared on disconnect or destroy; the device-selection and
     * callback-registration paths dereference it with !!, so they need the service to be bound
     * first.
     */
    private var bluetoothService: BluetoothNewService? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var leScanner: BluetoothLeScanner? = null
    /**
     * True from the moment a scan is started until it is stopped by setScanning(false), a second
     * setScanning(true), or the 10-second timeout.
     */
    private var scanning = false
    private val viewModelLazy: MeterPairingViewModel by viewModels()
    /** Saves the paired meter on the server, as the pair-device sheet does, from its device information. */
    private val pairedDeviceViewModel: PairedDeviceViewModel by viewModels()
    /**
     * A single instance filled in step by step by onDeviceInformationRead, so values read for one
     * meter stay here until overwritten.
     */
    private val deviceDetails = DeviceDetails()
    /**
     * Remembered at selection time so the manufacturer-name callback can add the device's address
     * and name to deviceDetails.
     */
    private var selectedDevice: BluetoothDevice? = null
    /**
     * Bound to the looper of the thread creating the fragment; the !! throws if that thread has
     * none. Used only for the scan timeout.
     */
    private val scanHandler = Handler(Looper.myLooper()!!)


    /**
     * Shows the turn-on steps from the navigation argument in the instructions list; a missing
     * argument or missing instructions submits null.
     */
    private fun updateInstructions() {
        val deviceModels = getDeviceModelsArgument()
        instructionAdapter.submitList(
            deviceModels?.pairingInstructions?.turnOnInstructions
        )
    }

    /**
     * Sets the initial pairing view state.
     */
    private fun showInitialState() {
        // Tag 1 makes the next press start a search in handleActionButtonClick.
        requireBinding.pairButton.text = getString(R.string.v0)
        requireBinding.pairButton.tag = 1
    }

    /**
     * Resets the UI to the paired state.
     */
    private fun resetToPairedState() {
        // Posting false brings the pairing layout back through observeInProgress; tag 3 makes the
        // next press leave the screen.
        requireBinding.titleText.text = getString(R.string.b0)
        requireBinding.pairButton.text = getString(R.string.s)
        requireBinding.pairButton.tag = 3
        requireBinding.descriptionText.text = getString(R.string.e0)
        requireBinding.hintText.text = getString(R.string.h0)
        viewModelLazy.pairingState.postValue(false)
        setScanning(false)
    }

    /**
     * Extracts the health device models from the navigation arguments.
     */
    private fun getDeviceModelsArgument(): HealthDeviceModels? =
        MeterPairingFragmentArgs.fromBundle(requireArguments()).healthDeviceModels


    /**
     * The description is shown only when the argument has a non-empty user manual URL; a null
     * argument counts as empty and hides it.
     */
    private fun updateUserManualVisibility() {
        val deviceModels = getDeviceModelsArgument()
        if (!deviceModels?.userManualUrl.isNullOrEmpty()) {
            requireBinding.descriptionText.visibility = View.VISIBLE
        } else {
            requireBinding.descriptionText.visibility = View.GONE
        }
    }

    /**
     * Checks if the device supports Bluetooth and shows a toast if not.
     */
    private fun checkBluetoothSupport() {
        // Only warns; the code continues and still fetches the adapter.
        if (!requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showToast(R.string.e)
        }

        // Fetches the adapter from the system BluetoothManager; the adapter is null on devices
        // without Bluetooth, and then the toast below is shown.
        bluetoothAdapter =
            (requireActivity().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // The LE scanner is captured here and fetched again before each scan starts, since
        // Android returns no scanner while Bluetooth is off.
        leScanner = bluetoothAdapter?.bluetoothLeScanner
        if (bluetoothAdapter == null) {
            showToast(R.string.u)
        }
    }

    /**
     * Connects to the Bluetooth service and registers callbacks.
     */
    private val serviceConnection = object : ServiceConnection {
        // Registration must follow the assignment, since registerGlucoseCallbacks dereferences
        // bluetoothService. requireContext throws if the fragment is detached when the connection
        // arrives.
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            bluetoothService = (service as BluetoothNewService.LocalBinder).getService()
            bluetoothService!!.setContext(requireContext())
            registerGlucoseCallbacks()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            bluetoothService = null
        }
    }


    /**
     * Most callbacks only log. The ones that change behavior are onDeviceInformationRead, which
     * builds and sends the pair request, and onBonded, which switches the UI to the paired state.
     */
    private fun registerGlucoseCallbacks() {
        bluetoothService!!.setGlucoseCallbacks(object : GlucoseManagerCallbacks {
            override fun onError(device: String?, code: Int, message: BluetoothDevice?) {
                DebugLogger.logInfo("MeterPairingFragment", "$device--$code")
            }


            override fun onOperationAborted() {
                setOperationInProgress(false)
            }

            override fun onOperationFailed() {
                setOperationInProgress(false)
                DebugLogger.logInfo("MeterPairingFragment", "Glucose operation failed")
            }

            override fun onOperationNotSupported() {
                setOperationInProgress(false)
                DebugLogger.logInfo("MeterPairingFragment", "Glucose operation not supported")
            }

            override fun onGlucoseMeasurementNotificationEnabled() {
                DebugLogger.logInfo(
                    "MeterPairingFragment",
                    "onGlucoseMeasurementNotificationEnabled"
                )

            }

            override fun onGlucoseMeasurementContextNotificationEnabled() {
                DebugLogger.logInfo(
                    "MeterPairingFragment",
                    "onGlucoseMeasurementContextNotificationEnabled"
                )
            }

            override fun onOperationCompleted() {
                setOperationInProgress(false)
            }

            override fun onRecordAccessControlPointIndicationsEnabled() {
                DebugLogger.logInfo(
                    "MeterPairingFragment",
                    "onRecordAccessControlPointIndicationsEnabled"
                )
            }

            override fun onNumberOfRecordsRequested(sequenceNumber: Int) {
                DebugLogger.logInfo("MeterPairingFragment", "Number of result -----$sequenceNumber")

            }


            override fun onOperationStarted() {
                setOperationInProgress(true)
            }

            // Each read fills one field. The pair request is sent when the manufacturer name
            // arrives, carrying whatever model and serial number were read before it.
            override fun onDeviceInformationRead(
                uuid: UUID,
                value: String
            ) {
                when (uuid) {
                    BluetoothNewService.MODEL_NUMBER_UUID -> deviceDetails.deviceModel = value
                    BluetoothNewService.SERIAL_NUMBER_UUID -> deviceDetails.serialNumber = value
                    BluetoothNewService.MANUFACTURER_NAME_UUID -> {
                        deviceDetails.deviceManufacturer = value
                        deviceDetails.macAddress = selectedDevice?.address
                        deviceDetails.deviceName = selectedDevice?.name
                        deviceDetails.deviceType = "glucometer"
                        // Runs pairDevice on the main thread; if the fragment has no activity at
                        // that moment, the request is not sent.
                        activity?.runOnUiThread { pairedDeviceViewModel.pairDevice(deviceDetails) }
                    }
                }
            }

            override fun onBondingRequired() {
                DebugLogger.logInfo("MeterPairingFragment", "onBondingRequired")
            }

            override fun onServicesDiscovered(bonded: Boolean) {
                DebugLogger.logInfo("MeterPairingFragment", "onServicesDiscovered")
            }


            override fun onDeviceConnected(device: BluetoothDevice) {
                DebugLogger.logInfo("MeterPairingFragment", "onDeviceConnected")

            }

            override fun onDeviceNotSupported() {
                DebugLogger.logInfo("MeterPairingFragment", "onDeviceNotSupported")

            }


            override fun onDatasetChanged(message: String?) {
                DebugLogger.logInfo("MeterPairingFragment", "onDatasetChanged")

            }

            /**
             * Called once the meter is bonded; switches the UI to the paired state.
             */
            override fun onBonded(device: BluetoothDevice) {
                DebugLogger.logInfo("MeterPairingFragment", "onbonded")
                // This sets tag 3, so the next button press navigates up. It also calls
                // setScanning(false), which stops a scan that is still running rather than starting
                // one.
                resetToPairedState()
                // Despite its name, this shows the success animation and hides the search and
                // connect ones.
                showBondingErrorState()
            }

            override fun onDeviceDisconnected(device: BluetoothDevice) {
                DebugLogger.logInfo("MeterPairingFragment", "onDeviceDisconnected")
            }

        })
    }

    /**
     * Only writes a log entry; the started, completed, aborted and failed callbacks all route
     * here.
     */
    private fun setOperationInProgress(bonded: Boolean) {
        DebugLogger.logInfo("MeterPairingFragment", "setOperationInProgress")
    }

    private val scanCallback = object : ScanCallback() {
        // A failed scan only switches back to the search animation; it does not change the
        // scanning flag or retry.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            showScanningState()
        }

        // A result is used only when its scan record lists the fixed service UUID and the device
        // is not already bonded.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            val serviceUuids: ParcelUuid? =
                result.scanRecord?.serviceUuids?.firstOrNull {
                    it.uuid == UUID.fromString("00001808-0000-1000-8000-00805f9b34fb")
                }
            result.scanRecord?.serviceUuids?.let {
                if (serviceUuids != null) {
                    val isAlreadyBonded = result.device.bondState == BluetoothDevice.BOND_BONDED
                    if (!isAlreadyBonded) {
                        // Replaces the whole list with this one device, so the list shows only the
                        // latest match. For example, if meters A and B both advertise, it switches
                        // between A and B depending on which was reported last.
                        leDeviceListAdapter.submitList(listOf(result.device))
                        leDeviceListAdapter.notifyDataSetChanged()
                    }
                }

            }

        }
    }

    /**
     * Observes the pairing state to update the UI accordingly.
     */
    private fun observeInProgress() {
        // True hides the pairing layout and shows the other layout with the connect animation;
        // false or null does the reverse.
        viewModelLazy.pairingState.observe(viewLifecycleOwner) {
            if (it == true) {
                requireBinding.pairingLayout.visibility = View.GONE
                requireBinding.layout.visibility = View.VISIBLE
                showConnectedState()
            } else {
                requireBinding.pairingLayout.visibility = View.VISIBLE
                requireBinding.layout.visibility = View.GONE
            }
        }
    }

    /**
     * Updates the UI to show the scanning animation.
     */
    private fun showScanningState() {
        // Posted to the main looper so scan and service callbacks can call it from any thread; the
        // binding is read only when the runnable runs.
        Handler(Looper.getMainLooper()).post {
            requireBinding.connectAnimation.visibility = View.INVISIBLE
            requireBinding.searchAnimation.visibility = View.VISIBLE
            requireBinding.successAnimation.visibility = View.INVISIBLE
        }
    }

    /**
     * Updates the UI to show the connection animation.
     */
    private fun showConnectedState() {
        Handler(Looper.getMainLooper()).post {
            requireBinding.connectAnimation.visibility = View.VISIBLE
            requireBinding.searchAnimation.visibility = View.INVISIBLE
            requireBinding.successAnimation.visibility = View.INVISIBLE
        }
    }

    /**
     * Updates the UI to show the success animation.
     */
    private fun showBondingErrorState() {
        Handler(Looper.getMainLooper()).post {
            requireBinding.connectAnimation.visibility = View.INVISIBLE
            requireBinding.searchAnimation.visibility = View.INVISIBLE
            requireBinding.successAnimation.visibility = View.VISIBLE
        }
    }

    /**
     * Initiates the action for the pairing button based on the current state.
     */
    private fun handleActionButtonClick() {
        // Tag 1 starts a search and moves to tag 2. Tag 2 stops it, posts pairingState true and
        // returns to tag 1. Tag 3 leaves the screen. Tag 4 behaves like 1 but calls
        // setScanning(true) even if a scan is running, which stops that scan instead.
        when (requireBinding.pairButton.tag) {
            1 -> {
                requireBinding.titleText.text = getString(R.string.w0)
                requireBinding.pairButton.text = getString(R.string.m)
                requireBinding.pairButton.tag = 2
                requireBinding.descriptionText.text = getString(R.string.x0)
                requireBinding.hintText.text = getString(R.string.h0)
                // postValue delivers on the main thread later, so the layout switch in
                // observeInProgress happens after this click handler returns.
                viewModelLazy.pairingState.postValue(false)
                if (!scanning) setScanning(true)
            }

            2 -> {
                requireBinding.titleText.text = getString(R.string.b0)
                requireBinding.pairButton.text = getString(R.string.v0)
                requireBinding.pairButton.tag = 1
                viewModelLazy.pairingState.postValue(true)
                setScanning(false)
            }

            3 -> findNavController().navigateUp()
            4 -> {
                requireBinding.titleText.text = getString(R.string.w0)
                requireBinding.pairButton.text = getString(R.string.m)
                requireBinding.pairButton.tag = 2
                requireBinding.descriptionText.text = getString(R.string.x0)
                requireBinding.hintText.text = getString(R.string.h0)
                viewModelLazy.pairingState.postValue(false)
                setScanning(true)
            }
        }
    }


    /**
     * A call with true while a scan is already running stops it rather than starting another.
     * Starting also schedules a stop after 10000 ms, so a scan begun at 0 s ends by 10 s unless
     * something stops it sooner.
     */
    private fun setScanning(enable: Boolean) {
        if (enable) {
            if (!scanning) {
                scanHandler.postDelayed({
                    scanning = false
                    leScanner?.stopScan(scanCallback)

                }, 10000)
                scanning = true
                // Fetched again here because the scanner is null while Bluetooth is off. If it is
                // still null, no scan runs, but the flag stays true until the timeout clears it.
                leScanner = bluetoothAdapter?.bluetoothLeScanner
                leScanner?.startScan(scanCallback)
            } else {
                scanning = false
                leScanner?.stopScan(scanCallback)
            }
        } else {
            scanning = false
            leScanner?.stopScan(scanCallback)
        }
    }


    /**
     * Asks to enable Bluetooth if it is off and starts scanning when the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        // This is false only for a non-null adapter that is off; a null adapter skips the enable
        // request.
        if (bluetoothAdapter?.isEnabled == false) {
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1)
        }
        // onPause has normally cleared the flag, so this starts a new scan each time the fragment
        // comes back to the foreground.
        setScanning(true)
    }

    /**
     * Handles the back press action.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        navigateBack()
    }
    /**
     * Navigates back to the previous screen.
     */
    fun navigateBack() {
        findNavController().navigateUp()
    }


    /**
     * Initializes necessary components when the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built before any view exists so that onCreateView can attach it.
        // Selecting a device asks the bound service to connect to its address, and this throws if
        // the service has not connected yet.
        leDeviceListAdapter = DevicePairingAdapter(object : DevicePairingListListener {
            @SuppressLint("MissingPermission")
            override fun onDeviceSelected(selectedDevice: BluetoothDevice?) {
                // Handle device selection here
                this@MeterPairingFragment.selectedDevice = selectedDevice
                bluetoothService!!.connect(selectedDevice?.address, requireContext())
                selectedDevice?.address
            }
        })
        val serviceIntent = Intent(requireActivity(), BluetoothNewService::class.java)
        // BIND_AUTO_CREATE starts the service if needed. The binding is made on the activity, so
        // onDestroy unbinds it from the activity.
        requireActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)

        // Must run before the first onResume, which reads bluetoothAdapter to decide whether to
        // ask the user to enable Bluetooth.
        checkBluetoothSupport()

        enableBackCallback()
        applySlideTransition()
        applyFadeTransition()

        instructionAdapter = InstructionsAdapter()

    }

    /**
     * Inflates the layout for the fragment, initializes ViewBinding and the event handler.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The event handler, adapters and observers are all attached here, after the binding
        // exists, because each of them goes through requireBinding or viewLifecycleOwner.
        binding = FragmentMeterPairingBinding.inflate(inflater, container, false)
        requireBinding.eventHandler = EventHandler()
        requireBinding.deviceList.adapter = instructionAdapter
        updateInstructions()
        updateUserManualVisibility()
        observeInProgress()
        // The saved meter is kept on the phone as paired here.
        pairedDeviceViewModel.pairResult.observe(viewLifecycleOwner) { result ->
            (result?.data as? AddDeviceResponse)?.deviceDetails?.takeIf { result.status == DataResult.SUCCESS }?.let {
                // Marks the stored record as paired on this phone before inserting it; results
                // with other statuses or other payload types are ignored.
                pairedDeviceViewModel.insertDeviceData(it.apply { isPairedInCurrentDevice = true })
            }
        }
        // Each new view starts at tag 1, whatever state an earlier view reached.
        showInitialState()
        requireBinding.viewModel = viewModelLazy
        requireBinding.resultList.adapter = leDeviceListAdapter
        return requireBinding.root
    }

    /**
     * Unbinds from the Bluetooth service when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // onServiceDisconnected is not called on unbind, so the reference is cleared by hand here.
        requireActivity().unbindService(serviceConnection)
        bluetoothService = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so no scan continues while the fragment is in the background.
        setScanning(false)
    }

    /**
     * UI event handler for user interactions.
     */
    inner class EventHandler {

        /**
         * The layout calls these through the eventHandler variable set in onCreateView.
         */
        fun onUserManualClicked() {
            openUserManual()
        }

        fun onBackClicked() {
            navigateBack()
        }

        fun onActionClicked() {
            handleActionButtonClick()
        }

    }

    /**
     * A missing manual URL leaves the intent without data. Only ActivityNotFoundException is
     * caught and shown as a toast; other exceptions from startActivity propagate.
     */
    fun openUserManual() {
        try {
            val deviceModels = getDeviceModelsArgument()
            val intent = Intent(Intent.ACTION_VIEW)
            // Assigning flags replaces any earlier ones, and NEW_TASK is added next, so the intent
            // ends up with both flags.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.data = deviceModels?.userManualUrl?.let { Uri.parse(it) }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            requireContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(com.solreren.base.R.string.T1)
        }
    }

}
