package com.soldara.patient.profile

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldara.patient.R
import com.soldara.patient.healthprofile.HealthProfileViewModel
import com.soldara.patient.profile.home.ProfileHomeFragment.EventHandler
import com.soldara.patient.profile.home.ProfileHomeViewModel
import com.soldara.patient.profile.home.getAllergenLabels
import com.soldara.patient.profile.home.getConditionLabels
import com.soldara.patient.profile.home.getDiabeticTypeLabel
import com.solreren.theme.AccentColor
import com.solreren.theme.CardBackgroundColor
import com.solreren.theme.DividerBackgroundColor
import com.solreren.theme.DividerColor
import com.solreren.theme.HeadingTextColor
import com.solreren.theme.TitleTextColor
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.noRippleClickable
import com.solreren.theme.ui.kit.showToastMessage

import java.util.ArrayList

import kotlinx.coroutines.delay

/**
 * Takes a nullable ProfileState, so every read of it below goes through safe calls. With a null
 * state or a null user, the seeding effects are skipped and the list still renders, passing null
 * user data to the cards. The handler receives navigation and selection callbacks.
 */
@Composable
fun ProfileScreenDiabetes(profileState: ProfileState?, handler: EventHandler) {
    // hiltViewModel() returns the same instance for the current owner across recompositions, so
    // the seeding effects and the dropdown callbacks below all write to one view model.
    val healthProfileViewModel: HealthProfileViewModel = hiltViewModel()

    // This block runs on every recomposition while a user is present. The two display values are
    // written directly during composition, while the view-model seeding is deferred to the
    // effects.
    profileState?.user?.let { user ->
        mainProfileDiabetes.value = user.avatarUrl ?: ""
        // A null last name leaves the first name followed by a single trailing space, because the
        // template keeps the separator.
        profileDisplayName.value = "${user.firstName} ${user.lastName ?: ""}"
        val healthProfile = profileState.user.healthProfile
        val healthCondition = profileState.user.healthProfile.healthConditions
        val allergies = profileState.user.healthProfile.allergies
        // Keyed on user, so it runs after the first composition and restarts, cancelling any
        // previous run, only when a user that is not equal to the last one arrives.
        LaunchedEffect(user) {
            if (user.preferredLanguages.isNotEmpty()) {
                val arrayList = ArrayList<String>()
                for (item in user.preferredLanguages) {
                    // Codes are upper-cased before matching, so "en" and "EN" give the same label.
                    // An unknown code such as "xx" is kept as the raw text instead of being
                    // dropped.
                    var lang = when (item.uppercase()) {
                        "EN" -> getString(R.string.lbl_enghlish)
                        "TA" -> getString(R.string.lbl_tamil)
                        "HI" -> getString(R.string.lbl_hindi)
                        "TE" -> getString(R.string.lbl_telugu)
                        "KN" -> getString(R.string.lbl_kannada)
                        "BN" -> getString(R.string.lbl_bengali)
                        "MR" -> getString(R.string.lbl_marathi)
                        "UR" -> getString(R.string.lbl_urdu)
                        "PA" -> getString(R.string.lbl_punjabi)
                        "OR" -> getString(R.string.lbl_odia)
                        "GU" -> getString(R.string.lbl_gujarati)
                        "ML" -> getString(R.string.lbl_malayalam)
                        "SA" -> getString(R.string.lbl_sanskrit)
                        else -> item
                    }
                    arrayList.add(lang)
                }
                // Joins the labels with commas and then strips the final comma. For example,
                // labels A and B become "A,B," and then "A,B". The length check keeps substring
                // from being called with an end index of -1 on an empty string.
                var result = ""
                for (item in arrayList) {
                    result = "$result$item,"
                }
                val profileMain = result
                if (profileMain != null) {
                    if (profileMain.length > 0) {
                        result = profileMain.substring(0, profileMain.length - 1);
                    }
                }
                healthProfileViewModel.languageHealth.value = result
            } else {
                // With no preferred languages, the field shows the select prompt instead of an
                // empty string.
                healthProfileViewModel.languageHealth.value = "${getString(R.string.special_text_select)}"
            }

            // The elvis to false treats a null blood group like a blank one, so both fall back to
            // the select prompt.
            if (user.bloodGroup?.isNotBlank()?:false) {
                healthProfileViewModel.bloodGroup.value = user.bloodGroup
            } else {
                healthProfileViewModel.bloodGroup.value = getString(R.string.special_text_select)
            }

            // Height and weight are assigned as plain properties on the view model, not through
            // state values like the fields above.
            healthProfileViewModel.height = user.healthProfile.height

            healthProfileViewModel.weight = user.healthProfile.weight
        }
            // Remembered across recompositions, and starts at 0 so that no drawable is chosen
            // until the gender effect below runs.
            var profileImageId by remember { mutableStateOf(0) }
            // A second effect with the same key, launched alongside the language and blood-group
            // effect, so the two run independently whenever user changes.
            LaunchedEffect(user) {
                // The gender is stored upper-cased, so it lines up with the upper-case comparisons
                // that follow.
                healthProfile.gender?.let {
                    healthProfileViewModel.gender.value = it.uppercase()
                }
                // Only MALE, FEMALE and OTHER pick a drawable, in any letter case. A null or
                // different gender leaves both profileImageId and profile_placHolder with whatever
                // value they already held.
                if (healthProfile.gender?.uppercase() == "MALE") {
                    profileImageId = R.drawable.ic_male_patient
                    profile_placHolder = R.drawable.ic_male_patient
                } else if (healthProfile.gender?.uppercase() == "FEMALE") {
                    profileImageId = R.drawable.ic_female_patient
                    profile_placHolder = R.drawable.ic_female_patient
                } else if (healthProfile.gender?.uppercase() == "OTHER") {
                    profileImageId = R.drawable.ic_other_patient
                    profile_placHolder = R.drawable.ic_other_patient
                }
            }
    }

    // The remembered list state keeps the scroll position across recompositions and is shared with
    // the auto-scroll helpers below.
    val state = rememberLazyListState()
    // remember(state) returns the same scrollableState object while the list state is unchanged,
    // so setActiveList and AutoScrollEffect both receive one stable reference.
    val scrollableStateFlow = remember(state) { state.scrollableState }

    // Pass the scrollable state to the notifier
    AutoScrollNotifier.setActiveList(scrollableStateFlow)

    // Fills the screen. The LazyColumn inside takes weight(1f), so it gets all the height left
    // over by its siblings.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BLACK16),
    ) {

        // The non-null assertion throws during composition if rootController is null when this
        // screen is shown.
        CallAgentWrapper(rootController!!) {
            // The semantics test tag lets UI tests locate this list; the 36 dp top padding sits
            // inside the weighted area.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .semantics { testTag = GeneralMapping.TEST_TAG }
                    .padding(top = 36.dp), state = state,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The info card receives the nullable user; that card's remember key is the user,
                // so it rebuilds only when the user changes.
                item {
                    UserProfileInfoCard(user = profileState?.user, handler)
                }

                item {
                    AccountSettingsCard(handler = handler, profileState = profileState)
                }


                item {
                    Box(
                        Modifier
                    )

                    // Shows the glucometer row when read-out care needs include BLOOD_PRESSURE or
                    // BLOOD_GLUCOSE, or coaching includes SUGAR. The comparison with true makes
                    // any null along the safe-call chain count as false.
                    if (profileState?.user?.healthProfile?.careNeedTypes?.ReadOut?.contains(
                            "BLOOD_PRESSURE"
                        ) == true ||
                        profileState?.user?.healthProfile?.careNeedTypes?.ReadOut?.contains("BLOOD_GLUCOSE") == true
                        || profileState?.user?.healthProfile?.careNeedTypes?.coaching?.contains("SUGAR") == true
                    ) {
                        // isUserDataLoaded gates only the first card of the row; the
                        // update-details card is always drawn.
                        GlucometerCard(handler, isUserDataLoaded)
                    }
                }


                item {
                    Box(
                        Modifier
                    )
                    // The card spans 90% of the list width and is centred by the LazyColumn's
                    // horizontal alignment.
                    Card(
                        modifier = Modifier.fillMaxWidth((0.9).toFloat()),
                        colors = CardDefaults.cardColors(
                            containerColor = CardBackgroundColor
                        )
                    ) {
                        Column(modifier = Modifier.padding(vertical = 8.dp)) {
                            // Picking a blood group writes the key into the view model first and
                            // then calls updateHealthProfile, so the update reads the new value.
                            HealthRowWithDropDown(
                                title = stringResource(2132017342),
                                value = selectedBloodGroup,
                                options = bloodGroupOptions,
                                onSelect = { selectedKey ->
                                    healthProfileViewModel.bloodGroup.value = selectedKey
                                    healthProfileViewModel.updateHealthProfile()
                                }
                            )
                            // The stored diabetic status is shown through getDiabeticTypeLabel,
                            // and a null status shows an empty label. A null options list gives an
                            // empty menu. After a pick, updateHealthProfile runs before
                            // onDiabeticStatusChanged.
                            HealthRowWithDropDown(
                                title = stringResource(2132017584),
                                value = selectedDiabeticStatus?.let { getDiabeticTypeLabel(it) },
                                options = diabeticOptionsState?.value,
                                onSelect = { selectedKey ->
                                    healthProfileViewModel.diabeticStatus.value = selectedKey
                                    healthProfileViewModel.updateHealthProfile()
                                    healthProfileViewModel.onDiabeticStatusChanged()
                                }
                            )
                            // A tap sets the sheet type string before raising showBottomSheet, so
                            // the sheet opens already knowing what to show. If
                            // profileHomeViewModel is null, the type is still set but no sheet
                            // opens. A null label string shows as an empty string.
                            personalAndHealthRow(
                                titleId = stringResource(2132018573),
                                value = getConditionLabels(healthConditionList) ?: "",
                                onClick = {
                                    profileViewModel.selectedSheetType.value = "HEALTH_CONDITIONS_TYPE"
                                    profileHomeViewModel?.showBottomSheet?.value = true
                                }
                            )
                            // Works like the health-conditions row but selects the allergies
                            // sheet. As the last row in the card, it draws no divider.
                            personalAndHealthRow(
                                titleId = stringResource(2132017275),
                                value = getAllergenLabels(allergiesList) ?: "",
                                showDivider = false,
                                onClick = {
                                    profileViewModel.selectedSheetType.value = "ALLERGIES_TYPE"
                                    profileHomeViewModel?.showBottomSheet?.value = true
                                }
                            )
                        }
                    }
                }

                //End Home-Page


            }
            //Bottom Sheet
            if (showBottomSheetLanguage) {
                // The sheet has rounded top corners only, transparent colours and no drag handle,
                // so LanguageBottomsheet draws its own surface. Dismissing by the scrim or back
                // clears showBottomSheetLanguage.
                ModalBottomSheet(
                    modifier = Modifier,
                    shape = RoundedCornerShape(
                        topStart = 28.dp,
                        topEnd = 28.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    ),
                    contentColor = Color.Transparent,
                    containerColor = Color.Transparent,
                    dragHandle = null,
                    onDismissRequest = { showBottomSheetLanguage = false },
                    containerModifier = Modifier.fillMaxSize(),
                    scrimColor = BlackA700,
                    sheetState = sheetState

                ) {
                    // Picking a language forwards it to the handler, resets the gender on
                    // profileViewModel and stores the language as the message. onExpandChanged
                    // only ever sets isExpanded to true; it is set back to false only through
                    // onResetExpansion.
                    LanguageBottomsheet(
                        languageList,
                        gender,
                        setImageSelection = {
                            isViewStatusChange = it
                        },
                        onLanguageSelection = { selectedLanguage ->
                            handler.onLanguageSelected(selectedLanguage)
                            profileViewModel.resetGender()
                            profileViewModel.languageMessage.value = selectedLanguage
                        },
                        onClose = {
                            if (!isExpanded.value) {
                                // When the sheet is not expanded, closing just hides it. When it
                                // is expanded, the else branch copies the chosen gender to
                                // profileViewModel, saves the profile and reloads diabetic options
                                // for that gender (an empty string if null), and leaves the sheet
                                // shown.
                                showBottomSheetLanguage = false
                                sheetState.targetValue
                            } else {
                                profileViewModel.gender.value = gender.value
                                profileViewModel.saveProfile()
                                profileHomeViewModel?.loadDiabeticOptions(
                                    gender.value ?: ""
                                )
                            }

                        },
                        onExpandChanged = { expanded ->
                            if (expanded) isExpanded.value = true
                        },
                        type = bottomSheetTypeLanguage,
                        heightFraction = 0.7f, onDismiss = {
                            showBottomSheetLanguage = false
                        }, onResetExpansion = { isExpanded.value = false }

                    )
                }
            }

            // Dismissing and confirming do the same thing: both close the dialog and clear
            // isTermClick. The body text is three string resources concatenated in order.
            if (showDialoguetypeAll) {
                DefaultAlertDialog(
                    onDismissRequest = {
                        showDialoguetypeAll = false
                        isTermClick = false
                    },
                    onConfirmation = {
                        showDialoguetypeAll = false
                        isTermClick = false
                    },
                    dialogTitle = mainDialogTitle,
                    dialogText = "${getString(R.string.setting_main_msg_1)}${getString(R.string.special_space)}${getString(
                        R.string.care_dialog_space
                    )}",
                    icon = Icons.Default.Info
                )
            }
        }
    }
    // Receives the same scrollable state object that was passed to AutoScrollNotifier above, so
    // the notifier and the effect act on one list.
    AutoScrollEffect(activeScrollableState = scrollableStateFlow)

    // handleEvent turns the system state into an optional string resource id; null means there is
    // no message to show.
    val loginSignupState = profileState?.systemState
    val messageText = handleEvent(loginSignupState)
    messageText?.let {
        val messageString = stringResource(id = messageText)
        // Keyed on the resolved text, so the toast shows once per distinct message rather than on
        // every recomposition.
        LaunchedEffect(messageString) {
            showToastMessage(messageString)
        }
    }

    // The generic message view is drawn only while the flag is true; a null system state hides it.
    if (loginSignupState?.showGenericMessage == true) {
        GenericHolderView(message = loginSignupState.genericMessage)
    }

    val sheetType = profileState?.profileBottomSheetType
    // saveOnboarding turns the psm state into an optional string resource id; when it is non-null,
    // that text is shown as a toast.
    val text = saveOnboarding(profileState?.psm)
    text?.let {
        showToastMessage(stringResource(id = text))
    }
    // A nullable local copy of readOutList, which the effect below assigns into the per-type item
    // lists.
    val readOutList: List<*>? = readOutList
    // observeAsState turns the save-result LiveData into Compose state; its value is null until
    // the first emission.
    val savedResult = profileViewModel.saveResult.observeAsState()
    // Prefers the profile message and falls back to the save result, then to "". The value is
    // recomputed when either the save result or the profile message changes.
    val message = remember(savedResult.value, profileState?.profileMessageState?.message, {
        profileState?.profileMessageState?.message
            ?: if (savedResult.value != null) savedResult.value else ""
    })
    // Restarts whenever the profile message or the save result changes, cancelling any run still
    // in progress.
    LaunchedEffect(profileState?.profileMessageState?.message, savedResult.value) {
        when (profileState?.profileMessageState?.message) {
            // The loader is shown only for the loading message. Any other value, including null,
            // hides it and clears lottieFile.
            GeneralMapping.LOADING_STATE_MESSAGE -> showLottieLoaderCommon = true
            else -> {
                showLottieLoaderCommon = false
                lottieFile = ""
            }
        }
        // Only a non-empty profile message is toasted. The remembered message prefers the profile
        // message, so here the when matches that same text against the picker type constants. A
        // message that matches none of them opens nothing.
        if (profileState?.profileMessageState?.message?.isNotEmpty() == true) {
            showToastMessage(profileState.profileMessageState.message)
            when (message) {
                GeneralMapping.BLOOD_GROUP_TYPE -> showBloodGroupType = true
                // For the diabetes, health-condition and allergy types, the picker flag is raised
                // and, when readOutList is non-null, it becomes that picker's item list. For
                // example, DIABETES_TYPE with a non-null list sets showDiabeticsType and
                // itemsDiabetes.
                GeneralMapping.DIABETES_TYPE -> {
                    showDiabeticsType = true
                    readOutList?.let {
                        itemsDiabetes = readOutList
                    }
                }

                GeneralMapping.HEALTH_CONDITIONS_TYPE -> {
                    showHealthConditionType = true
                    readOutList?.let {
                        itemsHealthCondition = readOutList
                    }
                }

                GeneralMapping.ALLERGIES_TYPE -> {
                    showAllergiesType = true
                    readOutList?.let {
                        itemsAllergies = readOutList
                    }
                }
            }
        }
        // After onboarding is saved, sheetType 2 or 3 decides the next step. With isEdited false,
        // the screen navigates (2 to emergency contacts, 3 to display features). With isEdited
        // true, it only clears the flag. Any other sheetType goes to the observer branch.
        when (profileState?.psm?.message) {
            GeneralMapping.SAVED_ONBOARDING_MESSAGE -> {
                if (sheetType == 2 && !isEdited) {
                    router?.navigate(R.id.addEmergencyContactsFragment)
                } else if (sheetType == 2 && isEdited) {
                    isEdited = false
                } else if (sheetType == 3 && !isEdited) {
                    router?.navigate(R.id.displayFeatureFragment)
                } else if (sheetType == 3 && isEdited) {
                    isEdited = false

                } else {
                    // Existing observers are removed before a new one is added, so repeated runs
                    // of this effect keep a single blood-group observer on lifecycleOwner.
                    profileViewModel.bloodGroup.removeObservers(lifecycleOwner)
                    profileViewModel.bloodGroup.observe(lifecycleOwner) { bloodGrop ->
                        healthState.bloodGroup = bloodGrop
                    }
                }
            }
        }
    }

    if2markInput();
    // isLoading is cleared on every composition of this screen.
    isLoading=false
    // This overload of handleEvent receives both the system state and the profile message state,
    // and its result is not used here.
    handleEvent(
        loginSignupState = profileState?.systemState,
        profileMessageState = profileState?.profileMessageState,
    )
    // The snackbar has an empty title and shows the profile message, or an empty string when there
    // is none; updateToastState(false, "") is then called before the next composition.
    if (showToastMessage == true) {
        showAppSnackBar(
            value = "",
            message = profileState?.profileMessageState?.message ?: "",
        )
        updateToastState(false, "")
    }

    if (isCareBottomSheetVisible) {
        // The shape is the theme's large shape with its bottom corners squared off, so the sheet
        // looks attached to the bottom edge.
        ModalBottomSheet(
            modifier = Modifier,
            shape = MaterialTheme.shapes.large.copy(
                bottomStart = CornerSize(0.dp),
                bottomEnd = CornerSize(0.dp),
            ),
            dragHandle = null,
            onDismissRequest = { isCareBottomSheetVisible = false },
            containerModifier = Modifier.fillMaxSize(),
            scrimColor = BlackA700,
            paddingValues = PaddingValues(),
            sheetState = careSheetState,

            ) {
            // This local list shadows the outer readOutList inside the sheet and always holds
            // exactly these two read-out kinds.
            val readOutList = listOf<String>("BLOOD_PRESSURE", "BLOOD_GLUCOSE")
            val caresList: MutableList<CareOptionData> = mutableListOf()
            readOutList.forEach {
                // Each kind becomes one CareOptionData, added only when mapToCareOptionData
                // returns non-null. Toggling calls handleCareAbilityChange with that kind, the
                // user id and the negated enabled value.
                mapToCareOptionData(if (it == "Yes") true else if (it == "No") false else null, true, it,
                    onValueChanged = { enabled ->
                        handleCareAbilityChange(true,  it, profileState?.user?.id,
                            !enabled,handler)
                    })?.let { caresList.add(it) }
            }
            // The sheet uses 60% height, an empty title, no expansion handling, and closes by
            // clearing isCareBottomSheetVisible.
            CareOptionsBottomSheetScreen(
                heightFraction = 0.6f,
                title = "",
                careList = caresList,
                onResetExpansion = {},
                isExpanded = false,
                onClose = { isCareBottomSheetVisible = false },
                onExpandChanged = {

                },
                subtitle = getString(R.string.update_glucometer_care_and_contact),
            )
        }
    }

}

