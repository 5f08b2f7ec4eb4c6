/*
 * Turns medication schedules, logs, glucose summaries and lookup keys into what the patient
 * dashboard shows: due medication groups, time-ago labels, formatted numbers, and drawable or
 * string resource ids. Most functions map a key or model to a resource id and return null for any
 * key they do not match. getDueMedications uses the private weekday helper to find which doses are
 * due now, and filterLoggedMedicationTimes returns copies of schedules with their logged times
 * removed. getGlucoseStatusIcon reads reference ranges from AccountSession and classifies a
 * reading through getRangeStatusIcon. scheduleDelayedClear resets the shared NotificationDataState
 * on the main thread after a delay.
 */
package com.soldara.patient.dashboard

import com.soldara.patient.R
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import com.soldara.patient.medication.datasource.NotificationDataState
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.AddMedication
import com.solreren.base.model.GlucoseListData
import com.solreren.base.model.LogMedication
import com.solreren.base.model.TrackedActivities
import com.solreren.base.session.AccountSession
import com.solreren.base.util.parseIsoLocalDate
import com.solreren.base.util.toDateLabel
import com.solreren.base.util.toRelativeLabel
import com.solreren.base.util.toTimeLabel
import com.solreren.healthvault.uicompose.vitals.summary.getStringOrNull
import com.solreren.repository.contents.HeaderType
import com.solreren.repository.patient.model.insulin.GlucoseSummary
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Returns the medications at the latest scheduled time that is not after now, with that time, or
 * null if no such time exists or it passed more than 30 minutes ago. Times are seconds since
 * midnight. For example, at 08:20 (30000) with times 28800 and 36000, due is 28800 and 1200
 * seconds have passed, so the medications at 28800 are returned.
 */
fun getDueMedications(medications: List<AddMedication>): Pair<List<AddMedication>, Long>? {
    val now = Calendar.getInstance()
    val currentSec =
        now[Calendar.HOUR_OF_DAY] * 3600 + now[Calendar.MINUTE] * 60 + now[Calendar.SECOND]
    val todayIndex = getTodayWeekdayIndex() // This returns 0 for Sun through 6 for Sat
    val grouped = mutableMapOf<Long, MutableList<AddMedication>>()

    for (med in medications) {
        // A null days list means the medication is active every day.
        val activeToday = med.days?.contains(todayIndex) == true || med.days == null
        if (!activeToday) continue
        val times = med.times ?: continue
        for (t in times) {
            if (t != null) {
                // Groups by time, so medications sharing a dose time come back together, and a
                // medication listed twice at the same time is added twice.
                grouped.getOrPut(t) { mutableListOf() }.add(med)
            }
        }
    }

    // Times later today are ignored, so only doses whose time has already been reached can be due.
    val pastTimes = grouped.keys.filter { it <= currentSec }
    val due = pastTimes.maxOrNull() ?: return null

    // If it's been more than 30 minutes since the last scheduled dose, don't consider it due
    val secondsSinceDue = currentSec - due
    if (secondsSinceDue > 1800) return null

    return (grouped[due] ?: emptyList()) to due
}

//Convert Calendar.DAY_OF_WEEK (1-7) to zero-based index (0-6)
private fun getTodayWeekdayIndex(): Int {
    val today = Calendar.getInstance()
    return when (today.get(Calendar.DAY_OF_WEEK)) {
        Calendar.SUNDAY -> 0
        Calendar.MONDAY -> 1
        Calendar.TUESDAY -> 2
        Calendar.WEDNESDAY -> 3
        Calendar.THURSDAY -> 4
        Calendar.FRIDAY -> 5
        Calendar.SATURDAY -> 6
        else -> -1
    }
}

/**
 * Compares local midnight today with startCal and returns a pair of since and last labels by age
 * bucket: 7–29 days gives weeks, 30–90 gives months, and over 90 gives long. Ages from 0 to 6 days
 * give null.
 */
