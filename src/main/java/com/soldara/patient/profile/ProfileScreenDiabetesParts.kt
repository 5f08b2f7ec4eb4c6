package com.soldara.patient.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldara.patient.R
import com.soldara.patient.healthprofile.HealthProfileViewModel
import com.soldara.patient.profile.home.ProfileHomeFragment
import com.soldara.patient.profile.home.ProfileHomeViewModel
import com.soldara.patient.profile.home.getAllergenLabels
import com.soldara.patient.profile.home.getConditionLabels
import com.soldara.patient.profile.home.getDiabeticTypeLabel
import com.solreren.base.model.ListItem
import com.solreren.theme.ui.kit.noRippleClickable
import com.solreren.theme.titleColor
import com.solreren.theme.ui.kit.showToastMessage
import com.solreren.theme.ui.kit.textRobotoMedium14

// Members the profile screen body (ProfileScreenDiabetes.kt) calls that the tree did not hold.

/** Text styles of the profile rows. */
object FontKit {
    fun h2_bold() = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    fun h3_bold() = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    fun h3_regular() = TextStyle(fontSize = 14.sp)
    fun paragraph_regular() = TextStyle(fontSize = 14.sp)
}

/** The vertical gap between the profile's cards. */
@Composable
fun coachSpace() {
    Spacer(Modifier.height(16.dp))
}

/**
 * The glucometer cards of the profile's slider: a glucometer on record shows its card with its
 * expiry, and the connect card is always offered; each opens the glucometer screens.
 */
fun buildGlucometerRow(
    expiryDate: State<Any?>?,
    eventHandler: ProfileHomeFragment.EventHandler,
    scope: LazyListScope
) {
    expiryDate?.value?.let { expiry ->
        scope.item {
            Card(modifier = Modifier.padding(end = 8.dp).noRippleClickable { eventHandler.openGlucometer(true) }) {
                ComposableSingletonsProfileScreenDiabetesKt.`lambda$1775318770`(this)
                textRobotoMedium14(stringResource(R.string.diabetes_glucometer_expiry, expiry.toString()), Modifier.padding(start = 16.dp, bottom = 16.dp), titleColor)
            }
        }
    }
    scope.item {
        Card(modifier = Modifier.noRippleClickable { eventHandler.openGlucometer(false) },
            content = ComposableSingletonsProfileScreenDiabetesKt.`lambda$-1404737906`)
    }
}

/** A row of choices: [desc] shown, the options' texts offered, and the key of the picked text saved. */
@Composable
private fun choiceRow(title: String, desc: String?, options: List<ListItem>?, save: (String) -> Unit) {
    healthRowWithDropDown(
        title = title,
        desc = desc,
        optionList = options?.map { it.displayText ?: "" },
        // Tapping the dialog's title also calls fetchAction, with the title, which matches no option.
        fetchAction = { picked -> options?.firstOrNull { it.displayText == picked }?.key?.let(save) }
    )
}

/** Name, phone, email, gender and age; each row opens its editor. */
@Composable
fun PersonalInfoCard(
    name: State<String?>,
    profileViewModel: ProfileViewModel,
    homeViewModel: ProfileHomeViewModel,
    gender: State<String?>,
    eventHandler: ProfileHomeFragment.EventHandler,
    phone: State<String?>,
    email: State<String?>,
    age: State<String?>
) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        personalAndHealthRow(
            title = stringResource(R.string.label_full_name_key),
            desc = name.value,
            fetchAction = { openEditor(profileViewModel, homeViewModel, "NAME_TYPE") }
        )
        personalAndHealthRow(
            title = stringResource(R.string.Phone),
            desc = phone.value,
            fetchAction = { eventHandler.openPhoneEditor() }
        )
        personalAndHealthRow(
            title = stringResource(R.string.label_email_address),
            desc = email.value,
            fetchAction = { eventHandler.openEmailEditor() }
        )
        val genderOptions = homeViewModel.genderOptions.observeAsState().value
        choiceRow(stringResource(R.string.gender), genderOptions?.firstOrNull { it.key == gender.value }?.displayText ?: gender.value, genderOptions) {
            profileViewModel.gender.value = it
            homeViewModel.loadDiabeticOptions(it)
            profileViewModel.submitPersonalProfileData()
        }
        personalAndHealthRow(
            title = stringResource(R.string.age),
            desc = age.value,
            addText = false,
            fetchAction = { openEditor(profileViewModel, homeViewModel, "AGE_TYPE") }
        )
    }
}

/** Diabetes type, blood group, health conditions and allergies. */
@Composable
fun diabetesCardContent(
    diabeticStatus: State<String?>,
    healthViewModel: HealthProfileViewModel,
    bloodGroup: State<String?>,
    healthConditions: State<ArrayList<String>?>,
    allergies: State<ArrayList<String>?>,
    profileViewModel: ProfileViewModel,
    homeViewModel: ProfileHomeViewModel
) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        choiceRow(stringResource(R.string.diabetes_type_key), diabeticStatus.value?.let { getDiabeticTypeLabel(it) },
            homeViewModel.diabeticOptions.observeAsState().value) {
            healthViewModel.diabeticStatus.value = it
            healthViewModel.submitHealthProfile()
        }
        choiceRow(stringResource(R.string.blood_group), bloodGroup.value, healthViewModel.BloodGroupOptions.observeAsState().value) {
            healthViewModel.bloodGroup.value = it
            healthViewModel.submitHealthProfile()
        }
        personalAndHealthRow(
            title = stringResource(R.string.conditions),
            desc = getConditionLabels(healthConditions.value),
            fetchAction = { openEditor(profileViewModel, homeViewModel, "HEALTH_CONDITIONS_TYPE") }
        )
        personalAndHealthRow(
            title = stringResource(R.string.allergies),
            desc = getAllergenLabels(allergies.value),
            fetchAction = { openEditor(profileViewModel, homeViewModel, "ALLERGIES_TYPE") }
        )
    }
}

/** Opens the one-field editor over the profile (ProfileEditScreen reads screenType). */
private fun openEditor(profileViewModel: ProfileViewModel, homeViewModel: ProfileHomeViewModel?, type: String) {
    profileViewModel.screenType.value = type
    homeViewModel?.isTermsAccepted?.value = true
}

/** Closes the one-field editor. */
fun resetEditorState(homeViewModel: ProfileHomeViewModel, profileViewModel: ProfileViewModel) {
    homeViewModel.isTermsAccepted.value = false
    profileViewModel.screenType.value = null
}

/** After a doctor link: the message, then the profile and its link requests again from the server. */
fun showToastAndRefresh(profileViewModel: ProfileViewModel, homeViewModel: ProfileHomeViewModel, message: String?) {
    message?.let { showToastMessage(it) }
    profileViewModel.fetchUserDetails()
    homeViewModel.observeLinkedRequest()
}

/** The premium dialog's chat button: leaves the profile for the home screen. */
fun onCloseRequested(eventHandler: ProfileHomeFragment.EventHandler) {
    eventHandler.navigateToProfileEdit()
}
