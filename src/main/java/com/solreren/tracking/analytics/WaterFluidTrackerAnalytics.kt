/*
 * Sends water and fluid intake amounts for the water fluid tracker, each under its own cache key,
 * and skips a value equal to the last one sent.
 */
package com.solreren.tracking.analytics

import com.solreren.base.util.log

class WaterFluidTrackerAnalytics : DailyIntakeAnalytics() {

    fun trackWaterIntake(action: Int?) {
        log("Event waterIntakeUpdated $action")
        val key = "water_fluid_trackerwater_intake"
        val lastValue = lastValues[key]
        if (action == null) return
        // Equality is by value on the boxed Int, so 250 then 250 sends once; a null amount returns
        // before the cache is touched.
        if (lastValue != null && lastValue == action) return
        lastValues[key] = action
        analyticUtil.trackEvent("water_fluid_tracker", mapOf("water_intake" to action))
    }

    fun trackFluidIntake(action: Int?) {
        log("Event fluidIntakeIntakeUpdated $action")
        val key = "water_fluid_trackerfluid_intake"
        val lastValue = lastValues[key]
        if (action == null) return
        if (lastValue != null && lastValue == action) return
        lastValues[key] = action
        analyticUtil.trackEvent("water_fluid_tracker", mapOf("fluid_intake" to action))
    }
}
