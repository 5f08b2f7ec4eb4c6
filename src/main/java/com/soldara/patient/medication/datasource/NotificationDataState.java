/*
 * Keeps the latest notification title and body for the whole process and exposes them as read-only
 * StateFlows. update writes both backing mutable flows, and collectors of getTitle and getBody
 * receive the new values. Both flows hold null until the first update.
 */
package com.soldara.patient.medication.datasource;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NotificationDataState {
    public static final NotificationDataState instance;
    private static final StateFlow<String> title;
    private static final StateFlow<String> body;
    private static final MutableStateFlow<String> mutableTitle = StateFlowKt.MutableStateFlow(null);
    private static final MutableStateFlow<String> mutableBody = StateFlowKt.MutableStateFlow(null);

    private NotificationDataState() {
    }

    public final StateFlow<String> getTitle() {
        return title;
    }

    public final StateFlow<String> getBody() {
        return body;
    }

    /**
     * The title is set before the body, so a collector watching both can briefly see the new title
     * paired with the old body.
     */
    public final void update(String aTitle, String aBody) {
        mutableTitle.setValue(aTitle);
        mutableBody.setValue(aBody);
    }

    static {
        instance = new NotificationDataState();
        title = mutableTitle;
        body = mutableBody;
    }
}
