/*
 * Builds the Compose UI of a diabetes patient's profile screen from state holders and view models
 * that the caller supplies. ProfileScreenDiabetes first composes each overlay whose
 * MutableState<Boolean> flag is set. It then lays out a scrolling column: a header chosen from the
 * expanded and care-team flags, the glucometer row, and cards for personal data, diabetes data,
 * measurements, physical activity and health history. Rows from personalAndHealthRow run a
 * callback that mostly writes a screen tag and raises a flag on the home view model. Rows from
 * healthRowWithDropDown open an option dialog, and a pick is written to a HealthProfileViewModel
 * field before submitHealthProfile is called.
 */
package com.soldara.patient.profile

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
import androidx.compose.ui.window.DialogProperties
import com.soldara.patient.healthprofile.util.UiBinderHealthProfileKt.showPhysicallyActive
import com.soldara.patient.profile.home.getAlchoholUnitSelection
import com.soldara.patient.profile.home.getHobbyLabels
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
 * Reads the flag's current value. When it is called during composition, the read subscribes the
 * calling composable, so that composable recomposes whenever the flag changes.
 */
private fun isExpandedState(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Public setter for a boolean flag. Any composable that read the flag in its last composition is
 * recomposed after the write.
 */
fun setBooleanFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Shows a care-team card and, while its local flag is true, a CareBottomSheet for the given
 * profile. The flag is held in remember, so it starts false each time the card enters composition
 * and survives recomposition. A tap sets it through openCareBottomSheet, and the sheet's dismiss
 * callback clears it through hideCareBottomSheet.
 */
@Composable
fun CareTeamCard(profile: UserProfile?, careTeamState: State<UserProfile?>) {

    // Bottom sheet visibility state
    val isBottomSheetVisible = remember { mutableStateOf(value = false) }

    // Show careBottomSheet when triggered
    if (isCareBottomSheetVisible(isBottomSheetVisible)) {
        // CareBottomSheet needs non-null patient details. With a null profile, a tap sets the flag
        // but nothing appears until a recomposition brings a non-null profile while the flag is
        // still set.
        profile?.let {
            // Dismissal resets the flag to false, which lets the next tap on the card open the
            // sheet again.
            CareBottomSheet(
                onDismissRequest = { hideCareBottomSheet(isBottomSheetVisible) },
                patientDetails = it
            )
        }
    }

    // The whole card is the tap target. Setting the flag recomposes this function and brings the
    // sheet in above the card; the 8dp bottom padding separates the card from the next item.
    Card(
        modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth()
            .noRippleClickable { openCareBottomSheet(isBottomSheetVisible) },
        colors = CardDefaults.cardColors(containerColor = cardBackgroundColor()),
        shape = RoundedCornerShape(10.dp)
    ) {
        // Localized care-team title, centred across the card width. The 30dp top padding is the
        // only vertical spacing because no bottom padding is given.
        Text(
            text = stringResource(id = R.string.Profile_Screen_Care_team),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 30.dp)
        )
    }
}

/**
 * Plain private setter; hideCareBottomSheet uses it to clear the care sheet flag.
 */
private fun assignFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Called while CareTeamCard composes, so the read makes that card recompose when the flag changes.
 */
private fun isCareBottomSheetVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Sets any boolean flag to true. Besides the care sheet, ClickableSectionRow reuses it to set
 * whichever flag that row receives.
 */
private fun openCareBottomSheet(state : MutableState<Boolean>){
    state.value = true
}

/**
 * Handles a tap on the imperial toggle. The local state is written first so UnitConverter
 * highlights imperial on the next recomposition; the event handler is then asked to switch units.
 */
private fun onImperialUnitSelected(
    eventHandler: ProfileHomeFragment.EventHandler,
    selectedUnitSystem: MutableState<String>
) {
    selectedUnitSystem.setStateValue(UnitSystem.IMPERIAL.code)
    // Call the event handler to switch to imperial units
    eventHandler.switchToImperialUnits()
}

/**
 * Sets the given flag to true. ProfileScreenDiabetes passes this as the scan-QR card's click
 * action, which opens ScanQrBottomSheet.
 */
private fun setFlagTrue(
    openComposeDat: MutableState<Boolean>
) {
    openComposeDat.value = true
}

/**
 * Closes the care bottom sheet by clearing its flag through assignFlagValue.
 */
private fun hideCareBottomSheet(state: MutableState<Boolean>) {
    assignFlagValue(state, false)
}

/**
 * Rounded section header with a label on the left and a pill-shaped chip on the right. The chip's
 * highlight follows viewAllClicked, while a tap on the chip sets viewAllExpanded, which is a
 * different state. ProfileScreenDiabetes passes showLinkRequest as that state, so the chip opens
 * the link-request sheet.
 */
