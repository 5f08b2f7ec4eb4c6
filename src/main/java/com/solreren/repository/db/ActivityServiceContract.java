/*
 * Holds the logout action string and a static logout() that sends an intent with that action to
 * ActivityLogService through the application context, logging rather than throwing when starting
 * the service fails.
 */
package com.solreren.repository.db;

import android.content.Context;
import android.content.Intent;

import com.solreren.base.helper.AppContextProvider;
import com.solreren.base.util.LoggerKt;

public final class ActivityServiceContract {
    public static final String ACTION_LOGOUT = "Action.Logout";
    public static final ActivityServiceContract INSTANCE = new ActivityServiceContract();

    private ActivityServiceContract() {
    }

    /**
     * Failures are logged rather than thrown, so logout does not propagate startService errors to
     * its caller.
     */
    private static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception e) {
            LoggerKt.logException(INSTANCE, "startService", null, e, true);
        }
    }

    public static void logout() {
        Context context = AppContextProvider.Companion.getInstance().getAppContext();
        // Without an application context logout quietly does nothing.
        if (context == null) {
            return;
        }
        Intent it = new Intent(context, ActivityLogService.class);
        // This literal has the same value as ACTION_LOGOUT.
        it.setAction("Action.Logout");
        startService(context, it);
    }
}
