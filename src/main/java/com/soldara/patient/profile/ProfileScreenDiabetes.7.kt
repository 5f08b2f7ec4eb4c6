package com.soldara.patient.profile

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.Check
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.soldara.patient.R
import com.soldara.patient.healthprofile.HealthProfileViewModel
import com.soldara.patient.healthprofile.util.showPhysicallyActive
import com.soldara.patient.profile.home.ProfileHomeFragment
import com.soldara.patient.profile.home.ProfileHomeViewModel
import com.soldara.patient.profile.home.getAlchoholUnitSelection
import com.soldara.patient.profile.home.getHobbiesText
import com.solreren.base.enum_.UnitSystem
import com.solreren.theme.Grey_Level1
import com.solreren.theme.cardBackground
import com.solreren.theme.fieldBackground
import com.solreren.theme.systemBlue
import com.solreren.theme.valueTextColor
import com.solreren.theme.ui.kit.noRippleClickable
import java.util.ArrayList

@Composable
fun MeasurementRows(
    userEnergyUnit: State<String?>,
    heightState: State<String?>,
    profileViewmodel: ProfileViewModel,
    profileViewModelUpdate: ProfileHomeViewModel?,
    weightState: State<String?>,
    waistState: State<String>,
    hipState: State<String>
) {
    val unitDefaultkey = UnitSystem.METRIC.key
    // Only the exact METRIC key gives metric units; null or any other value gives inches and the
    // second weight unit.
    val heightUnit = if (getUnitSystemValue(userEnergyUnit) == unitDefaultkey) {
        stringResource(R.string.value_cm)
    } else {
        stringResource(R.string.value_inches)
    }
    val weightUnit = if (getUnitSystemValue(userEnergyUnit) == unitDefaultkey) {
        stringResource(R.string.value_kgs)
    } else {
        stringResource(R.string.value_bs)
    }

    Column(modifier = Modifier
        .padding(vertical = 8.dp)) {
        personalAndHealthRow(
            title = stringResource(R.string.my_height),
            desc = heightState.value,
            fetchAction = { selectHeightType(profileViewmodel, profileViewModelUpdate) },
            disable = true,
            customValue = "($heightUnit)"
        )
        personalAndHealthRow(
            title = stringResource(R.string.my_weight),
            desc = weightState.value,
            fetchAction = { selectWeightType(profileViewmodel, profileViewModelUpdate) },
            disable = true,
            customValue = "($weightUnit)"
        )
        // Waist and hip reuse the height unit, so all three lengths switch together.
        personalAndHealthRow(
            title = stringResource(R.string.waist_circumference),
            desc = waistState.value,
            fetchAction = { selectWaistType(profileViewmodel, profileViewModelUpdate) },
            disable = true,
            customValue = "($heightUnit)"
        )
        personalAndHealthRow(
            title = stringResource(R.string.hip_circumference),
            desc = hipState.value,
            addText = false,
            fetchAction = { selectHipType(profileViewmodel, profileViewModelUpdate) },
            disable = true,
            customValue = "($heightUnit)"
        )
    }
}

/**
 * Each measurement row writes its own tag into saveResult, then sets the flag returned by
 * isTermsAccepted(). With a null profileViewModelUpdate only the tag is written.
 */
private fun selectHipType(
    profileViewmodel: ProfileViewModel,
    profileViewModelUpdate: ProfileHomeViewModel?
) {
    profileViewmodel.saveResult.value = "HIP_TYPE"
    profileViewModelUpdate?.isTermsAccepted()?.value = true
}

private fun selectWaistType(
    profileViewmodel: ProfileViewModel,
    profileViewModelUpdate: ProfileHomeViewModel?
) {
    profileViewmodel.saveResult.value = "WAIST_TYPE"
    profileViewModelUpdate?.isTermsAccepted()?.value = true
}

private fun selectWeightType(
    profileViewmodel: ProfileViewModel,
    profileViewModelUpdate: ProfileHomeViewModel?
) {
    profileViewmodel.saveResult.value = "WEIGHT_TYPE"
    profileViewModelUpdate?.isTermsAccepted()?.value = true
}

private fun selectHeightType(
    profileViewmodel: ProfileViewModel,
    profileViewModelUpdate: ProfileHomeViewModel?
) {
    profileViewmodel.saveResult.value = "HEIGHT_TYPE"
    profileViewModelUpdate?.isTermsAccepted()?.value = true
}

