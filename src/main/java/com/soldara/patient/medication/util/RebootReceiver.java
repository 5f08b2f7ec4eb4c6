/*
 * Logs, then enqueues a one-time ScheduleMedicationReminderWorker run on every broadcast it
 * receives, without checking the intent's action.
 */
package com.soldara.patient.medication.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public final class RebootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("RebootReceiver", "Reboot Completed");
        OneTimeWorkRequest one_time_work = (OneTimeWorkRequest) new OneTimeWorkRequest.Builder(ScheduleMedicationReminderWorker.class).build();
        // With a null context there is no WorkManager to reach, so the request that was built is
        // simply dropped.
        if (context != null) {
            WorkManager.Companion.getInstance(context).enqueue(one_time_work);
        }
    }
}
