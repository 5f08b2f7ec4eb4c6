/*
 * Supplies SleepTrackingViewModel instances to the journal fragment's activity-scoped view model
 * lookup.
 */
package com.solreren.healthvault.sleep

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SleepTrackingViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for SleepTrackingViewModel or any of its supertypes, such as ViewModel itself;
        // any unrelated class throws.
        if (modelClass.isAssignableFrom(SleepTrackingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SleepTrackingViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
