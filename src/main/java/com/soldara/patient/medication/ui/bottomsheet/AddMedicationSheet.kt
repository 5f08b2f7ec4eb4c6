/*
 * Collects a new medication plan in a modal bottom sheet with two pages, switched by a local
 * secondPage flag. The first page edits name, strength, quantity, medicine type and instructions;
 * the second edits the range, week days, reminder times and the start and end dates. Every field
 * reads from and writes back to LiveData on AddMedicationViewModel, which also holds the error
 * strings shown under the fields. Next opens the second page only when validateFirstPageInput
 * returns true, and confirm calls addMedication. Results and errors come back through four flows,
 * each collected in a LaunchedEffect started once while the sheet is composed.
 */
package com.soldara.patient.medication.ui.bottomsheet

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.soldara.patient.core.constants.Constants
import com.soldara.patient.medication.model.RangeType
import com.soldara.patient.medication.util.ChipGroupWithCloseButton
import com.soldara.patient.medication.viewmodel.AddMedicationViewModel
import com.solreren.base.util.toDisplayDateString
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.theme.ErrorColor
import com.solreren.theme.ui.kit.textRobotoRegular14
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Writes the flag that shows or hides the strength options list; the trailing icon passes the
 * negation of the current value, so each tap toggles it.
 */
internal fun MutableState<Boolean>.setMenuExpanded(expanded: Boolean) {
    value = expanded
}

/**
 * Turns an error message into supportingText content: null or empty gives null, so no supporting
 * text is shown; otherwise it gives a red Text with the message. Example: "" gives null,
 * "Required" gives a Text reading Required.
 */
private fun errorText(error: String?): (@Composable () -> Unit)? =
    error?.takeIf { it.isNotEmpty() }?.let { { Text(it, color = ErrorColor) } }

