/*
 * Hosts an insulin-entry screen built in Compose and turns the view model's LiveData results into
 * session state, the saving flag and toasts. onCreateView registers every observer on
 * viewLifecycleOwner before returning the ComposeView, so the handlers run only while the view
 * exists. A successful insulin list is copied into AccountSession. Save results set the saving
 * flag and show error messages. Leaving by back and finishing through the screen's result callback
 * both log the same analytics event.
 */
package com.solreren.insulin.fragments.patientupdatelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solreren.base.model.InsulinDetails
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.GlucoseDayWidgetUpdater
import com.solreren.base.util.returnResult
import com.solreren.insulin.R
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.insulin.viewmodel.InsulinUnifiedInputViewModel
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme

class InsulinInputFragment : BaseFragment() {

    private val inputViewModel: InsulinUnifiedInputViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        observeViewModelData()
        observeSaveResult()
        return ComposeView(requireContext()).apply {
            setContent { ThemedContent() }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticUtil().trackEvent("insulin_log_screen_discarded")
        // Pops this destination after the event is logged; the screen's back button also comes
        // here through onBackClicked.
        findNavController().popBackStack()
    }

    private fun observeSaveResult() {
        // saveResult has a second observer in observeViewModelData. This one covers only the I/O
        // failure toast, which handleUpdateResult leaves silent, so each failure shows exactly one
        // message.
        inputViewModel.saveResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.LOADING -> {}
                DataResult.FAILURE -> {
                    // A null httpStatus is compared as 0, so the equality test needs no separate
                    // null check.
                    if ((result.httpStatus ?: 0) == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.W0)
                    }
                }

                else -> {}
            }
        }
    }

    private fun observeViewModelData() {
        // The prescriptions stream is observed, but ignoreResult discards its results.
        inputViewModel.prescriptions.observe(viewLifecycleOwner) { result ->
            ignoreResult(result)
        }

        inputViewModel.insulinList.observe(viewLifecycleOwner) { result ->
            handleGlucoseListResult(result)
        }
        inputViewModel.saveResult.observe(viewLifecycleOwner) { result ->
            handleUpdateResult(result)
        }
    }

    private fun ignoreResult(result: DataResult<*>?) {
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleGlucoseListResult(result: DataResult<*>?) {
        when (result?.status) {
            DataResult.SUCCESS -> {
                val data = result.data
                // The unchecked cast trusts that status 100 always carries a list of
                // InsulinDetails. Any other element type fails only later, when an element is
                // read.
                AccountSession.setInsulinList(ArrayUtils.toArrayList(data as List<InsulinDetails>?))
            }

            DataResult.LOADING -> { /* No-op */
            }

            DataResult.FAILURE -> {
                // An I/O failure while loading the list shows nothing, because only the save
                // stream has an I/O toast. Any other code shows the server message, or Y1 when
                // that message is null or empty.
                when (result.httpStatus) {
                    DataResult.ERROR_IO_EXCEPTION -> {
                    }

                    else -> {
                        val message = result.errorMessage?.message
                        if (!message.isNullOrEmpty()) {
                            showToast(message)
                        } else {
                            showToast(R.string.Y1)
                        }
                    }
                }
            }

            else -> showToast(R.string.Y1)
        }
    }

    /**
     * Maps a save result onto the saving flag: success posts false, any failure or unknown status
     * posts true, and loading leaves it unchanged. Example: a FAILURE with a non-I/O code and an
     * empty errorMessage posts true and shows Y1.
     */
    private fun handleUpdateResult(result: DataResult<*>?) {
        when (result?.status) {
            DataResult.SUCCESS -> inputViewModel.saving.postValue(false)

            DataResult.LOADING -> {}
            DataResult.FAILURE -> {
                inputViewModel.saving.postValue(true)
                when (result.httpStatus) {
                    DataResult.ERROR_IO_EXCEPTION -> {
                    }

                    else -> {
                        val message = result.errorMessage?.message
                        if (!message.isNullOrEmpty()) {
                            showToast(message)
                        } else {
                            showToast(R.string.Y1)
                        }
                    }
                }
            }

            else -> {
                // A null result also lands here, because result?.status is then null.
                inputViewModel.saving.postValue(true)
                showToast(R.string.Y1)
            }
        }
    }

    @Composable
    private fun ThemedContent() {
        providerTheme {
            InsulinInputContent()
        }
    }

    @Composable
    private fun InsulinInputContent() {
        // The arguments are parsed on every composition of this function, and a missing key just
        // gives a null field.
        val args = InsulinInputFragmentArgs.fromBundle(requireArguments())
        val viewModel = inputViewModel
        val data = args.glucoseList

        // The widget updater is null when the host activity does not implement
        // GlucoseDayWidgetUpdater.
        InsulinInputScreen(
            entryValue = args.entryValue,
            viewModel = viewModel,
            onBackClicked = { onBackPressed() },
            glucoseListData = data,
            glucoseDayWidgetUpdater = (activity as? GlucoseDayWidgetUpdater),
            onSetResult = { success -> sendUpdateResult(success) }
        )
    }

    /**
     * Logs the same event name as onBackPressed, then hands success to returnResult under a fixed
     * key string.
     */
    fun sendUpdateResult(success: Boolean) {
        AnalyticUtil().trackEvent("insulin_log_screen_discarded")
        returnResult(
            "NavContracts.glucose.value.update",
            success
        )
    }
}
