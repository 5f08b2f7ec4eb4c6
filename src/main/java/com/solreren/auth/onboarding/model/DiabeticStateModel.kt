/*
 * Describes one diabetic-state option that Gson maps from JSON: a name, icon resource ids for the
 * normal and selected look, a lookup key and an optional description.
 */
package com.solreren.auth.onboarding.model

import com.google.gson.annotations.SerializedName

data class DiabeticStateModel(
    @SerializedName("name") val name: String,
    @SerializedName("icon") private val icon: Int,
    @SerializedName("icon_selected") val iconSelected: Int,
    @SerializedName("diabeticStateKey") val diabeticStateKey: String,
    @SerializedName("description") val description: String? = null,
    private var isSelected: Boolean? = false
)