@Composable
private fun ClickableSectionRow(viewAllClicked: State<Boolean>, interactionSource: MutableInteractionSource, viewAllExpanded: MutableState<Boolean>) {
    // clip is applied before background, so the section colour is drawn inside the 16dp rounded
    // outline rather than as a square.
    Box(
        modifier = Modifier.padding(bottom = 12.dp).clip(RoundedCornerShape(16.dp)).background(sectionBackgroundColor)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LabelText(
                stringResource(id = R.string.achievements_view_all_label),
                Modifier.padding(vertical = 8.dp),
                sectionTitleColor
            )

            // RoundedCornerShape(percent = 50) makes the chip a pill at any height. The fill is
            // selectedChipColor when viewAllClicked is true and transparent otherwise. The click
            // has indication = null, so no press feedback is drawn, and presses are reported to
            // the caller's interaction source.
            Box(
                modifier = Modifier.clip(RoundedCornerShape(percent = 50)).background(
                    color = if (viewAllClicked.value) {
                        selectedChipColor
                    } else {
                        Color.Transparent
                    }
                ).clickable(
                    indication = null,
                    interactionSource = interactionSource
                ) { openCareBottomSheet(viewAllExpanded) }
            ) {
                // Chip label in chipTextColor. Its 8dp horizontal and 4dp vertical padding sets
                // the chip's size.
                LabelText(
                    stringResource(id = R.string.achievements_label),
                    Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    chipTextColor()
                )
            }
        }
    }
}

/**
 * Forwards to the state-based CareTeamCard. The value of id becomes the profile used for the
 * sheet, and profile is passed as careTeamState. A null id yields a null profile, so the card
 * shows but its sheet cannot open.
 */
@Composable
private fun AnimatedCareTeamContent(id: State<UserProfile?>?, profile: State<UserProfile?>) {
    CareTeamCard(id?.value, profile)
}

/**
 * Maps a stored answer to localized text and must be composable because stringResource needs
 * composition. The match is exact and case-sensitive: only "yes" and "no" are translated, while
 * "Yes", "" or any other value returns a single space.
 */
@Composable
fun getStringForYes(value: String): String {
    return when {
        value == "yes" -> stringResource(id = R.string.yes)  // "Yes" in the current language
        value == "no" -> stringResource(id = R.string.NO)    // "No" in the current language
        else -> " "
    }
}


