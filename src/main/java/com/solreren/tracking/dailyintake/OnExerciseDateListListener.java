/*
 * Callbacks a caller implements to hear about load state changes and the exercise activities that
 * were loaded.
 */
package com.solreren.tracking.dailyintake;

import java.util.List;

import com.solreren.repository.patient.model.UserActivity;

/**
 * Callbacks for loading exercise dates.
 */
public interface OnExerciseDateListListener {
    void onStateChanged(boolean visible, boolean success);

    void onDatesLoaded(List<UserActivity> dates);
}
