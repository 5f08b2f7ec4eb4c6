package com.solreren.tracking.dailyintake;

import java.util.List;

/**
 * Callbacks for fluid intake dates, day selection and result messages. The dates list is untyped.
 */
public interface OnFluidIntakeDateListListener {
    void onStateChanged(boolean visible, boolean success);

    void onDaySelected(Integer day);

    void onMessageReceived(boolean success, String title, String message);

    void onFluidIntakeDatesLoaded(List dates);
}
