/*
 * Shows a bottom sheet that confirms removing a health device and carries out the removal. Tapping
 * remove asks RemoveDeviceViewModel to delete the device by id, and the sheet observes the view
 * model's removeResult. On success the sheet shows the returned message, unpairs the matching
 * Bluetooth device, deletes the local record, logs an analytics event, notifies the caller's
 * listener and dismisses itself. On failure it shows an error toast and resets removeResult. The
 * Bluetooth adapter is looked up in onCreate, and the binding is created in onCreateView.
 */
package com.solreren.cgm.ui.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.util.e
import com.solreren.cgm.R
import com.solreren.cgm.databinding.BottomSheetRemoveDeviceBinding
import com.solreren.cgm.ui.viewmodel.RemoveDeviceViewModel
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage

/**
 * Bottom sheet to confirm removing a device.
 */
class RemoveDeviceBottomSheet(
    private val deviceDetails: DeviceDetails?,
    private val removeDeviceListener: RemoveDeviceListener
) : GlucometerBaseDialog() {


    companion object {

        /**
         * Static function to show this bottom sheet.
         *
         * @param fragmentManager [FragmentManager]
         * @param deviceDetails   [DeviceDetails]
         */
        fun show(
            fragmentManager: FragmentManager,
            deviceDetails: DeviceDetails?,
            removeDeviceListener: RemoveDeviceListener
        ) {
            // Each call builds a new sheet instance, which holds the device and the listener that
            // is told about a completed removal.
            val bloodPressureDeviceDetailsBottomSheet =
                RemoveDeviceBottomSheet(deviceDetails, removeDeviceListener)
            try {
                bloodPressureDeviceDetailsBottomSheet.show(
                    fragmentManager,
                    "RemoveDeviceBottomSheet"
                )
            } catch (exception: IllegalStateException) {
                // An IllegalStateException from show is logged through e instead of reaching the
                // caller.
                e("showAlert", null, exception)
            }

        }

        /**
         * Takes the sheet as a parameter because it lives in the companion object. Null results
         * are ignored.
         */
        private fun handleRemovalResult(
            removeDeviceBottomSheet: RemoveDeviceBottomSheet,
            it: DataResult<*>?
        ) {
            if (it == null) return
            // 102: in progress, 100: removed, 101: failed
            when (it.status) {
                DataResult.LOADING -> {
                    removeDeviceBottomSheet.binding?.progressBar?.setVisibility(View.VISIBLE)
                }

                DataResult.SUCCESS -> {
                    removeDeviceBottomSheet.binding?.progressBar?.visibility = visibilityGone
                    // The success payload is read as an ErrorMessage, and its text becomes the
                    // toast.
                    val message = it.data as ErrorMessage?
                    removeDeviceBottomSheet.showMessage(message?.message!!)
                    // The steps run in this order: unpair, delete the local record, track, notify,
                    // dismiss. Deleting from the database and tracking happen only when both the
                    // device and its id are non-null.
                    removeDeviceBottomSheet.removeBondForMatchingDevice()

                    val device = removeDeviceBottomSheet.deviceDetails
                    val id = device?.id
                    if (device != null && id != null) {
                        removeDeviceBottomSheet.viewModel.removeDeviceFromDB(id.toLong())
                        removeDeviceBottomSheet.trackDeviceRemoved(device)
                    }
                    removeDeviceBottomSheet.removeDeviceListener.onDeviceRemoved()
                    removeDeviceBottomSheet.dismissSheet()
                }

                DataResult.FAILURE -> {
                    removeDeviceBottomSheet.binding?.progressBar?.visibility = visibilityGone
                    // Replaces the failure held in removeResult with a fresh DataResult, so the
                    // failure is not kept as the latest value.
                    removeDeviceBottomSheet.viewModel.removeResult.postValue(DataResult<Any>())
                    // Picks the message by precedence. An IO error always shows the no-internet
                    // text, even if a server message exists. Otherwise a non-empty server message
                    // is shown, and the generic error text is the fallback.
                    if (it.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        removeDeviceBottomSheet.showMessage(removeDeviceBottomSheet.getString(R.string.no_internet_connection))
                    } else if (it.errorMessage?.message?.isNotEmpty() == true) {
                        removeDeviceBottomSheet.showMessage(it.errorMessage?.message!!)
                    } else {
                        removeDeviceBottomSheet.showMessage(removeDeviceBottomSheet.getString(R.string.generic_error))
                    }
                }

                else -> {}
            }
        }

        private const val visibilityGone = View.GONE
    }

    /**
     * Scoped to this fragment, so removeResult lives as long as the sheet does.
     */
    private val viewModel by viewModels<RemoveDeviceViewModel>()

    /**
     * Set when the dialog is shown. It is the Material container view that wraps this sheet's
     * content.
     */
    private var bottomSheetView: View? = null

    /**
     * Null until onCreateView inflates the layout. Every access uses safe calls.
     */
    private var binding: BottomSheetRemoveDeviceBinding? = null

    private var bluetoothManager: BluetoothManager? = null

    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * The desired expansion state of the bottom sheet.
     *
     * Should be one of [BottomSheetBehavior.STATE_COLLAPSED], [BottomSheetBehavior.STATE_DRAGGING],
     * [BottomSheetBehavior.STATE_EXPANDED], [BottomSheetBehavior.STATE_HIDDEN], or [BottomSheetBehavior.STATE_SETTLING].
     */
    private val expandedState = BottomSheetBehavior.STATE_EXPANDED

    /**
     * Uses the fragment's context, so it relies on the sheet still being attached when a result
     * arrives.
     */
    private fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("glucometer_device_details_screen")
        // Called in onCreate so the theme is in place before onCreateDialog reads it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        val activity = requireActivity()
        val service = activity.getSystemService(Context.BLUETOOTH_SERVICE)
        // Cast straight to BluetoothManager. The adapter taken from it is later dereferenced with
        // !! in removeBondForMatchingDevice.
        bluetoothManager = service as BluetoothManager
        bluetoothAdapter = bluetoothManager?.adapter

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        // The sheet container exists only once the dialog is showing, so its styling is applied in
        // the show listener.
        bottomSheetDialog.setOnShowListener { it ->
            val sheetDialog = it as BottomSheetDialog
            bottomSheetView =
                sheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheetView?.let {
                // Clears the container's tint and background so only the inflated layout's own
                // background is visible.
                it.backgroundTintMode = PorterDuff.Mode.CLEAR
                it.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                it.setBackgroundColor(Color.TRANSPARENT)
                val bottomSheetBehavior: BottomSheetBehavior<View> =
                    BottomSheetBehavior.from(it)
                setSheetWrapHeight(it)
                bottomSheetBehavior.setState(expandedState)
                // MATCH_PARENT is -1, the same value BottomSheetBehavior uses for its automatic
                // peek height.
                bottomSheetBehavior.setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                // With collapse skipped, dragging the sheet down hides it instead of leaving it at
                // peek height.
                bottomSheetBehavior.setSkipCollapsed(true)
            }
        }
        return bottomSheetDialog
    }

    /**
     * Reassigning layoutParams makes the view apply the new wrap-content height.
     */
    private fun setSheetWrapHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_remove_device,
            container,
            false
        )
        // Lets the layout observe LiveData with this fragment's lifecycle.
        binding?.lifecycleOwner = this
        // The layout calls the EventHandler methods for its cancel and remove actions.
        binding?.setEventHandler(EventHandler())
        binding?.removeText?.underlineText()
        binding?.setDeviceDetails(deviceDetails)
        observeViewModel()
        return binding?.root
    }

    private fun TextView.underlineText() {
        // A bitwise OR adds the underline flag and keeps any paint flags already set.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    inner class EventHandler {

        fun onCancel() {
            dismissSheet()
        }

        fun onRemove() {
            startRemoval()
        }

    }

    /**
     * Safe to call when no dialog exists, since the call is skipped for a null dialog.
     */
    fun dismissSheet() {
        dialog?.dismiss()
    }

    /**
     * Only sends the request. The outcome arrives asynchronously through removeResult and is
     * handled by handleRemovalResult.
     */
    private fun startRemoval() {
        val id = deviceDetails?.id
        if (id != null) {
            viewModel.removeHealthDevice(id.toLong())
        }
        binding?.progressBar?.visibility = View.VISIBLE
    }

    /**
     * Called once after a successful removal, before the sheet dismisses itself.
     */
    interface RemoveDeviceListener {
        fun onDeviceRemoved()
    }

    private fun trackDeviceRemoved(deviceDetails: DeviceDetails) {
        // Null fields are sent as empty strings, so all six keys are always present in the event.
        val analyticsAttributes = hashMapOf(
            "device_name" to deviceDetails.deviceName.orEmpty(),
            "device_id" to deviceDetails.deviceId.orEmpty(),
            "device_manufacturer" to deviceDetails.deviceManufacturer.orEmpty(),
            "device_model" to deviceDetails.deviceModelName.orEmpty(),
            "device_type" to deviceDetails.deviceType.orEmpty(),
            "serial_number" to deviceDetails.serialNumber.orEmpty()
        )
        AnalyticUtil().trackEvent(
            "device_removed",
            analyticsAttributes
        )
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so results stop being delivered after the view is
        // destroyed.
        viewModel.removeResult.observe(viewLifecycleOwner, Observer {
            handleRemovalResult(this@RemoveDeviceBottomSheet, it)
        })

    }

    @SuppressLint("MissingPermission")
    private fun removeBondForMatchingDevice() {
        // When Bluetooth is off, the user sees a toast and the pairing is left in place. The
        // server and local removal still go ahead in handleRemovalResult.
        if (!bluetoothAdapter!!.isEnabled) {
            showMessage(getString(R.string.bluetooth_not_enabled))
            return
        }


        // Get a set of currently paired devices
        val pairedDevices = bluetoothAdapter?.bondedDevices

        // Find the device by its address
        if (pairedDevices!!.isNotEmpty()) {
            // Matches bonded devices by comparing each address with the stored MAC address. If
            // macAddress is null, nothing matches and no bond is removed.
            val deviceToUnpair = pairedDevices.filter {
                it.address == deviceDetails?.macAddress
            }
            if (deviceToUnpair.isNotEmpty()) {
                // Only the first match is unpaired.
                removeBondReflectively(bluetoothDevice = deviceToUnpair[0])
            }
        }

    }

    private fun removeBondReflectively(bluetoothDevice: BluetoothDevice) {
        try {
            // removeBond is looked up by name through reflection rather than called directly. Its
            // return value is ignored.
            val method = bluetoothDevice.javaClass.getMethod("removeBond")
            method.invoke(bluetoothDevice)
        } catch (e: Exception) {
            // Any failure, whether a missing method or an invocation error, is only logged, so the
            // rest of the success path continues.
            Log.e("RemoveDeviceBottomSheet", "Removing bond has been failed. ${e.message}")
        }
    }

}
