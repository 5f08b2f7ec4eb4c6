/*
 * Builds the default tracked activities: five entries with ids 1 to 5, each with a label, an
 * uppercase code and the flag false.
 */
package com.soldara.patient.profile.util;

import com.solreren.base.model.TrackedActivities;

public abstract class DefualtTrackerListKt
{

    public static final TrackedActivities[] defaultTrackedActivities()
    {
        // Each call creates a new array and new entries, so changes a caller makes do not carry
        // into later calls.
        return (new TrackedActivities[] {
            new TrackedActivities(Long.valueOf(1L), "Exercise", "EXERCISE", Boolean.valueOf(false)), new TrackedActivities(Long.valueOf(2L), "Diet", "DIET", Boolean.valueOf(false)), new TrackedActivities(Long.valueOf(3L), "Medication", "MEDICATION", Boolean.valueOf(false)), new TrackedActivities(Long.valueOf(4L), "Sleep", "SLEEP", Boolean.valueOf(false)), new TrackedActivities(Long.valueOf(5L), "Blood Glucose", "GLUCOSE", Boolean.valueOf(false))
        });
    }
}
