/*
 * Hosts the glucometer home screen: the layout binding and a Compose screen share the view model
 * and one event handler, and the fragment reacts to the view model's LiveData. While started, it
 * binds a Bluetooth service and reads records from the meters paired on this phone one at a time,
 * from a queue filled by the local device list. The records are stored as unsent readings. Unsent
 * readings are then uploaded one device per request, and a set of sent keys keeps a replayed list
 * from being sent twice. Pairing first passes permission and Bluetooth checks, each of which
 * raises its own alert.
 */
package com.solreren.cgm.ui.fragment

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.solreren.base.model.LabTestModel
import com.solreren.base.session.AccountSession
import com.solreren.base.util.toIsoLocalString
import com.solreren.base.ui.BaseFragment
import com.solreren.cgm.R
import com.solreren.cgm.adapter.PairedDeviceListListener
import com.solreren.cgm.databinding.FragmentGlucometerBinding
import com.solreren.cgm.gls.GlucoseManagerCallbacks
import com.solreren.cgm.gls.latest.BluetoothNewService
import com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet
import com.solreren.cgm.ui.bottomsheet.PairDeviceBottomSheet
import com.solreren.cgm.ui.bottomsheet.RemoveDeviceBottomSheet
import com.solreren.cgm.ui.bottomsheet.SafetyInstructionsBottomSheet
import com.solreren.cgm.ui.bottomsheet.UserGuideBottomSheet
import com.solreren.cgm.ui.compose.GlucometerScreen
import com.solreren.cgm.ui.viewmodel.GlucometerViewModel
import com.solreren.cgm.util.CommonAlertFragment
import com.solreren.cgm.util.GlucoseRecord
import com.solreren.cgm.util.hasBluetoothConnectPermission
import com.solreren.repository.cgm.repository.model.DeviceReading
import com.solreren.repository.cgm.repository.model.GlucoseReading
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.HealthDeviceModels
import com.solreren.theme.providerTheme
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.Timer
import java.util.UUID
import kotlin.math.roundToLong

/**
 * Glucometer home: paired devices, the latest readings and the ways into pairing, the user guide,
 * the safety instructions, all readings and the device settings.
 */
