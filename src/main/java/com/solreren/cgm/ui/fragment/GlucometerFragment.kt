package com.solreren.cgm.ui.fragment

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solreren.base.model.LabTestModel
import com.solreren.base.ui.BaseFragment
import com.solreren.cgm.R
import com.solreren.cgm.adapter.PairedDeviceListListener
import com.solreren.cgm.databinding.FragmentGlucometerBinding
import com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet
import com.solreren.cgm.ui.bottomsheet.PairDeviceBottomSheet
import com.solreren.cgm.ui.bottomsheet.RemoveDeviceBottomSheet
import com.solreren.cgm.ui.bottomsheet.SafetyInstructionsBottomSheet
import com.solreren.cgm.ui.bottomsheet.UserGuideBottomSheet
import com.solreren.cgm.ui.compose.GlucometerScreen
import com.solreren.cgm.ui.viewmodel.GlucometerViewModel
import com.solreren.cgm.util.CommonAlertFragment
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import com.solreren.repository.patient.model.HealthDeviceModels
import com.solreren.theme.providerTheme
import java.util.Timer

/**
 * Glucometer home: paired devices, the latest readings and the ways into pairing, the user guide,
 * the safety instructions, all readings and the device settings.
 */
class GlucometerFragment : BaseFragment(), PairDeviceBottomSheet.PairDeviceListener,
    RemoveDeviceBottomSheet.RemoveDeviceListener, UserGuideBottomSheet.UserGuideListener,
    PairedDeviceListListener, CommonAlertFragment.AlertListener,
    DeleteReportBottomSheet.DeleteRecordListener {

    val model: GlucometerViewModel by viewModels()
    private var binding: FragmentGlucometerBinding? = null
    private val eventHandler = EventHandler()
    private var timer: Timer? = null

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
        binding.composeView.setContent {
            providerTheme {
                GlucometerScreen(model, eventHandler) { models -> onDeviceModelSelected(models) }
            }
        }
        // Readings are shown from the local table once the server's pages are stored.
        model.pageResultLiveData.observe(viewLifecycleOwner) { model.getTestListDataFromDB() }
        model.getTestListDataFromDB()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Device rows are read again from the local table while the screen is shown.
        timer = Timer().apply { schedule(DeviceDataTimerTask(this@GlucometerFragment), DEVICE_DATA_PERIOD, DEVICE_DATA_PERIOD) }
    }

    override fun onPause() {
        super.onPause()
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

    private fun labTests(): Array<LabTestModel>? =
        (model.labTestsLiveData.value?.data as? List<*>)?.filterIsInstance<LabTestModel>()?.toTypedArray()

    private fun showPairDevice() {
        PairDeviceBottomSheet.show(childFragmentManager, this, false, model.deviceDataLiveData.value, this)
    }

    private fun showDevice(device: DeviceDetails?) {
        RemoveDeviceBottomSheet.show(childFragmentManager, device, this)
    }

    private fun openDeviceSettings() {
        findNavController().navigate(R.id.deviceSettingsFragment)
    }

    private fun openAllReadings() {
        findNavController().navigate(GlucometerFragmentDirections.actionGlucoseFragmentToViewAll(labTests()))
    }

    // PairDeviceBottomSheet.PairDeviceListener
    override fun onDismissed() {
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
        showDevice(model.deviceDataLiveData.value?.firstOrNull())
    }

    override fun onEditClicked() {
        showPairDevice()
    }

    override fun onItemClicked(item: DeviceDetails) {
        showDevice(item)
    }

    // CommonAlertFragment.AlertListener
    override fun onPositiveClicked(requestId: Int, payload: Any?, tag: Int?) {
        startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    override fun onNegativeClicked(requestId: Int, payload: Any?, tag: Int?) {
    }

    // DeleteReportBottomSheet.DeleteRecordListener
    override fun onRecordDeleted(id: Long?) {
        model.refresh()
        model.getTestListDataFromDB()
    }

    override fun onMealContextChanged(id: Long?, mealContext: String) {
        model.refresh()
        model.getTestListDataFromDB()
    }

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
            openDeviceSettings()
        }

        fun onHistoryClick() {
            openAllReadings()
        }

        fun onTrendClick() {
            openAllReadings()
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
            showPairDevice()
        }

        fun onDeviceActionClick() {
            showDevice(model.deviceDataLiveData.value?.firstOrNull())
        }

        fun onDeviceClick(device: DeviceDetails) {
            showDevice(device)
        }
    }

    companion object {
        private const val DEVICE_DATA_PERIOD = 30_000L
    }
}
