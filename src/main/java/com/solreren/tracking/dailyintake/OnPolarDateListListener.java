package com.solreren.tracking.dailyintake;

import java.util.List;

import com.solreren.tracking.yesornoquestion.PolarQuestionDataModel;

/**
 * Callbacks for polar question dates, day selection and result messages.
 */
public interface OnPolarDateListListener {
    void onPolarDatesLoaded(List<PolarQuestionDataModel> dates);

    void onStateChanged(boolean visible, boolean success);

    void onDaySelected(Integer day);

    void onMessageReceived(boolean success, String title, String message);
}
