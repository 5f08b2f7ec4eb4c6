/*
 * Shows a bottom sheet for one glucometer test record where the user can delete it or change its
 * meal context. Clicks reach the fragment through EventHandler, which the data binding holds.
 * Delete and save send requests through DeleteReportViewModel, and the observers of its
 * deleteResult and updateResult LiveData toggle the progress bar, show toasts, notify
 * DeleteRecordListener and dismiss the sheet. The chosen meal context is kept in the view model's
 * statusData as a display label, and getSelectedMealContext and selectCurrentMealContext translate
 * it to and from API codes such as "fasting". The sheet is a Material BottomSheetDialog that opens
 * expanded over a transparent background.
 */
package com.solreren.cgm.ui.bottomsheet

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solreren.base.session.ContentDataSession
import com.solreren.base.util.e
import com.solreren.cgm.R
import com.solreren.cgm.databinding.BottomSheetDeleteRecordBinding
import com.solreren.cgm.ui.viewmodel.DeleteReportViewModel
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import com.solreren.repository.cgm.repository.model.GlucoseReading
import com.solreren.repository.core.model.DataResult
import java.util.Locale

/**
 * Holds the listener and the record being edited for the dialog's whole life, and every request
 * and callback reads the id from testData.
 */
class DeleteReportBottomSheet (
    private var listener: DeleteRecordListener,
    private var testData: GlucometerTestData?
) : GlucometerBaseDialog() {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            deleteRecordListener: DeleteRecordListener,
            data: GlucometerTestData?
        ) {
            // The sheet is built and shown in one step, and an IllegalStateException thrown by
            // show is caught here, so the caller never sees it.
            DeleteReportBottomSheet(
                deleteRecordListener,
                data
            ).apply {
                try {
                    show(fragmentManager, "RemoveDeviceBottomSheet")
                } catch (ex: IllegalStateException) {
                    this@Companion.e("showAlert", throwable = ex)
                }
            }
        }
    }

    private val viewModel by viewModels<DeleteReportViewModel>()

    private var binding: BottomSheetDeleteRecordBinding? = null

    private var sheetView: View? = null

    private val initialState = BottomSheetBehavior.STATE_EXPANDED

    /**
     * Passed to the binding in onCreateView, so layout click bindings reach these methods, which
     * forward to the private actions below.
     */
    inner class EventHandler {
        fun onCancelClick() {
            dismissDialog()
        }

        fun onDeleteClick() {
            deleteRecord()
        }

        fun onMealContextClick() {
            showMealContextMenu()
        }

        fun onSaveClick() {
            saveMealContext()
        }
    }

    private fun deleteRecord() {
        // Nothing is sent when testData or its id is null, and the id is widened to Long for the
        // view model.
        testData?.id?.let { id ->
            viewModel.removeTestReport(id.toLong())
        }
    }

    /**
     * Reads the current statusData label and maps it back to its API code; any label not listed,
     * including an empty value, yields "undefined".
     */
    private fun getSelectedMealContext(): String =
        when (viewModel.statusData.value as String?) {
            getString(R.string.n0) -> "preprandial"
            getString(R.string.k0) -> "postprandial"
            getString(R.string.d) -> "bedtime"
            getString(R.string.n) -> "casual"
            getString(R.string.v) -> "fasting"
            getString(R.string.H0) -> "undefined"
            else -> "undefined"
        }

    // Status codes: 102 request running, 100 done, 101 failed
    private fun observeDeleteResult() {
        // Observed with viewLifecycleOwner, so updates stop when the sheet's view is destroyed.
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            when (it?.status) {
                DataResult.LOADING -> {
                    binding?.progressBar?.visibility = View.VISIBLE
                }

                DataResult.SUCCESS -> {
                    binding?.progressBar?.visibility = View.GONE
                    // After the server confirms, deleteRecordWithId is called with the same id
                    // before the listener hears of it, and the listener may receive null when
                    // testData has no id.
                    testData?.id?.let { id ->
                        viewModel.deleteRecordWithId(id.toLong())
                    }
                    listener.onRecordDeleted(testData?.id?.toLong())
                    dismissDialog()
                }

                DataResult.FAILURE -> {
                    binding?.progressBar?.visibility = View.GONE
                    // Replaces the stored failure with a fresh DataResult, so the LiveData no
                    // longer holds the failure value.
                    viewModel.deleteResult.postValue(DataResult<Any>())
                    if (it?.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(getString(R.string.U))
                    } else if (it?.errorMessage?.message.isNullOrEmpty()) {
                        showToast(getString(R.string.I0))
                    } else {
                        // The message cannot be null here, because the branch above handles null
                        // or empty messages.
                        showToast(it?.errorMessage?.message!!)
                        // An exact match on this server text is treated like a success: the record
                        // is removed through deleteRecordWithId, the listener is told and the
                        // sheet closes.
                        if(it.errorMessage?.message == "Glucose test report not found"){
                            testData?.id?.let { id ->
                                viewModel.deleteRecordWithId(id.toLong())
                            }
                            listener.onRecordDeleted(testData?.id?.toLong())
                            dismissDialog()
                        }
                    }
                }
            }
        }
    }

    private fun observeUpdateResult() {
        viewModel.updateResult.observe(viewLifecycleOwner) {
            when (it?.status) {
                DataResult.LOADING -> {
                    binding?.progressBar?.visibility = View.VISIBLE
                }

                DataResult.SUCCESS -> {
                    binding?.progressBar?.visibility = View.GONE
                    // Save is disabled again because the stored context now equals the selection.
                    binding?.saveButton?.isEnabled = false
                    val currentContext = getSelectedMealContext()
                    // The local copy is updated so that later updateSaveEnabled checks compare
                    // against the saved value.
                    testData?.mealContext = currentContext

                    (viewModel.statusData.value as String?)?.let {
                        // Called only when statusData holds a value; the id is force-unwrapped, so
                        // a null testData or id throws here.
                        listener.onMealContextChanged(
                            testData?.id!!,
                            currentContext
                        )
                    }
                    dismissDialog()
                }

                DataResult.FAILURE -> {
                    binding?.progressBar?.visibility = View.GONE
                    viewModel.updateResult.postValue(DataResult<Any>())
                    if (it?.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(getString(R.string.U))
                    } else if (it?.errorMessage?.message.isNullOrEmpty()) {
                        showToast(getString(R.string.I0))
                    } else {
                        showToast(it?.errorMessage?.message!!)
                    }
                }
            }
        }
    }

    private fun showMealContextMenu() {
        // The popup is anchored to mealContextAnchor, and the anchor is null if the binding is.
        val popupMenu = PopupMenu(requireContext(), binding?.mealContextAnchor)
        popupMenu.menuInflater.inflate(R.menu.a, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener { menuItem ->
            ContentDataSession.clearContentData()
            when (menuItem.itemId) {
                R.id.L0 -> {
                    viewModel.statusData.postValue(getString(R.string.n0))
                    updateSaveEnabled("preprandial")
                }

                R.id.K0 -> {
                    viewModel.statusData.postValue(getString(R.string.k0))
                    updateSaveEnabled("postprandial")
                }

                R.id.S -> {
                    viewModel.statusData.postValue(getString(R.string.v))
                    updateSaveEnabled("fasting")
                }

                R.id.l -> {
                    viewModel.statusData.postValue(getString(R.string.n))
                    updateSaveEnabled("casual")
                }

                R.id.g -> {
                    viewModel.statusData.postValue(getString(R.string.d))
                    updateSaveEnabled("bedtime")
                }
            }
            // Returning true marks the click as handled.
            true
        }
        popupMenu.show()
    }

    private fun updateSaveEnabled(mealContext: String) {
        // Save is enabled only when the picked code differs from the stored one: if the stored
        // code is "fasting", picking fasting disables it and picking bedtime enables it.
        binding?.saveButton?.isEnabled = testData?.mealContext != mealContext
    }

    private fun selectCurrentMealContext() {
        // The sheet opens with Save disabled until the user picks a different context.
        binding?.saveButton?.isEnabled = false
        // A null mealContext falls through to the y0 label, and an unrecognised code posts
        // nothing.
        testData?.mealContext?.let {
            when (it) {
                "preprandial" -> viewModel.statusData.postValue(getString(R.string.n0))
                "postprandial" -> viewModel.statusData.postValue(getString(R.string.k0))
                "bedtime" -> viewModel.statusData.postValue(getString(R.string.d))
                "casual" -> viewModel.statusData.postValue(getString(R.string.n))
                "fasting" -> viewModel.statusData.postValue(getString(R.string.v))
                "undefined" -> viewModel.statusData.postValue(getString(R.string.y0))
            }
        } ?: viewModel.statusData.postValue(getString(R.string.y0))
    }

    private fun saveMealContext() {
        // Sends a GlucoseReading with only mealContext set, and only when testData has an id.
        testData?.id?.let { id ->
            val reading = GlucoseReading(
                mealContext = getSelectedMealContext()
            )
            viewModel.updateMealContext(id.toLong(), glucoseReading = reading)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("glucometer_edit_record_screen")
        // setStyle has to run before onCreateDialog, which reads the theme through getTheme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), getTheme()).apply {
            setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                // design_bottom_sheet is the Material container view that wraps the inflated
                // layout.
                sheetView = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)

                sheetView?.let {
                    // Set background color to android:color/transparent
                    it.backgroundTintMode = PorterDuff.Mode.CLEAR
                    it.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                    it.setBackgroundColor(Color.TRANSPARENT)

                    // Behaviour of the bottom sheet
                    val bottomSheetBehaviour = BottomSheetBehavior.from(it)

                    // Set the screen height to wrap_content
                    setWrapContentHeight(it)

                    // The sheet starts expanded; a peek height of -1 is
                    // BottomSheetBehavior.PEEK_HEIGHT_AUTO, and skipping the collapsed state makes
                    // a downward drag hide the sheet.
                    bottomSheetBehaviour.setState(initialState)
                    bottomSheetBehaviour.setPeekHeight(-1)
                    bottomSheetBehaviour.setSkipCollapsed(true)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View?

        binding = DataBindingUtil.inflate<BottomSheetDeleteRecordBinding?>(
            inflater,
            R.layout.bottom_sheet_delete_record,
            container,
            false
        )?.apply {
            // The binding observes view-model LiveData using the fragment itself as lifecycle
            // owner.
            setLifecycleOwner(this@DeleteReportBottomSheet)
            setEventHandler(EventHandler())
            setViewModel(this@DeleteReportBottomSheet.viewModel)
        }

        // postValue delivers later on the main thread, and only the last pending value is kept, so
        // the label posted by selectCurrentMealContext below is the one observers receive.
        viewModel.statusData.postValue("aaa")
        // Capitalises the first letter with Locale.ROOT, so "meter" shows as "Meter", and the text
        // becomes null when the device type is missing.
        binding?.deviceTypeText?.text = testData?.patientHealthDevice?.deviceType?.replaceFirstChar { char ->
            char.uppercase(
                Locale.ROOT
            )
        }

        binding?.setData(testData)

        // The observers are attached before the current context is selected, and both use the view
        // lifecycle that exists once onCreateView runs.
        observeDeleteResult()
        observeUpdateResult()
        selectCurrentMealContext()

        view = binding?.root
        return view
    }

    private fun setWrapContentHeight(view: View) {
        // Expects the sheet view to already have layout params, which it does once the dialog is
        // showing.
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = layoutParams
    }

    private fun showToast(message: String) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun dismissDialog() {
        // Does nothing when no dialog exists.
        getDialog()?.dismiss()
    }

    /**
     * onRecordDeleted may receive a null id, and onMealContextChanged gets the API code, not the
     * display label.
     */
    interface DeleteRecordListener {
        fun onRecordDeleted(id: Long?)
        fun onMealContextChanged(id: Long?, mealContext: String)
    }
}
