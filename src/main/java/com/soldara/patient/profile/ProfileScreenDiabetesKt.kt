/*
 * Builds the diabetes profile screen with Jetpack Compose. ProfileScreenDiabetes turns LiveData
 * from ProfileHomeViewModel, ProfileViewModel and HealthProfileViewModel into Compose State. It
 * places ProfileHeader in a Scaffold top bar and passes most of that state on to the
 * ProfileScreenDiabetes overload that takes named content arguments. Header taps either go back
 * through ProfileHomeFragment.EventHandler or set MutableState flags that the caller owns. Two
 * ImageAlertDialog prompts are drawn after the Scaffold inside the same Box, each driven by its
 * own LiveData condition. isScrolledPastThreshold reads the ScrollState that the content also
 * uses, and decides the header card's shadow.
 */
package com.soldara.patient.profile

import com.solreren.base.ui.event.UiEvent
import com.soldara.patient.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.soldara.patient.profile.home.ProfileHomeFragment
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.theme.getCardColor
import com.solreren.theme.getDangerColor
import com.solreren.theme.getPrimaryTextColor
import com.solreren.theme.getSecondaryTextColor
import com.solreren.theme.getSurfaceColor
import com.solreren.theme.ui.kit.textRobotoMedium12
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoSemiBold16
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.foundation.layout.PaddingValues
import com.solreren.base.model.ListItem
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import com.soldara.patient.healthprofile.HealthProfileViewModel
import com.soldara.patient.profile.home.ProfileHomeViewModel
import com.solreren.base.model.LinkRequestResponse
import com.solreren.base.tools.picker.FileCameraOptHelper
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.Primarybackgroundcolor
import kotlinx.coroutines.flow.collectLatest

/**
 * Draws the header row: an add button that opens the camera picker, the avatar with an optional
 * seal badge, the username, and for unsubscribed users the patient id with an optional diabetes
 * chip, plus a settings button at the end. Nullable State parameters are read with safe calls, so
 * a missing State hides its part instead of failing. The two MutableState flags are only written
 * here, never read, so the caller decides what setting them does.
 */
