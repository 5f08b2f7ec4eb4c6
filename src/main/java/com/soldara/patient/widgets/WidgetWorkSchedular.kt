/*
 * Schedules WidgetUpdateWorker to run once a day, with the first run at the next local midnight.
 * millisUntilMidnight computes that first delay, and scheduleDailyUpdate registers the periodic
 * request under a unique name.
 */
package com.soldara.patient.widgets

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.Calendar
import java.util.concurrent.TimeUnit

private fun millisUntilMidnight(): Long {
    val now = Calendar.getInstance()
    val midnight = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // At 22:30, today's 00:00 is before now, so one day is added and the delay is 1.5 h, or
        // 5,400,000 ms. Exactly at midnight, before() is false and the delay is 0.
        if (before(now)) add(Calendar.DATE, 1)
    }
    return midnight.timeInMillis - now.timeInMillis
}

fun scheduleDailyUpdate(context: Context) {
    val constraints = Constraints.Builder()
        .setRequiresCharging(false)
        .build()

    // Calculate delay until next midnight
    val initialDelayMillis = millisUntilMidnight()

    // Later runs follow at one-day intervals from the first run and are not realigned to midnight.
    val request = PeriodicWorkRequestBuilder<WidgetUpdateWorker>(1, TimeUnit.DAYS)
        .setInitialDelay(initialDelayMillis, TimeUnit.MILLISECONDS)
        .setConstraints(constraints)
        .build()

    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
        "DailyWidgetUpdate",
        ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
        request
    )
}
