/*
 * Starts GlucometerService with action "Action.Logout" to request a logout; logout builds the
 * intent from the shared application context and passes it to the helper through INSTANCE.
 */
package com.solreren.cgm.core;

import android.content.Context;
import android.content.Intent;

import com.solreren.base.helper.AppContextProvider;
import com.solreren.base.util.LoggerKt;
import com.solreren.cgm.service.GlucometerService;

public final class GlucometerServiceContract {
    public static final GlucometerServiceContract INSTANCE = new GlucometerServiceContract();

    private GlucometerServiceContract() {
    }

    /**
     * Skips the start when no application context is available, and logs rather than rethrows any
     * exception startService raises.
     */
    private void startServiceSafely(Intent intent) {
        try {
            Context context = AppContextProvider.Companion.getInstance().getAppContext();
            if (context != null) {
                context.startService(intent);
            }
        } catch (Exception e) {
            LoggerKt.logError(this, "startService", null, e, false);
        }
    }

    public static void logout() {
        Intent intent = new Intent(AppContextProvider.Companion.getInstance().getAppContext(), GlucometerService.class);
        intent.setAction("Action.Logout");
        INSTANCE.startServiceSafely(intent);
    }
}