/**
 * Holds two flags for limiting the profile-tab navigation log. trackingProfileEnter stays set for
 * the whole wait, while trackingProfile stays set only for the first 500 ms.
 */
class ProfileAccessNotifier(val activity: AppCompatActivity) {
    var trackingProfileEnter = false
    var trackingProfile = false
    /**
     * Does nothing unless firstLogBySystem is true and both flags are false. Trace: at t=0 both
     * flags are set; at 0.5 s trackingProfile is cleared; at 8.5 s the event is logged and
     * trackingProfileEnter is cleared. Any call inside that 8.5 s window is ignored, so at most
     * one log comes from each window.
     */
    fun trackingProfileNavigation(firstLogBySystem: Boolean, listener: SharedLoggingInterface?) {
        if (firstLogBySystem) {
            if (trackingProfileEnter.not() && trackingProfile.not()) {
                trackingProfileEnter = true
                trackingProfile = true
                activity.doAsync {
                    // The delays run one after another inside the same block, so the log fires
                    // about 8.5 s after the call, not 8 s.
                    delay(500)
                    activity.doMain {
                        trackingProfile = false
                    }
                    delay(8 * 1000)
                    activity.doMain {
                        // With a null listener nothing is logged, but the flag is still cleared,
                        // so the next call can start a new window.
                        listener?.logAction(
                            MixPanelEventConstant.MIX_PANEL_TAB_SCREEN_PROFILE,
                            MixPanelEventType.EVENT_UI_NAVIGATION,
                            mixPanelGlobalProps(trackingEnabled = true)
                        )
                        trackingProfileEnter = false
                    }
                }
            }
        }
    }
}