fun getTimeAgoLabels(startCal: Calendar): Pair<String?, String?>? {
    val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    // Integer division drops partial days. A start 10.5 days before midnight gives 10. A start
    // later today is less than a day negative and truncates to 0, so it also gives null.
    val daysBetween = (today.timeInMillis - startCal.timeInMillis) / (1000 * 60 * 60 * 24)

    return when {
        daysBetween == 0L -> null
        daysBetween in 7..29 -> Pair(
            getStringOrNull(R.string.since_weeks),
            getStringOrNull(R.string.last_week)
        )

        daysBetween in 30..90 -> Pair(
            getStringOrNull(R.string.since_months),
            getStringOrNull(R.string.last_month)
        )

        daysBetween > 90 -> Pair(
            getStringOrNull(R.string.since_long),
            getStringOrNull(R.string.last_season)
        )

        else -> null
    }
}

/**
 * Returns a copy of each schedule whose times exclude every time logged against that schedule's
 * id. For example, times [28800, 72000] with a log at 28800 give [72000]. A schedule with null
 * times gets an empty list.
 */
fun filterLoggedMedicationTimes(
    addMedicationList: List<AddMedication>,
    logMedicationList: List<LogMedication>
): List<AddMedication> {
    return addMedicationList.map { addMed ->
        // Get log entries for this medication
        val logsForMed = logMedicationList
            .filter { it.medicationScheduleId == addMed.id }

        // Extract logged times
        val loggedTimes = logsForMed.mapNotNull { it.time }

        // Filter out logged times
        val filteredTimes = addMed.times?.filterNot { it in loggedTimes }

        // Return updated AddMedication with filtered times
        addMed.copy(
            times = ArrayList(filteredTimes ?: emptyList())
        )
    }
}

/**
 * Posts the clear to the main thread's looper. The Handler is not kept, so each call queues its
 * own clear and it cannot be removed later.
 */
fun scheduleDelayedClear(delayMillis: Long) {
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed({
        clearNotificationState()
    }, delayMillis)
}

private fun clearNotificationState() {
    // Passing null for both values resets the shared notification state.
    NotificationDataState.instance.update(null, null)
}

fun getVitalIconRes(key: String?): Int? {
    return when (key) {
        "BP" -> R.drawable.ic_bp_small
        "HEART_RATE" -> R.drawable.ic_heart_rate
        "GLUCOSE" -> R.drawable.ic_drop_of_blood_icon
        else -> null
    }
}

/**
 * Formats with one decimal using the default locale, so 98.46 gives "98.5". A missing summary or
 * average gives "--".
 */
fun formatAverageFbs(summary: GlucoseSummary?): String {
    return summary?.averageFBSValue?.let {
        "%.1f".format(it)  // one-digit decimal point
    } ?: "--"
}

/**
 * Device readings show time and date joined by " , ". Other sources show a relative label, and
 * "--" when that label is null.
 */
fun getLatestReadingLabel(summary: GlucoseSummary?): String? {
    summary ?: return null

    return if (summary.latestReadingSource == "device") {
        val timeLabel = summary.latestReadingTime?.toTimeLabel()
        val dateLabel = summary.latestReadingTime
            ?.toDateLabel()

        "$timeLabel , $dateLabel"
    } else {
        summary.latestReadingTime.toRelativeLabel() ?: "--"
    }
}

fun getGlucoseRangeIcon(range: String?): Int? {
    return when (range) {
        "LOW" -> R.drawable.ic_low
        "HIGH" -> R.drawable.ic_high
        else -> null
    }
}

/**
 * Classifies only the first reading in the list, using the FBS, RBS or PPBS range from the GLUCOSE
 * master data chosen by its meal context. Any unmatched context uses the RBS range, as preprandial
 * does. An empty list, or missing master data or ranges, gives null.
 */
