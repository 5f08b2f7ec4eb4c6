/*
 * Shows a modal sheet where the user picks one of five moods, then marks feeling chips and saves.
 * Each displayed value comes from `MoodTrackViewModel` LiveData. Taps on faces and chips call the
 * view model's select and toggle methods, and Save calls `saveMood(note)`. The result comes back
 * later through `sharedEvents`. An effect listens for it, sets the loading flag while a save is
 * pending, then on success closes the sheet and may show the success dialog. `MoodIcon`,
 * `MoodFilteredChip` and the two chip groups are stateless apart from each chip's own checked
 * state.
 */
package com.solreren.healthvault.mood.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solreren.base.session.PatientAppSession
import com.solreren.base.ui.event.UiEvent
import com.solreren.healthvault.R
import com.solreren.healthvault.mood.viewmodel.MoodTrackViewModel
import com.solreren.healthvault.util.getRatingDescription
import com.solreren.healthvault.util.getRatingIcon
import com.solreren.healthvault.util.getRatingLabel
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.AccentColor
import com.solreren.theme.BackgroundColor
import com.solreren.theme.BorderColor
import com.solreren.theme.OnAccentColor
import com.solreren.theme.TextDisabledColor
import com.solreren.theme.TextPrimaryColor
import com.solreren.theme.ui.kit.customButton
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoBoldFont20
import com.solreren.theme.ui.kit.textRobotoMedium12
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium18
import kotlinx.coroutines.flow.collectLatest

