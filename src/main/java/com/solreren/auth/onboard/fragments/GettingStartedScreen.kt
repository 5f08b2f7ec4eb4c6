/*
 * Builds the onboarding sign-in landing screen in Compose from LiveData exposed by
 * GettingStartedViewModel and sends every user action to GettingStartedFragment.EventHandler.
 * Inside a Scaffold, a single Box stacks the optional bottom sheets, the background image, a
 * column with the language dropdown, logo, welcome art, login buttons, help link and terms text,
 * and finally up to two centered progress spinners. Two pieces of local state are shared with the
 * helper composables: the dropdown's expanded flag goes to LanguageSelectionButton, and
 * LoginOptions' other-options callback flips showPhoneEmailSheet. The profile-setup and
 * diabetic-details sheets are driven by view model LiveData instead, and their dismiss callbacks
 * write false back to that same LiveData.
 */
package com.solreren.auth.onboard.fragments

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.solreren.auth.R
import com.solreren.auth.onboard.bottomsheet.DiabeticDetailsBottomSheetCompose
import com.solreren.auth.onboard.bottomsheet.GoogleSignUpBottomSheet
import com.solreren.auth.onboard.bottomsheet.EmailPhoneBottomSheet
import com.solreren.auth.onboard.bottomsheet.ProfileSetUpBottomSheet
import com.solreren.auth.onboard.viewmodels.DiabeticDetailsBottomSheetViewModel
import com.solreren.auth.onboard.viewmodels.EmailPhoneViewModel
import com.solreren.auth.onboard.viewmodels.GettingStartedViewModel
import com.solreren.auth.onboard.viewmodels.SetupProfileBottomSheetViewModel
import com.solreren.auth.onboarding.util.OnBoardHelper
import com.solreren.base.model.Country
import com.solreren.base.tools.lang.Language
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.util.getOtherAuthTypesLabel
import com.solreren.base.util.hasOtherAuthTypes
import com.solreren.base.util.listContainsType
import com.solreren.theme.BorderColor
import com.solreren.theme.ButtonTextColor
import com.solreren.theme.MenuTextColor
import com.solreren.theme.SurfaceColor
import com.solreren.theme.ui.kit.ButtonText
import com.solreren.theme.ui.kit.CaptionText
import com.solreren.theme.ui.kit.headerText

