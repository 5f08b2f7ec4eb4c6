/*
 * Shows the entered abnormality inputs in a Compose screen and turns the user's edit, delete and
 * back actions, plus the outcome of saving, into view model updates or navigation. Events arrive
 * either through EventHandler from the Compose content or through the adapter's popup callbacks,
 * and both routes end in the same private methods. Observers registered in onCreateView react to
 * the view model's inputs, saveResult and navigationStepData. A successful save with vitals opens
 * the vital navigation sheet; otherwise it goes to the abnormality summary and resets the view
 * model. Results from the vital screen come back through the back stack entry's saved state handle
 * and lead to the same two outcomes.
 */
package com.solreren.healthvault.abnormality.input.summary

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.OptionMenuLabelUtil
import com.solreren.base.util.logDebug
import com.solreren.base.util.logError
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel
import com.solreren.healthvault.abnormality.input.AbnormalityInputViewModelFactory
import com.solreren.healthvault.abnormality.input.VitalNavigationBottomSheetFragment
import com.solreren.healthvault.abnormality.input.question.QuestionBottomFragment
import com.solreren.healthvault.abnormality.input.question.listener.QuestionsPartOneCallBack
import com.solreren.healthvault.abnormality.input.summary.adapter.AbnormalityInputCallBack
import com.solreren.healthvault.abnormality.input.summary.adapter.AbnormalitySymptomInputAdapter
import com.solreren.healthvault.abnormality.summary.AbnormalitySummaryFragment
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.AbnormalityInput
import com.solreren.repository.patient.model.AbnormalityResponse
import com.solreren.theme.providerTheme