/**
 * `onDismiss` gets true only after a save reports success and false when the user dismisses the
 * sheet. `showSuccessDialogue` gets whether the saved category was "HAPPY". `note` is passed
 * unchanged to `saveMood` on each Save tap.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun MoodTrackBottomSheet(
    moodTrackViewModel: MoodTrackViewModel,
    onDismiss: (isDone: Boolean) -> Unit,
    showSuccessDialogue:(isSaved: Boolean)->Unit,
    note: String? = null
) {
    // `observeAsState` gives nullable values with no initial value. That is why later checks
    // compare with `== true` or `!= true`: null counts as false for flags and as enabled for the
    // faces.
    val selectedMood by moodTrackViewModel.moodCategory.observeAsState()
    val selectedicon by moodTrackViewModel.moodIconKey.observeAsState()
    val isMoodSelected by moodTrackViewModel.moodSelected.observeAsState()
    val isHighlightedFirst by moodTrackViewModel.horribleFlag.observeAsState()
    val isHighlightedSecond by moodTrackViewModel.goodMoodFlag.observeAsState()
    val isHighlightedThird by moodTrackViewModel.cantSayFlag.observeAsState()
    val isHighlightedFourth by moodTrackViewModel.betterFlag.observeAsState()
    val isHighlightedFifth by moodTrackViewModel.greatFlag.observeAsState()
    val showSaveButton by moodTrackViewModel.showDetails.observeAsState()
    val showAddNotesButton by moodTrackViewModel.feelingsSelected.observeAsState()
    moodTrackViewModel.addNoteText.observeAsState()
    moodTrackViewModel.saveResult.observeAsState()



    // Keyed on Unit, so collection starts once when the sheet enters composition and is cancelled
    // when it leaves. Events emitted while the sheet is not shown are not handled here.
    LaunchedEffect(Unit) {
        moodTrackViewModel.sharedEvents.collectLatest{ event ->
            when (event) {
                is UiEvent.Success -> {
                    // The cast checks only the DataResult class at runtime, not its type argument.
                    // The code reads nothing but `status` from it.
                    val dataResult = event.params as DataResult<Unit>
                    when (dataResult.status) {
                        // Status 100 clears the loading flag, clears the save result, turns the
                        // session's mood-tracker flag off and closes the sheet with true. Statuses
                        // other than 100 and 102 change nothing here.
                        DataResult.SUCCESS -> {
                            moodTrackViewModel.loadingFlag.value = false
                            moodTrackViewModel.saveResult.postValue(null)
                            PatientAppSession.setMoodCard(false)
                            onDismiss(true)
                            // Closing comes first, then the dialog. The dialog appears only if
                            // `moodCategory` still holds a value. For example, a category "HAPPY"
                            // gives `showSuccessDialogue(true)`, and any other non-null category
                            // gives false.
                            if (moodTrackViewModel.moodCategory.value != null) {
                                moodTrackViewModel.resultLiveData.value = null
                                val isGood = selectedMood == "HAPPY"
                                showSuccessDialogue(isGood)
                            }
                        }

                        // Only sets the flag; the sheet stays open, and nothing here blocks
                        // further taps on Save.
                        DataResult.LOADING -> {
                            moodTrackViewModel.loadingFlag.value = true
                        }
                    }
                }
                else -> {}
            }

        }
    }


    // With `feelingsSelected` null or false, the sheet may rest half-expanded. Once it is true,
    // the sheet skips that state and goes to fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = showAddNotesButton == true)
    // An empty `dragHandle` lambda draws no handle. Swiping down or tapping outside still reaches
    // `onDismissRequest`.
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss(false)
        },
        modifier = Modifier
            .fillMaxHeight()
            .padding(top = 48.dp),
        sheetState = sheetState,
        containerColor = BackgroundColor,
        dragHandle = {},
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Box stacks its children, so the Column below is drawn over this rating image
                // rather than under it. The image reserves at least 110 dp of height.
                AsyncImage(
                    model = getRatingIcon(selectedicon),
                    contentDescription = stringResource(R.string.mood_image_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 110.dp)
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The header switches to its selected drawable as soon as any category is
                        // set, whatever that category is.
                        Image(
                            imageVector = ImageVector.vectorResource(
                                if (selectedMood == null) R.drawable.ic_mood_header else R.drawable.ic_mood_header_selected
                            ),
                            contentDescription = stringResource(R.string.mood_image_description),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // The label and description each render only when the helper returns a
                    // non-null text for the current key. If it returns null, that text and its top
                    // padding disappear.
                    getRatingLabel(selectedicon)?.let {
                        textRobotoBoldFont20(
                            text = it,
                            modifier = Modifier.padding(top = 60.dp),
                            color = TextPrimaryColor
                        )
                    }

                    getRatingDescription(selectedicon)?.let {
                        textRobotoRegular14(
                            text = it,
                            modifier = Modifier.padding(top = 8.dp),
                            color = TextPrimaryColor
                        )
                    }
                    Row(
                        modifier = Modifier
                            .padding(top = 80.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // The highlight flag wins and forces the plain drawable. Otherwise the
                        // selected variant shows only when `selectedicon` matches this face's key.
                        // For example, with `goodMoodFlag` not true and key "BAD", the second face
                        // uses `ic_mood_bad_selected`.
                        MoodIcon(
                            if (isHighlightedFirst == true) R.drawable.ic_mood_horrible
                            else if (selectedicon == "HORRIBLE") R.drawable.ic_mood_horrible_selected else R.drawable.ic_mood_horrible,
                            R.string.mood_horrible,
                            {
                                moodTrackViewModel.selectHorribleMood()
                            },
                            isEnabled = isMoodSelected != true
                        )
                        MoodIcon(
                            if (isHighlightedSecond == true) R.drawable.ic_mood_bad
                            else if (selectedicon == "BAD") R.drawable.ic_mood_bad_selected else R.drawable.ic_mood_bad,
                            R.string.mood_bad,
                            {
                                moodTrackViewModel.selectBadMood()
                            },
                            isEnabled = isMoodSelected != true
                        )
                        MoodIcon(
                            if (isHighlightedThird == true) R.drawable.ic_mood_cant_say
                            else if (selectedicon == "CANT_SAY") R.drawable.ic_mood_cant_say_selected else R.drawable.ic_mood_cant_say,
                            R.string.mood_cant_say,
                            {
                                moodTrackViewModel.selectCantSayMood()
                            }, isEnabled = isMoodSelected != true
                        )
                        MoodIcon(
                            if (isHighlightedFourth == true) R.drawable.ic_mood_better
                            else if (selectedicon == "BETTER") R.drawable.ic_mood_better_selected else R.drawable.ic_mood_better,
                            R.string.mood_better,
                            {
                                moodTrackViewModel.selectBetterMood()
                            }, isEnabled = isMoodSelected != true
                        )

                        MoodIcon(
                            if (isHighlightedFifth == true) R.drawable.ic_mood_great
                            else if (selectedicon == "GREAT") R.drawable.ic_mood_great_selected else R.drawable.ic_mood_great,
                            R.string.mood_great,
                            {
                                moodTrackViewModel.selectGreatMood()
                            }, isEnabled = isMoodSelected != true
                        )
                    }
                    // The feelings area needs both the `showDetails` flag and a non-null category.
                    // Either one alone keeps the divider, chips and Save hidden.
                    if (showSaveButton == true && selectedMood != null) {
                        customDivider(modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 32.dp))
                        textRobotoMedium18(
                            text = stringResource(R.string.mood_notes_title),
                            modifier = Modifier.padding(top = 24.dp),
                            color = if (showAddNotesButton == true) TextPrimaryColor else TextDisabledColor
                        )
                        FlowRow(
                            modifier = Modifier.padding(top = 18.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {

                            // Keys "BAD", "HORRIBLE" and "CANT_SAY" share the low set, and "GREAT"
                            // and "BETTER" share the high set. Any other key, including null,
                            // leaves the row empty. Each branch is its own call site, so changing
                            // the key recreates the chips and resets their checked state.
                            when (selectedicon) {
                                "BAD" -> MoodLowChips(moodTrackViewModel)
                                "GREAT" -> MoodHighChips(moodTrackViewModel)
                                "HORRIBLE" -> MoodLowChips(moodTrackViewModel)
                                "CANT_SAY" -> MoodLowChips(moodTrackViewModel)
                                "BETTER" -> MoodHighChips(moodTrackViewModel)
                            }
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 44.dp),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // Saving sends the `note` parameter given to this composable, not the
                            // observed `addNoteText`. The outcome arrives only through
                            // `sharedEvents`, handled in the effect above.
                            customButton(
                                onClick = {
                                    moodTrackViewModel.saveMood(note)
                                },
                                text = stringResource(R.string.save)
                            )
                        }
                    }

                }
            }
        }
    )

}

/**
 * Each chip calls a different view-model toggle on every tap. The label shown and the toggle name
 * do not match, for example `mood_accomplished` calls `toggleMotivated`. The mapping is fixed by
 * the order of the calls below.
 */