fun getGlucoseStatusIcon(glucoseListResponse: List<GlucoseListData>): Int? {
    val glucoseModel = AccountSession.labTestMasterData
        ?.find { it.category == "GLUCOSE" }

    val fbsTest = glucoseModel
        ?.tests
        ?.find { it.lookupKey == "FBS" }

    // The general min and max bounds are converted with toLong before they are compared with the
    // reading.
    val fbsHighRange = fbsTest
        ?.attributes
        ?.range
        ?.general
        ?.max
        ?.toLong()

    val fbsLowRange = fbsTest
        ?.attributes
        ?.range
        ?.general
        ?.min
        ?.toLong()

    val rbsTest = glucoseModel
        ?.tests
        ?.find { it.lookupKey == "RBS" }

    val rbsHighRange = rbsTest
        ?.attributes
        ?.range
        ?.general
        ?.max
        ?.toLong()

    val rbsLowRange = rbsTest
        ?.attributes
        ?.range
        ?.general
        ?.min
        ?.toLong()

    val ppbsTest = glucoseModel
        ?.tests
        ?.find { it.lookupKey == "PPBS" }

    val ppbsHighRange = ppbsTest
        ?.attributes
        ?.range
        ?.general
        ?.max
        ?.toLong()

    val ppbsLowRange = ppbsTest
        ?.attributes
        ?.range
        ?.general
        ?.min
        ?.toLong()

    return if (glucoseListResponse.isNotEmpty()) {
        when (glucoseListResponse[0].mealContext) {
            "fasting" -> getRangeStatusIcon(fbsLowRange, fbsHighRange, glucoseListResponse[0].value)
            "preprandial" -> getRangeStatusIcon(
                rbsLowRange,
                rbsHighRange, glucoseListResponse[0].value
            )

            "postprandial" -> getRangeStatusIcon(
                ppbsLowRange,
                ppbsHighRange, glucoseListResponse[0].value
            )

            else -> getRangeStatusIcon(
                rbsLowRange,
                rbsHighRange, glucoseListResponse[0].value
            )
        }
    }else
        null
}

// Function to get the icon resource based on the key
fun getInsightIcon(key: String?): Int? {
    // Several keys share ic_danger, so an icon alone does not show which insight it stands for.
    return when (key) {
        "WEEK_SLEEP_INSIGHT" -> R.drawable.ic_moon_stars
        "POSITIVE_MOOD_TREND" -> R.drawable.ic_happy_face
        "PERSISTENT_HIGH_BLOOD_SUGAR" -> R.drawable.ic_danger
        "LOW_TIR" -> R.drawable.ic_danger
        "HEALTHY_AVERAGE_BP_CONTROL" -> R.drawable.ic_good_bp
        "EFFECTIVE_SUGAR_CONTROL" -> R.drawable.ic_good
        "HIGH_AVERAGE_BP" -> R.drawable.ic_danger
        else -> null
    }
}

fun getInsightTitleRes(key: String?): Int? {
    // HEALTHY_AVERAGE_BP_CONTROL and HIGH_AVERAGE_BP share the bp_control title.
    return when (key) {
        "WEEK_SLEEP_INSIGHT" -> R.string.sleep_insights
        "POSITIVE_MOOD_TREND" -> R.string.mood_insights
        "PERSISTENT_HIGH_BLOOD_SUGAR" -> R.string.high_blood_sugar_insights
        "LOW_TIR" -> R.string.low_tir_insights
        "HEALTHY_AVERAGE_BP_CONTROL" -> R.string.bp_control
        "EFFECTIVE_SUGAR_CONTROL" -> R.string.effective_sugar_control
        "HIGH_AVERAGE_BP" -> R.string.bp_control
        else -> null
    }
}

//To Find the FBS/RBS/PPBS Icon which we need to show at vitals
fun getRangeStatusIcon(lowRange: Long?, highRange: Long?, latestReading: Long?): Int? {
    return when {
        lowRange == null -> null
        highRange == null -> null
        // A missing reading also yields null, so an icon appears only when both bounds and the
        // value are present.
        latestReading == null -> null
        latestReading < lowRange -> R.drawable.ic_low
        // A missing highRange yields null, as a missing lowRange does. The
        // upper bound is inclusive: with 70..100, 65 gives low, 100 gives good and 101 gives high.
        latestReading <= highRange -> R.drawable.ic_good
        else -> R.drawable.ic_high
    }
}

/**
 * Builds the greeting string resource followed by a space, the name and "!".
 */
