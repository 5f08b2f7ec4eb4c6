/*
 * Draws the sleep tracking screen in Jetpack Compose: a top bar with a date button, a stepped
 * quality slider, a flow of sleep-pattern chips and an info card. Every composable reads its state
 * from SleepTrackingViewModel LiveData through observeAsState. They write back by calling its
 * toggle methods or by setting its MutableLiveData values, so the view model is the state they all
 * share. The slider position is the one piece of local state: drags push it into the view model as
 * sleepHours, and two delayed effects pull stored values back into it. Edit mode blocks slider
 * drags and, passed down as the chips' enabled flag, chip clicks as well.
 */
package com.solreren.healthvault.sleep

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Label
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.base.util.formatRelativeDay
import com.solreren.healthvault.R
import com.solreren.theme.AccentColor
import com.solreren.theme.BodyTextColor
import com.solreren.theme.CardBackground
import com.solreren.theme.ChipSelectedContainer
import com.solreren.theme.ChipSelectedContent
import com.solreren.theme.SliderAccent
import com.solreren.theme.SliderInactiveTrack
import com.solreren.theme.SurfaceLight
import com.solreren.theme.TitleTextColor
import com.solreren.theme.ui.kit.DiscardDialogue
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.textRobotoBold20
import com.solreren.theme.ui.kit.textRobotoBoldFont20
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular12
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Maps a slider position (0..1 in steps of 0.2) to its label resource
fun sliderLabelRes(value: Float): Int {
    // Scales to tenths and truncates, so only multiples of 0.2 reach a named level: 0.4 gives 4
    // and level_4, while an odd tenth such as 0.5 gives 5 and falls to level_0, as does anything
    // outside 0..1.
    return when ((value * 10).toInt()) {
        0 -> R.string.sleep_quality_level_0
        2 -> R.string.sleep_quality_level_2
        4 -> R.string.sleep_quality_level_4
        6 -> R.string.sleep_quality_level_6
        8 -> R.string.sleep_quality_level_8
        10 -> R.string.sleep_quality_level_10
        else -> R.string.sleep_quality_level_0
    }
}

/**
 * Wraps a Material 3 FilterChip in the screen's text style and colours, and shows a check mark as
 * the leading icon only while the chip is selected. The default colours paint unselected and
 * disabled chips alike with SurfaceLight. The FilterChip itself is never disabled here; the
 * nullable enabled flag only decides, inside the click handler, whether onClick runs, so with true
 * or null the chip can be tapped but the tap does nothing.
 */
@Composable
fun FilteredChipSleepTracking(
    label: String,
    onClick: () -> Unit,
    colors: SelectableChipColors = FilterChipDefaults.filterChipColors(
        selectedLabelColor = ChipSelectedContent,
        disabledLabelColor = SurfaceLight,
        disabledContainerColor = SurfaceLight,
        containerColor = SurfaceLight,
        selectedContainerColor = ChipSelectedContainer,
        selectedLeadingIconColor = ChipSelectedContent
    ),
    selected: Boolean = false,
    enabled: Boolean?
) {
    FilterChip(
        selected = selected,
        // Clicks only pass through while the flag is explicitly false
        onClick = { if (enabled == false) onClick() },
        label = {
            textRobotoMedium14(label, Modifier.padding(vertical = 6.dp))
        },
        leadingIcon = if (selected) {
            { Icon(Icons.Filled.Done, contentDescription = null) }
        } else {
            null
        },
        colors = colors
    )
}

