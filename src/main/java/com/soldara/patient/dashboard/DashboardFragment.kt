package com.soldara.patient.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldara.patient.R
import com.soldara.patient.dashboard.components.AddGlucoseCard
import com.soldara.patient.dashboard.components.AlertCard
import com.soldara.patient.dashboard.components.DashboardStoryListItem
import com.soldara.patient.dashboard.components.FollowUpNotificationCard
import com.soldara.patient.dashboard.components.InsightPager
import com.soldara.patient.dashboard.components.PatientGreetingHeader
import com.soldara.patient.dashboard.components.ProfileHeaderRow
import com.soldara.patient.dashboard.components.TrackYourMoodCard
import com.soldara.patient.dashboard.components.sortStoriesByWatched
import com.soldara.patient.databinding.FragmentDashboardBinding
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.navigateToHealthVaultItem
import com.solreren.base.util.navigateToInsulinInput
import com.solreren.repository.patient.model.Card
import com.solreren.theme.ProviderTheme
import java.util.Calendar

/**
 * The patient's home: header, add-glucose card, insight pager, alert cards, stories, follow-ups and
 * the mood card, with the trackers grid, glucometer guide and copy-email dialogs on top.
 */
class DashboardFragment : BaseFragment() {

    val viewModel: DashboardViewModel by viewModels()
    private lateinit var binding: FragmentDashboardBinding
    private val args by lazy { DashboardFragmentArgs.fromBundle(arguments ?: Bundle()) }

    private val showTrackers = mutableStateOf(false)
    private val showGuidelines = mutableStateOf(false)
    private val showCopyEmail = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setEventHandler(EventHandler())
        binding.setViewModel(viewModel)
        binding.setUserProfile(AccountSession.userProfile)
        binding.swipeRefreshLayout.setOnRefreshListener { EventHandler().onRefreshRequested() }
        viewModel.refreshCount.observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
        viewModel.stories.observe(viewLifecycleOwner) { result ->
            result?.data?.stories?.let { sortStoriesByWatched(it, viewModel) }
        }
        binding.composeViewTop.setContent {
            ProviderTheme {
                DashboardContent(EventHandler())
            }
        }
        if (args.isInsulinRbsDosageUpdate) EventHandler().navigateToInsulin()
        return binding.root
    }

    @Composable
    private fun DashboardContent(handler: EventHandler) {
        val user = viewModel.userDetails.observeAsState()
        val details = viewModel.dashboardDetails.observeAsState()
        val stories = viewModel.sortedStories().observeAsState()
        val hour = remember { Calendar.getInstance().get(Calendar.HOUR_OF_DAY) }
        val profile = user.value?.data ?: AccountSession.userProfile
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            ProfileHeaderRow(profile.avatarThumb, null, false, true, handler)
            PatientGreetingHeader(
                getGreetingMessage(profile.name), getTimeOfDayIcon(hour), getTimeOfDayGreeting(hour)
            )
            AddGlucoseCard(handler, viewModel, true)
            InsightPager(
                showGlucometerCard = false,
                onGlucometerCloseButtonClicked = {},
                onGlucometerCardClicked = { showGuidelines.value = true },
                onGlucometerSummaryCardClicked = { handler.navigateToInsulin() },
                summary = null,
                onMedicationCardClicked = {
                    findNavController().navigate(DashboardFragmentDirections.toMedicationHistory(true))
                },
                onGetStartedCardClicked = { handler.showInfo() }
            )
            details.value?.data?.cards?.filter { it.data?.cardType != "INSIGHT" }?.forEach {
                AlertCard(cards = it, eventHandler = handler, dashboardViewModel = viewModel)
            }
            stories.value?.takeIf { it.isNotEmpty() }?.let { list ->
                DashboardStoryListItem(list, { position ->
                    findNavController().navigate(
                        DashboardFragmentDirections.toStoriesDashboard(list.toTypedArray(), position)
                    )
                }, viewModel)
            }
            FollowUpNotificationCard(profile, viewModel)
            TrackYourMoodCard(viewModel)
        }
        if (showTrackers.value) TrackersDialogue(onDismiss = { showTrackers.value = false }, onPopupMenuClick = {
            showTrackers.value = false
        })
        if (showGuidelines.value) GlucometerGuidelinesBottomSheet { showGuidelines.value = false }
        if (showCopyEmail.value) CopyEmailDialog { showCopyEmail.value = false }
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchDeviceData()
    }

    inner class EventHandler {
        fun openByKey(key: String) {
            navigateToHealthVaultItem(type = key.ifEmpty { null })
        }

        fun navigateToAdd() {
            navigateToInsulinInput(viewModel.openPage.value ?: "")
        }

        fun showInfo() {
            findNavController().navigate(R.id.goodHealthContentFragment)
        }

        fun reloadContent() {
            viewModel.refreshDashboard()
        }

        fun openMoreMenu() {
            showTrackers.value = true
        }

        fun openHelpScreen() {
            showCopyEmail.value = true
        }

        fun openEditMode() {
            findNavController().navigate(DashboardFragmentDirections.toProfileHome(null, false, true))
        }

        fun openCardDetails(card: Card) {
            findNavController().navigate(DashboardFragmentDirections.toWeeklyInsight(arrayOf(card), false))
        }

        fun onRetry() {
            findNavController().navigate(DashboardFragmentDirections.toProfileHome(null, false, true))
        }

        fun onRefreshRequested() {
            viewModel.refreshDashboard()
        }

        fun navigateToInsulin() {
            navigateToInsulinInput(args.insulinType)
        }

        fun enableTracking() {
            showTrackers.value = true
        }

        fun connectDevice() {
            showGuidelines.value = true
        }

        fun handleDebouncedTap() {
            showTrackers.value = true
        }
    }
}
