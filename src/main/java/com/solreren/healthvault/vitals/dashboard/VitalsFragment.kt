/*
 * Hosts the vitals dashboard as a Compose screen and routes its load results, errors and user
 * actions to navigation. When the view is created, it registers three observers on the view model
 * and asks the view model to load the vitals list. Depending on the "key" and "isBp" arguments, it
 * may then jump straight to vitals entry. Load results pass through handleStatus, which writes
 * error text and view-state codes back into the view model for the Compose screen to render. Taps
 * and the one-time automatic opening of the first summary go to the insight screen, while the back
 * button and the view model's navigation events share handleNavigation.
 */
package com.solreren.healthvault.vitals.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.ui.BaseFragment
import com.solreren.base.ui.help.HelpDocumentFragment
import com.solreren.base.util.e
import com.solreren.base.util.setupNavigation
import com.solreren.healthvault.R
import com.solreren.healthvault.uicompose.vitals.VitalsDashboard
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.repository.bundle.HealthVaultBundle
import com.solreren.repository.core.HttpStatusCode
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme

class VitalsFragment : BaseFragment(), HelpDocumentFragment.AlertListener {

    /**
     * The factory reads this fragment's arguments and is only invoked on first access to
     * viewModel, which happens in onCreateView.
     */
    private val viewModel by viewModels<VitalsViewModel> { createViewModelFactory(this) }

    /**
     * Set from the arguments in onCreate; decides whether event 1 in handleNavigation calls
     * setupNavigation or navigateUp.
     */
    private var fromNavigationDrawer: Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back presses take the same path as navigation event 1 from the view model.
        handleNavigation(1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.enableBackCallback()
        fromNavigationDrawer = WeCareNavigation.isBackToHome(this.requireArguments())
        // Re-arms the one-time automatic opening of the first summary for each newly created
        // fragment.
        pendingDashboardNav = true
    }

