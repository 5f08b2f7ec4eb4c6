/*
 * Shows one day of medication history: scheduled medications get a row for each reminder time, and
 * as-needed medications get a button that logs an intake at the current time. Results from
 * MedicationHistoryViewModel's LiveData are observed, and each non-null value goes, wrapped in
 * UiEvent.Success, to a handler in an effect keyed on that value. Those handlers fill the screen's
 * local state: the refresh and empty flags, the day's logs and the two medication lists. Changing
 * the day goes through loadMedicationsForDate, and each log goes through logMedication as a
 * one-element list.
 */
package com.soldara.patient.medication.ui.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import android.text.format.DateFormat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.soldara.patient.medication.viewmodel.MedicationHistoryViewModel
import com.solreren.base.model.AddMedication
import com.solreren.base.model.LogMedication
import com.solreren.base.model.Medications
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.toApiStartDate
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.MutedColor
import com.solreren.theme.PrimaryColor
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular14
import java.util.Calendar

/**
 * Returns the state's current value, which is null before the LiveData first emits.
 */
internal fun getSelectedDate(state: State<Calendar?>): Calendar? = state.value

internal fun getHistoryResult(state: State<DataResult<Medications>?>): DataResult<Medications>? = state.value

@Composable
fun SingleDayNoData() {
    textRobotoRegular14(stringResource(R.string.medication_no_data_for_day), Modifier.padding(16.dp), MutedColor)
}

/**
 * The medications of the selected day with their reminder times: a time not yet logged can be
 * logged as taken; as-needed medications are logged at the current time.
 */
