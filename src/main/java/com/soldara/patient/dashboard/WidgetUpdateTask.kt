/*
 * Stores the tracked activities in the destinations repository, then redraws all instances of the
 * Glance widget.
 */
package com.soldara.patient.dashboard

import androidx.glance.appwidget.updateAll
import com.soldara.patient.widgets.DestinationsRepository
import com.soldara.patient.widgets.MyAppWidget
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.TrackedActivities

internal suspend fun updateWidgets(destinations: ArrayList<TrackedActivities>) {
    DestinationsRepository.getInstance().updateDestinations(destinations)

    // With no app context, the repository is still updated but the widgets are not redrawn.
    val context = AppContextProvider.getInstance().appContext ?: return
    val glanceManager = MyAppWidget()
    glanceManager.updateAll(context)
}
