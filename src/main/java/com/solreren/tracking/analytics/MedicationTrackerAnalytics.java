package com.solreren.tracking.analytics;

import com.solreren.base.tools.analytics.AnalyticUtil;
import com.solreren.base.util.LoggerKt;

public final class MedicationTrackerAnalytics extends DailyIntakeAnalytics {

    /**
     * Writes a log line, then records the view_prescriptions event through the shared analytic
     * helper.
     */
    public final void trackViewPrescriptions() {
        LoggerKt.log(this, "Event viewPrescriptions", null, null, false, 14, null);
        AnalyticUtil.logEvent(getAnalyticUtil(), "view_prescriptions", null, 2, null);
    }
}
