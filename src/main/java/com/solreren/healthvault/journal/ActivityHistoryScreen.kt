/*
 * Draws a journal history screen in Jetpack Compose from LiveData on ActivityHistoryViewModel: a
 * date button, a category filter dropdown, and one card per journal item. The root composable
 * observes the journal, the item list, the status, the lookup key and the formatted date. It keeps
 * the chosen filter as one MutableState string, which the dropdown and the content list share.
 * Confirming a date in the dialog writes the view model's calendar and selectedDate and then calls
 * loadJournal, so the updated LiveData drive the next recomposition. Filters are matched by
 * comparing resolved resource strings, so the dropdown options and every when branch must use the
 * same string resources.
 */
package com.solreren.healthvault.journal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solreren.base.model.ActivityJournal
import com.solreren.base.model.JournalItem
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.lang.LanguageService
import com.solreren.base.util.monthNameDay
import com.solreren.base.util.tryLocalDateTime
import com.solreren.healthvault.R
import com.solreren.healthvault.journal.util.describeJournalType
import com.solreren.healthvault.journal.util.getActivityDrawableRes
import com.solreren.healthvault.journal.util.getActivityName
import com.solreren.healthvault.journal.util.getCategoryIconRes
import com.solreren.healthvault.journal.util.getMoodIconRes
import com.solreren.healthvault.journal.util.moodListToString
import com.solreren.healthvault.util.describeSleep
import com.solreren.repository.patient.model.MoodData
import com.solreren.repository.patient.model.SleepData
import com.solreren.repository.patient.model.UserActivity
import com.solreren.repository.patient.model.UserDiet
import com.solreren.repository.patient.model.UserFluid
import com.solreren.repository.patient.model.UserMedication
import com.solreren.theme.BackgroundColor
import com.solreren.theme.BorderColor
import com.solreren.theme.CommentTextColor
import com.solreren.theme.DateTextColor
import com.solreren.theme.DividerColor
import com.solreren.theme.EasyColor
import com.solreren.theme.HardColor
import com.solreren.theme.LabelTextColor
import com.solreren.theme.MenuTextColor
import com.solreren.theme.ModerateColor
import com.solreren.theme.MoodIconBackground
import com.solreren.theme.PrimaryColor
import com.solreren.theme.SecondaryTextColor
import com.solreren.theme.ValueTextColor
import com.solreren.theme.White
import com.solreren.theme.WhiteSmoke
import com.solreren.theme.ui.kit.AppDatePickerColors
import com.solreren.theme.ui.kit.BodyText
import com.solreren.theme.ui.kit.CaptionText
import com.solreren.theme.ui.kit.LabelText
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.ListEmptyViewScreen
import com.solreren.theme.ui.kit.TitleText
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.epochToLocalTime
import com.solreren.theme.ui.kit.localTimeToEpoch

import java.util.Calendar

/**
 * Root of the screen. It turns observed view model state into the top bar, the date row and the
 * body. The view model's own values change only through the date dialog; this composable only
 * reads them. Back navigation is passed to the fragment's event handler.
 */
