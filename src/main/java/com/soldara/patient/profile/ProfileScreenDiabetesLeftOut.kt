/*
 * Compose pieces of the profile screen for diabetes patients. The first ProfileScreenDiabetes
 * collects the view model's state flow and draws nothing until it holds a Success. A DiabetesState
 * then becomes a lazy list: a top bar, the care team card, a details card whose rows read the view
 * model's State values, and the glucometer card. Edits from those rows go to either the view model
 * or the fragment's EventHandler. UnitConverter owns the selected A1c unit and shares that
 * MutableState with unitSystemSelector, whose two toggles write it and report the choice to the
 * handler. The alert card takes its text, icon and callbacks and lays them out in one row.
 */
package com.soldara.patient.profile

// Pieces of the profile screen that stand outside the build (pom build.excludes): the
// ProfileScreenDiabetes(model, modelNew, handler) overload of another version, which reads a
// state flow (UiState, ProfileRepositoryState, ProfilePacket) and ~20 view-model members that no
// class of this tree has; the A1c unit toggle with its preview, which subclasses the fragment's
// inner EventHandler; and the empty ProfileScreenDiabetes(homeModel, ...) repeat of the one in
// ProfileScreenDiabetesKt.kt; and the alert card of ProfileScreenDiabetesKt.kt, a repeat of
// PhoneNumberAndEmailAlertCard in ProfileScreenDiabetes.kt. Nothing calls them.

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.soldara.patient.profile.home.ProfileHomeFragment
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.model.UserProfile
import com.solreren.theme.cardBackgroundColor
import com.solreren.theme.chipTextColor
import com.solreren.theme.sectionBackgroundColor
import com.solreren.theme.sectionTitleColor
import com.solreren.theme.selectedChipColor
import com.solreren.theme.ui.kit.LabelText
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.google.gson.JsonArray
import com.soldara.patient.profile.home.ProfileHomeViewModel
import com.solreren.base.model.provider.Provider
import com.solreren.theme.textColor
import com.solreren.theme.ui.kit.noRippleClickable
import com.solreren.theme.ui.kit.textRobotoMedium14
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MenuAnchorType
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.sp
import com.solreren.base.model.ListItem
import com.solreren.theme.DividerColor
import com.solreren.theme.MenuBackgroundColor
import com.solreren.theme.MenuItemTextColor
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.SecondaryTextColor
import com.solreren.theme.ui.kit.showToastMessage
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoRegular16
import androidx.compose.ui.graphics.painter.Painter
import com.soldara.patient.healthprofile.HealthProfileViewModel
import com.solreren.base.tools.picker.FileCameraOptHelper
import com.solreren.theme.ui.kit.textRobotoSemiBold14
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.soldara.patient.doctorlinking.bottomsheet.LinkRequestBottomSheet
import com.soldara.patient.doctorlinking.bottomsheet.ScanQrBottomSheet
import com.soldara.patient.doctorlinking.viewmode.LinkRequestViewModel
import com.soldara.patient.doctorlinking.viewmode.ScanQrViewModel
import com.soldara.patient.profile.home.info.premiumInfoDialogue
import com.solreren.base.model.LinkRequestResponse
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.titleColor
import com.solreren.theme.bodyColor
import com.solreren.theme.ui.kit.ImageUploadDialog
import com.solreren.theme.ui.kit.textRobotoMedium16
import android.text.TextUtils
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.Check
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import com.soldara.patient.healthprofile.util.showPhysicallyActive
import com.soldara.patient.profile.home.getAlchoholUnitSelection
import com.soldara.patient.profile.home.getHobbiesText
import com.solreren.theme.Grey_Level1
import com.solreren.theme.cardBackground
import com.solreren.theme.fieldBackground
import com.solreren.theme.systemBlue
import com.solreren.theme.valueTextColor
import java.util.ArrayList
import com.solreren.theme.selectedToggleBackground
import com.solreren.theme.selectedToggleText
import com.solreren.theme.unselectedToggleBackground
import com.solreren.theme.unselectedToggleText
import com.solreren.theme.ui.kit.textRobotoMedium12