/**
 * Lays out up to six pattern chips that wrap onto new lines, each bound to one Boolean LiveData
 * and one toggle method of the view model. Which chips appear depends only on the digits in label,
 * and selection comes from the observed values, with null counting as unselected. The same enabled
 * value is handed to every chip, so it locks or unlocks them all together.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SleepChipGroupButtons(
    sleepTrackingViewModel: SleepTrackingViewModel,
    label: String?,
    enabled: Boolean?
) {
    // The number in each state name matches the digit that gates its chip. All six are observed
    // before the layout, even for chips that end up hidden, so a change to any of them recomposes
    // the group.
    val isChip0Selected by sleepTrackingViewModel.rested.observeAsState()
    val isChip1Selected by sleepTrackingViewModel.tiredOnWaking.observeAsState()
    val isChip2Selected by sleepTrackingViewModel.sleepyDuringDay.observeAsState()
    val isChip4Selected by sleepTrackingViewModel.interrupted.observeAsState()
    val isChip3Selected by sleepTrackingViewModel.difficultyFallingAsleep.observeAsState()
    val isChip5Selected by sleepTrackingViewModel.difficultyWakingUp.observeAsState()

    FlowRow(
        modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The label holds one digit per chip to offer: all six for a new entry, a saved record's own
        // patterns when viewing it. A null label renders none.
        if (label?.contains("0") == true) {
            // For example, a label of "035" shows rested, difficulty falling asleep and difficulty
            // waking up, in that order.
            FilteredChipSleepTracking(stringResource(R.string.sleep_pattern_rested), {
                sleepTrackingViewModel.toggleRested()
            }, selected = isChip0Selected == true, enabled = enabled)
        }
        if (label?.contains("1") == true) {
            FilteredChipSleepTracking(stringResource(R.string.sleep_pattern_tired_on_waking), {
                sleepTrackingViewModel.toggleTiredOnWaking()
            }, selected = isChip1Selected == true, enabled = enabled)
        }
        if (label?.contains("2") == true) {
            FilteredChipSleepTracking(stringResource(R.string.sleep_pattern_sleepy_during_day), {
                sleepTrackingViewModel.toggleSleepyDuringDay()
            }, selected = isChip2Selected == true, enabled = enabled)
        }
        // The chip for digit 4 is emitted before the one for digit 3, so with all six shown,
        // interrupted comes fourth in the flow and difficulty falling asleep fifth.
        if (label?.contains("4") == true) {
            FilteredChipSleepTracking(stringResource(R.string.sleep_pattern_interrupted), {
                sleepTrackingViewModel.toggleInterrupted()
            }, selected = isChip4Selected == true, enabled = enabled)
        }
        if (label?.contains("3") == true) {
            FilteredChipSleepTracking(stringResource(R.string.sleep_pattern_difficulty_falling_asleep), {
                sleepTrackingViewModel.toggleDifficultyFallingAsleep()
            }, selected = isChip3Selected == true, enabled = enabled)
        }
        if (label?.contains("5") == true) {
            FilteredChipSleepTracking(stringResource(R.string.sleep_pattern_difficulty_waking_up), {
                sleepTrackingViewModel.toggleDifficultyWakingUp()
            }, selected = isChip5Selected == true, enabled = enabled)
        }
    }
}

/**
 * Pill-shaped clickable container for any content, with no ripple indication on click. The border
 * is AccentColor when selected and otherwise SurfaceLight, the same colour as the background, so
 * an unselected button shows no visible outline; selected defaults to true.
 */
@Composable
fun SleepDateButton(
    selected: Boolean = true,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
            .background(SurfaceLight, RoundedCornerShape(50))
            .border(
                1.dp,
                if (selected) AccentColor else SurfaceLight,
                shape = RoundedCornerShape(50)
            )
            .wrapContentSize()
    ) {
        content()
    }
}


