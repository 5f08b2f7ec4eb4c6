/*
 * Turns a successful medication-log response into the due-medication reminder published through
 * NotificationDataState. It filters already logged times out of the current medication list, picks
 * the due entries, and publishes a name label and a formatted time. When the moment thirty minutes
 * after the due time is still ahead, it schedules a clear for then. An empty or missing medication
 * list clears the notification data instead.
 */
package com.soldara.patient.dashboard

import androidx.compose.runtime.State
import com.soldara.patient.medication.datasource.NotificationDataState
import com.solreren.base.model.LogMedicationResponse
import com.solreren.base.model.Medications
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.formatSecondsOfDay
import com.solreren.repository.core.model.DataResult
import java.util.Calendar

internal suspend fun scheduleMedicationReminder(
    event: UiEvent?, medications: State<DataResult<Medications>?>
) {
    when (event) {
        is UiEvent.Success -> {
            (event.params as? DataResult<*>)?.let {
                // A response with any other status leaves the notification data untouched.
                if (it.status == DataResult.SUCCESS) {

                    if (medications.value?.data?.results?.isNotEmpty() == true) {

                        val medicationList = medications.value?.data?.results
                        val logList = (it.data as LogMedicationResponse?)?.results
                        // Without both lists no due item is computed, and the null result falls
                        // into the clearing branch below.
                        val displayItem = (if (medicationList != null && logList != null)
                            filterLoggedMedicationTimes(medicationList, logList) else null)?.let { getDueMedications(it) }

                        displayItem.let {
                            if (it != null && it.first.isNotEmpty()) {
                                // One due entry shows its name alone; three due entries A, B and C
                                // show as "A + 2".
                                val medicineName =
                                    if (it.first.size < 2) it.first[0].name else "${it.first[0].name} + ${it.first.size - 1}"
                                val time = it.second?.toInt()?.formatSecondsOfDay()
                                NotificationDataState.instance.update(
                                    medicineName?.replaceFirstChar { c -> c.uppercase() },
                                    time.toString()
                                )
                                // ScheduleDelayedClear
                                it.second?.let {
                                    val calendar = Calendar.getInstance().apply {
                                        set(Calendar.HOUR_OF_DAY, 0)
                                        set(Calendar.MINUTE, 0)
                                        set(Calendar.SECOND, 0)
                                        set(Calendar.MILLISECOND, 0)
                                    }
                                    // The second value is read as seconds since local midnight:
                                    // 28800 gives midnight plus 8 hours plus 30 minutes, so 08:30
                                    // today.
                                    val triggerAt = (calendar.timeInMillis
                                            + (it * 1000)
                                            + (30 * 60 * 1000) // 30 minutes
                                            )
                                    val currentTime = System.currentTimeMillis()
                                    // Once that moment has passed, no clear is scheduled and the
                                    // published reminder stays as set.
                                    if (currentTime <= triggerAt) {
                                        val remainingTime =
                                            (triggerAt - currentTime)
                                        scheduleDelayedClear(remainingTime)
                                    }
                                }
                            } else {
                                NotificationDataState.instance.update(null, null)
                            }
                        }
                    } else {
                        NotificationDataState.instance.update(null, null)
                    }
                }
            }
        }

        else -> {}
    }
}
