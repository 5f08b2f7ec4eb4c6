/*
 * Records three medication events. Each method writes a log line, then sends a fixed event name
 * with no parameters through the analytic util inherited from DailyIntakeAnalytics.
 */
package com.solreren.tracking.analytics;

import com.solreren.base.util.LoggerKt;

public final class MedicationTrackerAnalytics extends DailyIntakeAnalytics {

    public final void trackViewPrescriptions() {
        LoggerKt.log(this, "Event viewPrescriptions");
        getAnalyticUtil().trackEvent("view_prescriptions", null);
    }

    public final void trackRequestFromDoctorClicked() {
        LoggerKt.log(this, "Event requestFromDoctor");
        getAnalyticUtil().trackEvent("medication_request_from_doctor", null);
    }

    public final void trackPlanScreenViewed() {
        LoggerKt.log(this, "Event planScreenViewed");
        getAnalyticUtil().trackEvent("view_medication_plan", null);
    }
}