@Composable
fun GettingStartedScreen(
    loginOrSignUpViewModel: GettingStartedViewModel,
    emailPhoneViewModel: EmailPhoneViewModel,
    eventHandler: GettingStartedFragment.EventHandler,
    activity: FragmentActivity?,
    onSuccessfullySubmittedData: () -> Unit,
) {
    // observeAsState yields null until each LiveData holds a value, so the visibility checks below
    // compare with true and treat null as hidden.
    val allowedTypes by loginOrSignUpViewModel.authTypesLiveData.observeAsState()
    val state by loginOrSignUpViewModel.signInStateLiveData.observeAsState()
    val countriesData by loginOrSignUpViewModel.countryDataLiveData.observeAsState()
    val isSetupProfileVisible by loginOrSignUpViewModel.isSignedInLiveData.observeAsState()
    val codes by loginOrSignUpViewModel.countryCodesLiveData.observeAsState()
    val isDiabeticDetailsVisible by loginOrSignUpViewModel.isVerifyingLiveData.observeAsState()
    val loader by loginOrSignUpViewModel.showLoaderLiveData.observeAsState()
    val countries by loginOrSignUpViewModel.countriesListLiveData.observeAsState()
    // This remembered flag is passed to LanguageSelectionButton as its dropdown expanded state, so
    // the menu's open/closed status lives here and survives that child's recompositions.
    val showOtherOptions = remember { mutableStateOf(false) }
    // Shared by the help-video link's clickable, remembered so the same source is reused on every
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Set to true only by the LoginOptions callback below and back to false by the email/phone
    // sheet's dismiss; it is declared outside the Scaffold lambda so the sheet's visibility
    // persists across recompositions.
    val showPhoneEmailSheet = remember { mutableStateOf(false) }

    Scaffold(
        content = { paddingValue ->

            // State for Google Sign-Up Bottom Sheet
            val showSignUpSheet = remember { mutableStateOf(true) }
            val closeSignUpSheet = { showSignUpSheet.value = false }

            // State for Phone & Email Bottom Sheet
            val closeBottomSheet = { showPhoneEmailSheet.value = false }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValue)

            ) {

                // The Google sheet starts visible because showSignUpSheet is initialised to true,
                // and once dismissed it stays hidden while that remembered state lives.
                if (showSignUpSheet.value) {
                    // Show Google Sign-Up Sheet
                    GoogleSignUpBottomSheet(
                        onDismissRequest = closeSignUpSheet,
                        onGoogleSignInClicked = {
                            eventHandler.onGoogleLogin()
                        },
                        loginOrSignUpViewModel = loginOrSignUpViewModel

                    )
                }

                if (showPhoneEmailSheet.value) {
                    // Runs on every recomposition while the sheet is visible, passing the latest
                    // countriesResult data or, when that is null, the observed countries list.
                    loginOrSignUpViewModel.onCountriesLoaded(
                        loginOrSignUpViewModel.countriesResult.value?.data ?: countries
                    )
                    // Show Phone & Email Sign-In Sheet
                    EmailPhoneBottomSheet(
                        gettingStartedViewModel = loginOrSignUpViewModel,
                        emailPhoneViewModel = emailPhoneViewModel,
                        onDismiss = closeBottomSheet,
                        countryList = (countriesData as List<Country>?) ?: countries,
                        activity = activity,
                        checkIsLanguageConfirm = { eventHandler.onContinue() },
                        eventHandler = eventHandler
                    )
                }
                // Show Profile Setup Bottom Sheet if needed
                if (isSetupProfileVisible == true) {
                    // viewModel() resolves against the nearest ViewModelStoreOwner, so repeated
                    // recompositions get the same SetupProfileBottomSheetViewModel instead of a
                    // new one.
                    val viewModel =
                        viewModel<SetupProfileBottomSheetViewModel>() // Create ViewModel instance
                    // The view model's userIdentifier is passed as s; dismissing sets
                    // isSignedInLiveData to false, which the observer above turns into hiding this
                    // sheet on the next recomposition.
                    ProfileSetUpBottomSheet(
                        list = codes,
                        setupProfileViewModel = viewModel,
                        onDismiss = {
                            // When dismissed, close the bottom sheet & hide Profile Setup
                            loginOrSignUpViewModel.isSignedInLiveData.value = false
                        },
                        onSuccessfullySubmittedData = onSuccessfullySubmittedData,
                        s = loginOrSignUpViewModel.userIdentifier,
                        eventHandler = eventHandler

                    )
                }


                // Show Diabetic Details Bottom Sheet if needed
                if (isDiabeticDetailsVisible == true) {
                    // Like the profile sheet, the instance comes from the surrounding
                    // ViewModelStoreOwner and is reused across recompositions.
                    val viewModel =
                        viewModel<DiabeticDetailsBottomSheetViewModel>() // Create ViewModel instance
                    // This post runs again on every recomposition while the sheet is shown, and
                    // postValue delivers the states to observers asynchronously on the main thread
                    // rather than immediately.
                    viewModel.diabeticState.postValue(OnBoardHelper.INSTANCE.buildDiabeticStates())
                    // The chosen category goes straight to eventHandler.onCategorySelected;
                    // dismissing clears isVerifyingLiveData so the sheet disappears.
                    DiabeticDetailsBottomSheetCompose(
                        diabeticDetailsBottomSheetViewModel = viewModel,
                        onSubmitClicked = {
                            eventHandler.onCategorySelected(it)
                        },
                        onDismiss = {
                            // When dismissed, close the bottom sheet & hide Diabetic Details
                            loginOrSignUpViewModel.isVerifyingLiveData.value = false
                        },
                        eventHandler = eventHandler

                    )
                }


                // Box draws children in declaration order, so this cropped background sits below
                // the content column and spinners declared after it.
                Image(
                    painter = painterResource(id = R.drawable.getting_started_background),
                    contentDescription = stringResource(R.string.content_description),
                    contentScale = ContentScale.Crop
                )


                // The main content column stacks, top to bottom: language and logo row, welcome
                // image, then the padded login section.
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Top item (Image and text)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 40.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The end padding keeps the language button and logo away from the right
                        // edge of the SpaceBetween row.
                        Column(
                            modifier = Modifier.padding(end = 24.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // showOtherOptions is handed over as the dropdown's expanded state.
                            LanguageSelectionButton(
                                loginOrSignUpViewModel,
                                eventHandler,
                                showOtherOptions
                            )

                            // The logo sits 12dp below the language button at a fixed 56dp square.
                            Image(
                                painter = painterResource(R.drawable.ic_logo),
                                contentDescription = stringResource(R.string.logo_description),
                                modifier = Modifier
                                    .padding(top = 12.dp)
                                    .size(56.dp),
                                contentScale = ContentScale.Crop
                            )
                        }

                    }
                    // A centered row holds the fixed 200dp welcome image.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // FillWidth scales the image to the 200dp box width, keeping its aspect
                        // ratio.
                        Image(
                            painter = painterResource(id = R.drawable.img_welcome),
                            contentDescription = stringResource(R.string.logo_description),
                            modifier = Modifier.size(200.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    }

                    // All login buttons, the help link and the legal text share this 36dp
                    // horizontal inset.
                    Column(
                        modifier = Modifier.padding(horizontal = 36.dp)
                    ) {
                        // The section title comes from a string resource, so it follows the app's
                        // current locale.
                        headerText(stringResource(R.string.login_options_title))

                        // Login options
                        LoginOptions(
                            loginOrSignUpViewModel,
                            eventHandler,
                            allowedTypes,
                            onShowOtherOptionsClicked = { showPhoneEmailSheet.value = true }
                        )

                        // Centers the help link, the terms text and the footer image horizontally
                        // within the inset column.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.login_info_label),
                                color = SurfaceColor,
                                textDecoration = TextDecoration.Underline,
                                fontSize = 14.sp,
                                modifier = Modifier
                                    .padding(top = 20.dp)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) {
                                        // With indication set to null the tap shows no ripple, and
                                        // the only effect is the event handler call.
                                        eventHandler.onHelpVideoClick()
                                    },
                                style = MaterialTheme.typography.titleMedium
                            )

                            // The cast requires the composition's context to be an Activity,
                            // because LanguageManager is built from it.
                            val context = LocalContext.current as Activity

                            // Only Language.BURMESE selects the burmese font; every other language
                            // falls through to default_font, and the choice applies to the terms
                            // text alone.
                            val myCustomFontFamily = when (LanguageManager(context).getAppLanguage()) {
                                Language.BURMESE
                                -> FontFamily(
                                    Font(R.font.burmese) // Custom Font
                                )

                                else
                                -> FontFamily(
                                    Font(R.font.default_font) // Custom Font
                                )
                            }


                            // The full length of the terms string marks the end of the Privacy
                            // range, so that link runs to the last character whatever the
                            // translation length.
                            val end = stringResource(R.string.terms_and_privacy).length

                            // Fixed character ranges of the terms and privacy links
                            val annotatedString = buildAnnotatedString {
                                // The whole string gets SurfaceColor first; the link ranges are
                                // only underlined on top of it.
                                withStyle(
                                    style = SpanStyle(
                                        color = SurfaceColor,

                                        )
                                ) {
                                    append(stringResource(R.string.terms_and_privacy))
                                }
                                // Tags characters 38 up to 55 (end exclusive) as Terms;
                                // ClickableText's handler below matches on this tag.
                                addStringAnnotation(
                                    "Terms",
                                    "ClickableSpanTerms",
                                    38,
                                    55
                                )
                                // Privacy covers 59 up to the string end, leaving characters 55 to
                                // 58 between the two links untagged.
                                addStringAnnotation("Privacy", "ClickableSpanPrivacy", 59, end)
                                // Underlines exactly the Terms range so the visible link matches
                                // the tappable area.
                                addStyle(
                                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                                    start = 38,
                                    end = 55
                                )
                                // Same underline for the Privacy range, again ending at the
                                // computed string length.
                                addStyle(
                                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                                    start = 59,
                                    end = end
                                )
                            }

                            // onClick receives the tapped character offset;
                            // getStringAnnotations(offset, offset) returns the annotations whose
                            // range covers it, so a tap at 40 yields Terms, a tap at 60 yields
                            // Privacy, and a tap at 56 yields nothing and is ignored.
                            ClickableText(
                                text = annotatedString,
                                style = TextStyle(
                                    fontFamily = myCustomFontFamily,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center
                                ),
                                modifier = Modifier
                                    .padding(top = 20.dp),
                                onClick = { offset ->
                                    val annotation = annotatedString.getStringAnnotations(offset, offset)
                                        .firstOrNull()

                                    annotation?.let {
                                        // The two ranges do not overlap, so firstOrNull sees at
                                        // most one annotation and any other tag does nothing.
                                        when (it.tag) {
                                            "Terms" -> {
                                                // Only forwards the tap; opening the terms is the
                                                // handler's job.
                                                eventHandler.onTermsClick()

                                            }

                                            "Privacy" -> {
                                                // Privacy taps are forwarded the same way as Terms.
                                                eventHandler.onPrivacyClick()
                                            }
                                        }
                                    }
                                })


                            // Footer art ends the legal column, 16dp below the terms text.
                            Image(
                                painter = painterResource(id = R.drawable.img_footer),
                                contentDescription = stringResource(R.string.content_description),
                                modifier = Modifier.padding(top = 16.dp)
                            )
                        }
                    }
                }

                // A spinner appears whenever the sign-in state equals 2, centered in the Box and
                // drawn over the content because it is declared last.
                if (state == 2) {
                    // Loading indicator (centered)
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                    )
                }

                // This second spinner is driven by a separate loader flag, so both can be present
                // at once, drawn in the same centered spot.
                if (loader == true) {
                    // Loading indicator (centered)
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                    )
                }
            }
        },
        containerColor = SurfaceColor
    )
}

