/*
 * Groups texts that are built together as one value; every field is required except errorMessage,
 * which has a default.
 */
package com.solreren.healthvault.exercise.models

data class ExerciseQuestionModel(
    val activityTitle: String,
    val timeCoveredTitle: String,
    val challengeTitle: String,
    val noReasonTitle: String,
    val noReasonHint: String,
    val doneText: String,
    val errorMessage: String = ""
)
