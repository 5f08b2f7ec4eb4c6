/*
 * Shows a bottom-sheet dialog that previews an insulin prescription for a patient, lists its
 * dosage summary rows and reacts to the result of submitting it. onCreateView hands the
 * constructor arguments to the view model, binds the layout, and starts two LiveData observers.
 * One observer fills the adapter and flags whether the prescription updates existing doses. The
 * other maps each result status to a status value, toasts, analytics and a delayed dismissal. When
 * shown, the sheet gets a transparent background and is expanded to wrap its content.
 */
package com.solreren.insulin.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solreren.base.model.provider.Patient
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionDisplayModel
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel

import adapters.InsulinRbsDosageSummaryAdapter
import analytics.AnalyticsTracker
import databinding.FragmentPrescriptionPreviewBinding
import insulinres.Strings
import listeners.PrescriptionListener
import sheetres.Ids
import themeres.Styles
import viewmodels.PrescriptionPreviewViewModel
import viewmodels.PrescriptionPreviewViewModelFactory

class PrescriptionPreviewBottomSheet(
    private val patient: Patient?,
    val prescription: InsulinPrescriptionDisplayModel,
    private val prescriptionNew: InsulinPrescriptionModel,
    val listener: PrescriptionListener?
) : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentPrescriptionPreviewBinding
    private lateinit var insulinRbsDosageSummaryAdapter: InsulinRbsDosageSummaryAdapter
    /**
     * The factory builds the view model from the display model, and the view model is scoped to
     * this fragment.
     */
    private val viewModel: PrescriptionPreviewViewModel by viewModels {
        PrescriptionPreviewViewModelFactory(prescription)
    }

    /**
     * Created on the first success result only, so the delayed dismissal is scheduled at most once
     * even if a success result arrives again.
     */
    private var handler: Handler? = null
    /**
     * Matches BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully expanded.
     */
    private val expandedState = 3

    private var bottomSheetView: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, Styles.bottomSheetDialogTheme)
        // Created here so the adapter already exists when onCreateView attaches it to the list.
        insulinRbsDosageSummaryAdapter = InsulinRbsDosageSummaryAdapter()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPrescriptionPreviewBinding.inflate(inflater)
        // The patient and the raw model go onto the view model before it is bound to the layout
        // and before the observers start.
        viewModel.patient = patient
        viewModel.prescriptionModel = prescriptionNew
        binding.viewModel = viewModel
        binding.actionHandler = ActionHandler()
        binding.recyclerView.apply {
            adapter = insulinRbsDosageSummaryAdapter
        }
        observePrescriptions()
        observeResults()
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireActivity(), theme)
        // The sheet container is looked up only once the dialog is shown.
        dialog.setOnShowListener { dialogInterface ->
            setupBottomSheet(dialogInterface)
        }
        return dialog
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // If the container is not found, the lookup gives null and the sheet keeps its default
        // look and state.
        bottomSheetView = bottomSheetDialog.findViewById(Ids.bottomSheet)

        bottomSheetView?.let { sheet ->
            sheet.backgroundTintMode = PorterDuff.Mode.CLEAR
            sheet.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            sheet.setBackgroundColor(Color.TRANSPARENT)

            val behavior = BottomSheetBehavior.from(sheet)

            // Height is set to wrap content before the state is set, so the expanded sheet is only
            // as tall as its content.
            setWrapContentHeight(sheet)

            behavior.state = expandedState
            behavior.maxHeight = ViewGroup.LayoutParams.MATCH_PARENT
            behavior.isFitToContents = true
        }
    }

    private fun setWrapContentHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bottomSheet.layoutParams = layoutParams
    }

    private fun observePrescriptions() {
        // Null values are ignored. The list is always submitted, but the update flag is posted
        // only for a non-empty list, so an empty list leaves its previous value. For example,
        // doses 0.0, null and 2.5 give true, and doses 0.0 and null give false.
        viewModel.prescriptionLiveData.observe(viewLifecycleOwner) { value ->
            value?.also {
                insulinRbsDosageSummaryAdapter.submitList(it.prescriptions)
                if (!it.prescriptions.isNullOrEmpty()) {
                    // An existing dose on any prescription means this is an update
                    val isHasData = it.prescriptions?.firstOrNull { data ->
                        (data.prescriptionsLast?.dose ?: 0.0) > 0.0
                    } != null
                    if (!isHasData) {
                        viewModel.isUpdateLiveData.postValue(false)

                    } else {
                        viewModel.isUpdateLiveData.postValue(true)
                    }
                }
            }
        }
    }

    private fun observeResults() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                // Status 102 only sets status value 2, with no toast.
                102 -> viewModel.statusLiveData.value = 2
                // Success sets status value 7, sends analytics, toasts, and closes the sheet 2000
                // ms later.
                100 -> {
                    viewModel.statusLiveData.value = 7
                    sendPrescriptionAnalytics()
                    showToast(getString(Strings.prescriptionCreated))
                    // Start the handler only once
                    if (handler == null) {
                        handler = Handler(Looper.getMainLooper())
                        // Schedule finishAndDismiss after 2 seconds
                        handler?.postDelayed({ finishAndDismiss() }, 2000)
                    }
                }

                // Failure sets status value 4. An httpStatus of 4000 gets its own message and
                // stops there. Otherwise the server's message is shown, or the default error when
                // it is missing or empty.
                101 -> {
                    viewModel.statusLiveData.value = 4
                    if (result.httpStatus == 4000) {
                        showToastResource(Strings.status4000Error)
                        return@observe
                    }
                    val message = result.errorMessage?.message
                    if (!message.isNullOrEmpty()) {
                        showToast(message)
                    } else {
                        showToastResource(Strings.defaultError)
                    }
                }

                else -> showToastResource(Strings.defaultError)
            }
        }
    }

    /**
     * The listener is notified before the dismissal, and with no listener the sheet just closes.
     */
    private fun finishAndDismiss() {
        listener?.onCompleted()
        dismiss()
    }


    private fun showToast(text: String?) {
        // Null or empty text shows nothing.
        if (text.isNullOrEmpty()) return

        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT)?.show()
    }

    fun showToastResource(textRes: Int) {
        Toast.makeText(requireContext(), textRes, Toast.LENGTH_SHORT)?.show()
    }

    /**
     * Bound into the layout, where the dismiss action asks the view model to cancel the
     * prescription instead of closing the sheet directly.
     */
    inner class ActionHandler {
        fun onDismissClick() {
            viewModel.cancelPrescription()
        }
    }

    private fun sendPrescriptionAnalytics() {

        val payload = hashMapOf<String, Any?>()
        // Only schedule entries with status 1 are sent, each as its insulin name (empty if
        // missing) and lookup key (0 if missing). A null or empty schedule leaves the key out.
        viewModel.prescriptionModel?.schedule.let { list ->
            if (!list.isNullOrEmpty()) {

                payload["insulin_prescriptions"] = list
                    .filter { it.status == 1 }
                    .map {
                        hashMapOf(
                            "insulin_brand" to (it.insulin?.name ?: ""),
                            "meal_type" to (it.lookupKey ?: 0)
                        )
                    }
            }
        }
        // A null update flag counts as "create".
        payload["context"] = if (viewModel.isUpdateLiveData.value == true) "update" else "create"

        AnalyticsTracker().track("insulin_prescription", payload)

    }

    companion object
}