/**
 * The result depends on the collected state. Idle, Loading and Error draw nothing. A Success
 * holding a DiabetesState draws the list, and one holding an UpdateState draws UpdateUi. The
 * provider-list check at the end runs on every recomposition, whatever the state.
 */
@Composable
fun ProfileScreenDiabetes(
    model: ProfileViewModel,
    modelNew: ProfileHomeViewModel? = null,
    handler: ProfileHomeFragment.EventHandler
) {

    // The initial value is Idle, so the first frame falls into the outer else branch and is empty.
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, and the
    // last collected value stays on screen meanwhile.
    val profileState = rememberUpdatedState(
        model.state.collectAsStateWithLifecycle(initialValue = UiState.Idle).value
    )
    when (val s = profileState.value) {
        is UiState.Loading -> {

        }

        is UiState.Error -> {

        }

        is UiState.Success -> {
            modelNew?.let {

                // This runs in an effect, once for each Success state that reaches this branch.
                // When modelNew is null it is skipped.
                LaunchedEffect(s) { it.navigateProvider(appContext, model.repository) }


            }
            // The nested when matches on the Success's data. Any ProfileRepositoryState other than
            // the two listed leaves this branch empty.
            when (s.data) {
                is ProfileRepositoryState.DiabetesState -> {

                    // This reads the packet again through profileState.value with explicit casts
                    // instead of through s. Inside this branch, in the same composition, both name
                    // the same Success.
                    val mainCKM = ((profileState.value as UiState.Success).data as ProfileRepositoryState.DiabetesState).dataPacketProfileViewDiabetes

                    // backPress is handed to TopBarContent as a MutableState, so that composable
                    // can write it. It survives recomposition, but it starts false again whenever
                    // this branch leaves composition and later returns.
                    val backPress = remember { mutableStateOf(false) }
                    var personalFlow = remember { mutableStateOf(false) }
                    var metaJsonArray = remember { mutableStateOf(JsonArray()) }

                    // No initial value is passed, so flowPersonalProfile must be a StateFlow. Its
                    // current value is read at once.
                    val personalFlowTesting = rememberUpdatedState(model.flowPersonalProfile.collectAsStateWithLifecycle().value)
                    // Only a Success updates the two remembered states. Error, Idle and Loading
                    // keep whatever values they held before.
                    state@ when (personalFlowTesting.value) {
                        is UiState.Success<ProfilePacket?> -> {
                            // The cast is to a non-null ProfilePacket, so a Success carrying null
                            // data throws here instead of being skipped.
                            var successBody = (personalFlowTesting.value as UiState.Success<ProfilePacket?>).data as ProfilePacket
                            // A null or empty credentialsPopUp sets personalFlow to false, and any
                            // other value sets it to true. credentialsList is stored in both
                            // cases. These writes happen during composition, so each recomposition
                            // with the same Success writes the same values again.
                            if(successBody.credentialsPopUp.isNullOrEmpty()){
                                personalFlow.value = false
                                metaJsonArray.value = successBody.credentialsList
                            }else{
                                personalFlow.value = true
                                metaJsonArray.value = successBody.credentialsList
                            }
                        }

                        is UiState.Error -> {

                        }

                        is UiState.Idle -> {}
                        is UiState.Loading -> {}
                    }

                    // Item order is top bar, care team card, details surface, glucometer card,
                    // then two spacers.
                    LazyColumn(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        item {
                            TopBarContent(
                                backPress = backPress,
                                headingText = stringResource(R.string.profile),
                                coach = false
                            )
                        }
                        item {
                            // mainCKM is the diabetes data packet taken from the current Success.
                            CareTeamCard(mainCKM, model.providerList)
                        }

                        item {
                            // The modifier's background is applied before its padding, so the
                            // outer 12dp ring shows backgroundColor(). The rounded surface in
                            // colorScheme.surface sits inside that ring.
                            Surface(
                                modifier = Modifier
                                    .background(color = backgroundColor())
                                    .padding(12.dp),
                                color = MaterialTheme.colorScheme.surface,
                                shape = RoundedCornerShape(12.dp)
                            ) {
                                Column(
                                    modifier = Modifier.padding(
                                        vertical = 17.dp,
                                        horizontal = 18.dp
                                    ),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Card {
                                        Column(
                                            modifier = Modifier.padding(vertical = 8.dp),
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start
                                        ) {

                                            // Delegating with by reads model.firstName as a State
                                            // during composition, so a new value recomposes this
                                            // card. The rows appear in this order: name, phone,
                                            // email, date of birth, diabetes type, physical
                                            // activity.
                                            val saveAndImage by model.firstName

                                            // Tapping stores "NAME_TYPE" in model.saveResult and
                                            // sets modelNew's isTermsAccepted to true when
                                            // modelNew is present. The date-of-birth row does the
                                            // same with "AGE_TYPE".
                                            personalAndHealthRow(
                                                title = stringResource(id = R.string.label_full_name_key),
                                                data = saveAndImage,
                                                onClick = {
                                                    model.saveResult.value = "NAME_TYPE"
                                                    modelNew?.isTermsAccepted?.value = true

                                                }
                                            )

                                            val mobileNumber by model.primaryMail

                                            // The phone and email rows hand the tap to the
                                            // fragment's handler rather than to the view model.
                                            personalAndHealthRow(
                                                title = stringResource(id = R.string.Phone),
                                                data = mobileNumber,
                                                onClick = {
                                                    handler.openPhoneEditor()
                                                }
                                            )
                                            // This reads with .value instead of by. Both forms
                                            // read the State during composition, so a change
                                            // recomposes the card either way.
                                            val mailID = model.email.value


                                            personalAndHealthRow(
                                                title = stringResource(id = R.string.label_email_address),
                                                data = mailID,
                                                onClick = {
                                                    handler.openEmailEditor()
                                                }
                                            )

                                            val age by model.diabetesState


                                            personalAndHealthRow(
                                                title = stringResource(id = R.string.label_date_of_birth),
                                                data = age,
                                                onClick = {
                                                    model.saveResult.value = "AGE_TYPE"
                                                    modelNew?.isTermsAccepted?.value = true
                                                }
                                            )

                                            // A null diabetesList passes null items to the
                                            // dropdown. A selection goes to notifySelectedKey
                                            // together with the handler and the model.
                                            val diabetesStateValue = model.messgae.value
                                            val list = model.diabetesList?.value
                                            healthRowWithDropDown(
                                                title = stringResource(id = R.string.diabetes_type_key),
                                                value = diabetesStateValue,
                                                items = list,

                                                onItemSelected = { selectedItem ->
                                                    notifySelectedKey(
                                                        handler,
                                                        model,
                                                        selectedItem
                                                    )
                                                }
                                            )
                                            val genderValue by model.physicalState
                                            // Only "male", "female" and "others" map to localized
                                            // text. Any other value, including null or empty,
                                            // gives "", and the row shows an empty value.
                                            val partialText = when (genderValue) {
                                                "male" -> stringResource(id = R.string.male)
                                                "female" -> stringResource(id = R.string.female)
                                                "others" -> stringResource(id = R.string.others)
                                                else -> ""
                                            }
                                            val specificText = stringResource(id = R.string.physical_activity_key)
                                            // Only the first character is uppercased. For example,
                                            // "female" localized as "female" shows as "Female",
                                            // and "" stays "".
                                            val formattedText = partialText.replaceFirstChar { it.uppercaseChar() }

                                            val listGender = model.physicalList?.value
                                            // This dropdown hides its image. Its selection goes to
                                            // applySelectedKey with both view models, whereas the
                                            // diabetes row goes through the handler.
                                            healthRowWithDropDown(
                                                title = specificText,
                                                value = formattedText,
                                                showImage = false,
                                                items = listGender,

                                                onItemSelected = { selectedItem ->
                                                    applySelectedKey(
                                                        model,
                                                        modelNew,
                                                        selectedItem
                                                    )
                                                }

                                            )

                                        }
                                    }
                                }

                            }
                        }


                        item {
                            // The handler and model.expiryDate are passed unchanged to the
                            // glucometer card.
                            GlucometerCard(handler, model.expiryDate)
                        }

                        item {
                            // Two coachSpace items close the list, one after the other.
                            Arrangement.Vertical.coachSpace()
                        }
                        item {
                            Arrangement.Vertical.coachSpace()
                        }
                    }


                }

                is ProfileRepositoryState.UpdateState -> {
                    // While the data is an UpdateState, UpdateUi replaces the whole list.
                    UpdateUi()
                }

                else -> {

                }

            }


        }

        else -> {

        }

    }
    // This is not wrapped in an effect. As long as updatedFirstName holds non-empty text, every
    // recomposition of this function calls model.updatedProviderList() again.
    if (handler.updatedFirstName.value.isNotEmpty()){
        model.updatedProviderList()
    }
}

