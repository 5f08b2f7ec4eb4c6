/*
 * Turns a daily-intake category key into the analytics event name for the tracker screen, plan
 * view, calendar, date change or back-without-saving action. All three fluid keys share one
 * water_fluid name. Any category not listed is passed through unchanged as the event name.
 */
package com.solreren.tracking.analytics.contract

object DailyIntakeEventContract {
    /**
     * The category may be null; null falls to the else branch, and orEmpty() turns it into an
     * empty event name.
     */
    @JvmStatic
    fun toTrackerEventName(category: String?): String = when (category) {
        "DIET" -> "diet_tracker"
        "MEDICATION" -> "medication_tracker"
        "FLUID", "FLUID_WATER", "FLUID_FLUID" -> "water_fluid_tracker"
        "EXERCISE" -> "activity_exercise_tracker"
        else -> category.orEmpty()
    }

    /**
     * Unlike the tracker and back-without-saving mappers, this function and the next two need a
     * non-null category. EXERCISE maps to the longer activity_exercise_view_exercise_plan name.
     */
    @JvmStatic
    fun toViewPlanEventName(category: String): String = when (category) {
        "DIET" -> "view_diet_plan"
        "MEDICATION" -> "view_medication_plan"
        "FLUID", "FLUID_WATER", "FLUID_FLUID" -> "view_water_fluid_plan"
        "EXERCISE" -> "activity_exercise_view_exercise_plan"
        else -> category
    }

    @JvmStatic
    fun toCalendarEventName(category: String): String = when (category) {
        "DIET" -> "diet_calendar"
        "MEDICATION" -> "medication_calendar"
        "FLUID", "FLUID_WATER", "FLUID_FLUID" -> "water_fluid_calendar"
        "EXERCISE" -> "activity_exercise_calendar"
        else -> category
    }

    @JvmStatic
    fun toChangeDateEventName(category: String): String = when (category) {
        "DIET" -> "diet_change_date"
        "MEDICATION" -> "medication_change_date"
        "FLUID", "FLUID_WATER", "FLUID_FLUID" -> "water_fluid_change_date"
        "EXERCISE" -> "activity_exercise_change_date"
        else -> category
    }

    /**
     * Accepts null like toTrackerEventName, with the same empty-name result.
     */
    @JvmStatic
    fun toBackWithoutSavingEventName(category: String?): String = when (category) {
        "DIET" -> "diet_back_without_saving"
        "MEDICATION" -> "medication_back_without_saving"
        "FLUID", "FLUID_WATER", "FLUID_FLUID" -> "water_fluid_back_without_saving"
        "EXERCISE" -> "activity_exercise_back_without_saving"
        else -> category.orEmpty()
    }
}