@Composable
private fun HealthHistoryCard(
    smokeHabit: State<String?>,
    diabetesSymptom: State<String?>,
    healthProfileViewModel: HealthProfileViewModel,
    profileList: State<ArrayList<String>?>,
    symptomList: State<ArrayList<String>>
) {
    val smoke =
        if (smokeHabit.value == null) null else getYesNoLabel(smokeHabit.value!!)?.replaceFirstChar { it.uppercaseChar() }

    val symptom =
        if (diabetesSymptom.value == null) null else getYesNoLabel(diabetesSymptom.value!!)?.replaceFirstChar { it.uppercaseChar() }
    Column(modifier = Modifier
        .padding(vertical = 8.dp)) {
        healthRowWithDropDown(
            stringResource(R.string.do_you_smoke),
            smoke,
            optionList = getSelectionList(profileList),
            fetchAction = {
                selectSymptomKey(healthProfileViewModel, it)
            }
            ,
        )
        healthRowWithDropDown(
            stringResource(R.string.diabetes_symp_msg),
            symptom,
            addText = false,
            optionList = getOptionList(symptomList),
            fetchAction = {
                selectUnit(healthProfileViewModel, it)
            }
        )
    }
}

@Composable
fun UnitConverter(eventHandler: ProfileHomeFragment.EventHandler, a1clValue: String?) {
    // Starts as METRIC until the effect below sees a known a1clValue; remembered, so it survives
    // recomposition.
    val unitState = remember {
        mutableStateOf(UnitSystem.METRIC.key)
    }

    // Keep the selected unit in sync with the stored A1c unit
    LaunchedEffect(key1 = a1clValue) {
        // Any other value, including null, leaves the current selection unchanged, so a null
        // a1clValue keeps the METRIC default.
        if (a1clValue == UnitSystem.METRIC.key) {
            unitState.updateTextState(UnitSystem.METRIC.key)
        } else if (a1clValue == UnitSystem.IMPERIAL.key) {
            unitState.updateTextState(UnitSystem.IMPERIAL.key)
        }

    }
    Surface(modifier = Modifier.wrapContentSize(),
        shape = RoundedCornerShape(8.dp),
        color = fieldBackground,
        content = { unitSystemSelector(eventHandler, unitState) })


}

@Composable
private fun PhysicalActivityCard(
    smokeHabit: State<String?>,
    hobbies: State<ArrayList<String>?>,
    healthProfileViewModel: HealthProfileViewModel,
    profileViewModel: ProfileViewModel,
    profileViewModelUpdate: ProfileHomeViewModel?,
    physicalActivityList: State<ArrayList<String>>
) {
    Column(modifier = Modifier
        .padding(vertical = 8.dp)) {

        healthRowWithDropDown(
            title = stringResource(R.string.physical_active),
            desc = showPhysicallyActive(smokeHabit.value) ?: "",
            optionList = getStateList(physicalActivityList),
            fetchAction = {
                selectActivityKey(healthProfileViewModel, it)
            }
        )

        val list = getHobbiesText(hobbies.value)
        personalAndHealthRow(
            title = stringResource(R.string.hobbies),
            desc = list ?: "",
            addText = false,
            fetchAction = {
                selectHobbiesType(profileViewModel, profileViewModelUpdate)
            }
        )

    }
}

/**
 * Returns the list held in the state as it is, possibly null.
 */
private fun getSelectionList(profileList: State<ArrayList<String>?>) = profileList.value

private fun getOptionList(symptomList: State<ArrayList<String>>) = symptomList.value

private fun getStateList(physicalActivityList: State<ArrayList<String>>) =
    physicalActivityList.value

/*select hobbies*/
private fun selectHobbiesType(
    profileViewmodel: ProfileViewModel,
    profileViewModelUpdate: ProfileHomeViewModel?
) {
    profileViewmodel.saveResult.value = "HOBBIES_TYPE"
    profileViewModelUpdate?.isTermsAccepted()?.value = true
}

private fun selectUnit(healthProfileViewModel: HealthProfileViewModel, selectedKey: String) {
    selectedKey?.let {
        healthProfileViewModel.smokeHabit.value =
            getAlchoholUnitSelection(selectedKey)
        // Every pick submits the whole health profile at once; there is no separate save step.
        healthProfileViewModel.submitHealthProfile()
    }

}

private fun selectSymptomKey(healthProfileViewModel: HealthProfileViewModel, selectedKey: String) {
    // Stores the option text as chosen and submits straight away.
    healthProfileViewModel.smokeHabit.value = selectedKey
    healthProfileViewModel.submitHealthProfile()

}