/**
 * Profile screen presentation for diabetes patients.
 */
@Composable
fun ProfileScreenDiabetes(
    homeModel: ProfileHomeViewModel,
    eventHandler: ProfileHomeFragment.EventHandler,
    profileViewModel: ProfileViewModel,
    healthProfileViewModel: HealthProfileViewModel,
    cameraHelper: FileCameraOptHelper,
    fromSetup: Boolean
) {
    // State to track if the alert has been shown
    val isPhoneAlertShown = remember { mutableStateOf(false) }
    // Each flag is remembered at its call site. It starts false and keeps its value across
    // recompositions.
    val isEmailAlertShown = remember { mutableStateOf(false) }
    // showPhoneAlert and showEmailAlert each set only their own flag.
    val showPhoneAlert = { isPhoneAlertShown.value = true }
    val showEmailAlert = { isEmailAlertShown.value = true }
    // onHandlerEvent forwards straight to eventHandler.handleEvent() with no arguments.
    val onHandlerEvent = { eventHandler.handleEvent() }
}

/**
 * UnitConverter owns the selected unit, which starts at UnitSystem.METRIC.key, and shares that
 * same MutableState with unitSystemSelector. The selector's writes are therefore seen here too.
 */
@Composable
fun UnitConverter(eventHandler: ProfileHomeFragment.EventHandler, a1clValue: String?) {
    val unitState = remember {
        mutableStateOf(UnitSystem.METRIC.key)
    }

    // Keep the selected unit in sync with the stored A1c unit
    LaunchedEffect(key1 = a1clValue) {
        // A value that matches neither key, including null, leaves unitState as it is. Either the
        // metric default or the last toggle choice then stays selected. The effect runs again only
        // when a1clValue changes.
        if (a1clValue == UnitSystem.METRIC.key) {
            unitState.updateTextState(UnitSystem.METRIC.key)
        } else if (a1clValue == UnitSystem.IMPERIAL.key) {
            unitState.updateTextState(UnitSystem.IMPERIAL.key)
        }

    }
    // The Surface wraps its content and draws fieldBackground inside 8dp rounded corners behind
    // the selector.
    Surface(modifier = Modifier.wrapContentSize(),
        shape = RoundedCornerShape(8.dp),
        color = fieldBackground,
        content = { unitSystemSelector(eventHandler, unitState) })


}

