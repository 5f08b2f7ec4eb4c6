/*
 * Lets the user enter lab test values for one category, keeping all form state in an
 * activity-scoped LabTestsViewModel. On creation it takes an optional "lookup" argument as the
 * category, then builds that category's form list, or for "OTHERS" shows the otherForms list in
 * its own adapter. When editing, values already entered are copied into the rebuilt form. The
 * Compose LabTestInputScreen posts action codes to the view model, and this fragment observes them
 * to open date and time pickers, handle back or navigate. Delete and date warnings open
 * AlertFragment dialogs, and their answers come back through onConfirm and onDecline, matched by
 * confirm type.
 */
package com.solreren.healthvault.lab.input

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TimePicker
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.solreren.base.R as BaseR
import com.solreren.base.databinding.PopupContentBinding
import com.solreren.base.model.Info
import com.solreren.base.tools.lang.LanguageService
import com.solreren.base.ui.AlertFragment
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.DateUtil
import com.solreren.base.util.hasValidActivity
import com.solreren.base.util.logError
import com.solreren.base.util.returnResult
import com.solreren.base.util.setupNavigation
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.data.LabTestFromUiModel
import com.solreren.healthvault.lab.input.adapter.LabTestInputClickListener
import com.solreren.healthvault.lab.input.adapter.LabTestInputCustomAdapter
import com.solreren.healthvault.lab.input.adapter.OtherCategoryLabTestsInputAdapter
import com.solreren.healthvault.lab.tests.LabReportsViewModelFactory
import com.solreren.healthvault.lab.tests.LabTestsViewModel
import com.solreren.healthvault.lab.util.LabTestDataUtils
import com.solreren.healthvault.uicompose.lab.LabTestInputScreen
import com.solreren.theme.providerTheme
import java.util.Calendar
import java.util.Date

class LabReportInputFragment : BaseFragment(), AlertFragment.AlertListener, LabTestInputClickListener {

    /**
     * Confirm types passed to AlertFragment.show and matched again in the listener callbacks;
     * DELETE_DIALOG also serves as the response type checked in handleDeleteResult.
     */
    companion object {
        private const val DELETE_DIALOG = 103
        private const val CONFIRM_TYPE_FUTURE_DATE = 200
        private const val CONFIRM_TYPE_BACK = 201

        // Values posted to and observed on the view model's action event
        private const val ACTION_BACK = 1
        private const val ACTION_DATE = 2
        private const val ACTION_TIME = 3
        private const val ACTION_HOME = 12
    }

    /**
     * Scoped to the activity, so the same instance and its form state are shared with other
     * fragments of that activity and outlive this fragment's view.
     */
    private val viewModel: LabTestsViewModel by activityViewModels {
        createViewModelFactory()
    }


    private var customAdapter: LabTestInputCustomAdapter? = null
    private var otherCategoryAdapter: OtherCategoryLabTestsInputAdapter? = null

    private val eventHandler = EventHandler()


    /**
     * Passed into the Compose screen so its buttons navigate with this fragment's NavController.
     */
    inner class EventHandler {
        fun onBack() {
            findNavController().navigateUp()
        }

        fun onInsulinClick() {
            // A null patientId is sent as 0L; navigate throws IllegalArgumentException when the
            // action is not reachable from the current destination, and that is logged instead of
            // crashing.
            try {
                findNavController().navigate(
                    LabReportInputFragmentDirections.toInsulinRbsNavigation(viewModel.patientId.value ?: 0L, viewModel.patientData.value)
                )
            } catch (e: IllegalArgumentException) {
                logError("navigate", throwable = e)
            }
        }
    }

    override fun onBackPressed() {
        // Back does not leave directly; it goes through the action event so handleNavigation can
        // decide whether to leave.
        viewModel.actionEvent.postValue(ACTION_BACK)
    }

