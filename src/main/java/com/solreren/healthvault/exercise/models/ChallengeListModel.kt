/*
 * Holds one challenge option; Gson maps the JSON keys name, param and position onto these
 * properties.
 */
package com.solreren.healthvault.exercise.models

import com.google.gson.annotations.SerializedName

data class ChallengeListModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("param")
    val param: String,
    @SerializedName("position")
    val position: Int
)