@Composable
fun MoodHighChips(moodTrackViewModel: MoodTrackViewModel) {
    MoodFilteredChip(R.string.mood_accomplished) {
        moodTrackViewModel.toggleMotivated()
    }
    MoodFilteredChip(R.string.mood_active) {
        moodTrackViewModel.toggleEnergised()
    }
    MoodFilteredChip(R.string.mood_alert) {
        moodTrackViewModel.toggleExcited()
    }
    MoodFilteredChip(R.string.mood_clear) {
        moodTrackViewModel.toggleCalm()
    }
    MoodFilteredChip(R.string.mood_creative) {
        moodTrackViewModel.toggleJoyful()
    }
    MoodFilteredChip(R.string.mood_focused) {
        moodTrackViewModel.toggleLoved()
    }
}

/**
 * Six chips, each bound to one toggle. As in the high set, labels and toggle names differ, for
 * example `mood_agitated` calls `toggleUpsAndDowns`.
 */
@Composable
fun MoodLowChips(moodTrackViewModel: MoodTrackViewModel) {
    MoodFilteredChip(R.string.mood_anxious) {
        moodTrackViewModel.toggleAnxious()
    }
    MoodFilteredChip(R.string.mood_agitated) {
        moodTrackViewModel.toggleUpsAndDowns()
    }
    MoodFilteredChip(R.string.mood_annoyed) {
        moodTrackViewModel.toggleIrritable()
    }
    MoodFilteredChip(R.string.mood_bored) {
        moodTrackViewModel.toggleLow()
    }
    MoodFilteredChip(R.string.mood_angry) {
        moodTrackViewModel.toggleAngry()
    }
    MoodFilteredChip(R.string.mood_stressed) {
        moodTrackViewModel.toggleTired()
    }
}

/**
 * Each chip keeps its own checked state and does not read it back from the view model. The state
 * lives only while the chip stays in composition, so it starts unchecked whenever the chip is
 * recreated.
 */
@Composable
fun MoodFilteredChip(@StringRes label: Int, onClick: () -> Unit) {
    // The local flag is flipped before `onClick` runs, so the chip's colour and tick change on the
    // same tap that reaches the view model. Two taps give two toggle calls.
    var selected by remember { mutableStateOf(false) }
    FilterChip(
            selected = selected,
        onClick = {
            selected = !selected
            onClick()

                  },
        label = {
            textRobotoMedium14(stringResource(id = label), modifier = Modifier.padding(vertical = 6.dp))
        },
        leadingIcon = if (selected) {
            {
                DoneIcon(
                )
            }
        } else {
            null
        },
        colors = FilterChipDefaults.filterChipColors(
            containerColor = BackgroundColor,
            disabledContainerColor = BackgroundColor,
            disabledLabelColor = BackgroundColor,
            selectedContainerColor = AccentColor,
            selectedLabelColor = OnAccentColor,
            selectedLeadingIconColor = OnAccentColor
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = selected,
            borderColor = BorderColor,
            selectedBorderColor = AccentColor,
            disabledBorderColor = AccentColor,
            borderWidth = 1.dp
        )
    )
}

/**
 * `res` picks the face drawable and `label` supplies both the caption and the accessibility
 * description. `onMoodIconClicked` runs only when `isEnabled` is true.
 */
@Composable
fun MoodIcon(
    res: Int,
    label: Int,
    onMoodIconClicked: () -> Unit,
    isEnabled: Boolean
) {
    Column(
        modifier = Modifier
            .padding(top = 28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The face has a fixed size of 56 by 51 dp, so drawables of other proportions are scaled
        // into that box.
        Image(
            modifier = Modifier
                .width(56.dp)
                .height(51.dp)
                .clickable {
                    // The clickable modifier is attached even when disabled, so a tap is still
                    // received, but the callback is skipped unless `isEnabled` is true.
                    if (isEnabled) {
                        onMoodIconClicked()
                    }
                },
            painter = painterResource(id = res),
            contentDescription = stringResource(label),
        )
        // The caption repeats the same string resource used as the image's content description.
        textRobotoMedium12(
            text = stringResource(label),
            modifier = Modifier.padding(top = 8.dp),
            color = TextPrimaryColor
        )
    }
}

/**
 * This tick is decorative, and its null content description keeps accessibility services from
 * announcing it separately from the chip label.
 */
@Composable
private fun DoneIcon() {
    Image(painter = painterResource(id = R.drawable.ic_done_small), contentDescription = null)
}
