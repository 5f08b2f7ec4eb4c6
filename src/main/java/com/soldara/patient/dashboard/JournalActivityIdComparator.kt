/*
 * Orders TrackedActivities by ascending id, and equal ids compare as 0.
 */
package com.soldara.patient.dashboard

import com.solreren.base.model.TrackedActivities

class JournalActivityIdComparator : Comparator<TrackedActivities> {
    override fun compare(a: TrackedActivities, b: TrackedActivities): Int {
        return compareValues(a.id, b.id)
    }
}