class GlucometerFragment : BaseFragment(), PairDeviceBottomSheet.PairDeviceListener,
    RemoveDeviceBottomSheet.RemoveDeviceListener, UserGuideBottomSheet.UserGuideListener,
    PairedDeviceListListener, CommonAlertFragment.AlertListener,
    DeleteReportBottomSheet.DeleteRecordListener {

    val model: GlucometerViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentGlucometerBinding? = null
    /**
     * The same instance goes to the layout binding and to the Compose screen, so both trigger the
     * same actions.
     */
    private val eventHandler = EventHandler()
    /**
     * A new timer is made on each resume and cancelled on pause, so no refresh runs while the
     * screen is hidden.
     */
    private var timer: Timer? = null
    /** The paired device last chosen on the screen: the details, delete and edit actions act on it. */
    private var chosenDevice: DeviceDetails? = null
    /** Readings sent from this screen (device id, sequence number): a repeated or replayed list sends none twice. */
    private val sentReadings = HashSet<Pair<Long?, Int?>>()
    /** The readings of the request now open: a failed request lets them be sent again. */
    private var sendingReadings = emptyList<Pair<Long?, Int?>>()

    /** Reads the records of the meters paired on this phone: on open and on each refresh. */
    private var meterService: BluetoothNewService? = null
    /**
     * Set true by each onCreateView and by each true loading state; the next device-list emission
     * consumes it to queue meters, so later emissions queue nothing.
     */
    private var readMeters = true
    /**
     * Meters still to read, taken in order by readNextMeter; a device whose id is already queued
     * is not added twice.
     */
    private val meters = LinkedList<DeviceDetails>()
    /**
     * The meter being read now; null means no read is running, which is what lets the service
     * connection or a new device list start one.
     */
    private var meter: DeviceDetails? = null
    /**
     * Raw JSON of the current meter's records; cleared before each read so a meter that reports
     * nothing cannot store the previous meter's records.
     */
    private var meterRecords: String? = null

    private val meterConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A binder of another type gives null here, and readNextMeter then returns at once.
            meterService = (service as? BluetoothNewService.LocalBinder)?.getService()
            // Starts the chain only when idle; a read already running continues to the next meter
            // by itself.
            if (meter == null) readNextMeter()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            meterService = null
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so the status card follows Bluetooth
     * changes only while the screen is shown.
     */
    private val bluetoothState = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showBluetoothStatus()
        }
    }

    /**
     * The grant result is ignored; showPairDevice checks the permissions again on the next tap.
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
        applySlideTransition()
        applyFadeTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentGlucometerBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.setEventHandler(eventHandler)
        // The Compose screen draws inside the bound layout; choosing a model in it is routed to
        // onDeviceModelSelected.
        binding.composeView.setContent {
            providerTheme {
                GlucometerScreen(model, eventHandler) { models -> onDeviceModelSelected(models) }
            }
        }
        // Readings are shown from the local table once the server's pages are stored.
        model.pageResultLiveData.observe(viewLifecycleOwner) { model.getTestListDataFromDB() }
        // The details card stands while a paired device is known.
        model.deviceDataLiveData.observe(viewLifecycleOwner) { devices ->
            binding.setShowDetails(!devices.isNullOrEmpty())
            if (readMeters) {
                readMeters = false
                // Only devices flagged as paired on this phone are read. Example: devices 1
                // (paired here) and 2 (not) with 1 already queued adds nothing.
                meters.addAll(devices.orEmpty().filter { it.isPairedInCurrentDevice == true && meters.none { m -> m.id == it.id } })
                if (meter == null) readNextMeter()
            }
        }
        // The server's meters are fetched while the screen observes them; the view model stores them with the local rows.
        model.deviceDetailsResultLiveData.observe(viewLifecycleOwner) { }
        // A true loading state arms readMeters again, so the device list emitted after a refresh
        // queues newly paired meters. The collection ends with the view.
        viewLifecycleOwner.lifecycleScope.launch { model.loadingState.collect { if (it) readMeters = true } }
        // Readings taken on the meter and not yet sent go to the server, one device at a time (the view
        // model keeps one request open); the next device follows the first one's result.
        model.unsyncedTestDataLiveData.observe(viewLifecycleOwner) { readings ->
            val unsent = readings.filterNot { (it.patientHealthDeviceId to it.sequenceNumber) in sentReadings }
            // Only the first device's readings are sent now; the others wait for the next
            // emission. Example: readings A1, B1, A2 give device A and batch [A1, A2]. With
            // nothing unsent, nothing is sent.
            val (deviceId, batch) = unsent.groupBy { it.patientHealthDeviceId }.entries.firstOrNull() ?: return@observe
            sendingReadings = batch.map { it.patientHealthDeviceId to it.sequenceNumber }
            // Keys are marked before the request, so a re-emission during the request cannot send
            // the same readings again.
            sentReadings.addAll(sendingReadings)
            model.observeDeviceSync(DeviceReading(deviceId, batch.map { it.toGlucoseReading() }))
        }
        model.deviceSyncLiveData.observe(viewLifecycleOwner) { result -> onReadingsSent(result) }
        // After the device's sync time is stored, every local list is reloaded and the refresh
        // indicator stops.
        model.syncResultLiveData.observe(viewLifecycleOwner) { result ->
            if (result?.status == DataResult.SUCCESS) {
                model.loadAllData()
                model.getTestListDataFromDB()
                model.getUnSyncedDataFromDB()
                model.finishRefresh()
            } else if (result?.status == DataResult.FAILURE) showError(result)
        }
        // A reading deleted from all readings is gone from the local table too.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean?>("NavContracts.Patient.View.All.History")
            ?.observe(viewLifecycleOwner) { deleted -> if (deleted == true) model.getTestListDataFromDB() }
        model.getTestListDataFromDB()
        model.getUnSyncedDataFromDB()
        // Each opening reads the paired meters again (one paired meanwhile shows at once).
        readMeters = true
        // Emits the device list that the observer above uses to queue meters.
        model.getDeviceDataFromLocal()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Binding in onStart pairs with unbinding in onStop; the connection callback starts the
        // meter reads.
        requireActivity().bindService(Intent(requireActivity(), BluetoothNewService::class.java), meterConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        meterService?.close()
        // The meter being read is dropped, not queued again; the meters still queued are read
        // after the next connection.
        meter = null
        requireActivity().unbindService(meterConnection)
        meterService = null
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Sets the card first, because the receiver only reports changes made after it is
        // registered.
        showBluetoothStatus()
        requireContext().registerReceiver(bluetoothState, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // Device rows are read again from the local table while the screen is shown.
        timer = Timer().apply { schedule(DeviceDataTimerTask(this@GlucometerFragment), DEVICE_DATA_PERIOD, DEVICE_DATA_PERIOD) }
    }

    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(bluetoothState)
        timer?.cancel()
        timer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        findNavController().navigateUp()
    }

    /** The Bluetooth status card shows while the phone's Bluetooth is off. */
    private fun showBluetoothStatus() {
        // True only when an adapter exists and is off; with no adapter the comparison is false and
        // the card stays hidden.
        model.saveResultLiveData.value =
            (requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter?.isEnabled == false
    }

    /** Connects to the next meter paired on this phone and asks for its records after the saved sequence number. */
    private fun readNextMeter() {
        val service = meterService ?: return
        val adapter = (requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // With Bluetooth off or the connect permission missing, nothing is polled, so the queued
        // meters wait for a later call.
        meter = if (adapter?.isEnabled == true && hasBluetoothConnectPermission(requireContext())) meters.poll() else null
        val device = meter ?: return
        meterRecords = null
        // Callbacks are set before the read so that its ending reaches storeMeterRecords.
        service.setGlucoseCallbacks(meterCallbacks)
        // Asks for records after the sequence number last saved for this device id, or passes null
        // when none is saved.
        service.readRecords(device.macAddress, requireContext(),
            AccountSession.getLastUpdatedSequenceNumber()?.find { it.deviceId == device.id }?.sequenceNumber)
    }

    /** The meter's records (kg/L as the meter gives them, stored in mg/dL) are stored as readings not yet sent. */
    private fun storeMeterRecords() {
        val device = meter ?: return
        // An empty or unparsable-to-array result stores nothing but still moves on to the next
        // meter.
        val records = meterRecords?.let { Gson().fromJson(it, Array<GlucoseRecord>::class.java) }
        if (!records.isNullOrEmpty()) {
            model.insertAllGlucoseDataIntoDB(records.map {
                GlucometerTestData(patientHealthDeviceId = device.id, sequenceNumber = it.sequenceIndex,
                    glucoseConcentration = (it.glucoseValue * 100000).roundToLong(),
                    glucoseConcentrationUnits = getString(R.string.milligram_per_decilitre),
                    timeStamp = it.timestamp?.time?.toIsoLocalString(), timeOffsetInSec = it.timeOffsetMinutes * 60,
                    dataSyncStatus = false)
            }, device.id, device.macAddress)
        }
        // Closing before readNextMeter frees the service for the next meter; this repeats until
        // the queue is empty.
        meterService?.close()
        readNextMeter()
    }

    /**
     * Every ending event (done, failed, aborted, unsupported, disconnected) goes through
     * onOperationCompleted so the chain always advances; the other events are ignored.
     */
    private val meterCallbacks = object : GlucoseManagerCallbacks {
        override fun onDatasetChanged(records: String?) {
            meterRecords = records
        }

        override fun onOperationCompleted() {
            // Store and advance run on the UI thread; with no activity attached nothing runs and
            // the chain stops there.
            activity?.runOnUiThread { storeMeterRecords() }
        }

        override fun onOperationFailed() = onOperationCompleted()
        override fun onOperationAborted() = onOperationCompleted()
        override fun onOperationNotSupported() = onOperationCompleted()
        override fun onDeviceDisconnected(device: BluetoothDevice) = onOperationCompleted()
        override fun onDeviceNotSupported() = onOperationCompleted()
        override fun onError(message: String?, errorCode: Int, device: BluetoothDevice?) {}
        override fun onDeviceInformationRead(characteristic: UUID, value: String) {}
        override fun onGlucoseMeasurementNotificationEnabled() {}
        override fun onGlucoseMeasurementContextNotificationEnabled() {}
        override fun onRecordAccessControlPointIndicationsEnabled() {}
        override fun onNumberOfRecordsRequested(numberOfRecords: Int) {}
        override fun onOperationStarted() {}
        override fun onDeviceConnected(device: BluetoothDevice) {}
        override fun onServicesDiscovered(optionalServicesFound: Boolean) {}
        override fun onBondingRequired() {}
        override fun onBonded(device: BluetoothDevice) {}
    }

    /**
     * Null unless the lab-test result holds a list; items of any other type are dropped.
     */
    private fun labTests(): Array<LabTestModel>? =
        (model.labTestsLiveData.value?.data as? List<*>)?.filterIsInstance<LabTestModel>()?.toTypedArray()

    private fun GlucometerTestData.toGlucoseReading() = GlucoseReading(sequenceNumber, timeStamp,
        glucoseConcentration, glucoseConcentrationUnits, bloodType, sampleLocation, mealContext, timeOffsetInSec)

    /** The server's copies of the sent readings mark the local rows as synced; the device's sync time follows. */
    private fun onReadingsSent(result: DataResult<*>?) {
        when (result?.status) {
            DataResult.SUCCESS -> {
                // The server returns the saved rows; each updates its local row, and each distinct
                // device id gets its sync time recorded once.
                val sent = (result.data as? List<*>)?.filterIsInstance<GlucometerTestData>().orEmpty()
                sent.forEach { model.updateUnSyncedTestData(it) }
                sent.mapNotNull { it.patientHealthDeviceId }.distinct().forEach { model.observeDataSynced(it) }
            }
            DataResult.FAILURE -> {
                // Only the keys of the failed batch are freed, so the next emission sends them
                // again.
                sentReadings.removeAll(sendingReadings.toSet())
                // Replacing the failure keeps a recreated view from taking it for a later request's.
                model.deviceSyncLiveData.postValue(DataResult<Any>())
                showError(result)
            }
            else -> {}
        }
    }

    private fun showError(result: DataResult<*>) {
        // Network failures show a fixed message first, then the server's message, else a generic
        // one.
        if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
            showToast(R.string.http_4000_error_message)
        } else if (!result.errorMessage?.message.isNullOrEmpty()) {
            showToast(result.errorMessage?.message)
        } else {
            showToast(R.string.generic_error_message)
        }
    }

    /**
     * Pairing needs the location and nearby-devices permissions and Bluetooth on; each missing one
     * opens its own warning, whose positive answer asks for just that.
     */
    private fun showPairDevice(autoPair: Boolean, devices: List<DeviceDetails>?) {
        // The checks run in order and stop at the first gap, so each tap raises at most one alert;
        // after granting, the user taps again.
        val adapter = (requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        when {
            adapter == null -> showToast(R.string.bluetooth_is_not_supported)
            !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ->
                showAlert(REQUEST_LOCATION, "location.permission.warning", R.string.location_permission_required)
            !hasBluetoothConnectPermission(requireContext()) ->
                showAlert(REQUEST_NEARBY, "near.by.permission.warning", R.string.bluetooth_not_available)
            !adapter.isEnabled ->
                showAlert(REQUEST_BLUETOOTH, "bluetooth.permission.warning", R.string.bluetooth_disabled_warning)
            else -> PairDeviceBottomSheet.show(childFragmentManager, this, autoPair, devices, this)
        }
    }

    private fun showAlert(requestId: Int, warningType: String, message: Int) {
        // The warning type string tags the alert; the request id returns in onPositiveClicked to
        // pick what to ask for.
        CommonAlertFragment.show(childFragmentManager, requestId, null, null, warningType, getString(message),
            getString(R.string.warning_button_primary), getString(R.string.warning_button_secondary), this)
    }

    private fun showDevice(device: DeviceDetails?) {
        // Stored even when null, so a later delete or edit action acts on nothing.
        chosenDevice = device
        if (device != null) RemoveDeviceBottomSheet.show(childFragmentManager, device, this)
    }

    private fun openDeviceSettings() {
        findNavController().navigate(R.id.deviceSettingsFragment)
    }

    private fun openAllReadings() {
        // Passes the current lab tests, which may be null.
        findNavController().navigate(GlucometerFragmentDirections.actionGlucoseFragmentToViewAll(labTests()))
    }

    // PairDeviceBottomSheet.PairDeviceListener
    override fun onDismissed() {
        // Each pairing outcome refreshes, which arms readMeters through the loading state.
        model.refresh()
    }

    override fun onDevicePaired(macAddress: String) {
        model.refresh()
    }

    // RemoveDeviceBottomSheet.RemoveDeviceListener
    override fun onDeviceRemoved() {
        model.refresh()
    }

    // UserGuideBottomSheet.UserGuideListener
    override fun onDeviceModelSelected(models: HealthDeviceModels) {
        findNavController().navigate(GlucometerFragmentDirections.actionGlucoseFragmentToUserGuid(models))
    }

    // PairedDeviceListListener
    override fun onDeleteClicked() {
        showDevice(chosenDevice)
    }

    override fun onEditClicked() {
        chosenDevice?.let { showPairDevice(true, listOf(it)) }
    }

    override fun onItemClicked(item: DeviceDetails) {
        showDevice(item)
    }

    // CommonAlertFragment.AlertListener
    override fun onPositiveClicked(requestId: Int, payload: Any?, tag: Int?) {
        // Each positive answer asks for exactly what its alert reported missing.
        when (requestId) {
            REQUEST_LOCATION -> permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
            REQUEST_NEARBY -> permissionLauncher.launch(
                arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT))
            REQUEST_BLUETOOTH -> startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    /**
     * A negative answer only closes the alert.
     */
    override fun onNegativeClicked(requestId: Int, payload: Any?, tag: Int?) {
    }

    // DeleteReportBottomSheet.DeleteRecordListener
    override fun onRecordDeleted(id: Long?) {
        // Only the local list is reloaded; the delete already changed the table.
        model.getTestListDataFromDB()
    }

    override fun onMealContextChanged(id: Long?, mealContext: String) {
        model.getTestListDataFromDB()
    }

    /**
     * Click targets for the layout binding and the Compose screen.
     */
    inner class EventHandler {
        fun onBackClick() {
            findNavController().navigateUp()
        }

        fun onActionClick() {
            openDeviceSettings()
        }

        fun onMenuClick() {
            openDeviceSettings()
        }

        fun onDetailsClick() {
            // Falls back to the device list only when it holds exactly one device; otherwise
            // nothing opens.
            showDevice(chosenDevice ?: model.deviceDataLiveData.value?.singleOrNull())
        }

        fun onHistoryClick() {
            openAllReadings()
        }

        fun onTrendClick() {
            findNavController().navigate(R.id.myTestFragment)
        }

        fun onViewAllHistoryClick() {
            openAllReadings()
        }

        fun onInfoClick() {
            SafetyInstructionsBottomSheet.show(childFragmentManager)
        }

        fun onBluetoothStatusClick() {
            startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }

        fun onTestDataClick(item: GlucometerTestData?) {
            if (item != null) DeleteReportBottomSheet.show(childFragmentManager, this@GlucometerFragment, item)
        }

        fun onPairDeviceClick() {
            // Opens pairing for a new device, with the known devices passed along and autoPair
            // off.
            showPairDevice(false, model.deviceDataLiveData.value)
        }

        /** Pairs again, on this phone, the device whose card was tapped (saved already, so only bonded). */
        fun onDeviceActionClick(device: DeviceDetails) {
            // Remembered so that later details and edit actions act on this device.
            chosenDevice = device
            showPairDevice(true, listOf(device))
        }

        fun onDeviceClick(device: DeviceDetails) {
            showDevice(device)
        }
    }

    companion object {
        /**
         * 30 seconds, used both as the first delay and as the period.
         */
        private const val DEVICE_DATA_PERIOD = 30_000L
        private const val REQUEST_LOCATION = 1
        private const val REQUEST_NEARBY = 2
        private const val REQUEST_BLUETOOTH = 3
    }
}