private fun selectActivityKey(healthProfileViewModel: HealthProfileViewModel, selectedKey: String) {
    // Stores the option text as the active profile and submits straight away.
    healthProfileViewModel.activeProfile.value = selectedKey
    healthProfileViewModel.submitHealthProfile()

}

/**
 * Two identical setters; both just assign value.
 */
private fun MutableState<String>.updateTextState(value: String) {
    this.value = value
}

private fun getStateText(userAlcoholHabit: MutableState<String>) = userAlcoholHabit.value

private fun MutableState<String>.setStateValue(value: String) {
    this.value = value
}

/**
 * The unit key may be null; see the comparison in MeasurementRows.
 */
private fun getUnitSystemValue(userEnergyUnit: State<String?>) = userEnergyUnit.value

@Composable
fun ScanQRCodeCard(onClick: () -> Unit) {
    // Tapping anywhere on the card calls onClick, with no ripple; the card draws no content of its
    // own.
    Card(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .noRippleClickable {
                onClick()
            },
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackground),
        content = {
        })
}

@Composable
fun getYesNoLabel(input: String?): String? {
    // Null and "" both give null, which callers show as the NA text.
    return if (TextUtils.isEmpty(input) || input.isNullOrEmpty()) {
        null
    } else if (input.contains("Yes", true)) {
        stringResource(R.string.yes)
    } else if (input.contains("No", true)) {
        stringResource(R.string.no)
    } else {
        input
    }
}

@Composable
fun healthRowWithDropDown(
    title: String,
    desc: String? = null,
    addText: Boolean = false,
    optionList: List<String>? = null,
    fetchAction: (String) -> Unit
) {
    val openDialog = remember { mutableStateOf(false) }
    // Seeded from desc on first composition only; a later desc for the same row does not move the
    // tick, and only a tap on an option changes it.
    val selectedKey = remember {
        mutableStateOf(desc)
    }

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp)
        .noRippleClickable {
            // Toggles rather than sets, so a second tap on the row closes an open dialog.
            openDialog.value = !openDialog.value
        },
        verticalAlignment = Alignment.CenterVertically, content = {

            Row(
                modifier = Modifier
                    .background(fieldBackground, RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically

            ) {
                // Title and value are each held to one line and end in an ellipsis when too long.
                Column(
                    modifier = Modifier

                        .wrapContentWidth()
                        .padding(start = 10.dp, end = 10.dp, bottom = 15.dp, top = 15.dp),
                    horizontalAlignment = Alignment.Start) {
                    Text(
                        style = FontKit.h3_bold(),
                        text = title,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = Grey_Level1
                    )
                    Text(
                        style = FontKit.paragraph_regular(),
                        text = if (addText) desc ?: " " else desc ?: stringResource(R.string.na),
                        maxLines = 1,
                        color = valueTextColor,
                        overflow = TextOverflow.Ellipsis
                    )

                }
            }
            if (optionList != null) {
                if (openDialog.value) {
                    // Aligns its content to BottomCenter.
                    Box(content = {
                        BasicAlertDialog(
                            properties = DialogProperties(usePlatformDefaultWidth = false),
                            modifier = Modifier.wrapContentHeight(),
                            content = {
                                Column(
                                    modifier = Modifier
                                        .background(Color.White, RoundedCornerShape(3))
                                        .fillMaxWidth()
                                        .padding(all = 10.dp),
                                    verticalArrangement = Arrangement.Bottom
                                ) {

                                    Text(text = title,
                                        style = FontKit.h2_bold(),
                                        modifier = Modifier.noRippleClickable {
                                            openDialog.value = !openDialog.value
                                            // Tapping the dialog title closes the dialog and
                                            // passes the title text itself to fetchAction, not an
                                            // option.
                                            title?.let { it ->
                                                fetchAction(
                                                    it
                                                )
                                            }
                                        })
                                    Spacer(Modifier.height(20.dp))

                                    LazyColumn(
                                        content = {
                                            optionList.forEach {
                                                item {
                                                    // Exact, case-sensitive match against the selected
                                                    // text, so an option is ticked only when it equals
                                                    // selectedKey character for character.
                                                    val addTick = it == selectedKey.value
                                                    Row(
                                                        verticalAlignment = Alignment.CenterVertically,
                                                        horizontalArrangement = Arrangement.SpaceBetween,
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .wrapContentHeight()
                                                            .width(50.dp)
                                                            .noRippleClickable {
                                                                // The tick moves at once from local state; the
                                                                // dialog stays open, and fetchAction runs on every
                                                                // tap, even on the option already ticked.
                                                                selectedKey.value = it
                                                                fetchAction(
                                                                    it
                                                                )
                                                            }
                                                    ) {
                                                        if (addTick) {
                                                            Icon(
                                                                modifier = Modifier.size(25.dp),
                                                                imageVector = Icons.TwoTone.Check,
                                                                contentDescription = null,
                                                                tint = systemBlue
                                                            )
                                                            Spacer(Modifier.width(10.dp))

                                                        }
                                                        Text(
                                                            text = it,
                                                            color = if (addTick) systemBlue else Color.Black,
                                                            fontSize = 16.sp,
                                                            modifier = Modifier
                                                                .padding(
                                                                    horizontal = 16.dp,
                                                                    vertical = 6.dp
                                                                )
                                                        )
                                                    }
                                                }
                                            }
                                            item {
                                                // These two spacers together add 100dp of empty
                                                // space after the last option.
                                                Spacer(Modifier.height(50.dp))
                                            }
                                            item {
                                                Spacer(Modifier.height(50.dp))
                                            }
                                        }
                                    )


                                }

                            },
                            onDismissRequest = {
                                openDialog.value = false
                            }
                        )
                    }, contentAlignment = Alignment.BottomCenter)

                }
            }

        })


}


