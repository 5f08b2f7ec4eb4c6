/*
 * Shows a patient's health record dashboard, with a bottom navigation bar and a Compose screen
 * that share one view model, and routes the user to the detail screens. onCreateView inflates the
 * binding, attaches the listener and observers, then handleSubNavigation may forward straight to a
 * destination named by a request string in the fragment arguments. Card taps from the layout or
 * the Compose screen go through EventHandler to onHealthVaultSelected, which picks one of the
 * navigate methods. The bottom menu is rebuilt in three places (the chat status receiver,
 * observeSpecialState and initBadgeDrawable), so which items exist depends on which ran last. The
 * receiver is registered in onStart and removed in onStop, and onResume reselects f1 and reloads
 * data every time the fragment becomes visible.
 */
package com.solreren.healthvault.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.logError
import com.solreren.base.util.logInfo
import com.solreren.base.util.navigateToChat
import com.solreren.base.util.navigateToHealthVaultEntries
import com.solreren.base.util.navigateToPDailyIntakePlanOptions
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.summary.AbnormalitySummaryFragment
import com.solreren.healthvault.dashboard.model.HealthVaultModel
import com.solreren.healthvault.databinding.FragmentHealthVaultBinding
import com.solreren.repository.bundle.HealthVaultBundle
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.ClinicalDocument
import com.solreren.repository.provider.model.HealthVaultCount
import com.solreren.theme.providerTheme

/**
 * The fragment is its own bottom-navigation listener; onCreateView passes this instance to the
 * view, so every tap arrives in onNavigationItemSelected.
 */