@Composable
fun ActivityHistoryScreen(
    activityHistoryViewModel: ActivityHistoryViewModel,
    eventHandler: ActivityHistoryFragment.EventHandler
) {
    // observeAsState yields null until each LiveData first emits, so every value read from these
    // delegates is nullable.
    val activityJournal by activityHistoryViewModel.latestJournal.observeAsState()
    val journalItems by activityHistoryViewModel.journalItems.observeAsState()
    val status by activityHistoryViewModel.status.observeAsState()
    val lookUpKey by activityHistoryViewModel.lookUpKeyLiveData.observeAsState()
    val currentDate by activityHistoryViewModel.formattedDate.observeAsState()
    // The calendar object is the view model's own instance. The date dialog mutates it in place,
    // so the screen and the view model always see the same selected day.
    val calendar = activityHistoryViewModel.calendar
    // Remembered once, as the picker-side millis of the calendar's current time. It reopens the
    // dialog on the last confirmed day, because the confirm button writes the picked value back
    // into this state.
    val initialSelectedDate = remember { mutableLongStateOf(localTimeToEpoch(calendar.timeInMillis)) }
    var showDatePicker by remember { mutableStateOf(false) }
    // Resolved before remember, so the starting filter is the text of the first dropdown option.
    // remember keeps that first value on later recompositions.
    val allFilterTitle = stringResource(R.string.G)
    // The filter is a string, not an index. The dropdown and ActivityHistoryContent both compare
    // against resolved resource text.
    val selectedFilter = remember { mutableStateOf(allFilterTitle) }

    // A lookup key from the view model selects the matching filter title
    val filterTitleRes = getFilterTitleRes(lookUpKey)
    // The filter state is written during composition whenever a key is present. With the key
    // "DIET", for example, the filter becomes the diet option's text.
    if (lookUpKey != null) {
        selectedFilter.value = stringResource(filterTitleRes)
    }

    // The Scaffold's content lambda receives inner padding through it. The column below applies
    // that padding so the list does not sit under the top bar.
    Scaffold(
        topBar = {
            Column(modifier = Modifier.background(White)) {
                // The dropdown sits in the top bar's first action slot. Its callback writes into
                // the same selectedFilter state that ActivityHistoryContent reads.
                customTopAppBar(
                    firstActionContent = {
                        ActivityFilterDropDown(
                            selectedOption = selectedFilter,
                            onOptionSelected = { filter ->
                                selectedFilter.value = filter
                            })
                    },
                    title = stringResource(R.string.m),
                    onNavigationClick = {
                        eventHandler.onBack()
                    }
                )
                // Status 2: progress shown below the top bar
                AnimatedVisibility(
                    visible = status == 2,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically()
                ) {
                    // The bar lives in the topBar column, directly below the app bar. Showing it
                    // expands the top bar's height rather than overlaying the content.
                    CustomLinearProgressBar()
                }
            }
        },
        containerColor = BackgroundColor,
        content = {
            if (showDatePicker) {
                // Composed only while showDatePicker is true. Both dialog buttons and an outside
                // dismiss call onDismiss, which clears the flag and removes the dialog.
                CalendarPickerActivityHistory(
                    onDismiss = { showDatePicker = false },
                    activityHistoryViewModel = activityHistoryViewModel,
                    calendar = calendar,
                    initialSelectedDate = initialSelectedDate
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(it)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // The formatted date is force-unwrapped here, so this line expects formattedDate
                // to have emitted before the first composition. Tapping the date opens the picker.
                CurrentDate(currentDate!!, onClick = { showDatePicker = true })
                // Status 7: journal content is available
                AnimatedVisibility(
                    visible = status == 7,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically()
                ) {
                    // The journal and items are passed as nullable values. ActivityHistoryContent
                    // decides between cards and the empty view by itself.
                    ActivityHistoryContent(
                        journal = activityJournal,
                        selectedFilter = selectedFilter.value,
                        journalItems = journalItems
                    )
                }
                // Status 5: nothing recorded
                if (status == 5)
                    // This empty view depends only on status. A separate empty view inside
                    // ActivityHistoryContent covers status 7 when the chosen filter has nothing to
                    // show.
                    NoDataScreen()
            }
        }
    )
}

/**
 * Date dialog that writes the picked day back into the shared calendar and asks the view model to
 * reload the journal.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarPickerActivityHistory(
    onDismiss: () -> Unit,
    activityHistoryViewModel: ActivityHistoryViewModel,
    calendar: Calendar,
    initialSelectedDate: MutableState<Long>
) {
    // The initial selection comes from the remembered millis. The dialog therefore reopens on the
    // last confirmed day, not on today.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDate.value, selectableDates = object : SelectableDates {
            // Only dates up to the end of today can be picked
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // A new Calendar is built for each call, so the limit follows the current clock.
                // It starts at now and is moved to the last millisecond of the local day.
                val cal = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }
                // The picker passes each day as a UTC millis value. It is read as that local day
                // and compared against the local end of today, 23:59:59.999.
                return epochToLocalTime(utcTimeMillis) <= cal.timeInMillis
            }
        })
    // Confirm runs the steps in order: update the calendar, copy calendar.time into selectedDate,
    // then call loadJournal. loadJournal therefore runs after the new date is stored.
    DatePickerDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = {
                datePickerState.selectedDateMillis?.let { millis ->
                    calendar.timeInMillis = epochToLocalTime(millis)
                    // The raw picker millis are stored here, not the converted calendar time,
                    // because this value seeds initialSelectedDateMillis the next time the dialog
                    // opens.
                    initialSelectedDate.value = millis
                }
                activityHistoryViewModel.selectedDate.value = calendar.time
                activityHistoryViewModel.loadJournal()
                onDismiss()
            }) {
                // The platform's own OK and Cancel strings are used, so the labels follow the
                // device language.
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismiss() }) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        colors = AppDatePickerColors.defaultColors()
    ) {
        // The same color set is given to the dialog and to the DatePicker, so the container and
        // the calendar grid match.
        DatePicker(
            state = datePickerState,
            colors = AppDatePickerColors.defaultColors()
        )
    }
}

/**
 * Shows the formatted date as a tappable button that grows from nothing to full size when it first
 * appears.
 */
@Composable
private fun CurrentDate(selectedDate: String, onClick: () -> Unit) {
    // Animatable is remembered, so its progress survives recompositions. Without remember the
    // scale would reset to 0 every time the date text changed.
    val animatedScale = remember { Animatable(0f) }
    // A Unit key runs the effect once per entry into composition. The scale rises from 0 to 1 over
    // 750 ms and is not replayed when the date changes.
    LaunchedEffect(Unit) {
        animatedScale.animateTo(1f, tween(750))
    }
    // The scale modifier on the row reads animatedScale.value, so each animation frame recomposes
    // this row with a larger scale.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .scale(animatedScale.value),
        horizontalArrangement = Arrangement.Center
    ) {
        TextButton(
            onClick = { onClick() },
            modifier = Modifier.padding(top = 8.dp),
            colors = ButtonDefaults.textButtonColors(White)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                BodyText(
                    text = selectedDate,
                    textColor = DateTextColor
                )
                Image(
                    painter = painterResource(R.drawable.U),
                    contentDescription = stringResource(R.string.h3),
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
    }
}

/**
 * Button plus menu for choosing a category filter. The selection is written into the caller's
 * MutableState and is also reported through onOptionSelected.
 */
@Composable
private fun ActivityFilterDropDown(
    selectedOption: MutableState<String>, onOptionSelected: (String) -> Unit
) {
    // Menu open state is local. Tapping the button toggles it, and choosing an item or dismissing
    // the menu closes it.
    var isMenuOpen by remember { mutableStateOf(false) }
    // The order of these options matches the when branches in ActivityHistoryContent. A new option
    // must be added there too, or it falls through to the else branches and shows the empty view.
    val filterOptions = listOf(
        stringResource(R.string.G),
        stringResource(R.string.F1),
        stringResource(R.string.hv_journal_diet),
        stringResource(R.string.u6),
        stringResource(R.string.f4),
        stringResource(R.string.A4),
        stringResource(R.string.Q1)
    )
    Box(
        modifier = Modifier.padding(16.dp)
    ) {
        // Dropdown Trigger Button
        OutlinedButton(
            onClick = { isMenuOpen = !isMenuOpen },
            modifier = Modifier.height(32.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = White
            ), border = BorderStroke(1.dp, PrimaryColor)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button label is the current filter text, so after a choice the button shows
                // that option's wording.
                BodyText(
                    text = selectedOption.value,
                    textColor = PrimaryColor
                )
                Image(
                    painter = painterResource(R.drawable.p2),
                    contentDescription = stringResource(R.string.h3),
                    modifier = Modifier.padding(start = 8.dp),
                    colorFilter = ColorFilter.tint(PrimaryColor)
                )
            }
        }
        // Dropdown Menu
        DropdownMenu(expanded = isMenuOpen,
            onDismissRequest = { isMenuOpen = false },
            modifier = Modifier.padding(end = 16.dp),
            containerColor = White,
            content = {
                filterOptions.forEach { option ->
                    DropdownMenuItem(text = {
                        LabelText(
                            text = option, textColor = MenuTextColor
                        )
                    }, onClick = {
                        selectedOption.value = option
                        onOptionSelected(option)
                        isMenuOpen = false
                    })
                }
            })
    }
}

/**
 * Draws the filtered journal cards. Whether anything is shown depends on the latest journal having
 * the chosen category. The cards themselves come from journalItems filtered by their type string.
 */
@Composable
private fun ActivityHistoryContent(
    journal: ActivityJournal?,
    selectedFilter: String,
    journalItems: List<JournalItem>?
) {
    // The when branches compare selectedFilter with resolved strings in order. If two resources
    // resolved to the same text, the first matching branch would win.
    val hasData = when (selectedFilter) {
        // For the first option, data exists if the journal has at least one category. Moods count
        // only when the list is non-empty, so an empty mood list alone gives false.
        stringResource(R.string.G) -> journal != null && (journal.exercise != null || journal.diet != null || journal.sleep != null || journal.medication != null || !journal.moods.isNullOrEmpty() || journal.fluid != null)
        stringResource(R.string.F1) -> journal?.exercise != null
        stringResource(R.string.hv_journal_diet) -> journal?.diet != null
        stringResource(R.string.u6) -> journal?.sleep != null
        stringResource(R.string.f4) -> journal?.medication != null
        stringResource(R.string.A4) -> !journal?.moods.isNullOrEmpty()
        stringResource(R.string.Q1) -> journal?.fluid != null
        else -> false
    }
    // The gate checks the journal, not journalItems. If the journal has a category but no item
    // carries that type, an empty column is drawn instead of the empty view.
    if (!hasData) {
        NoDataScreen()
    } else {
        Column(
            modifier = Modifier
        ) {
            // The type strings must match the keys in getFilterTitleRes and the type values on
            // JournalItem. An item with "SLEEP" shows under the sleep option and under the first
            // option.
            val filteredItems = when (selectedFilter) {
                stringResource(R.string.G) -> journalItems
                stringResource(R.string.F1) -> journalItems?.filter { it.type == "EXERCISE" }
                stringResource(R.string.hv_journal_diet) -> journalItems?.filter { it.type == "DIET" }
                stringResource(R.string.u6) -> journalItems?.filter { it.type == "SLEEP" }
                stringResource(R.string.f4) -> journalItems?.filter { it.type == "MEDICATION" }
                stringResource(R.string.A4) -> journalItems?.filter { it.type == "MOODS" }
                stringResource(R.string.Q1) -> journalItems?.filter { it.type == "FLUID" }
                else -> emptyList()
            }
            // Items are drawn in list order, and each branch casts data to the model class for its
            // type. A type string paired with a different data class would throw
            // ClassCastException.
            filteredItems?.forEach { journalItem ->
                when (journalItem.type) {
                    "MEDICATION" -> {
                        // The title comes from the whole journal, not from this item, so every
                        // medication card shares the same title text.
                        val medication = journalItem.data as UserMedication
                        ActivityHistoryItem(
                            title = describeJournalType("MEDICATION", journal),
                            iconRes = getCategoryIconRes("MEDICATION"),
                            date = medication.createdAt?.tryLocalDateTime?.monthNameDay
                        ) {
                            // No description box is drawn when the comment is null, and the card
                            // shows only its header row.
                            if (medication.comment != null) {
                                DescriptionContainer {
                                    BodyText(
                                        text = medication.comment!!,
                                        textColor = CommentTextColor
                                    )
                                }
                            }
                        }
                    }

                    "EXERCISE" -> {
                        val exercise = journalItem.data as UserActivity
                        // isCenterAligned puts the activity icon in a 40 dp round tile, tinted
                        // with the easy color.
                        ActivityHistoryItem(
                            title = getActivityName(exercise),
                            iconRes = getActivityDrawableRes(exercise.activity),
                            date = exercise.activityDate.tryLocalDateTime?.monthNameDay,
                            isCenterAligned = true
                        ) {
                            // The exercise body is its own card with duration and challenge, not a
                            // DescriptionContainer.
                            ExerciseDescription(exercise)
                        }
                    }

                    "DIET" -> {
                        val diet = journalItem.data as UserDiet
                        ActivityHistoryItem(
                            title = describeJournalType("DIET", journal),
                            iconRes = getCategoryIconRes("DIET"),
                            date = diet.createdAt?.tryLocalDateTime?.monthNameDay
                        ) {
                            // As with medication, a null diet comment leaves only the header row.
                            if (diet.comment != null) {
                                DescriptionContainer {
                                    BodyText(
                                        text = diet.comment!!,
                                        textColor = CommentTextColor
                                    )
                                }
                            }
                        }
                    }

                    "FLUID" -> {
                        val fluid = journalItem.data as UserFluid
                        ActivityHistoryItem(
                            title = describeJournalType("FLUID", journal),
                            iconRes = getCategoryIconRes("FLUID"),
                            date = fluid.intakeDate.tryLocalDateTime?.monthNameDay
                        ) {
                            // Both counts are followed by the same unit string. A water count of
                            // 3, for example, shows the number 3, a space, then that unit text.
                            val finalWaterGlasses = "${fluid.waterGlasses} ${stringResource(R.string.e2)}"
                            val finalFluidGlasses = "${fluid.fluidGlasses} ${stringResource(R.string.e2)}"
                            DescriptionContainer {
                                // weight is taken from the enclosing Column's scope
                                Column(modifier = Modifier.weight(1f)) {
                                    LabelText(text = stringResource(R.string.m8), textColor = LabelTextColor)
                                    BodyText(
                                        text = finalWaterGlasses,
                                        modifier = Modifier.padding(top = 4.dp),
                                        textColor = ValueTextColor
                                    )
                                }
                                // The divider sits between two columns of weight 1f, so water and
                                // fluid each take half of the width left after the divider.
                                CustomVerticalDivider()
                                Column(modifier = Modifier.weight(1f)) {
                                    LabelText(text = stringResource(R.string.Q1), textColor = LabelTextColor)
                                    BodyText(
                                        text = finalFluidGlasses,
                                        modifier = Modifier.padding(top = 4.dp),
                                        textColor = ValueTextColor
                                    )
                                }
                            }
                        }
                    }

                    "MOODS" -> {
                        val moodData = journalItem.data as MoodData
                        // The reason text and the icon are both derived from the same MoodData by
                        // helper functions.
                        val reason = moodListToString(moodData)
                        val moodIcon = getMoodIconRes(moodData)
                        // isWrap switches the header to the round mood tile with a 28 dp untinted
                        // icon.
                        ActivityHistoryItem(
                            iconRes = moodIcon,
                            title = moodData.mood?.name,
                            date = moodData.createdAt?.tryLocalDateTime?.monthNameDay,
                            isWrap = true
                        ) {
                            DescriptionContainer {
                                BodyText(
                                    text = reason,
                                    textColor = CommentTextColor
                                )
                            }
                        }
                    }

                    "SLEEP" -> {
                        val sleep = journalItem.data as SleepData
                        val sleepTitle = describeJournalType("SLEEP", journal)
                        // The description is built from the whole journal, not from the SleepData
                        // item, so every sleep card shows the same text. A null result becomes an
                        // empty string below.
                        val comment = journal.describeSleep()
                        ActivityHistoryItem(
                            iconRes = getCategoryIconRes("SLEEP"),
                            title = sleepTitle,
                            date = sleep.createdAt?.tryLocalDateTime?.monthNameDay
                        ) {
                            DescriptionContainer {
                                BodyText(
                                    text = comment ?: "",
                                    textColor = CommentTextColor
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Card shell shared by all journal types: an icon and title on the left, a date caption on the
 * right, and a body slot below.
 */
@Composable
private fun ActivityHistoryItem(
    iconRes: Int?,
    title: String?,
    date: String?,
    isCenterAligned: Boolean = false,
    isWrap: Boolean = false,
    content: @Composable () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, BorderColor)
    ) {
        // The background is used only in the round-tile branch. isWrap picks the mood background;
        // otherwise the tile uses WhiteSmoke.
        val iconBg = if (isWrap)
            MoodIconBackground
        else WhiteSmoke
        // SpaceBetween pushes the icon and title group to the start and the date to the end of the
        // row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With both flags false, the icon is drawn at its own size with no tile. If both
                // flags are true, the isWrap branches decide the look.
                if (!isCenterAligned && !isWrap) {
                    iconRes?.let { iconRes ->
                        Image(
                            painter = painterResource(iconRes),
                            contentDescription = stringResource(R.string.h3)
                        )
                    }
                } else {
                    // The 50 percent corner radius makes the 40 dp tile a circle. Clipping after
                    // the background keeps the icon inside that circle.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .background(iconBg, RoundedCornerShape(50))
                            .clip(RoundedCornerShape(50)),
                        contentAlignment = Alignment.Center
                    ) {
                        if (isWrap) {
                            iconRes?.let { iconRes ->
                                Image(
                                    painter = painterResource(iconRes),
                                    contentDescription = stringResource(R.string.h3),
                                    modifier = Modifier.size(28.dp)
                                )
                            }
                        } else {
                            // This branch is reached only when isCenterAligned is true and isWrap
                            // is false, which is how the exercise card is built.
                            iconRes?.let { iconRes ->
                                Image(
                                    painter = painterResource(iconRes),
                                    contentDescription = stringResource(R.string.h3),
                                    modifier = Modifier.size(20.dp),
                                    colorFilter = ColorFilter.tint(EasyColor)
                                )
                            }
                        }
                    }
                }
                // A null title, such as a mood with no mood value, leaves just the icon on the
                // left.
                title?.let {
                    TitleText(
                        text = it,
                        modifier = Modifier.padding(start = 12.dp),
                        color = ValueTextColor
                    )
                }
            }
            // The date helpers return null when parsing fails, and then no caption is drawn.
            date?.let {
                CaptionText(
                    text = it,
                    color = SecondaryTextColor
                )
            }
        }
        // The body is placed after the header row, inside the card's column, so each branch's
        // description appears under its header.
        content()
    }
}

/**
 * A 40 dp tall divider with 16 dp gaps on each side, used between the two halves of the exercise
 * and fluid rows.
 */
@Composable
private fun CustomVerticalDivider() {
    VerticalDivider(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .height(40.dp),
        color = DividerColor
    )
}

/**
 * Rounded inner box holding a card's description. Its content is placed in a row with 16 dp
 * horizontal and 12 dp vertical padding.
 */
@Composable
private fun DescriptionContainer(content: @Composable () -> Unit) {
    // The inner card uses the screen's background color, so it stands out from the white outer
    // card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = BackgroundColor)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            content()
        }
    }
}

/**
 * Exercise body with two halves: the duration in one and a challenge chip, colored by difficulty,
 * in the other.
 */
@Composable
private fun ExerciseDescription(exercise: UserActivity) {
    // The stored duration is divided by 60 before it is shown with the unit string. When the
    // duration is null, the value line is left out.
    val finalMinutes = exercise.activityDuration?.div(60)
    // The raw challenge value is passed to LanguageService for the displayed label. The color is
    // chosen separately from the same raw value.
    val finalChallengeText = LanguageService.getInstance().getTranslation(exercise.challenge)
    val finalChallengeColor = getChallengeColor(exercise)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = BackgroundColor)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // The weighted columns split the row around the divider, so both halves get equal
            // width whatever their text length.
            Column(modifier = Modifier.weight(1f)) {
                LabelText(text = stringResource(R.string.j7), textColor = LabelTextColor)
                finalMinutes?.let { finalMinutes ->
                    BodyText(
                        text = "$finalMinutes ${stringResource(R.string.r4)}",
                        modifier = Modifier.padding(top = 6.dp),
                        textColor = ValueTextColor
                    )
                }
            }
            CustomVerticalDivider()
            Column(modifier = Modifier.weight(1f)) {
                LabelText(
                    text = stringResource(R.string.q3),
                    modifier = Modifier.padding(bottom = 4.dp),
                    textColor = LabelTextColor
                )
                // The chip's click handler does nothing, so it acts only as a colored label. Its 0
                // dp border hides the outline.
                SuggestionChip(
                    onClick = { },
                    label = {
                        LabelText(
                            text = finalChallengeText,
                            textColor = White
                        )
                    },
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = 0.dp)
                        .height(24.dp),
                    shape = RoundedCornerShape(4.dp),
                    colors = SuggestionChipDefaults.suggestionChipColors(containerColor = finalChallengeColor),
                    border = BorderStroke(0.dp, BorderColor)
                )
            }
        }
    }
}

