/*
 * Handles a medication reminder alarm broadcast. onReceive reads the slot time (seconds since
 * midnight) and the end date from the intent extras. Unless that time passed more than 59 seconds
 * ago, it takes the matching entries from AccountSession's reminder list, drops those for other
 * weekdays and those already logged today, and posts one notification naming the first medication
 * plus a count of the rest. Whether or not it notifies, it then arms the same alarm for the next
 * day, unless that falls after the end date, and adds that alarm to the session reminder list
 * under a request code built from date, time and medication id.
 */
package com.soldara.patient.medication.util

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.medication.datasource.NotificationDataState
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.LogMedication
import com.solreren.base.model.MedicationAlarmData
import com.solreren.base.session.AccountSession
import com.solreren.base.util.formatTimeSeconds
import com.solreren.base.util.isToday
import com.solreren.base.util.toCalendarUtc
import com.solreren.insulin.utils.ArrayUtils
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MedicationReminderBroadcastReceiver : BroadcastReceiver() {
    /**
     * Creates Notification Channel for Building API 26+
     * */
    private fun createNotificationChannel2(context: Context) {
        // Channels exist only from API 26; calling this before every notify is harmless because
        // re-creating an existing channel id does not reset its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Medication Notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("medication_notification_channel", name, importance)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * An alarm is kept when its days list holds today's index or when it has no days list, which
     * is treated as every day. For example, on a Wednesday (index 3), days [1,3,5] is kept, [0,6]
     * is dropped, and so is an empty non-null list.
     */
    private fun filterTodaysAlarms(inputList: List<MedicationAlarmData>): List<MedicationAlarmData> {
        val todayIndex = getTodayIndex()
        val alarmsToday = mutableListOf<MedicationAlarmData>() // ✅ Create a new list

        inputList.forEach { alarm ->
            if (alarm.days?.contains(todayIndex) == true || alarm.days == null) {
                alarmsToday.add(alarm) // ✅ Add matching alarms to the new list
            }
        }

        return alarmsToday
    }


    /**
     * The template receives name then medication through String.format. Each argument is bolded at
     * its first occurrence in the formatted text. In onReceive, name is the formatted slot time
     * and medication is the summary such as "Aspirin + 1".
     */
    private fun buildBoldMessage(template: String, name: String, medication: String): SpannableString {
        val fullText = String.format(template, name, medication)
        val spannable = SpannableString(fullText)

        val nameStart = fullText.indexOf(name)
        val nameEnd = nameStart + name.length
        spannable.setSpan(StyleSpan(Typeface.BOLD), nameStart, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val medStart = fullText.indexOf(medication)
        val medEnd = medStart + medication.length
        spannable.setSpan(StyleSpan(Typeface.BOLD), medStart, medEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    // Function to get today's index (Sunday = 0, Monday = 1, ..., Saturday = 6)
    private fun getTodayIndex(): Int {
        val calendar = Calendar.getInstance()
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> 0
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            Calendar.SATURDAY -> 6
            else -> -1 // Shouldn't happen
        }
    }

    /**
     * aTime is seconds since local midnight. The slot counts as elapsed only once more than 59
     * seconds have passed. For aTime 28800 (08:00:00), at 08:00:59 the current value 28859 is not
     * greater than 28859, so it has not elapsed; at 08:01:00 it has.
     */
    private fun isTimeElapsed(aTime: Int): Boolean {
        val calendar = Calendar.getInstance() // Get the current system time
        val currentTimeInSeconds =
            calendar.get(Calendar.HOUR_OF_DAY) * 3600 +
                calendar.get(Calendar.MINUTE) * 60 +
                calendar.get(Calendar.SECOND)
        return currentTimeInSeconds > (aTime + 59)
    }

    private fun rescheduleNextAlarm(context: Context, intent: Intent?, endDate: String) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Missing extras fall back to 0, that is midnight and medication id 0.
        val time = intent?.getLongExtra("currentTime", 0L) ?: 0L
        val id = intent?.getLongExtra("medicationId", 0L) ?: 0L
        val  format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        // With a ParsePosition, parse returns null instead of throwing on text it cannot read,
        // such as an empty end date. In that case no end limit is applied below.
        val parsedEndDate = format.parse(endDate, ParsePosition(0))

        // For example, 30600 gives 8 hours, (30600 % 3600) / 60 = 30 minutes and 0 seconds, so
        // 08:30:00.
        val hours = time / 3600
        val minutes = (time % 3600) / 60
        val seconds = time % 60

        // The time is built from now in the default zone, set to the slot time and then moved one
        // day ahead. The next alarm is therefore always tomorrow at that time, even if today's
        // slot has not yet passed.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hours.toInt())
            set(Calendar.MINUTE, minutes.toInt())
            set(Calendar.SECOND, seconds.toInt())
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_YEAR, 1) // Schedule for next day
        }

        if(parsedEndDate != null) {
            // Once tomorrow's trigger lies after the end instant, the chain stops: nothing is
            // armed and no entry is added.
            if(calendar.time.after(parsedEndDate)) {
                return
            }
        }

        val medicationName = intent?.getStringExtra("name") ?: ""
        val description = intent?.getStringExtra("description") ?: ""
        val daysJson = intent?.getStringExtra("days")
        val daysType = object : TypeToken<ArrayList<Int>>() {}.type
        // The days extra is a JSON array of ints, or null when absent. The raw JSON is passed on
        // unchanged in the next intent.
        val days: ArrayList<Int>? = if (daysJson != null) Gson().fromJson(daysJson, daysType) else null
        // The next intent carries the same extras, so the next onReceive follows this same path
        // again.
        val i = Intent(context, MedicationReminderBroadcastReceiver::class.java).apply {
            putExtra("name", medicationName)
            putExtra("description", description)
            putExtra("endDate", endDate)
            putExtra("currentTime", time)
            putExtra("medicationId", id)
            putExtra("days", daysJson)
        }
        // This value is also the PendingIntent request code. Year and day of year with the time of
        // day give one count of seconds, which is multiplied by the odd 1000003 before the id is
        // added, so values cannot cancel out as in a plain sum: the same medication on another day
        // or at another time, or another medication at the same day and time, always gets another
        // code, and tomorrow's alarm does not replace an alarm still pending under another code.
        val requestId = (((calendar.get(Calendar.YEAR) * 366L + calendar.get(Calendar.DAY_OF_YEAR)) * 86400 + time) * 1_000_003 + id).toInt()

        val medicationList = AccountSession.userMedicationReminderList
        // The alarm is armed only when no entry with this request code is already listed. A
        // repeated delivery for the same slot therefore neither adds a duplicate entry nor re-arms
        // the alarm.
        val item = medicationList?.find { it.requestId == requestId }

        if(item == null){
            val md = MedicationAlarmData()

            md?.name = medicationName
            md?.id = id
            md?.days = days?.map { it.toInt() }?.toCollection(ArrayList())
            md?.time = time
            // deliveryTime is tomorrow's trigger in milliseconds. onReceive keeps only entries
            // whose delivery time falls on the current day.
            md?.deliveryTime = calendar.timeInMillis
            md?.requestId = requestId

            medicationList?.add(md)
            AccountSession.setMedicationList(medicationList)

            // FLAG_UPDATE_CURRENT refreshes the extras of any pending intent with the same request
            // code. FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestId,
                i,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // setExactAndAllowWhileIdle, available from API 23, fires even while the device is in
            // Doze. Older versions use plain setExact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            } else {
                @Suppress("DEPRECATION")
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            }
        }
    }

    private fun showNotification(context: Context, reminder: String, message: SpannableString) {
        createNotificationChannel2(context)

        // Tapping the notification opens MainActivity with this action. Request code 0 means every
        // reminder shares one content PendingIntent.
        val notifyIntent = Intent(context, MainActivity::class.java).apply {
            action = "action_medication_reminder"
        }
        val pendingIntent = PendingIntent.getActivity(context, 0, notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(context, "medication_notification_channel")
            .setSmallIcon(R.drawable.ic_notification_medication)
            .setContentTitle(reminder)
            .setAutoCancel(true)
            .setContentText(message)
            .setColor(ContextCompat.getColor(context, R.color.notificationColor))
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentIntent(pendingIntent)
            .build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Because the notification id is fixed at 100, a new reminder replaces one still shown
        // instead of stacking.
        notificationManager.notify(100, builder)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val endDate = intent?.getStringExtra("endDate") ?: ""
        val time = intent?.getLongExtra("currentTime", 0)
        val reminder = context.getString(R.string.reminder)
        val timeString = time?.toInt()?.let { formatTimeSeconds(it) } ?: ""

        var medicationList: List<MedicationAlarmData>? = null

        // time is null only when the intent itself is null, because getLongExtra defaults to 0. In
        // that case the elapsed check is skipped.
        if(time == null || !isTimeElapsed(time.toInt())) {
            // Only entries for this broadcast's time slot whose alarm falls today are kept, with one
            // entry per medication id, so a plan that has ended or not yet started is left out.
            medicationList = AccountSession.userMedicationReminderList?.filter { md ->
                md.time == intent?.getLongExtra("currentTime", 0L) && md.deliveryTime?.let { Date(it).isToday() } != false
            }?.distinctBy { it.id }
            // Entries for other weekdays are then dropped.
            val todaysList = medicationList?.let { filterTodaysAlarms(it) }

            val logDate = AccountSession.medicationLoggedListDate
            val cal = logDate?.toCalendarUtc()
            val mDate = cal?.time
            // Logs count only when the log date is today; older logs are ignored. An entry is
            // hidden when a logged item matches its name, time and schedule id.
            if(cal != null  && mDate!!.isToday()) {
                val medicationLoggedModelList: List<LogMedication> = AccountSession.logList ?: emptyList()
                medicationList = ArrayUtils.removeDuplicates(
                    todaysList?.filter { medicationAlarmData ->
                        medicationLoggedModelList.none { medicationLoggedModel ->
                            medicationAlarmData.name == medicationLoggedModel.name &&
                                    medicationAlarmData.time == medicationLoggedModel.time &&
                                    medicationAlarmData.id == medicationLoggedModel.medicationScheduleId
                        }
                    }
                )
            } else {
                medicationList = todaysList ?: emptyList()
            }

            // The summary is the first remaining medication's name with its first letter
            // upper-cased, or empty if none remain.
            var medicationName = medicationList?.firstOrNull()?.name ?: ""

            if (medicationName.isNotEmpty()) {
                medicationName = medicationName[0].uppercase() + medicationName.substring(1)
            }

            // For example, three remaining entries led by "aspirin" give "Aspirin + 2".
            if(medicationList!!.size > 1 ){
                medicationName += " + " + (medicationList.size - 1)
                if (medicationName.isNotEmpty()) {
                    medicationName = medicationName[0].uppercase() + medicationName.substring(1)
                }
            }

            val message = buildBoldMessage(reminder, timeString, medicationName)

            // A notification is posted only when at least one entry remains. NotificationDataState
            // receives the same name and time first.
            if(medicationList != null && medicationList.isNotEmpty()){
                NotificationDataState.instance.update(medicationName, timeString)
                showNotification(context, AppContextProvider.instance.appContext?.getString(R.string.medication_reminder) ?: "", message)
            }
        }

        // This runs even when the slot has elapsed or nothing is pending, so the daily chain of
        // alarms continues.
        rescheduleNextAlarm(context, intent, endDate)
    }

    companion object
}
