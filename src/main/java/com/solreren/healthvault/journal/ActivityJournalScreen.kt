/*
 * Draws the journal screen with Jetpack Compose. showJournalScreen observes the JournalViewModel's
 * LiveData and uses the integer save state to choose between a spinner and a scrolling page. That
 * page holds a three-ring summary graph and a two-column grid of activity cards. Each card shows a
 * category icon, a title, mood icons, status text and a seven-day strip whose filled days join
 * into pill-shaped runs. Coaches and special patients also get an icon that opens mood or exercise
 * bottom sheets or forwards the item to the event handler. After a date pick or a successful mood
 * or exercise save, the view model's stored start and end dates are re-applied through
 * applyDateRange.
 */
package com.solreren.healthvault.journal

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.base.session.AccountSession
import com.solreren.base.util.toCalendar
import com.solreren.base.util.toDateString
import com.solreren.healthvault.R
import com.solreren.healthvault.dashboard.CustomerCircularProgressBar
import com.solreren.healthvault.exercise.ExerciseAddBottomSheet
import com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel
import com.solreren.healthvault.journal.model.IntakeListModel
import com.solreren.healthvault.journal.model.IntakeWeekModel
import com.solreren.healthvault.journal.util.describeIntakeStatus
import com.solreren.healthvault.journal.util.formatFluidAmount
import com.solreren.healthvault.journal.util.getActivityIconRes
import com.solreren.healthvault.journal.util.getCategoryIconRes
import com.solreren.healthvault.journal.util.getCategoryTitleRes
import com.solreren.healthvault.journal.util.getDayIconRes
import com.solreren.healthvault.journal.util.getFluidIconRes
import com.solreren.healthvault.journal.util.getMoodIconRes
import com.solreren.healthvault.mood.ui.MoodTrackBottomSheet
import com.solreren.healthvault.mood.viewmodel.MoodTrackViewModel
import com.solreren.theme.actionTextColor
import com.solreren.theme.borderColor
import com.solreren.theme.defaultBackgroundColor
import com.solreren.theme.dietCardColor
import com.solreren.theme.dietColor
import com.solreren.theme.dietTrackColor
import com.solreren.theme.exerciseCardColor
import com.solreren.theme.exerciseColor
import com.solreren.theme.exerciseTrackColor
import com.solreren.theme.fluidCardColor
import com.solreren.theme.fluidColor
import com.solreren.theme.iconTintColor
import com.solreren.theme.legendTitleColor
import com.solreren.theme.medicationCardColor
import com.solreren.theme.medicationColor
import com.solreren.theme.moodCardColor
import com.solreren.theme.moodColor
import com.solreren.theme.moodCountTextColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.sectionTitleColor
import com.solreren.theme.sleepCardColor
import com.solreren.theme.sleepColor
import com.solreren.theme.sleepTrackColor
import com.solreren.theme.subTextColor
import com.solreren.theme.titleTextColor
import com.solreren.theme.weekBarBackgroundColor
import com.solreren.theme.ui.kit.AppDatePickerColors
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.epochToLocalTime
import com.solreren.theme.ui.kit.noRippleClickable
import com.solreren.theme.ui.kit.textRobotoBoldFont14
import com.solreren.theme.ui.kit.textRobotoMedium10
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoRegular10
import java.util.Calendar
import java.util.TimeZone

/**
 * Stacks rings of 75, 55 and 35 dp in one centred Box so they share a centre; later rings draw
 * over earlier ones, which is why the largest comes first.
 */
@Composable
private fun showActivitySpiralGraph(
    dietPercent: Int?,
    fluidPercent: Int?,
    exercisePercent: Int?
) {
    Box(modifier = Modifier.padding(start = 4.dp)) {
        Box(contentAlignment = Alignment.Center) {
            // The first argument drives the outer ring, drawn in exerciseColor.
            // showActivityGraphLegend pairs exerciseColor with the same first value, so ring
            // colours and legend entries must change together. The percent becomes a fraction by
            // dividing by 100f: 60 gives 0.6, and null gives 0.
            CustomerCircularProgressBar(
                diameter = 75.dp,
                startValue = (dietPercent?.div(100f) ?: 0f),
                progressColor = exerciseColor,
                trackColor = exerciseTrackColor
            )
            // Middle ring: the second percentage in dietColor, matching the legend's second entry.
            CustomerCircularProgressBar(
                diameter = 55.dp,
                startValue = (fluidPercent?.div(100f) ?: 0f),
                progressColor = dietColor,
                trackColor = dietTrackColor
            )
            // Inner ring: the third percentage in sleepColor, matching the legend's third entry.
            CustomerCircularProgressBar(
                diameter = 35.dp,
                startValue = (exercisePercent?.div(100f) ?: 0f),
                progressColor = sleepColor,
                trackColor = sleepTrackColor
            )
        }
    }
}

