package com.soldara.patient.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.google.gson.JsonArray
import com.soldara.patient.R
import com.soldara.patient.profile.home.ProfileHomeFragment
import com.soldara.patient.profile.home.ProfileHomeViewModel
import com.solreren.base.model.UserProfile
import com.solreren.base.model.provider.Provider
import com.solreren.theme.textColor
import com.solreren.theme.ui.kit.noRippleClickable
import com.solreren.theme.ui.kit.textRobotoMedium14

@Composable
fun ProfileScreenDiabetes(
    model: ProfileViewModel,
    modelNew: ProfileHomeViewModel? = null,
    handler: ProfileHomeFragment.EventHandler
) {

    // Collection runs only while the lifecycle is at least STARTED. Until the flow emits, the
    // state is Idle, and Idle draws nothing.
    val profileState = rememberUpdatedState(
        model.state.collectAsStateWithLifecycle(initialValue = UiState.Idle).value
    )
    // Only Success produces UI; Loading, Error, Idle and any other state leave the screen empty.
    when (val s = profileState.value) {
        is UiState.Loading -> {

        }

        is UiState.Error -> {

        }

        is UiState.Success -> {
            modelNew?.let {

                // This runs during composition, so it repeats on every recomposition that reaches
                // the Success branch. When modelNew is null it is skipped.
                it.navigateProvider(appContext, model.repository)


            }
            when (s.data) {
                is ProfileRepositoryState.DiabetesState -> {

                    // This holds the same object as s.data. The casts cannot fail because both
                    // enclosing when branches have already matched this value.
                    val mainCKM = ((profileState.value as UiState.Success).data as ProfileRepositoryState.DiabetesState).dataPacketProfileViewDiabetes

                    // These remembered states survive recomposition. They reset whenever this
                    // branch leaves composition, for example after switching to UpdateState and
                    // back.
                    val backPress = remember { mutableStateOf(false) }
                    var personalFlow = remember { mutableStateOf(false) }
                    var metaJsonArray = remember { mutableStateOf(JsonArray()) }

                    val personalFlowTesting = rememberUpdatedState(model.flowPersonalProfile.collectAsStateWithLifecycle().value)
                    state@ when (personalFlowTesting.value) {
                        is UiState.Success<ProfilePacket?> -> {
                            // The Success payload must be non-null here; a null packet makes this
                            // cast throw.
                            var successBody = (personalFlowTesting.value as UiState.Success<ProfilePacket?>).data as ProfilePacket
                            // personalFlow is true only when credentialsPopUp has content.
                            // credentialsList is copied in both cases, so the array always follows
                            // the latest packet.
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

                    // Item order is top bar, care team, personal rows, glucometer row, then two
                    // spacers.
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
                            // The provider State is passed unread, so only CareTeamCard recomposes
                            // when the list changes.
                            CareTeamCard(mainCKM, model.providerList)
                        }

                        item {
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

                                            val saveAndImage by model.firstName

                                            // Both this row and the date-of-birth row only tag
                                            // saveResult and raise isTermsAccepted. Without
                                            // modelNew, only the tag is set.
                                            personalAndHealthRow(
                                                title = stringResource(id = R.string.label_full_name_key),
                                                data = saveAndImage,
                                                onClick = {
                                                    model.saveResult.value = "NAME_TYPE"
                                                    modelNew?.isTermsAccepted?.value = true

                                                }
                                            )

                                            val mobileNumber by model.primaryMail

                                            personalAndHealthRow(
                                                title = stringResource(id = R.string.Phone),
                                                data = mobileNumber,
                                                onClick = {
                                                    handler.openPhoneEditor()
                                                }
                                            )
                                            // Gender and age are joined with a space, for example
                                            // gender "male" and age 30 give "male 30". A null
                                            // gender with an age still prints "null 30". A null
                                            // age gives null.
                                            val mailID = if (model.age.value != null) {
                                                "${model.gender.value} ${model.age.value}"
                                            } else {
                                                null
                                            }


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

                                            val diabetesStateValue = model.messgae.value
                                            // diabetesList may itself be null, so items can be
                                            // null as well as empty.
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
                                            // Only the exact lowercase keys map to text. Any other
                                            // value, including null, yields an empty string and a
                                            // blank value in the row.
                                            val partialText = when (genderValue) {
                                                "male" -> stringResource(id = R.string.male)
                                                "female" -> stringResource(id = R.string.female)
                                                "others" -> stringResource(id = R.string.others)
                                                else -> ""
                                            }
                                            val specificText = stringResource(id = R.string.physical_activity_key)
                                            // The localized word is shown with its first character
                                            // upper-cased; an empty string stays empty.
                                            val formattedText = partialText.replaceFirstChar { it.uppercaseChar() }

                                            val listGender = model.physicalList?.value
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
                            GlucometerCard(handler, model.expiryDate)
                        }

                        // Two spacer items in a row make the bottom gap twice the height of a
                        // single coachSpace.
                        item {
                            Arrangement.Vertical.coachSpace()
                        }
                        item {
                            Arrangement.Vertical.coachSpace()
                        }
                    }


                }

                is ProfileRepositoryState.UpdateState -> {
                    UpdateUi()
                }

                else -> {

                }

            }


        }

        else -> {

        }

    }
    // This runs after the state switch on every composition, whatever the state. While
    // updatedFirstName is non-empty, each recomposition calls updatedProviderList again.
    if (handler.updatedFirstName.value.isNotEmpty()){
        model.updatedProviderList()
    }
}

