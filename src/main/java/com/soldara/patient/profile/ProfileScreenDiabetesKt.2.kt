package com.soldara.patient.profile

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldara.patient.healthprofile.HealthProfileViewModel
import com.soldara.patient.profile.home.ProfileHomeFragment
import com.soldara.patient.profile.home.ProfileHomeViewModel
import com.solreren.base.model.LinkRequestResponse
import com.solreren.base.tools.picker.FileCameraOptHelper
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.Primarybackgroundcolor
import kotlinx.coroutines.flow.collectLatest

/**
 * Profile screen for diabetes users.
 * - Observes home, profile and health profile data
 * - Shows the scaffold with header and content, plus prompt dialogs on top
 */
@Composable
fun ProfileScreenDiabetes(
        profileHomeModel: ProfileHomeViewModel?,
        eventHandler: ProfileHomeFragment.EventHandler,
        profileViewModel: ProfileViewModel,
        healthProfileViewModel: HealthProfileViewModel,
        fileCameraPickerHelper: FileCameraOptHelper?,
        restarted: Boolean,
) {


    // profileHomeModel may be null, and then each of these State holders is null. Their values are
    // read through ?.value further down.
    val userDetailsResult = profileHomeModel?.userDetailsResult?.observeAsState()
    val linkedRequestResult = profileHomeModel?.linkedRequestResult?.observeAsState()
    val isLinked = profileHomeModel?.isLinked?.observeAsState()
    val accountDetails = profileHomeModel?.accountDetails?.observeAsState()
    val imagePath = profileHomeModel?.pendingImagePath?.observeAsState()
    val validationError = profileHomeModel?.validationError?.observeAsState()
    val saveResult = profileHomeModel?.saveResult?.observeAsState()
    val isOptedInLiveData = profileHomeModel?.isOptedIn?.observeAsState()
    val userLd = profileHomeModel?.user?.observeAsState()
    val isAccountActiveUser =  profileHomeModel?.isAccountActive?.observeAsState()
    val updateResult by profileViewModel.updateProfileResult.observeAsState()
    val userName by profileViewModel.username.observeAsState()
    val emailLd by profileViewModel.email.observeAsState()
    val genderLd by profileViewModel.gender.observeAsState()
    val phoneLd by profileViewModel.phone.observeAsState()
    val ageLd by profileViewModel.age.observeAsState()

    val countryCodeLd by profileViewModel.countryCode.observeAsState()



    val bloodGroupLd by healthProfileViewModel.bloodGroup.observeAsState()
    val diabeticStatusLd by healthProfileViewModel.diabeticStatus.observeAsState()
    val healthConditionsLd by healthProfileViewModel.healthConditions.observeAsState()
    val allergiesLd by healthProfileViewModel.allergies.observeAsState()
    val weightDisplayLd by healthProfileViewModel.weightDisplay.observeAsState()
    val heightDisplayLd by healthProfileViewModel.heightDisplay.observeAsState()
    val hipDisplayLd by healthProfileViewModel.hipDisplay.observeAsState()
    val waistDisplayLd by healthProfileViewModel.waistDisplay.observeAsState()
    val activeProfileLd by healthProfileViewModel.activeProfile.observeAsState()
    val hobbiesLd by healthProfileViewModel.hobbies.observeAsState()
    val smokeHabitLd by healthProfileViewModel.smokeHabit.observeAsState()
    val alcoholHabitLd by healthProfileViewModel.alcoholHabit.observeAsState()
    val profileLd by healthProfileViewModel.currentProfile.observeAsState()

    // These load calls sit in the composable body, so they run again on every recomposition, not
    // once.
    healthProfileViewModel.loadBloodGroupOptions()
    val healthConditionOptionsLd by healthProfileViewModel.healthConditionOptions.observeAsState()
    val allergyOptionsLd by healthProfileViewModel.allergyOptions.observeAsState()
    val activityLevelOptionsLd by healthProfileViewModel.activityLevelOptions.observeAsState()
    healthProfileViewModel.loadActivityLevelOptions()

    val hobbiesOptionsLd by healthProfileViewModel.hobbiesOptions.observeAsState()

    val habitOptionsLd by healthProfileViewModel.habitOptions.observeAsState()
    healthProfileViewModel.loadHabitOptions()
    val yesNoOptionsLd by healthProfileViewModel.yesNoOptions.observeAsState()
    val unitSystemLd by healthProfileViewModel.unitSystem.observeAsState()
    healthProfileViewModel.loadYesNoOptions()

    val isLinkEnabled = profileHomeModel?.isLinkEnabled?.observeAsState()
    val isTncAccepted= profileHomeModel?.isTncAccepted?.observeAsState()

    val emailVerifiedLd = profileHomeModel?.emailVerified?.observeAsState()
    val phoneVerifiedLd = profileHomeModel?.phoneVerified?.observeAsState()
    val genderOptionsLd = profileHomeModel?.genderOptions?.observeAsState()

    // Diabetic options
    val diabeticOptionsLd = profileHomeModel?.diabeticOptions?.observeAsState()

    // Disease options
    val diseaseOptionsLd = profileHomeModel?.diseaseOptions?.observeAsState()
    val isDoctorLinkDisabledLd = profileHomeModel?.isDoctorLinkDisabled?.observeAsState()

    val emailErrorLd by profileViewModel.emailError.observeAsState()
    val primaryAppSettingLd = profileHomeModel?.primaryAppSetting?.observeAsState()


    var isAddClicked by remember { mutableStateOf<Boolean>(false) }

    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    var showAlertDialog by remember { mutableStateOf<Boolean>(false) }
    var isNavigatedToProfileFragment by remember { mutableStateOf<Boolean>(false) }

    // remember takes the value of isDoctorLinkDisabledLd once, at first composition. Later
    // emissions of that LiveData do not update showConfirmPopup.
    val showConfirmPopup = remember { mutableStateOf(isDoctorLinkDisabledLd?.value) }
    var hasLinkedRequests by remember {
        // This is only the starting value, taken from whatever linkedRequestResult holds at first
        // composition. After that, it changes only through LinkDoctorListScreen events.
        mutableStateOf(!linkedRequestResult?.value?.data?.results.isNullOrEmpty())
    }

    // Keep hasLinkedRequests in sync with the linked doctor list events
    LaunchedEffect(linkedRequestResult) {
        profileHomeModel?.uiEventsFlow?.collectLatest { event ->
            when (event) {
                is UiEvent.LinkDoctorListScreen -> {
                    // The casts allow null at each level, but a non-null value of any other type
                    // throws ClassCastException. event.data must be null or a DataResult, and its
                    // data must be null or a LinkRequestResponse.
                    val results = ((event.data as DataResult<*>?)?.data as LinkRequestResponse?)?.results
                    // A null response, null results or an empty list all count as having no linked
                    // requests.
                    hasLinkedRequests = !results.isNullOrEmpty()
                }

                else -> {}
            }
        }

    }


    // ---- UI scaffold ----
    val scrollState = rememberScrollState()
    // derivedStateOf makes only the crossing of the threshold trigger recomposition, not every
    // scroll pixel. For example, a scroll value of 150 gives no shadow and 201 gives the 4.dp
    // shadow.
    val enableShadow by remember { derivedStateOf { isScrolledPastThreshold(scrollState) } }

    Box {
        Scaffold(
                topBar = {
                    // Header section (global header at top)
                    Card(
                            colors = CardDefaults.cardColors(containerColor = Primarybackgroundcolor),
                            elevation = CardDefaults.cardElevation(
                                    defaultElevation = if (enableShadow) 4.dp else 0.dp
                            ),
                            shape = RectangleShape
                    ) {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            Row(
                                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp).statusBarsPadding(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Text(
                                        text = "My Profile",
                                        fontWeight = FontWeight.Bold,
                                        color = Color.Black
                                )
                            }
                        }
                    }
                },
                containerColor = Primarybackgroundcolor
        ) { paddingValues ->
            Box(
                    modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .background(Primarybackgroundcolor)
            ) {
                // userLd is the State holder, not its value, so the spinner shows only while
                // profileHomeModel (or its user LiveData) is null. Once a model exists, the
                // content branch runs even if the user value itself has not arrived yet.
                if (userLd == null) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                } else if (showAlertDialog&&!restarted) {
                    // onDismissRequest is empty, so back presses and outside taps do not close the
                    // dialog. Only OK clears showAlertDialog. When restarted is true, the dialog
                    // is never shown.
                    AlertDialog(
                        onDismissRequest = {  },
                        confirmButton = {
                            TextButton(onClick = {

                                showAlertDialog = false
                            }) { Text("OK") }
                        },
                        title = { Text("Advance Diagnostics Disabled") },
                        text = { Text( "Advance Diagnostics view is disabled.\n\nPlease go back or go to the Profile screen from the main screen to enable it.") }
                    )
                }
            }
        }

        // Shown while linking is off and the terms are not accepted
        if (isLinkEnabled?.value == false && isTncAccepted?.value == false) {
            ImageAlertDialog(
                    painterResource(id = 2131231750),
                    stringResource(id = 2132017234),
                    stringResource(id = 2132017233),
                    { eventHandler.onAcceptTerms() },
                    { eventHandler.onDismissTerms() }
            )
        }

        // Shown while neither phone nor email is verified
        if (phoneVerifiedLd?.value == false && emailVerifiedLd?.value == false) {
            ImageAlertDialog(
                    painterResource(id = 2131231274),
                    stringResource(id = 2132018634),
                    stringResource(id = 2132019106),
                    { eventHandler.onVerifyContact() },
                    { eventHandler.onDismissVerification() }
            )
        }
    }
}

/**
 * The comparison is strict and in pixels, so exactly 200 still reports false.
 */
private fun isScrolledPastThreshold(scrollState: ScrollState): Boolean = scrollState.value > 200