/**
 * On Apply, this writes the picked day into calendar and initialSelectedDate, pushes year, month,
 * day and the date to journalViewModel, and re-applies the stored range. initialSelectedDate seeds
 * the picker, so the picker reopens on the last applied pick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showCalendarPicker(
    onDismiss: () -> Unit,
    journalViewModel: JournalViewModel,
    calendar: Calendar,
    initialSelectedDate: MutableState<Long>
) {
    val currentDatePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDate.value,
        selectableDates = object : SelectableDates {
            // The picker calls this for each day it shows. A fresh end-of-today calendar is built
            // on every call, so the limit follows the device clock. A day is selectable only when
            // epochToLocalTime of its millis is at or before 23:59:59.999 today in the default
            // zone.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val endOfDay = Calendar.getInstance()
                endOfDay.set(Calendar.HOUR_OF_DAY, 23)
                endOfDay.set(Calendar.MINUTE, 59)
                endOfDay.set(Calendar.SECOND, 59)
                endOfDay.set(Calendar.MILLISECOND, 999)
                return epochToLocalTime(utcTimeMillis) <= endOfDay.timeInMillis
            }
        }
    )

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = {
                currentDatePickerState.selectedDateMillis?.let {
                    // The picker reports the chosen day as UTC midnight, so the fields are read in
                    // UTC. Reading them in a zone behind UTC, such as UTC-5, would turn that
                    // midnight into the previous evening and give the day before.
                    val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    picked.timeInMillis = it
                    // Only year, month and day change; calendar keeps its existing time of day. If
                    // nothing is selected, this block is skipped and the fields read next come
                    // from calendar unchanged.
                    calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
                    initialSelectedDate.value = it
                }
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                journalViewModel.yearValue.value = year
                journalViewModel.monthValue.value = month
                journalViewModel.dayValue.value = day
                journalViewModel.setSelectedDate(calendar.time)
                journalViewModel.setSelectedDateLabel(calendar.time)
                val startDate = journalViewModel.startDate.value
                val endDate = journalViewModel.endDate.value
                if (startDate != null && endDate != null) {
                    // Runs only when both range ends are already set. The picked date itself
                    // reaches the view model through setSelectedDate above, not through this call.
                    journalViewModel.applyDateRange(startDate, endDate)
                }
                onDismiss()
            }) {
                Text(stringResource(R.string.apply))
            }
        },
        dismissButton = {
            Button(onClick = onDismiss) {
                Text(stringResource(R.string.cancel))
            }
        },
        colors = AppDatePickerColors.defaultColors()
    ) {
        DatePicker(
            state = currentDatePickerState,
            colors = AppDatePickerColors.defaultColors()
        )
    }
}

/**
 * Renders one grid card for an IntakeListModel. Card colour and strip colour come from items.type.
 * promptType is the card's grid index and picks its entry from weeks. pageId is the selected date
 * string used to highlight a weekday label.
 */