    companion object {

        // Set on create; cleared once the first summary has been opened automatically
        private var pendingDashboardNav = false
        /**
         * A missing "key" yields a single space, which never equals "DASHBOARD", so both dashboard
         * branches are skipped.
         */
        fun getKey(bundle: Bundle): String {
            return bundle.getString("key", " ")
        }
        /**
         * Returned as text; callers apply toBoolean(), which is true only for "true" in any letter
         * case, so a missing value counts as false.
         */
        fun getIsBp(bundle: Bundle): String {
            return bundle.getString("isBp", " ")
        }

        /**
         * A non-zero patientId means the patient arrived as JSON in the navigation arguments and
         * is parsed with Gson. Zero, which is also the default when the argument is absent, falls
         * back to the id and patient read through HealthVaultBundle from the same bundle.
         */
        private fun VitalsFragment.createViewModelFactory(fragment: VitalsFragment): ViewModelProvider.Factory {
            val patientId = VitalsFragmentArgs.fromBundle(fragment.requireArguments()).patientId
            return if (patientId != 0L) {
                val patientJson =
                    VitalsFragmentArgs.fromBundle(fragment.requireArguments()).patientString
                val patient = Gson().fromJson(patientJson, Patient::class.java)
                VitalsViewModelFactory(
                    VitalsFragmentArgs.fromBundle(fragment.requireArguments()).patientId,
                    patient
                )

            } else {
                VitalsViewModelFactory(
                    HealthVaultBundle.getPatientId(fragment.requireArguments()),
                    HealthVaultBundle.getPatient(fragment.requireArguments())
                )
            }
        }

        private fun VitalsFragment.onAddVitalRequested(hideVitalsDashboard: Boolean) {
            navigateToVitalsEntry(hideVitalsDashboard)
        }


        private fun onHelpRequested(fragment: VitalsFragment) {
            fragment.showHelpDocument()
        }

        /**
         * SUCCESS and LOADING clear any earlier error text before updating; FAILURE defers to
         * handleError, which clears it as well.
         */
        private fun VitalsFragment.handleStatus(result: DataResult<*>) {
            when (result.status) {
                DataResult.SUCCESS -> {
                    viewModel.errorMessage.postValue(null)
                    viewModel.showVitalData(result, getString(R.string.B5))
                }

                DataResult.FAILURE -> handleError(result)

                DataResult.LOADING -> {
                    viewModel.errorMessage.postValue(null)
                    // View state 2 is posted only while no items are shown, so a reload keeps the
                    // current list on screen.
                    if (viewModel.vitalItems.value.isNullOrEmpty()) {
                        viewModel.viewState.postValue(2)
                    }
                }

            }
        }

        private fun VitalsFragment.handleNavigationEvent(event: Int?) {
            handleNavigation(event)
        }



        /**
         * Acts only on the first non-empty list after onCreate, with key "DASHBOARD" and isBp
         * true, and opens the first item with the back stack cleared. Clearing the flag stops
         * later list updates from navigating again. The flag lives in the companion object, so all
         * instances share it, and it is cleared even when navigateToVitalDetail catches a
         * navigation exception.
         */
        private fun VitalsFragment.autoOpenSummary(items: List<VitalsSummaryModel>) {
            if(pendingDashboardNav && items.isNotEmpty() && getKey(requireArguments()) == "DASHBOARD" &&
                getIsBp(requireArguments()).toBoolean()){
                navigateToVitalDetail(items[0],true)
                pendingDashboardNav = false
            }
        }

        @Composable
        private fun VitalsFragment.composeContent() {
            providerTheme {
                composeScreen(this)
            }
        }

        @Composable
        private fun composeScreen(fragment: VitalsFragment) {
            // The trailing lambda receives taps on a summary; isDashBoardPage becomes the
            // clearBackStack argument of navigateToVitalDetail.
            VitalsDashboard(fragment.viewModel,
                fragment.EventHandler()
            ) { summaryItem, isDashBoardPage ->
                onVitalClicked(fragment, summaryItem, isDashBoardPage)
            }

        }

        private fun onVitalClicked(
            fragment: VitalsFragment,
            summaryItem: VitalsSummaryModel,
            isDashBoardPage: Boolean
        ) {
            fragment.navigateToVitalDetail(summaryItem, isDashBoardPage)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observers are bound to viewLifecycleOwner, so each recreated view registers fresh ones
        // and they stop when that view is destroyed.
        observeStatus()
        observeVitals()
        observeNavigation()
        viewModel.populateVitalList()
        // When key is "DASHBOARD" and isBp is not true, the screen goes straight to vitals entry
        // with fromHome true. When isBp is true, autoOpenSummary opens the first summary once the
        // list arrives.
        if (getKey(this.requireArguments()) == "DASHBOARD" &&
            !getIsBp(this.requireArguments()).toBoolean()
        ) {
            navigateToVitalsEntry(true)
        }
        return ComposeView(requireContext()).apply {
            setContent {
                composeContent()
            }
        }
    }

    /**
     * Passed to VitalsDashboard so that its add and help buttons call back into this fragment; add
     * opens vitals entry with fromHome false.
     */
    inner class EventHandler {
        fun onAddClick() {
            onAddVitalRequested(hideVitalsDashboard = false)
        }

        fun onHelpClick() {
            onHelpRequested(fragment = this@VitalsFragment)
        }
    }


    /**
     * Branch order matters: IO errors and 403 are matched before the message checks, so their
     * server message is never toasted. Example: a 403 for a patient user posts view state 8 and
     * leaves errorMessage null, while for other users it also sets the E8 text.
     */
    private fun handleError(result: DataResult<*>) {
        viewModel.errorMessage.postValue(null)
        when {
            result.httpStatus == DataResult.ERROR_IO_EXCEPTION -> {
                viewModel.viewState.postValue(3)
            }

            result.httpStatus == HttpStatusCode.FORBIDDEN.code -> {
                if (!AccountSession.isPatient()) {
                    viewModel.errorMessage.postValue(getString(R.string.E8))
                }
                viewModel.viewState.postValue(8)
            }

            // A null or empty message falls back to the R7 string, so the !! in the else branch
            // only ever sees a non-empty message.
            result.errorMessage?.message.isNullOrEmpty() -> {
                viewModel.viewState.postValue(4)
                this.showToast(R.string.R7)
            }

            else -> {
                viewModel.viewState.postValue(4)
                this.showToast(result.errorMessage?.message!!)
            }
        }
    }


    private fun observeStatus() {
        viewModel.vitalData.observe(viewLifecycleOwner) { result ->
            handleStatus(result)
        }
    }

    private fun observeNavigation() {
        // getLoading may return null, in which case no navigation events are observed.
        viewModel.getLoading()?.observe(viewLifecycleOwner) { navigationEvent ->
            handleNavigationEvent(navigationEvent)
        }
    }

    private fun observeVitals() {
        viewModel.vitalItems.observe(viewLifecycleOwner) { vitalsSummaryViewModel ->
            autoOpenSummary(vitalsSummaryViewModel)
        }
    }

    /**
     * Only event 1 acts: it calls setupNavigation when the screen was opened from the drawer,
     * otherwise it pops one screen; null and other values are ignored.
     */
    private fun handleNavigation(navigationEvent: Int?) {
        when (navigationEvent) {
            1 -> {
                if(fromNavigationDrawer){
                    setupNavigation()
                }else{
                    NavHostFragment.findNavController(this).navigateUp()
                }
            }
        }

    }

    /**
     * abnormalityId is sent as -1 when the view model has none. With clearBackStack, destinations
     * up to and including G2 are popped before the insight screen opens. The Navigation component
     * throws IllegalStateException when no NavController is found and IllegalArgumentException
     * when the action is unknown from the current destination; both are passed to e and the screen
     * stays put.
     */
    private fun navigateToVitalDetail(vital: VitalsSummaryModel, clearBackStack: Boolean) {
        try {
            val action = VitalsFragmentDirections.actionVitalsFragmentToInsightFragment(
                vital.lookUpKey,
                viewModel.abnormalityId ?: -1L,
                viewModel.patient
            )

            val navOptions = if (clearBackStack) {
                NavOptions.Builder()
                    .setPopUpTo(R.id.G2, inclusive = true)
                    .build()
            } else null
            findNavController().navigate(action, navOptions)
        } catch (e: IllegalStateException) {
            this.e("onNavigationItemSelected", null, e)
        } catch (e: IllegalArgumentException) {
            this.e("onNavigationItemSelected", null, e)
        }
    }


    /**
     * hideVitalsDashboard is sent as fromHome, and the same two navigation exceptions are caught
     * as in navigateToVitalDetail.
     */
    private fun navigateToVitalsEntry(hideVitalsDashboard: Boolean) {
        try {
            findNavController().navigate(
                VitalsFragmentDirections.actionVitalsFragmentToInputVitalsFragment(
                    fromHome = hideVitalsDashboard
                )
            )
        } catch (e: IllegalStateException) {
            this.e("onNavigationItemSelected", null, e)
        } catch (e: IllegalArgumentException) {
            this.e("onNavigationItemSelected", null, e)
        }
    }

    /**
     * This fragment is registered as the dialog's AlertListener, so confirming the dialog calls
     * onConfirm.
     */
    private fun showHelpDocument() {

        HelpDocumentFragment.show(
            childFragmentManager,
            0,
            this@VitalsFragment
        )
    }
    override fun onConfirm() {

    }

}