fun getGreetingMessage(patientName: String?): String? {
    return if (!patientName.isNullOrEmpty()) {
        val context = AppContextProvider.getInstance().appContext
        "${context?.getString(R.string.greeting_message)} $patientName!"
    } else {
        null // Return null if patientName is null or empty
    }
}

fun getTimeOfDayGreeting(hour: Int): Int? {
    // Branches are checked in order, so hour 19 matches 16..19 and gets good_evening. Hours
    // outside 0..23 give null.
    return when (hour) {
        in 0..11 -> R.string.sleep_msg         // 12:00 AM – 11:59 AM
        in 12..15 -> R.string.good_afternoon    // 12:00 PM – 3:59 PM
        in 16..19 -> R.string.good_evening      // 4:00 PM – 7:59 PM
        in 19..23 -> R.string.good_night        // 8:00 PM – 11:59 PM
        else -> null
    }
}

fun getTimeOfDayIcon(hour: Int): Int? {
    // As in the greeting, hour 19 matches 16..19 first and gets the sunset icon.
    return when (hour) {
        in 0..11 -> R.drawable.ic_dude_sleeping      // 12:00 AM – 11:59 AM
        in 12..15 -> R.drawable.ic_sun    // 12:00 PM – 3:59 PM
        in 16..19 -> R.drawable.ic_sunset      // 4:00 PM – 7:59 PM
        in 19..23 -> R.drawable.ic_moon       // 8:00 PM – 11:59 PM
        else -> null
    }
}

fun getVitalTitleRes(key: String?): Int? {
    return when (key) {
        "BP" -> R.string.bp_caps
        "HEART_RATE" -> R.string.heart_rate_caps
        "FBS" -> R.string.FBS
        "RBS" -> R.string.RBS
        "PPBS" -> R.string.PPBS
        else -> null
    }
}

//To Find Time in Range Value to display in Vitals
fun getTimeInRangeText(summary: GlucoseSummary?): String {
    // A value is shown only when tirValue is present and isEligible is exactly true. Any other
    // case gives "-- ", trailing space included.
    return when {
        // Case 1: Valid TIR value and eligible → show value
        summary?.metrics?.tirValue != null &&
                summary.metrics?.isEligible == true -> {
            // roundToInt rounds ties upward, so 72.5 gives "73".
            summary.metrics?.tirValue?.roundToInt().toString() // rounds to nearest int
        }
        // Case 2: Not eligible → show "-- "
        else -> "-- "
    }
}

/**
 * A null activity or an unknown key gives null. A null isTodayLogged counts as not logged and
 * picks the plain icon.
 */
fun getActivityIcon(activity: TrackedActivities?): Int? {
    return when (activity?.lookupKey) {
        "DIET" -> if (activity.isTodayLogged == true) R.drawable.ic_diet_done else R.drawable.ic_diet
        "EXERCISE" -> if (activity.isTodayLogged == true) R.drawable.ic_exercise_done else R.drawable.ic_exercise
        "MEDICATION" -> if (activity.isTodayLogged == true) R.drawable.ic_medication_done else R.drawable.ic_medication
        "SLEEP" -> if (activity.isTodayLogged == true) R.drawable.ic_sleep_done else R.drawable.ic_sleep
        else -> null
    }
}

/**
 * Returns the text of the first header, or an empty string for a null or empty list.
 */
fun getFirstHeaderText(headerTypes: List<HeaderType>?): String {
    return if (!headerTypes.isNullOrEmpty()) headerTypes[0].text else ""
}

fun getLeadHeaderText(headerTypes: List<HeaderType>?): String {
    return if (!headerTypes.isNullOrEmpty()) headerTypes[0].text else ""
}

/**
 * Matching is case-sensitive, so "audio" gives null.
 */
fun getContentTypeIcon(contentType: String?): Int? {
    return when (contentType) {
        "Audio" -> R.drawable.ic_galary
        "Article" -> R.drawable.ic_doc
        "Video" -> R.drawable.ic_video
        else -> null
    }
}

/**
 * Vibrates once for 200 ms. API 26 and above use a one-shot VibrationEffect at default amplitude,
 * and older versions use vibrate(long).
 */
fun vibrateDevice(context: Context?) {
    val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(200)
    }
}
