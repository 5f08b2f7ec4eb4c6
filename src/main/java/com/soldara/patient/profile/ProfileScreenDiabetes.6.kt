package com.soldara.patient.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.soldara.patient.R
import com.soldara.patient.doctorlinking.bottomsheet.LinkRequestBottomSheet
import com.soldara.patient.doctorlinking.bottomsheet.ScanQrBottomSheet
import com.soldara.patient.doctorlinking.viewmode.LinkRequestViewModel
import com.soldara.patient.doctorlinking.viewmode.ScanQrViewModel
import com.soldara.patient.healthprofile.HealthProfileViewModel
import com.soldara.patient.profile.home.ProfileHomeFragment
import com.soldara.patient.profile.home.ProfileHomeViewModel
import com.soldara.patient.profile.home.info.premiumInfoDialogue
import com.solreren.base.model.LinkRequestResponse
import com.solreren.base.tools.picker.FileCameraOptHelper
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.titleColor
import com.solreren.theme.bodyColor
import com.solreren.theme.ui.kit.ImageUploadDialog
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular14

// This part builds the body of the profile screen:
// the dialogues and bottom sheets, then the scrolling column of cards.
// Members of this file used here:
//   getUnitSystemValue(...)
//   closeMenu(...)
//   ScanQRCodeCard(...)
//   GlucometerCard(...)
//   ClickableSectionRow(...)
//   AnimatedCareTeamContent(...)
//   setFlagTrue(...)
//   PersonalInfoCard(...)
//   diabetesCardContent(...)
//   resetEditorState(...)
//   clearDropdownState(...)
//   showToastAndRefresh(...)
//   clearFlagState(...)
//   onCloseRequested(...)
//   clearMenuVisible(...)
//   onSaveClicked(...)
//   handleResultMessage(...)
//   MeasurementRows(...)
//   PhysicalActivityCard(...)
//   UnitConverter(...)
//   HealthHistoryCard(...)
@Composable
fun ProfileScreenDiabetes(
    innerPadding: PaddingValues,
    careTeamVisible: State<Boolean?>? = null,
    showScanQrCard: Boolean = false,
    eventHandler: ProfileHomeFragment.EventHandler,
    profileViewModel: ProfileViewModel,
    healthViewModel: HealthProfileViewModel,
    homeViewModel: ProfileHomeViewModel,
    showProfileEdit: State<Boolean>? = null,
    showScanQr: MutableState<Boolean>,
    showPremiumInfo: MutableState<Boolean>,
    showLinkRequest: MutableState<Boolean?>,
    linkRequestResult: State<DataResult<LinkRequestResponse>?>?,
    showImageUpload: MutableState<Boolean>,
    filePicker: FileCameraOptHelper,
    scrollState: ScrollState,
    expanded: MutableState<Boolean>,
    glucometerState: State<*>,
    sectionRowData: State<*>,
    interactionSource: MutableInteractionSource,
    careTeamData: State<*>,
    rating: State<*>,
    name: State<*>,
    gender: State<*>,
    height: State<*>,
    weight: State<*>,
    dob: State<*>,
    ethnicity: State<*>,
    country: State<*>,
    education: State<*>,
    employmentStatus: State<*>,
    diabetesType: State<*>,
    insulinUsage: State<*>,
    glucoseMonitoring: State<*>,
    fastingGlucose: State<*>,
    diabetesComplications: State<*>,
    glucoseCheckFrequency: State<*>,
    unitSystemState: State<*>,
    heightMetric: State<*>,
    weightMetric: State<*>,
    bloodPressure: State<*>,
    bmi: State<*>,
    activityLevel: State<*>,
    exerciseFrequency: State<*>,
    activityGoal: State<*>,
    medicalConditions: State<*>,
    surgicalHistory: State<*>,
    familyHistory: State<*>,
    allergies: State<*>,
) {
    // The editor is composed in addition to the column below, not in place of it. A null state
    // means the editor is never shown.
    if (showProfileEdit?.value == true) {
        ProfileEditScreen(
            viewModel = profileViewModel,
            healthViewModel = healthViewModel,
            onBack = { resetEditorState(homeViewModel, profileViewModel) }
        )
    }

    // Each overlay is keyed to its own flag. Its dismiss callback clears that flag, which removes
    // it on the next recomposition.
    if (showScanQr.value) {
        ScanQrBottomSheet(
            viewModel<ScanQrViewModel>(),
            null,
            onDismiss = { clearDropdownState(showScanQr) },
            showToast = { showToastAndRefresh(profileViewModel, it) }
        )
    }

    if (showPremiumInfo.value) {
        premiumInfoDialogue(
            onDismiss = { clearFlagState(showPremiumInfo) },
            onGoToProfile = { onCloseRequested(eventHandler) }
        )
    }

    // The flag is nullable, and only an explicit true opens the sheet. Null and false both keep it
    // closed.
    if (showLinkRequest.value == true) {
        // Resolved from the current ViewModelStoreOwner, so the same instance survives
        // recompositions and re-openings of the sheet.
        val linkViewModel = viewModel<LinkRequestViewModel>()

        // Null when no result has arrived or the result carries no data. In that case the sheet
        // receives null rather than an empty list.
        val data = linkRequestResult?.value?.data?.results
        LinkRequestBottomSheet(
            linkRequests = data,
            onDismiss = { clearMenuVisible(showLinkRequest) },
            onSaveClick = { onSaveClicked(homeViewModel, eventHandler) },
            onRequestMessage = { handleResultMessage(homeViewModel, showLinkRequest, it) },
            viewModel = linkViewModel
        )
    }

    // The dialog only reports closing. Picking is delegated to the shared filePicker passed in by
    // the caller.
    if (showImageUpload.value) {
        ImageUploadDialog(onClose = { closeMenu(showImageUpload) }, filePicker = filePicker)
    }
    // Insets go on this outer column, outside the scroll, so the scaffold's padding stays fixed
    // while the content scrolls.
    Column(modifier = Modifier.padding(innerPadding)) {

        // Padding is applied before verticalScroll, so the 16/8 dp margins stay fixed around the
        // scrolling area rather than scrolling with the content.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                .verticalScroll(scrollState)
        ) {
            // Recomputed whenever the expanded flag changes
            val showHeaderSection = remember(expanded.value) { true }

            // Not saveable, so this is false on every first composition, including after the
            // screen leaves composition and returns.
            var isDataLoaded by remember { mutableStateOf(false) }
            // Runs once, after the first composition. On that first frame the header shows the
            // spacer, and it swaps in on the next recomposition.
            LaunchedEffect(Unit) {
                isDataLoaded = true
            }

            // A null care team flag, whether no state was passed or its value is still unknown,
            // keeps the header area as a 32 dp spacer. A false value still reaches the when below
            // and can show the QR card.
            if (careTeamVisible?.value != null && showHeaderSection && isDataLoaded) {

                // Branch order sets priority: the expanded section row wins over the care team
                // content, which wins over the QR card.
                when {
                    expanded.value -> {
                        AnimatedVisibility(
                            visible = expanded.value,
                            enter = fadeIn() + slideInVertically(),
                            exit = fadeOut() + slideOutVertically()
                        ) {

                            ClickableSectionRow(
                                sectionRowData,
                                interactionSource,
                                showLinkRequest
                            )
                        }
                    }

                    // The fade-in is slowed to 1000 ms, while the exit uses default timing plus a
                    // vertical slide.
                    careTeamVisible?.value == true -> {
                        AnimatedVisibility(
                            visible = careTeamVisible.value == true,
                            enter = fadeIn(animationSpec = tween(1000)),
                            exit = fadeOut() + slideOutVertically()
                        ) {
                            AnimatedCareTeamContent(careTeamData, rating)
                        }
                    }

                    else -> {
                        // Reached only when the care team flag is false and the section is
                        // collapsed, and then only if the caller opted in.
                        if (showScanQrCard) {
                            ScanQRCodeCard(onClick = {
                                setFlagTrue(showScanQr)
                            })
                        }
                    }
                }
            } else {
                // Holds vertical space while the header is pending, so the cards below start lower
                // than flush with the top padding.
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Drawn regardless of the header outcome, so it always leads the card list.
            GlucometerCard(eventHandler, glucometerState)

            //  1. Personal Info -------------------------
            textRobotoMedium16(
                stringResource(R.string.personal_information),
                color = titleColor
            )
            textRobotoRegular14(
                stringResource(R.string.http_placeholder_getting_to_know_you),
                Modifier.padding(top = 8.dp),
                bodyColor
            )
            // Every section card uses the same white, 12 dp-rounded shape. The 12 dp vertical
            // padding is the only spacing between a card and the next heading.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                PersonalInfoCard(
                    name,
                    profileViewModel,
                    homeViewModel,
                    gender,
                    eventHandler,
                    height,
                    weight,
                    dob,
                    ethnicity,
                    country,
                    education,
                    employmentStatus
                )
            }

            // 2. Diabetes Information -------------------------
            textRobotoMedium16(
                stringResource(R.string.diabetes_information),
                color = titleColor
            )
            textRobotoRegular14(
                stringResource(R.string.understanding_your_diabetes_helps_us_to_support_you_better),
                Modifier.padding(top = 8.dp),
                bodyColor
            )
            textRobotoMedium14(
                stringResource(R.string.affect_kidney_functions),
                Modifier.padding(top = 16.dp),
                titleColor
            )
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // Takes both the health and profile view models alongside the home one, so edits
                // here can reach any of them.
                diabetesCardContent(
                    diabetesType,
                    healthViewModel,
                    insulinUsage,
                    glucoseMonitoring,
                    fastingGlucose,
                    profileViewModel,
                    homeViewModel,
                    diabetesComplications,
                    glucoseCheckFrequency
                )
            }

            // --- Metrics ---
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                textRobotoMedium14(
                    stringResource(R.string.unit_system),
                    color = titleColor
                )
                // The toggle and MeasurementRows read the same unitSystemState, so the measurement
                // rows follow whichever system is selected here.
                UnitConverter(
                    eventHandler,
                    getUnitSystemValue(unitSystemState),
                )
            }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // Height, weight, blood pressure and BMI are grouped here because they depend on
                // the unit system chosen in the row above.
                MeasurementRows(
                    unitSystemState,
                    heightMetric,
                    profileViewModel,
                    homeViewModel,
                    weightMetric,
                    bloodPressure,
                    bmi
                )
            }
            // --- Physical Activity ---
            textRobotoMedium14(
                stringResource(R.string.physical_activity),
                Modifier.padding(top = 12.dp),
                titleColor
            )
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                PhysicalActivityCard(
                    activityLevel,
                    healthViewModel,
                    exerciseFrequency,
                    profileViewModel,
                    homeViewModel,
                    activityGoal
                )
            }
            // --- Health History ---
            textRobotoMedium14(
                stringResource(R.string.health_history),
                Modifier.padding(top = 12.dp),
                titleColor
            )
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // Unlike the other cards, this one receives neither the profile nor the home view
                // model.
                HealthHistoryCard(
                    medicalConditions,
                    surgicalHistory,
                    healthViewModel,
                    familyHistory,
                    allergies
                )
            }
            // --- Logo ---
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_wecare_final_logo),
                    contentDescription = "logo",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 18.dp)
                )
            }
        }
    }
}
