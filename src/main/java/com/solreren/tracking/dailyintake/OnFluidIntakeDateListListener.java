package com.solreren.tracking.dailyintake;

import java.util.List;

import com.solreren.repository.patient.model.UserFluid;

/**
 * Callbacks for fluid intake dates, day selection and result messages.
 */
public interface OnFluidIntakeDateListListener {
    void onStateChanged(boolean visible, boolean success);

    void onDaySelected(Integer day);

    void onMessageReceived(boolean success, String title, String message);

    void onFluidIntakeDatesLoaded(List<UserFluid> dates);
}