@Composable
private fun ProfileHeader(
    eventHandler: ProfileHomeFragment.EventHandler,
    fileUrl: State<String?>?,
    latestPatientPhotoUrl: State<String?>?,
    isSubscribed: State<Boolean>,
    alertPhoneNumberShown: MutableState<Boolean>?,
    profileState: State<UserProfile?>?,
    isEmailAlertShown: MutableState<Boolean>?,
) {
    // The outer row is 64dp high and uses SpaceBetween, so the left group sits at the start and
    // the settings button is pushed to the end.
    Row(
        Modifier
            .fillMaxWidth()
            .height(64.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this group all the width left after the fixed 64dp settings box. A long
        // username is then cut with an ellipsis instead of pushing settings off the row.
        Row(
            Modifier.height(64.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 48dp add button. A 30dp corner radius on a 48dp box is more than half its size, so
            // the clip makes it a full circle. Tapping it only calls
            // eventHandler.openCameraPicker().
            Box(modifier = Modifier.width(48.dp)
                .height(48.dp)
                .clip(RoundedCornerShape(30.dp))
                .clickable { eventHandler.openCameraPicker() },
                contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(id = R.drawable.ic_add),
                    contentDescription = stringResource(id = R.string.addcontent),
                )
            }
            // Remembered so the same interaction source survives recompositions, and the no-ripple
            // clickable below keeps one stable source.
            val interActionSource = remember { MutableInteractionSource() }
            // Takes taps around the avatar without showing a ripple
            Box(
                Modifier
                    .clickable(
                        interactionSource = interActionSource,
                        indication = null,
                        role = Role.Button,
                        onClick = {
                        }
                    )) {
                // A freshly picked file URL takes priority over the stored patient photo. When
                // both are null the model is null. placeholder and error both point at the default
                // account drawable, so loading and failed loads look the same.
                val fileQrCodeUrl = fileUrl?.value ?: latestPatientPhotoUrl?.value
                AsyncImage(
                    model = fileQrCodeUrl,
                    placeholder = painterResource(id = R.drawable.ic_account_default),
                    contentDescription = stringResource(id = R.string.uploadphoto),
                    modifier = Modifier
                        .clip(CircleShape)
                        .height(40.dp)
                        .width(40.dp)
                        .clickable {
                            // Tapping the avatar only raises the caller's flag. With a null
                            // alertPhoneNumberShown, which ProfileScreenDiabetes passes, the tap
                            // does nothing.
                            alertPhoneNumberShown?.value = true
                        },
                    error = painterResource(id = R.drawable.ic_account_default)
                )
                // The seal badge needs both a special account session and an active subscription.
                // It is aligned to the bottom end of the avatar box and offset by 16dp start and
                // 24dp top padding.
                if (AccountSession.isSpecial() && isSubscribed.value) {
                    Image(
                        painter = painterResource(id = R.drawable.seal_check),
                        contentDescription = "premium",
                        modifier = Modifier.align(Alignment.BottomEnd)
                            .padding(start = 16.dp, top = 24.dp)
                            .size(22.dp)
                    )
                }
            }

            Column(
                Modifier.padding(start = 8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // With no username, the name line is left out entirely rather than drawn empty.
                profileState?.value?.username?.let {
                    textRobotoSemiBold16(
                        it, color = getPrimaryTextColor(), maxLines = 1, overflow = TextOverflow.Ellipsis
                    )
                }
                // The id line needs isSubscribed to be false, while the badge above needs it true,
                // so the badge and the patient id never show together.
                if (!isSubscribed.value) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Label and value are drawn only together, so a missing patientUid hides
                        // both of them and also the chip.
                        if (profileState?.value?.patientUid != null) {
                            textRobotoRegular12(
                                text = stringResource(id = R.string.patientid__),
                                color = getSecondaryTextColor()
                            )
                            textRobotoRegular12(
                                text = profileState.value?.patientUid!!,
                                color = getSecondaryTextColor(),
                                modifier = Modifier.padding(start = 4.dp)
                            )
                            // The diabetes chip also needs a special account session. Its 0dp
                            // border in the surface colour matches its container colour, and
                            // tapping it sets isEmailAlertShown when that flag is given.
                            if (AccountSession.isSpecial()) {
                                SuggestionChip(
                                    modifier = Modifier
                                        .padding(start = 8.dp, bottom = 6.dp)
                                        .height(20.dp),
                                    shape = RoundedCornerShape(30.dp),
                                    colors = SuggestionChipDefaults.suggestionChipColors(
                                        containerColor = getSurfaceColor(),
                                    ),
                                    border = BorderStroke(0.dp, getSurfaceColor()),
                                    onClick = {
                                        isEmailAlertShown?.value = true
                                    },
                                    label = {
                                        textRobotoMedium12(
                                            text = "Diabetes",
                                            color = getDangerColor(),
                                        )
                                    },
                                    icon = {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_diabetes_toggle_selected),
                                            contentDescription = "tag",
                                            modifier = Modifier.size(16.dp)
                                        )
                                    }
                                )
                            }
                        }
                    }
                }

            }
        }
        // A fixed 64dp settings target. Here the 30dp radius only rounds the corners: half of 64
        // is 32, so unlike the 48dp add button it is not a full circle.
        Box(
            modifier = Modifier.clip(RoundedCornerShape(30.dp))
                .size(64.dp)
                .clickable {
                    eventHandler.navigateToSettings()
                },
            contentAlignment = Alignment.Center
        ) {
            // The 24dp icon is tinted with the secondary text colour, so it follows the theme like
            // the patient id text.
            Image(
                painter = painterResource(id = R.drawable.ic_settings),
                contentDescription = "settings",
                colorFilter = ColorFilter.tint(getSecondaryTextColor()),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .size(24.dp),
            )
        }
    }
}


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
        isScanEnabled: Boolean = false,
) {


    // Each profileHomeModel stream is observed with a safe call. With a null model these locals
    // are null State references, not States holding null, so later checks must tell the two apart.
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
    // profileViewModel and healthProfileViewModel are non-null parameters, so their streams are
    // unwrapped with by delegates and read as plain nullable values.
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
    // Observes the same user LiveData as userLd does.
    val profileLd = profileHomeModel?.user?.observeAsState()

    // These load calls run in the composition body, not in an effect, so each recomposition of
    // ProfileScreenDiabetes calls them again, not only the first show.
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
    val isTncAccepted= profileHomeModel?.isTermsAccepted?.observeAsState()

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


    // Local UI flags are kept with remember, so they survive recomposition but reset when this
    // composable leaves the composition.
    var isAddClicked by remember { mutableStateOf<Boolean>(false) }

    // This source is handed to the content overload, so isPressed follows presses on whichever
    // element there uses it.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    var showAlertDialog by remember { mutableStateOf<Boolean>(false) }
    // The same flag is passed to the content overload twice, as showLinkRequest and as
    // sectionRowData, so both share one value.
    val showLinkRequest = remember { mutableStateOf(false) }
    var isNavigatedToProfileFragment by remember { mutableStateOf<Boolean>(false) }

    // Seeded once from the doctor-link-disabled value at first composition. remember has no key,
    // so later LiveData changes do not update it.
    val showConfirmPopup = remember { mutableStateOf(isDoctorLinkDisabledLd?.value) }
    // Starts true only when the first linked-request result already holds a non-empty results
    // list. The effect below updates it after that.
    val hasLinkedRequests = remember {
        mutableStateOf(!linkedRequestResult?.value?.data?.results.isNullOrEmpty())
    }

    // Keep hasLinkedRequests in sync with the linked doctor list events
    LaunchedEffect(linkedRequestResult) {
        // collectLatest keeps collecting for as long as the effect lives. The effect restarts when
        // the linkedRequestResult State object changes, not when its value does. With a null
        // profileHomeModel nothing is collected and the initial value stays.
        profileHomeModel?.uiEventsFlow?.collectLatest { event ->
            when (event) {
                is UiEvent.Success -> {
                    // Any UiEvent.Success is read as a DataResult holding a LinkRequestResponse. A
                    // null params, data or results yields null here, which counts as no linked
                    // requests and clears the flag.
                    val results = ((event.params as DataResult<*>?)?.data as LinkRequestResponse?)?.results
                    hasLinkedRequests.value = !results.isNullOrEmpty()
                }

                else -> {}
            }
        }

    }


    // ---- UI scaffold ----
    val scrollState = rememberScrollState()
    // derivedStateOf recomposes readers only when the Boolean flips, not on every scrolled pixel.
    // Past 200 px of scroll the header card gets a 4dp shadow; otherwise it gets none.
    val enableShadow by remember { derivedStateOf { isScrolledPastThreshold(scrollState) } }

    // Wrapping the Scaffold and the dialogs in one Box keeps the prompts below in the same
    // composition as the screen.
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
                                // imagePath is passed as the file URL and accountDetails as the
                                // fallback photo. The subscription State is always false here, so
                                // the seal badge never shows and the patient id line appears
                                // whenever the user has a patientUid. Both alert flags are null,
                                // so avatar and chip taps do nothing.
                                ProfileHeader(eventHandler, imagePath, accountDetails, remember { mutableStateOf(false) }, null, userLd, null)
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
                // userLd is the State reference, not its value, so it is null only when
                // profileHomeModel is null. In that case the spinner stays until the composable
                // gets a model.
                if (userLd == null) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                } else if (showAlertDialog&&!restarted) {
                    // While showAlertDialog is set and restarted is false, this dialog replaces
                    // the content. onDismissRequest is empty, so only the OK button, which clears
                    // the flag, closes it.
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
                } else if (profileHomeModel != null && fileCameraPickerHelper != null) {
                    // Maps option items to their display text. A null list becomes an empty
                    // ArrayList and a null displayText becomes an empty string, e.g. items with
                    // texts A and null give [A, ""].
                    fun names(list: List<ListItem>?) = ArrayList(list.orEmpty().map { it.displayText ?: "" })
                    // Content is drawn only when both the home model and the file picker are
                    // present. showScanQrCard is true unless doctor linking is reported disabled,
                    // so a null value still shows the QR card. Waist and hip default to an empty
                    // string while other states start null.
                    ProfileScreenDiabetes(
                        innerPadding = PaddingValues(0.dp),
                        careTeamVisible = isOptedInLiveData,
                        showScanQrCard = isDoctorLinkDisabledLd?.value != true,
                        eventHandler = eventHandler,
                        profileViewModel = profileViewModel,
                        healthViewModel = healthProfileViewModel,
                        homeViewModel = profileHomeModel,
                        showProfileEdit = profileHomeModel.isTermsAccepted.observeAsState(false),
                        showScanQr = remember { mutableStateOf(isScanEnabled) },
                        showPremiumInfo = remember { mutableStateOf(false) },
                        showLinkRequest = showLinkRequest,
                        linkRequestResult = linkedRequestResult,
                        showImageUpload = remember { mutableStateOf(false) },
                        filePicker = fileCameraPickerHelper,
                        scrollState = scrollState,
                        expanded = hasLinkedRequests,
                        glucometerState = null,
                        sectionRowData = showLinkRequest,
                        interactionSource = interactionSource,
                        careTeamData = userLd,
                        rating = profileHomeModel.user.observeAsState(),
                        name = profileViewModel.username.observeAsState(),
                        gender = profileViewModel.gender.observeAsState(),
                        phone = profileViewModel.phone.observeAsState(),
                        email = profileViewModel.email.observeAsState(),
                        age = profileViewModel.age.observeAsState(),
                        diabeticStatus = healthProfileViewModel.diabeticStatus.observeAsState(),
                        bloodGroup = healthProfileViewModel.bloodGroup.observeAsState(),
                        healthConditions = healthProfileViewModel.healthConditions.observeAsState(),
                        allergies = healthProfileViewModel.allergies.observeAsState(),
                        unitSystemState = healthProfileViewModel.unitSystem.observeAsState(),
                        heightMetric = healthProfileViewModel.heightDisplay.observeAsState(),
                        weightMetric = healthProfileViewModel.weightDisplay.observeAsState(),
                        waist = healthProfileViewModel.waistDisplay.observeAsState(""),
                        hip = healthProfileViewModel.hipDisplay.observeAsState(""),
                        activityLevel = healthProfileViewModel.activeProfile.observeAsState(),
                        hobbies = healthProfileViewModel.hobbies.observeAsState(),
                        activityOptions = rememberUpdatedState(names(activityLevelOptionsLd)),
                        smokeHabit = healthProfileViewModel.smokeHabit.observeAsState(),
                        alcoholHabit = healthProfileViewModel.alcoholHabit.observeAsState(),
                        habitOptions = rememberUpdatedState(names(habitOptionsLd)),
                        yesNoOptions = rememberUpdatedState(names(yesNoOptionsLd)),
                    )
                }
            }
        }

        // Shown while linking is off and the terms are not accepted
        if (isLinkEnabled?.value == false && isTncAccepted?.value == false) {
            // Terms prompt. Both values must be exactly false, so a null or not-yet-delivered
            // value keeps it hidden. Accept and dismiss go straight to the event handler; nothing
            // here hides the dialog until the LiveData changes.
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
            // Verification prompt. It uses the same rule: both phone and email must be reported
            // false. Its condition is independent of the terms prompt, so both dialogs can be
            // shown at the same time.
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
 * Compares the scroll offset in pixels against 200. For example, 150 gives false and 250 gives
 * true, and exactly 200 stays false because the check is strictly greater.
 */
private fun isScrolledPastThreshold(scrollState: ScrollState): Boolean = scrollState.value > 200

/**
 * Shared prompt layout: an image icon, title and text, with an OK button that runs onConfirm and a
 * skip button that runs onDismiss. Dismissing by tapping outside or pressing back also runs
 * onDismiss, so it counts the same as skip. Closing the dialog is left to the caller's state.
 */
@Composable
private fun ImageAlertDialog(
    painter: Painter,
    title: String,
    text: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = { Image(painter = painter, contentDescription = null) },
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.skip_)) } }
    )
}