/**
 * Renders the language pill and its dropdown menu; the expanded flag is owned by the caller, and
 * the pill's flag and text come from selectedCountryLiveData, while menu rows and selection go
 * through the event handler by index.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageSelectionButton(
    loginOrSignUpViewModel: GettingStartedViewModel,
    eventHandler: GettingStartedFragment.EventHandler,
    isDropdownExpanded: MutableState<Boolean>
) {
    // The observed value is both the text shown in the pill and the value compared with the
    // primary language string.
    val isSelectBoxVisible by loginOrSignUpViewModel.selectedCountryLiveData.observeAsState()

    // Resolved through resources, so the comparison below follows the current locale's value of
    // primary_language.
    val myen = stringResource(R.string.primary_language)

    val currentLanguage = isSelectBoxVisible
    // The primary flag is chosen only on an exact string match; a null or any other value gets the
    // secondary flag.
    val flag = if (currentLanguage == myen) {
        painterResource(R.drawable.ic_flag_primary)
    } else {
        painterResource(
            R.drawable.ic_flag_secondary
        )
    }

    // The arrow icon mirrors the shared expanded flag, so it flips whenever the menu opens or
    // closes.
    val drop =
        if (isDropdownExpanded.value) painterResource(R.drawable.ic_dropdown_expanded) else painterResource(R.drawable.ic_dropdown_collapsed)

    // Tapping the anchor toggles the caller's MutableState, so GettingStartedScreen sees the same
    // expanded value.
    ExposedDropdownMenuBox(
        expanded = isDropdownExpanded.value,
        onExpandedChange = { isDropdownExpanded.value = !isDropdownExpanded.value },
    ) {

        // menuAnchor with PrimaryNotEditable and enabled true makes this rounded box the tap
        // target that opens the menu; background and border share the 30dp shape so the outline
        // follows the fill.
        Box(
            modifier = Modifier
                .background(
                    color = SurfaceColor,
                    shape = RoundedCornerShape(30.dp)
                )
                .border(
                    width = 1.dp,
                    color = BorderColor,
                    shape = RoundedCornerShape(30.dp)
                )
                .menuAnchor(MenuAnchorType.PrimaryNotEditable, true)


        ) {
            // Fixed 30dp height keeps flag, text and arrow on one vertically centered line.
            Row(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .height(30.dp),
                verticalAlignment = Alignment.CenterVertically // Align items vertically in the middle

            ) {
                // Flag Icon
                Image(
                    painter = flag,
                    contentDescription = stringResource(R.string.content_description),

                    )

                // Current Language Text
                isSelectBoxVisible?.let {
                    // Skipped while the observed value is null, leaving just the flag and arrow.
                    CaptionText(
                        it,
                        modifier = Modifier.padding(horizontal = 2.dp),
                        color = MenuTextColor
                    )
                }

                // Dropdown Arrow Icon
                Image(
                    painter = drop,
                    contentDescription = stringResource(R.string.content_description)
                )
            }
        }

        // Tapping outside closes the menu; height is capped at 360dp and width kept at least
        // 170dp.
        ExposedDropdownMenu(
            expanded = isDropdownExpanded.value,
            onDismissRequest = { isDropdownExpanded.value = false },
            modifier = Modifier
                .background(
                    SurfaceColor
                )
                .heightIn(max = 360.dp)
                .widthIn(min = 170.dp)
        ) {
            // One row per Language constant, identified only by position: with N constants the
            // handler must answer getTitleText, getIconRes and onLanguageSelected for indexes 0 to
            // N-1. Selecting a row also collapses the menu by writing false to the shared flag.
            Language.values().forEachIndexed { index, _ ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = eventHandler.getTitleText(index),
                            modifier = Modifier.padding(horizontal = 2.dp),
                            color = MenuTextColor, // Set the text color
                            fontSize = 14.sp,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    },
                    onClick = {
                        eventHandler.onLanguageSelected(index)
                        isDropdownExpanded.value = false // Close dropdown menu
                    },
                    leadingIcon = {
                        Image(
                            painter = painterResource(
                                id = eventHandler.getIconRes(index)    // Load the corresponding flag icon
                            ),
                            contentDescription = stringResource(R.string.content_description)
                        )
                    },

                )
            }
        }


    }
}

/**
 * Emits up to three buttons in fixed order, Google, then the secondary provider, then other
 * options, each gated by allowedTypes against the view model's provider names.
 */
