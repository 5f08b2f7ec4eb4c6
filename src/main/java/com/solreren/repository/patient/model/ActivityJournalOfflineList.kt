/*
 * Bundles lists of exercise, diet, fluid, mood and sleep entries together with a single medication
 * record.
 */
package com.solreren.repository.patient.model

data class ActivityJournalOfflineList(
        val exercise: List<UserActivity>, val medication: UserMedication,
        val diet: List<UserDiet>, val fluid: List<UserFluid>, val mood: List<MoodData>,
        val sleep: List<SleepData>)
