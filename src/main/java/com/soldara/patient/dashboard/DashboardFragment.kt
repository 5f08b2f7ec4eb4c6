/*
 * Builds the patient dashboard as Compose content inside a data-binding layout. It reads the view
 * model's LiveData as state and collects its replayed event flows to fill the glucose messages,
 * the link-request state and the reminders. Fragment-level mutable states decide which dialogs and
 * sheets appear, and the inner EventHandler, used by both the binding and the Compose tree, mostly
 * flips those states or navigates. Navigation arguments are followed once per fragment in
 * onViewCreated, and a timer started on each resume reads the paired meters. A refresh replaces
 * the view model's sources, after which the stories are observed again and the Compose tree
 * recomposes.
 */
package com.soldara.patient.dashboard

import android.bluetooth.BluetoothManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.soldara.patient.R
import com.soldara.patient.dashboard.components.AddGlucoseCard
import com.soldara.patient.dashboard.components.ClinicalDocumentsCard
import com.soldara.patient.dashboard.components.FeaturedCard
import com.soldara.patient.dashboard.components.GlucoseInputEncouragingCard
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
import com.soldara.patient.dashboard.content.ContentCardFragment
import com.soldara.patient.databinding.FragmentDashboardBinding
import com.soldara.patient.doctorlinking.bottomsheet.LinkRequestBottomSheet
import com.soldara.patient.doctorlinking.dialog.LinkDoctorIntroDialog
import com.soldara.patient.doctorlinking.viewmode.LinkRequestViewModel
import com.soldara.patient.stories.service.PreCachingService
import com.solreren.base.model.LinkRequestResponse
import com.solreren.base.model.ListItem
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.navigateToHealthVaultItem
import com.solreren.base.util.navigateToInsulinInput
import com.solreren.base.util.navigateToLabTest
import com.solreren.base.util.navigateToPDailyIntake
import com.solreren.healthvault.documents.util.getTypeLabel
import com.solreren.healthvault.mood.MoodBottomSheetInterface
import com.solreren.healthvault.mood.MoodTrackBottomSheetFragment
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.Card
import com.solreren.repository.patient.model.StoriesModel
import com.solreren.repository.patient.model.StoryModel
import com.solreren.theme.providerTheme
import java.util.Calendar
import java.util.Timer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The patient's home: header, add-glucose card, insight pager, alert cards, stories, follow-ups and
 * the mood card, with the trackers grid, glucometer guide and copy-email dialogs on top.
 */
class DashboardFragment : BaseFragment(), MoodBottomSheetInterface {

    /**
     * Scoped to this fragment, so the same view model, with its replayed flows, survives the view
     * being destroyed and re-created on return from the back stack.
     */
    val viewModel: DashboardViewModel by viewModels()
    private lateinit var binding: FragmentDashboardBinding
    /**
     * Built on first use; a fragment opened without arguments reads them from an empty bundle.
     */
    private val args by lazy { DashboardFragmentArgs.fromBundle(arguments ?: Bundle()) }

    /**
     * These three states are read by DashboardContent: a true value shows the trackers dialog, the
     * glucometer guidelines sheet or the copy-email dialog, and dismissing it sets the state back
     * to false.
     */
    private val showTrackers = mutableStateOf(false)
    private val showGuidelines = mutableStateOf(false)
    private val showCopyEmail = mutableStateOf(false)
    /**
     * Set once the connect-meter card is closed, and nothing here sets it back for as long as this
     * fragment lives.
     */
    private val glucometerCardClosed = mutableStateOf(false)

    // Link-request state handleLinkRequestEvent writes: the requests sheet, the link-a-doctor
    // intro, whether requests are open, and whether the check came from a resume.
    private val patientRequestSent = mutableStateOf<Boolean?>(null)
    private val showLinkPopup = mutableStateOf<Boolean?>(null)
    private val openLink = mutableStateOf<Boolean?>(null)
    private val isLinkRequestFromResume = mutableStateOf(false)
    private val linkRequests = mutableStateOf<LinkRequestResponse?>(null)