@Composable
fun LoginOptions(
    loginOrSignUpViewModel: GettingStartedViewModel,
    eventHandler: GettingStartedFragment.EventHandler,
    allowedTypes: ArrayList<String>?,
    onShowOtherOptionsClicked: () -> Unit
) {

    // The Google button appears only when listContainsType finds googleProvider in allowedTypes.
    if (listContainsType(allowedTypes, loginOrSignUpViewModel.googleProvider)) {
        LoginButtons(
            stringResource(R.string.login_with_google),
            R.drawable.ic_google,
            {
                // Same handler call as the Google sheet's button, so both routes start the same
                // login.
                eventHandler.onGoogleLogin()
            }
        )
    }


    // Gated on appleProvider and labeled with login_secondary and its icon.
    if (listContainsType(allowedTypes, loginOrSignUpViewModel.appleProvider)) {
        LoginButtons(
            stringResource(R.string.login_secondary),
            R.drawable.ic_login_secondary,
            {
                // Forwards to the Apple login handler.
                eventHandler.onAppleLogin()
            }
        )
    }


    // The phone and email providers are not given their own buttons; the helpers decide from them
    // whether a combined other-options button is needed and what it says.
    if (hasOtherAuthTypes(allowedTypes, loginOrSignUpViewModel.phoneProvider, loginOrSignUpViewModel.emailProvider)) {
        // Button that opens the remaining sign-in options
        val otherOptions = getOtherAuthTypesLabel(allowedTypes, loginOrSignUpViewModel.phoneProvider, loginOrSignUpViewModel.emailProvider)

        // The button is shown only when a label was produced; a null label emits nothing.
        if (otherOptions == null){}else {
            LoginButtons(
                otherOptions,
                R.drawable.ic_other_options,
                {
                    // In GettingStartedScreen this callback sets showPhoneEmailSheet to true,
                    // which opens the email/phone sheet.
                    onShowOtherOptionsClicked()
                }
            )
        }
    }

}

/**
 * Shared card button used by every login option; the title also serves as the icon's content
 * description.
 */
@Composable
private fun LoginButtons(title: String, icon: Int, onClick: () -> Unit) {
    // Each card is full width with 16dp above it, which spaces consecutive buttons.
    Card(
        shape = RoundedCornerShape(10.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        colors = CardDefaults.cardColors(SurfaceColor)
    ) {
        // clickable comes before the vertical padding, so the 18dp padded area is part of the tap
        // target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(vertical = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The icon's end padding and the text's start padding together give a 12dp gap.
            Image(
                painter = painterResource(id = icon),
                contentDescription = title,
                modifier = Modifier.padding(end = 6.dp)
            )
            // The label uses the kit's ButtonText with ButtonTextColor, sharing the title passed
            // in.
            ButtonText(
                text = title,
                modifier = Modifier.padding(start = 6.dp),
                color = ButtonTextColor
            )
        }
    }
}
