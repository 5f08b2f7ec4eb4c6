/*
 * Shows a list of patients with glucose updates as a Compose screen inside a data-bound layout
 * that also holds a bottom navigation bar. onCreateView inflates the binding, sets the Compose
 * content and starts two observers on the view model's LiveData. Paged patient results are turned
 * into integer values posted to the view model's summary LiveData, and dashboard results set the
 * clinical notes badge. The badge count is stored in AccountSession so onResume can restore it,
 * and onResume also swaps the bottom menu for some account types. Tapping a patient navigates
 * through InsulinRbsPatientListFragmentDirections, while bottom navigation items go to the health
 * vault screens.
 */
package com.solreren.insulin.fragments.patientupdatelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.logMessage
import com.solreren.base.util.navigateToHealthVaultMain
import com.solreren.base.util.navigateToHealthVaultOverview
import com.solreren.base.util.navigateToHealthVaultSummary
import com.solreren.insulin.R
import com.solreren.insulin.databinding.FragmentInsulinRbsPatientListBinding
import com.solreren.insulin.uicompose.patientupdatelist.PatientUpdateListScreen
import com.solreren.insulin.viewmodel.InsulinPatientListViewModel
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.pagination.PageResult
import com.solreren.repository.patient.model.insulin.GlucosePatientUpdateListModel
import com.solreren.repository.patient.model.insulin.GlucoseUpdatedGrouped
import com.solreren.repository.provider.model.DashboardCount
import com.solreren.theme.providerTheme

class InsulinRbsPatientListFragment : BaseFragment(), BottomNavigationView.OnNavigationItemSelectedListener {