@Composable
private fun showActivityCard(
    items: IntakeListModel,
    eventHandler: JournalHomeFragment.EventHandler,
    weeks: List<IntakeWeekModel>?,
    promptType: Int,
    pageId: String?,
    clickCallback: () -> Unit,
    journalViewModel: JournalViewModel,
    userIntId: String?,
    exerciseViewModel: ExerciseViewModel
) {
    // Remembered per card, so each card toggles its own mood sheet. The coach icon below sets the
    // flag, and the sheet's onDismiss clears it.
    val isMoodSheetVisible = remember {
        mutableStateOf(false)
    }

    if (isMoodSheetVisible.value) {
        // The MoodTrackViewModel is kept across recompositions while the sheet is
        // visible.
        val moodActivityBinder = remember { MoodTrackViewModel(null) }
        // After a mood is saved, the event handler is told first, then the range is re-applied if
        // both ends exist. The remembered view model lives inside this if, so closing the sheet
        // drops it and reopening builds a new one.
        MoodTrackBottomSheet(
            moodTrackViewModel = moodActivityBinder,
            onDismiss = { isMoodSheetVisible.value = false },
            showSuccessDialogue = {
                eventHandler.onMoodToggle(it)
                val startDate = journalViewModel.startDate.value
                val endDate = journalViewModel.endDate.value
                if (startDate != null && endDate != null) {
                    journalViewModel.applyDateRange(startDate, endDate)
                }
            }
        )
    }

    // Same per-card flag pattern as the mood sheet, here for the exercise sheet.
    val isExerciseSheetVisible = remember {
        mutableStateOf(false)
    }

    if (isExerciseSheetVisible.value) {
        // On a successful save, the stored start and end dates are re-applied. Both are taken with
        // !!, so they must be set before an exercise save completes.
        ExerciseAddBottomSheet(
            onDismiss = { isExerciseSheetVisible.value = false },
            exerciseViewModel = exerciseViewModel,
            onSuccessfullySaving = {
                val startDate = journalViewModel.startDate.value!!
                val endDate = journalViewModel.endDate.value!!
                journalViewModel.applyDateRange(
                    startDate, endDate
                )
            }
        )
    }

    // Tapping the card body routes by role. Coaches and special patients navigate by items.type;
    // everyone else runs clickCallback, which showJournalScreen wires to
    // eventHandler.onCloseClick.
    Card(
        colors = CardDefaults.cardColors(getActivityCardColor(items.type)),
        onClick = {
            if (AccountSession.isCoachOrSpecialPatient()) {
                eventHandler.onNavigate(items.type)
            } else {
                clickCallback()
            }
        }
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val icon = getCategoryIconRes(items.type)

                // When getCategoryIconRes yields null, no leading icon is drawn and the row holds
                // only the optional coach icon.
                icon?.let { data ->
                    Image(
                        painter = painterResource(id = data),
                        contentDescription = stringResource(id = R.string.n)
                    )
                }

                // This extra icon appears only for coaches and special patients. Its own clickable
                // takes the tap, so tapping it does not also fire the card's onClick.
                if (AccountSession.isCoachOrSpecialPatient()) {
                    Image(
                        painter = painterResource(id = R.drawable.d),
                        contentDescription = stringResource(id = R.string.n),
                        modifier = Modifier
                            .clickable {
                                // MOODS and EXERCISE open the sheets composed above this card.
                                // Every other type is handed to eventHandler.onItemClick with the
                                // whole item.
                                when (items.type) {
                                    "MOODS" -> isMoodSheetVisible.value = true
                                    "EXERCISE" -> isExerciseSheetVisible.value = true
                                    else -> eventHandler.onItemClick(items)
                                }
                            }
                    )
                }
            }

            // Title
            val title = getCategoryTitleRes(items.type)

            // When the type has no title resource, neither the title nor its padding box is drawn.
            title?.let { data ->
                Box(modifier = Modifier.padding(top = 8.dp, bottom = 12.dp)) {
                    textRobotoBoldFont14(
                        text = stringResource(id = data),
                        modifier = Modifier,
                        color = titleTextColor()
                    )
                }
            }

            // Mood icons
            if (items.type == "MOODS" && !items.activityJournal?.moods.isNullOrEmpty()) {
                // The check above guarantees moods is non-null and non-empty, which these !! rely
                // on. remaining counts the moods beyond the three shown: 5 moods draw three icons
                // and +2, while exactly 3 draw three icons and no label.
                val count = items.activityJournal?.moods?.size!!
                val remaining = if (count > 3) items.activityJournal!!.moods?.size!! - 3 else null

                Row(modifier = Modifier.height(40.dp)) {
                    // take(3) caps the icons at three even when more moods exist.
                    items.activityJournal!!.moods?.take(3)?.forEach {
                        Image(
                            painter = painterResource(id = getMoodIconRes(it)),
                            contentDescription = stringResource(id = R.string.n)
                        )
                    }
                    remaining?.let {
                        textRobotoRegular10(
                            text = "+$it",
                            modifier = Modifier.padding(start = 2.dp),
                            color = moodCountTextColor
                        )
                    }
                }
            }

            Row(modifier = Modifier) {
                // Status line: an optional tinted 12dp icon, the status text, an optional second
                // icon and the amount text. Each part is drawn only when its helper returns
                // non-null.
                val background = getActivityIconRes(items)
                background?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = stringResource(id = R.string.h3),
                        colorFilter = ColorFilter.tint(iconTintColor),
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .size(12.dp)
                    )
                }

                // The role flag is passed as dayViewVisible, so coaches and special patients can
                // see different text for the same item. The text is capped at two lines in a
                // 40dp-high box.
                val timer = describeIntakeStatus(
                    model = items,
                    dayViewVisible = AccountSession.isCoachOrSpecialPatient(),
                    context = LocalContext.current
                )
                timer?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .height(40.dp)
                            .padding(start = 3.dp),
                        style = MaterialTheme.typography.bodySmall,
                        fontSize = 14.sp,
                        lineHeight = 16.sp,
                        color = subTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }

                val checkIcon = getFluidIconRes(items)
                checkIcon?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = stringResource(id = R.string.h3),
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }

                // formatFluidAmount receives the whole item; a null result leaves this slot empty.
                val timeText = formatFluidAmount(items)
                timeText?.let {
                    Text(
                        text = it,
                        fontSize = 14.sp,
                        lineHeight = 16.sp,
                        color = subTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }

        // Week view
        if (!weeks.isNullOrEmpty()) {
            // weeks is indexed by grid position, so it must hold at least as many entries as
            // journalItems or this lookup throws. The strip is placed directly in the Card,
            // outside the padded Column, so it spans the card width.
            showWeekView(
                weeks[promptType],
                getActivityHighlightColor(items.type),
                pageId
            )
        }
    }
}

