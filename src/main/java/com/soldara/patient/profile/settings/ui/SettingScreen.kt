package com.soldara.patient.profile.settings.ui

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.soldara.patient.profile.settings.ProfileSettingsFragment
import com.soldara.patient.profile.settings.ProfileSettingsViewModel
import com.soldara.patient.profile.util.UiBinderSettingsKt.getIconResForItem
import com.soldara.patient.profile.util.UiBinderSettingsKt.getLabelForItem
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.ListItem
import com.solreren.theme.ui.kit.ContentAlertDialogue
import com.solreren.theme.ui.kit.CustomOutlinedTextField
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoRegular16
import com.solreren.theme.ui.kit.textRobotoRegularFont12
import com.solreren.theme.surfaceColor
import com.solreren.theme.cardColor
import com.solreren.theme.textPrimaryColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.dividerColor
import com.solreren.theme.captionColor
import com.solreren.theme.topBarColor
import com.solreren.theme.errorColor

/**
 * Settings screen. It shows the help list with Terms and Conditions added at the end, the
 * delete-account and logout actions, social icons and a footer. The delete confirmation dialog is
 * drawn above the page while its state is set; the fragment shows the success dialog.
 */
@Composable
fun SettingScreen(eventHandler: ProfileSettingsFragment.EventHandler, profileSettingsViewModel: ProfileSettingsViewModel, handleListItemClicked: (key: String?)-> Unit, handleSocialMediaClicked: (key: String?)-> Unit) {
    // observeAsState gives null until each LiveData has a value, so every use of these values
    // below is either null-checked or passed on as nullable.
    val helpItems = profileSettingsViewModel.helpItems.observeAsState()
    val version = profileSettingsViewModel.copyrightYear.observeAsState()
    val buildLabelstate=profileSettingsViewModel.errorMessage.observeAsState()
    val socialMediaLinks=profileSettingsViewModel.socialLinks.observeAsState()
    // Both values are remembered so that the dialog flag and the typed confirmation text survive
    // recomposition; the dialog's text field writes the text and the confirm handler reads it.
    val showDeleteDialog = remember { mutableStateOf(false) }
    val deletetext = remember { mutableStateOf("") }
    // Terms and Conditions is always appended after the help items
    val termsAndConditions = ListItem("Terms and Conditions", "TERMS_AND_CONDITIONS", false, null);
    // This stays null until help items arrive, and then the card below has no rows, so Terms and
    // Conditions is missing too; with three help items it holds four entries, the last being Terms
    // and Conditions.
    val helpItemsCopy=helpItems.value?.plus(termsAndConditions)

       // The dialog is composed ahead of the page column and only while the flag is true;
       // dismissing or confirming clears the flag.
       if (showDeleteDialog.value) {
           // Confirm hides the dialog before it checks the text, so a wrong entry just closes the
           // dialog and shows a short toast; the typed text is not cleared and appears again the
           // next time the dialog opens.
           ContentAlertDialogue(onDismissRequest = { showDeleteDialog.value = false },
               onConfirmation = {
                   showDeleteDialog.value = false
                   if (deletetext.value != "DELETE") {
                       // The toast uses the application context from the provider rather than a
                       // context taken from composition.
                       val context = AppContextProvider.getInstance().appContext
                       Toast.makeText(
                           context, R.string.enter_delete,
                           Toast.LENGTH_SHORT
                       ).show()
                   } else {
                       // Only an exact, case-sensitive match reaches the view model, for example
                       // DELETE but not delete or DELETE with a trailing space, since the text is
                       // neither trimmed nor case-folded.
                       profileSettingsViewModel.deleteAccount()
                       showDeleteDialog.value = false
                   }
               },
               dialogTitle = stringResource(id = R.string.delete_account),
               dialogBody = {
                   Column(
                       modifier = Modifier
                           .fillMaxWidth(), verticalArrangement = Arrangement.Top
                   ) {
                       textRobotoRegular14(
                           text = stringResource(id = R.string.enter_delete_value),
                           modifier = Modifier.align(Alignment.CenterHorizontally),
                           color = textPrimaryColor()
                       )

                       // The field is bound to the same remembered state that onConfirmation
                       // compares, so each keystroke updates the value that will be checked.
                       CustomOutlinedTextField(
                           label = stringResource(id = R.string.delete_name),
                           onValueChange = {
                               deletetext.value = it
                           },
                           modifier = Modifier
                               .fillMaxWidth(),
                           keyboardOptions = KeyboardOptions(
                               imeAction = ImeAction.Done
                           ),
                           textFieldValue = deletetext
                       )
                   }
               },

               icon = ImageVector.vectorResource(id = R.drawable.ic_delete),
               confirmText = stringResource(id = R.string.delete),
               dismissText = stringResource(id = R.string.cancel),
               confirmEnabled = true
           )

       }
// This is the page body: the top bar, the padded sections and then the footer, stacked in one
// column over the surface colour.
Column(modifier = Modifier.background(surfaceColor())) {
    customTopAppBar(
        onNavigationClick={
            eventHandler.onBackClick()
        },
        title = stringResource(id = R.string.settings),
       )
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {

        textRobotoMedium14(
            stringResource(id = R.string.privacy), modifier = Modifier.padding(top = 16.dp),
            color = textPrimaryColor(),
        )
        Card(modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(), colors = CardDefaults.cardColors(cardColor())){
            // Each row gets its index and the full list size so that SettingCard can leave out the
            // divider after the last row; a click forwards that item's key.
            helpItemsCopy?.forEachIndexed { index, listItem ->
                SettingCard(listItem,index,helpItemsCopy?.size){
                    handleListItemClicked(listItem.key)
                }
            }
        }
        textRobotoMedium14(
            stringResource(id = R.string.help), modifier = Modifier.padding(top = 20.dp, bottom = 4.dp),
            color= textPrimaryColor(),
        )
        // Tapping this row only opens the dialog; deletion waits for the typed confirmation.
        SettingContent(
            stringResource(id = R.string.delete_account_title),
            painterResource(id = R.drawable.ic_delete),
            subtitle = stringResource(id = R.string.delete_health),
            iconTint = errorColor(),
        ) {
            showDeleteDialog.value = true
        }
        // Logout goes straight to the fragment, and this screen asks for no confirmation.
        SettingContent(
            stringResource(id = R.string.logout),
            painterResource(id = R.drawable.ic_logout),
            iconTint = errorColor(),
            tint = errorColor(),
        ) {
            eventHandler.onLogoutClick()
        }

        textRobotoMedium14(
            stringResource(id = R.string.about), modifier = Modifier.padding(top = 16.dp),
            color=textPrimaryColor(),

        )

        Row(modifier = Modifier.padding(top=12.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)){

            // A social item whose icon lookup returns null is skipped entirely and gets no
            // clickable image; a shown icon passes its own item's key when clicked.
            socialMediaLinks.value?.forEach {socialmediaitem->
                getIconResForItem(socialmediaitem)?.let {

                    Image(painter = painterResource(id = it) ,
                        contentDescription = "icon",
                        modifier = Modifier
                            .clickable {
                                handleSocialMediaClicked(socialmediaitem.key)
                            }
                        )
                }

            }
        }
    }
    SettingsFoot(version.value,buildLabelstate.value)
}
}
@Composable
fun SettingsFoot(version: String?,buildLabel:String?){
    Box(modifier = Modifier
        .fillMaxSize(), contentAlignment = Alignment.Center ){
        Column(modifier = Modifier
            .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(id = R.drawable.ic_company_logo),
                contentDescription = stringResource(id = R.string.company_logo))
            textRobotoRegular12(
                stringResource(id = R.string.all_rights),
                modifier = Modifier.padding(top = 2.dp).align(Alignment.CenterHorizontally), color = captionColor(),
            )
            // While the version is null the copyright line is left empty.
            textRobotoRegular12(
                version?.let { "© $it - Acme Health Ltd" } ?: "",
                modifier = Modifier.padding(top = 2.dp).align(Alignment.CenterHorizontally),
                color = captionColor(),
            )
            // A null label renders as an empty line.
            textRobotoRegular12(
                buildLabel.orEmpty(),
                modifier = Modifier.padding(bottom = 24.dp,top=2.dp),
                color = captionColor(),
            )
        }
    }

}
/**
 * Draws one clickable row with an optional icon and label looked up for the item, plus a trailing
 * arrow, and a divider below it unless it is the last row. Index and size are positions in the
 * caller's list: with size 4, indices 0 to 2 get a divider and index 3 does not. The only caller
 * invokes it inside the loop over the non-null list, so size is set there.
 */
