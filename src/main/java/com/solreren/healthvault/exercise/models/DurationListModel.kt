/*
 * Holds one duration option with JSON key mappings; isSelected defaults to a new
 * ObservableField(false) for each instance, but copy() shares that same field with the original.
 */
package com.solreren.healthvault.exercise.models

import androidx.databinding.ObservableField
import com.google.gson.annotations.SerializedName

data class DurationListModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("param")
    val param: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("isSelected")
    val isSelected: ObservableField<Boolean> = ObservableField(false)
)