    /**
     * Here decline is the branch that carries out the action: it leaves the screen for
     * CONFIRM_TYPE_BACK and removes the entry for DELETE_DIALOG.
     */
    override fun onDecline(confirmType: Int, data: Any?, messageID: Int?) {
        when (confirmType) {
            CONFIRM_TYPE_BACK -> navigateBack()

            DELETE_DIALOG -> {
                data?.let {
                    // data is the model given to AlertFragment.show in showDeleteConfirmation, so
                    // the cast holds for delete dialogs.
                    viewModel.removeFormEntry(it as BasicFormModel)
                }
            }
        }

    }

    override fun onConfirm(confirmType: Int, data: Any?, messageID: Int?) {
        if (confirmType == CONFIRM_TYPE_FUTURE_DATE) {
            viewModel.resetDateToToday()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that back presses reach the onBackPressed override.
        enableBackCallback()
        // The shared category is replaced only by a non-empty argument; otherwise the category
        // already set on the view model is kept.
        if (!requireArguments().getString("lookup").isNullOrEmpty()) {
            viewModel.selectedCategory.value =
                requireArguments().getString("lookup")
        }
        viewModel.formErrors.postValue(false)
        viewModel.draftLabTests.postValue(false)
        customAdapter = LabTestInputCustomAdapter(this)
        otherCategoryAdapter = OtherCategoryLabTestsInputAdapter(
            LabTestOtherCategoryListListener(::handleDeleteResult)
        )
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        observeSummaryResult()
        observeViewModelState()
        observeListChanges()
        // Cleared here; publishInfoList refills it for the chosen category.
        viewModel.validationMessage.value = arrayListOf<Info?>()
        // canAddEntry decides in isSelectionEnabled whether back leaves or only sets flagged.
        viewModel.resetCanAddEntry()
        customAdapter?.setViewModel(viewModel)

        // With no category selected, no form is built and the screen shows whatever the view model
        // already holds.
        viewModel.selectedCategory.value?.let { category ->
            when {
                category == "OTHERS" -> {
                    viewModel.otherForms.observe(viewLifecycleOwner, ::updateOtherCategoryList)

                }

                else -> {
                    // Null entries are dropped from the master list first; a null result leaves
                    // selectedForms null on the non-editing path.
                    val buildFormObject =
                        LabTestDataUtils.buildForCategory(
                            category,
                            viewModel.masterList.value?.filterNotNull()
                        )
                    // When editing, mergeLabTests assigns selectedForms itself, so the adapter
                    // reads it only after the merge.
                    if (viewModel.isEditing.value == true) {
                        mergeLabTests(buildFormObject)
                        customAdapter?.setItems(viewModel.selectedForms.value)
                    } else {
                        viewModel.selectedForms.value = buildFormObject?.formList
                        customAdapter?.setItems(buildFormObject?.formList)
                        publishInfoList()
                    }
                }
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                setupContent()
            }
        }
    }

    /**
     * Receives each otherForms value, null included; notifyDataSetChanged then rebinds every row.
     */
    private fun updateOtherCategoryList(list: java.util.ArrayList<BasicFormModel>?) {
        otherCategoryAdapter?.submitList(list)
        otherCategoryAdapter?.notifyDataSetChanged()
    }

    @Composable
    private fun setupContent() {
        providerTheme {
            // onDelete opens the delete confirmation; the trailing lambda runs on summary click.
            LabTestInputScreen(viewModel, eventHandler,
                onDelete = { model, position -> onItemDelete(model, position) }
            ) { onSummaryClick() }
        }
    }

    private fun onItemDelete(model: BasicFormModel?, position: Int) {
        showDeleteConfirmation(model, position)
    }

    private fun onSummaryClick() {
        navigateToSummary()
    }

    /**
     * Response types other than DELETE_DIALOG are ignored.
     */
    private fun handleDeleteResult(model: BasicFormModel?, position: Int, responseType: Int) {
        if (responseType == DELETE_DIALOG) {
            showDeleteConfirmation(model, position)
        }
    }


    /**
     * A null model shows nothing; position and model go into the dialog and come back in onDecline
     * as data.
     */
    private fun showDeleteConfirmation(model: BasicFormModel?, position: Int) {
        model?.let {
            AlertFragment.show(
                childFragmentManager,
                DELETE_DIALOG,
                position,
                it,
                "delete.dialog",
                getString(R.string.d1),
                getString(R.string.c1),
                getString(R.string.w0),
                this
            )
        }
    }

    /**
     * selectedYear, selectedMonth and selectedDay are force-unwrapped, so they must be set before
     * ACTION_DATE is posted or this throws.
     */
    private fun showDatePicker() {
        val listener =
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                onDateSet(view, year, month, dayOfMonth)
            }
        val dpDialog: DatePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.a,
            listener,
            viewModel.selectedYear!!,
            viewModel.selectedMonth!!,
            viewModel.selectedDay!!
        )
        val dpd: DatePickerDialog = dpDialog
        dpDialog.run {
            // Days after today cannot be picked, but onDateSet still checks, since the kept time
            // of day can lie in the future.
            this.datePicker.maxDate = System.currentTimeMillis()
            setButton(DialogInterface.BUTTON_NEGATIVE, null, null as DialogInterface.OnClickListener?)
            // The dialog itself is the positive listener, so OK goes through DatePickerDialog's
            // own handling, which calls the date-set listener with the picked values.
            setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.j5), dpd)

        }
        dpDialog.show()
        // Buttons exist only after show(), so the colour is set afterwards.
        if (context != null) {
            dpd.getButton(DatePickerDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.m))
        }
    }

    /**
     * Example: the stored calendar holds 18:30 and the wall clock reads 10:00; picking today gives
     * today 18:30, which is after now, so a toast appears and the date is not applied.
     */
    private fun onDateSet(
        view: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // A clone is changed so the view model's calendar stays untouched until setSelectedDate;
        // month arrives zero-based, as Calendar.set expects.
        val currentCalendar = viewModel.calendar?.clone() as Calendar? ?: Calendar.getInstance()
        currentCalendar.set(year, month, dayOfMonth)
        val currentDate = Date()

        if (currentDate.before(currentCalendar.time)) {
            showToast(R.string.B8)
            return
        }
        // A null result skips the age check; a date earlier than three months ago goes through a
        // warning dialog instead of being applied at once.
        val threeMonthsAgo: Date? = DateUtil.threeMonthsAgo()
        if (threeMonthsAgo != null && threeMonthsAgo.after(currentCalendar.time)) {
            showFutureDateWarning(currentCalendar)
        } else {
            viewModel.setSelectedDate(currentCalendar)
        }
    }

    /**
     * Uses its own listener, not the fragment, so confirming keeps the old date and declining
     * applies the captured calendar.
     */
    private fun showFutureDateWarning(currentCalendar: Calendar) {
        AlertFragment.show(
            childFragmentManager, CONFIRM_TYPE_FUTURE_DATE, 0,
            viewModel.formattedDate, "warning.dialog",
            getString(R.string.F), getString(R.string.S0), getString(R.string.w0),
            object : AlertFragment.AlertListener {
                override fun onConfirm(confirmType: Int, data: Any?, messageID: Int?) {
                    // nothing
                }

                override fun onDecline(confirmType: Int, data: Any?, messageID: Int?) {
                    viewModel.setSelectedDate(currentCalendar)
                }
            }
        )
    }


    /**
     * Without a context nothing opens; selectedDate is force-unwrapped for hour and minute, and
     * false selects the 12-hour layout.
     */
    private fun showTimePicker() {
        context?.let { context ->
            val onTimeSetListener =
                TimePickerDialog.OnTimeSetListener { view, hour, minute ->
                    onTimeSet(view, hour, minute)
                }
            TimePickerDialog(
                context,
                onTimeSetListener, viewModel.selectedDate.value?.get(Calendar.HOUR_OF_DAY)!!,
                viewModel.selectedDate.value?.get(Calendar.MINUTE)!!, false
            ).show()
        }
    }


    /**
     * fromHome clears the master list, resets the form and calls setupNavigation instead of
     * popping; fromSummary pops without resetting, so entries are kept; any other case resets,
     * then pops.
     */
    private fun navigateBack() {
        if (requireArguments().let { LabReportInputFragmentArgs.fromBundle(it).fromHome }) {
            viewModel.masterList.value = null
            viewModel.resetForm()
            setupNavigation()
            return
        } else if (requireArguments().let { LabReportInputFragmentArgs.fromBundle(it).fromSummary }) {
            findNavController().popBackStack()
            return
        }
        viewModel.resetForm()
        findNavController().popBackStack()
    }

    /**
     * Only hour and minute change on a copy; with the date set to today, choosing 23:00 at 21:00
     * shows a toast, while the same time on yesterday's date is accepted.
     */
    private fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        val currentCalendar = viewModel.calendar?.clone() as Calendar? ?: Calendar.getInstance()
        currentCalendar.set(Calendar.HOUR_OF_DAY, hour)
        currentCalendar.set(Calendar.MINUTE, minute)
        val currentDate = Date()
        if (currentDate.before(currentCalendar.time)) {
            showToast(R.string.B8)
        } else viewModel.setSelectedDate(currentCalendar)
    }


    @SuppressLint("InflateParams")
    override fun onInputClick(view: View?, position: Int?) {
        if (view != null && position != null) {
            val popUp = PopupWindow(view)
            val inflater = LayoutInflater.from(view.context)
            val binding = DataBindingUtil.inflate<PopupContentBinding>(
                inflater,
                BaseR.layout.popup_content, null, false
            )
            binding.icon.setOnClickListener { onIconClick(popUp, it) }
            popUp.contentView = binding.root
            binding.setText(
                LanguageService.getInstance()
                    .getTranslation(viewModel.selectedForms.value?.get(position)?.info?.longDescription)
            )
            popUp.width = WindowManager.LayoutParams.WRAP_CONTENT
            popUp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Outside touch and focus let a tap outside or back dismiss the popup, which runs the
            // dismiss listener below.
            popUp.isOutsideTouchable = true
            popUp.isFocusable = true

            // The tapped view must be an ImageView or this cast throws.
            val info = view as ImageView
            info.setImageResource(R.drawable.i2)

            popUp.setOnDismissListener {
                resetInfoIcon(view)
            }

            // Window coordinates match showAtLocation with NO_GRAVITY; adding the icon height
            // places the popup just below the icon.
            val location = IntArray(2)
            info.getLocationInWindow(location)
            popUp.showAtLocation(info, Gravity.NO_GRAVITY, location[0], location[1] + info.height)

            if (hasValidActivity()) {
                hideKeyboard()
            }
        }
    }

    /**
     * Tapping the popup's own icon dismisses it, and the dismiss listener then restores the info
     * icon.
     */
    private fun onIconClick(popUp: PopupWindow, view: View) {
        dismissPopup(popUp, view)
    }


    private fun dismissPopup(popUp: PopupWindow, view: View) {
        popUp.dismiss()
    }

    private fun resetInfoIcon(view: View?) {
        val info: ImageView? = view as ImageView?
        info?.setImageResource(R.drawable.f2)
    }


    /**
     * Example: stored entries X=5.2 and Z=1.0, rebuilt form has X and Y; X gets 5.2, Y keeps its
     * default, and Z is dropped because selectedForms becomes the rebuilt list. An empty or null
     * form leaves the stored list as it is.
     */
    private fun mergeLabTests(buildFormObject: LabTestFromUiModel?) {
        if (!buildFormObject?.formList.isNullOrEmpty()) {
            val formModels = buildFormObject!!.formList as java.util.ArrayList<BasicFormModel>
            // Force-unwrapped, so selectedForms must already hold a list when editing.
            val selectedList = viewModel.selectedForms.value!!
            run {
                selectedList.forEach { selectedItem ->
                    formModels.forEach { cmpNewItem ->
                        if (selectedItem.subCategory == cmpNewItem.subCategory)
                            cmpNewItem.inputValue = selectedItem.inputValue
                    }
                }
                viewModel.selectedForms.value = formModels
            }
            publishInfoList()
        }
    }

    /**
     * Collects info from forms that have both descriptions; with none found, validationMessage and
     * formErrors are left unchanged.
     */
    private fun publishInfoList() {
        val list = arrayListOf<Info?>()
        viewModel.selectedForms.value?.forEach {
            if (it?.info?.shortDescription != null && it.info?.longDescription != null) {
                list.add(it.info)
            }
        }
        if (list.isNotEmpty()) {
            viewModel.validationMessage.value = list
            viewModel.formErrors.postValue(true)
        }
    }


    private fun observeListChanges() {
        viewModel.otherForms.observe(viewLifecycleOwner, ::onOthersListChanged)
    }

    /**
     * Only in the OTHERS category: dirty becomes true for a non-empty list, false for an empty one
     * and null for a null list.
     */
    private fun onOthersListChanged(
        data: ArrayList<BasicFormModel>?
    ) {
        if (viewModel.selectedCategory.value == "OTHERS")
            viewModel.dirty.value = data?.isNotEmpty()
    }

    private fun observeViewModelState() {
        viewModel.actionEventData.observe(viewLifecycleOwner, ::onStateChanged)
        viewModel.selectedForms.observe(viewLifecycleOwner, ::logDataChanged)
    }

    private fun onStateChanged(event: Int?) {
        handleNavigation(event)
    }

    private fun logDataChanged(changedData: List<BasicFormModel?>?) {
        Log.d("Changes", "Changed Data ")
    }


    private fun isSelectionEnabled(): Boolean {
        return viewModel.canAddEntry.value ?: false
    }

    /**
     * The event state is cleared before any branch runs, including for codes with no branch.
     */
    private fun handleNavigation(actionEventData: Int?) {
        viewModel.clearEventState()
        when (actionEventData) {
            ACTION_BACK -> {
                // A null canAddEntry counts as false, so back then leaves the screen.
                if (isSelectionEnabled()) {
                    viewModel.flagged.value = true
                } else navigateBack()
            }

            ACTION_DATE -> showDatePicker()

            ACTION_TIME -> showTimePicker()

            // Both navigation exceptions are logged instead of crashing.
            ACTION_HOME -> {
                try {
                    findNavController().navigate(LabReportInputFragmentDirections.actionOnlyNavigation())
                } catch (e: IllegalStateException) {
                    logError("navigate", throwable = e)
                } catch (e: IllegalArgumentException) {
                    logError("navigate", throwable = e)
                }
            }
        }
    }

    /**
     * Forwards an empty result under the summary input key whenever the summary key fires.
     */
    private fun navigateToSummaryInput() {
        returnResult(
            "NavContracts.Patient.Lab.Test.Summary.Input", null
        )
    }

    private fun navigateToSummary() {
        try {
            findNavController().navigate(
                LabReportInputFragmentDirections.actionOnlyNavigation()
            )
        } catch (e: IllegalStateException) {
            logError("navigate", throwable = e)
        } catch (e: IllegalArgumentException) {
            logError("navigate", throwable = e)
        }
    }

    /**
     * Watches this fragment's own back stack entry, so a value set under this key before returning
     * here triggers navigateToSummaryInput; the value itself is ignored.
     */
    private fun observeSummaryResult() {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            "NavContracts.Patient.Lab.Test.Summary"
        )?.observe(viewLifecycleOwner, ::onSummaryResult)
    }

    private fun onSummaryResult(result: String?) {
        navigateToSummaryInput()
    }

    /**
     * Used only when the activity-scoped view model is first created.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return LabReportsViewModelFactory()
    }
}