/**
 * unitState belongs to the caller. Writing it here also changes what UnitConverter holds.
 */
@Composable
private fun unitSystemSelector(
    eventHandler: ProfileHomeFragment.EventHandler,
    unitState: MutableState<String>
) {
    // A copy of unitState, taken again whenever unitState changes. Both toggles read their
    // highlight from this copy, and selectUnit writes it as well as unitState.
    val unitState2 = remember(unitState.value) {
        mutableStateOf(
            unitState.value
        )
    }

    // The chosen key goes to onA1cUnitSelected only after both states have been written. The
    // toggles show the new highlight on the next recomposition.
    fun selectUnit(selectUnit: String) {
        unitState.updateTextState(selectUnit)
        unitState2.setStateValue(selectUnit)
        eventHandler.onA1cUnitSelected(selectUnit)
    }

    // The gradient lists systemBlue three times, so the 0.5dp border is one solid colour. Clipping
    // to the same 8dp corners keeps the toggles' backgrounds inside the rounded border.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .border(
                width = 0.5.dp, brush = Brush.horizontalGradient(
                    colors = listOf(
                        systemBlue, systemBlue,
                        systemBlue
                    )
                ), RoundedCornerShape(CornerSize(8.dp))
            )
            .wrapContentHeight()
            .clip(RoundedCornerShape(CornerSize(8.dp))),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The "mmol/mol" toggle selects UnitSystem.IMPERIAL.key, and the "%" toggle selects
        // METRIC.key. Each toggle's highlight compares the local copy with its key. For example,
        // an a1clValue equal to the METRIC key highlights "%".
        CustomToogleButton(
            modifier = Modifier.wrapContentWidth(),
            text = "mmol/mol",
            onclick = {
                selectUnit(UnitSystem.IMPERIAL.key)

            },
            isSelectedItem = getStateText(unitState2) == UnitSystem.IMPERIAL.key
        )
        // A 1dp-wide, 42dp-tall box centres a 34dp systemBlue line. This leaves a 4dp gap above
        // and below the divider.
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(42.dp), contentAlignment = Alignment.Center,
            content = {
                Box(
                    modifier = Modifier
                        .height(34.dp)
                        .width(1.dp)
                        .background(systemBlue)
                )
            })
        CustomToogleButton(
            modifier = Modifier.wrapContentWidth(),
            text = "%",
            onclick = {
                selectUnit(UnitSystem.METRIC.key)
            },
            isSelectedItem = getStateText(unitState2) == UnitSystem.METRIC.key
        )
    }
}

