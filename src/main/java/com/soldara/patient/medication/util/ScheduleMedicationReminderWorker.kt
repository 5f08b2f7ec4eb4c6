/*
 * Rebuilds exact medication reminder alarms as a background WorkManager job. doWork fetches the
 * patient's medications for the coming year. Only when that request succeeds does it cancel every
 * alarm whose request code is stored in AccountSession, empty that stored list, and hand each
 * medication to scheduleMedication. scheduleMedication works out the active date range and, for
 * each daily time, whether today's slot has already passed. scheduleAlarm then sets one exact
 * alarm per time and appends its request code and delivery time to the same AccountSession list,
 * which the next run reads to cancel them.
 */
package com.soldara.patient.medication.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.AddMedication
import com.solreren.base.model.MedicationAlarmData
import com.solreren.base.session.AccountSession
import com.solreren.base.util.logMessage
import com.solreren.base.util.toApiEndDate
import com.solreren.base.util.toApiStartDate
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.ws.PatientAPIInterface
import com.solreren.repository.ws.PatientWebServices
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ScheduleMedicationReminderWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * The API client is built once per worker instance, when the worker is constructed.
     */
    private val patientAPIInterface : PatientAPIInterface = PatientWebServices("https://api.example/", true).patientAPIInterface

    private fun cancelReminder(id : Int, context: Context) {
        val intent = Intent(context, MedicationReminderBroadcastReceiver::class.java)

        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The lookup goes by this request code and an intent for the same receiver class. Extras
        // take no part in PendingIntent matching, so this bare intent finds the one built in
        // scheduleAlarm.
        val pendingIntent = PendingIntent.getBroadcast(context, id, intent, flag)

        // Both the PendingIntent and the matching alarm are cancelled. If no AlarmManager is
        // returned, only the PendingIntent is cancelled.
        pendingIntent.cancel()
        val alarmManager: AlarmManager? = ContextCompat.getSystemService(context, AlarmManager::class.java)
        alarmManager?.cancel(pendingIntent)
    }

    // time is given in seconds since midnight
    private fun isPastTime(time : Int) : Boolean {

        val now = Calendar.getInstance()
        val hours = now.get(Calendar.HOUR_OF_DAY)
        val mins = now.get(Calendar.MINUTE)
        val seconds = now.get(Calendar.SECOND)
        // The current local time is turned into seconds since midnight. For example, at 09:00:00
        // this gives 32400, so a dose time of 30600 (08:30) counts as past.
        val totalTime = (hours*3600 + mins*60 + seconds)

        return time < totalTime
    }

    private fun scheduleMedication(medication: AddMedication) {

        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        try {
            var startDate : Date? = null
            medication.startDate?.let {
                startDate = dateFormat.parse(it)
            }

            // Dates are parsed as UTC ISO strings. A parse failure throws and is caught below,
            // which skips this medication only.
            var endDate : Date? = medication.endDate?.let { dateFormat.parse(it) }

            // A medication with no end date runs for one year from its start. If both dates are
            // missing, endDate stays null and nothing is scheduled.
            if (endDate==null && startDate!=null) {
                val calendar: Calendar = Calendar.getInstance()
                calendar.time = startDate
                calendar.add(Calendar.YEAR, 1)
                endDate = calendar.time
            }

            if (endDate != null && endDate.after(Calendar.getInstance().time)) {

                var usingStart = false

                // When the start date is still in the future, each alarm is placed on the start
                // date instead of today.
                if (Calendar.getInstance().time.before(startDate)) {
                    usingStart = true
                }

                medication.times?.let { timesList ->
                    for (time in timesList) {
                        time?.let {
                            // Times are Long seconds since midnight. A time already passed today
                            // is flagged so scheduleAlarm can move it to tomorrow, and null
                            // entries are skipped.
                            if (isPastTime(it.toInt()))
                                scheduleAlarm(medication, it,usingStart,true)
                            else
                                scheduleAlarm(medication, it,usingStart,false)
                        }
                    }
                }
            }

        }catch (e: Exception) {
            // The exception is swallowed, so doWork's loop goes on to the next medication.
            e.printStackTrace()
        }
    }

    private fun scheduleAlarm(medication: AddMedication, time : Long, usingStartDate : Boolean, tomorrow : Boolean) {

        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        var startDate : Date? = null
        medication.startDate?.let {
            startDate = dateFormat.parse(it)
        }

        var endDate : Date? = medication.endDate?.let { dateFormat.parse(it) }

        if (endDate==null && startDate!=null) {
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = startDate
            calendar.add(Calendar.YEAR, 1)
            endDate = calendar.time
        }

        // The seconds since midnight are split into clock fields. For example, 45296 gives 12
        // hours, 34 minutes and 56 seconds.
        val hours = time/3600
        val minutes = (time%3600)/60
        val seconds = time%60

        val calendar: Calendar = Calendar.getInstance()

        // The calendar uses the device's default time zone, so the day is the start instant's
        // local date, and the time of day is then overwritten.
        if (usingStartDate)
            calendar.time = startDate

        calendar[Calendar.HOUR_OF_DAY] = hours.toInt()
        calendar[Calendar.MINUTE] = minutes.toInt()
        calendar[Calendar.SECOND] = seconds.toInt()
        calendar.set(Calendar.MILLISECOND, 0)

        // The one-day shift applies only when the start date is not used. If the shifted slot
        // falls after the end date, no alarm is set and nothing is recorded.
        if (tomorrow && !usingStartDate) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            if (endDate != null && calendar.time.after(endDate))
                return
        }

        val alarmMgr = AppContextProvider.getInstance().appContext?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(AppContextProvider.getInstance().appContext,
            MedicationReminderBroadcastReceiver::class.java)

        val gson = com.google.gson.Gson()
        val daysArray = gson.toJson(medication.days);

        intent.putExtra("name", medication.name)
        intent.putExtra("description", medication.description)
        // The end date is sent as a UTC string, or the current time when there is none.
        intent.putExtra("endDate", dateFormat.format(endDate ?: Calendar.getInstance().time))
        intent.putExtra("currentTime", time)
        intent.putExtra("medicationId", medication.id)
        intent.putExtra("days", daysArray)

        var medicationAlarmData = MedicationAlarmData()

        // The request code, built as MedicationReminderBroadcastReceiver builds it: year and day of
        // year with the time of day give one count of seconds, which is multiplied by the odd
        // 1000003 before the medication id is added, so values cannot cancel out as in a plain sum
        // and two medications at the same day and time get different codes. It is stored below so
        // that a later run can cancel this exact alarm.
        val requestId = (((calendar.get(Calendar.YEAR) * 366L + calendar.get(Calendar.DAY_OF_YEAR)) * 86400 + time) * 1_000_003 + (medication.id?:0)).toInt()

        medicationAlarmData.name = medication.name
        medicationAlarmData.id = medication.id
        medicationAlarmData.days = medication.days
        medicationAlarmData.time = time
        medicationAlarmData.deliveryTime = calendar.timeInMillis
        medicationAlarmData.requestId = requestId

        // Appending to the persisted list is what lets the next doWork run cancel this alarm by
        // its request code.
        val userMedicationReminderList = AccountSession.getUserMedicationReminderList()
        userMedicationReminderList?.add(medicationAlarmData)
        AccountSession.setMedicationList(userMedicationReminderList)

        val pendingIntent = PendingIntent.getBroadcast(
            AppContextProvider.getInstance().appContext,
            requestId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // RTC_WAKEUP treats the trigger as wall-clock time and wakes the device. The
        // allow-while-idle variant can still fire while the device is in Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For Android M (API 23) and above
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        } else {
            // For Android versions below M
            alarmMgr.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }
    }

    override suspend fun doWork(): Result {

        logMessage(this, "doWork")


        var calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, 1)

        // The query window runs from now to one year ahead, with the other filters left null.
        val medicationResponse = patientAPIInterface.getMedications("v1",
            null,
            null,
            Calendar.getInstance().time.toApiStartDate(),
            calendar.time.toApiEndDate(),
            null)

        // LOADING is given as the fallback, so any result that is not SUCCESS leads to a retry
        // below.
        val result = DataResult.from(medicationResponse, DataResult(DataResult.LOADING))

        if (result.status == DataResult.SUCCESS) {
            val userMedicationReminderList = AccountSession.getUserMedicationReminderList()

            userMedicationReminderList?.let {
                for (medicationAlarmData in it) {
                    AppContextProvider.getInstance().appContext?.let {
                        medicationAlarmData.requestId?.let { requestId -> cancelReminder(requestId, it) }
                    }
                }
            }

            // The list is cleared only after cancelling, because it holds the only stored request
            // codes. scheduleMedication then refills it with the new alarms.
            AccountSession.setMedicationList(ArrayList<MedicationAlarmData>())

            result.data?.let { medicationsListResponse ->

                medicationsListResponse.results?.let { medicationList->
                    for (medication in medicationList) {
                        scheduleMedication(medication)
                    }
                }
            }

            return Result.success()
        }

        logMessage(this, "doWork result retry")
        // On failure the existing alarms and the stored list are left untouched until WorkManager
        // runs the job again.
        return Result.retry()
    }
}