    // The arguments' own jobs run once per fragment, not again when the view comes back.
    private var argumentsFollowed = false
    /**
     * False until the first onResume, so only later resumes check the link requests again.
     */
    private var resumed = false
    /**
     * Keeps the content card sheet to one showing per fragment, even when a refresh delivers a new
     * card object.
     */
    private var contentCardShown = false
    /**
     * Replaced on each onResume and cancelled in onPause, so the device read is tied to the
     * resumed state.
     */
    private var deviceTimer: Timer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false)
        // Bound LiveData stops updating when the view is destroyed, rather than when the fragment
        // is.
        binding.lifecycleOwner = viewLifecycleOwner
        // EventHandler keeps no state of its own, so the separate instances made here, for the
        // refresh listener and for the Compose tree, all act on the same fragment states.
        binding.setEventHandler(EventHandler())
        binding.setViewModel(viewModel)
        binding.setUserProfile(AccountSession.userProfile)
        binding.swipeRefreshLayout.setOnRefreshListener { EventHandler().onRefreshRequested() }
        // Each refresh replaces the view model's sources, so the stories are observed again.
        viewModel.refreshCount.observe(viewLifecycleOwner) {
            // refreshDashboard bumps refreshCount as soon as it replaces the sources, so the
            // spinner stops when the new requests start, not when their data arrives.
            binding.swipeRefreshLayout.isRefreshing = false
            viewModel.stories.observe(viewLifecycleOwner, DashboardViewModelObserver(onStories))
        }
        viewModel.moodTrackingRequested.observe(viewLifecycleOwner, DashboardObserver { requested ->
            if (requested == true) {
                // Cleared before the sheet is shown, so the latest value, which LiveData delivers
                // again to a new observer after the view is re-created, does not open the sheet a
                // second time.
                viewModel.moodTrackingRequested.value = false
                MoodTrackBottomSheetFragment(listener = this).show(childFragmentManager, "tag.mood.tracking")
            }
        })
        binding.composeViewTop.setContent {
            providerTheme {
                DashboardContent(EventHandler())
            }
        }
        return binding.root
    }

    /** The stories, watched ones last, with their videos handed to the pre-cache. */
    private val onStories: (DataResult<StoriesModel>?) -> Unit = { result ->
        result?.data?.stories?.let {
            sortStoriesByWatched(it, viewModel)
            // Runs on every stories result, so each refresh can enqueue another pre-cache job.
            preCacheStoryVideos(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored state, or a fragment coming back from the back stack, has already acted on
        // its arguments, and acting again would repeat the navigation.
        if (savedInstanceState != null || argumentsFollowed) return
        argumentsFollowed = true
        // Opened from the insulin/RBS update link, the glucose widget or an insulin reminder's link
        // (its meal; "" and the links' "-1" name none): go on to the insulin input.
        when {
            // The first true branch wins. With isFromWidget and isExercise both set, only the
            // insulin input opens. An insulinType of "2" on its own also leads there, while "" or
            // "-1" falls through to the next checks.
            args.isInsulinRbsDosageUpdate || args.isFromWidget || args.insulinType.let { it.isNotEmpty() && it != "-1" } ->
                EventHandler().navigateToInsulin()
            // A glucose or vitals alert: its history.
            args.isIrregularGlucose -> navigateToHealthVaultItem(type = "HealthVaultBundle.request.insulin.rbs")
            args.isIrregularVitals -> navigateToHealthVaultItem(type = "HealthVaultBundle.request.vital")
            // The exercise widget: the exercise tracker, logged as from the widget.
            args.isExercise -> findNavController().navigate(WeCareNavigation.questionWidgetUri("EXERCISE", null, true, true))
            // enableTracking only opens the trackers dialog.
            args.isAfterOnBoarding -> EventHandler().enableTracking()
        }
    }

    /**
     * Closing the mood sheet without saving leaves the dashboard as it is.
     */
    override fun onDismissed() {}

    /** A mood was saved from the sheet: the cards that show the latest mood reload. */
    override fun onSubmitted() {
        viewModel.refreshDashboard()
    }

    @Composable
    private fun DashboardContent(handler: EventHandler) {
        // Read so that a refresh recomposes with the view model's new sources.
        viewModel.refreshCount.observeAsState().value
        val user = viewModel.userDetails.observeAsState()
        // observeAsState is keyed on the LiveData object, so once a refresh swaps
        // dashboardDetails, the new source is observed and the old one is dropped.
        val details = viewModel.dashboardDetails.observeAsState()
        val stories = viewModel.sortedStories().observeAsState()
        val summary = viewModel.glucoseSummary.observeAsState()
        val devices = viewModel.deviceDataLiveData.observeAsState()
        val features = viewModel.features.observeAsState()
        val medications = viewModel.medications.observeAsState()
        // The repository emits one DataResult twice (loading, then filled), which a Compose state
        // takes as unchanged: the list itself is observed.
        val documents = remember(viewModel.clinicalDocuments) { viewModel.clinicalDocuments.map { it.data } }.observeAsState()
        val linkViewModel = viewModel<LinkRequestViewModel>()
        val isGlucoseEmptyView = remember { mutableStateOf<Boolean?>(null) }
        val firstMsg = remember { mutableStateOf<String?>(null) }
        val secondMsg = remember { mutableStateOf<String?>(null) }
        // Remembered once, so the greeting and its icon keep the hour at which this content was
        // first composed until it leaves the composition.
        val hour = remember { Calendar.getInstance().get(Calendar.HOUR_OF_DAY) }
        // Falls back to the session's stored profile until the user-details request has data.
        val profile = user.value?.data ?: AccountSession.userProfile

        // The event flows replay their latest event, so when the view is re-created these
        // collectors receive the last result again. collectLatest drops the handling of an earlier
        // glucose event once a newer one arrives.
        LaunchedEffect(Unit) {
            viewModel.medicationFlowLiveData.collectLatest {
                handleGlucoseEvent(it, isGlucoseEmptyView, viewModel, summary, firstMsg, secondMsg)
            }
        }
        LaunchedEffect(Unit) { viewModel.deviceReadingLiveData.collect { ApprovalLinkingHandler(features, viewModel)(it) } }
        LaunchedEffect(Unit) {
            // Any event that is not a Success carrying a DataResult sets linkRequests to null. The
            // cast cannot check the generic type, so it is unchecked.
            viewModel.userGoalsLiveData.collect {
                @Suppress("UNCHECKED_CAST")
                linkRequests.value = ((it as? UiEvent.Success)?.params as? DataResult<LinkRequestResponse>)?.data
                handleLinkRequestEvent(it, args, patientRequestSent, contentIdArg(), isLinkRequestFromResume, showLinkPopup, openLink)
            }
        }
        LaunchedEffect(Unit) { viewModel.medicationLogLiveData.collect { scheduleMedicationReminder(it, medications) } }
        // A meter sync answer and a result from the link view model both go through
        // refreshDashboardOnSuccess.
        LaunchedEffect(Unit) { viewModel.syncedLiveData.collect { refreshDashboardOnSuccess(it, viewModel) } }
        LaunchedEffect(Unit) { linkViewModel.resultFlow.collect { refreshDashboardOnSuccess(it, viewModel) } }
        // Opened from the daily content card's link: that card's sheet, once it has loaded.
        val contentCard = details.value?.data?.contentCard
        // Restarts whenever the card object changes, for example after a refresh; contentCardShown
        // stops the sheet from opening a second time.
        LaunchedEffect(contentCard) {
            if (contentCard != null && contentIdArg() != null && !contentCardShown) {
                contentCardShown = true
                ContentCardFragment.show(this@DashboardFragment, contentCard)
            }
        }

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            // Only a failed dashboard-details load shows the banner; a load in progress or a
            // success does not.
            if (details.value?.status == DataResult.FAILURE) NetworkUnstableBanner(stringResource(R.string.error_network))
            ProfileHeaderRow(profile.avatarThumb, isBluetoothConnected(devices.value), openLink.value, true, handler)
            PatientGreetingHeader(
                getGreetingMessage(profile.name), getTimeOfDayIcon(hour), getTimeOfDayGreeting(hour)
            )
            AddGlucoseCard(handler, viewModel, true)
            val first = firstMsg.value
            val second = secondMsg.value
            // The encouraging card appears only when the glucose event handling has set both
            // messages.
            if (first != null && second != null) GlucoseInputEncouragingCard(mutableStateOf(first), mutableStateOf(second))
            // While the device list has not loaded, showGlucometerCard is null. With an empty list
            // it is false until the card is closed, and then it is true.
            InsightPager(
                // The pager adds the connect card for false: no meter paired and the card not closed.
                showGlucometerCard = devices.value?.let { it.isNotEmpty() || glucometerCardClosed.value },
                onGlucometerCloseButtonClicked = { glucometerCardClosed.value = true },
                onGlucometerCardClicked = { handler.connectDevice() },
                onGlucometerSummaryCardClicked = { handler.navigateToInsulin() },
                summary = summary.value?.data,
                onMedicationCardClicked = {
                    findNavController().navigate(DashboardFragmentDirections.toMedicationHistory(true))
                },
                onGetStartedCardClicked = { handler.showInfo() }
            )
            // An empty or missing card list leaves out the whole row rather than showing an empty
            // LazyRow.
            details.value?.data?.cards?.takeIf { it.isNotEmpty() }?.let { cards ->
                val content = CardItemContent(cards, handler, viewModel)
                LazyRow(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) {
                    items(cards.size, contentType = ItemGetter(ItemKeyNone, cards)) { content.renderCard(this, it) }
                }
            }
            // A tapped story passes the whole list, as an array, together with the tapped index to
            // the stories screen.
            stories.value?.takeIf { it.isNotEmpty() }?.let { list ->
                DashboardStoryListItem(list, { position ->
                    findNavController().navigate(
                        DashboardFragmentDirections.toStoriesDashboard(list.toTypedArray(), position)
                    )
                }, viewModel)
            }
            // Shown only when the dashboard details carry an insulin/RBS update.
            if (details.value?.data?.insulinRbs != null) InsulinUpdateAlertCard(handler)
            FollowUpNotificationCard(profile, viewModel)
            FeaturedCard(viewModel.featuredContent) { findNavController().navigate(R.id.contentHomeFragment) }
            // Before the counts load, the chips are built from an empty list; a document without a
            // type gets no label.
            ClinicalDocumentsCard(documents.value.orEmpty().map {
                ListItem(it.type?.let { type -> getTypeLabel(type) }, it.type, false, it.count)
            }, handler)
            TrackYourMoodCard(viewModel)
            GoodHealthCard(handler)
            // The year is read again on each recomposition, unlike the hour above.
            SettingsFoot(Calendar.getInstance().get(Calendar.YEAR).toString(), versionName())
        }
        // Each choice closes the dialog before navigating. Fluid goes to the daily-intake screen
        // and the rest go to openTracker, so Sleep opens "HealthVaultBundle.request.sleep". A key
        // that is not listed only closes the dialog.
        if (showTrackers.value) TrackersDialogue(onDismiss = { showTrackers.value = false }, onPopupMenuClick = {
            showTrackers.value = false
            when (it.key) {
                "Contracts.Menu.Fluid" -> navigateToPDailyIntake("FLUID")
                "Contracts.Menu.Insulin" -> handler.openTracker("insulin.rbs")
                "Contracts.Menu.Sleep" -> handler.openTracker("sleep")
                "Contracts.Menu.Mood" -> handler.openTracker("mood")
                "Contracts.Menu.Abnormality" -> handler.openTracker("abnormality.report")
                "Contracts.Menu.Weight" -> handler.openTracker("weight.tracking")
                "Contracts.Menu.Vitals" -> handler.openTracker("vital")
                "Contracts.Menu.Lab.test" -> handler.openTracker("lab.test")
            }
        })
        if (showGuidelines.value) GlucometerGuidelinesBottomSheet { showGuidelines.value = false }
        if (showCopyEmail.value) CopyEmailDialog { showCopyEmail.value = false }
        // Null and false both keep the sheet hidden; dismissing it sets the state to false.
        if (patientRequestSent.value == true) LinkRequestBottomSheet(
            userList = linkRequests.value?.results,
            onDismissRequest = { patientRequestSent.value = false },
            onNavigateToSupportPage = { handler.openHelpScreen() },
            linkActionTaken = { message -> message?.let { showToast(it) } },
            linkRequestViewModel = linkViewModel
        )
        // Dismissing the dialog and choosing to scan both go through closeLinkPopup, so either one
        // records the popup as seen before anything else happens.
        if (showLinkPopup.value == true) LinkDoctorIntroDialog(
            onDismissRequest = { closeLinkPopup() },
            onScanNowClick = {
                closeLinkPopup()
                findNavController().navigate(DashboardFragmentDirections.toProfileHome(null, isScanEnabled = true))
            }
        )
    }

    /** The intro to linking a doctor shows once. */
    private fun closeLinkPopup() {
        AccountSession.setDoctorLinkPopup(true)
        showLinkPopup.value = false
    }

    /** The content card the link names; "" and the links' "-1" name none. */
    private fun contentIdArg(): String? = args.contentId.takeIf { it.isNotEmpty() && it != "-1" }

    /** With a paired meter, whether Bluetooth is on (off shows the sync badge); no meter, no badge. */
    private fun isBluetoothConnected(devices: List<*>?): Boolean? =
        if (devices.isNullOrEmpty()) null
        else requireContext().getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == true

    /**
     * Reads this app's own package info; the version name may be null, and it is passed on as it
     * is.
     */
    private fun versionName(): String? =
        requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName

    /** Hands the stories' video URLs to PreCachingService, which fills the stories cache the player reads. */
    private fun preCacheStoryVideos(stories: List<StoryModel>) {
        // Two stories whose pages hold one video and one image give one URL; null media and null
        // URLs are skipped.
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
        // A delay of 0 runs DeviceDataTask once, straight away, on the timer's own thread rather
        // than the main thread.
        deviceTimer = Timer().apply { schedule(DeviceDataTask(this@DashboardFragment), 0) }
        // Coming back to the dashboard checks the link requests again, without the intro popup.
        if (resumed) {
            isLinkRequestFromResume.value = true
            // Nothing is emitted again if the feature flags have not loaded yet.
            viewModel.features.value?.let { lifecycleScope.launch { viewModel.emitFeaturesListResult(it) } }
        }
        // Set after the check, so the very first resume does not count as coming back.
        resumed = true
    }

    override fun onPause() {
        // Cancelled before super.onPause, so a device read that has not started yet is dropped.
        deviceTimer?.cancel()
        super.onPause()
    }

    /**
     * Holds the actions of both the data-binding layout and the Compose cards. Because it is an
     * inner class, each action reads the fragment's args and flips its dialog states directly.
     */
    inner class EventHandler {
        /** The clinical documents, of the type a request key names ("" for all). */
        fun openByKey(key: String) {
            navigateToLabTest(key)
        }

        /** A tracker from the trackers dialog: the health vault opens the screen of its request. */
        fun openTracker(request: String) {
            // For example, "vital" becomes "HealthVaultBundle.request.vital".
            navigateToHealthVaultItem(type = "HealthVaultBundle.request.$request")
        }

        fun navigateToAdd() {
            // With no page set, an empty string is passed.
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

        /**
         * Navigates exactly as openEditMode does.
         */
        fun onRetry() {
            findNavController().navigate(DashboardFragmentDirections.toProfileHome(null, false, true))
        }

        fun onRefreshRequested() {
            viewModel.refreshDashboard()
        }

        fun navigateToInsulin() {
            // Passes args.insulinType as it is, including "" or "-1".
            navigateToInsulinInput(args.insulinType)
        }

        /**
         * Has the same effect as openMoreMenu and handleDebouncedTap: the trackers dialog opens.
         */
        fun enableTracking() {
            showTrackers.value = true
        }

        fun connectDevice() {
            // A positive answer opens the glucometer guidelines sheet; a negative one does nothing
            // here.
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