@Composable
fun MedicationHistoryScreen(eventHandler: MedicationHistoryFragment.EventHandler, viewModel: MedicationHistoryViewModel) {
    // refreshing starts true, so the empty-day content stays hidden until a handler clears it.
    val refreshing = remember { mutableStateOf(true) }
    val initialLoaded = remember { mutableStateOf(false) }
    val noMedications = remember { mutableStateOf(false) }
    val noData = remember { mutableStateOf(true) }
    val medicationsLoaded = remember { mutableStateOf(false) }
    val errorShown = remember { mutableStateOf(false) }
    // The day's logs and the two medication lists are state lists; the handlers they are passed to
    // fill them, and any change recomposes the list below.
    val logs = remember { mutableStateListOf<LogMedication>() }
    val scheduled = remember { mutableStateListOf<AddMedication>() }
    val asNeeded = remember { mutableStateListOf<AddMedication>() }
    // Kept as State objects rather than delegated values because they are passed as-is to
    // onLogMedicationEvent.
    val selectedDate = viewModel.selectedDate.observeAsState()
    val history = viewModel.medications.observeAsState()
    val initial by viewModel.initialMedications.observeAsState()
    val asNeededResult by viewModel.asNeededMedications.observeAsState()
    val logsResult by viewModel.medicationLogs.observeAsState()
    val logResult by viewModel.logMedicationResult.observeAsState()

    // Each effect reruns once for every new value posted, and a null value does nothing. The
    // handler receives the DataResult, with its own status, inside UiEvent.Success.
    LaunchedEffect(initial) { initial?.let { onInitialMedicationsEvent(UiEvent.Success(it), refreshing, initialLoaded, noMedications, viewModel) } }
    LaunchedEffect(asNeededResult) { asNeededResult?.let { onAsNeededMedicationsEvent(UiEvent.Success(it), viewModel, medicationsLoaded, asNeeded) } }
    LaunchedEffect(history.value) { history.value?.let { onMedicationLogsEvent(UiEvent.Success(it), viewModel) } }
    LaunchedEffect(logsResult) {
        logsResult?.let {
            onLogMedicationEvent(UiEvent.Success(it), refreshing, viewModel, noData, logs, scheduled, asNeeded, errorShown, selectedDate, history)
        }
    }
    LaunchedEffect(logResult) { logResult?.let { onLogMedicationFailureEvent(UiEvent.Success(it), viewModel) } }

    // Sends one log entry for a medication at a time given in seconds since midnight, copying the
    // plan's fields. The intake date and week day both come from the selected date.
    fun log(med: AddMedication, time: Long, taken: Boolean) {
        viewModel.logMedication(arrayListOf(LogMedication(
            medicationScheduleId = med.id, intakeDate = selectedDate.value?.time.toApiStartDate(), time = time,
            day = selectedDate.value?.get(Calendar.DAY_OF_WEEK), isTaken = taken, name = med.name, unit = med.unit,
            type = med.type, description = med.description, dose = med.dose, range = med.range, days = med.days
        )))
    }

    // Clones before adding, so the Calendar held by the view model is not changed in place. Adding
    // -1 on the 1st of a month rolls back into the previous month, and with no date selected the
    // shift starts from today.
    fun shiftDay(days: Int) {
        val day = (selectedDate.value ?: Calendar.getInstance()).clone() as Calendar
        day.add(Calendar.DAY_OF_MONTH, days)
        viewModel.loadMedicationsForDate(day)
    }

    val context = LocalContext.current
    val loading by viewModel.loading.observeAsState(false)
    // Seconds since midnight in the locale's own time form (12 or 24 hours, as the device is set).
    fun timeText(seconds: Long): String = DateFormat.getTimeFormat(context).format(Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, (seconds / 3600).toInt()); set(Calendar.MINUTE, (seconds % 3600 / 60).toInt())
    }.time)

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton({ eventHandler.onBackPressed() }, Modifier.rotate(180f)) { ComposableSingletonsMedicationHistoryScreenKt.chevronIcon() }
            Row(Modifier.weight(1f)) { ComposableSingletonsMedicationHistoryScreenKt.textLabel() }
            // The edit icon shows only after the first medication load, and only when there are
            // medications.
            AnimatedVisibility(initialLoaded.value && !noMedications.value, Modifier.clickable { eventHandler.onEditClick() },
                content = ComposableSingletonsMedicationHistoryScreenKt.settingsIcon)
            IconButton({ eventHandler.onHelpClick() }, Modifier.testTag("medicationHelp")) {
                Icon(Icons.Outlined.Info, stringResource(R.string.medication_help_title_466), tint = PrimaryColor)
            }
        }
        // A loading flag posted for a 102 whose result has since come is not shown once every result is in.
        val pending = listOf(initial, asNeededResult, history.value, logsResult, logResult).any { it?.status == DataResult.LOADING }
        // The bar needs both the view model's loading flag and at least one observed result whose
        // status is still LOADING.
        AnimatedVisibility(loading == true && pending) { LinearProgressIndicator(Modifier.fillMaxWidth()) }
        // Shown when there are no medications, together with a button that calls onEditClick.
        AnimatedVisibility(noMedications.value) {
            Column {
                ComposableSingletonsMedicationHistoryScreenKt.cardWrapper(this@AnimatedVisibility)
                Row(Modifier.padding(horizontal = 8.dp)) {
                    TextButton(onClick = { eventHandler.onEditClick() }, content = ComposableSingletonsMedicationHistoryScreenKt.textButton1)
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // Previous and next each move one calendar day through shiftDay; the back chevron is
            // the same icon turned 180 degrees.
            IconButton({ shiftDay(-1) }, Modifier.testTag("previousDay").rotate(180f)) { ComposableSingletonsMedicationHistoryScreenKt.chevronIcon() }
            AnimatedContent(selectedDate.value, content = ComposableSingletonsMedicationHistoryScreenKt.dateRow)
            IconButton({ shiftDay(1) }, Modifier.testTag("nextDay")) { ComposableSingletonsMedicationHistoryScreenKt.chevronIcon() }
        }
        // The empty-day content needs refreshing to be false and both lists to be empty, so it
        // stays hidden while the first results load.
        AnimatedVisibility(!refreshing.value && scheduled.isEmpty() && asNeeded.isEmpty(), content = ComposableSingletonsMedicationHistoryScreenKt.historyContent)
        LazyColumn(Modifier.weight(1f)) {
            // The header row is added only when at least one list has entries.
            if (scheduled.isNotEmpty() || asNeeded.isNotEmpty()) item(content = ComposableSingletonsMedicationHistoryScreenKt.animatedText)
            items(scheduled) { med ->
                Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    textRobotoMedium14(listOfNotNull(med.name, med.unit).joinToString(" "), color = PrimaryColor)
                    // For each reminder time, the log is found by schedule id and the same seconds
                    // value; if several match, the first one wins.
                    med.times?.filterNotNull()?.forEach { time ->
                        val log = logs.firstOrNull { it.medicationScheduleId == med.id && it.time == time }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(timeText(time), Modifier.weight(1f))
                            // A logged time shows fixed textButton4 or textButton5 content,
                            // depending on isTaken, with nothing to tap. A time with no log shows
                            // two buttons that log it as false or true.
                            when (log?.isTaken) {
                                true -> ComposableSingletonsMedicationHistoryScreenKt.textButton4(this)
                                false -> ComposableSingletonsMedicationHistoryScreenKt.textButton5(this)
                                else -> {
                                    // Same content as the not-taken label above, but as a button
                                    // that logs this time with isTaken false.
                                    TextButton(onClick = { log(med, time, false) }, content = ComposableSingletonsMedicationHistoryScreenKt.textButton5)
                                    // The test tag joins the schedule id and the seconds value, so
                                    // id 12 at 30600 gives log_12_30600.
                                    TextButton(onClick = { log(med, time, true) }, modifier = Modifier.testTag("log_${med.id}_$time"),
                                        content = ComposableSingletonsMedicationHistoryScreenKt.textButton2)
                                }
                            }
                        }
                    }
                }
            }
            items(asNeeded) { med ->
                Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        textRobotoMedium14(listOfNotNull(med.name, med.unit).joinToString(" "), color = PrimaryColor)
                    }
                    // Logs the current hour and minute as seconds since midnight: 14:05 gives
                    // 14×3600 + 5×60 = 50700, with seconds dropped so the value matches the form
                    // of the scheduled times. The intake date still comes from the selected day,
                    // so on a past day the current time is logged against that day.
                    Button(onClick = {
                        val now = Calendar.getInstance()
                        log(med, (now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60).toLong(), true)
                    }, modifier = Modifier.testTag("logAsNeeded_${med.id}"), content = ComposableSingletonsMedicationHistoryScreenKt.imageLabelRow)
                }
            }
            // The edit link at the end of the list appears only once medications have loaded and
            // there are some.
            if (!noMedications.value && initialLoaded.value) item {
                Row { TextButton(onClick = { eventHandler.onEditClick() }, content = ComposableSingletonsMedicationHistoryScreenKt.textButton3) }
            }
        }
        // clickable comes before padding, so the whole padded row responds to taps.
        Row(Modifier.fillMaxWidth().clickable { eventHandler.onNewAbnormalityClick() }.padding(16.dp)) {
            ComposableSingletonsMedicationHistoryScreenKt.footerText()
        }
    }
}