/**
 * Draws seven weekday letters over a seven-cell bar, both indexed 0 for Sunday to 6 for Saturday.
 * The label at getDayOfWeekIndex(todayDay) uses color and bodyLarge; the others use
 * secondaryTextColor and bodySmall. A null todayDay gives a null index, so no label is
 * highlighted.
 */
@Composable
fun showWeekView(
    weekModel: IntakeWeekModel,
    color: Color,
    todayDay: String?
) {
    // Labels run Sunday first, matching getDayOfWeekIndex and the indexes passed to getDayIconRes.
    // Repeated letters are told apart only by position.
    val weekDays = listOf("S", "M", "T", "W", "T", "F", "S")

    Column(
        modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Day labels
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each label gets weight 1f inside 16dp side padding, the same split and padding the
            // bar uses, so each letter sits over its cell.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                weekDays.forEachIndexed { index, label ->
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        // Recomputed for each label, but it does not depend on index, so every
                        // iteration gets the same value.
                        val isSelected = getDayOfWeekIndex(todayDay)
                        val selectedColor =
                            if (isSelected == index) color else secondaryTextColor()

                        val textStyle = if (isSelected != index) {
                            MaterialTheme.typography.bodySmall
                        } else {
                            MaterialTheme.typography.bodyLarge
                        }

                        Text(
                            text = label,
                            color = selectedColor,
                            fontSize = 11.sp,
                            style = textStyle
                        )
                    }
                }
            }
        }

        // Bar chart
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // The clip and background give the whole bar a rounded track. Filled cells draw on top
            // of it, and empty cells let it show through.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(10.dp))
                    .background(weekBarBackgroundColor)
            ) {
                // A day counts as filled when getDayIconRes returns non-null. Filled neighbours
                // join into one pill: the first day of a run rounds its start, inner days are
                // rectangles, the last rounds its end, and a lone day is a circle. With days 1, 2,
                // 3 and 5 filled: 1 rounds its start, 2 is a rectangle, 3 rounds its end, and 5 is
                // a circle because 4 and 6 are empty.
                weekDays.forEachIndexed { index, _ ->
                    val selectedDay = getDayIconRes(weekModel, index)

                    when (index) {
                        // First day
                        0 -> if (selectedDay != null) {
                            if (getDayIconRes(weekModel, index + 1) != null) {
                                showHalfRoundedBox(
                                    roundStart = true,
                                    background = color
                                )
                            } else {
                                showRoundedCircle(
                                    background =
                                    color
                                )
                            }
                        } else showEmptyBox()

                        // Last day
                        6 -> if (selectedDay != null) {
                            if (getDayIconRes(weekModel, index - 1) != null)
                                showHalfRoundedBox(roundStart = false, background = color)
                            else
                                showRoundedCircle(background = color)
                        } else showEmptyBox()

                        // Middle
                        else -> if (selectedDay != null) {
                            // With both neighbours filled, the cell stays square on both sides so
                            // the run is unbroken.
                            if (getDayIconRes(weekModel, index - 1) != null &&
                                getDayIconRes(weekModel, index + 1) != null
                            ) {
                                showRectangleShape(background = color)
                            } else if (getDayIconRes(weekModel, index - 1) != null) {
                                showHalfRoundedBox(roundStart = false, background = color)
                            } else if (getDayIconRes(weekModel, index + 1) != null) {
                                showHalfRoundedBox(roundStart = true, background = color)
                            } else {
                                showRoundedCircle(background = color)
                            }
                        } else showEmptyBox()
                    }
                }
            }
        }
    }
}