class HealthVaultFragment : BaseFragment(),
    BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Set only in onCreateView; every use goes through safe calls, so calls made while it is null
     * do nothing.
     */
    private var binding: FragmentHealthVaultBinding? = null
    /**
     * Created lazily on first access, with the patient id read from the arguments;
     * requireArguments throws if the fragment was created without arguments.
     */
    private val viewModel: HealthVaultViewModel by viewModels {
        HealthVaultViewModelFactory(HealthVaultBundle.getPatientId(requireArguments()))
    }
    /**
     * Assigned only by initBadgeDrawable, and only when b1 sits at menu index 2; while it is null,
     * badge updates in observeBadgeCount have no effect.
     */
    private var badgeDrawable: BadgeDrawable? = null
    private var healthVaultMenuItem: MenuItem? = null

    /**
     * Handles local "CHAT_STATUS" broadcasts, which arrive only between onStart and onStop.
     */
    private val channelStateBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                val status = intent.getStringExtra("STATUS")
                // Premium is true only when the STATUS extra equals "MARKED_SPECIAL"; a missing or
                // different value writes false, which also fires observeSpecialState.
                viewModel.isPremiumLiveData.value = !status.isNullOrEmpty() && status == "MARKED_SPECIAL"
                if (viewModel.isPremiumLiveData.value == true) {
                    // b1 and c1 are removed before being added again at orders 2 and 3 with new
                    // icons, so each id appears only once in the menu.
                    binding?.bottomNavigation?.menu?.removeItem(R.id.b1)
                    binding?.bottomNavigation?.menu?.removeItem(R.id.c1)
                    binding?.bottomNavigation?.menu?.add(0, R.id.b1, 2, R.string.B0)?.setIcon(R.drawable.y4)
                    binding?.bottomNavigation?.menu?.add(0, R.id.c1, 3, R.string.R0)?.setIcon(R.drawable.z4)
                }
                // f1 has no branch in onNavigationItemSelected, so selecting it triggers no
                // navigation.
                binding?.bottomNavigation?.selectedItemId = R.id.f1
            }
        }
    }

    /**
     * Patients go through exitOnDoubleBack; every other account pops this fragment off the
     * navigation back stack.
     */
    override fun onBackPressed() {
        if (!AccountSession.isPatient()) {
            findNavController().popBackStack()
        } else {
            exitOnDoubleBack()
        }
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
        binding?.bottomNavigation?.selectedItemId = R.id.f1
        // All three data sets are requested again on each resume, so data changed on a detail
        // screen shows up after returning.
        viewModel.populateClinicalDocCount()
        viewModel.populateHealthVault()
        viewModel.populateActivityJournal()
    }

    override fun onStart() {
        super.onStart()
        // Registration is skipped while the fragment is not attached to a context.
        context?.let { registerStatusReceiver() }
    }

    override fun onStop() {
        super.onStop()
        // Paired with registration in onStart, so the receiver is never left registered after the
        // fragment stops.
        unregisterStatusReceiver()
    }

    /**
     * Only d1, e1, b1 and c1 navigate; f1 and any other id fall through. Returning true for every
     * id accepts each tap as a selection.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.d1 -> {
                navigateToPDailyIntakePlanOptions()
            }
            R.id.e1 -> {
                // Selection is moved back to f1 before the journal opens with requestDataInput set
                // to true.
                binding?.bottomNavigation?.selectedItemId = R.id.f1
                navigateToJournal(true)
            }
            R.id.b1 -> {
                navigateToChat()
            }
            R.id.c1 -> {
                navigateToHealthVaultEntries()
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_health_vault, container, false)

        // A null tint list stops the view from tinting the icons, so each drawable keeps its own
        // colours.
        binding?.bottomNavigation?.itemIconTintList = null
        binding?.bottomNavigation?.setOnItemSelectedListener (this)

        // Observers are attached before handleSubNavigation runs, and that call can navigate away
        // while the view is still being created.
        observeTabSelection()
        binding?.viewModel = viewModel
        binding?.eventHandler = EventHandler()
        binding?.lifecycleOwner = viewLifecycleOwner
        observeClinicalDocCount()
        observePatientDetails()
        observeDocumentCounts()
        // Runs while patientDetailResultLiveData may still have no value, so the patient placed in
        // the forwarded bundle can be null.
        handleSubNavigation()

        observeNewDocumentList()
        // The badge observer calls initBadgeDrawable, which can rebuild the menu, so it is
        // attached after the other observers.
        observeBadgeCount()
        observeSpecialState()

        // The Compose screen receives its own EventHandler instance; it forwards to the same
        // onHealthVaultSelected as the binding's instance.
        binding?.composeView?.setContent {
            providerTheme { HealthValueScreen(healthVaultViewModel = viewModel, eventHandler = EventHandler()) }
        }

        return binding?.root
    }

    /**
     * Each navigateTo method below follows the same pattern: navigate by action id with a bundle
     * holding the patient id and any loaded patient details. NavController throws
     * IllegalArgumentException when the action is unknown from the current destination, for
     * example after a second fast tap, and that case is only logged.
     */
    private fun navigateToMood() {
        try {
            findNavController().navigate(
                HealthVaultFragmentDirections.toJournalListFragment().actionId,
                HealthVaultBundle.createPatientBundle(
                    viewModel.patientId,
                    viewModel.patientDetailResultLiveData.value?.data,
                )
            )
        } catch (e: IllegalArgumentException) {
            logError(
                tag = "navigateToMood",
                e = e
            )
        }
    }

    private fun navigateToSleep() {
        try {
            findNavController().navigate(
                HealthVaultFragmentDirections.toSleepJournalFragment2().actionId,
                HealthVaultBundle.createPatientBundle(
                    viewModel.patientId,
                    viewModel.patientDetailResultLiveData.value?.data,
                )
            )
        } catch (e: IllegalArgumentException) {
            logError(
                tag = "navigateToSleep",
                e = e
            )
        }
    }

    private fun navigateToVitals() {
        try {
            findNavController().navigate(
                HealthVaultFragmentDirections.toVitalFragment().actionId,
                HealthVaultBundle.createPatientBundle(
                    viewModel.patientId,
                    viewModel.patientDetailResultLiveData.value?.data,
                )
            )
        } catch (e: IllegalArgumentException) {
            logError(
                tag = "navigateToVitals",
                e = e
            )
        }
    }

    private fun navigateToWeightTracking() {
        try {
            findNavController().navigate(
                HealthVaultFragmentDirections.toWeightTrackFragment().actionId,
                HealthVaultBundle.createPatientBundle(
                    viewModel.patientId,
                    viewModel.patientDetailResultLiveData.value?.data,
                )
            )
        } catch (e: IllegalArgumentException) {
            logError(
                tag = "navigateToWeightTracking",
                e = e
            )
        }
    }

    /**
     * Uses the generated directions with typed arguments instead of a bundle; a missing patient id
     * is sent as -1.
     */
    private fun navigateToAddDocument() {
        try {
            findNavController().navigate(
                HealthVaultFragmentDirections.toDocumentationFragment(
                    null,
                    patientId = viewModel.patientId ?: -1L,
                    patient = viewModel.patientDetailResultLiveData.value?.data
                )
            )
        } catch (e: IllegalArgumentException) {
            logError(
                tag = "navigateAddDocument",
                e = e
            )
        }
    }

    /**
     * If totalUnReadCountLiveData is null, no observer is attached and the badge is never set up.
     * For a count of 5 the badge shows 5; for null, 0 or a negative count it is hidden and its
     * number cleared.
     */
    private fun observeBadgeCount(){
        viewModel.totalUnReadCountLiveData?.observe(viewLifecycleOwner,
            Observer(fun(count: Long?){
                // Called on every update, so the badge lookup and the non-special menu rebuild run
                // again each time a count arrives.
                initBadgeDrawable()
                if (count != null && count > 0L) {
                    badgeDrawable?.isVisible = true
                    badgeDrawable?.number = count.toInt()
                } else {
                    badgeDrawable?.isVisible = false
                    badgeDrawable?.clearNumber()
                }
            }))
    }

    /**
     * Acts only on an explicit false for a user who is neither coach nor special patient. The menu
     * becomes d1, f1, c1 at orders 0, 1 and 2, and b1 is dropped. Null or true leaves the menu as
     * it is.
     */
    private fun observeSpecialState() {
        viewModel.isPremiumLiveData.observe(viewLifecycleOwner,
            Observer(fun(isPremiumPatient: Boolean?){
                if (isPremiumPatient == false && !AccountSession.isCoachOrSpecialPatient()) {
                    binding?.bottomNavigation?.menu?.removeItem(R.id.f1)
                    binding?.bottomNavigation?.menu?.removeItem(R.id.d1)
                    binding?.bottomNavigation?.menu?.removeItem(R.id.b1)
                    binding?.bottomNavigation?.menu?.removeItem(R.id.c1)
                    binding?.bottomNavigation?.menu?.add(0, R.id.d1, 0, R.string.J2)?.setIcon(R.drawable.A4)
                    binding?.bottomNavigation?.menu?.add(0, R.id.f1, 1, R.string.B2)?.setIcon(R.drawable.B4)
                    binding?.bottomNavigation?.menu?.add(0, R.id.c1, 2, R.string.R0)?.setIcon(R.drawable.z4)
                }
            }))
    }

    /**
     * Only patient accounts listen. Another destination leaves the flag in this entry's saved
     * state, and a true value opens the add-document screen.
     */
    private fun observeNewDocumentList() {
        if (AccountSession.isPatient()) {
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
                "NavContracts.Document.List.New"
            )?.observe(viewLifecycleOwner) { isNewDocumentAvailable ->
                // Consume the result so it is handled once.
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>(
                    "NavContracts.Document.List.New"
                )
                if (isNewDocumentAvailable == true) {
                    navigateToAddDocument()
                }
            }
        }
    }

    /**
     * Opens the abnormality screen with the same patient bundle as the other detail screens.
     */
    private fun navigateToAbnormality() {
        try {
            findNavController().navigate(
                HealthVaultFragmentDirections.toAbnormalityFragment().actionId,
                HealthVaultBundle.createPatientBundle(
                    viewModel.patientId,
                    viewModel.patientDetailResultLiveData.value?.data,
                )
            )
        } catch (e: IllegalArgumentException) {
            logError(
                tag = "navigateToAbnormality",
                e = e
            )
        }
    }

    /**
     * The id comes from the loaded details first, then the fragment's patient id, and finally 0
     * when both are missing.
     */
    private fun navigateToInsulinRbs() {
        // Falls back to the fragment's patient id when no patient details are loaded yet.
        val patient = viewModel.patientDetailLiveData.value?.patientId?.let {
            viewModel.patientDetailLiveData.value?.patientId!!
        } ?: run { viewModel.patientId ?: 0L }
        // Unlike the other navigate methods, this one also catches IllegalStateException and logs
        // it.
        try {
            findNavController().navigate(
                HealthVaultFragmentDirections.toInsulinRbsNavigation(
                    patientId = patient,
                    patient = viewModel.patientDetailLiveData.value
                )
            )
        } catch (e: IllegalStateException) {
            logError(
                tag = "navigate",
                e = e
            )
        } catch (e: IllegalArgumentException) {
            logError(
                tag = "navigate",
                e = e
            )
        }
    }

    /**
     * The requestDataInput flag travels in the bundle to the journal screen; the only caller in
     * this class passes true.
     */
    private fun navigateToJournal(requestDataInput: Boolean) {
        try {
            findNavController().navigate(
                HealthVaultFragmentDirections.toJournalFragment().actionId,
                HealthVaultBundle.createBundle(
                    viewModel.patientId,
                    requestDataInput =  requestDataInput,
                    patient = viewModel.patientDetailResultLiveData.value?.data,
                )
            )
        } catch (e: IllegalArgumentException) {
            logError(
                tag = "navigateAddDocument",
                e = e
            )
        }
    }

    /**
     * When labTestInsightEvent is true, a request string is added for the destination to read; the
     * only caller passes false, so the request is null.
     */
    private fun navigateToLabTests(
        labTestInsightEvent: Boolean,
        fbsRequest: Boolean?
    ) {
        try {
            findNavController().navigate(
                HealthVaultFragmentDirections.toLabTestsGraph().actionId,
                HealthVaultBundle.createBundle(
                    viewModel.patientId,
                    request = if (labTestInsightEvent) { "HealthVaultBundle.request.lab.test.Insight.FBS" } else { null },
                    patient = viewModel.patientDetailResultLiveData.value?.data,
                )
            )
        } catch (e: IllegalArgumentException) {
            logError(
                tag = "navigateToLabTest",
                e = e
            )
        }
    }

    /**
     * Forwards to a detail screen when the arguments carry a non-empty request string. An unknown
     * string maps to 0 and nothing happens.
     */
    private fun handleSubNavigation() {
        val requestData: String? = HealthVaultBundle.getRequest(requireArguments())
        if (requestData != null && requestData.isNotEmpty()) {
            // Default arguments for the target screen; some branches below replace them.
            var bundle: Bundle? = HealthVaultBundle.createPatientBundle(
                patientId = viewModel.patientId,
                patient = viewModel.patientDetailResultLiveData.value?.data,
            )
            val actionId = when (requestData) {
                "HealthVaultBundle.request.lab.test" -> {
                    HealthVaultFragmentDirections.toLabTestsGraph().actionId
                }
                "HealthVaultBundle.request.abnormality.report" -> {
                    HealthVaultFragmentDirections.toAbnormalityFragment().actionId
                }
                "HealthVaultBundle.request.sleep" -> {
                    HealthVaultFragmentDirections.toSleepJournalFragment2().actionId
                }
                "HealthVaultBundle.request.journal" -> {
                    // The journal, lab test summary and vital summary branches pass this
                    // fragment's own arguments through unchanged, so the request and any ids they
                    // hold reach the target.
                    bundle = this.requireArguments()
                    HealthVaultFragmentDirections.toJournalFragment().actionId
                }
                "HealthVaultBundle.request.vital" -> {
                    HealthVaultFragmentDirections.toVitalFragment().actionId
                }
                "HealthVaultBundle.request.abnormality.report.summary" -> {
                    // Builds dedicated summary arguments; a missing report id becomes 0.
                    bundle = AbnormalitySummaryFragment.createArguments(
                        patientId = viewModel.patientId,
                        reportedId = HealthVaultBundle.getRequestDataId(this.requireArguments()) ?: 0L,
                        navigateFromList = true
                    )
                    HealthVaultFragmentDirections.toAbnormalitySummaryFragment().actionId
                }
                "HealthVaultBundle.request.lab.test.summary" -> {
                    bundle = this.requireArguments()
                    HealthVaultFragmentDirections.toLabTestSummaryFragment().actionId
                }
                "HealthVaultBundle.request.mood" -> {
                    HealthVaultFragmentDirections.toJournalListFragment().actionId
                }
                "HealthVaultBundle.request.insulin.rbs" -> {
                    HealthVaultFragmentDirections.toInsulinRbsNavigation().actionId
                }
                "HealthVaultBundle.request.vital.summary" -> {
                    bundle = this.requireArguments()
                    HealthVaultFragmentDirections.toVitalSummaryFragment().actionId
                }
                "HealthVaultBundle.request.weight.tracking" -> {
                    HealthVaultFragmentDirections.toWeightTrackFragment().actionId
                }
                "HealthVaultBundle.request.documents.dashboard.DocumentationFragment" -> {
                    HealthVaultFragmentDirections.toDocumentationFragment().actionId
                }
                else -> {
                    0
                }
            }

            // Every mapped request yields a positive action id, so only the else branch skips
            // navigation.
            if (actionId > 0) {
                try {
                    // popUpTo w0 inclusive removes the back stack entries up to and including w0
                    // before the target is pushed.
                    findNavController().navigate(
                        actionId,
                        bundle,
                        NavOptions.Builder()
                            .setPopUpTo(R.id.w0, true).build()
                    )
                } catch (e: IllegalArgumentException) {
                    logError(
                        tag = "handleSubNavigation",
                        e = e
                    )
                }
            }
        }
    }

    /**
     * Inspects only the item at menu index 2, and only if it is b1. After the non-special rebuild,
     * index 2 holds c1, so later calls skip the block and badgeDrawable keeps its earlier value.
     */
    private fun initBadgeDrawable() {
        val menuItem = binding?.bottomNavigation?.menu?.getItem(2)
        if (menuItem != null && menuItem.itemId == R.id.b1) {
            healthVaultMenuItem = menuItem
            badgeDrawable = binding?.bottomNavigation?.getOrCreateBadge(menuItem.itemId)
            badgeDrawable?.isVisible = false
            // The item stays visible only for coaches or special patients; for anyone else the
            // menu is rebuilt at once without b1.
            healthVaultMenuItem?.isVisible = AccountSession.isCoachOrSpecialPatient()
            if (!AccountSession.isCoachOrSpecialPatient()) {
                binding?.bottomNavigation?.menu?.removeItem(R.id.f1)
                binding?.bottomNavigation?.menu?.removeItem(R.id.d1)
                binding?.bottomNavigation?.menu?.removeItem(R.id.b1)
                binding?.bottomNavigation?.menu?.removeItem(R.id.c1)
                binding?.bottomNavigation?.menu?.add(0, R.id.d1, 0, R.string.J2)?.setIcon(R.drawable.A4)
                binding?.bottomNavigation?.menu?.add(0, R.id.f1, 1, R.string.B2)?.setIcon(R.drawable.B4)
                binding?.bottomNavigation?.menu?.add(0, R.id.c1, 2, R.string.R0)?.setIcon(R.drawable.z4)
            }
            // Colour and a 10 by 10 offset are applied on each pass through this block, so they
            // are in place before the observer sets visibility.
            badgeDrawable?.backgroundColor = ContextCompat.getColor(requireContext(), R.color.i)
            badgeDrawable?.horizontalOffset = 10
            badgeDrawable?.verticalOffset = 10
        }
    }

    /**
     * The handler only logs, but an active observer keeps the LiveData active while the view is
     * started.
     */
    private fun observeClinicalDocCount() {
        viewModel.clinicalDocCountLiveData.observe(viewLifecycleOwner,
            Observer(fun(countResult: DataResult<List<ClinicalDocument>>?) {
                logInfo(
                    message = "", tag = "initClinicalDocCountObservers",
                )
            }))
    }

    /**
     * Patient details are read from this LiveData's current value by the navigate methods; this
     * observer only logs.
     */
    private fun observePatientDetails() {
        viewModel.patientDetailResultLiveData.observe(viewLifecycleOwner,
            Observer(fun(patientResult: DataResult<Patient>?) {
                logInfo(
                    message = "", tag = "initPatientDetailsLiveData",
                )
            }))
    }

    /**
     * The empty observer keeps the count LiveData active while the view is started.
     */
    private fun observeDocumentCounts() {
        viewModel.healthVaultCountLiveData.observe(viewLifecycleOwner,
            Observer(fun(_: DataResult<HealthVaultCount>?) {}))
    }

    /**
     * Each tab position emitted by the view model is checked by navigateUpOnFirstTab.
     */
    private fun observeTabSelection() {
        viewModel.healthVaultLiveData.observe(viewLifecycleOwner,
            Observer(fun(tabPosition: Int?) {
                navigateUpOnFirstTab(tabPosition)
            }))
    }

    /**
     * Only the value 1 pops the back stack; null and any other position are ignored.
     */
    private fun navigateUpOnFirstTab(tabPosition: Int?) {
        if (tabPosition != null) {
            if (tabPosition == 1) {
                NavHostFragment.findNavController(this).popBackStack()
            }
        }
    }

    /**
     * The filter matches the action that channelStateBroadCastReceiver handles.
     */
    private fun registerStatusReceiver() {
        if (context != null) {
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(channelStateBroadCastReceiver, IntentFilter("CHAT_STATUS"))
        }
    }

    /**
     * Mirrors registerStatusReceiver and is skipped when the fragment has no context.
     */
    private fun unregisterStatusReceiver() {
        if (context != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(channelStateBroadCastReceiver)
        }
    }

    /**
     * Maps a card's key to its navigate method. Any key not listed, including new ones, shows an
     * "Upcoming feature" toast instead.
     */
    fun onHealthVaultSelected(healthVault: HealthVaultModel) {
        when (healthVault.key) {
            "HEALTH_VAULT_MOOD" -> { navigateToMood() }
            "HEALTH_VAULT_SLEEP" -> { navigateToSleep() }
            "HEALTH_VAULT_VITAL" -> { navigateToVitals() }
            "HEALTH_VAULT_WEIGHT_TRACKING" -> { navigateToWeightTracking() }
            "HEALTH_VAULT_INSULIN_RBS" -> { navigateToInsulinRbs() }
            "HEALTH_VAULT_ABNORMALITY_REPORT" -> { navigateToAbnormality() }
            "HEALTH_VAULT_LAB_TESTS" -> { navigateToLabTests(false, false) }
            else -> { Toast.makeText(activity, "Upcoming feature", Toast.LENGTH_LONG).show() }
        }
    }

    /**
     * An inner class, so each instance holds the fragment and can be passed both to the
     * data-binding layout and to the Compose screen.
     */
    inner class EventHandler {
        fun onHealthVaultClick(healthVault: HealthVaultModel) = onHealthVaultSelected(healthVault)
    }
}