@Composable
fun personalAndHealthRow(
    title: String,
    desc: String? = null,
    addText: Boolean = false,
    fetchAction: () -> Unit,
    disable: Boolean = false,
    customValue: String? = null
) {

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp)
        .noRippleClickable {
            // The whole row is the tap target, with no ripple.
            fetchAction.invoke()
        },
        verticalAlignment = Alignment.CenterVertically, content = {

            Row(
                modifier = Modifier
                    .background(fieldBackground, RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically

            ) {
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 10.dp, end = 10.dp, bottom = 15.dp, top = 15.dp),
                    horizontalAlignment = Alignment.Start) {
                    Text(
                        style = FontKit.h3_bold(),
                        text = title,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = Grey_Level1
                    )
                    Text(
                        style = FontKit.paragraph_regular(),
                        text = if (addText) desc ?: " " else desc ?: stringResource(R.string.na),
                        maxLines = 1,
                        color = valueTextColor,
                        overflow = TextOverflow.Ellipsis
                    )

                }
                // The unit suffix is drawn only when customValue is neither null nor empty.
                if (!customValue.isNullOrEmpty()) {
                    Text(text = customValue,
                        modifier = Modifier.wrapContentWidth().padding(end = 10.dp),
                        style = FontKit.h3_regular(),
                        color = valueTextColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis)

                }

            }
        })


}

@Composable
private fun unitSystemSelector(
    eventHandler: ProfileHomeFragment.EventHandler,
    unitState: MutableState<String>
) {
    // A copy of unitState taken once when this selector first composes. Both toggles read their
    // highlight from this copy, so selectUnit must write it as well as unitState, or a tap would
    // not move the highlight.
    val unitState2 = remember {
        mutableStateOf(
            unitState.value
        )
    }

    // Writes both states before notifying eventHandler, so the highlight is already moved when the
    // handler runs.
    fun selectUnit(selectUnit: String) {
        unitState.updateTextState(selectUnit)
        unitState2.setStateValue(selectUnit)
        eventHandler.onA1cUnitSelected(selectUnit)
    }

    // All three gradient stops are the same colour, so the 0.5dp border is solid.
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
        // The "mmol/mol" label is paired with the IMPERIAL key and "%" with the METRIC key;
        // onA1cUnitSelected receives the key, not the label.
        CustomToogleButton(
            modifier = Modifier.wrapContentWidth(),
            text = "mmol/mol",
            onclick = {
                selectUnit(UnitSystem.IMPERIAL.key)

            },
            isSelectedItem = getStateText(unitState2) == UnitSystem.IMPERIAL.key
        )
        // A 1dp divider, 42dp tall, with a 34dp line centred in it, between the two toggles.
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

@Preview
@Composable
private fun PreviewUnitSystemSelector() {

    // The handler ignores every selection, so the preview only shows the toggle highlight moving.
    val mockHandler = object : ProfileHomeFragment.EventHandler {
        override fun onA1cUnitSelected(value: String) {
            // no-op for preview
        }
    }

    // Starts on METRIC, so "%" is shown selected first.
    unitSystemSelector(
        eventHandler = mockHandler,
        unitState = remember { mutableStateOf(UnitSystem.METRIC.key) }
    )
}
