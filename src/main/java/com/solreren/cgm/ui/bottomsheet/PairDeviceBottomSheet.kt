/*
 * Lets the user scan for a Bluetooth glucose meter, pair or connect to it, and save it. A tap on
 * the start button begins a ten-second BLE scan. Each matching advertisement replaces the shown
 * list. When the timer runs out, the sheet shows either the device list or a no-device state. A
 * chosen device is bonded, connected or accepted as already known through the bound
 * BluetoothNewService. That service's callbacks feed the device information characteristics into
 * deviceDetails, which the view model then saves. The sheet's visible state is kept twice: as
 * binding step-layout visibility and as string values in viewModel.pairState, which the Compose
 * content receives.
 */
package com.solreren.cgm.ui.bottomsheet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ParcelUuid
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.util.e
import com.solreren.base.util.links
import com.solreren.cgm.R
import com.solreren.cgm.adapter.DevicePairingAdapter
import com.solreren.cgm.adapter.DevicePairingListListener
import com.solreren.cgm.databinding.BottomSheetPairDeviceBinding
import com.solreren.cgm.gls.GlucoseManagerCallbacks
import com.solreren.cgm.gls.latest.BluetoothNewService
import com.solreren.cgm.gls.latest.utility.DebugLogger
import com.solreren.cgm.ui.fragment.GlucometerFragmentDirections
import com.solreren.cgm.ui.viewmodel.PairedDeviceViewModel
import com.solreren.cgm.util.hasBluetoothConnectPermission
import com.solreren.repository.cgm.repository.model.AddDeviceResponse
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.HealthDeviceModels
import com.solreren.theme.providerTheme
import java.util.UUID

/**
 * Bottom sheet that scans for BLE devices advertising the Glucose service, pairs or connects to
 * the chosen one, and saves it through the view model unless it is already known. The final MAC
 * address is reported to pairDeviceListener only when the sheet is dismissed. autoPair and the
 * device list are kept in the arguments, so a recreated sheet has them again.
 */
class PairDeviceBottomSheet() : GlucometerBaseDialog() {

    /**
     * Only autoPair and a copy of the device list go into the arguments bundle; a null list is
     * stored as null. The two listeners are held in fields only.
     */
    constructor(
        pairDeviceListener: PairDeviceListener,
        userGuideListener: UserGuideBottomSheet.UserGuideListener,
        autoPair: Boolean,
        deviceList: List<DeviceDetails>?
    ) : this() {
        this.pairDeviceListener = pairDeviceListener
        this.userGuideListener = userGuideListener
        arguments = bundleOf("autoPair" to autoPair).apply {
            putParcelableArrayList("deviceList", deviceList?.let { ArrayList(it) })
        }
    }

    /**
     * Plain fields, not saved with the fragment: a sheet the system recreates takes both listeners
     * from a host that implements them, or closes when there is none.
     */
    private var pairDeviceListener: PairDeviceListener? = null
    private var userGuideListener: UserGuideBottomSheet.UserGuideListener? = null
    /**
     * Read from the arguments on each access, so requireArguments throws if the sheet was built
     * with no arguments at all.
     */
    private val autoPair get() = requireArguments().getBoolean("autoPair")
    /**
     * Public and read from the arguments on each access; null when no list was passed. Scan
     * results and device choices match their address against its macAddress to tell whether a
     * device is already saved.
     */
    val deviceList: List<DeviceDetails>? get() = requireArguments().getParcelableArrayList("deviceList")
    /**
     * Set in setupSheetView once the dialog is shown.
     */
    private var sheetView: View? = null
    /**
     * Assigned in onCreateView and accessed only through safe calls. onCreateView returns a
     * ComposeView rather than the binding's root, so the view model is what the Compose content is
     * given.
     */
    var binding: BottomSheetPairDeviceBinding? = null
        private set
    /**
     * Set when the service binds and cleared when it disconnects. Pair and connect requests made
     * while it is null are dropped by the safe calls.
     */
    private var bluetoothService: BluetoothNewService? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Created in onCreate, which runs before onCreateView attaches it to recyclerList.
     */
    private lateinit var leDeviceListAdapter: DevicePairingAdapter
    private var leScanner: BluetoothLeScanner? = null
    /**
     * True from the start of a scan until onScanTimeout or scanLeDevice(false). onError leaves the
     * failure UI alone while this is true.
     */
    private var isScanning: Boolean = false
    /**
     * Set when the user picks a device. onError shows the failure UI only while it is set, then
     * clears it, so a second error for the same attempt changes only pairState.
     */
    private var pairingStarted: Boolean = false
    /**
     * The last device the user picked. Its address is what pairedMacAddress and
     * deviceDetails.macAddress take, not the address passed to a callback.
     */
    private var selectedDevice: BluetoothDevice? = null
    /**
     * Delivered to pairDeviceListener in onDestroy; stays null unless a success path sets it.
     */
    private var pairedMacAddress: String? = null
    private val analytics = AnalyticUtil()
    private val viewModel: PairedDeviceViewModel by viewModels()
    /**
     * Passed to sheetBehavior.setState in setupSheetView.
     */
    private val sheetState: Int = 3
    /**
     * Bound to the looper of the thread that constructs the sheet, so that thread must have a
     * Looper or the !! throws. Only scan timeouts are posted to it.
     */
    private val scanHandler = Handler(Looper.myLooper()!!)

