package com.solreren.tracking.dailyintake;

import java.util.List;

/**
 * Callbacks for polar question dates, day selection and result messages. The dates list is
 * untyped.
 */
public interface OnPolarDateListListener {
    void onPolarDatesLoaded(List dates);

    void onStateChanged(boolean visible, boolean success);

    void onDaySelected(Integer day);

    void onMessageReceived(boolean success, String title, String message);
}
