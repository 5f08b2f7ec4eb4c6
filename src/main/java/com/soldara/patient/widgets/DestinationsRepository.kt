/*
 * Holds one process-wide, observable list of tracked activities that the reset receiver writes and
 * the widget's content reads as a StateFlow. The companion creates the single instance lazily on
 * the first getInstance call, and the private constructor stops other code from making a second
 * copy with separate state.
 */
package com.soldara.patient.widgets

import android.util.Log
import com.solreren.base.model.TrackedActivities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DestinationsRepository private constructor() {

    // Holds the tracked activities shown by the widget
    private val mutableDestinations = MutableStateFlow<List<TrackedActivities>?>(emptyList())
    val destinations: StateFlow<List<TrackedActivities>?> = mutableDestinations.asStateFlow()

    // Update the destinations
    fun updateDestinations(destinations: List<TrackedActivities>?) {
        // Assigning value replaces the whole list and notifies collectors; StateFlow skips a list
        // equal to the current one, so that emits nothing.
        mutableDestinations.value = destinations
        Log.d("WidgetUpdateWorker", "Widget updated successfully destination repo")
    }

    companion object {
        /**
         * lazy uses its synchronized mode by default, so concurrent first calls still build only
         * one instance.
         */
        private val instance: Lazy<DestinationsRepository> =
            lazy { createInstance() }

        @JvmStatic
        private fun getLazyInstance(): Lazy<DestinationsRepository> {
            return instance
        }

        private fun createInstance(): DestinationsRepository {
            return DestinationsRepository()
        }

        fun getInstance(): DestinationsRepository = getLazyInstance().value
    }

}