/**
 * remember(user) wraps profileCard() in a MutableState that is rebuilt only when a user that is
 * not equal to the last one arrives. A null user yields a state holding null.
 */
@Composable
private fun UserProfileInfoCard(user: User?, handler: EventHandler?) {
    val profile = remember(user) {
        // Wrap user data into a remember block, which will only recreate if user changes
        mutableStateOf(user?.profileCard())
    }
    // The click does nothing when handler is null.
    ProfileInfoCard(
        profile = profile,
        onClick = {
            handler?.openProfileDetails()
        }
    )
}

/**
 * The arrow points up only while the password fields are shown. A null state or flag counts as
 * hidden and shows the down arrow.
 */
@Composable
private fun AccountSettingsCard(handler: EventHandler, profileState: ProfileState?) {
    val icon = if (profileState?.state?.showPasswordFields == true) {
        R.drawable.ic_arrow_up
    } else {
        R.drawable.ic_arrow_down
    }

    // The row click toggles password input on profileViewModel; the settings, permission and
    // dialog callbacks are forwarded to the handler unchanged.
    AccountSetting(
        icon = icon,
        onClick = {
            profileViewModel.togglePasswordInput()
        },
        onSettings = {
            handler.openAccountSettings()
        },
        onPermission = {
            handler.onTermsClick(it)
        },
        onDialog = {
            handler.openDefaultDialog()
        }
    )
}