class AbnormalityInputSummaryFragment : BaseFragment(), AbnormalityInputCallBack,
    QuestionsPartOneCallBack {
    companion object

    private lateinit var listAdapter: AbnormalitySymptomInputAdapter

    /**
     * Scoped to the activity, so every fragment in the same activity that asks for it through
     * activityViewModels gets this one instance and its state.
     */
    private val viewModel: AbnormalityInputViewModel by activityViewModels {
        AbnormalityInputViewModelFactory()
    }

    /**
     * Handed to the Compose content. It forwards to the same methods the popup menu uses, so an
     * edit or delete behaves the same whichever route it comes from.
     */
    inner class EventHandler {

        fun onEditRequested(input: AbnormalityInput?, index: Int?) {
            onAbnormalitySymptomsEditClicked(input, index)
        }

        fun onDeleteRequested(input: AbnormalityInput?, index: Int?) {
            attemptToDelete(input, index)
        }

        fun onBackRequested() {
            logDebug("onBackPressed")
            onBackPressed()
        }
    }

    private val eventHandler = EventHandler()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeVitalResult()
    }

    /**
     * EventHandler.onBackRequested and navigation step 1 both end here, so all three back paths
     * pop this destination the same way.
     */
    override fun onBackPressed() {
        logDebug("onDeviceBackButtonPressed")
        findNavController().navigateUp()
    }


    /**
     * The popup is anchored to the tapped row's view and aligned to its end. The two added items
     * get ids 1 (edit) and 2 (delete), which the click listener below switches on.
     */
    override fun onInputMenuClick(
        view: View,
        input: AbnormalityInput?,
        index: Int?
    ) {
        logDebug("onAbnormalitySymptomsMoreClicked")
        val popup = PopupMenu(
            requireContext(), view, Gravity.END
        )
        popup.menuInflater.inflate(R.menu.a, popup.menu)
        popup.menu.add(
            Menu.NONE, 1, 1,
            OptionMenuLabelUtil.buildLabel(
                ContextCompat.getDrawable(requireContext(), R.drawable.y0)!!,
                getString(R.string.y1),
                ContextCompat.getColor(requireContext(), R.color.a)
            )
        )
        popup.menu.add(
            Menu.NONE, 2, 3,
            OptionMenuLabelUtil.buildLabel(
                ContextCompat.getDrawable(requireContext(), R.drawable.o0)!!,
                getString(R.string.c1),
                ContextCompat.getColor(requireContext(), R.color.n)
            )
        )
        // The when has no else branch, so an item with any other id does nothing. Returning true
        // still marks the click as handled.
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                1 -> onAbnormalitySymptomsEditClicked(input, index)
                2 -> attemptToDelete(input, index)
            }
            return@setOnMenuItemClickListener true
        }
        popup.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logDebug("onCreate")
        enableBackCallback()
        // The adapter is created here, before onCreateView, because initObservers submits lists to
        // it from there.
        listAdapter = AbnormalitySymptomInputAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // These observers are tied to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and registered again when it is recreated.
        initObservers()
        observeStatus()
        logDebug("onCreateView")
        return ComposeView(requireContext()).apply {
            setContent {
                providerTheme {
                    AbnormalityInputSummary(viewModel, eventHandler)
                }
            }
        }
    }

    /**
     * An input can only be edited if it has body parts. A null input or an empty list does
     * nothing. Otherwise the view model gets the selected input and builds its questions before
     * the question sheet opens with this fragment as the answer callback.
     */
    override fun onAbnormalitySymptomsEditClicked(
        input: AbnormalityInput?,
        index: Int?
    ) {
        logDebug("onAbnormalitySymptomsEditClicked")
        val bodyParts = input?.bodyParts
        if (!bodyParts.isNullOrEmpty()) {
            viewModel.selectedInput.value = input?.copy()
            viewModel.buildQuestions()
            QuestionBottomFragment.show(this@AbnormalityInputSummaryFragment, this, bodyParts, true, true)
        }
    }

    /**
     * Picking an answer clears the selected input.
     */
    override fun onAnswerSelected(answer: String) {
        logDebug("onQuestionPartClicked $answer")
        viewModel.selectedInput.value = null
    }

    /**
     * Deleting needs both the input and its index. If either one is null, nothing is removed.
     */
    private fun attemptToDelete(
        input: AbnormalityInput?,
        index: Int?
    ) {
        logDebug("attemptToDelete")
        if (input != null && index != null) {
            viewModel.removeAbnormality(input, index)
        }
    }

    private fun showVitalNavigationSheet(abnormalityId: Long?) {
        // If the view model has no list yet, the sheet gets an empty list instead of null.
        val list = viewModel.abnormalityList ?: arrayListOf()
        val sheet = VitalNavigationBottomSheetFragment(
            list,
            abnormalityId
        ).apply {
            // The sheet cannot be closed with back or an outside tap, so the user has to pick an
            // option in it.
            isCancelable = false
        }
        @Suppress("DEPRECATION")
        requireFragmentManager()
        sheet.show(parentFragmentManager, "VitalNavigationBottomSheetFragment")
    }

    /**
     * The order in the else branch matters. navigateToSummary reads isBusy while building its
     * arguments, so the summary gets the busy flag as it was before it is cleared and the view
     * model is reset.
     */
    private fun handleAbnormalityResponse(response: AbnormalityResponse?) {
        val vitals = response?.vitals
        if (!vitals.isNullOrEmpty()) {
            viewModel.abnormalityList = response.vitals
            showVitalNavigationSheet(response.id)
        } else {
            navigateToSummary(response?.id!!)
            viewModel.isBusy.value = false
            viewModel.resetAll()
        }
    }

    private fun observeVitalResult() {
        (findNavController().currentBackStackEntry)?.savedStateHandle?.apply {
            getLiveData<Bundle>("key.abnormality.vital").observe(viewLifecycleOwner) {
                try {
                    // Removing the stored Bundle stops the same result from being handled again
                    // when the LiveData is observed anew.
                    val response =
                        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>(
                            "key.abnormality.vital"
                        )
                    // The skipped flag defaults to false. The vitals sheet opens again only if the
                    // result was not skipped and a save result is still present. Otherwise the
                    // flow ends at the summary. A missing id key reads as 0.
                    val skipped = it.getBoolean("key.abnormality.add.vital.status", false)
                    if (!skipped && viewModel.saveResult.value != null) {
                        viewModel.abnormalityList =
                            it.getStringArrayList("key.abnormality.vitals")
                        
                        showVitalNavigationSheet(it.getLong("key.abnormalityID"))
                    } else {
                        navigateToSummary(it.getLong("key.abnormalityID"))
                        viewModel.resetAll()
                    }
                } catch (e: IllegalStateException) {
                    logError("handleVitalResponse", throwable = e)
                }
            }
        }
    }

    private fun initObservers() {
        logDebug("initObservers")

        viewModel.inputs.observe(viewLifecycleOwner) { it ->
            logDebug("abnormalitiesInputLiveData observe")
            listAdapter.submitList(it)
            // An empty or null list collapses the view, and any non-empty list expands it.
            viewModel.isExpanded.value = !it.isNullOrEmpty()
        }
        viewModel.saveResult.observe(
            viewLifecycleOwner
        ) {
            // LOADING turns pendingAction on, and each of the other branches turns it off again.
            when {
                it?.status == DataResult.LOADING -> {
                    viewModel.pendingAction.postValue(true)
                }
                it?.status == DataResult.SUCCESS -> {
                    val response = it.data
                    if (response?.id != null) {
                        // Only a response with an id goes on. A success without one shows the
                        // generic error toast.
                        handleAbnormalityResponse(response.copy())
                    } else {
                        showToast(R.string.R7)
                    }
                    // After a success, saveResult is replaced with a fresh DataResult, so the
                    // handled response is not processed again.
                    viewModel.saveResult.postValue(DataResult())
                    viewModel.pendingAction.postValue(false)
                }
                it?.status == DataResult.FAILURE -> {
                    viewModel.pendingAction.postValue(false)
                    // An IO exception gets its own message. Any other failure shows the server's
                    // message if there is one, or else the generic one.
                    when (it.httpStatus) {
                        DataResult.ERROR_IO_EXCEPTION -> {
                            showToast(R.string.U4)
                        }
                        else -> {
                            if (!it.errorMessage?.message.isNullOrEmpty()) {
                                showToast(it.errorMessage?.message!!)
                            } else {
                                showToast(R.string.R7)
                            }
                        }
                    }
                }
                else -> {
                    viewModel.pendingAction.postValue(false)
                }
            }
        }
    }


    private fun observeStatus() {
        // Fires for each new value of navigationStepData and hands it to handleStatusAction.
        viewModel.navigationStepData.observe(
            viewLifecycleOwner
        ) {
            // Reset the pending step to 0 before handling the new one
            val step = viewModel.navigationStep.value
            if (step != 0) {
                viewModel.navigationStep.value = 0
            }
            handleStatusAction(it)
        }
    }


    /**
     * 103 opens the vital input screen, 104 the summary, 7 shows a toast and 1 goes back. Any
     * other value, including null, is ignored.
     */
    private fun handleStatusAction(state: Int?) {
        when (state) {
            103 -> {
                findNavController().apply {
                    val id = viewModel.selectedId
                    val vitals = viewModel.abnormalityList
                    navigate(
                        AbnormalityInputSummaryFragmentDirections.actionToInputVitalFragment(
                            abnormalityId = id,
                            vitals = vitals?.toTypedArray()
                        )
                    )
                }
            }
            104 -> {
                navigateToSummary(viewModel.selectedId)
            }
            7 -> {
                showToast(R.string.B8)
            }
            1 -> {
                onBackPressed()
            }
        }
    }

    /**
     * Navigates by the action id of emptyAction, with arguments from
     * AbnormalitySummaryFragment.createArguments. A null isBusy counts as not busy. If navigation
     * throws IllegalStateException, it is logged and the screen stays where it is.
     */
    private fun navigateToSummary(abnormalityId: Long) {
        try {
            findNavController().navigate(
                AbnormalityInputSummaryFragmentDirections.emptyAction().actionId,
                AbnormalitySummaryFragment.createArguments(
                    null,
                    null,
                    abnormalityId,
                    false,
                    viewModel.isBusy.value == true
                )
            )
        } catch (e: IllegalStateException) {
            logError("navigateToSummary", throwable = e)
        }
    }
}
