/*
 * Receives Firebase Cloud Messaging events, registers refreshed device tokens and turns incoming
 * data messages into local notifications. It also keeps four daily insulin reminder alarms in step
 * with the patient's prescription. A message that carries a type is mapped to a generic
 * PushPayload. A message without one is treated as a Twilio Conversations chat push, but only for
 * coach or special-patient accounts. A type of INSULIN_PRESCRIPTION_UPDATED starts a repository
 * fetch whose result flows into prescriptionData, where an observer registered in onCreate
 * reschedules or cancels the alarms using request codes 1 to 4.
 */
package com.solreren.notification.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.twilio.conversations.NotificationPayload
import com.solreren.base.model.PushPayload
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.notification.NotificationHelper
import com.solreren.base.util.ScheduleNotificationReceiver
import com.solreren.base.util.log
import com.solreren.chat.core.ConversationsClientService
import com.solreren.chat.R as ChatR
import com.solreren.notification.R
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.InsulinRbsRepository
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel
import com.solreren.repository.worker.DeviceRegisterWorker
import java.lang.reflect.Type
import java.util.Calendar
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The system creates this service; onCreate attaches the observer of prescriptionData, so that
 * observer is in place before any message starts a fetch.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object

    /**
     * Background scope for building and showing notifications off the main thread;
     * onMessageReceived launches into it and returns without waiting.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Holder that fetchPatientPrescription feeds through addSource and that
     * observePrescriptionUpdates reads, so one observer handles the result of every fetch.
     */
    private val prescriptionData = CustomLiveData<DataResult<InsulinPrescriptionModel>>()
    private var insulinRepository = InsulinRbsRepository()

    override fun onCreate() {
        super.onCreate()
        // The observer is registered once per service instance, so the results of later fetches
        // reach it.
        observePrescriptionUpdates()
    }

    override fun onNewToken(token: String) {
        log(this,"Refreshed token")
        // registerDeviceToken drops null or empty tokens, so the worker only receives a non-empty
        // token.
        registerDeviceToken(token)
    }

    private fun registerDeviceToken(token: String?) {
        if (token.isNullOrEmpty()) return
        DeviceRegisterWorker.register(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The check runs before the payload is converted, so a prescription update both refreshes
        // the reminder alarms and still shows whatever notification the message carries.
        refreshPrescriptionIfUpdated(remoteMessage.data)

        log(this,"Message data payload: ${remoteMessage.data}")

        // Conversion may suspend, because chat handling switches to the main thread, so it runs in
        // the IO scope; a null result from convertToPushPayload is passed to showNotification as
        // is.
        scope.launch {
            NotificationHelper.showNotification(applicationContext, convertToPushPayload(remoteMessage.data))
        }
    }

    private fun refreshPrescriptionIfUpdated(messageData: MutableMap<String, String>) {
        val messageType = messageData.get("type")
        // Only an exact, case-sensitive match on the type field starts a fetch; any other type
        // just goes on to the notification step.
        if (!messageType.isNullOrEmpty() && messageType.equals("INSULIN_PRESCRIPTION_UPDATED")) {
            fetchPatientPrescription()
        }
    }

    /**
     * Returns a payload only for messages with a non-empty type. Chat pushes are shown inside
     * handlePushPayload, after which this method returns null, as it also does for an empty map or
     * for an untyped message from other accounts.
     */
    private suspend fun convertToPushPayload(messageData: MutableMap<String, String>?): PushPayload? {
        if (messageData.isNullOrEmpty()) return null
        val messageType = messageData["type"]

        if (!messageType.isNullOrEmpty()) {
            // The id field is read as a number into extraId; a missing id gives 0, and a
            // non-numeric id such as abc throws NumberFormatException, which is caught, so the
            // value stays 0.
            var scheduledTime: Long = 0
            try {
                scheduledTime = messageData?.get("id")?.toLong() ?: 0
            } catch (e: NumberFormatException) {
            }
            // Each payload gets a fresh random id instead of one taken from the message; the
            // channel id is fixed for every typed message.
            return PushPayload(
                id = Random.nextInt(),
                channelId = "notification_channel_wecare",
                messageId = messageData["twi_message_id"],
                title = messageData["notification_title"],
                description = messageData["notification_body"],
                type = messageData["type"],
                patientId = messageData["patientId"],
                channel = messageData["channel"],
                chatChannelSid = messageData["channelSid"],
                extraId = scheduledTime,
                activities = getActivities(messageData["activities"]),
                createdAt = messageData["createdAt"]
            )
        } else if (AccountSession.isCoachOrSpecialPatient()) {
            // Untyped messages are treated as chat pushes only for coach or special-patient
            // sessions; any other account gets no notification for them.
            handlePushPayload(messageData)
        }
        return null
    }

    /**
     * A null input is parsed as an empty list, while malformed JSON, which Gson reports as a
     * JsonParseException subtype, yields null instead.
     */
    private fun getActivities(activityJSON: String?): ArrayList<String>? {
        try {
            // The TypeToken keeps the generic element type, so Gson builds an ArrayList of String
            // rather than a list of untyped values.
            val listType: Type = object : TypeToken<ArrayList<String>>() {}.type
            return Gson().fromJson(activityJSON ?: "[]", listType)
        } catch (e: JsonParseException) {
        }
        return null
    }

    /**
     * Lets the chat client process the push, then decides whether the notification should still be
     * shown. It returns payload unless the stored access token is non-empty and equal to the
     * payload's chatChannelSid, in which case it returns null.
     */
    private suspend fun resolveChatPayload(
        notificationPayload: NotificationPayload,
        payload: PushPayload): PushPayload? {
        log(this,"getConvertedPayload")
        // The client call is made on the main thread, and this method suspends until it finishes
        // before it reads the access token.
        withContext(Dispatchers.Main) {
            val client = ConversationsClientService.instance.getClient()
            client?.handleNotification(notificationPayload)
        }
        val chatToken = ConversationsClientService.instance.getAccessToken()
        return if (chatToken.isNullOrEmpty()) {
            payload
        } else if (payload.chatChannelSid != chatToken) {
            payload
        } else {
            null
        }
    }

    /**
     * Only NEW_MESSAGE pushes produce a notification; every other Conversations push type is
     * dropped here.
     */
    private suspend fun handlePushPayload(messageData: MutableMap<String, String>) {
        log(this,"handlePushPayload")
        val notificationPayload = NotificationPayload(messageData)

        // The enum is compared by its name as text, so the check depends on the library's constant
        // name.
        if (notificationPayload.type.name == "NEW_MESSAGE") {
            // Chat notifications use their own channel and the type CHAT. The sender and
            // conversation come from the parsed push, and no patientId or scheduled time is set.
            val payload = PushPayload(
                id = Random.nextInt(),
                channelId = "notification_channel_chat",
                messageId = notificationPayload.messageSid,
                title = getString(ChatR.string.chat_notification_title),
                description = notificationPayload.body,
                type = "CHAT",
                chatChannelSid = notificationPayload.conversationSid,
                senderId = notificationPayload.author
            )

            // The notification is shown from here because convertToPushPayload returns null on
            // this path.
            NotificationHelper.showNotification(applicationContext, resolveChatPayload(notificationPayload, payload))
        }
    }

    /**
     * Each call asks the repository for a new LiveData and forwards its values into
     * prescriptionData, where the observer from onCreate acts on them. It runs on the main thread,
     * where the LiveData source is attached.
     */
    private fun fetchPatientPrescription() {
        GlobalScope.launch(Dispatchers.Main) {
            val liveData = insulinRepository.getMyPrescriptions()
            prescriptionData.addSource(liveData) {
                prescriptionData.postValue(it)
            }
        }
    }

    /**
     * Registered with observeForever, so it stays attached for the life of the process. A SUCCESS
     * with an enabled prescription reschedules the reminders, and any other SUCCESS, including
     * null data, cancels all four alarms. FAILURE only shows a toast, and other statuses are
     * ignored.
     */
    private fun observePrescriptionUpdates() {
        GlobalScope.launch(Dispatchers.Main) {
            prescriptionData.observeForever(Observer {
                when (it.status) {
                    DataResult.SUCCESS -> {
                        val prescriptionModel = it.data
                        if (prescriptionModel?.isEnabled == true)
                            scheduleInsulinReminders(prescriptionModel)
                        else {
                            cancelScheduledAlarm(1)
                            cancelScheduledAlarm(2)
                            cancelScheduledAlarm(3)
                            cancelScheduledAlarm(4)
                        }
                    }

                    DataResult.FAILURE -> {
                        // The toast text is chosen in order: an IO error gets the fixed
                        // prescription_error_4000 text, then any server message, then the generic
                        // fetch-failed text.
                        if (it.httpStatus == DataResult.ERROR_IO_EXCEPTION)
                            Toast.makeText(
                                applicationContext,
                                R.string.prescription_error_4000,
                                Toast.LENGTH_LONG
                            ).show()
                        else if (!it.errorMessage?.message.isNullOrEmpty()) Toast.makeText(
                            applicationContext,
                            it.errorMessage?.message!!,
                            Toast.LENGTH_LONG
                        ).show()
                        else Toast.makeText(
                            applicationContext,
                            R.string.prescription_fetch_failed,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
        }
    }

    /**
     * Works in seconds of the day. Each meal's prescriptionTime is moved 15 minutes (900 s)
     * earlier, split into hour, minute and second, and set on today's calendar. Example: 28800 s
     * becomes 27900 s, which is 7 h 45 min 0 s.
     */
    private fun scheduleInsulinReminders(prescriptionModel: InsulinPrescriptionModel?) {
        val breakfast = prescriptionModel?.schedule?.find { it.lookupKey == "BREAKFAST" }
        val lunch = prescriptionModel?.schedule?.find { it.lookupKey == "LUNCH" }
        val dinner = prescriptionModel?.schedule?.find { it.lookupKey == "DINNER" }
        val bedtime = prescriptionModel?.schedule?.find { it.lookupKey == "BEDTIME" }

        // All four alarms are cleared first, so a meal removed from the schedule loses its
        // reminder and the remaining ones are recreated from scratch.
        cancelScheduledAlarm(1)
        cancelScheduledAlarm(2)
        cancelScheduledAlarm(3)
        cancelScheduledAlarm(4)


        if (breakfast != null) {
            // A null prescriptionTime leaves every part null, and the fallbacks below then set the
            // alarm for midnight.
            var seconds = breakfast.prescriptionTime?.minus(15 * 60)
            val hours: Int? = seconds?.div((60 * 60))?.toInt()
            val minutes: Int? = seconds?.rem((60 * 60))?.div(60)?.toInt()
            seconds = seconds?.rem(60)
            val secsInteger: Int? = seconds?.toInt()

            val currentTimeInCalendar = Calendar.getInstance()
            val alarmTimeCalendar = Calendar.getInstance()
            alarmTimeCalendar.set(
                Calendar.DAY_OF_MONTH,
                currentTimeInCalendar.get(Calendar.DAY_OF_MONTH)
            )
            alarmTimeCalendar.set(Calendar.HOUR_OF_DAY, hours ?: 0)
            alarmTimeCalendar.set(Calendar.MINUTE, minutes ?: 0)
            alarmTimeCalendar.set(Calendar.SECOND, secsInteger ?: 0)

            // A time already past today moves to tomorrow; at 09:00, a 07:45 reminder is set for
            // 07:45 the next day.
            if (alarmTimeCalendar.time.time < currentTimeInCalendar.time.time) {
                alarmTimeCalendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            // After the shift this holds unless the alarm equals the current instant to the
            // millisecond, in which case nothing is scheduled.
            if (alarmTimeCalendar.time.time > currentTimeInCalendar.time.time) {
                val time =
                    "${alarmTimeCalendar.time.time} -- ${currentTimeInCalendar.time.time} -- ${
                        formatHourLabel(
                            hours
                        )
                    }"
                val desc = getString(R.string.breakfast_insulin_reminder_title)
                // Id 1 is both the notification id and the PendingIntent request code, which
                // matches cancelScheduledAlarm(1).
                scheduleNotification(
                    1L,
                    desc,
                    alarmTimeCalendar.time.time,
                    getString(R.string.breakfast_insulin_reminder_body, AccountSession.name),
                    type = "BREAKFAST",
                )
            }
        }
        // Same steps as breakfast, using id 2 and the lunch strings.
        if (lunch != null) {
            var seconds = lunch.prescriptionTime?.minus(15 * 60)
            val hours: Int? = seconds?.div((60 * 60))?.toInt()
            val minutes: Int? = seconds?.rem((60 * 60))?.div(60)?.toInt()
            seconds = seconds?.rem(60)
            val secsInteger: Int? = seconds?.toInt()

            val currentTimeInCalendar = Calendar.getInstance()
            val alarmTimeCalendar = Calendar.getInstance()
            alarmTimeCalendar.set(
                Calendar.DAY_OF_MONTH,
                currentTimeInCalendar.get(Calendar.DAY_OF_MONTH)
            )
            alarmTimeCalendar.set(Calendar.HOUR_OF_DAY, hours ?: 0)
            alarmTimeCalendar.set(Calendar.MINUTE, minutes ?: 0)
            alarmTimeCalendar.set(Calendar.SECOND, secsInteger ?: 0)

            if (alarmTimeCalendar.time.time < currentTimeInCalendar.time.time) {
                alarmTimeCalendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            if (alarmTimeCalendar.time.time > currentTimeInCalendar.time.time) {
                val time =
                    "${alarmTimeCalendar.time.time} -- ${currentTimeInCalendar.time.time} -- ${
                        formatHourLabel(
                            hours
                        )
                    }"
                val desc = getString(R.string.lunch_insulin_reminder_title)
                scheduleNotification(
                    2L,
                    desc,
                    alarmTimeCalendar.time.time,
                    getString(R.string.lunch_insulin_reminder_body, AccountSession.name),
                    "LUNCH",
                )
            }
        }

        // Same steps as breakfast, using id 3 and the dinner strings.
        if (dinner != null) {
            var seconds = dinner.prescriptionTime?.minus(15 * 60)
            val hours: Int? = seconds?.div((60 * 60))?.toInt()
            val minutes: Int? = seconds?.rem((60 * 60))?.div(60)?.toInt()
            seconds = seconds?.rem(60)
            val secsInteger: Int? = seconds?.toInt()

            val currentTimeInCalendar = Calendar.getInstance()
            val alarmTimeCalendar = Calendar.getInstance()
            alarmTimeCalendar.set(
                Calendar.DAY_OF_MONTH,
                currentTimeInCalendar.get(Calendar.DAY_OF_MONTH)
            )
            alarmTimeCalendar.set(Calendar.HOUR_OF_DAY, hours ?: 0)
            alarmTimeCalendar.set(Calendar.MINUTE, minutes ?: 0)
            alarmTimeCalendar.set(Calendar.SECOND, secsInteger ?: 0)

            if (alarmTimeCalendar.time.time < currentTimeInCalendar.time.time) {
                alarmTimeCalendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            if (alarmTimeCalendar.time.time > currentTimeInCalendar.time.time) {
                val time =
                    "${alarmTimeCalendar.time.time} -- ${currentTimeInCalendar.time.time} -- ${
                        formatHourLabel(
                            hours
                        )
                    }"
                val desc = getString(R.string.dinner_insulin_reminder_title)
                scheduleNotification(
                    3L,
                    desc,
                    alarmTimeCalendar.time.time,
                    getString(R.string.dinner_insulin_reminder_body, AccountSession.name),
                    "DINNER",
                )
            }
        }

        // Same steps as breakfast, using id 4 and the bedtime strings.
        if (bedtime != null) {
            Log.d("notification", "entered bed time insulin")
            var seconds = bedtime.prescriptionTime?.minus(15 * 60)
            val hours: Int? = seconds?.div((60 * 60))?.toInt()
            val minutes: Int? = seconds?.rem((60 * 60))?.div(60)?.toInt()
            seconds = seconds?.rem(60)
            val secsInteger: Int? = seconds?.toInt()

            val currentTimeInCalendar = Calendar.getInstance()
            val alarmTimeCalendar = Calendar.getInstance()
            alarmTimeCalendar.set(
                Calendar.DAY_OF_MONTH,
                currentTimeInCalendar.get(Calendar.DAY_OF_MONTH)
            )
            alarmTimeCalendar.set(Calendar.HOUR_OF_DAY, hours ?: 0)
            alarmTimeCalendar.set(Calendar.MINUTE, minutes ?: 0)
            alarmTimeCalendar.set(Calendar.SECOND, secsInteger ?: 0)

            if (alarmTimeCalendar.time.time < currentTimeInCalendar.time.time) {
                alarmTimeCalendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            if (alarmTimeCalendar.time.time > currentTimeInCalendar.time.time) {
                val time =
                    "${alarmTimeCalendar.time.time} -- ${currentTimeInCalendar.time.time}"
                val desc = getString(R.string.bedtime_insulin_reminder_title)
                scheduleNotification(
                    4L,
                    desc,
                    alarmTimeCalendar.time.time,
                    getString(R.string.bedtime_insulin_reminder_body, AccountSession.name),
                    "BEDTIME",
                )
            }
        }
    }

    /**
     * Turns a 24-hour value into a label for the insulin_reminder_time string: 15 gives 3 PM, 9
     * gives 9 AM, and null gives an empty label.
     */
    private fun formatHourLabel(hour: Int?): String {
        return getString(R.string.insulin_reminder_time, if (hour != null) if (hour > 12) "${hour - 12} PM" else "$hour AM" else "")
    }

    /**
     * Builds the notification now and hands it to ScheduleNotificationReceiver through a broadcast
     * PendingIntent, which AlarmManager fires at timeMillis and then about once a day.
     */
    private fun scheduleNotification(
        id: Long,
        title: String,
        timeMillis: Long,
        body: String,
        type: String
    ) {
        val notification =
            NotificationHelper.buildNotification(this, title, id, body, type)

        val notificationIntent =
            Intent(this, ScheduleNotificationReceiver::class.java)
        notificationIntent.putExtra(ScheduleNotificationReceiver.notificationIdKey, id.toInt())
        notificationIntent.putExtra(ScheduleNotificationReceiver.notificationKey, notification)
        // The request code id.toInt() tells the four reminders apart. FLAG_UPDATE_CURRENT replaces
        // the extras of an existing matching intent, and FLAG_IMMUTABLE is added only from API 23.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            id.toInt(),
            notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val alarmManager: AlarmManager? =
            ContextCompat.getSystemService(this, AlarmManager::class.java)
        // Inexact repeating lets the system batch deliveries, so a reminder can arrive somewhat
        // after timeMillis; if no AlarmManager is returned, scheduling is skipped without error.
        alarmManager?.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            timeMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }

    /**
     * Recreates a PendingIntent that matches the scheduled one, with the same receiver and request
     * code. Extras are ignored when intents are matched, so this intent without extras still finds
     * it.
     */
    private fun cancelScheduledAlarm(id: Int) {
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            id,
            Intent(this, ScheduleNotificationReceiver::class.java),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The PendingIntent itself is cancelled as well as the alarm, so it can no longer be sent
        // by any holder.
        pendingIntent.cancel()

        val alarmManager: AlarmManager? =
            ContextCompat.getSystemService(this, AlarmManager::class.java)
        alarmManager?.cancel(pendingIntent)
    }
}