/**
 * Adds a plan over two pages, as the view model validates them: name, strength, quantity, type and
 * instructions; then how often, the week days, reminder times and dates. onSave runs once the
 * server has the plan.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddMedicationBottomSheet(model: AddMedicationViewModel, onDismiss: () -> Unit, onSave: () -> Unit) {
    val context = LocalContext.current
    // Each observed value is null until its LiveData first emits, hence the ?: "" fallbacks in the
    // fields below; every new value posted by the view model recomposes the sheet.
    val name by model.name.observeAsState()
    val nameError by model.nameError.observeAsState()
    val strength by model.strength.observeAsState()
    val strengthError by model.strengthError.observeAsState()
    val quantity by model.quantity.observeAsState()
    val quantityError by model.quantityError.observeAsState()
    val instructions by model.instructions.observeAsState()
    val types by model.medicineTypes.observeAsState()
    val type by model.dose.observeAsState()
    val range by model.range.observeAsState()
    val rangeError by model.rangeError.observeAsState()
    val weekDays by model.weekDays.observeAsState()
    val startDate by model.startDate.observeAsState()
    val endDate by model.endDate.observeAsState()
    val dateError by model.dateError.observeAsState()
    // The defaults apply until the LiveData emits: no progress bar, and the confirm button counts
    // as enabled.
    val loading by model.loading.observeAsState(false)
    val enabled by model.saveButtonEnabled.observeAsState(true)
    // Observing the result is what starts the add request (a LiveData source runs while observed).
    model.addMedicationResult.observeAsState()
    // The page flag lives only in this composition and not in the view model, so the page shown is
    // lost if the sheet leaves composition.
    val secondPage = remember { mutableStateOf(false) }
    // Values from coverageFlow are passed together with this state to setStateFromSuccess; it
    // controls the AnimatedVisibility below the end-date button.
    val coverageGap = remember { mutableStateOf(false) }
    val strengthMenu = remember { mutableStateOf(false) }
    // Seeded from strength only on first composition; later edits to model.strength do not change
    // it. It is handed to each row of the options list.
    val selectedStrength = remember { mutableStateOf(strength ?: "") }
    // Local copy of the reminder times, filled once from model.times with nulls dropped. Each add
    // or remove below writes the whole list back to model.times, so the view model always gets the
    // list as shown.
    val times = remember { mutableStateListOf<String>().apply { addAll(model.times.value.orEmpty().filterNotNull()) } }
    // Keyed on the page flag, so every page switch creates a new Animatable at 0 and the column
    // turns transparent. The next effect, keyed the same way, then runs setFadeInAnimation on that
    // new instance.
    val alpha = remember(secondPage.value) { Animatable(0f) }

    LaunchedEffect(secondPage.value) { setFadeInAnimation(alpha) }
    // These collectors are keyed on Unit, so each starts once when the sheet enters composition
    // and is cancelled when it leaves; flow values emitted while the sheet is not shown are not
    // handled here.
    LaunchedEffect(Unit) { model.firstPageFlow.collect { showAddMedicationError(it) } }
    LaunchedEffect(Unit) { model.secondPageFlow.collect { showSecondPageError(it) } }
    LaunchedEffect(Unit) { model.coverageFlow.collect { setStateFromSuccess(it, coverageGap) } }
    LaunchedEffect(Unit) {
        // The trailing lambda returns the sheet to the first page; handleAddMedicationResult
        // decides when that lambda and onSave run.
        model.saveFlow.collect { handleAddMedicationResult(it, model, onSave) { secondPage.value = false } }
    }

    // Opens a date picker on the target's date, or on today when it is null, then writes the
    // chosen date into that LiveData. The new Calendar keeps the current time of day and replaces
    // only the year, month and day. The target is set before the week days are rebuilt, so
    // buildWeekDays already sees the new start or end date, along with the current week-day list.
    fun pickDate(target: androidx.lifecycle.MutableLiveData<Calendar?>) {
        val day = target.value ?: Calendar.getInstance()
        DatePickerDialog(context, { _, year, month, dayOfMonth ->
            target.value = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
            // The week days follow the new range; a warning about days outside it goes until the next save.
            model.weekDays.value = ArrayUtils.toArrayList(model.buildWeekDays(
                model.startDate.value?.timeInMillis, model.endDate.value?.timeInMillis, model.weekDays.value))
            model.removeDateCoverageValidation()
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show()
    }

    // Opens a 12-hour time picker at the current time. The chosen time is formatted with an
    // English locale, so the AM/PM marker does not follow the device language. For example, 14:05
    // becomes "02:05 PM".
    fun addTime() {
        val now = Calendar.getInstance()
        TimePickerDialog(context, { _, hour, minute ->
            val time = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute) }
            // The view model reads reminder times in this form (see parseTimeOfDay).
            val text = SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(time.time)
            // Duplicates are caught by string equality, so picking 14:05 twice keeps one "02:05
            // PM" chip; model.times is still rewritten afterwards with the unchanged list.
            if (text !in times) times.add(text)
            model.times.value = times.toList()
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show()
    }

    ModalBottomSheet(onDismissRequest = onDismiss, dragHandle = ComposableSingletons.AddMedicationBottomSheetKt.dragHandle) {
        // The progress bar sits outside the scrolling column, so it stays in view while the form
        // is scrolled.
        AnimatedVisibility(loading == true) { LinearProgressIndicator(Modifier.fillMaxWidth()) }
        // Scrolling is applied before the padding, so the padding scrolls with the content, and
        // the alpha from the fade applies to the whole page.
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp).alpha(alpha.value)) {
            ComposableSingletons.AddMedicationBottomSheetKt.labelText()
            if (!secondPage.value) {
                // Every keystroke goes straight to the view model, and the field shows the value
                // that comes back through the observed state.
                OutlinedTextField(name ?: "", { model.name.value = it }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.medication_name)) }, isError = !nameError.isNullOrEmpty(),
                    supportingText = errorText(nameError))
                OutlinedTextField(strength ?: "", { model.strength.value = it }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.medication_strength)) }, isError = !strengthError.isNullOrEmpty(),
                    supportingText = errorText(strengthError),
                    trailingIcon = {
                        IconButton({ strengthMenu.setMenuExpanded(!strengthMenu.value) }) { Icon(Icons.Filled.ArrowDropDown, null) }
                    })
                // The options appear inline under the field rather than in a popup, capped at
                // 160dp high so that a longer list scrolls.
                if (strengthMenu.value) {
                    val options = stringArrayResource(R.array.medication_strength_options).toList()
                    LazyColumn(Modifier.heightIn(max = 160.dp)) {
                        items(options.size, contentType = LazyColumnKeyFactory(lazyColumnKeyProviderWithNull, options)) { index ->
                            LazyColumnContentFactory(options, selectedStrength, model, strengthMenu)(this, index)
                        }
                    }
                }
                // Non-digits are stripped before storing, so typing "2a5" stores "25"; a decimal
                // point or minus sign is removed as well.
                OutlinedTextField(quantity ?: "", { model.quantity.value = it.filter(Char::isDigit) }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.medication_quantity)) }, isError = !quantityError.isNullOrEmpty(),
                    supportingText = errorText(quantityError), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // One chip per medicine type; a chip counts as selected when model.dose equals
                    // its medicineId, so dose holds a type id here. Tapping a chip selects it and
                    // never clears it.
                    types?.filterNotNull()?.forEach { t ->
                        FilterChip(type == t.medicineId, { model.dose.value = t.medicineId }, { Text(t.medicineName ?: "") },
                            leadingIcon = t.imageResource?.let { { Image(painterResource(it), null, Modifier.size(18.dp)) } })
                    }
                }
                OutlinedTextField(instructions ?: "", { model.instructions.value = it }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.medication_instructions)) })
                Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Cancel on the first page only calls onDismiss and leaves the view model's
                    // values as they are.
                    Button(onDismiss, Modifier.weight(1f), content = ComposableSingletons.AddMedicationBottomSheetKt.secondaryButtonText)
                    // The page stays on the first page whenever validateFirstPageInput returns
                    // false.
                    Button({ if (model.validateFirstPageInput()) secondPage.value = true }, Modifier.weight(1f)) {
                        Text(stringResource(R.string.medication_next))
                    }
                }
            } else {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The three range choices are matched by rangeId; tapping one stores a new
                    // RangeType that carries the localized label as its name.
                    listOf(Constants.EVERY_DAY to R.string.label_every_day, Constants.SPECIFIC_DAY to R.string.label_specific_days,
                        Constants.AS_NEEDED to R.string.label_As_Needed).forEach { (id, label) ->
                        val text = stringResource(label)
                        FilterChip(range?.rangeId == id, { model.range.value = RangeType(id, text) }, { Text(text) })
                    }
                }
                // With no error, errorText returns null and nothing is drawn; otherwise the
                // returned lambda is invoked in place, since the chips have no field to attach it
                // to.
                errorText(rangeError)?.invoke()
                if (range?.rangeId == Constants.SPECIFIC_DAY) {
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        weekDays?.filterNotNull()?.forEach { day ->
                            FilterChip(day.isSelected == true, {
                                // Builds a new list in which only entries equal to the tapped day
                                // have isSelected flipped; a null isSelected counts as unselected
                                // and becomes true. A day whose isEnabled is false is drawn but
                                // cannot be tapped; null counts as enabled.
                                model.weekDays.value = weekDays?.map { if (it == day) it.copy(isSelected = day.isSelected != true) else it }
                            }, { Text(day.dayName ?: "") }, enabled = day.isEnabled != false)
                        }
                    }
                }
                // Reminder times are hidden until a range is chosen, and also for as-needed.
                // Switching to as-needed does not clear times already stored in model.times.
                if (range != null && range?.rangeId != Constants.AS_NEEDED) {
                    Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                        textRobotoRegular14(stringResource(R.string.medication_times), Modifier.weight(1f))
                        IconButton(::addTime, content = ComposableSingletons.AddMedicationBottomSheetKt.addIcon)
                    }
                    // Removing a chip updates the local list first, then rewrites model.times with
                    // it, in the same way as addTime.
                    ChipGroupWithCloseButton(times) { times.remove(it); model.times.value = times.toList() }
                }
                // pickDate receives the LiveData itself, so the picker writes straight into the
                // start or end date.
                TextButton({ pickDate(model.startDate) }) {
                    Text(stringResource(R.string.medication_start_date) + ": " + (startDate?.time?.toDisplayDateString() ?: ""))
                }
                errorText(dateError)?.invoke()
                TextButton({ pickDate(model.endDate) }) {
                    Text(stringResource(R.string.medication_end_date) + ": " + (endDate?.time?.toDisplayDateString() ?: ""))
                }
                AnimatedVisibility(coverageGap.value, content = ComposableSingletons.AddMedicationBottomSheetKt.visibilityContent)
                Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button({ secondPage.value = false }, Modifier.weight(1f)) { Text(stringResource(R.string.medication_back)) }
                    // Disabled only when saveButtonEnabled is false; null counts as enabled. The
                    // click only calls addMedication, and its outcome arrives through saveFlow.
                    Button(model::addMedication, Modifier.weight(1f), enabled = enabled != false,
                        content = ComposableSingletons.AddMedicationBottomSheetKt.confirmButtonText)
                }
            }
        }
    }
}
