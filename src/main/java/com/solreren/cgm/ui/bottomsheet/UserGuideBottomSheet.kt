/*
 * Lists device models in a full-height bottom sheet and passes the model the user taps to a
 * UserGuideListener. The listener comes from the constructor when the companion show is used.
 * Otherwise onCreate looks for it in the parent fragments or the activity. onCreate also builds
 * the DeviceModelAdapter that forwards taps, and onCreateView attaches it to the list.
 * onViewCreated starts observing the view model's device data: loading, success and failure
 * results toggle the title icon, fill the list or show a toast. When the dialog is shown, the
 * sheet's background is cleared, it is made to match its parent and it is expanded.
 */
package com.solreren.cgm.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solreren.base.util.e
import com.solreren.cgm.R
import com.solreren.cgm.adapter.DeviceModelAdapter
import com.solreren.cgm.adapter.DeviceModelListListener
import com.solreren.cgm.databinding.BottomSheetUserGuideBinding
import com.solreren.cgm.ui.viewmodel.UserGuideViewModel
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.HealthDeviceModels
import com.solreren.repository.patient.model.HealthDevices

/**
 * Lists device models. Each tapped model is passed to userGuideListener.
 */
class UserGuideBottomSheet() : GlucometerBaseDialog() {

    /**
     * Used by the companion show; a sheet the system recreates goes through the empty constructor
     * instead, leaving the listener to onCreate.
     */
    constructor(userGuideListener: UserGuideListener) : this() {
        this.userGuideListener = userGuideListener
    }

    /**
     * Plain field, not saved with the fragment: a sheet the system recreates takes it again from the
     * screens it was shown over (the pair sheet, then the glucometer home), or closes when none
     * implements it.
     */
    private var userGuideListener: UserGuideListener? = null

    interface UserGuideListener {
        fun onDeviceModelSelected(models: HealthDeviceModels)
    }

    private val viewModel: UserGuideViewModel by viewModels()
    private val expandedState = BottomSheetBehavior.STATE_EXPANDED
    private var bottomSheetView: View? = null
    private var binding: BottomSheetUserGuideBinding? = null
    /**
     * Created in onCreate and attached in onCreateView, which runs later, so the lateinit is set
     * before any use.
     */
    private lateinit var deviceModelListAdapter: DeviceModelAdapter

    fun getUserGuideListener(): UserGuideListener? = userGuideListener

    private fun observeData() {
        // Observes with the view lifecycle, so updates stop when the sheet's view is destroyed,
        // and a new view registers again and receives the latest value.
        viewModel.deviceLiveData.observe(viewLifecycleOwner) { result ->
            handleResult(this, result)
        }
    }

    private fun handleResult(sheet: UserGuideBottomSheet, result: DataResult<List<HealthDevices>>?) {
        if (result == null) return
        sheet.apply {
            // 102 shows the loading view, 100 fills the list, 101 reports the error
            when (result.status) {

                DataResult.LOADING -> {
                    binding?.titleIcon?.visibility =
                        View.VISIBLE
                }
                DataResult.SUCCESS -> {
                    // Only the first HealthDevices entry supplies models, and models named exactly
                    // "Others" are dropped: models A, Others, B become A, B. A null or empty
                    // result list leaves the adapter's current list unchanged, while the icon is
                    // still hidden below.
                    if (!result.data.isNullOrEmpty()) {
                        deviceModelListAdapter.submitList(
                            result.data!![0].healthDeviceModels
                                ?.filterNot { it.name == "Others" }
                        )
                    }
                    binding?.titleIcon?.visibility =
                        View.GONE
                }

                DataResult.FAILURE -> {
                    binding?.titleIcon?.visibility =
                        View.GONE
                    // Replaces the failure as the latest value, so an observer that registers
                    // later, such as after the view is recreated, does not receive it and show the
                    // toast again.
                    viewModel.deviceLiveData.postValue(DataResult())
                    // The IO-exception status wins over any message; otherwise a missing or empty
                    // server message falls back to the default text, and a present one is shown as
                    // it is.
                    when {
                        result.httpStatus == DataResult.ERROR_IO_EXCEPTION ->
                            sheet.showToast(getString(R.string.http_4000_error_message))
                        result.errorMessage?.message.isNullOrEmpty() ->
                            sheet.showToast(getString(R.string.default_error_message))
                        else -> sheet.showToast(result.errorMessage?.message!!)
                    }
                }
                else -> {}
            }
        }
    }

    private fun setupBottomSheet(
        di: DialogInterface
    ) {
        bottomSheetView =
            (di as BottomSheetDialog).findViewById(com.google.android.material.R.id.design_bottom_sheet)
        // If the sheet container is not found, the dialog keeps its default background and height.
        if (bottomSheetView is View) {
            val bottomSheet: View = bottomSheetView!!
            setBackgroundResource(bottomSheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            setFullHeight(bottomSheet)
            bottomSheetBehavior.state = expandedState
            bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            bottomSheetBehavior.isFitToContents = true
        }
    }

    private fun setBackgroundResource(bottomSheet: View) {
        bottomSheet.backgroundTintMode = PorterDuff.Mode.CLEAR
        bottomSheet.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun setFullHeight(view: View) {
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    private fun showToast(s: String) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //This is where our dialog is constructed.
        val dialog = BottomSheetDialog(requireContext(), this.theme)
        // Once shown, the sheet gets a transparent background, full height and the expanded state
        dialog.setOnShowListener { di ->
            setupBottomSheet(
                di
            )
        }
        return dialog
    }


    fun dismissSheet() {
        dialog?.dismiss()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps a listener from the constructor; otherwise it looks first at the parent fragment,
        // then that fragment's parent, then the activity, and takes the first that implements the
        // interface.
        if (userGuideListener == null) {
            userGuideListener = parentFragment as? UserGuideListener
                ?: parentFragment?.parentFragment as? UserGuideListener ?: activity as? UserGuideListener
        }
        // Only a restored sheet without a listener is closed; a fresh sheet shown without one
        // stays open, and model taps do nothing.
        if (userGuideListener == null && savedInstanceState != null) {
            dismiss()
        }

        logEvent("glucometer_user_guide_screen")
        // Must run before onCreateDialog, which reads this.theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        deviceModelListAdapter = DeviceModelAdapter(object : DeviceModelListListener {
            override fun onModelSelected(models: HealthDeviceModels) {
                userGuideListener?.onDeviceModelSelected(models)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //The bottom sheet's layout is inflated here when the bottom sheet is displayed.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_user_guide, container, false
        )
        binding?.lifecycleOwner = this
        binding?.eventHandler = EventHandler()
        binding?.guideList?.adapter = deviceModelListAdapter
        return binding?.root
    }


    /**
     * Bound into the layout as eventHandler; closing goes through dismissSheet, which does nothing
     * if no dialog exists.
     */
    inner class EventHandler {
        fun onCloseClicked() {
            dismissSheet()
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            userGuideListener: UserGuideListener
        ) {
            val bottomSheetDialogFragment = UserGuideBottomSheet(userGuideListener)
            // As in the safety sheet, an IllegalStateException from committing after the manager
            // saved its state is logged, and no sheet appears.
            try {
                bottomSheetDialogFragment.show(
                    fragmentManager,
                    "UserGuideBottomSheet"
                )
            } catch (e: IllegalStateException) {
                e("showAlert", throwable = e)
            }

        }
    }
}