/**
 * The preview's handler overrides only onA1cUnitSelected, and the state starts at the METRIC key.
 * The preview therefore shows "%" highlighted, and taps change nothing outside the preview.
 */
@Preview
@Composable
private fun PreviewUnitSystemSelector() {

    val mockHandler = object : ProfileHomeFragment.EventHandler {
        override fun onA1cUnitSelected(value: String) {
            // no-op for preview
        }
    }

    unitSystemSelector(
        eventHandler = mockHandler,
        unitState = remember { mutableStateOf(UnitSystem.METRIC.key) }
    )
}

/**
 * The card fills the width, with 16dp side padding and 48dp top padding, 2dp elevation and
 * getCardColor() as its container colour. The card's ColumnScope is passed on to the content
 * function.
 */
@Composable
fun PhoneNumberAndEmailAlertCard(
    imageIcon: Painter,
    mainText: String,
    subText: String,
    onClick: () -> Unit,
    close: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 48.dp,
                end = 16.dp
            ),
        colors = CardDefaults.cardColors(
            containerColor = getCardColor(),
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // Arguments are positional and follow the content function's parameter order, not this
        // function's: close, icon, main text, onClick, sub text, scope.
        PhoneNumberAndEmailAlertCardContent(
            close,
            imageIcon,
            mainText,
            onClick,
            subText,
            this
        )
    }

}

@Composable
private fun PhoneNumberAndEmailAlertCardContent(
    close: () -> Unit,
    imageIcon: Painter,
    mainText: String,
    onClick: () -> Unit,
    subText: String,
    scope: ColumnScope
) {
    // with(scope) brings the card's ColumnScope into reach. The Row inside opens its own RowScope,
    // and that scope is the one Modifier.weight below comes from.
    with(scope) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Only the icon is clickable and calls onClick. Neither text line reacts to taps.
            Image(painter = imageIcon, contentDescription = null, modifier = Modifier.clickable { onClick() })
            // weight(1f) gives the text column all the width left over after the icon and the
            // button. The skip button therefore stays at the end of the row.
            Column(modifier = Modifier.weight(1f).padding(start = 10.dp)) {
                Text(mainText)
                Text(subText)
            }
            // The skip button calls close directly, so dismissing is left to whatever the caller
            // does in close.
            TextButton(onClick = close) { Text(stringResource(R.string.skip_)) }
        }
    }
}
