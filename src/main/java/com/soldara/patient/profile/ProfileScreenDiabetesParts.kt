package com.soldara.patient.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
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

/** The glucometer card as a row item. */
fun buildGlucometerRow(
    expiryDate: State<Any?>?,
    eventHandler: ProfileHomeFragment.EventHandler,
    scope: LazyListScope
) {
    scope.item {
        Card(modifier = Modifier.padding(bottom = 8.dp)) {
            textRobotoMedium14(stringResource(R.string.diabetes_glucometer_title), Modifier.padding(16.dp), titleColor)
        }
    }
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
        personalAndHealthRow(
            title = stringResource(R.string.gender),
            desc = gender.value,
            fetchAction = { }
        )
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
        personalAndHealthRow(
            title = stringResource(R.string.diabetes_type_key),
            desc = diabeticStatus.value?.let { getDiabeticTypeLabel(it) },
            fetchAction = { }
        )
        personalAndHealthRow(
            title = stringResource(R.string.blood_group),
            desc = bloodGroup.value,
            fetchAction = { }
        )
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

/** After a doctor link: the message, then the profile again from the server. */
fun showToastAndRefresh(profileViewModel: ProfileViewModel, message: String?) {
    message?.let { showToastMessage(it) }
    profileViewModel.fetchUserDetails()
}

/** The premium dialog's chat button: leaves the profile for the home screen. */
fun onCloseRequested(eventHandler: ProfileHomeFragment.EventHandler) {
    eventHandler.navigateToProfileEdit()
}