@Composable
fun SettingCard(listItem: ListItem,index:Int,size:Int?,handleListItemClicked: () -> Unit){
    val icon=getIconResForItem(listItem)
    val label=getLabelForItem(listItem)
    // The interaction source is remembered so the ripple keeps the same source across
    // recompositions; because the clip comes before clickable, the ripple stays inside the rounded
    // corners.
    val interactionSource = remember { MutableInteractionSource() }
    Row(modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(10.dp))
        .clickable(
            interactionSource = interactionSource,
            indication = androidx.compose.material3.ripple(true),
            onClick = handleListItemClicked
        ), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically){
        Row(modifier = Modifier.padding(start=12.dp,end=12.dp), verticalAlignment = Alignment.CenterVertically){

            // An item with no icon mapping, or no label mapping below, just leaves that part out
            // and the row is still drawn.
            icon?.let { painterResource(id = it) }?.let {
                Image(painter = it,
                    contentDescription = "settings",
                    modifier = Modifier.padding(top=12.dp,bottom=12.dp)
                )
            }
            label?.let {
                textRobotoRegular16(
                    it, modifier = Modifier.padding(start = 16.dp),
                    color = secondaryTextColor()
                )
            }
        }
        // The arrow is drawn for every row, whatever the item.
        Image(painter = painterResource(id = R.drawable.ic_arrow_right), contentDescription = "next", modifier = Modifier.padding(end = 12.dp))
    }
    // no divider after the last item
    if(index!=size!!-1){
        Divider(modifier = Modifier.fillMaxWidth(), color = dividerColor())
    }
}
/**
 * A card-styled clickable row for standalone actions. iconTint colours the title text, while tint,
 * if given, is applied to the icon as a colour filter; with tint null the icon keeps its own
 * colours. The delete row passes only iconTint, so its title uses the error colour and its icon is
 * untinted, while logout passes both and gets both in the error colour.
 */