    override fun onResume() {
        super.onResume()
        // bluetoothAdapter is set by initBluetooth in onCreateDialog; without an adapter no enable
        // request is made.
        if (bluetoothAdapter?.isEnabled == false) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // Request code 1 asks the system to turn Bluetooth on. The scan itself starts only
            // from startPairing or a rescan, and it re-checks that the adapter is enabled.
            startActivityForResult(enableBtIntent, 1)
        }
    }

    /**
     * Binding starts here and the connection arrives asynchronously. Glucose callbacks are
     * registered only in onServiceConnected, so service events before then are not seen by this
     * sheet.
     */
    override fun onStart() {
        super.onStart()
        val intent = Intent(requireActivity(), BluetoothNewService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running. The binding is made on the
        // activity, so it outlives this fragment until onStop unbinds it.
        requireActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        // unbindService throws when the connection is not registered, for example if the bind in
        // onStart failed; the catch logs that and lets onStop finish.
        try {
            requireActivity().unbindService(serviceConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onStop()
    }

    /**
     * showStartState runs after the binding exists, putting the sheet in its first step and
     * pairState at START_PAIR.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitles()
        setupLinks()
        showStartState()
    }

    /**
     * DialogFragment calls this before onCreateView, so initBluetooth has set bluetoothAdapter
     * before the view, onStart and onResume use it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        logEvent("glucometer_pair_device_screen")
        // theme returns the style set by setStyle in onCreate, which therefore has to run first.
        val dialog = BottomSheetDialog(requireContext(), theme)

        // The Material sheet container is looked up in the show listener so it is found after the
        // dialog has its content.
        dialog.setOnShowListener { dialogInterface ->
            setupSheetView(dialogInterface as BottomSheetDialog)
        }

        initBluetooth()
        return dialog
    }


    /**
     * Does nothing while no dialog exists.
     */
    fun dismissBottomSheet() {
        dialog?.dismiss()
    }

    /**
     * Navigates with the NavController found from this fragment, passing the chosen models to the
     * user guide destination.
     */
    fun onModelsSelected(models: HealthDeviceModels) {
        findNavController().navigate(
            GlucometerFragmentDirections.actionGlucoseFragmentToUserGuid(models)
        )
    }


    private val scanCallback: ScanCallback = object : ScanCallback() {

        override fun onBatchScanResults(results: List<ScanResult>?) {
            super.onBatchScanResults(results)
        }

        // Each result passes three checks: it has service UUIDs, one of them is the Glucose
        // service, and it is not both saved and bonded.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            if (result.scanRecord != null && result.scanRecord!!.serviceUuids != null) {
                // Only devices advertising the Glucose service are listed
                val serviceUUID: ParcelUuid? = result.scanRecord!!.serviceUuids?.firstOrNull {
                    it.uuid == UUID.fromString("00001808-0000-1000-8000-00805f9b34fb")
                }
                if (serviceUUID != null) {
                    // Null when there is no device list or no saved entry with this address.
                    val savedDevice: DeviceDetails? =
                        deviceList?.firstOrNull { it.macAddress == result.device.address }
                    val isSaved = savedDevice != null
                    var isMacAddressMatching = false
                    // Without connect permission the bonded set is empty. Every glucose advertiser
                    // then counts as not bonded and is listed.
                    val bondedDevices = if (hasBluetoothConnectPermission(requireContext())) {
                        bluetoothAdapter!!.bondedDevices
                    } else mutableSetOf<BluetoothDevice>()
                    if (bondedDevices.isNotEmpty()) {
                        // True only when the saved entry's address is bonded. With no saved entry
                        // the comparison is against null, which no bonded address equals.
                        isMacAddressMatching =
                            bondedDevices.filter { it.address == savedDevice?.macAddress }.isNotEmpty()
                    }
                    // Skip devices that are already saved and bonded
                    if (!isMacAddressMatching || !isSaved) {
                        // Each accepted result replaces the whole list with that one device, so at
                        // most the last device heard is shown. The same single-item list goes to
                        // the view model for the Compose content.
                        leDeviceListAdapter.submitList(listOf(result.device))
                        viewModel.pairingFlag.value = listOf(result.device)
                        Log.d("leDeviceListAdapter", "927: calling multiple times")
                        leDeviceListAdapter.notifyDataSetChanged()
                    }
                }
            }

        }
    }

    /**
     * The binder is cast to the service's LocalBinder, so this works only for a service in the
     * same process. The service is initialized and given this sheet's callbacks on each
     * connection, which is after every onStart.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            bluetoothService = (service as BluetoothNewService.LocalBinder).getService()
            bluetoothService?.initialize(requireContext())
            registerGlucoseCallbacks()
        }

        // Only the reference is cleared. The callbacks registered earlier are not withdrawn here.
        override fun onServiceDisconnected(componentName: ComponentName) {
            bluetoothService = null
        }
    }

    fun isAutoPair(): Boolean {
        return autoPair
    }

    /**
     * On a fresh sheet the listeners come from the constructor. After recreation they are looked
     * up on the parent fragment first, then on the activity.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        if (pairDeviceListener == null) {
            pairDeviceListener = parentFragment as? PairDeviceListener ?: activity as? PairDeviceListener
            userGuideListener = parentFragment as? UserGuideBottomSheet.UserGuideListener
                ?: activity as? UserGuideBottomSheet.UserGuideListener
        }
        // Only a restored sheet (bundle not null) that still lacks a listener closes itself. A
        // newly built sheet with a missing listener stays open.
        if ((pairDeviceListener == null || userGuideListener == null) && bundle != null) {
            dismiss()
        }
        // Same decision as connectDevice, without setting deviceStatus. A bonded, saved device
        // succeeds at once with no service call. A bonded, unsaved device is connected so its
        // information can be read. Any other device, including null, goes to pairDevice. Without
        // connect permission only the flags change.
        leDeviceListAdapter = DevicePairingAdapter(object : DevicePairingListListener {
            override fun onDeviceSelected(device: BluetoothDevice?) {
                pairingStarted = true
                selectedDevice = device
                if (hasBluetoothConnectPermission(requireContext())) {
                    if (device != null && device.bondState == BluetoothDevice.BOND_BONDED) {
                        val savedDevice: DeviceDetails? =
                            deviceList?.firstOrNull { it.macAddress == device.address }
                        if (savedDevice != null) {
                            resetConnectAnimation()
                            showPairingSuccess()
                            pairedMacAddress = device.address
                        } else bluetoothService?.connectDevice(
                            device.address, requireActivity()
                        )
                    } else bluetoothService?.pairDevice(device?.address, requireActivity(), true)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, so the layout is not added to parent. Its views are
        // what the step methods change.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.bottom_sheet_pair_device, parent, false
        )
        binding?.lifecycleOwner = this
        binding?.setEventHandler(EventHandler())
        val eventHandler = EventHandler()
        binding?.recyclerList?.adapter = leDeviceListAdapter
        // Hidden until startPairing shows it.
        binding?.contentGroup?.visibility = View.GONE
        // Reset so the Compose content starts with no device chosen; connectDevice sets it to
        // true.
        viewModel.deviceStatus.value = false
        // Registered here because the observer uses viewLifecycleOwner, which exists from
        // onCreateView onward.
        observeViewModel()

        // The Compose content routes the pair button to connectDevice, the user guide to
        // onModelsSelected and closing to the dialog.
        return ComposeView(requireContext(), null, 0).apply {
            setContent {
                providerTheme {
                    GlucometerPairBottomSheet(
                        onDismiss = { dialog?.dismiss() },
                        onUserGuideClicked = {
                            onModelsSelected(it)
                        },
                        eventHandler = eventHandler,
                        pairedDeviceViewModel = viewModel,
                        onPairButtonClicked = {
                            connectDevice(it)
                        },
                    )
                }
            }
        }

    }

    /**
     * onDismissed always fires first. onDevicePaired follows only for a non-blank address; for
     * example, a value of a single space passes the first check but not the second.
     */
    override fun onDestroy() {
        pairDeviceListener?.onDismissed()
        if (!pairedMacAddress.isNullOrEmpty()) {
            if (pairedMacAddress!!.isNotBlank()) {
                pairDeviceListener?.onDevicePaired(pairedMacAddress!!)
            }
        }
        super.onDestroy()
    }

    /**
     * The scan stops only while the adapter is enabled. The timeout posted on scanHandler stays
     * queued, so onScanTimeout may still run after a pause.
     */
    override fun onPause() {
        super.onPause()
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter!!.isEnabled) {
                scanLeDevice(false)
            }
        }
    }

    /**
     * Runs when a scan times out. An empty adapter moves to the no-device state. Otherwise
     * layoutStep6 fades in over 500 ms, and the other steps are hidden only when that animation
     * ends.
     */
    private fun updateListVisibility() {
        binding?.textLabel3?.text =
            if (isAdded) requireActivity().getString(R.string.m) else ""

        if (leDeviceListAdapter.itemCount == 0) {
            showNoDeviceFound()
        } else {
            binding?.layoutStep6?.animate()?.alpha(1f)?.setDuration(500)?.setListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding?.layoutStep1?.visibility = View.GONE
                    binding?.layoutStep4?.visibility = View.GONE
                    binding?.layoutStep3?.visibility = View.GONE
                    binding?.layoutStep2?.visibility = View.GONE
                    binding?.layoutStep6?.visibility =
                        View.VISIBLE
                }
            })
        }
    }

    /**
     * Neither toast stops the method. A missing adapter leaves bluetoothAdapter and leScanner
     * null, and later calls that use them are guarded.
     */
    private fun initBluetooth() {
        if (!requireActivity().packageManager?.hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE
            )!!
        ) {
            showToast(requireActivity().getString(R.string.e))
        }

        bluetoothAdapter =
            (requireActivity().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // Android returns null here while Bluetooth is off; it is looked up again before a scan.
        leScanner = bluetoothAdapter?.bluetoothLeScanner

        if (bluetoothAdapter == null) {
            showToast(requireActivity().getString(R.string.u))
        }
    }

    /**
     * Every service event comes back through this one callbacks object. Only errors, bonding and
     * device information change the sheet. The other callbacks only log.
     */
    private fun registerGlucoseCallbacks() {
        bluetoothService?.setGlucoseManagerCallbacks(
            object : GlucoseManagerCallbacks {
                // Only the listed error codes are acted on; any other code is just logged.
                // pairState is set right away, but the failure views change only when no scan is
                // running, a pairing was started and the activity is neither finishing nor
                // destroyed.
                override fun onError(message: String?, errorCode: Int, device: BluetoothDevice?) {
                    DebugLogger.logDebug("AlertFragment", "$message--$errorCode")

                    if (errorCode == 8 || errorCode == 19 || errorCode == 22 || errorCode == 34 || errorCode == 133 || errorCode == 140) {
                        viewModel.pairState.value = "PARING_FAILED"
                        if (!isScanning) {
                            if (pairingStarted) {
                                if (activity != null) {
                                    if (!activity!!.isFinishing && !activity!!.isDestroyed) {
                                        // The failure views and pairingStarted are changed on the
                                        // UI thread, since the callback may arrive on another
                                        // thread.
                                        requireActivity().runOnUiThread {
                                            showPairingFailed()
                                            stopSearchAnimation()
                                            pairingStarted = false
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onBondingRequired() {
                    DebugLogger.logDebug("AlertFragment", "onBondingRequired")
                }

                // With autoPair, bonding counts as success and selectedDevice's address is kept.
                // Without it, the bonded device is connected next so its information
                // characteristics can be read and saved.
                override fun onBonded(device: BluetoothDevice) {
                    DebugLogger.logDebug("AlertFragment", "onbonded")
                    if (isAutoPair()) {
                        if (isAdded) {
                            activity?.runOnUiThread {
                                showPairingSuccess()
                                resetConnectAnimation()
                            }
                        }
                        pairedMacAddress = selectedDevice?.address
                    } else {
                        if (device.address != null) {
                            if (isAdded) {
                                if (requireActivity() != null) {
                                    bluetoothService?.connectDevice(
                                        device.address, activity
                                    )
                                }
                            }
                        }
                    }
                }

                // Values gather in the deviceDetails field. Model number, serial number and
                // manufacturer are kept; firmware, hardware and software values are ignored.
                override fun onDeviceInformationRead(uuid: UUID, value: String) {
                    if (uuid == modelNumberUuid) {
                        deviceDetails.deviceModel = value
                    } else if (uuid == firmwareUuid) {
                    } else if (uuid == hardwareUuid) {
                    } else if (uuid == serialNumberUuid) {
                        deviceDetails.serialNumber = value
                    } else if (uuid == softwareUuid) {
                    } else if (uuid == manufacturerUuid) {
                        // The manufacturer value is the trigger. With autoPair the sheet succeeds
                        // without saving. Otherwise the save starts with whatever model and serial
                        // have been read by then.
                        deviceDetails.deviceManufacturer = value
                        if (isAutoPair()) {
                            requireActivity().runOnUiThread {
                                resetConnectAnimation()
                                showPairingSuccess()
                            }
                            pairedMacAddress = selectedDevice?.address
                        } else {
                            // The remaining fields are filled from the chosen device, the device
                            // type is fixed, and the flags are cleared to null before sending.
                            deviceDetails.macAddress = selectedDevice?.address
                            deviceDetails.deviceModelName = null
                            if (hasBluetoothConnectPermission(requireContext())) {
                                deviceDetails.deviceName = selectedDevice?.name
                            }
                            deviceDetails.deviceType = "glucometer"
                            deviceDetails.isConnected = null
                            deviceDetails.isLastItem = null
                            deviceDetails.isPairedInCurrentDevice = null
                            // Analytics and the save run on the UI thread. The save's outcome
                            // arrives through pairResult in observeViewModel.
                            activity?.runOnUiThread {
                                saveDeviceAnalytics(deviceDetails, false)
                                viewModel.pairDevice(deviceDetails)
                            }
                        }
                    }
                }

                override fun onServicesDiscovered(optionalServicesFound: Boolean) {
                    DebugLogger.logDebug("AlertFragment", "onServicesDiscovered")
                }

                override fun onDatasetChanged(time: String?) {
                    DebugLogger.logDebug("AlertFragment", "onDatasetChanged")
                }

                override fun onOperationStarted() {
                    setOperationInProgress(true)
                }

                override fun onOperationCompleted() {
                    setOperationInProgress(false)
                }

                override fun onDeviceDisconnected(device: BluetoothDevice) {
                    DebugLogger.logDebug("AlertFragment", "onDeviceDisconnected")
                }

                override fun onDeviceConnected(device: BluetoothDevice) {
                    DebugLogger.logDebug("AlertFragment", "onDeviceConnected")
                }

                override fun onDeviceNotSupported() {
                    DebugLogger.logDebug("AlertFragment", "onDeviceNotSupported")
                }

                override fun onGlucoseMeasurementNotificationEnabled() {
                    DebugLogger.logDebug("AlertFragment", "onGlucoseMeasurementNotificationEnabled")
                }

                override fun onRecordAccessControlPointIndicationsEnabled() {
                    DebugLogger.logDebug(
                        "AlertFragment",
                        "onRecordAccessControlPointIndicationsEnabled"
                    )
                }

                override fun onNumberOfRecordsRequested(numberOfRecords: Int) {
                    DebugLogger.logDebug("AlertFragment", "Number of result -----$numberOfRecords")
                }

                override fun onGlucoseMeasurementContextNotificationEnabled() {
                    DebugLogger.logDebug(
                        "AlertFragment",
                        "onGlucoseMeasurementContextNotificationEnabled"
                    )
                }

                override fun onOperationAborted() {
                    setOperationInProgress(false)
                }

                override fun onOperationFailed() {
                    setOperationInProgress(false)
                    DebugLogger.logDebug("AlertFragment", "Glucose operation failed")
                }

                override fun onOperationNotSupported() {
                    setOperationInProgress(false)
                    DebugLogger.logDebug("AlertFragment", "Glucose operation not supported")
                }

                private fun setOperationInProgress(inProgress: Boolean) {
                    DebugLogger.logDebug("AlertFragment", "setOperationInProgress")
                }
            }
        )
    }

    /**
     * LOADING is ignored. SUCCESS with returned details records analytics, stores the details with
     * isPairedInCurrentDevice true, shows success and keeps the returned address. SUCCESS without
     * details drops the phone's bond with the view model's device. FAILURE records analytics,
     * drops the bond, shows failure and shows a toast.
     */
    private fun observeViewModel() {
        viewModel.pairResult.observe(viewLifecycleOwner) { result ->
            if (result?.status == DataResult.LOADING) {
            } else if (result?.status == DataResult.SUCCESS) {
                val data = result.data as AddDeviceResponse?
                if (data?.deviceDetails != null) {
                    saveDeviceAnalytics((result.data as AddDeviceResponse?)?.deviceDetails!!, true)
                    // The response's deviceDetails object itself is changed by apply before it is
                    // inserted.
                    viewModel.insertDeviceData((result.data as AddDeviceResponse?)?.deviceDetails!!.apply { isPairedInCurrentDevice = true })
                    resetConnectAnimation()
                    showPairingSuccess()
                    (result.data as AddDeviceResponse?)?.deviceDetails!!.macAddress?.let {
                        pairedMacAddress = it
                    }
                } else {
                    removeExistingBond(viewModel.deviceDetails)
                }
            } else if (result?.status == DataResult.FAILURE) {
                saveFailureAnalytics(
                    viewModel.deviceDetails,
                    result.errorMessage?.message ?: "",
                    result.httpStatus
                )
                removeExistingBond(viewModel.deviceDetails)
                showPairingFailed()

                stopSearchAnimation()
                // The stored failure is replaced with a new empty DataResult. LiveData gives its
                // latest value to each new observer, so this keeps that failure from being handled
                // again.
                viewModel.pairResult.postValue(
                    DataResult<Any>()
                )
                // An IO exception gets its own message. Any other failure shows the server's
                // message, or a fallback string when the message is null or empty.
                if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    showToast(requireActivity().getString(R.string.U))
                } else {
                    if (result.errorMessage?.message == null || result.errorMessage?.message.isNullOrEmpty()) {
                        showToast(requireActivity().getString(R.string.I0))
                    } else {
                        showToast(result.errorMessage?.message!!)
                    }
                }
            }
        }

    }

    /**
     * Needs the adapter enabled and connect permission; without permission nothing is removed.
     * Only the first bonded device whose address matches deviceDetails.macAddress is unbonded.
     */
    private fun removeExistingBond(deviceDetails: DeviceDetails?) {
        if (!bluetoothAdapter?.isEnabled!!) {
            showToast(requireActivity().getString(R.string.u))
            return
        }
        val bondedDevices = if (hasBluetoothConnectPermission(requireContext())) {
            bluetoothAdapter!!.bondedDevices
        } else mutableSetOf<BluetoothDevice>()
        if (bondedDevices.isNotEmpty()) {
            val filteredDevice = bondedDevices.filter {
                it.address == deviceDetails?.macAddress
            }
            if (filteredDevice.isNotEmpty()) {
                removeBond(filteredDevice[0])
            }
        }
    }

    /**
     * The adapter must be enabled; otherwise only a toast is shown. A started scan moves pairState
     * to PARING_START, shows contentGroup and hides tertiaryButton.
     */
    private fun startPairing() {
        if (!bluetoothAdapter?.isEnabled!!) {
            showToast(getString(R.string.g))
            return
        }
        scanLeDevice(true)
        viewModel.pairState.value = "PARING_START"
        binding?.contentGroup?.visibility = View.VISIBLE
        binding?.tertiaryButton?.visibility = View.GONE
    }

    /**
     * Shows only the first step and sets pairState to START_PAIR; it is used when the view is
     * first created.
     */
    private fun showStartState() {
        binding?.layoutStep1?.visibility = View.VISIBLE
        viewModel.pairState.value = "START_PAIR"
        binding?.layoutStep6?.visibility = View.GONE
        binding?.layoutStep4?.visibility = View.GONE
        binding?.layoutStep3?.visibility = View.GONE
        binding?.layoutStep2?.visibility = View.GONE
    }

    /**
     * Any reflection failure, such as the method being missing or blocked, is logged and not
     * rethrown, so the caller cannot tell whether the bond was removed.
     */
    private fun removeBond(device: BluetoothDevice) {
        try {
            // removeBond is a hidden API, so it is called through reflection
            val m = device.javaClass.getMethod("removeBond")
            m.invoke(device)
        } catch (e: Exception) {
            Log.e("RemoveDeviceBottomSheet", "Removing bond has been failed. ${e.message}")
        }
    }

    /**
     * Does nothing without connect permission. The scanner is looked up again when it is null,
     * because the adapter gives none while Bluetooth is off.
     */
    private fun scanLeDevice(enable: Boolean) {
        if (hasBluetoothConnectPermission(requireContext())) {
            if (enable) {
                leScanner = leScanner ?: bluetoothAdapter?.bluetoothLeScanner
                if (!isScanning) {
                    // Stop scanning after ten seconds
                    scanHandler.postDelayed({ onScanTimeout() }, 10000)
                    isScanning = true
                    leScanner?.startScan(scanCallback)
                } else {
                    scanHandler.removeCallbacksAndMessages(null)
                    leScanner?.stopScan(scanCallback)
                    scanHandler.postDelayed({ onScanTimeout() }, 10000)
                    leScanner?.startScan(scanCallback)
                }
            } else {
                // Stopping does not remove the pending timeout posted on scanHandler.
                isScanning = false
                leScanner?.stopScan(scanCallback)
            }
        }
    }

    /**
     * Each label turns the given text into a clickable link. Most links open UserGuideBottomSheet
     * with userGuideListener, which must be non-null when tapped or the !! throws. The textLabel8
     * link rescans instead.
     */
    private fun setupLinks() {
        binding?.textLabel19?.let {
            it.links(
                requireActivity().getString(R.string.K0) to View.OnClickListener {
                    UserGuideBottomSheet.show(
                        childFragmentManager,
                        userGuideListener!!
                    )
                }, context = requireActivity()
            )
        }

        binding?.textLabel7?.let {
            it.links(
                requireActivity().getString(R.string.K0) to View.OnClickListener {
                    UserGuideBottomSheet.show(
                        childFragmentManager,
                        userGuideListener!!
                    )
                }, context = requireActivity()
            )
        }
        binding?.textLabel11?.let {
            it.links(
                requireActivity().getString(R.string.K0) to View.OnClickListener {
                    UserGuideBottomSheet.show(
                        childFragmentManager,
                        userGuideListener!!
                    )
                }, context = requireActivity()
            )
        }

        binding?.textLabel8?.links(
            requireActivity().getString(R.string.r0) to View.OnClickListener {
                restartScan()
            }, context = requireActivity()
        )

        binding?.textLabel20?.links(
            requireActivity().getString(R.string.K0) to View.OnClickListener {
                UserGuideBottomSheet.show(
                    childFragmentManager,
                    userGuideListener!!
                )
            }, context = requireActivity()
        )
    }

    /**
     * MATCH_PARENT makes the sheet container fill the dialog's height.
     */
    private fun setFullHeight(sheetView: View) {
        val layoutParams = sheetView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        sheetView.layoutParams = layoutParams
    }

    /**
     * Empties both the adapter and the view model list, resets pairState and deviceStatus, shows
     * the first step at the end of a 300 ms fade and hides the rest at once. Then it scans again
     * with a new timeout.
     */
    private fun restartScan() {
        leDeviceListAdapter.submitList(ArrayList())
        viewModel.pairingFlag.value = ArrayList()
        viewModel.pairState.value = "PARING_START"
        viewModel.deviceStatus.value = false
        leDeviceListAdapter.notifyDataSetChanged()
        binding?.layoutStep1?.animate()?.alpha(1f)?.setDuration(300)?.setListener(object :
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding?.layoutStep1?.visibility = View.VISIBLE
            }
        })
        binding?.layoutStep6?.visibility = View.GONE
        binding?.layoutStep4?.visibility = View.GONE
        binding?.layoutStep2?.visibility = View.GONE
        binding?.layoutStep3?.visibility = View.GONE
        scanLeDevice(true)
    }

    /**
     * Steps 1, 2 and 4 hide at once. Step 3 becomes visible and step 6 hides only when the 500 ms
     * fade ends.
     */
    private fun showPairingFailed() {
        binding?.layoutStep1?.visibility = View.GONE
        binding?.layoutStep2?.visibility = View.GONE
        binding?.layoutStep4?.visibility = View.GONE
        if (isAdded) {
            binding?.textLabel3?.text = requireActivity().getString(R.string.s)
        }
        viewModel.pairState.value = "PARING_FAILED"
        binding?.layoutStep3?.animate()?.alpha(1f)?.setDuration(500)?.setListener(object :
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding?.layoutStep6?.visibility = View.GONE
                binding?.layoutStep3?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Sets the label only while attached. Step 6 fades out over 500 ms, and step 2 becomes the
     * only visible step when the fade ends.
     */
    private fun showNoDeviceFound() {
        binding?.textLabel3?.text =
            if (isAdded) requireActivity().getString(R.string.m) else ""
        viewModel.pairState.value = "NO_DEVICE_FOUND"
        binding?.layoutStep6?.animate()?.alpha(0f)?.setDuration(500)?.setListener(object :
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding?.layoutStep1?.visibility = View.GONE
                binding?.layoutStep4?.visibility = View.GONE
                binding?.layoutStep3?.visibility = View.GONE
                binding?.layoutStep2?.visibility = View.VISIBLE
                binding?.layoutStep6?.visibility = View.GONE
            }
        })
    }

    /**
     * Needs the sheet attached, since requireActivity throws otherwise; onBonded checks isAdded
     * before posting it. Besides the views, it sets isPaired and pairState for the Compose
     * content.
     */
    private fun showPairingSuccess() {
        binding?.layoutStep1?.visibility = View.GONE
        binding?.layoutStep2?.visibility = View.GONE
        binding?.layoutStep3?.visibility = View.GONE

        binding?.textLabel3?.text =
            requireActivity().getString(R.string.s)
        viewModel.isPaired.value = true
        viewModel.pairState.value = "PARING_SUCCESS"

        binding?.layoutStep6?.animate()?.alpha(0f)?.setDuration(500)?.setListener(object :
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding?.layoutStep6?.visibility = View.GONE
                binding?.layoutStep4?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * The bold ranges are fixed character offsets (0–7, 8–24 and 14–24). Each string must be at
     * least as long as its range end, or setSpan throws.
     */
    private fun setupTitles() {
        val fullText = requireActivity().getString(R.string.m0)
        val pairDevice =
            requireActivity().getString(R.string.D0)
        val device = requireActivity().getString(R.string.A)

        val spannable = SpannableStringBuilder(fullText)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD), 0, 7,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.textLabel5?.text = spannable

        val deviceSpannable = SpannableStringBuilder(device)
        deviceSpannable.setSpan(
            StyleSpan(Typeface.BOLD), 8, 24,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.textLabel13?.text = deviceSpannable

        val pairDeviceSpannable = SpannableStringBuilder(pairDevice)
        pairDeviceSpannable.setSpan(
            StyleSpan(Typeface.BOLD), 14, 24,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.textLabel17?.text = pairDeviceSpannable
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Posted to the main looper, so it can be called from a Bluetooth callback thread. The binding
     * is checked when the post runs, not when it is made.
     */
    private fun stopSearchAnimation() {
        Handler(Looper.getMainLooper()).post {
            binding?.animationStep1?.playAnimation()
            binding?.animationStep1?.repeatCount = 0 // Stop repeating after one play
        }
    }

    private fun resetConnectAnimation() {
        Handler(Looper.getMainLooper()).post {
            binding?.animationStep3?.playAnimation()
            binding?.animationStep3?.repeatCount = 0 // Stop repeating after one play
        }
    }

    /**
     * device_id falls back from deviceId to macAddress to an empty string. For example, with no
     * deviceId but a known address, the address is sent. A saved device also sends its model name,
     * type and serial under a different event name.
     */
    private fun saveDeviceAnalytics(deviceDetails: DeviceDetails, isSaveDevice: Boolean) {
        val map = HashMap<String, Any>()
        map["device_name"] = deviceDetails.deviceName ?: ""
        map["device_id"] = deviceDetails.deviceId ?: deviceDetails.macAddress ?: ""
        map["device_manufacturer"] = deviceDetails.deviceManufacturer ?: ""
        if (isSaveDevice) {
            map["device_model"] = deviceDetails.deviceModelName ?: ""
            map["device_type"] = deviceDetails.deviceType ?: ""
            map["serial_number"] = deviceDetails.serialNumber ?: ""
            analytics.trackEvent("device_saved", map)
        } else {
            analytics.trackEvent("device_pairing_success", map)
        }
    }

    /**
     * Unlike saveDeviceAnalytics, device_id has no address fallback. errorCode receives the HTTP
     * status from the failed result.
     */
    private fun saveFailureAnalytics(deviceDetails: DeviceDetails, message: String, errorCode: Int) {
        val map = HashMap<String, Any>()
        map["device_name"] = deviceDetails.deviceName ?: ""
        map["device_id"] = deviceDetails.deviceId ?: ""
        map["device_manufacturer"] = deviceDetails.deviceManufacturer ?: ""
        map["device_model"] = deviceDetails.deviceModelName ?: ""
        map["error_code"] = errorCode
        map["error_description"] = message
        analytics.trackEvent("device_pairing_failure", map)
    }

    /**
     * Characteristic UUIDs that onDeviceInformationRead compares against; only model, serial and
     * manufacturer values are kept.
     */
    private val modelNumberUuid = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb")
    private val serialNumberUuid = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb")
    private val firmwareUuid = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
    private val hardwareUuid = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb")
    private val softwareUuid = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
    private val manufacturerUuid = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb")

    /**
     * One object for the sheet's whole life, filled by onDeviceInformationRead and never replaced.
     * A second device read in the same sheet writes into the same instance.
     */
    private var deviceDetails: DeviceDetails = DeviceDetails()

    /**
     * The Material bottom sheet container gets its tint and background cleared so the sheet's own
     * content supplies the background. It is stretched to full height, given the state in
     * sheetState, and set to skip the collapsed state when hidden.
     */
    private fun setupSheetView(dialogInterface: BottomSheetDialog) {
        sheetView = dialogInterface.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        sheetView?.let { view ->
            view.backgroundTintMode = PorterDuff.Mode.CLEAR
            view.backgroundTintList = ColorStateList.valueOf(0)
            view.setBackgroundColor(0)
            val sheetBehavior = BottomSheetBehavior.from(view)
            setFullHeight(view)
            sheetBehavior.setState(sheetState)
            sheetBehavior.setPeekHeight(-1)
            sheetBehavior.setSkipCollapsed(true)
        }
    }

    /**
     * Runs on scanHandler when the timer posted by scanLeDevice fires. It stops the scan and
     * chooses between the list and no-device states.
     */
    private fun onScanTimeout() {
        isScanning = false
        leScanner?.stopScan(scanCallback)
        updateListVisibility()
    }

    /**
     * Reached from the Compose pair button. It marks deviceStatus true and then applies the same
     * bonded, saved and unbonded branches as the adapter's selection listener.
     */
    private fun connectDevice(device: BluetoothDevice?) {
        viewModel.deviceStatus.value = true
        pairingStarted = true
        selectedDevice = device
        if (hasBluetoothConnectPermission(requireContext())) {
            if (device != null && device.bondState == BluetoothDevice.BOND_BONDED) {
                val savedDevice: DeviceDetails? =
                    deviceList?.firstOrNull { it.macAddress == device.address }
                if (savedDevice != null) {
                    resetConnectAnimation()
                    showPairingSuccess()
                    pairedMacAddress = device.address
                } else bluetoothService?.connectDevice(
                    device.address, requireActivity()
                )
            } else {
                bluetoothService?.pairDevice(device?.address, requireActivity(), true)
            }
        }
    }


    companion object {
        /**
         * Builds the sheet with its listeners and shows it under the tag "AlertFragment". An
         * IllegalStateException, such as showing after the manager has saved its state, is logged
         * rather than thrown.
         */
        fun show(
            fragmentManager: FragmentManager,
            alertListener: PairDeviceListener,
            autoPair: Boolean,
            deviceList: List<DeviceDetails>?,
            userGuideListener: UserGuideBottomSheet.UserGuideListener
        ) {
            val pairDeviceBottomSheet: DialogFragment =
                PairDeviceBottomSheet(alertListener, userGuideListener, autoPair, deviceList)
            try {
                pairDeviceBottomSheet.show(fragmentManager, "AlertFragment")
            } catch (exception: IllegalStateException) {
                e("showAlert", e = exception)
            }
        }
    }


    /**
     * Passed to the layout through setEventHandler and to the Compose content. Each method
     * forwards one button to the matching sheet action.
     */
    inner class EventHandler {

        fun onCloseClick() {
            this@PairDeviceBottomSheet.dismissBottomSheet()
        }
        fun onRescanClick() {
            restartScan()
        }
        fun onStartPairingClick() {
            startPairing()
        }
    }

    /**
     * onDismissed is called from onDestroy every time. onDevicePaired follows it only when a
     * non-blank address was recorded.
     */
    interface PairDeviceListener {
        fun onDismissed()
        fun onDevicePaired(macAddress: String)
    }
}