/**
 * Body of the screen below the top bar. It shows the discard dialogue while loading is true, and
 * draws the slider, chips and card only when viewState equals 7. The chips also need sleepHours to
 * be non-null and above 0, and hasSelectedPatterns to be true; the card needs only a non-null
 * sleepHours.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SleepTrackingContents(
    sleepTrackingViewModel: SleepTrackingViewModel,
    onDiscardClicked: () -> Unit
) {
    val hasSelectedPatterns by sleepTrackingViewModel.hasSelectedPatterns.observeAsState()
    val sleepHours by sleepTrackingViewModel.sleepHours.observeAsState()
    val tab by sleepTrackingViewModel.viewState.observeAsState()
    val selectedTags by sleepTrackingViewModel.selectedTagCodes.observeAsState()
    val editMode by sleepTrackingViewModel.editMode.observeAsState()
    // The effect below writes this stored value straight into the 0..1 slider position, whereas
    // sleepHours holds the same scale multiplied by ten.
    val sleepQuality by sleepTrackingViewModel.sleepDuration.observeAsState()
    sleepTrackingViewModel.sleepDataEvent.observeAsState()
    val selectedDate by sleepTrackingViewModel.selectedDateText.observeAsState()

    // Starts at 0 each time this composable enters composition and is not kept in the view model;
    // slider drags and the two effects below are its only writers.
    val sliderPosition = remember { mutableFloatStateOf(0f) }
    val scope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    val colors = SliderDefaults.colors(
        thumbColor = SliderAccent,
        activeTrackColor = SliderAccent,
        inactiveTrackColor = SliderInactiveTrack
    )

    // Moves the slider to the stored value after a short delay
    LaunchedEffect(sleepQuality, editMode) {
        // Reruns whenever the stored value or edit mode changes, but copies the value to the
        // slider only in edit mode; otherwise the slider keeps whatever the user set.
        if (sleepQuality != null && editMode == true) {
            // Launched in the remembered screen scope rather than in the effect's own scope, so a
            // change of keys does not cancel a delayed write that is still pending.
            scope.launch {
                delay(200)
                sliderPosition.floatValue = sleepQuality!!
            }
        }
    }

    // Resets the slider when a date without a stored value is shown
    LaunchedEffect(selectedDate) {
        if (selectedDate != null) {
            // Reads the stored value as it stands when the date changes; it is not a key, so a
            // value that arrives later for the same date does not rerun this check. A date whose
            // stored quality is above 0 leaves the slider to the first effect.
            if (sleepQuality == null || sleepQuality!! == 0f) {
                scope.launch {
                    delay(200)
                    sliderPosition.floatValue = 0f
                    // Also clears sleepHours, which hides the chips because they need a value
                    // above 0.
                    sleepTrackingViewModel.sleepHours.value = 0f
                }
            }
        }
    }

    // Both dialogue buttons clear loading, which closes the dialogue; only onDismiss also runs
    // onDiscardClicked.
    if (sleepTrackingViewModel.loading.observeAsState().value == true) {
        DiscardDialogue(
            onDismiss = {
                onDiscardClicked()
                sleepTrackingViewModel.loading.value = false
            },
            onConfirm = {
                sleepTrackingViewModel.loading.value = false
            },
            text = stringResource(R.string.discard_changes_message)
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Any viewState other than 7, null included, hides the title and the slider.
        if (tab == 7) {
            textRobotoBoldFont20(
                text = stringResource(R.string.sleep_quality_title),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                color = TitleTextColor
            )

            // With steps = 4 over 0..1 the slider offers six positions, 0, 0.2, 0.4, 0.6, 0.8 and
            // 1.0, and sliderLabelRes maps each of them to its own label.
            Slider(
                value = sliderPosition.floatValue,
                onValueChange = { value ->
                    if (editMode == false) {
                        // Drags take effect only when editMode is exactly false; with true or null
                        // the slider stays where the effects put it.
                        val stepCount = 10f
                        // Rounds to the nearest tenth to absorb float error in the reported value:
                        // for example, 0.6000001 gives round(6.000001) = 6, which becomes 0.6.
                        val newValue = (kotlin.math.round(value * stepCount) / stepCount)
                        sliderPosition.floatValue = newValue
                        // sleepHours is kept at ten times the slider scale, so the positions 0,
                        // 0.2 … 1.0 become 0, 2 … 10, and any value above 0 lets the pattern chips
                        // show.
                        sleepTrackingViewModel.sleepHours.value = newValue * stepCount
                        // Posted rather than set, so the flag reaches observers on a later
                        // main-thread pass, while sleepHours above is updated at once.
                        sleepTrackingViewModel.hasSelectedPatterns.postValue(true)
                    }
                },
                modifier = Modifier.padding(start = 32.dp, top = 32.dp, end = 32.dp),
                onValueChangeFinished = {
                },
                colors = colors,
                interactionSource = interactionSource,
                steps = 4,
                thumb = {
                    Label(
                        label = {
                            Card(
                                shape = RoundedCornerShape(3.dp),
                                colors = CardDefaults.cardColors(containerColor = SliderAccent)
                            ) {
                                // The label follows the local slider position, not the view model,
                                // so it changes as soon as a drag or an effect moves the thumb.
                                textRobotoRegular12(
                                    text = stringResource(sliderLabelRes(sliderPosition.floatValue)),
                                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 3.dp),
                                    color = SurfaceLight
                                )
                            }
                        },
                        // Shown while the thumb is pressed or dragged. A persistent label is a popup
                        // shown for as long as the screen, and a popup asks for a frame on every
                        // frame to follow its anchor, so the screen never settled.
                        interactionSource = interactionSource,
                        isPersistent = false
                    ) {
                        SliderDefaults.Thumb(
                            interactionSource = interactionSource,
                            colors = colors
                        )
                    }
                },
                valueRange = 0f..1f
            )
        }
        // A null sleepHours hides both the chips and the card, whatever the tab.
        if (sleepHours != null) {
            if (hasSelectedPatterns == true) {
                // A slider left at 0 keeps the chips hidden even after hasSelectedPatterns becomes
                // true.
                if (sleepHours!! > 0f) {
                    if (tab == 7) {
                        customDivider(modifier = Modifier.padding(top = 24.dp))
                        textRobotoBoldFont20(
                            text = stringResource(R.string.sleep_patterns_title),
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                            color = TitleTextColor
                        )
                        // selectedTagCodes supplies the digit string that picks which chips
                        // appear, and editMode is passed as their enabled flag, so the chips
                        // accept taps only while editMode is false.
                        SleepChipGroupButtons(sleepTrackingViewModel, selectedTags, editMode)
                    }
                }
            }
            if (tab == 7) {
                Card(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 13.dp, end = 16.dp, bottom = 24.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.cardColors(containerColor = CardBackground),
                    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(
                            top = 16.dp,
                            bottom = 16.dp
                        )
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_sleep_card),
                            contentDescription = stringResource(R.string.sleep_card_icon_description),
                            modifier = Modifier.padding(start = 25.dp)
                        )
                        // The card text depends only on editMode: true selects the edit-mode
                        // string, while false or null selects the default one.
                        val durationText = when {
                            editMode == true -> stringResource(R.string.sleep_card_edit_mode_text)
                            else -> stringResource(R.string.sleep_card_default_text)
                        }
                        textRobotoRegular12(
                            text = durationText,
                            modifier = Modifier.padding(
                                start = 8.dp,
                                end = 40.dp
                            ),
                            color = BodyTextColor
                        )
                    }
                }
            }
        }
    }
}

/**
 * Top bar with the screen title, a back button and a date pill. The navigation click calls the
 * view model's onReady instead of navigating by itself, and the date pill calls onToggleExpanded,
 * so what each tap leads to is decided in the view model. The date text comes from
 * selectedDateText, formatted through formatRelativeDay.
 */
@Composable
fun TopAppBarSleepTracking(
    sleepTrackingViewModel: SleepTrackingViewModel,
) {
    val selectedDate by sleepTrackingViewModel.selectedDateText.observeAsState()
    Column {
        Row(
            Modifier
                .padding(end = 16.dp)
                .fillMaxWidth()
        ) {
            customTopAppBar(
                title = stringResource(R.string.sleep_tracking_title),
                onNavigationClick = {
                    sleepTrackingViewModel.onReady()
                },
                firstActionContent = {
                    SleepDateButton(
                        content = {
                            Row(
                                Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // When formatRelativeDay yields null, the text is skipped and the
                                // pill shows only the select-date icon.
                                formatRelativeDay(selectedDate)?.let {
                                    textRobotoBold20(
                                        text = it,
                                        color = AccentColor
                                    )
                                }
                                Image(
                                    modifier = Modifier.padding(start = 8.dp),
                                    painter = painterResource(R.drawable.ic_select_date),
                                    contentDescription = stringResource(R.string.select_date_icon_description),
                                )
                            }
                        },
                        onClick = {
                            sleepTrackingViewModel.onToggleExpanded()
                        }
                    )
                },
                showBackButton = true,
            )
        }
        customDivider()
    }
}