@Composable
fun SettingContent(
    text: String,
    icon: Painter,
    subtitle: String? = null,
    iconTint: Color = secondaryTextColor(),
    tint: Color? = null,
    click: () -> Unit
) {
    // As in SettingCard, the interaction source is remembered, and the clip placed before
    // clickable keeps the ripple within the card's rounded corners.
    val interactionSource = remember { MutableInteractionSource() }
    Card(
        colors = CardDefaults.cardColors(cardColor()),
        modifier = Modifier
            .padding(top = 4.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))

            .clickable(
                interactionSource = interactionSource,
                indication = androidx.compose.material3.ripple(true),


                onClick = click
            ),
    ) {

        Row (
            modifier = Modifier
                .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp)
                .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically){

            Image(
                painter = icon,
                contentDescription = "settings",
                colorFilter = tint?.let {
                    ColorFilter.tint(
                        it
                    )
                },
            )
            Column {

                textRobotoRegular16(
                    text,
                    modifier = Modifier.padding(start = 16.dp),
                    color = iconTint
                )
                // The subtitle line appears only when one is passed; the delete row passes one and
                // the logout row does not.
                if (subtitle != null) {
                    textRobotoRegularFont12(
                        text = subtitle,
                        modifier = Modifier.padding(start = 16.dp),
                    )

                }

            }

        }

    }
}