/**
 * Shows a stacked avatar row for the providers, the doctor's name, and a "+ N" count of the
 * remaining providers. Tapping anywhere on the card marks it open.
 */
@Composable
fun CareTeamCard(
    profile: UserProfile?,
    list: State<ArrayList<Provider>?>?
) {
    // Both click targets only set this to true. It resets to false only when the card leaves
    // composition.
    var isCareTeamOpen by remember { mutableStateOf(false) }
    Card {
        Box(
            modifier = Modifier.noRippleClickable {
                isCareTeamOpen = true

            },
            contentAlignment = Alignment.CenterStart
        ) {
            Image(
                modifier = Modifier.fillMaxWidth(),
                painter = painterResource(id = R.drawable.care_team_card_bg),
                contentDescription = stringResource(id = R.string.img_care_team_card_bg),
                contentScale = ContentScale.Crop
            )
            // care team's profile
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(all = 14.dp)
                    .noRippleClickable {
                        isCareTeamOpen = true

                    }
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy((-14).dp),
                ) {
                    list?.value?.forEach { item: Provider ->
                        val isDoctor = item.isCoach
                        // The badge is drawn only when isCoach is false, so the icon actually
                        // shown is always doctor_icon.
                        val iconResId =
                            if (isDoctor) R.drawable.blank_user_picture else R.drawable.doctor_icon
                        Box {
                            // A loading or failed profile image both show the blank user picture.
                            AsyncImage(
                                model = item.profile,
                                contentDescription = "careTeam",
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(CircleShape),
                                placeholder = painterResource(R.drawable.blank_user_picture),
                                error = painterResource(R.drawable.blank_user_picture)
                            )
                            if (!isDoctor) {
                                Image(
                                    painter = painterResource(iconResId),
                                    contentDescription = "doctorIcon",
                                    modifier = Modifier
                                        .padding(top = 4.dp)
                                        .width(width = 14.dp)
                                        .height(height = 14.dp)
                                        .align(Alignment.BottomEnd)
                                )
                            }
                        }
                    }
                }
                //provider name
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            top = 2.dp
                        )
                        .fillMaxWidth()
                ) {
                    // The header line is omitted entirely when there is no doctor or the doctor
                    // has no name.
                    val listName = profile?.doctor?.name
                    listName?.let { name ->
                        textRobotoMedium14(
                            text = stringResource(id = R.string.care_team_header_sub_title) + " " + name,
                            modifier = Modifier.weight(1f),
                            textColor(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // provider count
                    val listProvider = list?.value?.size
                    // The count excludes one provider. For example, 4 providers show "+ 3"; an
                    // empty, single or null list shows nothing. It counts the whole list, not only
                    // those other than the named doctor.
                    listProvider?.let { count ->
                        if (count > 1) {
                            textRobotoMedium14(
                                text = "+ " + (count - 1),
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .wrapContentWidth(),
                                textColor()
                            )
                        }
                    }
                }
            }
        }
    }

}

/**
 * This currently emits only a vertical spacer.
 */
@Composable
fun analyticInsightCard() {


    Arrangement.Vertical.coachSpace()

}

@Composable
fun GlucometerCard(
    eventHandler: ProfileHomeFragment.EventHandler,
    expiryDate: State<Any?>?
) {

    // The LazyListScope is handed to buildGlucometerRow so it can add the row's items. expiryDate
    // is forwarded unread.
    LazyRow {
        buildGlucometerRow(expiryDate, eventHandler, this)

    }
}