    private val viewModel by viewModels<InsulinPatientListViewModel>()
    lateinit var binding: FragmentInsulinRbsPatientListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInsulinRbsPatientListBinding.inflate(inflater).apply {
            composeView.setContent {
                renderThemedContent()
            }
            lifecycleOwner = this@InsulinRbsPatientListFragment
            eventHandler = EventHandler()
            bottomNavigation.setOnItemSelectedListener(this@InsulinRbsPatientListFragment)
            viewModel = this@InsulinRbsPatientListFragment.viewModel
            // Bound from the account type at inflation time only, so it is not re-evaluated if the
            // session changes while the view exists.
            showEmptyState = AccountSession.isPatient()
        }
        // Observers are registered after binding is assigned, because the dashboard handler writes
        // to binding.bottomNavigation, and they are tied to viewLifecycleOwner so they stop when
        // the view is destroyed.
        observePatientList()
        observeDashboardCount()
        return binding.root
    }
    private fun observePatientList() {
        viewModel.getPatientsLiveData().observe(viewLifecycleOwner) { result ->
            handlePatientListResult(result)
        }
    }

    private fun handlePatientListResult(result: PageResult<*>) {
        logMessage(result.toString())

        // Maps the result status to the view type value that the layout observes
        when (result.status) {
            PageResult.PAGE_SUCCESS -> {
                // Posts 7 for every further page, whatever its contents.
                viewModel.getSummaryLiveData().postValue(7)
            }

            PageResult.INIT_SUCCESS -> {
                // Requires result.data to be a GlucosePatientUpdateListModel with a non-null
                // noOfResults, otherwise the !! throws a NullPointerException; for example,
                // noOfResults 0 posts 5 and noOfResults 12 posts 7.
                val count = (result.data as GlucosePatientUpdateListModel?)?.noOfResults!!

                if (count > 0) {
                    viewModel.getSummaryLiveData().postValue(7)
                } else {
                    viewModel.getSummaryLiveData().postValue(5)
                }
            }

            // A failed later page only shows a toast and posts no new value, so the already loaded
            // list stays on screen.
            PageResult.PAGE_FAILURE -> {
                when (result.httpStatus) {
                    PageResult.ERROR_IO_EXCEPTION -> {
                        showToast(R.string.http_4000_error_message)
                    }
                    else -> {
                        // Falls back to the generic message when the error or its message is null
                        // or empty, otherwise shows the error's own text.
                        if (result.errorMessage?.message.isNullOrEmpty()) showToast(R.string.generic_error_message)
                        else showToast(result.errorMessage!!.message!!)
                    }
                }
            }

            PageResult.INIT_LOADING -> {
                viewModel.getSummaryLiveData().postValue(2)
            }

            PageResult.INIT_FAILURE -> {
                when (result.httpStatus) {
                    PageResult.ERROR_IO_EXCEPTION -> {
                        // An IO failure on the first load posts 3 without a toast, while any other
                        // failure shows a toast and posts 4.
                        viewModel.getSummaryLiveData().postValue(3)
                    }

                    else -> {
                        if (result.errorMessage?.message.isNullOrEmpty()) showToast(R.string.generic_error_message)
                        else showToast(result.errorMessage!!.message!!)
                        viewModel.getSummaryLiveData().postValue(4)
                    }
                }
            }
        }
    }

    private fun observeDashboardCount() {
        viewModel.getDashboardLiveData().observe(viewLifecycleOwner) { result ->
            handleDashboardCountResult(result)
        }
    }

    private fun handleDashboardCountResult(result: DataResult<*>) {
        if (result.status == DataResult.SUCCESS) {
            // A missing count or a failed cast to DashboardCount gives 0, which hides the badge;
            // non-success results leave the badge untouched.
            val clinicalNotesCount = (result.data as DashboardCount?)?.clinicalNotes?.toInt() ?: 0
            updateBadgeCount(clinicalNotesCount)
        }
    }

    @Composable
    private fun renderThemedContent() {
        providerTheme {
            renderPatientListScreen()
        }
    }

    @Composable
    private fun renderPatientListScreen() {

        PatientUpdateListScreen(
            showPatientInsulinRbsHistory = { patient ->
                onPatientSelected(patient)
            }
        )
    }

    /**
     * The screen reports the grouped item, and only its patient is passed on.
     */
    private fun onPatientSelected(patient: GlucoseUpdatedGrouped) {
        navigateToPatient(patient.patient)
    }

    inner class EventHandler

    private fun updateBottomMenu() {
        if (AccountSession.isCoachOrSpecialPatient()) {
            binding.bottomNavigation.menu.clear()
            binding.bottomNavigation.inflateMenu(R.menu.alternate_bottom_navigation_menu)
        }
    }

    /**
     * Saving the count in AccountSession lets onResume restore the badge before a new dashboard
     * result arrives; a count of 0 or less hides the badge.
     */
    private fun updateBadgeCount(count: Int) {
        AccountSession.setClinicalNotesCount(count.toLong())
        binding.bottomNavigation.getOrCreateBadge(R.id.navigation_health_vault_overview).apply {
            number = count
            isVisible = count > 0
        }
    }

    /**
     * Navigation happens only when both the patient and its id are non-null; otherwise the tap is
     * ignored.
     */
    private fun navigateToPatient(patient: Patient?) {
        patient?.let {
            it.id?.let { patientId ->
                findNavController().navigate(
                    InsulinRbsPatientListFragmentDirections.createAction(patientId, it)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The menu is replaced before the selection and badge are set, so both apply to the menu
        // that is actually shown.
        updateBottomMenu()
        // navigation_patient_list has no branch in onNavigationItemSelected, so marking it
        // selected starts no navigation.
        binding.bottomNavigation.selectedItemId = R.id.navigation_patient_list
        val count = AccountSession.getClinicalNotesCount()
        updateBadgeCount(count?.toInt() ?: 0)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_health_vault_summary -> navigateToHealthVaultSummary()
            R.id.navigation_health_vault_main -> navigateToHealthVaultMain()
            R.id.navigation_health_vault_overview -> navigateToHealthVaultOverview()
        }
        // Returning true for every item lets the bar mark any tapped item as selected, including
        // items with no branch.
        return true
    }

    override fun onBackPressed() = exitOnDoubleBack()

}
