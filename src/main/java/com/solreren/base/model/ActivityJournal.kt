/*
 * Groups one day's logged entries (exercise, diet, medication, fluid intake, moods and sleep) into
 * a single record, with each field mapped to a JSON key through Gson's SerializedName.
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName
import com.solreren.repository.patient.model.MoodData
import com.solreren.repository.patient.model.SleepData
import com.solreren.repository.patient.model.UserActivity
import com.solreren.repository.patient.model.UserDiet
import com.solreren.repository.patient.model.UserFluid
import com.solreren.repository.patient.model.UserMedication

/**
 * Every field is nullable and defaults to null, so a journal can carry any subset of sections.
 * Exercise and moods hold lists, and each other section holds a single object.
 */
data class ActivityJournal(
    @SerializedName("exercise")
    val exercise: List<UserActivity>? = null,
    @SerializedName("diet")
    val diet: UserDiet? = null,
    @SerializedName("medication")
    val medication: UserMedication? = null,
    @SerializedName("fluid")
    val fluid: UserFluid? = null,
    @SerializedName("moods")
    val moods: List<MoodData>? = null,
    @SerializedName("sleep")
    val sleep: SleepData? = null,
    @SerializedName("date")
    val date: String? = null
)
