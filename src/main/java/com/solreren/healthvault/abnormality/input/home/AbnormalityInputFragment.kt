/*
 * Hosts the abnormality input screen as a Compose view inside a fragment, sharing one
 * activity-scoped view model with other screens. onCreateView registers observers, sets the busy
 * flag from the arguments and starts a configuration load. The DataResult status of that load sets
 * viewState values and shows toasts. Most handled results are replaced with an empty DataResult so
 * they are not handled twice. Button clicks from the composable come back through EventHandler,
 * and a Long result left in this entry's saved state is forwarded to the previous screen.
 */
package com.solreren.healthvault.abnormality.input.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.solreren.base.ui.AlertFragment
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.logDebug
import com.solreren.base.util.logInfo
import com.solreren.base.util.returnResult
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel
import com.solreren.healthvault.abnormality.input.AbnormalityInputViewModelFactory
import com.solreren.healthvault.abnormality.input.question.listener.QuestionsPartOneCallBack
import com.solreren.repository.bundle.HealthVaultBundle
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme
import com.solreren.theme.ui.kit.showToastMessage

class AbnormalityInputFragment : BaseFragment(), AlertFragment.AlertListener,
    QuestionsPartOneCallBack {
    /**
     * Scoped to the activity, so its state outlives this fragment; that is why resetAll runs on
     * back and on destroy.
     */
    private val viewModel: AbnormalityInputViewModel by activityViewModels { AbnormalityInputViewModelFactory() }

    companion object

    /**
     * A later screen can write a result into this entry's saved state handle under this key, and
     * it arrives here when that screen pops back.
     */
    private fun observeSavedData() {
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Long>("NavContracts.Abnormality.data")
            ?.observe(viewLifecycleOwner) { id ->
                handleSavedData(id)
            }
    }

    private fun handleSavedData(selectedId: Long?) {
        logInfo("handleResponse RESPONSE_ABNORMALITY_ENTRY $selectedId")
        // A null id is ignored. Removing the key before forwarding keeps the retained LiveData
        // value from being forwarded again when a new view observes it.
        selectedId?.let { id ->
            // Consume the entry result, then forward it to the previous screen
            findNavController().currentBackStackEntry?.savedStateHandle
                ?.remove<Long>("NavContracts.Abnormality.data")
            returnResult("NavContracts.Abnormality.data", id)
        }
    }

    private fun initObservers() {
        logDebug("initObservers")
        // Each master value that is emitted is passed straight back into loadMasterData.
        viewModel.master.observe(viewLifecycleOwner) {
            logDebug("masterLiveData observe")
            viewModel.loadMasterData(master = it)
        }

        viewModel.selectedInput.observe(viewLifecycleOwner) { entry ->
            logDebug("abnormalityInputSelectedLiveData observe")
            entry?.let {
                onBodyPartsChanged(it.bodyParts)
            }
        }
        // SUCCESS and 104 both set viewState to 7, but only SUCCESS passes the result to
        // onMasterResult. The activity-scoped LiveData would replay a finished result to the next
        // observer, so it is reset to DataResult() after handling.
        viewModel.configData.observe(viewLifecycleOwner) {
            when (it.status) {
                DataResult.SUCCESS -> {
                    logDebug("getAbnormalityConfigLiveData observe SUCCESS")
                    viewModel.onMasterResult(result = it)
                    viewModel.configData.postValue(DataResult())
                    viewModel.viewState.postValue(7)
                }

                104 -> {
                    logDebug("getAbnormalityConfigLiveData observe NO_CHANGE")
                    viewModel.viewState.postValue(7)
                    viewModel.configData.postValue(DataResult())
                }

                DataResult.FAILURE -> {
                    logDebug("getAbnormalityConfigLiveData observe FAILURE")
                    // Toast priority: an IO exception shows U4, otherwise a non-empty server
                    // message is shown, otherwise R7.
                    if (it.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.U4)
                    } else if (!it.errorMessage?.message.isNullOrEmpty()) {
                        showToastMessage(it.errorMessage?.message!!)
                    } else {
                        showToast(R.string.R7)
                    }
                    viewModel.viewState.postValue(4)
                    viewModel.configData.postValue(DataResult())
                }

                // LOADING leaves configData unchanged, so a view created during the load sees
                // loading again until a terminal status arrives.
                DataResult.LOADING -> {
                    logDebug("getAbnormalityConfigLiveData observe LOADING")
                    viewModel.viewState.postValue(2)
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    private fun setupArguments() {
        // postValue applies the flag later on the main thread, not before the next line runs.
        viewModel.isBusy.postValue(HealthVaultBundle.isResponseRequired(requireArguments()))
    }

    /**
     * A null or empty inputs list counts as unchanged; any entry at all counts as changed.
     */
    private fun isDataChanged(): Boolean {
        logDebug("isDataChanged")
        val inputs = viewModel.inputs.value
        if (inputs.isNullOrEmpty()) {
            return false
        }
        return true
    }

    private fun onBackClicked() {
        logDebug("onBackClicked")
        // Navigates before the reset, so the shared view model is cleared even though the screen
        // is already leaving.
        findNavController().navigateUp()
        viewModel.resetAll()
    }

    /**
     * Handed to the composable. Its onBackPressed takes the same guarded path as the device back
     * button.
     */
    inner class EventHandler {
        fun onBackPressed() {
            logDebug("onBackPressed")
            this@AbnormalityInputFragment.onBackPressed()
        }

        fun onClickNext() {
            logDebug("onClickNext")
            requestNext()
        }

        fun onClickBack() {
            onBackClicked()
        }
    }

    private fun requestNext() {
        logDebug("requestNext")
        val inputs = viewModel.inputs.value
        // Reads as (size ?: 0) > 0, so a null or empty list leaves the user on this screen.
        if (inputs?.size ?: 0 > 0) {
            findNavController().navigate(AbnormalityInputFragmentDirections.actionNext())
        }
    }

    private fun onBodyPartsChanged(selectedParts: String?) {
        // Null or empty body part strings do not trigger a refresh.
        if (!selectedParts.isNullOrEmpty()) {
            viewModel.refreshBodyParts()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logDebug("onViewCreated")
        observeSavedData()
    }

    override fun onBackPressed() {
        logDebug("onDeviceBackButtonPressed")
        // With unsaved inputs, back sets isCompleted to true and stays on the screen instead of
        // leaving.
        if (isDataChanged()) {
            viewModel.isCompleted.value = true
            return
        }
        onBackClicked()
    }

    override fun onConfirm(code: Int, data: Any?, value: Int?) {
        logDebug("onPositiveButtonClicked")
        // Only confirmation code 101 leaves the screen; other codes do nothing.
        if (code == 101) {
            onBackClicked()
        }
    }

    override fun onDecline(code: Int, data: Any?, value: Int?) {
        // Declining needs no action; the screen simply stays.
        logDebug("onNegativeButtonClicked")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logDebug("onCreate")
        enableBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initObservers()
        setupArguments()
        viewModel.loadConfiguration()
        // A missing or negative statusText becomes 0, and a positive one is kept: null → 0, -3 →
        // 0, 2 stays 2.
        if ((viewModel.statusText.value ?: 0) <= 0) {
            viewModel.statusText.postValue(0)
        }
        logDebug("onCreateView")
        return ComposeView(requireContext()).apply {
            setContent {
                providerTheme {
                    AbnormalityInputScreen(
                        eventHandler = EventHandler(),
                        viewModel
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logDebug("onDestroy")
        // Clears the shared view model state, since it would otherwise carry over to the next time
        // this screen opens.
        viewModel.resetAll()
    }

    override fun onAnswerSelected(id: String) {
        // Selecting an answer only logs.
        logDebug("onClickBodyBack")
    }
}