@JvmName("CareTeamCardOfProviders")
@Composable
fun CareTeamCard(
    profile: UserProfile?,
    list: State<ArrayList<Provider>?>?
) {
    var isCareTeamOpen by remember { mutableStateOf(false) }
    // The Box stacks the cropped background image and the content row, with the row placed at the
    // start edge and centred vertically.
    Card {
        Box(
            modifier = Modifier.noRippleClickable {
                isCareTeamOpen = true

            },
            contentAlignment = Alignment.CenterStart
        ) {
            // ContentScale.Crop fills the full card width and cuts off any overflow instead of
            // leaving empty bands.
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
                // Negative spacing makes each 32dp avatar overlap the previous one by 14dp, so
                // each extra avatar adds 18dp. For example, three providers take 32 + 18 + 18 =
                // 68dp.
                Row(
                    horizontalArrangement = Arrangement.spacedBy((-14).dp),
                ) {
                    // A null State or a null list draws no avatars. Otherwise there is one avatar
                    // per provider in list order, and later avatars are drawn over earlier ones.
                    list?.value?.forEach { item: Provider ->
                        val isDoctor = item.isCoach
                        // The badge below is drawn only when isCoach is false, and in that case
                        // this expression picks doctor_icon.
                        val iconResId =
                            if (isDoctor) R.drawable.blank_user_picture else R.drawable.doctor_icon
                        Box {
                            // Coil loads item.profile into a 32dp circle. blank_user_picture is
                            // shown while the image loads and also if the load fails.
                            AsyncImage(
                                model = item.profile,
                                contentDescription = "careTeam",
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(CircleShape),
                                placeholder = painterResource(R.drawable.blank_user_picture),
                                error = painterResource(R.drawable.blank_user_picture)
                            )
                            // Small 14dp badge pinned to the avatar's bottom-right corner, shown
                            // only for providers whose isCoach is false.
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
                    // The name comes from the profile's doctor, not from the provider list. When
                    // it is null, the header line is left out entirely.
                    val listName = profile?.doctor?.name
                    // The text is the localized subtitle, a space, then the name. weight(1f) lets
                    // it take the leftover width and end in an ellipsis, so the count beside it
                    // stays visible.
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
                    // Shows how many providers there are beyond the first; four providers show "+
                    // 3". With zero or one provider, or a null list, nothing is shown.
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

@Composable
fun analyticInsightCard() {


    coachSpace()

}

/**
 * Horizontally scrolling row whose items come from buildGlucometerRow. expiryDate and eventHandler
 * are passed through unchanged.
 */
@Composable
fun GlucometerCard(
    eventHandler: ProfileHomeFragment.EventHandler,
    expiryDate: State<Any?>?
) {

    // The LazyListScope is handed to buildGlucometerRow so it can add the row's items.
    LazyRow {
        buildGlucometerRow(expiryDate, eventHandler, this)

    }
}

/**
 * Clears a flag. ProfileScreenDiabetes uses it to close the scan-QR sheet, the premium dialog, the
 * link-request sheet and the image-upload dialog, not only menus.
 */
private fun closeMenu(isMenuVisible: MutableState<Boolean>) {
    isMenuVisible.value = false
}

/**
 * Applies a menu choice in three steps: it shows the item's displayText, hands the item's key to
 * onSelect, then closes the menu. The key must be non-null because !! throws NullPointerException
 * otherwise. A null onSelect skips only the callback.
 */
private fun selectDropDownItem(
    item: ListItem,
    onSelect: ((String) -> Unit)?,
    selectedText: MutableState<String?>,
    isMenuVisible: MutableState<Boolean>
) {
    selectedText.value = item.displayText
    onSelect?.invoke(item.key!!)
    isMenuVisible.value = false
}

/**
 * A null displayText is drawn as an empty string.
 */
@Composable
private fun dropDownItemText(item: ListItem) {
    textRobotoRegular16(
        text = item.displayText ?: "", color = MenuItemTextColor
    )
}

/**
 * Extension on ColumnScope because ExposedDropdownMenu runs its content in a column. A null option
 * list leaves the menu empty.
 */
@Composable
private fun ColumnScope.dropDownMenuItems(
    options: List<ListItem>?,
    onSelect: ((String) -> Unit)?,
    selectedText: MutableState<String?>,
    isMenuVisible: MutableState<Boolean>
) {
    options?.forEach { item ->
        DropdownMenuItem(
            text = {
                dropDownItemText(item)
            },
            onClick = {
                selectDropDownItem(item, onSelect, selectedText, isMenuVisible)
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Anchored dropdown made of a row showing the current selection with an arrow, plus the menu it
 * opens. It extends ExposedDropdownMenuBoxScope because menuAnchor and ExposedDropdownMenu are
 * only available inside that scope. Whether the menu is open is held in the caller's isMenuVisible
 * flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExposedDropdownMenuBoxScope.dropDownBox(
    isMenuVisible: MutableState<Boolean>,
    selectedText: MutableState<String?>,
    options: List<ListItem>?,
    onSelect: ((String) -> Unit)?,
) {
    // The row is registered as the menu anchor of type PrimaryEditable with enabled set to true,
    // so the menu is positioned against it. A tap sets the flag to open the menu.
    Row(
        modifier = Modifier
            .menuAnchor(MenuAnchorType.PrimaryEditable, true)
            .noRippleClickable {
                isMenuVisible.value = true
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With no selected text, only the arrow is drawn.
        selectedText.value?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = 16.dp),
                color = SecondaryTextColor,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The arrow is tinted with SecondaryTextColor to match the selected text beside it.
        Image(
            painter = painterResource(R.drawable.ic_arrow_down),
            contentDescription = "arrow",
            colorFilter = ColorFilter.tint(SecondaryTextColor),
            modifier = Modifier.padding(start = 8.dp, end = 8.dp)
        )
    }
    // Fixed 150 × 180dp menu. Tapping outside it calls onDismissRequest, which clears the flag.
    ExposedDropdownMenu(
        expanded = isMenuVisible.value,
        onDismissRequest = {
            isMenuVisible.value = false
        },
        modifier = Modifier
            .background(MenuBackgroundColor)
            .size(width = 150.dp, height = 180.dp)
    ) {
        // Each option closes the menu itself after a pick, through selectDropDownItem.
        dropDownMenuItems(
            options, onSelect, selectedText, isMenuVisible
        )
    }
}

/**
 * Settings-style row: title and optional trailing text on the left, subtitle and arrow on the
 * right, then an optional divider. A tap anywhere in the row calls onClick.
 */
@Composable
fun PersonalAndHealthRow(
    title: String,
    subtitle: String?,
    showDivider: Boolean = true,
    onClick: () -> Unit,
    showTrailing: Boolean = false,
    trailingText: String? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .noRippleClickable { onClick.invoke() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row {
            textRobotoRegular14(
                title,
                modifier = Modifier.padding(start = 16.dp),
                color = PrimaryTextColor
            )
            // Trailing text needs both showTrailing set and a non-null trailingText.
            if (showTrailing) {
                trailingText?.let {
                    textRobotoRegular14(
                        it,
                        modifier = Modifier.padding(start = 2.dp),
                        color = SecondaryTextColor
                    )
                }
            }
        }

        // weight(1f, fill = false) lets the right group shrink into the space the title leaves
        // without stretching to fill it. A long subtitle is therefore ellipsized instead of
        // pushing the arrow out of view.
        Row(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null subtitle leaves only the arrow. The inner weight lets the text shrink within
            // the group so the arrow keeps its room.
            subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(1f, fill = false),
                    color = SecondaryTextColor,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Image(
                painter = painterResource(R.drawable.ic_arrow_down),
                contentDescription = "arrow",
                colorFilter = ColorFilter.tint(SecondaryTextColor),
                modifier = Modifier.padding(start = 8.dp, end = 8.dp)
            )
        }
    }
    // The divider follows the row in the caller's layout rather than sitting inside it, so it runs
    // under the whole row.
    if (showDivider) {
        HorizontalDivider(thickness = 0.5.dp, color = DividerColor)
    }
}

/**
 * Thin adaptor that forwards an add tap to the fragment's event handler.
 */
private fun onAddClicked(handler: ProfileHomeFragment.EventHandler) {
    handler.onAdd()
}

/**
 * Forwards a delete tap to the event handler.
 */
private fun onDeleteClicked(handler: ProfileHomeFragment.EventHandler) {
    handler.onDelete()
}

/**
 * Forwards an edit tap to the event handler.
 */
private fun onEditClicked(handler: ProfileHomeFragment.EventHandler) {
    handler.onEdit()
}

/**
 * Posts true to refreshEvent and then calls onSave. If the model or its refreshEvent is null, only
 * onSave runs. ProfileScreenDiabetes wires this to the link sheet's support-page callback.
 */
private fun onSaveClicked(model: ProfileHomeViewModel?, handler: ProfileHomeFragment.EventHandler) {
    model?.refreshEvent?.postValue(true)
    handler.onSave()
}

/**
 * Forwards a cancel tap to the event handler.
 */
private fun onCancelClicked(handler: ProfileHomeFragment.EventHandler) {
    handler.onCancel()
}

// Shows the returned message, reloads the profile data and hides the dialog.
private fun onUpdateFinished(
    model: ProfileHomeViewModel?,
    isDialogVisible: MutableState<Boolean>,
    message: String?
) {
    // A null message skips the toast, but the two view-model calls and the hiding still happen.
    message?.let { showToastMessage(it) }
    model?.fetchUserDetails()
    model?.observeLinkedRequest()
    // The flag passed here is showLinkRequest, so acting on a link request closes that sheet.
    isDialogVisible.value = false
}

/**
 * Contact card with the given icon, a title and a phone number on the left, and an email icon on
 * the right. Only the number text and the email icon are tap targets: the number calls
 * onPhoneClick and the icon calls onEmailClick.
 */
@Composable
fun PhoneNumberAndEmailAlertCard(
    painter: Painter,
    title: String,
    phoneNumber: String,
    onEmailClick: () -> Unit,
    onPhoneClick: () -> Unit
) {
    Card {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, modifier = Modifier) {
                // The content description is always the localized phone string, whatever painter
                // is passed.
                Image(painter = painter, contentDescription = stringResource(id = R.string.Phone))
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.padding(start = 10.dp)) {
                    textRobotoSemiBold14(title, color = textColor())
                    textRobotoSemiBold14(
                        phoneNumber,
                        color = com.solreren.theme.linkColor(),
                        modifier = Modifier.noRippleClickable {
                            onPhoneClick()
                        }
                    )
                }
            }
            // Uses the standard clickable modifier, while the number above uses noRippleClickable.
            Image(
                painter = painterResource(id = R.drawable.email_icon),
                contentDescription = stringResource(id = R.string.profile_email),
                modifier = Modifier.clickable { onEmailClick() }
            )
        }
    }
}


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
//   showToastAndRefresh(...)
//   onCloseRequested(...)
//   onSaveClicked(...)
//   onUpdateFinished(...)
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
    showLinkRequest: MutableState<Boolean>,
    linkRequestResult: State<DataResult<LinkRequestResponse>?>?,
    showImageUpload: MutableState<Boolean>,
    filePicker: FileCameraOptHelper,
    scrollState: ScrollState,
    expanded: MutableState<Boolean>,
    glucometerState: State<Any?>?,
    sectionRowData: State<Boolean>,
    interactionSource: MutableInteractionSource,
    careTeamData: State<UserProfile?>?,
    rating: State<UserProfile?>,
    name: State<String?>,
    gender: State<String?>,
    phone: State<String?>,
    email: State<String?>,
    age: State<String?>,
    diabeticStatus: State<String?>,
    bloodGroup: State<String?>,
    healthConditions: State<ArrayList<String>?>,
    allergies: State<ArrayList<String>?>,
    unitSystemState: State<String?>,
    heightMetric: State<String?>,
    weightMetric: State<String?>,
    waist: State<String>,
    hip: State<String>,
    activityLevel: State<String?>,
    hobbies: State<ArrayList<String>?>,
    activityOptions: State<ArrayList<String>>,
    smokeHabit: State<String?>,
    alcoholHabit: State<String?>,
    habitOptions: State<ArrayList<String>?>,
    yesNoOptions: State<ArrayList<String>>,
) {
    // Overlays come first, each gated by its own flag, so more than one can be composed at once.
    // The edit screen needs showProfileEdit to be non-null and true, and its dismissal goes
    // through resetEditorState with both view models.
    if (showProfileEdit?.value == true) {
        ProfileEditScreen(
            profileViewModel = profileViewModel,
            healthProfileViewModel = healthViewModel,
            onDismiss = { resetEditorState(homeViewModel, profileViewModel) }
        )
    }

    // viewModel() returns the ScanQrViewModel held by the nearest ViewModelStoreOwner, so closing
    // and reopening the sheet reuses the same instance while that owner lives. A successful link
    // passes its result to showToastAndRefresh.
    if (showScanQr.value) {
        ScanQrBottomSheet(
            viewModel<ScanQrViewModel>(),
            null,
            onDismissRequest = { closeMenu(showScanQr) },
            linkedSuccessfully = { showToastAndRefresh(profileViewModel, homeViewModel, it) }
        )
    }

    // Dismissal clears showPremiumInfo. The chat action calls onCloseRequested with the event
    // handler instead.
    if (showPremiumInfo.value) {
        premiumInfoDialogue(
            onDismiss = { closeMenu(showPremiumInfo) },
            onChatClicked = { onCloseRequested(eventHandler) }
        )
    }

    if (showLinkRequest.value == true) {
        // The view model is requested only while the sheet is shown, but it stays in the owner's
        // store afterwards.
        val linkViewModel = viewModel<LinkRequestViewModel>()

        // A null at any step along linkRequestResult, value, data or results gives the sheet a
        // null user list.
        val data = linkRequestResult?.value?.data?.results
        LinkRequestBottomSheet(
            userList = data,
            onDismissRequest = { closeMenu(showLinkRequest) },
            onNavigateToSupportPage = { onSaveClicked(homeViewModel, eventHandler) },
            linkActionTaken = { onUpdateFinished(homeViewModel, showLinkRequest, it) },
            linkRequestViewModel = linkViewModel
        )
    }

    // The upload dialog uses the caller's FileCameraOptHelper, and dismissal clears its flag.
    if (showImageUpload.value) {
        ImageUploadDialog(onDismissButtonClicked = { closeMenu(showImageUpload) }, helper = filePicker)
    }
    // The outer column applies the scaffold padding. The inner column adds 16dp side padding and
    // scrolls with the caller's ScrollState, so the caller holds the scroll position across
    // recompositions.
    Column(modifier = Modifier.padding(innerPadding)) {

        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                .verticalScroll(scrollState)
        ) {
            // Recomputed whenever the expanded flag changes
            val showHeaderSection = remember(expanded.value) { true }

            // False on the first composition. LaunchedEffect(Unit) runs once after that
            // composition and sets it to true, so the first frame shows the 32dp spacer and the
            // header appears on the next frame. Leaving composition resets it.
            var isDataLoaded by remember { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                isDataLoaded = true
            }

            // The header needs careTeamVisible to hold true or false (null shows the spacer) and
            // the first frame to have passed. Branches are checked in order and expanded wins:
            // with expanded and careTeamVisible both true, only the section row shows. With both
            // false, the scan card appears if showScanQrCard is set; otherwise nothing appears.
            if (careTeamVisible?.value != null && showHeaderSection && isDataLoaded) {

                when {
                    expanded.value -> {
                        AnimatedVisibility(
                            visible = expanded.value,
                            enter = fadeIn() + slideInVertically(),
                            exit = fadeOut() + slideOutVertically()
                        ) {

                            // showLinkRequest is handed over as the flag the chip sets, so tapping
                            // the chip opens the link-request sheet above.
                            ClickableSectionRow(
                                sectionRowData,
                                interactionSource,
                                showLinkRequest
                            )
                        }
                    }

                    // The care-team header fades in over 1000 ms and fades and slides out.
                    careTeamVisible?.value == true -> {
                        AnimatedVisibility(
                            visible = careTeamVisible.value == true,
                            enter = fadeIn(animationSpec = tween(1000)),
                            exit = fadeOut() + slideOutVertically()
                        ) {
                            // careTeamData supplies the card's profile, and rating is passed as
                            // its care-team state.
                            AnimatedCareTeamContent(careTeamData, rating)
                        }
                    }

                    else -> {
                        // The card's click sets showScanQr, which opens ScanQrBottomSheet on the
                        // next composition.
                        if (showScanQrCard) {
                            ScanQRCodeCard(onClick = {
                                setFlagTrue(showScanQr)
                            })
                        }
                    }
                }
            } else {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Shown whatever the header outcome, including the spacer case.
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
            // Each section card below uses the same settings: full width, 12dp vertical padding,
            // 12dp corners and a white container.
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
                    phone,
                    email,
                    age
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
                diabetesCardContent(
                    diabeticStatus,
                    healthViewModel,
                    bloodGroup,
                    healthConditions,
                    allergies,
                    profileViewModel,
                    homeViewModel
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
                // remember keyed on unitSystemState.value creates a fresh local state whenever the
                // stored unit system changes, seeded with that value or with "" for null. A toggle
                // tap writes the local state at once. A later change of the stored value, for
                // example to the imperial code, replaces the local state with a new one seeded
                // from the stored value.
                UnitConverter(
                    eventHandler,
                    remember(unitSystemState.value) { mutableStateOf(getUnitSystemValue(unitSystemState) ?: "") },
                )
            }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // MeasurementRows reads unitSystemState to label each value with its unit.
                MeasurementRows(
                    unitSystemState,
                    heightMetric,
                    profileViewModel,
                    homeViewModel,
                    weightMetric,
                    waist,
                    hip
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
                    hobbies,
                    healthViewModel,
                    profileViewModel,
                    homeViewModel,
                    activityOptions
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
                HealthHistoryCard(
                    smokeHabit,
                    alcoholHabit,
                    healthViewModel,
                    habitOptions,
                    yesNoOptions
                )
            }
            // --- Logo ---
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Logo centred at the end of the scrolling content, with 18dp above and below.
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

/**
 * Four measurement rows whose unit labels come from the unit system. Tapping a row writes that
 * row's screen tag to screenType and sets isTermsAccepted to true on the home view model.
 */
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
    val unitDefaultkey = UnitSystem.METRIC.code
    // Only an exact match with the metric code gives centimetres and kilograms. The imperial code,
    // null, or any other value gives inches and the value_bs string. Waist and hip reuse the
    // height unit.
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
        // The unit is shown in parentheses at the row's end. addText is left false, so a null
        // measurement shows the localized na text.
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
 * The four measurement handlers differ only in the tag they write. screenType is always set, while
 * isTermsAccepted is skipped when the home view model or that field is null.
 */
private fun selectHipType(
    profileViewmodel: ProfileViewModel,
    profileViewModelUpdate: ProfileHomeViewModel?
) {
    profileViewmodel.screenType.value = "HIP_TYPE"
    profileViewModelUpdate?.isTermsAccepted?.value = true
}

/**
 * Same pattern as selectHipType, with the WAIST_TYPE tag.
 */
private fun selectWaistType(
    profileViewmodel: ProfileViewModel,
    profileViewModelUpdate: ProfileHomeViewModel?
) {
    profileViewmodel.screenType.value = "WAIST_TYPE"
    profileViewModelUpdate?.isTermsAccepted?.value = true
}

/**
 * Same pattern, with the WEIGHT_TYPE tag.
 */
private fun selectWeightType(
    profileViewmodel: ProfileViewModel,
    profileViewModelUpdate: ProfileHomeViewModel?
) {
    profileViewmodel.screenType.value = "WEIGHT_TYPE"
    profileViewModelUpdate?.isTermsAccepted?.value = true
}

/**
 * Same pattern, with the HEIGHT_TYPE tag.
 */
private fun selectHeightType(
    profileViewmodel: ProfileViewModel,
    profileViewModelUpdate: ProfileHomeViewModel?
) {
    profileViewmodel.screenType.value = "HEIGHT_TYPE"
    profileViewModelUpdate?.isTermsAccepted?.value = true
}

/**
 * Two dropdown rows for habits. Each stored answer goes through getYesNoLabel and then has its
 * first character upper-cased. A null state gives null, which the row shows as the localized na
 * text. ProfileScreenDiabetes passes alcoholHabit with yesNoOptions to the second row.
 */
@Composable
private fun HealthHistoryCard(
    smokeHabit: State<String?>,
    diabetesSymptom: State<String?>,
    healthProfileViewModel: HealthProfileViewModel,
    profileList: State<ArrayList<String>?>,
    symptomList: State<ArrayList<String>>
) {
    // For example, "never" contains neither "yes" nor "no", so getYesNoLabel keeps it and it is
    // shown as "Never".
    val smoke =
        if (smokeHabit.value == null) null else getYesNoLabel(smokeHabit.value!!)?.replaceFirstChar { it.uppercaseChar() }

    val symptom =
        if (diabetesSymptom.value == null) null else getYesNoLabel(diabetesSymptom.value!!)?.replaceFirstChar { it.uppercaseChar() }
    Column(modifier = Modifier
        .padding(vertical = 8.dp)) {
        // Picking an option stores it unchanged in smokeHabit, then submits.
        healthRowWithDropDown(
            stringResource(R.string.do_you_smoke),
            smoke,
            optionList = getSelectionList(profileList),
            fetchAction = {
                selectSymptomKey(healthProfileViewModel, it)
            }
            ,
        )
        // Picking here maps the option through getAlchoholUnitSelection into alcoholHabit before
        // submitting.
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


/**
 * Activity row plus hobbies row. The first parameter's value goes through showPhysicallyActive,
 * and ProfileScreenDiabetes passes activityLevel there.
 */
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

        // The fallback for a null result is "", not null, so the row shows an empty line rather
        // than the na text. A pick writes activeProfile and submits.
        healthRowWithDropDown(
            title = stringResource(R.string.physical_active),
            desc = showPhysicallyActive(smokeHabit.value) ?: "",
            optionList = getStateList(physicalActivityList),
            fetchAction = {
                selectActivityKey(healthProfileViewModel, it)
            }
        )

        // Hobby text comes from getHobbyLabels. A null result becomes "" below, which again gives
        // an empty line rather than na.
        val list = getHobbyLabels(hobbies.value)
        // A tap sets the HOBBIES_TYPE tag and raises the home view model's flag.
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
 * These getters return the current list. Reading value inside a composable subscribes that
 * composable to later changes.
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
    // Hobbies follows the same pattern as the measurement handlers: the tag is always written, and
    // the flag only when the home view model is present.
    profileViewmodel.screenType.value = "HOBBIES_TYPE"
    profileViewModelUpdate?.isTermsAccepted?.value = true
}

/**
 * Maps the picked option through getAlchoholUnitSelection, stores the result in alcoholHabit, then
 * submits.
 */
private fun selectUnit(healthProfileViewModel: HealthProfileViewModel, selectedKey: String) {
    selectedKey?.let {
        healthProfileViewModel.alcoholHabit.value =
            getAlchoholUnitSelection(selectedKey)
        healthProfileViewModel.submitHealthProfile()
    }

}

/**
 * Stores the picked option as-is in smokeHabit, then submits.
 */
private fun selectSymptomKey(healthProfileViewModel: HealthProfileViewModel, selectedKey: String) {
    healthProfileViewModel.smokeHabit.value = selectedKey
    healthProfileViewModel.submitHealthProfile()

}

/**
 * Stores the picked option in activeProfile, then submits.
 */
private fun selectActivityKey(healthProfileViewModel: HealthProfileViewModel, selectedKey: String) {
    healthProfileViewModel.activeProfile.value = selectedKey
    healthProfileViewModel.submitHealthProfile()

}

/**
 * Has the same effect as setStateValue.
 */
private fun MutableState<String>.updateTextState(value: String) {
    this.value = value
}

/**
 * Reads the toggle's state. When called from UnitConverter, the read subscribes the toggle to
 * changes.
 */
private fun getStateText(userAlcoholHabit: MutableState<String>) = userAlcoholHabit.value

/**
 * Used by selectMetric and onImperialUnitSelected to record the chosen unit code.
 */
private fun MutableState<String>.setStateValue(value: String) {
    this.value = value
}

/**
 * Returns the stored unit code, which may be null.
 */
private fun getUnitSystemValue(userEnergyUnit: State<String?>) = userEnergyUnit.value

/**
 * Tappable card with no content of its own; a tap runs onClick.
 */
@Composable
fun ScanQRCodeCard(onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .noRippleClickable {
                onClick()
            },
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackground()),
        content = {
        })
}

/**
 * Turns a yes/no answer into localized text. Null or empty input gives null, and isNullOrEmpty
 * also smart-casts input to non-null for the checks below. Matching ignores case and tests "Yes"
 * first: "yes" and "YES please" give the yes string, "No" gives the no string, and text with
 * neither is returned unchanged.
 */
@Composable
fun getYesNoLabel(input: String?): String? {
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

/**
 * Row showing a title and a value; a tap toggles a dialog that lists optionList and ticks the
 * option equal to selectedKey. Picking an option moves the tick and calls fetchAction with the
 * option text. The dialog stays open until its title is tapped or it is dismissed. With a null
 * optionList, a tap still flips the flag but nothing is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun healthRowWithDropDown(
    title: String,
    desc: String? = null,
    addText: Boolean = false,
    optionList: List<String>? = null,
    fetchAction: (String) -> Unit
) {
    // Held with plain remember, so the dialog is closed again whenever the row re-enters
    // composition.
    val openDialog = remember { mutableStateOf(false) }
    // Seeded from desc and reseeded whenever desc changes; a tap on an option also moves the
    // tick.
    val selectedKey = remember(desc) {
        mutableStateOf(desc)
    }

    // The outer row is the tap target, and each tap flips the flag, opening or closing the dialog.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp)
        .noRippleClickable {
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
                // Title and value are stacked with 10dp side padding and 15dp above and below.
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
                    // With addText true, the value shows desc or a single space; with false, it
                    // shows desc or the localized na text. For example, a null desc with addText
                    // false gives na, while desc "" shows an empty line.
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
                // The dialog is composed only when there are options to list and the flag is set.
                if (openDialog.value) {
                    // usePlatformDefaultWidth = false lets the column take the full window width.
                    // RoundedCornerShape(3) uses the integer overload, which means 3 percent
                    // corners.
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
                                            // Tapping the dialog title closes the dialog.
                                        })
                                    Spacer(Modifier.height(20.dp))

                                    // One item per option, then two 50dp spacers, which leave
                                    // 100dp of blank space after the last option.
                                    LazyColumn(
                                        content = {
                                            optionList.forEach {
                                                item {
                                                    // The tick needs exact text equality with
                                                    // selectedKey, which is seeded from the displayed
                                                    // label. With desc "Yes" and options ["Yes", "No"],
                                                    // "Yes" is ticked; a label that differs in case or
                                                    // wording matches nothing.
                                                    val addTick = it == selectedKey.value
                                                    Row(
                                                        verticalAlignment = Alignment.CenterVertically,
                                                        horizontalArrangement = Arrangement.SpaceBetween,
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .wrapContentHeight()
                                                            .width(50.dp)
                                                            .noRippleClickable {
                                                                // selectedKey is updated first so the tick moves.
                                                                // fetchAction then receives the option text itself,
                                                                // not an index.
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
                                                            // The 10dp gap appears only beside the tick, so the
                                                            // chosen option's text sits further right than the
                                                            // others.
                                                            Spacer(Modifier.width(10.dp))

                                                        }
                                                        // The chosen option is drawn in systemBlue and the
                                                        // others in black.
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


/**
 * Same field layout as healthRowWithDropDown but without a dialog. A tap anywhere runs
 * fetchAction, and customValue, when present, is drawn at the right end.
 */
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
                // A null or empty customValue draws nothing. isNullOrEmpty also smart-casts it to
                // String for the Text call.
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



// Two-option toggle between the metric and imperial unit systems; the active one is highlighted.
@Composable
private fun UnitConverter(handler: ProfileHomeFragment.EventHandler,
                               stateValue: MutableState<String>) {

    // Each option is highlighted only when the state equals its code exactly. A state of "", as
    // seeded from a null unit system, highlights neither option.
    Row(modifier = Modifier.padding(2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement
            .spacedBy(8.dp)) {
        Box(
            modifier =
                Modifier.background(color = if (getStateText(stateValue)
                    == UnitSystem.METRIC.code
                )
                    selectedToggleBackground
                else unselectedToggleBackground,
                    RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .noRippleClickable {
                        // Tapping metric writes the metric code to the local state and tells the
                        // handler.
                        selectMetric(handler, stateValue)
                    },
            contentAlignment = Alignment.Center)
        {
            textRobotoMedium12(
                stringResource(R.string.units_si_system),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                color = if (getStateText(stateValue) == UnitSystem.METRIC.code) selectedToggleText else unselectedToggleText
            )

        }

        Box(
            modifier =
                Modifier.background(color = if (getStateText(stateValue) == UnitSystem.IMPERIAL.code)
                    selectedToggleBackground
                else unselectedToggleBackground, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .noRippleClickable {
                        // Imperial counterpart of the metric tap, handled by
                        // onImperialUnitSelected.
                        onImperialUnitSelected(handler,stateValue)
                    },
            contentAlignment = Alignment.Center)
        {

            textRobotoMedium12(
                stringResource(R.string.units_other_system),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                color = if (getStateText(stateValue) == UnitSystem.IMPERIAL.code) selectedToggleText else unselectedToggleText
            )
        }
    }

}
/**
 * Stores the key unchanged in alcoholHabit and submits, unlike selectUnit, which maps the key
 * first.
 */
private fun selectAlcoholHabit(
    viewModel: HealthProfileViewModel,
    selectedKey: String
) {
    viewModel.alcoholHabit.value = selectedKey
    viewModel.submitHealthProfile()
}

/**
 * The local state is written first so the highlight moves on the next recomposition; the handler
 * then switches the profile to metric units.
 */
private fun selectMetric(handler: ProfileHomeFragment.EventHandler,
                         mutableState: MutableState<String>) {
    mutableState.setStateValue(UnitSystem.METRIC.code)
    handler.switchToMetricUnits()
}
