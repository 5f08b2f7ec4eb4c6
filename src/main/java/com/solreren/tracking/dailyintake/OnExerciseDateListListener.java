package com.solreren.tracking.dailyintake;

import java.util.List;

/**
 * Callbacks for loading exercise dates. The signature does not fix the list's element type.
 */
public interface OnExerciseDateListListener {
    void onStateChanged(boolean visible, boolean success);

    void onDatesLoaded(List dates);
}