/**
 * A horizontal row of up to two 155 dp cards. The first appears only when isUserDataLoaded holds
 * true (a null state counts as false) and opens account settings. The second is always shown and
 * navigates to settings.
 */
@Composable
fun GlucometerCard(handler: EventHandler, isUserDataLoaded: State<Boolean>?) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.dp, bottom = 10.dp, end = 40.dp)
    ) {
        item {
            if (isUserDataLoaded?.value == true) {
                // The click modifier comes before padding and size, so the 8 dp padding band
                // around the card also takes taps.
                Card(
                    modifier = Modifier
                        .noRippleClickable {
                            handler.openAccountSettings()
                        }
                        .padding(top = 8.dp, bottom = 8.dp)
                        .size(155.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = CardBackgroundColor
                    ),
                    shape = RoundedCornerShape(10.dp),
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // The glucometer image has a fixed 35 by 81 dp size and is centred in the
                        // card.
                        Image(
                            modifier = Modifier.width(35.dp).height(81.dp).align(Alignment.Center),
                            painter = painterResource(R.drawable.glucometer_blue),
                            contentDescription = stringResource(R.string.special_text_sourceer),
                            contentScale = ContentScale.Fit,
                        )
                    }

                }
            }
        }

        item {
            Card(
                modifier = Modifier
                    .noRippleClickable {
                        handler.navigateToSettings()
                    }
                    .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                    .size(155.dp),
                colors = CardDefaults.cardColors(
                    containerColor = CardBackgroundColor
                ),
                shape = RoundedCornerShape(10.dp),
            ) {
                Column(
                    modifier = Modifier.padding(13.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Center
                ) {
                    // The caption sits at the top of the column, and the weighted Box below takes
                    // the remaining card height.
                    textRobotoRegular14(
                        text = stringResource(R.string.update_glucometer_details),
                        modifier = Modifier.padding(
                            start = 10.dp,
                            top = 2.dp, bottom = 5.dp, end = 10.dp
                        )
                    )
                    // weight(1f) gives this Box all the height left under the caption, and
                    // BottomCenter pins the image to the card's bottom edge.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        Image(
                            modifier = Modifier,
                            painter = painterResource(R.drawable.glucometer_blue),
                            contentDescription = stringResource(R.string.special_text_sourceer),
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a title on the left and the current value on the right, and the value text anchors an
 * exposed dropdown. A local copy of the value lets a pick show immediately, before the caller's
 * state comes back through value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HealthRowWithDropDown(
    title: String,
    value: String?,
    showDivider: Boolean = true,
    options: List<String>? = null,
    onSelect: ((String) -> Unit)? = null
) {

    var showDialog by remember { mutableStateOf(false) }
    // Seeded once from value; remember has no key, so only the effect below keeps it in step with
    // later values.
    var textFieldValueSelection by remember { mutableStateOf(value) }
    LaunchedEffect(value) {
        textFieldValueSelection = value // Reset textFieldValueSelection if value changes
    }
    Column(modifier = Modifier) {
        Row(
            Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            textRobotoRegular14(
                text = title,
                modifier = Modifier.padding(start = 16.dp),
                colorId = TitleTextColor
            )
            // The requested expansion value is ignored and the flag is simply flipped, so every
            // anchor tap toggles the menu.
            ExposedDropdownMenuBox(
                expanded = showDialog,
                onExpandedChange = { nValue ->
                    showDialog = !showDialog
                }
            ) {
                textRobotoRegular14(
                    modifier = Modifier.padding(end = 8.dp),
                    text = textFieldValueSelection ?: "",
                    colorId = DividerColor,

                    textAlign = TextAlign.End
                )
                ExposedDropdownMenu(
                    expanded = showDialog,
                    onDismissRequest = {
                        showDialog = false
                    },
                    modifier = Modifier.fillMaxWidth(.8f)
                ) {
                    // A null options list renders no items. A click sets the local text, closes
                    // the menu and then calls onSelect if one was given.
                    options?.forEach { item ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = item,
                                    style = letterSpacing0
                                )
                            },
                            onClick = {
                                textFieldValueSelection = item
                                showDialog = false
                                onSelect?.invoke(item)
                            }
                        )
                    }
                }
            }
        }

        // The divider is drawn by default; callers pass false for the last row in a group.
        if (showDivider) {
            HorizontalDivider(
                thickness = 0.5.dp,
                color = DividerColor,
            )
        }
    }
}

/**
 * Each element is cast to HealthConditionsItem; an element of any other type throws
 * ClassCastException. The checkbox state comes from sele, and a toggle reports the item's type, or
 * "" when it is null.
 */
@Composable
private fun HealthCondition(items: ArrayList<*>, onItemChange: (String) -> Unit){

    Column(modifier = Modifier) {
        items.forEach { condition ->

            Row(
                Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                textRobotoRegular14(
                    text = (condition as HealthConditionsItem).title+"",
                    modifier = Modifier,
                    colorId = TitleTextColor
                )
                Checkbox(
                    checked = condition.sele,
                    onCheckedChange = {
                        onItemChange(condition.type ?: "")
                    },
                    colors = CheckboxDefaults.colors(
                        checkedColor = AccentColor,
                        uncheckedColor = DividerColor,
                    )
                )
            }
        }
    }
}

/**
 * Draws a header with the title and a close icon, then one of two bodies. Titles that match none
 * of the three excluded strings get a simple option list. Titles that do match get a free-text
 * field, a health-condition checklist and a Save button.
 */
@Composable
private fun ColumnScope.SpinnerItem(
    title: String,
    selectedValue: String,
    onValueChange: (String) -> Unit,
    healthList: ArrayList<CareOptionData> ,
    onDismissRequest: () -> Unit
) {
    Column(modifier = Modifier.background(CardBackgroundColor).padding(horizontal = 16.dp, vertical = 16.dp)) {
        Row(
            Modifier.fillMaxWidth().padding(start = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            textRobotoSemiBold18(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .weight(1f),
                text = title,
                colorId = HeadingTextColor,
            )
            ImageView(
                R.drawable.ic_close,
                modifier = Modifier.size(48.dp).padding(end = 4.dp, top = 8.dp, bottom = 8.dp)
                    .clickable { onDismissRequest() },
                colorFilter = ColorFilter.tint(DividerColor)
            )
        }
        // The third argument makes each contains check ignore case, so a title matches its
        // resource text in any letter case.
        if (!title.contains(stringResource(R.string.special_text_ex), true) &&
            !title.contains(stringResource(R.string.special_text_ex2), true) &&
            !title.contains(stringResource(R.string.special_text_ex1), true)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f, false),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Each key joins the item title with selectedValue, so a new selectedValue re-keys
                // and recreates every row. Keys must be unique in a LazyColumn, so titles must be
                // unique within healthList.
                items(items = healthList, key = { i -> "${i?.title ?: ""}$selectedValue" }) { value ->
                    OptionRow(value, onValueChange)
                }
            }
        } else {
            // Holds the picks for this branch as a snapshot list, so adding or removing entries
            // recomposes the checklist. It is remembered without keys.
            val healthCondition = remember { mutableStateListOf<CareOptionData>() }
            Column(Modifier.fillMaxWidth().weight(1f, false), verticalArrangement = Arrangement.SpaceBetween) {
                // Each keystroke removes any OTHER_ITEM entry and adds a fresh one carrying the
                // typed text, so at most one OTHER_ITEM entry exists. The text is then forwarded
                // to onValueChange.
                OutlinedTextField(
                    value = selectedValue,
                    onValueChange = { value ->
                        healthCondition.removeIf { it.title == GeneralMapping.OTHER_ITEM }
                        val newItem = CareOptionData(GeneralMapping.OTHER_ITEM, value, "")
                        healthCondition.add(newItem)
                        onValueChange.invoke(value)
                    },
                    label = { textRobotoRegular14(modifier = Modifier, title) },
                    maxLines = 2,
                    minLines = 2,
                    textStyle = optionStyle,
                    modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                    shape = RoundedCornerShape(4.dp),
                    supportingText = {
                        textRobotoRegular14(
                            text = stringResource(R.string.caption_health_conditions),
                            colorId = TitleTextColor
                        )
                    },
                    placeholder = { textRobotoRegular14(modifier = Modifier, text = title) },
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = CardBackgroundColor,
                        unfocusedContainerColor = CardBackgroundColor,
                        disabledContainerColor = CardBackgroundColor,
                        focusedLabelColor = DividerColor,
                        disabledLabelColor = DividerColor,
                        unfocusedLabelColor = DividerColor
                    )
                )
                // One colour set shared by every checkbox in this branch, so checked boxes use the
                // accent colour and all disabled states use the divider colour.
                val customColor = CheckboxColors(
                    checkedBoxColor = AccentColor,
                    checkedCheckmarkColor = CardBackgroundColor,
                    uncheckedBoxColor = CardBackgroundColor,
                    uncheckedCheckmarkColor = CardBackgroundColor,
                    disabledCheckedBoxColor = DividerColor,
                    disabledUncheckedBoxColor = DividerColor,
                    disabledIndeterminateBoxColor = DividerColor,
                    checkedBorderColor = DividerColor,
                    uncheckedBorderColor = DividerColor,
                    disabledBorderColor = DividerColor,
                    disabledUncheckedBorderColor = DividerColor,
                    disabledIndeterminateBorderColor = DividerColor,
                )
                // The checklist options come from a string array resource, one row per string.
                val healthConditions = stringArrayResource(R.array.health_conditions)
                LazyColumn(
                    Modifier.fillMaxWidth().weight(1f, false)
                        .background(CardBackgroundColor),
                    contentPadding = PaddingValues(16.dp)
                ) {
                    items(items = healthConditions) {
                        // A row counts as checked when any stored entry's title equals its display
                        // string.
                        val contains = healthCondition.any { option -> option.title == it }
                        HealthCondition(it, customColor,
                            contains,
                            onItemChange = { item ->
                                if (contains) {
                                    // Unchecking removes entries whose title equals the value
                                    // reported by the row, which is the mapped item type, not the
                                    // display string.
                                    healthCondition.removeIf { it.title == item }
                                } else {
                                    // Checking adds an entry whose title and value are the display
                                    // string and whose type is the mapped value reported by the
                                    // row.
                                    val newItem = CareOptionData(it, it, item)
                                    healthCondition.add(newItem)
                                }
                            }
                        )
                    }
                    // The Others row and its second text field appear only while an OTHER_ITEM
                    // entry exists, which the typing handlers create.
                    if (healthCondition.any { option ->
                            option.title == GeneralMapping.OTHER_ITEM
                        }) {
                        item {
                            Row(
                                Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                textRobotoRegular14(
                                    text = stringResource(R.string.others),
                                    modifier = Modifier.padding(start = 16.dp),
                                    colorId = TitleTextColor
                                )
                                // This checkbox is always checked and ignores taps; it only marks
                                // that the Others entry is active.
                                CheckboxId(
                                    checked = true,
                                    colors = customColor,
                                    onCheckedChange = {}
                                )
                            }
                            OutlinedTextField(
                                value = selectedValue,
                                onValueChange = { value ->
                                    healthCondition.removeIf { it.title == GeneralMapping.OTHER_ITEM }
                                    val newItem = CareOptionData(GeneralMapping.OTHER_ITEM, value, "")
                                    healthCondition.add(newItem)
                                    onValueChange.invoke(value)
                                },
                                label = {
                                    textRobotoRegular14(
                                        modifier = Modifier.padding(start = 10.dp),
                                        text = "Others"
                                    )
                                },
                                maxLines = 2,
                                minLines = 2,
                                textStyle = optionStyle,
                                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                                shape = RoundedCornerShapeScheme(4.dp),
                                supportingText = {
                                    textRobotoRegular14(
                                        "Enter Health Condition ",
                                        colorId = TitleTextColor
                                    )
                                },
                            )
                        }
                    }
                }

                // Save sends the entry types joined with commas; for example, types A and B give
                // "A,B". With no entries, nothing is sent.
                Button(
                    modifier = Modifier.padding(top = 10.dp).padding(horizontal = 10.dp).fillMaxWidth(),
                    onClick = {
                        if (healthCondition.size > 0) {
                            onValueChange.invoke(healthCondition.joinToString(",") { it.type })
                        }
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AccentColor,
                        contentColor = CardBackgroundColor,
                    ),
                    shape = RoundedCornerShape(5.dp)
                ) {
                    textRobotoRegular14(text = getString(R.string.save), modifier = Modifier, colorId = CardBackgroundColor)
                }
            }
        }
    }
}