/**
 * Keeps an unfilled day's weight-1f share of the row at 20dp high, so the cells after it stay
 * aligned with their labels.
 */
@Composable
fun RowScope.showEmptyBox() {
    Box(
        modifier = Modifier.weight(1f).height(20.dp).background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {}
}

/**
 * roundStart true rounds the top and bottom start corners, for the first day of a run. False
 * rounds the end corners, for the last day. The straight side meets the neighbouring filled cell.
 */
@Composable
fun RowScope.showHalfRoundedBox(roundStart: Boolean, background: Color) {
    val endSideRoundedShape = if (roundStart)
        RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp)
    else
        RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp)

    // Width comes from weight 1f, like every other cell, and the image is centred inside.
    Box(
        modifier = Modifier
            .height(20.dp)
            .weight(1f)
            .background(background, shape = endSideRoundedShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.g4),
            contentDescription = stringResource(id = R.string.n)
        )
    }
}

/**
 * Inner day of a run: it has no shape, so its square edges meet both neighbours without a gap.
 */
@Composable
fun RowScope.showRectangleShape(background: Color) {
    Box(
        modifier = Modifier
            .weight(1f)
            .height(20.dp)
            .background(background)
            .wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.g4),
            contentDescription = stringResource(id = R.string.n)
        )
    }
}

/**
 * Like the other cells, this one takes a weighted share of the row; the 20dp circle is centred in it.
 * RoundedCornerShape(50) means 50 percent, which turns the 20dp square into a circle.
 */
@Composable
fun RowScope.showRoundedCircle(background: Color) {
    Box(
        modifier = Modifier
            .weight(1f)
            .wrapContentWidth()
            .size(20.dp)
            .background(background, shape = RoundedCornerShape(50)),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.g4),
            contentDescription = stringResource(id = R.string.n)
        )
    }
}

/**
 * Section title followed by the summary card. The three numbers and three descriptions pass
 * through unchanged and in the same order.
 */
@Composable
private fun showActivityGraph(
    dietData: Int?,
    fluidData: Int?,
    exerciseData: Int?,
    dietDescription: String?,
    fluidDescription: String?,
    exerciseDescription: String?
) {
    textRobotoRegular14(
        text = stringResource(R.string.A8),
        modifier = Modifier.padding(16.dp),
        color = sectionTitleColor
    )

    showActivityGraphCard(
        dietData, fluidData, exerciseData,
        dietDescription, fluidDescription, exerciseDescription
    )
}

/**
 * Card with a 1dp border and 20dp corners; the rings and the legend sit side by side in one row.
 */
