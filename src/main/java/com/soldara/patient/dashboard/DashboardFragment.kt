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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.soldara.patient.R
import com.soldara.patient.dashboard.components.AddGlucoseCard
import com.soldara.patient.dashboard.components.AlertCard
import com.soldara.patient.dashboard.components.ClinicalDocumentsCard
import com.soldara.patient.dashboard.components.FeaturedCard
import com.soldara.patient.dashboard.components.GoodHealthCard
import com.soldara.patient.dashboard.components.InsulinUpdateAlertCard
import com.soldara.patient.dashboard.components.NetworkUnstableBanner
import com.soldara.patient.dashboard.components.SettingsFoot
import com.soldara.patient.dashboard.components.DashboardStoryListItem
import com.soldara.patient.dashboard.components.FollowUpNotificationCard
import com.soldara.patient.dashboard.components.InsightPager
import com.soldara.patient.dashboard.components.PatientGreetingHeader
import com.soldara.patient.dashboard.components.ProfileHeaderRow
import com.soldara.patient.dashboard.components.TrackYourMoodCard
import com.soldara.patient.dashboard.components.sortStoriesByWatched
import com.soldara.patient.databinding.FragmentDashboardBinding
import com.soldara.patient.stories.service.PreCachingService
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.navigateToHealthVaultItem
import com.solreren.base.util.navigateToInsulinInput
import com.solreren.repository.patient.model.Card
import com.solreren.repository.patient.model.StoryModel
import com.solreren.theme.providerTheme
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
    private val glucometerCardClosed = mutableStateOf(false)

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
        // Each refresh replaces the view model's sources, so the stories are observed again.
        viewModel.refreshCount.observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = false
            viewModel.stories.observe(viewLifecycleOwner) { result ->
                result?.data?.stories?.let {
                    sortStoriesByWatched(it, viewModel)
                    preCacheStoryVideos(it)
                }
            }
        }
        binding.composeViewTop.setContent {
            providerTheme {
                DashboardContent(EventHandler())
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opened from the insulin/RBS update link: go on to the insulin input.
        if (args.isInsulinRbsDosageUpdate && savedInstanceState == null) EventHandler().navigateToInsulin()
    }

    @Composable
    private fun DashboardContent(handler: EventHandler) {
        // Read so that a refresh recomposes with the view model's new sources.
        viewModel.refreshCount.observeAsState().value
        val user = viewModel.userDetails.observeAsState()
        val details = viewModel.dashboardDetails.observeAsState()
        val stories = viewModel.sortedStories().observeAsState()
        val summary = viewModel.glucoseSummary.observeAsState()
        val devices = viewModel.deviceDataLiveData.observeAsState()
        val hour = remember { Calendar.getInstance().get(Calendar.HOUR_OF_DAY) }
        val profile = user.value?.data ?: AccountSession.userProfile
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            if (details.value?.status == 101) NetworkUnstableBanner(stringResource(R.string.error_network))
            ProfileHeaderRow(profile.avatarThumb, null, false, true, handler)
            PatientGreetingHeader(
                getGreetingMessage(profile.name), getTimeOfDayIcon(hour), getTimeOfDayGreeting(hour)
            )
            AddGlucoseCard(handler, viewModel, true)
            InsightPager(
                showGlucometerCard = devices.value.isNullOrEmpty() && !glucometerCardClosed.value,
                onGlucometerCloseButtonClicked = { glucometerCardClosed.value = true },
                onGlucometerCardClicked = { handler.connectDevice() },
                onGlucometerSummaryCardClicked = { handler.navigateToInsulin() },
                summary = summary.value?.data,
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
            if (details.value?.data?.insulinRbs != null) InsulinUpdateAlertCard(handler)
            FollowUpNotificationCard(profile, viewModel)
            viewModel.featuredContent?.let {
                FeaturedCard(it) { findNavController().navigate(R.id.contentHomeFragment) }
            }
            ClinicalDocumentsCard(emptyList<String>(), handler)
            TrackYourMoodCard(viewModel)
            GoodHealthCard(handler)
            SettingsFoot(Calendar.getInstance().get(Calendar.YEAR).toString(), "1.3.3")
        }
        if (showTrackers.value) TrackersDialogue(onDismiss = { showTrackers.value = false }, onPopupMenuClick = {
            showTrackers.value = false
        })
        if (showGuidelines.value) GlucometerGuidelinesBottomSheet { showGuidelines.value = false }
        if (showCopyEmail.value) CopyEmailDialog { showCopyEmail.value = false }
    }

    /** Hands the stories' video URLs to PreCachingService, which fills the stories cache the player reads. */
    private fun preCacheStoryVideos(stories: List<StoryModel>) {
        val urls = stories.flatMap { it.pages.orEmpty() }.mapNotNull { it.media }
            .filter { it.mediaType == "video" }.mapNotNull { it.mediaUrl }
        if (urls.isEmpty()) return
        WorkManager.getInstance(requireContext()).enqueue(
            OneTimeWorkRequestBuilder<PreCachingService>()
                .setInputData(workDataOf("KEY_STORY_DATA" to urls.toTypedArray()))
                .build()
        )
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
            GlucometerPermissionDialog.showAlert(childFragmentManager, object : GlucometerPermissionDialog.GlucometerAlertListener {
                override fun onPositive() {
                    showGuidelines.value = true
                }

                override fun onNegative() {}
            })
        }

        fun handleDebouncedTap() {
            showTrackers.value = true
        }
    }
}