/**
 * Single-select style row: the checkbox is checked only when selectedValue equals this item's
 * type. A null title shows as "", and a null type is reported as "".
 */
@Composable
private fun HealthConditionItem(
    selectedValue: String,
    customColor: CheckboxColors,
    value: HealthConditionsItem,
    onValueChange: (String) -> Unit
) {
    Row(
        Modifier.fillMaxWidth().padding(start = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        textRobotoRegular14(
            text = value.title?:"",
            modifier = Modifier.weight(1f).padding(start = 16.dp),
            colorId = TitleTextColor
        )

        Checkbox(
            checked = selectedValue == value.type,
            colors = customColor,
            onCheckedChange = { onValueChange(value.type?:"") })
    }
}

/**
 * One option row followed by a divider. A null value shows an empty title, stays unchecked and
 * reports "" when toggled.
 */
@Composable
private fun ColumnScope.OptionRow(
    value: CareOptionData?,
    onValueChange: (String) -> Unit
) {
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        textRobotoRegular14(
            text = value?.title?:"",
            modifier = Modifier.padding(start = 16.dp).weight(1f),
            colorId = TitleTextColor
        )

        CheckboxId(
            checked = value?.sele?:false,
            onCheckedChange = { onValueChange(value?.type?:"") }
        )
    }

    // Drawn after each row, so every option, including the last, has a divider below it.
    HorizontalDivider(
        thickness = 0.5.dp,
        color = DividerColor,

        modifier = Modifier
            .fillMaxWidth()
            .background(DividerBackgroundColor)
    )
}

/**
 * itemType is computed once by mapItemTypeDiabetic and remembered without a key. Toggling reports
 * that mapped type, not the display text.
 */
@Composable
private fun HealthCondition(
    it: String,
    customRadio: CheckboxColors,
    isChecked: Boolean,
    onItemChange: (String) -> Unit
) {
    val itemType = remember { mapItemTypeDiabetic(item = it)}

    Row(
        Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        textRobotoRegular14(
            text = it,
            modifier = Modifier,
            colorId = TitleTextColor
        )
        CheckboxId(
            checked = isChecked,
            colors = customRadio,
            onCheckedChange = {
                onItemChange(itemType)
                }
        )
    }

}

/**
 * A thin wrapper that passes every argument straight to healthRow inside a Column. The divider and
 * clickability are off by default, and there is no hint.
 */
@Composable
fun personalAndHealthRow(
    titleId: String,
    value: String,
    showDivider: Boolean = false,
    onClick: () -> Unit,
    isClickable: Boolean = false,
    hint: String? = null,
) {
    Column(modifier = Modifier) {
        healthRow(titleId, value, showDivider, onClick, isClickable, hint)
    }
}