@Composable
private fun showActivityGraphCard(
    dietData: Int?,
    fluidData: Int?,
    exerciseData: Int?,
    dietDescription: String?,
    fluidDescription: String?,
    exerciseDescription: String?
) {
    Card(
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(1.dp, borderColor),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        colors = CardDefaults.cardColors(defaultBackgroundColor)
    ) {
        // The image is drawn first and the Row second, so the Row overlays it. The image is
        // anchored to the top end and stretched to full height, with Crop filling that area.
        Box(modifier = Modifier) {
            Image(
                painter = painterResource(id = R.drawable.e),
                contentDescription = stringResource(id = R.string.h3),
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxHeight().align(Alignment.TopEnd)
            )

            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                showActivitySpiralGraph(
                    dietData,
                    fluidData,
                    exerciseData
                )
                showActivityGraphLegend(
                    dietDescription,
                    fluidDescription,
                    exerciseDescription
                )
            }
        }
    }
}

/**
 * Maps a date string to a 0-based weekday with Sunday as 0, the order of weekDays in showWeekView.
 * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives Sunday 0, Monday
 * 1 and Saturday 6. The Sunday branch also yields 0. A null string, or a null from toCalendar,
 * gives null.
 */
fun getDayOfWeekIndex(index: String?): Int? {
    return if (index?.toCalendar()?.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
        Calendar.SUNDAY - 1
    } else {
        index?.toCalendar()?.get(Calendar.DAY_OF_WEEK)?.minus(1)
    }
}

/**
 * Light card background per activity type, using the same keys as getActivityHighlightColor. Any
 * other type, or null, falls back to defaultBackgroundColor.
 */
fun getActivityCardColor(tab: String?): Color {
    return when (tab) {
        "DIET" -> dietCardColor
        "FLUID" -> fluidCardColor
        "EXERCISE" -> exerciseCardColor
        "MOODS" -> moodCardColor
        "MEDICATION" -> medicationCardColor
        "SLEEP" -> sleepCardColor
        else -> {
            defaultBackgroundColor
        }
    }
}

/**
 * Three legend rows in ring order, outer first. The text comes from string templates, so a value
 * of 40 reads (40%) and a null reads (null%).
 */
@Composable
private fun showActivityGraphLegend(
    dietData: String?,
    fluidData: String?,
    exerciseData: String?
) {
    Column(
        modifier = Modifier.padding(start = 20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // exerciseColor with the first value, matching the outer ring in showActivitySpiralGraph.
        showActivityGraphLegendItem(
            itemColor = exerciseColor,
            itemTitle = stringResource(R.string.F1),
            itemDescription = "($dietData%)"
        )
        showActivityGraphLegendItem(
            itemColor = dietColor,
            itemTitle = stringResource(R.string.hv_journal_diet),
            itemDescription = "($fluidData%)"
        )
        showActivityGraphLegendItem(
            itemColor = sleepColor,
            itemTitle = stringResource(R.string.u6),
            itemDescription = "($exerciseData%)"
        )
    }
}

/**
 * Stronger colour per type, used for the week strip and the highlighted weekday label. Unknown or
 * null types get defaultBackgroundColor.
 */
fun getActivityHighlightColor(tab: String?): Color {
    return when (tab) {
        "DIET" -> dietColor
        "FLUID" -> fluidColor
        "EXERCISE" -> exerciseColor
        "MOODS" -> moodColor
        "MEDICATION" -> medicationColor
        "SLEEP" -> sleepColor
        else -> {
            defaultBackgroundColor
        }
    }
}

/**
 * One legend row: a 14 by 8 dp pill in itemColor, followed by the title and the bracketed value.
 */
@Composable
private fun showActivityGraphLegendItem(
    itemColor: Color,
    itemTitle: String,
    itemDescription: String
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .width(14.dp)
                .height(8.dp)
                .background(itemColor, shape = RoundedCornerShape(50))
        )
        Row(modifier = Modifier.padding(start = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            textRobotoMedium10(
                text = itemTitle,
                color = legendTitleColor
            )
            textRobotoRegular14(
                text = itemDescription,
                modifier = Modifier.padding(start = 3.dp),
                color = secondaryTextColor()
            )
        }
    }
}

/**
 * Constructs the Journal Screen ui.
 */