/**
 * Empty-state view whose wording depends on the account role, shown with the same grow-in
 * animation as the date row.
 */
@Composable
private fun NoDataScreen() {
    // The role is read once per composition from AccountSession, and this one flag decides both
    // the subtitle and the button text.
    val isPatient = AccountSession.isPatient()
    val animatedScale = remember { Animatable(0f) }
    // As with the date row, the effect runs once per entry, so the view grows from 0 to 1 over 750
    // ms each time it appears.
    LaunchedEffect(Unit) {
        animatedScale.animateTo(1f, tween(750))
    }
    val buttonTextRes = if (isPatient) R.string.J6 else R.string.y4
    val subtitle = if (isPatient) stringResource(R.string.v3) else stringResource(R.string.A1)

    Column(
        modifier = Modifier
            .padding(top = 90.dp)
            .scale(animatedScale.value)
    ) {
        // The subtitle is passed as resolved text and the button as a resource id, matching the
        // order of ListEmptyViewScreen's arguments.
        ListEmptyViewScreen(5, subtitle, buttonTextRes, 14)
    }
}

/**
 * Maps a journal type key to its filter resource. The keys are the same type strings used when
 * filtering items, and null or any other key gives the first option's resource.
 */
fun getFilterTitleRes(key: String?): Int = when (key) {
    "MEDICATION" -> R.string.f4
    "EXERCISE" -> R.string.F1
    "DIET" -> R.string.hv_journal_diet
    "FLUID" -> R.string.Q1
    "MOODS" -> R.string.A4
    "SLEEP" -> R.string.u6
    else -> R.string.G
}

/**
 * The match is exact and case-sensitive on the challenge string. Null, lowercase or unknown values
 * get the fixed fallback color.
 */
fun getChallengeColor(exercise: UserActivity): Color = when (exercise.challenge) {
    "EASY" -> EasyColor
    "HARD" -> HardColor
    "MODERATE" -> ModerateColor
    else -> Color(0xFF7FC753)
}