@Composable
fun showJournalScreen(
    journalViewModel: JournalViewModel,
    eventHandler: JournalHomeFragment.EventHandler,
    exerciseViewModel: ExerciseViewModel
) {
    // Each LiveData is observed as Compose state, so any posted value recomposes the screen.
    val weekItems by journalViewModel.weekItems.observeAsState()
    val journalItems by journalViewModel.journalItems.observeAsState()
    // selectedDate is a string. It reaches each card as pageId and then showWeekView as todayDay.
    val selectedDate by journalViewModel.selectedDate.observeAsState()
    val selectedDateText by journalViewModel.selectedDateLabel.observeAsState()
    val selectedIndex by journalViewModel.selectedIndex.observeAsState()
    val totalLabel by journalViewModel.totalLabel.observeAsState()
    val activeStep by journalViewModel.activeStep.observeAsState()
    val pendingLabel by journalViewModel.pendingLabel.observeAsState()
    val activeTab by journalViewModel.activeTab.observeAsState()
    val completedLabel by journalViewModel.completedLabel.observeAsState()
    // saveState picks the branch below. 7 shows the content and 2 a centred spinner; any other
    // value, including null before the first post, leaves the box empty.
    val isSaveState by journalViewModel.saveState.observeAsState()
    var isCalendarVisible by remember { mutableStateOf(false) }
    // This Calendar is not remembered, so a new one for the current time is made on every
    // recomposition. The date the picker writes into it lasts only until the next recomposition,
    // while initialSelectedDate keeps the last pick.
    val calendar = Calendar.getInstance()
    // remember keeps the first value, the time of first composition, until the picker replaces it.
    val initialSelectedDate = remember { mutableLongStateOf(calendar.timeInMillis) }
    val lazyGridState = rememberLazyGridState()

    // The first action text calls eventHandler.onCloseClick, and onFirstActionClick calls
    // journalViewModel.onExpandClicked.
    Scaffold(
        topBar = {
            customTopAppBar(
                firstActionContent = {
                    Box(modifier = Modifier.padding(end = 8.dp)) {
                        textRobotoMedium10(
                            text = stringResource(R.string.I2),
                            modifier = Modifier.noRippleClickable { eventHandler.onCloseClick() },
                            color = actionTextColor
                        )
                    }
                },
                title = stringResource(R.string.q8),
                onFirstActionClick = { journalViewModel.onExpandClicked() }
            )
        },
        containerColor = defaultBackgroundColor
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            when (isSaveState) {

                // Content Case
                7 -> {
                    // The picker is composed only while the flag is true; both dismissing and
                    // applying set it back to false.
                    if (isCalendarVisible) {
                        showCalendarPicker({ isCalendarVisible = false }, journalViewModel, calendar, initialSelectedDate)
                    }
                    // Scaffold's padding, passed in as it, keeps the content below the top bar.
                    // The grid inside this scrolling Column needs its fixed 700dp height, because
                    // a lazy grid cannot measure in unbounded height. Its own scrolling is off, so
                    // the page scrolls as a whole.
                    Column(
                        modifier = Modifier.padding(it).verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Arguments map by position: activeTab, activeStep and selectedIndex
                        // become the outer, middle and inner ring values, and completedLabel,
                        // pendingLabel and totalLabel become the matching legend texts.
                        showActivityGraph(
                            activeTab,
                            activeStep,
                            selectedIndex,
                            completedLabel,
                            pendingLabel,
                            totalLabel
                        )

                        // Grid
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier.padding(top = 8.dp).height(700.dp),
                            state = lazyGridState,
                            contentPadding = PaddingValues(16.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            userScrollEnabled = false
                        ) {
                            if (!journalItems.isNullOrEmpty()) {
                                // journalItems!! holds after the check above. index becomes
                                // promptType, which selects the matching weekItems entry, and
                                // selectedDateText is passed in as userIntId.
                                itemsIndexed(journalItems!!) { index, item ->
                                    showActivityCard(
                                        items = item,
                                        eventHandler = eventHandler,
                                        weeks = weekItems,
                                        promptType = index,
                                        pageId = selectedDate,
                                        clickCallback = { eventHandler.onCloseClick() },
                                        journalViewModel = journalViewModel,
                                        userIntId = selectedDateText,
                                        exerciseViewModel = exerciseViewModel
                                    )
                                }
                            }
                        }
                    }
                }

                // Loading Case
                2 -> {
                    // While loading, only the spinner is shown; the content column and the picker
                    // are not composed.
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}
